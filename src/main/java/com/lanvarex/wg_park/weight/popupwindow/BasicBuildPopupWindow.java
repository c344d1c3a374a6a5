/*
 * Full-screen drop-down that lists search results from a CheckBasicView. Each time show runs it
 * reads the data through returnSearchInfos, and the adapter also receives the view so it can
 * report selections. The window is set not to close on outside touches and has no background.
 */
package com.lanvarex.wg_park.weight.popupwindow;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.mvp.adapter.BasicBuildSearchAdapter;
import com.lanvarex.wg_park.mvp.view.CheckBasicView;
import com.lanvarex.wg_park.utils.recycleView.DividerLinearItemDecoration;

/**
 * 搜索页面
 */

public class BasicBuildPopupWindow extends PopupWindow {
    private RecyclerView recyclerView;
    private Context context;
    private BasicBuildSearchAdapter basicBuildDetailAdapter;
    private CheckBasicView basicBuildActivityView;//返回的回调接口

    public BasicBuildPopupWindow(Context context, CheckBasicView view) {
        this.context = context;
        this.basicBuildActivityView=view;
        final View contentView = LayoutInflater.from(context).inflate(R.layout.item_basic_search, null);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.search_recycler);
        // 设置弹出窗体的View
        this.setContentView(contentView);

        // 设置弹出窗体外部不可点击
        this.setOutsideTouchable(false);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.PopupAnimation);
        // With a null background and outside touches disabled, the window is expected to be closed
        // by code rather than by tapping outside.
        this.setBackgroundDrawable(null);
        //坐标设置
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    //用于打开popwindows
    public void show(View view) {
        //初始化刷新内容
        basicBuildDetailAdapter = new BasicBuildSearchAdapter(context, basicBuildActivityView.returnSearchInfos(),basicBuildActivityView);
        // The adapter built just above reads the current result list, so every opening shows fresh
        // data, and the layout manager is replaced on every call.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The divider is added only when none exists yet, so reopening the window does not stack
        // extra dividers.
        if (recyclerView.getItemDecorationCount() == 0) {
            //设置下划线
            recyclerView.addItemDecoration(new DividerLinearItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.shape_line_black));
        }
        recyclerView.setAdapter(basicBuildDetailAdapter);
        basicBuildDetailAdapter.notifyDataSetChanged();
        // 显示在view下面
        this.showAsDropDown(view);
    }


}
