/*
 * Lists BasicParkInfo entries by name as a standalone RecyclerView adapter, laid out and bound the
 * same way as the per-group detail list. A tap on a row passes that row's entry to the
 * CheckBasicView given at construction. The adapter never changes the list it was handed, so what
 * it shows depends on the list the caller supplies.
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

public class BasicBuildSearchAdapter extends RecyclerView.Adapter<BasicBuildSearchAdapter.ViewHolder>{

    private List<BasicParkInfo> buildingDetailInfoList;
    private Context mContext ;
    private CheckBasicView activityView ;

    public BasicBuildSearchAdapter(Context mContext, List<BasicParkInfo> buildingDetailInfoList, CheckBasicView activityView){
        this.buildingDetailInfoList =buildingDetailInfoList;
        this.mContext = mContext;
        this.activityView = activityView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false keeps the parent's layout params and lets
        // RecyclerView add the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_basic_detail,parent,false);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BasicParkInfo buildingDetailInfo = buildingDetailInfoList.get(position);
        // Only the name is shown. Other fields of the entry reach the view only through the click
        // callback.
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
            // One listener per holder. The position is read when the tap happens, not when the
            // holder is created.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The view receives the same object that sits in the list.
                    activityView.checkBasic(buildingDetailInfoList.get(getLayoutPosition()));
                }
            });
        }
    }
}
