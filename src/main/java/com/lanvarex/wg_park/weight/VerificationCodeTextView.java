/*
 * A button-like View that draws a bordered box with a centered label, and counts down after a code
 * is sent. Styling and the countdown length come from XML attributes read in the constructor.
 * Measuring sizes the view to the current label, and drawing paints the background, border and
 * text using the pressed state tracked during touch dispatch. A down touch asks the listener,
 * through `judgeSend`, whether sending is allowed. A later `sendCode` call then starts a timer
 * that disables clicks and rewrites the label every second until it finishes.
 */
package com.lanvarex.wg_park.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lanvarex.wg_park.R;

public class VerificationCodeTextView extends View {

    private static final String TAG = "VerificationCodeTextView";

    /**
     * The label is replaced by the `codeTextContent` attribute when set, by the seconds-left text
     * on each tick, and by the retry text when the countdown ends.
     */
    private String textContent = "获取校验码";
    private int textColor;  //文字颜色
    private int textPressColor;// 按下是文字颜色
    private int textSize; //文字大小

    /**
     * Countdown length in seconds, overwritten from the `codeTime` attribute; the default of 120
     * gives a 120000 ms timer.
     */
    private int time = 120;// 倒计时时间（秒）

    private int bgStrokeColor;//边框色
    private int bgSolidColor; // 背景颜色
    private int bgPressedColor;  //按下背景颜色
    private int bgStrokeWidth;  //边框宽度

    /**
     * Both are created in `onMeasure` and used in `onDraw`, so drawing relies on a measure pass
     * having run first.
     */
    private Paint mPaint;
    private Rect mBound;
    //测量宽度和高度

    private int defaultWidth;

    /**
     * Kept across measure passes; in UNSPECIFIED mode each pass only lets these grow.
     */
    private int defaultHeight;
    /**
     * Set in `dispatchTouchEvent` and read in `onDraw` to choose the background and text colors.
     */
    private boolean isPressed = false;

    private OnclickSendCodeListener onSendCodeListener;
    /**
     * At most one countdown runs at a time: a running one is cancelled before a new one starts and
     * when the view is detached.
     */
    private MyCountDownTimer timer;

    /**
     * Result of the last `judgeSend` call; true at start, so `sendCode` works even before any
     * touch.
     */
    private boolean isCanSend = true;

    public VerificationCodeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 获取自定义属性的集合 TypeArray
        obtainStyledAttributes(context, attrs, defStyleAttr);
    }

    public VerificationCodeTextView(Context context) {
        this(context, null, 0);
    }

    public VerificationCodeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The label's bounds are measured anew each pass, so a longer label plus `requestLayout`
        // widens the view.
        mBound = new Rect();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);// 去齿
        mPaint.setColor(textColor);
        mPaint.setTextSize(textSize);
        mPaint.getTextBounds(textContent, 0, textContent.length(), mBound); //这个方法测量出文字的长宽，放到bound中


        //设置宽度
        measureWidth(widthMeasureSpec);
        //设置高度
        measureHeight(heightMeasureSpec);
        // Replaces the size set by `super.onMeasure` with the text-based size worked out above.
        setMeasuredDimension(defaultWidth, defaultHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // One paint is shared: it carries the border color here, then switches to the text color
        // below.
        mPaint.setColor(bgStrokeColor);
        mPaint.setStrokeWidth(bgStrokeWidth);

        //画背景
        if (isPressed) {
            canvas.drawColor(bgPressedColor);
        } else {
            canvas.drawColor(bgSolidColor);
        }

        // Each border line is centered on the view's edge, so about half its width falls outside
        // the view; a 4px stroke shows about 2px.
        canvas.drawLine(0, 0, getWidth(), 0, mPaint);  //上
        canvas.drawLine(0, 0, 0, getHeight(), mPaint);  //左
        canvas.drawLine(getWidth(), 0, getWidth(), getHeight(), mPaint);  //右
        canvas.drawLine(0, getHeight(), getWidth(), getHeight(), mPaint);  //底

        //画文本

        if (isPressed) {
            mPaint.setColor(textPressColor);
        } else {
            mPaint.setColor(textColor);
        }

        // x is the view's center minus half the text width, and y is the baseline at center plus
        // half the text height. For a 200x80 view and 120x30 text bounds, x = 100 - 60 = 40 and y
        // = 40 + 15 = 55.
        canvas.drawText(textContent, getWidth() / 2 - mBound.width() / 2, getHeight() / 2 +
                mBound.height() / 2, mPaint);

    }

    /**
     * 处理按下时文字点击
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The pressed flag is set before the event goes on to `onTouchEvent`, so the redraw
        // requested below uses the new state.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            isPressed = true;
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            isPressed = false;
        }
        invalidate(); //重绘
        boolean handled = super.dispatchTouchEvent(event);
        // A down that onTouchEvent turns away gets no up, so it is not left drawn as pressed.
        if (!handled) isPressed = false;
        return handled;
    }

    /**
     * UNSPECIFIED never shrinks the width. AT_MOST ignores the limit and uses text width plus
     * padding, so 120px text with 10px padding on each side gives 140 even under a 100px limit.
     * EXACTLY takes the given size.
     */
    private void measureWidth(int widthMeasureSpec) {
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                // Keeps the largest width seen so far, at least the text width plus padding.
                defaultWidth = Math.max(defaultWidth, Math.abs(mBound.right - mBound.left) + getPaddingLeft() + getPaddingRight());
                break;
            case MeasureSpec.AT_MOST:
                defaultWidth = Math.abs(mBound.right - mBound.left) + getPaddingLeft() + getPaddingRight();
                break;
            case MeasureSpec.EXACTLY:
                defaultWidth = specSize;
                break;
        }
    }


    /**
     * Same rules as `measureWidth`, applied to text height and the vertical padding.
     */
    private void measureHeight(int heightMeasureSpec) {
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                defaultHeight = Math.max(defaultHeight, Math.abs(mBound.bottom - mBound.top) + getPaddingTop() + getPaddingBottom());
                break;
            case MeasureSpec.AT_MOST:
                defaultHeight = Math.abs(mBound.bottom - mBound.top) + getPaddingTop() + getPaddingBottom();
                break;
            case MeasureSpec.EXACTLY:
                defaultHeight = specSize;
                break;
        }
    }

    /**
     * 获取自定义属性集合并初始化参数
     */
    private void obtainStyledAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Attributes come from the layout XML, falling back to the theme and then to the resource
        // defaults given below.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.VerificationCodeTextView, defStyleAttr, 0);
        String text = typedArray.getString(R.styleable.VerificationCodeTextView_codeTextContent);
        // 未配置文字时保留默认文字
        if (text != null) {
            textContent = text;
        }
        textColor = typedArray.getColor(R.styleable.VerificationCodeTextView_codeTextColor, getResources().getColor(R.color.font_hint_color));
        textPressColor = typedArray.getColor(R.styleable.VerificationCodeTextView_codePressTextColor, getResources().getColor(R.color.font_hint_color));
        // The dimension is truncated to whole pixels, so 13.5px becomes 13.
        textSize = (int) typedArray.getDimension(R.styleable.VerificationCodeTextView_codeTextSize, getResources().getDimension(R.dimen.sp_12));
        // Read in seconds; `sendCode` converts it to milliseconds.
        time = typedArray.getInteger(R.styleable.VerificationCodeTextView_codeTime, 120);

        bgStrokeWidth = (int) typedArray.getDimension(R.styleable.VerificationCodeTextView_codeBgStrokeWidth, getResources().getDimension(R.dimen.dp_2));
        bgStrokeColor = typedArray.getColor(R.styleable.VerificationCodeTextView_codeBgStrokeColor, getResources().getColor(R.color.line_color));
        bgSolidColor = typedArray.getColor(R.styleable.VerificationCodeTextView_codeBgSolidColor, getResources().getColor(R.color.white));
        bgPressedColor = typedArray.getColor(R.styleable.VerificationCodeTextView_codeBgPressedColor, getResources().getColor(R.color.white));

        // Being clickable is the view's ready-to-send state; the countdown turns it off and back
        // on.
        this.setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // During a countdown the view is not clickable, so a down only reports the current label
        // and returns false. With no down accepted, no up follows, and `dispatchTouchEvent` clears
        // the pressed look. When idle, a down is accepted only if a listener is set, and its
        // `judgeSend` result is stored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!isClickable()) {
                    if (onSendCodeListener != null)
                        onSendCodeListener.OnclickSendCodeListener(textContent);
                    return false;
                }
                if (onSendCodeListener != null) {
                    isCanSend = onSendCodeListener.judgeSend();
                } else {
                    return false;
                }
                return true;
            case MotionEvent.ACTION_UP:
                // The up only re-measures and redraws, which clears the pressed look; starting the
                // countdown is left to a separate `sendCode` call.
                requestLayout(); //重置测量宽高的flag,进行重新测量
                invalidate();
                return true;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }


    /**
     * Starts the countdown only if the last `judgeSend` allowed it; it ticks once per second for
     * `time` seconds.
     */
    public void sendCode() {
        if (isCanSend) {
            // A countdown still running is stopped, so only one timer drives the label.
            if (timer != null) timer.cancel();
            timer = new MyCountDownTimer(time * 1000, 1000);
            timer.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The screen is closing: the countdown stops with it.
        if (timer != null) timer.cancel();
    }

    /**
     * Not static, so each tick can change the outer view's label, clickability and layout.
     */
    public class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //将可点击设置为：false
            setClickable(false);
            // Whole seconds are truncated, so 119600 ms left shows as 119.
            textContent = (millisUntilFinished / 1000) + "秒后重发";
            requestLayout(); //重置测量宽高的flag,进行重新测量
            invalidate();
        }

        @Override
        public void onFinish() {
            //将可点击设置为：true
            setClickable(true);
            // The retry label differs in length from the countdown label, so the view is
            // re-measured along with the redraw.
            textContent = "重新发送";
            requestLayout();
            invalidate();
        }
    }


    /**
     * 点击事件
     */
    public interface OnclickSendCodeListener {
        /**
         * Called with the current label, e.g. the seconds-left text, when a touch lands during the
         * countdown.
         */
        void OnclickSendCodeListener(String content);

        /**
         * Called on each idle down touch; its answer decides whether the next `sendCode` starts
         * the countdown.
         */
        boolean judgeSend();

    }

    /**
     * Without a listener, idle touches are refused and `isCanSend` keeps its previous value.
     */
    public void setOnSendCodeListener(OnclickSendCodeListener onSendCodeListener) {
        this.onSendCodeListener = onSendCodeListener;
    }
}
