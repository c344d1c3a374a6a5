// Stand-in for the Baidu map SDK (com.baidu.mapapi), written for this app from its callers; not the vendor's code.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Stand-in for the Baidu map SDK's MapView: a plain View (no map tiles) that draws its BaiduMap's
 * markers and turns touches into map actions as the real map does: a tap on a marker's icon → marker
 * click, a tap elsewhere → map click at that point, a one-finger drag moves the map and a
 * two-finger pinch zooms it (both → status change start/change/finish).
 */
public class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final int touchSlop;
    private float downX, downY, lastX, lastY, startSpan, startZoom;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setBackgroundColor(Color.rgb(0xF5, 0xF3, 0xF0));
    }

    public BaiduMap getMap() {
        return map;
    }

    // There is no render thread or tile loading to pause or resume: the map is drawn in onDraw only.
    public void onResume() {
    }

    public void onPause() {
    }

    /** 销毁：清除标注和监听，不再回调 */
    public void onDestroy() {
        map.destroy();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        map.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    startSpan = span(event);
                    startZoom = map.zoom();
                    if (!dragging) map.gestureStart();
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2 && startSpan > 0) {
                    map.gestureZoom(startZoom + (float) (Math.log(span(event) / startSpan) / Math.log(2)));
                } else {
                    if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                        dragging = true;
                        map.gestureStart();
                    }
                    if (dragging) map.gesturePan(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // 剩下的手指接着拖动
                int rest = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(rest);
                lastY = event.getY(rest);
                startSpan = 0;
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) map.gestureEnd();
                else map.tap(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) map.gestureEnd();
                break;
        }
        return true;
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
