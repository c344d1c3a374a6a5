/*
 * Passes object-list requests and batch on, off, refresh and delete actions to the model, adding
 * the stored context and a fixed listener for each action. Each listener is created once in the
 * constructor and reused for every call, so repeated calls of one action always report to the same
 * view method. Only the list listener reads the result; the other four ignore the payload and just
 * signal success. None of the five listeners handles errors.
 */
package com.lanvarex.wg_park.mvp.presenter;

import android.content.Context;

import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;
import com.lanvarex.wg_park.mvp.entity.otherList.ObjListBaseForm;
import com.lanvarex.wg_park.mvp.entity.releaseObj.UserObjectsBean;
import com.lanvarex.wg_park.mvp.model.ManagerObjModel;
import com.lanvarex.wg_park.mvp.model.ManagerWorkshopModelImpl;
import com.lanvarex.wg_park.mvp.view.ManageObjView;

import java.util.List;

public class ManageObjPresenterImpl implements ManageObjPresenter{
    private Context context;
    /**
     * Typed as ManagerObjModel but filled with ManagerWorkshopModelImpl, so that class carries out
     * all five calls.
     */
    private ManagerObjModel managerObjModel;
    private SubscriberOnNextListener dataOnNext;
    private SubscriberOnNextListener onlineOnNextListener;
    private SubscriberOnNextListener offOnNextListener;
    private SubscriberOnNextListener refreshOnNextListener;
    private SubscriberOnNextListener delOnNextListener;

    public ManageObjPresenterImpl(Context context, ManageObjView manageObjView) {
        this.context = context;
        managerObjModel = new ManagerWorkshopModelImpl();
        dataOnNext = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                // Expects the result to be a UserObjectsBean; any other type makes this cast throw
                // ClassCastException.
                manageObjView.dataListResponse((UserObjectsBean) o);
            }
        };
        onlineOnNextListener = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                // The payload o is not read; the view only learns that switching on succeeded.
                manageObjView.onLineSuccess();
            }
        };
        offOnNextListener = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                manageObjView.offSuccess();
            }
        };
        refreshOnNextListener = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                manageObjView.refreshSuccess();
            }
        };
        delOnNextListener = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                manageObjView.deleteSuccess();
            }
        };
    }

    @Override
    public void requestObjects(String token, ObjListBaseForm form) {
        managerObjModel.requestObjects(dataOnNext, context, token, form);
    }

    @Override
    public void onObjs(String token, List<Integer> objIds) {
        // The ids list is passed through unchanged; the same list shape serves on, off, refresh
        // and delete.
        managerObjModel.onObjs(onlineOnNextListener, context, token, objIds);
    }

    @Override
    public void offObjs(String token, List<Integer> objIds) {
        managerObjModel.offObjs(offOnNextListener, context, token, objIds);
    }

    @Override
    public void refreshObjs(String token, List<Integer> objIds) {
        managerObjModel.refreshObjs(refreshOnNextListener, context, token, objIds);
    }

    @Override
    public void deleteObjs(String token, List<Integer> objIds) {
        managerObjModel.deleteObjs(delOnNextListener, context, token, objIds);
    }
}
