/*
 * Uploads one image per call to OSS, using the credentials, endpoint and bucket that
 * ALiOSSAuthCredentialsProvider last stored, so a successful startTask must come first. Each call
 * builds a random object key under a date folder. It sends the data through a shared OSSClient,
 * which is rebuilt whenever the stored credential provider changes. It then reports progress,
 * success with the object's URL, or failure to UploadImgView, keyed by the caller's localPath.
 */
package com.lanvarex.wg_park.utils.img.ALiOSSupload;

import android.net.Uri;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lanvarex.wg_park.app.WgParkApplication;
import com.lanvarex.wg_park.httpUtil.util.TimeUtils;
import com.lanvarex.wg_park.mvp.view.UploadImgView;

import java.util.UUID;

/**
 * 用 ALiOSSAuthCredentialsProvider 取得的临时授权把图片上传到 OSS，
 * 进度、成功（对象的公网地址 Endpoint/Bucket/objectKey）和失败都按调用方传入的本地路径回调 UploadImgView。
 * 回调在 SDK 的后台线程。
 */
public class AliUploadUtils {

    private static final String TAG = "PutObject";

    /**
     * Shared by all instances and replaced in client() once the provider it was built with is no
     * longer the current one.
     */
    private static OSSClient ossClient;
    /**
     * The provider ossClient was built with, kept only for the identity comparison in client().
     */
    private static OSSCredentialProvider clientProvider;

    private UploadImgView view;

    private AliUploadUtils(UploadImgView view) {
        this.view = view;
    }

    public static AliUploadUtils instance(UploadImgView view) {
        return new AliUploadUtils(view);
    }

    /**
     * 每次新的授权建一个客户端；Endpoint 为 IP 时 SDK 用 ipWithHeader 作 Host 头，必须设置
     */
    private static synchronized OSSClient client(String endpoint) {
        // Synchronized so that two uploads starting together do not build two clients for the same
        // provider.
        OSSCredentialProvider provider = ALiOSSAuthCredentialsProvider.credentialProvider;
        // Identity check: each successful startTask publishes a new provider object, so the next
        // upload gets a client holding it.
        if (ossClient == null || clientProvider != provider) {
            ClientConfiguration conf = new ClientConfiguration();
            conf.setIpWithHeader(Uri.parse(endpoint).getEncodedAuthority());
            ossClient = new OSSClient(WgParkApplication.context, endpoint, provider, conf);
            clientProvider = provider;
        }
        return ossClient;
    }

    /**
     * 上传本地文件
     */
    public void STS_success(String localPath) {
        STS_success(localPath, null);
    }

    /**
     * 上传 localPath 对应的图片数据 data（为 null 时上传文件本身）
     */
    public void STS_success(final String localPath, byte[] data) {
        // Both are read once here so that the request and the reported URL use the same pair, even
        // if another STS fetch rewrites the statics meanwhile.
        String endpoint = ALiOSSAuthCredentialsProvider.endpoint;
        String bucket = ALiOSSAuthCredentialsProvider.bucket;
        // PhotoUtils.bitmapCompress 对 png 结尾的路径输出 PNG，其余输出 JPEG
        String lower = localPath.toLowerCase();
        // With data, the suffix follows the compressed format; without data, it is the file's own
        // extension from the last dot, but only if that dot comes after the last slash. For
        // example, "/a.b/photo" gives "" and "/x/Pic.JPG" gives ".jpg".
        String suffix = data != null ? (lower.endsWith("png") ? ".png" : ".jpg")
                : lower.lastIndexOf('.') > lower.lastIndexOf('/') ? lower.substring(lower.lastIndexOf('.')) : "";
        // The key has the shape img/<current date formatted yyyyMMdd>/<32 hex chars><suffix>. The
        // random UUID keeps keys distinct between uploads, so no existence check is made.
        String objectKey = "img/" + TimeUtils.getCurrentDate("yyyyMMdd") + "/" + UUID.randomUUID().toString().replace("-", "") + suffix;
        // A path-style URL, endpoint/bucket/key. It is built before the upload so the success
        // callback can capture it.
        final String url = endpoint + "/" + bucket + "/" + objectKey;

        // The byte[] overload sends the buffer; the String overload reads the file at localPath.
        PutObjectRequest put = data != null ? new PutObjectRequest(bucket, objectKey, data)
                : new PutObjectRequest(bucket, objectKey, localPath);
        // Progress goes out as a float percentage; for example, 512 of 2048 bytes gives 25.0.
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // 百分比
                view.uploadProgress(localPath, currentSize * 100f / totalSize);
            }
        });
        // asyncPutObject returns at once; localPath is the only value the view receives to match
        // each result to its image.
        client(endpoint).asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                view.uploadSuccess(localPath, url);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // The SDK reports either a client-side error or a service error; the log prefers
                // the client message when there is one.
                Log.e(TAG, "upload failed: " + localPath + " " + (clientException != null ? clientException.getMessage() : serviceException));
                view.uploadFailure(localPath);
            }
        });
    }
}
