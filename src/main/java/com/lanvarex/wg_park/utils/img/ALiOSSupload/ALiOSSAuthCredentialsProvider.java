/*
 * Fetches temporary OSS credentials from an STS URL on a new background thread. The upload
 * endpoint and bucket are taken from the same JSON reply, and all of these are published in
 * package-wide static volatile fields. credentialProvider is set only after the token request
 * succeeds and before STSView.STS_success() runs, so the callback can read the fields at once. On
 * a ClientException only a log line is written.
 */
package com.lanvarex.wg_park.utils.img.ALiOSSupload;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * 向业务服务器的 STS 地址申请 OSS 临时授权。应答除 AccessKeyId/AccessKeySecret/SecurityToken/Expiration
 * 外还带上传用的 Endpoint 和 Bucket，一并记下供 AliUploadUtils 使用；授权到手后回调 STSView.STS_success()。
 * 授权过期后 SDK 会用同一地址重新申请。
 */
public class ALiOSSAuthCredentialsProvider {

    private static final String TAG = "ALiOSSAuth";

    /**
     * 当前授权及其对象存储地址、Bucket
     */
    static volatile OSSAuthCredentialsProvider credentialProvider;
    static volatile String endpoint;
    static volatile String bucket;

    private STSView stsView;

    private ALiOSSAuthCredentialsProvider(STSView stsView) {
        this.stsView = stsView;
    }

    /**
     * Each call returns a new instance bound to the given view; the state shared between calls
     * lives only in the static fields.
     */
    public static ALiOSSAuthCredentialsProvider instance(STSView view) {
        return new ALiOSSAuthCredentialsProvider(view);
    }

    /**
     * 在后台线程申请授权，成功后回调 STS_success（仍在该后台线程）
     */
    public void startTask(final String stsServerUrl) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OSSAuthCredentialsProvider provider = new OSSAuthCredentialsProvider(stsServerUrl);
                provider.setDecoder(new OSSAuthCredentialsProvider.AuthDecoder() {
                    @Override
                    public String decode(String data) {
                        // 原样交给 SDK 解析授权，这里只取出 Endpoint 和 Bucket
                        JsonObject answer = JsonParser.parseString(data).getAsJsonObject();
                        endpoint = answer.get("Endpoint").getAsString();
                        bucket = answer.get("Bucket").getAsString();
                        return data;
                    }
                });
                try {
                    // This is a blocking network request, which is why the whole task runs on its
                    // own thread rather than the caller's.
                    provider.getValidFederationToken();
                    // A new provider object here is what makes AliUploadUtils build a fresh client
                    // on its next upload, because it compares providers by identity.
                    credentialProvider = provider;
                    stsView.STS_success();
                } catch (ClientException e) {
                    // On this path STS_success is not called and credentialProvider keeps its
                    // previous value.
                    Log.e(TAG, "STS token request failed: " + e.getMessage());
                }
            }
        }).start();
    }
}
