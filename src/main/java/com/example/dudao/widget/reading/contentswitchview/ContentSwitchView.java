/*
 * Hosts one BookContentView page and turns taps, swipes and volume keys into page moves. A move
 * works out the target chapter and page from the page's current indexes, raises qTag and passes
 * the same tag to both the page and the listener's loaddata. bookReadInit waits until the view has
 * a height and then posts the listener's success. setLoadDataListener must come before
 * startLoading or any page move, because the listener is used unchecked. Once loading has started,
 * any later height change reruns startLoading with the new line count.
 */
package com.example.dudao.widget.reading.contentswitchview;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.example.dudao.net.GlobalDataBean;
import com.example.dudao.reading.model.NoteTagResult;
import com.example.dudao.reading.model.ReadingLinesResult;
import com.example.dudao.widget.reading.ShowLine;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读翻页：点左侧/右滑上一页，点右侧/左滑下一页，点中间弹菜单；音量键也可翻页。
 * 每次加载给页面一个新的 qTag，过期的加载结果被页面丢弃。
 */
public class ContentSwitchView extends FrameLayout {
    private BookContentView durPageView;
    private LoadDataListener loadDataListener;
    private OnBookReadInitListener bookReadInitListener;
    /**
     * Counts page requests. Each setInitData call passes the new value both to the page and to
     * loaddata.
     */
    private long qTag;
    private float downX;
    /**
     * Set on ACTION_DOWN and read on ACTION_UP, so the whole gesture is judged by the state at its
     * start.
     */
    private boolean ignoreTap;
    /**
     * Set from outside through setDurPagerLongClick and cleared on every ACTION_DOWN, so a long
     * press only suppresses the release of the gesture it happened in.
     */
    private boolean durPagerLongClick;
    /**
     * Becomes true on the first startLoading and is never reset, so every later height change
     * triggers a new paging.
     */
    private boolean loadStarted;

    public interface OnBookReadInitListener {
        void success();
    }

    public interface LoadDataListener {
        void loaddata(BookContentView bookContentView, long qTag, int durChapterIndex, int durPageIndex);

        void updateProgress(int durChapterIndex, int durPageIndex);

        String getChapterTitle(int durChapterIndex);

        void initData(int pageLineCount);

        void showMenu();

        void pagerDataFinishLoding(int durChapterIndex);

        void onBuyChapterListButtonClick(String buyway, String buynext, String listNum);

        void onBuyDurChapterButtonClick(String buyway, String buynext, ArrayList<GlobalDataBean> lists);

        void onBuyAllBookButtonClick(String buyway, String buynext, ArrayList<GlobalDataBean> lists);

        void showPopuWindown(View view, float x, float y, List<ShowLine> lines);

        void dissMiss();

        void onNotesClick(NoteTagResult.RowsBean rowsBean);

        void onLineClick(View view, float x, float y, ReadingLinesResult.RowsBean rowsBean);
    }

    public ContentSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        durPageView = new BookContentView(context);
        addView(durPageView);
    }

    public void bookReadInit(OnBookReadInitListener listener) {
        bookReadInitListener = listener;
        // If the view is already measured, the callback is posted at once; otherwise onSizeChanged
        // delivers it when a height arrives.
        if (getHeight() > 0) {
            notifyInit();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (h > 0) {
            notifyInit();
        }
        // 书已开始加载时尺寸变了：按新的行数重新分页
        if (loadStarted && h != oldh) {
            // Posted so that startLoading runs after the current layout pass rather than inside
            // onSizeChanged.
            post(new Runnable() {
                @Override
                public void run() {
                    startLoading();
                }
            });
        }
    }

    // 尺寸确定后才能排版，在布局结束后通知
    private void notifyInit() {
        // The listener is taken and cleared before posting, so success fires at most once per
        // bookReadInit call even if the size changes again.
        final OnBookReadInitListener listener = bookReadInitListener;
        bookReadInitListener = null;
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.success();
                }
            });
        }
    }

    public void setLoadDataListener(LoadDataListener loadDataListener) {
        this.loadDataListener = loadDataListener;
        durPageView.setLoadDataListener(loadDataListener);
    }

    public void startLoading() {
        loadStarted = true;
        // Asks the listener to rebuild pages for the page's current line count. It throws if no
        // listener has been set yet.
        loadDataListener.initData(durPageView.getPageLineCount());
    }

    public void reLoading() {
        startLoading();
    }

    public void loadError() {
        durPageView.loadError();
    }

    /**
     * durPageIndex：-1 章首页，-2 章末页
     */
    public void setInitData(int durChapterIndex, int chapterAll, int durPageIndex) {
        // An index outside 0..chapterAll-1 is ignored, and this is how paging stops at the book's
        // ends: prePage on page 0 of chapter 0 asks for chapter -1, and nothing happens.
        if (durChapterIndex < 0 || durChapterIndex >= chapterAll) {
            return;
        }
        // Raised before both calls so that the page and the listener see the same new value.
        qTag++;
        durPageView.startLoad(qTag, durChapterIndex, chapterAll, durPageIndex);
        loadDataListener.loaddata(durPageView, qTag, durChapterIndex, durPageIndex);
    }

    private int chapterAll() {
        return durPageView.getChapterAll();
    }

    private void nextPage() {
        // No move happens while a page is loading, so repeated taps can't skip pages or race each
        // other.
        if (durPageView.isLoading()) {
            return;
        }
        // With pageAll 10, page 3 goes to page 4, while page 9, the last, goes to the next chapter
        // with -1 (its first page).
        if (durPageView.getDurPageIndex() < durPageView.getPageAll() - 1) {
            setInitData(durPageView.getDurChapterIndex(), chapterAll(), durPageView.getDurPageIndex() + 1);
        } else {
            setInitData(durPageView.getDurChapterIndex() + 1, chapterAll(), -1);
        }
    }

    private void prePage() {
        if (durPageView.isLoading()) {
            return;
        }
        // On the first page, the previous chapter is requested with -2, which opens it at its last
        // page.
        if (durPageView.getDurPageIndex() > 0) {
            setInitData(durPageView.getDurChapterIndex(), chapterAll(), durPageView.getDurPageIndex() - 1);
        } else {
            setInitData(durPageView.getDurChapterIndex() - 1, chapterAll(), -2);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The super result is ignored and true is always returned, so this view receives the whole
        // gesture, including ACTION_UP.
        super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                // 正在选字时，这次点击只用来取消选择
                ignoreTap = durPageView.isPopuShow();
                durPagerLongClick = false;
                break;
            case MotionEvent.ACTION_UP:
                if (ignoreTap || durPagerLongClick) {
                    break;
                }
                float dx = event.getX() - downX;
                // A horizontal move over a tenth of the width is a swipe; shorter moves are taps
                // judged by thirds of the width. On a 1080-pixel view, a 150-pixel left drag turns
                // forward, while a 50-pixel drag ending at x 200 falls in the left third and turns
                // back.
                float slop = getWidth() / 10f;
                if (dx < -slop) {
                    nextPage();
                } else if (dx > slop) {
                    prePage();
                } else if (event.getX() < getWidth() / 3f) {
                    prePage();
                } else if (event.getX() > getWidth() * 2 / 3f) {
                    nextPage();
                } else {
                    loadDataListener.showMenu();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys are consumed here, so they turn pages instead of changing the volume.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            nextPage();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            prePage();
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The matching key-up events are consumed as well, so neither half of a volume key press
        // is passed on.
        return keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP;
    }

    public void setDurPagerLongClick(boolean durPagerLongClick) {
        this.durPagerLongClick = durPagerLongClick;
        durPageView.setLongClick(durPagerLongClick);
    }

    public boolean isLayouting() {
        return durPageView.isLoading();
    }

    public void changeBg() {
        durPageView.changeStyle();
    }

    public void changeTextSize() {
        // Text size and text extra change how many lines fit on a page, so the style change is
        // followed by a full reload; changeBg only restyles.
        durPageView.changeStyle();
        startLoading();
    }

    public void changeTextExtra() {
        durPageView.changeStyle();
        startLoading();
    }

    public Paint getTextPaint() {
        return durPageView.getContentView().getPaint();
    }

    public String getContentString() {
        return durPageView.getContent();
    }

    public int getContentWidth() {
        return durPageView.getContentView().getWidth();
    }
}
