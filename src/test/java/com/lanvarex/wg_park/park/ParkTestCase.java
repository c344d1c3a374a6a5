package com.lanvarex.wg_park.park;

import android.app.Activity;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.lanvarex.wg_park.JobTestCase;
import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.mvp.activity.MapSearchActivity;
import com.lanvarex.wg_park.mvp.base.BaseMapActivity;
import com.lanvarex.wg_park.mvp.entity.map.GeoPolymerizeInfo;
import com.lanvarex.wg_park.mvp.entity.map.MapMarkerInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Touch and popup helpers of the park tests (and the workshop/office ones); a phone-sized screen, so a map view shows a city's parks. */
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public abstract class ParkTestCase extends JobTestCase {

    /**
     * A finger tap on a view, through the activity (the filter tabs react in dispatchTouchEvent), at a
     * user's pace: the tabs ignore taps within 300 ms (wall clock) of a popup closing.
     */
    protected static void touch(Activity activity, View v) {
        pause(350);
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        gesture(activity, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0, 0);
    }

    /** Down at (x, y), moves by (dx, dy) in steps, up; a zero move is a tap. */
    protected static void gesture(Activity activity, float x, float y, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        int steps = dx == 0 && dy == 0 ? 0 : 10;
        for (int i = 1; i <= steps; i++) {
            activity.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        idleFor(300);
    }

    /** The content of the popup shown last, laid out. */
    protected static View popup() {
        idleFor(300);
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", p);
        return p.getContentView();
    }
    protected static void submit(MapSearchActivity search, String keyword) {
        EditText et = search.findViewById(R.id.keyword_et);
        et.setText(keyword);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** What the markers in view show: "区县 N" for a cluster, the title for a listing. */
    protected static List<String> labels(BaseMapActivity map) {
        List<String> out = new ArrayList<>();
        for (Marker m : markers(map)) if (label(m) != null) out.add(label(m));
        return out;
    }

    private static List<Marker> markers(BaseMapActivity map) {
        BaiduMap bm = map.mMapView.getMap();
        return bm.getMarkersInBounds(bm.getMapStatus().bound);
    }

    private static String label(Marker m) {
        Object info = m.getExtraInfo() == null ? null : m.getExtraInfo().get("detail");
        if (info instanceof GeoPolymerizeInfo) return ((GeoPolymerizeInfo) info).getName() + " " + ((GeoPolymerizeInfo) info).getCount();
        return info instanceof MapMarkerInfo ? ((MapMarkerInfo) info).getTitle() : null;
    }

    /** A finger tap on the marker's icon (drawn above its point). */
    protected static void tapMarker(BaseMapActivity map, String label) {
        Marker marker = null;
        for (Marker m : markers(map)) if (label.equals(label(m))) marker = m;
        assertNotNull("no marker " + label + " in " + labels(map), marker);
        int[] at = new int[2];
        map.mMapView.getLocationOnScreen(at);
        Point p = map.mMapView.getMap().getProjection().toScreenLocation(marker.getPosition());
        gesture(map, at[0] + p.x, at[1] + p.y - 5, 0, 0);
    }
}
