/*
 * A NestedScrollView that, after its normal scroll handling, passes each new scroll offset to one
 * optional callback.
 */
package com.lanvarex.wg_park.weight;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

public class ObservableScrollView extends NestedScrollView {
    private OnScrollChangedCallback mOnScrollChangedCallback = null;

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context) {
        super(context);
    }

    /**
     * Replaces any earlier callback; passing null stops notifications.
     */
    public void setScrollViewListener(OnScrollChangedCallback scrollChangedCallback) {
        this.mOnScrollChangedCallback = scrollChangedCallback;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (mOnScrollChangedCallback != null) {
            // Only the new offsets are passed on; the previous x and y are dropped.
            mOnScrollChangedCallback.onScroll(x, y);
        }
    }

    public interface OnScrollChangedCallback {
        void onScroll(int x, int y);
    }

}
