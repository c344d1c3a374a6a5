/*
 * Draws its text centred inside an outlined rounded rectangle. getSize caches the width in mSize
 * and draw uses it for the box's right edge, so draw needs getSize to have run first. The Paint's
 * colour is restored afterwards.
 */
package com.lanvarex.wg_park.utils.Span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.text.style.ReplacementSpan;

import com.lanvarex.wg_park.app.WgParkApplication;
import com.lanvarex.wg_park.utils.DensityUtil;

public class RoundBackgroundColorSpan extends ReplacementSpan {
    // 圆角背景颜色
    private int bgColor;
    // 字体颜色
    private int textColor;
    // 圆角半径
    private int mRadius;
    // 文字宽度加两侧圆角
    private int mSize;
    public RoundBackgroundColorSpan(int bgColor, int textColor, int mRadius) {
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.mRadius = mRadius;
    }
    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Text width plus a radius on each side; text 30px wide with radius 4 gives 38, and 43 is
        // reserved.
        mSize = (int) (paint.measureText(text, start, end) + mRadius * 2);
        return mSize + 5;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        int color = paint.getColor();
        float strokeWidth =paint.getStrokeWidth();

        // 颜色
        paint.setColor(bgColor);

        paint.setStyle(Paint.Style.STROKE);//设置空心样式
        paint.setStrokeWidth(2);//设置线宽
        paint.setAntiAlias(true);//设置抗锯齿

        // The 2.5 insets keep the 2px stroke within the reserved width; with mSize 38 the box runs
        // from x+2.5 to x+38.
        RectF rect = new RectF(x+2.5f, y + paint.ascent()+2.5f, x + mSize, y + paint.descent());
        // 画圆角矩形
        canvas.drawRoundRect(rect, mRadius, mRadius, paint);

        //画文字
        paint.setColor(textColor);
        paint.setTextSize(DensityUtil.dip2px(WgParkApplication.context,10));
        paint.setStyle(Paint.Style.FILL);//设置实心样式
        paint.setStrokeWidth(strokeWidth);//恢复线宽
        // Remeasured at the new 10dp size so the centring uses the width actually drawn, not the
        // one getSize saw.
        float textWidth = paint.measureText(text, start, end);
        canvas.drawText(
                text, start, end,
                x + 2.5f + (Math.abs(rect.right - rect.left) - textWidth)/2,
                y,
                paint
        );
        // 恢复画笔的颜色，否则会对后面画图有影响
        paint.setColor(color);
    }
}
