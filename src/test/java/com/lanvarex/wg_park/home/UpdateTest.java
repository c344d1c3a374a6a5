/*
 * Checks the update flow on startup. When the backend reports a newer version, an update dialog
 * with the changelog appears. Confirming it requests storage permission, shows a progress dialog
 * and downloads the APK, then starts an installer intent whose FileProvider URI resolves to the
 * downloaded file. A same-version reply shows no dialog, and a denied storage permission yields a
 * toast with no file and no installer. answerPermissions simulates the system permission prompt,
 * which Robolectric records as a started activity, so permission requests must be answered in the
 * order they were made.
 */
package com.lanvarex.wg_park.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.widget.TextView;

import com.lanvarex.wg_park.JobTestCase;
import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.mvp.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A3：服务器上有新版本时提示更新，确认后下载 APK 并交给安装程序；版本相同时不提示。 */
public class UpdateTest extends JobTestCase {
    /**
     * The APK MIME type, compared against the install intent's type.
     */
    private static final String APK = "application/vnd.android.package-archive";

    @Test
    public void updateDownloadsAndInstalls() throws Exception {
        MainActivity main = startApp();
        // The location request comes first and must be answered first, because answerPermissions
        // consumes the next started activity.
        answerPermissions(main, true); // 定位权限
        Dialog dialog = waitForUpdateDialog();
        assertEquals("1. 新增产业用地地图找地\n2. 优化厂房发布流程\n3. 修复已知问题", ((TextView) dialog.findViewById(R.id.message)).getText().toString());

        // 确定 → 系统询问存储权限 → 允许 → 下载
        dialog.findViewById(R.id.yes).performClick();
        assertTrue(!dialog.isShowing());
        // The storage permission is the second name in this request.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, answerPermissions(main, true)[1]);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertNotNull(progress.findViewById(R.id.tvProgress));
        // 下载与进度在后台线程：等文件下完再让主线程处理它们的回调
        File apk = new File(Environment.getExternalStorageDirectory(), "wgPark.apk");
        // Polls up to 500 × 20 ms, about 10 s, for the full 262144 bytes, while the main looper is
        // not run. The background download can finish before its main-thread callbacks are
        // processed.
        for (int k = 0; k < 500 && apk.length() < 262144; k++) Thread.sleep(20);
        waitUntil("installer", () -> shadowOf(main).peekNextStartedActivity() != null);
        String percent = ((TextView) progress.findViewById(R.id.tvProgress)).getText().toString();
        // The "%" is stripped and the rest parsed, so a label that is not a number fails here. The
        // test needs progress above 0.
        assertTrue("progress " + percent, Integer.parseInt(percent.replace("%", "")) > 0);
        assertTrue(!progress.isShowing());

        assertEquals(262144, apk.length());
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(APK, install.getType());
        assertEquals("com.lanvarex.wg_park.provider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // 安装程序经 FileProvider 找到的正是下载的文件
        try (Cursor c = main.getContentResolver().query(install.getData(), null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("wgPark.apk", c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(262144, c.getLong(c.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void sameVersionShowsNoDialogAndDeniedStorageStopsDownload() {
        backend.setLatestVersion("1.0.0");
        MainActivity same = startApp();
        answerPermissions(same, true); // 定位权限，之后不再询问
        waitUntil("featured parks", () -> ((android.support.v7.widget.RecyclerView) same.findViewById(R.id.park_recycler)).getChildCount() == 5);
        // 两个请求都答复后（它们的加载框都关了）没有更新提示
        waitUntil("update check answered", () -> !ShadowDialog.getShownDialogs().isEmpty()
                && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        assertNull(updateDialog());

        // 新版本：拒绝存储权限则提示、不下载
        backend.setLatestVersion("1.0.1");
        // Location was answered in the first app start, so the next permission intent here is the
        // storage request.
        MainActivity main = startApp();
        waitForUpdateDialog().findViewById(R.id.yes).performClick();
        answerPermissions(main, false);
        assertEquals("请开启SD卡存储权限!", lastToast());
        idleFor(500);
        // A denied permission must leave no file behind and start no installer.
        assertTrue(!new File(Environment.getExternalStorageDirectory(), "wgPark.apk").exists());
        assertNull(shadowOf(main).peekNextStartedActivity());
    }

    /** 用户在系统的权限询问里点允许或拒绝；返回问到的权限 */
    public static String[] answerPermissions(Activity a, boolean allow) {
        Intent ask = shadowOf(a).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.getAction());
        String[] names = ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) shadowOf(a.getApplication()).grantPermissions(names);
        shadowOf(a).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        return names;
    }

    /**
     * Scans every dialog shown so far and returns the first one still showing whose title view
     * holds the update title. Returns null if there is none.
     */
    private static Dialog updateDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView title = d.findViewById(R.id.title);
            if (d.isShowing() && title != null && "更新提示".equals(title.getText().toString())) return d;
        }
        return null;
    }

    /**
     * The dialog is looked up again after waiting, because waitUntil returns nothing.
     */
    private static Dialog waitForUpdateDialog() {
        waitUntil("更新提示", () -> updateDialog() != null);
        return updateDialog();
    }
}
