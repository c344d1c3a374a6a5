/*
 * Form for a request with no parameters that keeps the base defaults, so it is not cached and
 * passes an empty parameter array.
 */
package com.lanvarex.wg_park.httpUtil.cache.form;

/**
 * <p>描述：这是一个没有参数的请求，是一个不缓存的form</p>
 */

public class NoParamsNoCacheForm extends BaseForm {

    public NoParamsNoCacheForm() {
    }

    public NoParamsNoCacheForm(Class clazz) {
        super(clazz);
    }

    @Override
    public Object[] getParams() {
        return new Object[0];
    }
}
