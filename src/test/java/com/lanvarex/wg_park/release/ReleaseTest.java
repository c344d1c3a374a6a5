package com.lanvarex.wg_park.release;

import android.app.Dialog;
import android.graphics.Point;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.httpUtil.UrlConstant;
import com.lanvarex.wg_park.mvp.activity.BasicParkActivity;
import com.lanvarex.wg_park.mvp.activity.DialogHintActivity;
import com.lanvarex.wg_park.mvp.activity.LocationLnlantActivity;
import com.lanvarex.wg_park.mvp.activity.MainActivity;
import com.lanvarex.wg_park.mvp.activity.MenageObjActivity;
import com.lanvarex.wg_park.mvp.activity.ReleaseActivity;
import com.lanvarex.wg_park.mvp.fragment.MenageObjFragment;
import com.lanvarex.wg_park.mvp.fragment.ReleaseOfficebuildFragment;
import com.lanvarex.wg_park.mvp.fragment.ReleaseWorkShopFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** I1-I5 and I7: publishing a workshop or an office from the member tab, its park, location and photos, and editing it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReleaseTest extends ReleaseTestCase {

    /** I1: each missing field gives its toast, in order; 发布 puts the workshop on the shelf and the management list shows it. */
    @Test
    public void workshopIsPublishedOnTheShelf() throws Exception {
        // Entry 0 of the member menu opens the release screen, whose first tab is the workshop
        // form.
        ReleaseActivity release = openMenu(loggedIn(), 0, ReleaseActivity.class);
        ReleaseWorkShopFragment form = fragment(release, ReleaseWorkShopFragment.class);
        View v = form.getView(), publish = v.findViewById(R.id.online_tv);
        // Each tap of 发布 toasts the first check that still fails; filling that field brings up the
        // next one, so the toasts below show the checking order.
        expectToast("请选择交易方式", () -> tap(publish));
        tap(v.findViewById(R.id.rent_rb));
        // Both trade boxes are ticked; the record stores them as trade [1,2].
        tap(v.findViewById(R.id.sell_rb));
        expectToast("请选择所在区域", () -> tap(publish));
        openAreas(v);
        pick(0, 2);
        assertEquals("南京-江宁区", text(v, R.id.area_tv));
        expectToast("请选择所属园区", () -> tap(publish));
        // Picking a park also fills the address and the location; the address is overwritten next,
        // but the saved lat/lng 31.921/118.809 come from the park.
        pickPark(release, v, 0, 0);
        assertEquals("南京市江宁区秣陵街道天元中路", text(v, R.id.address_et));
        type(v, R.id.address_et, "南京市江宁区天元中路200号");
        type(v, R.id.rent_et, "30000");
        tap(v.findViewById(R.id.rent_unit_tv));
        tapText(dialog(), "元/月");
        type(v, R.id.sell_et, "2200");
        // Price fields are filled and the area is still empty, so the next check is on the area.
        expectToast("请正确填写面积", () -> tap(publish));
        type(v, R.id.area_et, "2400");
        type(v, R.id.floor_height_et, "9.5");
        tap(v.findViewById(R.id.ly_floor));
        pick(2, 6);
        // The floor picker's two columns give total floors 3 and floor 2, saved below as storeys 3
        // and storey 2.
        assertEquals("总楼层：3   所在楼层：2", text(v, R.id.floor_tv));
        type(v, R.id.electric_et, "630");
        tap(v.findViewById(R.id.ly_structure));
        tapText(dialog(), "框架结构");
        expectToast("请填写信息标题", () -> tap(publish));
        type(v, R.id.message_title_et, "江宁双层厂房2400㎡");
        type(v, R.id.tag_et, "可环评 带行车");
        expectToast("请选择并上传图片", () -> tap(publish));
        RecyclerView grid = v.findViewById(R.id.photos_rv);
        addPhotos(form, grid, png("red", 0xFF0000), png("green", 0x00FF00));
        // A tile shows its cover checkbox only after its upload has finished, so the wait ends
        // once both photos are in the store.
        waitUntil("uploaded", () -> tile(grid, 0, R.id.set_default_cb).isShown() && tile(grid, 1, R.id.set_default_cb).isShown());
        expectToast("请填写详细描述", () -> tap(publish));
        type(v, R.id.description_et, "双层框架厂房，带行车。");
        // "." passes the earlier checks but is not a number, so the number check toasts only once
        // every other field is valid.
        type(v, R.id.sell_et, ".");
        expectToast("请正确填写数字", () -> tap(publish));
        type(v, R.id.sell_et, "2200");
        expectToast("发布成功", () -> tap(publish));
        closed(release);

        // Publishing closes the form and opens the management screen, whose first row is the new
        // workshop.
        RecyclerView list = loaded(next(release, MenageObjActivity.class).getWindow().getDecorView());
        assertTrue(text(row(list, 0), R.id.tv_title).endsWith("江宁双层厂房2400㎡"));
        assertEquals("已上架", text(row(list, 0), R.id.infostate_tv));
        JsonObject saved = stored("workshop", own("workshop").get(0).get("id").getAsInt());
        // The sell unit was never picked and is saved as 万元; infoState 1 marks a listing on the
        // shelf, against 0 for the draft in the next test.
        assertEquals("江宁双层厂房2400㎡|1|[1,2]|1|30000.0|元/月|2200.0|万元|[108,1083]|[\"南京\",\"江宁区\"]|南京市江宁区天元中路200号|31.921|118.809|2400.0|9.5|2|3|630|框架结构|[\"可环评\",\"带行车\"]|双层框架厂房，带行车。",
                fields(saved, "title", "infoState", "trade", "parkId", "rentPrice", "rentPriceUnit", "sellPrice", "sellPriceUnit", "districts", "districtNames", "address",
                        "lat", "lng", "area", "height", "storey", "storeys", "kva", "structure", "tags", "description"));
        JsonArray images = saved.getAsJsonArray("images");
        assertEquals(2, images.size());
        // The stored images keep the order the photos were added: red first, then green.
        assertEquals(0xFF0000, colour(backend.object(images.get(0).getAsString())));
        assertEquals(0x00FF00, colour(backend.object(images.get(1).getAsString())));
    }

    /** I2: an office with its own fields (property fee, renovation, units), kept by 存草稿 as a draft that its management tab shows. */
    @Test
    public void officeIsKeptAsDraft() throws Exception {
        ReleaseActivity release = openMenu(loggedIn(), 0, ReleaseActivity.class);
        tap(release.findViewById(R.id.tab_officebuild_rb));
        ReleaseOfficebuildFragment form = fragment(release, ReleaseOfficebuildFragment.class);
        // 存草稿 runs the same checks as 发布, in the same order.
        View v = form.getView(), draft = v.findViewById(R.id.save_draft_tv);
        expectToast("请选择交易方式", () -> tap(draft));
        tap(v.findViewById(R.id.rent_rb));
        expectToast("请选择所在区域", () -> tap(draft));
        openAreas(v);
        pick(0, 0);
        expectToast("请选择所属园区", () -> tap(draft));
        // Park 0 of group 2 gives 徐庄软件产业基地, and the area row reads 南京-玄武区.
        pickPark(release, v, 2, 0);
        assertEquals(Arrays.asList("南京-玄武区", "徐庄软件产业基地"), Arrays.asList(text(v, R.id.area_tv), text(v, R.id.basic_park_tv)));
        type(v, R.id.rent_et, "3.2");
        // A sell unit is picked although only rent is ticked; the record keeps it as sellPriceUnit
        // 元/㎡ with trade [1,0].
        tap(v.findViewById(R.id.sell_unit_tv));
        tapText(dialog(), "元/㎡");
        type(v, R.id.property_et, "6.5");
        tap(v.findViewById(R.id.ly_renovation));
        tapText(dialog(), "精装");
        tap(v.findViewById(R.id.ly_floor));
        pick(11, 12);
        expectToast("请正确填写面积", () -> tap(draft));
        type(v, R.id.area_et, "180");
        type(v, R.id.message_title_et, "徐庄精装小办公180㎡");
        RecyclerView grid = v.findViewById(R.id.photos_rv);
        addPhotos(form, grid, png("grey", 0x808080));
        waitUntil("uploaded", () -> tile(grid, 0, R.id.set_default_cb).isShown());
        type(v, R.id.description_et, "精装修，近地铁。");
        expectToast("发布成功", () -> tap(draft));
        closed(release);

        MenageObjActivity manage = next(release, MenageObjActivity.class);
        // After a draft of an office, the management screen opens on its office tab.
        assertTrue(((RadioButton) manage.findViewById(R.id.tab_officebuild_rb)).isChecked());
        RecyclerView list = loaded(fragment(manage, MenageObjFragment.class).getView());
        assertTrue(text(row(list, 0), R.id.tv_title).endsWith("徐庄精装小办公180㎡"));
        assertEquals("草稿", text(row(list, 0), R.id.infostate_tv));
        // infoState 0 is the draft; the rent unit was never picked and is saved as 元/㎡/天.
        assertEquals("徐庄精装小办公180㎡|0|[1,0]|3.2|元/㎡/天|元/㎡|[108,1081]|180.0|6.5|精装|8|12|精装修，近地铁。", fields(stored("officebuild", own("officebuild").get(0).get("id").getAsInt()),
                "title", "infoState", "trade", "rentPrice", "rentPriceUnit", "sellPriceUnit", "districts", "area", "propertyFee", "renovation", "storey", "storeys", "description"));
    }

    /** Taps the area row until the city tree has come and its picker shows. */
    private static void openAreas(View form) {
        // The city tree comes in asynchronously and a tap before it arrives shows no picker, so
        // the tap is repeated inside the condition until a showing dialog contains 区域选择.
        waitUntil("city tree", () -> {
            tap(form.findViewById(R.id.ly_area));
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && find(d.getWindow().getDecorView(), "区域选择") != null;
        });
    }

    /** Opens the park list from the form and picks a park of a group. */
    private static void pickPark(ReleaseActivity release, View form, int group, int index) {
        tap(form.findViewById(R.id.ly_park));
        BasicParkActivity parks = next(release, BasicParkActivity.class);
        RecyclerView groups = parks.findViewById(R.id.basic_recyclerview);
        waitUntil("parks", () -> groups.getAdapter() != null);
        // Each group row holds a nested list with the same id; the tap on its park closes the park
        // list.
        tap(row((RecyclerView) row(groups, group).findViewById(R.id.basic_recyclerview), index));
        closed(parks);
    }

    /** I3: the server's grouped parks, their header following the scroll, the live search; the pick gives the form its park, district, address and location; the list opens again from the app's cache. */
    @Test
    public void parkIsChosenFromTheGroupedListBySearch() throws Exception {
        ReleaseActivity release = openMenu(loggedIn(), 0, ReleaseActivity.class);
        View v = fragment(release, ReleaseWorkShopFragment.class).getView();
        tap(v.findViewById(R.id.ly_park));
        BasicParkActivity parks = next(release, BasicParkActivity.class);
        RecyclerView groups = parks.findViewById(R.id.basic_recyclerview);
        waitUntil("parks", () -> groups.getAdapter() != null);
        // The server's groups, each with a key shown as the header and a value array of parks, are
        // the reference for the list.
        JsonArray server = api("GET", "/api/user/park/selected", null).getAsJsonArray("entity");
        assertEquals(server.size(), groups.getAdapter().getItemCount());
        ViewGroup frame = (ViewGroup) groups.getParent();   // the header over the list (each group's row has a region_tv too)
        // The sticky header is the view right after the list in the list's parent frame.
        TextView header = (TextView) frame.getChildAt(frame.indexOfChild(groups) + 1);
        assertEquals(server.get(0).getAsJsonObject().get("key").getAsString(), header.getText().toString());
        // Dragging up half the list's height scrolls past the first group; the header must then
        // show the key of the first visible group.
        drag(parks, groups, -groups.getHeight() / 2);
        int top = ((LinearLayoutManager) groups.getLayoutManager()).findFirstVisibleItemPosition();
        assertTrue(top > 0);
        assertEquals(server.get(top).getAsJsonObject().get("key").getAsString(), header.getText().toString());

        type(parks, R.id.keyword_et, "不存在的园区");
        // A keyword that matches no park opens no popup at all; none has been opened up to this
        // point.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        type(parks, R.id.keyword_et, "软件");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView hits = popup.getContentView().findViewById(R.id.search_recycler);
        List<JsonObject> expected = new ArrayList<>();
        // The expected hits are every park of every group whose name contains 软件, in server order;
        // there must be at least two so that the second can be tapped.
        for (JsonElement g : server) for (JsonElement p : g.getAsJsonObject().getAsJsonArray("value")) {
            if (p.getAsJsonObject().get("name").getAsString().contains("软件")) expected.add(p.getAsJsonObject());
        }
        assertTrue(expected.size() > 1);
        assertEquals(expected.size(), hits.getAdapter().getItemCount());
        JsonObject chosen = expected.get(1);
        assertEquals(chosen.get("name").getAsString(), text(row(hits, 1), R.id.name_tv));
        tap(row(hits, 1));
        closed(parks);
        // The location field shows "lat , lng", so the lng is added after fields' lat to match the
        // four joined form values.
        assertEquals(fields(chosen, "name", "district", "address", "lat") + " , " + chosen.get("lng").getAsString(), String.join("|",
                text(v, R.id.basic_park_tv), text(v, R.id.area_tv), text(v, R.id.address_et), text(v, R.id.location_tv)));

        // With the backend stopped, the park list still fills with all groups, so it comes from
        // the app's cache.
        backend.stop();
        try {
            tap(v.findViewById(R.id.ly_park));
            RecyclerView again = next(release, BasicParkActivity.class).findViewById(R.id.basic_recyclerview);
            waitUntil("cached parks", () -> again.getAdapter() != null && again.getAdapter().getItemCount() == server.size());
        } finally {
            backend.restart();
        }
    }

    /** I4: the map opens at the user's position with the places to choose; back keeps the form as it was; a tap on the map moves the pick, 确定 gives it to the form; the next visit starts there. */
    @Test
    public void locationIsPickedOnTheMap() throws Exception {
        ReleaseActivity release = openMenu(loggedIn(), 0, ReleaseActivity.class);
        View v = fragment(release, ReleaseWorkShopFragment.class).getView();
        LocationLnlantActivity map = openMap(release, v);
        // Each place adds its name and address; both start at the user's position, 32.057236 ,
        // 118.778076.
        assertEquals("地图选点|32.057236 , 118.778076|我的位置|32.057236 , 118.778076", places(map));
        tap(map.findViewById(R.id.back_iv));
        closed(map);
        // Leaving by back leaves the form's location empty.
        assertEquals("", text(v, R.id.location_tv));

        map = openMap(release, v);
        MapView mapView = map.findViewById(R.id.location_map_view);
        BaiduMap baidu = mapView.getMap();
        // The target coordinate is turned into a screen point of the map; a down and an up 80 ms
        // apart there make a tap.
        Point at = baidu.getProjection().toScreenLocation(new LatLng(32.08, 118.80));
        long t = SystemClock.uptimeMillis();
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, at.x, at.y, 0));
        idleFor(100);
        // The map centre moves to the tapped point, within 0.001 degrees.
        LatLng picked = baidu.getMapStatus().target;
        assertEquals(32.08, picked.latitude, 0.001);
        assertEquals(118.80, picked.longitude, 0.001);
        // The first place shows the pick with six decimals; Locale.US keeps the decimal point a
        // '.'.
        assertTrue(places(map).startsWith(String.format(Locale.US, "地图选点|%.6f , %.6f|", picked.latitude, picked.longitude)));
        tap(map.findViewById(R.id.right_btn));
        closed(map);
        // The form shows the picked doubles at full precision, joined by " , ".
        assertEquals(picked.latitude + " , " + picked.longitude, text(v, R.id.location_tv));

        map = openMap(release, v);
        // The next visit centres the map on the previous pick.
        assertEquals(picked.latitude, ((MapView) map.findViewById(R.id.location_map_view)).getMap().getMapStatus().target.latitude, 1e-9);
        choose(map, 1);
        // Place 1 is the user's position; the form shows it with seven decimals, more than the
        // list's six.
        assertEquals("32.0572357 , 118.7780761", text(v, R.id.location_tv));
    }

    private static LocationLnlantActivity openMap(ReleaseActivity release, View form) {
        tap(form.findViewById(R.id.ly_location));
        LocationLnlantActivity map = next(release, LocationLnlantActivity.class);
        ListView places = map.findViewById(R.id.poi_lv);
        // Both places must be listed before the map is used.
        waitUntil("places", () -> places.getAdapter().getCount() == 2);
        return map;
    }

    /** Taps a place of the list, then 确定. */
    private static void choose(LocationLnlantActivity map, int place) {
        ListView places = map.findViewById(R.id.poi_lv);
        // The item view comes from the adapter, as ListView.performItemClick needs a view, a
        // position and an id.
        places.performItemClick(places.getAdapter().getView(place, null, places), place, place);
        tap(map.findViewById(R.id.right_btn));
        closed(map);
    }

    /**
     * Joins each place's name and address with "|", and the places with "|" too.
     */
    private static String places(LocationLnlantActivity map) {
        ListView list = map.findViewById(R.id.poi_lv);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            b.append(i > 0 ? "|" : "").append(text(row, R.id.tvMLIPoiName)).append('|').append(text(row, R.id.tvMLIPoiAddress));
        }
        return b.toString();
    }

    /** Opens the edit form of a listing from its row on the management screen. */
    private static ReleaseActivity edit(MenageObjActivity manage, RecyclerView list, int at) {
        // The row's 编辑 button opens the release screen with that listing's form.
        tapText(row(list, at), "编辑");
        return next(manage, ReleaseActivity.class);
    }

    /** I5: added photos upload through STS to the store, with progress; one that failed while the store was down is retried; one is deleted, another made the cover, and the saved listing carries them. */
    @Test
    public void photosUploadAndAFailedOneIsRetried() throws Exception {
        MenageObjActivity manage = openMenu(loggedIn(), 1, MenageObjActivity.class);
        // The listing opens with its two saved photos at tiles 0 and 1, so the three added photos
        // become tiles 2 to 4.
        ReleaseActivity edit = edit(manage, loaded(manage.getWindow().getDecorView()), position("workshop", 1));
        ReleaseWorkShopFragment form = fragment(edit, ReleaseWorkShopFragment.class);
        View v = form.getView();
        RecyclerView grid = v.findViewById(R.id.photos_rv);
        waitUntil("listing", () -> grid.getAdapter().getItemCount() == 3);
        File red = png("red", 0xFF0000), green = png("green", 0x00FF00), blue = png("blue", 0x0000FF);
        addPhotos(form, grid, red, green, blue);
        waitUntil("uploaded", () -> backend.uploads().size() == 3 && tile(grid, 2, R.id.set_default_cb).isShown()
                && tile(grid, 3, R.id.set_default_cb).isShown() && tile(grid, 4, R.id.set_default_cb).isShown());
        for (File f : new File[]{red, green, blue}) {
            // Each file has a PutObject log line that names its path and ends at 100% progress.
            assertTrue(f + " progress", ShadowLog.getLogsForTag("PutObject").stream().anyMatch(l -> l.msg.contains(f.getPath()) && l.msg.endsWith("进度: 100.0%")));
        }

        File yellow = png("yellow", 0xFFFF00);
        byte[] sts = new URL(UrlConstant.UPLOAD_IMG_STS).openStream().readAllBytes();
        backend.stop();   // the store is down, the credentials still come
        HttpServer down = HttpServer.create(new InetSocketAddress("127.0.0.1", new URL(backend.baseUrl()).getPort()), 0);
        down.createContext("/", ex -> {
            boolean credentials = ex.getRequestURI().getPath().equals("/api/storage/sts");
            // A length of -1 sends the 503 with no body; only the STS path gets 200 and the saved
            // bytes.
            ex.sendResponseHeaders(credentials ? 200 : 503, credentials ? sts.length : -1);
            if (credentials) ex.getResponseBody().write(sts);
            ex.close();
        });
        down.start();
        try {
            expectToast("图片上传失败，请查看", () -> addPhotos(form, grid, yellow));
        } finally {
            down.stop(0);
            backend.restart();
        }
        // The failed photo at tile 5 shows its retry icon instead of the cover checkbox.
        assertTrue(tile(grid, 5, R.id.re_upload_iv).isShown());
        assertFalse(tile(grid, 5, R.id.set_default_cb).isShown());
        expectToast("正在重新上传...", () -> tap(tile(grid, 5, R.id.re_upload_iv)));
        waitUntil("retried", () -> tile(grid, 5, R.id.set_default_cb).isShown());
        // The retried yellow photo makes four uploads in all.
        assertEquals(4, backend.uploads().size());

        // Deleting tile 3 (green) moves blue to tile 3, which is then made the cover. The saved
        // images are then w-1a, w-1b, red, blue, yellow: five in all, with images[3], blue, as the
        // cover.
        tap(tile(grid, 3, R.id.delete_iv));
        tap(tile(grid, 3, R.id.set_default_cb));
        expectToast("发布成功", () -> tap(v.findViewById(R.id.online_tv)));
        JsonObject saved = stored("workshop", 1);
        JsonArray images = saved.getAsJsonArray("images");
        assertEquals(5, images.size());
        assertTrue(images.get(0).getAsString().endsWith("/w-1a.png") && images.get(1).getAsString().endsWith("/w-1b.png"));
        int[] colours = {0xFF0000, 0x0000FF, 0xFFFF00};
        for (int i = 0; i < 3; i++) assertEquals(colours[i], colour(backend.object(images.get(i + 2).getAsString())));
        assertEquals(images.get(3).getAsString(), saved.get("cover").getAsString());
    }

    /** I7: 编辑 opens the listing with its saved values; saving updates it on the server and in its row; the next edit keeps the cover chosen. */
    @Test
    public void editShowsSavedValuesAndKeepsTheCover() throws Exception {
        MenageObjActivity manage = openMenu(loggedIn(), 1, MenageObjActivity.class);
        RecyclerView list = loaded(manage.getWindow().getDecorView());
        // The row of listing 3, whose saved values the form must show once loaded.
        int at = position("workshop", 3);
        ReleaseActivity edit = edit(manage, list, at);
        View v = fragment(edit, ReleaseWorkShopFragment.class).getView();
        waitUntil("loaded", () -> text(v, R.id.message_title_et).equals("浦口医药谷仓库5200㎡出售"));
        // The area and tag texts end in a space, as the form fills them in.
        assertEquals(Arrays.asList("6000", "元/㎡", "5200", "南京 浦口区 ", "南京生物医药谷", "32.1450 , 118.6990", "总楼层：2   所在楼层：1", "1000", "框架结构", "产权清晰 "),
                Arrays.asList(text(v, R.id.sell_et), text(v, R.id.sell_unit_tv), text(v, R.id.area_et), text(v, R.id.area_tv), text(v, R.id.basic_park_tv),
                        text(v, R.id.location_tv), text(v, R.id.floor_tv), text(v, R.id.electric_et), text(v, R.id.structure_tv), text(v, R.id.tag_et)));
        RecyclerView grid = v.findViewById(R.id.photos_rv);
        assertEquals(4, grid.getAdapter().getItemCount());
        // Four tiles; the first photo is ticked as the cover when the listing opens.
        assertTrue(((CheckBox) tile(grid, 0, R.id.set_default_cb)).isChecked());
        // Tile 2 becomes the cover; on the server that is the image ending w-3c.png.
        tap(tile(grid, 2, R.id.set_default_cb));
        type(v, R.id.message_title_et, "浦口医药谷仓库5200㎡急售");
        expectToast("发布成功", () -> tap(v.findViewById(R.id.online_tv)));
        closed(edit);
        // After saving, the same row shows the new title.
        assertTrue(text(row(list, at), R.id.tv_title).endsWith("浦口医药谷仓库5200㎡急售"));
        String cover = stored("workshop", 3).get("cover").getAsString();
        assertTrue(cover, cover.endsWith("/w-3c.png"));

        ReleaseActivity again = edit(manage, list, at);
        View w = fragment(again, ReleaseWorkShopFragment.class).getView();
        waitUntil("loaded again", () -> text(w, R.id.message_title_et).equals("浦口医药谷仓库5200㎡急售"));
        assertTrue(((CheckBox) tile(w.findViewById(R.id.photos_rv), 2, R.id.set_default_cb)).isChecked());
        type(w, R.id.sell_et, "5800");
        expectToast("发布成功", () -> tap(w.findViewById(R.id.online_tv)));
        JsonObject saved = stored("workshop", 3);
        assertEquals(5800, saved.get("sellPrice").getAsInt());
        // Saving again without touching the photos keeps the cover chosen before; a missing cover
        // gives null and fails the comparison.
        assertEquals(cover, saved.has("cover") ? saved.get("cover").getAsString() : null);
    }

    /** Both forms open at once: a park or a location picked for one of them goes to that form only. */
    @Test
    public void eachFormTakesItsOwnParkAndLocation() throws Exception {
        ReleaseActivity release = openMenu(loggedIn(), 0, ReleaseActivity.class);
        View workshop = fragment(release, ReleaseWorkShopFragment.class).getView();
        tap(release.findViewById(R.id.tab_officebuild_rb));
        View office = fragment(release, ReleaseOfficebuildFragment.class).getView();
        // The office takes park 1 of group 0 and place 1 on the map, while the workshop form stays
        // empty.
        pickPark(release, office, 0, 1);
        choose(openMap(release, office), 1);
        assertEquals("江宁滨江经济开发区|32.0572357 , 118.7780761||", String.join("|", text(office, R.id.basic_park_tv),
                text(office, R.id.location_tv), text(workshop, R.id.basic_park_tv), text(workshop, R.id.location_tv)));
        tap(release.findViewById(R.id.tab_workshop_rb));
        // A park picked for the workshop sets its park and location (31.921 , 118.809) and leaves
        // the office form's values as they were.
        pickPark(release, workshop, 0, 0);
        assertEquals("江宁高新技术产业园|31.921 , 118.809|江宁滨江经济开发区|32.0572357 , 118.7780761", String.join("|", text(workshop, R.id.basic_park_tv),
                text(workshop, R.id.location_tv), text(office, R.id.basic_park_tv), text(office, R.id.location_tv)));
    }

    /** Editing an office from its tab: its own fields come back, a cover that is not its first photo stays, and only that tab's row changes. */
    @Test
    public void officeEditKeepsItsCover() throws Exception {
        MainActivity main = loggedIn();
        JsonObject seven = stored("officebuild", 7);
        // Listing 7's second image is made its cover through the API before the screen opens.
        seven.add("cover", seven.getAsJsonArray("images").get(1));
        assertTrue(api("POST", "/api/user/officebuild/saveOrUpdate", seven).get("state").getAsBoolean());
        MenageObjActivity manage = openMenu(main, 1, MenageObjActivity.class);
        RecyclerView workshops = loaded(manage.getWindow().getDecorView());
        tap(manage.findViewById(R.id.tab_officebuild_rb));
        RecyclerView offices = loaded(fragment(manage, MenageObjFragment.class, 1).getView());
        // The index comes from the office records and is used for the workshop list too, to check
        // that its row there stays the same.
        int at = position("officebuild", 7);
        String workshopRow = text(row(workshops, at), R.id.tv_title);
        ReleaseActivity edit = edit(manage, offices, at);
        // Editing from the office tab opens the release screen on its office tab.
        assertTrue(((RadioButton) edit.findViewById(R.id.tab_officebuild_rb)).isChecked());
        View v = fragment(edit, ReleaseOfficebuildFragment.class).getView();
        waitUntil("loaded", () -> text(v, R.id.message_title_et).equals("徐庄软件园精装办公260㎡"));
        assertEquals("6|精装修|3.5|元/㎡/天", String.join("|", text(v, R.id.property_et), text(v, R.id.renovation_tv), text(v, R.id.rent_et), text(v, R.id.rent_unit_tv)));
        // The cover set through the API, the second photo, is ticked on opening.
        assertTrue(((CheckBox) tile(v.findViewById(R.id.photos_rv), 1, R.id.set_default_cb)).isChecked());
        type(v, R.id.property_et, "7.5");
        type(v, R.id.message_title_et, "徐庄软件园精装办公260㎡（新）");
        expectToast("发布成功", () -> tap(v.findViewById(R.id.online_tv)));
        closed(edit);
        JsonObject saved = stored("officebuild", 7);
        assertEquals("7.5", saved.get("propertyFee").getAsString());
        assertEquals(seven.get("cover").getAsString(), saved.has("cover") ? saved.get("cover").getAsString() : null);
        assertTrue(text(row(offices, at), R.id.tv_title).endsWith("（新）"));
        // The workshop row at the same index keeps its title: only the office row changed.
        assertEquals(workshopRow, text(row(workshops, at), R.id.tv_title));
    }

    /** Failed requests on the form: without its city tree it asks to refresh (取消 closes it, 刷新 asks again); a photo whose credentials failed is sent again from its tile. */
    @Test
    public void formRecoversFromFailedRequests() throws Exception {
        MainActivity main = loggedIn();
        ReleaseActivity release;
        DialogHintActivity hint;
        // With the backend down, the form's data load fails and a hint screen opens over it.
        backend.stop();
        try {
            ReleaseActivity first = openMenu(main, 0, ReleaseActivity.class);
            hint = hint(first);
            tap(hint.findViewById(R.id.cancel_tv));
            // After 取消, the wait gives both the hint and the form time to close before they are
            // checked.
            idleFor(400);
            closed(hint);
            closed(first);
            release = openMenu(main, 0, ReleaseActivity.class);
            hint = hint(release);
        } finally {
            // The backend is back before 刷新, so the reload it starts can succeed.
            backend.restart();
        }
        tap(hint.findViewById(R.id.sure_tv));
        closed(hint);
        ReleaseWorkShopFragment form = fragment(release, ReleaseWorkShopFragment.class);
        View v = form.getView();
        openAreas(v);
        pick(1, 0);
        // The area picker works after the refresh: city 1, district 0 gives 苏州-工业园区.
        assertEquals("苏州-工业园区", text(v, R.id.area_tv));

        RecyclerView grid = v.findViewById(R.id.photos_rv);
        backend.stop();
        try {
            addPhotos(form, grid, png("yellow", 0xFFFF00));
            // With the backend down, the credential request fails and logs under ALiOSSAuth; the
            // tile then offers a retry.
            waitUntil("credentials refused", () -> !ShadowLog.getLogsForTag("ALiOSSAuth").isEmpty());
            assertTrue(tile(grid, 0, R.id.re_upload_iv).isShown());
        } finally {
            backend.restart();
        }
        expectToast("正在重新上传...", () -> tap(tile(grid, 0, R.id.re_upload_iv)));
        waitUntil("sent again", () -> tile(grid, 0, R.id.set_default_cb).isShown());
        // The retried yellow photo is the only upload in the store.
        assertEquals(0xFFFF00, colour(backend.uploads().values().iterator().next()));
    }

    private static DialogHintActivity hint(ReleaseActivity release) {
        // The hint is started asynchronously after the failed load, so the wait ends once some
        // activity has been started.
        waitUntil("hint", () -> shadowOf(release).peekNextStartedActivity() != null);
        DialogHintActivity hint = next(release, DialogHintActivity.class);
        assertEquals("数据加载失败，请刷新当前页！", text(hint.getWindow().getDecorView(), R.id.message_tv));
        return hint;
    }
}
