/*
 * Hosts the "release project" screen, where two radio tabs swap a workshop fragment and an
 * office-building fragment inside content_fl. changeFragment hides the other tab's fragment, then
 * either creates and adds the chosen one or shows the existing one, and records the chosen type in
 * object_type. A sticky EditObjEvent.ObjInfo is stored in objInfo. It picks the opening tab when
 * it is set by the time onCreate chooses one, and it is passed as the "info" argument to a
 * fragment of the matching type when that fragment is first created. A sticky
 * LoginInvalidEntity.FinishCurrent closes the screen after a short delay.
 */
package com.lanvarex.wg_park.mvp.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.widget.RadioButton;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.mvp.base.BaseActivity;
import com.lanvarex.wg_park.mvp.entity.login.LoginInvalidEntity;
import com.lanvarex.wg_park.mvp.enums.ObjectTypeEnum;
import com.lanvarex.wg_park.mvp.eventBus.EditObjEvent;
import com.lanvarex.wg_park.mvp.fragment.ReleaseOfficebuildFragment;
import com.lanvarex.wg_park.mvp.fragment.ReleaseWorkShopFragment;
import com.lanvarex.wg_park.utils.Toolbar.ToolbarUtil;

import org.greenrobot.eventbus.EventBus;

public class ReleaseActivity extends BaseActivity {

    @BindView(R.id.tab_workshop_rb)
    RadioButton tab_workshop_rb;
    @BindView(R.id.tab_officebuild_rb)
    RadioButton tab_officebuild_rb;
    @BindView(R.id.toolbar_common)
    Toolbar toolBar;
    private ReleaseWorkShopFragment workShopFragment;
    private ReleaseOfficebuildFragment officebuildFragment;
    private FragmentManager fragmentManager;
    private EditObjEvent.ObjInfo objInfo;
    public static ScrollView scrollView;

    /**
     * Defaults to the workshop type and is overwritten on every tab change.
     */
    private String object_type= ObjectTypeEnum.WORKSHOP.getType();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_object);
        isHideInput = false;
        ButterKnife.bind(this);
        ToolbarUtil.initToolBarCommon(this, "发布项目");

        fragmentManager = getSupportFragmentManager();
        // After a recreation the manager has restored the tabs' fragments; they are reused, not
        // added again.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof ReleaseWorkShopFragment) workShopFragment = (ReleaseWorkShopFragment) fragment;
            if (fragment instanceof ReleaseOfficebuildFragment) officebuildFragment = (ReleaseOfficebuildFragment) fragment;
        }
        // Without objInfo the workshop tab opens. A type that matches neither enum value checks no
        // tab and adds no fragment.
        if (objInfo == null) {
            tab_workshop_rb.setChecked(true);
            changeFragment(0);
        } else {
            object_type=objInfo.getType();
            if (object_type.equals(ObjectTypeEnum.WORKSHOP.getType())){
                tab_workshop_rb.setChecked(true);
                changeFragment(0);
            }else if (object_type.equals(ObjectTypeEnum.OFFICEBUILD.getType())){
                tab_officebuild_rb.setChecked(true);
                changeFragment(1);
            }

        }
    }


    @OnClick({R.id.tab_workshop_rb, R.id.tab_officebuild_rb})
    public void onChangeType(RadioButton rb) {
        switch (rb.getId()) {
            case R.id.tab_workshop_rb:
                changeFragment(0);
                break;
            case R.id.tab_officebuild_rb:
                changeFragment(1);
                break;
        }
    }

    /**
     * Position 0 means workshop and 1 means office building, and any other value commits an empty
     * transaction. Fragments are hidden rather than removed, so a tab's fragment stays in the
     * manager while the other tab is shown, and switching back only calls show.
     */
    private void changeFragment(int position) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (position) {
            case 0:
                object_type=ObjectTypeEnum.WORKSHOP.getType();
                if (officebuildFragment != null)
                    transaction.hide(officebuildFragment);
                if (workShopFragment == null) {
                    workShopFragment = new ReleaseWorkShopFragment();
                    // Info is attached only when the edited object is of this tab's type. When
                    // editing an office building, the workshop tab is created without arguments.
                    if (objInfo!=null && objInfo.getType().equals(ObjectTypeEnum.WORKSHOP.getType())) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("info", objInfo);
                        workShopFragment.setArguments(bundle);
                    }
                    transaction.add(R.id.content_fl, workShopFragment);
                } else {
                    transaction.show(workShopFragment);
                }
                break;
            case 1:
                object_type=ObjectTypeEnum.OFFICEBUILD.getType();
                if (workShopFragment != null)
                    transaction.hide(workShopFragment);
                if (officebuildFragment == null) {
                    officebuildFragment = new ReleaseOfficebuildFragment();
                    if (objInfo!=null &&objInfo.getType().equals(ObjectTypeEnum.OFFICEBUILD.getType())){
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("info", objInfo);
                        officebuildFragment.setArguments(bundle);
                    }
                    transaction.add(R.id.content_fl, officebuildFragment);
                } else {
                    transaction.show(officebuildFragment);
                }
                break;

        }
        // Allowing state loss lets a tab switch commit even after the activity's state has been
        // saved, although such a change may not survive a restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onEventSticky(Object entity) {
        super.onEventSticky(entity);
        if (entity instanceof EditObjEvent.ObjInfo){
            objInfo= (EditObjEvent.ObjInfo) entity;
            // Removing the sticky event stops it from being delivered again to later subscribers,
            // such as the next opening of this screen.
            EventBus.getDefault().removeStickyEvent(entity);
        }else if (entity instanceof LoginInvalidEntity.FinishCurrent){
            // Finishing is delayed by 300 ms on a new Handler instead of happening immediately.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            },300);
            EventBus.getDefault().removeStickyEvent(entity);
        }
    }
}
