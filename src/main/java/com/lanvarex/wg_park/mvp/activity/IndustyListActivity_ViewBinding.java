/*
 * Binds views from an IndustyListActivity layout to the activity's fields and routes clicks on the
 * keyword field, the clear icon and the map icon to onClickSearch, clearWords and onClickMap. The
 * constructor does all lookups and listener wiring at once, so it must run on the UI thread after
 * the activity's content view exists. unbind reverses the work: it nulls every bound field and
 * removes the three click listeners, and it may be called only once per binding.
 */
package com.lanvarex.wg_park.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.weight.RequestFailLayout;
import com.lanvarex.wg_park.weight.tabRadioButton.TabRadioButton;

public class IndustyListActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set to null by unbind, which marks this binding as cleared.
     */
    private IndustyListActivity target;

    /**
     * These three fields keep the views that received click listeners (keyword field, clear icon,
     * map icon), so unbind can detach the listeners later.
     */
    private View view2131296509;
    private View view2131296361;
    private View view2131296504;

    @UiThread
    public IndustyListActivity_ViewBinding(IndustyListActivity target) {
        // Uses the window's decor view as the search root, so every id must already be in the
        // inflated content view or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IndustyListActivity_ViewBinding(final IndustyListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.data_recyclerview = Utils.findRequiredViewAsType(source, R.id.data_recyclerview, "field 'data_recyclerview'", RecyclerView.class);
        target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
        target.purpose_rb = Utils.findRequiredViewAsType(source, R.id.purpose_rb, "field 'purpose_rb'", TabRadioButton.class);
        target.city_rb = Utils.findRequiredViewAsType(source, R.id.city_rb, "field 'city_rb'", TabRadioButton.class);
        target.time_rb = Utils.findRequiredViewAsType(source, R.id.time_rb, "field 'time_rb'", TabRadioButton.class);
        target.more_rb = Utils.findRequiredViewAsType(source, R.id.more_rb, "field 'more_rb'", TabRadioButton.class);
        target.pop_line_view = Utils.findRequiredView(source, R.id.pop_line_view, "field 'pop_line_view'");
        // The keyword view is looked up once and used both as the field (after castView checks it
        // is a TextView) and as the click target.
        view = Utils.findRequiredView(source, R.id.keyword_et, "field 'keyword_et' and method 'onClickSearch'");
        target.keyword_et = Utils.castView(view, R.id.keyword_et, "field 'keyword_et'", TextView.class);
        view2131296509 = view;
        // The debouncing listener ignores rapid repeat clicks, so onClickSearch is not run twice
        // for one burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSearch();
            }
        });
        view = Utils.findRequiredView(source, R.id.clear_words_iv, "field 'clear_words_iv' and method 'clearWords'");
        target.clear_words_iv = Utils.castView(view, R.id.clear_words_iv, "field 'clear_words_iv'", ImageView.class);
        view2131296361 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearWords();
            }
        });
        target.failLayout = Utils.findRequiredViewAsType(source, R.id.fail_layout, "field 'failLayout'", RequestFailLayout.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", RequestFailLayout.class);
        // The map icon is bound only for its click handler and has no field in the activity.
        view = Utils.findRequiredView(source, R.id.iv_searchmap, "method 'onClickMap'");
        view2131296504 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMap();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IndustyListActivity target = this.target;
        // A second unbind fails here instead of calling setOnClickListener on fields already set
        // to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.data_recyclerview = null;
        target.radiogroup = null;
        target.purpose_rb = null;
        target.city_rb = null;
        target.time_rb = null;
        target.more_rb = null;
        target.pop_line_view = null;
        target.keyword_et = null;
        target.clear_words_iv = null;
        target.failLayout = null;
        target.emptyLayout = null;

        // Removing the listeners drops the views' references to the activity held by the anonymous
        // listeners.
        view2131296509.setOnClickListener(null);
        view2131296509 = null;
        view2131296361.setOnClickListener(null);
        view2131296361 = null;
        view2131296504.setOnClickListener(null);
        view2131296504 = null;
    }
}
