/*
 * Presenter for the book-notes list screen. It builds JSON request bodies, sends them through the
 * Api service and hands the results to the attached BookNotesListActivity. getBookNotesList
 * fetches one page of notes for a book and reports the page count. deleteNotes removes a batch of
 * notes and then asks the view to reload. Each request passes through the library's API
 * transformer, scheduler and lifecycle binding before subscribing, so the reply arrives in onNext
 * or, on error, in onFail. Both methods share one Gson instance that is created on first use.
 */
package com.example.dudao.guide.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.guide.activity.BookNotesListActivity;
import com.example.dudao.guide.model.BookNotesResult;
import com.example.dudao.net.Api;
import com.example.dudao.net.BaseModel;
import com.example.dudao.net.GlobalDataBean;
import com.example.dudao.net.GlobalSignSubmitData;
import com.example.dudao.utils.LoadingUtil;
import com.google.gson.Gson;

import java.util.ArrayList;

public class PresentBookNotes extends XPresent<BookNotesListActivity> {
    private Gson gson;
    /**
     * Page size sent with every list request and reused to compute the page count, so the two stay
     * in step.
     */
    private int rows = 10;


    public void getBookNotesList(final int page, String bookId) {
        GlobalSignSubmitData data = new GlobalSignSubmitData(GlobalDataBean.getInstance()
                .bookId(bookId)
                .page(page + "")
                .rows(rows + ""));

        // Gson is created on the first request and reused by later requests from this presenter.
        if (gson == null)
            gson = new Gson();
        String json = gson.toJson(data);

        Api.getGankService().getBookNotesList(json)
                .compose(XApi.<BookNotesResult>getApiTransformer())
                .compose(XApi.<BookNotesResult>getScheduler())
                .compose(getV().<BookNotesResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<BookNotesResult>() {
                    @Override
                    public void onNext(BookNotesResult rs) {
                        // Ceiling division turns the total item count into a page count: a total
                        // of 25 with rows 10 gives (25 + 9) / 10 = 3, and a total of 0 gives 0.
                        int pageCount = (rs.getTotal() + rows - 1) / rows;
                        getV().showData(rs.getRows(), page, pageCount);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Closes a loading dialog if one is open, then reports the error to the
                        // view.
                        LoadingUtil.close();
                        getV().setError(error);
                        XLog.e("error", error.getMessage());
                    }
                });


    }


    public void deleteNotes(final Activity activity, ArrayList<GlobalDataBean> list) {
        // The dialog opened here is closed on both the success path and the failure path.
        LoadingUtil.show(activity);
        GlobalSignSubmitData data = new GlobalSignSubmitData(GlobalDataBean.getInstance().notes(list));

        if (gson == null)
            gson = new Gson();
        String json = gson.toJson(data);

        Api.getGankService().deleteNotes(json)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel rs) {
                        LoadingUtil.close();
                        // After deletion the view is asked to reload rather than remove rows
                        // itself; on failure the view is not told, the dialog closes and the error
                        // is logged.
                        getV().refreshData();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();

                        XLog.e("error", error.getMessage());
                    }
                });


    }
}
