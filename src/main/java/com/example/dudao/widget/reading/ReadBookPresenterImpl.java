/*
 * Drives an e-book reading screen by fetching the chapter list, saved reading progress, chapter
 * text, underlines, notes and bookmarks from the server and handing the results to the
 * ReadingBookActivity view returned by getV(). All fetched state lives in one MyBookShelfBean,
 * mybookShelf, which is created when a chapter-list request first succeeds, so most other methods
 * assume initData has already completed that request. Showing a page is a chain of calls:
 * loadContent fetches a chapter's text, then getReadingLines fetches its underlines, then
 * getDataFromServer fetches its notes and calls loadContent again, which now finds the text
 * cached. On that second pass loadContent splits the text into lines with a StaticLayout and
 * slices out pageLineCount lines per page. Each request builds a GlobalDataBean payload,
 * serialises it with a lazily created Gson and binds the call to the view's lifecycle.
 */
package com.example.dudao.widget.reading;

import android.app.Activity;
import android.content.Intent;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.R;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.net.Api;
import com.example.dudao.net.BaseModel;
import com.example.dudao.net.BaseSubmitModel;
import com.example.dudao.net.GlobalDataBean;
import com.example.dudao.net.GlobalSignSubmitData;
import com.example.dudao.personal.model.resultmodel.BookDetailResult;
import com.example.dudao.personal.model.submitmodel.ShareSubmit;
import com.example.dudao.reading.activity.ReadingBookActivity;
import com.example.dudao.reading.activity.RealBookListActivity;
import com.example.dudao.reading.model.BookMarkTagResult;
import com.example.dudao.reading.model.ChapterResult;
import com.example.dudao.reading.model.EBookOrderResult;
import com.example.dudao.reading.model.LineSubmitResult;
import com.example.dudao.reading.model.MyBookShelfBean;
import com.example.dudao.reading.model.NoteTagResult;
import com.example.dudao.reading.model.ReadingLinesResult;
import com.example.dudao.reading.model.ReadingProgressResult;
import com.example.dudao.reading.model.RealBookListResult;
import com.example.dudao.shopping.view.GoodsDetailActivity;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.LoadingUtil;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.StringUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.reading.contentswitchview.BookContentView;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for ReadingBookActivity, which it reaches through getV() inherited from XPresent;
 * every server call is composed with the view's bindToLifecycle, so its subscription ends with the
 * activity's lifecycle.
 */
public class ReadBookPresenterImpl extends XPresent<ReadingBookActivity> {

    /**
     * Shared serializer, created by whichever method builds a request first; every method except
     * shareContent null-checks and reuses it.
     */
    private Gson gson;
    /**
     * Holds the chapter list, the current chapter and page, the saved progress position and the
     * current-page bookmark flag for the open book. It is null until a chapter-list request
     * succeeds, and many methods dereference it without a null check.
     */
    private MyBookShelfBean mybookShelf;
    private int pageLineCount = 5; // 每页的行数
    /**
     * Row count sent with the chapter-list request, which always asks for page 1, so chapters
     * beyond this count are never requested.
     */
    private int chapterRows = 500;

    /**
     * Reads the book id and an optional chapter id (listId) from the launching intent. The
     * chapter-list request then picks where reading starts: with a listId it opens that chapter,
     * otherwise it asks the server for saved progress. The detail, download-menu and history calls
     * are started right after it and do not wait for its result.
     */
    public void initData(Activity activity) {
        Intent intent = activity.getIntent();
        String ebookId = intent.getStringExtra("book_id");
        String listId = CommonUtil.getString(intent.getStringExtra("listId"));
        getChapterList(activity, ebookId, listId);
        getBookDetail(ebookId);
        getV().showDownloadMenu();
        addToReadingHistory(ebookId);
    }

    // 添加至阅读历史记录
    private void addToReadingHistory(String ebookId) {
        // Fire-and-forget request: both callbacks are empty, so neither success nor failure
        // reaches the user.
        GlobalSignSubmitData data = new GlobalSignSubmitData(GlobalDataBean.getInstance().ebookId(ebookId));
        if (gson == null) {
            gson = new Gson();
        }
        String request = gson.toJson(data);
        Api.getGankService().addToReadingHistory(request)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNext(BaseModel model) {

                    }
                });
    }


    //获取电子书详情
    public void getBookDetail(String ebookId) {
        // The result's rows go straight to the view's header, and failures are only logged.
        // addToBookshelf and removeToBookshelf call this again after they succeed, which refreshes
        // the header.
        BaseSubmitModel model = new BaseSubmitModel(GlobalDataBean.getInstance()
                .userId()
                .ebookId(ebookId));
        if (gson == null) {
            gson = new Gson();
        }
        String rowJson = gson.toJson(model);
        Api.getGankService().getBookDetail(rowJson)
                .compose(XApi.<BookDetailResult>getApiTransformer())
                .compose(XApi.<BookDetailResult>getScheduler())
                .compose(getV().<BookDetailResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<BookDetailResult>() {
                    @Override
                    public void onNext(BookDetailResult model) {
                        getV().setHeadData(model.getRows());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("error", error.getMessage());
                    }
                });
    }

    /**
     * 获取章节目录
     *
     * @param context
     * @param ebookId
     */
    public void getChapterList(Activity context, String ebookId, String listId) {
        // Opens the loading dialog. Both callbacks close it, and the progress request that may
        // follow opens it again.
        LoadingUtil.show(context);
        // Asks for the whole chapter list, sorted ascending, as a single page of chapterRows
        // entries.
        BaseSubmitModel model = new BaseSubmitModel(
                GlobalDataBean.getInstance()
                        .page("1")
                        .rows("" + chapterRows)
                        .ebookId(ebookId)
                        .sortmode("asc")
                        .userId()
        );
        if (gson == null) {
            gson = new Gson();
        }
        String rowJson = gson.toJson(model);
        Api.getGankService().getChapterData(rowJson)
                .compose(XApi.<ChapterResult>getApiTransformer())
                .compose(XApi.<ChapterResult>getScheduler())
                .compose(getV().<ChapterResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<ChapterResult>() {
                    @Override
                    public void onNext(ChapterResult model) {
                        LoadingUtil.close();
                        // A missing body or an empty chapter list is handled like a network
                        // failure. The view shows its load error, and mybookShelf is left as it
                        // was.
                        if (Kits.Empty.check(model) || Kits.Empty.check(model.getRows())) {
                            getV().loadLocationBookError(); //加载网络数据出错
                            return;
                        }

                        List<ChapterResult.RowsBean> chapterList = model.getRows();
                        // Each chapter's content is set to an empty string, so loadContent's
                        // emptiness check sends every chapter through its fetch branch the first
                        // time it is displayed.
                        for (int i = 0; i < chapterList.size(); i++) {
                            chapterList.get(i).setContent("");
                        }
                        getV().setHpbReadProgressMax(chapterList.size());
                        getV().setChapterData(chapterList); //获取到 章节目录
                        int total = model.getTotal();
                        // The shelf bean is created once and then reused. A later call replaces
                        // its chapter list with these fresh entries, so any text, lines or notes
                        // cached on the old entries are dropped.
                        if (mybookShelf == null) {
                            mybookShelf = new MyBookShelfBean();
                        }
                        mybookShelf.setChapterlist(chapterList);
                        mybookShelf.seteBookId(ebookId);
                        mybookShelf.setTotal(total);

                        // A chapter id from the intent takes priority over saved progress.
                        // setDurChapterData opens that chapter at its first page, while
                        // getReadingProgress restores the position stored on the server.
                        if (!Kits.Empty.check(listId)) {
                            setDurChapterData(listId);
                        } else {
                            //获取阅读进度
                            getReadingProgress(context, ebookId);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        XLog.e("error", error.getMessage());
                        getV().loadLocationBookError(); //加载网络数据出错
                        ToastUtils.showShort(CommonUtil.getString(R.string.get_chapter_fail));
                    }
                });
    }

    /**
     * 更新章节目录
     *
     * @param context
     * @param ebookId
     */
    public void upDataChapterList(Activity context, String ebookId) {
        // Sends the same request and handles the list the same way as getChapterList, but it ends
        // with the view's reLoadingBook instead of choosing a start position. getOrderPrice calls
        // it after a successful purchase.
        LoadingUtil.show(context);
        BaseSubmitModel model = new BaseSubmitModel(
                GlobalDataBean.getInstance()
                        .page("1")
                        .rows("" + chapterRows)
                        .ebookId(ebookId)
                        .sortmode("asc")
                        .userId()
        );
        if (gson == null) {
            gson = new Gson();
        }
        String rowJson = gson.toJson(model);
        Api.getGankService().getChapterData(rowJson)
                .compose(XApi.<ChapterResult>getApiTransformer())
                .compose(XApi.<ChapterResult>getScheduler())
                .compose(getV().<ChapterResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<ChapterResult>() {
                    @Override
                    public void onNext(ChapterResult model) {
                        LoadingUtil.close();
                        if (Kits.Empty.check(model) || Kits.Empty.check(model.getRows())) {
                            getV().loadLocationBookError(); //加载网络数据出错
                            return;
                        }

                        // Because the list is rebuilt with blank content, every chapter is fetched
                        // again when it is displayed, instead of being served from text cached
                        // before this refresh.
                        List<ChapterResult.RowsBean> chapterList = model.getRows();
                        for (int i = 0; i < chapterList.size(); i++) {
                            chapterList.get(i).setContent("");
                        }
                        getV().setHpbReadProgressMax(chapterList.size());
                        getV().setChapterData(chapterList); //获取到 章节目录
                        int total = model.getTotal();
                        if (mybookShelf == null) {
                            mybookShelf = new MyBookShelfBean();
                        }
                        mybookShelf.setChapterlist(chapterList);
                        mybookShelf.seteBookId(ebookId);
                        mybookShelf.setTotal(total);

                        getV().reLoadingBook();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        XLog.e("error", error.getMessage());
                        getV().loadLocationBookError(); //加载网络数据出错
                        ToastUtils.showShort(CommonUtil.getString(R.string.get_chapter_fail));
                    }
                });
    }

    /**
     * 获取阅读进度
     *
     * @param context
     * @param ebookId
     */
    private void getReadingProgress(Activity context, String ebookId) {
        // Looks up the saved position for the book. The response carries a chapter id (listId) and
        // a character offset (firstindex) into that chapter's text.
        LoadingUtil.show(context);
        GlobalSignSubmitData data = new GlobalSignSubmitData(
                GlobalDataBean.getInstance()
                        .ebookId(ebookId)
        );
        if (gson == null) {
            gson = new Gson();
        }
        String request = gson.toJson(data);
        Api.getGankService().getReadingProgress(request)
                .compose(XApi.<ReadingProgressResult>getApiTransformer())
                .compose(XApi.<ReadingProgressResult>getScheduler())
                .compose(getV().<ReadingProgressResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<ReadingProgressResult>() {
                    @Override
                    public void onNext(ReadingProgressResult model) {
                        LoadingUtil.close();
                        ReadingProgressResult.RowsBean rowsBean = model.getRows();
                        // Defaults to chapter 0 at offset 0; these are kept when the server
                        // returns no rows or no chapter id, or when the id matches no chapter.
                        int durChapter = 0;
                        int firstindex = 0;
                        if (!Kits.Empty.check(rowsBean) && !Kits.Empty.check(rowsBean.getListId())) {
                            //说明有数据  遍历章节Id 获取当前下标 并更新章节位置
                            if (mybookShelf != null && !Kits.Empty.check(mybookShelf.getChapterlist())) {
                                List<ChapterResult.RowsBean> chapterList = mybookShelf.getChapterlist();
                                // The loop does not stop at a match, so if the id occurs more than
                                // once, the last matching index is used.
                                for (int i = 0; i < chapterList.size(); i++) {
                                    if (rowsBean.getListId().equals(chapterList.get(i).getId())) {
                                        durChapter = i;
                                    }
                                }
                            }
                            // firstindex is the character position in the chapter text where the
                            // saved page began. loadContent turns it back into a page number once
                            // that chapter has been split into lines.
                            firstindex = rowsBean.getFirstindex();
                        }

                        //设置当前阅读章节位置  设置进度章节位置
                        mybookShelf.setDurChapter(durChapter);
                        // progressChapterIndex and progressFirstIndex together mark the saved
                        // spot. loadContent seeks to it only while laying out that same chapter.
                        mybookShelf.setProgressFirstIndex(firstindex);
                        mybookShelf.setProgressChapterIndex(durChapter);
                        getV().startLoadingBook(); //开始加载书籍
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // A failed request falls back to the same start as a response without
                        // progress: chapter 0, offset 0, with the view told to begin loading.
                        LoadingUtil.close();
                        //没有进度 默认为第一章进度
                        mybookShelf.setDurChapter(0);
                        mybookShelf.setProgressFirstIndex(0);
                        mybookShelf.setProgressChapterIndex(0);
                        getV().startLoadingBook(); //开始加载书籍
                    }
                });
    }

    private void setDurChapterData(String listId) {
        //点击章节跳转设置当前章节的第一页
        if (mybookShelf != null && !Kits.Empty.check(mybookShelf.getChapterlist())) {
            List<ChapterResult.RowsBean> chapterList = mybookShelf.getChapterlist();
            int durChapter = 0;
            // As in getReadingProgress, the loop runs to the end, so the last chapter with a
            // matching id wins.
            for (int i = 0; i < chapterList.size(); i++) {
                if (listId.equals(chapterList.get(i).getId())) {
                    durChapter = i;
                }
            }

            mybookShelf.setDurChapter(durChapter);
            mybookShelf.setProgressFirstIndex(0);
            mybookShelf.setProgressChapterIndex(durChapter);
        }

        getV().startLoadingBook(); //开始加载书籍
    }

    /**
     * 获取阅读划线
     *
     * @param eBookId
     * @param id
     * @param bookContentView
     * @param qTag
     * @param chapterIndex
     * @param finalPageIndex
     */
    public void getReadingLines(String eBookId, String id, BookContentView bookContentView,
                                long qTag, int chapterIndex, int finalPageIndex) {
        // This is the first step after a chapter's text arrives. Both callbacks continue to
        // getDataFromServer for notes, and that call re-enters loadContent. A failure here
        // therefore never stalls the page; the chapter just keeps whatever lines it already had.
        GlobalSignSubmitData data = new GlobalSignSubmitData(
                GlobalDataBean.getInstance()
                        .listId(id)
        );
        if (gson == null) {
            gson = new Gson();
        }
        String request = gson.toJson(data);
        Api.getGankService().getReadingLines(request)
                .compose(XApi.<ReadingLinesResult>getApiTransformer())
                .compose(XApi.<ReadingLinesResult>getScheduler())
                .compose(getV().<ReadingLinesResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<ReadingLinesResult>() {
                    @Override
                    public void onNext(ReadingLinesResult model) {
                        XLog.e("line", model.toString());
                        List<ReadingLinesResult.RowsBean> rows = model.getRows();
                        // An empty result leaves any lines already on the chapter in place. The
                        // chapter is picked by position (chapterIndex), unlike upDataReadingLines,
                        // which matches by id.
                        if (!Kits.Empty.check(rows)
                                && mybookShelf != null
                                && !Kits.Empty.check(mybookShelf.getChapterlist())) {
                            mybookShelf.getChapterlist().get(chapterIndex).setReadinglines(rows);
                        }

                        //阅读划线 获取完毕 获取阅读笔记
                        getDataFromServer(eBookId, id, bookContentView, qTag, chapterIndex, finalPageIndex);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("line", error.getMessage());
                        //即使获取失败  也需要去获取阅读笔记
                        getDataFromServer(eBookId, id, bookContentView, qTag, chapterIndex, finalPageIndex);
                    }
                });
    }

    /**
     * 此方法只更新阅读划线数据用
     *
     * @param listId
     */
    public void upDataReadingLines(String listId) {
        // This refreshes lines for the chapter that listId names. An empty result (status "0",
        // which arrives in onFail) clears that chapter's stored lines, and the book reloads.
        GlobalSignSubmitData data = new GlobalSignSubmitData(
                GlobalDataBean.getInstance()
                        .listId(listId)
        );
        if (gson == null) {
            gson = new Gson();
        }
        String request = gson.toJson(data);
        Api.getGankService().getReadingLines(request)
                .compose(XApi.<ReadingLinesResult>getApiTransformer())
                .compose(XApi.<ReadingLinesResult>getScheduler())
                .compose(getV().<ReadingLinesResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<ReadingLinesResult>() {
                    @Override
                    public void onNext(ReadingLinesResult model) {
                        XLog.e("line", model.toString());
                        List<ReadingLinesResult.RowsBean> rows = model.getRows();
                        if (mybookShelf != null
                                && !Kits.Empty.check(mybookShelf.getChapterlist())) {
                            for (ChapterResult.RowsBean chapter : mybookShelf.getChapterlist()) {
                                if (listId.equals(chapter.getId())) {
                                    // Every chapter with a matching id receives the list. Null
                                    // rows are replaced by an empty list, so the field is never
                                    // set to null.
                                    chapter.setReadinglines(rows != null ? rows : new ArrayList<ReadingLinesResult.RowsBean>());
                                }
                            }
                        } else {
                            // Without a chapter list there is nothing to update, and the view is
                            // not asked to reload.
                            return;
                        }

                        getV().reLoadingBook();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("line", error.getMessage());
                        // Only the no-data error type is rerouted into onNext. Every other failure
                        // is only logged, leaving the stored lines and the page as they were.
                        if (error.getType() == NetError.NoDataError) {
                            onNext(new ReadingLinesResult());
                        }
                    }
                });
    }

    /**
     * 添加阅读划线
     *
     * @param context
     * @param content    划线文字
     * @param startIndex 起始位置
     * @param endIndex   结束位置
     * @param color      颜色
     * @param style      线形
     * @param markId     划线Id
     */
    public void addReadingLines(Activity context, String content, int startIndex, int endIndex,
                                String color, String style, String markId) {
        // The underline is always attached to the current chapter (durChapter) in mybookShelf, not
        // to a chapter passed in. durChapter must therefore match the page on screen when this is
        // called, and startIndex and endIndex are offsets within that chapter.
        LoadingUtil.show(context);
        // The chapter is looked up before the request. The success callback then refreshes lines
        // for the chapter the underline was made in, even if durChapter changes while the request
        // is in flight.
        ChapterResult.RowsBean durChapterBean = mybookShelf.getChapterlist()
                .get(mybookShelf.getDurChapter());
        GlobalSignSubmitData data = new GlobalSignSubmitData(
                GlobalDataBean.getInstance()
                        .id(markId)
                        .startindex("" + startIndex)
                        .endindex("" + endIndex)
                        .content(content)
                        .color(color)
                        .style(style)
                        .ebookId(mybookShelf.geteBookId())
                        .listId(durChapterBean.getId())
        );
        if (gson == null) {
            gson = new Gson();
        }
        String request = gson.toJson(data);
        Api.getGankService().addReadingLines(request)
                .compose(XApi.<LineSubmitResult>getApiTransformer())
                .compose(XApi.<LineSubmitResult>getScheduler())
                .compose(getV().<LineSubmitResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<LineSubmitResult>() {
                    @Override
                    public void onNext(LineSubmitResult model) {
                        //划线提交成功
                        LoadingUtil.close();
                        // The owner id returned for the new line goes to the view before the
                        // chapter's lines are fetched again, and that refetch reloads the book.
                        getV().setTempId(model.getOwnerId());
                        upDataReadingLines(durChapterBean.getId());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        //划线提交失败
                        LoadingUtil.close();
                        getV().setErrorInfo(error);
                    }
                });
    }

    /**
     * 删除阅读划线
     *
     * @param lineIdlist
     */
    public void deleteReadingLines(ArrayList<GlobalDataBean> lineIdlist) {
        // Captured now for the same reason as in addReadingLines: the refresh after deletion
        // targets the chapter that was current at call time. Unlike adding, deleting shows no
        // loading dialog and sends only the ids in lineIdlist.
        ChapterResult.RowsBean durChapterBean = mybookShelf.getChapterlist()
                .get(mybookShelf.getDurChapter());
        GlobalSignSubmitData data = new GlobalSignSubmitData(
                GlobalDataBean.getInstance()
                        .lines(lineIdlist)
        );
        if (gson == null) {
            gson = new Gson();
        }
        String request = gson.toJson(data);
        Api.getGankService().deleteReadingLines(request)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        ToastUtils.showShort("划线删除成功");
                        upDataReadingLines(durChapterBean.getId());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().setErrorInfo(error);
                    }
                });
    }

    /**
     * 保存阅读进度
     */
    public void saveProgress() {
        // Records where the current page starts. The page text reported by the view is searched
        // for in the chapter's full text, and its position becomes firstindex, which
        // getReadingProgress later feeds back to loadContent.
        ChapterResult.RowsBean rowsBean = mybookShelf.getChapterlist()
                .get(mybookShelf.getDurChapter());
        String chapterContent = rowsBean.getContent();
        String firstContent = getV().getContentString();
        // Nothing is saved when the view reports an empty page.
        if (Kits.Empty.check(firstContent)) {
            return;
        }

        // indexOf returns the first occurrence, so a page whose text also appears earlier in the
        // chapter is saved at that earlier offset. If the text is not found, the value sent is -1.
        String firstIndex = chapterContent.indexOf(firstContent) + "";

        // Only the first 25 characters are sent as a preview. The offset was computed from the
        // full text before this cut, so a 300-character page is saved with its full-text offset
        // and a 25-character snippet.
        if (firstContent.length() >= 25) {
            firstContent = firstContent.substring(0, 25);
        }

        GlobalSignSubmitData data = new GlobalSignSubmitData(
                GlobalDataBean.getInstance()
                        .firstindex(firstIndex)
                        .firstcontent(firstContent)
                        .ebookId(mybookShelf.geteBookId())
                        .listId(rowsBean.getId())
        );
        if (gson == null) {
            gson = new Gson();
        }
        String request = gson.toJson(data);
        // The copy is needed because firstContent is reassigned above, and an anonymous class may
        // only capture a variable that is effectively final.
        String finalFirstContent = firstContent;
        Api.getGankService().saveProgress(request)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        XLog.e("进度保存成功", firstIndex + finalFirstContent);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("error", error.getMessage());
                    }
                });
    }

    /**
     * Returns the shared bean itself, so any changes a caller makes are seen by this presenter.
     */
    public MyBookShelfBean getBookShelf() {
        return mybookShelf;
    }

    /**
     * Passes the current chapter, the chapter count and the stored page to the view. It assumes
     * the chapter list has been loaded.
     */
    public void initContent() {
        //根据mybookShelf设置 总章节数  页码  初始化 内容
        getV().initContentSuccess(mybookShelf.getDurChapter(),
                mybookShelf.getChapterlist().size(),
                mybookShelf.getDurChapterPage());
    }

    /**
     * Produces one page for bookContentView. qTag identifies the request: the view is updated only
     * while its tag still equals qTag, so results for a page the reader has already left are
     * dropped. There are three paths. Without text, the chapter is fetched and the call comes back
     * through the lines and notes requests. With text but no lines for the current text size, it
     * is split and the method re-enters. With lines ready, the page is sliced out. pageIndex -1
     * means the first page and -2 the last.
     */
    public void loadContent(BookContentView bookContentView, long qTag, int chapterIndex, int pageIndex) {
        // An empty chapter list shows the error state. The tag check keeps a stale request from
        // marking a newer page as failed.
        if (mybookShelf == null || mybookShelf.getChapterlist().size() <= 0) {
            if (bookContentView != null && qTag == bookContentView.getqTag()) {
                bookContentView.loadError();//加载  这章有问题
            }
            return;
        }
        // 文件有缓存
        if (mybookShelf.getChapterlist().get(chapterIndex) != null &&
                !StringUtils.isEmpty(mybookShelf.getChapterlist()
                        .get(chapterIndex).getContent())) {
            // 排版需要重新调整
            if (mybookShelf.getChapterlist().get(chapterIndex).getLineSize() != getV()
                    .getPaint().getTextSize() || mybookShelf.getChapterlist()
                    .get(chapterIndex).getLineContent().size() <= 0) {
                // Lines are rebuilt when the paint's text size differs from the size recorded for
                // this chapter, or when no lines exist yet. Storing the size first records which
                // size the coming lines belong to.
                mybookShelf.getChapterlist().get(chapterIndex)
                        .setLineSize(getV().getPaint().getTextSize());
                // The split runs on the io scheduler and its result is delivered on the main
                // thread. Binding to the activity's DESTROY event ends the subscription if the
                // screen is destroyed first.
                SeparateParagraphtoLines(mybookShelf.getChapterlist()
                        .get(chapterIndex).getContent())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .compose(((XActivity) getV().getContext()).<List<String>>bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new SimpleObserver<List<String>>() {
                            @Override
                            public void onNext(List<String> lines) {

                                // The chapter's line list is refilled in place. The call to
                                // loadContent at the end of this callback then finds matching
                                // lines and takes the slicing path.
                                mybookShelf.getChapterlist().get(chapterIndex).getLineContent().clear();
                                mybookShelf.getChapterlist().get(chapterIndex).getLineContent().addAll(lines);

                                // If this chapter holds the saved progress, the requested page is
                                // replaced by the page that contains the saved offset.
                                int progressFirstIndex = mybookShelf.getProgressFirstIndex();
                                int progressChapterIndex = mybookShelf.getProgressChapterIndex();
                                int finalPageIndex = pageIndex;
                                if (chapterIndex == progressChapterIndex) {
                                    int progressFirstIndexCount = 0;
                                    for (int i = 0; i < lines.size(); i++) {
                                        progressFirstIndexCount += lines.get(i).length();
                                        String lineStr = lines.get(i);
                                        // The single character at the saved offset is the marker,
                                        // so the offset must lie inside the chapter text for
                                        // substring to succeed.
                                        String firstContent = mybookShelf.getChapterlist().get(chapterIndex).getContent().substring(progressFirstIndex, progressFirstIndex + 1);
                                        if (progressFirstIndexCount >= progressFirstIndex) {
                                            if (lineStr.contains(firstContent)) {
                                                // The matching line number is turned into a page
                                                // number. For example, with pageLineCount 5, a match
                                                // at i = 11 gives ceil(12 / 5.0) - 1 = 2.
                                                finalPageIndex = i + 1;//取一页的行数  就是页码数
                                                finalPageIndex = (int) Math.ceil(finalPageIndex / (double) pageLineCount) - 1;
                                                break;
                                            }
                                        }
                                    }
                                }
                                // Re-enters with the page just computed. Since the lines now match
                                // the text size, this call reaches the slicing branch.
                                loadContent(bookContentView, qTag, chapterIndex, finalPageIndex);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed split shows the error only if the view is still waiting
                                // for this request.
                                if (bookContentView != null && qTag == bookContentView.getqTag()) {
                                    bookContentView.loadError();//加载  这章有问题
                                }
                            }
                        });
            } else {

                // 验证下数据，防止计算错误造成数组越界
                double maxPage = mybookShelf.getChapterlist().get(chapterIndex).getLineContent().size() / (pageLineCount + 0.0);//页码数
                int finalPageIndex = pageIndex;
                // -1 selects the first page. -2, or any index at or past the last page, is clamped
                // to the last page, so a request for page 7 becomes page 4 in the example above.
                if (pageIndex == -1) {
                    finalPageIndex = 0;
                } else if (pageIndex == -2 || pageIndex >= (int) Math.ceil(maxPage) - 1) {//-2是最后一页
                    finalPageIndex = (int) Math.ceil(maxPage) - 1;
                }
                int linecount = 0;
                // The last page runs to the end of the line list and may hold fewer than
                // pageLineCount lines. Every other page ends at (page+1)*pageLineCount. With 23
                // lines, page 4 is the slice 20 to 23 and page 1 is 5 to 10.
                if (finalPageIndex == (int) Math.ceil(maxPage) - 1) {
                    linecount = mybookShelf.getChapterlist().get(chapterIndex).getLineContent().size();
                } else {
                    linecount = pageLineCount + pageLineCount * finalPageIndex;
                }


                // isCanRead is true when either isbuy or isfree equals the string "1". The flag
                // goes to the view along with the page text.
                String isbuy = CommonUtil.getString(mybookShelf.getChapterlist().get(chapterIndex).getIsbuy());
                String isfree = CommonUtil.getString(mybookShelf.getChapterlist().get(chapterIndex).getIsfree());
                boolean isCanRead = "1".equals(isbuy) || "1".equals(isfree);

                // Each line is a raw substring of the chapter text, so joining the lines without
                // separators rebuilds that span of text exactly, line breaks included.
                List<String> contentLines = mybookShelf.getChapterlist().get(chapterIndex).getLineContent()
                        .subList(pageLineCount * finalPageIndex, linecount);
                String pageContent ="";
                if(!Kits.Empty.check(contentLines)) {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < contentLines.size(); i++) {
                        builder.append(contentLines.get(i));
                    }
                    pageContent = builder.toString();
                }

                // Along with the page text, the view receives the chapter title, the chapter
                // count, the page index and page count, the read flag, the whole chapter bean, the
                // book total, and the chapter's lines and notes.
                if (bookContentView != null && qTag == bookContentView.getqTag()) {
                    bookContentView.updateData(qTag,
                            mybookShelf.getChapterlist().get(chapterIndex).getTitle(),
                            pageContent,
                            chapterIndex,
                            mybookShelf.getChapterlist().size(),
                            finalPageIndex,
                            (int) Math.ceil(maxPage),
                            isCanRead,
                            mybookShelf.getChapterlist().get(chapterIndex),
                            mybookShelf.getTotal(),
                            mybookShelf.getChapterlist().get(chapterIndex).getReadinglines(),
                            mybookShelf.getChapterlist().get(chapterIndex).getReadingNotes()
                    );
                }
            }
        } else { // 加载文件并切换
            //获取该章节内容
            BaseSubmitModel model = new BaseSubmitModel(GlobalDataBean.getInstance()
                    .ebookId(mybookShelf.geteBookId())
                    .listId(mybookShelf.getChapterlist().get(chapterIndex).getId())
                    .userId());
            if (gson == null) {
                gson = new Gson();
            }
            String rowJson = gson.toJson(model);
            // Fetch path: the chapter-content request returns the chapter as its first row.
            Api.getGankService().getChapterContent(rowJson)
                    .compose(XApi.<ChapterResult>getApiTransformer())
                    .compose(XApi.<ChapterResult>getScheduler())
                    .compose(getV().<ChapterResult>bindToLifecycle())
                    .subscribe(new ApiSubscriber<ChapterResult>() {
                        @Override
                        public void onNext(ChapterResult model) {
                            // Closes any loading dialog left open by an earlier step. This path
                            // does not open one itself.
                            LoadingUtil.close();
                            if (Kits.Empty.check(model.getRows())) {
                                //服务器加载数据失败  可能数据出现问题了
                                if (bookContentView != null && qTag == bookContentView.getqTag()) {
                                    bookContentView.loadError();
                                }
                            } else {
                                // Only the first row is used. It carries the chapter's text and
                                // its purchase flags.
                                ChapterResult.RowsBean rowsBean = model.getRows().get(0);
                                if (!Kits.Empty.check(rowsBean)) {
                                    // 内容获取完毕
                                    if (mybookShelf != null && !Kits.Empty.check(mybookShelf.getChapterlist())) {
                                        // The whole list entry is replaced by the fetched row, so
                                        // anything stored on the old entry is dropped. Lines and
                                        // notes are fetched again next, but bookmarks are not.
                                        mybookShelf.getChapterlist().set(chapterIndex, rowsBean);
                                    }
                                    // The original pageIndex travels through the chain, so -1 and
                                    // -2 still mean the first and last page when the chain returns
                                    // to loadContent.
                                    getReadingLines(mybookShelf.geteBookId(), rowsBean.getId(), bookContentView,
                                            qTag, chapterIndex, pageIndex);
                                } else {

                                    if (bookContentView != null && qTag == bookContentView.getqTag()) {
                                        bookContentView.loadError();
                                    }
                                }
                            }
                        }

                        @Override
                        protected void onFail(NetError error) {
                            LoadingUtil.close();
                            XLog.e("error", error.getMessage());
                            ToastUtils.showShort(CommonUtil.getString(R.string.get_book_content_fail));

                            // As elsewhere, only a request the view is still waiting for turns
                            // into an error display.
                            if (bookContentView != null && qTag == bookContentView.getqTag()) {

                                bookContentView.loadError();//加载  这章有问题
                            }
                        }
                    });
        }
    }

    /**
     * The chapter set here is the one that saveProgress, addReadingLines, deleteReadingLines and
     * the bookmark methods use as the current chapter.
     */
    public void updateProgress(int currentChapter, int currentPagezheng) {
        mybookShelf.setDurChapter(currentChapter);
        mybookShelf.setDurChapterPage(currentPagezheng);
    }

    /**
     * Returns a placeholder title when the list is empty. Otherwise chapterPos must be a valid
     * index.
     */
    public String getChapterTitle(int chapterPos) {
        if (mybookShelf.getChapterlist().size() == 0) {
            return "无章节";
        }
        return mybookShelf.getChapterlist().get(chapterPos).getTitle();
    }


    /**
     * 拆分段落为 行
     *
     * @param paragraphstr
     * @return
     */
    public Observable<List<String>> SeparateParagraphtoLines(String paragraphstr) {
        // Nothing is laid out until the observable is subscribed, and both callers subscribe on
        // the io scheduler. Lines are broken by a StaticLayout that uses the view's paint and
        // content width, so page breaks follow the current font size and width.
        return Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(ObservableEmitter<List<String>> emitter) throws Exception {
                TextPaint tp = (TextPaint) getV().getPaint();
                // The paint is cast to TextPaint, which StaticLayout requires, so getPaint must
                // return a TextPaint.
                tp.setSubpixelText(true);
                // Only the line breaks are read from this layout, so the spacing and
                // include-padding arguments do not change the result.
                StaticLayout layout = new StaticLayout(paragraphstr, tp,
                        getV().getContentWidth(), Layout.Alignment.ALIGN_NORMAL, 0.0F,
                        0.0F, false);
                List<String> lines = new ArrayList<>();
                // Each line is the exact substring between its start and end offsets. Joined, the
                // lines rebuild the text, and their lengths add up to its length; the progress
                // search relies on that.
                for (int i = 0; i < layout.getLineCount(); i++) {
                    lines.add(paragraphstr.substring(layout.getLineStart(i),
                            layout.getLineEnd(i)));
                }
                emitter.onNext(lines);
                emitter.onComplete();
            }
        });
    }

    /**
     * Changes the page size for later slicing and seeking. Pages already handed to the view are
     * not recomputed here.
     */
    public void setPageLineCount(int pageLineCount) {
        this.pageLineCount = pageLineCount;
    }

    /**
     * 获取当前章节的书签
     *
     * @param chapterIndex 章节位置
     */
    public void getDurChapterBookmark(int chapterIndex) {
        //有书签  无书签 添加显示 取消显示
        GlobalSignSubmitData data = new GlobalSignSubmitData(
                GlobalDataBean.getInstance().page("1")
                        .rows("500")
                        .listId(mybookShelf.getChapterlist().get(chapterIndex).getId()));
        if (gson == null) {
            gson = new Gson();
        }
        String request = gson.toJson(data);
        // Fetches up to 500 bookmarks for the chapter at chapterIndex, stores them on that
        // chapter, then decides whether the page on screen holds one.
        Api.getGankService().getMyBookmark(request)
                .compose(XApi.<BookMarkTagResult>getApiTransformer())
                .compose(XApi.<BookMarkTagResult>getScheduler())
                .compose(getV().<BookMarkTagResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<BookMarkTagResult>() {
                    @Override
                    public void onNext(BookMarkTagResult model) {
                        // The list is stored on the chapter, so cancelBookmark can find the
                        // matching id without another request.
                        mybookShelf.getChapterlist().get(chapterIndex)
                                .setChapterBookMarkList(model.getRows());
                        // 判断当前页是否有书签

                        mybookShelf.setDurPagerHasBookMark(
                                checkBookmark(model.getRows())
                        );

                        getV().setBookMarkIcon();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("error", error.getMessage());
                        // On failure the flag is cleared, so the icon shows no bookmark.
                        mybookShelf.setDurPagerHasBookMark(false);
                        getV().setBookMarkIcon();
                    }
                });
    }

    /**
     * A page holds a bookmark when a mark's offset falls inside the page's span in the chapter
     * text. The span starts where the page text first occurs and ends at its last character. A
     * 400-character page found at 1200 covers 1200 to 1599, so a mark at 1500 counts and one at
     * 1600 does not. The span is always measured in durChapter's text.
     */
    private boolean checkBookmark(List<BookMarkTagResult.RowsBean> rowsBeans) {
        String durContent = mybookShelf.getChapterlist()
                .get(mybookShelf.getDurChapter()).getContent();
        String firstContent = getV().getContentString();
        int titlePosition = durContent.indexOf(firstContent);
        int end = titlePosition + firstContent.length() - 1;
        boolean hasMark = false;
        for (int i = 0; i < rowsBeans.size(); i++) {
            // firstindex arrives as a string and is parsed here, so it must be numeric.
            int markFirstIndex = Integer.parseInt(rowsBeans.get(i).getFirstindex());
            if (titlePosition <= markFirstIndex && markFirstIndex <= end) {
                hasMark = true;
            }
        }
        return hasMark;
    }

    /**
     * 提交书签
     *
     * @param context
     */
    public void submitBookmark(Activity context) {
        // Saves a bookmark at the start of the page on screen, using the same offset and
        // 25-character preview as saveProgress. It then reloads the current chapter's bookmarks,
        // which updates the icon.
        LoadingUtil.show(context);
        ChapterResult.RowsBean rowsBean = mybookShelf.getChapterlist()
                .get(mybookShelf.getDurChapter());
        String chapterContent = rowsBean.getContent();
        String firstContent = getV().getContentString();
        String firstIndex = chapterContent.indexOf(firstContent) + "";
        if (firstContent.length() >= 25) {
            firstContent = firstContent.substring(0, 25);
        }
        GlobalSignSubmitData data = new GlobalSignSubmitData(
                GlobalDataBean.getInstance()
                        .firstindex(firstIndex)
                        .firstcontent(firstContent)
                        .ebookId(mybookShelf.geteBookId())
                        .listId(rowsBean.getId())
        );
        if (gson == null) {
            gson = new Gson();
        }
        String request = gson.toJson(data);
        Api.getGankService().submitBookmark(request)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        LoadingUtil.close();
                        ToastUtils.showShort("书签保存成功");
                        getDurChapterBookmark(mybookShelf.getDurChapter());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        getV().setErrorInfo(error);
                    }
                });
    }

    /**
     * 取消书签
     *
     * @param context
     */
    public void cancelBookmark(Activity context) {
        // Removes a bookmark from the current page, using the same span test as checkBookmark on
        // the list cached by getDurChapterBookmark. That list must already have been loaded for
        // the current chapter.
        LoadingUtil.show(context);
        ChapterResult.RowsBean rowsBean = mybookShelf.getChapterlist()
                .get(mybookShelf.getDurChapter());
        String durContent = rowsBean.getContent();
        String firstContent = getV().getContentString();
        int titlePosition = durContent.indexOf(firstContent);
        int end = titlePosition + firstContent.length() - 1;
        List<BookMarkTagResult.RowsBean> allMarks = rowsBean.getChapterBookMarkList();
        String markId = "";
        // Stops at the first match, so when several marks fall on one page, only one is removed
        // per call.
        for (int i = 0; i < allMarks.size(); i++) {
            BookMarkTagResult.RowsBean bookMarkBean = allMarks.get(i);
            int markFirstIndex = Integer.parseInt(bookMarkBean.getFirstindex());
            if (titlePosition <= markFirstIndex && markFirstIndex <= end) {
                markId = bookMarkBean.getId();
                break;
            }
        }

        // With no mark on the page, the dialog is closed here because no request follows.
        // Otherwise submitCancelBookmark's callbacks close it.
        if (!Kits.Empty.check(markId)) {
            submitCancelBookmark(markId);
        } else {
            LoadingUtil.close();
            ToastUtils.showShort(CommonUtil.getString(R.string.no_bookmark));
        }
    }

    /**
     * Deletes the mark by its id, then refetches the current chapter's bookmarks so the flag and
     * icon are updated.
     */
    private void submitCancelBookmark(String markId) {
        GlobalSignSubmitData data = new GlobalSignSubmitData(
                GlobalDataBean.getInstance()
                        .markId(markId)
        );
        if (gson == null) {
            gson = new Gson();
        }
        String request = gson.toJson(data);
        Api.getGankService().removeBookmark(request)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        LoadingUtil.close();
                        ToastUtils.showShort(CommonUtil.getString(R.string.remove_mark_success));
                        getDurChapterBookmark(mybookShelf.getDurChapter());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        getV().setErrorInfo(error);
                    }
                });
    }

    /**
     * Places a purchase, sending buyWay, buyMode and the chapter id list as buyway, buynext and
     * lists. A payment success refetches the chapter list so bought chapters can load. The
     * other-no-goods outcome passes the order details to the view's showCoinEnough, and a failed
     * payment order calls showWait. Any other result only closes the dialog.
     */
    public void getOrderPrice(Activity context, String ebookId, String buyWay,
                              String buyMode, ArrayList<GlobalDataBean> chapterIdMode) {
        LoadingUtil.show(context);
        GlobalSignSubmitData data = new GlobalSignSubmitData(
                GlobalDataBean.getInstance()
                        .ebookId(ebookId)
                        .buyway(buyWay)
                        .buynext(buyMode)
                        .lists(chapterIdMode)
        );
        if (gson == null) {
            gson = new Gson();
        }
        String request = gson.toJson(data);
        Api.getGankService().buyEbookGetOrderPrice(request)
                .compose(XApi.<EBookOrderResult>getApiTransformer())
                .compose(XApi.<EBookOrderResult>getScheduler())
                .compose(getV().<EBookOrderResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<EBookOrderResult>() {
                    @Override
                    public void onNext(EBookOrderResult model) {
                        LoadingUtil.close();

                        if (model.payIsSuccess()) {//支付成功 重新加载章节目录
                            ToastUtils.showSuccessToast(CommonUtil.getString(R.string.buy_success));
                            upDataChapterList(context, ebookId);
                        } else if (model.otherNoGoods()) {
                            // gson is non-null here because it was created before the request. The
                            // chapter ids are serialised back to JSON for the view.
                            getV().showCoinEnough(ebookId, buyMode, buyWay,
                                    gson.toJson(chapterIdMode), model);
                        } else if (model.otherPayOrderFail()) {
                            getV().showWait(buyWay, buyMode, chapterIdMode);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        ToastUtils.showErrorToast(CommonUtil.getString(R.string.buy_fail));
                    }
                });
    }

    /**
     * 获取阅读笔记
     *
     * @param id
     * @param qTag
     * @param chapterIndex
     * @param pageIndex
     */
    public void getDataFromServer(String ebookId, String id, BookContentView bookContentView,
                                  long qTag, int chapterIndex, int pageIndex) {

        // Second step of the page chain after getReadingLines. It stores notes on the chapter at
        // chapterIndex, then re-enters loadContent, which now finds the text cached. Either
        // callback re-enters, but only while the view still carries qTag.
        GlobalSignSubmitData data = new GlobalSignSubmitData(
                GlobalDataBean.getInstance()
                        .page("1")
                        .rows("500")
                        .ebookId(ebookId)
                        .listId(id)
                        .userId()
        );
        if (gson == null) {
            gson = new Gson();
        }
        String request = gson.toJson(data);
        Api.getGankService().getChapterNotes(request)
                .compose(XApi.<NoteTagResult>getApiTransformer())
                .compose(XApi.<NoteTagResult>getScheduler())
                .compose(getV().<NoteTagResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<NoteTagResult>() {
                    @Override
                    public void onNext(NoteTagResult model) {
                        XLog.e("line", model.toString());
                        List<NoteTagResult.RowsBean> rows = model.getRows();
                        // As with lines, an empty result leaves any notes already on the chapter
                        // in place.
                        if (!Kits.Empty.check(rows)
                                && mybookShelf != null
                                && !Kits.Empty.check(mybookShelf.getChapterlist())) {
                            mybookShelf.getChapterlist().get(chapterIndex)
                                    .setReadingNotes(rows);
                        }

                        // A changed tag means the view has moved to another page. The chain stops
                        // here, and the newer request loads its own page.
                        if (qTag == bookContentView.getqTag()) {
                            loadContent(bookContentView, qTag, chapterIndex, pageIndex);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (qTag == bookContentView.getqTag()) {
                            loadContent(bookContentView, qTag, chapterIndex, pageIndex);
                        }
                    }
                });
    }

    /**
     * 此方法只更新阅读笔记
     *
     * @param ebookId
     * @param id
     */
    public void upDataNotesData(String ebookId, String id) {
        // Notes are stored on the chapter that id names. The book reloads only when the result
        // is non-empty.
        GlobalSignSubmitData data = new GlobalSignSubmitData(
                GlobalDataBean.getInstance()
                        .page("1")
                        .rows("500")
                        .ebookId(ebookId)
                        .listId(id)
                        .userId()
        );
        if (gson == null) {
            gson = new Gson();
        }
        String request = gson.toJson(data);
        Api.getGankService().getChapterNotes(request)
                .compose(XApi.<NoteTagResult>getApiTransformer())
                .compose(XApi.<NoteTagResult>getScheduler())
                .compose(getV().<NoteTagResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<NoteTagResult>() {
                    @Override
                    public void onNext(NoteTagResult model) {
                        XLog.e("line", model.toString());
                        List<NoteTagResult.RowsBean> rows = model.getRows();
                        if (!Kits.Empty.check(rows)
                                && mybookShelf != null
                                && !Kits.Empty.check(mybookShelf.getChapterlist())) {
                            // Chapters are matched by id rather than by position, so the notes
                            // land on the right entry whatever chapter is current.
                            for (ChapterResult.RowsBean chapter : mybookShelf.getChapterlist()) {
                                if (id.equals(chapter.getId())) {
                                    chapter.setReadingNotes(rows);
                                }
                            }
                            getV().reLoadingBook();
                        }
                    }

                    // Failures are ignored, leaving the notes on screen as they were.
                    @Override
                    protected void onFail(NetError error) {

                    }
                });
    }

    //阅读书中内容分享赠送书币
    public void shareContent(String ebookId, String listId) {
        // A 32-character random nonce is signed together with the values of SpUtils.getUserId and
        // SpUtils.getPfkey. The signature and the nonce are both placed in the ShareSubmit body
        // beside the book and chapter ids.
        String nonce = CommonRandom.createRandom(false, 32);//生成随机数
        String sign = RSAUtils.getSign(new String[]{SpUtils.getUserId(), SpUtils.getPfkey(), nonce});
        ShareSubmit submit = new ShareSubmit(new ShareSubmit.DataBean(ebookId, listId), sign, nonce);
        // Uses a fresh Gson rather than the shared field. A successful result is ignored, and
        // failures are only logged.
        String json = new Gson().toJson(submit);
        Api.getGankService().shareGetCoin(json)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("shareContent", error.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel model) {

                    }
                });

    }

    // 获取纸质书列表
    public void getRealBookList(Activity context, String eBookId) {
        // Fetches up to 10 related goods for the e-book and routes by how many come back.
        LoadingUtil.show(context);
        BaseSubmitModel model = new BaseSubmitModel(
                GlobalDataBean.getInstance().page("1").rows("10").userId().ebookId(eBookId));

        if (gson == null) {
            gson = new Gson();
        }
        String request = gson.toJson(model);
        Api.getGankService().getRealBookList(request)
                .compose(XApi.<RealBookListResult>getApiTransformer())
                .compose(XApi.<RealBookListResult>getScheduler())
                .compose(getV().<RealBookListResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<RealBookListResult>() {
                    @Override
                    public void onNext(RealBookListResult model) {
                        LoadingUtil.close();
                        List<RealBookListResult.RowsBean> rows = model.getRows();
                        // With exactly one row, its goods detail opens directly, or a no-data
                        // toast shows if its id is blank. With more than one row, the list screen
                        // opens with the first row's name. With no rows, only the toast is shown.
                        if (!Kits.Empty.check(rows)) {
                            if (rows.size() == 1) {
                                String goodsId = CommonUtil.getString(rows.get(0).getId());
                                if (!Kits.Empty.check(goodsId)) {
                                    GoodsDetailActivity.launch(context, goodsId, "0");
                                } else {
                                    ToastUtils.showShort(R.string.tv_not_data);
                                }
                            } else if (rows.size() > 1) {
                                RealBookListActivity.launch(context, eBookId, rows.get(0).getName());
                            }

                        } else {
                            ToastUtils.showShort(R.string.tv_not_data);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        ToastUtils.showShort(error.getMessage());
                        XLog.e("error", error.getMessage());
                    }
                });
    }

    /**
     * After the book is added, its detail is fetched again so the header is refreshed.
     */
    public void addToBookshelf(Activity context, String eBookId) {
        LoadingUtil.show(context);
        GlobalSignSubmitData data = new GlobalSignSubmitData(
                GlobalDataBean.getInstance()
                        .ebookId(eBookId)
        );
        if (gson == null) {
            gson = new Gson();
        }
        String request = gson.toJson(data);
        Api.getGankService().addToBookshelf(request)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        LoadingUtil.close();
                        ToastUtils.showShort(CommonUtil.getString(R.string.added_to_bookshelf));
                        getBookDetail(eBookId);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        getV().setErrorInfo(error);
                        XLog.e("error", error.getMessage());
                    }
                });

    }

    /**
     * Mirror of addToBookshelf for removal: on success the detail is fetched again, and failures
     * go to the view's error display.
     */
    public void removeToBookshelf(Activity context, String eBookId) {
        LoadingUtil.show(context);
        GlobalSignSubmitData data = new GlobalSignSubmitData(
                GlobalDataBean.getInstance()
                        .ebookId(eBookId)
        );
        if (gson == null) {
            gson = new Gson();
        }
        String request = gson.toJson(data);
        Api.getGankService().removeToBookshelf(request)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        LoadingUtil.close();
                        ToastUtils.showShort(CommonUtil.getString(R.string.remove_to_bookshelf_success));
                        getBookDetail(eBookId);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        getV().setErrorInfo(error);
                        XLog.e("error", error.getMessage());
                    }
                });
    }

    /**
     * 获取进度章节的内容 计算进度所在页码
     *
     * @param progressChapterIndex 进度的章节位置
     */
    public void getChapterData(int progressChapterIndex) {
        // Fetches a chapter's text only to work out which page holds the saved progress, and
        // reports the result through the view's loadDadaForPager. -1 is reported whenever the text
        // cannot be fetched or the response has no row. The fetched chapter is not written into
        // the list.
        BaseSubmitModel model = new BaseSubmitModel(GlobalDataBean.getInstance()
                .ebookId(mybookShelf.geteBookId())
                .listId(mybookShelf.getChapterlist().get(progressChapterIndex).getId())
                .userId());
        if (gson == null) {
            gson = new Gson();
        }
        String rowJson = gson.toJson(model);
        Api.getGankService().getChapterContent(rowJson)
                .compose(XApi.<ChapterResult>getApiTransformer())
                .compose(XApi.<ChapterResult>getScheduler())
                .compose(getV().<ChapterResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<ChapterResult>() {
                    @Override
                    public void onNext(ChapterResult model) {
                        LoadingUtil.close();
                        if (Kits.Empty.check(model.getRows())) {
                            //服务器加载数据失败  可能数据出现问题了
                            getV().loadDadaForPager(progressChapterIndex,-1);
                        } else {
                            ChapterResult.RowsBean rowsBean = model.getRows().get(0);
                            if (!Kits.Empty.check(rowsBean)) {
                                // 内容获取完毕
                                String chapterContent = CommonUtil.getString(rowsBean.getContent());
                                // The text goes to getPagerIndex, which lays it out with the
                                // current paint and width.
                                getPagerIndex(chapterContent ,progressChapterIndex);
                            } else { //无数据
                                getV().loadDadaForPager(progressChapterIndex,-1);
                            }
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        XLog.e("error", error.getMessage());
                        //获取数据失败
                        getV().loadDadaForPager(progressChapterIndex,-1);
                    }
                });
    }

    /**
     * The line split here is used only to find the page. The lines are not stored on the chapter.
     * The marker character is read from chapterContent, so that text must cover
     * progressFirstIndex.
     */
    private void getPagerIndex(String chapterContent, int progressChapterIndex) {
        // Only the current text size is recorded on the chapter entry.
        mybookShelf.getChapterlist().get(progressChapterIndex)
                .setLineSize(getV().getPaint().getTextSize());
        SeparateParagraphtoLines(chapterContent)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(((XActivity) getV().getContext()).<List<String>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SimpleObserver<List<String>>() {
                    @Override
                    public void onNext(List<String> lines) {
                        // 内容获取完毕
                        int progressFirstIndex = mybookShelf.getProgressFirstIndex();
                        int progressChapterIndex_ = mybookShelf.getProgressChapterIndex();
                        int pagerIndex = -1;
                        if (progressChapterIndex == progressChapterIndex_) {
                            int progressFirstIndexCount = 0;
                            for (int i = 0; i < lines.size(); i++) {

                                progressFirstIndexCount += lines.get(i).length();
                                String lineStr = lines.get(i);
                                String firstContent = chapterContent
                                        .substring(progressFirstIndex, progressFirstIndex + 1);
                                if (progressFirstIndexCount >= progressFirstIndex) {
                                    if (lineStr.contains(firstContent)) {
                                        pagerIndex = i + 1;//取一页的行数  就是页码数
                                        pagerIndex = (int) Math.ceil(pagerIndex / (double) pageLineCount) - 1;
                                        break;
                                    }
                                }
                            }

                            // If no line matched, pagerIndex stays -1.
                            getV().loadDadaForPager(progressChapterIndex, pagerIndex);//加载 这章指定页码
                        } else {

                            getV().loadDadaForPager(progressChapterIndex,-1);
                        }
                    }

                    // A layout failure also reports -1 for this chapter.
                    @Override
                    public void onError(Throwable e) {
                        //获取数据失败
                        getV().loadDadaForPager(progressChapterIndex,-1);
                    }
                });
    }

}
