/*
 * Holds the request paths that ApiService's annotations reference, plus the two hosts BuildService
 * builds its Retrofit clients on. Each host comes from the wgpark.baseUrl or wgpark.landBaseUrl
 * system property, read once when this class loads, so setting a property later has no effect;
 * otherwise the default applies. Paths stay String literals because annotation values must be
 * compile-time constants. UPLOAD_IMG_STS is built from BASE_URL, so it is a full URL and cannot
 * appear in an annotation.
 */
package com.lanvarex.wg_park.httpUtil;

/**
 * @describe 接口链接
 */
public class UrlConstant {

    /**
     * 系统属性 wgpark.baseUrl / wgpark.landBaseUrl 可指向其他服务器（如本机的替代服务器）
     */
    public static final String BASE_URL = System.getProperty("wgpark.baseUrl", "http://app.api.alpha.example");

    /**
     * 上传图片请求图片
     */
    public static final String UPLOAD_IMG_STS = BASE_URL + "/api/storage/sts";

    public static final String GET_INDEX = "/api/index";

    public static final String NEWS = "/api/news";

    public static final String JUDGE = "/api/judge";

    /**
     * updateApp fills both placeholders; with platform "android", the first segment becomes
     * /api/version/update/android/ and v fills the last segment.
     */
    public static final String UPDATE_APP = "/api/version/update/{platform}/{version}";

    public static final String CITY_TREE = "/api/universal/cityTree";

    public static final String CLASSIFY_INDUSTRY = "/api/universal/classify/industry";

    public static final String PARK_CITYTREE = "/api/park/cityTree";

    public static final String PARK_DATA_LIST = "/api/park";

    public static final String PARK_GEO = "/api/park/geo";

    public static final String PARK_SELECTED = "/api/user/park/selected";

    public static final String WORKSHOP_CITYTREE = "/api/workshop/cityTree";

    public static final String WORKSHOP_DATA_LIST = "/api/workshop";

    public static final String WORKSHOP_GEO = "/api/workshop/geo";

    public static final String OFFICEBUILD_CITYTREE = "/api/officebuild/cityTree";

    public static final String OFFICEBUILD_DATA_LIST = "/api/officebuild";

    public static final String OFFICEBUILD_GEO = "/api/officebuild/geo";

    public static final String KEYWORDS = "/api/universal/keyWord";
    /**
     * 筛选意向申报
     */
    public static final String ENCAMP = "/api/encamp";

    public static final String WORKSHOP_ON = "/api/user/workshop/on";

    public static final String WORKSHOP_OFF = "/api/user/workshop/off";

    public static final String WORKSHOP_RESFRESH = "/api/user/workshop/refresh";

    /**
     * Shared by three ApiService methods: POST lists the user's workshops, GET with an id loads
     * one, and DELETE removes a list of them.
     */
    public static final String WORKSHOP_DELETE = "/api/user/workshop";

    public static final String OFFICEBUILD_ON = "/api/user/officebuild/on";

    public static final String OFFICEBUILD_OFF = "/api/user/officebuild/off";

    public static final String OFFICEBUILD_RESFRESH = "/api/user/officebuild/refresh";

    /**
     * Serves the same three roles for office buildings.
     */
    public static final String OFFICEBUILD_DELETE = "/api/user/officebuild";

    /**
     * 登录
     */
    public static final String LOGIN_PWD = "/api/user/signin/password";

    public static final String LOGIN_MOBILE_CODE = "/api/user/signin/mobileCode";

    public static final String SEND_MOBILE_CODE = "/api/universal/sendMobileCode";

    public static final String UPDATE_FIELD = "/api/user/update";

    /**
     * Used by updatePwd to change the password.
     */
    public static final String UPDATE_PWD = "/api/user/find/password";

    public static final String SIGNUP = "/api/user/signup";
    /**
     * 意向申报（选址）
     */
    public static final String SITESELECTION = "/api/require";

    public static final String USER_REFRESH = "/api/user/refresh";

    public static final String WORKSHOP_SAVEORUPDATE = "/api/user/workshop/saveOrUpdate";

    public static final String OFFICEBUILD_SAVEORUPDATE = "/api/user/officebuild/saveOrUpdate";

    public static final String UNIVERSAL_ADVERT = "/api/universal/advert";

    /**
     * The only path here without a leading slash, so it resolves relative to the base URL's path
     * instead of the host root.
     */
    public static final String KEYS_NAMED = "api/keys/{named}";

    /**
     * 土地行业园 BASE_URL
     */
    public static final String LAND_BASE_URL = System.getProperty("wgpark.landBaseUrl", "https://app.cdn-api.beta.example");

    /**
     * 产业园列表
     */
    public static final String LAND_INDUSTRY_LIST = "/api/hang";

    /**
     * 产业园条件
     */
    public static final String LAND_INDUSTRY_CONDITION = "/api/hang/condition";

    /**
     * 产业园地图模式
     */
    public static final String LAND_HANG_GEO = "/api/hang/geo";
}
