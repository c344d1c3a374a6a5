/*
 * Opens a share board listing five platforms and, when the user taps one, shares a web link built
 * from a ShareEntity to that platform. The action and listener live in static fields that each
 * getInstance call replaces, and the board click reads mShareListener only when it fires, so it
 * uses whichever listener was set last. CustomShareListener turns the share outcome into toasts,
 * staying quiet for a fixed set of platforms.
 */
package com.lanvarex.wg_park.utils.webview;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.lanvarex.wg_park.httpUtil.util.ToastUtil;
import com.lanvarex.wg_park.mvp.entity.webview.ShareEntity;

import java.lang.ref.WeakReference;

public class ShareUtil {

    public static ShareAction mShareAction;
    public static UMShareListener mShareListener;

    /**
     * The entity's type picks the board layout; the entity itself is captured by the click
     * callback, so its url, title, description and thumb are read when a platform is tapped, not
     * now.
     */
    public static void getInstance(final Activity context,final ShareEntity shareEntity) {
        try{
            mShareListener = new ShareUtil.CustomShareListener(context);
            mShareAction = new ShareAction(context).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA
                    .WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                    .setShareboardclickCallback(new ShareBoardlistener() {
                        @Override
                        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {

                            UMWeb web = new UMWeb(shareEntity.getUrl());
                            web.setTitle(shareEntity.getTitle());
                            web.setDescription(shareEntity.getDescription());
                            // The thumbnail is optional; with a null thumb url the link is shared
                            // without an image.
                            if(shareEntity.getThumb_Url()!=null){
                                UMImage image = new UMImage(context, shareEntity.getThumb_Url());
                                web.setThumb(image);
                            }

                            // A fresh ShareAction targets only the tapped platform; mShareAction
                            // is the board itself and is not reused for the actual share.
                            new ShareAction(context).withMedia(web)
                                    .setPlatform(share_media)
                                    .setCallback(mShareListener)
                                    .share();
                        }
                    });
            ShareBoardConfig config = new ShareBoardConfig();
            // Type 0 opens the default board; 1 centers it with circular item backgrounds; 2 keeps
            // the default position with no item background; 3 centers it with no item background.
            // Any other value opens nothing.
            switch (shareEntity.getType()) {
                case 0:
                    mShareAction.open();
                    break;
                case 1:
                    //Custom ShareBoard,设置显示位置
                    config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_CENTER);
                    //Custom MenuItem Shape
                    config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
                    mShareAction.open(config);
                    break;
                case 2:
                    //Custom MenuItem Shape
                    config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
                    mShareAction.open(config);
                    break;
                case 3:
                    //Custom ShareBoard,设置显示位置
                    config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_CENTER);
                    config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
                    mShareAction.open(config);
                    break;
            }
        }catch (Exception e){
            // Any exception while building or opening the board ends the call with no board and no
            // message.
            e.toString();
        }

    }

    /**
     * 自定义分享的回调接口监听器
     */
    private static class CustomShareListener implements UMShareListener {

        /**
         * Held weakly so a pending share callback does not keep the activity alive.
         */
        private WeakReference<Activity> mActivity;

        private CustomShareListener(Activity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            // WEIXIN_FAVORITE is matched by enum name and always gets the success toast.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                ToastUtil.showLongToast("分享成功");
            } else {
                // For every other platform, success is announced unless it is one of the twelve
                // platforms listed here.
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS && platform != SHARE_MEDIA
                        .EMAIL && platform != SHARE_MEDIA.FLICKR && platform != SHARE_MEDIA.FOURSQUARE
                        && platform != SHARE_MEDIA.TUMBLR && platform != SHARE_MEDIA.POCKET && platform != SHARE_MEDIA
                        .PINTEREST && platform != SHARE_MEDIA.INSTAGRAM && platform != SHARE_MEDIA
                        .GOOGLEPLUS && platform != SHARE_MEDIA.YNOTE && platform != SHARE_MEDIA.EVERNOTE) {
                    ToastUtil.showLongToast("分享成功");

                }
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The same twelve platforms are left out of the failure toast; for the rest, the error
            // message is logged when a throwable is supplied.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS && platform != SHARE_MEDIA
                    .EMAIL && platform != SHARE_MEDIA.FLICKR && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR && platform != SHARE_MEDIA.POCKET && platform != SHARE_MEDIA
                    .PINTEREST && platform != SHARE_MEDIA.INSTAGRAM && platform != SHARE_MEDIA
                    .GOOGLEPLUS && platform != SHARE_MEDIA.YNOTE && platform != SHARE_MEDIA.EVERNOTE) {
                ToastUtil.showLongToast("分享失败");
                if (t != null) {
                    Log.d("throw", "throw:" + t.getMessage());
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // Cancellation is reported for every platform, with no exclusions.
            ToastUtil.showLongToast("分享已取消");
        }
    }

}
