/*
 * Presenter for a voice comment list fragment that loads one page of comments for a read id,
 * deletes a comment by id and likes a comment by id, each sent as a JSON string through the Api
 * service. All three requests follow the same path: fill a GlobalDataBean, wrap it in a submit
 * model, serialize it with one lazily created Gson, run the call through XApi's transformers, bind
 * it to the fragment's lifecycle and subscribe. Delete and like show a loading indicator on the
 * given activity, close it on success or failure and, on success, ask the fragment to reload its
 * list.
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
import com.example.dudao.reading.fragment.VoiceCommentListFragment;
import com.example.dudao.reading.model.CommentDataResult;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.LoadingUtil;
import com.example.dudao.utils.ToastUtils;
import com.google.gson.Gson;

public class PresentVoiceCommentList extends XPresent<VoiceCommentListFragment> {
    /**
     * Page size sent with every list request and also used as the divisor when counting total
     * pages.
     */
    private int rows = 10;

    /**
     * Created by whichever request runs first and reused by the others after that.
     */
    private Gson gson;

    /**
     * 获取分页列表
     */
    public void getCommentList(final int page, String readId) {
        // The page number and page size are sent as strings, along with the user id and the read
        // whose comments are wanted.
        BaseSubmitModel<GlobalDataBean> baseSubmitModel = new BaseSubmitModel<GlobalDataBean>(GlobalDataBean.getInstance()
                .page(page + "")
                .rows(rows + "")
                .userId()
                .readId(readId));
        if (gson == null) {
            gson = new Gson();
        }
        String searchParams = gson.toJson(baseSubmitModel);
        // The response goes through XApi's API and scheduler transformers and is then bound to the
        // fragment's lifecycle before subscribing.
        Api.getGankService().getChapterVoiceCommentList(searchParams)
                .compose(XApi.<CommentDataResult>getApiTransformer())
                .compose(XApi.<CommentDataResult>getScheduler())
                .compose(getV().<CommentDataResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CommentDataResult>() {
                    @Override
                    public void onNext(CommentDataResult rows) {
                        // The parameter named rows hides the page-size field, which is why the
                        // field is reached as PresentVoiceCommentList.this.rows below. The page
                        // count is a ceiling division: with 10 rows and total 25, (10 + 25 - 1) /
                        // 10 = 3. With total 30 it is 39 / 10 = 3, and with total 0 it is 9 / 10 =
                        // 0.
                        int total = rows.getTotal();
                        //计算总页数
                        int totalPage = (PresentVoiceCommentList.this.rows + total - 1) / PresentVoiceCommentList.this.rows;
                        // The fragment gets this page's rows, the page number that was requested,
                        // the page count and the overall item total.
                        getV().showData(rows.getRows(), page, totalPage,total);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // The error goes to the fragment to display and is also logged.
                        getV().setError(error);
                        XLog.e("error", error.getMessage());
                    }
                });

    }
    /**
     * Deletes the comment with the given id; the activity is used only to host the loading
     * indicator.
     */
    public void deleteComment(final Activity activity,String id) {
        // The indicator is shown before the request and closed in both onNext and onFail.
        LoadingUtil.show(activity);
        // The id is set on the GlobalDataBean and wrapped in GlobalSignSubmitData before
        // serialization.
        GlobalSignSubmitData data = new GlobalSignSubmitData(GlobalDataBean.getInstance().id(id));
        if (gson == null) {
            gson = new Gson();
        }
        String jsonData = gson.toJson(data);
        Api.getGankService().deleteChapterVoiceCommentList(jsonData)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel rows) {
                        // On success the fragment's own getCommentList is called so the list is
                        // fetched again without the deleted comment.
                        LoadingUtil.close();
                        //刷新列表
                        getV().getCommentList();
                        ToastUtils.showShort(CommonUtil.getString(R.string.delete_success));
                    }

                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        // On failure the error's message is shown to the user as a short toast.
                        ToastUtils.showShort(error.getMessage());
                        XLog.e("error", error.getMessage());
                    }
                });

    }

    /**
     * Likes the comment with the given id, following the same steps as deleteComment except that
     * the id goes into commentId and a different success text is shown.
     */
    public void setCommentLike(final Activity activity,String id) {
        LoadingUtil.show(activity);
        GlobalSignSubmitData data = new GlobalSignSubmitData(GlobalDataBean.getInstance().commentId(id));
        if (gson == null) {
            gson = new Gson();
        }
        String jsonData = gson.toJson(data);
        Api.getGankService().likeChapterVoiceCommentList(jsonData)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel rows) {
                        LoadingUtil.close();
                        //刷新列表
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

}
