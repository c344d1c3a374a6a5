/*
 * Shows park listings in a RecyclerView, binding each ParkInfo's cover, district, industry name
 * and title into a row, and opens WebViewActivity with the item's wap URL when a row is tapped.
 * The list is held by reference: updateDatas swaps it and addDatas appends to it, each followed by
 * a full rebind.
 */
package com.lanvarex.wg_park.mvp.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.app.WgParkApplication;
import com.lanvarex.wg_park.mvp.activity.WebViewActivity;
import com.lanvarex.wg_park.mvp.entity.park.ParkInfo;
import com.lanvarex.wg_park.utils.DensityUtil;
import com.lanvarex.wg_park.utils.ViewHelpUtil;
import com.lanvarex.wg_park.utils.img.DrawableUtil;

import java.util.List;

public class ParkAdapter extends RecyclerView.Adapter<ParkAdapter.DevelopViewHolder> {

    private LayoutInflater layoutInflater;
    private List<ParkInfo> parkInfos;
    private Context context;

    public ParkAdapter(Context context, List<ParkInfo> parkInfos) {
        this.context = context;
        this.parkInfos = parkInfos;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * The list passed is stored by reference, not copied, so the rows always show the caller's
     * list, and the caller's later changes to it show after a notify.
     */
    public void updateDatas(List<ParkInfo> parkInfos){
        this.parkInfos = parkInfos;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list already held, which therefore must be non-null and modifiable; the
     * caller's list object grows in place.
     */
    public void addDatas(List<ParkInfo> parkInfos){
        this.parkInfos.addAll(parkInfos);
        notifyDataSetChanged();
    }

    @Override
    public DevelopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_park, null);
        return new DevelopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DevelopViewHolder holder, int position) {
        ParkInfo info = parkInfos.get(position);

        DrawableUtil.ImgLoadUrl(holder.img, info.getCover(), 330, 210);
        // The district text is set before the type label is sized because its measured width is
        // part of that calculation.
        holder.area_tv.setText(info.getDistrict());
        // Gives the type label what is left of the card width after the district text and a 10dp
        // gap. With screenWidth 1080 the card is 1080*330/750 = 475px; with the district measuring
        // 120px and 10dp = 30px at 3x density, the label gets 325px.
        ViewHelpUtil.setViewLayoutParams(holder.type_tv, WgParkApplication.screenWidth * 330 / 750
                - ViewHelpUtil.measureWidth(holder.area_tv) - DensityUtil.dip2px(context, 10), 0);
        holder.type_tv.setText(info.getIndustryName());
        holder.title_tv.setText(info.getTitle());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return parkInfos == null ? 0 : parkInfos.size();
    }

    class DevelopViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView area_tv;
        TextView type_tv;
        TextView title_tv;

        public DevelopViewHolder(View view) {
            super(view);
            img = (ImageView) view.findViewById(R.id.img);
            area_tv = (TextView) view.findViewById(R.id.area_tv);
            type_tv = (TextView) view.findViewById(R.id.type_tv);
            title_tv = (TextView) view.findViewById(R.id.title_tv);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    // The position is resolved at tap time, so recycled holders open the item they
                    // currently show.
                    intent.putExtra("url", parkInfos.get(getLayoutPosition()).getWapUrl());
                    context.startActivity(intent);
                }
            });
        }
    }

}
