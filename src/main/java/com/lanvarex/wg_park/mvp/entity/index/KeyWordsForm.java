/*
 * Serializable request form holding a name string and a city id, both fixed at construction but
 * changeable through setters.
 */
package com.lanvarex.wg_park.mvp.entity.index;

import java.io.Serializable;

public class KeyWordsForm implements Serializable{
    private String named;
    private int cityId;

    /**
     * Arguments come id first and name second, which is the reverse of the field order.
     */
    public KeyWordsForm(int id,String named){
        this.named=named;
        this.cityId=id;
    }

    public String getNamed() {
        return named;
    }

    public void setNamed(String named) {
        this.named = named;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }
}
