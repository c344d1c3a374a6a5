package com.lanvarex.wg_park.account;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.lanvarex.wg_park.JobTestCase;
import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.app.WgParkApplication;
import com.lanvarex.wg_park.mvp.activity.LoginPwdActivity;
import com.lanvarex.wg_park.mvp.activity.MainActivity;
import com.lanvarex.wg_park.mvp.fragment.MemberFragment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps a user takes on the account screens (login, the member tab), shared by the tests that log in. */
public abstract class AccountTestCase extends JobTestCase {
    protected static final String MOBILE = "13800138000", PWD = "wgpark123";

    /** A finger press on the send-code button (it acts on the touch itself), with {@code moves} small drags. */
    protected static void press(View v, int moves) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int i = 1; i <= moves; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10 + i, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10 + moves, 10, 0));
    }

    /** The field was flagged with the shake animation. */
    protected static boolean shaking(View v) {
        List<Animation> shown = shadowOf(v).getAnimations();
        return !shown.isEmpty() && shown.get(shown.size() - 1) instanceof TranslateAnimation;
    }

    protected static void tapTab(MainActivity main, int index) {
        tap(((ViewGroup) ((ViewGroup) main.findViewById(R.id.layout_tab)).getChildAt(0)).getChildAt(index));
    }

    /** The app started and logged in as the seed user (MainActivity on the member tab). */
    protected static MainActivity loggedIn() {
        MainActivity main = startApp();
        login(main, MOBILE, PWD);
        return main;
    }

    /** Logs in from the 我的 tab with mobile and password; MainActivity then shows the member tab. */
    protected static void login(MainActivity main, String mobile, String pwd) {
        tapTab(main, 3);
        LoginPwdActivity login = next(main, LoginPwdActivity.class);
        type(login, R.id.mobile_et, mobile);
        type(login, R.id.pwd_et, pwd);
        expectToast("登录成功", () -> tap(login.findViewById(R.id.login_tv)));
        assertTrue(login.isFinishing());
        assertEquals(mobile, text(memberTab(main), R.id.mobile_tv));
    }

    /** The member tab's view, null until it was first shown. */
    protected static View memberTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MemberFragment) return f.getView();
        }
        return null;
    }

    /** The screens started since the last look (the system's own, such as permission requests, too). */
    protected static List<String> started(Activity from) {
        List<String> out = new ArrayList<>();
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            out.add(i.getComponent() != null ? i.getComponent().getClassName() : i.getAction());
        }
        return out;
    }

    /** A small photo of one colour, in the app's cache directory. */
    protected static File png(String name, int rgb) throws Exception {
        File f = new File(WgParkApplication.context.getCacheDir(), name + ".png");
        BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 40; x++) for (int y = 0; y < 30; y++) img.setRGB(x, y, rgb);
        ImageIO.write(img, "png", f);
        return f;
    }

    /** Taps item {@code index} of the member menu and starts the screen it opens. */
    protected static <T extends Activity> T openMenu(MainActivity main, int index, Class<T> screen) {
        RecyclerView menu = main.findViewById(R.id.menu_rv);
        tap(menu.findViewHolderForAdapterPosition(index).itemView);
        return next(main, screen);
    }
}
