/*
 * Requests for land filter conditions and for land geometry matching a form.
 */
package com.lanvarex.wg_park.mvp.presenter;

import com.lanvarex.wg_park.mvp.entity.industryLand.IndustryListForm;

public interface MapHangPublicityPresenter {
    void getCondition();
    void getLandGeo(IndustryListForm form);
}
