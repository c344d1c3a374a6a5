/*
 * Lists city names in a search popup and reports the tapped CityInfo to SearchPopView through
 * checkCityResponse. The list is held by reference and must be non-null, since getItemCount reads
 * its size directly.
 */
package com.lanvarex.wg_park.mvp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.mvp.entity.index.CityInfo;
import com.lanvarex.wg_park.mvp.view.SearchPopView;

import java.util.List;

public class SearchCityAdapter extends RecyclerView.Adapter<SearchCityAdapter.DevelopViewHolder> {

    private LayoutInflater layoutInflater;
    private List<CityInfo> datas;
    private SearchPopView searchPopView;
    private Context context;

    public SearchCityAdapter(Context context, List<CityInfo> datas, SearchPopView searchPopView) {
        this.context = context;
        this.datas = datas;
        this.searchPopView = searchPopView;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public DevelopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Shares the item_pop_search row layout with SearchTypeAdapter.
        View view = layoutInflater.inflate(R.layout.item_pop_search, null);
        return new DevelopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DevelopViewHolder holder, int position) {
        holder.value_tv.setText(datas.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // There is no null check; an empty list shows no rows.
        return datas.size();
    }

    class DevelopViewHolder extends RecyclerView.ViewHolder {

        TextView value_tv;

        public DevelopViewHolder(View view) {
            super(view);
            value_tv = (TextView) view.findViewById(R.id.value_tv);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so the city reported is the one the holder
                    // currently shows, taken from the list held now.
                    searchPopView.checkCityResponse(datas.get(getLayoutPosition()));
                }
            });

        }
    }

}
