/*
 * Drives the detail screen of one question comment for a QuestionCommDetailActivity: it pages
 * through the replies, likes the comment, deletes the comment or a reply, and posts replies.
 * Request bodies are built from GlobalDataBean.getInstance() with chained setters, serialized with
 * one Gson held by the presenter, and sent through Api.getGankService() with XApi's transformer
 * and scheduler, bound to the view's lifecycle. Reloading the first page of replies goes through
 * getCommentList, which deleteReplyComment and submitReplyComment call on success. Deleting the
 * comment itself and liking it post a bus event tagged 10007 so other screens can react.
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
import com.example.dudao.author.bean.resultmodel.QuestionCommentDataDetailResult;
import com.example.dudao.author.view.QuestionCommDetailActivity;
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

public class PQuestionCommDetail extends XPresent<QuestionCommDetailActivity> {
    /**
     * Reply page size: it is sent as rows in getCommentList and is also the divisor for the page
     * count.
     */
    private int rows=10;
    /**
     * Created lazily by each method that serializes, so the first request creates the instance and
     * later requests reuse it.
     */
    private Gson gson;
    /**
     * Loads one page of replies under comment id. The page is final because the subscriber passes
     * it back to the view.
     */
    public void getCommentList(final int page, String id) {
        // The bean is filled with chained setters for rows, page and commentId, all passed as
        // strings.
        BaseSubmitModel<GlobalDataBean> baseSubmitModel = new BaseSubmitModel<>(GlobalDataBean.getInstance().rows(rows+"").page(page+"").commentId(id));
        if (gson == null) {
            gson = new Gson();
        }
        String json = gson.toJson(baseSubmitModel);
        Api.getGankService()
                .getQuestionReplyCommentList(json)
                .compose(XApi.<QuestionCommentDataDetailResult>getApiTransformer())
                .compose(XApi.<QuestionCommentDataDetailResult>getScheduler())
                .compose(getV().<QuestionCommentDataDetailResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<QuestionCommentDataDetailResult>() {
                    @Override
                    public void onNext(QuestionCommentDataDetailResult model) {
                        int totalRow = model.getTotal();
                        // Ceiling division: 21 replies with rows 10 give (21+9)/10 = 3 pages, and
                        // 0 replies give 0 pages.
                        int totalPage=(totalRow+ rows -1)/rows;
                        // The raw reply count is passed to the view as a string before the rows,
                        // so the header count updates even when the page is empty.
                        getV().setTotalReply(totalRow+"");
                        getV().showData(model.getRows(),page,totalPage);

                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().setError(error);
                        XLog.e("error", error.getMessage(), new Object[0]);
                    }
                });
    }
    /**
     * Deletes the question comment shown on this screen. On success the screen is closed rather
     * than reloaded.
     */
    public void deleteComment(Activity activity, String id) {
        LoadingUtil.show(activity);

        GlobalSignSubmitData globalSignSubmitData = new GlobalSignSubmitData(GlobalDataBean.getInstance().id(id));
        if (gson == null) {
            gson = new Gson();
        }
        String json = gson.toJson(globalSignSubmitData);
        Api.getGankService()
                .deleteQuestionComment(json)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        LoadingUtil.close();
                        // The activity is finished before the bus post and the toast; the toast
                        // text comes from application resources, so it does not depend on the
                        // finished activity.
                        getV().finish();
                        // Tag 10007 is the same tag that setCommentLike posts, so subscribers get
                        // one signal for both the delete and the like.
                        BusProvider.getBus().post(RenYongKuiModularEvent.getInstance().tag(10007));
                        ToastUtils.showShort(CommonUtil.getString(R.string.delete_success));

                    }

                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        ToastUtils.showShort(error.getMessage());
                        getV().setError(error);
                        XLog.e("error", error.getMessage(), new Object[0]);
                    }
                });
    }
    /**
     * Likes the comment. Here the id goes in as commentId, not as id as in the delete calls.
     */
    public void setCommentLike(Activity activity, String id) {
        LoadingUtil.show(activity);
        GlobalSignSubmitData globalSignSubmitData = new GlobalSignSubmitData(GlobalDataBean.getInstance().commentId(id));
        if (gson == null) {
            gson = new Gson();
        }
        String json = gson.toJson(globalSignSubmitData);
        Api.getGankService()
                .questionCommReplyLike(json)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        LoadingUtil.close();
                        // The view refreshes itself, and then the same 10007 event as for a delete
                        // is posted.
                        getV().reFreshData();
                        BusProvider.getBus().post(RenYongKuiModularEvent.getInstance().tag(10007));
                        ToastUtils.showShort(CommonUtil.getString(R.string.like_success));

                    }

                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        ToastUtils.showShort(error.getMessage());
                        getV().setError(error);
                        XLog.e("error", error.getMessage(), new Object[0]);
                    }
                });

    }
    /**
     * Deletes a single reply by id. source_id is used only to reload page 1 of the replies under
     * that parent comment after success.
     */
    public void deleteReplyComment(Activity activity, String id, String source_id) {
        LoadingUtil.show(activity);

        GlobalSignSubmitData globalSignSubmitData = new GlobalSignSubmitData(GlobalDataBean.getInstance().id(id));
        if (gson == null) {
            gson = new Gson();
        }
        String json = gson.toJson(globalSignSubmitData);
        Api.getGankService()
                .questionDeleteReplyComment(json)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        LoadingUtil.close();
                        // Reloads page 1 through this presenter's getCommentList rather than
                        // through the view.
                        getCommentList(1,source_id);
                        ToastUtils.showShort(CommonUtil.getString(R.string.delete_success));

                    }

                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        ToastUtils.showShort(error.getMessage());
                        getV().setError(error);
                        XLog.e("error", error.getMessage(), new Object[0]);
                    }
                });
    }
    /**
     * Posts a reply under commentId, pointing at replyId, with the text comment.
     */
    public void submitReplyComment(Activity activity, String commentId, String replyId, String comment) {
        LoadingUtil.show(activity);
        // id is set explicitly to an empty string alongside commentId, replyId and content.
        GlobalSignSubmitData globalSignSubmitData = new GlobalSignSubmitData(GlobalDataBean.getInstance().id("").commentId(commentId).replyId(replyId).content(comment));
        if (gson == null) {
            gson = new Gson();
        }
        String json = gson.toJson(globalSignSubmitData);
        Api.getGankService()
                .questionReplyComment(json)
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
                        // After clearing the input and hiding the keyboard, page 1 of the replies
                        // under commentId is requested again.
                        getCommentList(1,commentId);
                    }
                    @Override
                    protected void onFail(NetError error) {
                            LoadingUtil.close();
                            ToastUtils.showShort(CommonUtil.getString(R.string.send_comment_error)+error.getMessage());
                            getV().setError(error);
                            XLog.e("error", error.getMessage(), new Object[0]);
                    }
                });


    }
}
