// Stand-in for Youth Banner (com.youth.banner), written for this app from its callers; not the vendor's code.
package com.youth.banner.listener;

/**
 * Stand-in for Youth Banner's OnBannerListener: told the position of the page the user tapped.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
