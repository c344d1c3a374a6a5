/*
 * Popup listing the fixed type names from the type_list string array; it is 100 dp wide and as
 * tall as its content. The names are read once in the constructor. Each show call builds a fresh
 * adapter over that list, with the SearchPopView passed in, and opens the window at a fixed
 * offset.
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
import com.lanvarex.wg_park.mvp.adapter.SearchTypeAdapter;
import com.lanvarex.wg_park.mvp.view.SearchPopView;
import com.lanvarex.wg_park.utils.DensityUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class SearchTypePopupWindow extends PopupWindow {

    private Context context;
    private SearchPopView searchPopView;
    private RecyclerView recyclerView;
    private SearchTypeAdapter basicBuildDetailAdapter;
    /**
     * Copy of the resource array in an ArrayList, loaded once and reused by every show call.
     */
    private ArrayList<String> dataList;

    public SearchTypePopupWindow(Context context, SearchPopView searchPopView) {
        this.context = context;
        this.searchPopView = searchPopView;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_search, null);
        recyclerView = view.findViewById(R.id.data_recycler);
        this.setContentView(view);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.PopupAnimation); // 动画效果
        this.setBackgroundDrawable(null);
        this.setWidth(DensityUtil.dip2px(context, 100));
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT); // 设置窗体的尺寸
        this.setInputMethodMode(INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Read through the context's resources, so the names follow the configuration that context
        // carries, such as its locale.
        String[] type = context.getResources().getStringArray(R.array.type_list);
        dataList = new ArrayList<>(Arrays.asList(type));
    }


    public void show(View view) {
        basicBuildDetailAdapter = new SearchTypeAdapter(context, dataList, searchPopView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(basicBuildDetailAdapter);
        basicBuildDetailAdapter.notifyDataSetChanged();
        // Placed 30 dp right of the anchor's left edge within its parent and 65 dp from the top.
        // Both offsets are measured from the top-left of the anchor's window because of the TOP |
        // LEFT gravity.
        showAtLocation(view, Gravity.TOP | Gravity.LEFT,
                view.getLeft() + DensityUtil.dip2px(context, 30),
                DensityUtil.dip2px(context, 65));
    }
}
