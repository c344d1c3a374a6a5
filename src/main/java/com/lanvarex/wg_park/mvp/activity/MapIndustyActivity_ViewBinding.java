/*
 * Connects MapIndustyActivity's fields to views found under a root view, including a Baidu
 * MapView. It wires two taps: house_detail_layout to HouseDetailClick and location_iv to
 * locationClick. Those two views serve both as fields and as click sources, and they are also kept
 * locally so unbind can detach their listeners. unbind nulls every field and refuses to run twice.
 */
package com.lanvarex.wg_park.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.weight.tabRadioButton.TabRadioButton;

public class MapIndustyActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private MapIndustyActivity target;

  /**
   * Holds the house_detail_layout view so unbind can clear its listener.
   */
  private View view2131296460;

  /**
   * Holds the location_iv view for the same purpose.
   */
  private View view2131296536;

  @UiThread
  public MapIndustyActivity_ViewBinding(MapIndustyActivity target) {
    // The activity's decor view is the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapIndustyActivity_ViewBinding(final MapIndustyActivity target, View source) {
    this.target = target;

    View view;
    target.map_view = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'map_view'", MapView.class);
    // One lookup serves both the field and the click handler, so castView then checks that it is a
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.house_detail_layout, "field 'house_detail_layout' and method 'HouseDetailClick'");
    target.house_detail_layout = Utils.castView(view, R.id.house_detail_layout, "field 'house_detail_layout'", RelativeLayout.class);
    view2131296460 = view;
    // A debouncing listener; rapid repeat taps on the detail panel do not each call
    // HouseDetailClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.HouseDetailClick();
      }
    });
    // Same pattern: location_iv is both a field and the source of locationClick.
    view = Utils.findRequiredView(source, R.id.location_iv, "field 'location_iv' and method 'locationClick'");
    target.location_iv = Utils.castView(view, R.id.location_iv, "field 'location_iv'", ImageView.class);
    view2131296536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.locationClick();
      }
    });
    // Kept as a plain View, so no type check is made.
    target.pop_line_view = Utils.findRequiredView(source, R.id.pop_line_view, "field 'pop_line_view'");
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
    // purpose_rb and city_rb must be TabRadioButton, not just RadioButton.
    target.purpose_rb = Utils.findRequiredViewAsType(source, R.id.purpose_rb, "field 'purpose_rb'", TabRadioButton.class);
    target.city_rb = Utils.findRequiredViewAsType(source, R.id.city_rb, "field 'city_rb'", TabRadioButton.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.land_no_tv = Utils.findRequiredViewAsType(source, R.id.land_no_tv, "field 'land_no_tv'", TextView.class);
    // Here city_tv is a TextView bound to its own id city_tv, unlike the city_rb radio button
    // above.
    target.city_tv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'city_tv'", TextView.class);
    target.purpose_tv = Utils.findRequiredViewAsType(source, R.id.purpose_tv, "field 'purpose_tv'", TextView.class);
    target.price_tv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'price_tv'", TextView.class);
    target.area_tv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'area_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapIndustyActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.map_view = null;
    target.house_detail_layout = null;
    target.location_iv = null;
    target.pop_line_view = null;
    target.radiogroup = null;
    target.purpose_rb = null;
    target.city_rb = null;
    target.tv_title = null;
    target.land_no_tv = null;
    target.city_tv = null;
    target.purpose_tv = null;
    target.price_tv = null;
    target.area_tv = null;

    // Both listeners are removed so the views no longer refer to the activity.
    view2131296460.setOnClickListener(null);
    view2131296460 = null;
    view2131296536.setOnClickListener(null);
    view2131296536 = null;
  }
}
