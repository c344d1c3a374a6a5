/*
 * Builds mobile-web detail links; id 5 yields WG_BASE_URL plus "tudi/land/hang/5.html".
 */
package com.lanvarex.wg_park.httpUtil;

public class H5UrlConstant {
    public static final String WG_BASE_URL = "https://m.beta.example/";

    public static String landHangDetail(int hangId){
        return WG_BASE_URL + "tudi/land/hang/"+hangId + ".html";
    }
}
