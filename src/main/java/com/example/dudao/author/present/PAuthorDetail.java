/*
 * Loads crowd entries for AuthorDetailActivity, filtered by a search string, sort order, status
 * and page code. It passes the whole CrowdResult, together with its total count, to the view. The
 * paging values are strings here and go into CrowdSubmit unchanged.
 */
package com.example.dudao.author.present;

import android.content.Context;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.author.bean.resultmodel.CrowdResult;
import com.example.dudao.author.bean.submitmodel.CrowdSubmit;
import com.example.dudao.author.view.AuthorDetailActivity;
import com.example.dudao.net.Api;
import com.example.dudao.net.BaseSubmitModel;
import com.google.gson.Gson;

public class PAuthorDetail extends XPresent<AuthorDetailActivity> {
    public void getAuthorCrowd(Context context, final String pageNumber, final String rowsNumber, final String searchString, String mSort, String mStatus, String mPageCode) {
        CrowdSubmit crowdSubmit = new CrowdSubmit(pageNumber, rowsNumber, searchString, mSort, mStatus, mPageCode);
        BaseSubmitModel<CrowdSubmit> crowdSubmitBaseSubmitModel = new BaseSubmitModel<CrowdSubmit>(crowdSubmit);

        Gson gson = new Gson();
        String jsonString = gson.toJson(crowdSubmitBaseSubmitModel);

        Api.getGankService().getCrowdData(jsonString)
                .compose(XApi.<CrowdResult>getApiTransformer())
                .compose(XApi.<CrowdResult>getScheduler())
                .compose(getV().<CrowdResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CrowdResult>() {
                    @Override
                    public void onNext(CrowdResult crowdResult) {
                        String status = crowdResult.getStatus();
                        // Only status "1" reaches the view; any other status ends the callback
                        // with nothing shown.
                        if ("1".equals(status)) {
                            crowdResult.getRows();
                            // rowsNumber must hold a positive integer, because it is parsed and
                            // then used as a divisor. For example, 45 entries with "20" per page
                            // round up to (45 + 19) / 20 = 3.
                            int rowCount = Integer.parseInt(rowsNumber);
                            int total = crowdResult.getTotal();
                            int temp = (total + rowCount - 1);
                            int pageTotal = temp / rowCount;
                            // The view gets the full result and the raw total instead of a row
                            // list, a page number and a page count.
                            getV().setCrowdData(crowdResult, total);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // A failure is only logged; the view is not told.
                        XLog.e("onFail", error.getMessage());
                    }
                });
    }
}
