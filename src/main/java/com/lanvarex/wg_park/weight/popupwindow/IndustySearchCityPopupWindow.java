/*
 * Small fixed-size popup listing the city tree from an IndustySearchPopView. show rebuilds the
 * adapter from returnCityTree every time and places the window at an absolute position instead of
 * dropping it below the anchor. The adapter gets the same view so it can report the chosen city.
 */
package com.lanvarex.wg_park.weight.popupwindow;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.mvp.adapter.IndustySearchCityAdapter;
import com.lanvarex.wg_park.mvp.view.IndustySearchPopView;
import com.lanvarex.wg_park.utils.DensityUtil;

/**
 * 城市选择
 */

public class IndustySearchCityPopupWindow extends PopupWindow {
    private RecyclerView recyclerView;
    private Context context;
    private IndustySearchCityAdapter basicBuildDetailAdapter;
    private IndustySearchPopView searchPopView;

    public IndustySearchCityPopupWindow(Context context,  IndustySearchPopView view) {
        this.context = context;
        this.searchPopView = view;
        final View contentView = LayoutInflater.from(context).inflate(R.layout.pop_search, null);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.data_recycler);
        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体外部可点击
        this.setOutsideTouchable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.PopupAnimation);
        this.setBackgroundDrawable(null);
        //坐标设置
        this.setWidth(DensityUtil.dip2px(context,100));
        this.setHeight(DensityUtil.dip2px(context,200));
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    //用于打开popwindows
    public void show(View view) {
        //初始化刷新内容
        basicBuildDetailAdapter = new
                IndustySearchCityAdapter(context, searchPopView.returnCityTree(),
                searchPopView);
        // Unlike the other lists in this package, no divider decoration is added here.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(basicBuildDetailAdapter);
        // The window is then placed in window coordinates: x is the anchor's left edge relative to
        // its parent plus 25 dp, and y is a fixed 65 dp from the top.
        basicBuildDetailAdapter.notifyDataSetChanged();
        // 显示在view左侧偏移后的指定位置
        showAtLocation(view, Gravity.LEFT | Gravity.TOP, view.getLeft() + DensityUtil.dip2px(context, 25), DensityUtil.dip2px(context, 65));
    }


}
