/*
 * Shows workshop or office-building listings on a Baidu map, with filter tabs for city, trade,
 * price and size plus a keyword search. Each filter callback updates the shared workshopForm and
 * calls requestDataList, which adds zoom, keyword, trade and map centre before asking the
 * presenter for map data. dataListResponse then draws cluster markers, detail markers, a single
 * detail card or a result-list popup. Tab popups are built lazily in dispatchTouchEvent and report
 * back through the view-interface callbacks. onCreate has to run first: it reads the objType extra
 * and requests the city tree that the area popup depends on.
 */
package com.lanvarex.wg_park.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.app.WgParkApplication;
import com.lanvarex.wg_park.httpUtil.util.ToastUtil;
import com.lanvarex.wg_park.mvp.base.BaseMapActivity;
import com.lanvarex.wg_park.mvp.entity.index.AdvertResponseBean;
import com.lanvarex.wg_park.mvp.entity.index.CityInfo;
import com.lanvarex.wg_park.mvp.entity.index.CityTreeBean;
import com.lanvarex.wg_park.mvp.entity.login.LoginInvalidEntity;
import com.lanvarex.wg_park.mvp.entity.map.MapMarkerInfo;
import com.lanvarex.wg_park.mvp.entity.otherList.MinMaxForm;
import com.lanvarex.wg_park.mvp.entity.otherList.MinMaxValueInfo;
import com.lanvarex.wg_park.mvp.entity.otherList.OtherListBean;
import com.lanvarex.wg_park.mvp.entity.otherList.OtherListForm;
import com.lanvarex.wg_park.mvp.entity.otherList.WorkshopInfo;
import com.lanvarex.wg_park.mvp.enums.ObjectTradeEnum;
import com.lanvarex.wg_park.mvp.enums.ObjectTypeEnum;
import com.lanvarex.wg_park.mvp.eventBus.SearchEvent;
import com.lanvarex.wg_park.mvp.presenter.OtherListPresenter;
import com.lanvarex.wg_park.mvp.presenter.OtherListPresenterImpl;
import com.lanvarex.wg_park.mvp.view.AreaPopView;
import com.lanvarex.wg_park.mvp.view.MapSearchShowView;
import com.lanvarex.wg_park.mvp.view.WorkshopView;
import com.lanvarex.wg_park.utils.BaiduMapUtilByRacer;
import com.lanvarex.wg_park.utils.ConfigUtil;
import com.lanvarex.wg_park.utils.EventUtils;
import com.lanvarex.wg_park.utils.ListTagsBttonManager;
import com.lanvarex.wg_park.utils.TextBuildUtils;
import com.lanvarex.wg_park.utils.Toolbar.ToolbarUtil;
import com.lanvarex.wg_park.utils.ViewHelpUtil;
import com.lanvarex.wg_park.utils.img.DrawableUtil;
import com.lanvarex.wg_park.utils.selectorDrawableColor.SelectorDrawableColor;
import com.lanvarex.wg_park.weight.popupwindow.AreaPopupWindow;
import com.lanvarex.wg_park.weight.popupwindow.ListTypePopupWindow;
import com.lanvarex.wg_park.weight.popupwindow.MapHousePopupWindow;
import com.lanvarex.wg_park.weight.popupwindow.PricePopupWindow;
import com.lanvarex.wg_park.weight.popupwindow.listCity.ListCityPopupWindow;
import com.lanvarex.wg_park.weight.tabRadioButton.TabRadioButton;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the three view interfaces so the presenter and each popup, which all receive this
 * activity, can read its filter state and push selections back into it.
 */
public class MapWorkshopActivity extends BaseMapActivity implements WorkshopView, MapSearchShowView, AreaPopView {

    /**
     * Sent as the source tag in SearchEvent and in the hint-dialog event, and matched in
     * onEventSticky so that only FreshRequestEntity events carrying this tag are handled.
     */
    private static final String TAG = "MapWorkshopActivity";
    /**
     * Created in onCreate. It answers cityTree requests through cityTree() and map requests
     * through dataListResponse or datalistError.
     */
    private OtherListPresenter parkListPresenter;
    @BindView(R.id.obj_title_tv)
    TextView obj_title_tv;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.img_num_tv)
    TextView img_num_tv;
    @BindView(R.id.area_tv)
    TextView area_tv;
    @BindView(R.id.address_tv)
    TextView address_tv;
    @BindView(R.id.update_time_tv)
    TextView update_time_tv;
    @BindView(R.id.price_tv)
    TextView price_tv;

    @BindView(R.id.tab_workshop_rb)
    RadioButton tab_workshop_rb;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;

    @BindView(R.id.tab_officebuild_rb)
    RadioButton tab_officebuild_rb;

    @BindView(R.id.tags_layout)
    LinearLayout tags_layout;

    /**
     * Search keyword copied into the form by requestDataList. It is set from a sticky search event
     * and reset to empty on every tab switch and zoom change.
     */
    private String keyword = "";
    /**
     * Last map response, kept so later steps can read its markers and total.
     */
    private OtherListBean geoResultEntity;
    /**
     * Time of the last popup dismissal. Tab touches within 300 ms of it are ignored, so the tap
     * that closes a popup does not reopen one at once.
     */
    private long currentMill = 0;

    @BindView(R.id.pop_line_view)
    View pop_line_view;
    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;
    @BindView(R.id.area_rb)
    TabRadioButton area_rb;
    @BindView(R.id.trade_rb)
    TabRadioButton trade_rb;

    @BindView(R.id.price_rb)
    TabRadioButton price_rb;
    @BindView(R.id.more_rb)
    TabRadioButton more_rb;

    /**
     * Built on the first area tap. zoomChange sets it to null so the next tap rebuilds it from the
     * reset city tree.
     */
    private ListCityPopupWindow listCityPopupWindow;

    /**
     * Null until the presenter answers. While it is null, an area tap opens a hint dialog instead
     * of the popup.
     */
    private CityTreeBean cityTreeBean;
    /**
     * Chosen city, or null for no city filter. It is set by cityResult and by search events.
     */
    private CityInfo citySelect = null;

    /**
     * Current trade id. singleInfos numbers trades from 1 in the order of R.array.trade_list.
     */
    private int trade = ObjectTradeEnum.RENT.trade();
    private ListTypePopupWindow listTradePopupWindow;
    /**
     * Filled once, on the first call to singleInfos, and reused afterwards.
     */
    private ArrayList<CityInfo> tradeList = new ArrayList<>();

    /**
     * Price presets for each object type. getConditionPrice loads them lazily for the current
     * trade, and singleChoiceResult replaces them when the trade changes.
     */
    private ArrayList<MinMaxValueInfo<Integer, String>> workshopPrice = new ArrayList<>();
    private ArrayList<MinMaxValueInfo<Integer, String>> officebuildPrice = new ArrayList<>();
    private PricePopupWindow pricePopupWindow;
    private int checkPricePosition = -1;//-1代表 无选中
    /**
     * Preset or seek-bar range currently chosen, returned to the price popup through
     * getCheckPriceInfo.
     */
    private MinMaxValueInfo<Integer, String> checkPriceInfo;
    private AreaPopupWindow areaPopupWindow;
    /**
     * Set by cityResult when a city is picked, so that the next zoomChange keeps the area label
     * and tree checks. That zoomChange clears it again.
     */
    private boolean isCheckCity = false;

    /**
     * Object type from the intent extra. Every branch compares it against the WORKSHOP and
     * OFFICEBUILD types, and the price and size popups receive it lowercased.
     */
    private String ObjType = "";
    /**
     * Request form shared by all filters. Callbacks set price, total, area and city on it, and
     * requestDataList fills in the rest before each request.
     */
    private OtherListForm workshopForm = new OtherListForm();

    /**
     * Created on the first keyword search that returns more than one result, then reused through
     * updateData.
     */
    private MapHousePopupWindow mapHousePopupWindow;

    /**
     * Switching tabs resets keyword, trade, price and size filters and their labels, and sets zoom
     * back to 12. The city choice and city popup are kept. Trade, price and size popups are
     * dropped so they are rebuilt for the new type.
     */
    @OnClick({R.id.tab_workshop_rb, R.id.tab_officebuild_rb})
    void onClick(RadioButton radioButton) {
        int i = radioButton.getId();
        if (i == R.id.tab_workshop_rb) {
            ObjType = ObjectTypeEnum.WORKSHOP.getType();
        } else if (i == R.id.tab_officebuild_rb) {
            ObjType = ObjectTypeEnum.OFFICEBUILD.getType();
        }
        keyword = "";
        trade = ObjectTradeEnum.RENT.trade();
        trade_rb.setText("出租");
        SelectorDrawableColor.setSelectorNone(trade_rb);
        workshopForm.setTrade(trade);
        price_rb.setText("租金");
        SelectorDrawableColor.setSelectorNone(price_rb);
        // Both fields are cleared because trade decides which one carries the price range: price
        // for rent, total otherwise.
        workshopForm.setPrice(null);
        workshopForm.setTotal(null);

        workshopForm.setArea(null);
        pricePopupWindow = null;
        // The presets reload for the rent trade on the next price popup, with none chosen.
        workshopPrice = new ArrayList<>();
        officebuildPrice = new ArrayList<>();
        checkPriceInfo = null;
        checkPricePosition = -1;
        listTradePopupWindow = null;
        areaPopupWindow = null;
        more_rb.setText("面积");
        SelectorDrawableColor.setSelectorNone(more_rb);
        zoom = 12;
        BaiduMapUtilByRacer.setZoom(zoom, mBaiduMap);
        requestDataList();
    }

    @Override
    public void advertResponse(AdvertResponseBean advertResponseBean) {

    }

    @Override
    public void advertError() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_map);
        ButterKnife.bind(this);

        // The caller has to pass objType, since it is dereferenced right away. Any value other
        // than the workshop type checks the office-building tab.
        ObjType = getIntent().getStringExtra("objType");

        if (ObjType.equals(ObjectTypeEnum.WORKSHOP.getType())) {
            tab_workshop_rb.setChecked(true);
        } else {
            tab_officebuild_rb.setChecked(true);
        }

        // Only the city tree is requested here. The map data itself is first requested elsewhere,
        // for example from zoomChange, because cityTree returns early while citySelect is null.
        parkListPresenter = new OtherListPresenterImpl(this, this);
        parkListPresenter.cityTree(ObjType);
        ToolbarUtil.initToolBarSearch(this);
    }

    /**
     * Fills the bottom detail card for a tapped marker. The argument is cast to WorkshopInfo, so
     * it has to be one.
     */
    @Override
    public void initObjInfoDetail(MapMarkerInfo mapMarkerInfo) {
        super.initObjInfoDetail(mapMarkerInfo);
        DrawableUtil.ImgLoadUrl(img, ((WorkshopInfo) mapMarkerInfo).getCover(), 216, 164);
        // Sizes are scaled from a 750-wide design. On a 1080 px screen the image frame becomes
        // 1080*216/750 = 311 by 1080*164/750 = 236, and the card height becomes 1080*260/750 =
        // 374, truncated by integer division.
        ViewHelpUtil.setViewLayoutParams(framelayout, WgParkApplication.screenWidth * 216 / 750, WgParkApplication.screenWidth * 164 / 750);
        ViewHelpUtil.setViewLayoutParams(content_layout, 0, WgParkApplication.screenWidth * 260 / 750);
        obj_title_tv.setText(((WorkshopInfo) mapMarkerInfo).getTitle());
        img_num_tv.setText(((WorkshopInfo) mapMarkerInfo).getImages() + "");
        area_tv.setText(((WorkshopInfo) mapMarkerInfo).getArea());
        address_tv.setText(mapMarkerInfo.getDistrict());
        update_time_tv.setText(((WorkshopInfo) mapMarkerInfo).getLastUpdateDateTime());
        // Rent listings show the rent master price and sale listings the sell slave price, with
        // the number in bold. Any other trade text leaves price_tv as it was.
        if (((WorkshopInfo) mapMarkerInfo).getTrade().equals("出租")) {
            price_tv.setText(TextBuildUtils.disposeBold(mapMarkerInfo.getRentMasterPrice() + mapMarkerInfo.getRentMasterUnit(), mapMarkerInfo.getRentMasterPrice()));
        } else if (((WorkshopInfo) mapMarkerInfo).getTrade().equals("出售")) {
            price_tv.setText(TextBuildUtils.disposeBold(mapMarkerInfo.getSellSlavePrice() + mapMarkerInfo.getSellSlaveUnit(), mapMarkerInfo.getSellSlavePrice()));
        }
        ListTagsBttonManager.addTagsInLayout(tags_layout, getLayoutInflater(), ((WorkshopInfo) mapMarkerInfo).getTags(), 0);
        // The slide-in animation starts before the card becomes visible. dataListResponse hides
        // the card again on every new response.
        content_layout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.house_detail_in));
        content_layout.setVisibility(View.VISIBLE);
    }

    /**
     * Every zoom change clears the keyword and reloads at the new zoom. Unless it follows a city
     * pick, it also resets the area tab and every check flag in the city tree.
     */
    @Override
    public void zoomChange(int curZoom, int perZoom) {
        super.zoomChange(curZoom, zoom);
        keyword = "";
        zoom = curZoom;
        // The reload happens before the isCheckCity test, so it runs in both cases.
        requestDataList();
        if (isCheckCity) {
            isCheckCity = false;
            return;
        }
        // The city tree may not have arrived yet. In that case only the reload takes place.
        if (cityTreeBean == null) return;
        area_rb.setText("区域");
        SelectorDrawableColor.setSelectorNone(area_rb);
        for (int i = 0; i < cityTreeBean.getEntity().size(); i++) {
            cityTreeBean.getEntity().get(i).setCheck(false);
            for (int j = 0; j < cityTreeBean.getEntity().get(i).getChildren().size(); j++) {
                cityTreeBean.getEntity().get(i).getChildren().get(j).setCheck(false);
            }
        }
        // The popup is dropped so the next area tap builds a new one over the unchecked tree.
        listCityPopupWindow = null;
    }

    /**
     * Opens the search screen with the current type, keyword, city and TAG. onEventSticky accepts
     * keyword events only when their source is "MapSearchActivity".
     */
    @OnClick(R.id.search_layout)
    void onClickSearch() {
        Intent intent = new Intent(MapWorkshopActivity.this, MapSearchActivity.class);
        intent.putExtra("keyword", new SearchEvent.SearchKeyword(ObjType, keyword, citySelect, TAG));
        startActivity(intent);
    }

    /**
     * latLngArray index 0 is latitude and index 1 is longitude. The form keeps earlier filters,
     * and this method overwrites only zoom, keyword, trade and position.
     */
    private void requestDataList() {
        workshopForm.setZoom(zoom);
        workshopForm.setKeyWord(keyword);
        workshopForm.setTrade(trade);
        workshopForm.setLat(latLngArray[0]);
        workshopForm.setLng(latLngArray[1]);
        parkListPresenter.dataMap(ObjType, workshopForm);
    }

    /**
     * Picks its branch from the keyword sent with this request. With no keyword it draws cluster
     * or detail markers. With a keyword it shows either one detail card or a list popup, and
     * leaves the map markers unchanged.
     */
    @Override
    public void dataListResponse(OtherListBean geoResultEntity) {
        content_layout.setVisibility(View.GONE);
        this.geoResultEntity = geoResultEntity;
        if (TextUtils.isEmpty(workshopForm.getKeyWord())) {
            if (this.geoResultEntity.getPolymerizes() != null && this.geoResultEntity.getPolymerizes().size() > 0) {//聚合图
                initmark(this.geoResultEntity.getPolymerizes());//绘制地图插标
                // cityzoom records the cluster level from the requested zoom: below 14 gives 1, 14
                // to 15 gives 2, and 16 or more gives 3. For example, zoom 12 gives 1 and zoom 15
                // gives 2. lastMarker is reset in each case.
                if (workshopForm.getZoom() < 14) {
                    cityzoom = 1;
                    lastMarker = null;
                } else if (workshopForm.getZoom() < 16) {
                    cityzoom = 2;
                    lastMarker = null;
                } else {
                    cityzoom = 3;
                    lastMarker = null;
                }
            } else if (this.geoResultEntity.getItems() != null && this.geoResultEntity.getItems().size() > 0) {//详细mark

                // When the previous response was clustered, the level moves to 3 before the detail
                // markers are drawn.
                if (cityzoom == 1 || cityzoom == 2) {
                    mBaiduMap.clear();
                    cityzoom = 3;
                    lastMarker = null;
                }
                // The toast reports the server total, which can differ from the number of markers
                // drawn.
                ToastUtil.showShortToast("找到" + this.geoResultEntity.getTotal() + "个项目");
                mBaiduMap.clear();
                initDetailmark(this.geoResultEntity.getMapMarkerInfos());//绘制地图插标
            } else {
                mBaiduMap.clear();
                if (cityzoom == 1 || cityzoom == 2) {
                    cityzoom = 3;
                    lastMarker = null;
                }
                ToastUtil.showShortToast("未能找到符合条件的项目信息");
            }
        } else {
            // A keyword search with exactly one result opens its detail through insertDetail. More
            // than one result opens the bottom list popup.
            if (this.geoResultEntity.getTotal() == 0) {
                ToastUtil.showShortToast("未能找到符合条件的项目信息");
            } else if (this.geoResultEntity.getTotal() == 1) {
                insertDetail(this.geoResultEntity.getItems().get(0));
            } else {


                String msg = "共搜索到\"" + workshopForm.getKeyWord() + "\"相关" + this.geoResultEntity.getTotal() + "个结果";
                if (mapHousePopupWindow == null) {
                    mapHousePopupWindow = new MapHousePopupWindow(context, msg, this.geoResultEntity.getMapMarkerInfos(), this);
                    mapHousePopupWindow.showAtLocation(mMapView, Gravity.BOTTOM, 0, 0);
                } else {
                    mapHousePopupWindow.updateData(msg, this.geoResultEntity.getMapMarkerInfos());
                    mapHousePopupWindow.showAtLocation(mMapView, Gravity.BOTTOM, 0, 0);
                }
            }
            // The form keyword is cleared after a keyword response. requestDataList copies the
            // keyword field back in on the next request.
            workshopForm.setKeyWord(null);
        }


    }

    @Override
    public void datalistError() {
        ToastUtil.showShortToast("数据加载异常");
    }

    /**
     * Lets the popups and presenter read the current trade, for example to pick rent or sale price
     * presets.
     */
    @Override
    public int trade() {
        return trade;
    }


    /**
     * Stores the tree and, when the first province's first child is not the "不限" entry, puts one
     * at index 0 of every province's children. Because only that first child is checked, a
     * repeated tree does not get duplicates.
     */
    @Override
    public void cityTree(CityTreeBean cityTreeBean) {
        this.cityTreeBean = cityTreeBean;
        if (!cityTreeBean.getEntity().get(0).getChildren().get(0).getName().equals("不限")) {//不包含不限列表，手动加入一个不限数据
            for (int i = 0; i < cityTreeBean.getEntity().size(); i++) {
                cityTreeBean.getEntity().get(i).getChildren().add(0, new CityInfo("不限", 0));
            }
        }
        // Without a chosen city, for example one from an earlier search event, nothing more is
        // done.
        if (cityTreeBean == null || citySelect == null) return;
        int index = 0;
        // Only the province whose id matches the chosen city is checked. If none matches, index
        // stays 0 and the first province is checked.
        for (int i = 0; i < cityTreeBean.getEntity().size(); i++) {
            cityTreeBean.getEntity().get(i).setCheck(false);
            if (cityTreeBean.getEntity().get(i).getId() == citySelect.getId()) {
                index = i;
            }
        }
        cityTreeBean.getEntity().get(index).setCheck(true);
        workshopForm.setCityId(citySelect.getId());
        area_rb.setText(citySelect.getName());
        SelectorDrawableColor.setSelectorHave(area_rb);
        workshopForm.setTrade(1);
        requestDataList();
    }

    /**
     * Returns an empty list before the tree arrives. After that it returns the stored list itself,
     * so check flags set by the popup land in cityTreeBean.
     */
    @Override
    public ArrayList<CityInfo> returnCitytree() {
        if (cityTreeBean == null) {
            return new ArrayList<>();
        } else {
            return cityTreeBean.getEntity();
        }
    }

    /**
     * A null provData means the city filter was cleared. Otherwise the map moves to zoom 12
     * centred on selectData when provData is the "不限" entry, and on provData in every other case.
     * citySelect is selectData either way.
     */
    @Override
    public void cityResult(CityInfo selectData, CityInfo provData, CityInfo selectProvData) {
        if (provData == null) {
            citySelect = null;
            isCheckCity = false;
            area_rb.setText("区域");
            SelectorDrawableColor.setSelectorNone(area_rb);
        } else {
            // Set before the map moves, so the zoomChange that follows keeps this selection.
            isCheckCity = true;
            citySelect = selectData;
            if (provData.getName().equals("不限")) {
                area_rb.setText(selectData.getNameEllipsize());
                zoom = 12;
                BaiduMapUtilByRacer.setMapStatus(selectData.getLat(), selectData.getLng(), mBaiduMap, zoom);
            } else {
                area_rb.setText(provData.getNameEllipsize());
                zoom = 12;
                BaiduMapUtilByRacer.setMapStatus(provData.getLat(), provData.getLng(), mBaiduMap, zoom);
            }
            SelectorDrawableColor.setSelectorHave(area_rb);
        }
        BaiduMapUtilByRacer.setZoom(zoom, mBaiduMap);
        area_rb.invalidate(area_rb.getText().toString().trim());
        // The city popup must exist here, since it is the one delivering this callback.
        listCityPopupWindow.dismiss();
    }

    /**
     * While a tab's popup is showing, touches on that same tab are swallowed so the popup stays
     * open. A touch on any tab opens that tab's popup and is never passed on to the views. All
     * other touches go through normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (listCityPopupWindow != null && listCityPopupWindow.isShowing()) {
            if (EventUtils.isInEditText(area_rb, ev)) {
                return false;
            }
        }
        if (listTradePopupWindow != null && listTradePopupWindow.isShowing()) {
            if (EventUtils.isInEditText(trade_rb, ev)) {
                return false;
            }
        }
        if (pricePopupWindow != null && pricePopupWindow.isShowing()) {
            if (EventUtils.isInEditText(price_rb, ev)) {
                return false;
            }
        }
        if (areaPopupWindow != null && areaPopupWindow.isShowing()) {
            if (EventUtils.isInEditText(more_rb, ev)) {
                return false;
            }
        }
        // With no city tree yet, a sticky hint event tagged with TAG is posted and the hint screen
        // opens. onEventSticky re-requests the tree when a FreshRequestEntity with this tag comes
        // back.
        if (EventUtils.isInEditText(area_rb, ev)) {
            if ((System.currentTimeMillis() - currentMill) < 300)
                return false;
            if (cityTreeBean == null) {
                EventBus.getDefault().postSticky(new LoginInvalidEntity.EventBusDialogHintEntity(TAG));
                startActivity(new Intent(context, DialogHintActivity.class));
                return true;
            }
            if (listCityPopupWindow == null) {
                listCityPopupWindow = new ListCityPopupWindow(context, this);
            }
            if (!listCityPopupWindow.isShowing()) {
                // Checking the tab in the radio group marks it as active while its popup is open.
                // The dismiss listener clears the check and records the time used by the 300 ms
                // guard.
                radiogroup.check(area_rb.getId());
                listCityPopupWindow.show(pop_line_view);
            }
            // The listener is set again on every tap and replaces the earlier one.
            listCityPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    currentMill = System.currentTimeMillis();
                    radiogroup.clearCheck();
                }
            });
            return false;
        } else if (EventUtils.isInEditText(trade_rb, ev)) {
            if ((System.currentTimeMillis() - currentMill) < 300)
                return false;
            if (listTradePopupWindow == null) {
                listTradePopupWindow = new ListTypePopupWindow(context, this);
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
        } else if (EventUtils.isInEditText(price_rb, ev)) {
            if ((System.currentTimeMillis() - currentMill) < 300)
                return false;
            if (pricePopupWindow == null) {
                // Rebuilt after a tab switch or trade change, because those set it to null. It
                // receives the current trade so it can show rent or sale ranges.
                pricePopupWindow = new PricePopupWindow(this, this, ObjType.toLowerCase());
            }
            if (!pricePopupWindow.isShowing()) {
                radiogroup.check(price_rb.getId());
                pricePopupWindow.show(pop_line_view, trade);
            }
            pricePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    currentMill = System.currentTimeMillis();
                    radiogroup.clearCheck();
                }
            });
            return false;
        } else if (EventUtils.isInEditText(more_rb, ev)) {
            if ((System.currentTimeMillis() - currentMill) < 300)
                return false;

            if (areaPopupWindow == null) {
                areaPopupWindow = new AreaPopupWindow(this, this, ObjType.toLowerCase());
            }
            if (!areaPopupWindow.isShowing()) {
                radiogroup.check(more_rb.getId());
                areaPopupWindow.show(pop_line_view, ObjType);
            }
            areaPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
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

    /**
     * Handles sticky events. A search result sets the keyword and city and reloads the map. A
     * refresh event tagged with TAG re-requests a missing city tree. Both events are removed so
     * they are not delivered again.
     */
    @Override
    public void onEventSticky(Object event) {
        if (event instanceof SearchEvent.SearchKeyword) {
            final SearchEvent.SearchKeyword keywordEntity = (SearchEvent.SearchKeyword) event;
            if (!keywordEntity.getFrom().equals("MapSearchActivity")) return;
            keyword = keywordEntity.getKeyword();
            citySelect = keywordEntity.getCityInfo();
            EventBus.getDefault().removeStickyEvent(event);
            // requestDataList touches views and the map, so it is posted to the UI thread in case
            // the event arrives on another thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    requestDataList();
                }
            });
        } else if (event instanceof LoginInvalidEntity.FreshRequestEntity) {
            final LoginInvalidEntity.FreshRequestEntity freshRequestEntity = (LoginInvalidEntity.FreshRequestEntity) event;
            if (!freshRequestEntity.getFrom().equals(TAG)) return;
            if (cityTreeBean == null) {
                parkListPresenter.cityTree(ObjType);
            }
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    /**
     * Result from the trade popup. A new trade reloads that trade's price presets and clears the
     * chosen price, the price popup and both price fields. Picking the same trade again keeps the
     * price filter and only refreshes the label and data.
     */
    @Override
    public void singleChoiceResult(CityInfo cityInfo) {
        if (trade != cityInfo.getId()) {
            if (ObjType.equals(ObjectTypeEnum.WORKSHOP.getType())) {
                workshopPrice = ConfigUtil.getInstance().workshopPrice(cityInfo.getId());
            } else if (ObjType.equals(ObjectTypeEnum.OFFICEBUILD.getType())) {
                officebuildPrice = ConfigUtil.getInstance().officebuildPrice(cityInfo.getId());
            }

            checkPriceInfo = null;
            checkPricePosition = -1;
            pricePopupWindow = null;
            // The price tab shows the rent label for rent and the price label for any other trade.
            if (cityInfo.getId() == ObjectTradeEnum.RENT.trade()) {
                price_rb.setText("租金");
            } else {
                price_rb.setText("价格");
            }
            SelectorDrawableColor.setSelectorNone(price_rb);
            workshopForm.setPrice(null);
            workshopForm.setTotal(null);
        }
        trade = cityInfo.getId();
        listTradePopupWindow.dismiss();
        trade_rb.setText(cityInfo.getName());
        SelectorDrawableColor.setSelectorHave(trade_rb);
        trade_rb.invalidate(trade_rb.getText().toString().trim());
        workshopForm.setTrade(cityInfo.getId());
        requestDataList();
    }

    /**
     * Ids start at 1, so the first trade_list entry gets id 1 and the second gets id 2. This is
     * the id that singleChoiceResult stores in trade.
     */
    @Override
    public ArrayList<CityInfo> singleInfos() {
        if (tradeList.size() == 0) {
            String[] tradeArray = context.getResources().getStringArray(R.array.trade_list);
            for (int i = 0; i < tradeArray.length; i++) {
                tradeList.add(new CityInfo(tradeArray[i], i + 1));
            }
        }
        return tradeList;
    }

    /**
     * Records the preset the price popup reports. Position -1 means nothing is chosen and clears
     * every check flag in the current type's presets. The price popup must exist, because it is
     * refreshed afterwards.
     */
    @Override
    public void checkPriceCondition(MinMaxValueInfo<Integer, String> minMaxValueInfo, int position) {
        checkPricePosition = position;
        checkPriceInfo = minMaxValueInfo;
        if (position == -1) {
            if (ObjType.equals(ObjectTypeEnum.WORKSHOP.getType())) {
                for (int i = 0; i < workshopPrice.size(); i++) {
                    workshopPrice.get(i).setCheck(false);
                }
            } else if (ObjType.equals(ObjectTypeEnum.OFFICEBUILD.getType())) {
                for (int i = 0; i < officebuildPrice.size(); i++) {
                    officebuildPrice.get(i).setCheck(false);
                }
            }
        }

        pricePopupWindow.priceRecyclerUpdate();
    }

    @Override
    public MinMaxValueInfo<Integer, String> getCheckPriceInfo() {
        return checkPriceInfo;
    }

    /**
     * Loads presets for the current trade only while the list is empty, so a trade change has to
     * replace or empty the list to force a reload. A type matching neither enum gives null.
     */
    @Override
    public ArrayList<MinMaxValueInfo<Integer, String>> getConditionPrice() {
        if (ObjType.equals(ObjectTypeEnum.WORKSHOP.getType())) {
            if (workshopPrice.size() == 0) {
                workshopPrice = ConfigUtil.getInstance().workshopPrice(trade);
            }
            return workshopPrice;
        } else if (ObjType.equals(ObjectTypeEnum.OFFICEBUILD.getType())) {
            if (officebuildPrice.size() == 0) {
                officebuildPrice = ConfigUtil.getInstance().officebuildPrice(trade);
            }
            return officebuildPrice;
        }
        return null;
    }

    /**
     * A range of 0 to 0 means no limit and restores the default label, but the form still receives
     * it as a 0–0 value. Rent puts the range in price, and other trades put it in total. The
     * unused field keeps whatever it held.
     */
    @Override
    public void priceSeekBarSelectBack(MinMaxValueInfo<Integer, String> priceMinMaxValueInfo) {
        if (priceMinMaxValueInfo.getMin() == 0 && priceMinMaxValueInfo.getMax() == 0) {
            if (trade == ObjectTradeEnum.RENT.trade()) {
                price_rb.setText("租金");
            } else {
                price_rb.setText("价格");
            }
            SelectorDrawableColor.setSelectorNone(price_rb);
        } else {
            price_rb.setText(priceMinMaxValueInfo.getEllipsizeValue());
            SelectorDrawableColor.setSelectorHave(price_rb);
        }
        price_rb.invalidate(price_rb.getText().toString());
        checkPriceInfo = priceMinMaxValueInfo;
        if (trade == ObjectTradeEnum.RENT.trade()) {
            workshopForm.setPrice(new MinMaxForm<>(priceMinMaxValueInfo.getMin(), priceMinMaxValueInfo.getMax()));
        } else {
            workshopForm.setTotal(new MinMaxForm<>(priceMinMaxValueInfo.getMin(), priceMinMaxValueInfo.getMax()));
        }
        requestDataList();
    }

    @Override
    public int getPriceConditionPosition() {
        return checkPricePosition;
    }

    /**
     * Same handling as the price range. A range of 0 to 0 restores the size label, and the range
     * is always written to the form's area field before the reload.
     */
    @Override
    public void areaSeekBarSelectBack(MinMaxValueInfo<Integer, String> areaMinMaxValueInfo) {
        if (areaMinMaxValueInfo.getMin() == 0 && areaMinMaxValueInfo.getMax() == 0) {
            more_rb.setText("面积");
            SelectorDrawableColor.setSelectorNone(more_rb);
        } else {
            more_rb.setText(areaMinMaxValueInfo.getEllipsizeValue());
            SelectorDrawableColor.setSelectorHave(more_rb);
        }
        more_rb.invalidate(more_rb.getText().toString());
        workshopForm.setArea(new MinMaxForm<>(areaMinMaxValueInfo.getMin(), areaMinMaxValueInfo.getMax()));
        requestDataList();
    }

    @Override
    public void moreSelectBack(MinMaxValueInfo<Integer, String> floodConditionPrice, MinMaxValueInfo<Integer, String> floodPrice) {

    }
}
