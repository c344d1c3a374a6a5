/*
 * Shows a full-width popup, 300 dp tall, listing map points under a title; tapping a row passes
 * that point to MapIndustryLandView.insertDetail and closes the popup. updateData lets the same
 * window be reused for another title and list by swapping in a new adapter with its own click
 * handler.
 */
package com.lanvarex.wg_park.weight.popupwindow.IndustryLand;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.app.WgParkApplication;
import com.lanvarex.wg_park.mvp.adapter.MapHangPopRecyclerAdapter;
import com.lanvarex.wg_park.mvp.entity.industryLand.HangGeoPointInfo;
import com.lanvarex.wg_park.mvp.view.MapIndustryLandView;
import com.lanvarex.wg_park.utils.DensityUtil;
import com.lanvarex.wg_park.utils.recycleView.DividerLinearItemDecoration;
import com.lanvarex.wg_park.weight.popupwindow.SelfPopupWindow;

import java.util.List;

public class MapHangPopupWindow extends SelfPopupWindow {

    private Context context;
    private RecyclerView recyclerView;
    private MapHangPopRecyclerAdapter recyclerAdapter;
    private MapIndustryLandView publicityActivityView;
    private TextView hint_tv;


    public MapHangPopupWindow(Context context, String title, final List<HangGeoPointInfo> list, final MapIndustryLandView publicityActivityView) {
        // The height is converted from 300 dp to pixels for the screen's density.
        super(WindowManager.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 300));
        this.context = context;
        this.publicityActivityView = publicityActivityView;

        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.dialog);
        setFocusable(true);
        setOutsideTouchable(true);
        View view = LayoutInflater.from(WgParkApplication.context).inflate(R.layout.item_map_house_popview, null, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_rv);
        hint_tv = (TextView) view.findViewById(R.id.hint_tv);

        hint_tv.setText(title);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerLinearItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.shape_line_black));
        recyclerAdapter = new MapHangPopRecyclerAdapter(context, list);
        recyclerView.setAdapter(recyclerAdapter);
        // The handler indexes the list captured at construction, so positions must come from the
        // adapter built over that same list.
        recyclerAdapter.setOnItemClickLisenter(new MapHangPopRecyclerAdapter.OnItemClick() {
            @Override
            public void clickPosition(int position) {
                publicityActivityView.insertDetail(list.get(position));
                dismiss();
            }
        });

        setContentView(view);
    }


    public void updateData(String title, final List<HangGeoPointInfo> list) {
        hint_tv.setText(title);
        // A new adapter replaces the old one instead of updating it. The divider added in the
        // constructor stays on the RecyclerView, so none is added here.
        recyclerAdapter = new MapHangPopRecyclerAdapter(context, list);
        recyclerView.setAdapter(recyclerAdapter);
        // The handler is bound to the new adapter, so taps index the new list.
        recyclerAdapter.setOnItemClickLisenter(new MapHangPopRecyclerAdapter.OnItemClick() {
            @Override
            public void clickPosition(int position) {
                publicityActivityView.insertDetail(list.get(position));
                dismiss();
            }
        });
    }
}
