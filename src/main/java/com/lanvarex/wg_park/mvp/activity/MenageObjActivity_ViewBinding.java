/*
 * Binds MenageObjActivity's two tab radio buttons and routes clicks on either to onChangeType,
 * with the clicked view cast to RadioButton; unbind nulls both fields and detaches both listeners.
 * It implements Unbinder directly, with no base binding, and the one-argument constructor searches
 * the window's decor view.
 */
package com.lanvarex.wg_park.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvarex.wg_park.R;

public class MenageObjActivity_ViewBinding implements Unbinder {
  private MenageObjActivity target;

  /**
   * Both views are kept only so unbind can remove their click listeners.
   */
  private View tabWorkshopRbView;
  private View tabOfficebuildRbView;

  @UiThread
  public MenageObjActivity_ViewBinding(MenageObjActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MenageObjActivity_ViewBinding(final MenageObjActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves the field and the listener; a missing id throws with this description.
    view = Utils.findRequiredView(source, R.id.tab_workshop_rb, "field 'tab_workshop_rb' and method 'onChangeType'");
    // castView checks the type before the field is set.
    target.tab_workshop_rb = Utils.castView(view, R.id.tab_workshop_rb, "field 'tab_workshop_rb'", RadioButton.class);
    tabWorkshopRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both tabs share onChangeType, which receives the clicked button and switches on its id.
        target.onChangeType(Utils.castParam(p0, "doClick", 0, "onChangeType", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_officebuild_rb, "field 'tab_officebuild_rb' and method 'onChangeType'");
    target.tab_officebuild_rb = Utils.castView(view, R.id.tab_officebuild_rb, "field 'tab_officebuild_rb'", RadioButton.class);
    tabOfficebuildRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeType(Utils.castParam(p0, "doClick", 0, "onChangeType", 0, RadioButton.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MenageObjActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_workshop_rb = null;
    target.tab_officebuild_rb = null;

    // Detaching the listeners drops their references to the activity.
    tabWorkshopRbView.setOnClickListener(null);
    tabWorkshopRbView = null;
    tabOfficebuildRbView.setOnClickListener(null);
    tabOfficebuildRbView = null;
  }
}
