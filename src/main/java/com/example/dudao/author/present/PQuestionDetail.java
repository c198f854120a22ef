/*
 * Runs the requests for a question's detail screen on a QuestionDetailActivity: paging its
 * comments, deleting and liking, posting a comment, and reporting a read. Each method builds a
 * JSON body with Gson and calls one endpoint on Api.getGankService(), through XApi's transformer
 * and scheduler and bound to the view's lifecycle. Comment pages report a count computed from the
 * server total and the rows field. After a write succeeds, the list is reloaded either through the
 * view's getCommentList or directly through getCommentList at page 1.
 */
package com.example.dudao.author.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.R;
import com.example.dudao.author.bean.resultmodel.QuestionCommentResult;
import com.example.dudao.author.bean.submitmodel.QuestionCommSub;
import com.example.dudao.author.bean.submitmodel.QuestionCommentSubmit;
import com.example.dudao.author.bean.submitmodel.QuestionLikeSubmit;
import com.example.dudao.author.bean.submitmodel.QuestionReadNumSubmit;
import com.example.dudao.author.view.QuestionDetailActivity;
import com.example.dudao.net.Api;
import com.example.dudao.net.BaseModel;
import com.example.dudao.net.BaseSubmitModel;
import com.example.dudao.net.GlobalDataBean;
import com.example.dudao.net.GlobalSignSubmitData;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.LoadingUtil;
import com.example.dudao.utils.ToastUtils;
import com.google.gson.Gson;

public class PQuestionDetail extends XPresent<QuestionDetailActivity> {
    /**
     * Comments per page: it is sent with every list request and is the divisor for the page count.
     */
    private int rows=10;
    /**
     * Created lazily and reused only by getCommentList and deleteComment; the other methods create
     * their own Gson for each call.
     */
    private Gson gson;

    /**
     * Fetches one page of comments for question id as seen by user uid. page and rows are sent as
     * strings.
     */
    public void  getCommentList(final int page, String id, String uid){
        BaseSubmitModel<QuestionCommentSubmit> baseSubmitModel = new BaseSubmitModel<>(new QuestionCommentSubmit(page+
                "",rows+"",id,uid));
        if (gson == null) {
            gson = new Gson();
        }
        String json = gson.toJson(baseSubmitModel);
        Api.getGankService()
                .getQuestionComm(json)
                .compose(XApi.<QuestionCommentResult>getApiTransformer())
                .compose(XApi.<QuestionCommentResult>getScheduler())
                .compose(getV().<QuestionCommentResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<QuestionCommentResult>() {
                    @Override
                    public void onNext(QuestionCommentResult model) {
                        // Ceiling division: a total of 10 gives (10+9)/10 = 1 page, a total of 11
                        // gives 2 pages, and a total of 0 gives 0 pages.
                        int totalPage = (model.getTotal() + rows - 1) / rows;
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
     * Deletes comment id through the same deleteQuestionComment endpoint that PQuestionCommDetail
     * uses. Here, though, success leads to a list reload instead of closing the screen.
     */
    public void deleteComment(Activity activity,String id){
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
                        // The reload is delegated to the view, so the view chooses the page and
                        // ids to request again.
                        getV().getCommentList();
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
     * Likes the question itself, signed by the caller's sign and timestamp. On success it shows a
     * toast and asks the view to reload its comments.
     */
    public void setCommentLike(Activity activity, String questionId, String sign, String timestamp) {
        LoadingUtil.show(activity);
        QuestionLikeSubmit questionLikeSubmit=new QuestionLikeSubmit(new QuestionLikeSubmit.DataBean(questionId),sign,timestamp);
        String json = new Gson().toJson(questionLikeSubmit);
        Api.getGankService()
                .questionLike(json)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        LoadingUtil.close();
                        ToastUtils.showShort(CommonUtil.getString(R.string.like_success));
                        getV().getCommentList();

                    }

                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        ToastUtils.showShort(error.getMessage());
                        getV().setError(error);
                        XLog.e("getRecommendSocGroupData", error.getMessage(), new Object[0]);
                    }
                });

    }
    /**
     * Posts a comment (or a reply to reply_user_id) on question_id, with the caller's sign and
     * timestamp placed beside the data bean.
     */
    public void submitComment(Activity activity, String reply_user_id, String question_id, String comment, String user_id,String sign,String timestamp) {
        LoadingUtil.show(activity);
        QuestionCommSub questionCommSub=new QuestionCommSub(new QuestionCommSub.DataBean(reply_user_id,question_id,comment,user_id),sign,timestamp);
        String json = new Gson().toJson(questionCommSub);
        Api.getGankService()
                .questionComment(json)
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
                        // On success, page 1 is requested with the same question and user ids, and
                        // the result arrives at the view through showData.
                        getCommentList(1,question_id,user_id);

                    }
                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        // The failure toast is the localized prefix followed directly by the error
                        // message.
                        ToastUtils.showShort(CommonUtil.getString(R.string.send_comment_error)+error.getMessage());
                        getV().setError(error);
                        XLog.e("getRecommendSocGroupData", error.getMessage(), new Object[0]);

                    }
                });


    }

    /**
     * Reports a read of question_id. The response is only logged and nothing reaches the view, so
     * the view shows no loader or count for this call.
     */
    public void getReadNum(String question_id) {
        BaseSubmitModel<QuestionReadNumSubmit> baseSubmitModel = new BaseSubmitModel<>(new QuestionReadNumSubmit(question_id));
        String json = new Gson().toJson(baseSubmitModel);
        Api.getGankService()
                .getReadNum(json)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        XLog.e("isRead+++++++++++++", model);

                    }

                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("onFail", error.getMessage(), new Object[0]);

                    }
                });
    }
}
