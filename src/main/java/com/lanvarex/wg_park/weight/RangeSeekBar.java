/*
 * A custom View that keeps two float values in [min, max], maps them linearly onto a horizontal
 * track inset by the thumb radius, and draws the track, the selected span and two circular thumbs.
 * A touch picks one thumb on down and moves it on every move, up and cancel. The moved thumb snaps
 * to cells steps and stays at least reserve away from the other. Drags reach the listener with
 * isFromUser true, setValue with false, and setRules resets both thumbs without notifying.
 */
package com.lanvarex.wg_park.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Two-thumb range slider drawn with plain shapes. setRules gives the range, the smallest gap
 * between the thumbs (reserve) and the number of steps (cells) the dragged thumbs snap to.
 */
public class RangeSeekBar extends View {
    private static final int TRACK_COLOR = Color.parseColor("#DDDDDD");//轨道
    private static final int RANGE_COLOR = Color.parseColor("#206CDE");//选中区间
    private static final int THUMB_COLOR = Color.WHITE;//滑块
    private static final int THUMB_STROKE_COLOR = Color.parseColor("#999999");//滑块边框

    /**
     * Defaults give a 0..100 range with no gap and free values; setRules replaces all four.
     */
    private float min = 0, max = 100, reserve = 0;
    private int cells = 0;
    /**
     * Drags keep leftValue at most rightValue minus reserve, unless that would be below min.
     */
    private float leftValue = 0, rightValue = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float thumbRadius, trackHeight, strokeWidth;
    /**
     * The thumb the current gesture moves; it is chosen on ACTION_DOWN and kept until the finger
     * lifts.
     */
    private boolean touchLeft;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes in dp converted to pixels: thumb radius 11dp, track 3dp, thumb outline 1dp. The
        // drag helper in JobTestCase repeats the 11dp radius to compute touch positions.
        thumbRadius = 11 * density;
        trackHeight = 3 * density;
        strokeWidth = density;
    }

    /**
     * 设置范围、两滑块最小间距和刻度数（cells > 0 时拖动按刻度取值）；两滑块回到两端
     */
    public void setRules(float min, float max, float reserve, int cells) {
        this.min = min;
        this.max = max;
        this.reserve = reserve;
        this.cells = cells;
        // Both thumbs go to the ends; unlike setValue, no listener call is made here.
        leftValue = min;
        rightValue = max;
        invalidate();
    }

    /**
     * 设置两滑块的值，监听以 isFromUser=false 回调
     */
    public void setValue(float leftValue, float rightValue) {
        // Arguments may come in either order and are sorted before clamping, so setValue(80, 20)
        // stores 20 and 80; reserve and cells are not applied here.
        this.leftValue = clamp(Math.min(leftValue, rightValue));
        this.rightValue = clamp(Math.max(leftValue, rightValue));
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, this.leftValue, this.rightValue, false);
        }
    }

    /**
     * [0] 左滑块的值，[1] 右滑块的值
     */
    public float[] getCurrentRange() {
        // A new array on each call, so callers may keep or change it.
        return new float[]{leftValue, rightValue};
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    private float clamp(float value) {
        // Math.min is applied first, then Math.max, so if min exceeds max the result is always
        // min.
        return Math.max(min, Math.min(max, value));
    }

    private float lineLeft() {
        // The track starts one thumb radius inside the padding so that a thumb at min is drawn
        // fully inside the view.
        return getPaddingLeft() + thumbRadius;
    }

    private float lineWidth() {
        // For example, width 300, no padding and radius 30 give lineLeft 30 and lineWidth 240, so
        // the track spans x 30 to 270.
        return getWidth() - getPaddingRight() - thumbRadius - lineLeft();
    }

    private float valueToX(float value) {
        // With the numbers above, value 25 on 0..100 gives x = 30 + 0.25 * 240 = 90; an empty or
        // inverted range puts every value at the left end.
        return max > min ? lineLeft() + (value - min) / (max - min) * lineWidth() : lineLeft();
    }

    private float xToValue(float x) {
        float width = lineWidth();
        // This is the inverse of valueToX; before layout the width is zero or less, and every
        // touch then reads as min.
        float value = width > 0 ? min + (x - lineLeft()) / width * (max - min) : min;
        if (cells > 0) {
            // Snaps to the nearest of cells + 1 ticks; for example, 0..100 with cells 4 gives step
            // 25, so a raw 60 becomes min + round(2.4) * 25 = 50.
            float step = (max - min) / cells;
            value = min + Math.round((value - min) / step) * step;
        }
        // Clamped last, because a touch outside the track can map beyond min or max.
        return clamp(value);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for ten thumb radii of width plus padding; resolveSize honours an EXACTLY spec and
        // caps the size under AT_MOST.
        int width = resolveSize((int) (thumbRadius * 10) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        // The height fits a thumb plus an outline width on each side, rounded up, plus padding.
        int height = resolveSize((int) Math.ceil(thumbRadius * 2 + strokeWidth * 2) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Vertical centre of the content area, shared by the track and both thumbs.
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float left = valueToX(leftValue), right = valueToX(rightValue);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(TRACK_COLOR);
        rect.set(lineLeft(), cy - trackHeight / 2, lineLeft() + lineWidth(), cy + trackHeight / 2);
        // The full track has round ends; the selected span drawn over it next is a plain rectangle
        // between the two thumb centres.
        canvas.drawRoundRect(rect, trackHeight / 2, trackHeight / 2, paint);
        paint.setColor(RANGE_COLOR);
        rect.set(left, cy - trackHeight / 2, right, cy + trackHeight / 2);
        canvas.drawRect(rect, paint);
        // Thumbs are drawn last so they cover the track; when the values are equal, the right
        // thumb is drawn over the left.
        drawThumb(canvas, left, cy);
        drawThumb(canvas, right, cy);
    }

    private void drawThumb(Canvas canvas, float cx, float cy) {
        // The Paint is shared, so style, colour and stroke width are set on each use; after this
        // method it is left in STROKE, which is why onDraw sets FILL first.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(THUMB_COLOR);
        canvas.drawCircle(cx, cy, thumbRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(THUMB_STROKE_COLOR);
        canvas.drawCircle(cx, cy, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar returns false, so it does not consume the gesture.
        if (!isEnabled()) return false;
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb moves; when both sit together, the left one is taken if it is
                // touched on its left or the right thumb is already at the end.
                float dl = Math.abs(x - valueToX(leftValue)), dr = Math.abs(x - valueToX(rightValue));
                // For example, with both thumbs at 50 on 0..100, a touch left of them takes the
                // left thumb and one right of them takes the right thumb. A touch exactly on them
                // takes the right thumb unless rightValue is already at max.
                touchLeft = dl != dr ? dl < dr : x < valueToX(leftValue) || (x == valueToX(leftValue) && rightValue >= max);
                // Keeps a scrolling parent from taking over the drag once a thumb is grabbed; this
                // is released again on up or cancel.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this, touchLeft);
                // The chosen thumb jumps to the touch point at once, so a tap on the track moves
                // it there.
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The final position is applied before the stop callback, so onStopTrackingTouch
                // sees the values the gesture ended with.
                moveThumb(x);
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) listener.onStopTrackingTouch(this, touchLeft);
                return true;
        }
        return super.onTouchEvent(event);
    }

    //拖动的滑块跟随手指，不越过另一滑块减去 reserve 的位置
    private void moveThumb(float x) {
        float value = xToValue(x);
        float oldLeft = leftValue, oldRight = rightValue;
        if (touchLeft) {
            // For example, with right 60 and reserve 10, the left thumb stops at 50 however far
            // right it is dragged, and it never goes below min.
            leftValue = Math.max(min, Math.min(value, rightValue - reserve));
        } else {
            rightValue = Math.min(max, Math.max(value, leftValue + reserve));
        }
        // The listener fires only on an actual change, so moves within one snap step stay silent.
        if (leftValue != oldLeft || rightValue != oldRight) {
            invalidate();
            if (listener != null) listener.onRangeChanged(this, leftValue, rightValue, true);
        }
    }

    public interface OnRangeChangedListener {
        void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser);

        void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

        void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
    }
}
