/*
 * Connects each annotated field of SearchActivity to the view with the matching id under a source
 * view, which is the window's decor view by default. It also routes clicks on clear_history_tv to
 * clearHistory. unbind nulls every field, detaches the click listener, and throws if called a
 * second time.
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

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Keeps the clear button so unbind can detach its listener.
   */
  private View view7f090068;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view is not of the given type;
    // the quoted text names the field in that error.
    target.trends_layout = Utils.findRequiredViewAsType(source, R.id.trends_layout, "field 'trends_layout'", RadioGroup.class);
    target.toolbar_bt_layout = Utils.findRequiredViewAsType(source, R.id.toolbar_bt_layout, "field 'toolbar_bt_layout'", LinearLayout.class);
    target.keyword_et = Utils.findRequiredViewAsType(source, R.id.keyword_et, "field 'keyword_et'", EditText.class);
    target.search_history_flex = Utils.findRequiredViewAsType(source, R.id.search_history_flex, "field 'search_history_flex'", AutoNewLineLayout.class);
    target.search_hot_flex = Utils.findRequiredViewAsType(source, R.id.search_hot_flex, "field 'search_hot_flex'", AutoNewLineLayout.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FlexboxLinearLayout.class);
    target.city_tv = Utils.findRequiredViewAsType(source, R.id.city_rb, "field 'city_tv'", RadioButton.class);
    target.type_rb = Utils.findRequiredViewAsType(source, R.id.type_rb, "field 'type_rb'", RadioButton.class);
    target.last_search_layout = Utils.findRequiredViewAsType(source, R.id.last_search_layout, "field 'last_search_layout'", LinearLayout.class);
    target.hot_keywords_layout = Utils.findRequiredViewAsType(source, R.id.hot_keywords_layout, "field 'hot_keywords_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.clear_history_tv, "method 'clearHistory'");
    view7f090068 = view;
    // DebouncingOnClickListener drops a click that closely follows another, so a double tap clears
    // the history once.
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
    SearchActivity target = this.target;
    // A null target marks bindings that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, so activity code must not touch them after unbind.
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

    view7f090068.setOnClickListener(null);
    view7f090068 = null;
  }
}
