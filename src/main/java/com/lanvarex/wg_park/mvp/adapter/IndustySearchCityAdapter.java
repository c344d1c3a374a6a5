/*
 * Lists district entries as plain text rows and passes a tapped entry to
 * IndustySearchPopView.checkCityResponse. It keeps no selection state and styles every row the
 * same. The caller's list is read directly, and nothing here refreshes it, so changes to it need a
 * notify from outside.
 */
package com.lanvarex.wg_park.mvp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.mvp.entity.industryLand.ItemLandDistrictsInfo;
import com.lanvarex.wg_park.mvp.view.IndustySearchPopView;

import java.util.List;

public class IndustySearchCityAdapter extends RecyclerView.Adapter<IndustySearchCityAdapter.DevelopViewHolder>{

    private Context context;
    private List<ItemLandDistrictsInfo> datas;
    private LayoutInflater layoutInflater;
    private IndustySearchPopView searchPopView;

    public IndustySearchCityAdapter(Context context, List<ItemLandDistrictsInfo> datas,IndustySearchPopView searchPopView){
        this.context = context;
        this.datas = datas;
        this.searchPopView = searchPopView;
        layoutInflater = LayoutInflater.from(context);
    }
    @Override
    public DevelopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, layout_ attributes on the XML root are not applied.
        View view = layoutInflater.inflate(R.layout.item_pop_search,null);
        return new DevelopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DevelopViewHolder holder, int position) {
        // Only the name is set, because no row differs in style from another.
        holder.value_tv.setText(datas.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class DevelopViewHolder extends RecyclerView.ViewHolder
    {
        TextView value_tv;
        public DevelopViewHolder(View itemView)
        {
            super(itemView);
            value_tv = (TextView)itemView.findViewById(R.id.value_tv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry at the row's current layout position is looked up at tap time and
                    // passed as the list's own object.
                    searchPopView.checkCityResponse(datas.get(getLayoutPosition()));

                }
            });
        }
    }

}
