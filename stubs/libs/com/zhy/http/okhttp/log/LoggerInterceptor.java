// Stand-in for okhttputils (com.zhy.http.okhttp), written for this app from its callers; not the vendor's code.
package com.zhy.http.okhttp.log;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Stand-in for okhttputils' LoggerInterceptor (com.zhy.http.okhttp.log): logs each request line and
 * its response status with android.util.Log under the given tag, handing on to okhttp's
 * HttpLoggingInterceptor. No headers or bodies: they carry passwords, codes and sessions.
 */
public class LoggerInterceptor implements Interceptor {
    private final HttpLoggingInterceptor logging;

    public LoggerInterceptor(final String tag) {
        logging = new HttpLoggingInterceptor(message -> Log.e(tag, message)).setLevel(HttpLoggingInterceptor.Level.BASIC);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return logging.intercept(chain);
    }
}
