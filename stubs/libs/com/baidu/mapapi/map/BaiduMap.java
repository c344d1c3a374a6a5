// Stand-in for the Baidu map SDK (com.baidu.mapapi), written for this app from its callers; not the vendor's code.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's BaiduMap (the map behind a MapView). It keeps the map status
 * (centre, zoom 3–21) and the markers, draws the markers' icons at their projected positions
 * (Web-Mercator-like: 256·2^zoom pixels per 360° of longitude), and calls the app's listeners as the
 * real map does: marker / map clicks from MapView taps, and status change start → change → finish
 * both for gestures (REASON_GESTURE) and for setMapStatus (REASON_DEVELOPER_ANIMATION; a new status
 * is read back at once, the change and finish calls follow on the main thread, one per burst of
 * setMapStatus calls).
 */
public class BaiduMap {
    public interface OnMapStatusChangeListener {
        int REASON_GESTURE = 1;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView view;
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LatLng target = new LatLng(39.914935, 116.403119); // SDK 默认中心：北京
    private float zoom = 12;
    private boolean changing, finishPosted, destroyed;
    private OnMapStatusChangeListener statusListener;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private MyLocationData locationData;
    private final Runnable finishChange = new Runnable() {
        @Override
        public void run() {
            finishPosted = false;
            changed();
            endChange();
        }
    };

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * The data is only stored here for getLocationData and nothing draws it, whereas the SDK map
     * draws a location marker for it once its location layer is enabled.
     */
    public void setMyLocationData(MyLocationData data) {
        locationData = data;
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    public MapStatus getMapStatus() {
        LatLngBounds bound = new LatLngBounds.Builder().include(fromScreen(width(), 0)).include(fromScreen(0, height())).build();
        return new MapStatus(target, zoom, bound);
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (destroyed) return;
        beginChange(OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
        if (update.target != null) target = update.target;
        if (!Float.isNaN(update.zoom)) zoom = Math.max(3, Math.min(21, update.zoom));
        view.invalidate();
        if (!finishPosted) {
            finishPosted = true;
            handler.post(finishChange);
        }
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay(this);
        markers.add((Marker) overlay);
        view.invalidate();
        return overlay;
    }

    /** 清除所有标注 */
    public void clear() {
        markers.clear();
        view.invalidate();
    }

    public List<Marker> getMarkersInBounds(LatLngBounds bounds) {
        List<Marker> inside = new ArrayList<>();
        for (Marker marker : markers) {
            if (bounds.contains(marker.position)) inside.add(marker);
        }
        return inside;
    }

    void toTop(Marker marker) {
        for (Marker other : markers) {
            if (other != marker) marker.zIndex = Math.max(marker.zIndex, other.zIndex + 1);
        }
        redraw();
    }

    void redraw() {
        view.invalidate();
    }

    // ---- 状态变化（手势由 MapView 调用） ----

    private void beginChange(int reason) {
        if (changing) return;
        changing = true;
        MapStatus status = getMapStatus();
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(status);
            statusListener.onMapStatusChangeStart(status, reason);
        }
    }

    private void changed() {
        if (statusListener != null) statusListener.onMapStatusChange(getMapStatus());
    }

    private void endChange() {
        if (!changing) return;
        changing = false;
        if (statusListener != null) statusListener.onMapStatusChangeFinish(getMapStatus());
    }

    void gestureStart() {
        beginChange(OnMapStatusChangeListener.REASON_GESTURE);
    }

    /** 拖动 dx/dy 像素：地图跟着手指走 */
    void gesturePan(float dx, float dy) {
        target = fromScreen(width() / 2f - dx, height() / 2f - dy);
        view.invalidate();
        changed();
    }

    void gestureZoom(float newZoom) {
        zoom = Math.max(3, Math.min(21, newZoom));
        view.invalidate();
        changed();
    }

    void gestureEnd() {
        endChange();
    }

    float zoom() {
        return zoom;
    }

    /** 点在标注图标上：标注点击，否则地图点击 */
    void tap(float x, float y) {
        List<Marker> order = drawOrder();
        for (int i = order.size() - 1; i >= 0; i--) {
            Marker marker = order.get(i);
            Bitmap icon = marker.icon.getBitmap();
            Point p = toScreen(marker.position);
            float left = p.x - icon.getWidth() / 2f, bottom = p.y - marker.yOffset;
            if (x >= left && x <= left + icon.getWidth() && y >= bottom - icon.getHeight() && y <= bottom) {
                if (markerClickListener != null) markerClickListener.onMarkerClick(marker);
                return;
            }
        }
        // A tap away from every marker always goes to onMapClick here, and onMapPoiClick is never
        // called, while the SDK map reports taps on its base map place labels through
        // onMapPoiClick.
        if (mapClickListener != null) mapClickListener.onMapClick(fromScreen(x, y));
    }

    void draw(Canvas canvas) {
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        for (Marker marker : drawOrder()) {
            Bitmap icon = marker.icon.getBitmap();
            Point p = toScreen(marker.position);
            paint.setAlpha((int) (marker.alpha * 255));
            canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - marker.yOffset - icon.getHeight(), paint);
        }
    }

    /** zIndex 小的先画，相同时按加入顺序 */
    private List<Marker> drawOrder() {
        List<Marker> order = new ArrayList<>(markers);
        Collections.sort(order, new Comparator<Marker>() {
            @Override
            public int compare(Marker a, Marker b) {
                return Integer.compare(a.zIndex, b.zIndex);
            }
        });
        return order;
    }

    void destroy() {
        destroyed = true;
        handler.removeCallbacks(finishChange);
        markers.clear();
        statusListener = null;
        mapClickListener = null;
        markerClickListener = null;
    }

    // ---- 投影：256·2^zoom 像素对应 360° 经度的墨卡托平面，视图中心为 target ----

    private int width() {
        return view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
    }

    private int height() {
        return view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
    }

    private double worldSize() {
        return 256 * Math.pow(2, zoom);
    }

    private double worldX(double longitude) {
        return (longitude + 180) / 360 * worldSize();
    }

    private double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize();
    }

    Point toScreen(LatLng point) {
        return new Point((int) Math.round(worldX(point.longitude) - worldX(target.longitude) + width() / 2.0),
                (int) Math.round(worldY(point.latitude) - worldY(target.latitude) + height() / 2.0));
    }

    LatLng fromScreen(float x, float y) {
        double wx = worldX(target.longitude) + x - width() / 2.0;
        double wy = worldY(target.latitude) + y - height() / 2.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / worldSize()))));
        return new LatLng(latitude, wx / worldSize() * 360 - 180);
    }
}
