/*
 * Binds three views of ProductServiceFragment's layout through ButterKnife and clears them in
 * unbind; no click listeners are involved.
 */
package com.lanvarex.wg_park.mvp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.weight.ObservableWebView;
import com.lanvarex.wg_park.weight.RequestFailLayout;

public class ProductServiceFragment_ViewBinding implements Unbinder {
  private ProductServiceFragment target;

  @UiThread
  public ProductServiceFragment_ViewBinding(ProductServiceFragment target, View source) {
    this.target = target;

    // Each lookup fails if the view is missing or has the wrong type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.fail_layout = Utils.findRequiredViewAsType(source, R.id.fail_layout, "field 'fail_layout'", RequestFailLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", ObservableWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductServiceFragment target = this.target;
    // A second call throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.fail_layout = null;
    target.webview = null;
  }
}
