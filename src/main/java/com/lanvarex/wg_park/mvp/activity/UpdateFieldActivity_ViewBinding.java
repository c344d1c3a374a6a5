/*
 * Binds the views of UpdateFieldActivity's layout into the activity's fields, wires two click
 * handlers, and reverses all of it on unbind. The constructor looks up each view by resource id
 * under the source view and throws if a view is missing or has the wrong type. start_time_tv and
 * submit_tv get debounced click listeners that forward to onStartTime and onSubmit. Those two
 * views are kept in fields so that unbind can detach their listeners later.
 */
package com.lanvarex.wg_park.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvarex.wg_park.R;

public class UpdateFieldActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private UpdateFieldActivity target;

  private View view2131296754;

  private View view2131296765;

  @UiThread
  public UpdateFieldActivity_ViewBinding(UpdateFieldActivity target) {
    // The window's decor view is the lookup root, so the activity's content view must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateFieldActivity_ViewBinding(final UpdateFieldActivity target, View source) {
    this.target = target;

    View view;
    target.value_et = Utils.findRequiredViewAsType(source, R.id.value_et, "field 'value_et'", EditText.class);
    // start_time_tv is looked up once as a plain View. The same reference fills the typed field
    // and also receives the click listener.
    view = Utils.findRequiredView(source, R.id.start_time_tv, "field 'start_time_tv' and method 'onStartTime'");
    target.start_time_tv = Utils.castView(view, R.id.start_time_tv, "field 'start_time_tv'", TextView.class);
    view2131296754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartTime();
      }
    });
    target.field_tv = Utils.findRequiredViewAsType(source, R.id.field_tv, "field 'field_tv'", TextView.class);
    target.sex_ly = Utils.findRequiredViewAsType(source, R.id.sex_ly, "field 'sex_ly'", LinearLayout.class);
    target.service_ly = Utils.findRequiredViewAsType(source, R.id.service_ly, "field 'service_ly'", LinearLayout.class);
    target.other_ly = Utils.findRequiredViewAsType(source, R.id.other_ly, "field 'other_ly'", LinearLayout.class);
    target.male_rb = Utils.findRequiredViewAsType(source, R.id.male_rb, "field 'male_rb'", RadioButton.class);
    target.female_rb = Utils.findRequiredViewAsType(source, R.id.female_rb, "field 'female_rb'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.submit_tv, "method 'onSubmit'");
    view2131296765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateFieldActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.value_et = null;
    target.start_time_tv = null;
    target.field_tv = null;
    target.sex_ly = null;
    target.service_ly = null;
    target.other_ly = null;
    target.male_rb = null;
    target.female_rb = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // anonymous listener objects.
    view2131296754.setOnClickListener(null);
    view2131296754 = null;
    view2131296765.setOnClickListener(null);
    view2131296765 = null;
  }
}
