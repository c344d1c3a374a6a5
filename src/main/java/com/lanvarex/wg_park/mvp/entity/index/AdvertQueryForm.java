/*
 * Serializable request form for an advert query, holding a type string, a code and a city number;
 * AdvertEnum supplies the type text for banners.
 */
package com.lanvarex.wg_park.mvp.entity.index;

import java.io.Serializable;

public class AdvertQueryForm implements Serializable{
    private String typed;
    private String code;
    /**
     * Only the three-argument constructor sets this, and no accessor exposes it, so it stays 0
     * after the two-argument constructor.
     */
    private int city;


    public AdvertQueryForm(String typed, String code) {
        this.typed = typed;
        this.code = code;
    }

    public AdvertQueryForm(String typed, String code, int city) {
        this(typed,code);
        this.city = city;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTyped() {
        return typed;
    }

    public void setTyped(String typed) {
        this.typed = typed;
    }

    public enum AdvertEnum {
        BANNER;

        /**
         * Maps each constant to its request text: BANNER gives "Banner", and a constant without a
         * case would give the empty string.
         */
        public String getValue(){
            String value="";
            switch (this){
                case BANNER :
                    value="Banner";
                    break;
            }
            return value;
        }
    }
}
