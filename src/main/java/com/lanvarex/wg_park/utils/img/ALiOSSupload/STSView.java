package com.lanvarex.wg_park.utils.img.ALiOSSupload;

/**
 * 取得阿里云 OSS 临时授权（STS）后的回调，实现方在这里开始上传
 */
public interface STSView {
    void STS_success();
}
