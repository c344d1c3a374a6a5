/*
 * Forwards search popup requests to SearchMainModelImpl and routes the results back to the
 * SearchPopView. Both callbacks are created once in the constructor and shared by all later calls.
 */
package com.lanvarex.wg_park.mvp.presenter;

import android.content.Context;

import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;
import com.lanvarex.wg_park.mvp.entity.index.CityTreeBean;
import com.lanvarex.wg_park.mvp.entity.index.KeyWordBean;
import com.lanvarex.wg_park.mvp.entity.index.KeyWordsForm;
import com.lanvarex.wg_park.mvp.model.SearchMainModel;
import com.lanvarex.wg_park.mvp.model.SearchMainModelImpl;
import com.lanvarex.wg_park.mvp.view.SearchPopView;

public class SearchMainPresenterImpl implements SearchMainPresenter {
    private Context context;
    private SearchMainModel searchMainModel;
    /**
     * Both listeners use raw types, so the city callback casts its value itself.
     */
    private SubscriberOnNextListener cityOnNextListener;
    private SubscriberOnNextListener keyWordsOnNext;

    public SearchMainPresenterImpl(Context context, final SearchPopView searchPopView){
        this.context = context;
        searchMainModel = new SearchMainModelImpl();

        cityOnNextListener = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object t) {
                // A payload other than a CityTreeBean raises a ClassCastException here.
                CityTreeBean bean = (CityTreeBean) t;
                searchPopView.cityTree(bean);
            }
        };

        keyWordsOnNext = new SubscriberOnNextListener<KeyWordBean>() {
            @Override
            public void onNext(KeyWordBean bean) {
                searchPopView.keywords(bean);
            }
        };
    }
    @Override
    public void keyWords(int matchType, String keyword) {
        // A fresh KeyWordsForm wraps matchType and keyword on every call, and neither value is
        // checked before it reaches the model.
        searchMainModel.searchKeyWords(keyWordsOnNext,context,new KeyWordsForm(matchType,keyword));
    }


    @Override
    public void cityTree(String match) {
        // The match string goes to the model unchanged.
        searchMainModel.cityTree(cityOnNextListener,context,match);
    }
}
