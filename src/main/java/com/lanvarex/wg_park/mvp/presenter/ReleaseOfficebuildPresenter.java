/*
 * City tree, publishing an office building from a form, and loading a user's building by id.
 */
package com.lanvarex.wg_park.mvp.presenter;

import com.lanvarex.wg_park.mvp.entity.releaseObj.ReleaseOfficebuildForm;

public interface ReleaseOfficebuildPresenter {
    void cityTree();
    void releaseOfficebuild(ReleaseOfficebuildForm releaseOfficebuildForm);
    void userOfficebuildInfo(int id);
}
