/*
 * Shows a bottom dialog where the user picks the Baidu app, the autonavi app or the browser, then
 * opens that map at a fixed point. The user can open it once, or first save the choice through
 * NavSharedPreferences. The constructor ties the radio group to the mapType field. Both buttons
 * pass mapType to the static jumpMap together with the coordinates captured at construction.
 * getInstance keeps one shared window until it is dismissed.
 */
package com.lanvarex.wg_park.weight.popupwindow;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.app.WgParkApplication;
import com.lanvarex.wg_park.utils.AppInstallUtil;
import com.lanvarex.wg_park.utils.sharedPreferences.NavSharedPreferences;

import java.net.URISyntaxException;

public class NavigationPopupWindow extends SelfPopupWindow{

    private LinearLayout content_layout;
    private Button aways_bt,once_bt;
    private RadioButton baidu_bt,gaode_bt,browser_bt;
    private RadioGroup map_group;
    private Context context;
    /**
     * Browser is the default, and it stays the choice when neither map app is installed.
     */
    private String mapType = "browser";

    public NavigationPopupWindow(final Context context, final String lon, final String lat, final String name) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.dialog);
        setFocusable(true);
        setOutsideTouchable(true);
        this.context = context;
        View content = LayoutInflater.from(WgParkApplication.context).inflate(R.layout.popupwindow_navigation_select,null,false);
        content_layout = (LinearLayout)content.findViewById(R.id.content_layout);
        aways_bt = (Button)content.findViewById(R.id.aways_bt);
        once_bt = (Button)content.findViewById(R.id.once_bt);
        baidu_bt = (RadioButton)content.findViewById(R.id.baidu_bt);
        gaode_bt = (RadioButton)content.findViewById(R.id.gaode_bt);
        browser_bt = (RadioButton)content.findViewById(R.id.browser_bt);
        map_group = (RadioGroup)content.findViewById(R.id.map_group);

        setContentView(content);

        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(motionEvent.getY() < content_layout.getTop()){//如果点击区域未超出对话框区域则不回调取消
                    dismiss();
                }
                return false;
            }
        });

        // The panel slides in from the bottom when the window is shown.
        content_layout.setAnimation(AnimationUtils.loadAnimation(context, R.anim.dialog_bottom_in));

        // The setChecked calls at the end of the constructor also fire this listener, so mapType
        // follows the preselected button.
        map_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId){
                    case R.id.baidu_bt:
                        mapType = "baidu";
                        break;
                    case R.id.gaode_bt:
                        mapType = "autonavi";
                        break;
                    case R.id.browser_bt:
                        mapType = "browser";
                        break;
                }
            }
        });

        aways_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen type is saved before the map is launched.
                NavSharedPreferences.saveNavThod(mapType);
                jumpMap(context,mapType,lon,lat,name);
                dismiss();
            }
        });

        once_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpMap(context,mapType,lon,lat,name);
                dismiss();
            }
        });

        // The autonavi check runs first and the Baidu check second, so with both apps installed
        // Baidu ends up checked and is the default.
        if(!AppInstallUtil.InstallGDmap(context)){
            gaode_bt.setVisibility(View.GONE);
        }else{
            mapType = "autonavi";
            gaode_bt.setChecked(true);
        }

        if(!AppInstallUtil.InstallBDmap(context)){
            baidu_bt.setVisibility(View.GONE);
        }else{
            baidu_bt.setChecked(true);
            mapType = "baidu";
        }
    }

    private static NavigationPopupWindow navigationPopupWindow;

    /**
     * While a window exists, later calls return it unchanged, with the coordinates and name it was
     * built with; new arguments take effect only after a dismiss.
     */
    public static NavigationPopupWindow getInstance(Context context, final String lon, final String lat, final String name){
        if(navigationPopupWindow == null){
            navigationPopupWindow = new NavigationPopupWindow(context,lon,lat,name);
        }
        // The listener is attached again on every call; dismissing clears the shared field so the
        // next call builds a fresh window.
        navigationPopupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                navigationPopupWindow = null;
            }
        });
        return navigationPopupWindow;
    }

    /**
     * gps holds the map type, and a value matching no case launches nothing. Only
     * URISyntaxException from parseUri is caught, so a non-numeric coordinate in the autonavi
     * branch lets NumberFormatException from Double.valueOf reach the caller.
     */
    public static void jumpMap(Context context,String gps, String lng , String lat , String toPlace ) {
        try {
            switch (gps) {
                case "baidu"://跳转至百度地图
                    context.startActivity(Intent.parseUri(AppInstallUtil.getBaiduMapUri(lat,lng,toPlace),0));
                    break;
                case "autonavi"://跳转至高德地图
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setPackage("com.autonavi.minimap");
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    // Both coordinates pass through AppInstallUtil's bd09_To_Gcj02 helpers before
                    // going into the URI, and the place name is URI-encoded.
                    intent.setData(Uri.parse("androidamap://viewMap?sourceApplication=testDemo"+"&poiname="+Uri.encode(toPlace)
                            + "&lat="+ AppInstallUtil.bd09_To_Gcj02_lat(Double.valueOf(lng),Double.valueOf(lat))
                            + "&lon="+ AppInstallUtil.bd09_To_Gcj02_lon(Double.valueOf(lng),Double.valueOf(lat))
                            + "&dev=0"));
                    context.startActivity(intent);
                    break;
                case "browser":
                    Uri uri = Uri.parse(AppInstallUtil.getWebBaiduMapUri(lat,lng,toPlace));
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(it);
                    break;
            }

        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

    }
}
