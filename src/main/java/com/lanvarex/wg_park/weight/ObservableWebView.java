/*
 * Extends WebView to forward each onScrollChanged to a single listener, passing only the new left
 * and top offsets. The old offsets are dropped, so a listener that needs deltas must keep its own
 * previous values.
 */
package com.lanvarex.wg_park.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that reports every scroll change (absolute position) to one optional callback.
 */
public class ObservableWebView extends WebView {
    private OnScrollChangedCallback mOnScrollChangedCallback;

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces any earlier callback; null stops notifications.
     */
    public void setOnScrollChangedCallback(OnScrollChangedCallback onScrollChangedCallback) {
        this.mOnScrollChangedCallback = onScrollChangedCallback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The WebView's own scroll handling runs first, before the listener sees the new position.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedCallback != null) {
            // This runs for every scroll step, programmatic scrolls included, so the callback
            // should stay cheap.
            mOnScrollChangedCallback.onScroll(l, t);
        }
    }

    public interface OnScrollChangedCallback {
        //l、t 为当前的绝对滚动位置
        void onScroll(int l, int t);
    }
}
