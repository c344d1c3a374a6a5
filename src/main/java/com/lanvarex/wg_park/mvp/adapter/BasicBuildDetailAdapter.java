/*
 * Shows one group's BasicParkInfo entries as a vertical list of names and is built per group by
 * the grouping adapter. The adapter only displays names. Each row's click listener passes the
 * tapped entry to the CheckBasicView, which decides what the choice means. The list is only read,
 * never changed.
 */
package com.lanvarex.wg_park.mvp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.mvp.entity.releaseObj.BasicParkInfo;
import com.lanvarex.wg_park.mvp.view.CheckBasicView;

import java.util.List;

public class BasicBuildDetailAdapter extends RecyclerView.Adapter<BasicBuildDetailAdapter.ViewHolder>{

    private List<BasicParkInfo> buildingDetailInfoList;
    private Context mContext ;
    private CheckBasicView activityView ;

    public BasicBuildDetailAdapter(Context mContext, List<BasicParkInfo> buildingDetailInfoList, CheckBasicView activityView){
        this.buildingDetailInfoList =buildingDetailInfoList;
        this.mContext = mContext;
        this.activityView = activityView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row the layout params of the
        // RecyclerView it will live in.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_basic_detail,parent,false);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BasicParkInfo buildingDetailInfo = buildingDetailInfoList.get(position);
        holder.name.setText(buildingDetailInfo.getName());
    }

    @Override
    public int getItemCount() {
        return buildingDetailInfoList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView name ;

        public ViewHolder(View view) {
            super(view);
            name = (TextView)view.findViewById(R.id.name_tv);
            // The listener is set once per holder and reads the position only when clicked. It
            // stays correct after the holder is rebound to another entry.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hands over the model object itself, not a copy of its name.
                    activityView.checkBasic(buildingDetailInfoList.get(getLayoutPosition()));
                }
            });
        }
    }
}
