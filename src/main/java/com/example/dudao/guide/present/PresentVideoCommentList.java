/*
 * Presenter for the video comment detail screen: it pages through the replies to one comment and
 * sends reply, like and delete requests for comments and replies. Requests are JSON strings built
 * from GlobalDataBean chains and sent through Api.getGankService(). Each is composed with the API
 * transformer, the scheduler and the activity's bindToLifecycle. After a reply is sent or deleted,
 * getCommentList(1, commentId) reloads the first page, so the commentId passed in must be the
 * parent comment's. Liking or deleting the comment posts EVENT_VIDEO_COMMENT_DATA_REFRESH on the
 * bus, and every failure reaches the view's setError.
 */
package com.example.dudao.guide.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.R;
import com.example.dudao.event.RenYongKuiModularEvent;
import com.example.dudao.global.TagUtils;
import com.example.dudao.guide.activity.VideoCommentListDetailActivity;
import com.example.dudao.net.Api;
import com.example.dudao.net.BaseModel;
import com.example.dudao.net.BaseSubmitModel;
import com.example.dudao.net.GlobalDataBean;
import com.example.dudao.net.GlobalSignSubmitData;
import com.example.dudao.reading.model.CommentDataDetailResult;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.LoadingUtil;
import com.example.dudao.utils.ToastUtils;
import com.google.gson.Gson;

public class PresentVideoCommentList extends XPresent<VideoCommentListDetailActivity>
{
    /**
     * Created lazily on first use and shared by every request method.
     */
    private Gson gson;
    /**
     * Page size for the reply list, also used as the divisor when the page count is computed.
     */
    private int rows = 10;

    /*获取回复评论列表*/
    public void getCommentList(final int page, String commentId)
    {
        // Only this read wraps its data in a BaseSubmitModel; the write requests below use
        // GlobalSignSubmitData.
        BaseSubmitModel modelRequest = new BaseSubmitModel(GlobalDataBean.getInstance().rows(rows + "").page(page + "").commentId(commentId));
        if (gson == null)
        {
            gson = new Gson();
        }
        String requestString = gson.toJson(modelRequest);
        Api.getGankService().videoCommentReplylist(requestString).compose(XApi.<CommentDataDetailResult>getApiTransformer())
                .compose(XApi.<CommentDataDetailResult>getScheduler()).compose(getV().<CommentDataDetailResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CommentDataDetailResult>()
                {
                    @Override
                    public void onNext(CommentDataDetailResult model)
                    {
                        int allPageCount;
                        int total = model.getTotal();
                        // The page count is total divided by rows, rounded up: 13 replies give 1
                        // full page plus 1 for the remainder, so 2 pages, and 0 replies give 0
                        // pages.
                        if (total % rows == 0)
                        {
                            allPageCount = total / rows;
                        } else
                        {
                            allPageCount = total / rows + 1;
                        }
                        // The raw total, not the page count, is given to the view as the reply
                        // count, and then the rows are handed over.
                        getV().setTotalReply(total + "");
                        getV().showData(model.getRows(), page, allPageCount);
                    }

                    @Override
                    protected void onFail(NetError error)
                    {
                        getV().setError(error);
                        XLog.e("error", error.getMessage());
                    }
                });
    }

    /*提交回复评论*/
    public void submitReplyComment(Activity context, final String commentId, String replyId, String content)
    {
        LoadingUtil.show(context);
        // id is always sent as an empty string. commentId names the comment being replied to, and
        // replyId is passed through as given.
        GlobalSignSubmitData sendModel = new GlobalSignSubmitData(GlobalDataBean.getInstance().id("").commentId(commentId).replyId(replyId).content(content));
        if (gson == null)
        {
            gson = new Gson();
        }
        String requestString = gson.toJson(sendModel);
        Api.getGankService().submitVideoReplyComment(requestString).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler()).compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>()
                {
                    @Override
                    public void onNext(BaseModel model)
                    {
                        LoadingUtil.close();
                        ToastUtils.showShort(CommonUtil.getString(R.string.send_comment_successful));
                        // After success the input is cleared, the keyboard is hidden and page 1 is
                        // reloaded, so the list starts from the top again and includes the new
                        // reply.
                        getV().clearEdit();
                        getV().hideSoftKeyBoard();
                        getCommentList(1, commentId);
                    }

                    @Override
                    protected void onFail(NetError error)
                    {
                        LoadingUtil.close();
                        // The failure toast appends the error message to the localized failure
                        // prefix.
                        ToastUtils.showShort(CommonUtil.getString(R.string.send_comment_error) + error.getMessage());
                        getV().setError(error);
                        XLog.e("error", error.getMessage());
                    }
                });
    }

    /*设置视频评论点赞*/
    public void setCommentLike(Activity context, String commentId)
    {
        LoadingUtil.show(context);

        GlobalSignSubmitData sendModel = new GlobalSignSubmitData(GlobalDataBean.getInstance().commentId(commentId));
        if (gson == null)
        {
            gson = new Gson();
        }
        String requestString = gson.toJson(sendModel);
        Api.getGankService().videoCommentLike(requestString).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler()).compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>()
                {
                    @Override
                    public void onNext(BaseModel model)
                    {
                        LoadingUtil.close();
                        // The view reloads its data and EVENT_VIDEO_COMMENT_DATA_REFRESH is posted
                        // for any bus listeners; the presenter changes no like count locally.
                        getV().reFreshData();
                        BusProvider.getBus().post(RenYongKuiModularEvent.getInstance().tag(TagUtils.EVENT_VIDEO_COMMENT_DATA_REFRESH));
                        ToastUtils.showShort(CommonUtil.getString(R.string.like_success));
                    }

                    @Override
                    protected void onFail(NetError error)
                    {
                        LoadingUtil.close();
                        ToastUtils.showShort(error.getMessage());
                        getV().setError(error);
                        XLog.e("error", error.getMessage());
                    }
                });
    }

    /*删除评论*/
    public void deleteComment(Activity context, String id)
    {
        LoadingUtil.show(context);
        GlobalSignSubmitData sendModel = new GlobalSignSubmitData(GlobalDataBean.getInstance().id(id));
        if (gson == null)
        {
            gson = new Gson();
        }
        String requestString = gson.toJson(sendModel);
        Api.getGankService().deleteVideoComment(requestString).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler()).compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>()
                {
                    @Override
                    public void onNext(BaseModel model)
                    {
                        LoadingUtil.close();
                        // Deleting the comment itself closes this screen instead of reloading the
                        // reply list; the refresh event and the toast follow the finish() call.
                        getV().finish();
                        BusProvider.getBus().post(RenYongKuiModularEvent.getInstance().tag(TagUtils.EVENT_VIDEO_COMMENT_DATA_REFRESH));
                        ToastUtils.showShort(CommonUtil.getString(R.string.delete_success));
                    }

                    @Override
                    protected void onFail(NetError error)
                    {
                        LoadingUtil.close();
                        ToastUtils.showShort(error.getMessage());
                        getV().setError(error);
                        XLog.e("error", error.getMessage());
                    }
                });
    }

    /*删除回复评论*/
    public void deleteReplyComment(Activity context, String id, final String commentId)
    {
        LoadingUtil.show(context);
        // Same request shape as deleteComment, carrying only the reply's id; commentId is used
        // only to reload the list afterwards.
        GlobalSignSubmitData sendModel = new GlobalSignSubmitData(GlobalDataBean.getInstance().id(id));
        if (gson == null)
        {
            gson = new Gson();
        }
        String requestString = gson.toJson(sendModel);
        Api.getGankService().deleteVideoReplyComment(requestString).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler()).compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>()
                {
                    @Override
                    public void onNext(BaseModel model)
                    {
                        LoadingUtil.close();
                        // Reloads the parent comment's replies from page 1 instead of removing the
                        // deleted row locally.
                        getCommentList(1, commentId);
                        ToastUtils.showShort(CommonUtil.getString(R.string.delete_success));
                    }

                    @Override
                    protected void onFail(NetError error)
                    {
                        LoadingUtil.close();
                        ToastUtils.showShort(error.getMessage());
                        getV().setError(error);
                        XLog.e("error", error.getMessage());
                    }
                });
    }


}
