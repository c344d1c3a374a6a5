/*
 * Shows an industry-land search screen with hot keywords, stored history and a city picker, and
 * ends by posting a SearchEvent.IndustyKeyword on EventBus and finishing. onCreate reads an
 * optional "keyword" extra, creates the presenter and asks it for filter conditions and keywords;
 * the presenter answers through conditionResponse (stores the district tree) and keywords (builds
 * the chip lists). Touches on the city button are caught in dispatchTouchEvent to open a popup,
 * which reads returnCityTree and reports the pick through checkCityResponse. A layout listener
 * added in onResume watches for the soft keyboard and animates the radio group's width.
 */
package com.lanvarex.wg_park.mvp.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.httpUtil.util.ToastUtil;
import com.lanvarex.wg_park.mvp.base.BaseActivity;
import com.lanvarex.wg_park.mvp.entity.KeysNamedEnty;
import com.lanvarex.wg_park.mvp.entity.industryLand.IndustryConditionBean;
import com.lanvarex.wg_park.mvp.entity.industryLand.ItemLandDistrictsInfo;
import com.lanvarex.wg_park.mvp.enums.ObjectTypeEnum;
import com.lanvarex.wg_park.mvp.eventBus.SearchEvent;
import com.lanvarex.wg_park.mvp.presenter.IndustySearchPresenter;
import com.lanvarex.wg_park.mvp.presenter.IndustySearchPresenterImpl;
import com.lanvarex.wg_park.mvp.view.IndustySearchPopView;
import com.lanvarex.wg_park.utils.DensityUtil;
import com.lanvarex.wg_park.utils.EventUtils;
import com.lanvarex.wg_park.utils.Toolbar.ToolbarUtil;
import com.lanvarex.wg_park.utils.ViewHelpUtil;
import com.lanvarex.wg_park.utils.listener.EditorActionListenerView;
import com.lanvarex.wg_park.utils.listener.SelfOnEditorActionListener;
import com.lanvarex.wg_park.utils.sharedPreferences.SearchHistorySharedPreferences;
import com.lanvarex.wg_park.weight.flexbox.AutoNewLineLayout;
import com.lanvarex.wg_park.weight.flexbox.FlexboxLinearLayout;
import com.lanvarex.wg_park.weight.popupwindow.IndustySearchCityPopupWindow;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class IndustySearchActivity extends BaseActivity implements EditorActionListenerView, IndustySearchPopView {
    private static final String TAG = "IndustySearchActivity";
    @BindView(R.id.trends_layout)
    RadioGroup trends_layout;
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
    @BindView(R.id.city_rb)
    RadioButton city_tv;
    @BindView(R.id.type_rb)
    RadioButton type_rb;
    @BindView(R.id.last_search_layout)
    LinearLayout last_search_layout;
    @BindView(R.id.hot_keywords_layout)
    LinearLayout hot_keywords_layout;
    private IndustySearchPresenter searchMainPresenter;
    /**
     * Null until conditionResponse runs; returnCityTree gives an empty list until then.
     */
    private IndustryConditionBean conditionBean;
    private IndustySearchCityPopupWindow searchCityPopupWindow;
    /**
     * Last keyboard state seen by the layout listener, so each show or hide animates only once.
     */
    private boolean isShowingKeyboard;
    /**
     * Time of the last popup dismiss; touches on the city button within 300 ms of it are ignored.
     */
    private long currentMill = 0L;
    /**
     * Key under which history is stored and read; replaced by the incoming keyword's value when
     * one is passed in.
     */
    private String named = ObjectTypeEnum.INDUSTRYLAND.getType();
    private String keyword = "";

    /**
     * Keyword passed in by the caller, or created on the first city pick; its city is copied into
     * every posted event.
     */
    private SearchEvent.IndustyKeyword searchKeyword = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // Null when the screen is opened without a "keyword" extra; the methods below check for
        // that.
        searchKeyword = (SearchEvent.IndustyKeyword) getIntent().getSerializableExtra("keyword");
        // Must be created before initData, which calls the presenter.
        searchMainPresenter = new IndustySearchPresenterImpl(this, this);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume and adds a layout listener on the decor view each time.
        init();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While the popup is open, touches on the city button are swallowed, so it is not shown
        // again.
        if (searchCityPopupWindow != null && searchCityPopupWindow.isShowing()) {
            if (EventUtils.isInEditText(city_tv, event)) {
                return false;
            }
        }
        if (EventUtils.isInEditText(city_tv, event)) {
            //处理二次点击异常
            if (System.currentTimeMillis() - currentMill < 300) {
                return false;
            }

            // The popup is created on first use and reused afterwards.
            if (searchCityPopupWindow == null) {
                searchCityPopupWindow = new IndustySearchCityPopupWindow(context, this);
            }
            if (!searchCityPopupWindow.isShowing()) {
                trends_layout.check(city_tv.getId());
                searchCityPopupWindow.show(city_tv);
            }
            // Replaced on every touch on the button; on dismiss it stores the time for the 300 ms
            // check and unchecks the group.
            searchCityPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    currentMill = System.currentTimeMillis();
                    trends_layout.clearCheck();
                }
            });

            // Returning false keeps the touch away from the button, so its checked state is set
            // only through this code.
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    @OnClick(R.id.clear_history_tv)
    void clearHistory() {
        SearchHistorySharedPreferences.clearSearchHistory(named);
        last_search_layout.setVisibility(View.GONE);
    }

    private void initData() {
        // Only the city filter is offered here; the type button is hidden.
        type_rb.setVisibility(View.GONE);
        ToolbarUtil.initToolBarSearch(this);
        keyword_et.setOnEditorActionListener(new SelfOnEditorActionListener(this).returnOnEditorActionListener());

        if (searchKeyword != null) {
            named = searchKeyword.getNamed();
            keyword = searchKeyword.getKeyword();
            keyword_et.setText(keyword);
            // 列表的区域数据未到时没有城市，城市按钮保留原文字
            if (searchKeyword.getCityInfo() != null) city_tv.setText(searchKeyword.getCityInfo().getName());
        }
        // Width is the city label's text width plus 50 dp; if dip2px turns 50 into 150 on a
        // screen, a 90 px label gives a 240 px group.
        ViewHelpUtil.setViewLayoutParams(trends_layout, (int) (city_tv.getPaint().measureText(city_tv.getText().toString()) + DensityUtil.dip2px(context, 50)), 0);
        // Results arrive through conditionResponse and keywords.
        searchMainPresenter.conditionRequest();
        searchMainPresenter.keyWords();
    }

    private void initHotSearch(KeysNamedEnty keysNamedEnty) {
        fl_content.initState();
        // Old chips are removed first, so a repeated response replaces the list instead of adding
        // to it.
        search_hot_flex.removeAllViews();
        // With no hot keywords the whole section is hidden and the container is not shown again.
        if (keysNamedEnty.getKeys().size() == 0) {
            hot_keywords_layout.setVisibility(View.GONE);
            return;
        }
        hot_keywords_layout.setVisibility(View.VISIBLE);
        for (int i = 0; i < keysNamedEnty.getKeys().size(); i++) {
            LinearLayout inflate = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_search_hot, null);
            final TextView nameTv = inflate.findViewById(R.id.name_tv);
            nameTv.setText(keysNamedEnty.getKeys().get(i));
            nameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Posted as a normal event, unlike the sticky posts for history chips and
                    // typed keywords, so only subscribers registered at this moment get it.
                    EventBus.getDefault().post(new SearchEvent.IndustyKeyword(named, nameTv.getText().toString(), searchKeyword == null ? null : searchKeyword.getCityInfo(), "IndustySearchActivity"));
                    finish();
                }
            });
            search_hot_flex.addView(inflate);
        }

        fl_content.showLayout();

    }

    private void initHistorySearch(String named) {
        search_history_flex.removeAllViews();
        // An empty history hides the section; each entry becomes a chip using the same item layout
        // as hot keywords.
        final ArrayList<String> histories = SearchHistorySharedPreferences.getHistories(named);
        if (histories.size() == 0) {
            last_search_layout.setVisibility(View.GONE);
            return;
        }
        last_search_layout.setVisibility(View.VISIBLE);
        for (int i = 0; i < histories.size(); i++) {
            LinearLayout inflate = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_search_hot, null);
            final TextView nameTv = inflate.findViewById(R.id.name_tv);
            nameTv.setText(histories.get(i));
            nameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sticky posts are kept by EventBus and delivered to subscribers that register
                    // later.
                    EventBus.getDefault().postSticky(new SearchEvent.IndustyKeyword(IndustySearchActivity.this.named, nameTv.getText().toString(), searchKeyword == null ? null : searchKeyword.getCityInfo(), "IndustySearchActivity"));
                    finish();
                }
            });
            search_history_flex.addView(inflate);
        }

    }

    private void init() {
        getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A gap of more than 50 dp between the decor view's bottom and the visible frame's
                // bottom counts as the keyboard being open: bottom 1920 with visible bottom 1100
                // gives 820 px, so the group collapses to width 0.
                Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                // Zero bottoms are skipped so the first layout pass does not count as a keyboard
                // change.
                if (bottom != 0 && oldBottom != 0 && bottom - rect.bottom > DensityUtil.dip2px(IndustySearchActivity.this, 50)) {
                    if (isShowingKeyboard) {
                        return;
                    }
                    isShowingKeyboard = true;
                    doAnim(trends_layout, "width", 0);
                } else {
                    if (!isShowingKeyboard) {
                        return;
                    }
                    isShowingKeyboard = false;
                    // When the keyboard closes, focus moves off the search field to the toolbar
                    // layout and the group regains its label-based width.
                    keyword_et.clearFocus();
                    toolbar_bt_layout.setFocusable(true);
                    toolbar_bt_layout.setFocusableInTouchMode(true);
                    doAnim(trends_layout, "width", (int) (city_tv.getPaint().measureText(city_tv.getText().toString()) + DensityUtil.dip2px(context, 50)));
                }

            }
        });
    }

    @Override
    public void EditorActionListenerBack() {
        // Trimmed first, so whitespace-only input counts as empty and the screen stays open with a
        // toast.
        String keyword = keyword_et.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showShortToast("关键词不能为空");
            return;
        }
        // Saved to history before posting, so the next visit lists it.
        SearchHistorySharedPreferences.addSearchKey(named, keyword);
        EventBus.getDefault().postSticky(new SearchEvent.IndustyKeyword(named, keyword, searchKeyword == null ? null : searchKeyword.getCityInfo(), "IndustySearchActivity"));
        finish();
    }

    @Override
    public void conditionResponse(IndustryConditionBean bean) {
        this.conditionBean = bean;
    }

    @Override
    public void keywords(KeysNamedEnty keyword) {
        initHotSearch(keyword);
        // History is rebuilt only when the keywords response arrives, after the hot chips.
        initHistorySearch(named);
    }

    @Override
    public void checkCityResponse(ItemLandDistrictsInfo districtsInfo) {
        // The chosen city is stored so later posts carry it (in a new keyword when the screen was
        // opened without one), and the group is resized to fit the new name.
        if (searchKeyword == null) searchKeyword = new SearchEvent.IndustyKeyword(named, keyword, "IndustySearchActivity");
        searchKeyword.setCityInfo(districtsInfo);
        city_tv.setText(districtsInfo.getName());
        ViewHelpUtil.setViewLayoutParams(trends_layout, (int) (city_tv.getPaint().measureText(city_tv.getText().toString()) + DensityUtil.dip2px(context, 50)), 0);
        // Dismissing runs the dismiss listener, which records the time and clears the checked
        // button.
        searchCityPopupWindow.dismiss();
    }

    @Override
    public ArrayList<ItemLandDistrictsInfo> returnCityTree() {
        if (conditionBean == null) {
            return new ArrayList<>();
        }
        // The district list comes straight from the stored conditions.
        return conditionBean.getCondition().getDistricts();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
