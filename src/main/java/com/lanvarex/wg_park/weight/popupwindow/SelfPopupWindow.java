package com.lanvarex.wg_park.weight.popupwindow;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Base of the filter popups shown under a filter bar. From Android 7.0 a MATCH_PARENT high popup
 * shown with showAsDropDown covers the anchor; the height is then cut to the space below the anchor.
 */
public class SelfPopupWindow extends PopupWindow {
    //构造时高度为 MATCH_PARENT
    private final boolean fullHeight;

    public SelfPopupWindow(int width, int height) {
        super(width, height);
        fullHeight = height == ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (fullHeight && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom - yoff);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }
}
