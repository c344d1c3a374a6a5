/*
 * Looks up DialogHintActivity's message, confirm and cancel views by id and sends taps on confirm
 * and cancel to sureClick and cancelClick through debouncing listeners. unbind drops every
 * reference and listener it set.
 */
package com.lanvarex.wg_park.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvarex.wg_park.R;

public class DialogHintActivity_ViewBinding implements Unbinder {
    private DialogHintActivity target;

    private View sureTvView;
    private View cancelTvView;
    @UiThread
    public DialogHintActivity_ViewBinding(DialogHintActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DialogHintActivity_ViewBinding(final DialogHintActivity target, View source) {
        this.target = target;

        View view;
        target.message_tv= Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'message_tv'", TextView.class);
        // One lookup serves both the field and the click handler: the view is cast to TextView for
        // sure_tv and kept in sureTvView for unbind.
        view = Utils.findRequiredView(source, R.id.sure_tv, "field 'sure_tv' and method 'sureClick'");
        target.sure_tv = Utils.castView(view, R.id.sure_tv, "field 'sure_tv'", TextView.class);

        sureTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sureClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancel_tv' and method 'cancelClick'");
        target.cancel_tv = Utils.castView(view, R.id.cancel_tv, "field 'cancel_tv'", TextView.class);

        cancelTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogHintActivity target = this.target;
        // A second call throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.message_tv=null;
        target.sure_tv=null;
        target.cancel_tv=null;


        // Listeners are removed before the references are dropped, so the views stop calling into
        // the activity.
        sureTvView.setOnClickListener(null);
        sureTvView=null;
        cancelTvView.setOnClickListener(null);
        cancelTvView=null;
    }
}
