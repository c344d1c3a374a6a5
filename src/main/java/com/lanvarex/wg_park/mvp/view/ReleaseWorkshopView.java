/*
 * Contract for the workshop release form, with the same shape as the office form but using
 * ReleaseWorkshopForm.
 */
package com.lanvarex.wg_park.mvp.view;

import com.lanvarex.wg_park.mvp.entity.releaseObj.ReleaseWorkshopForm;

public interface ReleaseWorkshopView extends ReleaseObjView {
    void initRequestSuccess(ReleaseWorkshopForm releaseWorkshopForm);
    void initRequestError();
}
