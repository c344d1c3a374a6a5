/*
 * Fills a horizontal layout with tag views inflated from item_tag, one for each non-empty label,
 * in order, until the tags no longer fit a width budget. Each tag is measured before it is added,
 * so that its width plus a 10 dp right margin can be added to a running total.
 */
package com.lanvarex.wg_park.utils;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.app.WgParkApplication;

public class ListTagsBttonManager {

    public static void addTagsInLayout(LinearLayout linearLayout, LayoutInflater mInflater, String[] labels, int textSize) {
        if (labels == null) {
            return;
        }
        // Clearing first means repeated calls replace the earlier tags instead of adding to them.
        linearLayout.removeAllViews();
        linearLayout.measure(0, 0);
        // On a 1080 px screen the budget is 1080 * 440 / 750 = 633 px after integer division.
        int maxWidth = WgParkApplication.screenWidth * 440 / 750; //总可用宽度,440标签单元格宽度
        int totalLabWidth = 0; //总共标签的宽度,包括每个标签右边距、标签自身宽度
        for (int i = 0; i < labels.length; i++) { //需要添加标签的项总数
            // Null or empty labels are skipped and add nothing to the running width.
            if (!TextUtils.isEmpty(labels[i])) {
                TextView labButton = (TextView) mInflater.inflate(R.layout.item_tag, null, false);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, DensityUtil.dip2px(WgParkApplication.context, 10), 0);
                labButton.setLayoutParams(lp);
                labButton.setText(labels[i]);
                labButton.measure(0, 0);
                totalLabWidth = totalLabWidth + labButton.getMeasuredWidth() + DensityUtil.dip2px(WgParkApplication.context, 10); // 10为标签右边距
                // The first tag that brings the total to the budget or past it ends the method, so
                // that tag and every later label are left out, even shorter ones that would still
                // fit.
                if (totalLabWidth >= maxWidth) {
                    return;
                }
                linearLayout.addView(labButton);
            }
        }
    }
}
