/*
 * Fills a map pop-up list with marker entries, showing each marker's title and district. The list
 * given to the constructor is stored as is, and a row tap reports the row's layout position
 * through the OnItemClick registered with setOnItemClickLisenter.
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
import com.lanvarex.wg_park.mvp.entity.map.MapMarkerInfo;

import java.util.List;

public class MapHousePopRecyclerAdapter extends RecyclerView.Adapter<MapHousePopRecyclerAdapter.DevelopViewHolder> {

    private Context context;
    private List<MapMarkerInfo> geoPointInfos;
    private LayoutInflater layoutInflater;
    private OnItemClick onItemClickLisenter;

    public interface OnItemClick {
        void clickPosition(int index);
    }

    public MapHousePopRecyclerAdapter(Context context, List<MapMarkerInfo> geoPointInfos) {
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
        MapMarkerInfo mapMarkerInfo = geoPointInfos.get(position);
        holder.title_tv.setText(mapMarkerInfo.getTitle());
        // An empty or null district sets empty text explicitly, so a recycled row never keeps the
        // district of an earlier marker.
        if (!TextUtils.isEmpty(mapMarkerInfo.getDistrict())) {
            holder.area_tv.setText(mapMarkerInfo.getDistrict());
        } else {
            holder.area_tv.setText("");
        }

    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null, since its size is read directly.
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
                    // The position is taken at tap time, so it matches the row the holder shows
                    // now.
                    onItemClickLisenter.clickPosition(getLayoutPosition());
                }
            });
        }
    }

    /**
     * Rows call this listener on every tap, so register it before the list can be tapped.
     */
    public void setOnItemClickLisenter(OnItemClick onItemClickLisenter) {
        this.onItemClickLisenter = onItemClickLisenter;
    }

}
