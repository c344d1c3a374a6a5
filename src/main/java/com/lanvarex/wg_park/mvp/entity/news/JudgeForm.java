/*
 * Carries one page of a search request: the page index plus a keyword field name and the keyword
 * text. Each is stored and returned as set, with no checks or defaults beyond Java's, so an unset
 * index reads 0.
 */
package com.lanvarex.wg_park.mvp.entity.news;

import java.io.Serializable;

/**
 * 服务检索请求实体类
 */

public class JudgeForm implements Serializable {

    /**
     * 第几页
     */
    private int index;

    /**
     *搜索关键字
     */
    private String keywordField;

    /**
     *搜索关键字内容
     */
    private String keyWord;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getKeywordField() {
        return keywordField;
    }

    public void setKeywordField(String keywordField) {
        this.keywordField = keywordField;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
