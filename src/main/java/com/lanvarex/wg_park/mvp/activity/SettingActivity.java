/*
 * Shows and edits the signed-in user's profile. The presenter's refresh delivers a
 * LoginResponseBean to refreshUserBean, which copies the user info into the global
 * WgParkApplication.loginResponseBean, caches it as JSON under the mobile number and fills the
 * text views and avatar. Tapping a row posts a sticky UpdateFieldEvent and opens
 * UpdateFieldActivity; when that screen posts UpdateFieldSuccess.UpdateSuccess, onEvent refreshes
 * again. Changing the avatar runs in order: picker result, then the STS credential task, then
 * STS_success uploading each chosen file, then uploadSuccess sending the returned url to the
 * presenter as the "Photo" field.
 */
package com.lanvarex.wg_park.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lanvarex.wg_park.httpUtil.UrlConstant;
import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.app.WgParkApplication;
import com.lanvarex.wg_park.httpUtil.cache.CacheDao;
import com.lanvarex.wg_park.httpUtil.util.ToastUtil;
import com.lanvarex.wg_park.mvp.base.BaseActivity;
import com.lanvarex.wg_park.mvp.entity.login.LoginResponseBean;
import com.lanvarex.wg_park.mvp.entity.login.UserInfo;
import com.lanvarex.wg_park.mvp.eventBus.LoginSuccessEvent;
import com.lanvarex.wg_park.mvp.eventBus.UpdateFieldEvent;
import com.lanvarex.wg_park.mvp.eventBus.UpdateFieldSuccess;
import com.lanvarex.wg_park.mvp.presenter.SettingActivityPresenter;
import com.lanvarex.wg_park.mvp.presenter.SettingActivityPresenterImpl;
import com.lanvarex.wg_park.mvp.view.SettingActivityView;
import com.lanvarex.wg_park.utils.PhotoUtils;
import com.lanvarex.wg_park.utils.Toolbar.ToolbarUtil;
import com.lanvarex.wg_park.utils.img.ALiOSSupload.ALiOSSAuthCredentialsProvider;
import com.lanvarex.wg_park.utils.img.ALiOSSupload.AliUploadUtils;
import com.lanvarex.wg_park.utils.img.DrawableUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity implements SettingActivityView {
    private SettingActivityPresenter settingActivityPresenter;
    @BindView(R.id.header_iv)
    ImageView header_iv;
    @BindView(R.id.nickname_tv)
    TextView nickname_tv;
    @BindView(R.id.sex_tv)
    TextView sex_tv;
    @BindView(R.id.mobile_tv)
    TextView mobile_tv;
    @BindView(R.id.region_tv)
    TextView region_tv;
    @BindView(R.id.park_tv)
    TextView park_tv;
    @BindView(R.id.service_tv)
    TextView service_tv;
    @BindView(R.id.personer_tv)
    TextView personer_tv;
    @BindView(R.id.experience_tv)
    TextView experience_tv;

    /**
     * Files picked in the image selector. onActivityResult sets this list and STS_success reads it
     * later, so it must be filled before the credential task reports back.
     */
    private List<LocalMedia> selectList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_account);
        ButterKnife.bind(this);
        // The presenter has to exist before refreshData runs on the next line, because refreshData
        // calls it directly.
        settingActivityPresenter = new SettingActivityPresenterImpl(this, this);
        ToolbarUtil.initToolBarCommon(this, "个人设置");
        refreshData();
    }

    @OnClick(R.id.signout_tv)
    void signOut() {
        // Sign-out deletes the cached member record keyed by the current mobile number before
        // clearing the global login bean, since the key is read from that login state. The sticky
        // LoginEevent, tagged with the source "SettingActivity", still reaches subscribers that
        // register after it is posted.
        CacheDao.getInstance(context).deleteMember(WgParkApplication.mobile());
        WgParkApplication.loginResponseBean = null;
        LoginSuccessEvent.LoginEevent loginEevent = new LoginSuccessEvent.LoginEevent("SettingActivity");
        EventBus.getDefault().postSticky(loginEevent);
        startActivity(new Intent(this, LoginPwdActivity.class));
        finish();
    }

    @OnClick(R.id.header_iv)
    void onClickheader() {
        PhotoUtils.checkPhotoActivity(this, false, true, true);
    }

    /**
     * Both onClickToUpdate overloads read the global login bean, so they assume a user is signed
     * in. The sticky post comes before startActivity because UpdateFieldActivity takes the field
     * and its current value from that event when it builds its screen.
     */
    @OnClick({R.id.nickname_rl, R.id.sex_rl, R.id.park_rl})
    void onClickToUpdate(RelativeLayout v) {
        UserInfo userInfo = WgParkApplication.loginResponseBean.getUserInfo();
        switch (v.getId()) {
            case R.id.nickname_rl:
                EventBus.getDefault().postSticky(new UpdateFieldEvent(UpdateFieldEvent.FieldEnum.NICKNAME, userInfo.getNickName()));
                startActivity(new Intent(this, UpdateFieldActivity.class));
                break;
            case R.id.sex_rl:
                EventBus.getDefault().postSticky(new UpdateFieldEvent(UpdateFieldEvent.FieldEnum.GENDER, userInfo.getGender()));
                startActivity(new Intent(this, UpdateFieldActivity.class));
                break;
            case R.id.park_rl:
                EventBus.getDefault().postSticky(new UpdateFieldEvent(UpdateFieldEvent.FieldEnum.PARK, userInfo.getPark()));
                startActivity(new Intent(this, UpdateFieldActivity.class));
                break;
        }
    }

    @OnClick({R.id.service_ly, R.id.personer_ly, R.id.experience_ly})
    void onClickToUpdate(LinearLayout v) {
        UserInfo userInfo = WgParkApplication.loginResponseBean.getUserInfo();
        switch (v.getId()) {
            case R.id.service_ly:
                // The service row passes an empty value, because UpdateFieldActivity shows a date
                // picker for this field rather than a prefilled text box.
                EventBus.getDefault().postSticky(new UpdateFieldEvent(UpdateFieldEvent.FieldEnum.SERVICE, ""));
                startActivity(new Intent(this, UpdateFieldActivity.class));
                break;
            case R.id.personer_ly:
                EventBus.getDefault().postSticky(new UpdateFieldEvent(UpdateFieldEvent.FieldEnum.BRIEF, userInfo.getBrief()));
                startActivity(new Intent(this, UpdateFieldActivity.class));
                break;
            case R.id.experience_ly:
                EventBus.getDefault().postSticky(new UpdateFieldEvent(UpdateFieldEvent.FieldEnum.UNDERGO, userInfo.getUndergo()));
                startActivity(new Intent(this, UpdateFieldActivity.class));
                break;
        }
    }

    private void refreshData() {
        settingActivityPresenter.refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // 图片、视频、音频选择结果回调
                selectList = PictureSelector.obtainMultipleResult(data);
                // A non-empty selection only starts fetching temporary upload credentials from
                // UPLOAD_IMG_STS. The actual upload waits until STS_success is called.
                if (selectList != null && selectList.size() > 0) {
                    // 自定义的工具类
                    ALiOSSAuthCredentialsProvider.instance(this).startTask(UrlConstant.UPLOAD_IMG_STS);
                }
                break;
        }
    }

    @Override
    public void uploadProgress(String objectKey, float progress) {

    }


    @Override
    public void uploadSuccess(final String objectKey, final String url) {
                // The presenter call is moved onto the UI thread, and the uploaded url is saved as
                // the "Photo" field.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        settingActivityPresenter.updateField("Photo", url);
                    }
                });
    }

    @Override
    public void uploadFailure(String objectKey) {
        ToastUtil.showShortToast("头像设置失败");
    }

    @Override
    public void STS_success() {
        // 获得临时授权令牌
        // 根据自定义的文件上传实例上传指定的文件列表
        for (LocalMedia media : selectList) {
            // For each selected item the cropped path wins, then the compressed path if it is
            // non-empty, then the original path. For example, an uncropped item with an empty
            // compress path uploads getPath().
            if (media.isCut())
                AliUploadUtils.instance(this).STS_success(media.getCutPath());
            else if (TextUtils.isEmpty(media.getCompressPath()))
                AliUploadUtils.instance(this).STS_success(media.getPath());
            else AliUploadUtils.instance(this).STS_success(media.getCompressPath());
        }
    }

    @Override
    public void refreshUserBean(LoginResponseBean responseBean) {
        // Only the user info of the global bean is replaced. The whole bean is then serialised and
        // saved under the mobile number from the response, so the cached entry keeps the rest of
        // the login data.
        WgParkApplication.loginResponseBean.setUserInfo(responseBean.getUserInfo());
        Gson gson = new Gson();
        String memberBean = gson.toJson(WgParkApplication.loginResponseBean);
        CacheDao.getInstance(context).saveMember(responseBean.getUserInfo().getMobile(), memberBean);
        UserInfo userInfo = WgParkApplication.loginResponseBean.getUserInfo();
        mobile_tv.setText(userInfo.getHideMobile());
        nickname_tv.setText(userInfo.getNickName());
        sex_tv.setText(userInfo.getGender());
        region_tv.setText(userInfo.getCityName());
        park_tv.setText(userInfo.getPark());

        // Service years get the unit suffix appended, so 3 is shown as "3年".
        service_tv.setText((userInfo.getServiceYear() + "年"));
        personer_tv.setText(userInfo.getBrief());
        experience_tv.setText(userInfo.getUndergo());
        // The avatar is sized to 110/750 of the screen width using integer division. For example,
        // with screenWidth 1080 this gives 1080*110/750 = 158 pixels on each side.
        DrawableUtil.loadHeaderUrl(header_iv, userInfo.getPhoto(), WgParkApplication.screenWidth * 110 / 750, WgParkApplication.screenWidth * 110 / 750);
    }

    @Override
    public void updateField() {
        refreshData();
    }


    @Override
    public void onEvent(Object object) {
        super.onEvent(object);
        // Only update-success events trigger a reload, and that reload is posted to the UI thread.
        // Every object is first handed to the base class.
        if (object instanceof UpdateFieldSuccess.UpdateSuccess) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshData();
                }
            });
        }
    }
}
