/*
 * Password change contract: a code-sent callback plus the inherited submit-success callback.
 */
package com.lanvarex.wg_park.mvp.view;

public interface UpdatePWDview extends SubmitDataSuccessView {
    void sendCodeSuccess();
}
