/*
 * Search screen for the news/judgment list. It reads the incoming SearchKeyword extra for the type
 * name and prefilled keyword, asks the presenter for hot keywords, and builds the hot and history
 * keyword chips when they arrive. A chip tap or a keyboard submit posts a sticky SearchKeyword
 * tagged "NewsSearchActivity" and closes the screen, which lets the list screen pick the keyword
 * up. History is stored per type name and grows only on keyboard submits.
 */
package com.lanvarex.wg_park.mvp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.httpUtil.util.ToastUtil;
import com.lanvarex.wg_park.mvp.base.BaseActivity;
import com.lanvarex.wg_park.mvp.entity.index.KeyWordBean;
import com.lanvarex.wg_park.mvp.enums.ObjectTypeEnum;
import com.lanvarex.wg_park.mvp.eventBus.SearchEvent;
import com.lanvarex.wg_park.mvp.presenter.NewsSearchPresenter;
import com.lanvarex.wg_park.mvp.presenter.NewsSearchPresenterImpl;
import com.lanvarex.wg_park.mvp.view.NewsSearchPopView;
import com.lanvarex.wg_park.utils.Toolbar.ToolbarUtil;
import com.lanvarex.wg_park.utils.listener.EditorActionListenerView;
import com.lanvarex.wg_park.utils.listener.SelfOnEditorActionListener;
import com.lanvarex.wg_park.utils.sharedPreferences.SearchHistorySharedPreferences;
import com.lanvarex.wg_park.weight.flexbox.AutoNewLineLayout;
import com.lanvarex.wg_park.weight.flexbox.FlexboxLinearLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 舆情/判例搜索界面
 */
public class NewsSearchActivity extends BaseActivity implements EditorActionListenerView,NewsSearchPopView{

    private static final String TAG = "NewsSearchActivity";

    @BindView(R.id.toolbar_bt_layout)
    LinearLayout toolbar_bt_layout;

    @BindView(R.id.keyword_et)
    EditText keyword_et;
    @BindView(R.id.search_history_flex)
    AutoNewLineLayout search_history_flex;
    @BindView(R.id.search_hot_flex)
    AutoNewLineLayout search_hot_flex;
    @BindView(R.id.fl_content)
    FlexboxLinearLayout fl_content;

    @BindView(R.id.last_search_layout)
    LinearLayout last_search_layout;
    @BindView(R.id.hot_keywords_layout)
    LinearLayout hot_keywords_layout;

    private NewsSearchPresenter searchMainPresenter;

    /**
     * Both values stay at these defaults when the screen starts without an extra.
     */
    private String keyword = "";
    private String named = ObjectTypeEnum.NEWS.getType();
    /**
     * Stays null without an extra; history and keyboard posts then send null city info.
     */
    private SearchEvent.SearchKeyword searchKeyword = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_search);

        ButterKnife.bind(this);
        // The extra is read before initData, which takes the type name and keyword from it.
        searchKeyword = (SearchEvent.SearchKeyword) getIntent().getSerializableExtra("keyword");
        searchMainPresenter = new NewsSearchPresenterImpl(this, this);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.clear_history_tv})
    void clearHistory() {
        // Clears only the history stored under the current type name.
        SearchHistorySharedPreferences.clearSearchHistory(named);
        last_search_layout.setVisibility(View.GONE);
    }


    private void initData() {
        ToolbarUtil.initToolBarSearch(this);
        // The listener is given this activity as its EditorActionListenerView.
        keyword_et.setOnEditorActionListener(new SelfOnEditorActionListener(this).returnOnEditorActionListener());
        if (searchKeyword != null) {
            named = searchKeyword.getNamed();
            keyword = searchKeyword.getKeyword();
            keyword_et.setText(keyword);
        }

        //热门搜索
        searchMainPresenter.keyWords(0, named);
    }

    private void initHotSearch(KeyWordBean keyWordBean) {
        // The container is reset before rebuilding and shown again only at the end. On a zero
        // total it stays reset.
        fl_content.initState();
        search_hot_flex.removeAllViews();
        // The reported total, not the list size, decides whether the hot section shows.
        if (keyWordBean.getTotal() == 0) {
            hot_keywords_layout.setVisibility(View.GONE);
            return;
        } else {
            hot_keywords_layout.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < keyWordBean.getItems().size(); i++) {
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_search_hot, null);
            TextView nameTv = (TextView) linearLayout.findViewById(R.id.name_tv);
            nameTv.setText(keyWordBean.getItems().get(i).getWord());
            nameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //点击热门搜索。
                    EventBus.getDefault().postSticky(new SearchEvent.SearchKeyword(named, nameTv.getText().toString(),"NewsSearchActivity"));
                    finish();
                }
            });
            search_hot_flex.addView(linearLayout);
        }
        fl_content.showLayout();
    }

    private void initHistorySearch(String type) {
        search_history_flex.removeAllViews();
        ArrayList<String> keywordList = SearchHistorySharedPreferences.getHistories(type);
        // An empty history hides its section instead of showing an empty header.
        if (keywordList.size() == 0) {
            last_search_layout.setVisibility(View.GONE);
            return;
        } else {
            last_search_layout.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < keywordList.size(); i++) {
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_search_hot, null);
            TextView nameTv = (TextView) linearLayout.findViewById(R.id.name_tv);
            nameTv.setText(keywordList.get(i));
            nameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //点击历史搜索。
                    EventBus.getDefault().postSticky(new SearchEvent.SearchKeyword(named, nameTv.getText().toString(),searchKeyword == null ? null : searchKeyword.getCityInfo(),"NewsSearchActivity"));
                    finish();
                }
            });
            search_history_flex.addView(linearLayout);
        }
    }

    @Override
    public void EditorActionListenerBack() {
        // Input is trimmed, so whitespace-only text is rejected with the toast.
        String keyword = keyword_et.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showShortToast("关键词不能为空");
            return;
        }
        //添加到历史搜索列表
        SearchHistorySharedPreferences.addSearchKey(named, keyword);
        //搜索键盘的搜索点击事件。
        EventBus.getDefault().postSticky(new SearchEvent.SearchKeyword(named, keyword,searchKeyword == null ? null : searchKeyword.getCityInfo(),"NewsSearchActivity"));
        finish();
    }

    @Override
    public void keywords(KeyWordBean bean) {
        initHotSearch(bean);
        //历史搜索
        initHistorySearch(named);
    }
}
