/*
 * Shows news items as RecyclerView rows with an optional cover, the title, the creation time and
 * the visit count. updateDatas replaces the list and addDatas appends into it, and both redraw
 * every row. Tapping a row opens WebViewActivity with that item's wap URL.
 */
package com.lanvarex.wg_park.mvp.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.app.WgParkApplication;
import com.lanvarex.wg_park.mvp.activity.WebViewActivity;
import com.lanvarex.wg_park.mvp.entity.news.ItemNewsInfo;
import com.lanvarex.wg_park.utils.ViewHelpUtil;
import com.lanvarex.wg_park.utils.img.DrawableUtil;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.DevelopViewHolder> {

    private List<ItemNewsInfo> itemNewsInfos;
    private Context context;
    private LayoutInflater layoutInflater;

    public NewsAdapter(Context context, List<ItemNewsInfo> itemNewsInfos) {
        this.context = context;
        this.itemNewsInfos = itemNewsInfos;
        layoutInflater = LayoutInflater.from(context);

    }

    /**
     * The list passed is stored by reference, not copied, so the rows always show the caller's
     * list, and the caller's later changes to it show after a notify.
     */
    public void updateDatas(List<ItemNewsInfo> itemNewsInfos) {
        this.itemNewsInfos = itemNewsInfos;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list object last given to updateDatas or the constructor, so the caller's
     * list grows as well.
     */
    public void addDatas(List<ItemNewsInfo> itemNewsInfos) {
        this.itemNewsInfos.addAll(itemNewsInfos);
        notifyDataSetChanged();
    }

    @Override
    public DevelopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_news_list, null);
        DevelopViewHolder holder = new DevelopViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(DevelopViewHolder holder, int position) {
        ItemNewsInfo itemNewsInfo = itemNewsInfos.get(position);

        // An empty or null cover hides the image with GONE, so it takes no space; the other branch
        // sets VISIBLE again because a recycled holder may still be hidden.
        if (TextUtils.isEmpty(itemNewsInfo.getCover())) {
            holder.img.setVisibility(View.GONE);
        } else {
            holder.img.setVisibility(View.VISIBLE);
            DrawableUtil.ImgLoadUrl(holder.img, itemNewsInfo.getCover(), 216, 164);
        }
        // The content height scales with screen width at 164/750. For example, a 1080 px wide
        // screen gives 1080*164/750 = 177120/750, which integer division cuts to 236 px.
        ViewHelpUtil.setViewLayoutParams(holder.content_layout, 0, WgParkApplication.screenWidth * 164 / 750);
        holder.title_tv.setText(itemNewsInfo.getTitle());
        holder.time_tv.setText(itemNewsInfo.getCreateDateTime());
        // Concatenating with an empty string makes the argument a String, so setText uses its text
        // overload.
        holder.looks_tv.setText(itemNewsInfo.getVisits() + "");
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return itemNewsInfos == null ? 0 : itemNewsInfos.size();
    }

    class DevelopViewHolder extends RecyclerView.ViewHolder {

        ImageView img;
        TextView title_tv;
        TextView time_tv;
        TextView looks_tv;
        LinearLayout content_layout;

        public DevelopViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            title_tv = itemView.findViewById(R.id.title_tv);
            time_tv = itemView.findViewById(R.id.time_tv);
            looks_tv = itemView.findViewById(R.id.looks_tv);
            content_layout = itemView.findViewById(R.id.content_layout);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    // The item is looked up by its layout position at tap time, so the URL belongs
                    // to the row the holder currently shows.
                    intent.putExtra("url", itemNewsInfos.get(getLayoutPosition()).getWapUrl());
                    context.startActivity(intent);
                }
            });

        }
    }
}
