/*
 * Shows a progress dialog whose bar and percentage label come from an inflated layout; touches
 * outside do not close it, and setProgress updates both views together.
 */
package com.lanvarex.wg_park.weight.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvarex.wg_park.R;

public class ProgressBarDialog extends AlertDialog {
    private ProgressBar progress_bar;
    private TextView tvProgress;

    public ProgressBarDialog(Context context) {
        super(context, R.style.dialog);
        View inflate = View.inflate(context, R.layout.dialog_progress, null);
        progress_bar = (ProgressBar) inflate.findViewById(R.id.progress_bar);
        tvProgress = (TextView) inflate.findViewById(R.id.tvProgress);
        setView(inflate);
        setCanceledOnTouchOutside(false);
    }

    public void setProgress(int progress) {
        if (progress_bar == null)
            return;
        progress_bar.setProgress(progress);
        // The label takes the raw value, so 40 shows "40%".
        tvProgress.setText(String.valueOf(progress + "%"));
    }
}
