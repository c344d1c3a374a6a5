// Stand-in for Android-PickerView (com.bigkoo.pickerview, the app's fork), written for this app from its callers; not the vendor's code.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for the app's Android-PickerView fork class TimePickerViewDialog: a dialog with a
 * DatePicker and three buttons: 取消 closes it, the clear button (its text is the 3rd constructor
 * argument) calls the OnTimeCancerlListener, 确定 calls the OnTimeSelectListener with the picked
 * day. The two listeners close the dialog themselves (a caller keeps it open on an invalid date).
 */
public class TimePickerViewDialog extends Dialog {
    /** 选择器类型：年月日 */
    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    public interface OnTimeCancerlListener {
        void onTimeCancel();
    }

    private final String clearText;
    private OnTimeSelectListener selectListener;
    private OnTimeCancerlListener clearListener;

    /** type 只有 YEAR_MONTH_DAY：选到日 */
    public TimePickerViewDialog(Context context, Type type, String clearText) {
        super(context);
        this.clearText = clearText;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        selectListener = listener;
    }

    public void setOnTimeClearListener(OnTimeCancerlListener listener) {
        clearListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        final DatePicker datePicker = new DatePicker(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button clear = new Button(context);
        clear.setText(clearText);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clearListener != null) clearListener.onTimeCancel();
            }
        });
        Button submit = new Button(context);
        submit.setText("确定");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                if (selectListener != null) selectListener.onTimeSelect(calendar.getTime());
            }
        });
        LinearLayout.LayoutParams weight = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        bar.addView(cancel, weight);
        bar.addView(clear, weight);
        bar.addView(submit, weight);
        root.addView(bar);
        root.addView(datePicker);
        setContentView(root);
    }
}
