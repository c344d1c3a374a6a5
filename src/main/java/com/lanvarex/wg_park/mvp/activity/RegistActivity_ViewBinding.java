/*
 * Connects RegistActivity's annotated fields and click methods to views in its layout. The
 * constructor looks up each required view by id, stores it in the activity's package-visible field
 * and routes the two clickable views to onConsultClick and onApplyClick through
 * DebouncingOnClickListener. unbind undoes this by nulling the fields and detaching the listeners,
 * and a second unbind throws.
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

public class RegistActivity_ViewBinding implements Unbinder {
  /**
   * This is null once unbind has run, and that null is how repeated unbinding is detected.
   */
  private RegistActivity target;

  /**
   * The click views are kept only so that unbind can remove their listeners.
   */
  private View consultView;
  private View applyView;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    // The window's decor view is used as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an error if the id is missing or the view has another type, and the
    // quoted string names the field in that message.
    target.sendcode_tv = Utils.findRequiredViewAsType(source, R.id.sendcode_tv, "field 'sendcode_tv'", VerificationCodeTextView.class);
    target.mobile_et = Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'mobile_et'", ShakeEditText.class);
    target.park_name_et = Utils.findRequiredViewAsType(source, R.id.park_name_et, "field 'park_name_et'", ShakeEditText.class);
    target.username_et = Utils.findRequiredViewAsType(source, R.id.username_et, "field 'username_et'", ShakeEditText.class);
    target.code_et = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'code_et'", ShakeEditText.class);
    view = Utils.findRequiredView(source, R.id.consult_tv, "method 'onConsultClick'");
    consultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConsultClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.regist_apply_tv, "method 'onApplyClick'");
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistActivity target = this.target;
    // Clearing twice is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendcode_tv = null;
    target.mobile_et = null;
    target.park_name_et = null;
    target.username_et = null;
    target.code_et = null;

    consultView.setOnClickListener(null);
    consultView = null;
    applyView.setOnClickListener(null);
    applyView = null;
  }
}
