/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each method pairs an HTTP verb and a
 * UrlConstant path with its inputs: a request form that Gson serializes into the JSON body, or
 * query and path values. It also names the bean type that the response JSON is parsed into.
 * BuildService turns the interface into a working proxy with retrofit.create, once against
 * BASE_URL and once against LAND_BASE_URL. It also indexes the methods by name for lookup before a
 * request. Every call returns an RxJava Observable that sends nothing until subscribed, usually
 * through BuildService.toSubscribe, which runs the request on the IO scheduler and delivers
 * results on the main thread.
 */
package com.lanvarex.wg_park.httpUtil;

import com.lanvarex.wg_park.mvp.entity.BaseBean;
import com.lanvarex.wg_park.mvp.entity.EntityResultBean;
import com.lanvarex.wg_park.mvp.entity.KeysNamedEnty;
import com.lanvarex.wg_park.mvp.entity.SiteSelectionForm;
import com.lanvarex.wg_park.mvp.entity.encamp.EncampForm;
import com.lanvarex.wg_park.mvp.entity.index.AdvertQueryForm;
import com.lanvarex.wg_park.mvp.entity.index.AdvertResponseBean;
import com.lanvarex.wg_park.mvp.entity.index.CityTreeBean;
import com.lanvarex.wg_park.mvp.entity.index.ClassifyBean;
import com.lanvarex.wg_park.mvp.entity.index.IndexEntityBean;
import com.lanvarex.wg_park.mvp.entity.index.KeyWordBean;
import com.lanvarex.wg_park.mvp.entity.index.KeyWordsForm;
import com.lanvarex.wg_park.mvp.entity.index.UpdateAppBean;
import com.lanvarex.wg_park.mvp.entity.industryLand.HangGeoResultEntity;
import com.lanvarex.wg_park.mvp.entity.industryLand.IndustryConditionBean;
import com.lanvarex.wg_park.mvp.entity.industryLand.IndustryListForm;
import com.lanvarex.wg_park.mvp.entity.industryLand.IndustrylistBean;
import com.lanvarex.wg_park.mvp.entity.login.LoginCodeForm;
import com.lanvarex.wg_park.mvp.entity.login.LoginPwdForm;
import com.lanvarex.wg_park.mvp.entity.login.LoginResponseBean;
import com.lanvarex.wg_park.mvp.entity.login.SendMobileBean;
import com.lanvarex.wg_park.mvp.entity.login.SendMobileCodeForm;
import com.lanvarex.wg_park.mvp.entity.login.SignUpBean;
import com.lanvarex.wg_park.mvp.entity.login.SignUpForm;
import com.lanvarex.wg_park.mvp.entity.login.UpdateFieldForm;
import com.lanvarex.wg_park.mvp.entity.login.UpdatePwdForm;
import com.lanvarex.wg_park.mvp.entity.news.JudgeForm;
import com.lanvarex.wg_park.mvp.entity.news.NewsListBean;
import com.lanvarex.wg_park.mvp.entity.news.NewsListForm;
import com.lanvarex.wg_park.mvp.entity.otherList.ObjListBaseForm;
import com.lanvarex.wg_park.mvp.entity.otherList.OtherListBean;
import com.lanvarex.wg_park.mvp.entity.otherList.OtherListForm;
import com.lanvarex.wg_park.mvp.entity.park.ParkForm;
import com.lanvarex.wg_park.mvp.entity.park.ParkListBean;
import com.lanvarex.wg_park.mvp.entity.releaseObj.BasicParkBean;
import com.lanvarex.wg_park.mvp.entity.releaseObj.EditOfficebuildBean;
import com.lanvarex.wg_park.mvp.entity.releaseObj.EditWorkshopBean;
import com.lanvarex.wg_park.mvp.entity.releaseObj.ExtendResultBean;
import com.lanvarex.wg_park.mvp.entity.releaseObj.ItemReleaseOfficeBuildInfo;
import com.lanvarex.wg_park.mvp.entity.releaseObj.ManagerObjForm;
import com.lanvarex.wg_park.mvp.entity.releaseObj.ReleaseOfficebuildForm;
import com.lanvarex.wg_park.mvp.entity.releaseObj.ReleaseWorkshopForm;
import com.lanvarex.wg_park.mvp.entity.releaseObj.UserObjectsBean;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Method names are all distinct, and BuildService keys its method map by name alone, so an added
 * overload would replace an existing entry there. Except for downloadApp's absolute URL, the host
 * a call reaches depends on which BuildService getter built the proxy. For example, industryList
 * on the getApiService proxy would send /api/hang to BASE_URL. Several methods share one path
 * under different verbs: POST WORKSHOP_DELETE lists, GET with an id reads one record, and DELETE
 * removes. The DELETE methods send no body and repeat the query key per element, so the list [3,
 * 7] becomes form.objects=3&form.objects=7.
 */
public interface ApiService {

    /**
     * KEYS_NAMED has no leading slash, so Retrofit resolves it relative to the base URL's path
     * rather than the host root; with the path-less base URLs used here, both forms reach the same
     * address. The named argument replaces the {named} placeholder and is URL-encoded by default.
     * updateApp works the same way, filling {platform} and {version} from its two arguments in the
     * order the annotations name them, not by parameter position.
     */
    @GET(UrlConstant.KEYS_NAMED)
    Observable<KeysNamedEnty> keysNamed(@Path("named") String named);

    /**
     * 获取首页数据
     */
    @POST(UrlConstant.GET_INDEX)
    Observable<EntityResultBean<IndexEntityBean>> getIndex();

    /**
     *获取新闻列表
     */
    @POST(UrlConstant.NEWS)
    Observable<NewsListBean> news(@Body NewsListForm newsListForm);

    /**
     *获取新闻搜索数据
     */
    @POST(UrlConstant.JUDGE)
    Observable<NewsListBean> judge(@Body JudgeForm judgeForm);

    /**
     * 发送手机验证码
     */
    @POST(UrlConstant.SEND_MOBILE_CODE)
    Observable<SendMobileBean> sendMobileCode(@Body SendMobileCodeForm form);

    /**
     * 登录
     */
    @PUT(UrlConstant.LOGIN_PWD)
    Observable<LoginResponseBean> loginPwd(@Body LoginPwdForm form);

    /**
     * 登录手机获取验证码方式
     */
    @PUT(UrlConstant.LOGIN_MOBILE_CODE)
    Observable<LoginResponseBean> loginMobilbeCode(@Body LoginCodeForm form);

    /**
     * 刷新用户登录信息
     */
    @GET(UrlConstant.USER_REFRESH)
    Observable<LoginResponseBean> userRefresh();

    /**
     * 注册
     */
    @POST(UrlConstant.SIGNUP)
    Observable<SignUpBean> signup(@Body SignUpForm form);

    /**
     * 提交选址需求
     */
    @POST(UrlConstant.SITESELECTION)
    Observable<BaseBean> siteSelection(@Body SiteSelectionForm form);

    /**
     * 获取广告
     */
    @POST(UrlConstant.UNIVERSAL_ADVERT)
    Observable<AdvertResponseBean> universal_advert(@Body AdvertQueryForm form);

    /**
     * 获取更新信息
     */
    @GET(UrlConstant.UPDATE_APP)
    Observable<UpdateAppBean> updateApp(@Path("platform") String p,@Path("version") String v);

    @GET
    @Streaming
    Observable<ResponseBody> downloadApp(@Url String fileUrl);

    /**
     * 获取城市树
     */
    @POST(UrlConstant.CITY_TREE)
    Observable<CityTreeBean> cityTree();

    /**
     * 获取产业树
     */
    @GET(UrlConstant.CLASSIFY_INDUSTRY)
    Observable<ClassifyBean> classifyIndustry();

    /**
     * 园区城市树
     */
    @POST(UrlConstant.PARK_CITYTREE)
    Observable<CityTreeBean> parkCitytree();

    /**
     *园区列表
     */
    @POST(UrlConstant.PARK_DATA_LIST)
    Observable<ParkListBean> parkDataList(@Body ParkForm parkForm);


    /**
     * 园区筛选条件-地图模式
     */
    @POST(UrlConstant.PARK_GEO)
    Observable<ParkListBean> parkGeo(@Body ParkForm form);

    /**
     * 查看园区入驻信息
     */
    @GET(UrlConstant.PARK_SELECTED)
    Observable<BasicParkBean> parkSelected();

    /**
     * 工业厂房城市树
     */
    @POST(UrlConstant.WORKSHOP_CITYTREE)
    Observable<CityTreeBean> workshopCitytree();

    /**
     * 工业厂房列表
     */
    @POST(UrlConstant .WORKSHOP_DATA_LIST)
    Observable<OtherListBean> workshopDataList(@Body OtherListForm parkForm);

    /**
     * 工业厂房地图模式
     */
    @POST(UrlConstant.WORKSHOP_GEO)
    Observable<OtherListBean> workshopGeo(@Body OtherListForm parkForm);

    /**
     * 写字楼城市树
     */
    @POST(UrlConstant.OFFICEBUILD_CITYTREE)
    Observable<CityTreeBean> officebuildCitytree();

    /**
     * 写字楼列表
     */
    @POST(UrlConstant .OFFICEBUILD_DATA_LIST)
    Observable<OtherListBean> officebuildDataList(@Body OtherListForm parkForm);

    /**
     * 写字楼地图模式
     */
    @POST(UrlConstant.OFFICEBUILD_GEO)
    Observable<OtherListBean> officebuildGeo(@Body OtherListForm parkForm);

    /**
     * 关键词
     */
    @POST(UrlConstant.KEYWORDS)
    Observable<KeyWordBean> keywords(@Body KeyWordsForm form);

    /**
     *意向申报
     */
    @POST(UrlConstant.ENCAMP)
    Observable<BaseBean> encamp(@Body EncampForm encampForm);

    /**
     *厂房列表
     */
    @POST(UrlConstant.WORKSHOP_DELETE)
    Observable<UserObjectsBean> workshopList(@Body ObjListBaseForm parkForm);

    /**
     *写字楼列表
     */
    @POST(UrlConstant.OFFICEBUILD_DELETE)
    Observable<UserObjectsBean> officebuildList(@Body ObjListBaseForm parkForm);

    /**
     *上架
     */
    @POST(UrlConstant.OFFICEBUILD_ON)
    Observable<BaseBean> officebuildOn(@Body ManagerObjForm form);

    /**
     *下架
     */
    @POST(UrlConstant.OFFICEBUILD_OFF)
    Observable<BaseBean> officebuildOff(@Body ManagerObjForm form);

    /**
     *写字楼刷新
     */
    @POST(UrlConstant.OFFICEBUILD_RESFRESH)
    Observable<BaseBean> officebuildRefresh(@Body ManagerObjForm form);

    /**
     *写字楼删除
     */
    @HTTP(method = "DELETE",path = UrlConstant.OFFICEBUILD_DELETE,hasBody = false)
    Observable<BaseBean> officebuildDel(@Query("form.objects")List<Integer> list);

    /**
     *厂房上架
     */
    @POST(UrlConstant.WORKSHOP_ON)
    Observable<BaseBean> workshopOn(@Body ManagerObjForm form);

    /**
     *厂房下架
     */
    @POST(UrlConstant.WORKSHOP_OFF)
    Observable<BaseBean> workshopOff(@Body ManagerObjForm form);

    /**
     *厂房刷新
     */
    @POST(UrlConstant.WORKSHOP_RESFRESH)
    Observable<BaseBean> workshopRefresh(@Body ManagerObjForm form);

    /**
     *厂房删除
     */
    @HTTP(method = "DELETE",path = UrlConstant.WORKSHOP_DELETE,hasBody = false)
    Observable<BaseBean> workshopDel(@Query("form.objects")List<Integer> list);

    /**
     *更新用户信息
     */
    @POST(UrlConstant.UPDATE_FIELD)
    Observable<BaseBean> updateField(@Body UpdateFieldForm form);

    /**
     *更新密码
     */
    @POST(UrlConstant.UPDATE_PWD)
    Observable<BaseBean> updatePwd(@Body UpdatePwdForm form);

    /**
     *获取厂房入驻信息
     */
    @GET(UrlConstant.WORKSHOP_DELETE)
    Observable<EditWorkshopBean> userWorkshopInfo(@Query("id")int id);

    /**
     *获取写字楼入驻信息
     */
    @GET(UrlConstant.OFFICEBUILD_DELETE)
    Observable<EditOfficebuildBean> userOfficebuildInfo(@Query("id")int id);

    /**
     *发布厂房
     */
    @POST(UrlConstant.WORKSHOP_SAVEORUPDATE)
    Observable<ExtendResultBean<ItemReleaseOfficeBuildInfo>> releaseWorkshop(@Body ReleaseWorkshopForm form);

    /**
     *发布写字楼
     */
    @POST(UrlConstant.OFFICEBUILD_SAVEORUPDATE)
    Observable<ExtendResultBean<ItemReleaseOfficeBuildInfo>> releaseOfficebuild(@Body ReleaseOfficebuildForm form);

    /**
     *产业园列表
     */
    @POST(UrlConstant.LAND_INDUSTRY_LIST)
    Observable<IndustrylistBean> industryList(@Body IndustryListForm form);

    /**
     *产业园条件
     */
    @GET(UrlConstant.LAND_INDUSTRY_CONDITION)
    Observable<IndustryConditionBean> industryCondition();

    /**
     *产业园地图筛选
     */
    @POST(UrlConstant.LAND_HANG_GEO)
    Observable<HangGeoResultEntity> industryGeoList(@Body IndustryListForm form);
}
