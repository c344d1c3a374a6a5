/*
 * Operations on listed objects: fetch them with a form, or switch on, switch off, refresh or
 * delete a batch chosen by id, each with a token.
 */
package com.lanvarex.wg_park.mvp.presenter;

import com.lanvarex.wg_park.mvp.entity.otherList.ObjListBaseForm;

import java.util.List;

public interface ManageObjPresenter {
    void requestObjects(String token, ObjListBaseForm form);
    void onObjs(String token, List<Integer> objIds);
    void offObjs(String token, List<Integer> objIds);
    void refreshObjs(String token, List<Integer> objIds);
    void deleteObjs(String token, List<Integer> objIds);
}
