/*
 * Checks custom widgets and text helpers through the screens and calls that use them, under
 * Robolectric. One test opens the price popup of the workshop list with a dispatched touch and
 * drives its range bar with a preset and four drags. After each step it reads the labels and the
 * state the list keeps. Other tests measure the wrapping tag layout and the search-key listener,
 * and inspect the spans a listing title gets. The last one checks which map apps the navigation
 * popup offers and the Intent each choice starts, including the coordinate conversion for one app.
 */
package com.lanvarex.wg_park.rules;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanvarex.wg_park.JobTestCase;
import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.mvp.activity.LoginPwdActivity;
import com.lanvarex.wg_park.mvp.activity.OtherListActivity;
import com.lanvarex.wg_park.mvp.entity.releaseObj.ItemReleaseOfficeBuildInfo;
import com.lanvarex.wg_park.mvp.eventBus.OtherListActivityEvent;
import com.lanvarex.wg_park.utils.Span.RoundBackgroundColorSpan;
import com.lanvarex.wg_park.utils.Span.SpannableStringBuilderUtil;
import com.lanvarex.wg_park.utils.listener.SelfOnEditorActionListener;
import com.lanvarex.wg_park.weight.RangeSeekBar;
import com.lanvarex.wg_park.weight.flexbox.AutoNewLineLayout;
import com.lanvarex.wg_park.weight.popupwindow.NavigationPopupWindow;
import com.lanvarex.wg_park.weight.popupwindow.PricePopupWindow;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Rules of the widgets and helpers written for issue 3, as the screens use them. */
public class WidgetsTest extends JobTestCase {

    @Test
    public void priceRangeBarOfTheWorkshopListTakesPresetsAndFollowsTheFinger() {
        // Posted before the activity is built, so the list can read its object type from the
        // sticky event while it is created.
        EventBus.getDefault().postSticky(new OtherListActivityEvent.IntentSticky("workshop"));
        OtherListActivity list = Robolectric.buildActivity(OtherListActivity.class).setup().get();
        // a touch on the price tab opens it for rent: 0..30 元/㎡/月, the bar runs to 36, past 30 means no upper limit
        View tab = list.findViewById(R.id.price_rb);
        // The tap goes through the activity at the centre of the tab's on-screen bounds rather
        // than through performClick, so the tab sees a real touch.
        int[] at = new int[2];
        tab.getLocationOnScreen(at);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + tab.getWidth() / 2f, at[1] + tab.getHeight() / 2f, 0));
        // The list does not hand the popup out, so the latest popup window the application showed
        // is taken instead.
        PricePopupWindow pop = (PricePopupWindow) shadowOf(list.getApplication()).getLatestPopupWindow();
        View v = pop.getContentView();
        RangeSeekBar bar = v.findViewById(R.id.range_seekbar);
        TextView left = v.findViewById(R.id.left_min_tv), right = v.findViewById(R.id.right_max_tv);
        // The bar has no usable range until it has a width, so the test waits for layout first.
        waitUntil("popup laid out", () -> bar.getWidth() > 0);
        // Both ends start at the bar's extremes, so the right label shows the no-limit text rather
        // than a price.
        assertArrayEquals(new float[]{0, 36}, bar.getCurrentRange(), 0.01f);
        assertEquals("0元/㎡/月|无上限", left.getText() + "|" + right.getText());
        // the preset list is drawn with a 1px divider under each row
        RecyclerView presets = v.findViewById(R.id.price_recycler);
        // The first row starts right at the top padding, and the next row starts one pixel below
        // the first row's bottom, which is the divider.
        assertEquals(presets.getPaddingTop(), presets.getChildAt(0).getTop());
        assertEquals(1, presets.getChildAt(1).getTop() - presets.getChildAt(0).getBottom());

        // a preset picked from the list moves the thumbs without counting as a drag (it stays picked)
        presets.getChildAt(2).performClick();
        assertArrayEquals(new float[]{10, 15}, bar.getCurrentRange(), 0.01f);
        assertEquals("10元/㎡/月|15元/㎡/月", left.getText() + "|" + right.getText());
        // The list remembers the chosen preset by its row position.
        assertEquals(2, list.getPriceConditionPosition());

        // The finger goes down at 10, which is on the left thumb (10) and five away from the right
        // one (15), and moves to 12. So the left end becomes 12 and the remembered preset position
        // resets to -1.
        drag(bar, 10, 12, 36);   // the left thumb is nearer: it follows the finger, and the preset is dropped
        assertArrayEquals(new float[]{12, 15}, bar.getCurrentRange(), 0.01f);
        assertEquals("12元/㎡/月|15元/㎡/月", left.getText() + "|" + right.getText());
        assertEquals(-1, list.getPriceConditionPosition());
        // Down at 16 is one from the right thumb (15) and four from the left (12), so the right
        // thumb moves, up to 36, and the label switches back to the no-limit text.
        drag(bar, 16, 36, 36);   // then the right one, to the end: no upper limit
        assertEquals("12元/㎡/月|无上限", left.getText() + "|" + right.getText());
        // Dragged toward 0, the right thumb halts at the left one's value of 12, so the range
        // never inverts.
        drag(bar, 36, 0, 36);    // it stops at the left thumb
        assertArrayEquals(new float[]{12, 12}, bar.getCurrentRange(), 0.01f);
        drag(bar, 21, 21, 36);   // a touch right of the joined thumbs takes the right one
        assertArrayEquals(new float[]{12, 21}, bar.getCurrentRange(), 0.01f);
        // Confirming copies the range into the list's price condition, as a label joining both
        // ends with the upper bound as max, and closes the popup.
        v.findViewById(R.id.sure_tv).performClick();
        assertEquals("12-21元/㎡/月", list.getCheckPriceInfo().getValue());
        assertEquals(21, (int) list.getCheckPriceInfo().getMax());
        assertFalse(pop.isShowing());
    }

    @Test
    public void tagsWrapIntoRowsAndTheSearchKeyCallsBack() {
        Activity screen = Robolectric.buildActivity(LoginPwdActivity.class).setup().get();
        // Built directly with a null attribute set, so it can be measured and laid out without a
        // parent.
        AutoNewLineLayout flow = new AutoNewLineLayout(screen, null);
        // The expected gap is 8dp in pixels; it is used both between tags in a row and between
        // rows.
        int gap = (int) (8 * screen.getResources().getDisplayMetrics().density);
        for (int i = 0; i < 5; i++) {
            TextView tag = new TextView(screen);
            tag.setLayoutParams(new ViewGroup.LayoutParams(100, 40));
            flow.addView(tag);
        }
        // With this width, five 100px tags lay out as 2, 2 and 1, which gives three rows.
        int width = 200 + gap;   // two tags and a gap fill a row exactly
        flow.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, width, flow.getMeasuredHeight());
        assertEquals(3, flow.returnRow());
        // Three 40px rows with one gap between each pair, and no gap above the first row or below
        // the last.
        assertEquals(3 * 40 + 2 * gap, flow.getMeasuredHeight());
        // The second tag sits one tag width plus a gap from the left; the third wraps to x 0 and
        // moves one row height plus a gap down.
        assertEquals(100 + gap, flow.getChildAt(1).getLeft());
        assertEquals(0, flow.getChildAt(2).getLeft());
        assertEquals(40 + gap, flow.getChildAt(2).getTop());
        flow.getChildAt(1).setVisibility(View.GONE);   // a hidden tag takes no place
        flow.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The four visible tags now fill exactly two rows.
        assertEquals(2, flow.returnRow());

        // A one-element array, so the lambda can count calls without capturing a mutable local.
        int[] searches = {0};
        TextView.OnEditorActionListener keys = new SelfOnEditorActionListener(() -> searches[0]++).returnOnEditorActionListener();
        TextView box = new TextView(screen);
        // The search IME action triggers the callback and is consumed.
        assertTrue(keys.onEditorAction(box, EditorInfo.IME_ACTION_SEARCH, null));
        // Other IME actions return false and do not count.
        assertFalse(keys.onEditorAction(box, EditorInfo.IME_ACTION_DONE, null));
        // A hardware Enter counts only on key down; key up is not consumed. That is why the search
        // action and one Enter press add up to 2.
        assertTrue(keys.onEditorAction(box, EditorInfo.IME_NULL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
        assertFalse(keys.onEditorAction(box, EditorInfo.IME_NULL, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER)));
        assertEquals(2, searches[0]);
    }

    @Test
    public void listingTitlesCarryTradeTagsColouredByState() {
        TextView title = new TextView(Robolectric.buildActivity(LoginPwdActivity.class).setup().get());
        Gson gson = new Gson();
        // Gson parses leniently here, so the unquoted keys and single quotes in this JSON are
        // accepted.
        SpannableStringBuilderUtil.tradeBuilder(title, gson.fromJson("{infoState:'上架',trade:'出租/出售',title:'江宁厂房'}", ItemReleaseOfficeBuildInfo.class));
        Spanned t = (Spanned) title.getText();
        // Each trade word of '出租/出售' becomes a padded one-character tag ahead of the title, 租 then
        // 售.
        assertEquals(" 租   售  江宁厂房", t.toString());
        RoundBackgroundColorSpan[] tags = t.getSpans(0, t.length(), RoundBackgroundColorSpan.class);
        assertEquals(2, tags.length);
        // Each rounded-background span covers exactly its padded character, not the spaces between
        // the tags.
        assertEquals(" 租 | 售 ", t.subSequence(t.getSpanStart(tags[0]), t.getSpanEnd(tags[0])) + "|" + t.subSequence(t.getSpanStart(tags[1]), t.getSpanEnd(tags[1])));
        ForegroundColorSpan[] colours = t.getSpans(0, t.length(), ForegroundColorSpan.class);
        // Only the title gets a foreground colour, and it depends on infoState: #1f6cdd for 上架
        // here and #818181 for 下架 below.
        assertEquals(1, colours.length);
        assertEquals("江宁厂房", t.subSequence(t.getSpanStart(colours[0]), t.getSpanEnd(colours[0])).toString());
        assertEquals(Color.parseColor("#1f6cdd"), colours[0].getForegroundColor());

        SpannableStringBuilderUtil.tradeBuilder(title, gson.fromJson("{infoState:'下架',trade:'出租',title:'B'}", ItemReleaseOfficeBuildInfo.class));
        t = (Spanned) title.getText();
        // A single trade gives a single tag, followed by the title with the same spacing pattern.
        assertEquals(" 租  B", t.toString());
        assertEquals(1, t.getSpans(0, t.length(), RoundBackgroundColorSpan.class).length);
        assertEquals(Color.parseColor("#818181"), t.getSpans(0, t.length(), ForegroundColorSpan.class)[0].getForegroundColor());
    }

    @Test
    public void navigationOffersTheInstalledMapsWithTheirCoordinates() {
        Activity page = Robolectric.buildActivity(LoginPwdActivity.class).setup().get();
        // The coordinates are passed as strings and appear in the Intents in lat,lng order.
        String lng = "118.7780761", lat = "32.0572357";
        // no map app: only the browser, with the Baidu web marker
        NavigationPopupWindow pop = new NavigationPopupWindow(page, lng, lat, "南京站");
        View v = pop.getContentView();
        // With no map package installed, both app choices are hidden.
        assertEquals(View.GONE, v.findViewById(R.id.baidu_bt).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.gaode_bt).getVisibility());
        v.findViewById(R.id.once_bt).performClick();
        // The click started an Intent whose data is a web URL, since no map app is present.
        Uri web = shadowOf(page).getNextStartedActivity().getData();
        assertEquals("api.map.baidu.com", web.getHost());
        assertEquals(lat + "," + lng, web.getQueryParameter("location"));
        assertEquals("南京站", web.getQueryParameter("title"));

        // Registering the two package names with the shadow package manager is what makes the
        // popup offer those choices.
        for (String app : new String[]{"com.baidu.BaiduMap", "com.autonavi.minimap"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            shadowOf(page.getPackageManager()).installPackage(info);
        }
        // both installed: Baidu is chosen first, its app opened on a driving route to the place
        pop = new NavigationPopupWindow(page, lng, lat, "南京站");
        v = pop.getContentView();
        assertTrue(((RadioButton) v.findViewById(R.id.baidu_bt)).isChecked());
        v.findViewById(R.id.once_bt).performClick();
        Intent baidu = shadowOf(page).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", baidu.getPackage());
        // The destination packs latitude, longitude and place name into one query value.
        assertEquals("latlng:" + lat + "," + lng + "|name:南京站", baidu.getData().getQueryParameter("destination"));
        // Gaode takes GCJ-02: converted back to Baidu's BD-09 it is the same place
        ((RadioButton) v.findViewById(R.id.gaode_bt)).setChecked(true);
        v.findViewById(R.id.once_bt).performClick();
        Intent gaode = shadowOf(page).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", gaode.getPackage());
        // This app receives latitude and longitude as separate lat and lon parameters.
        double gLat = Double.parseDouble(gaode.getData().getQueryParameter("lat")), gLng = Double.parseDouble(gaode.getData().getQueryParameter("lon"));
        // The latitude must differ from the input by more than 0.001, so a conversion was applied
        // rather than a plain copy.
        assertTrue(Math.abs(gLat - 32.0572357) > 0.001);
        double xPi = Math.PI * 3000.0 / 180.0;
        double z = Math.sqrt(gLng * gLng + gLat * gLat) + 0.00002 * Math.sin(gLat * xPi);
        double theta = Math.atan2(gLat, gLng) + 0.000003 * Math.cos(gLng * xPi);
        // Applying the forward formula to the returned values must land within 1e-5 degrees of the
        // input, which allows for rounding in the inverse the popup applied.
        assertEquals(118.7780761, z * Math.cos(theta) + 0.0065, 1e-5);
        assertEquals(32.0572357, z * Math.sin(theta) + 0.006, 1e-5);
    }
}
