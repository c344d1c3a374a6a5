/*
 * Small fixed-size popup, 100 by 200 dp, listing the city tree from a SearchPopView; the view is
 * also handed to the adapter. The constructor sets up the window once. Each show call builds a new
 * adapter from returnCityTree, so the list reflects the view's current data, and then places the
 * window.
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
import com.lanvarex.wg_park.mvp.adapter.SearchCityAdapter;
import com.lanvarex.wg_park.mvp.view.SearchPopView;
import com.lanvarex.wg_park.utils.DensityUtil;

public class SearchCityPopupWindow extends PopupWindow {

    private Context context;
    private SearchPopView searchPopView;
    private RecyclerView recyclerView;
    private SearchCityAdapter basicBuildDetailAdapter;

    public SearchCityPopupWindow(Context context, SearchPopView searchPopView) {
        this.context = context;
        this.searchPopView = searchPopView;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_search, null);
        recyclerView = view.findViewById(R.id.data_recycler);
        this.setContentView(view);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.PopupAnimation); // 动画效果
        this.setBackgroundDrawable(null);
        // Sizes are converted from dp with DensityUtil, so the window keeps the same size in dp
        // across screen densities.
        this.setWidth(DensityUtil.dip2px(context, 100));
        this.setHeight(DensityUtil.dip2px(context, 200)); // 设置窗体的尺寸
        this.setInputMethodMode(INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    public void show(View view) {
        basicBuildDetailAdapter = new SearchCityAdapter(context, searchPopView.returnCityTree(), searchPopView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(basicBuildDetailAdapter);
        basicBuildDetailAdapter.notifyDataSetChanged();
        // With TOP | LEFT gravity, the offsets count from the top-left of the anchor's window. The
        // window sits 25 dp right of the anchor's left edge within its parent and 65 dp down.
        showAtLocation(view, Gravity.TOP | Gravity.LEFT,
                view.getLeft() + DensityUtil.dip2px(context, 25),
                DensityUtil.dip2px(context, 65));
    }

}
