/*
 * Shows a user's released building listings as RecyclerView rows. Each row has a cover image,
 * title, area, price, update time, a checkbox and a row of action buttons built from string
 * arrays. updateDatas replaces the list and addDatas appends to it. onBindViewHolder chooses the
 * colours, a full-colour or grayscale cover, and the button set from the item's info state.
 * Checkbox and button taps go back to the ManageObjView given to the constructor, and a row tap
 * opens WebViewActivity with the item's wap URL only when the state is 上架.
 */
package com.lanvarex.wg_park.mvp.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.httpUtil.util.ToastUtil;
import com.lanvarex.wg_park.mvp.activity.WebViewActivity;
import com.lanvarex.wg_park.mvp.entity.releaseObj.ItemReleaseOfficeBuildInfo;
import com.lanvarex.wg_park.mvp.view.ManageObjView;
import com.lanvarex.wg_park.utils.DensityUtil;
import com.lanvarex.wg_park.utils.Span.SpannableStringBuilderUtil;
import com.lanvarex.wg_park.utils.TextBuildUtils;
import com.lanvarex.wg_park.utils.img.DrawableUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.GrayscaleTransformation;

public class ManagerObjAdapter extends RecyclerView.Adapter<ManagerObjAdapter.DevelopViewHolder> {

    /**
     * Receiver for checkbox and action-button taps; the adapter only forwards the item and its
     * position to it and holds no action logic of its own.
     */
    private ManageObjView menageObjFragmentView;
    private List<ItemReleaseOfficeBuildInfo> officeBuildInfos;
    private Context context;
    private LayoutInflater layoutInflater;

    public ManagerObjAdapter(Context context, ManageObjView menageObjFragmentView) {
        this.context = context;
        this.menageObjFragmentView = menageObjFragmentView;
        layoutInflater = LayoutInflater.from(context);

    }

    /**
     * The list passed is stored by reference, not copied, so the rows always show the caller's
     * list, and the caller's later changes to it show after a notify.
     */
    public void updateDatas(List<ItemReleaseOfficeBuildInfo> officeBuildInfos) {
        this.officeBuildInfos = officeBuildInfos;
        notifyDataSetChanged();
    }

    /**
     * Appends into the same list object last passed to updateDatas, so that caller's list grows
     * too, then redraws every row.
     */
    public void addDatas(List<ItemReleaseOfficeBuildInfo> officeBuildInfos) {
        this.officeBuildInfos.addAll(officeBuildInfos);
        notifyDataSetChanged();
    }

    @Override
    public DevelopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the root view's XML layout_ attributes are not turned into layout
        // params here; the RecyclerView's layout manager supplies its own when the row is
        // attached.
        View view = layoutInflater.inflate(R.layout.item_manage_release, null);
        DevelopViewHolder holder = new DevelopViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(DevelopViewHolder holder, final int position) {
        ItemReleaseOfficeBuildInfo itemReleaseOfficeBuildInfo = officeBuildInfos.get(position);


        // The title text, with its spans, is built by the helper from the whole item rather than
        // from a single field.
        SpannableStringBuilderUtil.tradeBuilder(holder.tv_title, itemReleaseOfficeBuildInfo);

        holder.house_area_tv.setText(itemReleaseOfficeBuildInfo.getArea());

        // Only the first trade entry decides which price is shown: key 1 shows the rent price and
        // unit, and any other key shows the sell price and unit.
        if (itemReleaseOfficeBuildInfo.getTrades()[0].getKey() == 1) {
            // A price equal to the literal 面议 is shown alone, without a unit or bold styling.
            if (itemReleaseOfficeBuildInfo.getRentMasterPrice().equals("面议")) {
                holder.house_price_tv.setText("面议");
            } else {
                // The text shown is the price followed by the unit, and the part made bold is the
                // price after subZeroAndDot.
                holder.house_price_tv.setText(TextBuildUtils.disposeBold(itemReleaseOfficeBuildInfo.getRentMasterPrice() + itemReleaseOfficeBuildInfo.getRentMasterUnit(), TextBuildUtils.subZeroAndDot(itemReleaseOfficeBuildInfo.getRentMasterPrice())));
            }
        } else {
            if (itemReleaseOfficeBuildInfo.getSellMasterPrice().equals("面议")) {
                holder.house_price_tv.setText("面议");
            } else {
                holder.house_price_tv.setText(TextBuildUtils.disposeBold(itemReleaseOfficeBuildInfo.getSellMasterPrice() + itemReleaseOfficeBuildInfo.getSellMasterUnit(), TextBuildUtils.subZeroAndDot(itemReleaseOfficeBuildInfo.getSellMasterPrice())));
            }
        }
        holder.land_updatetime.setText(itemReleaseOfficeBuildInfo.getLastUpdateDateTime());
        // The checkbox is set from the item's own flag on every bind, so a recycled view does not
        // keep another row's tick.
        holder.select_cb.setChecked(itemReleaseOfficeBuildInfo.isCheck());

        // State 上架 gets the normal colours, the online button set and a full-colour cover; every
        // other state takes the dimmed branch below.
        if (itemReleaseOfficeBuildInfo.getInfoState().equals("上架")) {
            holder.tv_title.setTextColor(context.getResources().getColor(R.color.wg_park_color));
            holder.house_area_tv.setTextColor(context.getResources().getColor(R.color.font_grey_color));
            holder.house_price_tv.setTextColor(context.getResources().getColor(R.color.font_yellow_color));
            holder.land_updatetime.setTextColor(context.getResources().getColor(R.color.font_grey_color));

            // Buttons are rebuilt on each bind because the button set depends on the state and the
            // holder may come from a row in another state.
            addButtonLayout(holder, context.getResources().getStringArray(R.array.manage_house_online_name), position);
            holder.infostate_tv.setText("已上架");

            DrawableUtil.ImgLoadUrl(holder.img_iv, itemReleaseOfficeBuildInfo.getCover(), 170, 170);

        } else {
            if (itemReleaseOfficeBuildInfo.getInfoState().equals("草稿")) {
                holder.infostate_tv.setText("草稿");
            } else if (itemReleaseOfficeBuildInfo.getInfoState().equals("下架")) {
                holder.infostate_tv.setText("已下架");
            }

            // All four texts grouped in textviews switch to the hint colour, giving the dimmed
            // look for rows that are not listed.
            for (int i = 0; i < holder.textviews.length; i++) {
                holder.textviews[i].setTextColor(context.getResources().getColor(R.color.font_hint_color));
            }
            // The grayscale transform is passed to the image helper so that covers of rows that
            // are not listed load without colour.
            RequestOptions options = new RequestOptions().transforms(
                    new GrayscaleTransformation());
            DrawableUtil.ImgLoadUrl(holder.img_iv, itemReleaseOfficeBuildInfo.getCover(), 170, 170, false, options);
            addButtonLayout(holder, context.getResources().getStringArray(R.array.manage_house_down_name), position);
        }
    }

    /**
     * Builds one TextView per label, each with a 10dp left margin; 删除 gets the blue colour and
     * line background, and all other labels get grey. Taps are dispatched by the button's text, so
     * the labels in the arrays must match the case strings exactly; a label that matches no case
     * does nothing.
     */
    private void addButtonLayout(DevelopViewHolder holder, String[] manage_house_online_name, final int position) {
        // Removing the old buttons first matters because holders are reused; without it, buttons
        // from earlier binds would pile up in the row.
        holder.button_ly.removeAllViews();
        for (int i = 0; i < manage_house_online_name.length; i++) {
            TextView textView = (TextView) layoutInflater.inflate(R.layout.item_textview_release_menage, null, false);
            LinearLayout.LayoutParams linearParams =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // dip2px turns the 10dp gap into pixels for the current screen density.
            linearParams.setMargins(DensityUtil.dip2px(context, 10), 0, 0, 0);
            textView.setLayoutParams(linearParams);
            textView.setText(manage_house_online_name[i]);
            if (manage_house_online_name[i].equals("删除")) {
                textView.setTextColor(context.getResources().getColor(R.color.wg_park_color));
                textView.setBackground(context.getResources().getDrawable(R.drawable.shape_blue_line));
            } else {
                textView.setTextColor(context.getResources().getColor(R.color.font_grey_color));
                textView.setBackground(context.getResources().getDrawable(R.drawable.shape_site_radio));
            }
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The switch is on the shown label, not on an array index, so the order of
                    // labels in the arrays does not affect which action runs.
                    switch (((TextView) v).getText().toString()) {
                        case "删除":
                            // position is the value captured when the row was bound, not a layout
                            // position read at tap time.
                            menageObjFragmentView.onDelClick(officeBuildInfos.get(position), position);
                            break;
                        case "上架":
                            menageObjFragmentView.onlineClick(officeBuildInfos.get(position), position);
                            break;
                        case "下架":
                            menageObjFragmentView.onOffClick(officeBuildInfos.get(position), position);
                            break;
                        case "刷新":
                            menageObjFragmentView.onRefreshClick(officeBuildInfos.get(position), position);
                            break;
                        case "编辑":
                            menageObjFragmentView.onEditClick(officeBuildInfos.get(position), position);
                            break;

                    }
                }
            });
            holder.button_ly.addView(textView);
        }
    }

    @Override
    public int getItemCount() {
        // A null list, before updateDatas is first called, counts as zero rows.
        return officeBuildInfos == null ? 0 : officeBuildInfos.size();
    }

    /**
     * Looks up the views once per holder and sets listeners that read getLayoutPosition at tap
     * time, so they stay correct after the holder is rebound to another row.
     */
    class DevelopViewHolder extends RecyclerView.ViewHolder {

        ImageView img_iv;
        LinearLayout button_ly;
        CheckBox select_cb;
        TextView tv_title;
        TextView house_area_tv;
        TextView house_price_tv;
        TextView land_updatetime;
        TextView infostate_tv;
        RelativeLayout content_layout;
        TextView[] textviews = null;

        public DevelopViewHolder(View itemView) {
            super(itemView);
            img_iv = itemView.findViewById(R.id.img_iv);
            button_ly = itemView.findViewById(R.id.button_ly);
            select_cb = itemView.findViewById(R.id.select_cb);
            tv_title = itemView.findViewById(R.id.tv_title);
            house_area_tv = itemView.findViewById(R.id.house_area_tv);
            house_price_tv = itemView.findViewById(R.id.house_price_tv);
            land_updatetime = itemView.findViewById(R.id.land_updatetime);
            infostate_tv = itemView.findViewById(R.id.infostate_tv);
            content_layout = itemView.findViewById(R.id.content_layout);
            // These four are the texts that are dimmed together when the row's state is not 上架.
            textviews = new TextView[]{tv_title, house_price_tv, house_area_tv, land_updatetime};

            select_cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the position is reported; what happens to the check flag is left to the
                    // view, and the checkbox shows it on the next bind.
                    menageObjFragmentView.checkPosition(getLayoutPosition());
                }
            });
            content_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The state is read again from the list at tap time, so a row whose state
                    // changed is judged by its current value.
                    if (officeBuildInfos.get(getLayoutPosition()).getInfoState().equals("上架")) {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("url", officeBuildInfos.get(getLayoutPosition()).getWapUrl());
                        context.startActivity(intent);
                    } else {
                        ToastUtil.showShortToast("未上架信息，无法查看");
                    }
                }
            });

        }
    }
}
