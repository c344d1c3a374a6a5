package com.lanvarex.wg_park;

import android.app.Activity;

import com.lanvarex.wg_park.app.WgParkApplication;
import com.lanvarex.wg_park.httpUtil.BuildService;
import com.lanvarex.wg_park.httpUtil.cache.CacheDao;
import com.lanvarex.wg_park.httpUtil.cache.DatabaseManager;
import com.lanvarex.wg_park.httpUtil.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

/**
 * The app as each test starts it: Robolectric gives every test new files, but the app's
 * process-wide singletons (database, HTTP clients, activity list, EventBus) would still hold the
 * previous test's, so they are dropped first, as in a new process.
 */
public class TestWgParkApplication extends WgParkApplication {
    @Override
    public void onCreate() {
        for (Activity a : activityList) {
            if (EventBus.getDefault().isRegistered(a)) EventBus.getDefault().unregister(a);
        }
        activityList.clear();
        EventBus.getDefault().removeAllStickyEvents();
        clear(CacheDao.class, "instance", "fangDbHelper");
        clear(DatabaseManager.class, "instance", "mDatabaseHelper");
        clear(BuildService.class, "retrofit", "landRetrofit", "cache");
        clear(ToastUtil.class, "mToast");
        rearmButterKnifeTaps();
        super.onCreate();
    }

    /** ButterKnife takes the next tap only after a main-looper post that the previous test's looper may have dropped */
    private static void rearmButterKnifeTaps() {
        try {
            Field f = DebouncingOnClickListener.class.getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void clear(Class<?> type, String... fields) {
        try {
            for (String name : fields) {
                Field f = type.getDeclaredField(name);
                f.setAccessible(true);
                f.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
