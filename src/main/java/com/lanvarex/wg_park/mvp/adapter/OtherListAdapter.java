/*
 * Shows workshop listings in a RecyclerView. Each row binds a WorkshopInfo to fixed views, sizes
 * the cover frame from the screen width, shows the rent or the sell price depending on what
 * workshopView.trade() reports at bind time, and fills the tag row. The list is held by reference:
 * updateDatas replaces it and addDatas extends it, each followed by a full rebind. Tapping a row
 * opens WebViewActivity with that item's wap URL under the "url" extra.
 */
package com.lanvarex.wg_park.mvp.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.app.WgParkApplication;
import com.lanvarex.wg_park.mvp.activity.WebViewActivity;
import com.lanvarex.wg_park.mvp.entity.otherList.WorkshopInfo;
import com.lanvarex.wg_park.mvp.enums.ObjectTradeEnum;
import com.lanvarex.wg_park.mvp.view.WorkshopView;
import com.lanvarex.wg_park.utils.ListTagsBttonManager;
import com.lanvarex.wg_park.utils.TextBuildUtils;
import com.lanvarex.wg_park.utils.ViewHelpUtil;
import com.lanvarex.wg_park.utils.img.DrawableUtil;

import java.util.List;

public class OtherListAdapter extends RecyclerView.Adapter<OtherListAdapter.DevelopViewHolder> {

    private LayoutInflater layoutInflater;
    private List<WorkshopInfo> parkInfos;
    private WorkshopView workshopView;
    private Context context;

    public OtherListAdapter(Context context, List<WorkshopInfo> parkInfos, WorkshopView workshopView) {
        this.context = context;
        this.parkInfos = parkInfos;
        this.workshopView = workshopView;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * The list passed is stored by reference, not copied, so the rows always show the caller's
     * list, and the caller's later changes to it show after a notify.
     */
    public void updateDatas(List<WorkshopInfo> parkInfos){
        this.parkInfos = parkInfos;
        notifyDataSetChanged();
    }

    /**
     * Appends a page of items. When no list is held yet, the passed list itself becomes the
     * backing list, so later appends grow the caller's list in place.
     */
    public void addDatas(List<WorkshopInfo> parkInfos){
        if (this.parkInfos == null){
            this.parkInfos = parkInfos;
        }else{
            this.parkInfos.addAll(parkInfos);
        }
        notifyDataSetChanged();
    }

    @Override
    public DevelopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_other_list, null);
        return new DevelopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DevelopViewHolder holder, int position) {
        WorkshopInfo info = parkInfos.get(position);

        DrawableUtil.ImgLoadUrl(holder.img, info.getCover(), 216, 164);
        // Sizes the cover frame as a share of the screen width against a 750-wide design,
        // multiplying before dividing so integer division loses little: with screenWidth 1080 the
        // frame is 1080*216/750 = 311 by 1080*164/750 = 236 pixels.
        ViewHelpUtil.setViewLayoutParams(holder.framelayout, WgParkApplication.screenWidth * 216 / 750,
                                WgParkApplication.screenWidth * 164 / 750);

        holder.title_tv.setText(info.getTitle());
        // Concatenating with an empty string makes a CharSequence, so setText never treats the
        // count as a resource id.
        holder.img_num_tv.setText(info.getImages() + "");
        holder.area_tv.setText(info.getArea());
        holder.address_tv.setText(info.getDistrict());
        holder.update_time_tv.setText(info.getLastUpdateDateTime());

        // trade() is asked on every bind, so after a switch between rent and sell a rebind shows
        // the other price and unit pair. disposeBold gets the whole price-plus-unit text along
        // with the price part alone.
        if (workshopView.trade() == ObjectTradeEnum.RENT.trade()){
            holder.price_tv.setText(TextBuildUtils.disposeBold(info.getRentMasterPrice() + info.getRentMasterUnit(), info.getRentMasterPrice()));
        }else if (workshopView.trade() == ObjectTradeEnum.SELL.trade()){
            holder.price_tv.setText(TextBuildUtils.disposeBold(info.getSellMasterPrice() + info.getSellMasterUnit(), info.getSellMasterPrice()));
        }

        ListTagsBttonManager.addTagsInLayout(holder.tags_layout, layoutInflater, info.getTags(), position);

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return parkInfos == null ? 0 : parkInfos.size();
    }

    /**
     * Looks up each child view once per inflated row, so binding does no view searches.
     */
    class DevelopViewHolder extends RecyclerView.ViewHolder {
        ImageView img; //图片
        LinearLayout content_layout;
        LinearLayout tags_layout;
        FrameLayout framelayout;
        TextView title_tv; //标题
        TextView img_num_tv; //图片数量
        TextView area_tv; //面积区间
        TextView price_tv; //价格
        TextView address_tv;
        TextView update_time_tv;

        public DevelopViewHolder(View view) {
            super(view);
            img = (ImageView) view.findViewById(R.id.img);
            content_layout = (LinearLayout) view.findViewById(R.id.content_layout);
            tags_layout = (LinearLayout) view.findViewById(R.id.tags_layout);
            framelayout = (FrameLayout) view.findViewById(R.id.framelayout);
            title_tv = (TextView) view.findViewById(R.id.title_tv);
            img_num_tv = (TextView) view.findViewById(R.id.img_num_tv);
            area_tv = (TextView) view.findViewById(R.id.area_tv);
            price_tv = (TextView) view.findViewById(R.id.price_tv);
            address_tv = (TextView) view.findViewById(R.id.address_tv);
            update_time_tv = (TextView) view.findViewById(R.id.update_time_tv);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    // The position is read when the tap happens rather than captured at bind, so a
                    // recycled holder opens the item it shows now. The list is also read from the
                    // field at tap time, after any updateDatas.
                    intent.putExtra("url", parkInfos.get(getLayoutPosition()).getWapUrl());
                    context.startActivity(intent);
                }
            });
        }
    }

}
