/*
 * Sets up the toolbar above an ObservableWebView through the WebViewInterface, which owns the
 * title text, the back and share icons, the right-hand slot and the center layout. makeToolbar
 * builds a toolbar that fades in as the page scrolls, switching icons and title visibility past a
 * threshold; makeToolbarTop builds a toolbar that is opaque from the start, whose title and
 * right-hand action depend on the page; makeMainToolbar only fades a given layout's background.
 * Each setup adds views to the interface's layouts, so it is meant to run once per toolbar, since
 * adding a view that already has a parent throws.
 */
package com.lanvarex.wg_park.utils.webview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.mvp.entity.webview.NaviBarEntity;
import com.lanvarex.wg_park.mvp.entity.webview.NaviBean;
import com.lanvarex.wg_park.mvp.view.WebViewInterface;
import com.lanvarex.wg_park.utils.DensityUtil;
import com.lanvarex.wg_park.weight.ObservableWebView;

/**
 * Toolbar变换效果
 */

public class WebviewToolbar {

    /**
     * Scroll offset over which the background goes from clear to opaque; at 300 or more the alpha
     * is full.
     */
    private static int toolbarChange = 300;

    public static void makeToolbar(final Context context, ObservableWebView webView, final
    WebViewInterface webViewInterface) {
        // Registered first so later scrolling keeps updating the toolbar; webviewScrollChange also
        // runs once below for the current position.
        webView.setOnScrollChangedCallback(new ObservableWebView.OnScrollChangedCallback() {
            public void onScroll(int l, int t) {
                webviewScrollChange(t, webViewInterface);
            }
        });
        webViewInterface.getTitleTextview().setText(webViewInterface.getWebviewInfo().getToolbarTitle());
        webViewInterface.getTitleTextview().setTextColor(context.getResources().getColor(R.color.white));
        webViewInterface.getCenterLayout().addView(webViewInterface.getTitleTextview());
        // getUrl must be non-null here, so the page has to be loaded before setup. Pages whose
        // address contains "/appointment/" get no share icon.
        if (!webView.getUrl().contains("/appointment/")) {
            webViewInterface.getRightLinearlayout().addView(webViewInterface
                    .getShareIV());
            webViewInterface.getBackIV().setImageResource(R.drawable.icon_back_w);
            if (webViewInterface.getShareIV() != null) {
                webViewInterface.getShareIV().setImageResource(R.drawable.icon_share_w);
            }
            webViewInterface.getShareIV().setPadding(DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 5));
            webViewInterface.getShareIV().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    webViewInterface.shareClick();
                }
            });
        }
        // Applies the state for the current scroll position right away, replacing the white icons
        // set above when the page is already scrolled past the threshold.
        webviewScrollChange(webView.getScrollY(), webViewInterface);
        webViewInterface.getBackIV().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webViewInterface.finishClick();
            }
        });
    }

    /**
     * Maps scroll offset t to a toolbar state. Example: t = 60 gives i = 0.2 and alpha 51, so the
     * toolbar stays in transparent mode with white icons and a hidden title; t = 150 gives i = 0.5
     * and alpha 127 and switches to opaque mode; t = 450 is capped at i = 1, alpha 255.
     */
    private static void webviewScrollChange(int t, WebViewInterface webViewInterface) {
        float i = t / (float) toolbarChange;
        if (i > 1) {
            i = 1;
        }
        Integer alpha = (int) (i * 255);
        webViewInterface.getToolBar().setBackgroundColor(Color.argb(alpha, 32, 108, 222));
        // The switch point is i above 0.3, that is t above 90, well before the background is fully
        // opaque.
        if (i > 0.3) {
            webViewInterface.changeTransparent(false);
            webViewInterface.getCenterLayout().setVisibility(View.VISIBLE);
            webViewInterface.getBackIV().setImageResource(R.drawable.icon_back_toolbar);
            if (webViewInterface.getShareIV() != null) {
                webViewInterface.getShareIV().setImageResource(R.drawable.icon_share_f);
            }
            // Returning here keeps the transparent-mode settings below from undoing the
            // opaque-mode ones.
            return;
        }
        webViewInterface.changeTransparent(true);
        webViewInterface.getCenterLayout().setVisibility(View.GONE);
        webViewInterface.getBackIV().setImageResource(R.drawable.icon_back_w);
        if (webViewInterface.getShareIV() != null) {
            webViewInterface.getShareIV().setImageResource(R.drawable.icon_share_w);
        }
    }

    /**
     * Unlike makeToolbar, no scroll callback is installed, and the toolbar is opaque from the
     * start.
     */
    public static void makeToolbarTop(final Context context, final ObservableWebView webView, final
    WebViewInterface webViewInterface) {
        webViewInterface.getToolBar().setBackgroundColor(Color.argb(255, 32, 108, 222));
        webViewInterface.getBackIV().setImageResource(R.drawable.icon_back_toolbar);
        webViewInterface.getCenterLayout().setVisibility(View.VISIBLE);
        // Three cases are checked in order: explicit navigation params, then the fixed
        // nearby-facilities page address, then any other page. The first two show a fixed title
        // and a navigation text button; the last shows the page title and, except on appointment
        // pages, the share icon.
        if (webViewInterface.getWebviewInfo().getParams() != null) {
            webViewInterface.getTitleTextview().setText("周边配套");
            webViewInterface.getTitleTextview().setTextColor(context.getResources().getColor(R.color.white));
            webViewInterface.getCenterLayout().addView(webViewInterface.getTitleTextview());
            webViewInterface.getRightTextview().setText("导航");
            webViewInterface.getRightTextview().setTextColor(context.getResources().getColor(R.color.white));
            webViewInterface.getRightLinearlayout().addView(webViewInterface.getRightTextview());
            webViewInterface.getRightTextview().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Params are read at click time, so changes to the webview info after setup
                    // are picked up.
                    NaviBean params = webViewInterface.getWebviewInfo().getParams();
                    webViewInterface.toNav(params.getLng(), params.getLat(), params.getAdd());
                }
            });
        } else if (webView.getUrl().contains("m.company.example/general/nearby")) {
            webViewInterface.getTitleTextview().setText("周边配套");
            webViewInterface.getTitleTextview().setTextColor(context.getResources().getColor(R.color.white));
            webViewInterface.getCenterLayout().addView(webViewInterface.getTitleTextview());
            webViewInterface.getRightTextview().setText("导航");
            webViewInterface.getRightTextview().setTextColor(context.getResources().getColor(R.color.white));
            webViewInterface.getRightLinearlayout().addView(webViewInterface.getRightTextview());
            webViewInterface.getRightTextview().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Coordinates come from the nav bar entity rather than params; getNaviBar and
                    // its navi object must be non-null by the time the button is tapped.
                    NaviBarEntity naviBar = webViewInterface.getWebviewInfo().getNaviBar();
                    webViewInterface.toNav(naviBar.getNavi().getLng(), naviBar.getNavi().getLat(),
                            naviBar.getNavi().getAdd());
                }
            });
        } else {
            webViewInterface.getTitleTextview().setText(webViewInterface.getWebviewInfo().getToolbarTitle());
            webViewInterface.getTitleTextview().setTextColor(context.getResources().getColor(R.color.white));
            webViewInterface.getCenterLayout().addView(webViewInterface.getTitleTextview());
            if (!webView.getUrl().contains("/appointment/")) {
                webViewInterface.getRightLinearlayout().addView(webViewInterface
                        .getShareIV());
                if (webViewInterface.getShareIV() != null) {
                    webViewInterface.getShareIV().setImageResource(R.drawable.icon_share_f);
                }
                webViewInterface.getShareIV().setPadding(DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 5));
                webViewInterface.getShareIV().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        webViewInterface.shareClick();
                    }
                });
            }
        }
        webViewInterface.getBackIV().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webViewInterface.finishClick();
            }
        });
    }

    public static void makeMainToolbar(final Context context, ObservableWebView webView, final
    LinearLayout linearLayout) {
        // Same ramp as webviewScrollChange, but only the layout's background alpha changes; no
        // icons or title are touched.
        webView.setOnScrollChangedCallback(new ObservableWebView.OnScrollChangedCallback() {
            public void onScroll(int l, int t) {
                float i = t / (float) toolbarChange;
                if (i > 1) {
                    i = 1;
                }
                Integer alpha = (int) (i * 255);
                linearLayout.setBackgroundColor(Color.argb(alpha, 32, 108, 222));
            }
        });
    }

}
