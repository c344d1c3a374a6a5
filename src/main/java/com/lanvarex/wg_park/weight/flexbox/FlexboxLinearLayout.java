/*
 * A LinearLayout that collapses its first child, an AutoNewLineLayout, to a fixed height when that
 * child reports more than two rows. Its second child, a TextView, serves as a toggle to expand or
 * collapse the first. showLayout measures both children, checks the row count and installs the
 * click handler. initState restores the first child to content height and clears isShow. Both
 * methods read the children by index and cast them, so the two children must already be added in
 * that order.
 */
package com.lanvarex.wg_park.weight.flexbox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvarex.wg_park.app.WgParkApplication;
import com.lanvarex.wg_park.utils.DensityUtil;

public class FlexboxLinearLayout extends LinearLayout {
    private View flexboxLayout;
    private View buttonLayout;
    /**
     * True while the first child is expanded by the toggle; each tap flips it and switches the
     * height and label to match.
     */
    private boolean isShow;

    public FlexboxLinearLayout(Context context) {
        super(context, null, 0);
    }

    public FlexboxLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public FlexboxLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showLayout() {
        flexboxLayout = getChildAt(0);
        buttonLayout = getChildAt(1);
        // 调用measure()之前，重新设置layout的宽、高
        int specWidth = MeasureSpec.makeMeasureSpec(
                0, MeasureSpec.UNSPECIFIED);
        int specHeight = MeasureSpec.makeMeasureSpec(
                0, MeasureSpec.UNSPECIFIED);
        flexboxLayout.measure(specWidth, specHeight);
        buttonLayout.measure(specWidth, specHeight);

        flexboxLayout.getMeasuredHeight();
        // With three or more rows, the first child collapses to 90dp converted to pixels and the
        // toggle is shown; with two or fewer, it keeps its content height and the toggle is
        // hidden.
        if (((AutoNewLineLayout) flexboxLayout).returnRow() > 2) {
            buttonLayout.setVisibility(View.VISIBLE);
            LayoutParams deletelayoutParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    DensityUtil.dip2px(WgParkApplication.context, 90));
            flexboxLayout.setLayoutParams(deletelayoutParams);
            ((TextView) buttonLayout).setText("展示更多");
        } else {
            buttonLayout.setVisibility(View.GONE);
            LayoutParams deletelayoutParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            flexboxLayout.setLayoutParams(deletelayoutParams);
        }
        // Each tap swaps between the fixed 90dp height and content height; each showLayout call
        // installs a fresh listener in place of the previous one.
        buttonLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShow) {
                    isShow = false;
                    LayoutParams deletelayoutParams = new LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            DensityUtil.dip2px(WgParkApplication.context, 90));
                    flexboxLayout.setLayoutParams(deletelayoutParams);
                    ((TextView) buttonLayout).setText("展示更多");
                } else {
                    isShow = true;
                    LayoutParams deletelayoutParams = new LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT);
                    flexboxLayout.setLayoutParams(deletelayoutParams);
                    ((TextView) buttonLayout).setText("收起更多");
                }
            }
        });
    }

    public void initState() {
        // Reads the children again by index, so this works even if showLayout has not run yet.
        flexboxLayout = getChildAt(0);
        buttonLayout = getChildAt(1);
        isShow = false;
        LayoutParams deletelayoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        flexboxLayout.setLayoutParams(deletelayoutParams);
    }
}
