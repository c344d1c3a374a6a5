/*
 * Full host contract for a web page screen. It extends the base host with getters for each part of
 * the toolbar, and adds hooks for sharing, tab selection and search text. It also has a
 * transparency flag with both a setter and a query.
 */
package com.lanvarex.wg_park.mvp.view;

import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public interface WebViewInterface extends WebViewBaseInterface {
    Toolbar getToolBar();

    LinearLayout getCenterLayout();

    TextView getTitleTextview();

    ImageView getAskIV();

    ImageView getShareIV();
    ImageView getMapIV();

    LinearLayout getRightLinearlayout();

    /**
     * Redeclared from the base interface with the same signature, so an implementer supplies it
     * once for both interfaces.
     */
    @Override
    TextView getRightTextview();

    ImageView getBackIV();

    LinearLayout getSearchLayout();

    void shareClick();

    void onTabSelect(String tab);

    void searchText(String text);

    void changeTransparent(boolean change);
    boolean isTransparent();
}
