/*
 * Response bean extending IndustryBaseBean that wraps one IndustryConditionInfo with district and
 * key-value option lists; it is null until set.
 */
package com.lanvarex.wg_park.mvp.entity.industryLand;

public class IndustryConditionBean extends IndustryBaseBean {
    private IndustryConditionInfo condition;

    public IndustryConditionInfo getCondition() {
        return condition;
    }

    public void setCondition(IndustryConditionInfo condition) {
        this.condition = condition;
    }
}
