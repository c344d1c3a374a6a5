/*
 * Share payload in which every field has a getter and a setter, so an instance can come from a
 * page's JSON or be assembled in code. An int field that is never set stays 0, so a payload
 * without type gets the default panel style.
 */
package com.lanvarex.wg_park.mvp.entity.webview;

/**
 * @description 分享数据；type 为分享面板样式：0 默认，1 居中圆形，2 无背景，3 居中无背景
 */

public class ShareEntity {
    private String url;
    private String title;
    private String description;
    /**
     * 缩略图地址，为空则不带图
     */
    private String thumb_Url;
    private int type;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumb_Url() {
        return thumb_Url;
    }

    public void setThumb_Url(String thumb_Url) {
        this.thumb_Url = thumb_Url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
