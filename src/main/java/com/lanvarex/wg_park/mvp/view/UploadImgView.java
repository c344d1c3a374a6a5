/*
 * Image upload callbacks: success with two paths, progress per photo as a ratio, and failure per
 * photo.
 */
package com.lanvarex.wg_park.mvp.view;

public interface UploadImgView {
    void uploadSuccess(String bucketNamePath, String netPath);
    void uploadProgress(String photo, float ratio);
    void uploadFailure(String photo);
}
