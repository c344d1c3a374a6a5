/*
 * Connects BaseMapActivity's map view and content layout to their views and routes clicks on the
 * content layout to onclickContent. unbind() clears those fields and the click listener, and a
 * second call fails.
 */
package com.lanvarex.wg_park.mvp.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.lanvarex.wg_park.R;

public class BaseMapActivity_ViewBinding implements Unbinder {
    private BaseMapActivity target;

    private View view2131296373;

    @UiThread
    public BaseMapActivity_ViewBinding(BaseMapActivity target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseMapActivity_ViewBinding(final BaseMapActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw when a view is missing; the string names the field in that
        // error message.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field \'mMapView\'", MapView.class);
        view = Utils.findRequiredView(source, R.id.content_layout, "field \'content_layout\' and method \'onclickContent\'");
        target.content_layout = Utils.castView(view, R.id.content_layout, "field \'content_layout\'", LinearLayout.class);
        // Keeps the clicked view so that unbind can remove its listener.
        view2131296373 = view;
        // The debouncing listener drops repeated taps that arrive together, so a quick double tap
        // opens the page once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclickContent();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseMapActivity target = this.target;
        // A second unbind throws, because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMapView = null;
        target.content_layout = null;

        view2131296373.setOnClickListener(null);
        view2131296373 = null;
    }
}
