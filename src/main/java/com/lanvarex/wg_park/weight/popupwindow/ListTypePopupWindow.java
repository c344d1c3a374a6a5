/*
 * Full-screen single-choice list whose rows come from a SingleSelectView. The constructor picks
 * one of two layouts by the size of the list at that moment. It also wires a touch interceptor
 * that dismisses the window on taps below the content. show rebuilds the adapter from singleInfos
 * and drops the window below the anchor, and the adapter receives the same view so it can report
 * the pick.
 */
package com.lanvarex.wg_park.weight.popupwindow;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.mvp.adapter.ListTypeAdapter;
import com.lanvarex.wg_park.mvp.view.SingleSelectView;
import com.lanvarex.wg_park.utils.recycleView.DividerLinearItemDecoration;

/**
 * 单选列表
 */

public class ListTypePopupWindow extends SelfPopupWindow {
    private RecyclerView recyclerView;
    private Context context;
    private ListTypeAdapter listTypeAdapter;
    private SingleSelectView parkActivityView;
    private LinearLayout content_ly;

    public ListTypePopupWindow(Context context, SingleSelectView view) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.context = context;
        this.parkActivityView = view;
        final View contentView;
        // More than 10 items selects pop_list_class and 10 or fewer selects
        // pop_list_class_wrapcontent; the choice is made once here and show does not revisit it,
        // even if the list size changes later.
        if (parkActivityView.singleInfos().size() > 10) {
            contentView = LayoutInflater.from(context).inflate(R.layout.pop_list_class, null);
        } else {
            contentView = LayoutInflater.from(context).inflate(R.layout.pop_list_class_wrapcontent, null);
        }
        recyclerView = (RecyclerView) contentView.findViewById(R.id.data_recycler);
        content_ly = (LinearLayout) contentView.findViewById(R.id.content_ly);
        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体外部可点击
        this.setOutsideTouchable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.PopupAnimation);
        this.setBackgroundDrawable(null);
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //消失监听器
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // content_ly is measured from the popup's top, so a tap whose y exceeds its height
                // lands in the empty area below and closes the window; returning false keeps
                // normal touch handling.
                if (motionEvent.getY() > content_ly.getHeight()) {//点击在数据之外
                    dismiss();
                }
                return false;
            }
        });
    }

    //用于打开popwindows
    public void show(View view) {
        //初始化刷新内容
        listTypeAdapter = new
                ListTypeAdapter(context, parkActivityView.singleInfos(),
                parkActivityView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The RecyclerView outlives each show call, so the divider is added only when none is
        // present.
        if (recyclerView.getItemDecorationCount() == 0) {
            //设置下划线
            recyclerView.addItemDecoration(new DividerLinearItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.shape_line_black));
        }
        recyclerView.setAdapter(listTypeAdapter);
        listTypeAdapter.notifyDataSetChanged();
        // 显示在view下面
        this.showAsDropDown(view);
    }


}
