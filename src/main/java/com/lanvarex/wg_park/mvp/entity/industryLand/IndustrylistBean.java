/*
 * Paged list response extending IndustryBaseBean, holding IndustryInfo entries in hangs and a
 * separate total count.
 */
package com.lanvarex.wg_park.mvp.entity.industryLand;

import java.io.Serializable;
import java.util.ArrayList;

public class IndustrylistBean extends IndustryBaseBean implements Serializable {
    /**
     * Set separately from hangs, so nothing here keeps it equal to hangs.size().
     */
    private int total;
    private ArrayList<IndustryInfo> hangs;

    public ArrayList<IndustryInfo> getHangs() {
        return hangs;
    }

    public void setHangs(ArrayList<IndustryInfo> hangs) {
        this.hangs = hangs;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
