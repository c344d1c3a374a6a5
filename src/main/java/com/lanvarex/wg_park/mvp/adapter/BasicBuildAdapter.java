/*
 * Lists groups of ItemBasicParkInfo. Each row shows the group key as a heading above its own
 * nested vertical RecyclerView of BasicParkInfo entries. Every bind builds a fresh
 * BasicBuildDetailAdapter for the group's value list and passes it the same CheckBasicView, so a
 * tap on any inner entry in any group goes to that one view. The outer adapter only reads the list
 * it was given and has no method that changes it.
 */
package com.lanvarex.wg_park.mvp.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.mvp.entity.releaseObj.ItemBasicParkInfo;
import com.lanvarex.wg_park.mvp.view.CheckBasicView;
import com.lanvarex.wg_park.utils.recycleView.DividerLinearItemDecoration;

import java.util.List;

public class BasicBuildAdapter extends RecyclerView.Adapter<BasicBuildAdapter.DevelopViewHolder>{

    private LayoutInflater layoutInflater ;
    private List<ItemBasicParkInfo> favorites ;
    private Context context;
    private CheckBasicView activityView ;

    public BasicBuildAdapter(Context context, List<ItemBasicParkInfo> favorites, CheckBasicView activityView){
        this.context = context;
        this.favorites = favorites;
        this.activityView = activityView;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public DevelopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_basic_build,null);
        DevelopViewHolder viewHolder = new  DevelopViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DevelopViewHolder holder, int position) {
        ItemBasicParkInfo info = favorites.get(position);
        holder.region_tv.setText(info.getKey());
        // The inner adapter and layout manager are created again on every bind. A recycled outer
        // row therefore always shows the entries of its current group, never those of the group it
        // held before.
        BasicBuildDetailAdapter adapter = new BasicBuildDetailAdapter(context,info.getValue(),activityView);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(OrientationHelper.VERTICAL);
        holder.basic_recyclerview.setLayoutManager(manager);
        //给RecyclerView添加分割线；复用的行已有一条，不再叠加
        if (holder.basic_recyclerview.getItemDecorationCount() == 0) holder.basic_recyclerview.addItemDecoration(new DividerLinearItemDecoration(context,
                LinearLayoutManager.VERTICAL, R.drawable.shape_line_black));
        // The adapter is set after the layout manager and divider, so the inner list lays out its
        // new entries with both in place.
        holder.basic_recyclerview.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return favorites.size();
    }

    class DevelopViewHolder extends RecyclerView.ViewHolder{
        TextView region_tv ;
        RecyclerView basic_recyclerview ;

        /**
         * Both views are looked up once per holder and reused on every later bind.
         */
        public DevelopViewHolder(View view) {
            super(view);
            region_tv = (TextView)view.findViewById(R.id.region_tv);
            basic_recyclerview = (RecyclerView)view.findViewById(R.id.basic_recyclerview);

        }
    }
}
