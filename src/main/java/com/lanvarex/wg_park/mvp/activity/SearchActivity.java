/*
 * Builds a search screen where the user picks a city and a listing type, then enters a keyword or
 * taps a hot or recent word; the chosen search is posted on the default EventBus as a
 * SearchEvent.SearchKeyword, and the screen closes. An optional "keyword" intent extra fills in
 * named, name, city and keyword before anything loads, and it hides the type selector. The
 * presenter returns the city tree through cityTree and hot words through keywords. keywords
 * rebuilds the hot list and then the history list, which is stored under the key cityId + named.
 * Touches on the city and type buttons are intercepted to open popups, whose picks come back
 * through checkCityResponse and checkTypeResponse. A layout listener watches for the soft keyboard
 * and animates the selector group's width.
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
import com.lanvarex.wg_park.mvp.entity.index.CityInfo;
import com.lanvarex.wg_park.mvp.entity.index.CityTreeBean;
import com.lanvarex.wg_park.mvp.entity.index.KeyWordBean;
import com.lanvarex.wg_park.mvp.eventBus.SearchEvent;
import com.lanvarex.wg_park.mvp.presenter.SearchMainPresenter;
import com.lanvarex.wg_park.mvp.presenter.SearchMainPresenterImpl;
import com.lanvarex.wg_park.mvp.view.SearchPopView;
import com.lanvarex.wg_park.utils.DensityUtil;
import com.lanvarex.wg_park.utils.EventUtils;
import com.lanvarex.wg_park.utils.Toolbar.ToolbarUtil;
import com.lanvarex.wg_park.utils.ViewHelpUtil;
import com.lanvarex.wg_park.utils.listener.EditorActionListenerView;
import com.lanvarex.wg_park.utils.listener.SelfOnEditorActionListener;
import com.lanvarex.wg_park.utils.sharedPreferences.SearchHistorySharedPreferences;
import com.lanvarex.wg_park.weight.flexbox.AutoNewLineLayout;
import com.lanvarex.wg_park.weight.flexbox.FlexboxLinearLayout;
import com.lanvarex.wg_park.weight.popupwindow.SearchCityPopupWindow;
import com.lanvarex.wg_park.weight.popupwindow.SearchTypePopupWindow;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索相关
 */
@SuppressWarnings("all")
public class SearchActivity extends BaseActivity implements EditorActionListenerView, SearchPopView {
    /*
     * log TAG
     * */
    private static final String TAG = "SearchActivity";
    /*
     * 弹窗关闭的时间 用于判断点击间隔
     * */
    private long currentMill = 0;
    /*
     * 类型选择的位置
     * */
    private int checkTypePosition = 0;
    /*
     * 标识
     * */
    private String named = "DevPark";
    /*
     * 标识展示内容
     * */
    private String name = "产业园区";

    /*
     * 城市id
     * */
    private int cityId = 108;
    /*
     * 城市名称
     * */
    private String cityName = "南京";
    /*
     * 查询内容
     * */
    private String keyword = "";

    /**
     * Request passed in by the caller, or created on the first city pick; its city info goes into
     * every posted event, and null means neither happened.
     */
    private SearchEvent.SearchKeyword searchKeyword = null;
    /*
     * 键盘是否展示
     * */
    private boolean isShowingKeyboard;
    /*
     * 顶部栏
     * */
    @BindView(R.id.toolbar_bt_layout)
    LinearLayout toolbar_bt_layout;
    /*
     * 城市级联列表
     * */
    private CityTreeBean cityTreeBean;

    /*
     * 类型选择
     * */
    private SearchTypePopupWindow searchTypePopupWindow;

    /**
     * Created lazily on the first touch of the city button and reused afterwards, like the type
     * popup.
     */
    private SearchCityPopupWindow searchCityPopupWindow;

    /**
     * Group holding the city and type buttons; its width is the city name's text width plus 50 dp,
     * and it is animated to 0 while the keyboard is up.
     */
    @BindView(R.id.trends_layout)
    RadioGroup trends_layout;
    /*
     * 查询关键字
     * */
    @BindView(R.id.keyword_et)
    EditText keyword_et;
    /*
     * 历史搜索
     * */
    @BindView(R.id.search_history_flex)
    AutoNewLineLayout search_history_flex;
    /*
     * 热词
     * */
    @BindView(R.id.search_hot_flex)
    AutoNewLineLayout search_hot_flex;
    /*
     * 内容内容
     * */
    @BindView(R.id.fl_content)
    FlexboxLinearLayout fl_content;
    /*
     * 城市
     * */
    @BindView(R.id.city_rb)
    RadioButton city_tv;
    /*
     * 类型
     * */
    @BindView(R.id.type_rb)
    RadioButton type_rb;

    /**
     * Built in onCreate with this as both context and view; its results return through cityTree
     * and keywords.
     */
    private SearchMainPresenter searchMainPresenter;
    /*
    * 最近搜索
    * */
    @OnClick(R.id.clear_history_tv)
    void clearHistory() {
        // The key joins the id and the code as strings, so 108 and "DevPark" give "108DevPark",
        // and each city and type pair keeps its own history; the section is hidden at once instead
        // of being reloaded.
        SearchHistorySharedPreferences.clearSearchHistory(cityId + named);
        last_search_layout.setVisibility(View.GONE);
    }
    @BindView(R.id.last_search_layout)
    LinearLayout last_search_layout;
    /*
    * 热词
    * */
    @BindView(R.id.hot_keywords_layout)
    LinearLayout hot_keywords_layout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding must come before initData, which writes to the bound views.
        ButterKnife.bind(this);
        // Read before initData because a present extra overrides the default city, type and
        // keyword.
        searchKeyword = (SearchEvent.SearchKeyword) getIntent().getSerializableExtra("keyword");
        searchMainPresenter = new SearchMainPresenterImpl(this, this);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the keyboard layout listener each time the screen resumes.
        init();
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        // Returning false consumes the touch; while a popup is open, a touch on its own button is
        // swallowed instead of opening it again.
        if (searchTypePopupWindow != null && searchTypePopupWindow.isShowing() && EventUtils.isInEditText(type_rb, ev)) {
            return false;
        }

        if (searchCityPopupWindow != null && searchCityPopupWindow.isShowing() && EventUtils.isInEditText(city_tv, ev)) {
            return false;
        }

        if (EventUtils.isInEditText(city_tv, ev)) {
            // Touches within 300 ms of a popup's dismissal are dropped, so the tap that closed it
            // does not reopen it; dismissed at t, a touch at t+200 ms is ignored and one at t+350
            // ms opens the popup.
            if (System.currentTimeMillis() - currentMill < 300) {
                return false;
            }
            if (searchCityPopupWindow == null) {
                searchCityPopupWindow = new SearchCityPopupWindow(context, this);
            }
            if (!searchCityPopupWindow.isShowing()) {
                // The button stays checked while its popup is open; the dismiss listener below
                // clears the check.
                trends_layout.check(city_tv.getId());
                searchCityPopupWindow.show(city_tv);
            }
            searchCityPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // This stamp feeds the 300 ms check above.
                    currentMill = System.currentTimeMillis();
                    trends_layout.clearCheck();
                }
            });
            // Consumed here so the RadioGroup never toggles the button by itself.
            return false;
        }
        // Same flow as the city button, using the type popup.
        if (EventUtils.isInEditText(type_rb, ev)) {
            if (System.currentTimeMillis() - currentMill < 300) {
                return false;
            }
            if (searchTypePopupWindow == null) {
                searchTypePopupWindow = new SearchTypePopupWindow(context, this);
            }
            if (!searchTypePopupWindow.isShowing()) {
                trends_layout.check(type_rb.getId());
                searchTypePopupWindow.show(type_rb);
            }
            searchTypePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    currentMill = System.currentTimeMillis();
                    trends_layout.clearCheck();
                }
            });
            return false;
        }
        // Touches outside both buttons are delivered normally.
        return super.dispatchTouchEvent(ev);
    }

    private void initData() {
        ToolbarUtil.initToolBarSearch(this);
        keyword_et.setOnEditorActionListener(new SelfOnEditorActionListener(this).returnOnEditorActionListener());

        // When an extra is present, the type comes from the caller and its selector is hidden; a
        // missing city falls back to 108 and 南京.
        if (searchKeyword != null) {
            named = searchKeyword.getNamed();
            name = searchKeyword.getName();
            if (searchKeyword.getCityInfo() == null) {
                cityId = 108;
                cityName = "南京";
            } else {
                cityId = searchKeyword.getCityInfo().getId();
                cityName = searchKeyword.getCityInfo().getName();
            }
            keyword = searchKeyword.getKeyword();
            keyword_et.setText(keyword);
            type_rb.setVisibility(View.GONE);
        }
        //设置城市名称
        city_tv.setText(cityName);
        //设置类型名称
        type_rb.setText(name);
        //设置城市宽度
        ViewHelpUtil.setViewLayoutParams(trends_layout,
                (int) (city_tv.getPaint().measureText(city_tv.getText().toString()) + DensityUtil.dip2px(context, 50)),
                0);
        //获取城市集合
        searchMainPresenter.cityTree(named);
        //获取热搜
        searchMainPresenter.keyWords(cityId, named);
    }

    /*
    * 重置热搜
    * */
    private void initHotSearch(KeyWordBean keyWordBean) {
        fl_content.initState();
        search_hot_flex.removeAllViews();
        // A total of 0 hides the hot section and returns before showLayout; otherwise one row is
        // inflated for each entry in items, not for each count in total.
        if (keyWordBean.getTotal() == 0) {
            hot_keywords_layout.setVisibility(View.GONE);
            return;
        }
        hot_keywords_layout.setVisibility(View.VISIBLE);
        for (int i = 0; i < keyWordBean.getItems().size(); i++) {
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_search_hot, null);
            TextView nameTv = linearLayout.findViewById(R.id.name_tv);
            nameTv.setText(keyWordBean.getItems().get(i).getWord());
            nameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts a plain event carrying the tapped word, the current type code and any
                    // city picked or passed in; the tapped word is not added to history.
                    EventBus.getDefault().post(new SearchEvent.SearchKeyword(named, nameTv.getText().toString(), searchKeyword == null ? null : searchKeyword.getCityInfo(), TAG));
                    SearchActivity.this.finish();
                }
            });
            search_hot_flex.addView(linearLayout);
        }
        fl_content.showLayout();
    }

    /*
     * 历史搜索
     * */
    private void initHistorySearch(String key) {
        search_history_flex.removeAllViews();
        // The key matches the one used by clearHistory and EditorActionListenerBack; an empty list
        // hides the section.
        ArrayList<String> list = SearchHistorySharedPreferences.getHistories(key);
        if (list.size() == 0) {
            last_search_layout.setVisibility(View.GONE);
            return;
        }
        last_search_layout.setVisibility(View.VISIBLE);
        for (int i = 0; i < list.size(); i++) {
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_search_hot, null);
            TextView nameTv = linearLayout.findViewById(R.id.name_tv);
            nameTv.setText(list.get(i));
            nameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posted sticky, so EventBus keeps it for subscribers that register after this
                    // screen closes.
                    EventBus.getDefault().postSticky(new SearchEvent.SearchKeyword(named, nameTv.getText().toString(), searchKeyword == null ? null : searchKeyword.getCityInfo(), TAG));
                    SearchActivity.this.finish();
                }
            });
            search_history_flex.addView(linearLayout);
        }
    }

    private void init() {
        // The keyboard is taken as shown when the decor view's layout bottom exceeds the visible
        // frame bottom by more than 50 dp; for example 1920 − 1100 = 820 px exceeds 100 px at
        // density 2.
        getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                // A zero bottom or oldBottom marks a first layout, which is treated as keyboard
                // hidden.
                if (bottom != 0 && oldBottom != 0 && (bottom - rect.bottom > DensityUtil.dip2px(SearchActivity.this, 50))) {
                    // The flag lets only the first layout pass after a change start an animation.
                    if (isShowingKeyboard) {
                        return;
                    }
                    isShowingKeyboard = true;
                    //键盘展示出来
                    doAnim(trends_layout, "width", 0);
                } else {
                    if (!isShowingKeyboard) {
                        return;
                    }
                    isShowingKeyboard = false;
                    // Focus moves to the toolbar so the edit box does not take it back.
                    keyword_et.clearFocus();
                    //焦点给父类
                    toolbar_bt_layout.setFocusable(true);
                    toolbar_bt_layout.setFocusableInTouchMode(true);

                    // The selector width is restored to fit the city name.
                    doAnim(trends_layout, "width", (int) (city_tv.getPaint().measureText(city_tv.getText().toString()) + DensityUtil.dip2px(context, 50)));

                }
            }
        });

    }
    /*
     * 返回键对与回车键
     * */
    @Override
    public void EditorActionListenerBack() {
        //获取内容是否为空
        String value = keyword_et.getText().toString().trim();
        // Empty or whitespace-only input is rejected with a toast, and nothing is saved or posted.
        if (TextUtils.isEmpty(value)){
            ToastUtil.showShortToast("关键词不能为空");
            return;
        }
        // Saved under cityId + named before posting, so the next visit to the same city and type
        // lists it first.
        SearchHistorySharedPreferences.addSearchKey(cityId + named, value);
        EventBus.getDefault().postSticky(new SearchEvent.SearchKeyword(named, value, searchKeyword == null ? null : searchKeyword.getCityInfo(), TAG));
        SearchActivity.this.finish();
    }

    @Override
    public void cityTree(CityTreeBean cityTreeBean) {
        // Only stored here; returnCityTree hands it to the city popup.
        this.cityTreeBean = cityTreeBean;
    }
    /*
    * 热词数据
    * */
    @Override
    public void keywords(KeyWordBean keyWordBean) {
        //重置热词列表
        initHotSearch(keyWordBean);
        //初始化历史搜索

        initHistorySearch(cityId + named);
    }
    /*
    * 名称列表选择
    * */
    @Override
    public void checkTypeResponse(String types, int checkTypePosition) {
        this.checkTypePosition = checkTypePosition;
        type_rb.setText(types);
        // Closing the popup triggers its dismiss listener, which stamps currentMill and unchecks
        // the group.
        searchTypePopupWindow.dismiss();
        // The chosen position indexes type_list_named to get the type code, so the code array must
        // line up with the list the popup shows.
        String typeName = context.getResources().getStringArray(R.array.type_list_named)[checkTypePosition];
        //类型未变化时不刷新热搜
        if (typeName.equals(named)) {
            return;
        }
        // Hot words are refetched only when the type code changes; history follows the new key
        // when keywords returns.
        named = typeName;
        //更新热搜
        searchMainPresenter.keyWords(cityId, named);
    }
    /*
    * 城市Popwindow选取
    * */
    @Override
    public void checkCityResponse(CityInfo cityInfo) {
        //重置条件；没带关键词打开时由这里起一个，让之后的搜索带上所选城市
        if (searchKeyword == null) searchKeyword = new SearchEvent.SearchKeyword(named, keyword, TAG);
        // The city is kept on searchKeyword because every posted event reads the city from there.
        searchKeyword.setCityInfo(cityInfo);
        city_tv.setText(cityInfo.getName());
        //重置宽度
        //设置城市宽度
        ViewHelpUtil.setViewLayoutParams(trends_layout,
                (int) (city_tv.getPaint().measureText(city_tv.getText().toString()) + DensityUtil.dip2px(context, 50)),
                0);
        searchCityPopupWindow.dismiss();

        // Picking the same city id again skips the refetch.
        if (cityInfo.getId() == cityId) {
            return;
        }
        cityId = cityInfo.getId();
        searchMainPresenter.keyWords(cityId, named);
    }

    @Override
    public ArrayList<CityInfo> returnCityTree() {

        // While the tree has not arrived, an empty list is returned and a new request is made, so
        // a later call can return the data.
        if (cityTreeBean == null) {
            //城市数据未加载时重新请求
            searchMainPresenter.cityTree(named);
            return new ArrayList<>();
        } else {
            return cityTreeBean.getEntity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the activity from the default EventBus when it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
