// Stand-in for Android-PickerView (com.bigkoo.pickerview, the app's fork), written for this app from its callers; not the vendor's code.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Android-PickerView's OptionsPickerView<T> (the app's fork, with setLabelsPosition): a
 * dialog with one NumberPicker per level (2 or 3 linked levels: each level lists the items under the
 * choice on its left, shown by their toString), a title, 取消 and 确定; 确定 reports the chosen
 * indexes and closes.
 */
public class OptionsPickerView<T> extends Dialog {
    private ArrayList<T> items1;
    private ArrayList<ArrayList<T>> items2;
    private ArrayList<ArrayList<ArrayList<T>>> items3;
    private String title;
    private String[] labels = new String[0];
    private boolean labelsAbove;
    private boolean[] cyclic = {false, false, false};
    private int[] selected = {0, 0, 0};
    private OnOptionsSelectListener listener;
    private NumberPicker[] pickers;

    public OptionsPickerView(Context context) {
        super(context);
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3);
    }

    /** 两级联动：第二级列出第一级所选项下的条目（只支持联动） */
    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items, boolean linkage) {
        setPicker(options1Items, options2Items, null, linkage);
    }

    /** 三级联动 */
    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
                          ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage) {
        // The linkage argument is ignored. Each lower wheel is always refilled from the choice
        // above it, whereas the library with linkage false leaves the lower wheels' lists as they
        // are when an upper wheel moves.
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** 各级的单位文字 */
    public void setLabels(String label1, String label2) {
        labels = new String[]{label1, label2};
    }

    /** true：单位文字放在各级上方；false：放在选项右侧 */
    public void setLabelsPosition(boolean above) {
        labelsAbove = above;
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        cyclic = new boolean[]{cyclic1, cyclic2, cyclic3};
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        selected = new int[]{option1, option2, option3};
        if (pickers != null) fill(0);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.BOTTOM);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView titleTv = new TextView(context);
        titleTv.setText(title);
        titleTv.setGravity(Gravity.CENTER);
        Button submit = new Button(context);
        submit.setText("确定");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < pickers.length; i++) selected[i] = pickers[i].getValue();
                if (listener != null) listener.onOptionsSelect(selected[0], selected[1], selected[2]);
                dismiss();
            }
        });
        bar.addView(cancel);
        bar.addView(titleTv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        pickers = new NumberPicker[items3 == null ? 2 : 3];
        for (int i = 0; i < pickers.length; i++) {
            final int level = i;
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(labelsAbove ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
            column.setGravity(Gravity.CENTER);
            pickers[i] = new NumberPicker(context);
            pickers[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            pickers[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    selected[level] = newVal;
                    if (level + 1 < pickers.length) {
                        // 上一级换了，下一级回到第一项
                        for (int k = level + 1; k < selected.length; k++) selected[k] = 0;
                        fill(level + 1);
                    }
                }
            });
            TextView label = new TextView(context);
            label.setText(i < labels.length ? labels[i] : "");
            column.addView(labelsAbove ? label : pickers[i]);
            column.addView(labelsAbove ? pickers[i] : label);
            wheels.addView(column, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);
        setContentView(root);
        fill(0);
    }

    /** 从 level 级起按当前选中项重填各级 */
    private void fill(int level) {
        for (int i = level; i < pickers.length; i++) {
            List<T> values = i == 0 ? items1 : i == 1 ? items2.get(selected[0]) : items3.get(selected[0]).get(selected[1]);
            String[] shown = new String[Math.max(1, values.size())];
            shown[0] = "";
            for (int k = 0; k < values.size(); k++) shown[k] = String.valueOf(values.get(k));
            NumberPicker picker = pickers[i];
            picker.setDisplayedValues(null);
            picker.setMinValue(0);
            picker.setMaxValue(shown.length - 1);
            picker.setDisplayedValues(shown);
            picker.setWrapSelectorWheel(cyclic[i]);
            if (selected[i] > shown.length - 1) selected[i] = 0;
            picker.setValue(selected[i]);
        }
    }
}
