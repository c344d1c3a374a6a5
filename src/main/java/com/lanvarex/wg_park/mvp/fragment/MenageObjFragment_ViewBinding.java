/*
 * Binds MenageObjFragment to its layout through ButterKnife. The constructor looks up five views
 * and stores them in the fragment's fields, then attaches click listeners: one sends select_cb
 * clicks to allSelect, and four others send the batch-action text views to moreOnClick. unbind
 * undoes all of this, and it may run only once.
 */
package com.lanvarex.wg_park.mvp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.weight.RequestFailLayout;

public class MenageObjFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; set to null by unbind, which is how a second unbind call is detected.
   */
  private MenageObjFragment target;

  /**
   * Each of these fields keeps one clicked view so that unbind can remove its listener. The field
   * assigned right after each lookup shows which view it holds.
   */
  private View view2131296716;

  private View view2131296575;

  private View view2131296574;

  private View view2131296573;

  private View view2131296572;

  @UiThread
  public MenageObjFragment_ViewBinding(final MenageObjFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the view is missing or has the wrong type; the quoted text names the
    // field in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.data_recyclerview = Utils.findRequiredViewAsType(source, R.id.data_recyclerview, "field 'data_recyclerview'", RecyclerView.class);
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", RequestFailLayout.class);
    target.fail_layout = Utils.findRequiredViewAsType(source, R.id.fail_layout, "field 'fail_layout'", RequestFailLayout.class);
    target.button_ly = Utils.findRequiredViewAsType(source, R.id.button_ly, "field 'button_ly'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.select_cb, "method 'allSelect'");
    view2131296716 = view;
    // ButterKnife's debouncing listener drops a click that arrives too soon after a previous one,
    // so a double tap triggers only one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Casts the clicked view to CheckBox, because allSelect reads its checked state.
        target.allSelect(Utils.castParam(p0, "doClick", 0, "allSelect", 0, CheckBox.class));
      }
    });
    // All four batch buttons share moreOnClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.more_on_line_tv, "method 'moreOnClick'");
    view2131296575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreOnClick(Utils.castParam(p0, "doClick", 0, "moreOnClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.more_off_line_tv, "method 'moreOnClick'");
    view2131296574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreOnClick(Utils.castParam(p0, "doClick", 0, "moreOnClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.more_fresh_tv, "method 'moreOnClick'");
    view2131296573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreOnClick(Utils.castParam(p0, "doClick", 0, "moreOnClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.more_delete_tv, "method 'moreOnClick'");
    view2131296572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreOnClick(Utils.castParam(p0, "doClick", 0, "moreOnClick", 0, TextView.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MenageObjFragment target = this.target;
    // Nulling target first makes any repeated call throw here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.data_recyclerview = null;
    target.empty_layout = null;
    target.fail_layout = null;
    target.button_ly = null;

    // Removing the listeners drops their references to the fragment, so the views no longer hold
    // it.
    view2131296716.setOnClickListener(null);
    view2131296716 = null;
    view2131296575.setOnClickListener(null);
    view2131296575 = null;
    view2131296574.setOnClickListener(null);
    view2131296574 = null;
    view2131296573.setOnClickListener(null);
    view2131296573 = null;
    view2131296572.setOnClickListener(null);
    view2131296572 = null;
  }
}
