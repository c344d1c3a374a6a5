/*
 * Edits one profile field, chosen by a sticky UpdateFieldEvent from SettingActivity. onEventSticky
 * stores the event in field, and initData shows one of three panels: gender radios, a service
 * start date, or free text. onSubmit sends the field's key and the new value through the
 * presenter. On success, updateSuccess posts UpdateFieldSuccess.UpdateSuccess so the settings
 * screen reloads, then finishes.
 */
package com.lanvarex.wg_park.mvp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerViewDialog;
import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.httpUtil.util.ToastUtil;
import com.lanvarex.wg_park.mvp.base.BaseActivity;
import com.lanvarex.wg_park.mvp.eventBus.UpdateFieldEvent;
import com.lanvarex.wg_park.mvp.eventBus.UpdateFieldSuccess;
import com.lanvarex.wg_park.mvp.presenter.UpdateFieldPresenter;
import com.lanvarex.wg_park.mvp.presenter.UpdateFieldPresenterImpl;
import com.lanvarex.wg_park.mvp.view.UpdateFieldActivityView;
import com.lanvarex.wg_park.utils.Toolbar.ToolbarUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class UpdateFieldActivity extends BaseActivity implements UpdateFieldActivityView {
    @BindView(R.id.sex_ly)
    LinearLayout sex_ly;
    @BindView(R.id.service_ly)
    LinearLayout service_ly;
    @BindView(R.id.other_ly)
    LinearLayout other_ly;
    @BindView(R.id.value_et)
    EditText value_et;
    @BindView(R.id.field_tv)
    TextView field_tv;
    @BindView(R.id.start_time_tv)
    TextView start_time_tv;
    @BindView(R.id.male_rb)
    RadioButton male_rb;
    @BindView(R.id.female_rb)
    RadioButton female_rb;
    private UpdateFieldPresenter updateFieldPresenter;
    /**
     * This must hold the event before initData and onSubmit run, since both dereference it without
     * a null check.
     */
    private UpdateFieldEvent field = null;
    private String sex = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_field);
        ButterKnife.bind(this);
        updateFieldPresenter = new UpdateFieldPresenterImpl(this, this);
        initData();
    }

    private void initData() {
        ToolbarUtil.initToolBarCommon(this, "更新信息");
        field_tv.setText(field.getField().fieldName());
        // For gender, an exact "女" checks the female button and any value containing "男" checks
        // the male one. Any other value leaves both buttons unchecked.
        if (field.getField() == UpdateFieldEvent.FieldEnum.GENDER) {
            if (field.getValue().equals("女"))
                female_rb.setChecked(true);
            else if (field.getValue().contains("男"))
                male_rb.setChecked(true);
            sex_ly.setVisibility(View.VISIBLE);
            other_ly.setVisibility(View.GONE);
            service_ly.setVisibility(View.GONE);
        } else if (field.getField() == UpdateFieldEvent.FieldEnum.SERVICE) {
            sex_ly.setVisibility(View.GONE);
            other_ly.setVisibility(View.GONE);
            service_ly.setVisibility(View.VISIBLE);
        } else {
            // Every other field prefills the text box with its current value.
            value_et.setText(field.getValue());
            sex_ly.setVisibility(View.GONE);
            service_ly.setVisibility(View.GONE);
            other_ly.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.start_time_ly)
    public void onStartTime() {
        choiceTime();
    }

    @OnClick(R.id.submit_btn)
    public void onSubmit() {
        if (field.getField() == UpdateFieldEvent.FieldEnum.GENDER) {
            // Male sends "1"; anything else, including no selection, sends "0".
            if (male_rb.isChecked())
                sex = "1";
            else sex = "0";
            updateFieldPresenter.updateField(field.getField().field(), sex);
        } else if (field.getField() == UpdateFieldEvent.FieldEnum.SERVICE) {
            // The service field needs a picked date. Clearing the picker empties this text, and an
            // empty date is rejected here before any request is made.
            String time = start_time_tv.getText().toString().trim();
            if (TextUtils.isEmpty(time)) {
                ToastUtil.showShortToast("请选择从业开始时间");
                return;
            }
            updateFieldPresenter.updateField(field.getField().field(), time);
        } else {
            String value = value_et.getText().toString().trim();
            if (TextUtils.isEmpty(value)) {
                ToastUtil.showShortToast("请填写内容");
                return;
            }
            updateFieldPresenter.updateField(field.getField().field(), value);
        }
    }

    //弹出时间选择器
    public void choiceTime() {
        // The third argument labels the clear action, whose listener empties the chosen date and
        // closes the dialog.
        final TimePickerViewDialog pvCustomTime = new TimePickerViewDialog(context, TimePickerViewDialog.Type.YEAR_MONTH_DAY, "清除");
        Window window = pvCustomTime.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        // 弹窗显示在底部
        params.gravity = Gravity.BOTTOM;
        pvCustomTime.setOnTimeClearListener(new TimePickerViewDialog.OnTimeCancerlListener() {
            @Override
            public void onTimeCancel() {
                start_time_tv.setText("");
                pvCustomTime.dismiss();
            }
        });
        pvCustomTime.setOnTimeSelectListener(new TimePickerViewDialog.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Dates are formatted as yyyy-MM-dd, so a chosen date reaches onSubmit as text
                // such as "2015-03-01".
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
                String time = df.format(date);
                start_time_tv.setText(time);
                pvCustomTime.dismiss();
            }
        });

        pvCustomTime.show();
    }

    @Override
    public void onEventSticky(final Object object) {
        // Only UpdateFieldEvent objects are kept, and the assignment is posted to the UI thread.
        if (object instanceof UpdateFieldEvent) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    field = (UpdateFieldEvent) object;
                }
            });
        }
    }

    @Override
    public void updateSuccess() {
        // The success event is posted without stickiness, so only subscribers registered at that
        // moment, such as SettingActivity's onEvent, receive it.
        EventBus.getDefault().post(new UpdateFieldSuccess.UpdateSuccess(true));
        finish();
    }

}
