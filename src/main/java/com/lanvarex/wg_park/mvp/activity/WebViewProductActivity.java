/*
 * Shows two web pages under tabs, product and product service, each in its own
 * ProductServiceFragment inside content_fl. onCreate opens the product tab. A tab click builds the
 * page url from SITE_URL and calls changeFragment, which creates that tab's fragment the first
 * time and later only hides the other fragment and shows it. Both fragments stay attached once
 * created, so switching tabs does not recreate them.
 */
package com.lanvarex.wg_park.mvp.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.mvp.base.BaseActivity;
import com.lanvarex.wg_park.mvp.entity.webview.WebviewInfo;
import com.lanvarex.wg_park.mvp.fragment.ProductServiceFragment;

public class WebViewProductActivity extends BaseActivity {

    /**
     * 系统属性 wgpark.siteUrl 可指向其他服务器（如本机的替代服务器）
     */
    public static final String SITE_URL = System.getProperty("wgpark.siteUrl", "http://m.sitehost.example");

    /**
     * Url of the last chosen tab. It starts at the product page.
     */
    private String  url = SITE_URL + "/product/" ;

    private FragmentManager fragmentManager ;
    private ProductServiceFragment productFragment ;
    private ProductServiceFragment productServiceFragment ;
    private WebviewInfo webviewInfo ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_news);
        ButterKnife.bind(this);

        // The manager must be set before changeFragment runs, since every tab switch begins a
        // transaction on it.
        fragmentManager = getSupportFragmentManager();
        changeFragment(0,url);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @OnClick({R.id.tab_product_rb,R.id.tab_product_service_rb})
    void onClick(RadioButton radioButton){
        // Each tab sets url and picks a position: the product tab is 0 and the service tab is 1.
        switch (radioButton.getId()){
            case R.id.tab_product_rb:
                url = SITE_URL + "/product/";
                changeFragment(0,url);
                break ;
            case R.id.tab_product_service_rb:
                url = SITE_URL + "/product/service";
                changeFragment(1,url);
                break ;
        }
    }


    /**
     * The url is used only when a fragment is first created, stored in its arguments under "url".
     * For example, a second click on the service tab shows the existing fragment and ignores the
     * url passed in.
     */
    private void changeFragment(int position, String url) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        switch (position) {
            case 0:
                // Hiding the other fragment first leaves only the selected one visible in
                // content_fl.
                if (productServiceFragment != null) {
                    fragmentTransaction.hide(productServiceFragment);
                }
                if (productFragment == null) {
                    productFragment = new ProductServiceFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    productFragment.setArguments(bundle);
                    fragmentTransaction.add(R.id.content_fl, productFragment);
                } else {
                    fragmentTransaction.show(productFragment);
                }
                break;
            case 1:
                if (productFragment != null) {
                    fragmentTransaction.hide(productFragment);
                }
                if (productServiceFragment == null) {
                    productServiceFragment = new ProductServiceFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    productServiceFragment.setArguments(bundle);
                    fragmentTransaction.add(R.id.content_fl, productServiceFragment);
                } else {
                    fragmentTransaction.show(productServiceFragment);
                }
                break;
        }
        // Commits even if the activity state was already saved, at the cost that the change can be
        // lost when the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }


    @OnClick(R.id.back_iv)
    void finishThis(){
        // The back icon only closes this screen.
        finish();
    }
}
