/*
 * Home-screen presenter contract: load index data, check for a newer app version, and download an
 * APK from a URL.
 */
package com.lanvarex.wg_park.mvp.presenter;

public interface HomePresenter {
    void index();

    void checkVersion();

    void downLoadApk(String url);
}
