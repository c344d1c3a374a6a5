/*
 * Search-popup presenter that builds an IndustrySearchModelImpl and two plain listeners in its
 * constructor. keyWords and conditionRequest pass these listeners to the model, and results go
 * straight to the view cast to IndustryConditionBean or typed as KeysNamedEnty. Neither listener
 * overrides an error callback, so no method here passes failures to the view.
 */
package com.lanvarex.wg_park.mvp.presenter;

import android.content.Context;

import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;
import com.lanvarex.wg_park.mvp.entity.KeysNamedEnty;
import com.lanvarex.wg_park.mvp.entity.industryLand.IndustryConditionBean;
import com.lanvarex.wg_park.mvp.model.IndustrySearchModel;
import com.lanvarex.wg_park.mvp.model.IndustrySearchModelImpl;
import com.lanvarex.wg_park.mvp.view.IndustySearchPopView;

public class IndustySearchPresenterImpl implements IndustySearchPresenter {
    private IndustrySearchModel industrySearchModel;
    private SubscriberOnNextListener conditionOnNext;
    private SubscriberOnNextListener onNextListener;

    private Context context;

    public IndustySearchPresenterImpl(Context context, final IndustySearchPopView industySearchPopView) {
        this.context = context;
        industrySearchModel = new IndustrySearchModelImpl();
        conditionOnNext = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                industySearchPopView.conditionResponse((IndustryConditionBean) o);
            }
        };

        onNextListener = new SubscriberOnNextListener<KeysNamedEnty>() {
            @Override
            public void onNext(KeysNamedEnty keysNamedEnty) {
                industySearchPopView.keywords(keysNamedEnty);
            }
        };
    }

    @Override
    public void keyWords() {
        // The fixed string "hang" is always sent as the third argument, so every call asks for the
        // same keywords.
        industrySearchModel.HotKeywords(onNextListener, context, "hang");
    }

    @Override
    public void conditionRequest() {
        // Asks the model for conditions through the same landHangCondition call name that
        // IndustryListPresenterImpl uses, but via IndustrySearchModel.
        industrySearchModel.landHangCondition(conditionOnNext, context);
    }
}
