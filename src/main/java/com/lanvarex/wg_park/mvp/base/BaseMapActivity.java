/*
 * Hosts a Baidu map that switches between two marker modes: cluster circles from GeoPolymerizeInfo
 * and detail tags from MapMarkerInfo, each drawn by inflating a layout into a bitmap. On the first
 * resume it attaches the map, marker and status listeners and calls local(). local() centres the
 * map, starts a single location fix and records the visible bounds through getScreenLatlon and
 * zoomChange. Callers fill the map with initmark, initDetailmark or insertDetail. The selection is
 * held in lastMarker: the selected detail tag uses the blue layout and returns to yellow when
 * another tag or blank map is tapped. Tapping the content card opens the selected item's wap URL.
 */
package com.lanvarex.wg_park.mvp.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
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
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.app.WgParkApplication;
import com.lanvarex.wg_park.httpUtil.util.ProgressDialogMapUtil;
import com.lanvarex.wg_park.httpUtil.util.ToastUtil;
import com.lanvarex.wg_park.mvp.activity.WebViewActivity;
import com.lanvarex.wg_park.mvp.entity.map.GeoPolymerizeInfo;
import com.lanvarex.wg_park.mvp.entity.map.MapMarkerInfo;
import com.lanvarex.wg_park.mvp.entity.otherList.MinMaxForm;
import com.lanvarex.wg_park.mvp.entity.otherList.WorkshopInfo;
import com.lanvarex.wg_park.mvp.entity.park.ParkInfo;
import com.lanvarex.wg_park.utils.BaiduMapUtilByRacer;

import java.util.ArrayList;
import java.util.List;

/**
 * 本类包含百度地图的实现和初始化方法。
 * 所有地图展示需求均适用本类
 */

public class BaseMapActivity extends BaseActivity implements BaiduMap.OnMapStatusChangeListener {

    /**
     * Created on the first local() call and stopped by MyLocationListener after its first fix.
     */
    private LocationClient mLocClient;// 定位相关


    @BindView(R.id.bmapView)
    public MapView mMapView;
    /**
     * Used when centring the map and by the marker tap test, where above 12 means detail mode. In
     * this class it is reassigned only in the keepDetail branch of onMapStatusChangeFinish.
     */
    public int zoom = 12;
    /**
     * The overlay most recently added by initmark, initDetailmark or insertDetail; each added
     * marker overwrites it.
     */
    public Marker mMarker;
    /**
     * The currently selected detail marker, or null. Its "detail" extra must hold a MapMarkerInfo,
     * because clearLastMark, the marker tap handler and onclickContent all cast it to that type.
     */
    public Marker lastMarker;
    public BaiduMap mBaiduMap;
    /**
     * Shared result of getScreenLatlon: index 0 holds the latitude range and index 1 the longitude
     * range. Each call overwrites both entries in place.
     */
    public MinMaxForm<Double> latLngArray[] = new MinMaxForm[2];


    @BindView(R.id.content_layout)
    public LinearLayout content_layout;

    /**
     * Written by zoomChange: 1 below zoom 14, and 2 at 14 and above.
     */
    public int cityzoom = 1; // 地图显示的级别 1 显示GEO 2细节marker
    /**
     * Set by insertDetail: the status change of its own map move keeps the selected marker and card.
     */
    private boolean keepDetail;


    /**
     * Needs a selected marker; with none, the tap does nothing. ParkInfo and WorkshopInfo both
     * pass their wap URL to WebViewActivity under the key "url". Any other MapMarkerInfo type only
     * shows a toast.
     */
    @OnClick(R.id.content_layout)
    void onclickContent() {
        if (lastMarker != null) {
            MapMarkerInfo markerInfo = (MapMarkerInfo) lastMarker.getExtraInfo().get("detail");

            if (markerInfo instanceof ParkInfo) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", ((ParkInfo) markerInfo).getWapUrl());
                context.startActivity(intent);
            } else if (markerInfo instanceof WorkshopInfo) {

                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", ((WorkshopInfo) markerInfo).getWapUrl());
                context.startActivity(intent);

            } else {
                ToastUtil.showShortToast("其他点击item");
            }
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Request code 1 is the only one onRequestPermissionsResult handles. When the application
        // flag already records a grant, no dialog is shown.
        if (!WgParkApplication.isLocation) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE}, 1);
        }

    }


    @Override
    protected void onResume() {

        // Without a bound map view, every map step is skipped.
        if (mMapView == null) {
            return;
        }
        // MapView的生命周期与Activity同步，当activity恢复时需调用MapView.onResume()
        mMapView.onResume();
        // mBaiduMap is null only until the first resume. The listeners are therefore attached, and
        // local() runs, once rather than on every return to the activity.
        if (mBaiduMap == null) {
            mBaiduMap = mMapView.getMap();
            mBaiduMap.setOnMapStatusChangeListener(this);

            // 设置地图空白处点击监听
            mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    // A tap on blank map hides the detail card and turns the selected tag back to
                    // yellow.
                    content_layout.setVisibility(View.GONE);
                    clearLastMark();
                }

                @Override
                public boolean onMapPoiClick(MapPoi mapPoi) {
                    // Returning false leaves POI taps to the map's default handling.
                    return false;
                }
            });

            // mark点击监听
            mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {

                    //大于12级为细节图，否则为聚合图
                    if (zoom > 12) {
                        // Tapping the tag that is already selected returns false without redrawing
                        // anything or calling the detail hook.
                        if (lastMarker == marker) {
                            return false;
                        } else if (lastMarker != null) {
                            // The previous selection is redrawn with the yellow layout, using the
                            // same title and price rules that clearLastMark uses.
                            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View view = inflater.inflate(R.layout.item_map_yellow, null);
                            TextView tvShopTitle = (TextView) view.findViewById(R.id.tvShopTitle);
                            TextView shopprice = (TextView) view.findViewById(R.id.shopprice);

                            MapMarkerInfo markerInfo = (MapMarkerInfo) lastMarker.getExtraInfo().get("detail");
                            tvShopTitle.setText(markerInfo.getTitle());
                            if (!TextUtils.isEmpty(markerInfo.getTrade())) {
                                shopprice.setVisibility(View.VISIBLE);
                                if (markerInfo.getTrade().equals("出租"))
                                    shopprice.setText(markerInfo.getRentMasterPrice() + markerInfo.getRentMasterUnit());
                                else
                                    shopprice.setText(markerInfo.getSellSlavePrice() + markerInfo.getSellSlaveUnit());
                            } else {
                                shopprice.setVisibility(View.GONE);
                            }
                            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(BaiduMapUtilByRacer.getBitmapFromView(view));

                            lastMarker.setIcon(bitmap);

                        }
                        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View view = inflater.inflate(R.layout.item_map_blue, null);
                        TextView tvShopTitle = (TextView) view.findViewById(R.id.tvShopTitle);
                        TextView shopprice = (TextView) view.findViewById(R.id.shopprice);

                        MapMarkerInfo markerInfo = (MapMarkerInfo) marker.getExtraInfo().get("detail");

                        tvShopTitle.setText(markerInfo.getTitle());
                        // When trade equals "出租", the rent price and rent unit are shown. Any
                        // other non-empty trade shows the sell price and sell unit. An empty or
                        // null trade hides the price line.
                        if (!TextUtils.isEmpty(markerInfo.getTrade())) {
                            shopprice.setVisibility(View.VISIBLE);
                            if (markerInfo.getTrade().equals("出租"))
                                shopprice.setText(markerInfo.getRentMasterPrice() + markerInfo.getRentMasterUnit());
                            else
                                shopprice.setText(markerInfo.getSellSlavePrice() + markerInfo.getSellSlaveUnit());
                        } else {
                            shopprice.setVisibility(View.GONE);
                        }
                        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(BaiduMapUtilByRacer.getBitmapFromView(view));

                        marker.setIcon(bitmap);
                        // setToTop draws the selected tag above any tags it overlaps.
                        marker.setToTop();
                        lastMarker = marker;
                        // Hands the tapped item to the detail hook, which is empty in this class.
                        initObjInfoDetail(markerInfo);


                    } else {
                        //获取marker中的经纬度的放大地图和放大级别
                        GeoPolymerizeInfo geoPolymerize = (GeoPolymerizeInfo) marker.getExtraInfo().getSerializable("detail");
                        // A cluster tap reads the GeoPolymerizeInfo that initmark stored. It
                        // centres on the cluster's mark point at zoom 14, the level zoomChange
                        // treats as detail.
                        LatLng targetLatLng = new LatLng(geoPolymerize.getMark().getLat(), geoPolymerize.getMark().getLng());
                        MapStatus mMapStatus = new MapStatus.Builder().target(targetLatLng).zoom(14).build();
                        if (mMapStatus != null) {
                            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                            mBaiduMap.setMapStatus(mapStatusUpdate);
                        }

                        // Bounds are read right after the new status is requested. zoomChange(14,
                        // 14) then sets cityzoom to 2.
                        getScreenLatlon(mBaiduMap.getMapStatus());
                        zoomChange(14, 14);
                    }

                    // Returning true consumes the tap for both marker modes.
                    return true;
                }
            });
            // 设置初始地图中心
            local();

        }
        super.onResume();
    }

    /**
     * Does nothing in this class.
     */
    public void hideContentLayout() {

    }

    /**
     * Called after a detail tag becomes selected, either by a tap or by insertDetail; empty in
     * this class.
     */
    public void initObjInfoDetail(MapMarkerInfo info) {

    }

    /**
     * Only currentZoom is read; the second argument has no effect here. Example: 13 gives cityzoom
     * 1, while 14 or 16 give 2.
     */
    public void zoomChange(int currentZoom, int zoom) {

        if (currentZoom < 14)
            cityzoom = 1;
        else
            cityzoom = 2;

    }


    @Override
    protected void onPause() {
        // Same guard as onResume: nothing is paused when no map view is bound.
        if (mMapView == null) {
            return;
        }
        // MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mMapView == null) {
            return;
        }
        // MapView的生命周期与Activity同步，当activity销毁时需调用MapView.destroy()
        mMapView.onDestroy();

        super.onDestroy();
    }


    /**
     * Centers on fixed coordinates at the current zoom field, then refreshes bounds and cityzoom,
     * and starts locating: the first fix moves the map to the user (MyLocationListener).
     * This also runs after location permission is granted.
     */
    public void local() {

        // This fixed centre stays in place until the first location fix arrives.
        BaiduMapUtilByRacer.setMapStatus(32.0572357177734, 118.778076171875, mBaiduMap, zoom);
        getScreenLatlon(mBaiduMap.getMapStatus());
        zoomChange(zoom, zoom);
        // A single client is reused across calls, and the listener is registered only when the
        // client is created.
        if (mLocClient == null) {
            mLocClient = new LocationClient(context);
            mLocClient.registerLocationListener(new MyLocationListener());
        }
        mLocClient.start();
    }


    /**
     * 设置中心点和地图缩放级别
     *
     * @param location
     */
    private void setCenterLatLng(BDLocation location, int zoom) {
        // Moves to the fix while keeping the given zoom, so re-centring does not change the scale.
        LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
        MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(ll).zoom(zoom).build());
        mBaiduMap.setMapStatus(u);
    }

    /**
     * 地图状态改变相关接口
     */
    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // The move started by insertDetail ends here. The flag is cleared and the zoom field takes
        // the level reached, while the card and selected tag stay and no bounds refresh runs.
        if (keepDetail) {
            keepDetail = false;
            zoom = (int) mapStatus.zoom;
            return;
        }
        // Any other finished move hides the card, recomputes the bounds and passes the truncated
        // zoom. For example, 15.7 becomes 15, which gives cityzoom 2.
        content_layout.setVisibility(View.GONE);

        getScreenLatlon(mBaiduMap.getMapStatus());
        // 根据新的区域刷新地图标注
        zoomChange((int) mapStatus.zoom, zoom);

    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null || mMapView == null) {
                return;
            }

            // The first fix closes the map progress dialog.
            ProgressDialogMapUtil.getInstance(context, "地图初始化中···").dismiss();
            MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
                    .direction(location.getDirection()).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // Centres on the fix at the zoom field, which is 12 unless it was changed earlier.
            setCenterLatLng(location, zoom);
            if (mBaiduMap != null) {
                //在地图上画出当前定位的点
                BaiduMapUtilByRacer.showMarkerByResource(location.getLatitude(), location.getLongitude(), R.drawable.icon_gcoding, mBaiduMap, 0, true);
                // Bounds and cityzoom are refreshed for the new centre.
                getScreenLatlon(mBaiduMap.getMapStatus());
                zoomChange(zoom, zoom);
            }
            // Stopping and unregistering means this handler acts on a single fix; later map moves
            // are left to the user.
            if (mLocClient != null) {
                mLocClient.stop();
                mLocClient.unRegisterLocationListener(this);
            }

        }


    }

    /**
     * 获取当前屏幕的经纬度范围
     *
     * @param mapStatus
     */
    public MinMaxForm<Double>[] getScreenLatlon(MapStatus mapStatus) {
        //bounds中绑定了当前地图的经纬度范围
        LatLngBounds bounds = mapStatus.bound;
        // The corners are compared rather than assumed to be ordered, so min and max come out
        // right either way. Example: southwest 31.9/118.6 and northeast 32.2/118.9 give latitude
        // 31.9–32.2 at index 0 and longitude 118.6–118.9 at index 1.
        LatLng southwest = bounds.southwest;
        LatLng northeast = bounds.northeast;

        MinMaxForm<Double> longitude = new MinMaxForm<>();
//        经度 西--东
        longitude.setMin(southwest.longitude < northeast.longitude ? southwest.longitude : northeast.longitude);
        longitude.setMax(northeast.longitude > southwest.longitude ? northeast.longitude : southwest.longitude);

        MinMaxForm<Double> latitude = new MinMaxForm<>();
//        纬度 ，北-南
        latitude.setMax(northeast.latitude > southwest.latitude ? northeast.latitude : southwest.latitude);
        latitude.setMin(northeast.latitude < southwest.latitude ? northeast.latitude : southwest.latitude);

        latLngArray[0] = latitude;
        latLngArray[1] = longitude;

        // Returns the shared field itself, so a reference the caller keeps changes on the next
        // call.
        return latLngArray;

    }


    /**
     * 将数据放入地图
     *
     * @param list
     */
    public void initmark(List<GeoPolymerizeInfo> list) {
        //清空原有标注
        mBaiduMap.clear();
        // All overlays were just cleared, then one circle is added per cluster, labelled with its
        // name and count.
        for (GeoPolymerizeInfo geoPolymerizeInfo : list) {

            // marker点的经纬度
            LatLng ll = new LatLng(geoPolymerizeInfo.getLat(), geoPolymerizeInfo.getLng());
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.item_map_circlemark, null);
            TextView country_name_tv = (TextView) view.findViewById(R.id.country_name_tv);
            TextView country_num_tv = (TextView) view.findViewById(R.id.country_num_tv);
            country_name_tv.setText(geoPolymerizeInfo.getName());
            country_num_tv.setText(geoPolymerizeInfo.getCount() + "");


            // The GeoPolymerizeInfo is stored under "detail"; the cluster branch of the marker tap
            // reads it back with getSerializable.
            Bundle bundle = new Bundle();
            // 在marker上增加bundle
            bundle.putSerializable("detail", geoPolymerizeInfo);

            // mark显示的图样
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(BaiduMapUtilByRacer.getBitmapFromView(view));

            // marker点的各种参数设置
            OverlayOptions option = new MarkerOptions().position(ll).icon(bitmap).extraInfo(bundle).zIndex(9)
                    .draggable(true).alpha(0.9f);
            ((MarkerOptions) option).animateType(MarkerOptions.MarkerAnimateType.none);
            // Every cluster uses zIndex 9 and 0.9 alpha; after the loop, mMarker is the last
            // cluster added.
            mMarker = (Marker) mBaiduMap.addOverlay(option);

        }
    }

    /**
     * 直接在地图上显示单个数据点并选中
     */
    public void insertDetail(MapMarkerInfo marker) {
        //清空原有标注
        mBaiduMap.clear();
        // marker点的经纬度
        LatLng ll = new LatLng(marker.getLat(), marker.getLng());
        // Centres on the item at zoom 14. Setting keepDetail makes the next
        // onMapStatusChangeFinish keep the card and tag instead of hiding and refreshing them.
        MapStatus mMapStatus = new MapStatus.Builder().target(ll).zoom(14).build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mBaiduMap.setMapStatus(mapStatusUpdate);
        keepDetail = true;

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_map_blue, null);
        TextView tvShopTitle = (TextView) view.findViewById(R.id.tvShopTitle);
        TextView shopprice = (TextView) view.findViewById(R.id.shopprice);

        tvShopTitle.setText(marker.getTitle());
        if (!TextUtils.isEmpty(marker.getTrade())) {
            shopprice.setVisibility(View.VISIBLE);
            if (marker.getTrade().equals("出租"))
                shopprice.setText(marker.getRentMasterPrice() + marker.getRentMasterUnit());
            else
                shopprice.setText(marker.getSellSlavePrice() + marker.getSellSlaveUnit());
        } else {
            shopprice.setVisibility(View.GONE);
        }
        // The item goes under "detail", so onclickContent and the tap handler can cast it back to
        // MapMarkerInfo.
        Bundle bundle = new Bundle();
        // 在marker上增加bundle
        bundle.putSerializable("detail", marker);
        // mark显示的图样
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(BaiduMapUtilByRacer.getBitmapFromView(view));
        // marker点的各种参数设置
        OverlayOptions option = new MarkerOptions().position(ll).icon(bitmap).extraInfo(bundle).zIndex(9)
                .draggable(true).alpha(1f);
        ((MarkerOptions) option).animateType(MarkerOptions.MarkerAnimateType.none);
        // The map was cleared above, so there is no previous tag to restore. The new marker
        // becomes the selection directly, with the blue icon and drawn on top.
        mMarker = (Marker) mBaiduMap.addOverlay(option);

        mMarker.setIcon(bitmap);
        mMarker.setToTop();
        lastMarker = mMarker;
        // Same hook as a tap selection, so the detail card can be filled without a tap.
        initObjInfoDetail(marker);
    }


    /**
     * Redraws the selected tag with the yellow layout and drops the selection; with no selection
     * it only leaves lastMarker null.
     */
    public void clearLastMark() {

        if (lastMarker != null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.item_map_yellow, null);
            TextView tvShopTitle = (TextView) view.findViewById(R.id.tvShopTitle);
            TextView shopprice = (TextView) view.findViewById(R.id.shopprice);

            MapMarkerInfo markerInfo = (MapMarkerInfo) lastMarker.getExtraInfo().get("detail");
            tvShopTitle.setText(markerInfo.getTitle());
            if (!TextUtils.isEmpty(markerInfo.getTrade())) {
                shopprice.setVisibility(View.VISIBLE);
                if (markerInfo.getTrade().equals("出租"))
                    shopprice.setText(markerInfo.getRentMasterPrice() + markerInfo.getRentMasterUnit());
                else
                    shopprice.setText(markerInfo.getSellSlavePrice() + markerInfo.getSellSlaveUnit());
            } else {
                shopprice.setVisibility(View.GONE);
            }
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(BaiduMapUtilByRacer.getBitmapFromView(view));
            lastMarker.setIcon(bitmap);

        }
        lastMarker = null;
    }

    /**
     * Adds yellow detail tags without clearing the map first, so they join any overlays already
     * there.
     */
    public void initDetailmark(ArrayList<MapMarkerInfo> markers) {
        for (int i = 0; i < markers.size(); i++) {

            MapMarkerInfo marker = markers.get(i);

            // marker点的经纬度
            LatLng ll = new LatLng(marker.getLat(), marker.getLng());

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.item_map_yellow, null);
            TextView tvShopTitle = (TextView) view.findViewById(R.id.tvShopTitle);
            TextView shopprice = (TextView) view.findViewById(R.id.shopprice);

            tvShopTitle.setText(marker.getTitle());
            if (!TextUtils.isEmpty(marker.getTrade())) {
                shopprice.setVisibility(View.VISIBLE);
                if (marker.getTrade().equals("出租"))
                    shopprice.setText(marker.getRentMasterPrice() + marker.getRentMasterUnit());
                else
                    shopprice.setText(marker.getSellSlavePrice() + marker.getSellSlaveUnit());
            } else {
                shopprice.setVisibility(View.GONE);
            }
            // 创建marker的bundle，用于存储marker的信息
            Bundle bundle = new Bundle();
            // The item is stored under "detail" for the tap handler and onclickContent.
            bundle.putSerializable("detail", markers.get(i));
            // mark显示的图样
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(BaiduMapUtilByRacer.getBitmapFromView(view));
            // marker点的各种参数设置
            OverlayOptions option = new MarkerOptions().position(ll).icon(bitmap).extraInfo(bundle).draggable(true)
                    .zIndex(i);
            ((MarkerOptions) option).animateType(MarkerOptions.MarkerAnimateType.none);
            // zIndex is the list index, so later entries draw above earlier ones; mMarker ends as
            // the last tag added.
            mMarker = (Marker) mBaiduMap.addOverlay(option);

        }
    }


    /**
     * 重写onRequestPermissionsResult方法，处理定位授权结果
     *
     * @param requestCode  权限requestCode
     * @param permissions  请求的权限
     * @param grantResults 请求结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result decides: ACCESS_FINE_LOCATION, in the order onCreate requested.
        // The phone-state result is not checked.
        if (requestCode == 1) {
            //用户同意，执行操作
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //有权限需要执行的操作
                WgParkApplication.isLocation = true;
                // On a grant, the flag is saved on the application and local() re-centres the map
                // and starts locating.
                local();
            } else {
                //用户不同意，向用户展示该权限作用
                WgParkApplication.isLocation = false;
                // On a denial, the flag is cleared so the next onCreate asks again.
                ToastUtil.showShortToast("无定位权限，影响地图功能体验");
            }
        }
    }
}
