/*
 * Hook asking the view to animate a given View over a given time.
 */
package com.lanvarex.wg_park.mvp.view;

import android.view.View;

public interface StartupView {
    void animationStart(View vi, int time);
}
