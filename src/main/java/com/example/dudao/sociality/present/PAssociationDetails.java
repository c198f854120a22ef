/*
 * Drives the community detail screen. It loads the group header with its member list and the paged
 * feed of posts below it, and it handles deleting and liking posts and following or unfollowing
 * the group. Each method serializes a submit bean with a new Gson and sends it through
 * Api.getGankService() with XApi's transformer, scheduler and the view's lifecycle binding.
 * Results come back through getV(). The four action methods open LoadingUtil.show before the
 * request and call LoadingUtil.close in both onNext and onFail, so every path must close the
 * dialog. After a delete or like succeeds, the feed is refreshed by calling the view's
 * getCommunityDtData.
 */
package com.example.dudao.sociality.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.R;
import com.example.dudao.net.Api;
import com.example.dudao.net.BaseModel;
import com.example.dudao.net.BaseSubmitModel;
import com.example.dudao.net.GlobalDataBean;
import com.example.dudao.net.GlobalSignSubmitData;
import com.example.dudao.sociality.bean.resultmodel.AssociationDetailResult;
import com.example.dudao.sociality.bean.resultmodel.AssociationDtResult;
import com.example.dudao.sociality.bean.submitmodel.AssociationDetailSubmit;
import com.example.dudao.sociality.bean.submitmodel.AssociationDtSubmit;
import com.example.dudao.sociality.bean.submitmodel.AttentionGroupSubmit;
import com.example.dudao.sociality.bean.submitmodel.CancelAttentionGroupSubmit;
import com.example.dudao.sociality.bean.submitmodel.SocGroupDtLikeSubmit;
import com.example.dudao.sociality.view.AssociationDetailsActivity;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.LoadingUtil;
import com.example.dudao.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.List;

public class PAssociationDetails extends XPresent<AssociationDetailsActivity> {

    /**
     * 加载群详情数据
     *
     * @param page
     * @param rows
     * @param comm
     * @param sign
     */
    public void getSocGroupDetails(final int page, final int rows, String comm, String sign) {

        // page and rows are turned into strings, so page 1 and rows 10 are sent as "1" and "10".
        // The submit is then wrapped in BaseSubmitModel before serialization.
        AssociationDetailSubmit associationDetailSubmit = new AssociationDetailSubmit("" + page, "" + rows, comm, sign);

        BaseSubmitModel<AssociationDetailSubmit> model = new BaseSubmitModel<>(associationDetailSubmit);

        String json = new Gson().toJson(model);
        Api.getGankService()
                .getAssociationDetail(json)
                .compose(XApi.<AssociationDetailResult>getApiTransformer())
                .compose(XApi.<AssociationDetailResult>getScheduler())
                .compose(getV().<AssociationDetailResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<AssociationDetailResult>() {
                    @Override
                    public void onNext(AssociationDetailResult associationResult) {
                        String status = associationResult.getStatus();
                        // The header is only shown for status "1"; any other status leaves the
                        // view untouched.
                        if ("1".equals(status)) {
                            // getRows() is dereferenced without a null check, and the view
                            // receives both the rows object and its users list.
                            List<AssociationDetailResult.RowsBean.UsersBean> list = associationResult.getRows().getUsers();
                            getV().setUsersData(associationResult.getRows(),list);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // A failure is only logged; the view is not notified.
                        XLog.e("onFail", error.getMessage());

                    }
                });
    }

    /**
     * 社团详情列表底部数据
     */
    public void getCommunityDt(Activity activity, final int page, final int rows, String groupId) {

        // Unlike getSocGroupDetails, this submit carries the groupId and no comm or sign.
        AssociationDtSubmit dtSubmit = new AssociationDtSubmit("" + page, "" + rows, groupId);
        BaseSubmitModel<AssociationDtSubmit> baseSubmitModel = new BaseSubmitModel<>(dtSubmit);

        String json = new Gson().toJson(baseSubmitModel);
        Api.getGankService()
                .getAssociationDt(json)
                .compose(XApi.<AssociationDtResult>getApiTransformer())
                .compose(XApi.<AssociationDtResult>getScheduler())
                .compose(getV().<AssociationDtResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<AssociationDtResult>() {
                    @Override
                    public void onNext(AssociationDtResult associationDtResult) {
                        String status = associationDtResult.getStatus();
                        int total = associationDtResult.getTotal();
                        if ("1".equals(status)) {
                            List<AssociationDtResult.RowsBean> list = associationDtResult.getRows();
                            // Ceiling division by the requested rows: a total of 21 with rows 10
                            // gives (21 + 9) / 10 = 3 pages. rows must be positive, because 0
                            // throws ArithmeticException.
                            int pages = (total + rows - 1) / rows;
                            // The requested page is echoed back with the list and the page count.
                            getV().showAssDtData(list, page, pages);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().setError(error);

                        XLog.e("onFail", error.getMessage());

                    }
                });
    }

    /**
     * 删除评论
     *
     * @param activity
     * @param comm
     * @param sign
     * @param id
     */
    public void deleteComment(Activity activity, String comm, String sign, String id) {

        // The loading dialog opens before the request is built and is closed in both callbacks
        // below.
        LoadingUtil.show(activity);

        // The data payload carries only the post id.
        GlobalDataBean associationDelete = GlobalDataBean.getInstance().id(id);
        GlobalSignSubmitData deleteSubmit = new GlobalSignSubmitData(associationDelete);

        String json = new Gson().toJson(deleteSubmit);
        Api.getGankService()
                .deleteSocGroupdt(json)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel listBaseModel) {
                        LoadingUtil.close();
                        // After a delete the feed is reloaded through the view, so the removed
                        // post drops out of the list.
                        getV().getCommunityDtData();
                        ToastUtils.showShort(CommonUtil.getString(R.string.delete_success));

                    }

                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        // The error message is toasted to the user and also passed to setError.
                        ToastUtils.showShort(error.getMessage());

                        getV().setError(error);
                        XLog.e("error", error.getMessage());
                    }
                });
    }


    /**
     * 点赞
     */
    public void setCommentLike(Activity activity, String id, String comm, String sign) {
        LoadingUtil.show(activity);

        // The like request carries only the post id in its DataBean, with comm and sign on the
        // outer submit.
        SocGroupDtLikeSubmit.DataBean dataBean = new SocGroupDtLikeSubmit.DataBean(id);
        SocGroupDtLikeSubmit likeSubmit = new SocGroupDtLikeSubmit(dataBean, comm, sign);

        String json = new Gson().toJson(likeSubmit);

        Api.getGankService()
                .socGroupDtLike(json)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel listBaseModel) {
                        LoadingUtil.close();
                        ToastUtils.showShort(CommonUtil.getString(R.string.like_success));
                        // The success toast is shown before the view reloads the feed so that the
                        // new like shows up.
                        getV().getCommunityDtData();

                    }

                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        ToastUtils.showShort(error.getMessage());

                        getV().setError(error);

                        XLog.e("getRecommendSocGroupData", error.getMessage());
                    }
                });
    }


    //关注社团
    public void attention(Activity activity, String comm, String sign, String groupId, String userId) {
        LoadingUtil.show(activity);

        // Following sends both the group id and the user id. Unfollowing, by contrast, sends only
        // the group id.
        AttentionGroupSubmit.DataBean dataBean = new AttentionGroupSubmit.DataBean(groupId,userId);
        AttentionGroupSubmit attentionGroupSubmit = new AttentionGroupSubmit(dataBean,comm,sign);

        String json = new Gson().toJson(attentionGroupSubmit);

        Api.getGankService()
                .attentionGroup(json)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        LoadingUtil.close();
                        // The view handles the change of follow state; this presenter keeps no
                        // state of its own.
                        getV().attentionSuccess();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        getV().setError(error);
                        XLog.e("getRecommendSocGroupData", error.getMessage());
                    }
                });
    }

    //取消关注社团
    public void canaelAttention(Activity activity, String comm, String sign, String groupId) {

        LoadingUtil.show(activity);
        // Only groupId is sent to cancel a follow.
        CancelAttentionGroupSubmit.DataBean dataBean = new CancelAttentionGroupSubmit.DataBean(groupId);
        CancelAttentionGroupSubmit attentionGroupSubmit = new CancelAttentionGroupSubmit(dataBean,comm,sign);

        String json = new Gson().toJson(attentionGroupSubmit);

        Api.getGankService()
                .cancelAttentionGroup(json)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        LoadingUtil.close();
                        // The view is told so it can change the follow state back.
                        getV().cancelAttentionSuccess();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        getV().setError(error);
                        XLog.e("getRecommendSocGroupData", error.getMessage());
                    }
                });
    }

}
