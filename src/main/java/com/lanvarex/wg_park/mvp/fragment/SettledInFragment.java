/*
 * Shows an application form with three required inputs (park name, contact person, phone), checks
 * that none is blank, and hands them to a SettledInPresenter. Views are bound in onCreateView. The
 * presenter is built in onViewCreated with this fragment as its SubmitDataSuccessView, and clicks
 * on the apply button run onSubmitApply. When the presenter reports success through submitSuccess,
 * the form is emptied and a confirmation toast is shown.
 */
package com.lanvarex.wg_park.mvp.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.httpUtil.util.ToastUtil;
import com.lanvarex.wg_park.mvp.presenter.SettledInPresenter;
import com.lanvarex.wg_park.mvp.presenter.SettledInPresenterImpl;
import com.lanvarex.wg_park.mvp.view.SubmitDataSuccessView;
import com.lanvarex.wg_park.utils.SpannableStringUtils;

/**
 * @Description 入驻申请
 */

public class SettledInFragment extends Fragment implements SubmitDataSuccessView{

    @BindView(R.id.hint_tv_1)
    TextView hint_tv_1;
    @BindView(R.id.hint_tv_2)
    TextView hint_tv_2;
    @BindView(R.id.hint_tv_3)
    TextView hint_tv_3;
    @BindView(R.id.park_name_et)
    EditText park_name_et;
    @BindView(R.id.username_et)
    EditText username_et;
    @BindView(R.id.mobile_et)
    EditText mobile_et;

    /**
     * Created in onViewCreated, so it exists before any click on the apply button can reach
     * onSubmitApply.
     */
    private SettledInPresenter settledInPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settled_in,null);
        // Binding here fills the @BindView fields before onViewCreated runs initData, which reads
        // the hint labels.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        settledInPresenter = new SettledInPresenterImpl(getActivity(), this);

        initData();
    }

    private void initData() {

        // Each of the three label texts is trimmed and handed back to setRedStar together with its
        // own TextView.
        SpannableStringUtils.setRedStar(hint_tv_1, hint_tv_1.getText().toString().trim());
        SpannableStringUtils.setRedStar(hint_tv_2, hint_tv_2.getText().toString().trim());
        SpannableStringUtils.setRedStar(hint_tv_3, hint_tv_3.getText().toString().trim());

    }

    @OnClick(R.id.apply_tv)
    void onSubmitApply() {

        String parkName = park_name_et.getText().toString().trim();
        String username = username_et.getText().toString().trim();
        String mobile = mobile_et.getText().toString().trim();

        // Checks run in field order and stop at the first blank one, so only one toast appears.
        // Input of only spaces counts as blank because of the trim above.
        if (TextUtils.isEmpty(parkName)) {
            ToastUtil.showShortToast("请填写园区名称");
            return;
        }

        if (TextUtils.isEmpty(username)) {
            ToastUtil.showShortToast("请填写联系人");
            return;
        }

        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showShortToast("请填写联系电话");
            return;
        }

        settledInPresenter.submitForm(parkName, username, mobile);
    }


    @Override
    public void submitSuccess() {

        // Clearing the inputs lets a new application start from an empty form.
        park_name_et.setText("");
        username_et.setText("");
        mobile_et.setText("");

        ToastUtil.showShortToast("已提交入驻申请");
    }
}
