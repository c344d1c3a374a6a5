/*
 * Single callback reporting that a field update succeeded.
 */
package com.lanvarex.wg_park.mvp.view;

public interface UpdateFieldActivityView {
    void updateSuccess();
}
