/*
 * Shows a paged, pull-to-refresh list of either news items (type 0) or judgments (type 1),
 * switched by two radio buttons and filtered by a keyword picked on the search screen. Every fresh
 * load goes through requestDataList, which resets the page index to 1, writes the keyword into the
 * matching form and asks the presenter for the current type. The presenter answers through
 * dataList or requestError. returnNewsForm and returnJudgeForm stamp the current index onto the
 * shared forms. Load-more only advances the index and asks again, so type, index and both forms
 * are state shared across these callbacks.
 */
package com.lanvarex.wg_park.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.mvp.adapter.NewsAdapter;
import com.lanvarex.wg_park.mvp.base.BaseActivity;
import com.lanvarex.wg_park.mvp.entity.news.JudgeForm;
import com.lanvarex.wg_park.mvp.entity.news.NewsListBean;
import com.lanvarex.wg_park.mvp.entity.news.NewsListForm;
import com.lanvarex.wg_park.mvp.enums.ObjectTypeEnum;
import com.lanvarex.wg_park.mvp.eventBus.SearchEvent;
import com.lanvarex.wg_park.mvp.presenter.NewsPresenter;
import com.lanvarex.wg_park.mvp.presenter.NewsPresenterImpl;
import com.lanvarex.wg_park.mvp.view.NewsView;
import com.lanvarex.wg_park.utils.Toolbar.ToolbarUtil;
import com.lanvarex.wg_park.utils.recycleView.DividerLinearItemDecoration;
import com.lanvarex.wg_park.utils.refreshUtil.RefreshLayoutUtil;
import com.lanvarex.wg_park.weight.RequestFailLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * 舆情/判例 列表界面
 */
public class NewsActivity extends BaseActivity implements NewsView, OnRefreshLoadMoreListener{

    private static final String TAG = "NewsActivity";

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.data_recyclerview)
    RecyclerView data_recyclerview;
    @BindView(R.id.news_rb)
    RadioButton newsRb;
    @BindView(R.id.judge_rb)
    RadioButton judgeRb;

    @BindView(R.id.fail_layout)
    RequestFailLayout fail_layout;
    @BindView(R.id.empty_layout)
    RequestFailLayout empty_layout;

    @BindView(R.id.keyword_et)
    TextView keyword_et;
    @BindView(R.id.clear_words_iv)
    ImageView clear_words_iv;

    private NewsAdapter parkAdapter;    //列表适配器

    private NewsPresenter newsPresenter;
    private int type = 0;   //判断请求哪个接口，0为新闻舆情，1为判例
    private String keyword; //搜索关键字

    private int index = 1;  //请求页数
    private NewsListBean dataListBean;  //返回信息集合
    /**
     * Both forms are reused for every request, and only requestDataList writes their keyword, so a
     * load-more carries the keyword of the last fresh load.
     */
    private NewsListForm newsListForm = new NewsListForm(); //新闻舆情请求表单
    private JudgeForm judgeForm = new JudgeForm();          //判例请求表单

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);

        ButterKnife.bind(this);
        // The presenter must exist before initData, because initData ends with a request through
        // it.
        newsPresenter = new NewsPresenterImpl(this,this);
        initData();

        //加载状态回调事件
        fail_layout.setReloadLisenter(new RequestFailLayout.ReloadLisenter() {
            @Override
            public void reload() {
                // A tap on the fail layout repeats a page-1 load with the current type and
                // keyword.
                requestDataList();
            }
        });
    }

    private void initData() {
        ToolbarUtil.initToolBarSearch(this);
        //  初始化刷新布局
        RefreshLayoutUtil.refreshLayoutBuild(context,refreshLayout,this);

        // The adapter starts without data; rows arrive with the first dataList call.
        parkAdapter = new NewsAdapter(this,null);
        data_recyclerview.addItemDecoration(new DividerLinearItemDecoration(context,LinearLayoutManager.VERTICAL,R.drawable.shape_line_black));
        data_recyclerview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false));
        data_recyclerview.setAdapter(parkAdapter);
        // Checking the news button keeps the UI in step with the initial type 0; a programmatic
        // setChecked does not fire the click handler, so the only initial load is the call below.
        newsRb.setChecked(true);

        requestDataList();
    }

    @OnClick(R.id.keyword_et)
    void onClickSearch() {
        Intent intent = new Intent(NewsActivity.this, NewsSearchActivity.class);
        // The search screen gets the current type name and keyword. The origin tag "NewsActivity"
        // lets onEventSticky ignore an event carrying that same tag.
        intent.putExtra("keyword",new SearchEvent.SearchKeyword(ObjectTypeEnum.NEWS.getType(),keyword,"NewsActivity"));
        startActivity(intent);
    }

    @OnClick(R.id.clear_words_iv)
    void clearWords() {
        clear_words_iv.setVisibility(View.GONE);
        // An empty keyword is written into the form by requestDataList, so the reload is
        // unfiltered.
        keyword  = "";
        keyword_et.setText(keyword);
        requestDataList();
    }

    @OnClick({R.id.news_rb,R.id.judge_rb})
    void onClick(RadioButton radioButton) {
        // Any other id leaves type unchanged, but the list is still reloaded.
        switch (radioButton.getId()) {
            case R.id.news_rb:
                type = 0;
                break;
            case R.id.judge_rb:
                type = 1;
                break;
        }
        // Switching tabs drops the keyword so the new tab starts unfiltered; isEmpty also covers
        // the initial null keyword.
        if(!TextUtils.isEmpty(keyword)) {
            clear_words_iv.setVisibility(View.GONE);
            keyword = "";
            keyword_et.setText(keyword);
        }
        requestDataList();
    }

    private void requestDataList() {
        // Index 1 makes dataList treat the response as a replacement rather than an appended page.
        index = 1;
        if(type == 0) {
            newsListForm.setKeyWord(keyword);
        } else if(type == 1) {
            judgeForm.setKeyWord(keyword);
        }
        newsPresenter.dataList(type);
    }

    @Override
    public void requestError() {
        // Both gestures are finished because this callback does not know whether a refresh or a
        // load-more started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        fail_layout.showFailLayout(true);
    }

    @Override
    public void dataList(NewsListBean dataListBean) {
        fail_layout.showFailLayout(false);
        // Page 1 replaces the adapter data; a later page adds its rows through the adapter, which
        // holds the list of the bean held.
        if(index == 1) {
            refreshLayout.finishRefresh();
            this.dataListBean = dataListBean;
            // Only a null item list shows the empty layout; a non-null empty list goes to the
            // adapter.
            if(this.dataListBean.getItems() == null) {
                empty_layout.showEmptyLayout(true);
            } else {
                data_recyclerview.scrollToPosition(0);
                empty_layout.showEmptyLayout(false);
                parkAdapter.updateDatas(this.dataListBean.getItems());
            }
        } else {
            refreshLayout.finishLoadMore();
            parkAdapter.addDatas(dataListBean.getItems());
        }
        // Load-more turns off when the server reports no rows or the held list already has them
        // all. For example, a total of 25 with 25 rows held disables it, while 20 of 25 keeps it
        // on.
        if(this.dataListBean.getTotal() == 0 || this.dataListBean.getTotal() == this.dataListBean.getItems().size()) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public NewsListForm returnNewsForm() {
        // Every news request carries this fixed class id plus the current page; the judgment form
        // gets only the page.
        newsListForm.setClassId(201);
        newsListForm.setIndex(index);
        return newsListForm;
    }

    @Override
    public JudgeForm returnJudgeForm() {
        judgeForm.setIndex(index);
        return judgeForm;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The index is not reset here, so dataList takes the append branch for this response.
        index = index + 1;
        newsPresenter.dataList(type);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull-down always restarts from page 1.
        requestDataList();
    }

    @Override
    public void onEventSticky(Object o) {
        // Events tagged "NewsActivity" return early without being removed. Any other keyword is
        // consumed with removeStickyEvent so it is not delivered again.
        if(o instanceof SearchEvent.SearchKeyword) {
            SearchEvent.SearchKeyword key = (SearchEvent.SearchKeyword)o;
            if(key.getFrom().equals("NewsActivity")) {
                return;
            }
            keyword = key.getKeyword();
            EventBus.getDefault().removeStickyEvent(o);
            // runOnUiThread keeps the view updates and the reload on the main thread, whichever
            // thread delivered the event.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    clear_words_iv.setVisibility(View.VISIBLE);
                    keyword_et.setText(keyword);
                    requestDataList();
                }
            });
        }
    }
}
