/*
 * Shows sort options as checkboxes in a popup. After a tap exactly one option is checked, and that
 * tap flips the option's descending flag. The MinMaxValueInfo entries are shared with the caller
 * and changed in place on each tap; then the whole list is rebound and the chosen entry is handed
 * to MoreConditionView.
 */
package com.lanvarex.wg_park.mvp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.mvp.entity.otherList.MinMaxValueInfo;
import com.lanvarex.wg_park.mvp.view.MoreConditionView;

import java.util.ArrayList;

public class SortConditionAdapter extends RecyclerView.Adapter<SortConditionAdapter.DevelopViewHolder> {

    private LayoutInflater layoutInflater;
    private ArrayList<MinMaxValueInfo<Integer, String>> sortInfos;
    private MoreConditionView conditionView;
    private Context context;

    public SortConditionAdapter(Context context, ArrayList<MinMaxValueInfo<Integer, String>> sortInfos, MoreConditionView conditionView) {
        this.context = context;
        this.sortInfos = sortInfos;
        this.conditionView = conditionView;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public DevelopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.pop_item_condition, null, false);
        return new DevelopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DevelopViewHolder holder, int position) {
        MinMaxValueInfo info = sortInfos.get(position);
        holder.checkbox.setChecked(info.isCheck());

        // The value must be a String. The option whose value is "默认" never shows an arrow; the
        // others show ↓ when checked and descending, ↑ when checked and ascending, and no arrow
        // when unchecked.
        if (((String) info.getValue()).equals("默认")){
            holder.checkbox.setText((CharSequence) info.getValue());
        }else{
            if (info.isCheck() && info.isDesc()){
                //↓
                holder.checkbox.setText((String) info.getValue() + " ↓");
            }else if(info.isCheck() && !info.isDesc()){
                //↑
                holder.checkbox.setText((String) info.getValue() + " ↑");
            }else{
                holder.checkbox.setText((CharSequence) info.getValue());
            }
        }

    }

    @Override
    public int getItemCount() {
        return sortInfos.size();
    }

    class DevelopViewHolder extends RecyclerView.ViewHolder {

        CheckBox checkbox;

        public DevelopViewHolder(View view) {
            super(view);
            checkbox = (CheckBox) view.findViewById(R.id.price_cb);

            checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every option is unchecked first, so only the tapped one ends up checked.
                    for (int i = 0; i < sortInfos.size(); i++) {
                        sortInfos.get(i).setCheck(false);
                    }
                    sortInfos.get(getLayoutPosition()).setCheck(true);
                    // The flag flips even if another option was checked before. An option that
                    // starts with desc false shows ↓ after its first tap and ↑ after its second.
                    sortInfos.get(getLayoutPosition()).setDesc(!sortInfos.get(getLayoutPosition()).isDesc());

                    // Rebinding all rows also replaces the checkbox's own toggle from this tap
                    // with the state held in the list.
                    notifyDataSetChanged();

                    conditionView.checkSortCondition(sortInfos.get(getLayoutPosition()));
                }
            });
        }
    }

}
