/*
 * Presents MinMaxValueInfo options as text rows, and a tap makes the tapped option the only
 * checked one. Checked rows are drawn in light blue text on white, and the others in black text on
 * the translucent color. The click listener clears every flag in the shared datas list, sets the
 * tapped one, redraws all rows and then reports the item and its position through
 * ConditionView.checkPriceCondition. The caller's list is changed in place, so its flags always
 * match what is on screen.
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
import com.lanvarex.wg_park.mvp.view.ConditionView;

import java.util.List;

public class ConfigsAdapter extends RecyclerView.Adapter<ConfigsAdapter.DevelopViewHolder>{

    private LayoutInflater layoutInflater ;
    private List<MinMaxValueInfo<Integer,String>> datas ;
    private Context context;
    private int type;
    private ConditionView conditionView ;
    public ConfigsAdapter(Context context, List<MinMaxValueInfo<Integer,String>> datas, ConditionView conditionView){
        this.context = context;
        this.datas = datas;
        this.conditionView = conditionView;
        type = type;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public DevelopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row keeps the layout params the
        // RecyclerView expects.
        View view = layoutInflater.inflate(R.layout.item_pop_search,parent,false);
        DevelopViewHolder viewHolder = new  DevelopViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DevelopViewHolder holder, int position) {
        // Both branches set the text, the text color and the background. A recycled row therefore
        // never keeps the styling of the row it showed earlier.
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
                    // Resetting every flag before setting the tapped one keeps a single choice.
                    // For example, with option 1 checked, tapping row 3 leaves only option 3
                    // checked.
                    for(int i = 0; i < datas.size();i++){
                        datas.get(i).setCheck(false);
                    }
                    datas.get(getLayoutPosition()).setCheck(true);
                    // Redraws every row, not just the tapped one, so the previously checked row
                    // loses its highlight.
                    notifyDataSetChanged();
                    // The callback comes after the redraw, so the item passed on already has its
                    // check flag set.
                    conditionView.checkPriceCondition(datas.get(getLayoutPosition()),getLayoutPosition());
                }
            });
        }
    }
}
