/*
 * Shows land plots on a Baidu map and lets the user browse them by the visible area, filter them
 * by region and by purpose, and search them by keyword. Each request goes through the presenter
 * with the shared industryListForm, which is filled from latLngArray (the visible bounds that
 * getScreenLatlon computes), the current integer zoom and the keyword. The answer arrives in
 * requestGeoSuccess, which draws either cluster markers (cityzoom 1) or one price marker per plot
 * (cityzoom 2). Tapping a cluster zooms in to 16 and requests again, tapping a plot turns its icon
 * blue and slides in the detail card, and tapping the card opens a web page for that plot. When a
 * camera move finishes, the status listener recomputes the bounds and calls zoomChange to request
 * again, unless insertDetail set keepDetail. The filter popups open from dispatchTouchEvent, and
 * the search keyword comes back from the search screen as a sticky EventBus event.
 */
package com.lanvarex.wg_park.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.httpUtil.H5UrlConstant;
import com.lanvarex.wg_park.httpUtil.util.ProgressDialogMapUtil;
import com.lanvarex.wg_park.httpUtil.util.ToastUtil;
import com.lanvarex.wg_park.mvp.base.BaseActivity;
import com.lanvarex.wg_park.mvp.entity.index.CityInfo;
import com.lanvarex.wg_park.mvp.entity.industryLand.HangGeoPointInfo;
import com.lanvarex.wg_park.mvp.entity.industryLand.HangGeoResultEntity;
import com.lanvarex.wg_park.mvp.entity.industryLand.IndustryConditionBean;
import com.lanvarex.wg_park.mvp.entity.industryLand.IndustryInfo;
import com.lanvarex.wg_park.mvp.entity.industryLand.IndustryListForm;
import com.lanvarex.wg_park.mvp.entity.industryLand.ItemLandDistrictsInfo;
import com.lanvarex.wg_park.mvp.entity.login.LoginInvalidEntity;
import com.lanvarex.wg_park.mvp.entity.map.GeoPolymerizeInfo;
import com.lanvarex.wg_park.mvp.entity.otherList.MinMaxForm;
import com.lanvarex.wg_park.mvp.enums.ObjectTypeEnum;
import com.lanvarex.wg_park.mvp.eventBus.SearchEvent;
import com.lanvarex.wg_park.mvp.presenter.MapHangPublicityPresenter;
import com.lanvarex.wg_park.mvp.presenter.MapHangPublicityPresenterImpl;
import com.lanvarex.wg_park.mvp.view.MapIndustryLandView;
import com.lanvarex.wg_park.utils.BaiduMapUtilByRacer;
import com.lanvarex.wg_park.utils.EventUtils;
import com.lanvarex.wg_park.utils.Toolbar.ToolbarUtil;
import com.lanvarex.wg_park.utils.Toolbar.Toolbar_itf;
import com.lanvarex.wg_park.utils.selectorDrawableColor.SelectorDrawableColor;
import com.lanvarex.wg_park.weight.popupwindow.IndustryLand.IndustryCityPopupWindow;
import com.lanvarex.wg_park.weight.popupwindow.IndustryLand.MapHangPopupWindow;
import com.lanvarex.wg_park.weight.popupwindow.ListTypePopupWindow;
import com.lanvarex.wg_park.weight.tabRadioButton.TabRadioButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe 产业用地
 */
public class MapIndustyActivity extends BaseActivity implements MapIndustryLandView, BDLocationListener {
    private static final String TAG = MapIndustyActivity.class.getSimpleName();

    @BindView(R.id.map_view)
    MapView map_view;
    @BindView(R.id.pop_line_view)
    View pop_line_view;
    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;
    @BindView(R.id.city_rb)
    TabRadioButton city_rb;
    @BindView(R.id.purpose_rb)
    TabRadioButton purpose_rb;
    @BindView(R.id.location_iv)
    ImageView location_iv;
    @BindView(R.id.house_detail_layout)
    RelativeLayout house_detail_layout;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.city_tv)
    TextView city_tv;
    @BindView(R.id.land_no_tv)
    TextView land_no_tv;
    @BindView(R.id.area_tv)
    TextView area_tv;
    @BindView(R.id.purpose_tv)
    TextView purpose_tv;
    @BindView(R.id.price_tv)
    TextView price_tv;
    /**
     * Last device location from onReceiveLocation; it stays null until a fix arrives, and
     * locationClick does nothing while it is null.
     */
    private LatLng pt = null;
    private MapHangPublicityPresenter mapHouseActivityPresenter;
    /**
     * Overlay returned by the most recent addOverlay call in initmark, initDetailmark or
     * insertDetail.
     */
    private Marker mMarker;
    /**
     * Plot marker drawn with the blue layout as the current selection; the detail card reads its
     * "detail" bundle entry, and the paths that clear the map set it back to null because the
     * overlay is gone.
     */
    private Marker lastMarker;
    /**
     * Copied into industryListForm by requestDataList; set from the search event and reset to an
     * empty string by every zoomChange, so any camera move that reloads ends a search.
     */
    private String keyword = "";
    /**
     * Time of the last popup dismissal; dispatchTouchEvent ignores taps on a tab for 300 ms after
     * it.
     */
    private long currentMill = 0;
    private IndustryConditionBean conditionBean;
    /**
     * Region chosen in the region popup, or null for no region; it is also handed to the search
     * screen.
     */
    private ItemLandDistrictsInfo citySelect = null;
    /**
     * One-shot flag set by cityResult: the next zoomChange keeps the region tab label and check
     * flags, then clears the flag instead of resetting them.
     */
    private boolean isCheckCity = false;
    private IndustryCityPopupWindow industryCityPopupWindow;   //城市选择pop
    private ListTypePopupWindow purposePopupWindow;       //规划用途
    /**
     * Marker mode: 1 while the map shows cluster markers, where a tap zooms in; 2 while it shows
     * plot markers, where a tap selects the plot.
     */
    private int cityzoom = 1;
    /**
     * Integer zoom sent by requestDataList; it starts at 12, and cityResult sets 12 for a whole
     * city and 16 for a district.
     */
    private int zoom = 12;
    /**
     * Bottom list of search results, created by the first search that returns several hits and
     * reused after that.
     */
    private MapHangPopupWindow mapLandPopupWindow;
    private BaiduMap.OnMapStatusChangeListener listener = new StatusChangelistener();
    private HangGeoResultEntity geoResultEntity;
    private List<Marker> markerList = new ArrayList<>();//标记的集合
    /**
     * Visible bounds written by getScreenLatlon: index 0 holds the latitude min/max and index 1
     * the longitude min/max.
     */
    public MinMaxForm<Double>[] latLngArray = new MinMaxForm[2];
    /**
     * Purpose options, loaded once from a string-array resource by singleInfos.
     */
    private ArrayList<CityInfo> purposeArray = new ArrayList<>();
    /**
     * One request object reused by every getLandGeo call; a field set on one path (purpose,
     * keyword, zoom, bounds) stays until another path overwrites it.
     */
    private IndustryListForm industryListForm = new IndustryListForm();
    private String keyWords = "";
    /**
     * insertDetail 移动地图后置为 true：这次移动结束时保留选中的地块与卡片
     */
    private boolean keepDetail;
    /**
     * 地图实例
     */
    private BaiduMap mBaiduMap;
    /**
     * 定位当前坐标
     */
    LocationClient mLocClient;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_land);
        ButterKnife.bind(this);
        // The presenter receives this activity twice, once as context and once as the view.
        mapHouseActivityPresenter = new MapHangPublicityPresenterImpl(this, this);
        // Conditions hold the region tree; until they arrive, a touch on the region tab opens a
        // hint dialog instead of the popup.
        mapHouseActivityPresenter.getCondition();
        ToolbarUtil.initToolBarCommon(this, "产业用地", R.drawable.icon_map_search, new Toolbar_itf() {
            @Override
            public void leftReturnOnclick() {

            }

            @Override
            public void rightBtnOnclickListener() {
                Intent intent = new Intent(MapIndustyActivity.this, MapIndustySearchActivity.class);
                // The search screen gets the current keyword, the chosen region and this
                // activity's tag; its result comes back through onEventSticky tagged
                // MapIndustySearchActivity.
                intent.putExtra("keyword", new SearchEvent.IndustyKeyword(ObjectTypeEnum.INDUSTRYLAND.getType(), keyword, citySelect, "MapIndustyActivity"));
                startActivity(intent);
            }
        });
        initView();
    }

    /**
     * 定位点击事件
     */
    @OnClick(R.id.location_iv)
    void locationClick() {
        //视图移动到地图当前位置
        if (pt != null) {
            // Zoom 18 is the neighbourhood level named in initView's comment.
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(pt, 18);
            mBaiduMap.setMapStatus(u);
            /****
             * 移动结束后，按当前视图区域请求地块数据
             */
            new android.os.Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //获取视图区域的经纬度
                    getScreenLatlon(mBaiduMap.getMapStatus());
                    // The form goes out at zoom 16, the same level a cluster tap uses, even though
                    // the camera sits at 18.
                    industryListForm.setZoom(16);
                    mapHouseActivityPresenter.getLandGeo(industryListForm);
                }
            }, 300);

        }
    }

    /**
     * 设置搜索条件
     */
    private void requestDataList() {
        // getScreenLatlon must have run first so latLngArray holds the current bounds; the form
        // keeps the two MinMaxForm objects, and getScreenLatlon creates new ones on each call.
        industryListForm.setZoom(zoom);
        industryListForm.setKeyWord(keyword);
        industryListForm.setLat(latLngArray[0]);
        industryListForm.setLng(latLngArray[1]);
        mapHouseActivityPresenter.getLandGeo(industryListForm);
    }

    /**
     * 点击详情栏  跳转到地块详情
     */
    @OnClick(R.id.house_detail_layout)
    void HouseDetailClick() {
        // The card is visible only after a plot was selected by a tap or by insertDetail, so
        // lastMarker here is a plot marker whose "detail" entry is an IndustryInfo.
        IndustryInfo industryInfo = (IndustryInfo) lastMarker.getExtraInfo().get("detail");
        Intent intent = new Intent(this, WebViewActivity.class);
        // The detail page URL is built from the plot's objectid.
        intent.putExtra("url", H5UrlConstant.landHangDetail(industryInfo.getObjectid()));
        startActivity(intent);
    }

    @Override
    public void initView() {
        mapHouseActivityPresenter.getCondition();
        /*****
         * 设置地图放大级别12，显示整个城市
         * 16，显示区域
         * 18，显示具体小区
         */
        mBaiduMap = map_view.getMap();
        // Tilt gestures are disabled, so the map stays top-down.
        mBaiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        mBaiduMap.setOnMapStatusChangeListener(listener);
        // A tap on empty map closes the card and redraws the selected plot with the yellow layout.
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                house_detail_layout.setVisibility(View.GONE);
                clearLastMark();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                // Returning false leaves map POI taps to the SDK's default handling.
                return false;
            }
        });
        //给marker添加点击事件
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // What a tap does depends on the marker mode that requestGeoSuccess or
                // insertDetail last set.
                switch (cityzoom) {
                    case 1:
                        // A cluster tap centres on the cluster at zoom 16, then reloads from the
                        // new bounds after a 300 ms delay.
                        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(new LatLng(marker.getPosition().latitude, marker.getPosition().longitude), 16);
                        mBaiduMap.setMapStatus(u);
                        /****
                         * 移动结束后，按当前视图区域请求地块数据
                         */
                        new android.os.Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //获取视图区域的经纬度
                                getScreenLatlon(mBaiduMap.getMapStatus());
                                industryListForm.setZoom(16);
                                mapHouseActivityPresenter.getLandGeo(industryListForm);
                            }
                        }, 300);
                        break;
                    case 2:
                        // Tapping the plot that is already selected returns false, so the tap is
                        // not consumed and nothing is redrawn.
                        if (lastMarker == marker)
                            return false;
                        // The previous selection is redrawn with the yellow layout, the unselected
                        // style that initDetailmark also uses.
                        if (lastMarker != null) {
                            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View view1 = inflater.inflate(R.layout.item_map_yellow, null);
                            TextView tvShopTitle = (TextView) view1.findViewById(R.id.tvShopTitle);
                            TextView shopprice = (TextView) view1.findViewById(R.id.shopprice);
                            IndustryInfo houseDetail = (IndustryInfo) lastMarker.getExtraInfo().get("detail");
                            tvShopTitle.setText(houseDetail.getDkmc());
                            // A positive value is shown with the 万元 unit, and zero or a negative
                            // value shows 面议; the other marker builders use the same rule.
                            if (houseDetail.getQsj() > 0) {
                                shopprice.setText(houseDetail.getQsj() + "万元");  //起始价格
                            } else {
                                shopprice.setText("面议");  //起始价格
                            }
                            // The icon is a bitmap rendered from the inflated layout, so any text
                            // change needs a newly rendered descriptor.
                            BitmapDescriptor descriptor1 = BitmapDescriptorFactory.fromBitmap(BaiduMapUtilByRacer.getBitmapFromView(view1));
                            lastMarker.setIcon(descriptor1);
                        }

                        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        // The blue layout marks the selected plot.
                        View view = inflater.inflate(R.layout.item_map_blue, null);
                        TextView tvShopTitle = (TextView) view.findViewById(R.id.tvShopTitle);
                        TextView shopprice = (TextView) view.findViewById(R.id.shopprice);
                        IndustryInfo houseDetail = (IndustryInfo) marker.getExtraInfo().get("detail");
                        tvShopTitle.setText(houseDetail.getDkmc());
                        if (houseDetail.getQsj() > 0) {
                            shopprice.setText(houseDetail.getQsj() + "万元");  //起始价格
                        } else {
                            shopprice.setText("面议");  //起始价格
                        }
                        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(BaiduMapUtilByRacer.getBitmapFromView(view));
                        marker.setIcon(descriptor);
                        // setToTop lifts the selection above its neighbours, whose zIndex is their
                        // list position; lastMarker then points at it so the next tap or map tap
                        // can restore it.
                        marker.setToTop();
                        lastMarker = marker;
                        initHouseDetail(houseDetail);
                        break;
                }
                // Returning true consumes the tap.
                return true;
            }
        });
        // Initial camera: a fixed centre at zoom 12, the whole-city level.
        BaiduMapUtilByRacer.setMapStatus(32.0572357177734, 118.778076171875, mBaiduMap, zoom);
        getScreenLatlon(mBaiduMap.getMapStatus());
        // zoomChange(12, 12) sends the first request with the bounds computed on the line above.
        zoomChange(zoom, zoom);
        // Location is looked up once, because onReceiveLocation stops the client after the first
        // fix.
        mLocClient = new LocationClient(context);
        mLocClient.registerLocationListener(this);
        mLocClient.start();
    }

    @Override
    public void initData() {
        //获取视图区域的经纬度
        getScreenLatlon(mBaiduMap.getMapStatus());
        // Like locationClick, this refreshes latLngArray and then sends the form with a fixed
        // zoom, here the city level 12.
        industryListForm.setZoom(12);
        mapHouseActivityPresenter.getLandGeo(industryListForm);
    }

    /**
     * 清除上一次选中marker数据
     */
    public void clearLastMark() {
        // Uses the same yellow redraw as the marker-tap handler; with no selection it only sets
        // lastMarker to null.
        if (lastMarker != null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view1 = inflater.inflate(R.layout.item_map_yellow, null);
            TextView tvShopTitle = (TextView) view1.findViewById(R.id.tvShopTitle);
            TextView shopprice = (TextView) view1.findViewById(R.id.shopprice);
            IndustryInfo houseDetail = (IndustryInfo) lastMarker.getExtraInfo().get("detail");
            tvShopTitle.setText(houseDetail.getDkmc());
            if (houseDetail.getQsj() > 0) {
                shopprice.setText(houseDetail.getQsj() + "万元");  //起始价格
            } else {
                shopprice.setText("面议");  //起始价格
            }
            BitmapDescriptor descriptor1 = BitmapDescriptorFactory.fromBitmap(BaiduMapUtilByRacer.getBitmapFromView(view1));
            lastMarker.setIcon(descriptor1);
        }
        lastMarker = null;
    }

    /**
     * 获取geo数据成功
     *
     * @param result
     */
    @Override
    public void requestGeoSuccess(HangGeoResultEntity result) {
        // Each new answer hides the detail card; insertDetail shows it again for a single search
        // hit.
        house_detail_layout.setVisibility(View.GONE);
        geoResultEntity = result;
        // An empty keyword means this response is a viewport browse, and the map is redrawn with
        // the clusters when the answer has them, otherwise one marker per returned plot. A
        // non-empty keyword means a search. Zero hits only show a toast, and one hit is shown
        // alone and opened. Several hits are listed in the bottom popup, which is created once
        // and then reused with new data.
        if (TextUtils.isEmpty(industryListForm.getKeyWord())) {
            //关键字为空
            if (geoResultEntity.getPolymerize() != null && geoResultEntity.getPolymerize().size() > 0) {
                // 聚合图（城市级别）：点聚合标注，点击后放大
                initmark(geoResultEntity.getPolymerize());
                // Cluster mode: later marker taps zoom in. The selected plot was removed by the
                // clear in initmark, so lastMarker is dropped.
                cityzoom = 1;
                lastMarker = null;
            } else if (geoResultEntity.getPoints() != null && geoResultEntity.getPoints().size() > 0) {
                // Moving from clusters to plots drops the selection; the clear that always follows
                // also removes the plots of the previous answer before the new ones are drawn.
                if (cityzoom == 1) {
                    mBaiduMap.clear();
                    cityzoom = 2;
                    lastMarker = null;
                }
                mBaiduMap.clear();
                initDetailmark(geoResultEntity.getPoints());
                ToastUtil.showShortToast("找到" + geoResultEntity.getTotal() + "个地块");
            } else {
                // With neither clusters nor points the map is emptied and mode 2 is set, so later
                // marker taps act as plot selection.
                mBaiduMap.clear();
                if (cityzoom == 1) {
                    cityzoom = 2;
                    lastMarker = null;
                }
                ToastUtil.showShortToast("未能找到符合条件的地块信息");
            }

        } else {
            if (geoResultEntity.getTotal() == 0) {
                ToastUtil.showShortToast("未能找到符合条件的地块信息");
            } else if (geoResultEntity.getTotal() == 1) {
                // A single hit replaces the whole map with that plot and opens its card;
                // insertDetail also sets keepDetail so the camera move does not trigger a browse
                // reload.
                insertDetail(geoResultEntity.getPoints().get(0));
            } else {
                // For example, keyword "abc" with a total of 3 gives 共搜索到"abc"相关3个结果.
                String title = "共搜索到\"" + industryListForm.getKeyWord() + "\"相关" + geoResultEntity.getTotal() + "个结果";
                // The popup is built once with this activity as its callback; later searches reuse
                // it through updateData.
                if (mapLandPopupWindow == null) {
                    mapLandPopupWindow = new MapHangPopupWindow(context, title, geoResultEntity.getPoints(), this);
                    mapLandPopupWindow.showAtLocation(map_view, Gravity.BOTTOM, 0, 0);
                } else {
                    mapLandPopupWindow.updateData(title, geoResultEntity.getPoints());
                    mapLandPopupWindow.showAtLocation(map_view, Gravity.BOTTOM, 0, 0);
                }
            }
            // Only the form's keyword is cleared, so a later request sent without requestDataList,
            // such as from locationClick or a cluster tap, is handled as a browse; the keyword
            // field itself stays set until the next zoomChange.
            industryListForm.setKeyWord(null);
        }
    }

    /**
     * 在地图中打出聚合点
     *
     * @param geoPolymerizeEntity
     */
    @Override
    public void initmark(List<GeoPolymerizeInfo> geoPolymerizeEntity) {
        /**
         * 先将点聚合全部清除
         */
        mBaiduMap.clear();
        // Each cluster becomes a circle marker showing its name and count; its "detail" entry
        // holds a GeoPolymerizeInfo, while the tap handler reads IndustryInfo only in mode 2.
        for (GeoPolymerizeInfo item : geoPolymerizeEntity) {
            LatLng point = new LatLng(item.getLat(), item.getLng());
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.item_map_circlemark, null);
            TextView country_name_tv = (TextView) view.findViewById(R.id.country_name_tv);
            TextView country_num_tv = (TextView) view.findViewById(R.id.country_num_tv);
            country_name_tv.setText(item.getName());
            country_num_tv.setText("" + item.getCount());
            Bundle bundle = new Bundle();
            bundle.putSerializable("detail", item);
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(BaiduMapUtilByRacer.getBitmapFromView(view));
            final MarkerOptions markerOptions = new MarkerOptions().position(point).icon(descriptor).extraInfo(bundle).zIndex(9).draggable(true).alpha(0.9f);
            markerOptions.animateType(MarkerOptions.MarkerAnimateType.none);
            mMarker = (Marker) mBaiduMap.addOverlay(markerOptions);
        }
    }

    /**
     * 在地图中打出地块标记
     *
     * @param resultEntity
     */
    @Override
    public void initDetailmark(List<HangGeoPointInfo> resultEntity) {
        // Markers are added on top of whatever is already drawn, so requestGeoSuccess clears the
        // map before calling this.
        for (int k = 0; k < resultEntity.size(); k++) {
            IndustryInfo houseDetail = resultEntity.get(k).getEntity();
            LatLng point = new LatLng(resultEntity.get(k).getLat(), resultEntity.get(k).getLng());
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.item_map_yellow, null);
            TextView tvShopTitle = (TextView) view.findViewById(R.id.tvShopTitle);
            TextView shopprice = (TextView) view.findViewById(R.id.shopprice);
            tvShopTitle.setText(houseDetail.getDkmc());
            if (houseDetail.getQsj() > 0) {
                shopprice.setText(houseDetail.getQsj() + "万元");  //起始价格
            } else {
                shopprice.setText("面议");  //起始价格
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("detail", resultEntity.get(k).getEntity());
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(BaiduMapUtilByRacer.getBitmapFromView(view));
            // zIndex follows list order, so later plots draw above earlier ones where they
            // overlap.
            final MarkerOptions markerOptions = new MarkerOptions().position(point).icon(descriptor).extraInfo(bundle).draggable(true).zIndex(k);
            markerOptions.animateType(MarkerOptions.MarkerAnimateType.none);
            mMarker = (Marker) mBaiduMap.addOverlay(markerOptions);
        }
    }

    /**
     * 搜索结果或点击marker后初始化地块信息
     *
     * @param houseDetail
     */
    @Override
    public void initHouseDetail(IndustryInfo houseDetail) {
        tv_title.setText(houseDetail.getDkmc());
        land_no_tv.setText(houseDetail.getGgdkbh());
        purpose_tv.setText(houseDetail.getGhyt());
        // The price here is the raw getQsj value, without the unit or the 面议 text used on markers.
        price_tv.setText(houseDetail.getQsj() + "");
        area_tv.setText("" + houseDetail.getCrmj());
        // City line: if getCs and getQx are both empty it shows 暂不明确, if only one is set it shows
        // that one, and if both are set, say A and B, it shows "A-B".
        if (TextUtils.isEmpty(houseDetail.getCs()) && TextUtils.isEmpty(houseDetail.getQx())) {
            city_tv.setText("暂不明确");
        } else if (!TextUtils.isEmpty(houseDetail.getCs()) && TextUtils.isEmpty(houseDetail.getQx())) {
            city_tv.setText(houseDetail.getCs());
        } else if (TextUtils.isEmpty(houseDetail.getCs()) && !TextUtils.isEmpty(houseDetail.getQx())) {
            city_tv.setText(houseDetail.getQx());
        } else {
            city_tv.setText(houseDetail.getCs() + "-" + houseDetail.getQx());
        }
        // The slide-in animation starts before the card is made visible.
        house_detail_layout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.house_detail_in));
        house_detail_layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void RequestError() {
        ToastUtil.showShortToast("示例平台:条件获取失败");
    }

    @Override
    public void getConditionBack(IndustryConditionBean industryConditionBean) {
        // returnCitytree and dispatchTouchEvent read this field, and null there means the
        // conditions have not arrived yet.
        conditionBean = industryConditionBean;
        conditionArrange(conditionBean);
    }

    /**
     * 下拉城市数据处理
     */
    public void conditionArrange(IndustryConditionBean conditionBean) {
        //在各城市的区列表开头添加不限
        ArrayList<ItemLandDistrictsInfo> Cityarray = this.conditionBean.getCondition().getDistricts();
        // Only the first city's first district is checked: if that is already 不限, the whole tree
        // is treated as prepared, so repeated calls do not add duplicates.
        if (Cityarray.get(0).getSub().get(0).getName().equals("不限")) {
            //已包含不限，无需添加
        } else {
            //市循环添加不限
            for (int i = 0; i < this.conditionBean.getCondition().getDistricts().size(); i++) {
                // Each city's district list gets a leading entry built from ("不限", "0").
                this.conditionBean.getCondition().getDistricts().get(i).getSub().add(0, new ItemLandDistrictsInfo("不限", "0"));
            }
        }

        //移除经纬度无效的城市
        for (int i = 0; i < conditionBean.getCondition().getDistricts().size(); i++) {
            ItemLandDistrictsInfo itemLand = conditionBean.getCondition().getDistricts().get(i);

            // A city is dropped when its latitude text is empty or not above zero; otherwise its
            // longitude gets the same test.
            if (TextUtils.isEmpty(itemLand.getLatitude()) || !(Double.valueOf(itemLand.getLatitude()) > 0)) {
                conditionBean.getCondition().getDistricts().remove(i);
                // Stepping i back after a removal makes the loop check the element that shifted
                // into slot i; for A, B (latitude "0") and C it removes B at i=1, comes back to
                // i=1 and checks C.
                i--;
            } else {
                if (TextUtils.isEmpty(itemLand.getLongitude()) || !(Double.valueOf(itemLand.getLongitude()) > 0)) {
                    conditionBean.getCondition().getDistricts().remove(i);
                    i--;
                }
            }
        }
    }

    /**
     * 在地图中单独显示一个地块并展示其详情
     *
     * @param object
     */
    @Override
    public void insertDetail(HangGeoPointInfo object) {
        // The map is cleared down to one blue marker, and mode 2 is forced so that taps on it act
        // as selection.
        mBaiduMap.clear();
        // 地图上只剩这个地块的标注
        cityzoom = 2;
        LatLng point = new LatLng(object.getLat(), object.getLng());
        //对地图状态进行更新，移动并放大地图
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(point, 16);
        mBaiduMap.setMapStatus(u);
        // Tells the status listener that the move begun here keeps this marker and the card, and
        // only updates the bounds and zoom.
        keepDetail = true;

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_map_blue, null);
        TextView tvShopTitle = (TextView) view.findViewById(R.id.tvShopTitle);
        TextView shopprice = (TextView) view.findViewById(R.id.shopprice);
        tvShopTitle.setText(object.getEntity().getDkmc());
        if (object.getEntity().getQsj() > 0) {
            shopprice.setText(object.getEntity().getQsj() + "万元");  //起始价格
        } else {
            shopprice.setText("面议");  //起始价格
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("detail", object.getEntity());
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(BaiduMapUtilByRacer.getBitmapFromView(view));
        final MarkerOptions markerOptions = new MarkerOptions().position(point).icon(descriptor).extraInfo(bundle).zIndex(9).draggable(true).alpha(1.0f);
        markerOptions.animateType(MarkerOptions.MarkerAnimateType.none);
        mMarker = (Marker) mBaiduMap.addOverlay(markerOptions);
        mMarker.setIcon(descriptor);
        mMarker.setToTop();
        // Recorded as the selection, so a map tap turns it back to yellow and a card tap can read
        // its entity.
        lastMarker = mMarker;
        initHouseDetail(object.getEntity());
    }

    /**
     * 返回城市树形结构
     *
     * @return
     */
    @Override
    public ArrayList<ItemLandDistrictsInfo> returnCitytree() {
        // Before the conditions arrive, the popup gets an empty tree.
        if (conditionBean == null)
            return new ArrayList<>();
        return conditionBean.getCondition().getDistricts();
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // A null fix or a destroyed map view hides the locate button and skips everything below.
        if (bdLocation == null || map_view == null) {
            location_iv.setVisibility(View.GONE);
            return;
        } else {
            location_iv.setVisibility(View.VISIBLE);
        }
        // Stored for locationClick.
        pt = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        ProgressDialogMapUtil.getInstance(context, "地图初始化中···").dismiss();
        // 构造定位数据
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(bdLocation.getRadius())
                .direction(bdLocation.getDirection())
                .latitude(bdLocation.getLatitude())
                .longitude(bdLocation.getLongitude()).build();
        // 设置定位数据
        mBaiduMap.setMyLocationData(locData);
        // Centres the camera on the fix at the current zoom.
        setCenterLatLng(bdLocation, zoom);
        if (mBaiduMap != null) {
            // Adds a location pin and refreshes latLngArray for the next request.
            BaiduMapUtilByRacer.showMarkerByResource(bdLocation.getLatitude(), bdLocation.getLongitude(), R.drawable.icon_gcoding, mBaiduMap, 0, true);
            getScreenLatlon(mBaiduMap.getMapStatus());
        }
        // 停止定位服务
        if (mLocClient != null) {
            // After the first fix the client stops and unregisters this listener, so location is
            // looked up once per onCreate.
            mLocClient.stop();
            // 销毁定位监听
            mLocClient.unRegisterLocationListener(this);
        }
    }

    /**
     * 将地图中心移动到定位点
     */
    private void setCenterLatLng(BDLocation bdLocation, int zoom) {
        LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(
                new MapStatus.Builder().target(latLng).zoom(zoom).build());
        mBaiduMap.setMapStatus(msu);
    }

    @Override
    public void singleChoiceResult(CityInfo object) {
        purposePopupWindow.dismiss();
        // 全部 removes the purpose filter by setting it to null; any other name is sent as the
        // filter and shown on the tab.
        if (object.getName().equals("全部")) {
            purpose_rb.setText("规划用途");
            SelectorDrawableColor.setSelectorNone(purpose_rb);
            industryListForm.setGhyt(null);
        } else {
            purpose_rb.setText(object.getName());
            SelectorDrawableColor.setSelectorHave(purpose_rb);
            industryListForm.setGhyt(object.getName());
        }
        purpose_rb.invalidate(purpose_rb.getText().toString());
        // Reloads at once with the current bounds, zoom and keyword.
        requestDataList();
    }

    /**
     * 规划用途
     *
     * @return
     */
    @Override
    public ArrayList<CityInfo> singleInfos() {
        // Filled only on the first call, with a CityInfo built from each name and 0.
        if (purposeArray.size() == 0) {
            String[] stringArray = context.getResources().getStringArray(R.array.purpose_list);
            for (int i = 0; i < stringArray.length; i++) {
                purposeArray.add(new CityInfo(stringArray[i], 0));
            }
        }

        return purposeArray;
    }

    /**
     * 区域筛选所返回的数据
     *
     * @param citySelect   当前选中区域对象
     * @param cityMaxEntry 最大的城市
     * @param countryEntry 不限对象
     */
    @Override
    public void cityResult(ItemLandDistrictsInfo citySelect, ItemLandDistrictsInfo cityMaxEntry, ItemLandDistrictsInfo countryEntry) {
        // A null cityMaxEntry means no region, so the label, the highlight and the selection are
        // reset.
        if (cityMaxEntry == null) {
            this.citySelect = null;
            isCheckCity = false;
            city_rb.setText("区域");
            SelectorDrawableColor.setSelectorNone(city_rb);
        } else {
            // isCheckCity makes the next zoomChange keep this region label instead of resetting
            // it.
            isCheckCity = true;
            this.citySelect = citySelect;
            // If the district is 不限, the whole city is shown at zoom 12 around citySelect; a
            // specific district is shown at zoom 16 around cityMaxEntry.
            if (cityMaxEntry.getName().equals("不限")) {
                city_rb.setText(citySelect.getNameEllipsize());
                zoom = 12;
                BaiduMapUtilByRacer.setMapStatus(Double.valueOf(citySelect.getLatitude()), Double.valueOf(citySelect.getLongitude()), mBaiduMap, zoom);
            } else {
                city_rb.setText(cityMaxEntry.getNameEllipsize());
                zoom = 16;
                BaiduMapUtilByRacer.setMapStatus(Double.valueOf(cityMaxEntry.getLatitude()), Double.valueOf(cityMaxEntry.getLongitude()), mBaiduMap, zoom);
            }
            SelectorDrawableColor.setSelectorHave(city_rb);
        }
        city_rb.invalidate(city_rb.getText().toString().trim());
        industryCityPopupWindow.dismiss();
        BaiduMapUtilByRacer.setZoom(zoom, mBaiduMap);
    }

    /**
     * 更新视图maxtrix,请求服务器data
     *
     * @param zoom
     * @param ceZoom
     */
    public void zoomChange(int zoom, int ceZoom) {
        // Any reload through this method ends a search, because the keyword is reset before the
        // request goes out.
        keyword = "";
        this.zoom = zoom;
        requestDataList();
        /****
         * 根据city_tv 是否改变，来判断是否重置 区域数据
         */
        if (!isCheckCity) {
            city_rb.setText("区域");
            SelectorDrawableColor.setSelectorNone(city_rb);
            // 区域数据可能尚未到达（首次打开、无缓存时）
            for (int i = 0; conditionBean != null && i < conditionBean.getCondition().getDistricts().size(); i++) {
                // Every city and district check flag is cleared, and the popup is dropped so that
                // the next tap rebuilds it from the cleared tree.
                conditionBean.getCondition().getDistricts().get(i).setCheck(false);
                for (int k = 0; k < conditionBean.getCondition().getDistricts().get(i).getSub().size(); k++) {
                    conditionBean.getCondition().getDistricts().get(i).getSub().get(k).setCheck(false);
                }
            }
            this.industryCityPopupWindow = null;
        } else {
            // A region was just chosen: it is kept this once, and the cleared flag lets the
            // following move reset it.
            isCheckCity = false;
        }

    }

    /**
     * Turns camera moves into reloads; of its callbacks, only the finish callback changes map or
     * request state.
     */
    public class StatusChangelistener implements BaiduMap.OnMapStatusChangeListener {
        MapStatus startMapStatus;

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {
            this.startMapStatus = mapStatus;
        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            // A move started by insertDetail keeps the single plot and its card; the bounds and
            // zoom still follow the camera so later requests match the view.
            if (keepDetail) {
                keepDetail = false;
                getScreenLatlon(mBaiduMap.getMapStatus());
                zoom = (int) mapStatus.zoom;
                return;
            }
            house_detail_layout.setVisibility(View.GONE);
            //获取视图区域的经纬度
            getScreenLatlon(mBaiduMap.getMapStatus());
            // Other moves hide the card and reload through zoomChange; the float zoom is cut to an
            // int, so 15.8 becomes 15.
            zoomChange((int) mapStatus.zoom, cityzoom);
        }

    }

    @Override
    public void onEventSticky(Object object) {
        super.onEventSticky(object);
        // Keyword events from any origin other than MapIndustySearchActivity are returned from
        // here untouched.
        if (object instanceof SearchEvent.IndustyKeyword) {
            SearchEvent.IndustyKeyword keywordEvent = (SearchEvent.IndustyKeyword) object;
            if (!keywordEvent.getFrom().equals("MapIndustySearchActivity")) return;
            keyword = keywordEvent.getKeyword();
            // Removing the sticky event stops EventBus from delivering it again on a later
            // registration.
            EventBus.getDefault().removeStickyEvent(object);
            // runOnUiThread runs the request on the main thread, whatever thread delivered the
            // event.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    requestDataList();
                }
            });
        } else if (object instanceof LoginInvalidEntity.FreshRequestEntity) {
            // A refresh tagged for this activity fetches the conditions again only if they are
            // still missing, then is removed from the bus.
            if (((LoginInvalidEntity.FreshRequestEntity) object).getFrom().equals("MapIndustyActivity")) {
                if (conditionBean == null)
                    mapHouseActivityPresenter.getCondition();
                EventBus.getDefault().removeStickyEvent(object);
            }
        }
    }

    /**
     * 不要忘记页面回收
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocClient != null) {
            mLocClient.stop();
        }
        // The MapView lifecycle calls are forwarded here and in onResume and onPause, and
        // mBaiduMap is set to null once the view is destroyed.
        map_view.onDestroy();
        mBaiduMap = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        map_view.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        map_view.onPause();
    }

    /**
     * 返回当前视图区域的范围：第一组为纬度的最小/最大值，第二组为经度的最小/最大值
     *
     * @return
     */
    private MinMaxForm<Double>[] getScreenLatlon(MapStatus mapStatus) {
        //视图区域的边界
        LatLngBounds latLngBounds = mapStatus.bound;
        //西南角与东北角经纬度
        LatLng southwest = latLngBounds.southwest;
        LatLng northeast = latLngBounds.northeast;
        //max 纬度较大 min纬度较小
        MinMaxForm<Double> latMaxmin = new MinMaxForm<Double>();
        // The two corners are compared rather than trusted, so their order does not matter; for
        // example southwest (31.9, 118.6) and northeast (32.2, 118.9) give latitude 31.9 to 32.2
        // and longitude 118.6 to 118.9.
        double max, min;
        max = northeast.latitude > southwest.latitude ? northeast.latitude : southwest.latitude;
        min = northeast.latitude < southwest.latitude ? northeast.latitude : southwest.latitude;
        latMaxmin.setMax(max);
        latMaxmin.setMin(min);
        //经度right小left大
        MinMaxForm<Double> lngMaxmin = new MinMaxForm<Double>();
        double left, right;
        // Here right holds the smaller longitude and becomes min, while left holds the larger and
        // becomes max.
        right = northeast.longitude < southwest.longitude ? northeast.longitude : southwest.longitude;
        left = northeast.longitude > southwest.longitude ? northeast.longitude : southwest.longitude;
        lngMaxmin.setMin(right);
        lngMaxmin.setMax(left);
        // Each call puts new MinMaxForm objects in the array and returns the same array.
        latLngArray[0] = latMaxmin;
        latLngArray[1] = lngMaxmin;
        return latLngArray;
    }

    /**
     * 触摸筛选按钮时弹出对应的筛选弹窗
     *
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //如果pop不等于空，并且pop显示状态
        if (industryCityPopupWindow != null && industryCityPopupWindow.isShowing()) {
            // While a popup is open, touches on its own tab return false without reaching the
            // views, so the tab does not act on them.
            if (EventUtils.isInEditText(city_rb, ev)) {
                return false;
            }
        }

        if (purposePopupWindow != null && purposePopupWindow.isShowing()) {
            if (EventUtils.isInEditText(purpose_rb, ev)) {
                return false;
            }
        }

        if (EventUtils.isInEditText(city_rb, ev)) {
            // A touch within 300 ms of a popup closing is ignored, so the same tap that closed it
            // does not reopen it.
            if (System.currentTimeMillis() - currentMill < 300) return false;
            // Without conditions the region popup cannot be built, so a sticky hint event tagged
            // with this activity is posted, a dialog activity is started, and the touch is
            // consumed.
            if (conditionBean == null) {
                EventBus.getDefault().postSticky(new LoginInvalidEntity.EventBusDialogHintEntity("MapIndustyActivity"));
                Intent intent = new Intent(context, DialogHintActivity.class);
                startActivity(intent);
                return true;
            }
            // The popup is created lazily and reused; zoomChange may set it to null so that it is
            // rebuilt.
            if (industryCityPopupWindow == null) {
                industryCityPopupWindow = new IndustryCityPopupWindow(context, this);
            }
            //如果pop没有显示
            if (!industryCityPopupWindow.isShowing()) {
                radiogroup.check(city_rb.getId());
                industryCityPopupWindow.show(pop_line_view);
            }

            // On dismissal the time is recorded for the 300 ms guard and the tab is unchecked.
            industryCityPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    currentMill = System.currentTimeMillis();
                    radiogroup.clearCheck();
                }
            });
            // Returning false keeps the touch away from the tab's own views, since the popup was
            // handled above.
            return false;
        }


        if (EventUtils.isInEditText(purpose_rb, ev)) {
            if (System.currentTimeMillis() - currentMill < 300) return false;
            if (purposePopupWindow == null) {
                purposePopupWindow = new ListTypePopupWindow(context, this);
            }
            //如果pop没有显示
            if (!purposePopupWindow.isShowing()) {
                radiogroup.check(purpose_rb.getId());
                purposePopupWindow.show(pop_line_view);
            }

            // Does the same as the region popup's dismiss listener: records the time and unchecks
            // the tab.
            purposePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    currentMill = System.currentTimeMillis();
                    radiogroup.clearCheck();
                }
            });
            return false;
        }

        // Touches outside both tabs go through normal dispatch.
        return super.dispatchTouchEvent(ev);
    }
}
