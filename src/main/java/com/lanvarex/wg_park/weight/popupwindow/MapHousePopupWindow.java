/*
 * Popup, full width and 300 dp tall, that lists the map markers from one click under a title key.
 * Tapping a row passes that marker to MapSearchShowView.insertDetail and closes the window.
 * updateData swaps in a new title, adapter and click listener, so the same window can be reused
 * for another group of markers.
 */
package com.lanvarex.wg_park.weight.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.app.WgParkApplication;
import com.lanvarex.wg_park.mvp.adapter.MapHousePopRecyclerAdapter;
import com.lanvarex.wg_park.mvp.entity.map.MapMarkerInfo;
import com.lanvarex.wg_park.mvp.view.MapSearchShowView;
import com.lanvarex.wg_park.utils.DensityUtil;
import com.lanvarex.wg_park.utils.recycleView.DividerLinearItemDecoration;

import java.util.List;

/**
 * 地图多标记marker的一次点击展示类
 */

public class MapHousePopupWindow extends SelfPopupWindow {
    private Context context;
    private RecyclerView recyclerView;
    private TextView hint_tv;
    private MapHousePopRecyclerAdapter recyclerAdapter;//recycler相关
    private MapSearchShowView mapHouseActivityView;

    public MapHousePopupWindow(Context context, String key, List<MapMarkerInfo> marks, MapSearchShowView view) {
        // Full width with a height of 300 dp converted to pixels for the current screen density.
        super(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 300));
        this.context = context;
        this.mapHouseActivityView = view;
        //弹出透明背景
        setBackgroundDrawable(new BitmapDrawable());
        //进出动画
        this.setAnimationStyle(R.style.dialog);
        //可以获取焦点
        this.setFocusable(true);
        //点击外部可消失
        this.setOutsideTouchable(true);
        View mView = LayoutInflater.from(WgParkApplication.context).inflate(R.layout.item_map_house_popview, null, false);
        recyclerView = (RecyclerView) mView.findViewById(R.id.recycler_rv);
        hint_tv = (TextView) mView.findViewById(R.id.hint_tv);
        hint_tv.setText(key);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        //设置下划线
        recyclerView.addItemDecoration(new DividerLinearItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.shape_line_black));
        recyclerAdapter = new MapHousePopRecyclerAdapter(context, marks);
        recyclerView.setAdapter(recyclerAdapter);
        // The listener indexes the same marks list the adapter was built from, so a clicked
        // position maps to the marker shown in that row.
        recyclerAdapter.setOnItemClickLisenter(new MapHousePopRecyclerAdapter.OnItemClick() {
            @Override
            public void clickPosition(int position) {
                //marker详情页
                mapHouseActivityView.insertDetail(marks.get(position));
                //消失
                dismiss();
            }
        });
        setContentView(mView);
    }

    //改变数据源
    public void updateData(String key, List<MapMarkerInfo> marks) {
        hint_tv.setText(key);
        // A new adapter replaces the old one, and its listener uses the new marks list, so taps
        // map to the new data.
        recyclerAdapter = new MapHousePopRecyclerAdapter(context, marks);
        recyclerView.setAdapter(recyclerAdapter);
        recyclerAdapter.setOnItemClickLisenter(new MapHousePopRecyclerAdapter.OnItemClick() {
            @Override
            public void clickPosition(int position) {
                //marker详情页
                mapHouseActivityView.insertDetail(marks.get(position));
                //消失
                dismiss();
            }
        });
    }


}
