package com.lanvarex.wg_park.httpUtil.cache;

/**
 * All values are in seconds. For example, 24 * 60 * 60 = 86400 is one day.
 */
public class CacheTimeCofig {
    public static final int MEMBER_CACHE = 30 * 24 * 60 * 60; //秒数 30天
    public static final int HOME_CACHE = 24 * 60 * 60;  //秒数 1天
    public static final int SEARCH_CACHE = 24 * 60 * 60;  //秒数 1天

    public static final int CONDITION_CACHE = 24 * 60 * 60;  //秒数 1天

}
