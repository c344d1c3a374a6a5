package com.lanvarex.wg_park;

import com.lanvarex.wg_park.mvp.activity.MainActivity;
import com.lanvarex.wg_park.mvp.activity.StartupActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class StartTest extends JobTestCase {
    @Test
    public void launcherOpensMainWithHomeTab() {
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        idleFor(2100);
        MainActivity main = next(startup, MainActivity.class);
        waitUntil("home loaded", () -> texts(main.getWindow().getDecorView()).size() > 8);
        System.out.println(texts(main.getWindow().getDecorView()));
        android.view.View root = main.getWindow().getDecorView();
        android.graphics.Bitmap bm = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bm));
        try (java.io.FileOutputStream o = new java.io.FileOutputStream("/tmp/home.png")) { bm.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o); } catch (Exception e) { throw new RuntimeException(e); }
    }
}
