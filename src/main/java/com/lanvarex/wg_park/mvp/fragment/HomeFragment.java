/*
 * Home screen with a banner, a grid of menu shortcuts, a park list and a toolbar that fades in as
 * the page scrolls. onCreateView binds the views, registers with EventBus and sizes the banner and
 * menu cells from the screen width. onViewCreated then sets up pull-to-refresh, the list and the
 * scroll listener, creates the presenter and asks it for the index data and a version check. The
 * presenter answers through the HomeView callbacks. Index results fill the banner and the list and
 * end the refresh. An update offer shows a dialog that leads through the storage permission to
 * downLoadApk, with the progress callbacks driving a progress dialog.
 */
package com.lanvarex.wg_park.mvp.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.app.WgParkApplication;
import com.lanvarex.wg_park.httpUtil.util.ToastUtil;
import com.lanvarex.wg_park.mvp.activity.IndustyListActivity;
import com.lanvarex.wg_park.mvp.activity.MainSearchActivity;
import com.lanvarex.wg_park.mvp.activity.MapParkActivity;
import com.lanvarex.wg_park.mvp.activity.NewsActivity;
import com.lanvarex.wg_park.mvp.activity.OtherListActivity;
import com.lanvarex.wg_park.mvp.activity.ParkActivity;
import com.lanvarex.wg_park.mvp.activity.WebViewActivity;
import com.lanvarex.wg_park.mvp.activity.WebViewProductActivity;
import com.lanvarex.wg_park.mvp.adapter.IndexParkAdapter;
import com.lanvarex.wg_park.mvp.entity.index.AdvertResponseInfo;
import com.lanvarex.wg_park.mvp.entity.index.IndexEntityBean;
import com.lanvarex.wg_park.mvp.entity.index.UpdateAppBean;
import com.lanvarex.wg_park.mvp.enums.ObjectTypeEnum;
import com.lanvarex.wg_park.mvp.eventBus.OtherListActivityEvent;
import com.lanvarex.wg_park.mvp.presenter.HomePresenter;
import com.lanvarex.wg_park.mvp.presenter.HomePresenterImpl;
import com.lanvarex.wg_park.mvp.view.HomeView;
import com.lanvarex.wg_park.utils.DensityUtil;
import com.lanvarex.wg_park.utils.GlideImageLoader;
import com.lanvarex.wg_park.utils.ViewHelpUtil;
import com.lanvarex.wg_park.utils.img.DrawableUtil;
import com.lanvarex.wg_park.utils.img.ImageUtil;
import com.lanvarex.wg_park.utils.recycleView.DividerLinearItemDecoration;
import com.lanvarex.wg_park.utils.recycleView.ScrollLinearLayoutManager;
import com.lanvarex.wg_park.utils.refreshUtil.RefreshLayoutUtil;
import com.lanvarex.wg_park.weight.ObservableScrollView;
import com.lanvarex.wg_park.weight.dialog.ProgressBarDialog;
import com.lanvarex.wg_park.weight.dialog.PublicDialog;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * As the HomeView, this fragment receives the presenter's callbacks. It also serves as the refresh
 * listener passed to RefreshLayoutUtil.
 */
public class HomeFragment extends Fragment implements HomeView, OnRefreshLoadMoreListener {
    @BindView(R.id.toolbar_layout)
    LinearLayout toolbar_layout;
    @BindView(R.id.iv_searchmap)
    TextView iv_searchmap;
    @BindView(R.id.top_part_layout)
    LinearLayout top_part_layout;
    @BindView(R.id.bottom_part_layout)
    LinearLayout bottom_part_layout;
    @BindView(R.id.park_recycler)
    RecyclerView park_recycler;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.observable_scrollview)
    ObservableScrollView observableScrollview;
    /**
     * Toolbar opacity last worked out from the scroll offset, from 0 to 255.
     */
    private float alpha;
    /**
     * Created in onViewCreated, so onRefresh and the permission paths that call it only work after
     * that point.
     */
    private HomePresenter homePresenter;
    /**
     * Replaced by a new dialog on every showLoading; loadProgress and hideLoading act on the
     * latest one.
     */
    private ProgressBarDialog progressBar;
    /**
     * Built on the first updateApp call and reused after that, so its title, content and button
     * listener come from that first call.
     */
    private PublicDialog updateAppDialog;
    /**
     * 请求访问外部存储权限
     */
    private static final int REQUEST_EXTERNAL_STORAGE_PERMISSION = 0;
    /**
     * Holds the newest update offer; the permission paths on Android 6.0 and above read the
     * download address from here.
     */
    private UpdateAppBean updateAppBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout's root layout params are not applied.
        View view = inflater.inflate(R.layout.fragment_home, null);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroy; a recreated view finds it still registered.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // The banner keeps a 750:450 shape, so a 1080-pixel-wide screen gives a height of 1080 *
        // 450 / 750 = 648.
        ViewHelpUtil.setViewLayoutParams(banner, WgParkApplication.screenWidth, WgParkApplication.screenWidth * 450 / 750);
        // The count comes from the top row only, so the bottom row needs at least as many children
        // for getChildAt to return a view.
        int childCount = top_part_layout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Three cells share the width left after 60dp; on a 1080-pixel screen at density 3
            // that is (1080 - 180) / 3 = 300 pixels each.
            ViewHelpUtil.setViewLayoutParams(top_part_layout.getChildAt(i), (WgParkApplication.screenWidth - DensityUtil.dip2px(getActivity(), 60)) / 3, 0);
            ViewHelpUtil.setViewLayoutParams(bottom_part_layout.getChildAt(i), (WgParkApplication.screenWidth - DensityUtil.dip2px(getActivity(), 60)) / 3, 0);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RefreshLayoutUtil.refreshLayoutBuild(getActivity(), refreshLayout, this);
        // Only pull-to-refresh is used, which is why onLoadMore is empty.
        refreshLayout.setEnableLoadMore(false);
        // 列表与分割线只设一次，否则每次刷新叠加一层分割线
        ScrollLinearLayoutManager linearLayoutManager = new ScrollLinearLayoutManager(getActivity());
        park_recycler.setLayoutManager(linearLayoutManager);
        park_recycler.addItemDecoration(new DividerLinearItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.shape_line_white_20));
        observableScrollview.setScrollViewListener(new ObservableScrollView.OnScrollChangedCallback() {
            @Override
            public void onScroll(int x, int y) {

                // Opacity rises in a straight line over the first 300 pixels of scroll and then
                // stays at full; y = 150 gives 0.5 * 255, which the int cast turns into 127.
                float alphaT = y / 300.0f;
                alpha = (alphaT > 1 ? 1 : alphaT) * 255;
                // Only the alpha changes as the page scrolls; the red, green and blue parts of the
                // colour stay fixed.
                toolbar_layout.setBackgroundColor(Color.argb((int) alpha, 0x20, 0x6C, 0xDE));
                // The white icon and text come once the toolbar is 40 % opaque, from y = 121.
                if (alpha > 0.4 * 255) {
                    DrawableUtil.ImgDrawableLeft(iv_searchmap, R.drawable.icon_map_white, 1);
                    iv_searchmap.setTextColor(getActivity().getResources().getColor(R.color.white));
                } else {
                    DrawableUtil.ImgDrawableLeft(iv_searchmap, R.drawable.icon_map_grey, 1);
                    iv_searchmap.setTextColor(getActivity().getResources().getColor(R.color.home_map_color));
                }
            }
        });
        observableScrollview.scrollBy(0, 0);
        // The presenter is built only after the refresh layout and the list are ready, because its
        // callbacks use both.
        homePresenter = new HomePresenterImpl(getActivity(), this);
        // Loads the home data and checks for a newer app version; the answers come back through
        // indexResponse or indexError, and through updateApp.
        homePresenter.index();
        homePresenter.checkVersion();
    }

    @OnClick(R.id.ll_bg)
    public void onSearchLick() {
        getActivity().startActivity(new Intent(getActivity(), MainSearchActivity.class));
    }

    @OnClick(R.id.tv_look_more)
    public void onLookMore() {
        getActivity().startActivity(new Intent(getActivity(), ParkActivity.class));
    }

    @OnClick(R.id.iv_searchmap)
    public void onMapLick() {
        startActivity(new Intent(getActivity(), MapParkActivity.class));
    }

    /**
     * ButterKnife passes the clicked view, and its id picks the screen to open.
     */
    @OnClick({R.id.park_layout, R.id.workshop_layout, R.id.officebuild_layout, R.id.industrial_land_layout, R.id.news_layout, R.id.service_layout})
    public void onMenuClick(LinearLayout layout) {
        switch (layout.getId()) {
            case R.id.park_layout:
                getActivity().startActivity(new Intent(getActivity(), ParkActivity.class));
                break;
            case R.id.workshop_layout:
                // The sticky post is made before the activity starts, so it is already waiting
                // when OtherListActivity registers; the type string comes from ObjectTypeEnum,
                // here "workshop".
                EventBus.getDefault().postSticky(new OtherListActivityEvent.IntentSticky(ObjectTypeEnum.WORKSHOP.getType()));
                getActivity().startActivity(new Intent(getActivity(), OtherListActivity.class));
                break;
            case R.id.officebuild_layout:
                EventBus.getDefault().postSticky(new OtherListActivityEvent.IntentSticky(ObjectTypeEnum.OFFICEBUILD.getType()));
                getActivity().startActivity(new Intent(getActivity(), OtherListActivity.class));

                break;
            case R.id.industrial_land_layout:
                getActivity().startActivity(new Intent(getActivity(), IndustyListActivity.class));
                break;
            case R.id.news_layout:
                getActivity().startActivity(new Intent(getActivity(), NewsActivity.class));
                break;
            case R.id.service_layout:
                startActivity(new Intent(getActivity(), WebViewProductActivity.class));
                break;
        }
    }

    @Subscribe
    public void onEvent(Object object) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreateView, so the bus stops holding this fragment.
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void indexResponse(final IndexEntityBean entityBean) {
        // Ends the pull-to-refresh animation, whether this was the first load or a refresh started
        // by the user.
        refreshLayout.finishRefresh();
        // Holds the processed cover addresses in banner order, so a page position also indexes
        // getBanners().
        final List images = new ArrayList();
        if (entityBean.getBanners() != null && entityBean.getBanners().size() > 0) {
            for (int i = 0; i < entityBean.getBanners().size(); i++) {
                // Each cover is asked for at the same size the banner was given in onCreateView.
                images.add(ImageUtil.ImageProcess(entityBean.getBanners().get(i).getCover(), WgParkApplication.screenWidth, WgParkApplication.screenWidth * 450 / 750, false));
            }
            // The listener uses the click position to find the banner entry and opens its url in
            // WebViewActivity.
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    AdvertResponseInfo itemBannersInfo = entityBean.getBanners().get(position);
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", itemBannersInfo.getUrl());
                    getActivity().startActivity(intent);
                }
            });
            banner.setImages(images)
                    .setImageLoader(new GlideImageLoader())
                    .isAutoPlay(true)
                    .start();
        } else {
            // In this branch images stays empty; a banner that has already been started gets the
            // empty list through update, and otherwise the banner is started with it.
            if (banner.getChildCount() > 0) {
                banner.update(images);
            } else {
                banner.setImages(images)
                        .setImageLoader(new GlideImageLoader())
                        .isAutoPlay(true)
                        .start();
            }

            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    AdvertResponseInfo itemBannersInfo = entityBean.getBanners().get(position);
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", itemBannersInfo.getUrl());
                    getActivity().startActivity(intent);
                }
            });
        }
        // A new adapter is set on each response, so a refresh replaces the park list instead of
        // adding to it.
        IndexParkAdapter aboutAdapter = new IndexParkAdapter(getActivity(), entityBean.getParks());
        park_recycler.setAdapter(aboutAdapter);
    }

    @Override
    public void indexError() {
        // Only stops the refresh animation; the banner and the list keep what they last showed.
        refreshLayout.finishRefresh();
    }

    @Override
    public void updateApp(final UpdateAppBean object) {
        // Stored so the permission callbacks can reach the download address after
        // requestPermissions returns.
        updateAppBean = object;
        if (updateAppDialog == null) {
            updateAppDialog = new PublicDialog(getActivity());
            updateAppDialog.setTitle("更新提示");
            updateAppDialog.setContent(object.getSummary());
            updateAppDialog.setSureListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    updateAppDialog.dismiss();
                    // checkPermission gets the object captured when the dialog was built; on
                    // Android 6.0 and above the download address is then read from the
                    // updateAppBean field.
                    checkPermission(object);
                }
            });
        }
        updateAppDialog.show();
    }

    @Override
    public void loadProgress(long progress, long total) {
        if (progressBar != null) {
            // Worked out in long arithmetic before the cast, so 512 of 2048 bytes gives 25; a
            // total of 0 makes the division throw ArithmeticException.
            int progressInt = (int) (progress * 100 / total);
            progressBar.setProgress(progressInt);
        }
    }

    @Override
    public void showLoading() {
        // A new dialog is made on every call, so a second call before hideLoading leaves the first
        // dialog showing.
        progressBar = new ProgressBarDialog(getActivity());
        progressBar.show();
    }

    @Override
    public void hideLoading() {
        // Needs an earlier showLoading; if none came first, progressBar is still null.
        progressBar.dismiss();
    }

    /**
     * 检查版本号 6.0以上需要动态加权限
     */
    private void checkPermission(UpdateAppBean updateAppBean) {
        // Storage permission has to be granted at runtime from API 23 (Marshmallow) onwards, so
        // older versions go straight to the download.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestExternalStoragePermission();
        } else {
            homePresenter.downLoadApk(updateAppBean.getDownload());
        }
    }


    /**
     * 动态加权限
     */
    private void requestExternalStoragePermission() {
        // The download starts without asking only when both read and write access are already
        // granted.
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            homePresenter.downLoadApk(updateAppBean.getDownload());
        } else {
            // Because the fragment's own requestPermissions is used, the answer arrives in this
            // fragment's onRequestPermissionsResult, matched by the request code.
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_EXTERNAL_STORAGE_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_EXTERNAL_STORAGE_PERMISSION) {
            // Only the first result, the read permission, decides whether the download starts.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                homePresenter.downLoadApk(updateAppBean.getDownload());
            } else {
                ToastUtil.showShortToast("请开启SD卡存储权限!");

            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Starts another index request; indexResponse or indexError then ends the refresh
        // animation.
        homePresenter.index();
    }
}
