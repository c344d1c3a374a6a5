/*
 * Shows a paged, two-column list of parks that can be narrowed by keyword, city or region, and
 * industry class. Every filter writes into one shared ParkForm that is sent to ParkListPresenter.
 * On creation the activity asks the presenter for the city tree and the classification list, and
 * the cityTree callback picks a city and sends the first page request. Later requests come from
 * refresh, load-more, the filter popups, clearing the keyword, and sticky EventBus events from the
 * search screens. Each response arrives in dataListResponse, which reads the shared index field to
 * decide whether to replace the list or append to it. Touches on the area and type tabs are
 * intercepted in dispatchTouchEvent, which opens the filter popups, or a hint dialog when their
 * data has not arrived.
 */
package com.lanvarex.wg_park.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.mvp.adapter.ParkAdapter;
import com.lanvarex.wg_park.mvp.base.BaseActivity;
import com.lanvarex.wg_park.mvp.entity.index.CityInfo;
import com.lanvarex.wg_park.mvp.entity.index.CityTreeBean;
import com.lanvarex.wg_park.mvp.entity.index.ClassifyBean;
import com.lanvarex.wg_park.mvp.entity.login.LoginInvalidEntity;
import com.lanvarex.wg_park.mvp.entity.park.ParkForm;
import com.lanvarex.wg_park.mvp.entity.park.ParkListBean;
import com.lanvarex.wg_park.mvp.enums.ObjectTypeEnum;
import com.lanvarex.wg_park.mvp.eventBus.SearchEvent;
import com.lanvarex.wg_park.mvp.presenter.ParkListPresenter;
import com.lanvarex.wg_park.mvp.presenter.ParkListPresenterImpl;
import com.lanvarex.wg_park.mvp.view.ParkActivityView;
import com.lanvarex.wg_park.utils.EventUtils;
import com.lanvarex.wg_park.utils.Toolbar.ToolbarUtil;
import com.lanvarex.wg_park.utils.refreshUtil.RefreshLayoutUtil;
import com.lanvarex.wg_park.utils.selectorDrawableColor.SelectorDrawableColor;
import com.lanvarex.wg_park.weight.RequestFailLayout;
import com.lanvarex.wg_park.weight.popupwindow.ListTypePopupWindow;
import com.lanvarex.wg_park.weight.popupwindow.listCity.ListCityPopupWindow;
import com.lanvarex.wg_park.weight.tabRadioButton.TabRadioButton;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 产业园区
 */
public class ParkActivity extends BaseActivity implements ParkActivityView, OnRefreshLoadMoreListener {
    private static final String TAG = "ParkActivity";

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.empty_layout)
    RequestFailLayout empty_layout;
    @BindView(R.id.fail_layout)
    RequestFailLayout fail_layout;
    @BindView(R.id.data_recyclerview)
    RecyclerView data_recyclerview;
    @BindView(R.id.area_rb)
    TabRadioButton area_rb;
    @BindView(R.id.type_rb)
    TabRadioButton type_rb;
    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;
    @BindView(R.id.pop_line_view)
    View pop_line_view;
    @BindView(R.id.keyword_et)
    TextView keyword_et;
    @BindView(R.id.clear_words_iv)
    ImageView clear_words_iv;

    /**
     * Current search keyword; empty means no keyword filter. It is set by sticky search events and
     * emptied by clearWords.
     */
    private String keyword = "";
    /**
     * Page number of the most recent list request; 1 means a fresh list, and dataListResponse
     * reads it to choose between replacing and appending.
     */
    private int index = 1;
    /**
     * Time the last filter popup was dismissed; tab touches within 300 ms after it are ignored so
     * a popup is not reopened at once.
     */
    private long currentMill = 0;

    private ParkListPresenter parkListPresenter;
    /**
     * Holds the current page-1 bean; its total is compared with its item count to decide whether
     * more pages can be loaded.
     */
    private ParkListBean parkListBean = new ParkListBean();
    private ParkAdapter parkAdapter;
    /**
     * Request form shared by all list requests; a filter set on it stays until it is overwritten,
     * so each request carries every active filter.
     */
    private ParkForm parkForm = new ParkForm();

    /**
     * Selected city, or null when none is chosen. A sticky search event can set it before the city
     * tree loads; cityTree then preselects it.
     */
    private CityInfo citySelect = null;
    private CityTreeBean cityTreeBean;
    private ClassifyBean classifyBean;

    private ListCityPopupWindow listCityPopupWindow;
    private ListTypePopupWindow listTypePopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_park);
        ButterKnife.bind(this);

        // The presenter is created before initData because initData makes the first presenter
        // calls.
        parkListPresenter = new ParkListPresenterImpl(this, this);

        initData();
        // A retry from the failure layout restarts at page 1 with whatever filters are on the
        // form.
        fail_layout.setReloadLisenter(new RequestFailLayout.ReloadLisenter() {
            @Override
            public void reload() {
                requestDataList();
            }
        });
    }

    private void initData() {
        ToolbarUtil.initToolBarSearch(this);
        RefreshLayoutUtil.refreshLayoutBuild(context, refreshLayout, this);

        // The adapter starts on the item list of an empty bean; the first page-1 response replaces
        // it.
        parkAdapter = new ParkAdapter(ParkActivity.this, parkListBean.getItems());
        data_recyclerview.setLayoutManager(new GridLayoutManager(context, 2));
        data_recyclerview.setAdapter(parkAdapter);

        if (!TextUtils.isEmpty(keyword)){
            clear_words_iv.setVisibility(View.VISIBLE);
            keyword_et.setText(keyword);
        }

        // Both lookups are sent here, but no list request is; the first one comes from cityTree
        // after it has put a city id on the form.
        parkListPresenter.cityTree(ObjectTypeEnum.DEVPARK.getType());
        parkListPresenter.classify();
    }

    private void requestDataList() {
        // Resets to page 1 and copies the current keyword into the form; the city, region and
        // industry already on the form are kept.
        index = 1;
        parkForm.setIndex(index);
        parkForm.setKeyWord(keyword);
        parkListPresenter.dataList(parkForm);
    }

    @OnClick(R.id.keyword_et)
    void onClickSearch() {
        Intent i = new Intent(ParkActivity.this, SearchActivity.class);
        // Sends the object type, current keyword, selected city and the tag "ParkActivity";
        // onEventSticky accepts keyword events only from "SearchActivity" or "MainSearchActivity".
        i.putExtra("keyword", new SearchEvent.SearchKeyword(ObjectTypeEnum.DEVPARK.getType(), keyword,
                citySelect,"ParkActivity"));
        startActivity(i);
    }

    @OnClick(R.id.iv_searchmap)
    void onClickMap() {
        startActivity(new Intent(ParkActivity.this, MapParkActivity.class));
    }

    @OnClick(R.id.clear_words_iv)
    void clearWords() {
        // Hides the clear button, empties the keyword and reloads page 1 without a keyword filter.
        clear_words_iv.setVisibility(View.GONE);
        keyword = "";
        keyword_et.setText(keyword);
        requestDataList();
    }

    @Override
    public void cityTree(CityTreeBean bean) {
        cityTreeBean = bean;
        // Adds a "不限" (unlimited) child with id 0 at the head of every top-level entry. This
        // happens only when the first entry's first child is not already "不限", so a repeated
        // delivery is not prefixed twice. The check needs a non-empty entry list whose first entry
        // has at least one child.
        if (!cityTreeBean.getEntity().get(0).getChildren().get(0).getName().equals("不限")) {
            for (int i = 0; i < bean.getEntity().size(); i++) {
                cityTreeBean.getEntity().get(i).getChildren().add(0, new CityInfo("不限", 0));
            }
        }
        // With a city chosen earlier, the top-level entry with the same id is checked. For
        // example, with ids [10, 20, 30] and a chosen id of 20, num becomes 1. If no entry
        // matches, num stays 0, so the first entry is checked while the form keeps the chosen
        // city's id.
        if (bean != null && citySelect != null) {
            int num = 0;
            for (int i = 0; i < bean.getEntity().size(); i++) {
                cityTreeBean.getEntity().get(i).setCheck(false);
                if (cityTreeBean.getEntity().get(i).getId() == citySelect.getId()) {
                    num = i;
                }
            }
            cityTreeBean.getEntity().get(num).setCheck(true);
            parkForm.setCityId(citySelect.getId());
            area_rb.setText(citySelect.getName());
            SelectorDrawableColor.setSelectorHave(area_rb);
            requestDataList();
        } else {
            // With no earlier choice, the first top-level city becomes the selection and page 1 is
            // requested for it.
            cityTreeBean.getEntity().get(0).setCheck(true);
            citySelect = cityTreeBean.getEntity().get(0);
            parkForm.setCityId(citySelect.getId());
            area_rb.setText(citySelect.getName());
            SelectorDrawableColor.setSelectorHave(area_rb);
            requestDataList();
        }
    }

    @Override
    public void classifyItems(ClassifyBean bean) {
        // Stored only; singleInfos adds the "全部" entry when it is first read.
        classifyBean = bean;
    }

    @Override
    public void dataListResponse(ParkListBean parkListBean) {
        fail_layout.showFailLayout(false);
        // Page 1 replaces the stored bean and scrolls to the top; later pages add the new items
        // through the adapter, which holds the bean's list.
        if (index == 1) {
            refreshLayout.finishRefresh();
            this.parkListBean = parkListBean;
            if (this.parkListBean.getItems() == null) {
                empty_layout.showEmptyLayout(true);
            } else {
                data_recyclerview.scrollToPosition(0);
                empty_layout.showEmptyLayout(false);
                parkAdapter.updateDatas(parkListBean.getItems());
            }
        } else {
            refreshLayout.finishLoadMore();
            parkAdapter.addDatas(parkListBean.getItems());
        }
        // Load-more stays enabled while fewer items are held than the total. For example, a total
        // of 25 with 20 held enables it; 25 of 25, or a total of 0, disables it.
        if (this.parkListBean.getTotal() != 0 &&
                this.parkListBean.getTotal() != this.parkListBean.getItems().size()) {
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void dataListError() {
        // Both finish calls are made because the failed request may have been a refresh or a
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        fail_layout.showFailLayout(true);
    }

    @Override
    public ArrayList<CityInfo> singleInfos() {
        //若请求失败，这个数据为空，若静默请求失败，不应该影响用户操作
        if (classifyBean == null) return new ArrayList<>();
        // The first call inserts "全部" (all) with id 0 at the head of the stored list; later calls
        // find it there and return the list as is. An empty entity list is not handled by this
        // check.
        if (classifyBean.getEntity().get(0).getName().equals("全部")) {
            return classifyBean.getEntity();
        } else {
            classifyBean.getEntity().add(0, new CityInfo("全部", 0));
            return classifyBean.getEntity();
        }
    }

    @Override
    public ArrayList<CityInfo> returnCitytree() {
        // Returns an empty list until the city tree arrives, matching how singleInfos behaves.
        if (cityTreeBean == null) return new ArrayList<>();
        return cityTreeBean.getEntity();
    }

    @Override
    public void cityResult(CityInfo switchInfo, CityInfo cityInfo, CityInfo regionInfo) {
        // A null cityInfo resets the area tab to its "区域" label and unselected style, yet the form
        // still takes switchInfo's id as the city, with region 0.
        if (cityInfo == null) {
            citySelect = null;
            area_rb.setText("区域");
            SelectorDrawableColor.setSelectorNone(area_rb);
        } else {
            this.citySelect = switchInfo;
            // When the "不限" child was picked, the tab shows the parent city's name; otherwise it
            // shows the region's name.
            if (cityInfo.getName().equals("不限")) {
                area_rb.setText(switchInfo.getNameEllipsize());
            } else {
                area_rb.setText(cityInfo.getNameEllipsize());
            }
            SelectorDrawableColor.setSelectorHave(area_rb);
        }
        area_rb.invalidate(area_rb.getText().toString().trim());
        listCityPopupWindow.dismiss();
        // Requests page 1 directly rather than through requestDataList, so the keyword already
        // stored on the form is reused.
        index = 1;
        parkForm.setIndex(index);
        parkForm.setCityId(switchInfo.getId());
        parkForm.setRegionId(cityInfo == null ? 0 : cityInfo.getId());
        parkListPresenter.dataList(parkForm);
    }

    @Override
    public void singleChoiceResult(CityInfo classifyInfo) {
        listTypePopupWindow.dismiss();
        // Choosing "全部" restores the "产业" label and unselected style; its id 0, from the entry
        // added in singleInfos, is then sent as the industry id.
        if (classifyInfo.getName().equals("全部")) {
            type_rb.setText("产业");
            SelectorDrawableColor.setSelectorNone(type_rb);
        } else {
            type_rb.setText(classifyInfo.getNameEllipsize());
            SelectorDrawableColor.setSelectorHave(type_rb);
        }
        type_rb.invalidate(type_rb.getText().toString().trim());
        index = 1;
        parkForm.setIndex(index);
        parkForm.setIndustryId(classifyInfo.getId());
        parkListPresenter.dataList(parkForm);
    }

    //eventBus受到从其他activity传递过来的数据
    @Override
    public void onEventSticky(final Object event) {
        if (event instanceof SearchEvent.SearchKeyword) {
            SearchEvent.SearchKeyword searchKeyword = (SearchEvent.SearchKeyword) event;
            // Only keyword events from the two search screens are handled; each is removed from
            // the sticky cache so it is not delivered again.
            if (searchKeyword.getFrom().equals("SearchActivity")
                    || searchKeyword.getFrom().equals("MainSearchActivity")) {
                keyword = searchKeyword.getKeyword();
                citySelect = searchKeyword.getCityInfo();
                EventBus.getDefault().removeStickyEvent(event);
                // runOnUiThread moves the view updates onto the UI thread whatever thread delivers
                // the event; the clear_words_iv check returns early once the bound views have been
                // cleared.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (clear_words_iv == null) return;
                        clear_words_iv.setVisibility(View.VISIBLE);
                        keyword_et.setText(keyword);
                        // Selects the city the same way cityTree does, but also resets the region
                        // to 0. If the tree has not loaded yet, cityTree picks up citySelect when
                        // it arrives.
                        if (cityTreeBean != null && citySelect != null) {
                            int num = 0;
                            for (int i = 0; i < cityTreeBean.getEntity().size(); i++) {
                                cityTreeBean.getEntity().get(i).setCheck(false);
                                if (cityTreeBean.getEntity().get(i).getId() == citySelect.getId()) {
                                    num = i;
                                }
                            }
                            cityTreeBean.getEntity().get(num).setCheck(true);
                            parkForm.setCityId(citySelect.getId());
                            parkForm.setRegionId(0);
                            area_rb.setText(citySelect.getName());
                            SelectorDrawableColor.setSelectorHave(area_rb);
                        }
                        // Runs in both cases, so the new keyword takes effect even before the city
                        // tree exists.
                        requestDataList();
                    }
                });
            }
        } else if (event instanceof LoginInvalidEntity.FreshRequestEntity) {
            if (((LoginInvalidEntity.FreshRequestEntity) event).getFrom().equals("ParkActivity")) {
                // Asks again only for the city tree or classification that never arrived.
                if (cityTreeBean == null) parkListPresenter.cityTree(ObjectTypeEnum.DEVPARK.getType());
                if (classifyBean == null) parkListPresenter.classify();
                //将事件在eventCache中移除。
                EventBus.getDefault().removeStickyEvent(event);
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Moves to the next page and resends the whole form, so all active filters apply;
        // dataListResponse sees index above 1 and appends.
        index++;
        parkForm.setIndex(index);
        parkForm.setKeyWord(keyword);
        parkListPresenter.dataList(parkForm);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull-to-refresh reloads page 1 with the current keyword and filters.
        index = 1;
        requestDataList();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //弹窗显示时拦截对应tab的点击事件
        if (listCityPopupWindow != null &&
                listCityPopupWindow.isShowing() && EventUtils.isInEditText(area_rb, ev)) {
            // While a popup is open, a touch on its own tab returns false without being
            // dispatched, so the tab neither toggles the RadioGroup nor reopens the popup.
            return false;
        } else if (listTypePopupWindow != null &&
                listTypePopupWindow.isShowing() && EventUtils.isInEditText(type_rb, ev)) {
            return false;
        } else {
            // Area tab touch: ignored for 300 ms after a popup dismiss. For example, after a
            // dismiss at 1000 ms, a touch at 1200 ms is dropped and one at 1350 ms goes on.
            if (EventUtils.isInEditText(area_rb, ev)) {
                if ((System.currentTimeMillis() - currentMill) < 300) return false;
                if (cityTreeBean == null) {
                    // 只在按下时打开提示框，抬起不再开第二个
                    if (ev.getAction() != MotionEvent.ACTION_DOWN) return true;
                    // Without the city tree, a sticky hint event tagged "ParkActivity" is posted
                    // and DialogHintActivity is opened. onEventSticky answers a FreshRequestEntity
                    // with that tag by re-requesting only the missing data.
                    EventBus.getDefault().postSticky(new LoginInvalidEntity.EventBusDialogHintEntity("ParkActivity"));
                    Intent intent = new Intent(context, DialogHintActivity.class);
                    startActivity(intent);
                    return true;
                } else {
                    // The popup is built on first use and then reused. Its dismiss listener is set
                    // again on each touch; on dismiss it stamps currentMill and clears the tab
                    // check.
                    if (listCityPopupWindow == null) {
                        listCityPopupWindow = new ListCityPopupWindow(context, this);
                    }
                    if (!listCityPopupWindow.isShowing()) {
                        radiogroup.check(area_rb.getId());
                        listCityPopupWindow.show(pop_line_view);
                    }
                    listCityPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            currentMill = System.currentTimeMillis();
                            radiogroup.clearCheck();
                        }
                    });
                }
                // The touch is never dispatched to the tab, so the RadioGroup check above is the
                // only selection the tab gets.
                return false;
            } else if (EventUtils.isInEditText(type_rb, ev)) {
                // The type tab follows the same flow, gated on classifyBean instead of the city
                // tree.
                if ((System.currentTimeMillis() - currentMill) < 300) return false;
                if (classifyBean == null) {
                    if (ev.getAction() != MotionEvent.ACTION_DOWN) return true;
                    EventBus.getDefault().postSticky(new LoginInvalidEntity.EventBusDialogHintEntity("ParkActivity"));
                    Intent intent = new Intent(context, DialogHintActivity.class);
                    startActivity(intent);
                    return true;
                } else {
                    if (listTypePopupWindow == null) {
                        listTypePopupWindow = new ListTypePopupWindow(context, this);
                    }
                    if (!listTypePopupWindow.isShowing()) {
                        radiogroup.check(type_rb.getId());
                        listTypePopupWindow.show(pop_line_view);
                    }
                    listTypePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            currentMill = System.currentTimeMillis();
                            radiogroup.clearCheck();
                        }
                    });
                }
                return false;
            }
            // Touches outside both tabs are dispatched normally.
            return super.dispatchTouchEvent(ev);
        }
    }
}
