/*
 * Runs the sign-up form, which collects a name, a park name, a mobile number and an SMS code and
 * hands them to RegistActivityPresenter. Sending a code is a two-step exchange. The code view
 * first asks judgeSend whether it may proceed, and judgeSend starts the presenter request. Only
 * when the presenter later calls sendCodeSuccess does the view's sendCode run. Submitting
 * validates the fields in order and calls signup, and a successful signUpSuccess posts a login
 * event and closes the screen.
 */
package com.lanvarex.wg_park.mvp.activity;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.httpUtil.util.ToastUtil;
import com.lanvarex.wg_park.mvp.base.BaseActivity;
import com.lanvarex.wg_park.mvp.eventBus.LoginSuccessEvent;
import com.lanvarex.wg_park.mvp.presenter.RegistActivityPresenter;
import com.lanvarex.wg_park.mvp.presenter.RegistActivityPresenterImpl;
import com.lanvarex.wg_park.mvp.view.RegistActivityView;
import com.lanvarex.wg_park.utils.IntentUtil;
import com.lanvarex.wg_park.utils.Toolbar.ToolbarUtil;
import com.lanvarex.wg_park.weight.EditTexts.ShakeEditText;
import com.lanvarex.wg_park.weight.VerificationCodeTextView;

import org.greenrobot.eventbus.EventBus;

public class RegistActivity extends BaseActivity implements RegistActivityView {

    @BindView(R.id.sendcode_tv)
    VerificationCodeTextView sendcode_tv;
    @BindView(R.id.mobile_et)
    ShakeEditText mobile_et;
    @BindView(R.id.park_name_et)
    ShakeEditText park_name_et;
    @BindView(R.id.username_et)
    ShakeEditText username_et;
    @BindView(R.id.code_et)
    ShakeEditText code_et;
    /**
     * Created in onCreate from this activity, which is also the RegistActivityView whose
     * sendCodeSuccess and signUpSuccess are implemented below.
     */
    private RegistActivityPresenter registActivityPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding has to come before initData, because initData sets a listener on sendcode_tv,
        // which stays null until this call fills it.
        ButterKnife.bind(this);
        // The presenter must exist before initData, since judgeSend calls it as soon as the user
        // taps send.
        registActivityPresenter =new RegistActivityPresenterImpl(this,this);
        initData();
    }

    private void initData() {
        ToolbarUtil.initToolBarCommon(this, "注册");
        sendcode_tv.setOnSendCodeListener(new VerificationCodeTextView.OnclickSendCodeListener() {
            @Override
            public void OnclickSendCodeListener(String message) {
                ToastUtil.showShortToast(message);
            }

            @Override
            public boolean judgeSend() {
                String mobile=mobile_et.getText().toString();
                if (!TextUtils.isEmpty(mobile) && mobile.length()==11 ){
                    registActivityPresenter.sendMobileCode(mobile);
                    return true;
                }else {
                    ToastUtil.showShortToast("请填写正确手机号");
                    return false;
                }
            }
        });
    }

    @OnClick(R.id.consult_tv)
    public void onConsultClick(){
        IntentUtil.startCall(this,"4000000000");
    }
    @OnClick(R.id.regist_apply_tv)
    public void onApplyClick(){
        // The inputs are trimmed and checked in a fixed order: name, park, mobile, code. Only the
        // first empty field gets a toast and a shake, and the method returns there.
        String username=username_et.getText().toString().trim();
        String park_name=park_name_et.getText().toString().trim();
        String mobile=mobile_et.getText().toString().trim();
        String code=code_et.getText().toString().trim();
        if (TextUtils.isEmpty(username)){
            ToastUtil.showShortToast("请填写姓名");
            username_et.setShakeAnimation();
            return;
        }
        if (TextUtils.isEmpty(park_name)){
            ToastUtil.showShortToast("请填写园区");
            park_name_et.setShakeAnimation();
            return;
        }
        if (TextUtils.isEmpty(mobile)){
            ToastUtil.showShortToast("请填写手机号码");
            mobile_et.setShakeAnimation();
            return;
        }
        if (TextUtils.isEmpty(code)){
            ToastUtil.showShortToast("请填写验证码");
            code_et.setShakeAnimation();
            return;
        }
        // The code is parsed as an integer, so an entry of "0123" reaches the presenter as 123.
        registActivityPresenter.signup(username,park_name,mobile,Integer.valueOf(code));

    }

    @Override
    public void sendCodeSuccess() {
        ToastUtil.showShortToast("验证码已发送,注意查收");
        // This runs only after the presenter reports success; judgeSend returning true does not by
        // itself call sendCode.
        sendcode_tv.sendCode();
    }

    @Override
    public void signUpSuccess() {
        ToastUtil.showShortToast("已提交申请，耐心等待小万的回访哟~");
        // The login event is tagged with this class name so subscribers can tell where it came
        // from. The form closes with the login screens.
        EventBus.getDefault().post(new LoginSuccessEvent.LoginEevent("RegistActivity"));
        finish();
    }
}
