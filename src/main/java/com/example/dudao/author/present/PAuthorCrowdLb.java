/*
 * Loads one page of crowd entries filtered by mCode, mKeyword, mSort and mStatr, and passes the
 * rows, the page number and the page count to AuthorCrowdLbActivity. The page number and row count
 * arrive as ints and are turned into strings for CrowdSubmit. That object is wrapped in
 * BaseSubmitModel and sent as Gson JSON.
 */
package com.example.dudao.author.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.author.bean.resultmodel.CrowdResult;
import com.example.dudao.author.bean.submitmodel.CrowdSubmit;
import com.example.dudao.author.view.AuthorCrowdLbActivity;
import com.example.dudao.net.Api;
import com.example.dudao.net.BaseSubmitModel;
import com.google.gson.Gson;

public class PAuthorCrowdLb extends XPresent<AuthorCrowdLbActivity> {

    /**
     * rows is sent in the request and is also reused in onNext as the divisor for the page count,
     * so it has to be greater than zero.
     */
    public void getAuthorCrowdList(Activity mActivity, final int pageNumber, final int rows, String mCode, String mKeyword, String mSort, String mStatr) {
        CrowdSubmit crowdSubmit = new CrowdSubmit(pageNumber + "", rows + "", mCode, mKeyword, mSort, mStatr);
        BaseSubmitModel<CrowdSubmit> baseSubmitModel = new BaseSubmitModel<CrowdSubmit>(crowdSubmit);
        Gson gson = new Gson();
        String jsonString = gson.toJson(baseSubmitModel);
        Api.getGankService().getCrowdData(jsonString)
                .compose(XApi.<CrowdResult>getApiTransformer())
                .compose(XApi.<CrowdResult>getScheduler())
                .compose(getV().<CrowdResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CrowdResult>() {
                    @Override
                    public void onNext(CrowdResult crowdResult) {
                        String status = crowdResult.getStatus();
                        // Only status "1" fills the list; error statuses arrive in onFail, and
                        // any other status is silently ignored.
                        if ("1".equals(status)) {
                            crowdResult.getRows();
                            int total = crowdResult.getTotal();
                            // Rounds the page count up: 45 entries at 20 per page gives (45 + 19)
                            // / 20 = 3, while 40 gives 59 / 20 = 2. The page size is already an
                            // int here, so this step needs no parsing.
                            int temp = (total + rows - 1);
                            int pageTotal = temp / rows;
                            getV().setCrowdlbData(crowdResult.getRows(), pageNumber, pageTotal);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        XLog.e("onFail", error.getMessage());
                    }
                });
    }
}
