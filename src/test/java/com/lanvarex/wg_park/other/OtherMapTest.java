/*
 * Tests the workshop and office map, which groups results into district clusters labelled with a
 * count and takes the same trade, price, area and 更多 filters as the list. Tapping a cluster zooms
 * in to its workshops, and tapping a workshop marker shows its card, which opens the web page.
 * Keyword search on the map goes through MapSearchActivity: several hits open a result popup, one
 * hit selects that workshop directly. Both tests reach the map with openMap and read marker labels
 * with labels(map), and each waits on the labels before it settles and taps again.
 */
package com.lanvarex.wg_park.other;

import android.view.View;
import android.widget.RadioButton;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.mvp.activity.MapSearchActivity;
import com.lanvarex.wg_park.mvp.activity.MapWorkshopActivity;
import com.lanvarex.wg_park.mvp.activity.OtherListActivity;
import com.lanvarex.wg_park.mvp.activity.WebViewActivity;
import com.lanvarex.wg_park.park.ParkTestCase;
import com.lanvarex.wg_park.weight.RangeSeekBar;
import com.lanvarex.wg_park.weight.popupwindow.MapHousePopupWindow;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.lanvarex.wg_park.other.OtherListTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** D2 and C4: workshops and offices on the map, and keyword search on it. */
public class OtherMapTest extends ParkTestCase {

    /** List → map: the two tabs, trade, price and area filters, a cluster zooms in, a marker opens its card and page; a city with none. */
    @Test
    public void mapTabsFiltersAndOpensAWorkshop() {
        // Entering from the workshop shortcut leaves the workshop tab checked.
        MapWorkshopActivity map = openMap(R.id.workshop_layout);
        assertTrue(((RadioButton) map.findViewById(R.id.tab_workshop_rb)).isChecked());
        // The counts add up to 4+3+3+1+1 = 12, the same twelve workshops the list shows for 南京.
        waitUntil("南京's workshop clusters", () -> labels(map).equals(Arrays.asList("江宁区 4", "栖霞区 3", "浦口区 3", "秦淮区 1", "玄武区 1")));
        settle();
        map.findViewById(R.id.tab_officebuild_rb).performClick();
        // The office tab shows 2+1 = 3 clusters' worth, matching O7, O8 and O9.
        waitUntil("南京's office clusters", () -> labels(map).equals(Arrays.asList("玄武区 2", "江宁区 1")));
        settle();
        map.findViewById(R.id.tab_workshop_rb).performClick();
        waitUntil("workshops again", () -> labels(map).size() == 5);
        settle();

        touch(map, map.findViewById(R.id.trade_rb));
        tapText(popup(), "出售");
        // For sale, 2+2 = 4 workshops: W2 and W19 in 江宁区, W3 and W14 in 浦口区, the same four as the
        // list.
        waitUntil("for sale", () -> labels(map).equals(Arrays.asList("江宁区 2", "浦口区 2")));
        assertEquals("价格", text(map, R.id.price_rb));
        touch(map, map.findViewById(R.id.price_rb));
        tapText(popup(), "1000-2000万元");
        tapText(popup(), "确定");
        // Only W2 and W19 fall in 1000-2000万元, and both are in 江宁区.
        waitUntil("1000-2000万元", () -> labels(map).equals(Collections.singletonList("江宁区 2")));
        touch(map, map.findViewById(R.id.more_rb));
        View pop = popup();
        RangeSeekBar bar = pop.findViewById(R.id.range_seekbar);
        waitUntil("range bar laid out", () -> bar.getWidth() > 0);
        // On a 12000㎡ scale, the lower end is moved from 0 to 1000 and then the upper end from
        // 12000 to 3000.
        drag(bar, 0, 1000, 12000);
        drag(bar, 12000, 3000, 12000);
        assertEquals("1000㎡|3000㎡", text(pop, R.id.left_min_tv) + "|" + text(pop, R.id.right_max_tv));
        tapText(pop, "确定");
        // Of W2 (3000㎡) and W19 (3500㎡), only W2 fits 1000-3000㎡, which leaves 江宁区 1.
        waitUntil("1000-3000㎡", () -> labels(map).equals(Collections.singletonList("江宁区 1")));
        assertEquals("10····0㎡", text(map, R.id.more_rb));
        touch(map, map.findViewById(R.id.trade_rb));
        tapText(popup(), "出租");
        // Switching to rent keeps the size range but drops the sale price. 浦口区 2 is W13 (2000㎡)
        // and W20 (2500㎡), since W14's 4500㎡ is outside the range.
        waitUntil("to rent, 1000-3000㎡", () -> labels(map).equals(Arrays.asList("江宁区 2", "浦口区 2", "栖霞区 1")));
        assertEquals("租金", text(map, R.id.price_rb));

        // The cluster tap zooms in until the markers are labelled with their workshop titles, and
        // a toast reports the count.
        tapMarker(map, "浦口区 2");
        waitUntil("浦口区's workshops in view", () -> labels(map).equals(Arrays.asList(W13, W20)));
        settle();
        assertEquals("找到2个项目", lastToast());
        tapMarker(map, W20);
        assertEquals(View.VISIBLE, map.content_layout.getVisibility());
        // The card shows the title, rent, size and city-district of the tapped workshop.
        assertEquals(Arrays.asList(W20, "9元/㎡/月", "2500㎡", "南京-浦口区"),
                Arrays.asList(text(map, R.id.obj_title_tv), text(map, R.id.price_tv), text(map, R.id.area_tv), text(map, R.id.address_tv)));
        map.content_layout.performClick();
        assertEquals(backend.baseUrl() + "/h5/workshop/20.html", next(map, WebViewActivity.class).getIntent().getStringExtra("url"));

        touch(map, map.findViewById(R.id.area_rb));
        tapText(popup(), "苏州");
        tapText(popup(), "不限");
        // 苏州 has no workshop matching the rent and size filters, so the map clears its markers and
        // shows a toast.
        waitUntil("none in 苏州", () -> "未能找到符合条件的项目信息".equals(lastToast()));
        assertTrue(labels(map).isEmpty());
        assertEquals("苏州", text(map, R.id.area_rb));

        // 出售后换到写字楼再回来：又是出租，价格弹窗里是租金的价位
        touch(map, map.findViewById(R.id.trade_rb));
        tapText(popup(), "出售");
        tap(map.findViewById(R.id.tab_officebuild_rb));
        tap(map.findViewById(R.id.tab_workshop_rb));
        touch(map, map.findViewById(R.id.price_rb));
        assertTrue(texts(popup()).containsAll(Arrays.asList("全部", "10元/㎡/月以下")));
    }

    /** Empty keyword refused; several hits open the result list, one hit is selected with its card, none toasts; offices keep their own history. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void keywordSearchOnTheMap() {
        MapWorkshopActivity map = openMap(R.id.workshop_layout);
        waitUntil("南京's clusters", () -> labels(map).size() == 5);
        settle();
        MapSearchActivity search = openSearch(map);
        // A single space counts as an empty keyword.
        submit(search, " ");
        assertEquals("关键词不能为空", lastToast());
        submit(search, "仓库");
        // Several hits show a MapHousePopupWindow, so the test waits until the latest popup window
        // has that type.
        waitUntil("result list", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof MapHousePopupWindow);
        View results = popup();
        // Three hits match the three rent workshops with 仓库 in their titles: W14, W16 and W19. W3
        // is listed for sale only.
        assertEquals("共搜索到\"仓库\"相关3个结果", text(results, R.id.hint_tv));
        tapText(results, "栖霞龙潭物流仓库8000㎡");
        settle();
        assertEquals(View.VISIBLE, map.content_layout.getVisibility());
        assertEquals("栖霞龙潭物流仓库8000㎡", text(map, R.id.obj_title_tv));

        search = openSearch(map);
        // The map search keeps the previous keyword as its history.
        assertEquals(Collections.singletonList("仓库"), texts(search.findViewById(R.id.search_history_flex)));
        submit(search, "独门独院");
        // A single hit is selected directly: only W1's marker is left, and its card is shown.
        waitUntil("江宁高新园 selected", () -> labels(map).equals(Collections.singletonList(W1)));
        settle();
        assertEquals(View.VISIBLE, map.content_layout.getVisibility());
        assertEquals("25元/㎡/月", text(map, R.id.price_tv));
        // 卡片的行都在代码给的高度之内，标签也显出（字体按真实度量）
        View tags = map.findViewById(R.id.tags_layout);
        assertTrue(tags.getHeight() > 0 && tags.getBottom() <= ((View) tags.getParent()).getHeight());
        submit(openSearch(map), "不存在的厂房");
        waitUntil("none", () -> "未能找到符合条件的项目信息".equals(lastToast()));

        // The office tab keeps its own history, so the last-search section is hidden there.
        map.findViewById(R.id.tab_officebuild_rb).performClick();
        waitUntil("office clusters", () -> labels(map).size() == 2);
        settle();
        search = openSearch(map);
        assertEquals(View.GONE, search.findViewById(R.id.last_search_layout).getVisibility());
        submit(search, "研发楼");
        waitUntil("江宁研发楼 selected", () -> labels(map).equals(Collections.singletonList(O8)));
        settle();
        assertEquals(O8, text(map, R.id.obj_title_tv));
        // An office card shows its rent per day.
        assertEquals("2.2元/㎡/天", text(map, R.id.price_tv));
    }

    /** Launcher → home → the 厂房/写字楼 shortcut → the list's map icon. */
    private static MapWorkshopActivity openMap(int shortcut) {
        // The list's map icon has the same view id as the map's search icon, which openSearch
        // clicks.
        OtherListActivity list = openList(shortcut);
        list.findViewById(R.id.iv_searchmap).performClick();
        return next(list, MapWorkshopActivity.class);
    }

    private static MapSearchActivity openSearch(MapWorkshopActivity map) {
        map.findViewById(R.id.iv_searchmap).performClick();
        return next(map, MapSearchActivity.class);
    }
}
