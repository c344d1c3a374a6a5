/*
 * Connects a SettledInFragment to its inflated layout. The constructor looks up each bound view by
 * id, stores it in the fragment's fields, and attaches a click listener to the apply button that
 * calls onSubmitApply. unbind reverses this and can run only once per binding.
 */
package com.lanvarex.wg_park.mvp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvarex.wg_park.R;

public class SettledInFragment_ViewBinding implements Unbinder {
  private SettledInFragment target;

  /**
   * Kept so unbind can detach the listener from the apply button.
   */
  private View view2131296309;

  @UiThread
  public SettledInFragment_ViewBinding(final SettledInFragment target, View source) {
    this.target = target;

    View view;
    // A view missing from the layout, or of another type, fails here with an exception naming the
    // field rather than later with a null.
    target.hint_tv_1 = Utils.findRequiredViewAsType(source, R.id.hint_tv_1, "field 'hint_tv_1'", TextView.class);
    target.hint_tv_2 = Utils.findRequiredViewAsType(source, R.id.hint_tv_2, "field 'hint_tv_2'", TextView.class);
    target.hint_tv_3 = Utils.findRequiredViewAsType(source, R.id.hint_tv_3, "field 'hint_tv_3'", TextView.class);
    target.park_name_et = Utils.findRequiredViewAsType(source, R.id.park_name_et, "field 'park_name_et'", EditText.class);
    target.username_et = Utils.findRequiredViewAsType(source, R.id.username_et, "field 'username_et'", EditText.class);
    target.mobile_et = Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'mobile_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.apply_tv, "method 'onSubmitApply'");
    view2131296309 = view;
    // The debouncing listener drops rapid repeat taps, so one burst of clicks submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitApply();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettledInFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hint_tv_1 = null;
    target.hint_tv_2 = null;
    target.hint_tv_3 = null;
    target.park_name_et = null;
    target.username_et = null;
    target.mobile_et = null;

    view2131296309.setOnClickListener(null);
    view2131296309 = null;
  }
}
