/*
 * Inherits all WeChat callback handling from the Umeng library's activity.
 */
package com.lanvarex.wg_park.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
