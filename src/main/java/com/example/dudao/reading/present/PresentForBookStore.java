/*
 * Loads the book store screen's data from the server and hands each result to the bound
 * BookStoreActivity. Each public method builds a request object and serializes it to JSON with a
 * Gson created on first use. It then sends the JSON through Api.getGankService() with the XApi
 * transformer, the scheduler and the view's lifecycle binding, in that order. The shared page size
 * and Gson instance are the only state kept between calls. Failures are always logged, but only
 * the novel fetch with tag "1" and the update check also report them to the view.
 */
package com.example.dudao.reading.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.net.Api;
import com.example.dudao.net.BaseSubmitModel;
import com.example.dudao.net.GlobalDataBean;
import com.example.dudao.net.GlobalSignSubmitData;
import com.example.dudao.reading.activity.BookStoreActivity;
import com.example.dudao.reading.model.ClassificationResult;
import com.example.dudao.reading.model.FictionRecommendationModel;
import com.example.dudao.reading.model.HasUpdataModel;
import com.example.dudao.reading.model.RankingListResult;
import com.google.gson.Gson;

/**
 * 书城页面数据处理
 */

public class PresentForBookStore extends XPresent<BookStoreActivity> {

    /**
     * Page size sent as rows in paged requests and used again to turn the server's total count
     * into a page count.
     */
    private int rows = 10;

    /**
     * Created by whichever method runs first, then reused by every later request from this
     * presenter.
     */
    private Gson gson;

    /**
     * 获取数据
     * @param activity
     * @param page
     * @param tag
     * @param params
     */
    public void getNovels(Activity activity,final int page,final String tag,String params,String typeId){
        // The request carries page, page size, tag, params, typeId and the user id, all as
        // strings, so page 3 is sent as "3".
        BaseSubmitModel submitModel = new BaseSubmitModel(GlobalDataBean.getInstance().
                page("" + page).
                rows("" + rows).
                tag(tag).
                params(params).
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
                        // Only tag "1" shows the error on screen; for any other tag the failure is
                        // just logged and that section stays as it was.
                        if("1".equals(tag)){
                            getV().setError(error);
                        }
                        XLog.e("22222",error.getMessage());
                    }

                    @Override
                    public void onNext(FictionRecommendationModel data) {
                        // The tag picks which section gets the rows. The fiction tag feeds the
                        // paged list, the hot-recommend tag feeds the recommendation block, and
                        // any other tag goes to the popular list.
                        if(getV().fictionTag.equals(tag)){
                            // Ceiling division gives the page count: a total of 25 with rows 10
                            // gives (25 + 9) / 10 = 3 pages, and a total of 0 gives 0 pages.
                            int totalPage = (data.getTotal() + rows - 1) / rows;

                            getV().showData(data.getRows(), page, totalPage);
                        }else if(getV().hotRecommendTag.equals(tag)){
                            getV().setHotRecommend(data.getRows());
                        }else{
                            getV().setPopular(data.getRows());
                        }

                    }
                });
    }

    /**
     * 获取榜单数据
     */
    public void getRankingList(){
        // The ranking request is built with no fields set, so no paging or filter values are sent.
        BaseSubmitModel submitModel = new BaseSubmitModel();

        if (gson == null) {
            gson = new Gson();
        }

        String json = gson.toJson(submitModel);
        Api.getGankService()
                .getRankingList(json)
                .compose(XApi.<RankingListResult>getApiTransformer())
                .compose(XApi.<RankingListResult>getScheduler())
                .compose(getV().<RankingListResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<RankingListResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A ranking failure is only logged, so the view keeps whatever ranking
                        // list it already had.
                        XLog.e("error",error.getMessage());
                    }

                    @Override
                    public void onNext(RankingListResult data) {
                        getV().setRankingList(data.getRows());
                    }
                });
    }

    /**
     * 查询书籍是否有更新
     */
    public void getIsBookUpdate(){
        // The update check is built with no fields set.
        GlobalSignSubmitData submitData = new GlobalSignSubmitData();

        if (gson == null) {
            gson = new Gson();
        }

        String json = gson.toJson(submitData);

        Api.getGankService()
                .getIsBookUpdate(json)
                .compose(XApi.<HasUpdataModel>getApiTransformer())
                .compose(XApi.<HasUpdataModel>getScheduler())
                .compose(getV().<HasUpdataModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<HasUpdataModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("error",error.getMessage());
                        // Unlike the other failures here, this one is passed to the view so it can
                        // show the error.
                        getV().setErrorInfo(error);
                    }

                    @Override
                    public void onNext(HasUpdataModel data) {
                        //小说有更新
                        if(!Kits.Empty.check(data.getNewedit()) && "1".equals(data.getNewedit())){
                            getV().setIsUpdata(true);
                        }else{
                            getV().setIsUpdata(false);
                        }

                    }
                });
    }

    /**
     * 获取分类数据
     */
    public void getClassify(String page){
        // The category list is paged with the same rows value; page arrives as a String and is
        // sent unchanged.
        BaseSubmitModel submitModel = new BaseSubmitModel(GlobalDataBean.getInstance().
                page("" + page).
                rows("" + rows));

        if (gson == null) {
            gson = new Gson();
        }

        String json = gson.toJson(submitModel);

        Api.getGankService()
                .getClassification(json)
                .compose(XApi.<ClassificationResult>getApiTransformer())
                .compose(XApi.<ClassificationResult>getScheduler())
                .compose(getV().<ClassificationResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<ClassificationResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A category failure is only logged and not shown to the user.
                        XLog.e("error",error.getMessage());
                    }

                    @Override
                    public void onNext(ClassificationResult data) {
                        getV().setClassification(data.getRows());
                    }
                });
    }
}
