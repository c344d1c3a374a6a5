/*
 * Looks up BasicParkActivity's views by id under a root view and routes taps on the back view to
 * finishActivity through a debouncing listener. unbind clears those references and that listener.
 */
package com.lanvarex.wg_park.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvarex.wg_park.R;

public class BasicParkActivity_ViewBinding implements Unbinder {
    private BasicParkActivity target;

    private View backIvView;

    @UiThread
    public BasicParkActivity_ViewBinding(BasicParkActivity target) {
        // The window's decor view is the root, so ids are searched across the activity's whole
        // view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BasicParkActivity_ViewBinding(final BasicParkActivity target, View source) {
        this.target = target;

        View view;
        target.basic_recyclerview = Utils.findRequiredViewAsType(source, R.id.basic_recyclerview, "field 'basic_recyclerview'", RecyclerView.class);
        target.region_tv= Utils.findRequiredViewAsType(source, R.id.region_tv, "field 'region_tv'", TextView.class);
        target.search_et = Utils.findRequiredViewAsType(source, R.id.keyword_et, "field 'search_et'", EditText.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbar'", Toolbar.class);
        // The back view is kept in backIvView only so unbind can detach its listener; the activity
        // has no field for it.
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'finishActivity'");
        backIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finishActivity();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BasicParkActivity target = this.target;
        // A second call throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.basic_recyclerview = null;
        target.region_tv=null;
        target.search_et = null;
        target.toolbar = null;

        backIvView.setOnClickListener(null);
        backIvView = null;
    }

}
