/*
 * Binds NewsSearchActivity's seven view fields by id from the decor view or a given root, and
 * routes clicks on the clear-history text to clearHistory through a debouncing listener. unbind
 * nulls those fields, detaches the listener and throws on a second call.
 */
package com.lanvarex.wg_park.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.weight.flexbox.AutoNewLineLayout;
import com.lanvarex.wg_park.weight.flexbox.FlexboxLinearLayout;

public class NewsSearchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null.
   */
  private NewsSearchActivity target;

  private View clearHistoryClick;

  @UiThread
  public NewsSearchActivity_ViewBinding(NewsSearchActivity target) {
    // The decor view serves as root, so every id in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsSearchActivity_ViewBinding(final NewsSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type.
    target.toolbar_bt_layout = Utils.findRequiredViewAsType(source, R.id.toolbar_bt_layout, "field 'toolbar_bt_layout'", LinearLayout.class);
    target.keyword_et = Utils.findRequiredViewAsType(source, R.id.keyword_et, "field 'keyword_et'", EditText.class);
    target.search_history_flex = Utils.findRequiredViewAsType(source, R.id.search_history_flex, "field 'search_history_flex'", AutoNewLineLayout.class);
    target.search_hot_flex = Utils.findRequiredViewAsType(source, R.id.search_hot_flex, "field 'search_hot_flex'", AutoNewLineLayout.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FlexboxLinearLayout.class);
    target.last_search_layout = Utils.findRequiredViewAsType(source, R.id.last_search_layout, "field 'last_search_layout'", LinearLayout.class);
    target.hot_keywords_layout = Utils.findRequiredViewAsType(source, R.id.hot_keywords_layout, "field 'hot_keywords_layout'", LinearLayout.class);
    // The clear-history text has no field and is only a click target, so just its view is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.clear_history_tv, "method 'clearHistory'");
    clearHistoryClick = view;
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
    NewsSearchActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_bt_layout = null;
    target.keyword_et = null;
    target.search_history_flex = null;
    target.search_hot_flex = null;
    target.fl_content = null;
    target.last_search_layout = null;
    target.hot_keywords_layout = null;

    // Detaching the listener releases its reference to the activity.
    clearHistoryClick.setOnClickListener(null);
    clearHistoryClick = null;
  }
}
