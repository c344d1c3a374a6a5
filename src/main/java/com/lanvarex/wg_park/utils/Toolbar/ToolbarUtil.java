/*
 * Sets up the shared toolbar layout (R.id.toolbar_common) as the activity's support action bar,
 * clears the default title and up arrow, and fills in the custom title and right-hand control. The
 * two full initToolBarCommon variants differ only in whether the right control is a text Button or
 * an ImageView icon, and the short one delegates with empty text and no callback. A click on the
 * back icon first calls the optional Toolbar_itf.leftReturnOnclick and then onBackPressed. Every
 * view is looked up by ID, so these calls need the activity's content view to be set first.
 */
package com.lanvarex.wg_park.utils.Toolbar;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.mvp.base.BaseActivity;

/**
 * Toolbar工具类
 */

public class ToolbarUtil {

    /**
     * 初始化ToolBar（自定标题，无右侧按钮）
     * @param activity
     * @param titleStr 标题文字
     */
    public static void initToolBarCommon(final AppCompatActivity activity, String titleStr){
        // Empty right text keeps the right Button hidden, and a null callback means the back icon
        // does nothing but call onBackPressed.
        initToolBarCommon(activity,titleStr,"",null);
    }

    /**
     * 初始化ToolBar完整版（自定标题，自定右侧按钮文字）
     * @param activity
     * @param titleStr 标题文字
     * @param rightStr 右侧按钮文字
     * @param toolbarItf 回调
     */
    public static void initToolBarCommon(final AppCompatActivity activity, String titleStr, String rightStr,final Toolbar_itf toolbarItf){
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar_common);
        // Only BaseActivity subclasses get initStatus applied to the toolbar; a plain
        // AppCompatActivity skips this step.
        if (activity instanceof BaseActivity){
            ((BaseActivity)activity).initStatus(toolbar);
        }
        // With the activity title cleared, the action bar shows no default title alongside the
        // custom title_tv.
        activity.setTitle("");
        activity.setSupportActionBar(toolbar);
        // The support action bar exists only once setSupportActionBar has run, so this call has to
        // come after it; the up arrow stays off because back_iv handles back navigation.
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        toolbar.findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before onBackPressed, so the listener still sees the activity
                // as it was before back handling.
                if (toolbarItf != null){
                    toolbarItf.leftReturnOnclick();
                }
                activity.onBackPressed();
            }
        });

        TextView titleTv = (TextView) toolbar.findViewById(R.id.title_tv);
        // A null or empty title sets title_tv to GONE, so it takes no space instead of showing
        // blank text.
        if (TextUtils.isEmpty(titleStr)){
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(titleStr);
        }
        Button rightBtn = (Button) toolbar.findViewById(R.id.right_btn);
        if (TextUtils.isEmpty(rightStr)){
            rightBtn.setVisibility(View.GONE);
        } else {
            rightBtn.setVisibility(View.VISIBLE);
            rightBtn.setText(rightStr);
            // With no callback the button is still shown with its text, but no click listener is
            // set on it here.
            if (toolbarItf != null){
                rightBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toolbarItf.rightBtnOnclickListener();
                    }
                });
            }
        }
    }

    /**
     * 初始化ToolBar完整版（自定标题，自定右侧按钮图标）
     * @param activity
     * @param titleStr 标题文字
     * @param resId 右侧按钮图标
     * @param toolbarItf 回调
     */
    public static void initToolBarCommon(final AppCompatActivity activity, String titleStr, int resId,final Toolbar_itf toolbarItf){
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar_common);
        if (activity instanceof BaseActivity){
            ((BaseActivity)activity).initStatus(toolbar);
        }
        activity.setTitle("");
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        toolbar.findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (toolbarItf != null){
                    toolbarItf.leftReturnOnclick();
                }
                activity.onBackPressed();
            }
        });

        TextView titleTv = (TextView) toolbar.findViewById(R.id.title_tv);
        if (TextUtils.isEmpty(titleStr)){
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(titleStr);
        }
        // In this variant the icon is always made VISIBLE whatever resId is passed, and right_btn
        // is not touched, so it keeps its layout state.
        ImageView rightBtn = (ImageView) toolbar.findViewById(R.id.right_iv);
        rightBtn.setImageResource(resId);
        rightBtn.setVisibility(View.VISIBLE);
        if (toolbarItf != null){
            rightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toolbarItf.rightBtnOnclickListener();
                }
            });
        }
    }

    /**
     * 初始化ToolBar
     */
    public static void initToolBarSearch(final AppCompatActivity activity){
        // The search variant only wires up the toolbar and back icon: there is no initStatus, no
        // title handling and no callback, and back just calls onBackPressed.
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar_common);
        activity.setTitle("");
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        toolbar.findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.onBackPressed();
            }
        });
    }
}
