/*
 * Map screen of development parks. On create it asks ParkListPresenter for the city tree and the
 * industry classifications. After that, each zoom change, search or filter choice fills parkForm
 * and calls dataMap. dataListResponse then draws aggregate markers, individual markers, a single
 * detail panel or a results popup. Touches on the area and type tabs are handled in
 * dispatchTouchEvent, which opens popups fed by returnCitytree and singleInfos; the popups answer
 * through cityResult and singleChoiceResult. Keywords return from MapSearchActivity as sticky
 * SearchKeyword events, and a FreshRequestEntity tagged with TAG reloads any filter list still
 * missing.
 */
package com.lanvarex.wg_park.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.httpUtil.util.ToastUtil;
import com.lanvarex.wg_park.mvp.base.BaseMapActivity;
import com.lanvarex.wg_park.mvp.entity.index.CityInfo;
import com.lanvarex.wg_park.mvp.entity.index.CityTreeBean;
import com.lanvarex.wg_park.mvp.entity.index.ClassifyBean;
import com.lanvarex.wg_park.mvp.entity.login.LoginInvalidEntity;
import com.lanvarex.wg_park.mvp.entity.map.MapMarkerInfo;
import com.lanvarex.wg_park.mvp.entity.park.ParkForm;
import com.lanvarex.wg_park.mvp.entity.park.ParkInfo;
import com.lanvarex.wg_park.mvp.entity.park.ParkListBean;
import com.lanvarex.wg_park.mvp.enums.ObjectTypeEnum;
import com.lanvarex.wg_park.mvp.eventBus.SearchEvent;
import com.lanvarex.wg_park.mvp.presenter.ParkListPresenter;
import com.lanvarex.wg_park.mvp.presenter.ParkListPresenterImpl;
import com.lanvarex.wg_park.mvp.view.MapSearchShowView;
import com.lanvarex.wg_park.mvp.view.ParkActivityView;
import com.lanvarex.wg_park.utils.BaiduMapUtilByRacer;
import com.lanvarex.wg_park.utils.EventUtils;
import com.lanvarex.wg_park.utils.Toolbar.ToolbarUtil;
import com.lanvarex.wg_park.utils.Toolbar.Toolbar_itf;
import com.lanvarex.wg_park.utils.img.DrawableUtil;
import com.lanvarex.wg_park.utils.selectorDrawableColor.SelectorDrawableColor;
import com.lanvarex.wg_park.weight.popupwindow.ListTypePopupWindow;
import com.lanvarex.wg_park.weight.popupwindow.MapHousePopupWindow;
import com.lanvarex.wg_park.weight.popupwindow.listCity.ListCityPopupWindow;
import com.lanvarex.wg_park.weight.tabRadioButton.TabRadioButton;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MapParkActivity extends BaseMapActivity implements ParkActivityView, MapSearchShowView {


    public static final String TAG = "MapParkActivity";
    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;

    @BindView(R.id.area_rb)
    TabRadioButton area_rb;

    @BindView(R.id.type_rb)
    TabRadioButton type_rb;

    @BindView(R.id.area_tv)
    TextView area_tv;

    @BindView(R.id.obj_title_tv)
    TextView obj_title_tv;

    @BindView(R.id.type_tv)
    TextView type_tv;

    @BindView(R.id.pop_line_view)
    View pop_line_view;

    @BindView(R.id.img)
    ImageView img;

    private ListCityPopupWindow listCityPopupWindow;
    private ListTypePopupWindow listTypePopupWindow;
    private MapHousePopupWindow mapHousePopupWindow;
    private ParkListPresenter parkListPresenter;
    /**
     * The latest response, kept so its marker infos feed the popup and the detail view.
     */
    private ParkListBean geoResultEntity;
    /**
     * One request object is reused, so fields set earlier, such as city and industry ids, carry
     * into later requests until they are overwritten.
     */
    private ParkForm parkForm = new ParkForm();
    private CityTreeBean cityTreeBean;
    private ClassifyBean classifyBean;
    /**
     * City picked in the area popup. It is passed to the search screen, and cityTree uses it to
     * restore the checked city and request again.
     */
    private CityInfo citySelect = null;
    /**
     * Set when a city pick moves the map, so the zoomChange that follows keeps the area label and
     * selection for that one time.
     */
    private boolean isCheckCity = false;
    private String keyword = "";
    /**
     * Time the last filter popup was dismissed. Tab touches within 300 ms of it are ignored, so
     * the tap that closed a popup does not reopen it at once.
     */
    private long currentMill = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_park_map);
        ButterKnife.bind(this);

        parkListPresenter = new ParkListPresenterImpl(this, this);
        // Both lists load asynchronously. Until their callbacks arrive, tapping a tab shows the
        // retry hint instead of a popup.
        parkListPresenter.cityTree(ObjectTypeEnum.DEVPARK.getType());
        parkListPresenter.classify();

        ToolbarUtil.initToolBarCommon(this, "产业园区", R.drawable.icon_map_search, new Toolbar_itf() {
            @Override
            public void leftReturnOnclick() {
            }

            @Override
            public void rightBtnOnclickListener() {
                Intent intent = new Intent(MapParkActivity.this, MapSearchActivity.class);
                // Passes the current keyword and selected city under the "keyword" extra; results
                // come back through onEventSticky.
                intent.putExtra("keyword", new SearchEvent.SearchKeyword(ObjectTypeEnum.DEVPARK.getType(), keyword, citySelect, TAG));
                startActivity(intent);
            }
        });

    }

    @Override
    public void initObjInfoDetail(MapMarkerInfo mapMarkerInfo) {
        super.initObjInfoDetail(mapMarkerInfo);
        // The cast requires markers on this map to be ParkInfo instances.
        ParkInfo parkInfo = (ParkInfo) mapMarkerInfo;

        DrawableUtil.ImgLoadUrl(img, parkInfo.getCover(), 260, 210);

        area_tv.setText(parkInfo.getDistrict());
        type_tv.setText(parkInfo.getIndustryName());
        obj_title_tv.setText(parkInfo.getTitle());

        // content_layout is hidden again at the start of each dataListResponse.
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.house_detail_in);
        content_layout.startAnimation(anim);

        content_layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void zoomChange(int newZoom, int oldZoom) {
        super.zoomChange(newZoom, zoom);
        // Clearing the keyword makes a plain map move a browse by position, which dataListResponse
        // handles on the marker path rather than the search path.
        keyword = "";
        zoom = newZoom;
        requestDataList();
        // A zoom caused by cityResult uses up the flag once and keeps the chosen area. Any other
        // zoom resets the area label and unchecks every top-level entry and every child.
        if (isCheckCity) {
            isCheckCity = false;
            return;
        }

        area_rb.setText("区域");
        SelectorDrawableColor.setSelectorNone(area_rb);
        if (cityTreeBean == null) {
            return;
        }
        for (int i = 0; i < cityTreeBean.getEntity().size(); i++) {
            cityTreeBean.getEntity().get(i).setCheck(false);
            for (int j = 0; j < cityTreeBean.getEntity().get(i).getChildren().size(); j++) {
                cityTreeBean.getEntity().get(i).getChildren().get(j).setCheck(false);
            }
        }
        // Dropping the popup makes dispatchTouchEvent build a new one from the reset tree on the
        // next tap.
        listCityPopupWindow = null;
    }

    /**
     * Builds the request from the current zoom, keyword and map centre, reading latitude from
     * latLngArray[0] and longitude from latLngArray[1].
     */
    private void requestDataList() {
        parkForm.setZoom(zoom);
        parkForm.setKeyWord(keyword);
        parkForm.setLat(latLngArray[0]);
        parkForm.setLng(latLngArray[1]);
        parkListPresenter.dataMap(parkForm);
    }

    @Override
    public void cityTree(CityTreeBean cityTreeBean) {
        this.cityTreeBean = cityTreeBean;
        // Adds a "不限" entry at the head of each city's children. Checking the first child of the
        // first city stops the entry from being doubled if the same bean arrives again; this check
        // needs at least one city with one child.
        if (!cityTreeBean.getEntity().get(0).getChildren().get(0).getName().equals("不限")) {
            for (int i = 0; i < cityTreeBean.getEntity().size(); i++) {
                cityTreeBean.getEntity().get(i).getChildren().add(0, new CityInfo("不限", 0));
            }
        }
        // With a city already selected, only the top-level entry whose id matches stays checked;
        // start stays 0 if none matches. For example, selected id 5 against entry ids 3, 5, 7
        // gives start 1. The city id is then applied to the form and data is requested again.
        if (cityTreeBean != null && citySelect != null) {
            int start = 0;
            for (int i = 0; i < cityTreeBean.getEntity().size(); i++) {
                cityTreeBean.getEntity().get(i).setCheck(false);
                if (cityTreeBean.getEntity().get(i).getId() == citySelect.getId()) {
                    start = i;
                }
            }
            cityTreeBean.getEntity().get(start).setCheck(true);
            parkForm.setCityId(citySelect.getId());
            area_rb.setText(citySelect.getName());
            SelectorDrawableColor.setSelectorHave(area_rb);
            requestDataList();
        }
    }

    @Override
    public void classifyItems(ClassifyBean classifyBean) {
        this.classifyBean = classifyBean;
    }

    @Override
    public void dataListResponse(ParkListBean geoResultEntity) {
        content_layout.setVisibility(View.GONE);
        this.geoResultEntity = geoResultEntity;

        // An empty keyword means map browsing, with three outcomes: aggregated markers, individual
        // points, or nothing found.
        if (TextUtils.isEmpty(parkForm.getKeyWord())) {
            if (this.geoResultEntity.getPolymerizes() != null && this.geoResultEntity.getPolymerizes().size() > 0) {//直接聚合
                initmark(this.geoResultEntity.getPolymerizes());
                // Aggregated results keep a cityzoom of 1 or 2 and change any other value to 3.
                // lastMarker is cleared in both cases.
                if (cityzoom != 1 && cityzoom != 2) {
                    cityzoom = 3;
                    lastMarker = null;
                } else {
                    lastMarker = null;
                }
            } else if (this.geoResultEntity.getItems() != null && this.geoResultEntity.getItems().size() > 0) {//直接手撒
                // Individual points move cityzoom from 1 or 2 to 3. The map is cleared before the
                // points are added in either case.
                if (cityzoom == 1 || cityzoom == 2) {
                    mBaiduMap.clear();
                    cityzoom = 3;
                    lastMarker = null;
                }
                ToastUtil.showShortToast("找到"+this.geoResultEntity.getTotal()+"个园区");
                mBaiduMap.clear();
                //添加手撒点
                initDetailmark(this.geoResultEntity.getMapMarkerInfos());
            } else {
                mBaiduMap.clear();
                if (cityzoom == 1 || cityzoom == 2) {
                    cityzoom = 3;
                    lastMarker = null;
                }
                ToastUtil.showShortToast("未能找到符合条件的园区信息");
            }
        } else {
            // Keyword search: no hit shows a toast, and one hit opens its detail directly. Several
            // hits are listed in a bottom popup that is created once and refreshed through
            // updateData afterwards.
            if (this.geoResultEntity.getTotal() == 0) {
                ToastUtil.showShortToast("未能找到符合条件的园区信息");
            } else if (this.geoResultEntity.getTotal() == 1) {
                insertDetail(this.geoResultEntity.getItems().get(0));
            } else {
                String title = "共搜索到\"" + parkForm.getKeyWord() + "\"相关" + this.geoResultEntity.getTotal() + "个结果";
                if (mapHousePopupWindow == null) {

                    mapHousePopupWindow = new MapHousePopupWindow(context, title, this.geoResultEntity.getMapMarkerInfos(), this);
                    mapHousePopupWindow.showAtLocation(mMapView, Gravity.BOTTOM, 0, 0);
                } else {
                    mapHousePopupWindow.updateData(title, this.geoResultEntity.getMapMarkerInfos());
                    mapHousePopupWindow.showAtLocation(mMapView, Gravity.BOTTOM, 0, 0);
                }
            }
            // Clearing the keyword here makes a later dataMap call sent straight from parkForm, as
            // in singleChoiceResult, a browse. requestDataList sets the keyword again from the
            // keyword field.
            parkForm.setKeyWord(null);
        }
    }

    /**
     * 数据加载异常
     */
    @Override
    public void dataListError() {
        ToastUtil.showShortToast("数据加载异常");
    }

    /**
     * 分类数据返回给Dialog
     */
    @Override
    public ArrayList<CityInfo> singleInfos() {
        // Returns an empty list before classify responds. Otherwise it adds a "全部" entry at the
        // front once, detected by the first name, and returns the bean's own list.
        if (classifyBean == null) {
            return new ArrayList<>();
        } else {
            if (classifyBean.getEntity().get(0).getName().equals("全部")) {
                return classifyBean.getEntity();
            } else {
                classifyBean.getEntity().add(0, new CityInfo("全部", 0));
                return classifyBean.getEntity();
            }
        }
    }

    /**
     * 地区数据返回给Dialog
     */
    @Override
    public ArrayList<CityInfo> returnCitytree() {
        // Returns the tree itself, so checks set through the popup and resets made in zoomChange
        // change the same objects.
        if (cityTreeBean == null) {
            return new ArrayList<>();
        } else {
            return cityTreeBean.getEntity();
        }
    }


    @Override
    public void cityResult(CityInfo city, CityInfo geocode, CityInfo area) {
        // A null geocode clears the city selection. Otherwise the map moves to the district, or to
        // the city when "不限" was picked, at zoom 12, and isCheckCity keeps the area label through
        // the zoomChange that follows.
        if (geocode == null) {
            citySelect = null;
            isCheckCity = false;
            area_rb.setText("区域");
            SelectorDrawableColor.setSelectorNone(area_rb);
        } else {
            isCheckCity = true;
            citySelect = city;
            if (geocode.getName().equals("不限")) {
                area_rb.setText(city.getNameEllipsize());
                zoom = 12;
                BaiduMapUtilByRacer.setMapStatus(city.getLat(), city.getLng(), mBaiduMap, zoom);
            } else {
                area_rb.setText(geocode.getNameEllipsize());
                zoom = 12;
                BaiduMapUtilByRacer.setMapStatus(geocode.getLat(), geocode.getLng(), mBaiduMap, zoom);
            }
            SelectorDrawableColor.setSelectorHave(area_rb);
        }
        area_rb.invalidate(area_rb.getText().toString().trim());
        listCityPopupWindow.dismiss();
        // The zoom is applied even when the selection was cleared, using the current zoom value.
        BaiduMapUtilByRacer.setZoom(zoom, mBaiduMap);
    }

    @Override
    public void singleChoiceResult(CityInfo singleInfo) {
        listTypePopupWindow.dismiss();
        // "全部" resets the type tab to its placeholder text, but its id of 0 is still written to
        // the form. The request then goes straight to dataMap, so zoom, position and keyword
        // remain as the form last held them.
        if (singleInfo.getName().equals("全部")) {
            type_rb.setText("类型");
            SelectorDrawableColor.setSelectorNone(type_rb);
        } else {
            type_rb.setText(singleInfo.getNameEllipsize());
            SelectorDrawableColor.setSelectorHave(type_rb);
        }
        type_rb.invalidate(type_rb.getText().toString().trim());
        parkForm.setIndustryId(singleInfo.getId());
        parkListPresenter.dataMap(parkForm);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While a popup is open, touches on its own tab return false without reaching super, so no
        // view receives them.
        if (listCityPopupWindow != null && listCityPopupWindow.isShowing() && EventUtils.isInEditText(area_rb, ev)) {

            return false;
        }
        if (listTypePopupWindow != null && listTypePopupWindow.isShowing() && EventUtils.isInEditText(type_rb, ev)) {

            return false;
        }
        if (EventUtils.isInEditText(area_rb, ev)) {
            // Example: a popup is dismissed at t=1000 ms and the tap lands at 1200 ms; 200 is less
            // than 300, so the tap is ignored.
            if (System.currentTimeMillis() - currentMill < 300) {
                return false;
            }
            // With no city data, a sticky hint event tagged with TAG is posted and
            // DialogHintActivity opens. A FreshRequestEntity with the same tag later makes
            // onEventSticky reload whichever list is missing.
            if (cityTreeBean == null) {                                                                      //未获取地区信息，再次获取
                EventBus.getDefault().postSticky(new LoginInvalidEntity.EventBusDialogHintEntity(TAG));
                startActivity(new Intent(context, DialogHintActivity.class));
                return true;
            }
            if (listCityPopupWindow == null)
                listCityPopupWindow = new ListCityPopupWindow(context, this);
            if (!listCityPopupWindow.isShowing()) {
                radiogroup.check(area_rb.getId());
                listCityPopupWindow.show(pop_line_view);
            }
            // The dismiss listener is set again on every tap. On dismiss it records the time for
            // the 300 ms guard and unchecks the radio group.
            listCityPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    currentMill = System.currentTimeMillis();
                    radiogroup.clearCheck();
                }

            });
            // The touch is not passed on to the tab button, so the radio group's checked state is
            // set only by the code here.
            return false;
        }

        if (EventUtils.isInEditText(type_rb, ev)) {
            if (System.currentTimeMillis() - currentMill < 300) {
                return false;
            }

            // Same flow as the area tab, using classifyBean and the type popup.
            if (classifyBean == null) {
                EventBus.getDefault().postSticky(new LoginInvalidEntity.EventBusDialogHintEntity(TAG));
                startActivity(new Intent(context, DialogHintActivity.class));
                return true;
            }
            if (listTypePopupWindow == null)
                listTypePopupWindow = new ListTypePopupWindow(context, this);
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
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onEventSticky(final Object event) {
        super.onEventSticky(event);
        if (event instanceof SearchEvent.SearchKeyword) {
            SearchEvent.SearchKeyword searchKeyword = (SearchEvent.SearchKeyword) event;
            // Only keywords sent back from MapSearchActivity are accepted. Removing the sticky
            // event stops it from being delivered again on a later registration.
            if (!searchKeyword.getFrom().equals("MapSearchActivity")) {
                return;
            }
            keyword = searchKeyword.getKeyword();
            EventBus.getDefault().removeStickyEvent(event);
            // Posting to the UI thread keeps requestDataList on the main thread, whichever thread
            // delivered the event.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    requestDataList();
                }
            });
        }
        if (event instanceof LoginInvalidEntity.FreshRequestEntity) {
            // Responds only to refreshes aimed at this screen, and reloads just the lists that are
            // still null.
            if (!((LoginInvalidEntity.FreshRequestEntity) event).getFrom().equals(TAG)) {
                return;
            }
            if (cityTreeBean == null) {
                parkListPresenter.cityTree(ObjectTypeEnum.DEVPARK.getType());
            }
            if (classifyBean == null) {
                parkListPresenter.classify();
            }
            EventBus.getDefault().removeStickyEvent(event);
        }
    }
}
