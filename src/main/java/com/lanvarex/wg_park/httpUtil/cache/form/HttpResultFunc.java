/*
 * Rx mapping step that passes a response through unchanged when its BaseBean state is true.
 * Otherwise it throws an ApiException with code 401 and the server's error text, or a fallback
 * message when that text is null.
 */
package com.lanvarex.wg_park.httpUtil.cache.form;

import com.lanvarex.wg_park.httpUtil.util.ApiException;
import com.lanvarex.wg_park.mvp.entity.BaseBean;

import rx.functions.Func1;

public class HttpResultFunc<T> implements Func1<T, T> {

    @Override
    public T call(T result) {
        // Every result must be a BaseBean; any other type fails here with a ClassCastException.
        BaseBean baseBean = (BaseBean) result;
        if (!baseBean.isState())
            throw new ApiException(401, baseBean.getError() == null ? "稍后重试" : baseBean.getError());
        return result;
    }
}
