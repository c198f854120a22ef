/*
 * Loads one page of classifications for the classification screen. getClassify sends the page
 * number with a fixed page size, turns the returned total into a page count, and passes the rows,
 * the requested page and that count to the view. Failures are only logged.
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
import com.example.dudao.reading.activity.MoreClassifyActivity;
import com.example.dudao.reading.model.ClassificationResult;
import com.google.gson.Gson;

public class PresentAllClassify extends XPresent<MoreClassifyActivity> {
    private Gson gson;
    /**
     * Sent as the page size and also used as the divisor for the page count, so the two always
     * stay consistent.
     */
    private int rows=20;
    public void getClassify(int page){
        BaseSubmitModel globalSignSubmitData = new BaseSubmitModel(GlobalDataBean.getInstance().page(page+ "")
                .rows(rows + ""));
        if (gson == null) gson = new Gson();
        final String data = gson.toJson(globalSignSubmitData);
        Api.getGankService().getAllClassification(data)
                .compose(XApi.<ClassificationResult>getApiTransformer())
                .compose(XApi.<ClassificationResult>getScheduler())
                .compose(getV().<ClassificationResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<ClassificationResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The view gets no callback here, so any loading state it shows is not
                        // cleared by this presenter.
                        XLog.e("error",error.getMessage());
                    }
                    @Override
                    public void onNext(ClassificationResult classificationResult) {
                        // Ceiling division: a total of 41 with rows 20 gives (41+19)/20 = 3 pages,
                        // a total of 40 gives 59/20 = 2, and a total of 0 gives 0.
                        int pageSize=(classificationResult.getTotal()+rows-1)/rows;//总页数
                        getV().setClassification(classificationResult.getRows(),page,pageSize);
                    }
                });
    }




}
