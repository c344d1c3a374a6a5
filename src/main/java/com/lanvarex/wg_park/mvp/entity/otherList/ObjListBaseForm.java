/*
 * Base for paged list requests. index stays 0 until setIndex is called, which is below the first
 * page, 1.
 */
package com.lanvarex.wg_park.mvp.entity.otherList;

import java.io.Serializable;

/**
 * @description 分页列表请求的基类
 */

public class ObjListBaseForm implements Serializable {
    /**
     * 第几页，从 1 开始
     */
    private int index;

    public void setIndex(int index) {
        this.index = index;
    }
}
