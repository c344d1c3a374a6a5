/*
 * Wraps a type and keyword in a KeyWordsForm, asks the search model for keyword results, and
 * passes the KeyWordBean it gets to the search popup view; there is no error callback.
 */
package com.lanvarex.wg_park.mvp.presenter;

import android.content.Context;

import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;
import com.lanvarex.wg_park.mvp.entity.index.KeyWordBean;
import com.lanvarex.wg_park.mvp.entity.index.KeyWordsForm;
import com.lanvarex.wg_park.mvp.model.SearchMainModel;
import com.lanvarex.wg_park.mvp.model.SearchMainModelImpl;
import com.lanvarex.wg_park.mvp.view.NewsSearchPopView;

public class NewsSearchPresenterImpl implements NewsSearchPresenter {
    private Context context;
    private SearchMainModel searchMainModel;
    private SubscriberOnNextListener keyWordsOnNext;

    public NewsSearchPresenterImpl(Context context, NewsSearchPopView searchPopView) {
        this.context = context;
        searchMainModel = new SearchMainModelImpl();
        // Created once and reused, so each keyWords call reports to the keywords method of the
        // view captured here.
        keyWordsOnNext = new SubscriberOnNextListener<KeyWordBean>() {
            @Override
            public void onNext(KeyWordBean keyWordBean) {
                searchPopView.keywords(keyWordBean);
            }
        };
    }
    @Override
    public void keyWords(int type,String keyWord) {
        searchMainModel.searchKeyWords(keyWordsOnNext, context, new KeyWordsForm(type,keyWord));
    }
}
