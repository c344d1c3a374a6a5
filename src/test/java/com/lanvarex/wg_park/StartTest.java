/*
 * Starts the splash screen and checks that it finishes into MainActivity, whose tab bar shows four
 * titled tabs with the first selected. It then denies location permission and checks the toast and
 * the app flag. Next it waits for the featured parks and the first banner image to arrive from the
 * backend, and draws the whole window into a PNG next to the test classes. Finally it taps the
 * member tab while logged out, backs out of the password login, and checks that the home fragment
 * is still current and visible.
 */
package com.lanvarex.wg_park;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.flyco.tablayout.CommonTabLayout;
import com.lanvarex.wg_park.app.WgParkApplication;
import com.lanvarex.wg_park.home.UpdateTest;
import com.lanvarex.wg_park.mvp.activity.LoginPwdActivity;
import com.lanvarex.wg_park.mvp.activity.MainActivity;
import com.lanvarex.wg_park.mvp.activity.StartupActivity;
import com.lanvarex.wg_park.mvp.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A1, the README's start command: the launcher's splash opens MainActivity with its four tabs and
 * the home tab filled from the backend; prints the home tab's texts and draws it to target/home.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends JobTestCase {
    @Test
    public void launcherOpensMainWithHomeTab() throws Exception {
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        // Robolectric 在首帧里放完视图动画：启动图的 2 秒动画放完即打开首页
        assertEquals(2000, startup.findViewById(R.id.bg_img).getAnimation().getDuration());
        // The animation has already run, so a short idle is enough for the splash to finish and
        // start MainActivity.
        idleFor(100);
        assertTrue(startup.isFinishing());
        MainActivity main = next(startup, MainActivity.class);

        CommonTabLayout tabs = main.findViewById(R.id.layout_tab);
        String[] titles = {"首页", "园区入住", "企业选址", "我的"};
        assertEquals(4, tabs.getTabCount());
        // Tab i must carry titles[i], so both the order and the text of the four tabs are checked.
        for (int i = 0; i < 4; i++) assertEquals(titles[i], tabs.getTitleView(i).getText().toString());
        assertEquals(0, tabs.getCurrentTab());
        // 定位权限被拒：提示并记下
        UpdateTest.answerPermissions(main, false);
        assertEquals("无定位权限，影响地图功能体验", lastToast());
        // The denial has to leave the app-wide location flag false, not just show the toast.
        assertFalse(WgParkApplication.isLocation);

        // 首页：推荐园区与横幅图片都到了再画
        View home = main.findViewById(R.id.observable_scrollview);
        waitUntil("featured parks", () -> texts(home).contains("苏州纳米城"));
        // Child 0 of the banner is taken as the pager that holds the image pages.
        ViewGroup pager = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        // The image loads asynchronously, so the wait lasts until a first page exists and its
        // ImageView has a drawable.
        waitUntil("banner image", () -> pager.getChildCount() > 0 && ((ImageView) pager.getChildAt(0)).getDrawable() != null);
        List<String> shown = texts(main.getWindow().getDecorView());
        System.out.println("home tab: " + shown);
        // containsAll ignores order and extra texts, so any other text on the screen does not fail
        // the check.
        assertTrue(shown.containsAll(java.util.Arrays.asList("园区", "厂房", "写字楼", "工业用地", "资讯", "产品服务", "推荐园区", "首页", "我的")));
        View root = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap bm = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // 图片以 500 ms 淡入：先画一帧开始淡入，再画淡入后的画面
        root.draw(new Canvas(bm));
        idleFor(600);
        // 600 ms is past the 500 ms fade, so this second draw overwrites the bitmap with the fully
        // faded-in picture.
        root.draw(new Canvas(bm));
        // 构建目录下的 home.png（默认 target/home.png）
        File png = new File(StartTest.class.getResource("StartTest.class").getPath().replaceFirst("test-classes/.*", "home.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("home tab drawn to " + png.getAbsolutePath());

        // 未登录点「我的」：打开密码登录；返回后回到首页
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(3).performClick();
        LoginPwdActivity login = next(main, LoginPwdActivity.class);
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idleFor(100);
        assertTrue(login.isFinishing());
        // Backing out of login must leave the first tab selected, not the tab that was tapped.
        assertEquals(0, tabs.getCurrentTab());
        Fragment shownHome = main.getSupportFragmentManager().findFragmentById(R.id.frame_main);
        assertTrue(shownHome instanceof HomeFragment);
        assertFalse(shownHome.isHidden());
    }
}
