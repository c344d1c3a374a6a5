/*
 * City tree, publishing a workshop from a form, and loading a user's workshop by id.
 */
package com.lanvarex.wg_park.mvp.presenter;

import com.lanvarex.wg_park.mvp.entity.releaseObj.ReleaseWorkshopForm;

public interface ReleaseWorkshopPresenter {
    void cityTree();
    void releaseWorkshop(ReleaseWorkshopForm releaeseWorkShopForm);
    void userWorkshopInfo(int id);
}
