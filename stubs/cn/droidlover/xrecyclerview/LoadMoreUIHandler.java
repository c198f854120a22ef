// Stand-in for the XRecyclerView library (not served): a load-more footer view.
package cn.droidlover.xrecyclerview;

public interface LoadMoreUIHandler {
    void onLoading();

    // hasMore: false once the last page is shown
    void onLoadFinish(boolean hasMore);
}
