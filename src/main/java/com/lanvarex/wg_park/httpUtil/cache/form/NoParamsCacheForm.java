/*
 * Form for a cached request with no parameters. The type string given at construction becomes the
 * cache key, the parameter array is empty, and entries are kept for 24 * 60 * 60 = 86400 seconds.
 */
package com.lanvarex.wg_park.httpUtil.cache.form;

/**
 * <p>描述：这是一个没有参数的请求，是一个缓存了的form</p>
 */

public class NoParamsCacheForm extends BaseForm {

    private String type;

    /**
     * Leaves type null, so getCachekey returns null for forms built this way.
     */
    public NoParamsCacheForm() {
    }

    public NoParamsCacheForm(Class clazz, String type) {
        super(clazz);
        this.type = type;
    }

    @Override
    public String getCachekey() {
        return type;
    }

    @Override
    public Object[] getParams() {
        return new Object[0];
    }

    @Override
    public int getCacheTime() {
        return 24 * 60 * 60;
    }

    @Override
    public boolean isCache() {
        return true;
    }
}
