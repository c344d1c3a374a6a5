package com.lanvarex.wg_park.mvp.entity.industryLand;

import com.lanvarex.wg_park.mvp.entity.BaseBean;

/**
 * @description 产业用地接口返回的基类（与主接口同样的 state / error 包装）
 */

public class IndustryBaseBean extends BaseBean {
}
