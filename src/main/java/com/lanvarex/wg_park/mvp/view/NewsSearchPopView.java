/*
 * Callback that delivers a KeyWordBean of search keywords to a news search pop-up.
 */
package com.lanvarex.wg_park.mvp.view;

import com.lanvarex.wg_park.mvp.entity.index.KeyWordBean;

public interface NewsSearchPopView {
    void keywords(KeyWordBean keyWordBean);
}
