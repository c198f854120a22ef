/*
 * Uses a header and a footer TextView that cannot be selected. The header's height follows half
 * the finger's travel while dragging from the top, and the footer's text shows the load state. The
 * refreshing flag blocks new pulls and loads, and the loading flag blocks repeat loads. The caller
 * must end each request with onRefreshComplete, onLoadMoreComplete or noMaorMessage, or these
 * flags stay set.
 */
package com.example.dudao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with pull-to-refresh (at the top, drag down past 50dp and let go) and
 * load-more (a footer that asks for the next page when the last row shows, by itself when
 * setAutoLoadMore(true), else on a tap). noMaorMessage stops load-more until the next refresh.
 */
public class SingleLayoutListView extends ListView implements AbsListView.OnScrollListener {
    private final TextView headerView;
    private final TextView footerView;
    private final int headerHeight;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean autoLoadMore;
    private boolean refreshing;
    private boolean loading;
    private boolean noMore;
    /**
     * Y of the touch where the pull began, or -1 when no pull is being tracked.
     */
    private float downY = -1;

    public SingleLayoutListView(Context context) {
        this(context, null);
    }

    public SingleLayoutListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerHeight = (int) (50 * getResources().getDisplayMetrics().density);
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setHeight(0);
        // Added with height 0, so it stays hidden until a pull.
        addHeaderView(headerView, null, false);
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setHeight(headerHeight);
        footerView.setText("点击加载更多");
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        addFooterView(footerView, null, false);
        setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setOnLoadListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public void onRefreshComplete() {
        refreshing = false;
        noMore = false;
        headerView.setHeight(0);
        footerView.setText("点击加载更多");
    }

    public void onLoadMoreComplete() {
        loading = false;
        footerView.setText("点击加载更多");
    }

    public void noMaorMessage() {
        loading = false;
        noMore = true;
        footerView.setText("没有更多数据了");
    }

    private void loadMore() {
        // Blocks repeat requests: one load at a time, none during a refresh, none after
        // noMaorMessage and none without a listener.
        if (loading || refreshing || noMore || onLoadMoreListener == null) return;
        loading = true;
        footerView.setText("正在加载...");
        onLoadMoreListener.onLoadMore();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only when the rows overflow the list; a short list is not pulled up to its footer.
        if (autoLoadMore && firstVisibleItem > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            // Fires on every scroll callback while the footer is in view; loadMore's flags keep
            // this to one request. For example, 20 rows plus header and footer make 22 items, and
            // with items 15 to 21 visible, 15 + 7 >= 22.
            loadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A pull can only start while the header row is the first visible one; otherwise
                // tracking is off.
                downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // Starts tracking mid-gesture once the list has scrolled back to the top.
                if (downY < 0 && getFirstVisiblePosition() == 0) downY = ev.getY();
                if (downY >= 0 && !refreshing) {
                    // Halves the drag to damp it: 240px down gives a 120px header, which shows the
                    // release text once past headerHeight (150px at density 3).
                    int pull = (int) (ev.getY() - downY) / 2;
                    // Dragging upward gives a negative pull, which is clamped to height 0.
                    headerView.setHeight(Math.max(0, pull));
                    headerView.setText(pull > headerHeight ? "松开刷新" : "下拉刷新");
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (downY >= 0 && !refreshing) {
                    // Uses the same halved distance as the move step, so the release text and the
                    // refresh decision agree.
                    if ((ev.getY() - downY) / 2 > headerHeight && onRefreshListener != null) {
                        refreshing = true;
                        headerView.setHeight(headerHeight);
                        headerView.setText("正在刷新...");
                        onRefreshListener.onRefresh();
                    } else {
                        headerView.setHeight(0);
                    }
                }
                downY = -1;
                break;
        }
        // The list still scrolls normally; the pull only resizes the header.
        return super.onTouchEvent(ev);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
