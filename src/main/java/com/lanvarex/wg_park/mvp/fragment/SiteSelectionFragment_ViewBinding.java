/*
 * Connects a SiteSelectionFragment to its inflated layout. The constructor looks up every bound
 * view by id and stores it in the fragment's fields. The three radio buttons and the submit button
 * also get click listeners that call onCheckRadio or onSubmitApply. unbind nulls those fields,
 * detaches every listener and can run only once.
 */
package com.lanvarex.wg_park.mvp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvarex.wg_park.R;

public class SiteSelectionFragment_ViewBinding implements Unbinder {
  private SiteSelectionFragment target;

  /**
   * These hold the views that received click listeners, in the order warehouse, work, industry,
   * submit, so unbind can detach each one.
   */
  private View view2131296862;

  private View view2131296867;

  private View view2131296487;

  private View view2131296765;

  @UiThread
  public SiteSelectionFragment_ViewBinding(final SiteSelectionFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view has another type.
    target.hint_tv_1 = Utils.findRequiredViewAsType(source, R.id.hint_tv_1, "field 'hint_tv_1'", TextView.class);
    target.hint_tv_2 = Utils.findRequiredViewAsType(source, R.id.hint_tv_2, "field 'hint_tv_2'", TextView.class);
    target.hint_tv_3 = Utils.findRequiredViewAsType(source, R.id.hint_tv_3, "field 'hint_tv_3'", TextView.class);
    target.park_name_et = Utils.findRequiredViewAsType(source, R.id.park_name_et, "field 'park_name_et'", EditText.class);
    target.username_et = Utils.findRequiredViewAsType(source, R.id.username_et, "field 'username_et'", EditText.class);
    target.mobile_et = Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'mobile_et'", EditText.class);
    target.demand_et = Utils.findRequiredViewAsType(source, R.id.demand_et, "field 'demand_et'", TextView.class);
    // The radio button view both fills a field and gets a listener, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.warehouse_rb, "field 'warehouse_rb' and method 'onCheckRadio'");
    target.warehouse_rb = Utils.castView(view, R.id.warehouse_rb, "field 'warehouse_rb'", RadioButton.class);
    view2131296862 = view;
    // The debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam turns the clicked View into the RadioButton that onCheckRadio expects, failing
        // with an exception if it is some other type.
        target.onCheckRadio(Utils.castParam(p0, "doClick", 0, "onCheckRadio", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.work_rb, "field 'work_rb' and method 'onCheckRadio'");
    target.work_rb = Utils.castView(view, R.id.work_rb, "field 'work_rb'", RadioButton.class);
    view2131296867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckRadio(Utils.castParam(p0, "doClick", 0, "onCheckRadio", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.industry_rb, "field 'industry_rb' and method 'onCheckRadio'");
    target.industry_rb = Utils.castView(view, R.id.industry_rb, "field 'industry_rb'", RadioButton.class);
    view2131296487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckRadio(Utils.castParam(p0, "doClick", 0, "onCheckRadio", 0, RadioButton.class));
      }
    });
    // The submit button is not stored in the fragment and is only kept here for unbind.
    view = Utils.findRequiredView(source, R.id.submit_tv, "method 'onSubmitApply'");
    view2131296765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitApply();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SiteSelectionFragment target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views of this layout.
    target.hint_tv_1 = null;
    target.hint_tv_2 = null;
    target.hint_tv_3 = null;
    target.park_name_et = null;
    target.username_et = null;
    target.mobile_et = null;
    target.demand_et = null;
    target.warehouse_rb = null;
    target.work_rb = null;
    target.industry_rb = null;

    view2131296862.setOnClickListener(null);
    view2131296862 = null;
    view2131296867.setOnClickListener(null);
    view2131296867 = null;
    view2131296487.setOnClickListener(null);
    view2131296487 = null;
    view2131296765.setOnClickListener(null);
    view2131296765 = null;
  }
}
