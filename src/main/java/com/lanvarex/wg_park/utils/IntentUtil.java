/*
 * Places a phone call to a given number, asking for the call permission instead when it is not yet
 * granted.
 */
package com.lanvarex.wg_park.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

import com.lanvarex.wg_park.httpUtil.util.ToastUtil;

public class IntentUtil {
    public static  void startCall(Context context,String number){ //拨打电话
        // Without the permission the call is not placed: the code asks for the permission with
        // request code 200, shows a toast and returns, so the user has to call again after
        // granting. context must be an AppCompatActivity or the cast throws.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((AppCompatActivity) context, new String[]{Manifest.permission.CALL_PHONE},200);
            ToastUtil.showShortToast("请开通拨打电话权限");
            return;
        } else{
            Intent call=new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
            context.startActivity(call);
        }

    }
}
