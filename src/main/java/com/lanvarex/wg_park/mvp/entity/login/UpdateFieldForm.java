/*
 * Request body that changes one profile field per request. content is a String for every field, so
 * a numeric or image value must already be turned into text before construction.
 */
package com.lanvarex.wg_park.mvp.entity.login;

import java.io.Serializable;

/**
 * @description 修改用户资料某一项的请求实体类
 */

public class UpdateFieldForm implements Serializable {
    /**
     * 用户编号，0 为当前登录用户
     */
    private int id;
    /**
     * 字段名（nickname、gender、park、service、brief、undergo、Photo）
     */
    private String field;
    /**
     * 字段的新值
     */
    private String content;

    public UpdateFieldForm(int id, String field, String content) {
        this.id = id;
        this.field = field;
        this.content = content;
    }
}
