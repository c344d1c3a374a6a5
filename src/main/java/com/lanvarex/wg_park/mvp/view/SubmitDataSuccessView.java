/*
 * Single callback fired when submitted data has been accepted.
 */
package com.lanvarex.wg_park.mvp.view;

public interface SubmitDataSuccessView {
    void submitSuccess();
}
