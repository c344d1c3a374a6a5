/*
 * Shows a two-button hint dialog whose message depends on a sticky EventBusDialogHintEntity.
 * onCreate maps that entity to a type, and the type decides what the confirm button does. With no
 * entity, or one from MainActivity or WebViewActivity, the dialog asks the user to log in again.
 * Otherwise it offers network settings when offline or a refresh when online. The refresh and
 * cancel paths post events that name the originating screen.
 */
package com.lanvarex.wg_park.mvp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.httpUtil.util.NetWorkUtil;
import com.lanvarex.wg_park.mvp.entity.login.LoginInvalidEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DialogHintActivity extends Activity {
    @BindView(R.id.message_tv)
    TextView message_tv;
    @BindView(R.id.sure_tv)
    TextView sure_tv;
    @BindView(R.id.cancel_tv)
    TextView cancel_tv;

    // 1: open settings, 2: refresh request, 3: go to login
    private int type=0;
    private LoginInvalidEntity.EventBusDialogHintEntity dialogHintEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_hint);
        ButterKnife.bind(this);
        // Registering delivers a stored sticky entity to onEvent at once on the main thread, which
        // is why the check below can already read dialogHintEntity.
        EventBus.getDefault().register(this);
        if(dialogHintEntity!=null&&!dialogHintEntity.getFrom().equals("MainActivity")&&!dialogHintEntity.getFrom().equals("WebViewActivity")){
            if(!NetWorkUtil.isNetworkConnected(this)){
                message_tv.setText("当前网络不可用，请检查网络设置！");
                sure_tv.setText("前往设置");
                type=1;
            }else{
                message_tv.setText("数据加载失败，请刷新当前页！");
                sure_tv.setText("刷新");
                type=2;
            }
        }else{
            message_tv.setText("身份已过期，请重新登录");
            sure_tv.setText("前往登录");
            type=3;
        }
    }
    @OnClick(R.id.sure_tv)
    void sureClick(){
        switch (type){
            case 1:
                startActivity(new Intent(Settings.ACTION_SETTINGS));
                finish();
                break;
            case 2:
                // The origin's name goes with the event so subscribers can tell which screen
                // should reload.
                EventBus.getDefault().post(new LoginInvalidEntity.FreshRequestEntity(dialogHintEntity.getFrom()));
                finish();
                break;
            case 3:
                startActivity(new Intent(this,LoginPwdActivity.class));
                finish();
                break;
        }
    }
    @OnClick(R.id.cancel_tv)
    void cancelClick(){
        if(dialogHintEntity!=null){
            dialogHintEntity.getFrom().equals("WebViewActivity");
        }
        // Only these two origins are told to close themselves, while every cancel closes this
        // dialog.
        if(dialogHintEntity!=null&&(dialogHintEntity.getFrom().equals("ReleaseWorkShopFragment")||dialogHintEntity.getFrom().equals("ReleaseOfficebuildFragment"))){
            EventBus.getDefault().post(new LoginInvalidEntity.FinishCurrent(dialogHintEntity.getFrom()));
        }
        finish();
    }

    /**
     * Accepts any object but keeps only the hint entity. Because the subscription is sticky, it
     * also receives an entity posted before this activity existed.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
        if(event instanceof LoginInvalidEntity.EventBusDialogHintEntity){
            dialogHintEntity= (LoginInvalidEntity.EventBusDialogHintEntity) event;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
