/*
 * Drives the news screen opened from home. It covers the 新闻 and 裁判文书 tabs with paging,
 * pull-to-refresh and a row's link. It also covers keyword search through the search screen with
 * its hot words and history, and the fail layout with 重新加载. Each check waits for row titles, item
 * counts or visible texts, and paging is reached by scrolling far down. When the backend is
 * stopped, it is restarted in a finally block. Comparing distinct titles with item counts shows
 * that each page was added only once.
 */
package com.lanvarex.wg_park.news;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.lanvarex.wg_park.JobTestCase;
import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.mvp.activity.MainActivity;
import com.lanvarex.wg_park.mvp.activity.NewsActivity;
import com.lanvarex.wg_park.mvp.activity.NewsSearchActivity;
import com.lanvarex.wg_park.mvp.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** F1、F2：资讯与裁判文书列表（两个标签、刷新、加载更多、关键词），资讯搜索（热词、历史、清除）。 */
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class NewsTest extends JobTestCase {

    /** 首页 资讯 → 新闻两页、各一次；一条打开它的页面；裁判文书两页；下拉刷新后再加载更多，仍各一次。 */
    @Test
    public void browseNewsAndJudgments() {
        NewsActivity news = openNews();
        RecyclerView list = news.findViewById(R.id.data_recyclerview);
        // The 新闻 tab is checked when the screen opens.
        assertTrue(((RadioButton) news.findViewById(R.id.news_rb)).isChecked());
        assertEquals("江宁高新园新增智能制造项目12个", titles(list).get(0));
        list.scrollBy(0, 20000);
        waitUntil("news page 2", () -> list.getAdapter().getItemCount() >= 12);
        // News has 12 items, 10 and then 2. A second scroll and settle confirm that nothing more
        // is added: 12 titles, all distinct.
        list.scrollBy(0, 20000);
        settle();
        List<String> all = titles(list);
        assertEquals(12, all.size());
        assertEquals(12, new LinkedHashSet<>(all).size());
        assertEquals("栖霞区新材料产业园开园", all.get(11));
        // The last row links to backend.baseUrl followed by /h5/news/12.html.
        list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.performClick();
        WebViewActivity page = next(news, WebViewActivity.class);
        assertEquals(backend.baseUrl() + "/h5/news/12.html", page.getIntent().getStringExtra("url"));

        // Switching to 裁判文书 loads that tab from page 1.
        news.findViewById(R.id.judge_rb).performClick();
        waitUntil("judgments page 1", () -> titles(list).size() == 10 && titles(list).get(0).startsWith("厂房租赁合同纠纷案"));
        list.scrollBy(0, 20000);
        waitUntil("judgments page 2", () -> list.getAdapter().getItemCount() >= 11);
        settle();
        // 11 distinct titles and 11 items show that page 2 added its one row once.
        assertEquals(11, new LinkedHashSet<>(titles(list)).size());
        assertEquals(11, list.getAdapter().getItemCount());

        // After scrolling back up, a pull refresh returns to 10 rows. Loading more again gives 11
        // rather than 12, ending with 厂房漏水损失赔偿案.
        list.scrollBy(0, -20000);
        pullDown(news, list);
        waitUntil("refreshed to page 1", () -> list.getAdapter().getItemCount() == 10);
        list.scrollBy(0, 20000);
        waitUntil("page 2 again", () -> list.getAdapter().getItemCount() >= 11);
        settle();
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals("厂房漏水损失赔偿案", titles(list).get(10));
    }

    /** 空词被拒；输入、热词、历史各筛出匹配的资讯；历史新的在前，清除后不再显示；切标签去掉关键词；无匹配时显示空页。 */
    @Test
    public void searchNewsWithHotWordsAndHistory() {
        NewsActivity news = openNews();
        RecyclerView list = news.findViewById(R.id.data_recyclerview);
        NewsSearchActivity first = openSearch(news);
        // The first visit shows neither history nor hot words.
        assertEquals(View.GONE, first.findViewById(R.id.last_search_layout).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.hot_keywords_layout).getVisibility());
        // A single space is refused, and the search screen stays open.
        submit(first, " ");
        assertEquals("关键词不能为空", lastToast());
        assertFalse(first.isFinishing());
        submit(first, "厂房");
        assertTrue(first.isFinishing());
        waitUntil("厂房 news", () -> titles(list).equals(Arrays.asList("苏州纳米城二期厂房竣工", "南京经开区推进厂房提容增效", "浦口区标准厂房租金走势平稳")));
        assertEquals("厂房", text(news, R.id.keyword_et));
        // The list now shows the keyword and its clear button.
        assertEquals(View.VISIBLE, news.findViewById(R.id.clear_words_iv).getVisibility());

        NewsSearchActivity second = openSearch(news);
        assertEquals("厂房", text(second, R.id.keyword_et));
        submit(second, "软件");
        waitUntil("软件 news", () -> titles(list).equals(Arrays.asList("徐庄软件园发布人才新政", "无锡软件园物联网产业规模突破百亿")));

        NewsSearchActivity third = openSearch(news);
        assertEquals(Arrays.asList("软件", "厂房"), texts(third.findViewById(R.id.search_history_flex)));
        // The hot words match the two searched words, newest first.
        assertEquals(Arrays.asList("软件", "厂房"), texts(third.findViewById(R.id.search_hot_flex)));
        // Tapping a history entry, and below it a hot word, searches at once.
        tapText(third.findViewById(R.id.search_history_flex), "厂房");
        assertTrue(third.isFinishing());
        waitUntil("厂房 news again", () -> titles(list).size() == 3);
        tapText(openSearch(news).findViewById(R.id.search_hot_flex), "软件");
        waitUntil("软件 news again", () -> titles(list).size() == 2);

        NewsSearchActivity fourth = openSearch(news);
        // Clearing history hides its section, also after the screen is reopened, while hot words
        // stay visible.
        fourth.findViewById(R.id.clear_history_tv).performClick();
        assertEquals(View.GONE, fourth.findViewById(R.id.last_search_layout).getVisibility());
        fourth.finish();
        NewsSearchActivity fifth = openSearch(news);
        assertEquals(View.GONE, fifth.findViewById(R.id.last_search_layout).getVisibility());
        assertEquals(View.VISIBLE, fifth.findViewById(R.id.hot_keywords_layout).getVisibility());
        fifth.finish();

        // 换到裁判文书：关键词去掉，列出全部；在那里搜索与清除关键词
        news.findViewById(R.id.judge_rb).performClick();
        waitUntil("all judgments", () -> titles(list).size() == 10 && titles(list).get(0).startsWith("厂房租赁合同纠纷案"));
        assertEquals("", text(news, R.id.keyword_et));
        assertEquals(View.GONE, news.findViewById(R.id.clear_words_iv).getVisibility());
        // On the 裁判文书 tab, 厂房 matches 4 rows and 商标 matches none, which shows the empty text.
        submit(openSearch(news), "厂房");
        waitUntil("厂房 judgments", () -> titles(list).size() == 4);
        submit(openSearch(news), "商标");
        waitUntil("no match", () -> texts(news.getWindow().getDecorView()).contains("暂无相关数据"));
        // Clearing the keyword brings the list back, and the list must be shown again after the
        // empty page.
        news.findViewById(R.id.clear_words_iv).performClick();
        waitUntil("all judgments again", () -> list.isShown() && titles(list).size() == 10);
    }

    /** 加载更多失败显示 数据加载失败；重新加载 从第一页起，之后仍能加载更多。 */
    @Test
    public void failedPageReloadsAndPagingGoesOn() throws Exception {
        NewsActivity news = openNews();
        RecyclerView list = news.findViewById(R.id.data_recyclerview);
        // With the server stopped, the load-more fails and shows the fail layout.
        backend.stop();
        try {
            list.scrollBy(0, 20000);
            waitUntil("fail layout", () -> texts(news.getWindow().getDecorView()).contains("数据加载失败"));
        } finally {
            backend.restart();
        }
        tapText(news.getWindow().getDecorView(), "重新加载");
        // 重新加载 restarts from page 1 with refreshLayout shown again. The next load-more reaches 12,
        // so paging still works.
        waitUntil("page 1 again", () -> news.findViewById(R.id.refreshLayout).isShown() && list.getAdapter().getItemCount() == 10);
        list.scrollBy(0, 20000);
        waitUntil("page 2", () -> list.getAdapter().getItemCount() == 12);
    }

    static NewsActivity openNews() {
        MainActivity main = home();
        main.findViewById(R.id.news_layout).performClick();
        NewsActivity news = next(main, NewsActivity.class);
        RecyclerView list = news.findViewById(R.id.data_recyclerview);
        waitUntil("news page 1", () -> list.getAdapter().getItemCount() == 10);
        return news;
    }

    private static NewsSearchActivity openSearch(NewsActivity news) {
        idleFor(100);
        news.findViewById(R.id.keyword_et).performClick();
        NewsSearchActivity search = next(news, NewsSearchActivity.class);
        settle();
        return search;
    }
}
