/*
 * Presenter for the reading list shown by MyReadActivity. getMyReads posts paging plus four label
 * filters and reports the result with a computed page count. deleteReads posts a body built by
 * deleteReadSubmit and tells the view only when the server status is "1". Both go through the
 * shared Api service, the XApi transformers and the view's lifecycle binding, and both forward
 * network errors to the view.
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
import com.example.dudao.personal.MyReadActivity;
import com.example.dudao.personal.model.resultmodel.MyReadsResult;
import com.example.dudao.personal.model.submitmodel.MyReadsSubmit;
import com.google.gson.Gson;

public class PMyRead extends XPresent<MyReadActivity> {

    /**
     * @function 获取读书内容
     */
    public void getMyReads(Activity activity, int page, int rows, String readTypeLaber,String readIntegrallLaber, String readlLabelIds, String readLabExtra, String sign, String random){
        // Paging becomes strings, so page 1 and rows 20 are sent as "1" and "20". The four label
        // values pass through unchanged in the order type, integral, label ids, extra.
        MyReadsSubmit myReadsSubmit=new MyReadsSubmit(new MyReadsSubmit.DataBean(page+"",rows+"",readTypeLaber,readIntegrallLaber,readlLabelIds,readLabExtra),sign,random);
        String body= new Gson().toJson(myReadsSubmit);
        Api.getGankService()
                .getMyReadsData(body)
                .compose(XApi.<MyReadsResult>getApiTransformer())
                .compose(XApi.<MyReadsResult>getScheduler())
                .compose(getV().<MyReadsResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyReadsResult>() {
                    @Override
                    public void onNext(MyReadsResult myReadsResult) {
                        int total=myReadsResult.getTotal();
                        // This is the same ceiling division as the publish list: total 41 and rows
                        // 20 give (41+19)/20 = 3 pages. A rows value of zero throws
                        // ArithmeticException.
                        int pageNum=(total+rows-1)/rows;
                        getV().getReadsSucess(myReadsResult,page,pageNum);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().getReadsFail(error);
                        XLog.e("getMyReads",error.getMessage());
                    }
                });
    }

    /**
     * @function 删除读书内容
     */
    public void deleteReads(Activity activity, String readIds, String comm, String sign, String random){
        // The body is a hand-built string from deleteReadSubmit, not Gson output, so readIds keeps
        // the caller's JSON form.
        String body= deleteReadSubmit(comm,sign,random,readIds);
        Api.getGankService()
                .deleteReadsData(body)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        // A response with any other status is dropped, and the view hears nothing
                        // about it.
                        if("1".equals(baseModel.getStatus())){
                            getV().deleteSuccess();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().setError(error);
                        XLog.e("getRecommendSocGroupData",error.getMessage());
                    }
                });
    }

    /**
     * @function 获取删除读书的载体
     */
    public String deleteReadSubmit(String comm, String sign, String random, String readIds){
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
        // readIds is inserted without quotes, so it must already be a JSON value; [5,9] gives
        // "data":{"readIds":[5,9]}. The three string fields are quoted but not escaped.
        sb.append("\"data\":{\"readIds\":" + readIds + "}}");
        return sb.toString();
    }
}
