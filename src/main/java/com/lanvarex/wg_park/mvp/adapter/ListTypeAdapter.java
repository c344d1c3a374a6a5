/*
 * Renders CityInfo entries as a single-choice list and reports each tap to
 * SingleSelectView.singleChoiceResult. The selection lives in each entry's check flag. A tap
 * unchecks every entry, checks the tapped one and refreshes all rows before calling back. Unlike
 * the typed city lists, every tap goes to the same single callback.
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
import com.lanvarex.wg_park.mvp.view.SingleSelectView;

import java.util.List;

public class ListTypeAdapter extends RecyclerView.Adapter<ListTypeAdapter.DevelopViewHolder> {

    private Context context;
    private List<CityInfo> datas;
    private LayoutInflater layoutInflater;
    private SingleSelectView parkActivityView;
    private int type;

    public ListTypeAdapter(Context context, List<CityInfo> datas, SingleSelectView parkActivityView ) {
        this.context = context;
        this.datas = datas;
        this.parkActivityView = parkActivityView;
        this.type = type;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public DevelopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the XML layout params; the
        // RecyclerView attaches the row itself.
        View view = layoutInflater.inflate(R.layout.item_pop_search, parent, false);
        return new DevelopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DevelopViewHolder holder, int position) {

        // Both branches restyle the row, because recycled holders carry over the previous colours.
        // Checked rows get light-blue text on white, and the rest get black text on the
        // translucent colour.
        if (datas.get(position).isCheck()) {
            holder.value_tv.setText(datas.get(position).getName());
            holder.value_tv.setTextColor(context.getResources().getColor(R.color.font_light_blue_bg_font));
            holder.value_tv.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            holder.value_tv.setText(datas.get(position).getName());
            holder.value_tv.setTextColor(context.getResources().getColor(R.color.font_black_color));
            holder.value_tv.setBackgroundColor(context.getResources().getColor(R.color.translucence_color));
        }

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class DevelopViewHolder extends RecyclerView.ViewHolder {

        TextView value_tv;

        public DevelopViewHolder(View itemView) {
            super(itemView);
            value_tv = (TextView) itemView.findViewById(R.id.value_tv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Unchecking every entry before checking the tapped one leaves exactly one
                    // selected.
                    for (int i = 0; i < datas.size(); i++) {
                        datas.get(i).setCheck(false);
                    }
                    datas.get(getLayoutPosition()).setCheck(true);
                    // A full refresh lets the previously checked row lose its highlight.
                    notifyDataSetChanged();
                    // The callback receives the list's own object, whose check flag is already
                    // true.
                    parkActivityView.singleChoiceResult(datas.get(getLayoutPosition()));
                }
            });
        }
    }
}
