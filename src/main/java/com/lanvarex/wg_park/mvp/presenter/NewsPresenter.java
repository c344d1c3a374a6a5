/*
 * One list request, chosen by an integer type code.
 */
package com.lanvarex.wg_park.mvp.presenter;

public interface NewsPresenter {
    void dataList(int type);
}
