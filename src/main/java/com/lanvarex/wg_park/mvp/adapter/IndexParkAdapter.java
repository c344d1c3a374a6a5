/*
 * Shows ParkInfo cards with a cover image, district, industry name and title. A tap opens
 * WebViewActivity with the park's wap URL in the "url" extra. updateDatas replaces the contents
 * and addDatas appends to them, and both refresh the whole list. Once a list has been adopted,
 * both methods change it in place, so the caller's list object changes with it.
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

public class IndexParkAdapter extends RecyclerView.Adapter<IndexParkAdapter.DevelopViewHolder> {
    private LayoutInflater layoutInflater;
    private Context context;
    private List<ParkInfo> parkInfos;

    public IndexParkAdapter(Context context, List<ParkInfo> parkInfos) {
        this.context = context;
        this.parkInfos = parkInfos;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Adopts the given list only when none is held yet. Otherwise it clears and refills the held
     * list, so the adapter keeps working on the same list object.
     */
    public void updateDatas(List<ParkInfo> parkInfos) {
        if (this.parkInfos == null) {
            this.parkInfos = parkInfos;
        } else {
            this.parkInfos.clear();
            this.parkInfos.addAll(parkInfos);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends at the end, so existing positions keep their items. It reads parkInfos without a
     * null check, so a list must already be set through the constructor or updateDatas.
     */
    public void addDatas(List<ParkInfo> list) {
        parkInfos.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public DevelopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_index_park, null);
        DevelopViewHolder viewHolder = new DevelopViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DevelopViewHolder holder, int position) {
        ParkInfo info = parkInfos.get(position);
        DrawableUtil.ImgLoadUrl(holder.img, info.getCover(), 670, 436);
        holder.area_tv.setText(info.getDistrict());
        // The district text is set first, so measureWidth sees the current text. For example, with
        // screenWidth 1080, integer division gives 1080 * 670 / 750 = 964. If area_tv measures 200
        // px and 40 dp converts to 120 px, type_tv gets 644 px.
        ViewHelpUtil.setViewLayoutParams(holder.type_tv,
                WgParkApplication.screenWidth * 670 / 750 - ViewHelpUtil.measureWidth(holder.area_tv) - DensityUtil.dip2px(context, 40), 0);
        holder.type_tv.setText(info.getIndustryName());
        holder.title_tv.setText(info.getTitle());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows until updateDatas
        // supplies one.
        return parkInfos == null ? 0 : parkInfos.size();
    }

    class DevelopViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView type_tv, title_tv, area_tv;

        public DevelopViewHolder(View view) {
            super(view);
            img = (ImageView) view.findViewById(R.id.img);
            area_tv = (TextView) view.findViewById(R.id.area_tv);
            type_tv = (TextView) view.findViewById(R.id.type_tv);
            title_tv = (TextView) view.findViewById(R.id.title_tv);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    // The URL is read from the list when the tap happens, so it matches the card's
                    // current position even after the list has been updated.
                    intent.putExtra("url", parkInfos.get(getLayoutPosition()).getWapUrl());
                    context.startActivity(intent);
                }
            });
        }
    }
}
