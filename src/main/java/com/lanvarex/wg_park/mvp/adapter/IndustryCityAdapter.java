/*
 * Shows district entries as a single-choice list of text rows and reports a tapped entry to an
 * IndustryCityView. The check flag on each entry holds the selection. A tap clears every flag,
 * sets the tapped one and redraws all rows. It then hands the entry to cityReturn, regionReturn or
 * streetReturn, chosen by the type fixed at construction. The list passed in is read and changed
 * in place, so it serves as both data and selection state.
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
import com.lanvarex.wg_park.weight.popupwindow.IndustryLand.IndustryCityView;

import java.util.List;

public class IndustryCityAdapter extends RecyclerView.Adapter<IndustryCityAdapter.DevelopViewHolder>{

    private Context context;
    private List<ItemLandDistrictsInfo> datas;
    private LayoutInflater layoutInflater;
    private IndustryCityView industryCityView;
    /**
     * Fixed at construction. A value other than 0, 1 or 2 still moves the highlight on a tap, but
     * no callback is called.
     */
    private int type;

    public IndustryCityAdapter(Context context,List<ItemLandDistrictsInfo> datas,IndustryCityView industryCityView,int type){
        this.context = context;
        this.datas = datas;
        this.industryCityView = industryCityView;
        this.type = type;
        layoutInflater = LayoutInflater.from(context);
    }
    @Override
    public DevelopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView, which attaches the row itself.
        View view = layoutInflater.inflate(R.layout.item_pop_search,parent,false);
        return new DevelopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DevelopViewHolder holder, int position) {

        // Both branches set the text and both colours, because a recycled holder keeps the
        // previous row's styling. Checked rows get light-blue text on white; other rows get black
        // text on the translucent colour.
        if(datas.get(position).isCheck()){
            holder.value_tv.setText(datas.get(position).getName());
            holder.value_tv.setTextColor(context.getResources().getColor(R.color.font_light_blue_bg_font));
            holder.value_tv.setBackgroundColor(context.getResources().getColor(R.color.white));
        }else{
            holder.value_tv.setText(datas.get(position).getName());
            holder.value_tv.setTextColor(context.getResources().getColor(R.color.font_black_color));
            holder.value_tv.setBackgroundColor(context.getResources().getColor(R.color.translucence_color));
        }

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

                    // Clearing every flag before setting the tapped one leaves exactly one entry
                    // checked, even if the data arrived with several checked.
                    for (int i = 0;i<datas.size();i++){
                        datas.get(i).setCheck(false);
                    }
                    datas.get(getLayoutPosition()).setCheck(true);
                    // A full refresh is needed so the previously highlighted row is rebound and
                    // loses its styling, not just the tapped row.
                    notifyDataSetChanged();
                    // type: 0 = city, 1 = region, 2 = street
                    if(type == 0){
                        // For any city except the literal "不限", all of its sub entries are
                        // unchecked, so the next level opens with nothing selected. For "不限",
                        // getSub() is never read.
                        if(!datas.get(getLayoutPosition()).getName().equals("不限")){
                            for (int i=0;i<datas.get(getLayoutPosition()).getSub().size();i++){
                                datas.get(getLayoutPosition()).getSub().get(i).setCheck(false);
                            }
                        }
                        // The callback receives the list's own entry object, whose check flag is
                        // already set to true.
                        industryCityView.cityReturn(datas.get(getLayoutPosition()));
                    }else if(type == 1){
                        industryCityView.regionReturn(datas.get(getLayoutPosition()));
                    }else if(type == 2){
                        industryCityView.streetReturn(datas.get(getLayoutPosition()));
                    }
                }
            });
        }
    }

}
