/*
 * Launches every listed activity with the extras or sticky events its callers supply. It then
 * checks that the activity stays open (or closes, for the two expected to), has a content view,
 * and has no View field of the app's own classes left null. The same field check runs over the app
 * fragments of each screen. The screens that came up are kept and reused to build every concrete
 * popup, dialog and adapter found in three packages, through their first public constructor.
 * Faults are collected rather than thrown, so one run lists every broken screen in a single
 * assertion message.
 */
package com.lanvarex.wg_park.screens;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lanvarex.wg_park.JobTestCase;
import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.mvp.activity.*;
import com.lanvarex.wg_park.mvp.entity.login.LoginInvalidEntity;
import com.lanvarex.wg_park.mvp.eventBus.CheckLocationEvent;
import com.lanvarex.wg_park.mvp.eventBus.OtherListActivityEvent;
import com.lanvarex.wg_park.mvp.eventBus.ReleaseObjEvent;
import com.lanvarex.wg_park.mvp.eventBus.SearchEvent;
import com.lanvarex.wg_park.mvp.eventBus.UpdateFieldEvent;
import com.lanvarex.wg_park.mvp.entity.industryLand.ItemLandDistrictsInfo;
import com.lanvarex.wg_park.rules.SubscribersTest;
import com.lanvarex.wg_park.weight.dialog.ReleaseWorkShopsDialog;
import com.lanvarex.wg_park.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Issues 4 and 5: every Activity of the manifest comes up (with what its callers hand it) with its
 * views bound, and so do its fragments, every popup, dialog and list row built on those screens.
 */
public class ScreensTest extends JobTestCase {
    /** activity, then an Intent extra ("key", value) or a sticky event its caller posts first, then a tab to open */
    private static final Object[][] SCREENS = {
            {StartupActivity.class}, {MainActivity.class}, {LoginPwdActivity.class}, {LoginCodeActivity.class},
            {RegistActivity.class}, {UpdatePWDActivity.class}, {SettingActivity.class}, {WXEntryActivity.class},
            {UpdateFieldActivity.class, new UpdateFieldEvent(UpdateFieldEvent.FieldEnum.GENDER, "男")},
            {DialogHintActivity.class, new LoginInvalidEntity.EventBusDialogHintEntity("MainActivity")},
            {MainSearchActivity.class}, {ParkActivity.class}, {MapParkActivity.class},
            {SearchActivity.class, "keyword", new SearchEvent.SearchKeyword("devpark", "", null, "ParkActivity")},
            {MapSearchActivity.class, "keyword", new SearchEvent.SearchKeyword("devpark", "", null, "MapParkActivity")},
            {OtherListActivity.class, new OtherListActivityEvent.IntentSticky("workshop")},
            {MapWorkshopActivity.class, "objType", "workshop"},
            {IndustyListActivity.class}, {MapIndustyActivity.class},
            {IndustySearchActivity.class, "keyword", new SearchEvent.IndustyKeyword("industryland", "", new ItemLandDistrictsInfo("南京", "3201"), "IndustyListActivity")},
            {MapIndustySearchActivity.class, "keyword", new SearchEvent.IndustyKeyword("industryland", "", null, "MapIndustyActivity")},
            {NewsActivity.class},
            {NewsSearchActivity.class, "keyword", new SearchEvent.SearchKeyword("news", "", "NewsActivity")},
            {WebViewActivity.class, "url", "/h5/park/1.html"},
            {WebViewProductActivity.class, R.id.tab_product_service_rb},
            {ReleaseActivity.class, R.id.tab_officebuild_rb},
            {MenageObjActivity.class, "type", "workshop", R.id.tab_officebuild_rb},
            {BasicParkActivity.class, new ReleaseObjEvent.FromEvent("workshop")},
            {LocationLnlantActivity.class, new CheckLocationEvent(0d, 0d, "ReleaseWorkShopFragment", "LocationLnlantActivity")},
    };

    @Test
    public void everyScreenPopupDialogAndRowComesUpWithItsViews() throws Exception {
        SubscribersTest.login();
        List<String> faults = new ArrayList<>();
        List<Activity> up = new ArrayList<>();
        for (Object[] s : SCREENS) {
            // Each row starts with the activity class; the remaining entries are read singly or in
            // pairs, by their type, in the loop below.
            Class<? extends Activity> type = (Class<? extends Activity>) s[0];
            try {
                Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), type);
                int tab = 0;
                // An Integer is a view id to click after setup, and a non-String object is posted
                // sticky before the build. A String is a key whose next entry is the value. That
                // value is put as Serializable, or, for a String starting with "/", prefixed with
                // the backend's base URL. For example, {WebViewActivity, "url", "/h5/park/1.html"}
                // puts baseUrl plus that path under "url".
                for (int k = 1; k < s.length; k++) {
                    if (s[k] instanceof Integer) tab = (Integer) s[k];
                    else if (!(s[k] instanceof String)) EventBus.getDefault().postSticky(s[k]);
                    else if (!(s[k + 1] instanceof String)) intent.putExtra((String) s[k], (Serializable) s[++k]);
                    else intent.putExtra((String) s[k], ((String) s[++k]).startsWith("/") ? backend.baseUrl() + s[k] : (String) s[k]);
                }
                // setup() runs the activity through create, start and resume, so its views are
                // bound when it returns.
                Activity a = Robolectric.buildActivity(type, intent).setup().get();
                // WeChat's callback screen closes at once, the splash after its animation (which setup() runs);
                // every other screen stays with its layout
                boolean closes = a instanceof WXEntryActivity || a instanceof StartupActivity;
                // A fault is recorded whenever the finishing state disagrees with the expectation,
                // in either direction.
                if (a.isFinishing() != closes) faults.add(type.getSimpleName() + (closes ? ": stays open" : ": closed"));
                // The content frame must hold an inflated layout; only the callback screen that
                // closes at once is exempt.
                if (!(a instanceof WXEntryActivity) && ((ViewGroup) a.findViewById(android.R.id.content)).getChildCount() == 0) {
                    faults.add(type.getSimpleName() + ": no content view");
                }
                // MainActivity selects tabs 1 to 3 in turn, so each tab's fragment exists before
                // the fragments are checked.
                if (a instanceof MainActivity) for (int t = 1; t < 4; t++) ((MainActivity) a).onTabSelect(t);
                else if (tab != 0) a.findViewById(tab).performClick();
                // Gives posted work 100 ms to run before the views are inspected.
                idleFor(100);
                // WebViewActivity binds its toolbar parts only when the page sends its navigation bar
                if (!(a instanceof WebViewActivity)) missingViews(a, faults);
                if (a instanceof FragmentActivity) {
                    for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                        // Library fragments are skipped; only fragments of the app's own package
                        // are checked.
                        if (!f.getClass().getName().startsWith("com.lanvarex")) continue;
                        if (f.getView() == null) faults.add(f + ": no view");
                        missingViews(f, faults);
                    }
                }
                // Kept as hosts and arguments for the popups, dialogs and rows built below.
                up.add(a);
            } catch (Throwable e) {
                // Any throwable, including errors raised during setup, becomes one fault line, and
                // the loop goes on to the next screen.
                faults.add(type.getSimpleName() + ": " + e);
            }
        }
        // the popups, dialogs and list rows, built with the screen that implements their callback interface
        for (String pack : new String[]{"weight/popupwindow", "weight/dialog", "mvp/adapter"}) {
            // Scans the compiled classes of each package, subfolders included.
            for (Class<?> c : classesUnder("com/lanvarex/wg_park/" + pack)) {
                boolean row = RecyclerView.Adapter.class.isAssignableFrom(c);
                // Only adapters, popup windows and dialogs are built; other classes in these
                // packages are skipped.
                if (!row && !PopupWindow.class.isAssignableFrom(c) && !Dialog.class.isAssignableFrom(c)) continue;
                // Abstract classes cannot be instantiated, and SelfPopupWindow is excluded by
                // name.
                if (Modifier.isAbstract(c.getModifiers()) || c.getSimpleName().equals("SelfPopupWindow")) continue;
                try {
                    Object o = construct(c, up);
                    // A dialog's onCreate runs on its first show(), so it is shown before its
                    // fields are checked.
                    if (o instanceof Dialog) ((Dialog) o).show();
                    if (row) {
                        RecyclerView parent = new RecyclerView(up.get(1));
                        parent.setLayoutManager(new LinearLayoutManager(up.get(1)));
                        // For an adapter, the view holder's fields are checked rather than the
                        // adapter's, using view type 0 under a real RecyclerView parent.
                        o = ((RecyclerView.Adapter<?>) o).onCreateViewHolder(parent, 0);
                    }
                    missingViews(o, faults);
                } catch (Throwable e) {
                    faults.add(c.getSimpleName() + ": " + e);
                }
            }
        }
        // Comparing with an empty string puts every fault line into the failure message.
        assertEquals("", String.join("\n", faults));
    }

    /** Each parameter: the screen implementing it (or the first such screen as Context), a type, an empty list, 1. */
    private static Object construct(Class<?> c, List<Activity> up) throws Exception {
        // Only the first public constructor is tried, and reflection does not specify the order of
        // getConstructors().
        Constructor<?> k = c.getConstructors()[0];
        Class<?>[] p = k.getParameterTypes();
        // The default host is the second screen that came up.
        Activity host = up.get(1);
        for (Class<?> t : p) {
            // An interface parameter makes the first screen implementing it the host; if there are
            // several, the last one wins, and the host is what Context parameters receive.
            for (Activity a : up) if (t.isInterface() && t.isInstance(a)) { host = a; break; }
        }
        Object[] args = new Object[p.length];
        for (int i = 0; i < p.length; i++) {
            Class<?> t = p[i];
            // Matches only the exact Context type; parameters typed as an Activity are filled by
            // the instance search at the end.
            if (t == Context.class) args[i] = host;
            else if (t == String.class) args[i] = c == ReleaseWorkShopsDialog.class ? "rentunit" : "workshop";
            else if (t == int.class) args[i] = 1;
            else if (List.class.isAssignableFrom(t)) args[i] = new ArrayList<>();
            else for (Activity a : up) if (t.isInstance(a)) { args[i] = a; break; }
        }
        return k.newInstance(args);
    }

    /** View fields (of the object's own classes) left null after the layout was inflated. */
    private static void missingViews(Object o, List<String> faults) throws IllegalAccessException {
        // Walks up the hierarchy while the classes stay in the app's package, so fields of
        // framework superclasses are not checked.
        for (Class<?> c = o.getClass(); c.getName().startsWith("com.lanvarex"); c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                // Only instance fields whose declared type is View or a subclass of it are
                // checked.
                if (!View.class.isAssignableFrom(f.getType()) || Modifier.isStatic(f.getModifiers())) continue;
                // Needed because these fields are usually private.
                f.setAccessible(true);
                // The fault is named by the simple class name, with everything up to the last dot
                // stripped, followed by the field name.
                if (f.get(o) == null) faults.add(o.getClass().getName().replaceAll(".*\\.", "") + "." + f.getName() + " not found in its layout");
            }
        }
    }

    private static List<Class<?>> classesUnder(String dir) throws Exception {
        List<Class<?>> out = new ArrayList<>();
        // The package folder is found through the test class loader and read as a directory of
        // .class files.
        File root = new File(ScreensTest.class.getClassLoader().getResource(dir).toURI());
        for (File f : root.listFiles()) {
            if (f.isDirectory()) out.addAll(classesUnder(dir + "/" + f.getName()));
            else if (f.getName().endsWith(".class") && !f.getName().contains("$")) {
                // Slashes become dots, turning the folder path into the class's binary name.
                out.add(Class.forName((dir + "/" + f.getName().replace(".class", "")).replace('/', '.')));
            }
        }
        return out;
    }
}
