/*
 * Contract between the home screen and its presenter: index data either arrives or fails, and an
 * app update can be offered. Loading hooks go with download progress, which is reported as a done
 * count and a total.
 */
package com.lanvarex.wg_park.mvp.view;

import com.lanvarex.wg_park.mvp.entity.index.IndexEntityBean;
import com.lanvarex.wg_park.mvp.entity.index.UpdateAppBean;

public interface HomeView {
    //View 不是继承实现类，需要传值就用接口,中间用接口的实现类传值
    void indexResponse(IndexEntityBean indexBean);
    /** 首页数据加载失败：结束下拉刷新 */
    void indexError();
    void updateApp(UpdateAppBean updateApp);
    void showLoading();
    void loadProgress(long prog,long totle);
    void hideLoading();
}
