/*
 * One book page: chapter title, body text in an MTextView, page counter, a status overlay for
 * loading and errors, and a bottom bar of three buy buttons. A ContentSwitchView calls startLoad,
 * which returns a request tag, and later calls updateData with that tag. updateData drops results
 * carrying an older tag, maps chapter-wide underline and note ranges onto this page's text as
 * clickable spans plus paint models, and shows the buy bar when the chapter cannot be read. Clicks
 * on buy buttons, marks and selected text are forwarded to the LoadDataListener, which must be set
 * before any of them fires.
 */
package com.example.dudao.widget.reading.contentswitchview;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.XDroidConf;

import com.example.dudao.net.GlobalDataBean;
import com.example.dudao.reading.model.ChapterResult;
import com.example.dudao.reading.model.NoteTagResult;
import com.example.dudao.reading.model.PagerNeedPaintModel;
import com.example.dudao.reading.model.ReadingLinesResult;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.widget.reading.MTextView;
import com.example.dudao.widget.reading.OnBookClickListener;
import com.example.dudao.widget.reading.ReadBookControl;
import com.example.dudao.widget.reading.ReadingBookClickable;
import com.example.dudao.widget.reading.ShowLine;

import java.util.ArrayList;
import java.util.List;

/**
 * 一页书：章节名、正文(MTextView，划线/笔记标记)、页码；未购买的章节显示购买按钮
 */
public class BookContentView extends FrameLayout {
    private TextView tvTitle;
    private MTextView tvContent;
    private TextView tvPage;
    private TextView tvStatus;
    private LinearLayout llBuy;

    /**
     * Tag of the latest load request; updateData ignores data carrying any other tag.
     */
    private long qTag;
    private String content = "";
    private boolean loading;
    private int durChapterIndex;
    private int chapterAll;
    private int durPageIndex;
    private int pageAll;
    private ContentSwitchView.LoadDataListener loadDataListener;
    /**
     * The marks of the current page, rebuilt on each updateData and handed to tvContent for
     * drawing.
     */
    private ArrayList<PagerNeedPaintModel> paintModels = new ArrayList<>();

    public BookContentView(Context context) {
        super(context);
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // These paddings are raw pixels, not dp.
        tvTitle.setPadding(0, 16, 0, 16);
        page.addView(tvTitle);
        // 正文不留左右边距：MTextView 按画布宽度排版
        tvContent = new MTextView(context, null);
        tvContent.setIncludeFontPadding(false);
        // Weight 1 with zero height lets the body take all height left between the title and page
        // number.
        page.addView(tvContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        tvPage = new TextView(context);
        tvPage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvPage.setGravity(Gravity.END);
        tvPage.setPadding(0, 16, 0, 16);
        page.addView(tvPage);
        addView(page);

        // The status text covers the whole page while loading or after an error.
        tvStatus = new TextView(context);
        tvStatus.setGravity(Gravity.CENTER);
        addView(tvStatus, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        llBuy = new LinearLayout(context);
        llBuy.setOrientation(LinearLayout.VERTICAL);
        llBuy.setGravity(Gravity.CENTER);
        // The buy bar stays hidden until updateData is told the chapter cannot be read.
        llBuy.setVisibility(GONE);
        addBuyButton("购买本章", new OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<GlobalDataBean> lists = new ArrayList<>();
                // chapterId comes from the last accepted updateData, so this button buys the
                // chapter currently shown.
                lists.add(GlobalDataBean.getInstance().listId(chapterId));
                loadDataListener.onBuyDurChapterButtonClick("1", "0", lists);
            }
        });
        addBuyButton("批量购买", new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDataListener.onBuyChapterListButtonClick("2", "0", XDroidConf.LIST_NUM);
            }
        });
        addBuyButton("购买全书", new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDataListener.onBuyAllBookButtonClick("3", "0", new ArrayList<GlobalDataBean>());
            }
        });
        addView(llBuy, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Styles are applied once here so the first page already uses the saved settings;
        // changeStyle must be called again after a setting changes.
        changeStyle();
    }

    private String chapterId;

    private void addBuyButton(String text, OnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        llBuy.addView(button);
    }

    void setLoadDataListener(ContentSwitchView.LoadDataListener loadDataListener) {
        this.loadDataListener = loadDataListener;
        // Setting the listener also enables text selection and routes the selection popup's show
        // and dismiss to the listener.
        tvContent.setCanTouch(true);
        tvContent.setOnTextSelectedListener(new MTextView.OnTextSelectedListener() {
            @Override
            public void showPopuWindown(View choosepaintview, float rawX, float rawY, List<ShowLine> dataList) {
                BookContentView.this.loadDataListener.showPopuWindown(choosepaintview, rawX, rawY, dataList);
            }

            @Override
            public void dissmiss() {
                BookContentView.this.loadDataListener.dissMiss();
            }
        });
    }

    /**
     * 按阅读设置更新字号、行距、颜色
     */
    void changeStyle() {
        ReadBookControl control = ReadBookControl.getInstance();
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, control.getTextSize());
        tvContent.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                control.getTextExtra(), getResources().getDisplayMetrics()), 1.0F);
        tvContent.setTextColor(control.getTextColor());
        tvTitle.setTextColor(control.getTextColor());
        tvPage.setTextColor(control.getTextColor());
        tvStatus.setTextColor(control.getTextColor());
        setBackgroundColor(control.getBgColor());
    }

    /**
     * 正文区能放下的行数
     */
    int getPageLineCount() {
        // The line pitch is the font's line height plus the extra spacing.
        float lineHeight = tvContent.getPaint().getFontMetricsInt(null) + tvContent.getLineSpacingExtra();
        // The last line needs no spacing after it, so the extra is added once to the height. With
        // height 1000, font 50 and extra 10 that is 1010 / 60, so 16 lines. At least one line is
        // always returned.
        return Math.max(1, (int) ((tvContent.getHeight() + tvContent.getLineSpacingExtra()) / lineHeight));
    }

    /**
     * Puts the page into its loading state, hides the buy bar and turns off long-press selection.
     * It returns the tag so the caller can pass it back to updateData.
     */
    long startLoad(long qTag, int durChapterIndex, int chapterAll, int durPageIndex) {
        this.qTag = qTag;
        this.durChapterIndex = durChapterIndex;
        this.chapterAll = chapterAll;
        this.durPageIndex = durPageIndex;
        loading = true;
        tvStatus.setText("加载中...");
        tvStatus.setOnClickListener(null);
        tvStatus.setVisibility(VISIBLE);
        llBuy.setVisibility(GONE);
        tvContent.setLongClick(false);
        return qTag;
    }

    public long getqTag() {
        return qTag;
    }

    public void loadError() {
        loading = false;
        tvStatus.setText("加载失败，点击重试");
        tvStatus.setVisibility(VISIBLE);
        // The retry asks the parent to load the same chapter and page again, so the parent must be
        // a ContentSwitchView.
        tvStatus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ContentSwitchView) getParent()).setInitData(durChapterIndex, chapterAll, durPageIndex);
            }
        });
    }

    public void updateData(long qTag, String title, String content, int durChapterIndex, int chapterAll,
                           int durPageIndex, int pageAll, boolean isCanRead, ChapterResult.RowsBean chapter,
                           int total, List<ReadingLinesResult.RowsBean> readingLines,
                           List<NoteTagResult.RowsBean> readingNotes) {
        // A stale result returns here and leaves the loading state untouched.
        if (qTag != this.qTag) {
            return;
        }
        loading = false;
        this.content = content;
        this.durChapterIndex = durChapterIndex;
        this.chapterAll = chapterAll;
        this.durPageIndex = durPageIndex;
        this.pageAll = pageAll;
        this.chapterId = chapter.getId();
        tvStatus.setVisibility(GONE);
        tvTitle.setText(CommonUtil.getString(title));
        // The counter is 1-based: page index 0 of 12 shows 1/12.
        tvPage.setText((durPageIndex + 1) + "/" + pageAll);

        // 划线和笔记的位置是整章的下标，换算成本页的下标
        SpannableString spannable = new SpannableString(content);
        paintModels = new ArrayList<>();
        // Marks carry offsets into the whole chapter, so the page's start in the chapter text
        // converts them. With pageStart 300, a line from 320 to 329 lands on 20 to 29. If the page
        // text is not found, is empty or the chapter cannot be read, no marks are added.
        int pageStart = CommonUtil.getString(chapter.getContent()).indexOf(content);
        if (isCanRead && pageStart >= 0 && content.length() > 0) {
            if (readingLines != null) {
                for (final ReadingLinesResult.RowsBean line : readingLines) {
                    String color = CommonUtil.getString(line.getColor());
                    // A line without a color is marked with color "0".
                    mark(spannable, pageStart, line.getStartindex(), line.getEndindex(),
                            color.isEmpty() ? "0" : color, line.getStyle(), "line", new OnBookClickListener() {
                                @Override
                                public void onBookClick(View v) {
                                    loadDataListener.onLineClick(v, tvContent.getmRawX(), tvContent.getmRawY(), line);
                                }
                            });
                }
            }
            if (readingNotes != null) {
                for (final NoteTagResult.RowsBean note : readingNotes) {
                    mark(spannable, pageStart, note.getStartindex(), note.getEndindex(), "0", "3", "note",
                            new OnBookClickListener() {
                                @Override
                                public void onBookClick(View v) {
                                    loadDataListener.onNotesClick(note);
                                }
                            });
                }
            }
        }
        // The paint data is set before the text, so drawing the new text uses this page's marks.
        tvContent.setPaintData(paintModels);
        tvContent.setText(spannable);
        llBuy.setVisibility(isCanRead ? GONE : VISIBLE);
        // The listener hears the new progress and that the page finished loading only after the
        // view is filled.
        loadDataListener.updateProgress(durChapterIndex, durPageIndex);
        loadDataListener.pagerDataFinishLoding(durChapterIndex);
    }

    private void mark(SpannableString spannable, int pageStart, int start, int end, String color, String style,
                      String dataType, OnBookClickListener listener) {
        // Both ends are inclusive and clamped to the page. With pageStart 300, a line from 250 to
        // 310 becomes 0 to 10.
        int s = Math.max(start - pageStart, 0);
        int e = Math.min(end - pageStart, content.length() - 1);
        // A range lying wholly before or after this page ends with s above e and is skipped.
        if (s > e) {
            return;
        }
        paintModels.add(new PagerNeedPaintModel(s, e, color, style, dataType));
        // A span's end is exclusive, so e + 1 makes the inclusive end character part of the span.
        spannable.setSpan(new ReadingBookClickable(color, style, listener), s, e + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * True from startLoad until an accepted updateData or loadError.
     */
    boolean isLoading() {
        return loading;
    }

    boolean isPopuShow() {
        return tvContent.isPopuShow();
    }

    void setLongClick(boolean isLong) {
        tvContent.setLongClick(isLong);
    }

    String getContent() {
        return content;
    }

    MTextView getContentView() {
        return tvContent;
    }

    int getDurChapterIndex() {
        return durChapterIndex;
    }

    int getDurPageIndex() {
        return durPageIndex;
    }

    int getChapterAll() {
        return chapterAll;
    }

    int getPageAll() {
        return pageAll;
    }
}
