/*
 * Builds a wrap-content popup from the view_pop_menumore layout whose four rows forward taps to
 * one OnReadBookMenuMoreClickListener. The constructor inflates the layout, makes it the content
 * view, then wires each row's click in initView. Each click reads the listener field at tap time,
 * so setOnClickDownload can be called before or after the popup is shown. Until a listener is set,
 * taps do nothing. The popup does not dismiss itself after a row tap; closing it is left to the
 * caller.
 */
package com.example.dudao.widget.reading;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.example.dudao.R;

/**
 * 功能描述：底部菜单设置按钮点击弹框
 */
public class ReadBookMenuMorePop extends PopupWindow {
    /**
     * Callbacks for the four rows. They are invoked from View click listeners, so they run on the
     * UI thread.
     */
    public interface OnReadBookMenuMoreClickListener {
        void onBuyPaperBookClick();  //购买纸质书
        void onShareBookClick();   //分享本书
        void onBookReadSettingClick();  //阅读设置
        void onBookDetailClick();  //书籍详情
    }
    private Context mContext;
    /**
     * Inflated root layout; initView looks up the four rows inside it, so it must be assigned
     * before initView runs.
     */
    private View view;
    private LinearLayout llBuyPaperBook;
    private LinearLayout llShare;
    private LinearLayout llReadSetting;
    private LinearLayout llBookDetail;
    /**
     * May be null; every row click checks it before calling, so a missing listener makes the rows
     * inert instead of throwing.
     */
    private OnReadBookMenuMoreClickListener onReadBookMenuMoreClickListener;

    public ReadBookMenuMorePop(Context context) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mContext = context;
        // Inflated with a null parent, so the popup's size comes from the WRAP_CONTENT values
        // passed to super.
        view = LayoutInflater.from(mContext).inflate(R.layout.view_pop_menumore, null);
        setContentView(view);
        // Must follow setContentView and the assignment of view, since the lookups below search
        // that view.
        initView();
        setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_pop_checkaddshelf_bg));
        // Makes the popup take focus while shown, so input goes to it rather than to the window
        // underneath.
        setFocusable(true);
        setTouchable(true);
        setAnimationStyle(R.style.anim_pop_windowmenumore);
    }

    private void initView() {
        llBuyPaperBook = (LinearLayout) view.findViewById(R.id.ll_buy_paper_book);
        llShare = (LinearLayout) view.findViewById(R.id.ll_share);
        llReadSetting = (LinearLayout) view.findViewById(R.id.ll_read_setting);
        llBookDetail = (LinearLayout) view.findViewById(R.id.ll_book_detail);

        // The four listeners below differ only in which row they watch and which callback they
        // call.
        llBuyPaperBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onReadBookMenuMoreClickListener != null) {
                    onReadBookMenuMoreClickListener.onBuyPaperBookClick();
                }
            }
        });

        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onReadBookMenuMoreClickListener != null) {
                    onReadBookMenuMoreClickListener.onShareBookClick();
                }
            }
        });

        llReadSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onReadBookMenuMoreClickListener != null) {
                    onReadBookMenuMoreClickListener.onBookReadSettingClick();
                }
            }
        });

        llBookDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onReadBookMenuMoreClickListener != null) {
                    onReadBookMenuMoreClickListener.onBookDetailClick();
                }
            }
        });

    }

    //pop监听事件
    public void setOnClickDownload(OnReadBookMenuMoreClickListener onReadBookMenuMoreClickListener) {
        // Replaces any earlier listener; passing null turns all four rows into no-ops.
        this.onReadBookMenuMoreClickListener = onReadBookMenuMoreClickListener;
    }
}
