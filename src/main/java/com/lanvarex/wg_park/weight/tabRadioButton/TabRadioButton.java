package com.lanvarex.wg_park.weight.tabRadioButton;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

/**
 * Filter tab whose text and compound drawable (the arrow) stay centred together in the tab:
 * the horizontal padding is set so the content is exactly text + drawable wide.
 */
public class TabRadioButton extends AppCompatRadioButton {

    public TabRadioButton(Context context) {
        super(context);
    }

    public TabRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        invalidate(getText().toString());
    }

    /**
     * 按当前文字重新测量，使文字+图标居中后重绘
     */
    public void invalidate(String text) {
        // Width taken by the drawables (and their padding) on both sides, without the view padding.
        int drawables = getCompoundPaddingLeft() - getPaddingLeft() + getCompoundPaddingRight() - getPaddingRight();
        int body = (int) Math.ceil(getPaint().measureText(text)) + drawables;
        int side = Math.max(0, (getWidth() - body) / 2);
        if (side != getPaddingLeft() || side != getPaddingRight()) {
            setPadding(side, getPaddingTop(), side, getPaddingBottom());
        }
        invalidate();
    }
}
