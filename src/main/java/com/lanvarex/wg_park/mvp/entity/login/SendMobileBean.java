package com.lanvarex.wg_park.mvp.entity.login;

import com.lanvarex.wg_park.mvp.entity.BaseBean;

/**
 * @description 发送短信验证码返回，只看是否成功
 */

public class SendMobileBean extends BaseBean {
}
