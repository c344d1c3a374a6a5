/*
 * List response for news and service search, extending BaseBean. items holds the rows of this
 * response, and total holds the overall count the server reports.
 */
package com.lanvarex.wg_park.mvp.entity.news;

import com.lanvarex.wg_park.mvp.entity.BaseBean;

import java.util.ArrayList;

/**
 * @description 新闻资讯 / 服务检索列表返回
 */

public class NewsListBean extends BaseBean {
    private ArrayList<ItemNewsInfo> items;
    /**
     * 总数
     */
    private int total;

    public ArrayList<ItemNewsInfo> getItems() {
        return items;
    }

    public int getTotal() {
        return total;
    }
}
