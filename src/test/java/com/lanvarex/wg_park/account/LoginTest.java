/*
 * Drives password and SMS-code login from the member tab against the test backend. It checks the
 * toasts and shake on empty fields, the rejection of wrong credentials, and that a successful
 * login fills the member cache and tab without writing the password or session id to the device
 * log. It also covers the expired-session hint, both going on to login and cancelling it, and the
 * password visibility toggle. Other tests show that a login outlives a simulated process restart
 * (restart()), and that leaving login restores the previous tab while one tap on the code button
 * sends exactly one code whose countdown stops with its screen.
 */
package com.lanvarex.wg_park.account;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.app.WgParkApplication;
import com.lanvarex.wg_park.httpUtil.cache.CacheDao;
import com.lanvarex.wg_park.mvp.activity.DialogHintActivity;
import com.lanvarex.wg_park.mvp.activity.LoginCodeActivity;
import com.lanvarex.wg_park.mvp.activity.LoginPwdActivity;
import com.lanvarex.wg_park.mvp.activity.MainActivity;
import com.lanvarex.wg_park.mvp.activity.SettingActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** B1, B2, B5, B6: logging in from the 我的 tab, and keeping or renewing the login. */
public class LoginTest extends AccountTestCase {

    @Test
    public void passwordLoginFromMemberTab() {
        MainActivity main = startApp();
        tapTab(main, 3);
        LoginPwdActivity login = next(main, LoginPwdActivity.class);
        View loginBtn = login.findViewById(R.id.login_tv);
        expectToast("请填写手机号码", () -> tap(loginBtn));
        assertTrue(shaking(login.findViewById(R.id.mobile_et)));
        type(login, R.id.mobile_et, MOBILE);
        expectToast("请填写密码", () -> tap(loginBtn));
        assertTrue(shaking(login.findViewById(R.id.pwd_et)));
        // A near miss: PWD without its last character, which the backend must reject without
        // logging in.
        type(login, R.id.pwd_et, "wgpark12");
        expectToast("账号或密码错误", () -> tap(loginBtn));
        assertFalse(WgParkApplication.isLogin());

        type(login, R.id.pwd_et, PWD);
        expectToast("登录成功", () -> tap(loginBtn));
        assertTrue(login.isFinishing());
        // The cached member info, not just the UI, must now hold the logged-in mobile.
        assertEquals(MOBILE, CacheDao.getInstance(login).returnMemberInfo().getUserInfo().getMobile());
        assertTrue(texts(memberTab(main)).containsAll(Arrays.asList("张经理", MOBILE, "发布项目", "修改密码")));
        // 密码与会话不进设备日志
        String session = WgParkApplication.loginResponseBean.getSessionId();
        // Every captured log message is scanned for either secret; entries with a null message are
        // skipped.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(l -> l.msg != null && (l.msg.contains(PWD) || l.msg.contains(session))));
    }

    @Test
    public void smsCodeLogin() {
        MainActivity main = startApp();
        tapTab(main, 3);
        LoginPwdActivity pwdLogin = next(main, LoginPwdActivity.class);
        tap(pwdLogin.findViewById(R.id.login_code_tv));
        LoginCodeActivity login = next(pwdLogin, LoginCodeActivity.class);
        View send = login.findViewById(R.id.sendcode_tv), loginBtn = login.findViewById(R.id.login_tv);
        expectToast("请填写正确手机号", () -> press(send, 0));
        // Ten digits, one short of a mobile number, so it must still be refused. The next
        // assertion checks that the backend issued no code for it.
        type(login, R.id.mobile_et, "1380013800");
        expectToast("请填写正确手机号", () -> press(send, 0));
        assertNull(backend.lastSmsCode("1380013800"));

        type(login, R.id.mobile_et, MOBILE);
        expectToast("验证码已发送,注意查收", () -> press(send, 0));
        String first = backend.lastSmsCode(MOBILE);
        // 30 s into the countdown, a second press must be refused with the remaining time instead
        // of sending.
        idleFor(30000);
        press(send, 0);
        // Either 89 or 90 is accepted, so the remaining seconds may round either way.
        assertTrue(lastToast(), lastToast().matches("(89|90)秒后重发"));
        // 91 more seconds runs out the 89–90 seconds that remained, so the button sends again.
        idleFor(91000);
        expectToast("验证码已发送,注意查收", () -> press(send, 0));
        String code = backend.lastSmsCode(MOBILE);

        expectToast("请填写验证码", () -> tap(loginBtn));
        assertTrue(shaking(login.findViewById(R.id.code_et)));
        // The first code is used as the wrong one. If the backend reissued the same code, the
        // fixed value stands in so the entered code still differs from the valid one.
        type(login, R.id.code_et, first.equals(code) ? "100000" : first);
        expectToast("验证码错误", () -> tap(loginBtn));
        type(login, R.id.code_et, code);
        expectToast("登录成功", () -> tap(loginBtn));
        // A code login closes the password screen under it too, returning straight to
        // MainActivity.
        assertTrue(login.isFinishing() && pwdLogin.isFinishing());
        assertTrue(texts(memberTab(main)).contains("张经理"));
    }

    @Test
    public void expiredSessionAsksForLoginThenGoesOn() {
        MainActivity main = startApp();
        login(main, MOBILE, PWD);
        // Once sessions are expired on the server, opening settings makes a request that leads
        // MainActivity to start the hint screen. The wait is needed because that happens
        // asynchronously.
        backend.expireSessions();
        SettingActivity setting = openMenu(main, 2, SettingActivity.class);
        waitUntil("hint", () -> shadowOf(main).peekNextStartedActivity() != null);
        DialogHintActivity hint = next(main, DialogHintActivity.class);
        assertEquals("身份已过期，请重新登录", text(hint, R.id.message_tv));
        assertEquals("前往登录", text(hint, R.id.sure_tv));
        tap(hint.findViewById(R.id.sure_tv));
        LoginPwdActivity login = next(hint, LoginPwdActivity.class);
        assertTrue(hint.isFinishing());
        type(login, R.id.mobile_et, MOBILE);
        type(login, R.id.pwd_et, PWD);
        expectToast("登录成功", () -> tap(login.findViewById(R.id.login_tv)));

        // Leave the settings opened with the dead session, then reopen it to prove the profile now
        // loads with the renewed one.
        setting.onBackPressed();
        SettingActivity again = openMenu(main, 2, SettingActivity.class);
        waitUntil("profile", () -> "张经理".equals(text(again, R.id.nickname_tv)));
    }

    @Test
    public void expiredSessionHintCanBeCancelled() {
        MainActivity main = startApp();
        login(main, MOBILE, PWD);
        backend.expireSessions();
        openMenu(main, 2, SettingActivity.class);
        waitUntil("hint", () -> shadowOf(main).peekNextStartedActivity() != null);
        DialogHintActivity hint = next(main, DialogHintActivity.class);
        tap(hint.findViewById(R.id.cancel_tv));
        assertTrue(hint.isFinishing());
        // started() drains the hint's queued starts, so this proves cancelling started no login
        // screen.
        assertFalse(started(hint).contains(LoginPwdActivity.class.getName()));
    }

    @Test
    public void passwordToggleShowsAndHidesIt() {
        MainActivity main = startApp();
        tapTab(main, 3);
        LoginPwdActivity login = next(main, LoginPwdActivity.class);
        EditText pwd = login.findViewById(R.id.pwd_et);
        type(login, R.id.pwd_et, PWD);
        tap(login.findViewById(R.id.toggle_bt));
        // The first tap shows the password in plain text and the second hides it again.
        assertTrue(pwd.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        tap(login.findViewById(R.id.toggle_bt));
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        // The cursor must stay at the end of the typed password (8 characters) after the toggle.
        assertEquals(PWD.length(), pwd.getSelectionStart());
    }

    @Test
    public void loginLastsAcrossRestart() {
        MainActivity main = startApp();
        login(main, MOBILE, PWD);
        restart();
        assertTrue(WgParkApplication.isLogin());
        main = startApp();
        tapTab(main, 3);
        // A kept session lets the member tab open directly, with no login screen queued.
        assertFalse(started(main).contains(LoginPwdActivity.class.getName()));
        assertTrue(texts(memberTab(main)).contains("张经理"));
        SettingActivity setting = openMenu(main, 2, SettingActivity.class);
        // The profile request succeeds with the session kept from before the restart and shows the
        // masked mobile.
        waitUntil("profile with the kept session", () -> "138****8000".equals(text(setting, R.id.mobile_tv)));
    }

    /** The app's process ends and starts again: activities and singletons go, files stay. */
    static void restart() {
        WgParkApplication.exit();
        // Runs the work queued by exit before the application is created again.
        idleFor(0);
        // Drops the in-memory login, so the isLogin() check after restart can only pass from state
        // onCreate rebuilds.
        WgParkApplication.loginResponseBean = null;
        // Calls the application's onCreate again on the same instance, as a new process would.
        RuntimeEnvironment.getApplication().onCreate();
    }

    @Test
    public void leavingLoginRestoresTheTabAndOneTapSendsOneCode() {
        MainActivity main = startApp();
        tapTab(main, 1);
        tapTab(main, 3);
        LoginPwdActivity login = next(main, LoginPwdActivity.class);
        tap(login.findViewById(R.id.back_iv));
        assertTrue(login.isFinishing());
        // Backing out of login returns to the tab that was current before, here index 1, not to
        // the home tab.
        assertEquals(1, ((com.flyco.tablayout.CommonTabLayout) main.findViewById(R.id.layout_tab)).getCurrentTab());
        assertTrue(texts(main.getWindow().getDecorView()).contains("入驻申请"));

        // a finger moves a little while it taps: still one code, the one in the SMS
        tapTab(main, 3);
        login = next(main, LoginPwdActivity.class);
        tap(login.findViewById(R.id.login_code_tv));
        LoginCodeActivity codeLogin = next(login, LoginCodeActivity.class);
        type(codeLogin, R.id.mobile_et, MOBILE);
        // The toast count before the press lets the check count only toasts caused by this press.
        int before = ShadowToast.shownToastCount();
        expectToast("验证码已发送,注意查收", () -> press(codeLogin.findViewById(R.id.sendcode_tv), 3));
        pause(500);
        idleFor(0);
        // After the 500 ms pause and idle, a press with three small drags must have produced
        // exactly one toast, so only one code was sent.
        assertEquals(1, ShadowToast.shownToastCount() - before);

        // 倒计时中关掉页面：倒计时跟着停，不再走到「重新发送」
        View send = codeLogin.findViewById(R.id.sendcode_tv);
        // During the countdown the send button is not clickable.
        assertFalse(send.isClickable());
        codeLogin.finish();
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(codeLogin);
        // Finishing, destroying and removing the window together tear the screen down the way
        // leaving it would.
        codeLogin.getWindowManager().removeViewImmediate(codeLogin.getWindow().getDecorView());
        // 130 s is well past the countdown. The button staying unclickable shows the countdown
        // stopped with the screen instead of re-arming the button.
        idleFor(130_000);
        assertFalse(send.isClickable());
    }
}
