/*
 * Loads and publishes featured reading entries for ChiceReadsActivity. getMyReads sends paging,
 * category, subcategory, keyword and sort field in a MyReadsSubmit, works out the page count from
 * the returned total, and hands the whole result to the view. publishRead sends a
 * CommunityDtPublishSubmit and reports success or the error. Both requests use the shared API
 * service with XApi's transformer and scheduler and the view's lifecycle binding.
 */
package com.example.dudao.sociality.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.net.Api;
import com.example.dudao.net.BaseModel;
import com.example.dudao.personal.model.resultmodel.MyReadsResult;
import com.example.dudao.personal.model.submitmodel.MyReadsSubmit;
import com.example.dudao.sociality.bean.submitmodel.CommunityDtPublishSubmit;
import com.example.dudao.sociality.view.ChiceReadsActivity;
import com.google.gson.Gson;

public class PChiceReads extends XPresent<ChiceReadsActivity> {
    //获取精选阅读
    public void getMyReads(Activity activity, int page, int rows, String category, String subCategory, String keyword,
                           String orderfiend, String comm, String sign) {

        // page and rows are sent as strings, so page 1 becomes "1".
        MyReadsSubmit.DataBean dataBean = new MyReadsSubmit.DataBean(""+page,""+rows,category,subCategory,keyword,orderfiend);
        MyReadsSubmit readsSubmit = new MyReadsSubmit(dataBean,comm,sign);

        String json = new Gson().toJson(readsSubmit);

        Api.getGankService()
                .getMyReadsData(json)
                .compose(XApi.<MyReadsResult>getApiTransformer())
                .compose(XApi.<MyReadsResult>getScheduler())
                .compose(getV().<MyReadsResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyReadsResult>() {
                    @Override
                    public void onNext(MyReadsResult myReadsResult) {
                        // No status check is made here, so every emission that gets through the
                        // transformer reaches the view.
                        int total = myReadsResult.getTotal();


                        // Ceiling division: a total of 11 with rows 10 gives 2 pages, and a total
                        // of 0 gives 0 pages. rows must be positive, because 0 throws
                        // ArithmeticException.
                        int pages = (total+rows-1)/rows;

                        // The whole result object is passed on, not just its rows, together with
                        // the requested page and the computed page count.
                        getV().getReadsSucess(myReadsResult,page,pages);




                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().getReadsFail(error);

                        XLog.e("getMyReads", error.getMessage());
                    }
                });
    }

//发布精选阅读
    public void publishRead(Activity activity, String comm, String sign, String title, String content, String cover,
                            String subCategory, String keyword, String groupId, String extra, String category) {
        // The argument order differs from this method's parameters, because category moves to the
        // end. The constructor's order has to be kept when fields are added.
        CommunityDtPublishSubmit.DataBean dataBean = new CommunityDtPublishSubmit.DataBean(title,content,cover,
                subCategory, keyword,groupId,extra, category);
        CommunityDtPublishSubmit communityDtPublish = new CommunityDtPublishSubmit(dataBean,comm,sign);
        String json = new Gson().toJson(communityDtPublish);

        Api.getGankService()
                .publishCommuntitdt(json)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel listBaseModel) {
                        // Any emission counts as a successful publish, because the returned status
                        // is not read.
                        getV().showPublishSuccess();

                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        XLog.e("getRecommendSocGroupData", error.getMessage());
                    }
                });
    }
}
