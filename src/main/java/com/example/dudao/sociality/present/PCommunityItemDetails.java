/*
 * Presenter for a community item's detail screen. It loads item, note and read details, pages
 * through comments, reports that an item was read, and deletes, likes or posts comments. Each
 * request serializes a submit model with Gson and composes the API transformer, the scheduler and
 * the view's lifecycle binding. The delete, like and post actions open a loading indicator and
 * close it in both callbacks. After success they refresh the comments, through the view's
 * getCommunityCommentList for delete and like, and by calling getCommunityComment directly for a
 * new comment.
 */
package com.example.dudao.sociality.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.R;
import com.example.dudao.author.bean.submitmodel.QuestionLikeSubmit;
import com.example.dudao.net.Api;
import com.example.dudao.net.BaseModel;
import com.example.dudao.net.BaseSubmitModel;
import com.example.dudao.net.GlobalDataBean;
import com.example.dudao.net.GlobalSignSubmitData;
import com.example.dudao.sociality.bean.resultmodel.AssociationDtResult;
import com.example.dudao.sociality.bean.resultmodel.CommuntiyDtCommentsResult;
import com.example.dudao.sociality.bean.resultmodel.NoteDetailResult;
import com.example.dudao.sociality.bean.submitmodel.AssociationDtDetailSubmit;
import com.example.dudao.sociality.bean.submitmodel.CommunityDtCommentSubmit;
import com.example.dudao.sociality.bean.submitmodel.CommunityDtReadSubmit;
import com.example.dudao.sociality.bean.submitmodel.CommuntiyDtCommSubmit;
import com.example.dudao.sociality.bean.submitmodel.NoteDetailSubmit;
import com.example.dudao.sociality.bean.submitmodel.ReadDetailSubmit;
import com.example.dudao.sociality.view.CommunityItemDetailsActivity;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.LoadingUtil;
import com.example.dudao.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.List;

public class PCommunityItemDetails extends XPresent<CommunityItemDetailsActivity> {
    public void getCommunityItemDetailData(String id) {
        // Two fixed "1" values are placed before the id and are sent unchanged on every call.
        BaseSubmitModel<AssociationDtDetailSubmit> baseSubmitModel=new BaseSubmitModel<>(new AssociationDtDetailSubmit("1","1",id));
        String json = new Gson().toJson(baseSubmitModel);
        Api.getGankService().getAssociationDtDetail(json)
                .compose(XApi.<AssociationDtResult>getApiTransformer())
                .compose(XApi.<AssociationDtResult>getScheduler())
                .compose(getV().<AssociationDtResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<AssociationDtResult>() {
                    @Override
                    public void onNext(AssociationDtResult result) {
                            // The rows go to the view without the status check that
                            // PCommunityMemberDetail makes.
                            List<AssociationDtResult.RowsBean> userData = result.getRows();
                            getV().showAssDtDetailData(userData);
                    }

                    @Override
                    protected void onFail(NetError e) {
                        // Failure is only logged, so the view gets no callback and keeps what it
                        // showed before.
                        XLog.e("onFail", e.getMessage());
                    }
                });
    }
    public void getNoteDetail(String id,String currentId) {
        BaseSubmitModel<NoteDetailSubmit> baseSubmitModel=new BaseSubmitModel<>(new NoteDetailSubmit(id,currentId));
        String json = new Gson().toJson(baseSubmitModel);
        Api.getGankService().noteDetail(json)
                .compose(XApi.<NoteDetailResult>getApiTransformer())
                .compose(XApi.<NoteDetailResult>getScheduler())
                .compose(getV().<NoteDetailResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<NoteDetailResult>() {
                    @Override
                    public void onNext(NoteDetailResult result) {
                        NoteDetailResult.RowsBean userData = result.getRows();
                        getV().showNoteData(userData);
                    }

                    @Override
                    protected void onFail(NetError e) {
                        XLog.e("onFail", e.getMessage());
                    }
                });
    }
    /**
     * Same flow as getNoteDetail but sent to readDetail with ReadDetailSubmit; the reply is still
     * parsed as NoteDetailResult and goes to showReadData.
     */
    public void getReadDetail(String id,String currentId) {
        BaseSubmitModel<ReadDetailSubmit> baseSubmitModel=new BaseSubmitModel<>(new ReadDetailSubmit(id,currentId));
        String json = new Gson().toJson(baseSubmitModel);
        Api.getGankService().readDetail(json)
                .compose(XApi.<NoteDetailResult>getApiTransformer())
                .compose(XApi.<NoteDetailResult>getScheduler())
                .compose(getV().<NoteDetailResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<NoteDetailResult>() {
                    @Override
                    public void onNext(NoteDetailResult result) {
                        NoteDetailResult.RowsBean userData = result.getRows();
                        getV().showReadData(userData);
                    }

                    @Override
                    protected void onFail(NetError e) {
                        XLog.e("onFail", e.getMessage());
                    }
                });
    }
    public void getCommunitydtRead(String sign, String userId, String readUserId) {
        CommunityDtReadSubmit communityDtReadSubmit=new CommunityDtReadSubmit(new CommunityDtReadSubmit.DataBean(readUserId),sign, userId);
        String json = new Gson().toJson(communityDtReadSubmit);
        Api.getGankService().isCommuntiyDtRead(json)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    // The reply is ignored, so from the view's side the read report is
                    // fire-and-forget, and a failure is only logged.
                    @Override
                    public void onNext(BaseModel model) {

                    }

                    @Override
                    protected void onFail(NetError e) {
                        XLog.e("getRecommendSocGroupData", e.getMessage());
                    }
                });
    }

    public void getCommunityComment(int page, int rows, String dynamicId , String userId) {
        // page and rows become strings by concatenation, so page 2 is sent as "2".
        BaseSubmitModel model=new BaseSubmitModel(new CommunityDtCommentSubmit(page+"",rows+"",dynamicId,userId));
        String json = new Gson().toJson(model);
        Api.getGankService().getCommuntiyComments(json)
                .compose(XApi.<CommuntiyDtCommentsResult>getApiTransformer())
                .compose(XApi.<CommuntiyDtCommentsResult>getScheduler())
                .compose(getV().<CommuntiyDtCommentsResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CommuntiyDtCommentsResult>() {
                    @Override
                    public void onNext(CommuntiyDtCommentsResult result) {
                        int total = result.getTotal();
                        // Rounds total divided by rows upward to get the page count: total 25 with
                        // rows 10 gives 2 with remainder 5, so 3 pages, while total 20 gives
                        // exactly 2. If rows is 0, the modulo throws ArithmeticException inside
                        // onNext.
                        int size =total % rows == 0 ? (total / rows) : ((total / rows) + 1);
                        List<CommuntiyDtCommentsResult.RowsBean> chapters = result.getRows();
                        // The view gets the rows, the requested page unchanged, and the page count
                        // worked out above.
                        getV().showData(chapters, page, size);
                    }
                    @Override
                    protected void onFail(NetError e) {
                        getV().setError(e);
                        XLog.e("error", e.getMessage());
                    }
                });
    }
    public void deleteComment(Activity context, String id) {
        LoadingUtil.show(context);
        // The comment id is set through GlobalDataBean.getInstance().id(id), and the result is
        // wrapped in GlobalSignSubmitData to form the request body.
        GlobalSignSubmitData commuptitySubmitDate=new GlobalSignSubmitData(GlobalDataBean.getInstance().id(id));
        String json = new Gson().toJson(commuptitySubmitDate);
        Api.getGankService().deleteCommunityDtComment(json)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        LoadingUtil.close();
                        // The view re-requests the list itself, so it chooses the page and size of
                        // the refresh.
                        getV().getCommunityCommentList();
                        ToastUtils.showShort(CommonUtil.getString(R.string.delete_success));
                    }

                    @Override
                    protected void onFail(NetError e) {
                        LoadingUtil.close();
                        ToastUtils.showShort(e.getMessage());
                        XLog.e("error", e.getMessage());
                    }
                });
    }

    public void setCommentLike(Activity context, String commentId, String sign, String token) {
        LoadingUtil.show(context);
        // The comment id goes into the DataBean, and sign and token fill the two outer fields of
        // QuestionLikeSubmit.
        QuestionLikeSubmit questionLikeSubmit=new QuestionLikeSubmit(new QuestionLikeSubmit.DataBean(commentId),sign,token);
        String json = new Gson().toJson(questionLikeSubmit);
        Api.getGankService().commentDtCommentLike(json)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        LoadingUtil.close();
                        ToastUtils.showShort(CommonUtil.getString(R.string.like_success));
                        getV().getCommunityCommentList();
                    }

                    @Override
                    protected void onFail(NetError e) {
                        LoadingUtil.close();
                        ToastUtils.showShort(e.getMessage());
                        XLog.e("getRecommendSocGroupData", e.getMessage());
                    }
                });
    }

    public void submitComment(Activity context, String commentText, String dId, String cId, String userId, String sign,String token) {
        LoadingUtil.show(context);
        CommuntiyDtCommSubmit communtiyDtCommSubmit=new CommuntiyDtCommSubmit(new CommuntiyDtCommSubmit.DataBean(commentText,dId, cId,userId),sign,token);
        String json = new Gson().toJson(communtiyDtCommSubmit);
        Api.getGankService().communtiyDtCommentPublish(json)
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
                        // Reloads page 1 with 10 rows using the dId and userId passed in, so the
                        // list goes back to the first page whatever page the view had loaded.
                        getCommunityComment(1,10,dId,userId);
                    }

                    @Override
                    protected void onFail(NetError e) {
                        LoadingUtil.close();
                        // The failure toast joins the localized prefix directly to the error
                        // message, with no separator.
                        ToastUtils.showShort(CommonUtil.getString(R.string.send_comment_error)+e.getMessage());
                        XLog.e("getRecommendSocGroupData", e.getMessage());
                    }
                });
    }

}
