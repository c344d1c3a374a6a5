/*
 * Connects ReleaseActivity's two tab radio buttons and its toolbar to views in its layout. Each
 * radio button is both stored in a field and given a debounced click listener that passes the
 * clicked view, cast to RadioButton, to onChangeType. The toolbar is only stored. unbind nulls the
 * three fields, detaches both listeners and throws if it is called a second time.
 */
package com.lanvarex.wg_park.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvarex.wg_park.R;

public class ReleaseActivity_ViewBinding implements Unbinder {
  /**
   * This is null once unbind has run, and that null is how repeated unbinding is detected.
   */
  private ReleaseActivity target;

  private View tabWorkshopView;
  private View tabOfficebuildView;

  @UiThread
  public ReleaseActivity_ViewBinding(ReleaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseActivity_ViewBinding(final ReleaseActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once and then cast, because the same radio button serves as both a field
    // and a click source.
    view = Utils.findRequiredView(source, R.id.tab_workshop_rb, "field 'tab_workshop_rb' and method 'onChangeType'");
    target.tab_workshop_rb = Utils.castView(view, R.id.tab_workshop_rb, "field 'tab_workshop_rb'", RadioButton.class);
    tabWorkshopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam checks that the clicked view is a RadioButton before onChangeType switches on
        // its id.
        target.onChangeType(Utils.castParam(p0, "doClick", 0, "onChangeType", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_officebuild_rb, "field 'tab_officebuild_rb' and method 'onChangeType'");
    target.tab_officebuild_rb = Utils.castView(view, R.id.tab_officebuild_rb, "field 'tab_officebuild_rb'", RadioButton.class);
    tabOfficebuildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeType(Utils.castParam(p0, "doClick", 0, "onChangeType", 0, RadioButton.class));
      }
    });
    // The toolbar is bound without a listener.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolBar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseActivity target = this.target;
    // Clearing twice is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_workshop_rb = null;
    target.tab_officebuild_rb = null;
    target.toolBar = null;

    tabWorkshopView.setOnClickListener(null);
    tabWorkshopView = null;
    tabOfficebuildView.setOnClickListener(null);
    tabOfficebuildView = null;
  }
}
