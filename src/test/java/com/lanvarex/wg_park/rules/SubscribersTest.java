/*
 * Checks how the request subscribers turn failures into a toast, a LoginInvalidEntity event or the
 * listener's own onError. The failures covered are a business error, an expired session, a refused
 * connection, HTTP 500, a timeout, an unknown host and no network at all. It also checks that the
 * page cache answers the city tree while the backend is down and deletes an expired entry within
 * the read. A failed cache read must still close the counted database. login() is shared: it
 * stores the answer both in the member cache and in WgParkApplication.loginResponseBean. Tests
 * that stop the backend restart it in finally.
 */
package com.lanvarex.wg_park.rules;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;

import com.google.gson.Gson;
import com.lanvarex.wg_park.JobTestCase;
import com.lanvarex.wg_park.app.WgParkApplication;
import com.lanvarex.wg_park.httpUtil.api.ApiUtil;
import com.lanvarex.wg_park.httpUtil.cache.CacheDao;
import com.lanvarex.wg_park.httpUtil.cache.DatabaseManager;
import com.lanvarex.wg_park.httpUtil.cache.form.NoParamsNoCacheForm;
import com.lanvarex.wg_park.httpUtil.subscribers.ErrorSubscriberOnNextListener;
import com.lanvarex.wg_park.httpUtil.subscribers.NoneProgressSubscriber;
import com.lanvarex.wg_park.httpUtil.subscribers.ProgressSubscriber;
import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;
import com.lanvarex.wg_park.httpUtil.util.ProgressDialogUtil;
import com.lanvarex.wg_park.mvp.activity.LoginPwdActivity;
import com.lanvarex.wg_park.mvp.entity.login.LoginInvalidEntity;
import com.lanvarex.wg_park.mvp.entity.login.LoginPwdForm;
import com.lanvarex.wg_park.mvp.entity.login.LoginResponseBean;
import com.lanvarex.wg_park.mvp.model.CityTreeModelImpl;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The subscribers' error mapping and the page cache (CacheDao over DatabaseManager's counted opens). */
public class SubscribersTest extends JobTestCase {
    /**
     * The seed user's mobile is used both to log in and as the member-cache key.
     */
    private static final String MOBILE = "13800138000";

    /** Logs the seed user in through the backend and keeps the answer as LoginPwdActivity does. */
    public static LoginResponseBean login() {
        List<Object> got = new ArrayList<>();
        // The subscriber delivers its result asynchronously into got, so the next line polls until
        // it arrives.
        ApiUtil.executeMethod(new NoneProgressSubscriber<>(got::add, WgParkApplication.context), "loginPwd", new LoginPwdForm(MOBILE, "wgpark123"));
        waitUntil("login", () -> !got.isEmpty());
        LoginResponseBean bean = (LoginResponseBean) got.get(0);
        CacheDao.getInstance(WgParkApplication.context).saveMember(bean.getUserInfo().getMobile(), new Gson().toJson(bean));
        // Other calls read the session from this static field, so the login must be set here, not
        // only cached.
        WgParkApplication.loginResponseBean = bean;
        return bean;
    }

    public static class InvalidLogins {
        public final List<Object> seen = new ArrayList<>();

        @Subscribe
        public void on(LoginInvalidEntity e) {
            seen.add(e);
        }
    }

    @Test
    public void errorsBecomeTheirToastsTheLoginInvalidEventOrTheListenersOnError() throws Exception {
        Activity screen = Robolectric.buildActivity(LoginPwdActivity.class).setup().get();
        List<Object> results = new ArrayList<>();
        SubscriberOnNextListener plain = results::add;
        // A one-element array lets the anonymous listener count calls while the captured variable
        // stays effectively final.
        int[] onError = {0};
        ErrorSubscriberOnNextListener own = new ErrorSubscriberOnNextListener() {
            public void onError() { onError[0]++; }
            public void onNext(Object o) { results.add(o); }
        };

        // a business error (state:false) gives its own text; the progress dialog is shown, then dismissed
        ApiUtil.executeMethod(new ProgressSubscriber<>(plain, screen), "loginPwd", new LoginPwdForm(MOBILE, "wrong"));
        waitUntil("wrong password", () -> "账号或密码错误".equals(lastToast()));
        // The latest dialog is the subscriber's progress dialog; it must already be dismissed once
        // the error toast has appeared.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialogUtil);
        assertFalse(progress.isShowing());
        // the same with a listener that reports errors itself: onError, no toast
        ShadowToast.reset();
        ApiUtil.executeMethod(new ProgressSubscriber<>(own, screen), "loginPwd", new LoginPwdForm(MOBILE, "wrong"));
        waitUntil("onError", () -> onError[0] == 1);
        assertEquals(0, ShadowToast.shownToastCount());

        // HTTP 401 of an expired session posts LoginInvalidEntity, without a toast
        login();
        backend.expireSessions();
        InvalidLogins invalid = new InvalidLogins();
        // The listener is registered before the request and unregistered in finally, so it cannot
        // receive events in other tests.
        EventBus.getDefault().register(invalid);
        try {
            ApiUtil.executeMethod(new NoneProgressSubscriber<>(plain, screen), "userRefresh", new NoParamsNoCacheForm());
            waitUntil("401", () -> invalid.seen.size() == 1);
        } finally {
            EventBus.getDefault().unregister(invalid);
        }
        assertTrue(((LoginInvalidEntity) invalid.seen.get(0)).isInvalid());
        assertEquals(0, ShadowToast.shownToastCount());

        // the server down: connection refused; then a server answering 500 at the same address
        backend.stop();
        try {
            ApiUtil.executeMethod(new NoneProgressSubscriber<>(plain, screen), "classifyIndustry", new NoParamsNoCacheForm());
            waitUntil("refused", () -> "网络中断".equals(lastToast()));
            // A new server is bound to the stopped backend's port, so the app's unchanged base URL
            // reaches it; each request gets 500 with no body (length -1).
            HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(backend.baseUrl()).getPort()), 0);
            failing.createContext("/", ex -> { ex.sendResponseHeaders(500, -1); ex.close(); });
            failing.start();
            try {
                ApiUtil.executeMethod(new ProgressSubscriber<>(plain, screen), "classifyIndustry", new NoParamsNoCacheForm());
                waitUntil("500", () -> "服务器异常，稍后重试".equals(lastToast()));
            } finally {
                // It is stopped at once, freeing the port before backend.restart runs.
                failing.stop(0);
            }
        } finally {
            backend.restart();
        }
        // None of the failures above reached onNext.
        assertTrue(results.isEmpty());

        // a timeout and an unknown host, as OkHttp reports them
        new NoneProgressSubscriber<>(plain, screen).onError(new SocketTimeoutException());
        assertEquals("请求超时", lastToast());
        new ProgressSubscriber<>(plain, screen).onError(new UnknownHostException());
        assertEquals("请检查您的网络状态", lastToast());

        // no network at all: said before the request goes out
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ApiUtil.executeMethod(new NoneProgressSubscriber<>(plain, screen), "classifyIndustry", new NoParamsNoCacheForm());
        // The toast is checked without waiting, which shows it is raised synchronously before any
        // request starts.
        assertEquals("当前网络不可用，请检查网络情况", lastToast());
    }

    @Test
    public void pageCacheAnswersWithoutTheNetworkAndDropsAnExpiredEntryInsideTheRead() throws Exception {
        Context context = WgParkApplication.context;
        CacheDao cache = CacheDao.getInstance(context);
        List<Object> got = new ArrayList<>();
        CityTreeModelImpl model = new CityTreeModelImpl();
        // The first call goes to the backend; the cache must then hold exactly the JSON of the
        // delivered result.
        model.cityTree(got::add, context);
        waitUntil("city tree", () -> got.size() == 1);
        String stored = cache.returnPageInfo("cityTree");
        assertEquals(new Gson().toJson(got.get(0)), stored);
        backend.stop();
        try {
            // the cached form is answered at once from the page cache
            model.cityTree(got::add, context);
            // The second result is checked without waiting, so the cached answer is delivered
            // synchronously.
            assertEquals(2, got.size());
            assertEquals(stored, new Gson().toJson(got.get(1)));

            // an expired entry is deleted inside the read (a nested open/close) and the read ends cleanly
            cache.savePage("cityTree", stored, -120);
            ShadowToast.reset();
            // The read returns null and shows no database-error toast, so deleting within the read
            // did not break it.
            assertNull(cache.returnPageInfo("cityTree"));
            assertEquals("本地数据库结构出错 was shown", 0, ShadowToast.shownToastCount());
            // A direct count confirms the row was deleted; closeDatabase balances this open.
            Cursor c = DatabaseManager.getInstance().openReadableDatabase().rawQuery("select count(*) from page_info where type=?", new String[]{"cityTree"});
            c.moveToFirst();
            assertEquals(0, c.getInt(0));
            c.close();
            DatabaseManager.getInstance().closeDatabase();
            // so the call goes to the network again (here: down)
            model.cityTree(got::add, context);
            waitUntil("refused", () -> "网络中断".equals(lastToast()));
            // With the entry gone and the backend down, nothing new is delivered, only the network
            // toast.
            assertEquals(2, got.size());
        } finally {
            backend.restart();
        }
        // the database stays usable after the nested opens
        cache.savePage("parkSelected", "{\"state\":true}", 0);
        assertEquals("{\"state\":true}", cache.returnPageInfo("parkSelected"));
    }

    /** A failed read (a stored login that is no JSON, a page table without end_time) says so and still closes the database. */
    @Test
    public void failedCacheReadsCloseTheDatabase() {
        CacheDao cache = CacheDao.getInstance(WgParkApplication.context);
        // A member value that is not JSON makes returnMemberInfo fail, so it returns null with the
        // database-error toast.
        cache.saveMember(MOBILE, "not json");
        assertNull(cache.returnMemberInfo());
        assertEquals("本地数据库结构出错", lastToast());
        // This open and close is counted; isOpen being false afterwards shows the failed member
        // read gave back its own open.
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        // The page table is rebuilt without end_time, so the next page read fails.
        db.execSQL("drop table page_info");
        db.execSQL("create table page_info(type text, bean text)");
        db.execSQL("insert into page_info values('cityTree', '{}')");
        DatabaseManager.getInstance().closeDatabase();
        assertFalse("open after the member read", db.isOpen());

        ShadowToast.reset();
        assertNull(cache.returnPageInfo("cityTree"));
        assertEquals("本地数据库结构出错", lastToast());
        db = DatabaseManager.getInstance().openDatabase();
        // No transaction is left open by the failed page read.
        assertFalse(db.inTransaction());
        DatabaseManager.getInstance().closeDatabase();
        assertFalse("open after the page read", db.isOpen());
    }
}
