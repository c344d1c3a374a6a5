/*
 * Keyword lookup for search, taking a type code and the entered text.
 */
package com.lanvarex.wg_park.mvp.presenter;

public interface NewsSearchPresenter {
    void keyWords(int type,String keyWord);
}
