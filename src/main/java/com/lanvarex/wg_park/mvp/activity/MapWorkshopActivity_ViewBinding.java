/*
 * Binds MapWorkshopActivity's filter tabs, its radio group, its two type tabs and the detail card
 * views (image, tags, title, counts, area, price, address and update time), on top of the base map
 * binding. Both type tabs send clicks to target.onClick with the clicked view cast to RadioButton,
 * and the search icon calls onClickSearch. Views with listeners are also kept in fields, so unbind
 * can null the activity fields, detach the listeners, and then call super.unbind.
 */
package com.lanvarex.wg_park.mvp.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.mvp.base.BaseMapActivity_ViewBinding;
import com.lanvarex.wg_park.weight.tabRadioButton.TabRadioButton;

public class MapWorkshopActivity_ViewBinding extends BaseMapActivity_ViewBinding {
  private MapWorkshopActivity target;

  /**
   * These three views hold click listeners and are kept only so unbind can detach them.
   */
  private View tabWorkshopRbView;
  private View tabOfficebuildRbView;
  private View ivSearchmapView;

  @UiThread
  public MapWorkshopActivity_ViewBinding(MapWorkshopActivity target) {
    // The decor view is the root of the whole window, so every id below is searched there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapWorkshopActivity_ViewBinding(final MapWorkshopActivity target, View source) {
    // Base bindings come first; unbind clears them last.
    super(target, source);

    this.target = target;

    View view;
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
    // Bound as a plain View, so any view type is accepted.
    target.pop_line_view = Utils.findRequiredView(source, R.id.pop_line_view, "field 'pop_line_view'");
    target.area_rb = Utils.findRequiredViewAsType(source, R.id.area_rb, "field 'area_rb'", TabRadioButton.class);
    target.trade_rb = Utils.findRequiredViewAsType(source, R.id.trade_rb, "field 'trade_rb'", TabRadioButton.class);
    target.price_rb = Utils.findRequiredViewAsType(source, R.id.price_rb, "field 'price_rb'", TabRadioButton.class);
    target.more_rb = Utils.findRequiredViewAsType(source, R.id.more_rb, "field 'more_rb'", TabRadioButton.class);
    // One lookup serves both the field and the listener; the description names both in the error
    // message if the id is missing.
    view = Utils.findRequiredView(source, R.id.tab_workshop_rb, "field 'tab_workshop_rb' and method 'onClick'");
    // castView checks that the view found is a RadioButton before storing it.
    target.tab_workshop_rb = Utils.castView(view, R.id.tab_workshop_rb, "field 'tab_workshop_rb'", RadioButton.class);
    tabWorkshopRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view for onClick's parameter, so onClick receives the tab
        // that was clicked; both tabs share this method.
        target.onClick(Utils.castParam(p0, "doClick", 0, "onClick", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_officebuild_rb, "field 'tab_officebuild_rb' and method 'onClick'");
    target.tab_officebuild_rb = Utils.castView(view, R.id.tab_officebuild_rb, "field 'tab_officebuild_rb'", RadioButton.class);
    tabOfficebuildRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.castParam(p0, "doClick", 0, "onClick", 0, RadioButton.class));
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tags_layout = Utils.findRequiredViewAsType(source, R.id.tags_layout, "field 'tags_layout'", LinearLayout.class);
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    target.obj_title_tv = Utils.findRequiredViewAsType(source, R.id.obj_title_tv, "field 'obj_title_tv'", TextView.class);
    target.img_num_tv = Utils.findRequiredViewAsType(source, R.id.img_num_tv, "field 'img_num_tv'", TextView.class);
    target.area_tv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'area_tv'", TextView.class);
    target.price_tv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'price_tv'", TextView.class);
    target.address_tv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'address_tv'", TextView.class);
    target.update_time_tv = Utils.findRequiredViewAsType(source, R.id.update_time_tv, "field 'update_time_tv'", TextView.class);
    // The search icon gets a listener but no activity field.
    view = Utils.findRequiredView(source, R.id.iv_searchmap, "method 'onClickSearch'");
    ivSearchmapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch();
      }
    });
  }

  @Override
  public void unbind() {
    MapWorkshopActivity target = this.target;
    // Unbinding twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radiogroup = null;
    target.pop_line_view = null;
    target.area_rb = null;
    target.trade_rb = null;
    target.price_rb = null;
    target.more_rb = null;
    target.tab_workshop_rb = null;
    target.tab_officebuild_rb = null;
    target.img = null;
    target.tags_layout = null;
    target.framelayout = null;
    target.obj_title_tv = null;
    target.img_num_tv = null;
    target.area_tv = null;
    target.price_tv = null;
    target.address_tv = null;
    target.update_time_tv = null;

    // Detaching the listeners releases the anonymous listeners' hold on the activity.
    tabWorkshopRbView.setOnClickListener(null);
    tabWorkshopRbView = null;
    tabOfficebuildRbView.setOnClickListener(null);
    tabOfficebuildRbView = null;
    ivSearchmapView.setOnClickListener(null);
    ivSearchmapView = null;

    // Called last, the reverse of the constructor's order.
    super.unbind();
  }
}
