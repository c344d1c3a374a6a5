/*
 * Connects a ParkActivity to its layout. The constructor finds each required view under the given
 * root and assigns it to the activity's matching field. It also gives keyword_et, clear_words_iv
 * and iv_searchmap debounced click listeners that call onClickSearch, clearWords and onClickMap.
 * Those three views are held here so unbind can remove their listeners. unbind nulls every bound
 * field and may run only once; a second call throws IllegalStateException.
 */
package com.lanvarex.wg_park.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.weight.RequestFailLayout;
import com.lanvarex.wg_park.weight.tabRadioButton.TabRadioButton;

public class ParkActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a second unbind is recognized.
   */
  private ParkActivity target;

  /**
   * The keyword view, held only to remove its listener in unbind.
   */
  private View view2131296509;

  /**
   * The clear-words view, held only to remove its listener in unbind.
   */
  private View view2131296361;

  /**
   * The map view, held only to remove its listener; ParkActivity has no field for it.
   */
  private View view2131296504;

  @UiThread
  public ParkActivity_ViewBinding(ParkActivity target) {
    // Uses the window's decor view as the root, so setContentView must have run first;
    // ParkActivity.onCreate binds right after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkActivity_ViewBinding(final ParkActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found, cast into the activity field where there is one, held
    // here, then given its listener.
    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", RequestFailLayout.class);
    target.fail_layout = Utils.findRequiredViewAsType(source, R.id.fail_layout, "field 'fail_layout'", RequestFailLayout.class);
    target.data_recyclerview = Utils.findRequiredViewAsType(source, R.id.data_recyclerview, "field 'data_recyclerview'", RecyclerView.class);
    target.area_rb = Utils.findRequiredViewAsType(source, R.id.area_rb, "field 'area_rb'", TabRadioButton.class);
    target.type_rb = Utils.findRequiredViewAsType(source, R.id.type_rb, "field 'type_rb'", TabRadioButton.class);
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
    target.pop_line_view = Utils.findRequiredView(source, R.id.pop_line_view, "field 'pop_line_view'");
    view = Utils.findRequiredView(source, R.id.keyword_et, "field 'keyword_et' and method 'onClickSearch'");
    target.keyword_et = Utils.castView(view, R.id.keyword_et, "field 'keyword_et'", TextView.class);
    view2131296509 = view;
    // The debounced listener ignores a click that follows another too closely, so a double tap
    // starts the search screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_words_iv, "field 'clear_words_iv' and method 'clearWords'");
    target.clear_words_iv = Utils.castView(view, R.id.clear_words_iv, "field 'clear_words_iv'", ImageView.class);
    view2131296361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearWords();
      }
    });
    // iv_searchmap is not a field of ParkActivity, so only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.iv_searchmap, "method 'onClickMap'");
    view2131296504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMap();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkActivity target = this.target;
    // target is cleared before any field, so a later unbind throws here instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.empty_layout = null;
    target.fail_layout = null;
    target.data_recyclerview = null;
    target.area_rb = null;
    target.type_rb = null;
    target.radiogroup = null;
    target.pop_line_view = null;
    target.keyword_et = null;
    target.clear_words_iv = null;

    // Listeners are removed through the views held here; for iv_searchmap this is the only
    // reference to the view.
    view2131296509.setOnClickListener(null);
    view2131296509 = null;
    view2131296361.setOnClickListener(null);
    view2131296361 = null;
    view2131296504.setOnClickListener(null);
    view2131296504 = null;
  }
}
