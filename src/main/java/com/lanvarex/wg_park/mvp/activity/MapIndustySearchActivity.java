/*
 * Search screen for industry-land keywords. It reads an optional SearchEvent.IndustyKeyword from
 * the launching intent, which can prefill the field and choose the history bucket. It lists past
 * searches for that bucket as tappable chips. A chosen or typed keyword goes back to the caller as
 * a sticky IndustyKeyword event, and then the screen finishes. The bucket key named is shared by
 * loading, adding and clearing history, so all three act on the same stored list.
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

public class MapIndustySearchActivity extends BaseActivity implements EditorActionListenerView {

    private static final String TAG = "MapIndustySearchActivity";
    /**
     * Holds the prefill value from the incoming intent. EditorActionListenerBack reads the field
     * text instead and declares a local with the same name.
     */
    private String keyword = "";
    @BindView(R.id.keyword_et)
    EditText keyword_et;

    @BindView(R.id.search_history_flex)
    AutoNewLineLayout search_history_flex;

    @BindView(R.id.last_search_layout)
    LinearLayout last_search_layout;

    @BindView(R.id.hot_keywords_layout)
    LinearLayout hot_keywords_layout;
    /**
     * History bucket key. It defaults to the industry-land type and is replaced by the incoming
     * event's named value, when there is one, before history loads.
     */
    private String named = ObjectTypeEnum.INDUSTRYLAND.getType();
    /**
     * Stays null when the intent carries no "keyword" extra.
     */
    private SearchEvent.IndustyKeyword searchKeyword = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_search);
        ButterKnife.bind(this);
        // Must run after bind and before initData, because initData reads searchKeyword to set
        // named and the field text.
        searchKeyword = (SearchEvent.IndustyKeyword) getIntent().getSerializableExtra("keyword");
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.clear_history_tv)
    void clearHistory(){
        // Empties the stored list for the current bucket and hides the section. The chips already
        // added to search_history_flex are not removed here.
        SearchHistorySharedPreferences.clearSearchHistory(named);
        last_search_layout.setVisibility(View.GONE);
    }

    private void initData() {
        // The hot-keywords block of this layout is not used on this screen.
        hot_keywords_layout.setVisibility(View.GONE);
        ToolbarUtil.initToolBarSearch(this);

        //点击软键盘搜索
        keyword_et.setOnEditorActionListener(new SelfOnEditorActionListener(this).returnOnEditorActionListener());

        // Order matters: named must change before initHistorySearch below, so the history shown
        // matches the caller's bucket.
        if (searchKeyword != null) {
            named = searchKeyword.getNamed();
            keyword = searchKeyword.getKeyword();
            keyword_et.setText(keyword);
        }
        //搜索历史
        initHistorySearch(named);
    }

    private void initHistorySearch(String named) {
        // Removes chips from any earlier call so repeated calls do not duplicate entries.
        search_history_flex.removeAllViews();
        final ArrayList<String> histories = SearchHistorySharedPreferences.getHistories(named);
        // An empty history hides the whole last-search section and adds no chips.
        if (histories.size() == 0) {
            last_search_layout.setVisibility(View.GONE);
            return;
        }
        last_search_layout.setVisibility(View.VISIBLE);
        for (int i = 0; i < histories.size(); i++) {
            LinearLayout historyView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_search_hot, null);
            final TextView nameTv = (TextView) historyView.findViewById(R.id.name_tv);
            nameTv.setText(histories.get(i));
            nameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a chip sends its text as the keyword without adding it to history
                    // again. The event is tagged with this screen's name so receivers can tell its
                    // source, and the screen then closes.
                    EventBus.getDefault().postSticky(new SearchEvent.IndustyKeyword(MapIndustySearchActivity.this.named,nameTv.getText().toString(),null,"MapIndustySearchActivity"));
                    MapIndustySearchActivity.this.finish();
                }
            });

            search_history_flex.addView(historyView);
        }
    }

    @Override
    public void EditorActionListenerBack() {
        // The text is trimmed, so input made only of spaces counts as empty and is rejected with a
        // toast.
        String keyword = keyword_et.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showShortToast("关键词不能为空");
            return;
        }

        // The keyword is stored in the current bucket before it is sent, so it appears in history
        // the next time this screen opens.
        SearchHistorySharedPreferences.addSearchKey(named,keyword);
        // A sticky post keeps the event available for a subscriber that registers after this
        // activity has finished.
        EventBus.getDefault().postSticky(new SearchEvent.IndustyKeyword(named,keyword,null,"MapIndustySearchActivity"));
        finish();
    }


}
