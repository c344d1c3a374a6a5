/*
 * Shows a paged list of listings for one object type, with a filter bar (city, trade, price,
 * more), a rotating ad banner and a search entry. The presenter first loads the city tree. Its
 * callback picks a city, then requests page 1 of the list and that city's ads, and the list and ad
 * callbacks fill the adapter and the flipper. Applying a filter writes into the one shared query
 * form and re-requests page 1, while load-more raises the page index and appends. Filter popups
 * open from dispatchTouchEvent, not click listeners, and search results, the initial object type
 * and retry requests arrive as sticky bus events.
 */
package com.lanvarex.wg_park.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.app.WgParkApplication;
import com.lanvarex.wg_park.mvp.adapter.OtherListAdapter;
import com.lanvarex.wg_park.mvp.base.BaseActivity;
import com.lanvarex.wg_park.mvp.entity.index.AdvertResponseBean;
import com.lanvarex.wg_park.mvp.entity.index.AdvertResponseInfo;
import com.lanvarex.wg_park.mvp.entity.index.CityInfo;
import com.lanvarex.wg_park.mvp.entity.index.CityTreeBean;
import com.lanvarex.wg_park.mvp.entity.login.LoginInvalidEntity;
import com.lanvarex.wg_park.mvp.entity.otherList.MinMaxForm;
import com.lanvarex.wg_park.mvp.entity.otherList.MinMaxValueInfo;
import com.lanvarex.wg_park.mvp.entity.otherList.OtherListBean;
import com.lanvarex.wg_park.mvp.entity.otherList.OtherListForm;
import com.lanvarex.wg_park.mvp.enums.ObjectTradeEnum;
import com.lanvarex.wg_park.mvp.enums.ObjectTypeEnum;
import com.lanvarex.wg_park.mvp.eventBus.OtherListActivityEvent;
import com.lanvarex.wg_park.mvp.eventBus.SearchEvent;
import com.lanvarex.wg_park.mvp.presenter.OtherListPresenter;
import com.lanvarex.wg_park.mvp.presenter.OtherListPresenterImpl;
import com.lanvarex.wg_park.mvp.view.WorkshopView;
import com.lanvarex.wg_park.utils.ConfigUtil;
import com.lanvarex.wg_park.utils.EventUtils;
import com.lanvarex.wg_park.utils.Toolbar.ToolbarUtil;
import com.lanvarex.wg_park.utils.ViewHelpUtil;
import com.lanvarex.wg_park.utils.img.ImageUtil;
import com.lanvarex.wg_park.utils.recycleView.DividerLinearItemDecoration;
import com.lanvarex.wg_park.utils.refreshUtil.RefreshLayoutUtil;
import com.lanvarex.wg_park.utils.selectorDrawableColor.SelectorDrawableColor;
import com.lanvarex.wg_park.weight.RequestFailLayout;
import com.lanvarex.wg_park.weight.popupwindow.ListTypePopupWindow;
import com.lanvarex.wg_park.weight.popupwindow.MorePopupWindow;
import com.lanvarex.wg_park.weight.popupwindow.PricePopupWindow;
import com.lanvarex.wg_park.weight.popupwindow.listCity.ListCityPopupWindow;
import com.lanvarex.wg_park.weight.tabRadioButton.TabRadioButton;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as both the list view for the presenter and the refresh/load-more listener. It also
 * answers the popups' callbacks (city, trade, price, more), since each popup is built with this
 * activity as its listener.
 */
public class OtherListActivity extends BaseActivity implements WorkshopView,OnRefreshLoadMoreListener {

    @BindView(R.id.keyword_et)
    TextView keyword_et;

    @BindView(R.id.view_flipper)
    ViewFlipper view_flipper;

    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;

    @BindView(R.id.data_recyclerview)
    RecyclerView data_recyclerview;

    @BindView(R.id.empty_layout)
    RequestFailLayout empty_layout;

    @BindView(R.id.fail_layout)
    RequestFailLayout fail_layout;

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    @BindView(R.id.clear_words_iv)
    ImageView clear_words_iv;

    @BindView(R.id.appbar_layout)
    AppBarLayout mAppBarLayout;

    @BindView(R.id.trade_rb)
    TabRadioButton trade_rb;

    @BindView(R.id.price_rb)
    TabRadioButton price_rb;

    @BindView(R.id.more_rb)
    TabRadioButton more_rb;

    @BindView(R.id.area_rb)
    TabRadioButton area_rb;

    @BindView(R.id.pop_line_view)
    View pop_line_view;


    /**
     * Adapter starts with null data. Page 1 replaces its items through updateDatas, and later
     * pages append through addDatas.
     */
    private OtherListAdapter otherListAdapter;
    private OtherListPresenter otherListPresenter;
    private String keyword = "";
    /**
     * 1-based page number. dataListResponse reads it to choose between replacing and appending, so
     * it must still hold the requested page when the response arrives.
     */
    private int index = 1;
    /**
     * Time of the last popup dismissal. Tab touches within 300 ms of it are dropped in
     * dispatchTouchEvent.
     */
    private long currentMill = 0;
    /**
     * City used for the list and ads. It can arrive from a search result before the city tree
     * loads, and cityTree then selects it in the tree.
     */
    private CityInfo citySelect = null;
    private ListCityPopupWindow listCityPopupWindow;
    /**
     * Last page-1 response. Its total and item list decide whether load-more stays enabled.
     */
    private OtherListBean workshopBean;
    private CityTreeBean cityTreeBean;
    /**
     * Current trade id, starting at the rent value. requestDataList copies it into the form on
     * every call.
     */
    private int trade = ObjectTradeEnum.RENT.trade();
    private ListTypePopupWindow listTradePopupWindow;
    /**
     * Trade choices built lazily from a string resource by singleInfos and reused after that.
     */
    private ArrayList<CityInfo> tradeList = new ArrayList<>();
    private PricePopupWindow pricePopupWindow;
    private MorePopupWindow morePopupWindow;
    /**
     * Price range tables cached per object type, one for workshop and one for office build. They
     * are reloaded when the trade changes.
     */
    private ArrayList<MinMaxValueInfo<Integer, String>> workshopPrice = new ArrayList<>();
    private ArrayList<MinMaxValueInfo<Integer, String>> officebuildPrice = new ArrayList<>();
    private MinMaxValueInfo<Integer, String> checkPriceInfo;
    /**
     * Index of the chosen price range in the popup list. -1 means none is chosen.
     */
    private int checkPricePosition = -1;
    /**
     * One query form shared by every request. City, region, price, total, area and sort survive
     * between calls, and only index, keyword and trade are rewritten by requestDataList.
     */
    private OtherListForm workshopForm = new OtherListForm();
    /**
     * Object type string passed to every presenter call. It stays empty until an intent or search
     * sticky event sets it.
     */
    private String ObjType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_list);

        // Views must be bound before initData, which sizes and fills them.
        ButterKnife.bind(this);

        otherListPresenter = new OtherListPresenterImpl(this,this);

        initData();

        // Retry from the failure layout re-requests only page 1 of the list. The city tree and ads
        // are not fetched again.
        fail_layout.setReloadLisenter(new RequestFailLayout.ReloadLisenter() {
            @Override
            public void reload() {
                requestDataList();
            }
        });
    }

    /**
     * 获取数据
     */
    private void initData() {
        //初始化Toolbar
        ToolbarUtil.initToolBarSearch(this);

        //广告
        ViewHelpUtil.setViewLayoutParams(view_flipper, WgParkApplication.screenWidth,
                WgParkApplication.screenWidth * 230 / 750);

        //刷新布局
        RefreshLayoutUtil.refreshLayoutBuild(context,refreshLayout,this);

        //数据
        otherListAdapter = new OtherListAdapter(this, null, this);
        // The adapter is attached here, before the city tree request below, because that request's
        // callback ends in a list request whose response uses the adapter.
        data_recyclerview.addItemDecoration(new DividerLinearItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.shape_line_black));
        data_recyclerview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        data_recyclerview.setAdapter(otherListAdapter);


        // keyword starts as "", so this branch runs only when a search event has already set it.
        if (!TextUtils.isEmpty(keyword)) {
            //关键字不为空
            clear_words_iv.setVisibility(View.VISIBLE);
            keyword_et.setText(keyword);
        }

        // Starts the whole load chain: its callback (cityTree) chooses a city and then requests
        // the list and the ads.
        otherListPresenter.cityTree(ObjType);

    }

    /**
     * 请求列表数据
     */
    private void requestDataList() {
        // Always restarts at page 1, so results after any filter change replace the list rather
        // than append to it.
        index = 1;
        workshopForm.setIndex(index);
        workshopForm.setKeyWord(keyword);
        workshopForm.setTrade(trade);//默认先选租赁
        otherListPresenter.dataList(ObjType,workshopForm);
    }

    @OnClick(R.id.toolbar_search_layout)
    void onClickSearch() {
        //跳转到搜索界面
        Intent intent = new Intent(this, SearchActivity.class);
        // Sends the current type, keyword, city and this activity's TAG. The search screen answers
        // through a sticky SearchKeyword event, which onEventSticky accepts only from the two
        // search screens.
        intent.putExtra("keyword",new SearchEvent.SearchKeyword(ObjType,keyword,citySelect,TAG));
        startActivity(intent);

    }

    @OnClick(R.id.clear_words_iv)
    void clearWords() {
        // Clearing the keyword also re-queries page 1 with the other filters unchanged.
        clear_words_iv.setVisibility(View.GONE);
        keyword = "";
        keyword_et.setText(keyword);
        requestDataList();
    }

    @Override
    public void dataListResponse(OtherListBean workshopBean) {

        // Moves the collapsing app bar back to offset 0, fully expanded, on every list response,
        // so the filter bar shows again after a query. This only works when the behavior is an
        // AppBarLayout.Behavior.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();

        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
            if (topAndBottomOffset != 0) {
                appBarLayoutBehavior.setTopAndBottomOffset(0);
            }
        }

        fail_layout.showFailLayout(false);

        // Page 1 replaces the held bean and the adapter data. Later pages are appended through the
        // adapter, which holds the held item list.
        if (index == 1) {
            refreshLayout.finishRefresh();
            this.workshopBean = workshopBean;

            if (workshopBean.getItems() == null) {
                //刷新时没有数据，显示空布局
                empty_layout.showEmptyLayout(true);
            } else {
                data_recyclerview.scrollToPosition(0);

                empty_layout.showEmptyLayout(false);
                otherListAdapter.updateDatas(workshopBean.getItems());

            }

        } else {
            refreshLayout.finishLoadMore();
            otherListAdapter.addDatas(workshopBean.getItems());

        }

        // Load-more stays on while the held total is non-zero and differs from the held item
        // count. Example: total 25, 10 items held, so 25 != 10 and load-more stays on. A total of
        // 0, or 25 of 25 held, turns it off.
        if (this.workshopBean.getTotal() != 0 && this.workshopBean.getTotal() != this.workshopBean.getItems().size()) {
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void datalistError() {
        // Both finish calls are made because the failure can come from either a refresh or a
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        fail_layout.showFailLayout(true);
    }

    @Override
    public void advertError() {
        // An ad failure only hides the banner. The list is not affected.
        view_flipper.setVisibility(View.GONE);
    }

    @Override
    public void advertResponse(AdvertResponseBean bean) {
        // 换城市时先去掉上个城市的广告
        view_flipper.removeAllViews();
        // A null or empty ad list hides the banner instead of leaving an empty flipper.
        if (bean.getItems() == null || bean.getItems().size() == 0) {
            view_flipper.setVisibility(View.GONE);
        } else {
            view_flipper.setVisibility(View.VISIBLE);
            for (int i = 0 ; i < bean.getItems().size() ; i++) {
                AdvertResponseInfo itemAdvertEntity = bean.getItems().get(i);

                ImageView imageView = new ImageView(context);
                // Banner height is screenWidth * 23 / 75, the same ratio as the 230/750 flipper
                // height set in initData. For a width of 1080: 24840 / 75 = 331 px in integer
                // division.
                LinearLayout.LayoutParams imgParam = new LinearLayout.LayoutParams(
                        WgParkApplication.screenWidth, WgParkApplication.screenWidth * 23 / 75);
                imgParam.setMargins(0, 0, 0, 0);
                imageView.setLayoutParams(imgParam);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // The image URL is built by ImageUtil.ImageProcess at the banner's pixel size, and
                // FIT_XY stretches the result to fill the view.
                Glide.with(context).load(ImageUtil.
                        ImageProcess(itemAdvertEntity.getCover(),
                                WgParkApplication.screenWidth,
                                WgParkApplication.screenWidth * 23 / 75,false)).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An ad with no URL still shows but does nothing when tapped.
                        if (!TextUtils.isEmpty(itemAdvertEntity.getUrl())) {
                            Intent intent = new Intent(context, WebViewActivity.class);
                            intent.putExtra("url",itemAdvertEntity.getUrl());
                            startActivity(intent);
                        }

                    }
                });
                view_flipper.addView(imageView);

            }

            // Flipping starts only after all ad views are added, and only in the non-empty branch.
            view_flipper.startFlipping();
        }

    }


    @Override
    public int trade() {
        // Current trade id, read through the view interface.
        return trade;
    }

    @Override
    public void cityTree(CityTreeBean cityTreeBean) {
        this.cityTreeBean = cityTreeBean;

        // Inserts a "不限" entry with id 0 at the front of every first-level city's children. Only
        // the first city's first child is checked, so if it already reads "不限", no city is
        // changed.
        if (!cityTreeBean.getEntity().get(0).getChildren().get(0).getName().equals("不限")) {
            for (int i = 0 ; i < cityTreeBean.getEntity().size() ; i++) {
                cityTreeBean.getEntity().get(i).getChildren().add(0,new CityInfo("不限",0));
            }
        }

        if (cityTreeBean != null && citySelect != null) {
            //有之前选择的城市，则给它设置选择
            int positionOneSelect = 0;//1级城市选择设为第一个

            // Clears every first-level check flag and marks the entry whose id matches the chosen
            // city. If none matches, index 0 (the first city) is marked.
            for (int i = 0 ; i < cityTreeBean.getEntity().size() ; i++) {
                cityTreeBean.getEntity().get(i).setCheck(false);

                if (cityTreeBean.getEntity().get(i).getId() == citySelect.getId()
                        ) {
                    positionOneSelect = i;
                }
            }

            cityTreeBean.getEntity().get(positionOneSelect).setCheck(true);
            workshopForm.setCityId(citySelect.getId());
            area_rb.setText(citySelect.getName());
            SelectorDrawableColor.setSelectorHave(area_rb);
            // requestDataList on the next line writes the trade field into the form, so the form's
            // trade ends as the current trade.
            workshopForm.setTrade(1);
            requestDataList();
            // The ad request follows the list request for the same city, so banner and list
            // describe one city.
            otherListPresenter.advert(ObjType,citySelect.getId());
        } else {
            //默认第一个城市选定
            cityTreeBean.getEntity().get(0).setCheck(true);
            // With no earlier choice, the first city in the tree becomes the selection.
            citySelect = cityTreeBean.getEntity().get(0);
            workshopForm.setCityId(citySelect.getId());
            area_rb.setText(citySelect.getName());
            SelectorDrawableColor.setSelectorHave(area_rb);
            requestDataList();
            otherListPresenter.advert(ObjType,citySelect.getId());
        }



    }

    @Override
    public ArrayList<CityInfo> returnCitytree() {
        // Before the tree loads, the popup gets an empty list, never null.
        if (cityTreeBean == null) {
            return new ArrayList<>();
        } else {
            return cityTreeBean.getEntity();
        }
    }


    @OnClick(R.id.map_iv)
    void onClickMap() {
        Intent intent = new Intent(this,MapWorkshopActivity.class);
        // The map screen gets only the object type. It gets no filters.
        intent.putExtra("objType",ObjType);
        startActivity(intent);
    }

    @Override
    public void cityResult(CityInfo citySelect, CityInfo regionInfo, CityInfo areaInfo) {
        //城市回调事件
        if (regionInfo == null) {
            //没有选择任何东西 ,传递值城市值置空
            this.citySelect = null;
            // With no region chosen, the tab returns to its placeholder label and unselected
            // style.
            area_rb.setText("区域");
            SelectorDrawableColor.setSelectorNone(area_rb);

        } else {
            //传递值城市重新赋值
            this.citySelect = citySelect;
            // A region of "不限" means the whole city, so the tab shows the city name. Otherwise it
            // shows the region name.
            if (regionInfo.getName().equals("不限")) {
                area_rb.setText(citySelect.getNameEllipsize());
            } else {
                area_rb.setText(regionInfo.getNameEllipsize());
            }

            SelectorDrawableColor.setSelectorHave(area_rb);
        }
        area_rb.invalidate(area_rb.getText().toString().trim());
        listCityPopupWindow.dismiss();
        // Calls dataList directly instead of requestDataList. Keyword and trade therefore stay as
        // last written to the form, and only the page, city and region change.
        index = 1;
        workshopForm.setIndex(index);
        workshopForm.setCityId(citySelect.getId());
        // Region id 0 means no region filter. The "不限" entries that cityTree inserts also carry id
        // 0, so choosing them sends the same value as choosing no region.
        workshopForm.setRegionId(regionInfo == null ? 0 : regionInfo.getId());
        otherListPresenter.dataList(ObjType,workshopForm);
        otherListPresenter.advert(ObjType,citySelect.getId());
    }


    /**
     * Filter tabs are driven from here, and touches on a tab are never passed down, which is why
     * the radio group's check state is set and cleared by hand. A tab gets each motion event of a
     * gesture, so the isShowing checks keep a popup from opening twice.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        //城市
        if (listCityPopupWindow != null && listCityPopupWindow.isShowing()
                && EventUtils.isInEditText(area_rb,event)) {
            return false;
        }
        //交易
        if (listTradePopupWindow != null && listTradePopupWindow.isShowing()
                && EventUtils.isInEditText(trade_rb,event)) {
            return false;
        }
        //价格
        if (pricePopupWindow != null && pricePopupWindow.isShowing()
                && EventUtils.isInEditText(price_rb,event)) {
            return false;
        }
        //更多
        if (morePopupWindow != null && morePopupWindow.isShowing()
                && EventUtils.isInEditText(more_rb,event)) {
            return false;
        }


        if (EventUtils.isInEditText(area_rb,event)) {
            // Drops tab touches within 300 ms of a popup dismissal. Example: dismissed at 1000 ms
            // and touched at 1200 ms gives a 200 ms gap, below 300, so the touch is dropped. A
            // touch at 1400 ms passes.
            if (System.currentTimeMillis() - currentMill < 300) {
                return false;
            }

            if (cityTreeBean == null) {
                //城市数据没有，就弹框提示（只在按下时，抬起不再开第二个）
                if (event.getAction() != MotionEvent.ACTION_DOWN) return true;
                // Posts a sticky hint entity tagged "OtherListActivity_city" before opening the
                // hint screen. A FreshRequestEntity with the same tag later triggers a reload of
                // the city tree in onEventSticky.
                EventBus.getDefault().postSticky(new LoginInvalidEntity.EventBusDialogHintEntity("OtherListActivity_city"));
                startActivity(new Intent(context,DialogHintActivity.class));
                return true;
            }

            if (listCityPopupWindow == null) {
                // Each popup is created on first use and kept. The price popup is the exception:
                // singleChoiceResult clears it so it is rebuilt.
                listCityPopupWindow = new ListCityPopupWindow(context,this);
            }

            if (!listCityPopupWindow.isShowing()) {
                radiogroup.check(area_rb.getId());
                listCityPopupWindow.show(pop_line_view);
            }

            // The listener is set again on every event over the tab. Each dismissal records the
            // time for the 300 ms guard and clears the tab check.
            listCityPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    currentMill = System.currentTimeMillis();
                    radiogroup.clearCheck();
                }
            });

            return false;

        } else if (EventUtils.isInEditText(trade_rb,event)) {
            if (System.currentTimeMillis() - currentMill < 300) {
                return false;
            }

            if (listTradePopupWindow == null) {
                listTradePopupWindow = new ListTypePopupWindow(context,this);
            }

            if (!listTradePopupWindow.isShowing()) {
                radiogroup.check(trade_rb.getId());
                listTradePopupWindow.show(pop_line_view);
            }

            listTradePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    currentMill = System.currentTimeMillis();
                    radiogroup.clearCheck();
                }
            });



            return false;
        } else if (EventUtils.isInEditText(price_rb,event)) {
            if (System.currentTimeMillis() - currentMill < 300) {
                return false;
            }

            if (pricePopupWindow == null) {
                // The price and more popups get the lower-cased object type, and the price popup
                // is shown with the current trade.
                pricePopupWindow = new PricePopupWindow(this,this, ObjType.toLowerCase());
            }

            if (!pricePopupWindow.isShowing()) {
                radiogroup.check(price_rb.getId());
                pricePopupWindow.show(pop_line_view,trade);
            }

            pricePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    currentMill = System.currentTimeMillis();
                    radiogroup.clearCheck();
                }
            });



            return false;
        } else if (EventUtils.isInEditText(more_rb,event)) {

            //更多
            if (System.currentTimeMillis() - currentMill < 300) {
                return false;
            }

            if (morePopupWindow == null) {
                morePopupWindow = new MorePopupWindow(this,this, ObjType.toLowerCase());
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

        return super.dispatchTouchEvent(event);
    }


    @Override
    public void onEventSticky(Object event) {

        if (event instanceof SearchEvent.SearchKeyword) {

            SearchEvent.SearchKeyword searchKeyword = (SearchEvent.SearchKeyword) event;
            // Only events from the two search screens are handled, and any other SearchKeyword
            // sender is ignored.
            if (searchKeyword.getFrom().equals("SearchActivity") || searchKeyword.getFrom().equals("MainSearchActivity"))
            {

            } else {
                return;
            }
            //搜索结果的回调
            ObjType = searchKeyword.getNamed();
            keyword = searchKeyword.getKeyword();
            citySelect = searchKeyword.getCityInfo();
            // Removing the sticky event stops it from being delivered again after it has been
            // handled.
            EventBus.getDefault().removeStickyEvent(event);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Returns early while the bound views are still null, so an event handled
                    // before ButterKnife binds skips this view update.
                    if (clear_words_iv == null) {
                        return;
                    }
                    clear_words_iv.setVisibility(View.VISIBLE);
                    keyword_et.setText(keyword);


                    // Same city-matching rule as in cityTree, used when the tree is already
                    // loaded. With no tree yet, cityTree later applies citySelect itself.
                    if (cityTreeBean != null && citySelect != null) {
                        //有之前选择的城市，则给它设置选择
                        int positionOneSelect = 0;
                        for (int i = 0 ; i < cityTreeBean.getEntity().size() ; i++) {
                            cityTreeBean.getEntity().get(i).setCheck(false);

                            if (cityTreeBean.getEntity().get(i).getId() == citySelect.getId()
                                    ) {
                                positionOneSelect = i;
                            }
                        }

                        cityTreeBean.getEntity().get(positionOneSelect).setCheck(true);
                        // 搜索带回的是整个城市：不再按之前的区县筛选，广告也随城市
                        workshopForm.setCityId(citySelect.getId());
                        workshopForm.setRegionId(0);
                        area_rb.setText(citySelect.getName());
                        SelectorDrawableColor.setSelectorHave(area_rb);
                        otherListPresenter.advert(ObjType, citySelect.getId());
                    }

                    // Always runs, with or without a tree, so the new keyword is queried at once.
                    requestDataList();

                }
            });




        } else if (event instanceof OtherListActivityEvent.IntentSticky) {
            //第一次跳转时传递过来的类型
            OtherListActivityEvent.IntentSticky intentSticky = (OtherListActivityEvent.IntentSticky) event;

            //回调值
            ObjType = intentSticky.getType();

            EventBus.getDefault().removeStickyEvent(event);

        } else if (event instanceof LoginInvalidEntity.FreshRequestEntity) {
            // 提示框「刷新」：城市数据没有取到时重新请求
            if (((LoginInvalidEntity.FreshRequestEntity) event).getFrom().equals("OtherListActivity_city")) otherListPresenter.cityTree(ObjType);
        }

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Advances the page and keeps every other filter. dataListResponse then takes the append
        // branch because the index is no longer 1.
        index++;
        workshopForm.setIndex(index);
        otherListPresenter.dataList(ObjType,workshopForm);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        requestDataList();
    }

    @Override
    public void singleChoiceResult(CityInfo tradeInfo) {
        //交易类型

        if (trade != tradeInfo.getId()) {

            // A new trade reloads the price table for the current object type only. A type other
            // than workshop or office build keeps its tables.
            if (ObjType.equals(ObjectTypeEnum.WORKSHOP.getType())) {
                workshopPrice = ConfigUtil.
                        getInstance().
                        workshopPrice(tradeInfo.getId());
            } else if (ObjType.equals(ObjectTypeEnum.OFFICEBUILD.getType())) {
                officebuildPrice = ConfigUtil
                        .getInstance()
                        .officebuildPrice(tradeInfo.getId());
            }


            checkPriceInfo = null;
            checkPricePosition = -1;
            // Clears the price choice and drops the price popup so its next opening is built with
            // the new trade's price table.
            pricePopupWindow = null;


            if (tradeInfo.getId() == ObjectTradeEnum.RENT.trade()) {
                price_rb.setText("租金");
            } else {
                price_rb.setText("价格");
            }
            SelectorDrawableColor.setSelectorNone(price_rb);

            // Both the total and the unit price filters are cleared because they belong to the old
            // trade.
            workshopForm.setTotal(null);
            workshopForm.setPrice(null);
        }

        trade = tradeInfo.getId();
        listTradePopupWindow.dismiss();
        trade_rb.setText(tradeInfo.getName());
        SelectorDrawableColor.setSelectorHave(trade_rb);
        trade_rb.invalidate(trade_rb.getText().toString().trim());
        index = 1;
        workshopForm.setIndex(index);
        workshopForm.setTrade(tradeInfo.getId());
        // Sent directly to the presenter, so the keyword already in the form is kept.
        otherListPresenter.dataList(ObjType,workshopForm);
    }

    @Override
    public ArrayList<CityInfo> singleInfos() {
        if (tradeList.size() == 0) {
            //交易类型
            String[] tradeTypeStrs = context.getResources().getStringArray(R.array.trade_list);
            for (int i = 0 ; i < tradeTypeStrs.length ; i++) {
                // Ids are 1-based positions in the string array. Example: the third string gets id
                // 3.
                tradeList.add(new CityInfo(tradeTypeStrs[i],i + 1));
            }
        }

        return tradeList;
    }

    @Override
    public void checkPriceCondition(MinMaxValueInfo<Integer, String> checkPriceInfo, int position) {
        //价格条件选择后的回调
        checkPricePosition = position;
        this.checkPriceInfo = checkPriceInfo;

        // Position -1 means no preset range, so every check flag in the current type's table is
        // cleared. This callback only refreshes the popup list and sends no request.
        if (position == -1) {

            if (ObjType.equals(ObjectTypeEnum.WORKSHOP.getType())) {
                for (int i = 0 ; i < workshopPrice.size() ; i++) {
                    workshopPrice.get(i).setCheck(false);
                }
            } else if (ObjType.equals(ObjectTypeEnum.OFFICEBUILD.getType())) {
                for (int i = 0 ; i < officebuildPrice.size() ; i++) {
                    officebuildPrice.get(i).setCheck(false);
                }
            }


        }

        pricePopupWindow.priceRecyclerUpdate();

    }

    @Override
    public MinMaxValueInfo<Integer, String> getCheckPriceInfo() {
        //价格条件初始化选择的范围值
        return checkPriceInfo;
    }

    @Override
    public ArrayList<MinMaxValueInfo<Integer, String>> getConditionPrice() {
        //价格条件信息初始化数据

        if (ObjType.equals(ObjectTypeEnum.WORKSHOP.getType())) {
            // Loads the table for the current trade only when the cache is empty. For any type
            // other than workshop or office build, null is returned.
            if (workshopPrice.size() == 0) {
                workshopPrice = ConfigUtil
                        .getInstance()
                        .workshopPrice(trade);
            }
            return workshopPrice;
        } else if (ObjType.equals(ObjectTypeEnum.OFFICEBUILD.getType())) {
            if (officebuildPrice.size() == 0) {
                officebuildPrice = ConfigUtil
                        .getInstance()
                        .officebuildPrice(trade);
            }
            return officebuildPrice;
        }


        return null;
    }

    @Override
    public void priceSeekBarSelectBack(MinMaxValueInfo<Integer,String> checkPriceCondition) {
        //价格条件滑动条的回调
        if (checkPriceCondition.getMin() == 0 && checkPriceCondition.getMax() == 0) {
            if (trade == ObjectTradeEnum.RENT.trade()) {
                price_rb.setText("租金");
            } else {
                price_rb.setText("价格");
            }
            SelectorDrawableColor.setSelectorNone(price_rb);
        } else {
            price_rb.setText(checkPriceCondition.getEllipsizeValue());
            SelectorDrawableColor.setSelectorHave(price_rb);
        }

        price_rb.invalidate(price_rb.getText().toString());
        this.checkPriceInfo = checkPriceCondition;

        // Rent ranges go into the unit price field and every other trade uses the total field.
        // Example: 10 to 50 under rent gives price (10, 50).
        if (trade == ObjectTradeEnum.RENT.trade()) {
            workshopForm.setPrice(new MinMaxForm<>(
                    checkPriceCondition.getMin(),
                    checkPriceCondition.getMax()
            ));
        } else {
            workshopForm.setTotal(new MinMaxForm<>(
                    checkPriceCondition.getMin(),
                    checkPriceCondition.getMax()
            ));
        }

        requestDataList();


    }

    @Override
    public int getPriceConditionPosition() {
        return checkPricePosition;
    }

    @Override
    public void moreSelectBack(MinMaxValueInfo<Integer, String> area, MinMaxValueInfo<Integer, String> soft) {
        // The area range is always written, even when only the sort order changed.
        workshopForm.setArea(new MinMaxForm<>(
                area.getMin(),
                area.getMax()
        ));

        workshopForm.setSortDesc(soft.isDesc());
        // "面积" sorts by area. Any other sort value uses the trade's price field, and a trade that
        // is neither rent nor sell keeps the previous sort field.
        if (soft.getValue().equals("面积")) {
            workshopForm.setSortField("area");
        } else {
            if (trade == ObjectTradeEnum.RENT.trade()) {
                workshopForm.setSortField("RentUnitPrice");
            } else if (trade == ObjectTradeEnum.SELL.trade()) {
                workshopForm.setSortField("SellTotalPrice");
            }
        }

        requestDataList();

    }
}
