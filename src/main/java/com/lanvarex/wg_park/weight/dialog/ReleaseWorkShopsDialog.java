/*
 * A bottom-sheet dialog that lists choices from a string-array resource picked by the type string,
 * and passes them to a StrutureAdapter together with the ReleaseObjView. The constructor pins the
 * window to the bottom of the screen. onCreate inflates the layout, builds one KeyValueInfo per
 * string, sets up the list and stretches the window to full width. show slides the content in.
 * dismiss first plays a slide-out animation, then calls itself again with isDismissing set, so the
 * real dismissal runs once the animation ends.
 */
package com.lanvarex.wg_park.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.mvp.adapter.StrutureAdapter;
import com.lanvarex.wg_park.mvp.entity.otherList.KeyValueInfo;
import com.lanvarex.wg_park.mvp.view.ReleaseObjView;
import com.lanvarex.wg_park.utils.recycleView.DividerLinearItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表选择 Dialog
 *
 */

public class ReleaseWorkShopsDialog extends Dialog {

    private Window dialogwindow = null;
    private WindowManager.LayoutParams lp = null;
    private Context context;
    private RecyclerView dataRv;
    private LinearLayout all_layout;
    private ReleaseObjView releaseObjView;
    /**
     * Set just before the re-entrant dismiss call that follows the exit animation, so that call
     * closes the dialog instead of animating again; it is cleared when that happens.
     */
    private boolean isDismissing;
    /**
     * Selects which string array fills the list and must match one of the keys checked in
     * onCreate.
     */
    private String type;

    public ReleaseWorkShopsDialog(Context context, ReleaseObjView releaseObjView, String type) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.releaseObjView = releaseObjView;
        this.type = type;
        // 获取Window对象
        dialogwindow = getWindow();
        dialogwindow.setGravity(Gravity.BOTTOM);//底部
        // 获取Window的LayoutParams
        lp = dialogwindow.getAttributes();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_layout);  //设置布局

        all_layout = (LinearLayout) findViewById(R.id.all_layout);

        dataRv = (RecyclerView) findViewById(R.id.lv_classify);

        // Maps each known type key to its array resource, e.g. "rentunit" loads
        // workshop_rent_price_array.
        String[] nameList;
        if (type.equals("build")) {
            // 结构
            nameList =context.getResources().getStringArray(R.array.structure_list);
        } else if (type.equals("renovation")) {
            //装修情况
            nameList = context.getResources().getStringArray(R.array.renovation_list);
        } else if (type.equals("rentunit")) {
            // 出租价格 -- 厂房类
            nameList = context.getResources().getStringArray(R.array.workshop_rent_price_array);
        } else if (type.equals("sellunit")) {
            //出售价格 -- 厂房类
            nameList = context.getResources().getStringArray(R.array.workshop_buy_price_array);
        }else if (type.equals("officebuildRentunit")) {
            // 出租价格 -- 写字楼类
            nameList = context.getResources().getStringArray(R.array.officebuild_rent_price_array);
        } else if (type.equals("officebuildSellunit")) {
            //出售价格 -- 写字楼类
            nameList = context.getResources().getStringArray(R.array.officebuild_buy_price_array);
        }else {
            // Unknown types reach here with no array, so callers must pass one of the keys above
            // for the loop below to run.
            nameList = null;
        }

        List<KeyValueInfo<String, String>> infoDates = new ArrayList<>();
        // Adds one entry per resource string, in resource order, each built from the name alone.
        for (int i = 0; i < nameList.length; i++) {
            KeyValueInfo valueInfo = new KeyValueInfo(nameList[i]);
            infoDates.add(valueInfo);
        }

        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        dataRv.setLayoutManager(manager);
        // The divider is added only when none is present, so repeated setup does not stack
        // decorations.
        if (dataRv.getItemDecorationCount() == 0)
            dataRv.addItemDecoration(new DividerLinearItemDecoration(context,
                    LinearLayoutManager.VERTICAL, R.drawable.shape_line_black));
        StrutureAdapter adapter = new StrutureAdapter(context, infoDates, releaseObjView);
        dataRv.setAdapter(adapter);

        // 设置窗口的大小
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogwindow.setAttributes(lp);

    }


    @Override
    public void show() {
        // super.show() must run first because it triggers onCreate on the first show, which is
        // where all_layout is looked up.
        super.show();
        // Visibility is reset because the exit animation leaves the layout GONE before the dialog
        // closes.
        all_layout.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.dialog_bottom_in);
        animation.setInterpolator(new LinearInterpolator());
        all_layout.startAnimation(animation);
    }

    @Override
    public void dismiss() {
        // This is either the second pass after the exit animation or a dialog whose content was
        // never created (all_layout null), so it closes immediately and resets the flag for the
        // next show.
        if (isDismissing || all_layout == null) {
            isDismissing = false;
            super.dismiss();
        } else {
            // On the first pass, play the slide-out and defer the real dismissal to
            // onAnimationEnd.
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.dialog_bottom_out);
            animation.setInterpolator(new LinearInterpolator());
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Hide the content once it has slid out, then re-enter dismiss with the flag
                    // set so it takes the immediate branch.
                    all_layout.setVisibility(View.GONE);
                    isDismissing = true;
                    dismiss();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            all_layout.startAnimation(animation);
        }

    }
}
