/*
 * Presenter for the video detail screen. It turns a video id, comment id or comment text into a
 * JSON request body, sends it through Api.getGankService(), and hands the result back to the
 * attached VideoDetailActivity. Every call adds the same three stages: the API result transformer,
 * the scheduler switch, and a binding to the view's lifecycle so the request ends with the
 * activity. Write actions show a loading dialog and close it in both callbacks. On success they
 * re-fetch the video detail with an UpdateType so only part of the header is refreshed, reload
 * comment page 1 where the comment list changed, and post a bus event so other screens holding
 * video data can refresh.
 */
package com.example.dudao.guide.present;

import android.app.Activity;
import android.view.View;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.R;
import com.example.dudao.event.RenYongKuiModularEvent;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.global.TagUtils;
import com.example.dudao.guide.VideoDetailHeadView;
import com.example.dudao.guide.activity.VideoDetailActivity;
import com.example.dudao.guide.model.VideoResult;
import com.example.dudao.net.Api;
import com.example.dudao.net.BaseModel;
import com.example.dudao.net.BaseSubmitModel;
import com.example.dudao.net.GlobalDataBean;
import com.example.dudao.net.GlobalSignSubmitData;
import com.example.dudao.personal.model.submitmodel.ShareSubmit;
import com.example.dudao.reading.model.CommentDataResult;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.LoadingUtil;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.google.gson.Gson;

/**
 * Bound to VideoDetailActivity, so getV() gives typed access to that activity's methods, such as
 * setHeadData, showData and clearEdit.
 */
public class PresentVideoDetail  extends XPresent<VideoDetailActivity> {

    /**
     * Page size sent with both the detail and comment-list requests, and also used as the divisor
     * when the comment list's page count is computed. Changing it changes both the request and
     * that count.
     */
    private int rows=10;
    /**
     * Created on first use by any method except shareContent, which builds its own Gson, and
     * reused after that.
     */
    private Gson gson;

    /**
     * 视频详情(视频头视图不需要更新数据传递 null，只更新点赞，收藏，评论需要传递 Update 类型参数）
     *
     * @param videoId   视频id
     */
    public void getVideoDetail(final String videoId,final VideoDetailHeadView.UpdateType updateType) {
        // The detail request always asks for page 1 with the same row count as the comment list.
        // Only the video id changes between calls.
        BaseSubmitModel<GlobalDataBean> globalDataBeanBaseSubmitModel = new BaseSubmitModel<>(GlobalDataBean.getInstance()
                .page("1")
                .rows(rows+"")
                .videoId(videoId)
                .createby());
        if (gson == null) gson = new Gson();
        String submitJson = gson.toJson(globalDataBeanBaseSubmitModel);
        Api.getGankService().getVideoDetail(submitJson)
                .compose(XApi.<VideoResult>getApiTransformer())
                .compose(XApi.<VideoResult>getScheduler())
                .compose(getV().<VideoResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<VideoResult>() {
                    @Override
                    public void onNext(VideoResult videoDetailBean) {
                          // A null updateType means the first load, so the whole header is filled.
                          // The write actions below pass LIKE, COLLECT or COMMENT so the view
                          // updates only that part of the header.
                          if(updateType==null){
                              getV().setHeadData(videoDetailBean.getRows());
                          }else {
                              getV().updateHeadData(videoDetailBean.getRows(), updateType);
                          }
                    }
                    @Override
                    protected void onFail(NetError error) {
                        // Failures are only logged. The view gets no setError call here, so the
                        // header keeps whatever it showed before.
                        XLog.e("error", error.getMessage());
                    }
                });
    }
    /**
     * 分享
     * @param id id
     * @param createby 用户ID
     */
    public void shareContent(String id, String createby) {
        /*分享*/
        String key = CommonRandom.createRandom(false, 32);
        // A fresh random 32-character key is created on each call and signed with the stored user
        // id and pfkey. The same key goes into ShareSubmit next to the sign.
        String sign = RSAUtils.getSign(SpUtils.getUserId(), SpUtils.getPfkey(), key);
        ShareSubmit shareSubmit = new ShareSubmit(new ShareSubmit.DataBean(id, createby),sign,key);
        String submitJson = new Gson().toJson(shareSubmit);
        Api.getGankService().shareGetCoin(submitJson)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    // A failed share is only logged. The user sees no toast.
                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("shareContent", error.getMessage());
                    }
                    // The response body is not used. Sharing only triggers the server-side action.
                    @Override
                    public void onNext(BaseModel baseModel) {
                    }
                });
    }

    /**
     * 评论列表
     * @param page
     * @param videoId
     */
    public void getCommentList(final int page, final String videoId) {
        // Unlike getVideoDetail, the page number comes from the caller, so this method serves both
        // the first load and later pages.
        BaseSubmitModel<GlobalDataBean> globalDataBeanBaseSubmitModel = new BaseSubmitModel<>(GlobalDataBean.getInstance()
                .page(page+"")
                .rows(rows+"")
                .videoId(videoId)
                .createby());
        if (gson == null) gson = new Gson();
        String submitJson = gson.toJson(globalDataBeanBaseSubmitModel);
        Api.getGankService().getVideoCommentList(submitJson)
                .compose(XApi.<CommentDataResult>getApiTransformer())
                .compose(XApi.<CommentDataResult>getScheduler())
                .compose(getV().<CommentDataResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CommentDataResult>() {
                    @Override
                    public void onNext(CommentDataResult commentDataResult) {
                        // Rounds the page count up. With 25 comments and rows = 10 the count is
                        // (25 + 9) / 10 = 3. With 30 it is 39 / 10 = 3. With 0 it is 9 / 10 = 0.
                        int totalPageCount = (commentDataResult.getTotal() + rows - 1) / rows;
                        // The requested page is passed back with the rows and the page count, so
                        // the view can tell which page these rows belong to and whether more
                        // remain.
                        getV().showData(commentDataResult.getRows(),page,totalPageCount);
                    }
                    @Override
                    protected void onFail(NetError error) {
                        // Unlike the detail request, a failure here is reported to the view
                        // through setError as well as logged.
                        getV().setError(error);
                        XLog.e("error", error.getMessage());
                    }
                });
    }

    /**
     * 评论点赞
     *
     * @param mContext
     */
    public void setCommentLike(Activity mContext,String commentId,final String videoId) {
        // The loading dialog opens before the request and is closed in both onNext and onFail, so
        // it is never left open once a response or an error arrives.
        LoadingUtil.show(mContext);
        GlobalSignSubmitData globalSignSubmitData = new GlobalSignSubmitData(GlobalDataBean.getInstance()
                .commentId(commentId));
        if (gson == null) gson = new Gson();
        String submitJson = gson.toJson(globalSignSubmitData);
        Api.getGankService().videoCommentLike(submitJson)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        // Closes the dialog before reloading the list. The comment list is fetched
                        // again from page 1 so the new like count shows, while the video header is
                        // left alone.
                        LoadingUtil.close();
                        getCommentList(1,videoId);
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
     * 删除评论
     *
     * @param mContext
     */
    public void deleteComment(Activity mContext, String id,final String videoId) {
        // Deleting takes the comment's id, and the video id is needed only to refresh the detail
        // header and the comment list afterwards.
        LoadingUtil.show(mContext);
        GlobalSignSubmitData globalSignSubmitData = new GlobalSignSubmitData(GlobalDataBean.getInstance()
                .id(id));
        if (gson == null) gson = new Gson();
        String submitJson = gson.toJson(globalSignSubmitData);
        Api.getGankService().deleteVideoComment(submitJson)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        LoadingUtil.close();
                        // Deleting a comment changes the video's comment count, so the header is
                        // re-fetched with COMMENT, the list restarts at page 1, and the bus event
                        // tells other screens the video data changed.
                        getVideoDetail(videoId,VideoDetailHeadView.UpdateType.COMMENT);
                        getCommentList(1,videoId);
                        ToastUtils.showShort(CommonUtil.getString(R.string.delete_success));
                        BusProvider.getBus().post(RenYongKuiModularEvent.getInstance().tag(TagUtils.EVENT_VIDEO_DATA_REFRESH));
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
     * 发表评论
     *
     * @param mContext
     * @param content
     */
    public void submitVideoComment(Activity mContext, final String videoId, String content) {
        LoadingUtil.show(mContext);
        // The empty id and the video id go to the server with the comment text, and all of it is
        // serialised into a GlobalSignSubmitData.
        GlobalSignSubmitData globalSignSubmitData = new GlobalSignSubmitData(GlobalDataBean.getInstance()
                .id("")
                .videoId(videoId)
                .content(content));
        if (gson == null) gson = new Gson();
        String submitJson = gson.toJson(globalSignSubmitData);
        Api.getGankService().submitVideoComment(submitJson)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        LoadingUtil.close();
                        ToastUtils.showShort(CommonUtil.getString(R.string.send_comment_successful));
                        // The input is cleared and the keyboard hidden only on success, so after a
                        // failure the typed text is still there to send again.
                        getV().clearEdit();
                        getV().hideSoftKeyBoard();
                        // Same refresh order as after a delete: the header comment count first,
                        // then page 1 of the list, then the bus event.
                        getVideoDetail(videoId,VideoDetailHeadView.UpdateType.COMMENT);
                        getCommentList(1,videoId);
                        BusProvider.getBus().post(RenYongKuiModularEvent.getInstance().tag(TagUtils.EVENT_VIDEO_DATA_REFRESH));
                    }

                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        // The failure toast joins the localized "send comment error" text with the
                        // server's message, unlike the like and delete failures, which show the
                        // message alone.
                        ToastUtils.showShort(CommonUtil.getString(R.string.send_comment_error)+error.getMessage());
                        XLog.e("error", error.getMessage());
                    }
                });
    }

    /**
     * 收藏
     *
     * @param mContext
     * @param videoId
     * @param view
     */
    public void submitCollect(Activity mContext, final String videoId, final View view) {
        // The caller passes the collect button as view. Both callbacks enable it again once the
        // request finishes.
        LoadingUtil.show(mContext);
        GlobalSignSubmitData globalSignSubmitData = new GlobalSignSubmitData(GlobalDataBean.getInstance()
                .videoId(videoId));
        if (gson == null) gson = new Gson();
        String submitJson = gson.toJson(globalSignSubmitData);
        Api.getGankService().submitVideoCollect(submitJson)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        // The view is re-enabled before the dialog closes and the header is
                        // refreshed with COLLECT, so the button is usable again on success as well
                        // as on failure.
                        view.setEnabled(true);
                        LoadingUtil.close();
                        ToastUtils.showShort(CommonUtil.getString(R.string.collect_success));
                        getVideoDetail(videoId,VideoDetailHeadView.UpdateType.COLLECT);
                        BusProvider.getBus().post(RenYongKuiModularEvent.getInstance().tag(TagUtils.EVENT_VIDEO_DATA_REFRESH));
                    }
                    @Override
                    protected void onFail(NetError error) {
                        // On failure there is no toast. The view is re-enabled, the dialog closed
                        // and the error logged.
                        view.setEnabled(true);
                        LoadingUtil.close();
                        XLog.e("error", error.getMessage());
                    }
                });
    }

    /**
     * 取消收藏
     *
     * @param mContext
     * @param videoId
     * @param view
     */
    public void cancelCollect(Activity mContext, final String videoId, final View view) {
        // Mirrors submitCollect but calls cancelVideoCollect. On success it refreshes the header
        // with the same COLLECT update type.
        LoadingUtil.show(mContext);
        GlobalSignSubmitData globalSignSubmitData = new GlobalSignSubmitData(GlobalDataBean.getInstance()
                .videoId(videoId));
        if (gson == null) gson = new Gson();
        String submitJson = gson.toJson(globalSignSubmitData);
        Api.getGankService().cancelVideoCollect(submitJson)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        // Re-enabled in both callbacks, the same as in submitCollect.
                        view.setEnabled(true);
                        LoadingUtil.close();
                        ToastUtils.showShort(CommonUtil.getString(R.string.cancel_success));
                        getVideoDetail(videoId,VideoDetailHeadView.UpdateType.COLLECT);
                        BusProvider.getBus().post(RenYongKuiModularEvent.getInstance().tag(TagUtils.EVENT_VIDEO_DATA_REFRESH));
                    }
                    @Override
                    protected void onFail(NetError error) {
                        view.setEnabled(true);
                        LoadingUtil.close();
                        XLog.e("error", error.getMessage());
                    }
                });
    }

    /**
     * 点赞
     *
     * @param mContext
     * @param id
     * @param view
     */
    public void submitLike(Activity mContext, final String id, final View view) {
        // The id parameter is sent as the videoId field, so it must be a video id, not a comment
        // id. Comment likes go through setCommentLike instead.
        LoadingUtil.show(mContext);
        GlobalSignSubmitData globalSignSubmitData = new GlobalSignSubmitData(GlobalDataBean.getInstance()
                .videoId(id));
        if (gson == null) gson = new Gson();
        String submitJson = gson.toJson(globalSignSubmitData);
        Api.getGankService().submitVideoLike(submitJson)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        LoadingUtil.close();
                        ToastUtils.showShort(CommonUtil.getString(R.string.like_success));
                        // After a like, only the LIKE part of the header is refreshed and the bus
                        // event is posted. The comment list is not reloaded.
                        getVideoDetail(id,VideoDetailHeadView.UpdateType.LIKE);
                        BusProvider.getBus().post(RenYongKuiModularEvent.getInstance().tag(TagUtils.EVENT_VIDEO_DATA_REFRESH));
                    }
                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        // On failure the view is enabled again so the like can be retried. The
                        // error is only logged, with no toast.
                        view.setEnabled(true);
                        XLog.e("error", error.getMessage());
                    }
                });
    }

    /**
     *
     * @param videoId 视频ID
     */
    public void videoExamine(final String videoId) {
        // No loading dialog is shown for this request, and it runs without any view update.
        GlobalSignSubmitData globalSignSubmitData = new GlobalSignSubmitData(GlobalDataBean.getInstance()
                .videoId(videoId));
        if (gson == null) gson = new Gson();
        String submitJson = gson.toJson(globalSignSubmitData);
        Api.getGankService().videoExamine(submitJson)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    // The response is ignored, so the view does not change when this request
                    // succeeds.
                    @Override
                    public void onNext(BaseModel baseModel) {
                    }
                    @Override
                    protected void onFail(NetError error) {
                        // A failure is only logged. Nothing is shown to the user.
                        XLog.e("error", error.getMessage());
                    }
                });
    }


}
