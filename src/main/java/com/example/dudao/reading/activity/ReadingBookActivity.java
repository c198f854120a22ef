/*
 * Runs the e-book reading screen. A ContentSwitchView draws the pages, and a ReadBookPresenterImpl
 * loads chapters, bookmarks, highlight lines and orders, then calls back into the public methods
 * here. When the content view asks for the menu, top and bottom bars slide in. Their buttons open
 * pop-ups for brightness and night mode, font size, chapter progress, the contents with bookmarks
 * and notes, more actions, and adding to or removing from the bookshelf. A text selection or a tap
 * on a saved line opens a selection pop-up, placed by the half of the view that was touched, and
 * its callbacks add or delete lines, write notes, copy or read aloud. Sharing captures the screen
 * with the detail pop-up drawn over it, saves a JPEG and hands it to a share window; QQ and Weibo
 * results report the share. Progress is saved on pause, and bus events reload the chapter list or
 * the notes.
 */
package com.example.dudao.reading.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.blankj.rxbus.RxBus;
import com.example.dudao.R;
import com.example.dudao.event.RenYongKuiModularEvent;
import com.example.dudao.global.TagUtils;
import com.example.dudao.net.GlobalDataBean;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.personal.model.resultmodel.BookDetailResult;
import com.example.dudao.personal.model.resultmodel.ShareBean;
import com.example.dudao.reading.adapter.ChapterListAdapter;
import com.example.dudao.reading.fragment.BookmarkTagFragment;
import com.example.dudao.reading.model.BookMarkTagResult;
import com.example.dudao.reading.model.ChapterResult;
import com.example.dudao.reading.model.EBookOrderResult;
import com.example.dudao.reading.model.MyBookShelfBean;
import com.example.dudao.reading.model.NoteTagResult;
import com.example.dudao.reading.model.ReadingLinesResult;
import com.example.dudao.travel.custom.ApplicationFilePath;
import com.example.dudao.travel.util.ScreenUtil;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.PhoneUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.StringUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.SharePopwindow;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;
import com.example.dudao.widget.reading.BookReadSettingPop;
import com.example.dudao.widget.reading.ChapterProgressCheckPop;
import com.example.dudao.widget.reading.ChapterTagNoteListView;
import com.example.dudao.widget.reading.DensityUtil;
import com.example.dudao.widget.reading.FontPop;
import com.example.dudao.widget.reading.OnPopClickListener;
import com.example.dudao.widget.reading.ReadBookMenuMorePop;
import com.example.dudao.widget.reading.ReadBookPresenterImpl;
import com.example.dudao.widget.reading.SelectMenuPop;
import com.example.dudao.widget.reading.SelectMenuPopBottom;
import com.example.dudao.widget.reading.ShowLine;
import com.example.dudao.widget.reading.WindowLightPop;
import com.example.dudao.widget.reading.contentswitchview.BookContentView;
import com.example.dudao.widget.reading.contentswitchview.ContentSwitchView;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Every getP() call resolves to the presenter made in newP. Most handlers below assume
 * getP().getBookShelf() and its chapter list are already loaded, and they index that list by
 * getDurChapter().
 */
public class ReadingBookActivity extends XActivity<ReadBookPresenterImpl> {
    @Override
    public void bindEvent() {
        // Subscribes this activity to RenYongKuiModularEvent on the bus, so the handler runs for
        // every posted event of that type.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<RenYongKuiModularEvent>() {
            @Override
            public void onEvent(RenYongKuiModularEvent renYongKuiModularEvent) {
                // The tag selects the work: 10015 and the edit-notes tag each start a presenter
                // reload for eBookId, the second also using the event's listId. Any other tag does
                // nothing.
                int tag = renYongKuiModularEvent.getTag();
                if (10015 == tag) {
                    //刷新目录
                    getP().upDataChapterList(context, eBookId);
                } else if (TagUtils.EVENT_READING_EDIT_NOTES_SUCCESS == tag) {
                    //刷新书签点注笔记
                    getP().upDataNotesData(eBookId, renYongKuiModularEvent.getListId());
                }
            }
        });
    }

    /**
     * ButterKnife binds these views from activity_bookread. flMenu is the container whose
     * visibility the back key and the more-menu actions test to tell whether the menu is open.
     */
    @BindView(R.id.ll_menu_top)
    LinearLayout llMenuTop;
    @BindView(R.id.iv_more)
    ImageView ivMenuMore;
    @BindView(R.id.ll_menu_bottom)
    LinearLayout llMenuBottom;
    @BindView(R.id.v_menu_bg)
    View vMenuBg;
    @BindView(R.id.fl_menu)
    FrameLayout flMenu;
    @BindView(R.id.ib_reading_light)
    ImageButton ibReadingLight;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.csv_book)
    ContentSwitchView csvBook;
    @BindView(R.id.cb_bookmark)
    ImageView cbBookmark;
    @BindView(R.id.chapter_note_tag)
    ChapterTagNoteListView chapterNoteTag;
    @BindView(R.id.ll_iv_listen)
    ImageView llIvListen;
    @BindView(R.id.ll_iv_reading_aloud)
    ImageView llIvReadingAloud;
    @BindView(R.id.cb_add_bookshelf)
    ImageView cbAddBookshelf;
    /**
     * 顶部，底部菜单显示/隐藏的动画
     */
    private Animation menuTopIn, menuTopOut;
    /**
     * Only the top animations carry listeners, so the top pair alone drives menu state: menuTopIn
     * arms the background tap, and menuTopOut disarms it and hides flMenu. The bottom pair only
     * moves the bottom bar in step.
     */
    private Animation menuBottomIn, menuBottomOut;
    private WindowLightPop windowLightPop;//日间/黑夜模式--设置界面
    private FontPop fontPop;  //字号与间距
    private ChapterProgressCheckPop chapterProgressCheckPop;  //阅读进度的显示隐藏弹出框
    private ReadBookMenuMorePop readBookMenuMorePop;//更多   下载
    /**
     * These are the two selection pop-ups: SelectMenuPopBottom for touches in the upper half and
     * SelectMenuPop for the lower half. Both are created lazily, and opening one first dismisses
     * the other.
     */
    private SelectMenuPopBottom selectMenuPopBottom;
    private SelectMenuPop selectMenuPop;
    /**
     * Reused by onScriberClick to carry the single line id to delete; it is cleared before each
     * use.
     */
    private ArrayList<GlobalDataBean> listMode;
    private BookReadSettingPop bookReadSettingPop;  //设置弹出框

    /**
     * Found inside the share pop-up when it is first inflated. The share click swaps them to show
     * a loading state, and each showing of the pop-up swaps them back.
     */
    private ImageView ivShare, ivLoading;
    /**
     * These book details are filled by setHeadData and read by the share pop-up and the bookshelf
     * dialogs. Until setHeadData runs they are null.
     */
    private String bookName;
    private String bookAuthor;
    private String bookDesc;
    private String bookImg;
    /**
     * Holds the raw shelf flag: "1" selects the remove-from-shelf dialog and the added icon, and
     * any other value selects the add path.
     */
    private String isjoinshelf;
    /**
     * mPopupWindow and layoutPop are built once by ebooksDeatialPopwindow. getScreen reads
     * layoutPop, so it can only run after that window exists.
     */
    private PopupWindow mPopupWindow;
    /**
     * bitmap holds the last screen capture and pathname the path of its saved JPEG, both written
     * by getScreen. The share click opens sharePop only when both are set.
     */
    private Bitmap bitmap;
    private String pathname;
    private View layoutPop;
    private SharePopwindow sharePop;

    /**
     * True only when the detail row's flag is "1". It decides whether buying the paper book
     * queries the presenter or just shows a toast.
     */
    private boolean isrealbook;
    /**
     * Created and registered in initData so that onActivityResult can pass Weibo share results to
     * it.
     */
    private WbShareHandler mWeiBoShare;  //微博的分享
    /**
     * Read from the "book_id" intent extra in initData. It is the book id passed to the presenter
     * and launch calls in this activity.
     */
    private String eBookId;
    /**
     * Requested as one batch before either read-aloud screen opens. The subscriber gets true only
     * when all four are granted.
     */
    protected String[] needPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WAKE_LOCK,
            Manifest.permission.READ_EXTERNAL_STORAGE};


    @Override
    public int getLayoutId() {
        return R.layout.activity_bookread;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Calls the same screen-light helper that the settings pop-up's light button calls again.
        CommonUtil.keepScreenLongLight(context);
        // The Weibo handler is registered before any share can start, so share results have
        // somewhere to go.
        mWeiBoShare = new WbShareHandler(this);
        mWeiBoShare.registerApp();
        // eBookId must be set before chapterNoteTag.initFragment receives it and before any bus or
        // menu handler uses it.
        eBookId = getIntent().getStringExtra("book_id");
        // initCsvBook only registers the ready callback. bindMyEvent then wires the content view's
        // page, menu, selection and purchase callbacks to the presenter and the pop-ups.
        initCsvBook();
        bindMyEvent();

        menuTopIn = AnimationUtils.loadAnimation(this, R.anim.anim_readbook_top_in);
        menuTopIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The background tap is armed only after the slide-in ends, so both bars slide out
                // together on the next tap.
                vMenuBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        llMenuTop.startAnimation(menuTopOut);
                        llMenuBottom.startAnimation(menuBottomOut);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        menuBottomIn = AnimationUtils.loadAnimation(this, R.anim.anim_readbook_bottom_in);

        //顶部退出移动
        menuTopOut = AnimationUtils.loadAnimation(this, R.anim.anim_readbook_top_out);
        menuTopOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Removing the listener as the exit starts stops repeated taps from restarting the
                // slide-out while it runs.
                vMenuBg.setOnClickListener(null);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // flMenu becomes INVISIBLE only when the top bar's exit finishes. Until then,
                // visibility checks still treat the menu as open.
                flMenu.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        menuBottomOut = AnimationUtils.loadAnimation(this, R.anim.anim_readbook_bottom_out);
        // A change only asks the content view to redraw its background; the position value is not
        // used here.
        windowLightPop = new WindowLightPop(this, new WindowLightPop.OnChangeProListener() {
            @Override
            public void bgChange(int position) {
                csvBook.changeBg();
            }
        });
        windowLightPop.initLight();
        // Both callbacks ignore the sizes passed in and ask the content view to re-read its text
        // size or spacing.
        fontPop = new FontPop(this, new FontPop.OnChangeProListener() {
            @Override
            public void textChange(int textSize) {
                csvBook.changeTextSize();
            }

            @Override
            public void textExtraChange(int textExtraSize) {
                csvBook.changeTextExtra();
            }
        });
        // The slider here is 1-based, while chapter indexes are 0-based.
        chapterProgressCheckPop = new ChapterProgressCheckPop(this, new ChapterProgressCheckPop.OnChapterPreOrNextClickListener() {
            @Override
            public void onPreClick() {
                // Jumps one chapter back with -1 as the page argument, as the other chapter jumps
                // here do. At chapter 0 the value passed is -1.
                csvBook.setInitData(getP().getBookShelf().getDurChapter() - 1, getP().getBookShelf().getChapterlist().size(), -1);
            }

            @Override
            public void onNextClick() {
                csvBook.setInitData(getP().getBookShelf().getDurChapter() + 1, getP().getBookShelf().getChapterlist().size(), -1);
            }

            @Override
            public void moveStopProgress(int progress) {
                // Example: the slider stops at 5, so progress becomes 4. If chapter 4 is already
                // current nothing happens; otherwise the view loads chapter 4 and the pop-up title
                // shows its name.
                progress = progress - 1;
                if (progress != getP().getBookShelf().getDurChapter()) {
                    csvBook.setInitData(progress, getP().getBookShelf().getChapterlist().size(), -1);
                    chapterProgressCheckPop.setProgressTitle(getP().getChapterTitle(progress));
                }
            }
        });
        // Sets up the contents and bookmark tabs for this book; a bookmark tap is then mapped to
        // its chapter and position.
        chapterNoteTag.initFragment(getSupportFragmentManager(), eBookId);
        chapterNoteTag.setBookmarkTagItemClickCallBack(new BookmarkTagFragment.OnBookMarkItemClickListener() {
            @Override
            public void onBookMarkClick(BookMarkTagResult.RowsBean rowsBean) {
                // The defaults of 0 mean that a null bookmark or an unknown listId opens chapter 0
                // at position 0.
                int chapterIndex = 0;
                int progressFirstIndex = 0;
                if (!Kits.Empty.check(rowsBean) && !Kits.Empty.check(rowsBean.getListId())) {
                    if (getP().getBookShelf() != null && !Kits.Empty.check(getP().getBookShelf().getChapterlist())) {
                        List<ChapterResult.RowsBean> rowsBeans = getP().getBookShelf().getChapterlist();
                        // The scan does not stop at a match, so if chapter ids repeat, the last
                        // matching chapter wins.
                        for (int i = 0; i < rowsBeans.size(); i++) {
                            if (rowsBean.getListId().equals(rowsBeans.get(i).getId())) {
                                chapterIndex = i;
                            }
                        }
                    }
                    // firstindex arrives as text, and a non-numeric value makes parseInt throw
                    // NumberFormatException.
                    progressFirstIndex = Integer.parseInt(rowsBean.getFirstindex());
                }
                // Records the target chapter and position with page -1, has the presenter load
                // that chapter, and closes the list. The shelf is read directly here, so a
                // bookmark tap needs the book to be loaded.
                getP().getBookShelf().setDurChapter(chapterIndex);
                getP().getBookShelf().setProgressFirstIndex(progressFirstIndex);
                getP().getBookShelf().setProgressChapterIndex(chapterIndex);
                getP().getBookShelf().setDurChapterPage(-1);
                getP().getChapterData(chapterIndex);
                chapterNoteTag.dimissChapterList();
            }
        });
        csvBook.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press marks the current page for selection only when the view is not
                // mid-layout. Returning false leaves the event unconsumed.
                if (!csvBook.isLayouting()) {
                    csvBook.setDurPagerLongClick(true);
                }
                return false;
            }
        });

        // Each of the four more-menu actions first dismisses this pop-up and, if the menu is open,
        // slides both bars out before doing its own work.
        readBookMenuMorePop = new ReadBookMenuMorePop(this);
        readBookMenuMorePop.setOnClickDownload(new ReadBookMenuMorePop.OnReadBookMenuMoreClickListener() {
            @Override
            public void onBuyPaperBookClick() {
                readBookMenuMorePop.dismiss();
                if (flMenu.getVisibility() == View.VISIBLE) {
                    llMenuTop.startAnimation(menuTopOut);
                    llMenuBottom.startAnimation(menuBottomOut);
                }
                // The paper-book lookup runs only when setHeadData reported a real book; otherwise
                // a toast is shown.
                if (isrealbook) {
                    getP().getRealBookList(context, eBookId);
                } else {
                    ToastUtils.showShort(CommonUtil.getString(R.string.no_real_book));
                }
            }

            @Override
            public void onShareBookClick() {
                readBookMenuMorePop.dismiss();
                if (flMenu.getVisibility() == View.VISIBLE) {
                    llMenuTop.startAnimation(menuTopOut);
                    llMenuBottom.startAnimation(menuBottomOut);
                }
                ebooksDeatialPopwindow(ivMenuMore);
            }

            @Override
            public void onBookReadSettingClick() {
                readBookMenuMorePop.dismiss();
                if (flMenu.getVisibility() == View.VISIBLE) {
                    llMenuTop.startAnimation(menuTopOut);
                    llMenuBottom.startAnimation(menuBottomOut);
                }
                // bookReadSettingPop is assigned further down in initData, and this handler only
                // reads it on a click, after initData has finished.
                if (!bookReadSettingPop.isShowing()) {
                    bookReadSettingPop.showAtLocation(ibReadingLight, Gravity.BOTTOM, 0, 0);
                }
            }

            @Override
            public void onBookDetailClick() {
                readBookMenuMorePop.dismiss();
                if (flMenu.getVisibility() == View.VISIBLE) {
                    llMenuTop.startAnimation(menuTopOut);
                    llMenuBottom.startAnimation(menuBottomOut);
                }
                BookDetailActivity.launch(context, eBookId);
            }
        });
        bookReadSettingPop = new BookReadSettingPop(context);
        // Night mode is read once from SpUtils and pushed to both pop-ups, so they start in the
        // same state.
        boolean nightMode = SpUtils.getIsNightMode();
        if (windowLightPop != null) {
            windowLightPop.setNightMode(nightMode);
        }
        bookReadSettingPop.setNightMode(nightMode);
        bookReadSettingPop.setOnSettingButtonClickListener(new BookReadSettingPop.OnSettingButtonClickListener() {
            @Override
            public void onLightButtonClick() {
                CommonUtil.keepScreenLongLight(context);
            }

            @Override
            public void onNightButtonClick() {
                if (windowLightPop != null) {
                    // Re-reads the stored flag instead of toggling it locally, so windowLightPop
                    // follows the stored value.
                    boolean nightMode = SpUtils.getIsNightMode();
                    windowLightPop.setNightMode(nightMode);
                }
            }
        });
    }

    //分享
    private void ebooksDeatialPopwindow(final View parent) {
        // Built only once: the text and cover come from the book fields at that moment, so details
        // that change afterwards do not show in the built window.
        if (mPopupWindow == null) {
            layoutPop = getLayoutInflater().inflate(R.layout.ebook_detail_popwindow, null);
            // Screen-sized and focusable, so it covers the reader and takes touch and key input
            // while shown.
            mPopupWindow = new PopupWindow(layoutPop, ScreenUtil.getScreenWidth(this), ScreenUtil.getScreenHeight(this), true);
            final ImageView imageView = layoutPop.findViewById(R.id.iv_close);
            ImageView ivBooksImg = layoutPop.findViewById(R.id.iv_books_pic);
            ivShare = layoutPop.findViewById(R.id.iv_share);
            ivLoading = layoutPop.findViewById(R.id.iv_loading);

            TextView tvName = layoutPop.findViewById(R.id.tv_name);
            TextView tvAuther = layoutPop.findViewById(R.id.tv_auther);
            TextView tvDetail = layoutPop.findViewById(R.id.tv_detail);
            tvName.setText(bookName);
            tvAuther.setText(bookAuthor);
            tvDetail.setText(bookDesc);
            ILFactory.getLoader().loadNet(ivBooksImg, bookImg, null);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                }
            });
            ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Swaps the share icon for the loading view, then captures the screen with
                    // this pop-up drawn over it.
                    ivShare.setVisibility(View.GONE);
                    ivLoading.setVisibility(View.VISIBLE);
                    getScreen();
                    // If no capture has ever been saved, nothing opens and the loading view stays
                    // visible.
                    if (bitmap != null && !CommonUtil.isEmpty(pathname)) {
                        // sharePop is created once, so later shares keep the bitmap and path from
                        // the first capture that reached this point.
                        if (sharePop == null) {
                            sharePop = new SharePopwindow(context, new ShareBean()
                                    .setSort(1)
                                    .setTitle("")
                                    .setPicUrl(pathname) //图片路径
                                    .setBitmap(bitmap)  //图片的bitmap
                                    .setWhichModel("3")
                                    .setBookId(eBookId)
                                    .setBookAuther(bookAuthor)
                                    .setBookDesc(bookDesc)
                                    .setBookName(bookName)
                                    .setBookBackUrl(bookImg), mWeiBoShare, mQQShareListener);
                        }
                        sharePop.show(parent, true);
                    }

                }
            });
            mPopupWindow.setTouchable(true);
            mPopupWindow.setOutsideTouchable(true);
            // A background drawable is set together with outside-touchable, so touches outside the
            // window can dismiss it.
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        }
        // Each showing restores the share icon and hides the loading view, undoing the swap from
        // an earlier share click.
        ivShare.setVisibility(View.VISIBLE);
        ivLoading.setVisibility(View.GONE);
        mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    //    发图片分享朋友圈(弹出框)
    public void getScreen() {
        // Captures the decor view, then paints the pop-up's root view over it at its on-screen
        // offset, so the image holds both the page and the share pop-up. Needs layoutPop from
        // ebooksDeatialPopwindow.
        View dView = getWindow().getDecorView();
        dView.setDrawingCacheEnabled(true);
        dView.buildDrawingCache();
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int[] ints = getAccurateScreenDpi();
        int realHeight = ints[1];//得到的实际屏幕高度
        DisplayMetrics dm5 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm5);
        int heights = dm5.heightPixels;
        // The gap is the real height minus the reported height: for example, 2340 real and 2210
        // reported give 130. If reflection failed, realHeight is 0 and the two values differ.
        int virtualKeyHeight = realHeight - heights;//虚拟键盘占高
        // Both branches crop the full decor width and height. The second branch uses
        // virtualKeyHeight as its top, and that value is 0 whenever this branch runs.
        if (realHeight != heights) {
            bitmap = Bitmap.createBitmap(dView.getDrawingCache(), 0, 0, dView.getWidth(),
                    dView.getHeight());
        } else {
            bitmap = Bitmap.createBitmap(dView.getDrawingCache(), 0, virtualKeyHeight, dView.getWidth(),
                    dView.getHeight());
        }

        Bitmap screenShadow;
        int[] location = new int[2];
        dView.getLocationOnScreen(location);
        int[] popLoction = new int[2];
        View contentview = layoutPop.getRootView();
        contentview.getLocationOnScreen(popLoction);
        contentview.setDrawingCacheEnabled(true);
        contentview.buildDrawingCache();
        screenShadow = Bitmap.createBitmap(contentview.getDrawingCache(), 0, 0, contentview.getWidth(), contentview.getHeight());//全屏大的弹出框
        Canvas canvas = new Canvas(bitmap);
        // The overlay offset is the pop-up position minus the decor position: a pop-up at (0,72)
        // over a decor at (0,0) is drawn 72 px down.
        canvas.drawBitmap(screenShadow, popLoction[0] - location[0], popLoction[1] - location[1], new Paint());
        // The drawing caches are freed once the overlay is drawn; the composed bitmap stays in the
        // field for sharing.
        dView.destroyDrawingCache();
        contentview.destroyDrawingCache();

        if (null != bitmap) {
            // Saved under the app's travel map directory, which is created on first use. The file
            // name is the current time in milliseconds plus ".jpg".
            File path = new File(ApplicationFilePath.getTravelMapDir());
            if (!path.exists()) {
                path.mkdirs();
            }
            //图片名字 (时间戳命名)
            String fileName = System.currentTimeMillis() + ".jpg";

            File file = new File(path, fileName);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                // Writes JPEG at quality 100. pathname is set only after the write and flush
                // succeed, so on IOException it keeps its earlier value.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                pathname = path.getAbsolutePath() + File.separator + fileName;
                // notify system the image has change
                Uri uri = Uri.fromFile(file);
                context.sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    /**
     * 屏幕真实宽高
     */
    private int[] getAccurateScreenDpi() {
        // Calls Display.getRealMetrics through reflection and returns {width, height} in pixels.
        // Any failure is printed and leaves {0, 0}.
        int screenWidth = 0;
        int screenHeight = 0;
        int[] realHeight = new int[2];
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        Class c;
        try {
            c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
            realHeight[0] = screenWidth;
            realHeight[1] = screenHeight;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return realHeight;
    }

    private void initCsvBook() {
        // The presenter starts loading only when the content view reports it is ready through
        // success().
        csvBook.bookReadInit(new ContentSwitchView.OnBookReadInitListener() {
            @Override
            public void success() {
                getP().initData(context);
            }
        });
    }

    @Override
    public ReadBookPresenterImpl newP() {
        return new ReadBookPresenterImpl();
    }

    /**
     * These are pass-throughs to the content view's text paint, current page text and text width.
     * getContentString is also used to find the page inside the chapter text.
     */
    public Paint getPaint() {
        return csvBook.getTextPaint();
    }

    public String getContentString() {
        return csvBook.getContentString();
    }

    public int getContentWidth() {
        return csvBook.getContentWidth();
    }

    /**
     * Forwards the three values unchanged, in the order received, to the content view's
     * setInitData.
     */
    public void initContentSuccess(int chapterSize, int progressChapterIndex, int durChapterPage) {
        csvBook.setInitData(chapterSize, progressChapterIndex, durChapterPage);
    }

    /**
     * The loading, reloading and error states are drawn by the content view; these methods only
     * forward to it.
     */
    public void startLoadingBook() {
        csvBook.startLoading();
    }

    public void reLoadingBook() {
        csvBook.reLoading();
    }

    @OnClick({R.id.iv_return, R.id.ib_reading_chapter_progress, R.id.ib_reading_chapter_tag_note,
            R.id.ib_reading_light, R.id.ib_reading_font, R.id.cb_bookmark, R.id.iv_more,
            R.id.ll_iv_listen, R.id.ll_iv_reading_aloud, R.id.cb_add_bookshelf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_add_bookshelf:
                //收藏书籍
                if (StringUtils.isEmpty(SpUtils.getUserId())) {
                    LoginActivity.launch(context);
                } else {
                    // Both dialogs show the cover, name and author. Only the right button acts: it
                    // closes the dialog and calls the presenter for eBookId.
                    if ("1".equals(isjoinshelf)) {
                        //移除书架
                        DialogUtils.showSingleBookInfo(getSupportFragmentManager(),
                                CommonUtil.getString(R.string.remove_bookshelf_title),
                                CommonUtil.getString(R.string.remove_bookshelf), CommonUtil.getImgUrl
                                        (bookImg), bookName, bookAuthor, null,
                                new AbstractCustomDialogFragment.OnRightClickListener() {
                                    @Override
                                    public void onRightClick(DialogFragment dialog) {
                                        dialog.dismiss();
                                        getP().removeToBookshelf(context, eBookId);
                                    }
                                });

                    } else {
                        //添加到书架
                        DialogUtils.showSingleBookInfo(getSupportFragmentManager(),
                                CommonUtil.getString(R.string.add_bookshelf_title),
                                CommonUtil.getString(R.string.add_to_bookshelf),
                                CommonUtil.getImgUrl(bookImg), bookName, bookAuthor,
                                null, new AbstractCustomDialogFragment.OnRightClickListener() {
                                    @Override
                                    public void onRightClick(DialogFragment dialog) {
                                        dialog.dismiss();
                                        //添加到书架
                                        getP().addToBookshelf(context, eBookId);
                                    }
                                });

                    }
                }
                break;
            case R.id.iv_return:
                finish();
                break;
            case R.id.iv_more:
                //更多
                readBookMenuMorePop.showAsDropDown(ivMenuMore, 0, DensityUtil.dp2px(context, -3.5f));
                break;

            case R.id.ib_reading_chapter_progress:
                //阅读进度
                if (!chapterProgressCheckPop.isShowing()) {
                    // Toggles the progress pop-up at the bottom, offset by the light button's
                    // height, in the same way as the light and font panels.
                    chapterProgressCheckPop.showAtLocation(ibReadingLight, Gravity.BOTTOM, 0, 0 + ibReadingLight.getHeight());
                } else {
                    chapterProgressCheckPop.dismiss();
                }
                break;
            case R.id.ib_reading_chapter_tag_note:
                //目录书签
                llMenuTop.startAnimation(menuTopOut);
                llMenuBottom.startAnimation(menuBottomOut);
                // The chapter list opens after a delay equal to menuTopOut's duration, so it
                // appears once the bars have slid away. It opens at the current chapter.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        chapterNoteTag.show(getP().getBookShelf().getDurChapter());
                    }
                }, menuTopOut.getDuration());
                break;
            case R.id.ib_reading_light:
                if (!windowLightPop.isShowing()) {
                    windowLightPop.showAtLocation(ibReadingLight, Gravity.BOTTOM, 0, 0 + ibReadingLight.getHeight());
                } else {
                    windowLightPop.dismiss();
                }
                break;
            case R.id.ib_reading_font:
                // Closes the light panel first, so opening the font panel never leaves both on
                // screen.
                windowLightPop.dismiss();
                if (!fontPop.isShowing()) {
                    fontPop.showAtLocation(ibReadingLight, Gravity.BOTTOM, 0, 0 + ibReadingLight.getHeight());
                } else {
                    fontPop.dismiss();
                }
                break;
            case R.id.cb_bookmark:
                // Toggles by the presenter's flag for the current page; setBookMarkIcon redraws
                // the icon from the same flag.
                if (getP().getBookShelf().isDurPagerHasBookMark()) {
                    getP().cancelBookmark(context);
                } else {
                    getP().submitBookmark(context);
                }
                break;
            case R.id.ll_iv_listen:
                MyBookShelfBean bookShelfBean = getP().getBookShelf();
                // Listening starts at the current chapter of the loaded book.
                ListenAloudActivity.launch(context, bookShelfBean.geteBookId(), bookShelfBean.getDurChapter());
                break;
            case R.id.ll_iv_reading_aloud:
                final MyBookShelfBean myBookShelfBean = getP().getBookShelf();
                // The chapter is taken before the permission prompt, so the launch uses the
                // chapter that was current at tap time. Empty strings and "1" are passed where
                // onReadingClick passes its selection data and "0".
                final ChapterResult.RowsBean durChapterBean = myBookShelfBean.getChapterlist().get(myBookShelfBean.getDurChapter());
                //动态申请录音权限
                getRxPermissions().request(needPermissions)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean b) {
                                if (b) {
                                    ReadingAloudActivity.launch(context, "", "", "", "",
                                            myBookShelfBean.geteBookId(),
                                            durChapterBean.getId(), "1");
                                } else {
                                    ToastUtils.showLong("未开启权限，无法录音");
                                }
                            }
                        });

                break;
            default:
                break;
        }
    }

    public void setHpbReadProgressMax(int hpbReadProgressMax) {
        // The null guard covers calls made before initData has created the progress pop-up;
        // otherwise this sets the slider's upper end.
        if (chapterProgressCheckPop != null) {
            chapterProgressCheckPop.setMaxProgress(hpbReadProgressMax);
        }
    }

    public void loadLocationBookError() {
        csvBook.loadError();
    }

    public void bindMyEvent() {
        // Content view callbacks: page loading and progress go to the presenter, menu and
        // selection requests to this activity's pop-ups, and buy buttons to order screens or price
        // lookups.
        csvBook.setLoadDataListener(new ContentSwitchView.LoadDataListener() {
            @Override
            public void loaddata(BookContentView bookContentView, long durFiledId, int durChapter, int durChapterPagers) {
                getP().loadContent(bookContentView, durFiledId, durChapter, durChapterPagers);
            }

            @Override
            public void updateProgress(int durChapter, int durChapterPage) {
                // Progress is passed to the presenter on every report, but the pop-up changes only
                // when the chapter does. Example: durChapter 3 with the slider at 4.0 leaves it
                // alone, while durChapter 4 moves it to 5 and changes its title.
                getP().updateProgress(durChapter, durChapterPage);
                if (chapterProgressCheckPop != null) {
                    float durProgress = chapterProgressCheckPop.getDurProgress();
                    if (durProgress != durChapter + 1) {
                        chapterProgressCheckPop.setDurProgress(durChapter + 1);
                        chapterProgressCheckPop.setProgressTitle(getP().getChapterTitle(durChapter));
                    }
                }
            }

            @Override
            public String getChapterTitle(int durChapterIndex) {
                return getP().getChapterTitle(durChapterIndex);
            }

            @Override
            public void initData(int pageLineCount) {
                // The line count is stored first, so it is already set when initContent runs.
                getP().setPageLineCount(pageLineCount);
                getP().initContent();
            }

            @Override
            public void showMenu() {
                // flMenu is made visible before the slide-in starts; it is hidden again in
                // menuTopOut's end listener.
                flMenu.setVisibility(View.VISIBLE);
                llMenuTop.startAnimation(menuTopIn);
                llMenuBottom.startAnimation(menuBottomIn);
            }

            @Override
            public void pagerDataFinishLoding(int durChapterPagers) {
                // Once a page finishes loading, the presenter looks up that page's bookmark state.
                getP().getDurChapterBookmark(durChapterPagers);
            }

            @Override
            public void onBuyChapterListButtonClick(String buyNext, String buyway, String listMode) {
                // Buying a chapter list opens a separate screen. Buying the current chapter and
                // buying the whole book both request an order price with the same arguments.
                BuyBookChapterListActivity.launch(context, eBookId, buyway, buyNext, listMode);
            }

            @Override
            public void onBuyDurChapterButtonClick(String buyNext, String buyway, final ArrayList<GlobalDataBean> lists) {
                getP().getOrderPrice(context, eBookId, buyNext, buyway, lists);
            }

            @Override
            public void onBuyAllBookButtonClick(String buyNext, String buyway, final ArrayList<GlobalDataBean> lists) {
                getP().getOrderPrice(context, eBookId, buyNext, buyway, lists);
            }

            @Override
            public void showPopuWindown(View view, float x, float y, List<ShowLine> lines) {
                // Rebuilds the selected text and its range. startIndex is the index of the first
                // line's first character and endIndex that of the last line's last character, both
                // relative to the page. With no lines, both stay 0 and the content is empty.
                StringBuilder sb = new StringBuilder();
                int startIndex = 0;
                int endIndex = 0;
                for (int i = 0; i < lines.size(); i++) {
                    ShowLine showLine = lines.get(i);
                    if (i == 0) {
                        startIndex = showLine.charsData.get(0).index;
                    }
                    if (i == lines.size() - 1) {
                        int size = showLine.charsData.size();
                        endIndex = showLine.charsData.get(size - 1).index;
                    }
                    sb.append(lines.get(i).getLineData());
                }
                String content = sb.toString();
                MyBookShelfBean myBookShelfBean = getP().getBookShelf();
                ChapterResult.RowsBean durChapterBean = myBookShelfBean.getChapterlist().get
                        (myBookShelfBean.getDurChapter());
                // Adding the page's offset within the chapter text makes the range
                // chapter-relative: a page starting at offset 1200 with selection 30..45 gives
                // 1230..1245.
                int indexOf = durChapterBean.getContent().indexOf(getContentString());
                startIndex = startIndex + indexOf;
                endIndex = endIndex + indexOf;
                // Touches in the upper half (y below half the height, integer-divided) use
                // SelectMenuPopBottom, and the lower half uses SelectMenuPop. setLineData gets
                // false here, while onLineClick passes true for a saved line.
                if (y < view.getHeight() / 2) {
                    if (selectMenuPop != null && selectMenuPop.isShowing()) {
                        selectMenuPop.dismiss();
                    }
                    if (selectMenuPopBottom == null) {
                        selectMenuPopBottom = new SelectMenuPopBottom(context, commentOnPopClickListener);
                        selectMenuPopBottom.setOnDismissListener(onSelectMenuDismissListener);
                    }
                    selectMenuPopBottom.setLineData(false);
                    selectMenuPopBottom.setmSelectLinesData(content, startIndex, endIndex);
                    selectMenuPopBottom.show(view, (int) x, (int) y);
                } else {
                    if (selectMenuPopBottom != null && selectMenuPopBottom.isShowing()) {
                        selectMenuPopBottom.dismiss();
                    }
                    if (selectMenuPop == null) {
                        selectMenuPop = new SelectMenuPop(context, commentOnPopClickListener);
                        selectMenuPop.setOnDismissListener(onSelectMenuDismissListener);
                    }
                    selectMenuPop.setLineData(false);
                    selectMenuPop.setmSelectLinesData(content, startIndex, endIndex);
                    selectMenuPop.show(view, (int) x, (int) y);
                }
            }

            @Override
            public void dissMiss() {
                // Closes whichever selection pop-up is open; either one may still be null if it
                // was never created.
                if (selectMenuPop != null && selectMenuPop.isShowing()) {
                    selectMenuPop.dismiss();
                }
                if (selectMenuPopBottom != null && selectMenuPopBottom.isShowing()) {
                    selectMenuPopBottom.dismiss();
                }
            }

            @Override
            public void onNotesClick(NoteTagResult.RowsBean rowsBean) {
                // Gives the notes screen up to 500 characters of context on each side. Example: in
                // a 2000-character chapter, note 800..900 gives start 300 and, since 2000-1-900 =
                // 1099 > 500, end 1400. For note 1700..1750 the remainder is 249, so the end is
                // 1999.
                int startindex = rowsBean.getStartindex();
                String linecontent = rowsBean.getLinecontent();
                int endindex = rowsBean.getEndindex();
                int tempStart = 0;
                if (startindex >= 500) {
                    tempStart = startindex - 500;
                }
                MyBookShelfBean myBookShelfBean = getP().getBookShelf();
                ChapterResult.RowsBean durChapterBean = myBookShelfBean.getChapterlist().get(myBookShelfBean.getDurChapter());
                String content = durChapterBean.getContent();
                String substring = content.substring(tempStart,
                        content.length() - 1 - endindex > 500 ? endindex + 500 : content.length() - 1);
                ChapterReadingNotesActivity.launch(context, startindex + "", linecontent,
                        endindex + "", rowsBean.getEbookId(), rowsBean.getListId(), substring);
            }

            //点击划过的线弹出操作
            @Override
            public void onLineClick(View view, float x, float y, ReadingLinesResult.RowsBean rowsBean) {
                // Uses the same half-screen choice as a fresh selection but fills the pop-up from
                // the saved line. setTempId is called after show because it only updates pop-ups
                // that are showing.
                if (y < view.getHeight() / 2) {
                    if (selectMenuPop != null && selectMenuPop.isShowing()) {
                        selectMenuPop.dismiss();
                    }
                    if (selectMenuPopBottom == null) {
                        selectMenuPopBottom = new SelectMenuPopBottom(context, commentOnPopClickListener);
                        selectMenuPopBottom.setOnDismissListener(onSelectMenuDismissListener);
                    }
                    selectMenuPopBottom.setmSelectLinesData(rowsBean.getContent(), rowsBean.getStartindex(), rowsBean.getEndindex());
                    selectMenuPopBottom.setLineData(true);
                    selectMenuPopBottom.show(view, (int) x, (int) y);
                    setTempId(rowsBean.getId());
                } else {
                    if (selectMenuPopBottom != null && selectMenuPopBottom.isShowing()) {
                        selectMenuPopBottom.dismiss();
                    }
                    if (selectMenuPop == null) {
                        selectMenuPop = new SelectMenuPop(context, commentOnPopClickListener);
                        selectMenuPop.setOnDismissListener(onSelectMenuDismissListener);
                    }
                    selectMenuPop.setmSelectLinesData(rowsBean.getContent(), rowsBean.getStartindex(), rowsBean.getEndindex());
                    selectMenuPop.setLineData(true);
                    selectMenuPop.show(view, (int) x, (int) y);
                    setTempId(rowsBean.getId());
                }
            }
        });
    }

    /**
     * Whenever either selection pop-up closes, the temp line id is cleared through
     * setTempId(null).
     */
    private PopupWindow.OnDismissListener onSelectMenuDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            setTempId(null);
        }
    };

    /**
     * Actions from both selection pop-ups. start and end are text indexes, and startPos and endPos
     * are sent to the presenter as strings.
     */
    private OnPopClickListener commentOnPopClickListener = new OnPopClickListener() {
        @Override
        public void onColorClick(String selectString, int start, int end, int startPos, int endPos, String lineId) {
            //添加线(颜色)
            if (Kits.Empty.check(lineId)) {
                // An empty lineId gets a fresh UUID, so a new line is created; an existing id is
                // passed through unchanged.
                lineId = PhoneUtils.getMyUUID();
            }
            getP().addReadingLines(context, selectString, start, end, startPos + "", endPos + "", lineId);
        }

        @Override
        public void onStyleClick(String selectString, int start, int end, int startPos, int endPos, String lineId) {
            // Uses the same id rule as onColorClick.
            if (Kits.Empty.check(lineId)) {
                lineId = PhoneUtils.getMyUUID();
            }
            getP().addReadingLines(context, selectString, start, end, startPos + "",
                    endPos + "", lineId);
        }

        @Override
        public void onScriberClick(String selectString, int start, int end, int startPos,
                                   int endPos, boolean isDelete, String lineId) {
            // Delete sends a one-item list holding lineId and closes the open pop-up; with an
            // empty lineId nothing happens. Without delete, a new UUID is always used, even if a
            // lineId was given.
            if (isDelete) {
                if (!Kits.Empty.check(lineId)) {
                    if (listMode == null) {
                        listMode = new ArrayList<>();
                    }
                    listMode.clear();
                    listMode.add(GlobalDataBean.getInstance().lineId(lineId));
                    if (!Kits.Empty.check(listMode)) {
                        getP().deleteReadingLines(listMode);
                        if (selectMenuPop != null && selectMenuPop.isShowing()) {
                            selectMenuPop.dismiss();
                        }
                        if (selectMenuPopBottom != null && selectMenuPopBottom.isShowing()) {
                            selectMenuPopBottom.dismiss();
                        }
                    }
                }
            } else {
                getP().addReadingLines(context, selectString, start, end, startPos + "", endPos + "", PhoneUtils.getMyUUID
                        ());
            }
        }

        @Override
        public void onNotesClick(String selectString, int start, int end, int startPos, int
                endPos) {
            // Opens the add-notes screen with the selection, the book id and the current chapter's
            // id.
            MyBookShelfBean myBookShelfBean = getP().getBookShelf();
            ChapterResult.RowsBean durChapterBean = myBookShelfBean.getChapterlist().get(myBookShelfBean.getDurChapter());
            //笔记
            AddReadingNotesActivity.launch(context, start + "", selectString, end + "", myBookShelfBean.geteBookId(), durChapterBean.getId());
        }

        @Override
        public void onCopyClick(String selectString) {
            CommonUtil.copyText(context, selectString);
        }

        @Override
        public void onReadingClick(final String selectString, final int start, final int end) {
            final MyBookShelfBean myBookShelfBean = getP().getBookShelf();
            final ChapterResult.RowsBean durChapterBean = myBookShelfBean.getChapterlist().get(myBookShelfBean.getDurChapter());
            String content = durChapterBean.getContent();


            // The context window is built as in the saved-note handler above: up to 500 characters
            // before start and after end, clipped at the chapter's end.
            int tempStart = 0;
            if (start >= 500) {
                tempStart = start - 500;
            }
            final String pastContent = content.substring(tempStart,
                    content.length() - 1 - end > 500 ? end + 500 : content.length() - 1);
            // The read-aloud screen opens only if every permission in needPermissions is granted;
            // otherwise a toast explains why.
            getRxPermissions().request(needPermissions)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean b) {
                            if (b) {
                                ReadingAloudActivity.launch(context, start + "", end + "",
                                        selectString, pastContent,
                                        myBookShelfBean.geteBookId(),
                                        durChapterBean.getId(), "0"
                                );
                            } else {
                                ToastUtils.showLong("未开启权限，无法录音");
                            }
                        }
                    });
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes things in order: an open menu first, then the chapter list if
        // dimissChapterList reports it was showing, and only then the activity. The key is always
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {  //返回键
            if (flMenu.getVisibility() == View.VISIBLE) {
                llMenuTop.startAnimation(menuTopOut);
                llMenuBottom.startAnimation(menuBottomOut);
                return true;
            } else if (chapterNoteTag.dimissChapterList()) {
                return true;
            } else {
                finish();
                return true;
            }
        }
        // Other keys go to the content view first and reach the default handling only if it
        // declines them.
        Boolean result = csvBook.onKeyDown(keyCode, event);
        if (result) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key-up events follow the same rule as key-down: the content view gets the first chance.
        Boolean result = csvBook.onKeyUp(keyCode, event);
        if (result) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    public static void launch(Activity activity, String eBookId) {
        // Guests are sent to login instead of the reader.
        if (Kits.Empty.check(SpUtils.getUserId())) {
            LoginActivity.launch(activity);
        } else {
            Router.newIntent(activity)
                    .to(ReadingBookActivity.class)
                    .putString("book_id", eBookId)
                    .anim(android.R.anim.fade_in, android.R.anim.fade_out)
                    .launch();
        }
    }


    public static void launch(Activity activity, String eBookId, String listId) {
        // Same login gate as the other launcher, but this one also puts a "listId" extra next to
        // "book_id".
        if (Kits.Empty.check(SpUtils.getUserId())) {
            LoginActivity.launch(activity);
        } else {
            Router.newIntent(activity)
                    .to(ReadingBookActivity.class)
                    .putString("book_id", eBookId)
                    .putString("listId", listId)
                    .anim(android.R.anim.fade_in, android.R.anim.fade_out)
                    .launch();
        }
    }


    public void setChapterData(List<ChapterResult.RowsBean> rowsBeanList) {
        // Gives the contents view its chapter list and makes a tap on an entry jump to that
        // chapter, with page -1, and close the list.
        chapterNoteTag.setChapterList(rowsBeanList);
        if (chapterNoteTag != null) {
            chapterNoteTag.setRecyclerItemCallback(new RecyclerItemCallback<ChapterResult.RowsBean, ChapterListAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, ChapterResult.RowsBean model, int tag, ChapterListAdapter.ViewHolder holder) {
                    csvBook.setInitData(position, getP().getBookShelf().getChapterlist().size(), -1);
                    chapterNoteTag.dimissChapterList();
                }
            });
        }
    }

    public void setHeadData(BookDetailResult.RowsBean rowsBean) {
        // Caches the book details, normalised through CommonUtil.getString, and sets the shelf
        // icon from isjoinshelf.
        chapterNoteTag.setHeadData(rowsBean);
        isrealbook = "1".equals(CommonUtil.getString(rowsBean.getIsrealbook()));
        bookName = CommonUtil.getString(rowsBean.getName());
        bookAuthor = CommonUtil.getString(rowsBean.getAuthorName());
        bookDesc = CommonUtil.getString(rowsBean.getSynopsis());
        bookImg = CommonUtil.getString(rowsBean.getImgurl());
        isjoinshelf = CommonUtil.getString(rowsBean.getIsjoinshelf());
        if ("1".equals(isjoinshelf)) {
            cbAddBookshelf.setImageResource(R.drawable.shujiatabyijiaru);
        } else {
            cbAddBookshelf.setImageResource(R.drawable.shuajiweijiarutab);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Progress is saved on every pause, but only once the bookshelf and its chapter list have
        // loaded.
        if (!Kits.Empty.check(getP().getBookShelf()) && !Kits.Empty.check(getP().getBookShelf().getChapterlist())) {
            getP().saveProgress();
        }
    }

    public void setBookMarkIcon() {
        if (getP().getBookShelf().isDurPagerHasBookMark()) {
            cbBookmark.setImageDrawable(CommonUtil.getDrawable(R.drawable.shuqianyijiarutab));
        } else {
            cbBookmark.setImageDrawable(CommonUtil.getDrawable(R.drawable.shuqiantab));
        }
    }

    public void showCoinEnough(final String bookId, final String buyerId, final String buyWay, final String listMode, final EBookOrderResult coinResult) {
        // Only the left button acts, opening order submission with the given values; the right one
        // just closes the dialog.
        DialogUtils.showContentDouble(getSupportFragmentManager(),
                CommonUtil.getString(R.string.coin_enough),
                CommonUtil.getString(R.string.tv_confirm), CommonUtil.getString
                        (R.string.tv_cancel), new AbstractCustomDialogFragment.OnRightClickListener() {
                    @Override
                    public void onRightClick(DialogFragment dialog) {
                        dialog.dismiss();
                    }
                }, new AbstractCustomDialogFragment.OnLeftClickListener() {
                    @Override
                    public void onLeftClick() {
                        EBookSubmitOrderActivity.launch(context, bookId, buyerId, buyWay, listMode,
                                coinResult);
                    }
                });
    }

    public void showWait(final String buyway, final String buynext, final ArrayList<GlobalDataBean> lists) {
        // The right button closes the dialog and requests the order price again with the saved
        // lists; the left button does nothing.
        DialogUtils.showContentDouble(getSupportFragmentManager(),
                CommonUtil.getString(R.string.has_order_paying),
                CommonUtil.getString(R.string.tv_cancel), CommonUtil.getString
                        (R.string.buy_again), new AbstractCustomDialogFragment.OnRightClickListener() {
                    @Override
                    public void onRightClick(DialogFragment dialog) {
                        dialog.dismiss();
                        getP().getOrderPrice(context, eBookId, buyway, buynext, lists);
                    }
                }, new AbstractCustomDialogFragment.OnLeftClickListener() {
                    @Override
                    public void onLeftClick() {

                    }
                });
    }

    public void showDownloadMenu() {

    }

    public void setError(NetError e) {
        // A null error is ignored. Types 0, 204 and any unlisted type show the message as a toast,
        // and -4 and -5 both open login.
        if (e != null) {
            String msg = e.getMessage();
            switch (e.getType()) {
                case 0:
                case 204:
                    ToastUtils.showShort(msg);
                    break;
                case -4:
                    LoginActivity.launch(context);
                    break;
                case -5:
                    LoginActivity.launch(context);
                    break;
                default:
                    ToastUtils.showShort(msg);
                    break;
            }
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    public void loadDadaForPager(int dur, int pager) {
        // Jumps to a chapter at a given page, unlike the other chapter jumps here, which pass -1.
        csvBook.setInitData(dur, getP().getBookShelf().getChapterlist().size(), pager);
    }

    public Context getContext() {
        return this;
    }

    public void setTempId(String tempId) {
        // An empty id hides the colour and style controls, and any id shows them. Only pop-ups
        // that are currently showing are updated.
        int visi;
        if (Kits.Empty.check(tempId)) {
            visi = View.INVISIBLE;
        } else {
            visi = View.VISIBLE;
        }
        if (!Kits.Empty.check(selectMenuPop) && selectMenuPop.isShowing()) {
            selectMenuPop.setLineId(tempId);
            selectMenuPop.setColorAndStyleVisibility(visi);
        }
        if (!Kits.Empty.check(selectMenuPopBottom) && selectMenuPopBottom.isShowing()) {
            selectMenuPopBottom.setLineId(tempId);
            selectMenuPopBottom.setColorAndStyleVisibility(visi);
        }
    }

    /**
     * 错误信息处理
     *
     * @param e
     */
    public void setErrorInfo(NetError e) {
        // For -5, user data is cleared, exitHx runs and a dialog appears whose right button opens
        // login. For -4, the same cleanup runs in the reverse order and login opens at once. Other
        // types show a generic failure toast.
        switch (e.getType()) {
            case -5:
                //在这里强制退出登录...
                CommonUtil.clearUserInfo();
                CommonUtil.exitHx();
                DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.different_device_login), "",
                        "", new AbstractCustomDialogFragment.OnRightClickListener() {
                            @Override
                            public void onRightClick(DialogFragment dialog) {
                                dialog.dismiss();
                                LoginActivity.launch(context);
                            }
                        }, null);
                break;
            case -4:
                CommonUtil.exitHx();
                CommonUtil.clearUserInfo();
                LoginActivity.launch(context);
                break;
            default:
                ToastUtils.showShort("操作失败");
                break;
        }
    }

    /**
     * QQ results reach this listener through onActivityResult. On success the share is reported
     * for eBookId with the code "0800".
     */
    private IUiListener mQQShareListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            //分享次数上传
            getP().shareContent(eBookId, "0800");
            ToastUtils.showShort("分享成功");
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtils.showShort("分享失败");
        }

        @Override
        public void onCancel() {
            ToastUtils.showShort("分享取消");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to the QQ SDK with mQQShareListener and, if it exists, to the Weibo
        // handler, whose success callback also reports the share with "0800".
        Tencent.onActivityResultData(requestCode, resultCode, data, mQQShareListener);
        if (mWeiBoShare != null) {
            mWeiBoShare.doResultIntent(data, new
                    WbShareCallback() {
                        @Override
                        public void onWbShareSuccess() {
                            //分享次数上传
                            getP().shareContent(eBookId, "0800");
                            ToastUtils.showShort("分享成功");
                        }

                        @Override
                        public void onWbShareCancel() {
                            ToastUtils.showShort("分享取消");
                        }

                        @Override
                        public void onWbShareFail() {
                            ToastUtils.showShort("分享失败");
                        }
                    });
        }

    }
}
