/*
 * Base class for every page. onCreate adds the page to WgParkApplication.activityList and
 * registers it with EventBus, and onDestroy undoes both. Because registration happens inside
 * super.onCreate, sticky events reach a subclass's onEventSticky override before the rest of the
 * subclass's onCreate runs. It also gives a toolbar room under a translucent status bar, animates
 * a view's layout width and hides the keyboard on a touch.
 */
package com.lanvarex.wg_park.mvp.base;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lanvarex.wg_park.app.WgParkApplication;
import com.lanvarex.wg_park.utils.EventUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 所有页面的基类：注册 EventBus（粘性事件在子类初始化之前送达）、记录已打开的页面、点击输入框外收起键盘
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Built from the runtime class, so each subclass gets its own simple name, which pages compare
     * with event fields to claim events.
     */
    protected final String TAG = getClass().getSimpleName();
    protected Context context;
    /**
     * 点击输入框以外的地方是否收起软键盘
     */
    protected boolean isHideInput = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        WgParkApplication.activityList.add(this);
        // The isRegistered check avoids the exception EventBus throws when the same object
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        WgParkApplication.activityList.remove(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
    }

    /**
     * Since every event is an Object, registration delivers every sticky event currently held, and
     * each subclass filters what it takes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventSticky(Object event) {
    }

    /**
     * 沉浸式状态栏：状态栏透明，标题栏留出状态栏的高度
     */
    public void initStatus(Toolbar toolbar) {
        // FLAG_TRANSLUCENT_STATUS needs KitKat, so older devices and a null toolbar get no change.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || toolbar == null) return;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // If the system status bar height resource is not found, id is 0 and the extra height
        // stays 0.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusHeight = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop() + statusHeight,
                toolbar.getPaddingRight(), toolbar.getPaddingBottom());
        // Only a fixed height grows, for example 56 + 24 = 80 pixels; wrap_content and
        // match_parent are negative constants, so they are left and the padding alone makes room.
        if (toolbar.getLayoutParams() != null && toolbar.getLayoutParams().height > 0) {
            toolbar.getLayoutParams().height += statusHeight;
        }
    }

    /**
     * 属性动画，property 为 "width" 时改变 view 的布局宽度
     */
    public void doAnim(View view, String property, int value) {
        // ObjectAnimator finds getWidth and setWidth on LayoutWrapper by reflection from the
        // property name, so other names need matching methods there; it animates from the current
        // value to value over 200 ms.
        ObjectAnimator.ofInt(new LayoutWrapper(view), property, value).setDuration(200).start();
    }

    private static class LayoutWrapper {
        private final View view;

        LayoutWrapper(View view) {
            this.view = view;
        }

        public int getWidth() {
            return view.getLayoutParams().width;
        }

        public void setWidth(int width) {
            view.getLayoutParams().width = width;
            // requestLayout makes the new width take effect on the next layout pass.
            view.requestLayout();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first touch of a gesture is checked, and the event is then dispatched as usual.
        if (isHideInput && ev.getAction() == MotionEvent.ACTION_DOWN) {
            View focus = getCurrentFocus();
            if (focus instanceof EditText && !EventUtils.isInEditText(focus, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
