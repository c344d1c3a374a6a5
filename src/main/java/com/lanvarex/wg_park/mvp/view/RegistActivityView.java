/*
 * Registration callbacks: one when the code is sent, one after sign-up succeeds.
 */
package com.lanvarex.wg_park.mvp.view;

public interface RegistActivityView {
    void sendCodeSuccess();
    void signUpSuccess();
}
