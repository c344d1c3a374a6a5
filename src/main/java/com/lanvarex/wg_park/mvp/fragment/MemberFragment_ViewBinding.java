/*
 * Connects a MemberFragment to five views of its inflated layout by resource id, and releases them
 * again in unbind. The constructor throws if any id is missing or has the wrong type. unbind
 * clears target first and then nulls the fields, so a second call throws.
 */
package com.lanvarex.wg_park.mvp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvarex.wg_park.R;

public class MemberFragment_ViewBinding implements Unbinder {
  private MemberFragment target;

  @UiThread
  public MemberFragment_ViewBinding(MemberFragment target, View source) {
    this.target = target;

    target.top_bg_rl = Utils.findRequiredViewAsType(source, R.id.top_bg_rl, "field 'top_bg_rl'", RelativeLayout.class);
    target.menu_rv = Utils.findRequiredViewAsType(source, R.id.menu_rv, "field 'menu_rv'", RecyclerView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.mobile_tv = Utils.findRequiredViewAsType(source, R.id.mobile_tv, "field 'mobile_tv'", TextView.class);
    target.header_iv = Utils.findRequiredViewAsType(source, R.id.header_iv, "field 'header_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are bound here and no listeners, so clearing these five references is all unbind
    // has to do.
    target.top_bg_rl = null;
    target.menu_rv = null;
    target.name_tv = null;
    target.mobile_tv = null;
    target.header_iv = null;
  }
}
