/*
 * Presenter for the e-book notes list. getBookNotesList loads one page of notes for an e-book, and
 * deleteReadingNotes deletes a single note and removes its row from the view. Request bodies are
 * built with the GlobalDataBean builder and serialized by a Gson instance created on first use.
 * They are sent through the Api service, wrapped by the library's API transformer, scheduler and
 * lifecycle binding. Results and errors go to the attached EBookNotesListActivity.
 */
package com.example.dudao.guide.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.R;
import com.example.dudao.guide.activity.EBookNotesListActivity;
import com.example.dudao.net.Api;
import com.example.dudao.net.BaseModel;
import com.example.dudao.net.GlobalDataBean;
import com.example.dudao.net.GlobalSignSubmitData;
import com.example.dudao.reading.model.NoteTagResult;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.LoadingUtil;
import com.example.dudao.utils.ToastUtils;
import com.google.gson.Gson;

public class PresentEBookNotes extends XPresent<EBookNotesListActivity> {
    private Gson gson;
    /**
     * Not read by the code here; the page size 10 is written literally in both the request and the
     * page-count formula.
     */
    private final int rows = 10;

    public PresentEBookNotes() {
    }

    public void getBookNotesList(final int page, String ebookId) {
        // The payload names the e-book through ebookId; page and rows are sent as strings.
        GlobalSignSubmitData data = new GlobalSignSubmitData(GlobalDataBean.getInstance()
                .page(page + "")
                .rows(10 + "")
                .ebookId(ebookId));

        if (this.gson == null) {
            this.gson = new Gson();
        }

        String json = this.gson.toJson(data);
        Api.getGankService().getMyNote(json).compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(this.getV().bindToLifecycle()).subscribe(new ApiSubscriber<NoteTagResult>() {
                    public void onNext(NoteTagResult rs) {
                        // Ceiling division with the page size 10: a total of 21 notes gives (21 +
                        // 9) / 10 = 3 pages.
                        int pageCount = (rs.getTotal() + 10 - 1) / 10;
                        PresentEBookNotes.this.getV()
                                .showData(rs.getRows(), page, pageCount);
                    }

                    protected void onFail(NetError error) {
                        XLog.e("error", error.getMessage());
                        PresentEBookNotes.this.getV().setError(error);
                    }
                });
    }

    /**
     * position is the row index in the view, captured for the callback, so the row at that index
     * when the reply arrives is the one removed.
     */
    public void deleteReadingNotes(final Activity activity, String noteId, final int position) {
        LoadingUtil.show(activity);
        GlobalSignSubmitData data = new GlobalSignSubmitData(GlobalDataBean.getInstance().noteId(noteId));

        if (this.gson == null) {
            this.gson = new Gson();
        }

        String json = this.gson.toJson(data);
        Api.getGankService().deleteReadingNotes(json).compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(this.getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    public void onNext(BaseModel rs) {
                        LoadingUtil.close();
                        // The success toast comes first, then only that single row is removed
                        // locally instead of reloading the page.
                        ToastUtils.showShort(CommonUtil.getString(R.string.delete_success));
                        //重新刷新界面
                        PresentEBookNotes.this.getV().removeElement(position);
                    }

                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        // On failure only a toast is shown; the row stays and the error is not
                        // logged.
                        ToastUtils.showShort(CommonUtil.getString(R.string.delete_fail));

                    }
                });
    }
}
