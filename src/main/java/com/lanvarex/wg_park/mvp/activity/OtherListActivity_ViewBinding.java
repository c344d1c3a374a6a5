/*
 * Wires an OtherListActivity to the views in its layout. The constructor looks up each required
 * view under the source root and stores it in the activity's matching field. It also gives
 * keyword_et, clear_words_iv and iv_searchmap debounced click listeners that call onClickSearch,
 * clearWords and onClickMap. Those three clickable views are also kept in this object's own fields
 * so that unbind can detach their listeners later. unbind clears every field and may run only
 * once; a second call throws IllegalStateException.
 */
package com.lanvarex.wg_park.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.weight.RequestFailLayout;
import com.lanvarex.wg_park.weight.tabRadioButton.TabRadioButton;

public class OtherListActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind sets this to null, and a second unbind uses that null
   * to detect it was already run.
   */
  private OtherListActivity target;

  /**
   * The keyword view, kept here only so unbind can remove its click listener.
   */
  private View view2131296509;

  /**
   * The clear-words view, kept so unbind can remove its click listener.
   */
  private View view2131296361;

  /**
   * The map view, kept so unbind can remove its click listener; the activity has no field for it.
   */
  private View view2131296504;

  @UiThread
  public OtherListActivity_ViewBinding(OtherListActivity target) {
    // The decor view is used as the lookup root, so the activity's content view must be set before
    // this runs; the required lookups throw when a view cannot be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherListActivity_ViewBinding(final OtherListActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into the activity field where there is one,
    // kept in this object, then given its listener.
    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.data_recyclerview = Utils.findRequiredViewAsType(source, R.id.data_recyclerview, "field 'data_recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.keyword_et, "field 'keyword_et' and method 'onClickSearch'");
    target.keyword_et = Utils.castView(view, R.id.keyword_et, "field 'keyword_et'", TextView.class);
    view2131296509 = view;
    // DebouncingOnClickListener ignores a click that follows the previous one too closely, so a
    // quick double tap opens the search only once.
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
    // pop_line_view is stored as a plain View, so it needs no cast.
    target.pop_line_view = Utils.findRequiredView(source, R.id.pop_line_view, "field 'pop_line_view'");
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
    target.area_rb = Utils.findRequiredViewAsType(source, R.id.area_rb, "field 'area_rb'", TabRadioButton.class);
    target.trade_rb = Utils.findRequiredViewAsType(source, R.id.trade_rb, "field 'trade_rb'", TabRadioButton.class);
    target.price_rb = Utils.findRequiredViewAsType(source, R.id.price_rb, "field 'price_rb'", TabRadioButton.class);
    target.more_rb = Utils.findRequiredViewAsType(source, R.id.more_rb, "field 'more_rb'", TabRadioButton.class);
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", RequestFailLayout.class);
    target.fail_layout = Utils.findRequiredViewAsType(source, R.id.fail_layout, "field 'fail_layout'", RequestFailLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.view_flipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'view_flipper'", ViewFlipper.class);
    // iv_searchmap has no field in the activity; it is only looked up to bind its listener, so it
    // is never cast.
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
    OtherListActivity target = this.target;
    // A null target means unbind already ran; it is cleared first so a repeat call fails here
    // instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.data_recyclerview = null;
    target.keyword_et = null;
    target.clear_words_iv = null;
    target.pop_line_view = null;
    target.radiogroup = null;
    target.area_rb = null;
    target.trade_rb = null;
    target.price_rb = null;
    target.more_rb = null;
    target.empty_layout = null;
    target.fail_layout = null;
    target.mAppBarLayout = null;
    target.view_flipper = null;

    // Listeners are detached through this object's own references, because the activity fields are
    // already null and the map view never had one.
    view2131296509.setOnClickListener(null);
    view2131296509 = null;
    view2131296361.setOnClickListener(null);
    view2131296361 = null;
    view2131296504.setOnClickListener(null);
    view2131296504 = null;
  }
}
