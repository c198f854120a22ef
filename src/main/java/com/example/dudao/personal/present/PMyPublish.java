/*
 * Presenter for the user's own published posts, working with MyPublishActivity through getV().
 * getMyPublishs fetches one page and works out the page count for the view. deletePublish sends a
 * hand-built JSON body from getpublishId and tells the view when removal succeeds.
 * getCommunityItemDetailData loads the detail of one post. Every request goes through the shared
 * Api service, the XApi transformers and the view's lifecycle binding; list and delete errors
 * reach the view, while detail errors are only logged.
 */
package com.example.dudao.personal.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.net.Api;
import com.example.dudao.net.BaseModel;
import com.example.dudao.net.BaseSubmitModel;
import com.example.dudao.personal.MyPublishActivity;
import com.example.dudao.personal.model.resultmodel.MyPublishResult;
import com.example.dudao.sociality.bean.resultmodel.AssociationDtResult;
import com.example.dudao.sociality.bean.submitmodel.AssociationDtDetailSubmit;
import com.example.dudao.travel.model.submitModel.IconDetailSubmit;
import com.google.gson.Gson;

public class PMyPublish extends XPresent<MyPublishActivity> {
    /**
     * @function 获取C端发布的内容
     */
    public void getMyPublishs(Activity activity,int page, int rows, String sign, String random){
        // Page and rows go to the server as strings inside the IconDetailSubmit shape, together
        // with the caller's sign and random.
        IconDetailSubmit myPublishSubmit=new IconDetailSubmit(new IconDetailSubmit.DataBean(page+"",rows+""),sign,random);
        String body= new Gson().toJson(myPublishSubmit);
        Api.getGankService()
                .getMyPublishData(body)
                .compose(XApi.<MyPublishResult>getApiTransformer())
                .compose(XApi.<MyPublishResult>getScheduler())
                .compose(getV().<MyPublishResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyPublishResult>() {
                    @Override
                    public void onNext(MyPublishResult myPublishResult) {
                        int total=myPublishResult.getTotal();
                        // Ceiling division gives the number of pages. Total 23 with rows 10 gives
                        // (23+9)/10 = 3, total 20 gives 2, and total 0 gives 0. rows must be above
                        // zero, because zero throws ArithmeticException here.
                        int pageNum=(total+rows-1)/rows;
                        // The requested page and the computed pageNum are handed back together
                        // with the raw result.
                        getV().getPublishSucess(myPublishResult,page,pageNum);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().getPublishFail(error);
                        XLog.e("getMyPublishs",error.getMessage());
                    }
                });
    }
    /**
     * @function 删除C端发布的内容
     */
    public void deletePublish(Activity activity, String ids,String comm, String sign, String random){
        // The delete body is assembled by hand rather than with Gson, so ids keeps whatever JSON
        // form the caller gives it.
        String body= getpublishId(comm,sign,random,ids);
        Api.getGankService()
                .deletePublishData(body)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        // Any response that passes the transformer counts as a successful delete;
                        // no status check is made here.
                        getV().deleteSuccess();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().setError(error);
                        XLog.e("getRecommendSocGroupData",error.getMessage());
                    }
                });
    }

    /**
     * @function 获取删除发布内容的载体
     */
    public static String getpublishId( String comm, String sign, String random, String ids){
        // Fields are written in the order comm, sign, random, data. comm, sign and random are put
        // in quotes without escaping, so they must not contain quotes or backslashes. ids is
        // inserted raw and must already be valid JSON: ids "[3,7]" yields
        // {"comm":"c","sign":"s","random":"r","data":{"ids":[3,7]}}.
        StringBuilder sb = new StringBuilder();
        sb.append("{\"comm\"");
        sb.append(":");
        sb.append("\"" + comm + "\"");
        sb.append(",");
        sb.append("\"sign\"");
        sb.append(":");
        sb.append("\"" + sign + "\"");
        sb.append(",");
        sb.append("\"random\"");
        sb.append(":");
        sb.append("\"" + random + "\"");
        sb.append(",");
        sb.append("\"data\":{\"ids\":" + ids +"}}");

        return sb.toString();
    }
    /**
     * @function 获取C端发布活动数据详情
     */
    public void getCommunityItemDetailData(String dtId,String type){
        // The request is made from two constant "1" arguments and dtId, then wrapped in
        // BaseSubmitModel instead of taking a caller-supplied sign and random. type is not sent;
        // it is only handed to the view with the rows.
        AssociationDtDetailSubmit associationDtDetailSubmit=new AssociationDtDetailSubmit("1","1",dtId);
        BaseSubmitModel model = new BaseSubmitModel(associationDtDetailSubmit);
        String body= new Gson().toJson(model);
        Api.getGankService()
                .getAssociationDtDetail(body)
                .compose(XApi.<AssociationDtResult>getApiTransformer())
                .compose(XApi.<AssociationDtResult>getScheduler())
                .compose(getV().<AssociationDtResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<AssociationDtResult>() {
                    @Override
                    public void onNext(AssociationDtResult associationDtResult) {

                        getV().showAssDtDetailData(associationDtResult.getRows(),type);

                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Detail errors are only logged; the view is not told.
                        XLog.e("onFail",error.getMessage());
                    }
                });
    }

}
