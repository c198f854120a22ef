/*
 * Footer for a load-more list that shows a loading row with a spinner and message, a finished
 * state, and an optional count line. The list drives onLoading and onLoadFinish through
 * LoadMoreUIHandler. setBookNum is called on its own to show or hide the count and to make the
 * footer visible.
 */
package com.example.dudao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.LoadMoreUIHandler;

import com.example.dudao.R;
import com.example.dudao.utils.CommonUtil;

public class BookShelfLoadMoreFooter extends RelativeLayout implements LoadMoreUIHandler {
    TextView tvMsg;
    ProgressBar progressBar;
    private LinearLayout llLoadingView;
    private TextView tvBookTotal;

    public BookShelfLoadMoreFooter(Context context) {
        // Both shorter constructors chain to the three-argument one, so setupView runs exactly
        // once whichever is used.
        this(context, null);
    }

    public BookShelfLoadMoreFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookShelfLoadMoreFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupView();
    }

    private void setupView() {
        // Inflates directly into this layout, so the findViewById calls below find the inflated
        // children.
        inflate(getContext(), R.layout.bookshelf_load_more, this);
        llLoadingView = (LinearLayout) findViewById(R.id.ll_loading_view);
        tvMsg = (TextView) findViewById(R.id.tv_msg);
        tvBookTotal = (TextView) findViewById(R.id.tv_book_total);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
    }

    /**
     * showTotalCenter true clears and hides the count line; false formats num into the has_add_num
     * string and shows it.
     */
    public void setBookNum(String num, boolean showTotalCenter) {
        setVisibility(View.VISIBLE);
        if (showTotalCenter){
            tvBookTotal.setText("");
            tvBookTotal.setVisibility(View.GONE);
        }else {
            String book_add_num = String.format(CommonUtil.getString(R.string.has_add_num),num);
            tvBookTotal.setText(book_add_num);
            tvBookTotal.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoading() {
        llLoadingView.setVisibility(View.VISIBLE);
        tvMsg.setText("加载中");
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadFinish(boolean isRefresh) {
        // A refresh hides the loading row entirely; otherwise the row stays visible with the
        // load_done text and no spinner.
        if(isRefresh){
            llLoadingView.setVisibility(View.GONE);
        }else{
            llLoadingView.setVisibility(View.VISIBLE);
            tvMsg.setText(CommonUtil.getString(R.string.load_done));
            progressBar.setVisibility(View.GONE);
        }
    }
}
