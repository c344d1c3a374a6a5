/*
 * List-screen presenter contract: fetch the condition data, and fetch the list for a given
 * IndustryListForm.
 */
package com.lanvarex.wg_park.mvp.presenter;

import com.lanvarex.wg_park.mvp.entity.industryLand.IndustryListForm;

public interface IndustryListPresenter {
    void landIndustryCondition();
    void  landIndustryList(IndustryListForm obj);
}
