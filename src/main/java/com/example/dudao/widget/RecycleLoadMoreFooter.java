/*
 * Footer shown under a load-more list. It inflates a layout that holds a progress bar and a
 * message text, and the list library drives it through the two loading callbacks. onLoading shows
 * the spinner with a loading text. onLoadFinish hides the whole footer when everything is loaded;
 * otherwise it shows a finish message without the spinner. That message comes from
 * setFinishLodingMsg when one was set, else from a string resource.
 */
package com.example.dudao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.LoadMoreUIHandler;

import com.example.dudao.R;
import com.example.dudao.utils.CommonUtil;

public class RecycleLoadMoreFooter extends RelativeLayout implements LoadMoreUIHandler {
    ProgressBar progressBar;
    TextView tvMsg;
    /**
     * Custom text for the finished state; while it is null, onLoadFinish falls back to the
     * load_done string resource.
     */
    private String finishLodingMsg;

    public RecycleLoadMoreFooter(Context context) {
        this(context, null);
    }

    public RecycleLoadMoreFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecycleLoadMoreFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    private void setupView() {
        // Inflates straight into this layout, so the lookups below must come after it; before
        // this, both view fields are null and the callbacks could not use them.
        inflate(getContext(), R.layout.footer_load_more, this);
        this.tvMsg = findViewById(R.id.tv_msg);
        this.progressBar = findViewById(R.id.progressBar);
    }

    @Override
    public void onLoading() {
        setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        tvMsg.setText("加载中");
    }

    @Override
    public void onLoadFinish(boolean hasLoadedAll) {
        if (hasLoadedAll) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            if (finishLodingMsg != null) {
                tvMsg.setText(finishLodingMsg);
            } else {
                tvMsg.setText(CommonUtil.getString(R.string.load_done));
            }
            progressBar.setVisibility(GONE);
        }
    }

    /**
     * Read only at the next onLoadFinish call, so text already on screen does not change.
     */
    public void setFinishLodingMsg(String msg) {
        this.finishLodingMsg = msg;
    }
}
