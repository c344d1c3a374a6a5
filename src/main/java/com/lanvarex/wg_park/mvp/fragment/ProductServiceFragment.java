/*
 * Shows the page named by the "url" argument in an ObservableWebView placed inside a
 * pull-to-refresh layout, with load-more turned off. WebviewUtil loads the page both on creation
 * and on each pull. It reports back through webviewInfo(), which stores the info and stops the
 * refresh indicator. The fragment leaves the other WebViewBaseInterface callbacks empty or returns
 * null from them.
 */
package com.lanvarex.wg_park.mvp.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.mvp.entity.webview.WebviewInfo;
import com.lanvarex.wg_park.mvp.view.WebViewBaseInterface;
import com.lanvarex.wg_park.utils.refreshUtil.RefreshLayoutUtil;
import com.lanvarex.wg_park.utils.webview.WebviewUtil;
import com.lanvarex.wg_park.weight.ObservableWebView;
import com.lanvarex.wg_park.weight.RequestFailLayout;

public class ProductServiceFragment extends Fragment implements WebViewBaseInterface, OnRefreshLoadMoreListener {
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.fail_layout)
    RequestFailLayout fail_layout;
    @BindView(R.id.webview)
    ObservableWebView webview;

    /**
     * Last info reported by WebviewUtil; getWebviewInfo returns it, and it stays null until the
     * first report.
     */
    private WebviewInfo webviewInfo;
    private String url;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_service, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read once here and kept, so every refresh reloads the same address.
        url = getArguments().getString("url");
        RefreshLayoutUtil.refreshLayoutBuild(getActivity(), refreshLayout, this);
        // Only pull-to-refresh is used, so onLoadMore is never reached through the layout.
        refreshLayout.setEnableLoadMore(false);
        WebviewUtil.urlWebView(url, webview, getActivity(), this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Reloads the same page; the refresh indicator keeps spinning until webviewInfo() is
        // called.
        WebviewUtil.urlWebView(url, webview, getActivity(), this);
    }

    @Override
    public void webviewInfo(WebviewInfo webviewInfo) {
        this.webviewInfo = webviewInfo;
        // Stops the pull indicator started by onRefresh.
        refreshLayout.finishRefresh();
    }

    @Override
    public void finishClick() {

    }

    @Override
    public WebviewInfo getWebviewInfo() {
        return webviewInfo;
    }

    @Override
    public TextView getRightTextview() {
        return null;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

    }

    @Override
    public void toNav(String longitude, String latitude, String address) {

    }
}
