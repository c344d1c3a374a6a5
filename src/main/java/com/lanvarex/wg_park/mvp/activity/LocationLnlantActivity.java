/*
 * Lets the user pick a point on a Baidu map and returns it to the page that asked. The asking
 * page's sticky CheckLocationEvent reaches onEventSticky while BaseActivity.onCreate registers
 * with EventBus, so request is set before initView and initData run. Each time the map stops
 * moving, showPois rebuilds a list of at most two rows, the map center and the last location fix,
 * and selected indexes into that list. confirm posts the chosen row's point back as a sticky
 * event.
 */
package com.lanvarex.wg_park.mvp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.mvp.adapter.AroundPoiAdapter;
import com.lanvarex.wg_park.mvp.base.BaseActivity;
import com.lanvarex.wg_park.mvp.eventBus.CheckLocationEvent;
import com.lanvarex.wg_park.mvp.view.LocationLnlantActivityView;
import com.lanvarex.wg_park.utils.BaiduMapUtilByRacer;
import com.lanvarex.wg_park.utils.Toolbar.ToolbarUtil;
import com.lanvarex.wg_park.utils.Toolbar.Toolbar_itf;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 发布房源时选择经纬度。发布页先发粘性 CheckLocationEvent（returnActivity 为本页，from 为发布页），
 * 地图从该点开始（没有坐标时从当前定位开始）。地图中心即所选点：拖动或点击地图换点，也可在列表中选
 * "我的位置"。点"确定"后发粘性 CheckLocationEvent(经度, 纬度, 本页, 发布页) 并关闭。
 */
public class LocationLnlantActivity extends BaseActivity implements LocationLnlantActivityView {
    /**
     * Zoom level used whenever the map is centered on a coordinate.
     */
    private static final int ZOOM = 16;
    private MapView mapView;
    private ListView poiListView;
    private BaiduMap baiduMap;
    private LocationClient locationClient;
    /**
     * 发布页的请求，坐标为 0 表示还没有位置
     */
    private CheckLocationEvent request;
    /**
     * Set by the first location fix and null until then, so showPois adds only the map-center row
     * before a fix.
     */
    private LatLng myLocation;
    /**
     * showPois replaces this with a new list each time and hands it to the adapter with
     * setNewList.
     */
    private List<PoiInfo> poiList = new ArrayList<>();
    private AroundPoiAdapter poiAdapter;
    /**
     * 列表中选中的一行：0 为地图选点（地图中心），1 为我的位置
     */
    private int selected = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_lnlant);
        mapView = (MapView) findViewById(R.id.location_map_view);
        poiListView = (ListView) findViewById(R.id.poi_lv);
        ToolbarUtil.initToolBarCommon(this, "选择位置", "确定", new Toolbar_itf() {
            @Override
            public void leftReturnOnclick() {

            }

            @Override
            public void rightBtnOnclickListener() {
                confirm();
            }
        });
        // initView must come first: initData uses baiduMap, which initView takes from mapView.
        initView();
        initData();
    }

    @Override
    public void initView() {
        baiduMap = mapView.getMap();
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            // Only this overload tells gestures from other moves; moves started by setMapStatus
            // keep the current selection.
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
                // 用户拖动地图即改选地图中心
                if (reason == REASON_GESTURE) selected = 0;
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Runs after every move, whether from a drag, a map click or a list tap, so the
                // first row is always the point where the map came to rest.
                showPois(mapStatus.target);
            }
        });
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // 点击的点移到地图中心并选中
                selected = 0;
                // Moving the map ends in onMapStatusChangeFinish, which rebuilds the list with
                // this point as the map-center row.
                baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
        poiAdapter = new AroundPoiAdapter(this, poiList);
        poiListView.setAdapter(poiAdapter);
        poiListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is the map center and row 1 is my position; after a tap on row 1 the
                // recentering move is not a gesture, so selected stays 1.
                selected = position;
                poiAdapter.changeSelected(position);
                baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(poiList.get(position).location));
            }
        });
    }

    @Override
    public void initData() {
        // Only the pair 0,0 counts as no coordinate; any other pair, even with one part zero,
        // centers the map on it.
        if (request != null && (request.getLatitude() != 0 || request.getLongitude() != 0)) {
            BaiduMapUtilByRacer.setMapStatus(request.getLatitude(), request.getLongitude(), baiduMap, ZOOM);
        }
        // The location client starts in every case; with a given coordinate the fix only adds the
        // my-position row.
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Stored before the list is rebuilt, so showPois includes my position.
                myLocation = new LatLng(location.getLatitude(), location.getLongitude());
                baiduMap.setMyLocationData(new MyLocationData.Builder().accuracy(location.getRadius())
                        .direction(location.getDirection()).latitude(location.getLatitude()).longitude(location.getLongitude()).build());
                // 没有原坐标时从当前位置开始；否则只把"我的位置"加入列表
                if (request == null || (request.getLatitude() == 0 && request.getLongitude() == 0)) {
                    // Unlike the else branch, showPois is not called here; the list waits for the
                    // next onMapStatusChangeFinish.
                    BaiduMapUtilByRacer.setMapStatus(location.getLatitude(), location.getLongitude(), baiduMap, ZOOM);
                } else {
                    // With a given coordinate the map is not moved here, so showPois is called
                    // directly to add my position at the current center.
                    showPois(baiduMap.getMapStatus().target);
                }
                // 一次定位即可
                locationClient.stop();
                // After the first fix the listener is gone, so later fixes never move the map away
                // from the user's choice.
                locationClient.unRegisterLocationListener(this);
            }
        });
        locationClient.start();
    }

    /**
     * 可选位置：地图中心（地图选点），有定位时再加我的位置；地址栏显示"纬度 , 经度"
     */
    private void showPois(LatLng center) {
        // The list starts fresh each time, with the map center always as row 0.
        poiList = new ArrayList<>();
        poiList.add(poi("地图选点", center));
        if (myLocation != null) poiList.add(poi("我的位置", myLocation));
        // selected is passed so the highlight survives the rebuild, for example staying on row 1
        // after my position was chosen.
        poiAdapter.setNewList(poiList, selected);
    }

    private static PoiInfo poi(String name, LatLng latLng) {
        PoiInfo poiInfo = new PoiInfo();
        poiInfo.name = name;
        poiInfo.location = latLng;
        // Example: 30.123456, 120.5 becomes "30.123456 , 120.500000"; Locale.US keeps a dot as the
        // decimal separator on devices whose locale uses a comma.
        poiInfo.address = String.format(Locale.US, "%.6f , %.6f", latLng.latitude, latLng.longitude);
        return poiInfo;
    }

    /**
     * 把选中的位置回传给发起的发布页（它按 returnActivity 认领）
     */
    private void confirm() {
        if (request != null) {
            // With no list yet, meaning no map move has finished and no fix has arrived, the
            // current map center is used; otherwise the selected row's point.
            LatLng picked = poiList.isEmpty() ? baiduMap.getMapStatus().target : poiList.get(selected).location;
            // Posted sticky, so the requesting page gets it whether it is registered now or
            // registers later.
            EventBus.getDefault().postSticky(new CheckLocationEvent(picked.longitude, picked.latitude, TAG, request.getFrom()));
        }
        // The page closes even without a request, and then nothing is sent.
        finish();
    }

    @Override
    public void onEventSticky(Object event) {
        // Events meant for other pages stay in place; only an event whose returnActivity equals
        // this page's TAG is taken.
        if (event instanceof CheckLocationEvent && TAG.equals(((CheckLocationEvent) event).getReturnActivity())) {
            request = (CheckLocationEvent) event;
            // Removing the taken event keeps a later instance of this page from receiving an old
            // request.
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs the activity's resume and pause forwarded to it.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops the client in case no fix arrived before the page closed; the map is released
        // before super.onDestroy unregisters from EventBus.
        locationClient.stop();
        mapView.onDestroy();
        baiduMap = null;
        super.onDestroy();
    }
}
