/*
 * Page info returned by the H5 page. All fields are read-only except currentUrl, which only the
 * client sets, so the info can be tied to the address that was loaded. Navigation targets can
 * arrive two ways: directly as params, or inside naviBar for the title-bar button.
 */
package com.lanvarex.wg_park.mvp.entity.webview;

/**
 * @description H5 页面通过 GetMetaInfo() 返回的页面信息：分享数据、标题栏样式、导航参数
 */

public class WebviewInfo {
    /**
     * 分享链接、标题、封面、描述
     */
    private String url;
    private String title;
    private String cover;
    private String description;
    /**
     * 标题栏文字
     */
    private String toolbarTitle;
    /**
     * 是否使用透明标题栏
     */
    private boolean transparent;
    /**
     * 收到页面信息时 WebView 当前加载的地址
     */
    private String currentUrl;
    /**
     * 周边配套页的导航参数
     */
    private NaviBean params;
    private NaviBarEntity naviBar;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getDescription() {
        return description;
    }

    public String getToolbarTitle() {
        return toolbarTitle;
    }

    public boolean isTransparent() {
        return transparent;
    }

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }

    public NaviBean getParams() {
        return params;
    }

    public NaviBarEntity getNaviBar() {
        return naviBar;
    }
}
