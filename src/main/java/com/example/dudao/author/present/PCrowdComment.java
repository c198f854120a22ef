/*
 * Drives the comment list of a crowd question: it loads pages of comments, deletes a comment,
 * likes a comment and posts a new one, reporting each result to CrowdCommentActivity. Listing and
 * deleting share a lazily created Gson field, while liking and posting each build a local Gson.
 * Delete, like and post show a loading indicator before the request and close it in both onNext
 * and onFail. After a successful change, delete and like refresh the list through the view's
 * getCommentList, and post calls getCommentList here for page 1.
 */
package com.example.dudao.author.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.R;
import com.example.dudao.author.bean.resultmodel.CrowdCommentResult;
import com.example.dudao.author.bean.submitmodel.CrowdCommSub;
import com.example.dudao.author.bean.submitmodel.CrowdCommentLikeSubmit;
import com.example.dudao.author.bean.submitmodel.CrowdCommentSubmit;
import com.example.dudao.author.view.CrowdCommentActivity;
import com.example.dudao.net.Api;
import com.example.dudao.net.BaseModel;
import com.example.dudao.net.BaseSubmitModel;
import com.example.dudao.net.GlobalDataBean;
import com.example.dudao.net.GlobalSignSubmitData;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.LoadingUtil;
import com.example.dudao.utils.ToastUtils;
import com.google.gson.Gson;

public class PCrowdComment extends XPresent<CrowdCommentActivity> {

    /**
     * Fixed page size, sent with every list request and used as the divisor for the page count.
     */
    private int rows = 10;
    /**
     * Created on first use by getCommentList or deleteComment and kept for later calls.
     */
    private Gson gson;

    /**
     * userId goes into the request next to questionId. pageNumber is final because onNext passes
     * it back to the view.
     */
    public void getCommentList(final int pageNumber, final String questionId, final String userId) {
        CrowdCommentSubmit crowdCommentSubmit = new CrowdCommentSubmit(pageNumber + "", rows + "", questionId, userId);
        BaseSubmitModel<CrowdCommentSubmit> baseSubmitModel = new BaseSubmitModel<CrowdCommentSubmit>(crowdCommentSubmit);
        if (null == gson) {
            gson = new Gson();
        }
        String jsonData = gson.toJson(baseSubmitModel);

        Api.getGankService().getCrowdComment(jsonData)
                .compose(XApi.<CrowdCommentResult>getApiTransformer())
                .compose(XApi.<CrowdCommentResult>getScheduler())
                .compose(getV().<CrowdCommentResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CrowdCommentResult>() {
                    @Override
                    public void onNext(CrowdCommentResult crowdCommentResult) {
                        // There is no status check here, so any reply that reaches onNext is
                        // shown. The page count rounds up: 21 comments give (21 + 9) / 10 = 3
                        // pages, and 0 comments give 0.
                        int total = crowdCommentResult.getTotal();
                        int temp = (total + rows - 1);
                        int pageTotal = temp / rows;
                        getV().showData(crowdCommentResult.getRows(), pageNumber, pageTotal);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().setError(error);
                        XLog.e("error", error.getMessage());
                    }
                });
    }


    public void deleteComment(Activity mActivity, String id) {
        LoadingUtil.show(mActivity);
        // The comment id goes through the object returned by GlobalDataBean.getInstance() before
        // it is wrapped in GlobalSignSubmitData.
        GlobalSignSubmitData globalSignSubmitData = new GlobalSignSubmitData(GlobalDataBean.getInstance().id(id));
        if (null == gson) {
            gson = new Gson();
        }
        String jsonString = gson.toJson(globalSignSubmitData);

        Api.getGankService().deleteCrowdComment(jsonString)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        // The indicator is closed first, so it is gone before the list reload
                        // starts.
                        LoadingUtil.close();
                        // The refresh goes through the view's own getCommentList, because
                        // deleteComment has no question id to pass to getCommentList here.
                        getV().getCommentList();
                        String delete_success = CommonUtil.getString(R.string.delete_success);
                        ToastUtils.showShort(delete_success);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Closing the indicator here as well keeps it from staying open after a
                        // failed delete.
                        LoadingUtil.close();
                        ToastUtils.showShort(error.getMessage());
                        getV().setError(error);
                        XLog.e("error", error.getMessage());
                    }
                });
    }

    public void setCommentLike(Activity mActivity, String id, String userId, String token) {
        LoadingUtil.show(mActivity);
        CrowdCommentLikeSubmit.DataBean dataBean = new CrowdCommentLikeSubmit.DataBean(id);
        CrowdCommentLikeSubmit crowdCommentLikeSubmit = new CrowdCommentLikeSubmit(dataBean, userId, token);

        // This local Gson shadows the field, so the lazily created field is neither used nor set
        // by this method.
        Gson gson = new Gson();
        String jsonString = gson.toJson(crowdCommentLikeSubmit);

        Api.getGankService().crowdLike(jsonString)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        LoadingUtil.close();
                        String like_success = CommonUtil.getString(R.string.like_success);
                        ToastUtils.showShort(like_success);
                        // The toast is shown before the list is reloaded through the view.
                        getV().getCommentList();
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

    /**
     * mEdit, mId, aSwitch and userId go into the comment data, while userId1 and string fill the
     * outer CrowdCommSub. mId and userId are final because onNext reuses them to reload the list.
     */
    public void submitComment(Activity mActivity, String mEdit, final String mId, String aSwitch, final String userId, String userId1,
                              String string) {
        LoadingUtil.show(mActivity);
        CrowdCommSub.DataBean dataBean = new CrowdCommSub.DataBean(mEdit, mId, aSwitch, userId);
        CrowdCommSub crowdCommSub = new CrowdCommSub(dataBean, userId1, string);

        Gson gson = new Gson();
        String jsonString = gson.toJson(crowdCommSub);

        Api.getGankService().sendCrowdComment(jsonString)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        LoadingUtil.close();
                        String send_comment_successful = CommonUtil.getString(R.string.send_comment_successful);
                        ToastUtils.showShort(send_comment_successful);
                        // The input is cleared and the keyboard hidden before the reload, which
                        // requests the list again from its first page.
                        getV().clearEdit();
                        getV().hideSoftKeyBoard();
                        getCommentList(1, mId, userId);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        String send_comment_error = CommonUtil.getString(R.string.send_comment_error);
                        // The localized error prefix and the server message are joined with no
                        // separator between them.
                        ToastUtils.showShort(send_comment_error + error.getMessage());
                        getV().setError(error);
                        XLog.e("getRecommendSocGroupData", error.getMessage());
                    }
                });
    }
}
