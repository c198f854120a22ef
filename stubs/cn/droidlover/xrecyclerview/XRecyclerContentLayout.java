// Stand-in for the XRecyclerView library (not served): an XRecyclerView inside a pull-to-refresh
// layout, as the content of an XStateController (loading and error views set by the screen).
package cn.droidlover.xrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.ViewGroup;

import cn.droidlover.xstatecontroller.XStateController;

public class XRecyclerContentLayout extends XStateController {
    private SwipeRefreshLayout refreshLayout;
    private XRecyclerView recyclerView;

    public XRecyclerContentLayout(Context context) {
        this(context, null);
    }

    public XRecyclerContentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerContentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        refreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new XRecyclerView(context);
        refreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                recyclerView.onRefresh();
            }
        });
        contentView(refreshLayout);
    }

    public XRecyclerView getRecyclerView() {
        return recyclerView;
    }

    // shows or ends the pull-to-refresh spinner
    public void refreshState(boolean isRefresh) {
        refreshLayout.setRefreshing(isRefresh);
    }

    // a new state ends the pull-to-refresh spinner
    @Override
    protected void showState(int state) {
        super.showState(state);
        refreshLayout.setRefreshing(false);
    }
}
