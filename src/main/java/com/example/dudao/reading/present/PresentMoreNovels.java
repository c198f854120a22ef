/*
 * Fetches pages of novels for the more-novels screen and passes them, with the page number and
 * total page count, to MoreNovelsActivity. The request is serialized with a Gson created on first
 * use and sent through the XApi transformer, scheduler and lifecycle chain.
 */
package com.example.dudao.reading.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.net.Api;
import com.example.dudao.net.BaseSubmitModel;
import com.example.dudao.net.GlobalDataBean;
import com.example.dudao.reading.activity.MoreNovelsActivity;
import com.example.dudao.reading.model.FictionRecommendationModel;
import com.google.gson.Gson;

/**
 * 更多精选小说
 */

public class PresentMoreNovels extends XPresent<MoreNovelsActivity> {

    /**
     * 每页加载的数据行数
     */
    private int rows = 10;
    /**
     * Created on the first request and reused for every later one.
     */
    private Gson gson;

    public void getDataFromServer(Activity activity,final int page,final String tag,String typeId){
        // Params is always sent empty; page, tag and typeId come from the caller, and page size is
        // fixed at rows.
        BaseSubmitModel submitModel = new BaseSubmitModel(GlobalDataBean.getInstance().
                page("" + page).
                rows("" + rows).
                tag(tag).
                params("").
                typeId(typeId).userId());
        if (gson == null) {
            gson = new Gson();
        }
        String json = gson.toJson(submitModel);
        Api.getGankService()
                .getNovels(json)
                .compose(XApi.<FictionRecommendationModel>getApiTransformer())
                .compose(XApi.<FictionRecommendationModel>getScheduler())
                .compose(getV().<FictionRecommendationModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<FictionRecommendationModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Every failure is passed to the view so it can show the error state.
                        getV().setError(error);
                        XLog.e("error",error.getMessage());
                    }

                    @Override
                    public void onNext(FictionRecommendationModel data) {
                        // Ceiling division: a total of 31 with rows 10 gives (31 + 9) / 10 = 4
                        // pages, so a partial last page still counts.
                        int totalPage = (data.getTotal() + rows - 1) / rows;

                        getV().showData(data.getRows(), page, totalPage);
                    }
                });
    }
}
