/*
 * Loads and updates the detail screen of one crowdfunding project: the project itself, its like
 * state, its report list and the user's default address. Each method builds its own submit object,
 * serializes it with a new Gson, sends it through the shared service and passes the outcome to a
 * view callback. No state is kept between calls, so they can run in any order. The address request
 * differs in carrying only a signature and a random value instead of a data payload.
 */
package com.example.dudao.author.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.author.bean.resultmodel.CrowdReportResult;
import com.example.dudao.author.bean.resultmodel.CrowdResult;
import com.example.dudao.author.bean.submitmodel.CrowdLikeSubmit;
import com.example.dudao.author.bean.submitmodel.CrowdReportsubmit;
import com.example.dudao.author.bean.submitmodel.CrowdSubmit;
import com.example.dudao.author.view.CrowdDetailActivity;
import com.example.dudao.base.NoDataSubmit;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.net.Api;
import com.example.dudao.net.BaseSubmitModel;
import com.example.dudao.shopping.model.resultModel.DefacultAddressResult;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.google.gson.Gson;

import java.util.List;

public class PCrowdDetail extends XPresent<CrowdDetailActivity> {
    /**
     * Fetches the project using its set of identifiers, all sent to the server as given inside a
     * BaseSubmitModel. Only a response status of "1" reaches the view. Any other status ends with
     * no view call at all, and failures go to setError.
     */
    public void getAuthorCrowdDetail(Activity activity,String id, String authorId, String eoAuthorId, String crowfundingId, String audioId,String audioUrl){
        CrowdSubmit crowdSubmit = new CrowdSubmit(id,authorId,eoAuthorId,crowfundingId,audioId,audioUrl);
        BaseSubmitModel<CrowdSubmit> submitModel = new BaseSubmitModel<>(crowdSubmit);
        Gson gson = new Gson();
        String jsonParms = gson.toJson(submitModel);
        Api.getGankService().getCrowdData(jsonParms)
                .compose(XApi.<CrowdResult>getApiTransformer())
                .compose(XApi.<CrowdResult>getScheduler())
                .compose(getV().<CrowdResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CrowdResult>() {
                    @Override
                    public void onNext(CrowdResult model) {
                        // The whole row list goes to the view, along with the first row's status.
                        if ("1".equals(model.getStatus())){
                            List<CrowdResult.RowsBean> rows = model.getRows();
                            // The project's own status ("0" not started, "1" or "2" under way) decides
                            // whether backing is offered.
                            getV().setCrowdDetail(rows, rows.get(0).getStatus());
                        }

                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Failures are logged and passed to the view.
                        getV().setError(error);
                        XLog.e("model.getStatus()",error.getMessage());
                    }
                });
    }

    /**
     * Likes the project. crowdId goes in the data part, commentId and replyId sit beside it, and
     * the object is sent without the BaseSubmitModel wrapper. The response body is not read: any
     * successful result calls setCrowdLike. No loading dialog is shown.
     */
    public void crowdLike(Activity activity, String crowdId , String commentId , String replyId){
        CrowdLikeSubmit.DataBean dataBean = new CrowdLikeSubmit.DataBean(crowdId);
        CrowdLikeSubmit crowdLikeSubmit = new CrowdLikeSubmit( dataBean,  commentId,  replyId);
        Gson gson = new Gson();
        String jsonParms = gson.toJson(crowdLikeSubmit);
        Api.getGankService().getCrowdLike(jsonParms)
                .compose(XApi.<CrowdResult>getApiTransformer())
                .compose(XApi.<CrowdResult>getScheduler())
                .compose(getV().<CrowdResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CrowdResult>() {
                    @Override
                    public void onNext(CrowdResult model) {
                        getV().setCrowdLike();

                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().setError(error);
                        XLog.e("getRecommendSocGroupData",error.getMessage());
                    }
                });
    }

    /**
     * Mirrors crowdLike with the same payload shape but sends it to the cancel endpoint; success
     * calls setCancelCrowdLike.
     */
    public void crowdCancelLike(Activity activity, String crowdId , String commentId , String replyId){
        CrowdLikeSubmit.DataBean dataBean = new CrowdLikeSubmit.DataBean(crowdId);
        CrowdLikeSubmit crowdLikeSubmit = new CrowdLikeSubmit( dataBean,  commentId,  replyId);
        Gson gson = new Gson();
        String jsonParms = gson.toJson(crowdLikeSubmit);
        Api.getGankService().getCrowdCancelLike(jsonParms)
                .compose(XApi.<CrowdResult>getApiTransformer())
                .compose(XApi.<CrowdResult>getScheduler())
                .compose(getV().<CrowdResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CrowdResult>() {
                    @Override
                    public void onNext(CrowdResult model) {
                        getV().setCancelCrowdLike();

                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().setError(error);
                        XLog.e("getRecommendSocGroupData",error.getMessage());
                    }
                });
    }

    /**
     * Fetches one page of reports, with type and pageNo arriving as strings and passed on
     * unchanged. A status other than "1" is ignored, and unlike the other calls a failure is only
     * logged, so the view hears nothing.
     */
    public void getCrowdReportData(Activity activity, String type, String pageNo, String id){
        CrowdReportsubmit crowdReportsubmit=new CrowdReportsubmit(
                 type,  pageNo,  id);
        BaseSubmitModel<CrowdReportsubmit> submitModel = new BaseSubmitModel<>(crowdReportsubmit);
        Gson gson = new Gson();
        String jsonParms = gson.toJson(submitModel);
        Api.getGankService().getCrowdReport(jsonParms)
                .compose(XApi.<CrowdReportResult>getApiTransformer())
                .compose(XApi.<CrowdReportResult>getScheduler())
                .compose(getV().<CrowdReportResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CrowdReportResult>() {
                    @Override
                    public void onNext(CrowdReportResult model) {
                        if ("1".equals(model.getStatus())){
                            List<CrowdReportResult.RowsBean> rows = model.getRows();
                            getV().setCrowdReport(rows);
                        }

                    }

                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("model.getStatus()",error.getMessage());
                    }
                });
    }

    /**
     * Fetches the user's default address with no data payload. A new random value is made on each
     * call and signed together with the stored user id and key. The signature and that same value
     * are both sent, so they must come from the one variable.
     */
    public void getAddressInfo() {
        String randomInn = CommonRandom.createRandom(false, 32);
        String sing = RSAUtils.getSign(new String[]{SpUtils.getUserId(), SpUtils.getPfkey(), randomInn});
        NoDataSubmit noDataSubmit = new NoDataSubmit(sing, randomInn);
        Gson gson = new Gson();
        String jsonParms = gson.toJson(noDataSubmit);
        Api.getGankService().getDefacultAddress(jsonParms)
                .compose(XApi.<DefacultAddressResult>getApiTransformer())
                .compose(XApi.<DefacultAddressResult>getScheduler())
                .compose(getV().<DefacultAddressResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<DefacultAddressResult>() {
                    @Override
                    public void onNext(DefacultAddressResult model) {
                        getV().getDefacultSuccess(model);

                    }

                    @Override
                    protected void onFail(NetError error) {
                        // A failure calls the address-specific callback first and then the general
                        // setError.
                        getV().getDefaculrFail(error);
                        getV().setError(error);
                        XLog.e("getDefaultAddress", error.getMessage());
                    }
                });

    }



}
