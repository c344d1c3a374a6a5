/*
 * ButterKnife binding for LoginCodeActivity. The constructor fills the activity's three view
 * fields by id and attaches a click listener on login_tv that calls OnLogin. unbind reverses this:
 * it nulls the fields, detaches the listener and allows only one call.
 */
package com.lanvarex.wg_park.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.weight.EditTexts.ShakeEditText;
import com.lanvarex.wg_park.weight.VerificationCodeTextView;

public class LoginCodeActivity_ViewBinding implements Unbinder {
  private LoginCodeActivity target;

  /**
   * Keeps the login button so unbind can detach its listener.
   */
  private View view2131296539;

  @UiThread
  public LoginCodeActivity_ViewBinding(LoginCodeActivity target) {
    // Uses the window's decor view as the search root, so any id in the content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginCodeActivity_ViewBinding(final LoginCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // string names the field in that error.
    target.sendcode_tv = Utils.findRequiredViewAsType(source, R.id.sendcode_tv, "field 'sendcode_tv'", VerificationCodeTextView.class);
    target.mobile_et = Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'mobile_et'", ShakeEditText.class);
    target.code_et = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'code_et'", ShakeEditText.class);
    view = Utils.findRequiredView(source, R.id.login_tv, "method 'OnLogin'");
    view2131296539 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not start two login
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginCodeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendcode_tv = null;
    target.mobile_et = null;
    target.code_et = null;

    view2131296539.setOnClickListener(null);
    view2131296539 = null;
  }
}
