/*
 * Screen for changing the password with a phone verification code. onCreate binds the views,
 * creates the presenter with this activity, shows the stored mobile number, and sets up the
 * toolbar and the send-code listener. The send-code widget calls judgeSend, which checks the
 * number and starts the code request. sendcode_tv.sendCode() is called only when the presenter
 * reports success through sendCodeSuccess. onCommit checks the code and password locally and hands
 * mobile, password and code to the presenter, which answers through submitSuccess.
 */
package com.lanvarex.wg_park.mvp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.app.WgParkApplication;
import com.lanvarex.wg_park.httpUtil.util.ToastUtil;
import com.lanvarex.wg_park.mvp.base.BaseActivity;
import com.lanvarex.wg_park.mvp.presenter.UpdatePwdPresenter;
import com.lanvarex.wg_park.mvp.presenter.UpdatePwdPresenterImpl;
import com.lanvarex.wg_park.mvp.view.UpdatePWDview;
import com.lanvarex.wg_park.utils.Toolbar.ToolbarUtil;
import com.lanvarex.wg_park.weight.EditTexts.ShakeEditText;
import com.lanvarex.wg_park.weight.VerificationCodeTextView;

public class UpdatePWDActivity extends BaseActivity implements UpdatePWDview {

    @BindView(R.id.pwd_et)
    ShakeEditText pwd_et ;
    @BindView(R.id.code_et)
    ShakeEditText code_et ;
    @BindView(R.id.mobile_tv)
    TextView mobile_tv ;
    @BindView(R.id.sendcode_tv)
    VerificationCodeTextView sendcode_tv ;

    private UpdatePwdPresenter updatePwdPresenter ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pwd);
        // The views must be bound before mobile_tv and the widgets are used below.
        ButterKnife.bind(this) ;
        updatePwdPresenter = new UpdatePwdPresenterImpl(this,this) ;
        mobile_tv.setText(WgParkApplication.mobile());
        initData() ;
    }

    private void initData(){
        ToolbarUtil.initToolBarCommon(this,"修改密码");
        sendcode_tv.setOnSendCodeListener(new VerificationCodeTextView.OnclickSendCodeListener() {
            @Override
            public void OnclickSendCodeListener(String code) {
                ToastUtil.showShortToast(code);
            }

            @Override
            public boolean judgeSend() {
                String mobile = mobile_tv.getText().toString();
                boolean flag = false ;
                if(TextUtils.isEmpty(mobile) ||  mobile.length()!=11){
                    ToastUtil.showShortToast("请填写正确手机号");
                }else{
                    flag = true ;
                    updatePwdPresenter.sendMobileCode(mobile);
                }
                return flag;
            }
        });
    }

    @OnClick(R.id.toggle_bt)
    void toggleBtClick(ToggleButton toggleButton){
        // When checked, the password is shown in plain text. When unchecked, it is masked again.
        if (toggleButton.isChecked()) {
            pwd_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            pwd_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the cursor after the last character, e.g. at index 8 for an 8-character password,
        // after the transformation method is swapped.
        pwd_et.setSelection(pwd_et.getText().toString().length());
    }


    @OnClick(R.id.commit_tv)
    void onCommit(){
        // Values are trimmed, so input made only of spaces counts as empty. The code is checked
        // before the password, and only the first empty field is flagged and shaken.
        String mobile = mobile_tv.getText().toString().trim();
        String code = code_et.getText().toString().trim();
        String pwd = pwd_et.getText().toString().trim();
        if(TextUtils.isEmpty(code)){
            ToastUtil.showShortToast("请填写验证码");
            code_et.setShakeAnimation();
            return ;
        }
        if(TextUtils.isEmpty(pwd)){
            ToastUtil.showShortToast("请填写密码");
            pwd_et.setShakeAnimation();
            return ;
        }
        updatePwdPresenter.updatePwd(mobile,pwd,code);
    }

    @Override
    public void sendCodeSuccess() {
        // Called by the presenter after the code request succeeds. Only then is the send-code
        // widget told that a code went out.
        ToastUtil.showShortToast("验证码已发送,注意查收");
        sendcode_tv.sendCode();
    }

    @Override
    public void submitSuccess() {
        // Closes the screen once the presenter reports a successful change.
        ToastUtil.showShortToast("修改成功");
        this.finish();
    }
}
