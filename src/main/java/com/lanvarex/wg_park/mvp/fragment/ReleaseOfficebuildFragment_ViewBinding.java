/*
 * Connects the views of a layout to fields of ReleaseOfficebuildFragment and sends their clicks to
 * its handler methods, using ButterKnife helpers. The constructor finds each required view in
 * source, casts it to the field's type and stores it on the fragment. Clickable views also get a
 * DebouncingOnClickListener, which passes the clicked view to onCheckArea or priceUnitChoice, or
 * calls onDraftClick or onlineClick. The private View fields keep those clickable views so that
 * unbind can detach their listeners later. unbind undoes the constructor and may run only once, at
 * teardown.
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

public class ReleaseOfficebuildFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills. unbind sets it to null and then uses that null to
   * detect a second call.
   */
  private ReleaseOfficebuildFragment target;

  /**
   * Clickable views kept only so unbind can remove their listeners. ly_floor, ly_renovation,
   * save_draft_tv and online_tv have no fragment field, so these references are the only handle on
   * them.
   */
  private View lyAreaView;
  private View lyParkView;
  private View lyLocationView;
  private View rentUnitTvView;
  private View sellUnitTvView;
  private View saveDraftTvView;
  private View onlineTvView;
  private View lyFloorView;
  private View lyRenovationView;

  /**
   * Must run on the main thread. target is final because each anonymous listener captures it.
   * Every lookup throws IllegalStateException, quoting its description string, if the id is absent
   * from source, so the layout must contain every id used below.
   */
  @UiThread
  public ReleaseOfficebuildFragment_ViewBinding(final ReleaseOfficebuildFragment target,
      View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // ly_area is both a field and a click source. findRequiredView fetches it untyped, then
    // castView checks that it is a LinearLayout and throws, naming the field, if it is not.
    view = Utils.findRequiredView(source, R.id.ly_area, "field 'ly_area' and method 'onCheckArea'");
    target.ly_area = Utils.castView(view, R.id.ly_area, "field 'ly_area'", LinearLayout.class);
    lyAreaView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still waiting for its re-enable on the main thread, so a fast double tap reaches onCheckArea
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to the handler's parameter type. If the cast fails, the
        // error names doClick, onCheckArea and the argument positions.
        target.onCheckArea(Utils.castParam(p0, "doClick", 0, "onCheckArea", 0, LinearLayout.class));
      }
    });
    // ly_park and ly_location share onCheckArea with ly_area, so the handler can only tell them
    // apart by the LinearLayout it receives.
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
    // Fields with no listener: each id is found and cast in one call.
    target.area_tv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'area_tv'", TextView.class);
    target.floor_tv = Utils.findRequiredViewAsType(source, R.id.floor_tv, "field 'floor_tv'", TextView.class);
    target.renovation_tv = Utils.findRequiredViewAsType(source, R.id.renovation_tv, "field 'renovation_tv'", TextView.class);
    target.address_et = Utils.findRequiredViewAsType(source, R.id.address_et, "field 'address_et'", EditText.class);
    target.rent_et = Utils.findRequiredViewAsType(source, R.id.rent_et, "field 'rent_et'", EditText.class);
    target.sell_et = Utils.findRequiredViewAsType(source, R.id.sell_et, "field 'sell_et'", EditText.class);
    target.area_et = Utils.findRequiredViewAsType(source, R.id.area_et, "field 'area_et'", EditText.class);
    target.floor_height_et = Utils.findRequiredViewAsType(source, R.id.floor_height_et, "field 'floor_height_et'", EditText.class);
    target.property_et = Utils.findRequiredViewAsType(source, R.id.property_et, "field 'property_et'", EditText.class);
    target.basic_park_tv = Utils.findRequiredViewAsType(source, R.id.basic_park_tv, "field 'basic_park_tv'", TextView.class);
    target.location_tv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'location_tv'", TextView.class);
    // rent_unit_tv and sell_unit_tv both call priceUnitChoice with the clicked TextView, so the
    // handler picks the price by which view it gets.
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
    target.rent_rb = Utils.findRequiredViewAsType(source, R.id.rent_rb, "field 'rent_rb'", CheckBox.class);
    target.sell_rb = Utils.findRequiredViewAsType(source, R.id.sell_rb, "field 'sell_rb'", CheckBox.class);
    target.message_title_et = Utils.findRequiredViewAsType(source, R.id.message_title_et, "field 'message_title_et'", EditText.class);
    target.tag_et = Utils.findRequiredViewAsType(source, R.id.tag_et, "field 'tag_et'", EditText.class);
    target.description_et = Utils.findRequiredViewAsType(source, R.id.description_et, "field 'description_et'", EditText.class);
    target.photos_rv = Utils.findRequiredViewAsType(source, R.id.photos_rv, "field 'photos_rv'", RecyclerView.class);
    target.hint_trade_tv = Utils.findRequiredViewAsType(source, R.id.hint_trade_tv, "field 'hint_trade_tv'", TextView.class);
    target.hint_area_tv = Utils.findRequiredViewAsType(source, R.id.hint_area_tv, "field 'hint_area_tv'", TextView.class);
    target.hint_park_tv = Utils.findRequiredViewAsType(source, R.id.hint_park_tv, "field 'hint_park_tv'", TextView.class);
    target.hint_latitude_longitude_tv = Utils.findRequiredViewAsType(source, R.id.hint_latitude_longitude_tv, "field 'hint_latitude_longitude_tv'", TextView.class);
    target.hint_measure_tv = Utils.findRequiredViewAsType(source, R.id.hint_measure_tv, "field 'hint_measure_tv'", TextView.class);
    target.hint_title_tv = Utils.findRequiredViewAsType(source, R.id.hint_title_tv, "field 'hint_title_tv'", TextView.class);
    target.hint_upload_img_tv = Utils.findRequiredViewAsType(source, R.id.hint_upload_img_tv, "field 'hint_upload_img_tv'", TextView.class);
    target.hint_detail_tv = Utils.findRequiredViewAsType(source, R.id.hint_detail_tv, "field 'hint_detail_tv'", TextView.class);
    // save_draft_tv is bound only for its click and has no fragment field. onDraftClick takes no
    // argument, so p0 is never cast.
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
    // ly_floor and ly_renovation have no fragment field but are still cast to LinearLayout through
    // castParam. The views with these ids must therefore be LinearLayout, or a click on them
    // throws.
    view = Utils.findRequiredView(source, R.id.ly_floor, "method 'onCheckArea'");
    lyFloorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckArea(Utils.castParam(p0, "doClick", 0, "onCheckArea", 0, LinearLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_renovation, "method 'onCheckArea'");
    lyRenovationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckArea(Utils.castParam(p0, "doClick", 0, "onCheckArea", 0, LinearLayout.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local and sets the field to null before clearing anything, so a second
    // unbind fails the null check and throws instead of clearing twice.
    ReleaseOfficebuildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each view field to null lets the fragment outlive its view hierarchy without keeping
    // the old views reachable.
    target.scrollView = null;
    target.ly_area = null;
    target.ly_park = null;
    target.ly_location = null;
    target.area_tv = null;
    target.floor_tv = null;
    target.renovation_tv = null;
    target.address_et = null;
    target.rent_et = null;
    target.sell_et = null;
    target.area_et = null;
    target.floor_height_et = null;
    target.property_et = null;
    target.basic_park_tv = null;
    target.location_tv = null;
    target.rent_unit_tv = null;
    target.sell_unit_tv = null;
    target.rent_rb = null;
    target.sell_rb = null;
    target.message_title_et = null;
    target.tag_et = null;
    target.description_et = null;
    target.photos_rv = null;
    target.hint_trade_tv = null;
    target.hint_area_tv = null;
    target.hint_park_tv = null;
    target.hint_latitude_longitude_tv = null;
    target.hint_measure_tv = null;
    target.hint_title_tv = null;
    target.hint_upload_img_tv = null;
    target.hint_detail_tv = null;
    // Removing each listener drops the anonymous listeners, which capture the fragment, from views
    // that may still be alive. The held View is then set to null.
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
    lyRenovationView.setOnClickListener(null);
    lyRenovationView = null;
  }
}
