/*
 * Wires clicks on the two tab buttons and back_iv in WebViewProductActivity's layout to its
 * handlers through debounced listeners; no view fields are bound. Both tabs call the same onClick,
 * which tells them apart by view id. unbind detaches all three listeners and clears the target,
 * throwing if it was already cleared.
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

public class WebViewProductActivity_ViewBinding implements Unbinder {
  private WebViewProductActivity target;

  private View view2131296769;

  private View view2131296770;

  private View view2131296318;

  @UiThread
  public WebViewProductActivity_ViewBinding(WebViewProductActivity target) {
    // The content view must be set first; WebViewProductActivity binds right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewProductActivity_ViewBinding(final WebViewProductActivity target, View source) {
    this.target = target;

    View view;
    // Each view is found by id and throws if missing. It is kept in a field only so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.tab_product_rb, "method 'onClick'");
    view2131296769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is cast to RadioButton, so both tab ids must be RadioButtons for
        // onClick to receive them.
        target.onClick(Utils.castParam(p0, "doClick", 0, "onClick", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_product_service_rb, "method 'onClick'");
    view2131296770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.castParam(p0, "doClick", 0, "onClick", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'finishThis'");
    view2131296318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishThis();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // With no view fields bound, unbind only has to drop the target and detach the three
    // listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296769.setOnClickListener(null);
    view2131296769 = null;
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
  }
}
