/*
 * Response bean extending BaseBean that carries a behavior string, an int count and an array of
 * boxed Integer ids.
 */
package com.lanvarex.wg_park.mvp.entity.login;

import com.lanvarex.wg_park.mvp.entity.BaseBean;

public class SignUpBean extends BaseBean {
    private String behavior;
    /**
     * effecteds and effectIds are set separately, so the count need not match the array length,
     * and array elements may be null.
     */
    private int effecteds;
    private Integer[] effectIds;

    public String getBehavior() {
        return behavior;
    }

    public void setBehavior(String behavior) {
        this.behavior = behavior;
    }

    public int getEffecteds() {
        return effecteds;
    }

    public void setEffecteds(int effecteds) {
        this.effecteds = effecteds;
    }

    public Integer[] getEffectIds() {
        return effectIds;
    }

    public void setEffectIds(Integer[] effectIds) {
        this.effectIds = effectIds;
    }
}
