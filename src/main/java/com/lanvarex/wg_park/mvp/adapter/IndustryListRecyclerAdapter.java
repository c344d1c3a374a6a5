/*
 * Binds IndustryInfo records to rows of six text fields and opens a WebViewActivity for the tapped
 * record. The row list can be replaced with updateDatas or extended with addDatas, and each call
 * triggers a full refresh. Binding reads the current list by position. The click listener reads
 * the same list at tap time, so both always reflect whichever list was set last.
 */
package com.lanvarex.wg_park.mvp.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.httpUtil.H5UrlConstant;
import com.lanvarex.wg_park.mvp.activity.WebViewActivity;
import com.lanvarex.wg_park.mvp.entity.industryLand.IndustryInfo;

import java.util.List;

public class IndustryListRecyclerAdapter extends RecyclerView.Adapter<IndustryListRecyclerAdapter.DevelopViewHolder> {

    private Context context;
    private List<IndustryInfo> parkInfos;
    private LayoutInflater layoutInflater;

    public IndustryListRecyclerAdapter(Context context, List<IndustryInfo> parkInfos){
        this.context = context;
        this.parkInfos = parkInfos;
        layoutInflater = LayoutInflater.from(context);
    }


    /**
     * The list passed is stored by reference, not copied, so the rows always show the caller's
     * list, and the caller's later changes to it show after a notify.
     */
    public void updateDatas(List<IndustryInfo> datas){
        parkInfos = datas;
        notifyDataSetChanged();
    }

    /**
     * Appends in place to the list currently held. It therefore needs that list to be non-null and
     * modifiable, and it also grows the list object the caller passed in earlier.
     */
    public void addDatas(List<IndustryInfo> datas){
        parkInfos.addAll(datas);
        notifyDataSetChanged();

    }

    @Override
    public DevelopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, layout_ attributes on the XML root are not applied; the RecyclerView
        // supplies default layout params when it attaches the row.
        View view  = layoutInflater.inflate(R.layout.item_land_industry_list,null);
        return new DevelopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DevelopViewHolder holder, int position) {
        IndustryInfo item = parkInfos.get(position);
        holder.tv_title.setText(item.getDkmc());
        holder.land_no_tv.setText(item.getGgdkbh());
        holder.purpose_tv.setText(item.getGhyt());
        // Prefixing "" turns the value into a String whatever its type, so setText shows it as
        // text; a null object would show as "null".
        holder.price_tv.setText(""+ item.getQsj());
        holder.area_tv.setText(""+ item.getCrmj());
        // Location text is chosen from getCs and getQx, with TextUtils.isEmpty treating null and
        // "" alike. If both are empty it shows "暂不明确". If only one is present it shows that one.
        // If both are present they are joined, e.g. "A" and "B" give "A-B".
        if(TextUtils.isEmpty(item.getCs()) && TextUtils.isEmpty(item.getQx())){
            holder.city_tv.setText("暂不明确");
        }else if(!TextUtils.isEmpty(item.getCs()) && TextUtils.isEmpty(item.getQx())){
            holder.city_tv.setText(item.getCs());
        }else if(TextUtils.isEmpty(item.getCs()) && !TextUtils.isEmpty(item.getQx())){
            holder.city_tv.setText(item.getQx());
        }else{
            holder.city_tv.setText(item.getCs() +"-"+ item.getQx());
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so binding and clicks, which read parkInfos without a null
        // check, are never reached for it.
        return  parkInfos==null?0:parkInfos.size();
    }

    class DevelopViewHolder extends RecyclerView.ViewHolder
    {
        TextView tv_title;
        TextView land_no_tv;
        TextView city_tv;
        TextView purpose_tv;
        TextView price_tv;
        TextView area_tv;
        public DevelopViewHolder(View itemView)
        {
            super(itemView);
            tv_title = (TextView)itemView.findViewById(R.id.tv_title);
            land_no_tv = (TextView)itemView.findViewById(R.id.land_no_tv);
            city_tv = (TextView)itemView.findViewById(R.id.city_tv);
            purpose_tv = (TextView)itemView.findViewById(R.id.purpose_tv);
            price_tv = (TextView)itemView.findViewById(R.id.price_tv);
            area_tv = (TextView)itemView.findViewById(R.id.area_tv);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    // The detail URL is built by H5UrlConstant.landHangDetail from the tapped
                    // record's getObjectid and passed under the extra key "url". getLayoutPosition
                    // resolves the row's position at tap time.
                    intent.putExtra("url", H5UrlConstant.landHangDetail(parkInfos.get(getLayoutPosition()).getObjectid()));
                    context.startActivity(intent);
                }
            });
        }
    }
}
