/*
 * Main screen with four tabs, each backed by a fragment. Every fragment is shown or hidden inside
 * the single frame_main container. Fragments are created the first time their tab is chosen, or
 * taken back from the FragmentManager after a recreation. tab_selected records the last tab
 * actually shown. The member tab (3) requires a login, and otherwise the password login screen
 * opens while tab_selected is left unchanged. LoginEevent values posted by other screens move the
 * selection, and a LoginInvalidEntity opens DialogHintActivity. The location and phone-state
 * permission result is stored in WgParkApplication.isLocation, and two back presses within 2
 * seconds exit the app.
 */
package com.lanvarex.wg_park.mvp.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.app.WgParkApplication;
import com.lanvarex.wg_park.httpUtil.util.ToastUtil;
import com.lanvarex.wg_park.mvp.base.BaseActivity;
import com.lanvarex.wg_park.mvp.entity.TabEntity;
import com.lanvarex.wg_park.mvp.entity.login.LoginInvalidEntity;
import com.lanvarex.wg_park.mvp.eventBus.LoginSuccessEvent;
import com.lanvarex.wg_park.mvp.fragment.HomeFragment;
import com.lanvarex.wg_park.mvp.fragment.MemberFragment;
import com.lanvarex.wg_park.mvp.fragment.SettledInFragment;
import com.lanvarex.wg_park.mvp.fragment.SiteSelectionFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity implements OnTabSelectListener {

    @BindView(R.id.layout_tab)
    CommonTabLayout mTabLayout;

    private FragmentManager fragmentManager;
    private HomeFragment homeFragment;
    private MemberFragment memberFragment;
    private SettledInFragment settledInFragment;
    private SiteSelectionFragment siteSelectionFragment;
    /**
     * Request code that ties the permission request in onCreate to its case in
     * onRequestPermissionsResult.
     */
    private static final int BAIDU_READ_PHONE_STATE = 100;

    /**
     * Tab i takes mTitles[i], mIconSelectIds[i] and mIconUnselectIds[i]. All three arrays hold
     * four entries, matching cases 0 to 3 in onTabSelect.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private String[] mTitles = {"首页", "园区入住", "企业选址", "我的"};
    private int[] mIconUnselectIds = {
            R.drawable.tab_home_f, R.drawable.tab_settled_in_f,
            R.drawable.tab_site_selection_f, R.drawable.tab_mine_f
    };
    private int[] mIconSelectIds = {
            R.drawable.tab_home_t, R.drawable.tab_settled_in_t,
            R.drawable.tab_site_selection_t, R.drawable.tab_mine_t
    };

    /**
     * Changes only when a tab's fragment is actually shown. tab_selected is 3 only after
     * memberFragment has been assigned, so onResume can call refresh without a null check.
     */
    private int tab_selected = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initData();
        //判断定位权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED){
            // Location is enabled only when both permissions are already granted. Otherwise both
            // are requested and the answer arrives in onRequestPermissionsResult.
            WgParkApplication.isLocation = true;
        }else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE}, BAIDU_READ_PHONE_STATE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the member tab each time the activity comes back to the front while that tab
        // is open.
        if (tab_selected == 3) memberFragment.refresh();
    }

    /**
     * 设置tab数据及点击事件
     */
    private void initData() {
        fragmentManager = getSupportFragmentManager();
        // After a recreation the manager has restored the tabs' fragments; they are reused, not
        // added again.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof HomeFragment) homeFragment = (HomeFragment) fragment;
            if (fragment instanceof SettledInFragment) settledInFragment = (SettledInFragment) fragment;
            if (fragment instanceof SiteSelectionFragment) siteSelectionFragment = (SiteSelectionFragment) fragment;
            if (fragment instanceof MemberFragment) memberFragment = (MemberFragment) fragment;
        }
        // Rebuilds the tab list from the three arrays, so it always holds exactly four entries.
        mTabEntities.clear();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        // The listener is registered before the tab data is set. The explicit onTabSelect call
        // then shows the fragment for tab_selected, whether or not setCurrentTab notifies the
        // listener.
        mTabLayout.setOnTabSelectListener(this);
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setCurrentTab(tab_selected);
        onTabSelect(tab_selected);
    }
    @Override
    public void onTabSelect(int position) {
        // Each selection hides every existing fragment, then adds or shows one fragment in the
        // same transaction.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        hideFragment(fragmentTransaction);
        switch (position) {
            case 0:
                tab_selected = position;
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    fragmentTransaction.add(R.id.frame_main, homeFragment);
                } else {
                    fragmentTransaction.show(homeFragment);
                }
                break;
            case 1:
                tab_selected = position;
                if (settledInFragment == null){
                    settledInFragment = new SettledInFragment();
                    fragmentTransaction.add(R.id.frame_main, settledInFragment);
                }else {
                    fragmentTransaction.show(settledInFragment);
                }
                break;
            case 2:
                tab_selected = position;
                if (siteSelectionFragment == null) {
                    siteSelectionFragment = new SiteSelectionFragment();
                    fragmentTransaction.add(R.id.frame_main, siteSelectionFragment);
                } else {
                    fragmentTransaction.show(siteSelectionFragment);
                }
                break;
            case 3:
                // When logged out, nothing is added or shown but the hides still commit, so the
                // container stays empty. The empty container lasts until a later selection, such
                // as the "to_selected" event from the login screen, shows tab_selected again.
                if (WgParkApplication.isLogin()){
                    tab_selected = position;
                    if (memberFragment == null) {
                        memberFragment = new MemberFragment();
                        fragmentTransaction.add(R.id.frame_main, memberFragment);
                    } else {
                        // An existing member fragment is refreshed before it is shown again, so
                        // revisiting the tab reloads its content.
                        memberFragment.refresh();
                        fragmentTransaction.show(memberFragment);
                    }
                }else {
                    startActivity(new Intent(this, LoginPwdActivity.class));
                }

                break;
        }
        // commitAllowingStateLoss lets selections triggered by events run even after the activity
        // has saved its state. Such a change may be lost if the activity is recreated.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onTabReselect(int position) {
    }

    /**
     * Null checks are needed because fragments exist only after their tab has been chosen once.
     */
    private void hideFragment(FragmentTransaction ft) {
        if (homeFragment != null) {
            ft.hide(homeFragment);
        }
        if (memberFragment != null) {
            ft.hide(memberFragment);
        }
        if (settledInFragment != null){
            ft.hide(settledInFragment);
        }
        if (siteSelectionFragment != null){
            ft.hide(siteSelectionFragment);
        }
    }

    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long firstTime = 0;
    @Override
    public void onEvent(Object event) {
        // "RegistActivity" and "to_selected" show tab_selected again, "SettingActivity" resets it
        // to the home tab, and "LoginSuccess" opens the member tab. For example, while logged out
        // on tab 0, tapping tab 3 opens the login screen with tab_selected still 0. Backing out
        // posts "to_selected", and tab 0 is highlighted and shown again.
        if (event instanceof LoginSuccessEvent.LoginEevent) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (((LoginSuccessEvent.LoginEevent) event).getFrom().equals("RegistActivity")) {
                        mTabLayout.setCurrentTab(tab_selected);
                        onTabSelect(tab_selected);
                    } else if (((LoginSuccessEvent.LoginEevent) event).getFrom().equals("to_selected")) {
                        mTabLayout.setCurrentTab(tab_selected);
                        onTabSelect(tab_selected);
                    } else if (((LoginSuccessEvent.LoginEevent) event).getFrom().equals("SettingActivity")){
                        tab_selected = 0;
                        mTabLayout.setCurrentTab(tab_selected);
                        onTabSelect(tab_selected);
                    } else if (((LoginSuccessEvent.LoginEevent) event).getFrom().equals("LoginSuccess")) {
                        mTabLayout.setCurrentTab(3);
                        onTabSelect(3);
                    }
                }
            });
            // Removing the sticky copy stops it being delivered again to later subscribers. The
            // runnable already holds its own reference to the event.
            EventBus.getDefault().removeStickyEvent(event);
        }else if (event instanceof LoginInvalidEntity){
            // Takes the newest entry of activityList and cuts its toString between the last '.'
            // and the '@' to get the simple class name. For example, "com.x.WebViewActivity@1a2b"
            // gives "WebViewActivity".
            String toString = WgParkApplication.activityList.get(WgParkApplication.activityList.size() - 1).toString();
            int i = toString.indexOf("@");
            int y = toString.lastIndexOf(".");
            String activityName = toString.substring(y + 1, i);
            if (activityName.equals("WebViewActivity")){
                // The hint is posted as sticky so DialogHintActivity still receives it after it
                // starts.
                EventBus.getDefault().postSticky(new LoginInvalidEntity.EventBusDialogHintEntity("WebViewActivity"));
            }else {
                EventBus.getDefault().postSticky(new LoginInvalidEntity.EventBusDialogHintEntity("MainActivity"));
            }
            startActivity(new Intent(this, DialogHintActivity.class));
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case BAIDU_READ_PHONE_STATE:
                // Only grantResults[0], the location permission listed first in the request,
                // decides isLocation.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    WgParkApplication.isLocation = true;
                } else {
                    WgParkApplication.isLocation = false;
                    ToastUtil.showShortToast("无定位权限，影响地图功能体验");
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long secondTime = System.currentTimeMillis();
            // For example, a press at 10000 ms with firstTime 0 shows the hint and stores 10000. A
            // press at 11500 ms is 1500 ms later, at or under 2000 ms, so the app exits.
            if (secondTime - firstTime > 2000) {                                         //如果两次按键时间间隔大于2秒，则不退出
                ToastUtil.showLongToast("再按一次退出程序");
                firstTime = secondTime;                                                 //更新firstTime
                return true;
            } else {                                                                    //两次按键小于2秒时，退出应用
                WgParkApplication.exit();
            }
        }
        // Other keys, and the back press that triggered exit, go on to the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
