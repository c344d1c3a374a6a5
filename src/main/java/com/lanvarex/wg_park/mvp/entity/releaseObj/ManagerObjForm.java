/*
 * Request body naming the published items to list, delist or refresh. The given list is stored by
 * reference, not copied.
 */
package com.lanvarex.wg_park.mvp.entity.releaseObj;

import java.io.Serializable;
import java.util.List;

/**
 * @description 上架、下架、刷新我发布的厂房 / 写字楼的请求实体类
 */

public class ManagerObjForm implements Serializable {
    /**
     * 要操作的编号列表
     */
    private List<Integer> objects;

    public ManagerObjForm(List<Integer> objects) {
        this.objects = objects;
    }
}
