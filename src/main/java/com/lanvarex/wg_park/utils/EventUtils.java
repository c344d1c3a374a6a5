/*
 * Tests whether a touch point lies within a view's on-screen rectangle, edges included.
 */
package com.lanvarex.wg_park.utils;

import android.view.MotionEvent;
import android.view.View;

public class EventUtils {
    /**
     * 判断触摸的地方是否在这EditText上
     */
    public static boolean isInEditText(View v, MotionEvent ev) {
        int[] location = new int[2];
        // The view's top-left corner comes in screen pixels, and the right and bottom edges are
        // that corner plus width and height.
        v.getLocationOnScreen(location);
        int left = location[0], top = location[1];
        return !(ev.getX() < left || ev.getX() > left + v.getWidth() || ev.getY() < top || ev.getY() > top + v.getHeight());
    }
}
