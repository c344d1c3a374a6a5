/*
 * City tree, adverts by integer code, and a filtered list shown either as a list or on a map, each
 * with a token.
 */
package com.lanvarex.wg_park.mvp.presenter;

import com.lanvarex.wg_park.mvp.entity.otherList.OtherListForm;

public interface OtherListPresenter {
    void cityTree(String access_token);
    void advert(String token,int type);
    void dataList(String access_token, OtherListForm otherListForm);
    void dataMap(String access_token, OtherListForm otherListForm);
}
