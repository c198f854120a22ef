/*
 * Presenter for the reading-notes fragment. understandGetBook pages through a book list, and
 * deleteNoteBook deletes books and removes one row from the attached ReadingNotesFragment.
 * Requests are serialized by a Gson created on first use and sent through the Api service. Each is
 * wrapped by the library's API transformer, scheduler and lifecycle binding.
 */
package com.example.dudao.guide.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.guide.fragment.ReadingNotesFragment;
import com.example.dudao.guide.model.UnderstandBookListResult;
import com.example.dudao.net.Api;
import com.example.dudao.net.BaseModel;
import com.example.dudao.net.GlobalDataBean;
import com.example.dudao.net.GlobalSignSubmitData;
import com.example.dudao.utils.LoadingUtil;
import com.google.gson.Gson;

import java.util.ArrayList;

public class PresentReadingNotes extends XPresent<ReadingNotesFragment> {
    private Gson gson;
    private int rows = 10;

    public void understandGetBook(final int page) {


        GlobalSignSubmitData data = new GlobalSignSubmitData(GlobalDataBean.getInstance()
                .rows(rows + "")
                .page(page + ""));

        if (gson == null)
            gson = new Gson();
        String json = gson.toJson(data);

        Api.getGankService().understandGetBook(json)
                .compose(XApi.<UnderstandBookListResult>getApiTransformer())
                .compose(XApi.<UnderstandBookListResult>getScheduler())
                .compose(getV().<UnderstandBookListResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<UnderstandBookListResult>() {
                    @Override
                    public void onNext(UnderstandBookListResult rs) {
                        // Ceiling division: a total of 30 with rows 10 gives (30 + 9) / 10 = 3
                        // pages, not 4.
                        int pageCount = (rs.getTotal() + rows - 1) / rows;
                        getV().showData(rs.getRows(), page, pageCount);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().setError(error);
                        XLog.e("error", error.getMessage());
                    }
                });


    }


    /**
     * The whole list goes out under books in one request, and success removes only the one row at
     * position from the view.
     */
    public void deleteNoteBook(final Activity activity, ArrayList<GlobalDataBean> list, final int position) {
        LoadingUtil.show(activity);
        GlobalSignSubmitData data = new GlobalSignSubmitData(GlobalDataBean.getInstance()
                .books(list));

        if (gson == null)
            gson = new Gson();
        String json = gson.toJson(data);

        Api.getGankService().deleteNoteBook(json)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(com.example.dudao.net.BaseModel rs) {
                        LoadingUtil.close();
                        getV().removeElement(position);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // On failure the dialog closes and the error is logged; the view is not
                        // told and the row stays.
                        LoadingUtil.close();
                        XLog.e("error", error.getMessage());
                    }
                });


    }

}
