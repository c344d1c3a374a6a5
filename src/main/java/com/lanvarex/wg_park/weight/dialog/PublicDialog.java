/*
 * A two-button confirm dialog built on AlertDialog. The constructor inflates a layout with a
 * title, a message, a confirm button and a cancel button, and makes the dialog non-cancelable, so
 * back presses and outside touches do not close it. Callers set texts and listeners through the
 * PublicDialogInterface methods. The cancel button dismisses by default until setCancelListener
 * replaces that listener. setGoneCancel hides the cancel button and its divider for a
 * single-button form.
 */
package com.lanvarex.wg_park.weight.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanvarex.wg_park.R;

public class PublicDialog extends AlertDialog implements PublicDialogInterface {

    private Button yes;
    private Button no;
    private TextView titleTv;
    private TextView messageTv;

    private View line_center;

    public PublicDialog(Context context) {
        super(context, R.style.dialog);
        View inflate = View.inflate(context, R.layout.dialog_public, null);
        yes = (Button) inflate.findViewById(R.id.yes);
        no = (Button) inflate.findViewById(R.id.no);
        titleTv = (TextView) inflate.findViewById(R.id.title);
        messageTv = (TextView) inflate.findViewById(R.id.message);
        line_center = inflate.findViewById(R.id.line_center);
        setView(inflate);
        setCancelable(false);

        // This is the default cancel behavior, and setCancelListener overwrites it, so a custom
        // listener must call dismiss itself if the dialog should close.
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Toggles the center divider together with the cancel button so both always share the same
     * visibility.
     */
    public void setGoneCancel(boolean isGone) {
        if (isGone) {
            line_center.setVisibility(View.GONE);
            no.setVisibility(View.GONE);
        } else {
            line_center.setVisibility(View.VISIBLE);
            no.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setTitle(String s) {
        titleTv.setText(s);
    }

    @Override
    public void setContent(String s) {
        messageTv.setText(s);
    }

    @Override
    public void setSure(String s) {
        yes.setText(s);
    }

    @Override
    public void setCancel(String s) {
        no.setText(s);
    }

    /**
     * The confirm button gets no listener by default, so tapping it does nothing until this is
     * called.
     */
    @Override
    public void setSureListener(View.OnClickListener listener) {
        yes.setOnClickListener(listener);
    }

    @Override
    public void setCancelListener(View.OnClickListener listener) {
        no.setOnClickListener(listener);
    }
}
