/*
 * Lists all social groups page by page and follows or unfollows one, reporting to
 * SerachSocGroupActivity. getAllSocGroupData puts page index, page size and a nonce into an
 * AllSocGroupSubmit, serializes it with a lazily created Gson, and converts the total into a page
 * count. The two attention methods post signed group-id payloads and notify the view without
 * reading the response. Failures of the attention calls reach showError, while a failed listing is
 * only logged.
 */
package com.example.dudao.sociality.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.net.Api;
import com.example.dudao.net.BaseModel;
import com.example.dudao.sociality.bean.resultmodel.SocialtyGroupResult;
import com.example.dudao.sociality.bean.submitmodel.AllSocGroupSubmit;
import com.example.dudao.sociality.bean.submitmodel.AttentionGroupSubmit;
import com.example.dudao.sociality.bean.submitmodel.CancelAttentionGroupSubmit;
import com.example.dudao.sociality.view.SerachSocGroupActivity;
import com.google.gson.Gson;

public class PSerachSocGroup extends XPresent<SerachSocGroupActivity> {

    /**
     * Null until the first listing request and reused for every later page; the attention methods
     * build their own Gson.
     */
    private Gson gson;

    /**
     * 获取全部社交群
     * @param activity
     * @param pageIndex
     * @param pageSize
     * @param nonce
     * @param sign
     */
    public void getAllSocGroupData(final Activity activity, final int pageIndex, final int pageSize, String nonce, String sign) {
        // This bean has no envelope date or sign. The nonce goes inside the data bean, and its
        // fourth value is an empty string.
        AllSocGroupSubmit allSocGroupSubmit = new AllSocGroupSubmit(new AllSocGroupSubmit.DataBean("" + pageIndex, "" + pageSize, nonce, ""));
        if (gson == null) {
            gson = new Gson();
        }
        String json = gson.toJson(allSocGroupSubmit);
        Api.getGankService()
                .getAllSocailtyGroup(json)
                .compose(XApi.<SocialtyGroupResult>getApiTransformer())
                .compose(XApi.<SocialtyGroupResult>getScheduler())
                .compose(getV().<SocialtyGroupResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<SocialtyGroupResult>() {
                    @Override
                    public void onNext(SocialtyGroupResult allSocGroupResult) {

                        int total = allSocGroupResult.getTotal();
                        // Example: total 7 with pageSize 5 gives (7 + 4) / 5 = 2 pages; total 0
                        // gives 0. pageSize of 0 would throw ArithmeticException.
                        int i = (total + pageSize-1) / pageSize;
                        // Rows are shown without checking the status, as long as the transformer
                        // let the response through.
                        getV().showData(allSocGroupResult.getRows(),pageIndex,i);
                    }

                    @Override
                    protected void onFail(NetError error) {

                        // The view gets no callback when the listing fails; only the log records
                        // the message.
                        XLog.e("error", error.getMessage());
                    }
                });
    }

    /**
     * 关注群
     * @param activity
     * @param date
     * @param sign
     * @param groupId
     * @param orgId
     */
    public void getAttention(final Activity activity, String date, String sign, String groupId, String orgId) {

        // The follow payload carries group id and org id inside the data bean, with date and sign
        // outside it.
        AttentionGroupSubmit attentionGroupSubmit = new AttentionGroupSubmit(new AttentionGroupSubmit.DataBean(groupId, orgId), date, sign);
        Gson gson = new Gson();
        String json = gson.toJson(attentionGroupSubmit);
        Api.getGankService()
                .attentionGroup(json)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {

                        // The response body is not read, so any transformer-accepted reply counts
                        // as a follow.
                        getV().showAttentData();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        XLog.e("getRecommendSocGroupData", error.getMessage());
                    }
                });
    }

    /**
     * 取消关注群
     * @param activity
     * @param date
     * @param sign
     * @param groupId
     */
    public void cancelAttention(final Activity activity, String date, String sign, String groupId) {

        // The unfollow payload carries only the group id, with date and sign in the envelope.
        CancelAttentionGroupSubmit cancelAttentionGroupSubmit = new CancelAttentionGroupSubmit(new CancelAttentionGroupSubmit.DataBean(groupId), date, sign);
        Gson gson = new Gson();
        String json = gson.toJson(cancelAttentionGroupSubmit);
        Api.getGankService()
                .cancelAttentionGroup(json)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {

                        // As with following, the view is told of success without any status check.
                        getV().showCancelAttentData();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        XLog.e("getRecommendSocGroupData", error.getMessage());
                    }
                });
    }
}
