/*
 * Photo grid contract that adds picking, deletion, retry and cover choice by position to the
 * upload callbacks.
 */
package com.lanvarex.wg_park.mvp.view;

public interface SelectPhotoView extends UploadImgView {
    void checkPhoto();
    void deletePhoto(int position);
    void reUploadPhoto(int position);
    //修改封面
    void checkCoverReturn(int position);
}
