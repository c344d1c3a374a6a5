/*
 * Connects MapIndustySearchActivity's annotated view fields and its clearHistory click handler to
 * views found under a root view, and undoes that wiring in unbind. Each lookup is required, so a
 * missing id in the layout makes construction throw.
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

public class MapIndustySearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; unbind uses it as the marker that the bindings are still active.
   */
  private MapIndustySearchActivity target;

  private View view2131296360;

  @UiThread
  public MapIndustySearchActivity_ViewBinding(MapIndustySearchActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    // MapIndustySearchActivity calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapIndustySearchActivity_ViewBinding(final MapIndustySearchActivity target, View source) {
    this.target = target;

    View view;
    target.keyword_et = Utils.findRequiredViewAsType(source, R.id.keyword_et, "field 'keyword_et'", EditText.class);
    target.search_history_flex = Utils.findRequiredViewAsType(source, R.id.search_history_flex, "field 'search_history_flex'", AutoNewLineLayout.class);
    target.last_search_layout = Utils.findRequiredViewAsType(source, R.id.last_search_layout, "field 'last_search_layout'", LinearLayout.class);
    target.hot_keywords_layout = Utils.findRequiredViewAsType(source, R.id.hot_keywords_layout, "field 'hot_keywords_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.clear_history_tv, "method 'clearHistory'");
    // Kept so unbind can detach the listener from the same view.
    view2131296360 = view;
    // The debouncing listener drops clicks that follow each other too quickly before they reach
    // clearHistory.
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
    MapIndustySearchActivity target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keyword_et = null;
    target.search_history_flex = null;
    target.last_search_layout = null;
    target.hot_keywords_layout = null;

    // Removing the listener means the view no longer holds a reference back to the activity
    // through target.
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
  }
}
