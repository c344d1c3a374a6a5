/*
 * Holds process-wide state in static fields that onCreate fills once, before any page starts: the
 * application context, the screen width in pixels, the Baidu map SDK setup and the login bean
 * restored from the cache. Pages read these statics directly. BaseActivity keeps activityList in
 * step with open pages, so exit and finishActivity can close them from anywhere.
 */
package com.lanvarex.wg_park.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.baidu.mapapi.SDKInitializer;
import com.lanvarex.wg_park.httpUtil.cache.CacheDao;
import com.lanvarex.wg_park.mvp.entity.login.LoginResponseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：保存全局上下文、屏幕宽度、登录状态（启动时从本地缓存恢复）和已打开的页面
 */
public class WgParkApplication extends Application {
    private static WgParkApplication instance;
    public static Context context;
    public static int screenWidth;
    /**
     * 是否有定位（及电话状态）权限
     */
    public static boolean isLocation;
    /**
     * 当前登录信息，null 表示未登录
     */
    public static LoginResponseBean loginResponseBean;
    /**
     * BaseActivity 在 onCreate 时加入，onDestroy 时移除；最后一个是最上层的页面
     */
    public static List<Activity> activityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Application.onCreate runs before any activity, so map views inflated later find the SDK
        // ready.
        SDKInitializer.initialize(context);
        // A null result from the cache leaves the user logged out, which isLogin then reports.
        loginResponseBean = CacheDao.getInstance(this).returnMemberInfo();
    }

    public static WgParkApplication getInstance() {
        return instance;
    }

    public static boolean isLogin() {
        return loginResponseBean != null;
    }

    /**
     * Reads through loginResponseBean without a check, so callers use it only after isLogin()
     * returns true; nickName has the same precondition.
     */
    public static String mobile() {
        return loginResponseBean.getUserInfo().getMobile();
    }

    public static String nickName() {
        return loginResponseBean.getUserInfo().getNickName();
    }

    /**
     * 退出应用：关闭所有页面
     */
    public static void exit() {
        // Loops over a copy, so removals made by BaseActivity.onDestroy cannot change the list
        // being iterated.
        for (Activity activity : new ArrayList<>(activityList)) {
            activity.finish();
        }
        // Empties the list at once, before the finished pages reach onDestroy; their later remove
        // calls then find nothing.
        activityList.clear();
    }

    /**
     * 关闭最上层的页面
     */
    public static void finishActivity() {
        if (!activityList.isEmpty()) {
            // Only asks the top page to finish; its entry leaves the list when that page's
            // onDestroy runs.
            activityList.get(activityList.size() - 1).finish();
        }
    }
}
