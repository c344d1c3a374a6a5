/*
 * Fills a map pop-up list with hang-point entries, showing the entity's getDkmc text as the title
 * and a location line made from getCs and getQx. The list given to the constructor is stored as is
 * and read directly for the row count. A row tap reports the row's layout position through the
 * OnItemClick registered with setOnItemClickLisenter.
 */
package com.lanvarex.wg_park.mvp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.mvp.entity.industryLand.HangGeoPointInfo;
import com.lanvarex.wg_park.mvp.entity.industryLand.IndustryInfo;

import java.util.List;

public class MapHangPopRecyclerAdapter extends RecyclerView.Adapter<MapHangPopRecyclerAdapter.DevelopViewHolder> {

    private Context context;
    private List<HangGeoPointInfo> geoPointInfos;
    private LayoutInflater layoutInflater;
    private OnItemClick onItemClickLisenter;

    /**
     * Callback that receives the layout position of the tapped row.
     */
    public interface OnItemClick {
        void clickPosition(int index);
    }

    public MapHangPopRecyclerAdapter(Context context, List<HangGeoPointInfo> geoPointInfos) {
        this.context = context;
        this.geoPointInfos = geoPointInfos;
        layoutInflater = LayoutInflater.from(context);

    }

    @Override
    public DevelopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_map_pop_detail, null);
        DevelopViewHolder holder = new DevelopViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(DevelopViewHolder holder, int position) {
        HangGeoPointInfo hangGeoPointInfo = geoPointInfos.get(position);
        IndustryInfo industryInfo = hangGeoPointInfo.getEntity();
        holder.title_tv.setText(industryInfo.getDkmc());

        // Four cases depend on which of the two values is empty (TextUtils.isEmpty treats null and
        // "" alike): both empty gives 暂不明确, one present gives that one alone, and both present are
        // joined with a hyphen, so "A" and "B" give "A-B".
        if (TextUtils.isEmpty(industryInfo.getCs()) && TextUtils.isEmpty(industryInfo.getQx())) {
            holder.area_tv.setText("暂不明确");
        } else if (!TextUtils.isEmpty(industryInfo.getCs()) && TextUtils.isEmpty(industryInfo.getQx())) {
            holder.area_tv.setText(industryInfo.getCs());
        } else if (TextUtils.isEmpty(industryInfo.getCs()) && !TextUtils.isEmpty(industryInfo.getQx())) {
            holder.area_tv.setText(industryInfo.getQx());
        } else {
            holder.area_tv.setText(industryInfo.getCs() + "-" + industryInfo.getQx());
        }

    }

    @Override
    public int getItemCount() {
        // The count is the list's size with no null check, so the list given to the constructor
        // must not be null.
        return geoPointInfos.size();
    }

    class DevelopViewHolder extends RecyclerView.ViewHolder {

        TextView title_tv;
        TextView area_tv;

        public DevelopViewHolder(View itemView) {
            super(itemView);
            title_tv = itemView.findViewById(R.id.title_tv);
            area_tv = itemView.findViewById(R.id.area_tv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so it stays correct for recycled holders.
                    onItemClickLisenter.clickPosition(getLayoutPosition());
                }
            });
        }
    }

    /**
     * Every row's click handler calls this listener, so set it before the rows can be tapped.
     */
    public void setOnItemClickLisenter(OnItemClick onItemClickLisenter) {
        this.onItemClickLisenter = onItemClickLisenter;
    }

}
