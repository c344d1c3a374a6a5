/*
 * Binds StartupActivity's bg_img to the required ImageView in the layout and clears that field on
 * unbind. A second unbind throws IllegalStateException because target is already null.
 */
package com.lanvarex.wg_park.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvarex.wg_park.R;

public class StartupActivity_ViewBinding implements Unbinder {
  private StartupActivity target;

  @UiThread
  public StartupActivity_ViewBinding(StartupActivity target) {
    // Binding uses the decor view, so setContentView must run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartupActivity_ViewBinding(StartupActivity target, View source) {
    this.target = target;

    target.bg_img = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'bg_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg_img = null;
  }
}
