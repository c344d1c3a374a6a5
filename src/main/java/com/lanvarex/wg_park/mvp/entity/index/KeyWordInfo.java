/*
 * Read-only holder for one keyword string from the response.
 */
package com.lanvarex.wg_park.mvp.entity.index;

/**
 * @description 热门搜索关键字
 */

public class KeyWordInfo {
    private String word;

    public String getWord() {
        return word;
    }
}
