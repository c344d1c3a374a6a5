/*
 * Shows a full-screen drop-down with start and end time fields for filtering industry land.
 * Picking a time is delegated: taps on the fields call the host's TimeClickListener, and the host
 * writes the chosen text back through updateStartTimeValue and updateEndTimeValue. Confirm reports
 * both values to IndustryLandView.timeSelectBack only when both are filled, and otherwise reports
 * null for both. Reset clears the fields, reports nulls and closes.
 */
package com.lanvarex.wg_park.weight.popupwindow.IndustryLand;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.httpUtil.util.ToastUtil;
import com.lanvarex.wg_park.mvp.view.IndustryLandView;
import com.lanvarex.wg_park.weight.popupwindow.SelfPopupWindow;

public class IndustryTimePopupWindow extends SelfPopupWindow {

    private TextView start_time_tv, end_time_tv;
    private TextView sure_tv, reset_tv;
    private LinearLayout content_layout;

    private IndustryLandView industryLandView;
    /**
     * Optional; while it is unset, taps on the time fields do nothing.
     */
    private TimeClickListener timeClickListener;

    public IndustryTimePopupWindow(Context context, IndustryLandView industryLandView) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.industryLandView = industryLandView;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_industry_time, null, false);
        start_time_tv = (TextView) view.findViewById(R.id.start_time_tv);
        end_time_tv = (TextView) view.findViewById(R.id.end_time_tv);
        sure_tv = (TextView) view.findViewById(R.id.sure_tv);
        reset_tv = (TextView) view.findViewById(R.id.reset_tv);
        content_layout = (LinearLayout) view.findViewById(R.id.content_layout);

        setContentView(view);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupAnimation);
        setBackgroundDrawable(null);
        setInputMethodMode(INPUT_METHOD_NEEDED);//设置要求输入法可用
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
        // Closes on touches below the content layout; returning false keeps normal dispatch.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int popupHeight = content_layout.getHeight();
                if (event.getY() > popupHeight) {
                    dismiss();
                }
                return false;
            }
        });

        start_time_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (timeClickListener != null)
                    timeClickListener.startTimeClick();
            }
        });

        end_time_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The end time can be picked only after a start time, so an empty start field
                // shows a short toast and stops here.
                if (TextUtils.isEmpty(returnStartTimeValue())) {
                    ToastUtil.showShortToast("请先选择开始时间！");
                    return;
                }
                if (timeClickListener != null)
                    timeClickListener.endTimeClick();
            }
        });


        sure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A half-filled range counts as no range. Example: a start set with an empty end
                // sends null, null and closes.
                if (!TextUtils.isEmpty(returnStartTimeValue()) && !TextUtils.isEmpty(returnEndTimeValue())) {
                    industryLandView.timeSelectBack(returnStartTimeValue(), returnEndTimeValue());
                    dismiss();
                } else {
                    industryLandView.timeSelectBack(null, null);
                    dismiss();
                }
            }
        });

        reset_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the fields also makes the next confirm send nulls until both times are
                // picked again.
                start_time_tv.setText("");
                end_time_tv.setText("");
                industryLandView.timeSelectBack(null, null);
                dismiss();
            }
        });

    }


    public void show(View view) {
        showAsDropDown(view);
    }

    /**
     * Reads the field's current text. Empty text yields the empty string, which the click handlers
     * test with TextUtils.isEmpty.
     */
    public String returnStartTimeValue() {
        String str = start_time_tv.getText().toString();
        return TextUtils.isEmpty(str) ? "" : str;
    }

    public String returnEndTimeValue() {
        String str = end_time_tv.getText().toString();
        return TextUtils.isEmpty(str) ? "" : str;
    }

    /**
     * The host calls this after its picker returns, and the end field's guard reads this text.
     */
    public void updateStartTimeValue(String startTime) {
        start_time_tv.setText(startTime);
    }

    public void updateEndTimeValue(String endTime) {
        end_time_tv.setText(endTime);
    }


    public interface TimeClickListener {
        void startTimeClick();

        void endTimeClick();
    }


    public void setTimeClickListener(TimeClickListener timeClickListener) {
        this.timeClickListener = timeClickListener;
    }
}
