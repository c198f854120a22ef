/*
 * Requests one page of author records that match a search string. It hands the rows, the page
 * number and a computed page count to the attached AuthorActivity. The request object is wrapped
 * in BaseSubmitModel, serialised with Gson and posted as one JSON string. The reply passes through
 * the library's API transformer and scheduler and is bound to the view's lifecycle before onNext
 * or onFail runs.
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
import com.example.dudao.author.view.AuthorActivity;
import com.example.dudao.net.Api;
import com.example.dudao.net.BaseSubmitModel;
import com.google.gson.Gson;

import java.util.List;

public class PAuthor extends XPresent<AuthorActivity> {


    /**
     * pageNumber and rowsNumber are strings because they go straight into AuthorSubmit. Both are
     * parsed back to int in onNext, so they must hold decimal integers, and rowsNumber must be
     * greater than zero.
     */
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
                        if ("1".equals(authorResult.getStatus())) {
                            List<AuthorResult.RowsBean> rowslist = authorResult.getRows();

                            int rowCount = Integer.parseInt(rowsNumber);
                            int total = authorResult.getTotal();
                            // Ceiling division: adding rowCount - 1 before dividing rounds up.
                            // Total 23 with 10 rows gives 32 / 10 = 3 pages, total 20 gives 29 /
                            // 10 = 2, and total 0 gives 0.
                            int temp = (total + rowCount - 1);
                            int pageTotal = temp / rowCount;
                            getV().setAuthorData(rowslist, Integer.parseInt(pageNumber), pageTotal);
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
