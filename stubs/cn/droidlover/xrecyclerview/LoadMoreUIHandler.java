// Stand-in for the XRecyclerView library (not served): a load-more footer view.
package cn.droidlover.xrecyclerview;

public interface LoadMoreUIHandler {
    void onLoading();

    // hasMore: true while pages remain after the one shown (the app's footers show their
    // "reached the bottom" text when it is false)
    void onLoadFinish(boolean hasMore);
}
