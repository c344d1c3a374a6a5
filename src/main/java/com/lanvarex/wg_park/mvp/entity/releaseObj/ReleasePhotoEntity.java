/*
 * State of one image cell on the publish page as it moves from picked to uploaded. localPath and
 * uri hold what the picker returned, uploadFilePath holds the file actually sent, and url holds
 * the address once the upload succeeds. fail and reUpLoad track a failed upload and a retry, and
 * cover marks the cover image.
 */
package com.lanvarex.wg_park.mvp.entity.releaseObj;

import android.net.Uri;

/**
 * @description 发布页图片格子：网络地址为空且无本地文件时显示添加按钮
 */

public class ReleasePhotoEntity {
    /**
     * 上传后的网络地址
     */
    private String url;
    /**
     * 实际上传的本地文件（裁剪 / 压缩 / 原图）
     */
    private String uploadFilePath;
    /**
     * 相册选择的原图路径
     */
    private String localPath;
    /**
     * Written only through setUri; there is no getter.
     */
    private Uri uri;
    /**
     * 是否封面
     */
    private boolean cover;
    /**
     * 是否上传失败
     */
    private boolean fail;
    /**
     * 是否重新上传
     */
    private boolean reUpLoad;

    /**
     * An empty cell with every field null or false, which is the add-button state.
     */
    public ReleasePhotoEntity() {
    }

    /**
     * A cell that starts with a network address and a cover flag only; no local path or upload
     * file is set.
     */
    public ReleasePhotoEntity(String url, boolean cover) {
        this.url = url;
        this.cover = cover;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUploadFilePath() {
        return uploadFilePath;
    }

    public void setUploadFilePath(String uploadFilePath) {
        this.uploadFilePath = uploadFilePath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public boolean isCover() {
        return cover;
    }

    public void setCover(boolean cover) {
        this.cover = cover;
    }

    public boolean isFail() {
        return fail;
    }

    public void setFail(boolean fail) {
        this.fail = fail;
    }

    public boolean isReUpLoad() {
        return reUpLoad;
    }

    public void setReUpLoad(boolean reUpLoad) {
        this.reUpLoad = reUpLoad;
    }
}
