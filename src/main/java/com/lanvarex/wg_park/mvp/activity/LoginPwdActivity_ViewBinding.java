/*
 * ButterKnife binding for LoginPwdActivity. The constructor fills the two text fields and the
 * toggle by id and attaches debouncing click listeners. The toggle's listener calls toggleBtClick,
 * the code-login link's calls jumpLoginCode, and the login button's calls onLogin. unbind nulls
 * the fields, detaches all three listeners and throws if called twice.
 */
package com.lanvarex.wg_park.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.weight.EditTexts.ShakeEditText;

public class LoginPwdActivity_ViewBinding implements Unbinder {
  private LoginPwdActivity target;

  /**
   * Each of these three fields keeps a clicked view so unbind can remove its listener. This one
   * holds the toggle.
   */
  private View view2131296798;

  private View view2131296538;

  private View view2131296539;

  @UiThread
  public LoginPwdActivity_ViewBinding(LoginPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPwdActivity_ViewBinding(final LoginPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mobile_et = Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'mobile_et'", ShakeEditText.class);
    target.pwd_et = Utils.findRequiredViewAsType(source, R.id.pwd_et, "field 'pwd_et'", ShakeEditText.class);
    // The toggle is looked up once and used for both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.toggle_bt, "field 'toggle_bt' and method 'toggleBtClick'");
    // castView throws if the view found under toggle_bt is not a ToggleButton.
    target.toggle_bt = Utils.castView(view, R.id.toggle_bt, "field 'toggle_bt'", ToggleButton.class);
    view2131296798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam turns the clicked view into the ToggleButton parameter of toggleBtClick, and
        // fails with an error naming both methods if the types do not match.
        target.toggleBtClick(Utils.castParam(p0, "doClick", 0, "toggleBtClick", 0, ToggleButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.login_code_tv, "method 'jumpLoginCode'");
    view2131296538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpLoginCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv, "method 'onLogin'");
    view2131296539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPwdActivity target = this.target;
    // Guards against a second unbind, after which target and the views are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobile_et = null;
    target.pwd_et = null;
    target.toggle_bt = null;

    // Listeners are cleared before the references are dropped, so the views no longer call back
    // into the activity.
    view2131296798.setOnClickListener(null);
    view2131296798 = null;
    view2131296538.setOnClickListener(null);
    view2131296538 = null;
    view2131296539.setOnClickListener(null);
    view2131296539 = null;
  }
}
