/*
 * Renders CityInfo entries as a single-choice list and forwards a tapped entry to a CityCheckView.
 * Each entry's check flag holds the selection. A tap clears all flags, sets the tapped one,
 * redraws every row, and then calls cityReturn, regionReturn or streetReturn according to the type
 * fixed at construction. For type 0, a tapped city other than "不限" also has its children unchecked
 * first.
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
import com.lanvarex.wg_park.weight.popupwindow.listCity.CityCheckView;

import java.util.List;

public class ListCityAdapter extends RecyclerView.Adapter<ListCityAdapter.DevelopViewHolder> {

    private Context context;
    private List<CityInfo> datas;
    private LayoutInflater layoutInflater;
    private CityCheckView searchPopView;
    /**
     * Set once in the constructor. Values outside 0 to 2 still update the highlight but call no
     * callback.
     */
    private int type;

    public ListCityAdapter(Context context, List<CityInfo> datas, CityCheckView searchPopView,int type) {
        this.context = context;
        this.datas = datas;
        this.searchPopView = searchPopView;
        this.type = type;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public DevelopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false keeps the XML layout params while letting the
        // RecyclerView do the attaching.
        View view = layoutInflater.inflate(R.layout.item_pop_search, parent, false);
        return new DevelopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DevelopViewHolder holder, int position) {

        // Colours are set in both branches, because a recycled holder would otherwise keep another
        // row's styling. Checked rows show light-blue text on white; others show black text on the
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

                    // Clearing all flags first ensures that exactly the tapped entry ends up
                    // checked.
                    for (int i = 0; i < datas.size(); i++) {
                        datas.get(i).setCheck(false);
                    }
                    datas.get(getLayoutPosition()).setCheck(true);
                    // Rebinds every row so the old highlight is cleared as well as the new one
                    // drawn.
                    notifyDataSetChanged();
                    // type: 0 = city, 1 = region, 2 = street
                    if (type == 0) {
                        // The literal "不限" entry is skipped, so its getChildren() is never read.
                        // For any other city, every child is unchecked so the next level starts
                        // with no selection.
                        if (!datas.get(getLayoutPosition()).getName().equals("不限")) {
                            for (int i = 0; i < datas.get(getLayoutPosition()).getChildren().size(); i++) {
                                datas.get(getLayoutPosition()).getChildren().get(i).setCheck(false);
                            }
                        }
                        // The receiver gets the list's own entry, already flagged as checked.
                        searchPopView.cityReturn(datas.get(getLayoutPosition()));
                    } else if (type == 1) {
                        searchPopView.regionReturn(datas.get(getLayoutPosition()));
                    } else if (type == 2) {
                        searchPopView.streetReturn(datas.get(getLayoutPosition()));
                    }
                }
            });
        }
    }
}
