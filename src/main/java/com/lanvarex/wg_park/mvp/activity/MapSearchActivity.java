/*
 * Search screen where the user types a keyword or taps one from the saved history for one
 * category. The chosen keyword is posted as a sticky SearchEvent.SearchKeyword on EventBus, and
 * then the activity finishes, so a subscriber registering later still receives it. The category,
 * named, starts as the news type and is replaced by the one in the incoming "keyword" extra.
 * Reading, adding and clearing history all go through SearchHistorySharedPreferences keyed by that
 * category. The hot keywords section is always hidden.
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
import com.lanvarex.wg_park.mvp.enums.ObjectTypeEnum;
import com.lanvarex.wg_park.mvp.eventBus.SearchEvent;
import com.lanvarex.wg_park.utils.Toolbar.ToolbarUtil;
import com.lanvarex.wg_park.utils.listener.EditorActionListenerView;
import com.lanvarex.wg_park.utils.listener.SelfOnEditorActionListener;
import com.lanvarex.wg_park.utils.sharedPreferences.SearchHistorySharedPreferences;
import com.lanvarex.wg_park.weight.flexbox.AutoNewLineLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MapSearchActivity extends BaseActivity implements EditorActionListenerView {
    @BindView(R.id.keyword_et)
    EditText keyword_et;
    @BindView(R.id.search_history_flex)
    AutoNewLineLayout search_history_flex;
    @BindView(R.id.last_search_layout)
    LinearLayout last_search_layout;
    @BindView(R.id.hot_keywords_layout)
    LinearLayout hot_keywords_layout;

    private static final String TAG = "MapSearchActivity";
    /**
     * Filled from the incoming event and shown in the edit box; EditorActionListenerBack reads the
     * edit box into a local of the same name instead.
     */
    private String keyword = "";
    /**
     * Category key for the history store and for every posted event.
     */
    private String named = ObjectTypeEnum.NEWS.getType();
    /**
     * Null when the caller passed no "keyword" extra; otherwise its city info is copied into each
     * event posted from here.
     */
    private SearchEvent.SearchKeyword searchKeyword = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_search);
        ButterKnife.bind(this);
        // getSerializableExtra returns null when the extra is absent, which initData checks before
        // use.
        searchKeyword = (SearchEvent.SearchKeyword) getIntent().getSerializableExtra("keyword");
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.clear_history_tv)
    void clearHistory() {
        // Only the history stored under the current category is cleared; the section is hidden but
        // its child views stay.
        SearchHistorySharedPreferences.clearSearchHistory(named);
        last_search_layout.setVisibility(View.GONE);
    }

    private void initData() {
        hot_keywords_layout.setVisibility(View.GONE);
        ToolbarUtil.initToolBarSearch(MapSearchActivity.this);
        // The listener is given this activity as its EditorActionListenerView;
        // EditorActionListenerBack below is that callback.
        keyword_et.setOnEditorActionListener(new SelfOnEditorActionListener(this)
                .returnOnEditorActionListener());
        if (searchKeyword != null) {
            named = searchKeyword.getNamed();
            keyword = searchKeyword.getKeyword();
            keyword_et.setText(keyword);
        }
        // Runs after named takes its final value, so the history shown matches the incoming
        // category.
        initHistorySearch(named);
    }

    private void initHistorySearch(final String named) {
        // Old entries are removed first so a repeated call does not show each history entry twice.
        search_history_flex.removeAllViews();
        ArrayList<String> histories = SearchHistorySharedPreferences.getHistories(named);
        // With no saved entries the whole "last search" section is hidden.
        if (histories.size() == 0) {
            last_search_layout.setVisibility(View.GONE);
            return;
        }
        last_search_layout.setVisibility(View.VISIBLE);
        for (int i = 0; i < histories.size(); i++) {
            LinearLayout search_layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_search_hot, null);
            final TextView nameTv = (TextView) search_layout.findViewById(R.id.name_tv);
            nameTv.setText(histories.get(i));
            nameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tapped entry is posted with its text unchanged and is not added to history
                    // again; the city info is null when no event came in.
                    EventBus.getDefault().postSticky(new SearchEvent.SearchKeyword(named, nameTv.getText().toString(), searchKeyword != null ? searchKeyword.getCityInfo() : null, TAG));
                    finish();
                }
            });
            search_history_flex.addView(search_layout);
        }
    }

    @Override
    public void EditorActionListenerBack() {
        // Input is trimmed, so "  " becomes empty and only a short toast is shown while the screen
        // stays open.
        String keyword = keyword_et.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showShortToast("关键词不能为空");
        } else {
            // The keyword is saved under the current category before posting, so it appears in the
            // history next time.
            SearchHistorySharedPreferences.addSearchKey(named, keyword);
            EventBus.getDefault().postSticky(new SearchEvent.SearchKeyword(named, keyword, searchKeyword != null ? searchKeyword.getCityInfo() : null, TAG));
            finish();
        }
    }
}
