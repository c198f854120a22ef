/*
 * Presenter that loads one page at a time of a ranking's books for RankingBookActivity. It sends
 * page, page size, rank identifier and user id as JSON built with a Gson created on first use. The
 * returned rows go to the view together with the page number and a computed page count.
 */
package com.example.dudao.reading.present;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.net.Api;
import com.example.dudao.net.BaseSubmitModel;
import com.example.dudao.net.GlobalDataBean;
import com.example.dudao.reading.activity.RankingBookActivity;
import com.example.dudao.reading.model.FictionRecommendationModel;
import com.google.gson.Gson;

public class PresentRankingBook extends XPresent<RankingBookActivity> {
    private int rows = 10;
    private Gson gson;

    /**
     * page is final so the callback can hand it back to the view with the rows.
     */
    public void getRankingBook(final int page, String rankIdent) {
        BaseSubmitModel result = new BaseSubmitModel(GlobalDataBean.getInstance()
                .page("" + page)
                .rows("" + rows)
                .rankident(rankIdent)
                .userId());
        if (gson == null) {
            gson = new Gson();
        }
        String json = gson.toJson(result);
        Api.getGankService().getRankingListBook(json)
                .compose(XApi.<FictionRecommendationModel>getApiTransformer())
                .compose(XApi.<FictionRecommendationModel>getScheduler())
                .compose(getV().<FictionRecommendationModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<FictionRecommendationModel>() {
                    @Override
                    public void onNext(FictionRecommendationModel fictionRecommendationModel) {
                        // Ceiling division: total 0 gives 0 pages, total 11 gives (11+9)/10 = 2.
                        int pageCount = (fictionRecommendationModel.getTotal()+rows-1) / rows;
                        getV().showData(fictionRecommendationModel.getRows(),page,pageCount);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Failure is only logged; the view is never told, so it gets no error
                        // state.
                        XLog.e("error", error.getMessage());
                    }
                });
    }
}
