/*
 * Supplies ApiService proxies and the OkHttp client behind them. getApiService and
 * getLandApiService each lazily build one Retrofit per host, each with its own client from
 * defaultOkHttpClient, while both clients share one static disk cache. A request passes through
 * the offline-cache interceptor, two loggers, the progress interceptor and the header interceptor
 * in that order, then OkHttp's own cache and the network. toSubscribe is the matching way to run a
 * returned Observable. The name-indexed Method map serves callers that look up an endpoint before
 * requesting.
 */
package com.lanvarex.wg_park.httpUtil;

import android.util.Log;

import com.lanvarex.wg_park.app.WgParkApplication;
import com.lanvarex.wg_park.httpUtil.downLoadFile.ProgressInterceptor;
import com.lanvarex.wg_park.httpUtil.util.NetWorkUtil;
import com.lanvarex.wg_park.utils.VersionUtil;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *
 * @describe 获取ApiService操作类
 */

public class BuildService {
    private static Retrofit retrofit;
    private static Retrofit landRetrofit;
    // One cache for both clients: two Cache objects must not share the directory.
    private static Cache cache;
    /**
     * Filled once by the static block below, before any getter can run, and only read afterwards.
     */
    private static HashMap<String, Method> methods = new HashMap<>();

    static {
        Class<ApiService> ser = ApiService.class;
        Method[] me = ser.getMethods();
        for (Method method : me) {
            methods.put(method.getName(), method);
        }
    }
    /**
     * 返回retrofit客户端
     */
    public static ApiService getApiService() {
        // Built on the first call only; later calls reuse it, so its base URL and client stay
        // fixed for the life of the process.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    // 使用GSON转换器
                    .addConverterFactory(GsonConverterFactory.create())
                    //使用RXjava平台
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    //设置OkHttp客户端
                    .client(defaultOkHttpClient())
                    //设置服务器地址
                    .baseUrl(UrlConstant.BASE_URL)
                    .build();
        }
        // create runs on every call and returns a new proxy, but all proxies share this one
        // Retrofit and its client.
        return retrofit.create(ApiService.class);
    }

    /**
     * Same setup as getApiService except the host, LAND_BASE_URL; defaultOkHttpClient gives it a
     * second OkHttpClient with its own connection pool.
     */
    public static ApiService getLandApiService() {
        if (landRetrofit == null) {
            landRetrofit = new Retrofit.Builder()
                    // 使用GSON转换器
                    .addConverterFactory(GsonConverterFactory.create())
                    //使用RXjava平台
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    //设置OkHttp客户端
                    .client(defaultOkHttpClient())
                    //设置服务器地址
                    .baseUrl(UrlConstant.LAND_BASE_URL)
                    .build();
        }
        return landRetrofit.create(ApiService.class);
    }

    /**
     * @return 发起请求之前，获得请求的方法；
     **/
    public static Method getApiService(String methodName) {
        // Returns null for a name ApiService does not declare: "news" gives the news method, while
        // "newsList" gives null.
        return methods.containsKey(methodName) ? methods.get(methodName) : null;
    }

    /**
     * 获取默认的OkHttpClient
     */
    public static OkHttpClient defaultOkHttpClient() {
        File cacheFile = new File(WgParkApplication.getInstance().getExternalCacheDir(), "AppCache");
        // Only the first call creates the cache, and later calls ignore cacheFile. The size limit
        // 1024 * 1024 * 50 is 52,428,800 bytes.
        if (cache == null) cache = new Cache(cacheFile, 1024 * 1024 * 50);

        HttpLoggingInterceptor mLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.i("url", "hearder+message====" + message);
            }
        });
        mLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);//只打印请求行与返回状态：请求体与返回体里有密码、验证码和会话
        // Application interceptors run in the order added, each wrapping the ones after it, and
        // all of them run before OkHttp's own cache lookup. So the forced-cache flag set first
        // does reach the cache. The headers that getIns adds last are not seen by the two loggers
        // before it.
        return new OkHttpClient.Builder()
                //cache记录的是请求的响应 ，虽然添加了 Cache-Control，
                // 但是OkHttp3会优先认为 Cache-Control的配置是针对返回的结果，
                // 是以HTTP的请求和返回才能配置此项参数。而我们需要配置的请求的缓存。
                //请求需要 interceptor
                .cache(cache)
                .addInterceptor(cacheInterceptor())
                //下面的interceptor是用来打印JSON数据的
                .addInterceptor(new LoggerInterceptor("TAG"))
                .addInterceptor(mLoggingInterceptor)
                .addInterceptor(new ProgressInterceptor())
                .addInterceptor(getIns())
                //连接超时
                .connectTimeout(10_000, TimeUnit.MILLISECONDS)
                //读取超时
                .readTimeout(10_000, TimeUnit.MILLISECONDS)
                .build();
    }

    /**
     * 在IO线程订阅，在主线程回调
     */
    public static <T> void toSubscribe(Observable<T> o, Subscriber<T> s) {
        // s receives its callbacks on the main thread; unsubscribing s cancels the HTTP call.
        o.subscribeOn(Schedulers.io())                          // 指定 subscribe() 发生在 IO 线程
                .unsubscribeOn(Schedulers.io())                     // 取消订阅，也放到后台取消
                .observeOn(AndroidSchedulers.mainThread())          // 指定 Subscriber 的回调发生在主线程
                .subscribe(s);
    }

    /**
     * 缓存控制拦截器
     */
    private static Interceptor cacheInterceptor(){
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // Offline, FORCE_CACHE lets OkHttp answer only from the cache at any age. With
                // nothing cached, OkHttp returns a 504 response instead of touching the network.
                if(!NetWorkUtil.isNetworkConnected(WgParkApplication.getInstance())){
                    /**
                     * 没网情况强制使用缓存
                     */
                    request = request.newBuilder()
                            .cacheControl(CacheControl.FORCE_CACHE)
                            .build();

                }
                Response originalResponse = chain.proceed(request);
                // Connectivity is checked again after the response, so a change during the request
                // picks the other branch.
                if(NetWorkUtil.isNetworkConnected(WgParkApplication.getInstance())){
                    /**
                     * 有网情况下将过期时间设为80分钟
                     */
                    int maxAge = 4800;
                    originalResponse = originalResponse.newBuilder()
                            .header("Cache-Control","public, max-age="+maxAge)
                            .removeHeader("Pragma")
                            .build();
                }else {
                    /**
                     * 没网情况总将过期时间设为四周
                     */
                    int maxStale = 60 * 60 * 24 * 28;
                    // 60 * 60 * 24 * 28 = 2,419,200 seconds, which is 28 days.
                    originalResponse = originalResponse.newBuilder()
                            .header("Cache-Control","public, only-if-cached, max-stale="+maxStale)
                            .removeHeader("Pragma")
                            .build();
                }
                return originalResponse;
            }
        };
    }

    /**
     * Fallback charset for a text response whose Content-Type names none.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static Interceptor getIns(){
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Request.Builder builder = request.newBuilder();

                // addHeader appends rather than replaces, so a request that already carries one of
                // these names sends it twice. W-Device always goes out empty.
                builder.addHeader("W-Device","");
                builder.addHeader("W-OS","android");
                builder.addHeader("W-Mode",  "api");
                builder.addHeader("W-Version", VersionUtil.getVersionName(WgParkApplication.context));

                // Logged-out requests still send W-Session with an empty value; once isLogin() is
                // true, the session id from loginResponseBean goes on each request.
                builder.addHeader("W-Session", WgParkApplication.isLogin() ? WgParkApplication.loginResponseBean.getSessionId() : "");

                request = builder.build();


                Response response = chain.proceed(request);

                ResponseBody responseBody = response.body();
                long contentLength = responseBody.contentLength();
                MediaType contentType = responseBody.contentType();
                // Only text bodies are read ahead for the log; a file such as the update APK streams
                // on to its reader, which reports the download progress.
                if (!bodyEncoded(response.headers()) && (contentType == null || "text".equals(contentType.type()) || contentType.subtype().contains("json"))) {
                    // Only bodies with no content type, a text type, or a JSON subtype get here.
                    // For example, "application/json; charset=utf-8" qualifies, while an APK's
                    // archive type streams on unread.
                    BufferedSource source = responseBody.source();
                    // Reads the whole body into the source's in-memory buffer. The buffer stays in
                    // the source, so the Gson converter later reads the same bytes.
                    source.request(Long.MAX_VALUE); // Buffer the entire body.
                    Buffer buffer = source.buffer();
                    Charset charset = UTF8;
                    if (contentType != null) {
                        try {
                            // Uses the Content-Type charset parameter, or UTF-8 when there is
                            // none. A charset the runtime lacks returns the response unlogged.
                            charset = contentType.charset(UTF8);
                        } catch (UnsupportedCharsetException e) {
                            return response;
                        }
                    }
                    // A body that looks binary is returned unlogged; having been buffered does not
                    // change what the caller reads.
                    if (!isPlaintext(buffer)) {
                        return response;
                    }
                    // contentLength is -1 when the length is unknown, as with chunked bodies, so
                    // those are logged too; only a declared empty body is skipped.
                    if(contentLength != 0){
                        // clone() reads from a copy, since reading the buffer itself would empty
                        // it and leave the converter nothing to parse. Only the URL and the length
                        // in chars are logged, never the text.
                        String bodyString = buffer.clone().readString(charset);
                        Log.i("---------------", " response.url():" + response.request().url());
                        Log.i("--------------", " response.body(): " + bodyString.length() + " chars");
                    }
                }
                return response;
            }
        };
    }

    private static boolean bodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        // True for any Content-Encoding other than identity, such as gzip, since such bytes are
        // not text until decoded.
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    /**
     * Returns true if the body in question probably contains human readable text. Uses a small sample
     * of code points to detect unicode control characters commonly used in binary file signatures.
     */
    static boolean isPlaintext(Buffer buffer) throws EOFException {
        try {
            Buffer prefix = new Buffer();
            // Samples at most the first 64 bytes, and copyTo leaves buffer untouched.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                // Checks up to 16 code points: {"a":1} passes, and tab, newline and carriage
                // return pass as whitespace, while a NUL code point fails.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            // An empty body returns true, because the loop exits at once. EOF arises only when the
            // sample ends inside a multi-byte sequence.
            return false; // Truncated UTF-8 sequence.
        }
    }
}
