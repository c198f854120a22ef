/*
 * Shows one book's detail screen: a header with the book's data, a paged comment list, and buttons
 * to read, shelve, buy and share the book. initData reads the book id from the launch extra, then
 * asks the PresentBookDetail presenter for comment page 1 and for the book detail; the presenter
 * answers through showData or setError for comments and through setHeadData for the book.
 * setHeadData caches the name, cover, author, description, id and flags that the click handlers,
 * the buy dialog and the share popup read later, so those actions depend on it having run. Sharing
 * shows a book card popup, captures the screen with that popup drawn on top, saves it as a JPEG
 * and hands it to SharePopwindow. Results come back on three paths: a WeChatShareEvent on the
 * RxBus, the QQ IUiListener, and the Weibo callback in onActivityResult, and each success path
 * reports the share to the presenter.
 */
package com.example.dudao.reading.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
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
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.blankj.rxbus.RxBus;
import com.example.dudao.R;
import com.example.dudao.event.RenYongKuiModularEvent;
import com.example.dudao.event.WeChatShareEvent;
import com.example.dudao.global.TagUtils;
import com.example.dudao.net.GlobalDataBean;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.personal.model.resultmodel.BookDetailResult;
import com.example.dudao.personal.model.resultmodel.ShareBean;
import com.example.dudao.reading.BookDetailHeadView;
import com.example.dudao.reading.adapter.CommentListAdapter;
import com.example.dudao.reading.model.CommentDataResult;
import com.example.dudao.reading.model.EBookOrderResult;
import com.example.dudao.reading.present.PresentBookDetail;
import com.example.dudao.travel.custom.ApplicationFilePath;
import com.example.dudao.travel.util.ScreenUtil;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.StringUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.SharePopwindow;
import com.example.dudao.widget.StateView;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogCustomForBookCity;
import com.example.dudao.widget.bcdialog.DialogUtils;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * getP() returns the PresentBookDetail made by newP, and every network request on this screen goes
 * through it.
 */
public class BookDetailActivity extends XActivity<PresentBookDetail> {
    /**
     * Book id taken from the launch extra "title"; it keys the comment, shelf, order, reading and
     * physical-book requests. The bookId field from the detail response is used only for sharing.
     */
    private String eBookId;

    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout xRecyclerContentLayout;

    private CommentListAdapter commentListAdapter;
    private StateView errorView;

    private BookDetailHeadView headView;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The list must be built before any request goes out, because showData and setError use
        // the adapter, the error view and the content layout that intRecycle creates.
        intRecycle();
        topTvTitleMiddle.setText(CommonUtil.getString(R.string.book_detail));
        mShareIcon.setVisibility(View.VISIBLE);
        mShareIcon.setImageResource(R.drawable.sharingwhite);
        // The key "title" must match the one launch writes, or eBookId becomes whatever
        // CommonUtil.getString returns for a missing extra.
        eBookId = CommonUtil.getString(getIntent().getStringExtra("title"));
        getCommentList();
        getP().getBookDetail(eBookId);

        // The Weibo SDK is installed before the share handler is created. mWeiBoShare is set here,
        // so it exists before the share popup or onActivityResult can use it.
        WbSdk.install(BookDetailActivity.this, new AuthInfo(BookDetailActivity.this, "YOUR_WEIBO_APP_KEY", "http://www.baidu.com", null));
        mWeiBoShare = new WbShareHandler(this);
        mWeiBoShare.registerApp();
    }

    /**
     * Always asks for page 1. Through showData that replaces the rows, so it works as a full
     * reload of the comments.
     */
    public void getCommentList() {
        getP().getCommentList(1, eBookId);
    }

    /**
     * The adapter and error view are created only while still null, so a second call reuses them.
     * The header view is created and added anew on every call.
     */
    private void intRecycle() {
        xRecyclerContentLayout.getRecyclerView().verticalLayoutManager(context);

        if (commentListAdapter == null) {
            commentListAdapter = new CommentListAdapter(context);
            commentListAdapter.setRecItemClick(new RecyclerItemCallback<CommentDataResult.RowsBean, CommentListAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, CommentDataResult.RowsBean model, int tag, CommentListAdapter.ViewHolder holder) {
                    // The adapter's tag picks the action. ITEM_CLICK opens the comment detail,
                    // ITEM_DELETE asks for confirmation first, and any other tag sends a like
                    // request for that comment's id.
                    if (TagUtils.ITEM_CLICK == tag) {
                        CommentListDetailActivity.launch(context, model);
                    } else if (TagUtils.ITEM_DELETE == tag) {
                        // Only the right-click listener is given, so only that button triggers the
                        // delete. The dialog is dismissed before the request is sent.
                        DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.dialog_delete_content),"","",new AbstractCustomDialogFragment.OnRightClickListener() {
                            @Override
                            public void onRightClick(DialogFragment dialog) {
                                dialog.dismiss();
                                getP().deleteComment(context,CommonUtil.getString(model.getId()));
                            }
                        },null);
                    } else {
                        getP().setCommentLike(context, CommonUtil.getString(model.getId()));
                    }
                }
            });
        }
        xRecyclerContentLayout.getRecyclerView().setAdapter(commentListAdapter);

        if (errorView == null) {
            errorView = new StateView(context);
        }
        xRecyclerContentLayout.errorView(errorView);

        xRecyclerContentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        // The loading view stays until showData calls showContent or setError switches to content
        // or error.
        xRecyclerContentLayout.showLoading();

        xRecyclerContentLayout.getRecyclerView().horizontalDivider(R.color.divider_list, R.dimen.x2);
        xRecyclerContentLayout.getRecyclerView().useDefLoadMoreView();
        // A refresh reloads page 1, which replaces the rows. Load-more passes on the page number
        // that XRecyclerView supplies, and showData reports it back through setPage.
        xRecyclerContentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().getCommentList(1, eBookId);
            }

            @Override
            public void onLoadMore(int page) {
                getP().getCommentList(page, eBookId);
            }
        });

        // The header sits above the comment rows and scrolls with them. setHeadData fills it once
        // the detail response arrives.
        headView = new BookDetailHeadView(context);
        xRecyclerContentLayout.getRecyclerView().addHeaderView(headView);
    }

    /**
     * Page 1 replaces the adapter contents and later pages append. A null or empty list on page 1
     * goes to setError with type 0, which clears every row; an empty later page keeps the rows.
     */
    public void showData(List<CommentDataResult.RowsBean> lists, int page, int totalPage) {
        // Page state is updated before the list is checked, so an empty later page still tells the
        // view that the page was reached, along with the totalPage limit.
        xRecyclerContentLayout.getRecyclerView().setPage(page, totalPage);
        xRecyclerContentLayout.showContent();
        if (lists != null && lists.size() > 0) {
            if (page == 1) {
                commentListAdapter.setData(lists);
            } else {
                commentListAdapter.addData(lists);
            }
        } else if (page == 1) {
            setError(new NetError("暂无数据", 0));
        }
    }

    @Override
    public PresentBookDetail newP() {
        return new PresentBookDetail();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Marks the top bar as the immersion title bar, so the status bar area is accounted for
        // above it.
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_detail;
    }

    /**
     * Writes the id under the extra key "title", which initData reads back into eBookId.
     */
    public static void launch(Activity activity, String eBookId) {
        Router.newIntent(activity)
                .to(BookDetailActivity.class)
                .putString("title", eBookId)
                .launch();
    }

    /**
     * A null error is ignored. Otherwise the type picks the view: 0 means no data, 204 shows a
     * retry screen, and any other type shows the error's own message.
     */
    public void setError(NetError error) {
        if (error != null) {
            String err = error.getMessage();
            int type = error.getType();
            switch (type) {
                //无数据的错误判定
                case 0:
                    // Clearing the rows and showing content, rather than the error view, keeps the
                    // header with the book's data visible when there are no comments.
                    commentListAdapter.clearData();
                    commentListAdapter.notifyDataSetChanged();
                    xRecyclerContentLayout.showContent();
                    break;
                case 204:
                    errorView.setMsg("网络异常");
                    errorView.setButtonMsg("点击重试");
                    errorView.setRelodingVisibility(View.VISIBLE);
                    // Retry reloads only comment page 1. The book detail is not requested again.
                    errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                        @Override
                        public void onRelodingClick() {
                            getP().getCommentList(1, eBookId);
                        }
                    });
                    xRecyclerContentLayout.showError();
                    break;
                default:
                    errorView.setMsg(err);
                    xRecyclerContentLayout.showError();
                    break;
            }
        }
    }

    /**
     * True only when the detail's real-book flag is exactly "1". It decides whether the buy
     * dialog's right button is enabled.
     */
    private boolean isrealbook;
    private String bookName;
    private String bookImg;   //图片路径
    private String bookAuthor;
    private String bookDesc;
    private String bookId;
    /**
     * Chooses between the remove-from-shelf and add-to-shelf dialogs when the shelf button is
     * clicked.
     */
    private boolean hasAddedBookshelf;
    /**
     * Raw purchase flag from the detail response; per the comment in setHeadData, "1" means
     * bought. The buy dialog's left action uses it to refuse a second purchase.
     */
    private String isBuy;

    /**
     * Fills the header and caches the book fields. Each value goes through CommonUtil.getString
     * before it is stored, and later dialogs and the share popup read these fields.
     */
    public void setHeadData(BookDetailResult.RowsBean bean) {
        if (headView != null) {
            headView.setData(bean);
        }
        bookName = CommonUtil.getString(bean.getName());
        bookImg = CommonUtil.getString(bean.getImgurl());
        bookAuthor = CommonUtil.getString(bean.getAuthorName());
        bookDesc = CommonUtil.getString(bean.getSynopsis());
        bookId = CommonUtil.getString(bean.getId());
        // The shelf state counts as added only for the exact string "1". It sets both the button
        // label and colour and the hasAddedBookshelf flag that onViewClicked reads.
        if ("1".equals(CommonUtil.getString(bean.getIsjoinshelf()))) {
            bookDetailTvAddToBookshelf.setText(CommonUtil.getString(R.string.added_to_bookshelf));
            bookDetailTvAddToBookshelf.setTextColor(CommonUtil.getColor(R.color.color_9B9B9B));
            hasAddedBookshelf = true;
        } else {
            bookDetailTvAddToBookshelf.setText(CommonUtil.getString(R.string.add_to_bookshelf));
            bookDetailTvAddToBookshelf.setTextColor(CommonUtil.getColor(R.color.color_0f0f0f));
            hasAddedBookshelf = false;
        }

        isBuy = CommonUtil.getString(bean.getIsbuy());    // 0 未购买   1已购买
        String isfree = CommonUtil.getString(bean.getIsfree());  // 0 不免费   1免费
        // The three branches cover every case: bought gives "read immediately" with jumpToRead
        // true, free but not bought gives "free to read" with jumpToRead true, and everything else
        // keeps the "read immediately" label with jumpToRead false.
        if ("1".equals(isBuy)) {
            bookDetailTvToRead.setText(CommonUtil.getString(R.string.read_immediately));
            jumpToRead = true;
        } else if (!"1".equals(isBuy) && "1".equals(isfree)) {
            bookDetailTvToRead.setText(CommonUtil.getString(R.string.free_to_read));
            jumpToRead = true;
        } else if (!"1".equals(isBuy) && !"1".equals(isfree)) {
            jumpToRead = false;
            bookDetailTvToRead.setText(CommonUtil.getString(R.string.read_immediately));
        }

        isrealbook = "1".equals(CommonUtil.getString(bean.getIsrealbook()));
        // 1 实体书     0 非实体书
    }


    //点击事件内容
    private boolean jumpToRead;//进入阅读页面
    @BindView(R.id.book_detail_tv_to_read)
    TextView bookDetailTvToRead;

    @BindView(R.id.book_detail_tv_add_to_bookshelf)
    TextView bookDetailTvAddToBookshelf;

    /**
     * A single handler for the read, shelf, buy, back and share views, dispatched on view id.
     */
    @OnClick({R.id.book_detail_tv_to_read, R.id.book_detail_tv_add_to_bookshelf, R.id.book_detail_tv_buy, R.id.top_iv_icon_left, R.id.top_iv_icon_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.book_detail_tv_to_read:
                // Opens the reader with eBookId straight away; the purchase flags are not checked
                // here.
                ReadingBookActivity.launch(context,eBookId);
                break;
            case R.id.book_detail_tv_add_to_bookshelf:
                // With no stored user id the login screen opens and the shelf state is left
                // unchanged.
                if (StringUtils.isEmpty(SpUtils.getUserId())) {
                    LoginActivity.launch(context);
                } else {
                    if (hasAddedBookshelf) {
                        // The dialog shows the cached cover, name and author. Confirming dismisses
                        // it and then asks the presenter to remove the book by eBookId.
                        DialogUtils.showSingleBookInfo(getSupportFragmentManager(), CommonUtil.getString(R.string.remove_bookshelf_title), CommonUtil.getString(R.string.remove_bookshelf), CommonUtil.getImgUrl(bookImg), bookName, bookAuthor, null, new AbstractCustomDialogFragment.OnRightClickListener() {
                            @Override
                            public void onRightClick(DialogFragment dialog) {
                                dialog.dismiss();
                                getP().removeToBookshelf(context, eBookId);
                            }
                        });
                    } else {
                        DialogUtils.showSingleBookInfo(getSupportFragmentManager(), CommonUtil.getString(R.string.add_bookshelf_title), CommonUtil.getString(R.string.add_to_bookshelf), CommonUtil.getImgUrl(bookImg), bookName, bookAuthor, null, new AbstractCustomDialogFragment.OnRightClickListener() {
                            @Override
                            public void onRightClick(DialogFragment dialog) {
                                dialog.dismiss();
                                getP().addToBookshelf(context, eBookId);
                            }
                        });
                    }
                }
                break;
            case R.id.book_detail_tv_buy:
                // Buy dialog: the left button is for the e-book and the right button for the
                // physical book. Cover, name and author come from the fields cached by
                // setHeadData.
                final DialogCustomForBookCity dialog = DialogCustomForBookCity.newInstance(1).setBookInfo(bookImg, bookName, bookAuthor).showCloseView(true);
                dialog.leftString(CommonUtil.getString(R.string.buy_ebook)).rightString(CommonUtil.getString(R.string.buy_realbook)).setOnLeftClickListener(new AbstractCustomDialogFragment.OnLeftClickListener() {
                    @Override
                    public void onLeftClick() {
                        // An e-book order is requested only while isBuy is not "1"; otherwise a
                        // toast says the book is already bought. When Kits.Empty.check reports
                        // lists empty, lists is replaced with a new ArrayList before it is passed
                        // to getOrderPrice.
                        if (!"1".equals(isBuy)) {
                            if (Kits.Empty.check(lists)) {
                                lists = new ArrayList<>();
                            }
                            getP().getOrderPrice(context, eBookId, "3", "0", lists);
                        } else {
                            ToastUtils.showShort(CommonUtil.getString(R.string.has_bean_buy));
                        }
                    }
                }).setOnRightClickListener(new AbstractCustomDialogFragment.OnRightClickListener() {
                    @Override
                    public void onRightClick(DialogFragment dialog) {
                        dialog.dismiss();
                        // The right button dismisses the dialog and asks the presenter for this
                        // book's physical editions.
                        getP().getRealBookList(context, eBookId);
                    }
                });
                // When a physical edition exists, the title is built from two strings in two
                // colours. Otherwise the right button is disabled, so getRealBookList cannot be
                // reached.
                if (isrealbook) {
                    dialog.titleSpan(new String[]{CommonUtil.getString(R.string.this_book_has), CommonUtil.getString(R.string.realbook)}, new int[]{CommonUtil.getColor(R.color.color_272727), CommonUtil.getColor(R.color.tv_yellow)});
                } else {
                    dialog.setRightButtonEnable(false);
                }
                dialog.show(getSupportFragmentManager(), "showSingleBookInfo");
                break;
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.top_iv_icon_right:
                // The share popup is shown over the whole screen; mShareIcon is only the view it
                // is attached to.
                ebooksDeatialPopwindow(mShareIcon);
                break;
        }
    }

    /**
     * Order-related list passed to getOrderPrice. The buy dialog's left action creates it when
     * empty, and showWait passes it in whatever state it is in.
     */
    ArrayList<GlobalDataBean> lists;

    //内部分享
    private View layoutPop;
    private PopupWindow mPopupWindow;
    /**
     * Absolute path of the last screenshot saved by getScreen. It is set only after the file has
     * been written.
     */
    private String pathname;//图片路径
    @BindView(R.id.top_iv_icon_right)
    ImageView mShareIcon;
    private ImageView ivShare, ivLoading;
    /**
     * Created on the first successful share tap and reused afterwards, together with the ShareBean
     * built at that time.
     */
    private SharePopwindow sharePop;//分享
    private WbShareHandler mWeiBoShare;//微薄分享
    private Bitmap bitmap;

    /**
     * The popup and its views are built once. Name, author, description and cover are filled only
     * at that first creation, so they show the book fields as they were then.
     */
    private void ebooksDeatialPopwindow(View view) {
        if (null == mPopupWindow) {
            layoutPop = getLayoutInflater().inflate(
                    R.layout.ebook_detail_popwindow, null);//装在布局
            // Popup sized to the full screen and created focusable, so it takes input while it is
            // shown.
            mPopupWindow = new PopupWindow(layoutPop,
                    ScreenUtil.getScreenWidth(this),
                    ScreenUtil.getScreenHeight(this), true);
            ImageView iv_close = (ImageView) layoutPop.findViewById(R.id.iv_close);
            //控件定位
            ImageView iv_books_pic = (ImageView) layoutPop.findViewById(R.id.iv_books_pic);
            ivShare = (ImageView) layoutPop.findViewById(R.id.iv_share);
            ivLoading = (ImageView) layoutPop.findViewById(R.id.iv_loading);
            TextView tv_name = (TextView) layoutPop.findViewById(R.id.tv_name);
            TextView tv_auther = (TextView) layoutPop.findViewById(R.id.tv_auther);
            TextView tv_detail = (TextView) layoutPop.findViewById(R.id.tv_detail);
            tv_name.setText(bookName);
            tv_auther.setText(bookAuthor);
            tv_detail.setText(bookDesc);
            ILFactory.getLoader().loadNet(iv_books_pic, CommonUtil.getImgUrl(bookImg), null);
            //关闭按钮
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                }
            });
            //分享按钮
            ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The share icon is swapped for the loading indicator before the capture
                    // starts. Each later showing of the popup swaps them back.
                    ivShare.setVisibility(View.GONE);
                    ivLoading.setVisibility(View.VISIBLE);
                    getScreen();
                    // Nothing is shared unless getScreen produced a bitmap and a saved file path.
                    // The loading indicator then stays until the popup is shown again.
                    if (bitmap == null || CommonUtil.isEmpty(pathname)) {
                        return;
                    }
                    if (sharePop == null) {
                        // The share data carries both the saved file path and the bitmap, plus the
                        // cached book fields. The book image URL in it is the raw bookImg, not
                        // passed through getImgUrl.
                        ShareBean shareData = new ShareBean().setSort(1).setTitle("").setPicUrl(pathname).setBitmap(bitmap).setWhichModel("3").setBookId(bookId).setBookAuther(bookAuthor).setBookDesc(bookDesc).setBookName(bookName).setBookBackUrl(bookImg);
                        sharePop = new SharePopwindow(BookDetailActivity.this, shareData, mWeiBoShare, mQQShareListener);
                    }
                    sharePop.show(view, true);
                }
            });
            mPopupWindow.setTouchable(true);
            mPopupWindow.setOutsideTouchable(true);
            // 设置点击窗口外边窗口消失
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable(this.getResources(), (Bitmap) null));
        }
        // Runs on every showing, including the first, so each share starts from the icon and not
        // from the loading state.
        ivShare.setVisibility(View.VISIBLE);
        ivLoading.setVisibility(View.GONE);
        mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * 获取当前页面得到截图
     */
    public void getScreen() {
        // Captures the window by copying the decor view's drawing cache into a new bitmap, then
        // draws the popup's own cache on top of it, because the popup lives in a separate window
        // that the activity's decor view does not contain.
        View dView = getWindow().getDecorView();
        dView.setDrawingCacheEnabled(true);
        dView.buildDrawingCache();
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int[] accurateScreenDpi = getAccurateScreenDpi();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int notHave = 0;
        if (accurateScreenDpi[1] == dm.heightPixels) {
            notHave = accurateScreenDpi[1] - dm.heightPixels;
        }
        // Crops the decor cache starting at row notHave, using the view's full width and height.
        bitmap = Bitmap.createBitmap(dView.getDrawingCache(), 0, notHave, dView.getWidth(), dView.getHeight());

        // 把弹窗内容叠加到页面截图上
        View popupView = layoutPop.getRootView();
        int[] dlocation = new int[2];
        dView.getLocationOnScreen(dlocation);
        int[] location = new int[2];
        popupView.getLocationOnScreen(location);

        popupView.setDrawingCacheEnabled(true);
        popupView.buildDrawingCache();
        Bitmap popupBitmap = Bitmap.createBitmap(popupView.getDrawingCache(), 0, 0, popupView.getWidth(), popupView.getHeight());
        Canvas canvas = new Canvas(bitmap);
        // The popup is drawn at its screen position relative to the decor view. For example, a
        // popup at screen (0, 120) over a decor view at (0, 0) is drawn at (0, 120) in the bitmap.
        canvas.drawBitmap(popupBitmap, location[0] - dlocation[0], location[1] - dlocation[1], new Paint());

        // Both drawing caches are released once the bitmaps have been taken from them.
        dView.destroyDrawingCache();
        popupView.destroyDrawingCache();

        // 保存到本地
        if (bitmap != null) {
            File path = new File(ApplicationFilePath.getTravelMapDir());
            if (!path.exists()) {
                path.mkdirs();
            }
            // The file is named by the current millisecond time, so a value of 1234567890123 gives
            // 1234567890123.jpg. Each capture therefore writes a new file in the app's travel map
            // directory.
            String fileName = System.currentTimeMillis() + ".jpg";
            File file = new File(path, fileName);
            FileOutputStream pos = null;
            try {
                pos = new FileOutputStream(file);
                // JPEG at quality 100, flushed and closed before pathname is set. An IOException
                // skips the assignment, so pathname keeps its previous value.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, pos);
                pos.flush();
                pos.close();
                pathname = path.getAbsolutePath() + File.separator + fileName;
                Uri uri = Uri.fromFile(file);
                // Broadcasts a media scan so the new image is indexed by the system gallery.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (pos != null) {
                    try {
                        // Closing the stream again here is harmless after the close in the try
                        // block, because closing an already closed FileOutputStream has no effect.
                        pos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Returns {width, height} from Display.getRealMetrics, called through reflection. Unlike
     * getMetrics, those real metrics include system decoration such as the navigation bar. If any
     * reflective step throws, both entries stay 0.
     */
    private int[] getAccurateScreenDpi() {
        int[] ScreenAccurate = new int[2];
        Display dpi = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        Class c;
        try {
            c = Class.forName("android.view.Display");

            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);

            method.invoke(dpi, dm);

            ScreenAccurate[0] = dm.widthPixels;
            ScreenAccurate[1] = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ScreenAccurate;
    }

    /**
     * Asks for confirmation before an order. The left-click listener opens
     * EBookSubmitOrderActivity with all five arguments unchanged, and the right-click listener
     * only dismisses the dialog.
     */
    public void showCoinEnough(final String eBookId, final String buyNext, final String buyWay, final String listModes, final EBookOrderResult model) {
        DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.coin_enough), CommonUtil.getString(R.string.tv_confirm), CommonUtil.getString(R.string.tv_cancel), new AbstractCustomDialogFragment.OnRightClickListener() {
            @Override
            public void onRightClick(DialogFragment dialog) {
                dialog.dismiss();
            }
        }, new AbstractCustomDialogFragment.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                EBookSubmitOrderActivity.launch(context, eBookId, buyNext, buyWay, listModes, model);
            }
        });
    }

    public void showWait() {
        // Shown while an order is still being paid. Its right button dismisses the dialog and
        // requests the order price again with the same arguments as the buy dialog; the left
        // listener does nothing.
        DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.has_order_paying), CommonUtil.getString(R.string.tv_cancel), CommonUtil.getString(R.string.buy_again), new AbstractCustomDialogFragment.OnRightClickListener() {
            @Override
            public void onRightClick(DialogFragment dialog) {
                dialog.dismiss();
                getP().getOrderPrice(context, eBookId, "3", "0", lists);
            }
        }, new AbstractCustomDialogFragment.OnLeftClickListener() {
            @Override
            public void onLeftClick() {

            }
        });
    }

    //事件EVENT
    @Override
    public void bindEvent() {
        // Both subscriptions are registered against this activity as subscriber. A
        // RenYongKuiModularEvent with tag 10007 reloads comment page 1; every other tag is
        // ignored.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<RenYongKuiModularEvent>() {
            @Override
            public void onEvent(RenYongKuiModularEvent event) {
                if (10007 == event.getTag()) {
                    getCommentList();
                }
            }
        });
        BusProvider.getBus().subscribe(this, new RxBus.Callback<WeChatShareEvent>() {
            @Override
            public void onEvent(WeChatShareEvent event) {
                if (TagUtils.WECHAT_SHARE_EVENT == event.getTag()) {
                    // A result of 1 counts as success and reports the share, 2 counts as
                    // cancelled, and any other value is shown as a failure.
                    int result = event.getResult();
                    if (1 == result) {
                        ToastUtils.showShort("分享成功");
                        // The share is reported with bookId from the detail response, not eBookId.
                        // The same call appears on the QQ and Weibo success paths.
                        getP().shareContent(bookId, "0800");   //分享成功后的数据
                    } else if (2 == result) {
                        ToastUtils.showShort("分享取消");
                    } else {
                        ToastUtils.showShort("分享失败");
                    }

                }
            }
        });
    }

    /**
     * Handed both to SharePopwindow and to Tencent.onActivityResultData, so the QQ result reaches
     * these callbacks through onActivityResult.
     */
    private IUiListener mQQShareListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            getP().shareContent(bookId, "0800");   //分享成功后的数据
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
        //QQ
        Tencent.onActivityResultData(requestCode, resultCode, data, mQQShareListener);
        // mWeiBoShare is set in initData, so the null check only matters if a result arrives
        // before that.
        if (mWeiBoShare != null) {
            mWeiBoShare.doResultIntent(data, new WbShareCallback() {
                @Override
                public void onWbShareSuccess() {
                    getP().shareContent(bookId, "0800");   //分享成功后的数据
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

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the popup when the activity leaves the foreground, for example when a share
        // target opens. The popup object is kept, and the next showing resets only the icon
        // states.
        if (null != mPopupWindow && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public void setErrorInfo(NetError error) {
        // -5 clears the user info and calls exitHx, then shows a dialog whose confirm button opens
        // login. -4 does the same clearing without a dialog and opens login straight away. Any
        // other type only shows a toast.
        switch (error.getType()) {
            case -5:
                CommonUtil.clearUserInfo();
                CommonUtil.exitHx();
                DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.different_device_login), "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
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
        }
    }
}
