/*
 * Lists plain type strings in a search popup and reports a tap to SearchPopView with both the
 * string and its row position, so the receiver can tell equal strings apart or map the position to
 * its own data. The list must be non-null.
 */
package com.lanvarex.wg_park.mvp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.mvp.view.SearchPopView;

import java.util.List;

public class SearchTypeAdapter extends RecyclerView.Adapter<SearchTypeAdapter.DevelopViewHolder> {

    private LayoutInflater layoutInflater;
    private List<String> datas;
    private SearchPopView searchPopView;
    private Context context;

    public SearchTypeAdapter(Context context, List<String> datas, SearchPopView searchPopView) {
        this.context = context;
        this.datas = datas;
        this.searchPopView = searchPopView;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public DevelopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_pop_search, null);
        return new DevelopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DevelopViewHolder holder, int position) {
        holder.value_tv.setText(datas.get(position));
    }

    @Override
    public int getItemCount() {
        // The size is read straight from the list, so the list must be set before the first
        // layout.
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
                    // Both arguments come from the same tap-time layout position, so the value and
                    // the index match the row the holder shows.
                    searchPopView.checkTypeResponse(datas.get(getLayoutPosition()), getLayoutPosition());
                }
            });

        }
    }

}
