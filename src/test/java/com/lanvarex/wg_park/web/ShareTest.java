/*
 * Checks sharing from detail pages. Tapping the share icon opens an AlertDialog with five platform
 * entries, and picking one hands ShareAction a web media built from the page's GetMetaInfo()
 * values. shared() fetches the same metadata again from the backend, using the page's last URL and
 * headers, and compares link, title and description. The test body checks the thumbnail and the
 * result toast.
 */
package com.lanvarex.wg_park.web;

import android.app.AlertDialog;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanvarex.wg_park.mvp.activity.MainActivity;
import com.lanvarex.wg_park.mvp.activity.WebViewActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** K2：分享页面的标题、描述、封面与链接，分享结果提示回来。 */
public class ShareTest extends WebTestCase {

    @Test
    public void shareParkAndNewsPages() throws Exception {
        MainActivity main = homeReady();
        WebViewActivity park = openPark(main, 1);
        shown(web(park));
        // Board item 1, the second entry, is expected to map to SHARE_MEDIA.WEIXIN_CIRCLE.
        share(park, 1);
        shared(SHARE_MEDIA.WEIXIN_CIRCLE, web(park));
        assertEquals("南京生物医药谷", ShareAction.getLastShare().getMedia().getTitle());
        // The cover image is expected as a URL under the backend's base URL.
        assertEquals(backend.baseUrl() + "/wgpark/seed/park-2.png", ShareAction.getLastShare().getMedia().getThumbImage().toUrl());
        // The result toast arrives asynchronously, so it is polled for.
        waitUntil("share result", () -> "分享成功".equals(lastToast()));

        // 没有封面的新闻：分享不带缩略图
        tapLink(web(park), backend.baseUrl() + "/h5/news/2.html");
        WebViewActivity news = next(park, WebViewActivity.class);
        shown(web(news));
        share(news, 3);
        shared(SHARE_MEDIA.QQ, web(news));
        // The news page gives no cover, so the media carries no thumbnail.
        assertNull(ShareAction.getLastShare().getMedia().getThumbImage());
    }

    /** The last share went to {@code platform} with the link, title and description the page's GetMetaInfo() gave. */
    private static void shared(SHARE_MEDIA platform, WebView web) throws Exception {
        // Uses the page's last URL and headers, so this sees the same GetMetaInfo() reply the app
        // received.
        JsonObject meta = new Gson().fromJson(metaInfo(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastAdditionalHttpHeaders()), JsonObject.class);
        ShareAction done = ShareAction.getLastShare();
        assertEquals(platform, done.getPlatform());
        assertEquals(meta.get("url").getAsString(), done.getMedia().toUrl());
        assertEquals(meta.get("title").getAsString(), done.getMedia().getTitle());
        assertEquals(meta.get("description").getAsString(), done.getMedia().getDescription());
    }

    /** Taps the page's share icon and platform {@code item} on the share board. */
    private static void share(WebViewActivity page, int item) {
        // The share icon is the first child of the right-hand button group.
        LinearLayout buttons = page.getRightLinearlayout();
        buttons.getChildAt(0).performClick();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = board.getListView();
        List<String> names = new ArrayList<>();
        // Collects the entry labels in order, so the fixed index passed to share() always picks
        // the same platform.
        for (int i = 0; i < list.getAdapter().getCount(); i++) names.add(String.valueOf(list.getAdapter().getItem(i)));
        assertEquals(Arrays.asList("微信", "朋友圈", "新浪微博", "QQ", "QQ空间"), names);
        shadowOf(board).clickOnItem(item);
    }
}
