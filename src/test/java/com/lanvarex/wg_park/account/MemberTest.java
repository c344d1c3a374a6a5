/*
 * Logs in as the seed user and exercises the member tab and its screens. It checks that the four
 * menu items open their screens in order and that the profile shows the server's fields. Each
 * field editor must update the server, the profile and the cache, and the editor prefills from a
 * sticky UpdateFieldEvent posted before it is created. An avatar picked from a file is uploaded to
 * the backend and then shown. The password changes with an SMS code, and logout clears the login
 * and keeps it cleared across a restart. profile() is the shared way to reach a loaded settings
 * screen: it opens menu item 2 and waits for the data.
 */
package com.lanvarex.wg_park.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.flyco.tablayout.CommonTabLayout;
import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.app.WgParkApplication;
import com.lanvarex.wg_park.httpUtil.cache.CacheDao;
import com.lanvarex.wg_park.mvp.activity.LoginPwdActivity;
import com.lanvarex.wg_park.mvp.activity.MainActivity;
import com.lanvarex.wg_park.mvp.activity.MenageObjActivity;
import com.lanvarex.wg_park.mvp.activity.ReleaseActivity;
import com.lanvarex.wg_park.mvp.activity.SettingActivity;
import com.lanvarex.wg_park.mvp.activity.UpdateFieldActivity;
import com.lanvarex.wg_park.mvp.activity.UpdatePWDActivity;
import com.lanvarex.wg_park.mvp.eventBus.UpdateFieldEvent;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.Period;
import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1-J6: the member tab and its screens (profile, its fields, avatar, password, logout). */
public class MemberTest extends AccountTestCase {

    private static SettingActivity profile(MainActivity main) {
        SettingActivity setting = openMenu(main, 2, SettingActivity.class);
        // The profile loads asynchronously, and a non-empty mobile field is taken as the sign that
        // it arrived.
        waitUntil("profile", () -> !text(setting, R.id.mobile_tv).isEmpty());
        return setting;
    }

    @Test
    public void memberCentreShowsUserAndOpensItsMenu() {
        MainActivity main = loggedIn();
        View member = memberTab(main);
        assertTrue(texts(member).containsAll(Arrays.asList("张经理", MOBILE, "发布项目", "项目管理", "个人设置", "修改密码")));
        ImageView avatar = member.findViewById(R.id.header_iv);
        waitUntil("avatar", () -> avatar.getDrawable() != null);

        // Screen i must match menu position i.
        Class<?>[] screens = {ReleaseActivity.class, MenageObjActivity.class, SettingActivity.class, UpdatePWDActivity.class};
        for (int i = 0; i < screens.length; i++) {
            Activity opened = openMenu(main, i, screens[i].asSubclass(Activity.class));
            // Each opened screen is finished and idled away so MainActivity is in front again for
            // the next tap.
            opened.finish();
            idleFor(0);
        }
    }

    @Test
    public void profileShowsTheServerFields() {
        MainActivity main = loggedIn();
        SettingActivity setting = profile(main);
        // Whole years of service since the server's start date, so the expected text changes on
        // each anniversary.
        int years = Period.between(LocalDate.parse("2015-03-01"), LocalDate.now()).getYears();
        // The expected list lines up one-to-one with the ids read below, including the masked
        // mobile.
        assertEquals(Arrays.asList("138****8000", "张经理", "男", "南京", "江宁高新技术产业园", years + "年", "园区招商经理", "从事产业地产招商八年"),
                Arrays.asList(text(setting, R.id.mobile_tv), text(setting, R.id.nickname_tv), text(setting, R.id.sex_tv),
                        text(setting, R.id.region_tv), text(setting, R.id.park_tv), text(setting, R.id.service_tv),
                        text(setting, R.id.personer_tv), text(setting, R.id.experience_tv)));
        assertEquals("园区招商经理", CacheDao.getInstance(setting).returnMemberInfo().getUserInfo().getBrief());
    }

    @Test
    public void eachFieldIsChangedOnTheServerAndShown() {
        MainActivity main = loggedIn();
        SettingActivity setting = profile(main);
        // Each call passes the row to tap, the editor's label, the value it must prefill, the new
        // value and the view that shows it.
        editText(setting, R.id.nickname_rl, "姓名", "张经理", "张三", R.id.nickname_tv);
        editText(setting, R.id.park_rl, "所属园区", "江宁高新技术产业园", "浦口软件园", R.id.park_tv);
        editText(setting, R.id.personer_ly, "个人简介", "园区招商经理", "负责浦口片区招商", R.id.personer_tv);
        editText(setting, R.id.experience_ly, "从业经历", "从事产业地产招商八年", "十年招商", R.id.experience_tv);

        tap(setting.findViewById(R.id.sex_rl));
        UpdateFieldActivity sex = next(setting, UpdateFieldActivity.class);
        // The gender editor opens with the current value, 男, already checked.
        assertTrue(sex.findViewById(R.id.male_rb).isShown() && ((RadioButton) sex.findViewById(R.id.male_rb)).isChecked());
        tap(sex.findViewById(R.id.female_rb));
        saved(setting, sex, R.id.sex_tv, "女");

        tap(setting.findViewById(R.id.service_ly));
        UpdateFieldActivity service = next(setting, UpdateFieldActivity.class);
        // Submitting before any date is picked must be refused.
        expectToast("请选择从业开始时间", () -> tap(service.findViewById(R.id.submit_tv)));
        pickDate(service.getWindow().getDecorView(), R.id.start_time_tv, 2012, 6, 15);
        // Month 6 shows as 06, so pickDate takes months counting from one.
        assertEquals("2012-06-15", text(service, R.id.start_time_tv));
        // The shown service years are recomputed from the picked date, the same way as in the
        // profile test.
        saved(setting, service, R.id.service_tv, Period.between(LocalDate.of(2012, 6, 15), LocalDate.now()).getYears() + "年");

        // The new name reaches the app-wide accessor, and the gender reaches the cache, not just
        // the screen.
        assertEquals("张三", WgParkApplication.nickName());
        assertEquals("女", CacheDao.getInstance(setting).returnMemberInfo().getUserInfo().getGender());
    }

    /** Opens a text field's editor from its row, tries it empty, then saves the new value. */
    private static void editText(SettingActivity setting, int row, String label, String old, String value, int shownIn) {
        tap(setting.findViewById(row));
        UpdateFieldActivity edit = next(setting, UpdateFieldActivity.class);
        assertEquals(label, text(edit, R.id.field_tv));
        assertEquals(old, text(edit, R.id.value_et));
        // A lone space must be refused like an empty field.
        type(edit, R.id.value_et, " ");
        expectToast("请填写内容", () -> tap(edit.findViewById(R.id.submit_tv)));
        type(edit, R.id.value_et, value);
        saved(setting, edit, shownIn, value);
    }

    private static void saved(SettingActivity setting, UpdateFieldActivity edit, int shownIn, String shown) {
        expectToast("更新成功", () -> tap(edit.findViewById(R.id.submit_tv)));
        assertTrue(edit.isFinishing());
        waitUntil("profile shows " + shown, () -> shown.equals(text(setting, shownIn)));
    }

    @Test
    public void fieldEditorPrefillsGenderAndRefusesAClearedDate() {
        // Sticky events stay in EventBus, so the editor built next still receives this one when it
        // is created.
        EventBus.getDefault().postSticky(new UpdateFieldEvent(UpdateFieldEvent.FieldEnum.GENDER, "女"));
        UpdateFieldActivity sex = Robolectric.buildActivity(UpdateFieldActivity.class).setup().get();
        assertEquals("性别", text(sex, R.id.field_tv));
        assertTrue(((RadioButton) sex.findViewById(R.id.female_rb)).isChecked());
        assertFalse(((RadioButton) sex.findViewById(R.id.male_rb)).isChecked());

        EventBus.getDefault().postSticky(new UpdateFieldEvent(UpdateFieldEvent.FieldEnum.SERVICE, ""));
        UpdateFieldActivity service = Robolectric.buildActivity(UpdateFieldActivity.class).setup().get();
        // For service, the text field is hidden and the date row is used instead.
        assertFalse(service.findViewById(R.id.value_et).isShown());
        tap(service.findViewById(R.id.start_time_tv));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Confirming the picker sets a date, which is then cleared through the same dialog below.
        tap(find(picker, "确定"));
        assertFalse(text(service, R.id.start_time_tv).isEmpty());
        tap(service.findViewById(R.id.start_time_tv));
        Dialog again = ShadowDialog.getLatestDialog();
        tap(find(again.getWindow().getDecorView(), "清除"));
        assertFalse(again.isShowing());
        // Clearing must dismiss the dialog, empty the field, and leave submit refused, with the
        // screen still open.
        assertEquals("", text(service, R.id.start_time_tv));
        expectToast("请选择从业开始时间", () -> tap(service.findViewById(R.id.submit_tv)));
        assertFalse(service.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarIsUploadedThroughStsAndShown() throws Exception {
        MainActivity main = loggedIn();
        SettingActivity setting = profile(main);
        tap(setting.findViewById(R.id.header_iv));
        ShadowActivity.IntentForResult pick = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Both the picker action and request code 188 are checked before the result is delivered.
        assertEquals(188, pick.requestCode);
        // Cancelling the picker must upload nothing.
        shadowOf(setting).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        idleFor(0);
        assertTrue(backend.uploads().isEmpty());

        tap(setting.findViewById(R.id.header_iv));
        pick = shadowOf(setting).getNextStartedActivityForResult();
        // A solid red 40 by 30 image stands as the picked photo.
        File png = png("me", 0xFF0000);
        shadowOf(setting).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The photo URL changes only after the upload finishes, so the wait keys on /img/
        // appearing in it.
        waitUntil("photo saved", () -> WgParkApplication.loginResponseBean.getUserInfo().getPhoto().contains("/img/"));
        String url = WgParkApplication.loginResponseBean.getUserInfo().getPhoto();
        Map<String, byte[]> uploads = backend.uploads();
        assertEquals(1, uploads.size());
        // Exactly one upload, with the file's exact bytes. The stored URL must then serve those
        // same bytes from the backend.
        assertArrayEquals(Files.readAllBytes(png.toPath()), uploads.values().iterator().next());
        assertTrue(url, url.startsWith(backend.baseUrl() + "/wgpark/img/"));
        assertArrayEquals(Files.readAllBytes(png.toPath()), backend.object(url));
        ImageView avatar = setting.findViewById(R.id.header_iv);
        // The shown image must turn red, proving the new file is what is displayed and not just
        // uploaded.
        waitUntil("the new avatar shown", () -> centre(avatar.getDrawable()) == Color.RED);
    }

    /** Colour at the centre of the image a view shows (the newest layer of a cross-fade). */
    private static int centre(Drawable d) {
        // In a LayerDrawable the last layer is taken as the newest. A null drawable returns 0,
        // which is never Color.RED, so the wait keeps going.
        if (d instanceof LayerDrawable) d = ((LayerDrawable) d).getDrawable(((LayerDrawable) d).getNumberOfLayers() - 1);
        if (d == null) return 0;
        Bitmap b = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, 20, 20);
        d.draw(new Canvas(b));
        // The drawable is drawn into a 20 by 20 bitmap and the pixel at (10, 10) is read.
        return b.getPixel(10, 10);
    }

    @Test
    public void passwordIsChangedWithAnSmsCode() {
        MainActivity main = loggedIn();
        UpdatePWDActivity change = openMenu(main, 3, UpdatePWDActivity.class);
        assertEquals(MOBILE, text(change, R.id.mobile_tv));
        View commit = change.findViewById(R.id.commit_tv);
        expectToast("请填写验证码", () -> tap(commit));
        assertTrue(shaking(change.findViewById(R.id.code_et)));
        expectToast("验证码已发送,注意查收", () -> press(change.findViewById(R.id.sendcode_tv), 0));
        String code = backend.lastSmsCode(MOBILE);
        type(change, R.id.code_et, code);
        expectToast("请填写密码", () -> tap(commit));
        assertTrue(shaking(change.findViewById(R.id.pwd_et)));
        type(change, R.id.pwd_et, "newpass88");
        // A code chosen to differ from the real one, to get the wrong-code toast.
        type(change, R.id.code_et, code.equals("123456") ? "654321" : "123456");
        expectToast("验证码错误", () -> tap(commit));
        type(change, R.id.code_et, code);
        expectToast("修改成功", () -> tap(commit));
        assertTrue(change.isFinishing());

        SettingActivity setting = profile(main);
        tap(setting.findViewById(R.id.signout_tv));
        LoginPwdActivity login = next(setting, LoginPwdActivity.class);
        type(login, R.id.mobile_et, MOBILE);
        type(login, R.id.pwd_et, PWD);
        // After the change, the old password must be rejected and the new one accepted.
        expectToast("账号或密码错误", () -> tap(login.findViewById(R.id.login_tv)));
        type(login, R.id.pwd_et, "newpass88");
        expectToast("登录成功", () -> tap(login.findViewById(R.id.login_tv)));
    }

    @Test
    public void logoutAsksForLoginAgain() {
        MainActivity main = loggedIn();
        SettingActivity setting = profile(main);
        tap(setting.findViewById(R.id.signout_tv));
        // Logout finishes settings, opens password login, clears the login and the cached member,
        // and selects the home tab.
        assertTrue(setting.isFinishing());
        LoginPwdActivity login = next(setting, LoginPwdActivity.class);
        idleFor(0);
        assertFalse(login.isFinishing());
        assertFalse(WgParkApplication.isLogin());
        assertNull(CacheDao.getInstance(login).returnMemberInfo());
        assertEquals(0, ((CommonTabLayout) main.findViewById(R.id.layout_tab)).getCurrentTab());

        login.finish();
        tapTab(main, 3);
        // While logged out, the member tab opens login again.
        assertNotNull(next(main, LoginPwdActivity.class));
        LoginTest.restart();
        // The logged-out state must also hold after a simulated process restart.
        assertFalse(WgParkApplication.isLogin());
    }
}
