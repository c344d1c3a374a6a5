// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for this app from its callers; not the vendor's code.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), built on the
 * support library's SwipeRefreshLayout: a pull down on the content refreshes; scrolling the content
 * (a RecyclerView, or any scrolling view) to its end, or dragging on at the end, loads more.
 * finishRefresh/finishLoadMore end them; setEnableLoadMore(false) stops load-more.
 * A ClassicsHeader/ClassicsFooter given by setRefreshHeader/setRefreshFooter is shown
 * at the top/bottom edge while refreshing/loading.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    private final int ownChildren; // SwipeRefreshLayout's own spinner view(s), added before the content
    private OnRefreshLoadMoreListener listener;
    private ClassicsHeader header;
    private ClassicsFooter footer;
    private boolean enableLoadMore = true;
    private boolean loading;
    private boolean refreshNotified;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ownChildren = getChildCount();
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                notifyRefresh();
            }
        });
    }

    /**
     * SwipeRefreshLayout tells of a pull only when its spinner's view animation ends, which needs drawn frames
     * (none under a test host); the real layout tells as the finger lets go, so the release tells here too, once.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        if (isRefreshing()) notifyRefresh();
        return handled;
    }

    private void notifyRefresh() {
        if (refreshNotified) return;
        refreshNotified = true;
        if (header != null) header.setVisibility(VISIBLE);
        if (listener != null) listener.onRefresh(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > ownChildren) watchEnd(getChildAt(ownChildren));
    }

    /** 监听内容滚到底部：RecyclerView 用其滚动回调，其它可滚动的 View 用 OnScrollChangeListener */
    private void watchEnd(final View content) {
        final RecyclerView list = findList(content);
        if (list != null && list != content) {
            // 列表包在别的布局里时，按列表本身判断能否继续下拉
            setOnChildScrollUpCallback(new OnChildScrollUpCallback() {
                @Override
                public boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent, View child) {
                    return list.canScrollVertically(-1);
                }
            });
        }
        if (list != null) {
            list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                    // dy == 0 comes after a jump such as scrollToPosition(last)
                    if ((dy > 0 || (dy == 0 && rv.computeVerticalScrollOffset() > 0)) && !rv.canScrollVertically(1)) {
                        loadMore();
                    }
                }
            });
        } else {
            content.setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
                    if (y > oldY && !v.canScrollVertically(1)) loadMore();
                }
            });
        }
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) return list;
            }
        }
        return null;
    }

    /** 已在底部仍继续上拉（内容不满一屏时也是这样） */
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        if (dyUnconsumed > 0) loadMore();
    }

    private void loadMore() {
        if (!enableLoadMore || loading || isRefreshing()) return;
        loading = true;
        if (footer != null) footer.setVisibility(VISIBLE);
        if (listener != null) listener.onLoadMore(this);
    }

    @Override
    public RefreshLayout setRefreshHeader(ClassicsHeader header) {
        if (this.header != null) removeView(this.header);
        this.header = header;
        header.setVisibility(isRefreshing() ? VISIBLE : GONE);
        addView(header);
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(ClassicsFooter footer) {
        if (this.footer != null) removeView(this.footer);
        this.footer = footer;
        footer.setVisibility(loading ? VISIBLE : GONE);
        addView(footer);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshNotified = false;
        setRefreshing(false);
        if (header != null) header.setVisibility(GONE);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        if (footer != null) footer.setVisibility(GONE);
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    // SwipeRefreshLayout measures and places only the content and its spinner: the header/footer
    // lines are placed here, over the content's top/bottom edge.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (header != null) header.measure(w, h);
        if (footer != null) footer.measure(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (header != null) header.layout(0, 0, r - l, header.getMeasuredHeight());
        if (footer != null) footer.layout(0, b - t - footer.getMeasuredHeight(), r - l, b - t);
    }
}
