/*
 * Connects SettingActivity to its layout. The constructor looks up each required view under the
 * source view, assigns the nine view fields directly on the activity, and installs debouncing
 * click listeners that forward to signOut, onClickheader and the two onClickToUpdate overloads.
 * The clickable views are kept in private fields so unbind can detach their listeners and drop
 * every reference. Unbind works only once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.lanvarex.wg_park.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvarex.wg_park.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * released.
   */
  private SettingActivity target;

  /**
   * Each of these eight fields holds one clickable view so that unbind can remove its listener.
   */
  private View view2131296441;

  private View view2131296734;

  private View view2131296584;

  private View view2131296727;

  private View view2131296616;

  private View view2131296723;

  private View view2131296619;

  private View view2131296416;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The single-argument form binds against the window's decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // header_iv is both a bound field and a click target, so it is looked up once, cast to
    // ImageView, stored and given a listener.
    view = Utils.findRequiredView(source, R.id.header_iv, "field 'header_iv' and method 'onClickheader'");
    target.header_iv = Utils.castView(view, R.id.header_iv, "field 'header_iv'", ImageView.class);
    view2131296441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickheader();
      }
    });
    // Each lookup requires the id to exist in the layout with a matching type, so layout ids and
    // field types must agree.
    target.nickname_tv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nickname_tv'", TextView.class);
    target.sex_tv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sex_tv'", TextView.class);
    target.mobile_tv = Utils.findRequiredViewAsType(source, R.id.mobile_tv, "field 'mobile_tv'", TextView.class);
    target.region_tv = Utils.findRequiredViewAsType(source, R.id.region_tv, "field 'region_tv'", TextView.class);
    target.park_tv = Utils.findRequiredViewAsType(source, R.id.park_tv, "field 'park_tv'", TextView.class);
    target.service_tv = Utils.findRequiredViewAsType(source, R.id.service_tv, "field 'service_tv'", TextView.class);
    target.personer_tv = Utils.findRequiredViewAsType(source, R.id.personer_tv, "field 'personer_tv'", TextView.class);
    target.experience_tv = Utils.findRequiredViewAsType(source, R.id.experience_tv, "field 'experience_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.signout_tv, "method 'signOut'");
    view2131296734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signOut();
      }
    });
    view = Utils.findRequiredView(source, R.id.nickname_rl, "method 'onClickToUpdate'");
    view2131296584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam converts the clicked view to RelativeLayout, which selects the RelativeLayout
        // overload of onClickToUpdate. The service, personer and experience rows below cast to
        // LinearLayout and use the other overload.
        target.onClickToUpdate(Utils.castParam(p0, "doClick", 0, "onClickToUpdate", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_rl, "method 'onClickToUpdate'");
    view2131296727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToUpdate(Utils.castParam(p0, "doClick", 0, "onClickToUpdate", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.park_rl, "method 'onClickToUpdate'");
    view2131296616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToUpdate(Utils.castParam(p0, "doClick", 0, "onClickToUpdate", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.service_ly, "method 'onClickToUpdate'");
    view2131296723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToUpdate(Utils.castParam(p0, "doClick", 0, "onClickToUpdate", 0, LinearLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.personer_ly, "method 'onClickToUpdate'");
    view2131296619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToUpdate(Utils.castParam(p0, "doClick", 0, "onClickToUpdate", 0, LinearLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.experience_ly, "method 'onClickToUpdate'");
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToUpdate(Utils.castParam(p0, "doClick", 0, "onClickToUpdate", 0, LinearLayout.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // The target check makes unbind fail fast on a repeated call, before any view field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_iv = null;
    target.nickname_tv = null;
    target.sex_tv = null;
    target.mobile_tv = null;
    target.region_tv = null;
    target.park_tv = null;
    target.service_tv = null;
    target.personer_tv = null;
    target.experience_tv = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the released activity.
    view2131296441.setOnClickListener(null);
    view2131296441 = null;
    view2131296734.setOnClickListener(null);
    view2131296734 = null;
    view2131296584.setOnClickListener(null);
    view2131296584 = null;
    view2131296727.setOnClickListener(null);
    view2131296727 = null;
    view2131296616.setOnClickListener(null);
    view2131296616 = null;
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    view2131296619.setOnClickListener(null);
    view2131296619 = null;
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
  }
}
