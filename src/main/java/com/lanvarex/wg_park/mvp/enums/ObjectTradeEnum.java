/*
 * Maps each trade kind to the integer code it is sent as.
 */
package com.lanvarex.wg_park.mvp.enums;

/**
 * 1为出租，2为出售
 */

public enum ObjectTradeEnum {
    RENT,SELL;

    /**
     * RENT gives 1 and SELL gives 2, so the starting 0 is never returned for either constant.
     */
    public int trade() {
        int api = 0;
        switch (this) {
            case RENT:
                api = 1;
                break;
            case SELL:
                api = 2;
                break;
        }
        return api;
    }


}
