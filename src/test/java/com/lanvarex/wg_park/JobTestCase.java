package com.lanvarex.wg_park;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvarex.wg_park.mvp.activity.MainActivity;
import com.lanvarex.wg_park.weight.RangeSeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import wgpark.backend.Backend;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: one replacement backend for the whole run (the app's base URLs point at
 * it before the app's classes load), reset to its seed before each test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestWgParkApplication.class)
public abstract class JobTestCase {
    protected static final Backend backend = startBackend();

    private static Backend startBackend() {
        try {
            Backend b = Backend.start(0);
            System.setProperty("wgpark.baseUrl", b.baseUrl());
            System.setProperty("wgpark.landBaseUrl", b.baseUrl());
            System.setProperty("wgpark.siteUrl", b.baseUrl());
            return b;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void resetBackend() {
        backend.reset();
    }

    /** A test that stopped the backend (and failed before it restarted it) leaves it running for the next; restart fails while it runs (port taken). */
    @After
    public void backendBack() {
        try {
            backend.restart();
        } catch (IOException running) {
            // already running
        }
    }

    /** Runs the main looper (and its delayed tasks) until the condition holds; network answers arrive from io threads. */
    protected static void waitUntil(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) return;
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what);
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets answers that change nothing visible arrive (for checks that something stays as it is). */
    protected static void settle() {
        for (int i = 0; i < 5; i++) {
            idleFor(100);
            pause(100);
        }
        idleFor(100);
    }

    /** Wall-clock time passing, as between a user's taps. */
    protected static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the shown item that carries this text: the nearest clickable view around it. */
    protected static void tapText(View root, String text) {
        View v = find(root, text);
        assertNotNull("no \"" + text + "\" in " + texts(root), v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        idleFor(300);
    }

    /** The first shown text view with this text. */
    protected static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** A finger pulling the view down from its upper third (pull to refresh). */
    protected static void pull(View v) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 3f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int k = 1; k <= 10; k++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 16, MotionEvent.ACTION_MOVE, x, y + k * 20, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + 200, 0));
        idleFor(500);
    }

    /** Starts the app from the launcher (splash, then MainActivity on its home tab), as a user does. */
    protected static MainActivity startApp() {
        Activity startup = Robolectric.buildActivity(com.lanvarex.wg_park.mvp.activity.StartupActivity.class).setup().get();
        idleFor(2100);
        return next(startup, MainActivity.class);
    }

    /** The app started, its home tab showing the featured parks' heading. */
    protected static MainActivity home() {
        MainActivity main = startApp();
        waitUntil("home", () -> texts(main.getWindow().getDecorView()).contains("推荐园区"));
        return main;
    }

    /** Waits for the update dialog of the start and answers it with 以后再说. */
    protected static void closeUpdateDialog() {
        waitUntil("update dialog", () -> updateDialog() != null);
        updateDialog().findViewById(R.id.no).performClick();
    }

    private static Dialog updateDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.no) != null) return d;
        }
        return null;
    }

    /** The back key pressed and released. */
    protected static void back(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Starts the activity that {@code from} asked for, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from, intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", expected " + expected.getName());
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Text of the latest toast; the app's toasts (SelfToast) show it in their own view's text_tv. */
    protected static String lastToast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        View text = t == null || t.getView() == null ? null : t.getView().findViewById(R.id.text_tv);
        return text instanceof TextView ? ((TextView) text).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The texts shown in a view tree, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Taps a shown view and runs what the tap posted (ButterKnife takes the next tap only after that). */
    protected static void tap(View v) {
        assertTrue("not shown: " + v, v.isShown());
        v.performClick();
        idleFor(0);
    }

    /** Runs the action and waits for the toast it shows. */
    protected static void expectToast(String text, Runnable action) {
        int before = ShadowToast.shownToastCount();
        action.run();
        waitUntil("toast " + text, () -> ShadowToast.shownToastCount() > before && text.equals(lastToast()));
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void type(Activity a, int id, String text) {
        type(a.getWindow().getDecorView(), id, text);
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Types the keyword into a search screen's box and presses the keyboard's search key. */
    protected static void submit(Activity search, String keyword) {
        EditText et = search.findViewById(R.id.keyword_et);
        et.setText(keyword);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * A finger tap on a view, through the activity (the filter tabs react in dispatchTouchEvent), at a
     * user's pace: the tabs ignore taps within 300 ms (wall clock) of a popup closing.
     */
    protected static void touch(Activity activity, View v) {
        pause(350);
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        gesture(activity, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0, 0);
    }

    /** Down at (x, y), moves by (dx, dy) in steps, up; a zero move is a tap. */
    protected static void gesture(Activity activity, float x, float y, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        int steps = dx == 0 && dy == 0 ? 0 : 10;
        for (int i = 1; i <= steps; i++) {
            activity.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        idleFor(300);
    }

    /** A finger pulling a list down by 600 px from near its top, through the activity. */
    protected static void pullDown(Activity a, View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        gesture(a, at[0] + v.getWidth() / 2f, at[1] + 50, 0, 600);
    }

    /** The popup shown last. */
    protected static PopupWindow popupWindow() {
        idleFor(300);
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", p);
        return p;
    }

    /** The content of the popup shown last, laid out. */
    protected static View popup() {
        return popupWindow().getContentView();
    }

    /** Moves the range bar's thumb nearest {@code from} to {@code to} and lifts the finger there (values on the bar's 0..max scale). */
    protected static void drag(RangeSeekBar bar, float from, float to, float max) {
        float r = 11 * bar.getResources().getDisplayMetrics().density, x0 = bar.getPaddingLeft() + r;
        float w = bar.getWidth() - bar.getPaddingRight() - r - x0;
        long t = SystemClock.uptimeMillis();
        float[] xs = {x0 + from / max * w, x0 + to / max * w, x0 + to / max * w};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) bar.dispatchTouchEvent(MotionEvent.obtain(t, t + i, actions[i], xs[i], bar.getHeight() / 2f, 0));
    }

    /** Taps the date field (it opens the date dialog), picks the day and confirms it. */
    protected static void pickDate(View root, int field, int year, int month, int day) {
        tap(root.findViewById(field));
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(d, DatePicker.class).updateDate(year, month - 1, day);
        tapText(d, "确定");
    }

    /** The first view of the class in a view tree. */
    protected static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The text of this id in each of the list's rows, all of them (bound one by one with the row's view type). */
    protected static List<String> bound(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(h, i);
            out.add(((TextView) h.itemView.findViewById(id)).getText().toString());
        }
        return out;
    }

    /** The titles of the list's rows (parks, workshops, offices, news), all of them. */
    protected static List<String> titles(RecyclerView list) {
        return bound(list, R.id.title_tv);
    }
}
