/*
 * Drives the account application screen through the app's own UI and checks what it validates,
 * shows and stores. The first test reaches the form twice, once from the password login screen and
 * once from the code login screen. Each time it fills the form and submits it, then reads the
 * backend's stored signups in submission order. The second test taps the hotline, first without
 * and then with the phone-call permission, and checks that a call is only started once the
 * permission is held.
 */
package com.lanvarex.wg_park.account;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonObject;
import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.mvp.activity.LoginCodeActivity;
import com.lanvarex.wg_park.mvp.activity.LoginPwdActivity;
import com.lanvarex.wg_park.mvp.activity.MainActivity;
import com.lanvarex.wg_park.mvp.activity.RegistActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** B3, B4: applying for an account from the login screens, and the consultation hotline. */
public class RegisterTest extends AccountTestCase {

    @Test
    public void registerStoresTheApplication() {
        MainActivity main = startApp();
        // Tab 3 is expected to open the password login screen, because the next line takes a
        // LoginPwdActivity started from main.
        tapTab(main, 3);
        LoginPwdActivity login = next(main, LoginPwdActivity.class);
        tap(login.findViewById(R.id.right_btn));
        RegistActivity regist = next(login, RegistActivity.class);
        View apply = regist.findViewById(R.id.regist_apply_tv);
        // Submitting an empty form checks the fields in a fixed order: name, park, mobile, code.
        // Each missing field blocks the submit with its own toast, and the name, park and code
        // fields are checked for the shake effect.
        expectToast("请填写姓名", () -> tap(apply));
        assertTrue(shaking(regist.findViewById(R.id.username_et)));
        type(regist, R.id.username_et, "李四");
        expectToast("请填写园区", () -> tap(apply));
        assertTrue(shaking(regist.findViewById(R.id.park_name_et)));
        type(regist, R.id.park_name_et, "浦口软件园");
        expectToast("请填写手机号码", () -> tap(apply));
        type(regist, R.id.mobile_et, "13900139000");
        expectToast("请填写验证码", () -> tap(apply));
        assertTrue(shaking(regist.findViewById(R.id.code_et)));
        // A code must be sent before the form can pass. The code typed next is read back from the
        // backend's last SMS to that number, so the test never hard-codes it.
        expectToast("验证码已发送,注意查收", () -> press(regist.findViewById(R.id.sendcode_tv), 0));
        type(regist, R.id.code_et, backend.lastSmsCode("13900139000"));
        expectToast("已提交申请，耐心等待小万的回访哟~", () -> tap(apply));
        // A successful submit finishes both the login and the application screens, and switches
        // main back to its first tab.
        assertTrue(login.isFinishing() && regist.isFinishing());
        assertEquals(0, ((CommonTabLayout) main.findViewById(R.id.layout_tab)).getCurrentTab());

        // a second applicant, from the code login's 注册 button
        tapTab(main, 3);
        login = next(main, LoginPwdActivity.class);
        tap(login.findViewById(R.id.login_code_tv));
        LoginCodeActivity codeLogin = next(login, LoginCodeActivity.class);
        tap(codeLogin.findViewById(R.id.right_btn));
        RegistActivity second = next(codeLogin, RegistActivity.class);
        type(second, R.id.username_et, "王五");
        type(second, R.id.park_name_et, "江北新区产业园");
        type(second, R.id.mobile_et, "13700137000");
        expectToast("验证码已发送,注意查收", () -> press(second.findViewById(R.id.sendcode_tv), 0));
        type(second, R.id.code_et, backend.lastSmsCode("13700137000"));
        expectToast("已提交申请，耐心等待小万的回访哟~", () -> tap(second.findViewById(R.id.regist_apply_tv)));
        // On this path both login screens finish, the code login as well as the password login
        // under it.
        assertTrue(login.isFinishing() && codeLogin.isFinishing());

        // The backend keeps signups in arrival order, so index 0 is the first applicant and index
        // 1 the second.
        List<JsonObject> stored = backend.signups();
        assertEquals(2, stored.size());
        assertEquals("李四/浦口软件园/13900139000", fields(stored.get(0)));
        assertEquals("王五/江北新区产业园/13700137000", fields(stored.get(1)));
    }

    /**
     * Joins name, parkName and mobile with "/" so that one assertEquals checks all three. A
     * missing key makes Gson's get return null, and getAsString then throws.
     */
    private static String fields(JsonObject o) {
        return o.get("name").getAsString() + "/" + o.get("parkName").getAsString() + "/" + o.get("mobile").getAsString();
    }

    @Test
    public void hotlineCallsOrAsksForThePermission() {
        MainActivity main = startApp();
        tapTab(main, 3);
        LoginPwdActivity login = next(main, LoginPwdActivity.class);
        tap(login.findViewById(R.id.right_btn));
        RegistActivity regist = next(login, RegistActivity.class);
        // With CALL_PHONE not granted, the tap shows the permission toast and requests that single
        // permission with request code 200. No call intent is started.
        expectToast("请开通拨打电话权限", () -> tap(regist.findViewById(R.id.consult_tv)));
        ShadowActivity.PermissionsRequest asked = shadowOf(regist).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, asked.requestedPermissions);
        assertEquals(200, asked.requestCode);
        assertFalse(started(regist).contains(Intent.ACTION_CALL));

        // Once the permission is granted at application level, the same tap starts an ACTION_CALL
        // intent directly with a tel: URI.
        shadowOf(regist.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(regist.findViewById(R.id.consult_tv));
        Intent call = shadowOf(regist).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }
}
