/*
 * Presenter for the note-detail screen. It loads pages of a note's comments, likes and deletes
 * comments, deletes or likes the note itself, and posts new comments, then reports each result to
 * NotesDetailActivity. Every method builds a body from GlobalDataBean's chained setters, wraps it
 * in a submit model, and serializes it with one Gson kept in a field and created on first use. It
 * posts the JSON through Api.getGankService(), and ApiSubscriber callbacks handle the reply. Each
 * write method shows a loading dialog before the request and closes it in both onNext and onFail;
 * getCommentList shows none.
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
import com.example.dudao.reading.activity.NotesDetailActivity;
import com.example.dudao.reading.model.CommentDataResult;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.LoadingUtil;
import com.example.dudao.utils.ToastUtils;
import com.google.gson.Gson;

public class PresentNotesDetail extends XPresent<NotesDetailActivity> {
    /**
     * Page size sent to the server as "rows" and also the divisor for the page count in onNext, so
     * changing it keeps both in step.
     */
    private int rows = 10;
    /**
     * Shared by all methods and created by whichever method runs first; each method repeats the
     * null check, so no call order is needed.
     */
    private Gson gson;

    /**
     * page is final because the callback hands it back to the view with the rows, which lets the
     * view tell which page arrived.
     */
    public void getCommentList(final int page, String notesId) {
        // Numbers are sent as strings, so page 2 goes out as "2" and rows as "10".
        BaseSubmitModel result = new BaseSubmitModel(GlobalDataBean.getInstance()
                .page("" + page)
                .rows("" + rows)
                .userId()
                .noteId(notesId));
        if (gson == null) {
            gson = new Gson();
        }
        String json = gson.toJson(result);
        // The reply passes through the API transformer, then the scheduler, then the view's
        // lifecycle binding, so the subscription is tied to the activity's lifecycle before the
        // callbacks run.
        Api.getGankService().getNotesCommentList(json)
                .compose(XApi.<CommentDataResult>getApiTransformer())
                .compose(XApi.<CommentDataResult>getScheduler())
                .compose(getV().<CommentDataResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CommentDataResult>() {
                    @Override
                    public void onNext(CommentDataResult commentDataResult) {
                        // Ceiling division of total by rows: total 25 gives (25+9)/10 = 3 pages,
                        // total 10 gives 1, and total 0 gives 0.
                        int pageCount = (commentDataResult.getTotal()+rows-1) / rows;
                        getV().showData(commentDataResult.getRows(),page,pageCount);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // The view receives the error to show a failure state; there is no loading
                        // dialog to close because this method never opens one.
                        getV().setError(error);
                        XLog.e("error", error.getMessage());
                    }
                });
    }

    /**
     * 笔记评论的点赞
     */
    public void setCommentLike(Activity context, String commentId) {
        // Opened before the request and closed in both callbacks, so any new exit path added to
        // this flow must close it too.
        LoadingUtil.show(context);
        // The comment id is set through commentId() here, while deleteComment passes its comment
        // id through id().
        GlobalSignSubmitData submitData = new GlobalSignSubmitData(GlobalDataBean.getInstance().commentId(commentId));
        if (gson == null) {
            gson = new Gson();
        }
        String json = gson.toJson(submitData);
        Api.getGankService().notesCommentLike(json).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel basePojo) {
                        LoadingUtil.close();
                        // After a like the view refetches its comment list instead of patching the
                        // row locally, so the shown counts come from the server.
                        getV().getCommentList();
                        ToastUtils.showShort(CommonUtil.getString(R.string.like_success));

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
     * 删除笔记评论
     */
    public void deleteComment(Activity context, String commentId) {
        LoadingUtil.show(context);
        // Unlike setCommentLike, the comment id is set through id() rather than commentId().
        GlobalSignSubmitData submitData = new GlobalSignSubmitData(GlobalDataBean.getInstance().id(commentId));
        if (gson == null) {
            gson = new Gson();
        }
        String json = gson.toJson(submitData);
        Api.getGankService().deleteNotesComment(json).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel basePojo) {
                        LoadingUtil.close();
                        // The list is reloaded so the deleted comment disappears and the remaining
                        // rows match the server.
                        getV().getCommentList();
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
     * 删除我的笔记
     */
    public void deleteReadingNotes(Activity context, String noteId) {
        LoadingUtil.show(context);
        GlobalSignSubmitData submitData = new GlobalSignSubmitData(GlobalDataBean.getInstance().noteId(noteId));
        if (gson == null) {
            gson = new Gson();
        }
        String json = gson.toJson(submitData);
        Api.getGankService().deleteReadingNotes(json).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel basePojo) {
                        LoadingUtil.close();
                        ToastUtils.showShort(CommonUtil.getString(R.string.delete_success));
                        // The activity is closed after success because the note it displays has
                        // been deleted.
                        getV().finish();

                    }

                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        // Shows a fixed failure string rather than the server's message, unlike
                        // the comment methods above.
                        ToastUtils.showShort(CommonUtil.getString(R.string.delete_fail));
                    }
                });
    }


    /**
     * 点赞笔记
     */
    public void notesClickLike(Activity context, String noteId) {
        LoadingUtil.show(context);
        GlobalSignSubmitData submitData = new GlobalSignSubmitData(GlobalDataBean.getInstance().noteId(noteId));
        if (gson == null) {
            gson = new Gson();
        }
        String json = gson.toJson(submitData);
        Api.getGankService().notesClickLike(json).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        LoadingUtil.close();
                        // The view updates its own like state; no toast or reload happens here.
                        getV().setClickLikeSuccess();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Failure is only logged and the dialog closed; the user gets no message.
                        XLog.e("error", error.getMessage());
                        LoadingUtil.close();
                    }
                });
    }

    /**
     * 提交笔记评论
     */
    public void submitVideoComment(Activity context, final String noteId, String comment) {
        LoadingUtil.show(context);
        // The body carries an empty id plus the note id and the comment text.
        GlobalSignSubmitData submitData = new GlobalSignSubmitData(GlobalDataBean.getInstance()
                .id("")
                .noteId(noteId)
                .content(comment));
        if (gson == null) {
            gson = new Gson();
        }
        String json = gson.toJson(submitData);

        Api.getGankService().addNotesComment(json)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel basePojo) {
                        LoadingUtil.close();
                        ToastUtils.showShort(CommonUtil.getString(R.string.send_comment_successful));
                        // Clears the input and hides the keyboard before the list reload starts.
                        getV().clearEdit();
                        getV().hideSoftKeyBoard();
                        // The comment count is incremented locally at once, while the list itself
                        // is refetched from page 1 so the new comment appears.
                        getV().setCommentNumAdd();
                        getCommentList(1, noteId);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        // The server's message is appended to the fixed failure text.
                        ToastUtils.showShort(CommonUtil.getString(R.string.send_comment_error) + error.getMessage());
                        XLog.e("error", error.getMessage());
                    }
                });
    }
}
