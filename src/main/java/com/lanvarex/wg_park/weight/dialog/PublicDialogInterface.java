/*
 * Declares the text and click-listener setters that a dialog with a title, a message, a confirm
 * button and a cancel button exposes to callers.
 */
package com.lanvarex.wg_park.weight.dialog;

import android.view.View;

public interface PublicDialogInterface {
    void setTitle(String s);
    void setContent(String s);
    void setSure(String s);
    void setCancel(String s);
    void setSureListener(View.OnClickListener listener);
    void setCancelListener(View.OnClickListener listener);

}
