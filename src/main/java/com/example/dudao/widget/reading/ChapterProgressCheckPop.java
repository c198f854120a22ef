/*
 * Shows a popup with a horizontal progress bar, previous and next buttons, and a title line, used
 * to move between chapters. Dragging the bar and releasing it snaps the position to a whole number
 * of at least 1 and reports that number. The bar's setDurProgress callback then enables or
 * disables the two buttons, depending on whether the position is the first, the last or the only
 * one. Previous and next taps are forwarded unchanged, and the host drives the maximum, the
 * current position and the title through the public setters.
 */
package com.example.dudao.widget.reading;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.dudao.R;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.SpanUtils;
import com.monke.mprogressbar.MHorProgressBar;
import com.monke.mprogressbar.OnProgressListener;

/**
 * 章节进度弹出框
 */
public class ChapterProgressCheckPop extends PopupWindow {
    private Context mContext;
    private View view;

    private TextView tvPre; //上一章
    private MHorProgressBar hpbReadProgress;
    private TextView tvNext; //下一章
    private TextView tvProgressTitle;

    /**
     * Supplied at construction. Every forward checks it for null, so a null listener just makes
     * the popup inert.
     */
    private OnChapterPreOrNextClickListener onChapterPreOrNextClickListener;
    /**
     * The listener's setDurProgress branch compares positions against this maximum, so the maximum
     * should be set before positions are reported.
     */
    public void setMaxProgress(int maxProgress) {
        hpbReadProgress.setMaxProgress(maxProgress);
    }

    public float getDurProgress() {
        return hpbReadProgress.getDurProgress();
    }

    public void setDurProgress(int durProgress) {
        hpbReadProgress.setDurProgress(durProgress);
    }

    public void setProgressTitle(String chapterTitle) {
        // The percentage is the current position over the maximum times 100, truncated by the int
        // cast: position 5 of 20 gives 25, and position 7 of 9 gives 77.
        int durProgress = (int) (hpbReadProgress.getDurProgress() / hpbReadProgress.getMaxProgress() * 100);
        // Builds spanned text: the percent label in black, followed directly by the chapter title.
        // Call this after the position is set, or the label shows the old percentage.
        SpanUtils.with(tvProgressTitle)
                .append("位置:" + durProgress + "%").setForegroundColor(CommonUtil.getColor(R.color.black))
                .append(chapterTitle)
                .create();
    }

    public ChapterProgressCheckPop(Context mContext, OnChapterPreOrNextClickListener onChapterPreOrNextClickListener) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.mContext = mContext;
        this.onChapterPreOrNextClickListener = onChapterPreOrNextClickListener;

        view = LayoutInflater.from(this.mContext).inflate(R.layout.view_pop_chapter_progress, null);

        setContentView(view);

        // bindView must come before bindEvent, because bindEvent attaches listeners to the views
        // that bindView looks up.
        bindView();
        bindEvent();

        setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_pop_checkaddshelf_bg));

        setFocusable(true);
        setTouchable(true);
        //添加pop弹窗打开关闭动画
        setAnimationStyle(R.style.anim_pop_windowlight);
    }

    private void bindEvent() {
        hpbReadProgress.setProgressListener(new OnProgressListener() {
            @Override
            public void moveStartProgress(float progress) {

            }

            @Override
            public void moveStopProgress(float progress) {
                // Rounds the released position up and clamps it to at least 1, so positions are
                // 1-based: 3.2 becomes 4, and 0.4 becomes 1.
                int intProgress = (int) Math.ceil(progress);
                if (intProgress < 1) intProgress = 1;
                // Writes back only when the snapped value differs from the bar's current value,
                // which avoids a redundant update.
                if (hpbReadProgress.getDurProgress() != intProgress) hpbReadProgress.setDurProgress(intProgress);
                // The host receives the snapped integer, not the raw float from the drag.
                if (onChapterPreOrNextClickListener != null) onChapterPreOrNextClickListener.moveStopProgress(intProgress);
            }

            @Override
            public void durProgressChange(float progress) {

            }

            @Override
            public void setDurProgress(float progress) {
                // Checked first so that with a maximum of 1, where position 1 is both first and
                // last, both buttons are disabled rather than just one.
                if (hpbReadProgress.getMaxProgress() == 1){
                    //只有一章的时候直接不可用
                    tvPre.setEnabled(false);
                    tvNext.setEnabled(false);
                } else if (progress == 1) {
                    //第一章节的时候，上一章不可用，下一章可用
                    tvPre.setEnabled(false);
                    tvNext.setEnabled(true);
                } else if (progress == hpbReadProgress.getMaxProgress()) {
                    //最后一章的时候，下一章不可用，上一章可用
                    tvPre.setEnabled(true);
                    tvNext.setEnabled(false);
                } else {
                    //中间章节的时候，上一章下一章都可用
                    tvPre.setEnabled(true);
                    tvNext.setEnabled(true);
                }
            }
        });
        // Taps are forwarded even at the ends. Only the enabled state set in the branch above
        // stops them there.
        tvPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onChapterPreOrNextClickListener != null) onChapterPreOrNextClickListener.onPreClick();
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onChapterPreOrNextClickListener != null) onChapterPreOrNextClickListener.onNextClick();
            }
        });
    }

    private void bindView() {
        tvPre = (TextView) view.findViewById(R.id.tv_pre);
        hpbReadProgress = (MHorProgressBar) view.findViewById(R.id.hpb_read_progress);
        tvNext = (TextView) view.findViewById(R.id.tv_next);
        tvProgressTitle = (TextView) view.findViewById(R.id.tv_progress_title);
    }

    private void updateText(int textKindIndex) {
    }

    private void updateTextExtra(int textKindTextExtraIndex) {
    }

    public interface OnChapterPreOrNextClickListener{
        void onPreClick();
        void onNextClick();
        void moveStopProgress(int progress);
    }
}
