package com.lanvarex.wg_park.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class PhotoUtils {

    public static void checkPhotoActivity(Activity context, boolean isMultiple, boolean openClipPhoto, boolean circleCut) {
        // Allows up to 6 images from an Activity. Circle cropping uses a 1:1 box, otherwise 92:52.
        // The result comes back in onActivityResult with request code 188.
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(6)          //最大图片选择数量 int
                .minSelectNum(1)    //最小选择数量 int
                .imageSpanCount(4) //每行显示个数 int
                .selectionMode(isMultiple ? 2 : 1)  //多选 or 单选
                .previewImage(true)//是否可预览图片 true or false
                .isCamera(true)    //是否显示拍照按钮 ture or false
                .imageFormat(".png")
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/CustomPath")
                .enableCrop(openClipPhoto)                   // 是否裁剪 true or false
                .compress(true)                            // 是否压缩 true or false
                .withAspectRatio(circleCut ? 1 : 92, circleCut ? 1 : 52)         // int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)                    // 是否显示uCrop工具栏，默认不显示 true or false
                .freeStyleCropEnabled(true)                     // 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(circleCut)                    // 是否圆形裁剪 true or false
                .showCropFrame(!circleCut)                          // 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(false)                        // 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .openClickSound(false)                         // 是否开启点击声音 true or false
                .previewEggs(true)                           // 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .cropCompressQuality(70)                     // 裁剪压缩质量 默认0-100 int
                .minimumCompressSize(100)                 // 小于多少kb的图片不压缩
                .synOrAsy(true)                              //同步true或异步false 压缩 默认同步
                .scaleEnabled(true)                     // 裁剪是否可放大缩小图片 true or false
                .isDragFrame(true) // 是否可拖动裁剪框(固定)
                .forResult(PictureConfig.CHOOSE_REQUEST);                    //结果回调onActivityResult code

    }

    /**
     * Allows up to 20 images and preselects selectList. It uses the same request code 188 as the
     * Activity variant, so the code alone does not tell them apart.
     */
    public static void checkPhotoFragment(Fragment context, boolean isMultiple, List<LocalMedia> selectList, boolean openClipPhoto, boolean circleCut) {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(20)          //最大图片选择数量 int
                .minSelectNum(1)    //最小选择数量 int
                .imageSpanCount(4) //每行显示个数 int
                .selectionMode(isMultiple ? 2 : 1)  //多选 or 单选
                .previewImage(true)//是否可预览图片 true or false
                .isCamera(true)    //是否显示拍照按钮 ture or false
                .imageFormat(".png")
                .isZoomAnim(true) // 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f) // glide 加载图片大小 0~1之间 如果硬性将图片宽高压缩了可以用此方法
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .enableCrop(openClipPhoto)                   // 是否裁剪 true or false
                .compress(true)                            // 是否压缩 true or false
                .withAspectRatio(circleCut ? 1 : 92, circleCut ? 1 : 52)         // int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)                    // 是否显示uCrop工具栏，默认不显示 true or false
                .freeStyleCropEnabled(true)                     // 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(circleCut)                    // 是否圆形裁剪 true or false
                .showCropFrame(!circleCut)                          // 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(false)                        // 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .openClickSound(false)                         // 是否开启点击声音 true or false
                .selectionMedia(selectList)                      // 是否传入已选图片 List<LocalMedia> list
                .previewEggs(true)                           // 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .cropCompressQuality(70)                     // 裁剪压缩质量 默认0-100 int
                .minimumCompressSize(100)                 // 小于多少kb的图片不压缩
                .synOrAsy(true)                              //同步true或异步false 压缩 默认同步
                .scaleEnabled(true)                     // 裁剪是否可放大缩小图片 true or false
                .isDragFrame(true) // 是否可拖动裁剪框(固定)
                .forResult(PictureConfig.CHOOSE_REQUEST);                    //结果回调onActivityResult code
    }

    /**
     * 图片压缩
     *
     * @param img_path 修改前照片路径
     */
    public static byte[] bitmapCompress(String img_path) {
        // Returns null when decodeFile cannot read the file. Otherwise the image is scaled to
        // width 1000 with height kept in ratio by integer division: 2000x1333 becomes 1000x666.
        // zoomImg leaves images under 1000 wide as they are.
        Bitmap bitmap = BitmapFactory.decodeFile(img_path);

        if (bitmap == null) {
            return null;
        }

        //按比例对图片进行压缩
        bitmap = zoomImg(bitmap, 1000, bitmap.getHeight() * 1000 / bitmap.getWidth());
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Bitmap.CompressFormat format;
        // The format follows the last three characters of the path, lowercased: "a.PNG" gives PNG,
        // any other ending gives JPEG.
        String suffix = img_path.substring(img_path.length() - 3, img_path.length()).toLowerCase();
        if (suffix.equals("png")) {
            format = Bitmap.CompressFormat.PNG;
        } else {
            format = Bitmap.CompressFormat.JPEG;
        }
        // Quality 100 is the highest JPEG setting; PNG is lossless and ignores it.
        bitmap.compress(format, 100, baos);
        return baos.toByteArray();
    }

    /**
     * 按比例对图片进行压缩，宽小于1000的不压缩
     */
    public static Bitmap zoomImg(Bitmap bgimage, int newWidth, int newHeight) {
        //图片大小小于1000不压缩
        if (bgimage.getWidth() < 1000) {
            // This returns the very same Bitmap passed in, not a new one.
            return bgimage;
        }

        // 获取这个图片的宽和高
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scaleWidth = ((float) newWidth) / width;
        // Width and height factors are applied separately, so a newHeight out of ratio with
        // newWidth distorts the image.
        float scaleHeight = ((float) newHeight) / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        // Builds the scaled bitmap with filtering; bgimage is not modified.
        return Bitmap.createBitmap(bgimage, 0, 0, (int) width, (int) height, matrix, true);
    }
}
