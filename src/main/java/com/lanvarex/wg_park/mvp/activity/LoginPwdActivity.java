/*
 * Phone-and-password login screen. The login button validates both fields and hands them to the
 * presenter's loginPwd. Success caches the response under the mobile, sets the application-wide
 * login and posts "LoginSuccess". A toggle switches the password between masked and plain text,
 * and a link opens the code-login screen. Leaving through the toolbar's left button or the back
 * key posts a LoginEevent with from "to_selected", and MainActivity handles it by reselecting its
 * current tab. onEvent closes this screen on any LoginEevent, so a success on the code-login
 * screen closes both login screens.
 */
package com.lanvarex.wg_park.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.widget.ToggleButton;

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
import com.lanvarex.wg_park.mvp.presenter.LoginPwdPresenter;
import com.lanvarex.wg_park.mvp.presenter.LoginPwdPresenterImpl;
import com.lanvarex.wg_park.mvp.view.LoginPwdView;
import com.lanvarex.wg_park.utils.Toolbar.ToolbarUtil;
import com.lanvarex.wg_park.utils.Toolbar.Toolbar_itf;
import com.lanvarex.wg_park.weight.EditTexts.ShakeEditText;

import org.greenrobot.eventbus.EventBus;

public class LoginPwdActivity extends BaseActivity implements LoginPwdView {

    @BindView(R.id.mobile_et)
    ShakeEditText mobile_et;
    @BindView(R.id.pwd_et)
    ShakeEditText pwd_et;
    @BindView(R.id.toggle_bt)
    ToggleButton toggle_bt;
    /**
     * Created in onCreate after the views are bound, and used only by onLogin.
     */
    private LoginPwdPresenter loginPwdPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_pwd);
        ButterKnife.bind(this);
        loginPwdPresenter = new LoginPwdPresenterImpl(this,this);
        initData();
    }

    private void initData() {
        ToolbarUtil.initToolBarCommon(this, "登录", "注册", new Toolbar_itf() {
            @Override
            public void leftReturnOnclick() {
                // MainActivity answers "to_selected" by showing tab_selected again. That tab is
                // still the one open before the login was requested, because the member tab is not
                // selected while logged out.
                EventBus.getDefault().post(new LoginSuccessEvent.LoginEevent("to_selected"));
            }

            @Override
            public void rightBtnOnclickListener() {
                startActivity(new Intent(LoginPwdActivity.this, RegistActivity.class));
            }
        });
    }

    @OnClick(R.id.toggle_bt)
    void toggleBtClick(ToggleButton toggle_bt){
        if (toggle_bt.isChecked()){
            pwd_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }else {
            pwd_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Moves the cursor after the last character once the transformation changes. For a
        // six-character password the cursor goes to 6, which is always a valid index because the
        // untrimmed text length is used.
        pwd_et.setSelection(pwd_et.getText().toString().length());
    }

    @OnClick(R.id.login_code_tv)
    public void jumpLoginCode(){
        startActivity(new Intent(this, LoginCodeActivity.class));
    }

    @OnClick(R.id.login_tv)
    public void onLogin(){
        String mobile = mobile_et.getText().toString().trim();
        String pwd = pwd_et.getText().toString().trim();
        // Same order as the code-login screen: an empty mobile is reported and shaken before the
        // password is looked at.
        if (TextUtils.isEmpty(mobile)){
            ToastUtil.showShortToast("请填写手机号码");
            mobile_et.setShakeAnimation();
        }else if (TextUtils.isEmpty(pwd)){
            ToastUtil.showShortToast("请填写密码");
            pwd_et.setShakeAnimation();
        }else {
            loginPwdPresenter.loginPwd(mobile,pwd);
        }
    }

    @Override
    public void loginSuccess(LoginResponseBean loginResponseBean) {
        //缓存登陆登信息
        CacheDao.getInstance(context).saveMember(loginResponseBean.getUserInfo().getMobile(), new Gson().toJson(loginResponseBean));
        //设置全局
        WgParkApplication.loginResponseBean = loginResponseBean;
        ToastUtil.showShortToast("登录成功");
        EventBus.getDefault().post(new LoginSuccessEvent.LoginEevent("LoginSuccess"));
        finish();
    }

    @Override
    public void onEvent(Object event) {
        // Reacts to every LoginEevent, including "LoginSuccess" from LoginCodeActivity. finish is
        // posted through runOnUiThread so it runs on the UI thread.
        if (event instanceof LoginSuccessEvent.LoginEevent) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // The event is posted first, then super still handles the key, so back keeps its normal
        // effect.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            EventBus.getDefault().post(new LoginSuccessEvent.LoginEevent("to_selected"));
        return super.onKeyDown(keyCode, event);
    }
}
