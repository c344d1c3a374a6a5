/*
 * Search contract covering keyword matching by type and a city tree lookup.
 */
package com.lanvarex.wg_park.mvp.presenter;

public interface SearchMainPresenter {
    void keyWords(int type, String s);
    void cityTree(String type);
}
