/*
 * Presenter for the detail page of a chapter voice comment and its replies. getCommentList loads
 * the replies to one comment 10 per page and reports both the total count and a page count to the
 * activity. submitReplyComment, setCommentLike, deleteComment and deleteReplyComment each show a
 * loading dialog, post one request, close the dialog in both callbacks and show a toast. Sending
 * or deleting a reply re-runs getCommentList from page 1, while liking or deleting the parent
 * comment posts a bus event tagged 10007. All requests reuse one Gson, created on first use.
 */
package com.example.dudao.reading.present;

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
import com.example.dudao.reading.activity.ChapterVoiceCommentListDetailActivity;
import com.example.dudao.reading.model.CommentDataDetailResult;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.LoadingUtil;
import com.example.dudao.utils.ToastUtils;
import com.google.gson.Gson;

public class PresentChapterVoiceCommentListDetail extends XPresent<ChapterVoiceCommentListDetailActivity> {

    /**
     * Shared by all five request methods and created on first use, so whichever method runs first
     * allocates it.
     */
    private Gson gson;
    /**
     * Replies per page, set to 10 in the initializer block and used both in the request and in the
     * page-count division.
     */
    private int rows;

    {
        rows = 10;
    }

    public void getCommentList(final int page, String commentId) {
        BaseSubmitModel submitModel = new BaseSubmitModel<>(GlobalDataBean.getInstance().rows(rows + "").page(page + "").commentId(commentId));
        if (gson == null) gson = new Gson();
        String data = gson.toJson(submitModel);
        Api.getGankService().getVoiceReplyCommentList(data).compose(XApi.<CommentDataDetailResult>getApiTransformer())
                .compose(XApi.<CommentDataDetailResult>getScheduler())
                .compose(getV().<CommentDataDetailResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CommentDataDetailResult>() {
                    @Override
                    public void onNext(CommentDataDetailResult commentDataDetailResult) {
                        int total = commentDataDetailResult.getTotal();
                        // The total reaches the view as a string before the page count is derived,
                        // so the reply count is updated even when the returned rows are empty.
                        getV().setTotalReply(total + "");
                        // Ceiling division: 21 replies give (21+9)/10 = 3 pages, and 0 replies
                        // give 0.
                        int totalPi = (total + rows - 1) / rows;
                        getV().showData(commentDataDetailResult.getRows(), page, totalPi);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().setError(error);
                        XLog.e("error", error.getMessage());
                    }
                });
    }

    /**
     * replyId and content are sent unchanged; this method does not check for empty content.
     */
    public void submitReplyComment(Activity context, final String commentId, String replyId, String content) {
        LoadingUtil.show(context);
        GlobalSignSubmitData submitModel = new GlobalSignSubmitData(GlobalDataBean.getInstance().id("").commentId(commentId).replyId(replyId).content(content));
        if (gson == null) gson = new Gson();
        String data = gson.toJson(submitModel);
        Api.getGankService().submitVoiceReplyComment(data).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        LoadingUtil.close();
                        ToastUtils.showShort(CommonUtil.getString(R.string.send_comment_successful));
                        // After a successful send, the input is cleared and the keyboard hidden
                        // before the reload, which starts at page 1 with the commentId captured as
                        // final for this callback.
                        getV().clearEdit();
                        getV().hideSoftKeyBoard();
                        getCommentList(1, commentId);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        // The failure toast appends the raw error message to the
                        // send_comment_error string.
                        ToastUtils.showShort(CommonUtil.getString(R.string.send_comment_error) + error.getMessage());
                        XLog.e("error", error.getMessage());
                    }
                });
    }

    public void setCommentLike(Activity context, String id) {
        LoadingUtil.show(context);
        // The id argument is sent under the commentId key.
        GlobalSignSubmitData submitModel = new GlobalSignSubmitData(GlobalDataBean.getInstance().commentId(id));
        if (gson == null) gson = new Gson();
        String data = gson.toJson(submitModel);
        Api.getGankService().likeChapterVoiceCommentList(data).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        LoadingUtil.close();
                        // Here the view refreshes itself through reFreshData instead of the
                        // presenter reloading the list; the tag-10007 bus event is posted
                        // afterwards.
                        getV().reFreshData();
                        BusProvider.getBus().post(RenYongKuiModularEvent.getInstance().tag(10007));
                        ToastUtils.showShort(CommonUtil.getString(R.string.like_success));
                    }

                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        // Unlike a getCommentList failure, this only shows a toast and logs; the
                        // view gets no error callback.
                        ToastUtils.showShort(error.getMessage());
                        XLog.e("error", error.getMessage());
                    }
                });
    }

    public void deleteComment(Activity context, String id) {
        LoadingUtil.show(context);
        GlobalSignSubmitData submitData = new GlobalSignSubmitData(GlobalDataBean.getInstance().id(id));
        if (gson == null) gson = new Gson();
        String data = gson.toJson(submitData);
        Api.getGankService().deleteChapterVoiceCommentList(data).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        LoadingUtil.close();
                        // finish is called first, then the same tag-10007 event as a like is
                        // posted, and then the delete_success toast is shown.
                        getV().finish();
                        BusProvider.getBus().post(RenYongKuiModularEvent.getInstance().tag(10007));
                        ToastUtils.showShort(CommonUtil.getString(R.string.delete_success));
                    }

                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        ToastUtils.showShort(error.getMessage());
                        XLog.e("error", error.getMessage());
                    }
                });
    }

    /**
     * id names the reply to delete and is the only value sent; commentId is used only locally, to
     * reload the parent comment's replies from page 1 on success.
     */
    public void deleteReplyComment(Activity context, String id,String commentId) {
        LoadingUtil.show(context);
        GlobalSignSubmitData submitData = new GlobalSignSubmitData(GlobalDataBean.getInstance().id(id));
        if (gson == null) gson = new Gson();
        String data = gson.toJson(submitData);
        Api.getGankService().deleteVoiceReplyComment(data).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        LoadingUtil.close();
                        getCommentList(1, commentId);
                        ToastUtils.showShort(CommonUtil.getString(R.string.delete_success));
                    }

                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        ToastUtils.showShort(error.getMessage());
                        XLog.e("error", error.getMessage());
                    }
                });
    }
}
