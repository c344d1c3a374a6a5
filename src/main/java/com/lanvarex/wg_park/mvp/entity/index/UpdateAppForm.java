/*
 * A BaseForm whose only request data is what getParams returns.
 */
package com.lanvarex.wg_park.mvp.entity.index;

import com.lanvarex.wg_park.httpUtil.cache.form.BaseForm;

/**
 * @description 版本更新检查请求：平台和当前版本号作为接口的两个路径参数
 */

public class UpdateAppForm extends BaseForm {
    private String platform;
    private String version;

    public UpdateAppForm(String platform, String version) {
        this.platform = platform;
        this.version = version;
    }

    @Override
    public Object[] getParams() {
        // The array order must match the request's parameters: platform first, then version.
        return new Object[]{platform, version};
    }
}
