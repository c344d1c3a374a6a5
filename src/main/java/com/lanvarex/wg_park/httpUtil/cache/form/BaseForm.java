/*
 * Base request descriptor that carries a result class and a refresh flag and supplies the cache
 * settings that subclasses override. By default it passes itself as the only parameter, does not
 * cache, and reports a cache time of 20 * 60 = 1200 seconds.
 */
package com.lanvarex.wg_park.httpUtil.cache.form;

public abstract class BaseForm {

    private boolean isRefresh = false;

    private Class aClass;

    public BaseForm() {}

    public BaseForm(Class aClass) {
        this.aClass = aClass;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public Class getaClass() {
        return aClass;
    }

    public void setaClass(Class aClass) {
        this.aClass = aClass;
    }

    public Object[] getParams() {
        return new Object[]{this};
    }

    public int getCacheTime() {
        // 默认20分钟
        return 20 * 60;
    }

    public String getCachekey() {
        return "111";
    }

    public boolean isCache() {
        return false;
    }
}
