/*
 * A toast that shows its text in a centred custom layout instead of the platform's default view.
 */
package com.lanvarex.wg_park.httpUtil.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvarex.wg_park.R;

public class SelfToast extends Toast {
    private TextView textView;

    public SelfToast(Context context) {
        super(context);

        RelativeLayout view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_toast, null);
        textView = (TextView) view.findViewById(R.id.text_tv);
        setView(view);
        setGravity(Gravity.CENTER, 0, 0);
    }

    @Override
    public void setText(CharSequence s) {
        // The text goes to the inflated text_tv, because the toast's view is the custom layout set
        // in the constructor.
        textView.setText(s);
    }
}
