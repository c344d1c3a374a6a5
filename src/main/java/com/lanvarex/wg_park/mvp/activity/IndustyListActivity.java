/*
 * Shows a paged, filterable list of listing records fetched through a presenter, with filters for
 * region, planned use, a listing date range, sale method and sort order, plus a keyword. Every
 * filter lives in one IndustryListForm. Each change to it goes through requestDataList, which
 * restarts at page 1, and the presenter answers through dataList or requestError. Startup needs a
 * fixed order: the condition data is requested first, and only conditionResponse picks a region
 * and fires the first list request. The four filter tabs open their popups from dispatchTouchEvent
 * rather than from click listeners, and the popups report back through the view callbacks. A
 * keyword and region can also arrive as sticky EventBus events from the search screens.
 */
package com.lanvarex.wg_park.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerViewDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.httpUtil.util.TimeUtils;
import com.lanvarex.wg_park.httpUtil.util.ToastUtil;
import com.lanvarex.wg_park.mvp.adapter.IndustryListRecyclerAdapter;
import com.lanvarex.wg_park.mvp.base.BaseActivity;
import com.lanvarex.wg_park.mvp.entity.index.CityInfo;
import com.lanvarex.wg_park.mvp.entity.industryLand.IndustryConditionBean;
import com.lanvarex.wg_park.mvp.entity.industryLand.IndustryListForm;
import com.lanvarex.wg_park.mvp.entity.industryLand.IndustrylistBean;
import com.lanvarex.wg_park.mvp.entity.industryLand.ItemLandDistrictsInfo;
import com.lanvarex.wg_park.mvp.entity.otherList.MinMaxValueInfo;
import com.lanvarex.wg_park.mvp.enums.ObjectTypeEnum;
import com.lanvarex.wg_park.mvp.eventBus.SearchEvent;
import com.lanvarex.wg_park.mvp.presenter.IndustryListPresenter;
import com.lanvarex.wg_park.mvp.presenter.IndustryListPresenterImpl;
import com.lanvarex.wg_park.mvp.view.IndustryLandView;
import com.lanvarex.wg_park.utils.EventUtils;
import com.lanvarex.wg_park.utils.Toolbar.ToolbarUtil;
import com.lanvarex.wg_park.utils.recycleView.DividerLinearItemDecoration;
import com.lanvarex.wg_park.utils.refreshUtil.RefreshLayoutUtil;
import com.lanvarex.wg_park.utils.selectorDrawableColor.SelectorDrawableColor;
import com.lanvarex.wg_park.weight.RequestFailLayout;
import com.lanvarex.wg_park.weight.popupwindow.IndustryLand.IndustryCityPopupWindow;
import com.lanvarex.wg_park.weight.popupwindow.IndustryLand.IndustryMorePopupWindow;
import com.lanvarex.wg_park.weight.popupwindow.IndustryLand.IndustryTimePopupWindow;
import com.lanvarex.wg_park.weight.popupwindow.ListTypePopupWindow;
import com.lanvarex.wg_park.weight.tabRadioButton.TabRadioButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as both the presenter's view (IndustryLandView) and the pull-to-refresh listener, so it
 * handles list results and refresh/load-more gestures itself.
 */
public class IndustyListActivity extends BaseActivity implements IndustryLandView, OnRefreshLoadMoreListener {
    private static final String TAG = "IndustyListActivity";

    @BindView(R.id.data_recyclerview)
    RecyclerView data_recyclerview;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.clear_words_iv)
    ImageView clear_words_iv;
    @BindView(R.id.keyword_et)
    TextView keyword_et;
    @BindView(R.id.fail_layout)
    RequestFailLayout failLayout;
    @BindView(R.id.empty_layout)
    RequestFailLayout emptyLayout;
    @BindView(R.id.more_rb)
    TabRadioButton more_rb;
    @BindView(R.id.city_rb)
    TabRadioButton city_rb;
    @BindView(R.id.time_rb)
    TabRadioButton time_rb;
    @BindView(R.id.purpose_rb)
    TabRadioButton purpose_rb;
    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;
    @BindView(R.id.pop_line_view)
    View pop_line_view;

    /**
     * Single request form that collects all filters; setters only change it, and nothing is sent
     * until requestDataList or onLoadMore passes it to the presenter.
     */
    private IndustryListForm industryListForm = new IndustryListForm();

    private IndustryListRecyclerAdapter dataRecyclerAdapter;

    private IndustryCityPopupWindow industryCityPopupWindow;
    private IndustryTimePopupWindow timePopupWindow;
    private IndustryMorePopupWindow morePopupWindow;
    private ListTypePopupWindow purposePopupWindow;

    private IndustryListPresenter industryListPresenter;

    /**
     * Holds the page-1 response; dataList uses its total and row list to decide whether more pages
     * may be loaded.
     */
    private IndustrylistBean dataBean;
    private ArrayList<CityInfo> purposeArray = new ArrayList<>();
    private IndustryConditionBean conditionBean;
    /**
     * 1-based page number; it is 1 for a fresh query, and each load-more adds 1.
     */
    private int index = 1;
    private String keyword = "";
    /**
     * Time of the last popup dismissal, used by dispatchTouchEvent to ignore touches for 300 ms
     * afterwards.
     */
    private long currentMill = 0;
    /**
     * Chosen region; it may be set by a sticky search event before the condition data arrives, and
     * conditionResponse then applies it.
     */
    private ItemLandDistrictsInfo citySelect = null;
    private int timeType = 0; //0未选择 1开始时间 2 结束时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_industry_list);
        ButterKnife.bind(this);
        // The presenter is created before initData because initData calls it right away.
        industryListPresenter = new IndustryListPresenterImpl(this, this);
        initData();
        failLayout.setReloadLisenter(new RequestFailLayout.ReloadLisenter() {
            @Override
            public void reload() {
                // Until the condition data has loaded there is no region code in the form, so a
                // retry has to fetch the conditions again rather than the list.
                if (conditionBean == null) {
                    industryListPresenter.landIndustryCondition();
                } else {
                    requestDataList();
                }

            }
        });
    }

    private void initData() {
        ToolbarUtil.initToolBarSearch(this);
        // The keyword is shown only if it is already non-empty at this point; otherwise the search
        // box stays blank and the clear icon stays hidden.
        if (!TextUtils.isEmpty(keyword)) {
            keyword_et.setText(keyword);
            clear_words_iv.setVisibility(View.VISIBLE);
        }

        RefreshLayoutUtil.refreshLayoutBuild(context, refreshLayout, this);
        // The adapter starts with no rows; the first rows come from dataList once the condition
        // request has led to a list request.
        dataRecyclerAdapter = new IndustryListRecyclerAdapter(this, null);
        data_recyclerview.addItemDecoration(new DividerLinearItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.shape_line_black));
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        data_recyclerview.setLayoutManager(layoutManager);
        data_recyclerview.setAdapter(dataRecyclerAdapter);

        // Only the condition data is requested here; the list request follows from
        // conditionResponse once a default region is in the form.
        industryListPresenter.landIndustryCondition();
    }

    //底层图
    @OnClick(R.id.map_show_iv)
    void onClickMap() {
        startActivity(new Intent(this, MapIndustyActivity.class));
    }

    @OnClick(R.id.keyword_et)
    void onClickSearch() {
        Intent intent = new Intent(this, IndustySearchActivity.class);
        // Passes the current keyword and region to the search screen, marked with TAG as its
        // source; onEventSticky does not act on events that carry this source.
        intent.putExtra("keyword", new SearchEvent.IndustyKeyword(ObjectTypeEnum.INDUSTRYLAND.getType(), keyword, citySelect, TAG));
        startActivity(intent);
    }

    //清除关键字
    @OnClick(R.id.clear_words_iv)
    void clearWords() {
        clear_words_iv.setVisibility(View.GONE);
        // Only the keyword is reset; region, date, purpose and sort filters stay in the form for
        // the new query.
        keyword = "";
        keyword_et.setText(keyword);
        requestDataList();
    }

    private void requestDataList() {
        // Resetting to page 1 makes dataList replace the rows rather than append, and scroll back
        // to the top.
        index = 1;
        industryListForm.setIndex(index);
        industryListForm.setKeyWord(keyword);
        industryListPresenter.landIndustryList(industryListForm);
    }

    @Override
    public void requestError() {
        // Both spinners are stopped because the failed request may have been a refresh or a
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        failLayout.showFailLayout(true);
    }

    @Override
    public void dataList(IndustrylistBean industrylistBean) {
        failLayout.showFailLayout(false);
        // Page 1 replaces the data and scrolls to the top. A null list shows the empty layout
        // instead; later pages add the new rows through the adapter, which holds dataBean's list.
        if (index == 1) {
            refreshLayout.finishRefresh();
            dataBean = industrylistBean;
            if (dataBean.getHangs() == null) {
                emptyLayout.showEmptyLayout(true);
            } else {
                data_recyclerview.scrollToPosition(0);
                emptyLayout.showEmptyLayout(false);
                dataRecyclerAdapter.updateDatas(dataBean.getHangs());
            }
        } else {
            refreshLayout.finishLoadMore();
            dataRecyclerAdapter.addDatas(industrylistBean.getHangs());
        }
        // Loading more is turned off when the total is 0 or when the rows in dataBean's list match
        // the total. Example: with a total of 25 and pages of 10, sizes 10 and 20 leave it on, and
        // at 25 it is switched off.
        if (dataBean.getTotal() == 0 || dataBean.getTotal() == dataBean.getHangs().size())
            refreshLayout.setEnableLoadMore(false);
        else
            refreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void conditionResponse(IndustryConditionBean conditionBean) {
        this.conditionBean = conditionBean;
        // The "不限" entry with value "0" is put at the head of each district's sub-list. Only the
        // first district's first entry is checked, so a repeated condition response does not
        // insert it twice.
        if (!conditionBean.getCondition().getDistricts().get(0).getSub().get(0).getName().equals("不限")) {
            for (int i = 0; i < this.conditionBean.getCondition().getDistricts().size(); i++) {
                this.conditionBean.getCondition().getDistricts().get(i).getSub().add(0, new ItemLandDistrictsInfo("不限", "0"));
            }
        }
        // A region chosen before the conditions arrived (from a sticky search event) is matched by
        // name containment, and the last matching district wins. If none matches, index stays 0
        // and the first district is checked.
        if (this.conditionBean != null && citySelect != null) {
            int index = 0;
            for (int i = 0; i < this.conditionBean.getCondition().getDistricts().size(); i++) {
                this.conditionBean.getCondition().getDistricts().get(i).setCheck(false);
                if (this.conditionBean.getCondition().getDistricts().get(i).getName().contains(citySelect.getName())) {
                    index = i;
                }
            }
            this.conditionBean.getCondition().getDistricts().get(index).setCheck(true);
            city_rb.setText(citySelect.getName());
            SelectorDrawableColor.setSelectorHave(city_rb);

            // The tab's invalidate is given the displayed text; the same call follows each label
            // change in this class.
            city_rb.invalidate(city_rb.getText().toString());
            industryListForm.setCsdm(this.conditionBean.getCondition().getDistricts().get(index).getValue());
            requestDataList();
        } else {
            // With no prior region, the first district becomes both the checked entry and
            // citySelect, so later search events and the city popup start from it.
            this.conditionBean.getCondition().getDistricts().get(0).setCheck(true);//默认选择第一地区
            citySelect = this.conditionBean.getCondition().getDistricts().get(0);
            city_rb.setText(citySelect.getName());
            SelectorDrawableColor.setSelectorHave(city_rb);

            city_rb.invalidate(city_rb.getText().toString());
            industryListForm.setCsdm(this.conditionBean.getCondition().getDistricts().get(0).getValue());
            requestDataList();
        }
    }

    @Override
    public void timeSelectBack(String beginTime, String endTime) {
        // If either bound is empty, both bounds are cleared, so the form never sends a one-sided
        // date range.
        if (TextUtils.isEmpty(beginTime) || TextUtils.isEmpty(endTime)) {
            SelectorDrawableColor.setSelectorNone(time_rb);
            industryListForm.setHangStart(null);
            industryListForm.setHangEnd(null);
            requestDataList();

        } else {
            SelectorDrawableColor.setSelectorHave(time_rb);
            industryListForm.setHangStart(beginTime);
            industryListForm.setHangEnd(endTime);
            requestDataList();
        }
    }

    @Override
    public void moreSelectBack(MinMaxValueInfo<Integer, String> saleForm, MinMaxValueInfo<Integer, String> sortType) {

        // "全部" sends no sale-method filter (null); any other choice sends its ellipsized value.
        industryListForm.setJyfs(saleForm.getValue().equals("全部") ? null : saleForm.getEllipsizeValue());
        // Maps the sort label to a server field; null means default order. A label not listed
        // keeps the previous sort field, but the descending flag below is still applied.
        switch (sortType.getValue()) {
            case "默认":
                industryListForm.setSortField(null); //默认排序
                break;
            case "挂牌时间":
                industryListForm.setSortField("GPQSSJ"); //挂牌时间
                break;
            case "出让面积":
                industryListForm.setSortField("CRMJ"); //出让面积
                break;
            default:
                break;
        }
        industryListForm.setSortDesc(sortType.isDesc());
        requestDataList();
    }

    @Override
    public void singleChoiceResult(CityInfo cityInfo) {
        purposePopupWindow.dismiss();
        // Choosing "全部" removes the planned-use filter and puts back the tab's placeholder label
        // "规划用途"; any other choice filters by the item's name.
        if (cityInfo.getName().equals("全部")) {
            purpose_rb.setText("规划用途");
            SelectorDrawableColor.setSelectorNone(purpose_rb);
            industryListForm.setGhyt(null);
        } else {
            purpose_rb.setText(cityInfo.getName());
            SelectorDrawableColor.setSelectorHave(purpose_rb);
            industryListForm.setGhyt(cityInfo.getName());
        }
        purpose_rb.invalidate(purpose_rb.getText().toString());
        requestDataList();
    }

    @Override
    public ArrayList<CityInfo> singleInfos() {
        // The option list is built once from the string resource and cached; every entry gets 0 as
        // its second value.
        if (purposeArray.size() == 0) {
            String[] purposeArr = context.getResources().getStringArray(R.array.purpose_list);
            for (int i = 0; i < purposeArr.length; i++) {
                CityInfo cityInfo = new CityInfo(purposeArr[i], 0);
                purposeArray.add(cityInfo);
            }
        }
        return purposeArray;
    }

    @Override
    public ArrayList<ItemLandDistrictsInfo> returnCitytree() {
        // Returns an empty list before the condition data has loaded, so the city popup never gets
        // null.
        if (conditionBean == null)
            return new ArrayList<>();
        return conditionBean.getCondition().getDistricts();
    }

    @Override
    public void cityResult(ItemLandDistrictsInfo cityInfoSelect, ItemLandDistrictsInfo city_info, ItemLandDistrictsInfo area_info) {
        citySelect = cityInfoSelect;
        // When the second-level choice is the "不限" entry, the filter and label use the top-level
        // region's code and name; otherwise they use the chosen sub-region.
        if (city_info.getName().equals("不限")) {
            city_rb.setText(cityInfoSelect.getNameEllipsize());
            industryListForm.setCsdm(cityInfoSelect.getValue());
        } else {
            city_rb.setText(city_info.getNameEllipsize());
            industryListForm.setCsdm(city_info.getValue());
        }
        SelectorDrawableColor.setSelectorHave(city_rb);
        city_rb.invalidate(city_rb.getText().toString().trim());
        // The popup is dismissed before the request, so its dismiss listener clears the tab check
        // and stamps currentMill.
        industryCityPopupWindow.dismiss();
        requestDataList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number goes up by 1 while every other filter, keyword included, stays as the
        // last requestDataList left it. dataList then appends, because index is no longer 1.
        index++;
        industryListForm.setIndex(index);
        industryListPresenter.landIndustryList(industryListForm);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // requestDataList also sets index to 1; a pull-to-refresh re-runs the current filters from
        // the first page.
        index = 1;
        requestDataList();
    }


    /**
     * 选择相应时间
     */
    public void choiceTime() {
        final TimePickerViewDialog dialog_time = new TimePickerViewDialog(context, TimePickerViewDialog.Type.YEAR_MONTH_DAY, "清除");
        //设置dialog的位置
        WindowManager.LayoutParams params = dialog_time.getWindow().getAttributes();
        params.x = 0;//设置x坐标
        params.gravity = Gravity.BOTTOM;
        dialog_time.setOnTimeClearListener(new TimePickerViewDialog.OnTimeCancerlListener() {
            @Override
            public void onTimeCancel() {
                // The clear button empties only the field being edited, chosen by timeType (1
                // start, 2 end), and the dialog closes.
                if (timeType == 1) {
                    timePopupWindow.updateStartTimeValue("");
                } else if (timeType == 2) {
                    timePopupWindow.updateEndTimeValue("");
                }

                dialog_time.dismiss();
            }
        });
        dialog_time.setOnTimeSelectListener(new TimePickerViewDialog.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Dates are formatted as yyyy-MM-dd, the same pattern passed to
                // TimeUtils.compare_date in the checks below.
                SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
                String timeText = sf.format(date);
                if (timeType == 1) {
                    // A start date is checked only when an end date exists, and it is accepted
                    // only if compare_date(end, picked) returns true. Otherwise a toast is shown
                    // and the dialog stays open for another pick.
                    if (!TextUtils.isEmpty(timePopupWindow.returnEndTimeValue())) {
                        if (TimeUtils.compare_date(timePopupWindow.returnEndTimeValue(), timeText, "yyyy-MM-dd")) {
                            timePopupWindow.updateStartTimeValue(timeText);
                            dialog_time.dismiss();
                        } else {
                            ToastUtil.showShortToast("不能大于截止时间！");
                        }
                    } else {
                        timePopupWindow.updateStartTimeValue(timeText);
                        dialog_time.dismiss();
                    }
                } else if (timeType == 2) {
                    // An end date is always compared with the current start value and is accepted
                    // only if compare_date(picked, start) returns true; otherwise the toast is
                    // shown and the dialog stays open.
                    if (TimeUtils.compare_date(timeText, timePopupWindow.returnStartTimeValue(), "yyyy-MM-dd")) {
                        timePopupWindow.updateEndTimeValue(timeText);
                        dialog_time.dismiss();
                    } else {
                        ToastUtil.showShortToast("不能小于开始时间！");
                    }
                }

            }
        });
        dialog_time.show();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While a popup is open, touches on its own tab are not dispatched (false), so the tab
        // never gets the event and does not toggle the popup on its own.
        if (industryCityPopupWindow != null && industryCityPopupWindow.isShowing() && EventUtils.isInEditText(city_rb, ev)) {
            return false;
        }
        if (purposePopupWindow != null && purposePopupWindow.isShowing() && EventUtils.isInEditText(purpose_rb, ev)) {
            return false;
        }
        if (timePopupWindow != null && timePopupWindow.isShowing() && EventUtils.isInEditText(time_rb, ev)) {
            return false;
        }
        if (morePopupWindow != null && morePopupWindow.isShowing() && EventUtils.isInEditText(more_rb, ev)) {
            return false;
        }
        // Each tab touch is handled here and returns false, so the radio buttons never receive it.
        // Their checked state is set by radiogroup.check on open and cleared by the dismiss
        // listener.
        if (EventUtils.isInEditText(city_rb, ev)) {
            // Touches within 300 ms of a popup dismissal are ignored, so the tap that closed a
            // popup does not reopen it at once. Example: dismissed at t=1000, a touch at 1200 is
            // dropped (200 < 300), and one at 1400 opens it.
            if (System.currentTimeMillis() - currentMill < 300) {
                return false;
            }
            // 区域数据未到时无从选择
            if (conditionBean == null) {
                return false;
            }
            // Popups are created lazily on first use and then reused.
            if (industryCityPopupWindow == null) {
                industryCityPopupWindow = new IndustryCityPopupWindow(context, this);
            }
            // Every MotionEvent of a gesture comes through here, so the isShowing check keeps
            // later events of the same tap from calling show again.
            if (!industryCityPopupWindow.isShowing()) {
                radiogroup.check(city_rb.getId());
                industryCityPopupWindow.show(pop_line_view);
            }
            // The dismiss listener is set again on each touch; it records the dismissal time for
            // the debounce above and unchecks all tabs.
            industryCityPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    currentMill = System.currentTimeMillis();
                    radiogroup.clearCheck();
                }
            });
            return false;
        } else if (EventUtils.isInEditText(purpose_rb, ev)) {
            if (System.currentTimeMillis() - currentMill < 300) {
                return false;
            }
            if (purposePopupWindow == null) {
                purposePopupWindow = new ListTypePopupWindow(context, this);
            }
            if (!purposePopupWindow.isShowing()) {
                radiogroup.check(purpose_rb.getId());
                purposePopupWindow.show(pop_line_view);
            }
            purposePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    currentMill = System.currentTimeMillis();
                    radiogroup.clearCheck();
                }
            });
            return false;
        } else if (EventUtils.isInEditText(time_rb, ev)) {
            if (System.currentTimeMillis() - currentMill < 300) {
                return false;
            }
            if (timePopupWindow == null) {
                timePopupWindow = new IndustryTimePopupWindow(context, this);
            }
            if (!timePopupWindow.isShowing()) {
                radiogroup.check(time_rb.getId());
                timePopupWindow.show(pop_line_view);
            }
            // The start and end listeners set timeType before opening the date dialog;
            // choiceTime's callbacks use it to choose which field to update and which check to
            // apply.
            timePopupWindow.setTimeClickListener(new IndustryTimePopupWindow.TimeClickListener() {
                @Override
                public void startTimeClick() {
                    timeType = 1;
                    choiceTime();
                }

                @Override
                public void endTimeClick() {
                    timeType = 2;
                    choiceTime();
                }
            });
            timePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    currentMill = System.currentTimeMillis();
                    radiogroup.clearCheck();
                }
            });
            return false;
        } else if (EventUtils.isInEditText(more_rb, ev)) {
            if (System.currentTimeMillis() - currentMill < 300) {
                return false;
            }
            if (morePopupWindow == null) {
                morePopupWindow = new IndustryMorePopupWindow(context, this);
            }
            if (!morePopupWindow.isShowing()) {
                radiogroup.check(more_rb.getId());
                morePopupWindow.show(pop_line_view);
            }
            morePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    currentMill = System.currentTimeMillis();
                    radiogroup.clearCheck();
                }
            });
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onEventSticky(Object event) {
        if (event instanceof SearchEvent.IndustyKeyword) {
            // Only events from the search screens named here are applied. The event is removed as
            // soon as it is taken, so the sticky event is applied only once.
            if (((SearchEvent.IndustyKeyword) event).getFrom().equals("IndustySearchActivity") ||
                    ((SearchEvent.IndustyKeyword) event).getFrom().equals("MainSearchActivity")) {
                keyword = ((SearchEvent.IndustyKeyword) event).getKeyword();
                citySelect = ((SearchEvent.IndustyKeyword) event).getCityInfo();
                EventBus.getDefault().removeStickyEvent(event);
                // The UI updates run on the main thread, since the event may be delivered on
                // another thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        clear_words_iv.setVisibility(View.VISIBLE);
                        keyword_et.setText(keyword);
                        // If the conditions have loaded, the district whose name equals the chosen
                        // region's name is checked and its code goes into the form; otherwise
                        // citySelect is kept for conditionResponse to apply.
                        if (conditionBean != null && citySelect != null) {
                            int index = 0;
                            for (int i = 0; i < conditionBean.getCondition().getDistricts().size(); i++) {
                                conditionBean.getCondition().getDistricts().get(i).setCheck(false);
                                if (conditionBean.getCondition().getDistricts().get(i).getName().equals(citySelect.getName())) {
                                    index = i;
                                }
                            }
                            conditionBean.getCondition().getDistricts().get(index).setCheck(true);
                            industryListForm.setCsdm(conditionBean.getCondition().getDistricts().get(index).getValue());
                            city_rb.setText(citySelect.getName());
                            SelectorDrawableColor.setSelectorHave(city_rb);
                        }
                        // Always re-runs the query from page 1, so the new keyword is sent even
                        // when no region could be matched.
                        requestDataList();
                    }
                });
            }
        } else if (event instanceof SearchEvent.SearchKeyword) {
            // A general search keyword from the main search screen is only stored here; no request
            // is made, and no text is updated.
            if (((SearchEvent.SearchKeyword) event).getFrom().equals("MainSearchActivity")) {
                keyword = ((SearchEvent.SearchKeyword) event).getKeyword();
                EventBus.getDefault().removeStickyEvent(event);
            }
        }
    }
}
