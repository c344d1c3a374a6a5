/*
 * Rewrites image URLs into image-processing requests (x-oss-process). Every "://src." in the URL
 * becomes "://static.", and then a query is appended that can hold a fill-mode resize, a watermark
 * step and, when Wi-Fi is not connected, a quality 50 step. The two ImageProcess overloads build
 * the same string and differ only in what turns the watermark on. Network state is checked on each
 * call, so the same URL can give different results as connectivity changes.
 */
package com.lanvarex.wg_park.utils.img;

import android.text.TextUtils;

import com.lanvarex.wg_park.app.WgParkApplication;
import com.lanvarex.wg_park.httpUtil.util.NetWorkUtil;

/**
 * 图片处理工具类
 */
public class ImageUtil {
    /**
     * This processing segment is appended verbatim after any resize step when watermarking is
     * chosen; its leading slash joins it to the step before it.
     */
    private static final String waterImage = "/auto-orient,1/watermark,image_dXBsb2FkL3dhdGVybWFyay5wbmc_eC1vc3MtcHJvY2Vzcz1pbWFnZS9yZXNpemUsUF81MA==,t_50,g_se,x_30,y_30"; // 图片水印


    /**
     * 处理图片格式
     * @param url 图片地址
     * @param w 图片宽度(不需要高度处理时,请将此参数设置为小于等于0)
     * @param h 图片高度(不需要高度处理时,请将此参数设置为小于等于0)
     */
    public static String ImageProcess(String url, int w, int h) {
        if (TextUtils.isEmpty(url)) return url;
        // A URL without "://src." passes through this replace unchanged, and only the appended
        // query is added to it.
        String result = url.replace("://src.", "://static.");
        // A resize step is added only when w or h is positive; with both at 0 or below the
        // original size is kept, and a height of 0 or below is left out of the step.
        if (w <= 0 && h <= 0) {
            String image = "";
            if (w > 200) {
                image = waterImage;
            }
            if (!NetWorkUtil.isWifiConnected(WgParkApplication.getInstance())) {
                result = String.format("%s?x-oss-process=image%s/quality,Q_50", result, image);
            } else {
                result = String.format("%s?x-oss-process=image%s", result, image);
            }
        } else {
            String image = "";
            // In this overload, width alone decides the watermark: w=300 adds it and w=200 does
            // not.
            if (w > 200) {
                image = waterImage;
            }
            if (!NetWorkUtil.isWifiConnected(WgParkApplication.getInstance())) {
                // Example: w=240, h=0 without Wi-Fi gives
                // url?x-oss-process=image/resize,m_fill,limit_0,w_240 followed by the watermark
                // segment (since 240 > 200) and then /quality,Q_50.
                result = String.format("%s?x-oss-process=image/resize,m_fill,limit_0,w_%d%s%s/quality,Q_50", result, w, h > 0 ? ",h_" + h : "", image);
            } else {
                result = String.format("%s?x-oss-process=image/resize,m_fill,limit_0,w_%d%s%s", result, w, h > 0 ? ",h_" + h : "", image);
            }
        }

        return result;
    }


    /**
     * 处理图片格式
     * @param url 图片地址
     * @param w 图片宽度(不需要高度处理时,请将此参数设置为小于等于0)
     * @param h 图片高度(不需要高度处理时,请将此参数设置为小于等于0)
     * @param isFullScreen 是否添加水印
     */
    public static String ImageProcess(String url, int w, int h, boolean isFullScreen) {
        if (TextUtils.isEmpty(url)) return url;
        String result = url.replace("://src.", "://static.");
        // With both sizes at 0 or below, only the watermark and quality steps can be added; on
        // Wi-Fi without a watermark the URL just ends in ?x-oss-process=image.
        if (w <= 0 && h <= 0) {
            String image = "";
            if (isFullScreen) {
                image = waterImage;
            }
            if (!NetWorkUtil.isWifiConnected(WgParkApplication.getInstance())) {
                result = String.format("%s?x-oss-process=image%s/quality,Q_50", result, image);
            } else {
                result = String.format("%s?x-oss-process=image%s", result, image);
            }
        } else {
            String image = "";
            // Here only the caller's isFullScreen flag turns the watermark on, whatever the size.
            if (isFullScreen) {
                image = waterImage;
            }
            if (!NetWorkUtil.isWifiConnected(WgParkApplication.getInstance())) {
                result = String.format("%s?x-oss-process=image/resize,m_fill,limit_0,w_%d%s%s/quality,Q_50", result, w, h > 0 ? ",h_" + h : "", image);
            } else {
                result = String.format("%s?x-oss-process=image/resize,m_fill,limit_0,w_%d%s%s", result, w, h > 0 ? ",h_" + h : "", image);
            }
        }
        return result;
    }

}
