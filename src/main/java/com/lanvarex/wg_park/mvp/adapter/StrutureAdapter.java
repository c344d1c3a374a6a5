/*
 * Shows key/value entries as a single-choice list that displays each entry's value and colours the
 * checked one. The check flag lives on the shared KeyValueInfo items. A row click clears every
 * flag, sets the clicked one, rebinds all rows, and then passes the chosen value to the
 * ReleaseObjView callback.
 */
package com.lanvarex.wg_park.mvp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.mvp.entity.otherList.KeyValueInfo;
import com.lanvarex.wg_park.mvp.view.ReleaseObjView;

import java.util.List;

public class StrutureAdapter extends RecyclerView.Adapter<StrutureAdapter.DevelopViewHolder> {

    private Context context;
    private int type;
    private List<KeyValueInfo<String, String>> datas;
    private LayoutInflater layoutInflater;
    private ReleaseObjView parkActivityView;

    public StrutureAdapter(Context context, List<KeyValueInfo<String, String>> datas, ReleaseObjView parkActivityView) {
        this.context = context;
        this.datas = datas;
        this.parkActivityView = parkActivityView;
        this.type = type;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public DevelopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = layoutInflater.inflate(R.layout.item_dialog_struture, parent, false);
        return new DevelopViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(DevelopViewHolder holder, int position) {

        // The text is the value in both branches; only the colour differs. A checked row is light
        // blue and every other row is black.
        if (datas.get(position).isCheck()) {
            holder.value_tv.setText(datas.get(position).getValue());
            holder.value_tv.setTextColor(context.getResources().getColor(R.color.font_light_blue_bg_font));
        } else {
            holder.value_tv.setText(datas.get(position).getValue());
            holder.value_tv.setTextColor(context.getResources().getColor(R.color.font_black_color));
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
            // One listener per holder. getLayoutPosition() is read at click time, so it names the
            // row the holder currently shows, not the row it was created for.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < datas.size(); i++) {
                        datas.get(i).setCheck(false);
                    }
                    datas.get(getLayoutPosition()).setCheck(true);
                    // A full refresh is needed because the previously checked row can be anywhere
                    // in the list and must be rebound to black.
                    notifyDataSetChanged();
                    parkActivityView.choiceSingle(datas.get(getLayoutPosition()).getValue());
                }
            });
        }
    }

}
