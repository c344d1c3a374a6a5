/*
 * Feeds a list view with Baidu map PoiInfo results, showing each point's name and address and
 * tinting one selected row. The adapter holds the selected index. setNewList replaces the list and
 * the selection together, and changeSelected moves only the highlight. Both refresh the list, and
 * getView then compares each position with the index to pick the light blue or the white
 * background.
 */
package com.lanvarex.wg_park.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.lanvarex.wg_park.R;

import java.util.List;

public class AroundPoiAdapter extends BaseAdapter{

    private Context mContext ;
    private List<PoiInfo> mkPoiInfoList;
    /**
     * Index of the highlighted row. At -1 it matches no position, so nothing is tinted until a
     * caller picks a row.
     */
    private int selected = -1;

    public AroundPoiAdapter(Context context, List<PoiInfo> mkPoiInfoList) {
        super();
        this.mContext = context;
        this.mkPoiInfoList = mkPoiInfoList;
    }

    @Override
    public int getCount() {
        return mkPoiInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null when no list is set, instead of reading from it.
        if(mkPoiInfoList != null){
            return mkPoiInfoList.get(position);
        }
        return null;
    }

    /**
     * Stores the given list reference without copying it. A selection index past the end of the
     * new list simply tints no row.
     */
    public void setNewList(List<PoiInfo> mkPoiInfoList, int selected){
        this.mkPoiInfoList = mkPoiInfoList;
        this.selected = selected ;
        notifyDataSetChanged();
    }

    /**
     * Does nothing when the same row is selected again, so repeated taps on one row do not redraw
     * the list.
     */
    public void changeSelected(int position){
        if(position != selected){
            selected = position;
            notifyDataSetChanged();
        }
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids match items only while the list stays unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecordHolder holder;
        View view;
        // A row is inflated only when no recycled view is passed in. Its holder is stored as the
        // view tag, so later reuse skips the findViewById lookups.
        if (convertView == null) {
            holder = new RecordHolder();
            view  = LayoutInflater.from(mContext).inflate(R.layout.mapview_location_poi_lv_item, null);

            holder.tvMLIPoiName = (TextView) view.findViewById(R.id.tvMLIPoiName);
            holder.tvMLIPoiAddress = (TextView) view.findViewById(R.id.tvMLIPoiAddress);
            holder.rlMLPIItem = (RelativeLayout) view.findViewById(R.id.rlMLPIItem);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (RecordHolder) view.getTag();
        }

        PoiInfo poi = mkPoiInfoList.get(position);
        holder.tvMLIPoiName.setText(poi.name);
        holder.tvMLIPoiAddress.setText(poi.address);

        // Both branches set a background, so a recycled row that was tinted goes back to white
        // when it shows another position.
        if (selected == position) {
            view.setBackgroundResource(R.color.font_light_blue_bg_font);
        } else {
            view.setBackgroundResource(R.color.white);
        }

        return view;
    }

    public class RecordHolder {
        /** poi信息 **/
        public TextView tvMLIPoiName;
        public TextView tvMLIPoiAddress;

        public ImageView ivMLISelected;
        public RelativeLayout rlMLPIItem;
    }

}
