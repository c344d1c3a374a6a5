/*
 * AppCompatEditText with a one-call shake animation; the three constructors only pass through so
 * the view can be inflated from XML.
 */
package com.lanvarex.wg_park.weight.EditTexts;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * EditText that can shake sideways to flag an empty or invalid input.
 */
public class ShakeEditText extends AppCompatEditText {

    public ShakeEditText(Context context) {
        super(context);
    }

    public ShakeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShakeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 晃动动画：水平来回摆动 5 次，共 1 秒
     */
    public void setShakeAnimation() {
        // The distance is 10dp converted to pixels with the screen density. CycleInterpolator(5)
        // turns the translation into a sine wave, so the field swings up to that far to each side
        // of its place and ends back at rest.
        TranslateAnimation shake = new TranslateAnimation(0, 10 * getResources().getDisplayMetrics().density, 0, 0);
        shake.setInterpolator(new CycleInterpolator(5));
        shake.setDuration(1000);
        startAnimation(shake);
    }
}
