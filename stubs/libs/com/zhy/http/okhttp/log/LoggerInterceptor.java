// Stand-in for okhttputils (com.zhy.http.okhttp), written for this app from its callers; not the vendor's code.
package com.zhy.http.okhttp.log;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Stand-in for okhttputils' LoggerInterceptor (com.zhy.http.okhttp.log): logs each request (method,
 * url, headers, text body) and its response (code, url, text body) with android.util.Log under the
 * given tag. Bodies are read from copies (the request body written to a buffer, the response body
 * peeked), so the caller still gets them whole; non-text bodies are not read.
 */
public class LoggerInterceptor implements Interceptor {
    private final String tag;

    public LoggerInterceptor(String tag) {
        this.tag = tag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.e(tag, "========request'log======= " + request.method() + " " + request.url());
        Log.e(tag, "headers : " + request.headers());
        if (request.body() != null && isText(request.body().contentType())) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            Log.e(tag, "requestBody : " + buffer.readUtf8());
        }
        Response response = chain.proceed(request);
        Log.e(tag, "========response'log======= " + response.code() + " " + response.request().url());
        if (response.body() != null && isText(response.body().contentType())) {
            Log.e(tag, "responseBody : " + response.peekBody(Long.MAX_VALUE).string());
        }
        return response;
    }

    private static boolean isText(MediaType type) {
        if (type == null) return false;
        String subtype = type.subtype();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml") || subtype.contains("html")
                || subtype.contains("x-www-form-urlencoded");
    }
}
