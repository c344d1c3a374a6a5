package com.lanvarex.wg_park.park;

import android.graphics.Point;
import android.support.v7.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.lanvarex.wg_park.JobTestCase;
import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.mvp.activity.MainActivity;
import com.lanvarex.wg_park.mvp.activity.ParkActivity;
import com.lanvarex.wg_park.mvp.base.BaseMapActivity;
import com.lanvarex.wg_park.mvp.entity.map.GeoPolymerizeInfo;
import com.lanvarex.wg_park.mvp.entity.map.MapMarkerInfo;

import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;

/** Helpers of the park tests (and the workshop/office ones); a phone-sized screen, so a map view shows a city's parks. */
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public abstract class ParkTestCase extends JobTestCase {

    /** Launcher → home tab → 园区: the park list with 南京's first page. */
    protected static ParkActivity openParkList() {
        MainActivity main = home();
        main.findViewById(R.id.park_layout).performClick();
        ParkActivity park = next(main, ParkActivity.class);
        waitUntil("南京's parks", () -> ((RecyclerView) park.findViewById(R.id.data_recyclerview)).getAdapter().getItemCount() == 10);
        return park;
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
