/*
 * Search screen that sends a typed, hot or past keyword to a result list picked by the current
 * type. onCreate binds the views, builds the presenter and asks it for the city tree and the hot
 * words. The presenter answers through cityTree and keywords, and keywords redraws the hot and
 * history rows. Touches on type_rb are caught in dispatchTouchEvent, which opens a type popup; the
 * popup reports back through checkTypeResponse, which sets checkTypePosition and named. cityId
 * joined with named is the key under which history is saved and read, so changing the type changes
 * which history shows.
 */
package com.lanvarex.wg_park.mvp.activity;

import android.content.Intent;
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
import com.lanvarex.wg_park.weight.popupwindow.SearchTypePopupWindow;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页搜索
 */

public class MainSearchActivity extends BaseActivity implements EditorActionListenerView, SearchPopView {
    private static final String TAG = "MainSearchActivity";

    /**
     * The RadioGroup holding type_rb and city_tv; initData sizes its width from the type label,
     * and init animates that width to 0 or back as the keyboard shows or hides.
     */
    @BindView(R.id.trends_layout)
    RadioGroup trends_layout;//搜索条件布局容器


    @BindView(R.id.toolbar_bt_layout)
    LinearLayout toolbar_bt_layout;

    @BindView(R.id.keyword_et)
    EditText keyword_et;//关键词

    @BindView(R.id.search_history_flex)
    AutoNewLineLayout search_history_flex;//搜索历史

    @BindView(R.id.search_hot_flex)
    AutoNewLineLayout search_hot_flex;//热搜

    @BindView(R.id.fl_content)
    FlexboxLinearLayout fl_content;//热搜容器

    /**
     * Bound to R.id.city_rb. initData hides it, so only its text is ever set.
     */
    @BindView(R.id.city_rb)
    RadioButton city_tv;//地点筛选

    @BindView(R.id.type_rb)
    RadioButton type_rb;//类目筛选


    @BindView(R.id.last_search_layout)
    LinearLayout last_search_layout;//历史布局

    @BindView(R.id.hot_keywords_layout)
    LinearLayout hot_keywords_layout;//热搜布局



    //输入法显示状态标识
    private boolean isShowingKeyboard;
    /**
     * Time the type popup was last dismissed. dispatchTouchEvent drops touches on type_rb for 300
     * ms after it, so the same tap does not at once reopen the popup.
     */
    private long currentMill = 0;//响应过长，重复事件拦截


    /**
     * Index of the picked type. 0 opens ParkActivity, 1 and 2 open OtherListActivity and 3 opens
     * IndustyListActivity; any other value starts nothing.
     */
    private int checkTypePosition = 0;
    /**
     * Type key sent with every search event and keyWords request, and appended to cityId as the
     * history key. After a type change it holds a lowercased entry of type_list_named.
     */
    private String named = "DevPark";//当前筛选的类型

    /**
     * Starting label for type_rb only; later picks set type_rb's text directly and leave this
     * field as it is.
     */
    private String name = "产业园区";//当前筛选的类型
    /**
     * Never changed here. Joined with named it makes the history key, e.g. 108 + "DevPark" gives
     * "108DevPark".
     */
    private int cityId = 108;
    private String cityName = "南京";




    /**
     * Null until the presenter answers cityTree; returnCityTree asks again while it is null.
     */
    private CityTreeBean cityTreeBean;
    private SearchMainPresenter searchMainPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        searchMainPresenter = new SearchMainPresenterImpl(this, this);
        // Must run after ButterKnife.bind and after the presenter exists, because it reads bound
        // views and calls the presenter.
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        init();
        // Reloads history on every return to the screen, so the rows match what is stored under
        // the current key.
        initHistorySearch(cityId+named);
    }

    private SearchTypePopupWindow searchTypePopupWindow;


    /**
     * Takes touches on type_rb away from normal dispatch. Returning false means type_rb never gets
     * them, and the popup is opened here instead.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the popup is open, a touch over type_rb is dropped so it does not pass through to
        // the button under the popup.
        if (null != searchTypePopupWindow && searchTypePopupWindow.isShowing() && EventUtils.isInEditText(type_rb, ev)) {
            //点击type_rb时，不让点击穿透
            return false;

        }
        if (EventUtils.isInEditText(type_rb, ev)) {
            // Drops touches within 300 ms of the last dismissal.
            if (System.currentTimeMillis() - currentMill < 300) {
                return false;
            }
            // Created once on first use and reused after that.
            if (null == searchTypePopupWindow) {
                searchTypePopupWindow = new SearchTypePopupWindow(context, this);
            }

            if (!searchTypePopupWindow.isShowing()) {
                // Checks type_rb while the popup is open; the dismiss listener clears the check
                // again.
                trends_layout.check(type_rb.getId());
                searchTypePopupWindow.show(type_rb);
            }
            // The listener is set again on each touch over type_rb. It records the dismissal time
            // that the 300 ms check reads.
            searchTypePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    currentMill = System.currentTimeMillis();
                    trends_layout.clearCheck();

                }
            });
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @OnClick({R.id.clear_history_tv})
    void clearHistory() {

        // Clears only the current cityId+named key, so other types keep their history.
        SearchHistorySharedPreferences.clearSearchHistory(cityId+named);
        last_search_layout.setVisibility(View.GONE);
    }

    //-------------------初始化--------------------
    private void initData() {
        city_tv.setVisibility(View.GONE);
        ToolbarUtil.initToolBarSearch(this);
        keyword_et.setOnEditorActionListener(new SelfOnEditorActionListener(this).returnOnEditorActionListener());
        // Width is the measured width of the type label plus 50dp; init restores the width with
        // the same formula after the keyboard hides.
        ViewHelpUtil.setViewLayoutParams(trends_layout, (int) (type_rb.getPaint().measureText(type_rb.getText().toString()) + DensityUtil.dip2px(context, 50)),0);
        city_tv.setText(cityName);
        type_rb.setText(name);

        searchMainPresenter.cityTree("");//获取城市树
        // The answer arrives in keywords, which fills the hot and history rows.
        searchMainPresenter.keyWords(cityId, named);//获取热门
    }


    /**
     * 热门
     *
     */
    private void initHotSearch(final KeyWordBean keyWordBean) {

        // Resets the container and empties the row first, so a repeated call does not stack old
        // words.
        fl_content.initState();
        search_hot_flex.removeAllViews();


        // Uses getTotal, not the size of the item list, to decide whether the hot section is
        // hidden.
        if (keyWordBean.getTotal() == 0) {
            hot_keywords_layout.setVisibility(View.GONE);
            return;
        }
        hot_keywords_layout.setVisibility(View.VISIBLE);

        for (int i = 0; i < keyWordBean.getItems().size(); i++) {
            // Each word gets its own inflated item. Because the root passed is null, layout params
            // come from addView.
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_search_hot, null);
            final TextView textView = linearLayout.findViewById(R.id.name_tv);
            textView.setText(keyWordBean.getItems().get(i).getWord());

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the word and named when the tap happens. A hot-word tap does not save
                    // history; only a typed search does.
                    EventBus.getDefault().postSticky(new SearchEvent.SearchKeyword(named, textView.getText().toString(), null,"MainSearchActivity"));
                    //跳转列表页面
                    if (checkTypePosition == 0) {
                        startActivity(new Intent(MainSearchActivity.this, ParkActivity.class));


                    } else if (checkTypePosition == 1) {
                        startActivity(new Intent(MainSearchActivity.this, OtherListActivity.class));


                    } else if (checkTypePosition == 2) {
                        startActivity(new Intent(MainSearchActivity.this, OtherListActivity.class));

                    } else if (checkTypePosition == 3) {
                        startActivity(new Intent(MainSearchActivity.this, IndustyListActivity.class));

                    }
                }
            });
            search_hot_flex.addView(linearLayout);

        }

        // Shown only after every item has been added.
        fl_content.showLayout();
    }

    /**
     * 历史
     */
    private void initHistorySearch(String key) {
        // Empties the row, then reads the list stored under key; an empty list hides the whole
        // section.
        search_history_flex.removeAllViews();
        final ArrayList<String> histories = SearchHistorySharedPreferences.getHistories(key);
        if (histories.size() == 0) {
            last_search_layout.setVisibility(View.GONE);
            return;
        }
        last_search_layout.setVisibility(View.VISIBLE);
        for (int i = 0; i < histories.size(); i++) {
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_search_hot, null);
            final TextView textView = linearLayout.findViewById(R.id.name_tv);
            textView.setText(histories.get(i));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same routing as the hot words: a sticky event first, then the list screen
                    // for checkTypePosition.
                    EventBus.getDefault().postSticky(new SearchEvent.SearchKeyword(named, textView.getText().toString(), null,"MainSearchActivity"));
                    //跳转列表页面
                    if (checkTypePosition == 0) {
                        startActivity(new Intent(MainSearchActivity.this, ParkActivity.class));

                    } else if (checkTypePosition == 1) {
                        startActivity(new Intent(MainSearchActivity.this, OtherListActivity.class));

                    } else if (checkTypePosition == 2) {
                        startActivity(new Intent(MainSearchActivity.this, OtherListActivity.class));

                    } else if (checkTypePosition == 3) {
                        startActivity(new Intent(MainSearchActivity.this, IndustyListActivity.class));

                    }
                }
            });
            search_history_flex.addView(linearLayout);
        }

    }


    /**
     * Detects the soft keyboard from layout changes. If the decor view's bottom lies more than
     * 50dp (converted by DensityUtil) below the visible frame's bottom, the keyboard counts as
     * shown. For example, a bottom of 1920 with a visible bottom of 1100 leaves a gap of 820 px,
     * which exceeds the converted 50dp, so it counts as shown.
     */
    private void init() {

        getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Rect rect = new Rect();
                // 获取当前页面窗口的显示范围
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);


                // A zero bottom or oldBottom means no real layout has happened yet, so that case
                // falls to the hidden branch.
                if (bottom != 0 && oldBottom != 0 && bottom - rect.bottom > DensityUtil.dip2px(MainSearchActivity.this, 50)) {
                    //输入法显示
                    //防止重复执行
                    if (isShowingKeyboard) {
                        return;
                    }
                    // The flag lets each show or hide run its animation once, however many layout
                    // passes follow.
                    isShowingKeyboard = true;

                    doAnim(trends_layout, "width", 0);

                } else {
                    //输入法隐藏
                    //防止重复执行
                    if (!isShowingKeyboard) {
                        return;
                    }
                    isShowingKeyboard = false;
                    //让输入框失去焦点
                    keyword_et.clearFocus();
                    toolbar_bt_layout.setFocusable(true);
                    toolbar_bt_layout.setFocusableInTouchMode(true);

                    // Recomputes the width from type_rb's current text, which a type pick may have
                    // changed.
                    doAnim(trends_layout, "width", (int) (type_rb.getPaint().measureText(type_rb.getText().toString()) + DensityUtil.dip2px(context, 50)));

                }
            }
        });

    }

    //-------------------监听--------------------

    @Override
    public void EditorActionListenerBack() {
        // Trimmed first, so input of only spaces counts as empty.
        String keyword = keyword_et.getText().toString().trim();

        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showShortToast("关键词不能为空");
            return;
        }
        //保存搜索历史
        SearchHistorySharedPreferences.addSearchKey(cityId+named, keyword);
        // Saves and redraws the history before leaving, so the new keyword is listed on return.
        initHistorySearch(cityId+named);

        // Posted as sticky before the list screen starts, so that screen can still read the event
        // after it registers.
        EventBus.getDefault().postSticky(new SearchEvent.SearchKeyword(named, keyword, null,"MainSearchActivity"));

        //跳转列表页面
        if (checkTypePosition == 0) {
            startActivity(new Intent(MainSearchActivity.this, ParkActivity.class));

        } else if (checkTypePosition == 1) {
            startActivity(new Intent(MainSearchActivity.this, OtherListActivity.class));

        } else if (checkTypePosition == 2) {
            startActivity(new Intent(MainSearchActivity.this, OtherListActivity.class));

        } else if (checkTypePosition == 3) {
            startActivity(new Intent(MainSearchActivity.this, IndustyListActivity.class));
        }


    }


    @Override
    public void cityTree(CityTreeBean cityTreeBean) {
        this.cityTreeBean = cityTreeBean;
    }

    @Override
    public void keywords(KeyWordBean keyWordBean) {
        // Each hot-words answer redraws the history too, so both rows follow the current named.
        initHotSearch(keyWordBean);
        //初始化历史
        initHistorySearch(cityId+named);
    }

    @Override
    public ArrayList<CityInfo> returnCityTree() {
        // While the tree is missing, it asks again and returns an empty list; data comes only on a
        // later call.
        if (cityTreeBean == null) {
            searchMainPresenter.cityTree("");
            return new ArrayList<>();
        }
        return cityTreeBean.getEntity();
    }

    @Override
    public void checkCityResponse(CityInfo cityInfo) {


    }

    //类型切换
    @Override
    public void checkTypeResponse(String name, int checkTypePosition) {
        // The position and label are stored before the early return, so picking the current type
        // again still sets the list target.
        this.checkTypePosition = checkTypePosition;
        type_rb.setText(name);
        // Dismissing here runs the listener set in dispatchTouchEvent, which clears the check and
        // records the time.
        searchTypePopupWindow.dismiss();
        //刷新热门/历史
        String lowerName = context.getResources().getStringArray(R.array.type_list_named)[checkTypePosition].toLowerCase();
        // Picking the type already in use skips reloading hot words; the first type is held as
        // "DevPark", so case is ignored.
        if (named.equalsIgnoreCase(lowerName)) {
            return;
        }
        // From here on, the history key and search events use the lowercased value.
        named =lowerName;
        //获取关键词
        searchMainPresenter.keyWords(cityId, named);
    }

}
