/*
 * Binds IndustySearchActivity's views to its fields by id and routes clicks on the "clear history"
 * view to clearHistory. The constructor finds each required view, checks its type and fills the
 * activity's fields, so it must run on the UI thread after the content view is set. unbind nulls
 * every field and removes the one click listener, and a second call throws.
 */
package com.lanvarex.wg_park.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.weight.flexbox.AutoNewLineLayout;
import com.lanvarex.wg_park.weight.flexbox.FlexboxLinearLayout;

public class IndustySearchActivity_ViewBinding implements Unbinder {
    private IndustySearchActivity target;

    /**
     * Keeps the clear-history view so unbind can detach its click listener.
     */
    private View view2131296360;

    @UiThread
    public IndustySearchActivity_ViewBinding(IndustySearchActivity target) {
        // Searches the window's decor view, so the layout must already be inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IndustySearchActivity_ViewBinding(final IndustySearchActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view's type does not match, naming the
        // field in the message.
        target.trends_layout = Utils.findRequiredViewAsType(source, R.id.trends_layout, "field 'trends_layout'", RadioGroup.class);
        target.toolbar_bt_layout = Utils.findRequiredViewAsType(source, R.id.toolbar_bt_layout, "field 'toolbar_bt_layout'", LinearLayout.class);
        target.keyword_et = Utils.findRequiredViewAsType(source, R.id.keyword_et, "field 'keyword_et'", EditText.class);
        target.search_history_flex = Utils.findRequiredViewAsType(source, R.id.search_history_flex, "field 'search_history_flex'", AutoNewLineLayout.class);
        target.search_hot_flex = Utils.findRequiredViewAsType(source, R.id.search_hot_flex, "field 'search_hot_flex'", AutoNewLineLayout.class);
        target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FlexboxLinearLayout.class);
        // The view with id city_rb is stored in the activity's city_tv field.
        target.city_tv = Utils.findRequiredViewAsType(source, R.id.city_rb, "field 'city_tv'", RadioButton.class);
        target.type_rb = Utils.findRequiredViewAsType(source, R.id.type_rb, "field 'type_rb'", RadioButton.class);
        target.last_search_layout = Utils.findRequiredViewAsType(source, R.id.last_search_layout, "field 'last_search_layout'", LinearLayout.class);
        target.hot_keywords_layout = Utils.findRequiredViewAsType(source, R.id.hot_keywords_layout, "field 'hot_keywords_layout'", LinearLayout.class);
        // The clear-history view is bound only for its click and is not stored on the activity;
        // the debouncing listener ignores rapid repeat taps.
        view = Utils.findRequiredView(source, R.id.clear_history_tv, "method 'clearHistory'");
        view2131296360 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearHistory();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IndustySearchActivity target = this.target;
        // A second unbind fails here, before touching fields already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.trends_layout = null;
        target.toolbar_bt_layout = null;
        target.keyword_et = null;
        target.search_history_flex = null;
        target.search_hot_flex = null;
        target.fl_content = null;
        target.city_tv = null;
        target.type_rb = null;
        target.last_search_layout = null;
        target.hot_keywords_layout = null;

        // Removing the listener drops the view's reference to the activity held by the anonymous
        // listener.
        view2131296360.setOnClickListener(null);
        view2131296360 = null;
    }
}
