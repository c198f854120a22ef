/*
 * Presenter for the report-reason screen: it loads the list of report notices and sends a report
 * to one of two endpoints, handing each outcome back to the bound view. Each method turns a submit
 * model into JSON with Gson and calls the Api service. It then composes the same three
 * transformers in order: the API transformer, the scheduler, and the view's lifecycle binding. The
 * two submit methods open a loading indicator before the request and close it in both the success
 * and failure callbacks, so a new callback path must close it too.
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
import com.example.dudao.reading.model.SubbmitAloudReportModel;
import com.example.dudao.sociality.bean.resultmodel.ReportNoticeResult;
import com.example.dudao.sociality.bean.submitmodel.ReportNoticeSubmit;
import com.example.dudao.sociality.bean.submitmodel.SubbmitReportModel;
import com.example.dudao.sociality.view.ChiceReportReasonActivity;
import com.example.dudao.utils.LoadingUtil;
import com.google.gson.Gson;

import java.util.List;

public class PChiceReportReason extends XPresent<ChiceReportReasonActivity> {
    public void getReportNotice() {
        // The submit model is built with its no-argument constructor, so every field it serializes
        // comes from the class itself and nothing is taken from the caller.
        ReportNoticeSubmit submit=new ReportNoticeSubmit();
        String json = new Gson().toJson(submit);
        Api.getGankService().reportNotices(json)
                .compose(XApi.<ReportNoticeResult>getApiTransformer())
                .compose(XApi.<ReportNoticeResult>getScheduler())
                .compose(getV().<ReportNoticeResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<ReportNoticeResult>() {
                    @Override
                    public void onNext(ReportNoticeResult result) {
                        // The rows list goes to the view exactly as parsed, with no status or null
                        // check here.
                        List<ReportNoticeResult.RowsBean> rows = result.getRows();
                        getV().showNoticeData(rows);
                    }

                    @Override
                    protected void onFail(NetError e) {
                        // On failure the view gets noNoticeData with the fixed value 1, and the
                        // error message is only logged.
                        getV().noNoticeData(1);
                        XLog.e("onFail", e.getMessage());
                    }
                });
    }
    /**
     * Wraps reportType, targetId and describe in a DataBean and sends that with sign and userId as
     * one JSON body to submiteReport.
     */
    public void submitGroupReport(Activity context, String sign, String userId, String reportType, String targetId, String describe) {
        // The indicator opened here is closed only in onNext or onFail, so it stays up until the
        // request finishes either way.
        LoadingUtil.show(context);
        SubbmitReportModel subbmitGroupReportModel=new SubbmitReportModel(new SubbmitReportModel.DataBean(reportType,targetId,describe),sign, userId);
        String json = new Gson().toJson(subbmitGroupReportModel);
        Api.getGankService().submiteReport(json)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        LoadingUtil.close();
                        getV().reportCuccess();
                    }

                    @Override
                    protected void onFail(NetError e) {
                        LoadingUtil.close();
                        getV().showError(e);
                        XLog.e("getRecommendSocGroupData", e.getMessage());
                    }
                });
    }

    /**
     * Follows the same flow as submitGroupReport but uses SubbmitAloudReportModel and the
     * submiteAloudReport endpoint. The view gets the same reportCuccess and showError callbacks,
     * so it cannot tell which endpoint answered.
     */
    public void submitAloudReport(Activity context,String sign, String userId, String reportType, String targetId, String describe) {
        LoadingUtil.show(context);
        SubbmitAloudReportModel subbmitAloudReportModel=new SubbmitAloudReportModel(new SubbmitAloudReportModel.DataBean(reportType,targetId,describe),sign, userId);
        String json = new Gson().toJson(subbmitAloudReportModel);
        Api.getGankService().submiteAloudReport(json)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        LoadingUtil.close();
                        getV().reportCuccess();
                    }

                    @Override
                    protected void onFail(NetError e) {
                        LoadingUtil.close();
                        getV().showError(e);
                        XLog.e("getRecommendSocGroupData", e.getMessage());
                    }
                });
    }

}
