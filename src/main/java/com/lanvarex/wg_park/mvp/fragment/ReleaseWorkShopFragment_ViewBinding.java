/*
 * Connects the views of a layout to fields of ReleaseWorkShopFragment and sends their clicks to
 * its handlers through ButterKnife helpers. The constructor finds each required id in source,
 * casts the view and assigns it to the fragment. Clickable views get a debounced listener that
 * calls onCheckArea or priceUnitChoice with the clicked view, or onDraftClick or onlineClick with
 * no argument. The private View fields keep every clickable view so unbind can remove its
 * listener. unbind clears all of this and throws if it is called after the bindings are already
 * gone.
 */
package com.lanvarex.wg_park.mvp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvarex.wg_park.R;

public class ReleaseWorkShopFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment. It is not null from construction until unbind, and null afterwards.
   */
  private ReleaseWorkShopFragment target;

  /**
   * Kept only so unbind can detach listeners. For ly_floor, ly_structure, save_draft_tv and
   * online_tv these are the only references, because the fragment has no field for them.
   */
  private View lyAreaView;
  private View lyParkView;
  private View lyLocationView;
  private View rentUnitTvView;
  private View sellUnitTvView;
  private View saveDraftTvView;
  private View onlineTvView;
  private View lyFloorView;
  private View lyStructureView;

  /**
   * Must run on the main thread with source holding every id used below. A missing id makes
   * findRequiredView throw IllegalStateException with the quoted description. target is final so
   * the anonymous listeners can capture it.
   */
  @UiThread
  public ReleaseWorkShopFragment_ViewBinding(final ReleaseWorkShopFragment target,
      View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.rent_rb = Utils.findRequiredViewAsType(source, R.id.rent_rb, "field 'rent_rb'", CheckBox.class);
    target.sell_rb = Utils.findRequiredViewAsType(source, R.id.sell_rb, "field 'sell_rb'", CheckBox.class);
    // Found untyped and then cast, because the same view serves both as the ly_area field and as a
    // click source. castView throws if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ly_area, "field 'ly_area' and method 'onCheckArea'");
    target.ly_area = Utils.castView(view, R.id.ly_area, "field 'ly_area'", LinearLayout.class);
    lyAreaView = view;
    // Debounced, so further clicks on debounced views are ignored until the first one's re-enable
    // runs on the main thread. Rapid taps do not call onCheckArea repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the listener's View argument to the LinearLayout parameter of
        // onCheckArea. A mismatch throws with doClick, onCheckArea and both argument indexes in
        // the message.
        target.onCheckArea(Utils.castParam(p0, "doClick", 0, "onCheckArea", 0, LinearLayout.class));
      }
    });
    // ly_park, ly_location, ly_floor and ly_structure all call the same onCheckArea, which
    // receives the clicked LinearLayout and must tell the views apart from it.
    view = Utils.findRequiredView(source, R.id.ly_park, "field 'ly_park' and method 'onCheckArea'");
    target.ly_park = Utils.castView(view, R.id.ly_park, "field 'ly_park'", LinearLayout.class);
    lyParkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckArea(Utils.castParam(p0, "doClick", 0, "onCheckArea", 0, LinearLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_location, "field 'ly_location' and method 'onCheckArea'");
    target.ly_location = Utils.castView(view, R.id.ly_location, "field 'ly_location'", LinearLayout.class);
    lyLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckArea(Utils.castParam(p0, "doClick", 0, "onCheckArea", 0, LinearLayout.class));
      }
    });
    // Fields with no listener, including structure_tv and electric_et, which this layout adds: one
    // lookup and cast each.
    target.area_tv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'area_tv'", TextView.class);
    target.basic_park_tv = Utils.findRequiredViewAsType(source, R.id.basic_park_tv, "field 'basic_park_tv'", TextView.class);
    target.location_tv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'location_tv'", TextView.class);
    target.floor_tv = Utils.findRequiredViewAsType(source, R.id.floor_tv, "field 'floor_tv'", TextView.class);
    target.structure_tv = Utils.findRequiredViewAsType(source, R.id.structure_tv, "field 'structure_tv'", TextView.class);
    target.address_et = Utils.findRequiredViewAsType(source, R.id.address_et, "field 'address_et'", EditText.class);
    target.rent_et = Utils.findRequiredViewAsType(source, R.id.rent_et, "field 'rent_et'", EditText.class);
    target.sell_et = Utils.findRequiredViewAsType(source, R.id.sell_et, "field 'sell_et'", EditText.class);
    target.area_et = Utils.findRequiredViewAsType(source, R.id.area_et, "field 'area_et'", EditText.class);
    target.floor_height_et = Utils.findRequiredViewAsType(source, R.id.floor_height_et, "field 'floor_height_et'", EditText.class);
    target.electric_et = Utils.findRequiredViewAsType(source, R.id.electric_et, "field 'electric_et'", EditText.class);
    // Rent and sell unit views share priceUnitChoice, so the handler gets the clicked TextView and
    // must decide from it which price unit to change.
    view = Utils.findRequiredView(source, R.id.rent_unit_tv, "field 'rent_unit_tv' and method 'priceUnitChoice'");
    target.rent_unit_tv = Utils.castView(view, R.id.rent_unit_tv, "field 'rent_unit_tv'", TextView.class);
    rentUnitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.priceUnitChoice(Utils.castParam(p0, "doClick", 0, "priceUnitChoice", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.sell_unit_tv, "field 'sell_unit_tv' and method 'priceUnitChoice'");
    target.sell_unit_tv = Utils.castView(view, R.id.sell_unit_tv, "field 'sell_unit_tv'", TextView.class);
    sellUnitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.priceUnitChoice(Utils.castParam(p0, "doClick", 0, "priceUnitChoice", 0, TextView.class));
      }
    });
    target.message_title_et = Utils.findRequiredViewAsType(source, R.id.message_title_et, "field 'message_title_et'", EditText.class);
    target.tag_et = Utils.findRequiredViewAsType(source, R.id.tag_et, "field 'tag_et'", EditText.class);
    target.description_et = Utils.findRequiredViewAsType(source, R.id.description_et, "field 'description_et'", EditText.class);
    target.photos_rv = Utils.findRequiredViewAsType(source, R.id.photos_rv, "field 'photos_rv'", RecyclerView.class);
    target.hint_trade_tv = Utils.findRequiredViewAsType(source, R.id.hint_trade_tv, "field 'hint_trade_tv'", TextView.class);
    target.hint_park_tv = Utils.findRequiredViewAsType(source, R.id.hint_park_tv, "field 'hint_park_tv'", TextView.class);
    target.hint_area_tv = Utils.findRequiredViewAsType(source, R.id.hint_area_tv, "field 'hint_area_tv'", TextView.class);
    target.hint_latitude_longitude_tv = Utils.findRequiredViewAsType(source, R.id.hint_latitude_longitude_tv, "field 'hint_latitude_longitude_tv'", TextView.class);
    target.hint_measure_tv = Utils.findRequiredViewAsType(source, R.id.hint_measure_tv, "field 'hint_measure_tv'", TextView.class);
    target.hint_title_tv = Utils.findRequiredViewAsType(source, R.id.hint_title_tv, "field 'hint_title_tv'", TextView.class);
    target.hint_upload_img_tv = Utils.findRequiredViewAsType(source, R.id.hint_upload_img_tv, "field 'hint_upload_img_tv'", TextView.class);
    target.hint_detail_tv = Utils.findRequiredViewAsType(source, R.id.hint_detail_tv, "field 'hint_detail_tv'", TextView.class);
    // Click-only view with no fragment field. onDraftClick takes no parameter, so the clicked view
    // is ignored.
    view = Utils.findRequiredView(source, R.id.save_draft_tv, "method 'onDraftClick'");
    saveDraftTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDraftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.online_tv, "method 'onlineClick'");
    onlineTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlineClick();
      }
    });
    // No field is set for ly_floor, yet its click still casts the view to LinearLayout, so a
    // different view type under this id would throw on the first click.
    view = Utils.findRequiredView(source, R.id.ly_floor, "method 'onCheckArea'");
    lyFloorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckArea(Utils.castParam(p0, "doClick", 0, "onCheckArea", 0, LinearLayout.class));
      }
    });
    // ly_structure is handled like ly_floor: no field, but it must be a LinearLayout for
    // onCheckArea.
    view = Utils.findRequiredView(source, R.id.ly_structure, "method 'onCheckArea'");
    lyStructureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckArea(Utils.castParam(p0, "doClick", 0, "onCheckArea", 0, LinearLayout.class));
      }
    });
  }

  /**
   * Subclasses that override unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local and the field set to null first, so a repeat call throws
    // "Bindings already cleared." instead of running again.
    ReleaseWorkShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is reset to null so the fragment keeps no views from the
    // torn-down hierarchy.
    target.scrollView = null;
    target.rent_rb = null;
    target.sell_rb = null;
    target.ly_area = null;
    target.ly_park = null;
    target.ly_location = null;
    target.area_tv = null;
    target.basic_park_tv = null;
    target.location_tv = null;
    target.floor_tv = null;
    target.structure_tv = null;
    target.address_et = null;
    target.rent_et = null;
    target.sell_et = null;
    target.area_et = null;
    target.floor_height_et = null;
    target.electric_et = null;
    target.rent_unit_tv = null;
    target.sell_unit_tv = null;
    target.message_title_et = null;
    target.tag_et = null;
    target.description_et = null;
    target.photos_rv = null;
    target.hint_trade_tv = null;
    target.hint_park_tv = null;
    target.hint_area_tv = null;
    target.hint_latitude_longitude_tv = null;
    target.hint_measure_tv = null;
    target.hint_title_tv = null;
    target.hint_upload_img_tv = null;
    target.hint_detail_tv = null;
    // The listener is removed before the reference is dropped, so the view, if it survives, no
    // longer holds a listener that captures the fragment.
    lyAreaView.setOnClickListener(null);
    lyAreaView = null;
    lyParkView.setOnClickListener(null);
    lyParkView = null;
    lyLocationView.setOnClickListener(null);
    lyLocationView = null;
    rentUnitTvView.setOnClickListener(null);
    rentUnitTvView = null;
    sellUnitTvView.setOnClickListener(null);
    sellUnitTvView = null;
    saveDraftTvView.setOnClickListener(null);
    saveDraftTvView = null;
    onlineTvView.setOnClickListener(null);
    onlineTvView = null;
    lyFloorView.setOnClickListener(null);
    lyFloorView = null;
    lyStructureView.setOnClickListener(null);
    lyStructureView = null;
  }
}
