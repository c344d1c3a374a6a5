package com.lanvarex.wg_park.mvp.entity;

import java.io.Serializable;

/**
 * @description 所有接口返回的基类：state 为 true 表示成功，否则 error 为错误信息
 */

public class BaseBean implements Serializable {
    private boolean state;
    private String error;

    public boolean isState() {
        return state;
    }

    public String getError() {
        return error;
    }
}
