/*
 * Shows a site-selection request form with a required park name, contact person and phone, an
 * optional demand text, and three radio buttons that choose the object type. Clicking a radio
 * button stores a code from ObjectTypeEnum in the type field. The submit button validates the
 * required fields before passing everything, type first, to a SiteSelectionPresenter. The
 * presenter is given this fragment as its SubmitDataSuccessView, and submitSuccess empties the
 * text inputs and shows a toast.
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
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.httpUtil.util.ToastUtil;
import com.lanvarex.wg_park.mvp.enums.ObjectTypeEnum;
import com.lanvarex.wg_park.mvp.presenter.SiteSelectionPresenter;
import com.lanvarex.wg_park.mvp.presenter.SiteSelectionPresenterImpl;
import com.lanvarex.wg_park.mvp.view.SubmitDataSuccessView;
import com.lanvarex.wg_park.utils.SpannableStringUtils;

/**
 * @Description 选址委托
 */

public class SiteSelectionFragment extends Fragment implements SubmitDataSuccessView{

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
    @BindView(R.id.demand_et)
    TextView demand_et;
    @BindView(R.id.warehouse_rb)
    RadioButton warehouse_rb;
    @BindView(R.id.work_rb)
    RadioButton work_rb;
    @BindView(R.id.industry_rb)
    RadioButton industry_rb;

    private SiteSelectionPresenter siteSelectionPresenter;

    /**
     * Starts as the WORKSHOP code because initData checks warehouse_rb with setChecked, which does
     * not run the click handler that would otherwise set it.
     */
    private String type = ObjectTypeEnum.WORKSHOP.getType();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_site_selection,null);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        siteSelectionPresenter = new SiteSelectionPresenterImpl(getActivity(), this);

        initData();
    }

    private void initData() {

        SpannableStringUtils.setRedStar(hint_tv_1, hint_tv_1.getText().toString().trim());
        SpannableStringUtils.setRedStar(hint_tv_2, hint_tv_2.getText().toString().trim());
        SpannableStringUtils.setRedStar(hint_tv_3, hint_tv_3.getText().toString().trim());

        // Only sets the visual state, since type already holds the matching code.
        warehouse_rb.setChecked(true);
    }

    /**
     * Shared by the three radio buttons, so the clicked button's id picks the code: warehouse maps
     * to WORKSHOP, work to OFFICEBUILD and industry to INDUSTRYLAND. Any other id leaves type
     * unchanged.
     */
    @OnClick({R.id.warehouse_rb, R.id.work_rb, R.id.industry_rb})
    public void onCheckRadio(RadioButton radioButton) {
        switch (radioButton.getId()) {
            case R.id.warehouse_rb:
                type = ObjectTypeEnum.WORKSHOP.getType();
                break;
            case R.id.work_rb:
                type = ObjectTypeEnum.OFFICEBUILD.getType();
                break;
            case R.id.industry_rb:
                type = ObjectTypeEnum.INDUSTRYLAND.getType();
                break;
        }
    }

    @OnClick(R.id.submit_tv)
    void onSubmitApply() {

        String parkName = park_name_et.getText().toString().trim();
        String username = username_et.getText().toString().trim();
        String mobile = mobile_et.getText().toString().trim();
        // demand is read but never checked, so it may be submitted empty.
        String demand = demand_et.getText().toString().trim();

        // Checks stop at the first blank required field, and a field holding only spaces is blank
        // after the trim.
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

        siteSelectionPresenter.submitForm(type, parkName, username, mobile, demand);
    }

    @Override
    public void submitSuccess() {

        // The type field and the radio selection are left as they were, so the next request keeps
        // the last chosen type.
        park_name_et.setText("");
        username_et.setText("");
        mobile_et.setText("");
        demand_et.setText("");

        ToastUtil.showShortToast("提交成功");
    }

}
