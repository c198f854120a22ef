/*
 * Fetches an author's detail for the author screen. The request is built from the author id and
 * GlobalDataBean's userId() call, then serialized with a Gson created on first use. On success,
 * only the rows are passed to showData. On failure, the NetError goes to setError and is also
 * logged.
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
import com.example.dudao.reading.activity.BookAuthorDetailActivity;
import com.example.dudao.reading.model.BookAuthorDetailResult;
import com.google.gson.Gson;

public class PresentBookAuthorDetail extends XPresent<BookAuthorDetailActivity> {
    private Gson gson;
    public void getAuthorData(String authorId){
        BaseSubmitModel globalSignSubmitData = new BaseSubmitModel(GlobalDataBean.getInstance().authorId(authorId).userId());
        if (gson == null) gson = new Gson();
        final String data = gson.toJson(globalSignSubmitData);
        Api.getGankService().getBookAuthorData(data)
                .compose(XApi.<BookAuthorDetailResult>getApiTransformer())
                .compose(XApi.<BookAuthorDetailResult>getScheduler())
                .compose(getV().<BookAuthorDetailResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<BookAuthorDetailResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The failure reaches the view through setError so the screen can react,
                        // unlike PresentAllClassify, which only logs.
                        getV().setError(error);
                        XLog.e("error",error.getMessage());
                    }
                    @Override
                    public void onNext(BookAuthorDetailResult authorDetailResult) {
                        // Only getRows() is used; any other fields of BookAuthorDetailResult are
                        // ignored here.
                        getV().showData(authorDetailResult.getRows());
                    }
                });
    }
}
