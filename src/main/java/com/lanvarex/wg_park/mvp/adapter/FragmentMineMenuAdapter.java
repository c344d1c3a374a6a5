/*
 * Shows menu entries from a list of MineTermEntity, each with a name and an icon resource. A tap
 * on an entry opens the activity class it carries, or shows its name in a short toast if it
 * carries none. The adapter keeps no state besides the list and the context, which it uses both to
 * inflate rows and to start activities.
 */
package com.lanvarex.wg_park.mvp.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.httpUtil.util.ToastUtil;
import com.lanvarex.wg_park.mvp.entity.MineTermEntity;

import java.util.List;

public class FragmentMineMenuAdapter extends RecyclerView.Adapter<FragmentMineMenuAdapter.DevelopViewHolder> {
    private LayoutInflater layoutInflater;
    private Context context;
    private List<MineTermEntity> mineTermEntities;

    public FragmentMineMenuAdapter(Context context, List<MineTermEntity> mineTermEntities) {
        this.context = context;
        this.mineTermEntities = mineTermEntities;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public DevelopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_fragment_mine, null);
        DevelopViewHolder viewHolder = new DevelopViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DevelopViewHolder holder, int position) {
        MineTermEntity entity = mineTermEntities.get(position);
        holder.menu_tv.setText(entity.getName());
        // getSourceId is used directly as a drawable resource id, so each entry must carry a valid
        // one.
        holder.left_icon_iv.setImageResource(entity.getSourceId());
    }

    @Override
    public int getItemCount() {
        return mineTermEntities.size();
    }

    class DevelopViewHolder extends RecyclerView.ViewHolder {
        TextView menu_tv;
        ImageView left_icon_iv;

        public DevelopViewHolder(View view) {
            super(view);
            menu_tv = (TextView) view.findViewById(R.id.menu_tv);
            left_icon_iv = (ImageView) view.findViewById(R.id.left_icon_iv);
            // Set once per holder. The tapped entry is looked up by its current position when the
            // click happens.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MineTermEntity entity = mineTermEntities.get(getLayoutPosition());
                    // An entry without a target class still reacts to a tap by showing its name,
                    // instead of starting nothing.
                    if (entity.getaClass() == null) {
                        ToastUtil.showShortToast(entity.getName());
                    } else {
                        // Starts the activity with a plain explicit intent and no extras, so the
                        // target gets no data about which entry was tapped.
                        context.startActivity(new Intent(context, entity.getaClass()));
                    }
                }
            });
        }
    }
}
