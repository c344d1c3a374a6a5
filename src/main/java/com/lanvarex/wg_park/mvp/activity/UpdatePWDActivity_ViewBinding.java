/*
 * Connects UpdatePWDActivity's four view fields to views found by resource id. Clicks on toggle_bt
 * and commit_tv are routed to toggleBtClick and onCommit through debounced listeners. unbind nulls
 * those fields, detaches both listeners and clears the target, so a second call throws.
 */
package com.lanvarex.wg_park.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.weight.EditTexts.ShakeEditText;
import com.lanvarex.wg_park.weight.VerificationCodeTextView;

public class UpdatePWDActivity_ViewBinding implements Unbinder {
  private UpdatePWDActivity target;

  private View view2131296798;

  private View view2131296366;

  @UiThread
  public UpdatePWDActivity_ViewBinding(UpdatePWDActivity target) {
    // The decor view is the lookup root, so the content view must be set first. UpdatePWDActivity
    // binds right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePWDActivity_ViewBinding(final UpdatePWDActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is not of the requested
    // type.
    target.sendcode_tv = Utils.findRequiredViewAsType(source, R.id.sendcode_tv, "field 'sendcode_tv'", VerificationCodeTextView.class);
    target.mobile_tv = Utils.findRequiredViewAsType(source, R.id.mobile_tv, "field 'mobile_tv'", TextView.class);
    target.code_et = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'code_et'", ShakeEditText.class);
    target.pwd_et = Utils.findRequiredViewAsType(source, R.id.pwd_et, "field 'pwd_et'", ShakeEditText.class);
    view = Utils.findRequiredView(source, R.id.toggle_bt, "method 'toggleBtClick'");
    view2131296798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is cast to ToggleButton before the call, so toggle_bt must be a
        // ToggleButton for toggleBtClick to receive it.
        target.toggleBtClick(Utils.castParam(p0, "doClick", 0, "toggleBtClick", 0, ToggleButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_tv, "method 'onCommit'");
    view2131296366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePWDActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendcode_tv = null;
    target.mobile_tv = null;
    target.code_et = null;
    target.pwd_et = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listeners.
    view2131296798.setOnClickListener(null);
    view2131296798 = null;
    view2131296366.setOnClickListener(null);
    view2131296366 = null;
  }
}
