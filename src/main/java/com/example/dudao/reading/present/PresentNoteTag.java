/*
 * Loads the paged reading notes for one book into NoteTagFragment and deletes single notes. Both
 * calls serialize a GlobalSignSubmitData with a Gson created on first use and send it through the
 * XApi transformer, scheduler and lifecycle chain. A delete removes the item from the fragment's
 * list by position instead of reloading the page.
 */
package com.example.dudao.reading.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.R;
import com.example.dudao.net.Api;
import com.example.dudao.net.BaseModel;
import com.example.dudao.net.GlobalDataBean;
import com.example.dudao.net.GlobalSignSubmitData;
import com.example.dudao.reading.fragment.NoteTagFragment;
import com.example.dudao.reading.model.NoteTagResult;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.LoadingUtil;
import com.example.dudao.utils.ToastUtils;
import com.google.gson.Gson;

/**
 * 笔记标签的数据处理
 */

public class PresentNoteTag extends XPresent<NoteTagFragment> {
    private Gson gson;
    /**
     * Used only to work out the page count; the request sends the literal 10, so the page count
     * stays right only while both are 10.
     */
    private final int rows = 10;

    public void getDataFromServer(final int page,String ebookId){

        // The request carries page, page size and the book id whose notes are listed.
        GlobalSignSubmitData submitModel = new GlobalSignSubmitData(GlobalDataBean.getInstance().
                page("" + page).
                rows("" + 10).
                ebookId(ebookId));

        if (gson == null) {
            gson = new Gson();
        }

        String json = gson.toJson(submitModel);


        Api.getGankService()
                .getMyNote(json)
                .compose(XApi.<NoteTagResult>getApiTransformer())
                .compose(XApi.<NoteTagResult>getScheduler())
                .compose(getV().<NoteTagResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<NoteTagResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("error",error.getMessage());
                        // A failed load is passed to the fragment to show as an error, after being
                        // logged.
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(NoteTagResult data) {
                        // Ceiling division: 15 notes give (15 + 9) / 10 = 2 pages.
                        int totalPage = (data.getTotal() + rows - 1) / rows;

                        getV().showData(data.getRows(), page, totalPage);
                    }
                });
    }

    /**
     * 删除阅读笔记
     */
    public void deleteReadingNotes(Activity activity,String noteId,final int position){
        // position is the note's index in the fragment's list, kept so a successful delete removes
        // that item directly.
        LoadingUtil.show(activity);

        // Only the note id is sent.
        GlobalSignSubmitData submitModel = new GlobalSignSubmitData(GlobalDataBean.getInstance().
                noteId(noteId));

        if (gson == null) {
            gson = new Gson();
        }

        String json = gson.toJson(submitModel);


        Api.getGankService()
                .deleteReadingNotes(json)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        // A failed delete shows a fixed message rather than the server's message
                        // and is not logged.
                        ToastUtils.showShort(CommonUtil.getString(R.string.delete_fail));
                    }

                    @Override
                    public void onNext(BaseModel data) {
                        LoadingUtil.close();
                        ToastUtils.showShort(CommonUtil.getString(R.string.delete_success));
                        // Removing by position assumes the list has not been reordered or reloaded
                        // while the request was in flight.
                        getV().removeElement(position);
                    }
                });
    }
}
