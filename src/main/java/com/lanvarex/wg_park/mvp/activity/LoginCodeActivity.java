/*
 * Phone-and-SMS-code login screen. The send-code widget calls judgeSend first, and only a
 * non-empty 11-character number reaches the presenter's sendCode. The presenter answers through
 * sendCodeSuccess, which tells the widget that the code went out. The login button checks both
 * fields before calling loginCode. On success, loginSuccess caches the response under the user's
 * mobile, stores it in the application-wide field, posts a LoginEevent with from "LoginSuccess"
 * and closes the screen.
 */
package com.lanvarex.wg_park.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.app.WgParkApplication;
import com.lanvarex.wg_park.httpUtil.cache.CacheDao;
import com.lanvarex.wg_park.httpUtil.util.ToastUtil;
import com.lanvarex.wg_park.mvp.base.BaseActivity;
import com.lanvarex.wg_park.mvp.entity.login.LoginResponseBean;
import com.lanvarex.wg_park.mvp.eventBus.LoginSuccessEvent;
import com.lanvarex.wg_park.mvp.presenter.LoginCodePresenter;
import com.lanvarex.wg_park.mvp.presenter.LoginCodePresenterImpl;
import com.lanvarex.wg_park.mvp.view.LoginCodeView;
import com.lanvarex.wg_park.utils.Toolbar.ToolbarUtil;
import com.lanvarex.wg_park.utils.Toolbar.Toolbar_itf;
import com.lanvarex.wg_park.weight.EditTexts.ShakeEditText;
import com.lanvarex.wg_park.weight.VerificationCodeTextView;

import org.greenrobot.eventbus.EventBus;

public class LoginCodeActivity extends BaseActivity implements LoginCodeView {

    @BindView(R.id.sendcode_tv)
    VerificationCodeTextView sendcode_tv;
    @BindView(R.id.mobile_et)
    ShakeEditText mobile_et;
    @BindView(R.id.code_et)
    ShakeEditText code_et;

    private LoginCodePresenter loginCodePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_code);
        ButterKnife.bind(this);
        // Built after ButterKnife.bind and before initData, so the send-code listener never runs
        // without a presenter. The activity is passed as both constructor arguments.
        loginCodePresenter = new LoginCodePresenterImpl(this,this);
        initData();
    }

    private void initData() {
        ToolbarUtil.initToolBarCommon(this, "登录", "注册", new Toolbar_itf() {
            @Override
            public void leftReturnOnclick() {

            }

            @Override
            public void rightBtnOnclickListener() {
                startActivity(new Intent(LoginCodeActivity.this, RegistActivity.class));
            }
        });
        // judgeSend's return value tells the widget whether a send was requested.
        sendcode_tv.setOnSendCodeListener(new VerificationCodeTextView.OnclickSendCodeListener() {
            @Override
            public boolean judgeSend() {
                String mobile = mobile_et.getText().toString();
                // The text is not trimmed and only its length is tested. "13800000000" passes, a
                // 10-character number fails, and a number with a trailing space counts that space.
                if (!TextUtils.isEmpty(mobile) && mobile.length() == 11){
                    loginCodePresenter.sendCode(mobile);
                    return true;
                }else {
                    ToastUtil.showShortToast("请填写正确手机号");
                    return false;
                }
            }

            @Override
            public void OnclickSendCodeListener(String tips) {
                ToastUtil.showShortToast(tips);
            }
        });
    }

    @OnClick(R.id.login_tv)
    void OnLogin(){
        String mobile = mobile_et.getText().toString().trim();
        String code = code_et.getText().toString().trim();
        // The mobile is checked before the code, so when both are empty only the mobile field
        // shakes.
        if (TextUtils.isEmpty(mobile)){
            ToastUtil.showShortToast("请填写手机号码");
            mobile_et.setShakeAnimation();
        }else if (TextUtils.isEmpty(code)){
            ToastUtil.showShortToast("请填写验证码");
            code_et.setShakeAnimation();
        }else {
            loginCodePresenter.loginCode(mobile,code);
        }
    }

    @Override
    public void sendCodeSuccess() {
        ToastUtil.showShortToast("验证码已发送,注意查收");
        // Called only after the presenter reports the send succeeded, not when judgeSend returns
        // true.
        sendcode_tv.sendCode();
    }

    @Override
    public void loginSuccess(LoginResponseBean loginResponseBean) {
        //缓存登陆登信息
        CacheDao.getInstance(context).saveMember(loginResponseBean.getUserInfo().getMobile(), new Gson().toJson(loginResponseBean));
        //设置全局
        WgParkApplication.loginResponseBean = loginResponseBean;
        ToastUtil.showShortToast("登录成功");
        // The cache and the global are set before posting, so subscribers see the stored login.
        // MainActivity reacts to "LoginSuccess" by selecting tab 3.
        EventBus.getDefault().post(new LoginSuccessEvent.LoginEevent("LoginSuccess"));
        finish();
    }

    @Override
    public void onEvent(Object event) {
        // Any LoginEevent closes the screen, whatever its from value, so a login finished
        // elsewhere also closes this one. runOnUiThread makes finish run on the UI thread,
        // whichever thread delivered the event.
        if (event instanceof LoginSuccessEvent.LoginEevent) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
    }
}
