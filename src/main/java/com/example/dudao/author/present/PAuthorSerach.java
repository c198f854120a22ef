/*
 * Runs the same author search request as PAuthor, but for AuthorSerachActivity, and also passes
 * the raw total alongside the rows, page number and page count. The search string, page and row
 * count go into AuthorSubmit, which is wrapped in BaseSubmitModel and sent as Gson JSON. The reply
 * goes through the library's API transformer, scheduler and lifecycle binding before onNext or
 * onFail runs.
 */
package com.example.dudao.author.present;

import android.content.Context;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.author.bean.resultmodel.AuthorResult;
import com.example.dudao.author.bean.submitmodel.AuthorSubmit;
import com.example.dudao.author.view.AuthorSerachActivity;
import com.example.dudao.net.Api;
import com.example.dudao.net.BaseSubmitModel;
import com.google.gson.Gson;

import java.util.List;

public class PAuthorSerach extends XPresent<AuthorSerachActivity> {
    public void getAuthor(final String pageNumber, final String rowsNumber, String searchString, Context context) {
        AuthorSubmit data = new AuthorSubmit(pageNumber, rowsNumber, searchString);
        BaseSubmitModel<AuthorSubmit> submitModel = new BaseSubmitModel<AuthorSubmit>(data);

        String jsonString = new Gson().toJson(submitModel);

        Api.getGankService().getAuthor(jsonString)
                .compose(XApi.<AuthorResult>getApiTransformer())
                .compose(XApi.<AuthorResult>getScheduler())
                .compose(getV().<AuthorResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<AuthorResult>() {
                    @Override
                    public void onNext(AuthorResult authorResult) {
                        String status = authorResult.getStatus();
                        // A response with any other status is dropped without a view call.
                        if ("1".equals(status)) {
                            List<AuthorResult.RowsBean> rowslist = authorResult.getRows();

                            int rowCount = Integer.parseInt(rowsNumber);
                            int total = authorResult.getTotal();
                            // Rounds up: a total of 31 with rowsNumber "10" gives (31 + 9) / 10 =
                            // 4 pages. rowsNumber must parse to a positive integer.
                            int temp = (total + rowCount - 1);
                            int pageTotal = temp / rowCount;
                            // pageNumber is parsed back to int here, so it must hold a decimal
                            // integer as well.
                            getV().setAuthorData(rowslist, Integer.parseInt(pageNumber), pageTotal, total);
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
