/*
 * Runs the reply screen for one article comment. It loads pages of replies, deletes the comment or
 * one reply, likes the comment and posts replies, each sent as a JSON string through the shared
 * service. The flow matches the crowdfunding comment presenter in this package, but it uses
 * article endpoints and a like request that carries only the comment id. The page size and a
 * lazily built Gson are kept in fields and used by every method. Deleting or posting a reply
 * reloads page 1 through getCommentList; deleting the comment finishes the screen.
 */
package com.example.dudao.author.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.R;
import com.example.dudao.author.bean.resultmodel.ArticleCommentDataDetailResult;
import com.example.dudao.author.view.LearnCommDetailActivity;
import com.example.dudao.event.RenYongKuiModularEvent;
import com.example.dudao.net.Api;
import com.example.dudao.net.BaseModel;
import com.example.dudao.net.BaseSubmitModel;
import com.example.dudao.net.GlobalDataBean;
import com.example.dudao.net.GlobalSignSubmitData;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.LoadingUtil;
import com.example.dudao.utils.ToastUtils;
import com.google.gson.Gson;

public class PLearnCommDetail extends XPresent<LearnCommDetailActivity> {
    /**
     * Page size for requests and for the page count computed from the total; both read this one
     * field, so they cannot drift apart.
     */
    private int rows = 10;
    /**
     * Created by whichever method runs first and then reused; each method checks for null, so call
     * order does not matter.
     */
    private Gson gson;

    /**
     * Loads one page of replies to commentId without a loading dialog, so the reloads after a
     * delete or a post run without one. The requested page goes back to the view with the computed
     * page count.
     */
    public void getCommentList(int page, String commentId){
        BaseSubmitModel<GlobalDataBean> submitModel = new BaseSubmitModel<>(
                GlobalDataBean.getInstance()
                        .rows(rows+"")
                        .page(page+"")
                        .commentId(commentId));
        if (gson == null){
            gson = new Gson();
        }
        String jsonParms = gson.toJson(submitModel);
        // The same chain as every request here: errors become a NetError for onFail, threading is
        // set by the scheduler, and the subscription ends with the view's lifecycle.
        Api.getGankService().getArticleReplyCommentList(jsonParms)
                .compose(XApi.<ArticleCommentDataDetailResult>getApiTransformer())
                .compose(XApi.<ArticleCommentDataDetailResult>getScheduler())
                .compose(getV().<ArticleCommentDataDetailResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<ArticleCommentDataDetailResult>() {
                    @Override
                    public void onNext(ArticleCommentDataDetailResult model) {
                        // Example: a total of 11 with rows 10 gives (11+9)/10 = 2 pages, and a
                        // total of 10 gives 1.
                        int total = model.getTotal();
                        // round up to whole pages
                        int totalPage = (total+rows-1)/rows;
                        getV().setTotalReply(total+"");
                        getV().showData(model.getRows(), page, totalPage);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().setError(error);
                        XLog.e("error",error.getMessage());
                    }
                });
    }


    /**
     * Deletes one reply by id, then requests page 1 again for commentId, so the list and the reply
     * total are fetched again.
     */
    public void deleteReplyComment(Activity activity, String id, String commentId){
        LoadingUtil.show(activity);
        GlobalSignSubmitData submitModel = new GlobalSignSubmitData(
                GlobalDataBean.getInstance().id(id));
        if (gson == null){
            gson = new Gson();
        }
        String jsonParms = gson.toJson(submitModel);
        Api.getGankService().articleDeleteReplyComment(jsonParms)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        // The dialog closes before the reload, which itself shows none.
                        LoadingUtil.close();
                        getCommentList(1, commentId);
                        ToastUtils.showShort(CommonUtil.getString(R.string.delete_success));
                    }

                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        ToastUtils.showShort(error.getMessage());
                        getV().setError(error);
                        XLog.e("error",error.getMessage());
                    }
                });
    }

    /**
     * Likes the comment itself and sends only commentId. On success the view refreshes first, then
     * the same tagged bus event used after a delete is posted, so other subscribers see the
     * change.
     */
    public void setCommentLike(Activity activity,  String commentId){
        LoadingUtil.show(activity);
        GlobalSignSubmitData submitModel = new GlobalSignSubmitData(
                GlobalDataBean.getInstance()
                        .commentId(commentId));
        if (gson == null){
            gson = new Gson();
        }
        String jsonParms = gson.toJson(submitModel);
        Api.getGankService().articleCommReplyLike(jsonParms)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        LoadingUtil.close();
                        getV().reFreshData();
                        BusProvider.getBus().post(RenYongKuiModularEvent.getInstance().tag(10007));
                        ToastUtils.showShort(CommonUtil.getString(R.string.like_success));
                    }

                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        ToastUtils.showShort(error.getMessage());
                        getV().setError(error);
                        XLog.e("error",error.getMessage());
                    }
                });
    }

    /**
     * Deletes the comment by id. Success finishes this screen and posts the tagged event; failure
     * keeps the screen open and reports the error.
     */
    public void deleteComment(Activity activity, String id){
        LoadingUtil.show(activity);
        GlobalSignSubmitData submitModel = new GlobalSignSubmitData(
                GlobalDataBean.getInstance().id(id));
        if (gson == null){
            gson = new Gson();
        }
        String jsonParms = gson.toJson(submitModel);
        Api.getGankService().deleteArticleComment(jsonParms)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        LoadingUtil.close();
                        getV().finish();
                        BusProvider.getBus().post(RenYongKuiModularEvent.getInstance().tag(10007));
                        ToastUtils.showShort(CommonUtil.getString(R.string.delete_success));
                    }

                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        ToastUtils.showShort(error.getMessage());
                        getV().setError(error);
                        XLog.e("error",error.getMessage());
                    }
                });
    }

    /**
     * Posts content as a reply under commentId, addressed to replyId. On success the input is
     * cleared, the keyboard hidden and page 1 reloaded.
     */
    public void submitReplyComment(Activity activity, String commentId, String replyId, String content){
        LoadingUtil.show(activity);
        GlobalSignSubmitData submitModel = new GlobalSignSubmitData(
                GlobalDataBean.getInstance()
                        .id("")
                        .commentId(commentId)
                        .replyId(replyId)
                        .content(content));
        if (gson == null){
            gson = new Gson();
        }
        String jsonParms = gson.toJson(submitModel);
        Api.getGankService().articleReplyComment(jsonParms)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        LoadingUtil.close();
                        ToastUtils.showShort(CommonUtil.getString(R.string.send_comment_successful));
                        getV().clearEdit();
                        getV().hideSoftKeyBoard();
                        getCommentList(1, commentId);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        // The error toast places the localized failure text directly before the
                        // error message.
                        ToastUtils.showShort(CommonUtil.getString(R.string.send_comment_error)+error.getMessage());
                        getV().setError(error);
                        XLog.e("error",error.getMessage());
                    }
                });

    }
}
