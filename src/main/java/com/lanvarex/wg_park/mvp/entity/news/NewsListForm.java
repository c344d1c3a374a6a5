/*
 * Carries a news list request: a module class id, a page index and a keyword field and value, held
 * as plain serializable properties that are returned exactly as set.
 */
package com.lanvarex.wg_park.mvp.entity.news;

import java.io.Serializable;

/**
 * 新闻资讯列表请求实体类
 */

public class NewsListForm implements Serializable {
    /**
     * 模块类别
     */
    private int classId = 201;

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

    /**
     * Reads 201 unless setClassId has replaced it; the other fields start at Java defaults, 0 for
     * index and null for the keyword strings.
     */
    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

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
