// Stand-in for the XRecyclerView library (not served): the default load-more footer, a spinner
// while a page loads and a line once the last page is shown.
package cn.droidlover.xrecyclerview;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SimpleLoadMoreFooter extends LinearLayout implements LoadMoreUIHandler {
    private final ProgressBar progressBar;
    private final TextView tvMsg;

    public SimpleLoadMoreFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(padding * 2, padding * 2));
        tvMsg = new TextView(context);
        addView(tvMsg);
        setVisibility(GONE);
    }

    @Override
    public void onLoading() {
        setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        tvMsg.setText("加载中...");
    }

    @Override
    public void onLoadFinish(boolean hasMore) {
        if (hasMore) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            progressBar.setVisibility(GONE);
            tvMsg.setText("没有更多了");
        }
    }
}
