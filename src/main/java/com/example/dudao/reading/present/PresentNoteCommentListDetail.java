/*
 * Drives the note comment detail screen. It loads the paged replies under one comment and can post
 * a reply, like the comment, delete the comment or delete a reply. Each of the four changing calls
 * shows a loading dialog first and closes it in both callbacks. On success, posting or deleting a
 * reply reloads page 1 through getCommentList so the list shows the change. A like asks the view
 * to refresh, and deleting the comment finishes the activity. All requests share one Gson created
 * on first use and the same XApi transformer, scheduler and lifecycle chain into
 * NoteCommentListDetailActivity.
 */
package com.example.dudao.reading.present;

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
import com.example.dudao.reading.activity.NoteCommentListDetailActivity;
import com.example.dudao.reading.model.CommentDataDetailResult;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.LoadingUtil;
import com.example.dudao.utils.ToastUtils;
import com.google.gson.Gson;

/**
 * 读书笔记评论详情数据处理
 */

public class PresentNoteCommentListDetail extends XPresent<NoteCommentListDetailActivity> {

    /**
     * Created by the first request made, then reused.
     */
    private Gson gson;

    /**
     * Page size for the reply list and the divisor for its page count.
     */
    private int rows = 10;


    /**
     * Called by the view for paging and called again here after a reply is posted or deleted.
     */
    public void getCommentList(final int page,String commentId){
        BaseSubmitModel submitModel = new BaseSubmitModel(GlobalDataBean.getInstance().
                rows("" + rows).
                page("" + page).
                commentId(commentId));

        if (gson == null) {
            gson = new Gson();
        }

        String json = gson.toJson(submitModel);

        Api.getGankService()
                .getNotesCommentReplyList(json)
                .compose(XApi.<CommentDataDetailResult>getApiTransformer())
                .compose(XApi.<CommentDataDetailResult>getScheduler())
                .compose(getV().<CommentDataDetailResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CommentDataDetailResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().setError(error);
                        XLog.e("error",error.getMessage());
                    }

                    @Override
                    public void onNext(CommentDataDetailResult data) {
                        // The total feeds both the reply count label and the page count: 21
                        // replies show "21" and give (21 + 9) / 10 = 3 pages.
                        int total = data.getTotal();
                        int totalPage = (total + rows - 1) / rows;

                        getV().setTotalReply(total + "");
                        getV().showData(data.getRows(), page, totalPage);
                    }
                });
    }

    /**
     * 回复评论
     * @param avtivity
     * @param commentId
     * @param replyId
     * @param content
     */
    public void submitReplyComment(Activity avtivity,final String commentId,String replyId,String content){
        // The dialog stays open until one of the callbacks closes it.
        LoadingUtil.show(avtivity);

        // The reply request carries the parent comment id, the id being replied to and the text.
        GlobalSignSubmitData submitData = new GlobalSignSubmitData(GlobalDataBean.getInstance().
                                                id("").
                                                commentId(commentId).
                                                replyId(replyId).
                                                content(content));

        if (gson == null) {
            gson = new Gson();
        }

        String json = gson.toJson(submitData);


        Api.getGankService()
                .submitNotesCommentReply(json)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        ToastUtils.showShort(CommonUtil.getString(R.string.send_comment_error) + error.getMessage());
                        XLog.e("error",error.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel data) {
                        LoadingUtil.close();
                        ToastUtils.showShort(CommonUtil.getString(R.string.send_comment_successful));
                        // The input is cleared and the keyboard hidden only on success, so a
                        // failed reply keeps its text.
                        getV().clearEdit();
                        getV().hideSoftKeyBoard();
                        // Reloading from page 1 replaces the list, so the new reply shows without
                        // manual paging; commentId is final so this callback can use it.
                        getCommentList(1,commentId);
                    }
                });
    }

    /**
     * 设置评论点赞
     */
    public void setCommentLike(Activity activity,String commentId){
        LoadingUtil.show(activity);

        // Only the comment id is sent for a like.
        GlobalSignSubmitData submitData = new GlobalSignSubmitData(GlobalDataBean.getInstance().
                commentId(commentId));

        if (gson == null) {
            gson = new Gson();
        }

        String json = gson.toJson(submitData);


        Api.getGankService()
                .notesCommentLike(json)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        // The failure toast shows just the server's message, with no prefix text.
                        ToastUtils.showShort(error.getMessage());
                        XLog.e("error",error.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel data) {
                        // On success the view reloads its data so the new like count appears.
                        LoadingUtil.close();
                        //刷新点赞数据
                        getV().reFreshData();

                        ToastUtils.showShort(CommonUtil.getString(R.string.like_success));
                    }
                });
    }

    /**
     * 删除点评的点评
     * @param activity
     * @param id
     */
    public void deleteComment(Activity activity,String id){
        LoadingUtil.show(activity);

        // Only the id of the item to delete is sent.
        GlobalSignSubmitData submitData = new GlobalSignSubmitData(GlobalDataBean.getInstance().
                id(id));

        if (gson == null) {
            gson = new Gson();
        }

        String json = gson.toJson(submitData);


        Api.getGankService()
                .deleteNotesComment(json)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        ToastUtils.showShort(error.getMessage());
                        XLog.e("error",error.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel data) {
                        LoadingUtil.close();

                        // The screen closes because the comment it was showing no longer exists.
                        getV().finish();
                        ToastUtils.showShort(CommonUtil.getString(R.string.delete_success));
                    }
                });
    }

    /**
     * 删除回复。
     * @param activity
     * @param id
     * @param commentId
     */
    public void deleteReplyComment(Activity activity,String id,final String commentId){
        // commentId is final so the success callback can reload the replies of the parent comment.
        LoadingUtil.show(activity);

        GlobalSignSubmitData submitData = new GlobalSignSubmitData(GlobalDataBean.getInstance().
                id(id));

        if (gson == null) {
            gson = new Gson();
        }

        String json = gson.toJson(submitData);


        Api.getGankService()
                .deleteNotesCommentReply(json)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        ToastUtils.showShort(error.getMessage());
                        XLog.e("error",error.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel data) {
                        LoadingUtil.close();

                        // Reloading page 1 drops the deleted reply and updates the reply count.
                        getCommentList(1,commentId);
                        ToastUtils.showShort(CommonUtil.getString(R.string.delete_success));
                    }
                });
    }
}
