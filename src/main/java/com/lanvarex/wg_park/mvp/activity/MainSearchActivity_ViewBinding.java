/*
 * Connects MainSearchActivity's fields to views found under a root view and wires the
 * clear-history tap to clearHistory. unbind undoes both, nulling the fields and detaching the
 * listener. The activity's decor view is the root when none is given.
 */
package com.lanvarex.wg_park.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.weight.flexbox.AutoNewLineLayout;
import com.lanvarex.wg_park.weight.flexbox.FlexboxLinearLayout;

public class MainSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws.
   */
  private MainSearchActivity target;

  /**
   * Holds the clear_history_tv view so unbind can remove its click listener.
   */
  private View view2131296360;

  @UiThread
  public MainSearchActivity_ViewBinding(MainSearchActivity target) {
    // Uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainSearchActivity_ViewBinding(final MainSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type, so every
    // field is set when construction ends.
    target.trends_layout = Utils.findRequiredViewAsType(source, R.id.trends_layout, "field 'trends_layout'", RadioGroup.class);
    target.toolbar_bt_layout = Utils.findRequiredViewAsType(source, R.id.toolbar_bt_layout, "field 'toolbar_bt_layout'", LinearLayout.class);
    target.keyword_et = Utils.findRequiredViewAsType(source, R.id.keyword_et, "field 'keyword_et'", EditText.class);
    target.search_history_flex = Utils.findRequiredViewAsType(source, R.id.search_history_flex, "field 'search_history_flex'", AutoNewLineLayout.class);
    target.search_hot_flex = Utils.findRequiredViewAsType(source, R.id.search_hot_flex, "field 'search_hot_flex'", AutoNewLineLayout.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FlexboxLinearLayout.class);
    // The field city_tv is bound to the view with id city_rb.
    target.city_tv = Utils.findRequiredViewAsType(source, R.id.city_rb, "field 'city_tv'", RadioButton.class);
    target.type_rb = Utils.findRequiredViewAsType(source, R.id.type_rb, "field 'type_rb'", RadioButton.class);
    target.last_search_layout = Utils.findRequiredViewAsType(source, R.id.last_search_layout, "field 'last_search_layout'", LinearLayout.class);
    target.hot_keywords_layout = Utils.findRequiredViewAsType(source, R.id.hot_keywords_layout, "field 'hot_keywords_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.clear_history_tv, "method 'clearHistory'");
    view2131296360 = view;
    // A debouncing listener, so a quick double tap does not clear the history twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearHistory();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainSearchActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trends_layout = null;
    target.toolbar_bt_layout = null;
    target.keyword_et = null;
    target.search_history_flex = null;
    target.search_hot_flex = null;
    target.fl_content = null;
    target.city_tv = null;
    target.type_rb = null;
    target.last_search_layout = null;
    target.hot_keywords_layout = null;

    // Removes the listener so the view no longer refers to the activity.
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
  }
}
