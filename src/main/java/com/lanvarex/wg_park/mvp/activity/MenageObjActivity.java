/*
 * Project management screen with two tabs, workshop and office building, each showing a
 * MenageObjFragment set up by a "type" argument in the container content_fl. The fragments are
 * created on first show and then hidden or shown, not replaced, so each keeps its state. The first
 * tab comes from the intent's "type" extra: workshop unless that type is non-empty and differs
 * from the workshop type. Tab clicks go through onChangeType to changeFragment.
 */
package com.lanvarex.wg_park.mvp.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.mvp.base.BaseActivity;
import com.lanvarex.wg_park.mvp.enums.ObjectTypeEnum;
import com.lanvarex.wg_park.mvp.fragment.MenageObjFragment;
import com.lanvarex.wg_park.utils.Toolbar.ToolbarUtil;

public class MenageObjActivity extends BaseActivity{

    @BindView(R.id.tab_workshop_rb)
    RadioButton tab_workshop_rb;
    @BindView(R.id.tab_officebuild_rb)
    RadioButton tab_officebuild_rb;

    /**
     * Null until created in changeFragment or found among restored fragments.
     */
    private MenageObjFragment workShopFragment;
    private MenageObjFragment officebuildFragment;
    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_object);
        ButterKnife.bind(this);
        isHideInput = false;
        ToolbarUtil.initToolBarCommon(this, "项目管理");
        fragmentManager = getSupportFragmentManager();
        // After a recreation the manager has restored the tabs' fragments; they are reused, not
        // added again.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof MenageObjFragment) {
                // Any restored MenageObjFragment whose type is not the workshop type, including
                // one with no "type" string, becomes the office-building tab.
                if (ObjectTypeEnum.WORKSHOP.getType().equals(fragment.getArguments().getString("type"))) workShopFragment = (MenageObjFragment) fragment;
                else officebuildFragment = (MenageObjFragment) fragment;
            }
        }
        // Example: no extras, an empty type or the workshop type opens workshop (0); any other
        // type, such as the office-building type, opens tab 1.
        if(getIntent().getExtras()!=null) {
            String type = getIntent().getExtras().getString("type");
            if (TextUtils.isEmpty(type)) {
                // setChecked does not fire the click listener, so changeFragment is called
                // directly as well.
                tab_workshop_rb.setChecked(true);
                changeFragment(0);
            } else {
                if (type.equals(ObjectTypeEnum.WORKSHOP.getType())) {
                    tab_workshop_rb.setChecked(true);
                    changeFragment(0);
                } else {
                    tab_officebuild_rb.setChecked(true);
                    changeFragment(1);
                }
            }
        }else{
            tab_workshop_rb.setChecked(true);
            changeFragment(0);
        }
    }

    @OnClick({R.id.tab_workshop_rb,R.id.tab_officebuild_rb})
    public void onChangeType(RadioButton radioButton){
        switch (radioButton.getId()){
            case R.id.tab_workshop_rb:
                changeFragment(0);
                break;
            case R.id.tab_officebuild_rb:
                changeFragment(1);
                break;
        }
    }

    /**
     * 切换Tab
     */
    private void changeFragment(int num) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        switch (num) {
            case 0:
                // The other tab is hidden first so only one fragment is visible in content_fl.
                if (officebuildFragment != null) {
                    ft.hide(officebuildFragment);
                }
                if (workShopFragment == null) {
                    workShopFragment = new MenageObjFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", ObjectTypeEnum.WORKSHOP.getType());
                    workShopFragment.setArguments(bundle);
                    // Added to content_fl only once; later calls show the same instance.
                    ft.add(R.id.content_fl, workShopFragment);
                } else {
                    ft.show(workShopFragment);
                }
                break;
            case 1:
                if (workShopFragment != null) {
                    ft.hide(workShopFragment);
                }
                if (officebuildFragment == null) {
                    officebuildFragment = new MenageObjFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", ObjectTypeEnum.OFFICEBUILD.getType());
                    officebuildFragment.setArguments(bundle);
                    ft.add(R.id.content_fl, officebuildFragment);
                } else {
                    ft.show(officebuildFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets the commit run even after the state is saved, but that
        // change may then be lost on restore.
        ft.commitAllowingStateLoss();
    }
}
