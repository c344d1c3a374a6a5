/*
 * Loads news or judge lists by calling ApiUtil.executeMethod directly, with no model layer, and
 * reports results or errors to a NewsView through one shared listener.
 */
package com.lanvarex.wg_park.mvp.presenter;

import android.content.Context;

import com.lanvarex.wg_park.httpUtil.api.ApiUtil;
import com.lanvarex.wg_park.httpUtil.subscribers.ErrorSubscriberOnNextListener;
import com.lanvarex.wg_park.httpUtil.subscribers.ProgressSubscriber;
import com.lanvarex.wg_park.mvp.entity.news.NewsListBean;
import com.lanvarex.wg_park.mvp.view.NewsView;

public class NewsPresenterImpl implements NewsPresenter{
    private Context context;
    private NewsView newsView;
    private ErrorSubscriberOnNextListener onNextListener;

    public NewsPresenterImpl(Context context, NewsView newsView) {
        this.context = context;
        this.newsView = newsView;
        onNextListener = new ErrorSubscriberOnNextListener() {
            @Override
            public void onError() {
                newsView.requestError();
            }

            @Override
            public void onNext(Object o) {
                // Both types are cast to NewsListBean, so the judge list has to arrive in the same
                // shape as the news list.
                newsView.dataList((NewsListBean) o);
            }
        };
    }

    @Override
    public void dataList(int type) {
        // Type 0 sends the "news" method with the view's news form and 1 sends "judge" with the
        // judge form; any other value, such as 2, sends nothing and no callback fires.
        if(type == 0){
            ApiUtil.executeMethod(new ProgressSubscriber<NewsListBean>(onNextListener, context), "news", newsView.returnNewsForm());
        }else if(type == 1){
            ApiUtil.executeMethod(new ProgressSubscriber<NewsListBean>(onNextListener, context), "judge", newsView.returnJudgeForm());
        }
    }
}
