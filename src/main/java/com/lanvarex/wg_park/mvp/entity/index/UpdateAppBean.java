/*
 * Besides state and error from BaseBean, it carries whether a newer build exists, its notes and
 * its download link, all read-only here.
 */
package com.lanvarex.wg_park.mvp.entity.index;

import com.lanvarex.wg_park.mvp.entity.BaseBean;

/**
 * @description 版本更新检查返回
 */

public class UpdateAppBean extends BaseBean {
    /**
     * 是否有新版本
     */
    private boolean updated;
    /**
     * 更新说明
     */
    private String summary;
    /**
     * 安装包下载地址
     */
    private String download;

    public boolean isUpdated() {
        return updated;
    }

    public String getSummary() {
        return summary;
    }

    public String getDownload() {
        return download;
    }
}
