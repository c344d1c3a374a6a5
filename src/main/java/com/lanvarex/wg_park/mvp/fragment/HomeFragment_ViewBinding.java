/*
 * Connects a HomeFragment to the views of its inflated layout and wires their click handlers. The
 * constructor finds each required view in source by resource id and stores the typed ones in the
 * fragment's fields. For every clickable view it also keeps a private reference, so that unbind
 * can later detach the listener. Each listener is a DebouncingOnClickListener that forwards to a
 * fragment method, and the six menu layouts all share onMenuClick. unbind may be called only once
 * after construction: it nulls the fragment's fields, removes every listener and drops the held
 * views, and a second call throws.
 */
package com.lanvarex.wg_park.mvp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.weight.ObservableScrollView;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It becomes null in unbind, and that null is how a repeated unbind is
   * detected.
   */
  private HomeFragment target;

  /**
   * The held views below exist so that unbind can clear the click listener set on each one. Only
   * the map view is also exposed to the fragment, as iv_searchmap.
   */
  private View view2131296504;

  private View view2131296713;

  private View view2131296541;

  private View view2131296613;

  private View view2131296868;

  private View view2131296597;

  private View view2131296486;

  private View view2131296582;

  private View view2131296722;

  /**
   * Must run on the UI thread. Each findRequired call throws if its id is missing from source or
   * the view has another type, so the layout must contain every id listed here.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.top_part_layout = Utils.findRequiredViewAsType(source, R.id.top_part_layout, "field 'top_part_layout'", LinearLayout.class);
    target.bottom_part_layout = Utils.findRequiredViewAsType(source, R.id.bottom_part_layout, "field 'bottom_part_layout'", LinearLayout.class);
    target.toolbar_layout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbar_layout'", LinearLayout.class);
    target.park_recycler = Utils.findRequiredViewAsType(source, R.id.park_recycler, "field 'park_recycler'", RecyclerView.class);
    target.observableScrollview = Utils.findRequiredViewAsType(source, R.id.observable_scrollview, "field 'observableScrollview'", ObservableScrollView.class);
    // The map view is looked up once and used twice: for the iv_searchmap field and for the
    // onMapLick listener. castView checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.iv_searchmap, "field 'iv_searchmap' and method 'onMapLick'");
    target.iv_searchmap = Utils.castView(view, R.id.iv_searchmap, "field 'iv_searchmap'", TextView.class);
    view2131296504 = view;
    // The debouncing listener ignores a click that follows too closely on an earlier one, so a
    // quick double tap reaches onMapLick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMapLick();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    // search_tv has no field in the fragment and only its listener is bound. The reference is kept
    // solely so unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.search_tv, "method 'onSearchLick'");
    view2131296713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchLick();
      }
    });
    view = Utils.findRequiredView(source, R.id.look_more_tv, "method 'onLookMore'");
    view2131296541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLookMore();
      }
    });
    // All six menu layouts from here on call the same onMenuClick, so the fragment has to tell
    // them apart from the view it receives. castParam checks that the clicked view is a
    // LinearLayout and throws otherwise.
    view = Utils.findRequiredView(source, R.id.park_layout, "method 'onMenuClick'");
    view2131296613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick(Utils.castParam(p0, "doClick", 0, "onMenuClick", 0, LinearLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.workshop_layout, "method 'onMenuClick'");
    view2131296868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick(Utils.castParam(p0, "doClick", 0, "onMenuClick", 0, LinearLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.officebuild_layout, "method 'onMenuClick'");
    view2131296597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick(Utils.castParam(p0, "doClick", 0, "onMenuClick", 0, LinearLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.industrial_land_layout, "method 'onMenuClick'");
    view2131296486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick(Utils.castParam(p0, "doClick", 0, "onMenuClick", 0, LinearLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.news_layout, "method 'onMenuClick'");
    view2131296582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick(Utils.castParam(p0, "doClick", 0, "onMenuClick", 0, LinearLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.service_layout, "method 'onMenuClick'");
    view2131296722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick(Utils.castParam(p0, "doClick", 0, "onMenuClick", 0, LinearLayout.class));
      }
    });
  }

  /**
   * target is copied to a local and the field is cleared before any other work. As a result, a
   * second call fails with IllegalStateException instead of nulling fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's view fields so the fragment holds no views after this point.
    target.banner = null;
    target.top_part_layout = null;
    target.bottom_part_layout = null;
    target.toolbar_layout = null;
    target.park_recycler = null;
    target.observableScrollview = null;
    target.iv_searchmap = null;
    target.refreshLayout = null;

    // Each listener is an anonymous class holding the fragment. Setting the listener to null lets
    // each view release the fragment, and the view reference itself is then dropped.
    view2131296504.setOnClickListener(null);
    view2131296504 = null;
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
    view2131296541.setOnClickListener(null);
    view2131296541 = null;
    view2131296613.setOnClickListener(null);
    view2131296613 = null;
    view2131296868.setOnClickListener(null);
    view2131296868 = null;
    view2131296597.setOnClickListener(null);
    view2131296597 = null;
    view2131296486.setOnClickListener(null);
    view2131296486 = null;
    view2131296582.setOnClickListener(null);
    view2131296582 = null;
    view2131296722.setOnClickListener(null);
    view2131296722 = null;
  }
}
