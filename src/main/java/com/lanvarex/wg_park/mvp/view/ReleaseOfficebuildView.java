/*
 * Contract for the office building release form: it receives the form data for the initial load,
 * or an error.
 */
package com.lanvarex.wg_park.mvp.view;

import com.lanvarex.wg_park.mvp.entity.releaseObj.ReleaseOfficebuildForm;

public interface ReleaseOfficebuildView extends ReleaseObjView {
    void initRequestSuccess(ReleaseOfficebuildForm releaseOfficebuildForm);
    void initRequestError();
}
