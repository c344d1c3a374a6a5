/*
 * One read-only row of the news list, filled by deserialization. It does not implement
 * Serializable, so it cannot be stored as a Serializable extra.
 */
package com.lanvarex.wg_park.mvp.entity.news;

/**
 * @description 新闻资讯列表项
 */

public class ItemNewsInfo {
    private String cover;
    private String title;
    private String createDateTime;
    /**
     * 浏览次数
     */
    private int visits;
    /**
     * 详情页地址
     */
    private String wapUrl;

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateDateTime() {
        return createDateTime;
    }

    public int getVisits() {
        return visits;
    }

    public String getWapUrl() {
        return wapUrl;
    }
}
