/*
 * Runs the office building publish screen: loading the city tree, loading an existing building by
 * id for editing, and submitting the form, all through ReleaseOfficebuildModelImpl. Listeners are
 * built once and reused. Both loading calls report failures to initRequestError, while publishing
 * has no error path.
 */
package com.lanvarex.wg_park.mvp.presenter;

import android.content.Context;

import com.lanvarex.wg_park.httpUtil.subscribers.ErrorSubscriberOnNextListener;
import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;
import com.lanvarex.wg_park.mvp.entity.index.CityTreeBean;
import com.lanvarex.wg_park.mvp.entity.releaseObj.EditOfficebuildBean;
import com.lanvarex.wg_park.mvp.entity.releaseObj.ExtendResultBean;
import com.lanvarex.wg_park.mvp.entity.releaseObj.ItemReleaseOfficeBuildInfo;
import com.lanvarex.wg_park.mvp.entity.releaseObj.ReleaseOfficebuildForm;
import com.lanvarex.wg_park.mvp.model.ReleaseOfficeBuildModel;
import com.lanvarex.wg_park.mvp.model.ReleaseOfficebuildModelImpl;
import com.lanvarex.wg_park.mvp.view.ReleaseOfficebuildView;

public class ReleaseOfficebuildPresenterImpl implements ReleaseOfficebuildPresenter{
    private Context context;
    private ReleaseOfficeBuildModel model;
    private SubscriberOnNextListener cityTreeOnNextListener;
    /**
     * Typed to ExtendResultBean of ItemReleaseOfficeBuildInfo; only the getExtend part of the
     * response reaches the view.
     */
    private SubscriberOnNextListener<ExtendResultBean<ItemReleaseOfficeBuildInfo>> onNextListener;
    private ErrorSubscriberOnNextListener<EditOfficebuildBean> userObjInfoOnNext;

    public ReleaseOfficebuildPresenterImpl(Context context, ReleaseOfficebuildView releaseOfficebuildView) {
        this.context = context;
        model = new ReleaseOfficebuildModelImpl();
        // The field has the plain listener type, but the object is error-aware, so city tree
        // failures reach initRequestError.
        cityTreeOnNextListener = new ErrorSubscriberOnNextListener<CityTreeBean>() {
            @Override
            public void onError() {
                releaseOfficebuildView.initRequestError();
            }
            @Override
            public void onNext(Object o) {
                releaseOfficebuildView.cityTree((CityTreeBean) o);
            }
        };
        onNextListener = new SubscriberOnNextListener<ExtendResultBean<ItemReleaseOfficeBuildInfo>>() {
            @Override
            public void onNext(ExtendResultBean<ItemReleaseOfficeBuildInfo> itemReleaseOfficeBuildInfo) {
                releaseOfficebuildView.releaseSuccess(itemReleaseOfficeBuildInfo.getExtend());
            }
        };
        userObjInfoOnNext = new ErrorSubscriberOnNextListener<EditOfficebuildBean>() {
            @Override
            public void onError() {
                releaseOfficebuildView.initRequestError();
            }

            @Override
            public void onNext(Object o) {

                // The view receives getEntity of the EditOfficebuildBean, not the bean itself; the
                // cast expects that exact type.
                releaseOfficebuildView.initRequestSuccess(((EditOfficebuildBean) o).getEntity());
            }
        };
    }

    @Override
    public void cityTree() {
        // Unlike the list presenters, no token is passed; the model gets only the listener and
        // context.
        model.cityTree(cityTreeOnNextListener, context);
    }

    @Override
    public void releaseOfficebuild(ReleaseOfficebuildForm releaseOfficebuildForm) {
        model.releaseOfficebuild(onNextListener, context, releaseOfficebuildForm);
    }

    @Override
    public void userOfficebuildInfo(int id) {
        // The id goes to the model unchanged; its result flows to initRequestSuccess, not to
        // releaseSuccess.
        model.userOfficebuildInfo(userObjInfoOnNext, context, id);
    }
}
