/*
 * Presenter for the goods detail fragment. It asks the comment list service for the first page of
 * a shop's comments, using the same submit and result types as the full comment list.
 */
package com.example.dudao.shopping.present;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.net.Api;
import com.example.dudao.shopping.model.resultModel.GoodsCommentResult;
import com.example.dudao.shopping.model.submitModel.GoodsCommentSubmit;
import com.example.dudao.shopping.view.GoodsDetailFragment;
import com.example.dudao.utils.SpUtils;
import com.google.gson.Gson;

public class PGoodsDetailF extends XPresent<GoodsDetailFragment> {

    public void getCommentNum(String shopId){
        // Page 1 with one row limits the reply to at most one comment, while the result type still
        // has its getTotal field. The stored user id goes along as in the full list request.
        GoodsCommentSubmit submit = new GoodsCommentSubmit(new GoodsCommentSubmit.DataBean("1","1",shopId, SpUtils.getUserId()));
        String request = new Gson().toJson(submit);
        Api.getGankService().getCommentList(request)
                .compose(XApi.<GoodsCommentResult>getApiTransformer())
                .compose(XApi.<GoodsCommentResult>getScheduler())
                .compose(getV().<GoodsCommentResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<GoodsCommentResult>() {
                    @Override
                    public void onNext(GoodsCommentResult model) {

                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Failures are only logged, and the fragment is not told.
                        XLog.e("getCommentNum", error.getMessage());
                    }
                });
    }
}
