/*
 * Shows a list of MinMaxValueInfo options as check boxes in a RecyclerView, where a tap makes the
 * tapped option the only checked one. Each bind copies an item's text and check flag onto its
 * row's check box. The click listener set up in the holder clears the flag on every item in
 * infoList, sets it on the tapped row, redraws all rows, and then passes the chosen item and its
 * position to the MoreConditionView. The adapter keeps the caller's list reference and changes its
 * flags in place.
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

public class AreaConditionAdapter extends RecyclerView.Adapter<AreaConditionAdapter.DevelopViewHolder>{

    private LayoutInflater layoutInflater ;
    private ArrayList<MinMaxValueInfo<Integer,String>> infoList;
    private Context context;
    private MoreConditionView conditionView;
    public AreaConditionAdapter(Context context, ArrayList<MinMaxValueInfo<Integer,String>> infoList,MoreConditionView conditionView){
        this.context = context;
        this.infoList = infoList;
        this.conditionView = conditionView;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public DevelopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.pop_item_condition,null,false);
        DevelopViewHolder viewHolder = new  DevelopViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DevelopViewHolder holder, int position) {
        MinMaxValueInfo<Integer,String> info = infoList.get(position);
        holder.checkbox.setText(info.getValue());
        // The checked state always comes from the model, so a recycled check box never keeps the
        // state of the row it showed before.
        holder.checkbox.setChecked(info.isCheck());
    }

    @Override
    public int getItemCount() {
        return infoList.size();
    }

    class DevelopViewHolder extends RecyclerView.ViewHolder{
        CheckBox checkbox  ;
        public DevelopViewHolder(View view) {
            super(view);
            checkbox = (CheckBox)view.findViewById(R.id.price_cb);
            checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing every flag first keeps at most one option checked. For example,
                    // with options 0 to 2 and option 0 checked, tapping row 2 leaves only option 2
                    // set.
                    for(int i = 0;i < infoList.size();i++){
                        infoList.get(i).setCheck(false);
                    }
                    infoList.get(getLayoutPosition()).setCheck(true);
                    // Rebinds every row, so the box that was checked before is also unchecked on
                    // screen, not just the tapped one.
                    notifyDataSetChanged();
                    // Runs after the flags are updated, so the view receives an item whose isCheck
                    // is already true.
                    conditionView.checkAreaCondition(infoList.get(getLayoutPosition()),getLayoutPosition());
                }
            });

        }
    }
}
