package com.lanvarex.wg_park.land;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvarex.wg_park.JobTestCase;
import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.mvp.activity.IndustyListActivity;
import com.lanvarex.wg_park.mvp.activity.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the land tests (jobs E1-E4) on a phone-sized screen. */
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
abstract class LandTestCase extends JobTestCase {

    /** Launcher → home tab → 工业用地: the land list. */
    static IndustyListActivity openList() {
        MainActivity main = startApp();
        waitUntil("home", () -> texts(main.getWindow().getDecorView()).contains("推荐园区"));
        main.findViewById(R.id.industrial_land_layout).performClick();
        return next(main, IndustyListActivity.class);
    }

    /** A finger tap through the activity (the filter tabs react in dispatchTouchEvent), 350 ms after the last (their 300 ms guard). */
    static void touch(Activity activity, View v) {
        pause(350);
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        gesture(activity, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0, 0);
    }

    /** Down at (x, y), moves by (dx, dy) in steps, up; a zero move is a tap. */
    static void gesture(Activity activity, float x, float y, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        int steps = dx == 0 && dy == 0 ? 0 : 10;
        for (int i = 1; i <= steps; i++) {
            activity.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        idleFor(300);
    }

    /** The popup shown last. */
    static PopupWindow popupWindow() {
        idleFor(300);
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", p);
        return p;
    }

    static View popup() {
        return popupWindow().getContentView();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The plot names of the list's rows, all of them (bound one by one). */
    static List<String> plots(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(h, i);
            out.add(((TextView) h.itemView.findViewById(R.id.tv_title)).getText().toString());
        }
        return out;
    }
}
