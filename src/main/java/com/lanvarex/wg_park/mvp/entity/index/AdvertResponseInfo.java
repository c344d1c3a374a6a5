/*
 * Read-only holder filled from the response; cover and url have getters only, so nothing in the
 * app changes them.
 */
package com.lanvarex.wg_park.mvp.entity.index;

import java.io.Serializable;

/**
 * @description 广告（banner）：图片地址和点击打开的链接
 */

public class AdvertResponseInfo implements Serializable {
    private String cover;
    private String url;

    public String getCover() {
        return cover;
    }

    public String getUrl() {
        return url;
    }
}
