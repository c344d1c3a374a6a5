/*
 * Tests the park map reached from home. The map centres on the location in the wgpark.location
 * system property, or opens on 南京 when that property is absent. District clusters change with the
 * city and industry filters; tapping a cluster zooms to level 14 and shows its parks, and tapping
 * a park shows its card, which opens the park's page. A pan with no matching park clears the
 * markers, and keyword search through MapSearchActivity selects one hit directly or lists several
 * in a popup.
 */
package com.lanvarex.wg_park.park;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.mvp.activity.MainActivity;
import com.lanvarex.wg_park.mvp.activity.MapParkActivity;
import com.lanvarex.wg_park.mvp.activity.MapSearchActivity;
import com.lanvarex.wg_park.mvp.activity.WebViewActivity;
import com.lanvarex.wg_park.weight.popupwindow.MapHousePopupWindow;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C3 and C4: parks on the map, and keyword search on the map. */
public class ParkMapTest extends ParkTestCase {

    @After
    public void defaultLocation() {
        // The property is cleared after each test, so a location set by one test does not reach
        // the next.
        System.clearProperty("wgpark.location");
    }

    /** Starts at the user's location (无锡); city and industry filters; a cluster zooms in, a park opens its card and page. */
    @Test
    public void mapAtLocationFiltersAndOpensAPark() {
        // The value is latitude then longitude. The map shows the user's location there and
        // centres on it.
        System.setProperty("wgpark.location", "31.52,120.34");
        MapParkActivity map = openMap();
        BaiduMap bm = map.mMapView.getMap();
        waitUntil("无锡's cluster", () -> labels(map).equals(Collections.singletonList("新吴区 1")));
        assertEquals(31.52, bm.getLocationData().latitude, 1e-6);
        assertEquals(120.34, bm.getMapStatus().target.longitude, 1e-6);

        touch(map, map.findViewById(R.id.area_rb));
        View pop = popup();
        tapText(pop, "南京");
        tapText(pop, "不限");
        waitUntil("南京's clusters", () -> labels(map).equals(Arrays.asList("江宁区 1", "浦口区 4", "玄武区 5", "栖霞区 4")));
        assertEquals("南京", text(map, R.id.area_rb));
        // Picking 南京 recentres the map on that city.
        assertEquals(32.0603, bm.getMapStatus().target.latitude, 1e-6);
        touch(map, map.findViewById(R.id.type_rb));
        tapText(popup(), "软件信息");
        // 软件信息 narrows the clusters to five software parks, four in 玄武区 and one in 栖霞区.
        waitUntil("software clusters", () -> labels(map).equals(Arrays.asList("玄武区 4", "栖霞区 1")));

        tapMarker(map, "玄武区 4");
        waitUntil("玄武区's software parks in view", () -> labels(map).equals(Arrays.asList("玄武科技创新园", "红山软件研发中心")));
        settle();
        assertEquals("找到2个园区", lastToast());
        // Zooming into a cluster sets the zoom level to exactly 14.
        assertEquals(14, bm.getMapStatus().zoom, 0);
        tapMarker(map, "红山软件研发中心");
        assertEquals(View.VISIBLE, map.content_layout.getVisibility());
        assertEquals("红山软件研发中心", text(map, R.id.obj_title_tv));
        map.content_layout.performClick();
        assertEquals(backend.baseUrl() + "/h5/park/9.html", next(map, WebViewActivity.class).getIntent().getStringExtra("url"));

        // The gesture starts 500 pixels inside the map view's top-left corner and drags 1200
        // pixels vertically to pan the map.
        int[] at = new int[2];
        map.mMapView.getLocationOnScreen(at);
        gesture(map, at[0] + 500, at[1] + 500, 0, -1200);
        waitUntil("no software park south of 玄武区", () -> "未能找到符合条件的园区信息".equals(lastToast()));
        assertTrue(labels(map).isEmpty());
        // After the pan, the area tab reads 区域 instead of 南京.
        assertEquals("区域", text(map, R.id.area_rb));
    }

    /** Empty keyword refused; several hits open the result list, one hit is selected with its card, none toasts. */
    @Test
    public void keywordSearchOnTheMap() {
        MapParkActivity map = openMap();
        BaiduMap bm = map.mMapView.getMap();
        // Without a location property, the map opens on 南京's four clusters.
        waitUntil("南京's clusters", () -> labels(map).size() == 4);

        MapSearchActivity search = openSearch(map);
        submit(search, "");
        assertEquals("关键词不能为空", lastToast());
        submit(search, "软件");
        waitUntil("result list", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof MapHousePopupWindow);
        View list = popup();
        // Six hits span more than one city; choosing 无锡软件园 leaves only its marker and centres the
        // map on it.
        assertEquals("共搜索到\"软件\"相关6个结果", text(list, R.id.hint_tv));
        tapText(list, "无锡软件园");
        settle();
        assertEquals(View.VISIBLE, map.content_layout.getVisibility());
        assertEquals("无锡软件园", text(map, R.id.obj_title_tv));
        assertEquals(Collections.singletonList("无锡软件园"), labels(map));
        assertEquals(31.488, bm.getMapStatus().target.latitude, 1e-6);

        search = openSearch(map);
        assertEquals(Collections.singletonList("软件"), texts(search.findViewById(R.id.search_history_flex)));
        submit(search, "纳米");
        // 纳米 has one hit, 苏州纳米城, which is selected directly and centred without a result list.
        waitUntil("苏州纳米城 selected", () -> labels(map).equals(Collections.singletonList("苏州纳米城")));
        settle();
        assertEquals("苏州纳米城", text(map, R.id.obj_title_tv));
        assertEquals(View.VISIBLE, map.content_layout.getVisibility());
        assertEquals(120.712, bm.getMapStatus().target.longitude, 1e-6);
        // Tapping the selected park's marker keeps its card visible.
        tapMarker(map, "苏州纳米城");
        assertEquals(View.VISIBLE, map.content_layout.getVisibility());

        submit(openSearch(map), "不存在的园区");
        waitUntil("none", () -> "未能找到符合条件的园区信息".equals(lastToast()));
    }

    /**
     * The map icon on the home screen opens the park map.
     */
    private MapParkActivity openMap() {
        MainActivity main = home();
        main.findViewById(R.id.iv_searchmap).performClick();
        return next(main, MapParkActivity.class);
    }

    /**
     * On the park map, right_iv opens the keyword search.
     */
    private static MapSearchActivity openSearch(MapParkActivity map) {
        map.findViewById(R.id.right_iv).performClick();
        return next(map, MapSearchActivity.class);
    }
}
