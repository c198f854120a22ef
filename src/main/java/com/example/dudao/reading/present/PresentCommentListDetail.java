/*
 * Drives the comment-detail screen: it pages through the replies to one comment and lets the user
 * reply, like the comment, delete it, or delete a reply. Each request is built from a chained
 * GlobalDataBean and serialized by one Gson created on first use, and every call is bound to the
 * CommentListDetailActivity lifecycle. After a successful write the reply list is reloaded, or the
 * view refreshed or closed, and an event tagged 10007 is posted on the shared bus. Failed writes
 * are shown as a toast and logged, and only the writes show a loading dialog.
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
import com.example.dudao.reading.activity.CommentListDetailActivity;
import com.example.dudao.reading.model.CommentDataDetailResult;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.LoadingUtil;
import com.example.dudao.utils.ToastUtils;
import com.google.gson.Gson;

public class PresentCommentListDetail extends XPresent<CommentListDetailActivity> {

    /**
     * Page size sent with every reply-list request and also the divisor for the page count, so the
     * two always agree.
     */
    private int rows = 10;

    private Gson gson;

    /**
     * page is final because the callback hands the same number back to showData along with the
     * computed page count.
     */
    public void getCommentList(final int page, String commentId){
        BaseSubmitModel submitCommentListModel = new BaseSubmitModel(GlobalDataBean.getInstance().rows(""+rows).page(""+page).commentId(commentId));

        if (gson==null){
            gson=new Gson();
        }

        String json = gson.toJson(submitCommentListModel);

        Api.getGankService().getReplyCommentList(json)
                .compose(XApi.<CommentDataDetailResult>getApiTransformer())
                .compose(XApi.<CommentDataDetailResult>getScheduler())
                .compose(getV().<CommentDataDetailResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CommentDataDetailResult>() {
                    @Override
                    public void onNext(CommentDataDetailResult commentDataDetailResult) {

                        int totals = commentDataDetailResult.getTotal();
                        // Ceiling division: with rows 10, a total of 25 gives (25+9)/10 = 3 pages,
                        // 30 gives 39/10 = 3, and 0 gives 9/10 = 0, so an empty list reports no
                        // pages.
                        int totalPage = (totals+rows-1)/rows;

                        getV().setTotalReply(""+totals);
                        getV().showData(commentDataDetailResult.getRows(),page,totalPage);

                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Unlike the write methods, a load failure goes to the view's setError
                        // rather than a toast, and no loading dialog is involved.
                        getV().setError(error);
                        XLog.e("error", error.getMessage());
                    }
                });

    }

    public void submitReplyComment(final Activity activity, final String commentId, String replyId, String contentReply){
        LoadingUtil.show(activity);

        // id is sent blank; the parent comment, the reply being answered and the reply text fill
        // the other fields.
        GlobalSignSubmitData data = new GlobalSignSubmitData(GlobalDataBean.getInstance().id("").commentId(commentId).replyId(replyId).content(contentReply));

        if (gson==null){
            gson=new Gson();
        }

        String json = gson.toJson(data);

        Api.getGankService().submitReplyComment(json)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        LoadingUtil.close();
                        ToastUtils.showShort(CommonUtil.getString(R.string.send_comment_successful));
                        getV().clearEdit();
                        getV().hideSoftKeyBoard();
                        // Reloading page 1 of the same comment, rather than appending, fetches the
                        // new reply together with the updated total.
                        getCommentList(1,commentId);
                        BusProvider.getBus().post(RenYongKuiModularEvent.getInstance().tag(10007));
                    }

                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        // The server's error text is appended directly to the localized failure
                        // message.
                        ToastUtils.showShort(CommonUtil.getString(R.string.send_comment_error)+error.getMessage());
                        XLog.e("error", error.getMessage());
                    }
                });

    }

    /**
     * Likes the comment named by commentId; on success the view re-reads its data through
     * reFreshData instead of this presenter changing a count locally.
     */
    public void setCommentLike(Activity activity, String commentId){
        LoadingUtil.show(activity);
        GlobalSignSubmitData data = new GlobalSignSubmitData(GlobalDataBean.getInstance().commentId(commentId));

        if (gson==null){
            gson=new Gson();
        }

        String json = gson.toJson(data);

        Api.getGankService().setCommentLike(json)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        LoadingUtil.close();
                        getV().reFreshData();
                        BusProvider.getBus().post(RenYongKuiModularEvent.getInstance().tag(10007));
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
     * Deletes the comment itself by its id; on success the screen is finished, and the 10007 event
     * and toast are issued after finish() is called.
     */
    public void deleteComment(Activity activity, String id){
        LoadingUtil.show(activity);

        GlobalSignSubmitData data = new GlobalSignSubmitData(GlobalDataBean.getInstance().id(id));

        if (gson==null){
            gson=new Gson();
        }
        String json = gson.toJson(data);

        Api.getGankService().deleteComment(json)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        LoadingUtil.close();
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
     * replyCommentId names the reply to remove, while commentId is kept final only to reload page
     * 1 of the parent comment's replies once the deletion succeeds.
     */
    public void deleteReplyComment(Activity activity,String replyCommentId,final String commentId){
        LoadingUtil.show(activity);

        GlobalSignSubmitData data = new GlobalSignSubmitData(GlobalDataBean.getInstance().id(replyCommentId));
        if (gson==null){
            gson=new Gson();
        }
        String json = gson.toJson(data);

        Api.getGankService().deleteReplyComment(json)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        LoadingUtil.close();
                        getCommentList(1,commentId);
                        ToastUtils.showShort(CommonUtil.getString(R.string.delete_success));
                        BusProvider.getBus().post(RenYongKuiModularEvent.getInstance().tag(10007));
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
