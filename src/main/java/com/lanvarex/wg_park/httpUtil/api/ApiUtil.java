/*
 * Calls API methods chosen by name through reflection and RxJava, with an optional page cache in
 * front, and downloads files. executeMethod looks up the service method and unpacks a BaseForm
 * into call arguments. It then either answers from CacheDao or attaches an OnCompletedListener so
 * that the network result is saved later. The chosen service instance is invoked, its Observable
 * is mapped through HttpResultFunc, and the result goes to BuildService.toSubscribe with the
 * caller's subscriber.
 */
package com.lanvarex.wg_park.httpUtil.api;

import com.google.gson.Gson;
import com.lanvarex.wg_park.app.WgParkApplication;
import com.lanvarex.wg_park.httpUtil.BuildService;
import com.lanvarex.wg_park.httpUtil.cache.CacheDao;
import com.lanvarex.wg_park.httpUtil.cache.form.BaseForm;
import com.lanvarex.wg_park.httpUtil.cache.form.HttpResultFunc;
import com.lanvarex.wg_park.httpUtil.downLoadFile.FileCallBack;
import com.lanvarex.wg_park.httpUtil.downLoadFile.FileSubscriber;
import com.lanvarex.wg_park.httpUtil.subscribers.BaseSubscriber;
import com.lanvarex.wg_park.httpUtil.util.ToastUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ApiUtil {
    /**
     * 执行网络请求
     *
     * @param subscriber    回调
     * @param methodName    接口
     * @param baseForm      请求参数
     * @param <T>           泛型
     */
    public static <T> void executeMethod(final BaseSubscriber<T> subscriber, String methodName, Object baseForm) {
        // An unknown method name ends the call here, with no callback to the subscriber.
        Method method = BuildService.getApiService(methodName);
        if (method == null) return;

        // A non-BaseForm argument is passed as the only argument; a BaseForm supplies its own
        // argument array instead.
        Object[] params = {baseForm};
        Observable data = null;
        if (null != baseForm && baseForm instanceof BaseForm) {
            BaseForm baseform = (BaseForm) baseForm;
            params = baseform.getParams();
            if (baseform.isCache()) {//是否设置缓存
                // Refresh skips the cache read but still stores the fresh response through the
                // listener.
                if (baseform.isRefresh()) {//true 刷新数据
                    subscriber.onCompletedListener = new OnCompletedListener(baseform);
                } else {//false 读取缓存内的数据,如果没有则网络请求
                    String cachedJson = CacheDao.getInstance(WgParkApplication.context).returnPageInfo(baseform.getCachekey());
                    Class aClass = baseform.getaClass();
                    //判断泛型是否为空
                    if (null == aClass) {
                        ToastUtil.showShortToast("获取缓存失败，泛型不明确");
                        return;
                    }
                    // returnPageInfo gives null on a miss or an expired row, and Gson turns a null
                    // string into null, so the request falls through to the network with a
                    // listener that stores the result.
                    Object o = new Gson().fromJson(cachedJson, (Type) aClass);
                    if (null != o) {
                        // A cache hit calls only onNext and returns, so no network request is
                        // made.
                        subscriber.onNext((T) o);
                        return;
                    } else {
                        subscriber.onCompletedListener = new OnCompletedListener(baseform);
                    }
                }
            }
        }
        try {
            // Names containing "industry", and the exact name "keysNamed", are invoked on the land
            // service instance; all others go to the default instance.
            if (methodName.contains("industry") || methodName.equals("keysNamed")) {//根据接口的域名判断方法来执行那个案例
                data = (Observable) method.invoke(BuildService.getLandApiService(), params);
                data = data.map(new HttpResultFunc());
            } else {
                data = (Observable) method.invoke(BuildService.getApiService(), params);
                data = data.map(new HttpResultFunc());
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        BuildService.toSubscribe(data, subscriber);
    }


    /**
     * Returns the class of the superclass's type argument at index, or Object.class when the
     * superclass isn't parameterized, the index is out of range, or the argument isn't a plain
     * Class. For class A extends B<String, Integer>, index 1 gives Integer.class and index 2 gives
     * Object.class.
     */
    public static Class getSuperClassGenricType(Class clazz, int index) throws IndexOutOfBoundsException {
        Type genType = clazz.getGenericSuperclass();
        if (!(genType instanceof ParameterizedType)) {
            return Object.class;
        }
        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
        if (index >= params.length || index < 0) {
            return Object.class;
        }
        if (!(params[index] instanceof Class)) {
            return Object.class;
        }
        return (Class) params[index];
    }

    public static void downLoadApk(String url, final FileCallBack<ResponseBody> callBack) {
        try {
            // saveFile runs in doOnNext on the IO scheduler, so the file is written before
            // observeOn hands the body to FileSubscriber on the main thread.
            BuildService.getApiService().downloadApp(url).subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .doOnNext(new Action1<ResponseBody>() {
                        @Override
                        public void call(final ResponseBody responseBody) {
                            callBack.saveFile(responseBody);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FileSubscriber(WgParkApplication.getInstance(), callBack));


        } catch (Exception e) {
            e.toString();
        }
    }
}
