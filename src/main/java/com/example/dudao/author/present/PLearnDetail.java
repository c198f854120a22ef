/*
 * Sends the requests behind an article's detail screen and hands the results to a
 * LearnDetailActivity: it marks the article as read, pages through its comments, and posts,
 * deletes and likes. Every method serializes a request body to JSON with Gson, calls one endpoint
 * on Api.getGankService(), and passes the stream through XApi's API transformer and scheduler. It
 * then binds the stream to the view's lifecycle before subscribing with an ApiSubscriber. Paged
 * loads report a page count that is worked out locally from the server's total and the rows field.
 * The write actions show a loading dialog first and close it in both callbacks, then reload the
 * list through the view or through getArticleCommentList.
 */
package com.example.dudao.author.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.R;
import com.example.dudao.author.bean.resultmodel.ArticleCommentResult;
import com.example.dudao.author.bean.submitmodel.ArticleCommentSubmit;
import com.example.dudao.author.bean.submitmodel.ArticleLikeSubmit;
import com.example.dudao.author.bean.submitmodel.ArticleReadSubmit;
import com.example.dudao.author.bean.submitmodel.LearnCommSub;
import com.example.dudao.author.view.LearnDetailActivity;
import com.example.dudao.net.Api;
import com.example.dudao.net.BaseModel;
import com.example.dudao.net.BaseSubmitModel;
import com.example.dudao.net.GlobalDataBean;
import com.example.dudao.net.GlobalSignSubmitData;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.LoadingUtil;
import com.example.dudao.utils.ToastUtils;
import com.google.gson.Gson;

/**
 * Presenter attached to a LearnDetailActivity; getV() gives the view, so every callback that calls
 * getV() needs the presenter to still be attached to that view.
 */
public class PLearnDetail extends XPresent<LearnDetailActivity> {
    /**
     * Page size used in two places: it is sent as the rows parameter of each comment-list request,
     * and it is the divisor when the total page count is worked out, so changing it changes both
     * together.
     */
    private int rows=10;
    /**
     * Reports a read of the article. The body is only the article id wrapped in BaseSubmitModel,
     * with no sign or timestamp. The result is only logged; nothing reaches the view.
     */
    public void checkReadHttp(Activity activity, String articleId) {
        BaseSubmitModel<ArticleReadSubmit> baseSubmitModel = new BaseSubmitModel<>(new ArticleReadSubmit(articleId));
        String json = new Gson().toJson(baseSubmitModel);
        Api.getGankService()
                .isNoread(json)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                       // A status of "1" only produces a log line; any other status is ignored
                       // without comment.
                       if("1".equals(model.getStatus())){
                           XLog.e("onFail", "此篇文章已阅读", new Object[0]);
                       }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("onFail", error.getMessage(), new Object[0]);

                    }
                });
    }
   /**
    * Loads one page of comments for article id on behalf of user uid. page and rows are sent as
    * strings, and the view receives the rows, the requested page and the computed page count.
    */
   public void  getArticleCommentList(final int page, String id, String uid){
       BaseSubmitModel<ArticleCommentSubmit> baseSubmitModel = new BaseSubmitModel<>(new ArticleCommentSubmit(page+
               "",rows+"",id,uid));
       String json = new Gson().toJson(baseSubmitModel);
       Api.getGankService()
               .getArticleComm(json)
               .compose(XApi.<ArticleCommentResult>getApiTransformer())
               .compose(XApi.<ArticleCommentResult>getScheduler())
               .compose(getV().<ArticleCommentResult>bindToLifecycle())
               .subscribe(new ApiSubscriber<ArticleCommentResult>() {
                   @Override
                   public void onNext(ArticleCommentResult model) {
                       // Ceiling division gives the number of pages: with total 25 and rows 10 it
                       // is (25+9)/10 = 3, with total 20 it is 29/10 = 2, and with total 0 it is
                       // 9/10 = 0.
                       int totalPage = (model.getTotal() + rows - 1) / rows;
                       getV().showData(model.getRows(),page,totalPage);

                   }

                   @Override
                   protected void onFail(NetError error) {
                       // The error is handed to the view first and then logged, so the view can
                       // show a failed-load state.
                       getV().setError(error);
                       XLog.e("error", error.getMessage(), new Object[0]);
                       }
               });
   }
    /**
     * Posts a comment (or a reply to reply_user_id) on article_id. The caller supplies sign and
     * timestamp, which go into the body next to the data bean instead of being computed here.
     */
    public void submitComment(Activity activity, String reply_user_id, String article_id, String comment, String user_id,String sign,String timestamp) {
        // The loading dialog opens before the request starts; both onNext and onFail close it, so
        // every outcome that reaches a callback dismisses it.
        LoadingUtil.show(activity);
        LearnCommSub learnCommSub=new LearnCommSub(new LearnCommSub.DataBean(reply_user_id,article_id,comment,user_id),sign,timestamp);
        String json = new Gson().toJson(learnCommSub);
        Api.getGankService()
                .learnComment(json)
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
                        // After a successful post, page 1 is requested again with the same article
                        // and user ids, so the view gets a first-page result through showData.
                        getArticleCommentList(1,article_id,user_id);

                    }
                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        // The failure toast joins the localized prefix with the error message
                        // directly, with no separator.
                        ToastUtils.showShort(CommonUtil.getString(R.string.send_comment_error)+error.getMessage());
                        getV().setError(error);
                        XLog.e("getRecommendSocGroupData", error.getMessage(), new Object[0]);

                    }
                });


    }

    /**
     * Deletes comment cid. The id goes into the bean from GlobalDataBean.getInstance(), which is
     * wrapped in GlobalSignSubmitData.
     */
    public void deleteComment(Activity activity, String cid) {
        LoadingUtil.show(activity);
        GlobalSignSubmitData globalSignSubmitData = new GlobalSignSubmitData(GlobalDataBean.getInstance().id(cid));
        String json = new Gson().toJson(globalSignSubmitData);
        Api.getGankService()
                .deleteArticleComment(json)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {

                       LoadingUtil.close();
                        // The reload goes back through the view's own getCommentList instead of
                        // calling getArticleCommentList here, so the view decides which page and
                        // ids to use.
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
     * Sends a like for article_id with the caller's sign and timestamp. On success it closes the
     * loader, shows a toast and asks the view to reload its comments.
     */
    public void setCommentLike(Activity activity, String article_id,String sign,String timestamp) {
        LoadingUtil.show(activity);
        ArticleLikeSubmit articleLikeSubmit=new ArticleLikeSubmit(new ArticleLikeSubmit.DataBean(article_id),sign,timestamp);
        String json = new Gson().toJson(articleLikeSubmit);
        Api.getGankService()
                .articleLike(json)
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
}
