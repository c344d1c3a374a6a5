/*
 * Presents MinMaxValueInfo options as text rows with a single choice, styled and updated the same
 * way as the price options list but reporting to a ConditionAreaView. Each bind draws checked rows
 * in light blue text on white and unchecked ones in black text on the translucent color. A tap
 * clears all flags in the caller's list, checks the tapped item, refreshes the whole list and then
 * calls checkAreaCondition with that item and its position.
 */
package com.lanvarex.wg_park.mvp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.mvp.entity.otherList.MinMaxValueInfo;
import com.lanvarex.wg_park.mvp.view.ConditionAreaView;

import java.util.List;

public class ConfigsAreaAdapter extends RecyclerView.Adapter<ConfigsAreaAdapter.DevelopViewHolder>{

    private LayoutInflater layoutInflater ;
    private List<MinMaxValueInfo<Integer,String>> datas ;
    private Context context;
    private int type;
    private ConditionAreaView conditionView ;
    public ConfigsAreaAdapter(Context context, List<MinMaxValueInfo<Integer,String>> datas, ConditionAreaView conditionView){
        this.context = context;
        this.datas = datas;
        this.conditionView = conditionView;
        type = type;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public DevelopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is given but not attached to, so the inflated row gets RecyclerView layout
        // params.
        View view = layoutInflater.inflate(R.layout.item_pop_search,parent,false);
        DevelopViewHolder viewHolder = new  DevelopViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DevelopViewHolder holder, int position) {
        // Every property is set in both branches, which keeps the styling of a reused row from
        // leaking onto a new position.
        if(datas.get(position).isCheck()){
            holder.value_tv.setText(datas.get(position).getValue());
            holder.value_tv.setTextColor(context.getResources().getColor(R.color.font_light_blue_bg_font));
            holder.value_tv.setBackgroundColor(context.getResources().getColor(R.color.white));
        }else{
            holder.value_tv.setText(datas.get(position).getValue());
            holder.value_tv.setTextColor(context.getResources().getColor(R.color.font_black_color));
            holder.value_tv.setBackgroundColor(context.getResources().getColor(R.color.translucence_color));
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class DevelopViewHolder extends RecyclerView.ViewHolder{
        TextView value_tv ;
        public DevelopViewHolder(View view) {
            super(view);
            value_tv = (TextView)view.findViewById(R.id.value_tv);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing all flags and then setting one leaves exactly one option checked
                    // after any tap. For example, tapping row 0 when row 2 was checked leaves only
                    // row 0 set.
                    for(int i = 0; i < datas.size();i++){
                        datas.get(i).setCheck(false);
                    }
                    datas.get(getLayoutPosition()).setCheck(true);
                    // The whole list is refreshed so that both the old and the new choice are
                    // redrawn.
                    notifyDataSetChanged();
                    // Reported after the update, so the receiver sees the chosen item already
                    // marked as checked.
                    conditionView.checkAreaCondition(datas.get(getLayoutPosition()),getLayoutPosition());
                }
            });
        }
    }
}
