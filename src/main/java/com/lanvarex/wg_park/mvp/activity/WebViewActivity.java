/*
 * Hosts a web page whose reported info decides which toolbar is shown. onCreate binds the views,
 * builds the extra toolbar views in code, and loads the intent's url through WebviewUtil, passing
 * this activity along. When the page reports a WebviewInfo, webviewInfo stores it, clears the old
 * toolbar contents, makes either toolbar_comm or top_toolbar visible, and hands context, webview
 * and this activity to WebviewToolbar. The getters expose the views of whichever toolbar was
 * chosen. Back presses go through web history first, and the share and navigation actions read the
 * stored info.
 */
package com.lanvarex.wg_park.mvp.activity;

import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.app.WgParkApplication;
import com.lanvarex.wg_park.mvp.base.BaseActivity;
import com.lanvarex.wg_park.mvp.entity.webview.ShareEntity;
import com.lanvarex.wg_park.mvp.entity.webview.WebviewInfo;
import com.lanvarex.wg_park.mvp.view.LoadMoreView;
import com.lanvarex.wg_park.mvp.view.WebViewInterface;
import com.lanvarex.wg_park.utils.ViewHelpUtil;
import com.lanvarex.wg_park.utils.sharedPreferences.NavSharedPreferences;
import com.lanvarex.wg_park.utils.webview.ShareUtil;
import com.lanvarex.wg_park.utils.webview.WebviewToolbar;
import com.lanvarex.wg_park.utils.webview.WebviewUtil;
import com.lanvarex.wg_park.weight.ObservableWebView;
import com.lanvarex.wg_park.weight.popupwindow.NavigationPopupWindow;

public class WebViewActivity extends BaseActivity implements WebViewInterface , LoadMoreView{


    /**
     * Last info reported by the page. It is null until webviewInfo runs; shareClick, toNav and
     * isTransparent check for that.
     */
    private WebviewInfo webviewInfo ;

    @BindView(R.id.top_popupwindow)
    View topView ;
    @BindView(R.id.webview)
    ObservableWebView webview ;

    @BindView(R.id.toolbar_comm)
    Toolbar toolbar ;
    private ImageView backIV ;
    @BindView(R.id.top_toolbar)
    Toolbar toolbarTop ;

    private ImageView MapIV ;
    private ImageView AskIV ;
    private ImageView shareIV ;
    private TextView titleTv ;
    private TextView rightText ;
    /**
     * backIV and these three layouts are looked up in webviewInfo from the chosen toolbar, so they
     * stay null until the page first reports its info.
     */
    private LinearLayout rightLinearlayout ;
    private LinearLayout search_layout ;
    private LinearLayout center_layout ;

    private boolean currentTransparent ;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        // These views are created once here and handed out by the getters. Unlike backIV and the
        // layouts, they are not looked up in either toolbar and are never replaced.
        MapIV = new ImageView(context) ;
        AskIV = new ImageView(context) ;
        shareIV = new ImageView(context) ;
        titleTv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_webview_title,null);
        rightText = (TextView) LayoutInflater.from(context).inflate(R.layout.item_webview_right_textview,null);

        toolbarTop.setBackgroundColor(getResources().getColor(R.color.white));
        // The title is two thirds of the screen wide, e.g. 720 when screenWidth is 1080.
        ViewHelpUtil.setViewLayoutParams(titleTv,WgParkApplication.screenWidth*2/3,0);
        titleTv.setGravity(Gravity.CENTER);
        // The starting intent must carry a "url" string extra.
        WebviewUtil.urlWebView(getIntent().getExtras().getString("url"),webview, context, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void shareClick() {
        // Sharing does nothing until the page has reported its info. The entity takes its url,
        // title, cover and description from that info, with type 0.
        if(webviewInfo != null){
            ShareEntity shareEntity = new ShareEntity() ;
            shareEntity.setUrl(webviewInfo.getUrl());
            shareEntity.setTitle(webviewInfo.getTitle());
            shareEntity.setThumb_Url(webviewInfo.getCover());
            shareEntity.setType(0);
            shareEntity.setDescription(webviewInfo.getDescription());
            ShareUtil.getInstance(this , shareEntity);
        }
    }

    @Override
    public void finishClick() {
        // KEYCODE_BACK passes through onKeyDown like a real back press and steps back through web
        // history first.
        actionKey(KeyEvent.KEYCODE_BACK);
    }

    @Override
    public void toNav(String longitude, String latitude,String address) {
      // With no saved navigation choice, a popup under topView lets the user pick. Otherwise the
      // saved choice opens directly. An empty address falls back to the page's toolbar title once
      // the page has given its info.
      if(TextUtils.isEmpty(NavSharedPreferences.getNavThod())){
          NavigationPopupWindow.getInstance(this,longitude,latitude,TextUtils.isEmpty(address)&&webviewInfo!=null?webviewInfo.getToolbarTitle():address).showAsDropDown(topView);
      }else{
          NavigationPopupWindow.jumpMap(context,NavSharedPreferences.getNavThod(),longitude,latitude,TextUtils.isEmpty(address)&&webviewInfo!=null?webviewInfo.getToolbarTitle():address);
      }


    }

    @Override
    public void onTabSelect(String url) {
        // A tab choice reloads the same webview with the new url rather than opening another
        // screen.
        WebviewUtil.urlWebView(url,webview, context, this);
    }

    @Override
    public void changeTransparent(boolean isOrNO) {
        currentTransparent = isOrNO ;
    }

    @Override
    public boolean isTransparent() {
        // Gives false until the page reports its info, so before then getToolBar returns the top
        // toolbar.
        return webviewInfo != null ? webviewInfo.isTransparent():false;
    }

    @Override
    public void webviewInfo(WebviewInfo webviewInfo) {
        // The info is stamped with the url the webview currently shows before it is stored.
        webviewInfo.setCurrentUrl(webview.getUrl());
        this.webviewInfo = webviewInfo  ;
        // center_layout is null only before the first call. Later calls empty the previously
        // chosen toolbar's layouts, so repeated reports do not add views on top of old ones.
        if(center_layout != null){
            center_layout.removeAllViews();
            search_layout.removeAllViews();
            rightLinearlayout.removeAllViews();
        }
        // Transparent pages show toolbar_comm and hide top_toolbar; other pages do the reverse. In
        // both cases backIV and the three layouts are re-read from the visible toolbar, so
        // afterwards the getters point into the toolbar on screen.
        if(isTransparent()){
            toolbarTop.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
            backIV = (ImageView) toolbar.findViewById(R.id.back_iv);
            rightLinearlayout = (LinearLayout) toolbar.findViewById(R.id.button_ly);
            search_layout = (LinearLayout)toolbar.findViewById(R.id.search_layout);
            center_layout = (LinearLayout) toolbar.findViewById(R.id.center_layout);
            WebviewToolbar.makeToolbar(context,webview,this);
        }else{
            toolbarTop.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.GONE);
            backIV = (ImageView) toolbarTop.findViewById(R.id.back_iv);
            rightLinearlayout = (LinearLayout) toolbarTop.findViewById(R.id.button_ly);
            search_layout = (LinearLayout)toolbarTop.findViewById(R.id.search_layout);
            center_layout = (LinearLayout)toolbarTop.findViewById(R.id.center_layout);
            WebviewToolbar.makeToolbarTop(context,webview,this);
        }
    }

    @Override
    public WebviewInfo getWebviewInfo() {
        return this.webviewInfo ;
    }

    // Simulates a key press; Instrumentation cannot inject keys from the main thread
    public  void actionKey(final int keyCode) {
        // Runs asynchronously, so actionKey returns before the key is delivered. Failures inside
        // the thread are printed and otherwise ignored.
        new Thread() {
            public void run() {
                try {
                    Instrumentation inst = new Instrumentation();
                    inst.sendKeyDownUpSync(keyCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For back, the webview steps back a page if it can and the key is consumed. With no
        // history left and this activity the only entry in WgParkApplication.activityList,
        // MainActivity is started and WgParkApplication.finishActivity is called before the
        // default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                if (webview.canGoBack()) {
                    webview.goBack(); // goBack()表示返回WebView的上一页面
                    return true;
                } else {
                    if (WgParkApplication.activityList.size() == 1 && WgParkApplication.activityList.get(0).equals(this)) {
                        Intent intent = new Intent(this, MainActivity.class);
                        startActivity(intent);
                        WgParkApplication.finishActivity();
                    }
                }

            } catch (Exception e) {
                e.toString();
            }
        }
        // Reached for every other key, for back with no web history, and after any exception
        // above.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRefresh() {
        // Refresh reloads whatever url the webview currently shows.
        WebviewUtil.urlWebView(webview.getUrl(),webview, context, this);
    }

    @Override
    public ImageView getMapIV() {
        return this.MapIV ;
    }

    @Override
    public ImageView getAskIV() {
        return AskIV ;
    }

    @Override
    public ImageView getShareIV() {
        return shareIV ;
    }

    @Override
    public ImageView getBackIV() {
        return  backIV;
    }

    @Override
    public TextView getTitleTextview() {
        return this.titleTv ;
    }

    @Override
    public TextView getRightTextview() {
        return rightText ;
    }

    @Override
    public LinearLayout getRightLinearlayout() {
        return rightLinearlayout  ;
    }

    @Override
    public LinearLayout getSearchLayout() {
        return search_layout ;
    }

    @Override
    public LinearLayout getCenterLayout() {
        return center_layout ;
    }

    @Override
    public Toolbar getToolBar() {
        // Matches the toolbar that webviewInfo made visible, because both choose by isTransparent.
        return isTransparent()?toolbar:toolbarTop;
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void searchText(String text) {

    }
}
