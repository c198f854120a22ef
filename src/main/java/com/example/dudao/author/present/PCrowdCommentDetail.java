/*
 * Runs the reply screen for one crowdfunding comment. It loads pages of replies, deletes the
 * comment or one reply, likes a reply and posts new replies, and each request goes out as a JSON
 * string through the shared service. Every request passes through the same three transformers and
 * ends in onNext or onFail, which report back to the view. The page size and one lazily built Gson
 * live in fields and are shared by most of the calls. Deleting or posting a reply reloads the
 * first page through getCommentList, while deleting the comment itself closes the screen.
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
import com.example.dudao.author.bean.resultmodel.CrowdCommentDataDetailResult;
import com.example.dudao.author.bean.submitmodel.CrowdCommentLikeSubmit;
import com.example.dudao.author.view.CrowdCommentDetailActivity;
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

public class PCrowdCommentDetail extends XPresent<CrowdCommentDetailActivity> {
    /**
     * Page size, sent as the rows parameter and also used to turn the server's total into a page
     * count, so the two stay in step; changing it changes both.
     */
    private int rows = 10;
    /**
     * Built on first use and then reused; each method that reads it checks for null first, so none
     * depends on another having run before it.
     */
    private Gson gson;

    /**
     * Requests one page of replies to commentId. The callback captures page and hands it back to
     * the view unchanged, together with the page count. No loading dialog is shown, so the reloads
     * run after a delete or a post happen without one.
     */
    public void getCommentList(int page, String commentId){
        // Paging values are sent as strings, for example page 2 becomes "2" and rows becomes "10".
        BaseSubmitModel<GlobalDataBean> submitModel = new BaseSubmitModel<>(
                GlobalDataBean.getInstance()
                        .rows(rows+"")
                        .page(page+"")
                        .commentId(commentId));
        if (gson == null){
            gson = new Gson();
        }
        String jsonParms = gson.toJson(submitModel);
        // The API transformer turns failed responses into a NetError for onFail, the scheduler
        // sets the threads the work runs on, and bindToLifecycle ties the subscription to the view
        // so callbacks stop with it.
        Api.getGankService().getCrowdReplyCommentList(jsonParms)
                .compose(XApi.<CrowdCommentDataDetailResult>getApiTransformer())
                .compose(XApi.<CrowdCommentDataDetailResult>getScheduler())
                .compose(getV().<CrowdCommentDataDetailResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CrowdCommentDataDetailResult>() {
                    @Override
                    public void onNext(CrowdCommentDataDetailResult model) {
                        // Example: a total of 25 with rows 10 gives (25+9)/10 = 3 pages, 20 gives
                        // 2, and 0 gives 0.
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
     * Deletes the top-level comment by id. On success the screen is finished, because the comment
     * it shows is gone, and a tagged event is posted on the bus so subscribers elsewhere can
     * react.
     */
    public void deleteComment(Activity activity, String id){
        // Both outcomes close this dialog again, onNext as well as onFail.
        LoadingUtil.show(activity);
        // Wrapped in GlobalSignSubmitData rather than BaseSubmitModel, unlike the list request.
        GlobalSignSubmitData submitModel = new GlobalSignSubmitData(
                GlobalDataBean.getInstance().id(id));
        if (gson == null){
            gson = new Gson();
        }
        String jsonParms = gson.toJson(submitModel);
        Api.getGankService().deleteCrowdComment(jsonParms)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        LoadingUtil.close();
                        getV().finish();
                        // The same tag is posted by the article-comment presenter in this package
                        // after its delete and its like.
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
     * Likes one reply. replyId goes inside the data part, with commentId and crowdId beside it,
     * and the object is serialized as is, without the BaseSubmitModel wrapper. On success the view
     * reloads its data, then the toast shows and the dialog closes last.
     */
    public void setCommentLike(Activity activity, String replyId, String commentId, String crowdId ){
        LoadingUtil.show(activity);
        CrowdCommentLikeSubmit.DataBean data = new CrowdCommentLikeSubmit.DataBean(replyId);
        CrowdCommentLikeSubmit submitModel = new CrowdCommentLikeSubmit(data,commentId,crowdId);
        // A new local Gson is used here instead of the shared field.
        Gson gson = new Gson();
        String jsonParms = gson.toJson(submitModel);
        Api.getGankService().crowdLike(jsonParms)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        getV().reFreshData();
                        ToastUtils.showShort(CommonUtil.getString(R.string.like_success));
                        LoadingUtil.close();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        ToastUtils.showShort(error.getMessage());
                        getV().setError(error);
                        XLog.e("getRecommendSocGroupData",error.getMessage());
                    }
                });

    }

    /**
     * Deletes one reply by id, then reloads page 1 of commentId's replies, so the list and the
     * total reply count are fetched again rather than edited in place.
     */
    public void deleteReplyComment(Activity activity, String id, String commentId){
        LoadingUtil.show(activity);
        GlobalSignSubmitData submitModel = new GlobalSignSubmitData(
                GlobalDataBean.getInstance().id(id));
        if (gson == null){
            gson = new Gson();
        }
        String jsonParms = gson.toJson(submitModel);
        Api.getGankService().crowdDeleteReplyComment(jsonParms)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        LoadingUtil.close();
                        // This starts a second request; its result reaches the view through
                        // getCommentList's own callbacks.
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
     * Posts content as a reply under commentId, addressed to replyId. On success the input is
     * cleared, the keyboard hidden and page 1 fetched again, so the count and list reflect the new
     * reply.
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
        Api.getGankService().sendCrowdReplyComment(jsonParms)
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
                        // The failure toast joins the localized error text and the error message
                        // with no separator.
                        ToastUtils.showShort(CommonUtil.getString(R.string.send_comment_error)+error.getMessage());
                        getV().setError(error);
                        XLog.e("error",error.getMessage());
                    }
                });
    }


}
