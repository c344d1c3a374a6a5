package com.lanvarex.wg_park.httpUtil.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.lanvarex.wg_park.R;

/**
 * @class 自定义 の 进度条对话框
 */
public class ProgressDialogUtil extends ProgressDialog {

    /**
     * Kept for loading the rotation animation in onCreate.
     */
    private Context context;

    /**
     * Each dialog's own view, so a finished screen's dialog is not kept after it.
     */
    private ImageView imageView;
    private static ProgressDialogUtil mCkcProgressDialog = null;

    public ProgressDialogUtil(Context context) {
        super(context, R.style.http_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.http_progress_custom);

        // The view exists only after setContentView, so the lookup has to come after it.
        imageView = (ImageView) findViewById(R.id.spinnerImageView);

        //加载动画
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.version_image_rotate);
        //匀速旋转
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        if (animation != null) {
            imageView.startAnimation(animation);
        }
    }

    /**
     * 静态加载，都可以调用，每次都必须(dismissProgressDialog) 不然报错！
     * 上下文不是 Activity 当之后你切换页面时，那个 dialog 就会报错
     *
     * @param context
     * @return
     */
    public static ProgressDialogUtil getInstance(Context context) {
        // Always builds a new dialog and makes it the static instance; an earlier dialog is not
        // dismissed here.
        mCkcProgressDialog = new ProgressDialogUtil(context);
        // Touching outside cancels this dialog.
        mCkcProgressDialog.setCanceledOnTouchOutside(true);
        return mCkcProgressDialog;
    }

    /**
     * http 请求
     */
    public static void showProgressDialog(Context context) {
        if (context != null) {
            // A null context shows nothing and leaves the static instance unchanged. A dialog still
            // held is closed first, since only the newest can be dismissed later.
            dismissProgressDialog();
            mCkcProgressDialog = new ProgressDialogUtil(context);
            mCkcProgressDialog.setCanceledOnTouchOutside(true);
            mCkcProgressDialog.show();
        }
    }

    /**
     * 毁掉Dialog,重置null
     */
    public static void dismissProgressDialog() {
        if (mCkcProgressDialog != null) {
            mCkcProgressDialog.dismiss();
            mCkcProgressDialog = null;

        }
    }


    /**
     * 毁掉Dialog,重置null
     */
    public static void dismissProgressDialog(boolean isIntercept, boolean isNetError) {
        // Dismisses only when both flags are true; otherwise the dialog stays and the static field
        // is kept.
        if (isIntercept && isNetError) {
            //使用在接口调用失败/或者 异常的情况下的Dialog隐藏处理
            if (mCkcProgressDialog != null) {
                mCkcProgressDialog.dismiss();
                mCkcProgressDialog = null;

            }
        }
    }

}
