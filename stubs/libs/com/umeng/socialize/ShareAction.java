// Stand-in for Umeng Share (com.umeng.socialize), written for this app from its callers; not the vendor's code.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * Stand-in for Umeng Share's ShareAction. open() shows the share board: a list dialog of the
 * platforms given to setDisplayList; choosing one calls the ShareBoardlistener. share() hands the
 * content to no real platform app (none is present): it keeps this action as the last share
 * ({@link #getLastShare()}, for tests) and reports to the callback onStart, then onResult, for the
 * chosen platform, as a completed share would.
 */
public class ShareAction {
    private static ShareAction lastShare;
    private final Activity activity;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private ShareBoardlistener boardListener;
    private UMWeb media;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    public void open() {
        open(new ShareBoardConfig());
    }

    public void open(ShareBoardConfig config) {
        String[] names = new String[displayList.length];
        for (int i = 0; i < names.length; i++) names[i] = displayList[i].getShowWord();
        AlertDialog board = new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (boardListener != null) boardListener.onclick(new SnsPlatform(displayList[which]), displayList[which]);
            }
        }).create();
        board.getWindow().setGravity(config.getShareboardPostion() == ShareBoardConfig.SHAREBOARD_POSITION_CENTER ? Gravity.CENTER : Gravity.BOTTOM);
        board.show();
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    public void share() {
        lastShare = this;
        if (callback == null) return;
        callback.onStart(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(platform);
            }
        });
    }

    public UMWeb getMedia() {
        return media;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    /** 最近一次 share() 的内容和平台（供测试读取） */
    public static ShareAction getLastShare() {
        return lastShare;
    }
}
