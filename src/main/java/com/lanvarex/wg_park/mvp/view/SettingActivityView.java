/*
 * Settings screen contract that joins upload and STSView callbacks with hooks for a field update
 * and for a refreshed LoginResponseBean.
 */
package com.lanvarex.wg_park.mvp.view;

import com.lanvarex.wg_park.mvp.entity.login.LoginResponseBean;
import com.lanvarex.wg_park.utils.img.ALiOSSupload.STSView;

public interface SettingActivityView extends UploadImgView, STSView {
    void updateField();
    void refreshUserBean(LoginResponseBean login);

}
