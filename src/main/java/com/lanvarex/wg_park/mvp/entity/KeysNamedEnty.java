/*
 * Carries a list of string keys on top of the IndustryBaseBean fields, and reading that list never
 * returns null.
 */
package com.lanvarex.wg_park.mvp.entity;

import com.lanvarex.wg_park.mvp.entity.industryLand.IndustryBaseBean;

import java.util.ArrayList;
import java.util.List;

public class KeysNamedEnty extends IndustryBaseBean {
    private List<String> keys;
    private List<String> keysNull=new ArrayList<>();
    /**
     * An unset list yields this instance's own empty fallback list, so items added to it are not
     * stored in keys.
     */
    public List<String> getKeys() {
        return keys==null?keysNull:keys;
    }
    public void setKeys(List<String> keys) {
        this.keys = keys;
    }
}
