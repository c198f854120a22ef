/*
 * Presenter for a chapter's reading notes screen, making two independent requests to the Api
 * service. getDataFromServer pages through the notes bounded by a start and end index for a list
 * id, 10 rows per page, and hands the rows, page and page count to ChapterReadingNotesActivity.
 * notesClickLike likes one note and reports back the list position the caller passed in. Both
 * serialize their request with the same Gson, created on first use, and bind to the activity's
 * lifecycle.
 */
package com.example.dudao.reading.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.net.Api;
import com.example.dudao.net.BaseModel;
import com.example.dudao.net.BaseSubmitModel;
import com.example.dudao.net.GlobalDataBean;
import com.example.dudao.net.GlobalSignSubmitData;
import com.example.dudao.reading.activity.ChapterReadingNotesActivity;
import com.example.dudao.reading.model.ReadingAndNotesResult;
import com.example.dudao.utils.LoadingUtil;
import com.google.gson.Gson;

public class PresentChapterNotes extends XPresent<ChapterReadingNotesActivity> {

    private Gson gson;
    private final int rows;

    {
        rows = 10;
    }

    public PresentChapterNotes() {
    }

    public void getDataFromServer(final int page, String startIndex, String endIndex, String listId) {
        // startIndex and endIndex go into the request as given; this method does not check their
        // order or range.
        BaseSubmitModel submitModel = new BaseSubmitModel<>(GlobalDataBean.getInstance().page(page + "").rows(rows + "").startindex(startIndex).endindex(endIndex).userId().listId(listId));
        if (gson == null) gson = new Gson();
        String json = gson.toJson(submitModel);
        Api.getGankService().getAllReadingNotes(json).compose(XApi.<ReadingAndNotesResult>getApiTransformer())
                .compose(XApi.<ReadingAndNotesResult>getScheduler())
                .compose(getV().<ReadingAndNotesResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<ReadingAndNotesResult>() {

                    @Override
                    public void onNext(ReadingAndNotesResult listResult) {
                        int total = listResult.getTotal();
                        // Ceiling division: a total of 11 with rows 10 gives (11+9)/10 = 2 pages.
                        int totalPage = (total + rows - 1) / rows;
                        getV().showData(listResult.getRows(), page, totalPage);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("error", error.getMessage());
                        getV().showError(error);
                    }
                });
    }

    /**
     * position is not sent to the server; it is captured only so the success callback can tell the
     * view which item to update.
     */
    public void notesClickLike(final Activity context, final String noteId, final int position) {
        LoadingUtil.show(context);
        GlobalSignSubmitData submitData = new GlobalSignSubmitData(GlobalDataBean.getInstance().noteId(noteId));
        if (gson == null) gson = new Gson();
        String data = gson.toJson(submitData);
        Api.getGankService().notesClickLike(data).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        LoadingUtil.close();
                        getV().setClickLikeSuccess(position);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("error", error.getMessage());
                        // On failure the view gets no callback; the only effects are the log entry
                        // and closing the loading dialog.
                        LoadingUtil.close();
                    }
                });
    }
}
