/*
 * Drives the settling-in and site-selection tabs of the main screen through their forms and checks
 * the toasts for each missing field, for success and for a stopped server. It then compares the
 * field values with the requests the test backend recorded, in the order they were submitted.
 * openTab taps a tab and returns whichever fragment view is shown. fill types the four
 * site-selection fields. The local fields joins values with "/", so a whole request can be checked
 * as one string.
 */
package com.lanvarex.wg_park.request;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanvarex.wg_park.JobTestCase;
import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.mvp.activity.MainActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** H1, H2: the 园区入住 and 企业选址 tabs send their forms to /api/encamp and /api/require. */
public class RequestTest extends JobTestCase {

    @Test
    public void settlingInStoresTheApplication() {
        View tab = openTab(startApp(), 1);
        // Each label must start with "*", and the first colour span must end at index 1, so only
        // the asterisk is coloured; getSpans(...)[0] throws if no span covers that character.
        for (int id : new int[]{R.id.hint_tv_1, R.id.hint_tv_2, R.id.hint_tv_3}) {
            Spanned label = (Spanned) ((TextView) tab.findViewById(id)).getText();
            assertEquals("*", label.toString().substring(0, 1));
            assertEquals(1, label.getSpanEnd(label.getSpans(0, 1, ForegroundColorSpan.class)[0]));
        }
        View apply = tab.findViewById(R.id.apply_tv);
        // 逐项漏填：只提示第一项空缺，不发送；只有空格也算没填
        expectToast("请填写园区名称", () -> tap(apply));
        type(tab, R.id.park_name_et, "浦口软件园");
        type(tab, R.id.username_et, "   ");
        expectToast("请填写联系人", () -> tap(apply));
        type(tab, R.id.username_et, "李四");
        expectToast("请填写联系电话", () -> tap(apply));
        type(tab, R.id.mobile_et, "13900139000");
        expectToast("已提交入驻申请", () -> tap(apply));
        // After a successful submit all three fields are cleared, so the three empty texts join to
        // "//".
        assertEquals("//", text(tab, R.id.park_name_et) + "/" + text(tab, R.id.username_et) + "/" + text(tab, R.id.mobile_et));

        // The surrounding spaces are typed on purpose: the stored name at the end has none, so the
        // value is trimmed before it is sent.
        type(tab, R.id.park_name_et, " 江北新区产业园 ");
        type(tab, R.id.username_et, "王五");
        // A landline with a hyphen is accepted in the phone field.
        type(tab, R.id.mobile_et, "0551-62801234");
        expectToast("已提交入驻申请", () -> tap(apply));

        List<JsonObject> stored = backend.encampRequests();
        // Exactly two requests are recorded, which shows that the earlier taps with missing fields
        // sent nothing.
        assertEquals(2, stored.size());
        assertEquals("浦口软件园/李四/13900139000", fields(stored.get(0), "objectName", "contact", "mobile"));
        assertEquals("江北新区产业园/王五/0551-62801234", fields(stored.get(1), "objectName", "contact", "mobile"));
    }

    @Test
    public void siteSelectionStoresEachType() {
        View tab = openTab(startApp(), 2);
        View submit = tab.findViewById(R.id.submit_tv);
        // 默认厂房（未点选）；需求可不填
        type(tab, R.id.park_name_et, "苏州纳米城");
        // The park name is filled but the contact is not, so the toast names the contact as the
        // first gap.
        expectToast("请填写联系人", () -> tap(submit));
        type(tab, R.id.username_et, "张三");
        type(tab, R.id.mobile_et, "13600136000");
        expectToast("提交成功", () -> tap(submit));
        // All four fields, demand included, are cleared after success.
        assertEquals("///", text(tab, R.id.park_name_et) + "/" + text(tab, R.id.username_et) + "/"
                + text(tab, R.id.mobile_et) + "/" + text(tab, R.id.demand_et));

        tap(tab.findViewById(R.id.work_rb));
        fill(tab, "新街口写字楼", "李四", "13900139000", "200平米以上");
        expectToast("提交成功", () -> tap(submit));
        // 类型不随提交重置：再次提交仍是写字楼
        fill(tab, "河西中央商务区", "赵六", "025-84001234", "");
        expectToast("提交成功", () -> tap(submit));
        tap(tab.findViewById(R.id.industry_rb));
        fill(tab, "江宁开发区", "王五", "13700137000", "50亩工业用地");
        expectToast("提交成功", () -> tap(submit));

        List<JsonObject> stored = backend.requireRequests();
        assertEquals(4, stored.size());
        String[] keys = {"type", "name", "contact", "mobile", "demand"};
        // The empty demand is still stored as a key, giving the trailing "/"; a missing key would
        // make fields throw.
        assertEquals("workshop/苏州纳米城/张三/13600136000/", fields(stored.get(0), keys));
        assertEquals("officebuild/新街口写字楼/李四/13900139000/200平米以上", fields(stored.get(1), keys));
        assertEquals("officebuild/河西中央商务区/赵六/025-84001234/", fields(stored.get(2), keys));
        assertEquals("industryland/江宁开发区/王五/13700137000/50亩工业用地", fields(stored.get(3), keys));
    }

    /** A failed submit shows the network toast and keeps what was typed; the same tap then succeeds. */
    @Test
    public void failedSubmitKeepsTheForm() throws Exception {
        MainActivity main = startApp();
        // Both tabs are opened first, so both fragment views exist and stay reachable while the
        // other tab is shown.
        View settle = openTab(main, 1), site = openTab(main, 2);
        type(settle, R.id.park_name_et, "浦口软件园");
        type(settle, R.id.username_et, "李四");
        type(settle, R.id.mobile_et, "13900139000");
        fill(site, "江宁开发区", "王五", "13700137000", "厂房");
        backend.stop();
        try {
            expectToast("网络中断", () -> tap(site.findViewById(R.id.submit_tv)));
            // The settling-in tab is shown again before its button is tapped.
            openTab(main, 1);
            expectToast("网络中断", () -> tap(settle.findViewById(R.id.apply_tv)));
        } finally {
            // Restarting in finally leaves a running backend even if an assertion above fails.
            backend.restart();
        }
        assertEquals("浦口软件园/李四", text(settle, R.id.park_name_et) + "/" + text(settle, R.id.username_et));
        // Neither failed submit reached the server.
        assertEquals(0, backend.encampRequests().size() + backend.requireRequests().size());
        expectToast("已提交入驻申请", () -> tap(settle.findViewById(R.id.apply_tv)));
        openTab(main, 2);
        assertEquals("江宁开发区/厂房", text(site, R.id.park_name_et) + "/" + text(site, R.id.demand_et));
        expectToast("提交成功", () -> tap(site.findViewById(R.id.submit_tv)));
        assertEquals("浦口软件园", backend.encampRequests().get(0).get("objectName").getAsString());
        assertEquals("江宁开发区", backend.requireRequests().get(0).get("name").getAsString());
    }

    /** Taps a main tab and returns its (shown) fragment view. */
    private static View openTab(MainActivity main, int index) {
        // The tab bar's first child holds the tabs, so index picks a tab in the order it is laid
        // out.
        tap(((ViewGroup) ((ViewGroup) main.findViewById(R.id.layout_tab)).getChildAt(0)).getChildAt(index));
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Hidden tab fragments are skipped; the first fragment whose view is actually on
            // screen is returned.
            if (!f.isHidden() && f.getView() != null && f.getView().isShown()) return f.getView();
        }
        throw new AssertionError("no tab shown");
    }

    private static void fill(View tab, String name, String contact, String mobile, String demand) {
        type(tab, R.id.park_name_et, name);
        type(tab, R.id.username_et, contact);
        type(tab, R.id.mobile_et, mobile);
        type(tab, R.id.demand_et, demand);
    }

    private static String fields(JsonObject o, String... keys) {
        java.util.StringJoiner j = new java.util.StringJoiner("/");
        // getAsString needs every key present and primitive; a missing key throws.
        for (String k : keys) j.add(o.get(k).getAsString());
        return j.toString();
    }
}
