/*
 * Routes each management call to a workshop or an office-building API method by comparing the type
 * with ObjectTypeEnum.WORKSHOP and OFFICEBUILD. Each method has the same two-branch shape and
 * wraps the listener in a ProgressSubscriber. Any other type value issues no request. A null type
 * throws NullPointerException at type.equals, because no null check comes before it.
 */
package com.lanvarex.wg_park.mvp.model;

import android.content.Context;

import com.lanvarex.wg_park.httpUtil.api.ApiUtil;
import com.lanvarex.wg_park.httpUtil.subscribers.ProgressSubscriber;
import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;
import com.lanvarex.wg_park.mvp.entity.otherList.ObjListBaseForm;
import com.lanvarex.wg_park.mvp.entity.releaseObj.ManagerObjForm;
import com.lanvarex.wg_park.mvp.enums.ObjectTypeEnum;

import java.util.List;

/**
 * 我的工作坊、我的产业楼
 */

public class ManagerWorkshopModelImpl implements ManagerObjModel {

    @Override
    public void requestObjects(SubscriberOnNextListener listener, Context context, String type, ObjListBaseForm form) {
        // For example, ObjectTypeEnum.WORKSHOP.getType() sends the form to "workshopList", and the
        // OFFICEBUILD type sends the same form to "officebuildList".
        if (type.equals(ObjectTypeEnum.WORKSHOP.getType())) {
            ApiUtil.executeMethod(new ProgressSubscriber<>(listener, context), "workshopList", form);
        } else if (type.equals(ObjectTypeEnum.OFFICEBUILD.getType())) {
            ApiUtil.executeMethod(new ProgressSubscriber<>(listener, context), "officebuildList", form);
        }
    }

    @Override
    public void onObjs(SubscriberOnNextListener listener, Context context, String type, List<Integer> objids) {
        if (type.equals(ObjectTypeEnum.WORKSHOP.getType())) {
            // The ids are wrapped in a ManagerObjForm. An empty list is still sent, because
            // nothing here checks its size.
            ApiUtil.executeMethod(new ProgressSubscriber<>(listener, context), "workshopOn", new ManagerObjForm(objids));
        } else if (type.equals(ObjectTypeEnum.OFFICEBUILD.getType())) {
            ApiUtil.executeMethod(new ProgressSubscriber<>(listener, context), "officebuildOn", new ManagerObjForm(objids));
        }
    }

    @Override
    public void offObjs(SubscriberOnNextListener listener, Context context, String type, List<Integer> objids) {
        if (type.equals(ObjectTypeEnum.WORKSHOP.getType())) {
            // Uses the same routing and ManagerObjForm wrapping as onObjs, but calls the Off
            // methods.
            ApiUtil.executeMethod(new ProgressSubscriber<>(listener, context), "workshopOff", new ManagerObjForm(objids));
        } else if (type.equals(ObjectTypeEnum.OFFICEBUILD.getType())) {
            ApiUtil.executeMethod(new ProgressSubscriber<>(listener, context), "officebuildOff", new ManagerObjForm(objids));
        }
    }

    @Override
    public void refreshObjs(SubscriberOnNextListener listener, Context context, String type, List<Integer> objids) {
        if (type.equals(ObjectTypeEnum.WORKSHOP.getType())) {
            // Refresh follows the same routing and form as on and off.
            ApiUtil.executeMethod(new ProgressSubscriber<>(listener, context), "workshopRefresh", new ManagerObjForm(objids));
        } else if (type.equals(ObjectTypeEnum.OFFICEBUILD.getType())) {
            ApiUtil.executeMethod(new ProgressSubscriber<>(listener, context), "officebuildRefresh", new ManagerObjForm(objids));
        }
    }

    @Override
    public void deleteObjs(SubscriberOnNextListener listener, Context context, String type, List<Integer> objids) {
        if (type.equals(ObjectTypeEnum.WORKSHOP.getType())) {
            // Delete passes the id list itself rather than a ManagerObjForm, so the argument given
            // to ApiUtil differs from the one used by on, off and refresh.
            ApiUtil.executeMethod(new ProgressSubscriber<>(listener, context), "workshopDel", objids);
        } else if (type.equals(ObjectTypeEnum.OFFICEBUILD.getType())) {
            ApiUtil.executeMethod(new ProgressSubscriber<>(listener, context), "officebuildDel", objids);
        }
    }
}
