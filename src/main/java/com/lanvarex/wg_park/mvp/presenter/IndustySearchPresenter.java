/*
 * Search-popup presenter contract: load hot keywords and load the search conditions.
 */
package com.lanvarex.wg_park.mvp.presenter;

public interface IndustySearchPresenter {
    void keyWords();
    void conditionRequest();
}
