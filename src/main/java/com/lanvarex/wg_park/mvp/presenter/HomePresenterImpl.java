/*
 * Home-screen presenter. The constructor builds a HomeModelImpl and two listeners, and index and
 * checkVersion hand those listeners to the model. The view then receives the unwrapped index
 * entity, an error signal, or an update offer. downLoadApk builds a new FileCallBack on each call
 * that saves the file at the external storage root under a fixed name and forwards start, progress
 * and completion to the view. On success it launches an ACTION_VIEW intent for that file, with
 * flags and Uri chosen by the device's API level.
 */
package com.lanvarex.wg_park.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.lanvarex.wg_park.httpUtil.api.ApiUtil;
import com.lanvarex.wg_park.httpUtil.downLoadFile.FileCallBack;
import com.lanvarex.wg_park.httpUtil.subscribers.ErrorSubscriberOnNextListener;
import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;
import com.lanvarex.wg_park.mvp.entity.EntityResultBean;
import com.lanvarex.wg_park.mvp.entity.index.IndexEntityBean;
import com.lanvarex.wg_park.mvp.entity.index.UpdateAppBean;
import com.lanvarex.wg_park.mvp.model.HomeModel;
import com.lanvarex.wg_park.mvp.model.HomeModelImpl;
import com.lanvarex.wg_park.mvp.view.HomeView;

import java.io.File;

import okhttp3.ResponseBody;

public class HomePresenterImpl implements HomePresenter {
    private Context context;
    private HomeModel homeModel;
    private HomeView homeView;
    private SubscriberOnNextListener<EntityResultBean<IndexEntityBean>> onNextListener;
    private SubscriberOnNextListener<UpdateAppBean> updateOnNext;

    /**
     * Field initializers run before the constructor body, so the storage root is read once per
     * presenter. The download target and the installer's File are both built from fileStoreDir and
     * fileName, so those two fields must stay in step.
     */
    String fileStoreDir = Environment.getExternalStorageDirectory().getAbsolutePath();
    String fileName = "wgPark.apk";
    /**
     * Replaced on every downLoadApk call; the field keeps the latest callback referenced while its
     * download runs.
     */
    FileCallBack<ResponseBody> callBack;

    @Override
    public void index() {
        homeModel.index(onNextListener, context);
    }

    @Override
    public void checkVersion() {
        homeModel.updateApp(updateOnNext, context);
    }

    public HomePresenterImpl(Context context, HomeView homeView) {
        this.context = context;
        this.homeView = homeView;
        this.homeModel = new HomeModelImpl();

        // onError passes no exception, only a signal to indexError. onNext unwraps the entity from
        // the EntityResultBean before passing it on.
        onNextListener = new ErrorSubscriberOnNextListener<EntityResultBean<IndexEntityBean>>() {
            @Override
            public void onError() {
                homeView.indexError();
            }

            @Override
            public void onNext(Object entityResultBean) {
                // The cast is unchecked. A null result throws NullPointerException at getEntity,
                // and a result of another type throws ClassCastException.
                IndexEntityBean bean = ((EntityResultBean<IndexEntityBean>) entityResultBean).getEntity();
                homeView.indexResponse(bean);
            }
        };

        updateOnNext = new SubscriberOnNextListener<UpdateAppBean>() {
            @Override
            public void onNext(UpdateAppBean o) {
                // When isUpdated is false nothing happens, so the view hears only about available
                // updates and never that the app is current.
                boolean isUpdate = o.isUpdated();
                if (isUpdate) {
                    homeView.updateApp(o);
                }
            }
        };
    }


    @Override
    public void downLoadApk(String url) {
        // The callback follows the download lifecycle: onStart shows loading, progress forwards
        // both counts to the view unchanged, and onCompleted hides loading.
        callBack = new FileCallBack<ResponseBody>(fileStoreDir, fileName) {
            @Override
            public void onSuccess(ResponseBody o) {
                try {
                    // This must match the authority of a FileProvider declared in the app
                    // manifest, or getUriForFile throws IllegalArgumentException.
                    String authority = "com.lanvarex.wg_park.provider";
                    Intent intent = new Intent();
                    // On API 28 and up, the intent uses a FileProvider content Uri and grants read
                    // permission to the receiver. It also adds NEW_TASK so the start works when
                    // context is not an Activity.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        Uri contentUri = FileProvider.getUriForFile(HomePresenterImpl.this.context, authority, new File(fileStoreDir, fileName));
                        intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                    } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        Uri apkUri = FileProvider.getUriForFile(HomePresenterImpl.this.context, authority, new File(fileStoreDir, fileName));
                        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Uri apkUri = FileProvider.getUriForFile(HomePresenterImpl.this.context, authority, new File(fileStoreDir, fileName));
                        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                    } else {
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.fromFile(new File(fileStoreDir, fileName)), "application/vnd.android.package-archive");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    HomePresenterImpl.this.context.startActivity(intent);
                } catch (Exception e) {
                    Log.e("更新异常", e.toString());
                }
            }

            @Override
            public void progress(long progress, long total) {
                homeView.loadProgress(progress, total);
            }

            @Override
            public void onStart() {
                homeView.showLoading();
            }

            @Override
            public void onCompleted() {
                homeView.hideLoading();
            }

            // Download errors are only printed; onError calls no view method.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

        };
        // The URL goes straight to ApiUtil.downLoadApk unchecked, along with the callback just
        // built.
        ApiUtil.downLoadApk(url, callBack);
    }
}
