/*
 * Presenter for the community comment detail screen: it loads pages of replies to one comment,
 * deletes the comment or one of its replies, likes the comment and posts a new reply. Every method
 * serializes a request bean into a JSON string with a shared, lazily created Gson. It sends that
 * string through Api.getGankService() and passes the result through the same three transformers,
 * the last binding it to the view's lifecycle. The four write methods show a loading indicator
 * first and close it on both success and failure. After a reply is deleted or posted, the list is
 * reloaded from page 1 by calling getCommentList again.
 */
package com.example.dudao.sociality.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.R;
import com.example.dudao.event.RenYongKuiModularEvent;
import com.example.dudao.net.Api;
import com.example.dudao.net.BaseModel;
import com.example.dudao.net.BaseSubmitModel;
import com.example.dudao.net.GlobalDataBean;
import com.example.dudao.net.GlobalSignSubmitData;
import com.example.dudao.reading.model.CommentDataReplyDetailResult;
import com.example.dudao.sociality.view.CommuntiyCommDetailActivity;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.LoadingUtil;
import com.example.dudao.utils.ToastUtils;
import com.google.gson.Gson;

public class PCommuntiyCommDetail extends XPresent<CommuntiyCommDetailActivity> {

    /**
     * Created on first use by whichever method runs first and then reused by all of them; each
     * method checks for null before serializing.
     */
    private Gson gson;
    /**
     * Page size sent as the rows parameter and also used to turn the server's total into a page
     * count, so both uses always share the same value.
     */
    private int rows = 10;

    /***
     *  获取社交社区评论回复列表
     * @param page
     */
    public void getCommentList(final int page, String commtentId) {
        // page and rows are sent as strings by concatenating them with an empty string; commtentId
        // selects the comment whose replies are listed.
        BaseSubmitModel submitModel = new BaseSubmitModel(GlobalDataBean.getInstance()
                .rows("" + rows)
                .page("" + page)
                .commentId(commtentId));
        if (gson == null) {
            gson = new Gson();
        }
        String data = gson.toJson(submitModel);
        Api.getGankService().getCommuntiyReplyCommentList(data)
                .compose(XApi.<CommentDataReplyDetailResult>getApiTransformer())
                .compose(XApi.<CommentDataReplyDetailResult>getScheduler())
                .compose(getV().<CommentDataReplyDetailResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CommentDataReplyDetailResult>() {
                    @Override
                    public void onNext(CommentDataReplyDetailResult model) {
                        int total = model.getTotal();
                        // Ceiling division of total by rows: with total 25 and rows 10, (25 + 9) /
                        // 10 gives 3 pages; total 20 gives 2; total 0 gives 0.
                        int commentPage = (total + rows - 1) / rows;
                        // The view gets the total as text, then the rows together with the
                        // requested page and the computed page count.
                        getV().setTotalReply("" + total);
                        getV().showData(model.getRows(), page, commentPage);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Failures go to setError here, while the other methods of this class call
                        // showError.
                        getV().setError(error);
                        XLog.e("error", error.getMessage());
                    }
                });
    }

    /***
     * 删除社交社区评论
     * @param id
     */
    public void deleteComment(Activity activity, String id) {
        // The indicator opened here is closed in both onNext and onFail, so either outcome of the
        // request hides it.
        LoadingUtil.show(activity);
        // The id is wrapped in GlobalSignSubmitData, unlike getCommentList, which uses
        // BaseSubmitModel.
        GlobalSignSubmitData globalDataBean = new GlobalSignSubmitData(GlobalDataBean.getInstance()
                .id(id));
        if (gson == null) {
            gson = new Gson();
        }
        String data = gson.toJson(globalDataBean);
        Api.getGankService().deleteCommunityDtComment(data)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        LoadingUtil.close();
                        // On success the screen is closed first, then a tag 10007 event is posted
                        // on the bus, the same tag setCommentLike posts, and then a toast is
                        // shown.
                        getV().finish();
                        BusProvider.getBus().post(RenYongKuiModularEvent.getInstance().tag(10007));
                        ToastUtils.showShort(CommonUtil.getString(R.string.delete_success));
                    }

                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        ToastUtils.showShort(error.getMessage());
                        getV().showError(error);
                        XLog.e("error", error.getMessage());
                    }
                });
    }

    /***
     * 点赞
     * @param commentId
     */
    public void setCommentLike(Activity activity, String commentId) {
        LoadingUtil.show(activity);
        GlobalSignSubmitData globalDataBean = new GlobalSignSubmitData(GlobalDataBean.getInstance()
                .commentId(commentId));
        if (gson == null) {
            gson = new Gson();
        }
        String data = gson.toJson(globalDataBean);
        Api.getGankService().commentDtCommentLike(data)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        LoadingUtil.close();
                        // Unlike deleteComment, a like keeps the screen open and asks the view to
                        // refresh instead.
                        getV().reFreshData();
                        BusProvider.getBus().post(RenYongKuiModularEvent.getInstance().tag(10007));
                        ToastUtils.showShort(CommonUtil.getString(R.string.like_success));
                    }

                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        ToastUtils.showShort(error.getMessage());
                        getV().showError(error);
                        XLog.e("error", error.getMessage());
                    }
                });
    }

    /***
     * 删除回复评论信息
     * @param activity
     * @param id
     */
    public void deleteReplyComment(Activity activity, String id, final String commentId) {
        LoadingUtil.show(activity);
        // id identifies the reply to remove; commentId is only kept for reloading the list
        // afterwards.
        GlobalSignSubmitData globalDataBean = new GlobalSignSubmitData(GlobalDataBean.getInstance()
                .id(id));
        if (gson == null) {
            gson = new Gson();
        }
        String data = gson.toJson(globalDataBean);
        Api.getGankService().deleteCommuntiyCommentReply(data)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        LoadingUtil.close();
                        // Reloads page 1 of the replies for the parent comment rather than
                        // updating the current list in place.
                        getCommentList(1, commentId);
                        ToastUtils.showShort(CommonUtil.getString(R.string.delete_success));
                    }

                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        ToastUtils.showShort(error.getMessage());
                        getV().showError(error);
                        XLog.e("error", error.getMessage());
                    }
                });
    }

    /***
     * 回复评论信息
     */
    public void submitReplyComment(Activity activity, final String commentId, String id, String content) {
        LoadingUtil.show(activity);
        // The commentId parameter is sent as commentId and the id parameter as replyId, while the
        // id field itself is set to an empty string.
        GlobalSignSubmitData globalDataBean = new GlobalSignSubmitData(GlobalDataBean.getInstance()
                .id("")
                .commentId(commentId)
                .replyId(id)
                .content(content));
        if (gson == null) {
            gson = new Gson();
        }
        String data = gson.toJson(globalDataBean);
        Api.getGankService().communtiyReplyComment(data)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        LoadingUtil.close();
                        ToastUtils.showShort(CommonUtil.getString(R.string.send_comment_successful));
                        // The input is cleared and the keyboard hidden before the list is reloaded
                        // from page 1.
                        getV().clearEdit();
                        getV().hideSoftKeyBoard();
                        getCommentList(1, commentId);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        // The failure toast joins the localized send_comment_error text directly
                        // with the error message.
                        ToastUtils.showShort(CommonUtil.getString(R.string.send_comment_error) + error.getMessage());
                        getV().showError(error);
                        XLog.e("error", error.getMessage());
                    }
                });
    }

}
