/*
 * Runs the network calls behind SerachSocGroupStepActivity: a paged search of groups, following a
 * group and unfollowing it. Each method turns a submit bean into JSON and posts it through the Api
 * service. The reply then passes through XApi's API transformer and scheduler and is bound to the
 * view's lifecycle. Results go back to view callbacks. Only the search reuses the cached Gson
 * field; the follow and unfollow calls build a fresh Gson each time.
 */
package com.example.dudao.sociality.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.net.Api;
import com.example.dudao.sociality.bean.resultmodel.AttentionResult;
import com.example.dudao.sociality.bean.resultmodel.SocialtyGroupResult;
import com.example.dudao.sociality.bean.submitmodel.AllSocGroupSubmit;
import com.example.dudao.sociality.bean.submitmodel.AttentionGroupSubmit;
import com.example.dudao.sociality.bean.submitmodel.CancelAttentionGroupSubmit;
import com.example.dudao.sociality.view.SerachSocGroupStepActivity;
import com.google.gson.Gson;

public class PSerachSocGroupStep extends XPresent<SerachSocGroupStepActivity> {

    /**
     * Created on the first search and reused after that; the follow and unfollow methods do not
     * touch it.
     */
    private Gson gson;

    public void getAllSocGroupData(Activity context, int page, int rows, String keyword, String type){
        // Page and row count are sent as decimal strings, so page 2 with 10 rows becomes "2" and
        // "10".
        AllSocGroupSubmit submit = new AllSocGroupSubmit(new AllSocGroupSubmit.DataBean(page + "", rows + "",keyword,type));
        if(gson == null){
            gson = new Gson();
        }
        String json = gson.toJson(submit);
        Api.getGankService().getAllSocailtyGroup(json)
                .compose(XApi.<SocialtyGroupResult>getApiTransformer())
                .compose(XApi.<SocialtyGroupResult>getScheduler())
                .compose(getV().<SocialtyGroupResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<SocialtyGroupResult>() {
                    @Override
                    public void onNext(SocialtyGroupResult socialtyGroupResult) {
                        int total = socialtyGroupResult.getTotal();
                        // Ceiling division gives the page count: total 25 with rows 10 gives
                        // (25+9)/10 = 3, and total 0 gives 0; rows must be non-zero or this throws
                        // ArithmeticException.
                        int allPager = (total + rows - 1) / rows;
                        // Unlike the other presenters' list calls, no status field is checked
                        // here, so any reply that passes the transformer is shown.
                        getV().showData(socialtyGroupResult.getRows(),page,allPager,total);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // A failed search is only logged; the view gets no error callback.
                        XLog.e("error", error.getMessage());
                    }
                });
    }

    public void getAttention(Activity context, String sign, String random,String groupId,String userId){
        // The follow request carries the group and user ids together with the caller's sign and
        // random.
        AttentionGroupSubmit submit = new AttentionGroupSubmit(new AttentionGroupSubmit.DataBean(groupId,userId),sign,random);
        String json = new Gson().toJson(submit);
        Api.getGankService().getAttention(json)
                .compose(XApi.<AttentionResult>getApiTransformer())
                .compose(XApi.<AttentionResult>getScheduler())
                .compose(getV().<AttentionResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<AttentionResult>() {
                    @Override
                    public void onNext(AttentionResult attentionResult) {
                        // Success is reported without checking a status field in the reply.
                        getV().showAttentData();
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().showError(e);
                        XLog.e("getRecommendSocGroupData", e.getMessage());
                    }
                });
    }

    public void cancelAttention(Activity context,String sign,String random,String groupId){
        // Unlike the follow request, unfollowing sends only the group id, plus sign and random.
        CancelAttentionGroupSubmit submit = new CancelAttentionGroupSubmit(new CancelAttentionGroupSubmit.DataBean(groupId),sign,random);
        String json = new Gson().toJson(submit);
        Api.getGankService().getCancelAttention(json)
                .compose(XApi.<AttentionResult>getApiTransformer())
                .compose(XApi.<AttentionResult>getScheduler())
                .compose(getV().<AttentionResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<AttentionResult>() {
                    @Override
                    public void onNext(AttentionResult attentionResult) {
                        getV().showCancelAttentData();
                    }

                    @Override
                    protected void onFail(NetError e) {
                        // Both follow and unfollow failures reach the view through showError as
                        // well as the log.
                        getV().showError(e);
                        XLog.e("getRecommendSocGroupData", e.getMessage());
                    }
                });
    }
}
