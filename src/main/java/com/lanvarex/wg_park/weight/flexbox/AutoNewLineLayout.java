/*
 * A ViewGroup that measures and places its visible children in rows, left to right. It starts a
 * new row when the next child plus the 8dp gap would pass the content width, and GONE children
 * take no space. onMeasure and onLayout each apply the same wrapping rule, so a change to it must
 * be made in both. The row count found by onMeasure is kept for returnRow().
 */
package com.lanvarex.wg_park.weight.flexbox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Flow layout for tag chips: children go left to right and wrap to a new row when the width is
 * used up. returnRow() gives the row count of the last measure.
 */
public class AutoNewLineLayout extends ViewGroup {
    private int hSpace;//横向间距
    private int vSpace;//行间距
    /**
     * Written at the end of every onMeasure; it is 0 when no child is visible and keeps its old
     * value until the next measure.
     */
    private int row;

    public AutoNewLineLayout(Context context) {
        this(context, null);
    }

    public AutoNewLineLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoNewLineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        hSpace = (int) (8 * density);
        vSpace = (int) (8 * density);
    }

    /**
     * 上次测量得到的行数
     */
    public int returnRow() {
        return row;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // The size carried by an UNSPECIFIED spec cannot be wrapped against, so a concrete
            // width is chosen instead.
            widthSize = fallbackWidth();
        }
        int lineWidth = widthSize - getPaddingLeft() - getPaddingRight();
        // Children may be as wide as the whole width given, padding included; a child wider than a
        // row still gets a row of its own rather than being squeezed.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST);
        int x = 0, lineHeight = 0, height = 0, widest = 0, rows = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, childWidthSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth();
            // A new row opens for the first visible child, and whenever the row already holds
            // something and the child would overflow. For example, with lineWidth 300, x 250, gap
            // 8 and cw 60, 318 > 300 wraps.
            if (rows == 0 || (x > 0 && x + hSpace + cw > lineWidth)) {
                // Height grows only when a row is closed, by that row's height plus the row gap;
                // the last row is added after the loop.
                height += rows == 0 ? 0 : lineHeight + vSpace;
                rows++;
                x = cw;
                lineHeight = child.getMeasuredHeight();
            } else {
                x += hSpace + cw;
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            }
            // The widest row becomes the wanted width under wrap_content.
            widest = Math.max(widest, x);
        }
        row = rows;
        // With no visible child, lineHeight is 0 and only padding remains.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int lineWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int cw = child.getMeasuredWidth(), ch = child.getMeasuredHeight();
            // Same wrap rule as onMeasure, but against the final width from l and r; the first
            // child of a row never moves down.
            if (x > 0 && x + hSpace + cw > lineWidth) {
                y += lineHeight + vSpace;
                x = 0;
                lineHeight = 0;
            }
            // The gap goes only between children in a row, never before the first.
            if (x > 0) x += hSpace;
            child.layout(getPaddingLeft() + x, y, getPaddingLeft() + x + cw, y + ch);
            x += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
    }

    //宽度未指定时（如 FlexboxLinearLayout 用 UNSPECIFIED 测量）取自身、父布局或屏幕宽度
    private int fallbackWidth() {
        // Own width if already laid out, else the parent's content width, else the full screen
        // width in pixels.
        if (getWidth() > 0) return getWidth();
        if (getParent() instanceof View) {
            View parent = (View) getParent();
            if (parent.getWidth() > 0) return parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        }
        return getResources().getDisplayMetrics().widthPixels;
    }
}
