/*
 * News list contract: the view supplies a NewsListForm and a JudgeForm on demand and receives
 * either a NewsListBean or an error.
 */
package com.lanvarex.wg_park.mvp.view;

import com.lanvarex.wg_park.mvp.entity.news.JudgeForm;
import com.lanvarex.wg_park.mvp.entity.news.NewsListBean;
import com.lanvarex.wg_park.mvp.entity.news.NewsListForm;

public interface NewsView {

    void dataList(NewsListBean newsListBean);
    void requestError();
    NewsListForm returnNewsForm();
    JudgeForm returnJudgeForm();

}
