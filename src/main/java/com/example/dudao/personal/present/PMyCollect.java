/*
 * Presenter for the favourites screen. Three loaders each fetch one page of saved products, stores
 * or videos using the same paged submit model, each with its own endpoint and its own pair of show
 * and failure callbacks on the activity. deleteCollect removes one favourite and echoes its type
 * back to the activity, and getUserInfo loads another user's details when their avatar is tapped.
 * Every request goes through the shared transformer, scheduler and lifecycle chain. Only the three
 * loaders report failures to the activity; the other two methods just log them.
 */
package com.example.dudao.personal.present;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.net.Api;
import com.example.dudao.net.BaseModel;
import com.example.dudao.net.BaseSubmitModel;
import com.example.dudao.net.GlobalDataBean;
import com.example.dudao.personal.MyCollectActivity;
import com.example.dudao.personal.model.resultmodel.ProductCollectResult;
import com.example.dudao.personal.model.resultmodel.StoreCollectResult;
import com.example.dudao.personal.model.resultmodel.VideoCollectResult;
import com.example.dudao.personal.model.submitmodel.DeleteCollectSubmit;
import com.example.dudao.personal.model.submitmodel.MyCommentListSubmit;
import com.example.dudao.sociality.bean.resultmodel.UserDetailResult;
import com.example.dudao.utils.SpUtils;
import com.google.gson.Gson;

import java.util.List;

public class PMyCollect extends XPresent<MyCollectActivity> {

    /**
     * This field is created lazily and reused only by getUserInfo; the other methods declare a
     * local Gson that shadows it.
     */
    private Gson gson;

    /**
     * 加载商品
     * @param page
     * @param rows
     * @param userId
     * @param token
     */
    public void getProductInfo(int page, int rows, String userId, String token){
        // The page and rows go out as strings; for example, page 1 and rows 20 become "1" and
        // "20". The same submit class serves the product, store and video lists.
        MyCommentListSubmit submitModel=new MyCommentListSubmit(new MyCommentListSubmit.DataBean(page+"",rows+""), userId, token);
        Gson gson = new Gson();
        String json = gson.toJson(submitModel);
        Api.getGankService()
                .getProductCollect(json)
                .compose(XApi.<ProductCollectResult>getApiTransformer())
                .compose(XApi.<ProductCollectResult>getScheduler())
                .compose(getV().<ProductCollectResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<ProductCollectResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The view is told first so it can show its failure state, and the log
                        // line follows.
                        getV().noProductShow(error);
                        XLog.e("onFail", error.getMessage());
                    }

                    @Override
                    public void onNext(ProductCollectResult productCollectResult) {
                        List<ProductCollectResult.RowsBean> rows = productCollectResult.getRows();
                        // The rows are forwarded unchanged, so any paging state stays with the
                        // activity.
                        getV().showMyProduct(rows);
                    }

                });
    }

    /**
     * 加载商家
     * @param page
     * @param rows
     * @param userId
     * @param token
     */
    public void getStoreInfo(int page, int rows, String userId, String token){
        // This is the same paged request as the product loader, sent to the store endpoint.
        MyCommentListSubmit submitModel=new MyCommentListSubmit(new MyCommentListSubmit.DataBean(page+"",rows+""), userId, token);
        Gson gson = new Gson();
        String json = gson.toJson(submitModel);
        Api.getGankService()
                .getStoreCollect(json)
                .compose(XApi.<StoreCollectResult>getApiTransformer())
                .compose(XApi.<StoreCollectResult>getScheduler())
                .compose(getV().<StoreCollectResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<StoreCollectResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().noStoreShow(error);
                        XLog.e("onFail", error.getMessage());
                    }

                    @Override
                    public void onNext(StoreCollectResult storeCollectResult) {
                        List<StoreCollectResult.RowsBean> rows = storeCollectResult.getRows();
                        getV().showMyStore(rows);
                    }

                });
    }

    /**
     * 加载视频
     * @param page
     * @param rows
     * @param userId
     * @param token
     */
    public void getVideoInfo(int page, int rows, String userId, String token){
        // This is the same paged request again, sent to the video endpoint.
        MyCommentListSubmit submitModel=new MyCommentListSubmit(new MyCommentListSubmit.DataBean(page+"",rows+""), userId, token);
        Gson gson = new Gson();
        String json = gson.toJson(submitModel);
        Api.getGankService()
                .getVideoCollect(json)
                .compose(XApi.<VideoCollectResult>getApiTransformer())
                .compose(XApi.<VideoCollectResult>getScheduler())
                .compose(getV().<VideoCollectResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<VideoCollectResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().noVideoShow(error);
                        XLog.e("onFail", error.getMessage());
                    }

                    @Override
                    public void onNext(VideoCollectResult videoCollectResult) {
                        List<VideoCollectResult.RowsBean> rows = videoCollectResult.getRows();
                        getV().showMyVideo(rows);
                    }

                });
    }

    /**
     * 取消收藏
     * @param id
     * @param type
     * @param userId
     * @param token
     */
    public void deleteCollect(String id, final String type, String userId, String token){
        // The data bean pairs the favourite's id with its type.
        DeleteCollectSubmit submitModel=new DeleteCollectSubmit(new DeleteCollectSubmit.DataBean(id,type), userId, token);
        Gson gson = new Gson();
        String json = gson.toJson(submitModel);
        Api.getGankService()
                .canclecollect(json)
                .compose(XApi.<com.example.dudao.net.BaseModel>getApiTransformer())
                .compose(XApi.<com.example.dudao.net.BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A failed cancel is only logged, so the activity's list stays as it was.
                        XLog.e("onFail", error.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        // The type parameter is final so this callback can capture it. Passing it
                        // back lets the activity tell which list the removed item belonged to.
                        getV().showCancelCollect(type);
                    }

                });
    }

    /**
    * 点击头像获得用户信息
     **/
    public void getUserInfo(String userId){
        // The request sets userId to the tapped user and ownerId to the id read through SpUtils.
        // Unlike the other requests, it carries no token argument.
        BaseSubmitModel submitModel=new BaseSubmitModel(GlobalDataBean.getInstance()
                .userId(userId)
                .ownerId(SpUtils.getUserId()));
        // The Gson instance is built on the first call and reused on later ones.
        if (gson == null){
            gson=new Gson();
        }
        String json = gson.toJson(submitModel);
        Api.getGankService()
                .getUserDetail(json)
                .compose(XApi.<UserDetailResult>getApiTransformer())
                .compose(XApi.<UserDetailResult>getScheduler())
                .compose(getV().<UserDetailResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<UserDetailResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A failure is only logged, so the activity receives nothing.
                        XLog.e("onFail", error.getMessage());
                    }

                    @Override
                    public void onNext(UserDetailResult userDetailResult) {
                       getV().setUserInfo(userDetailResult);
                    }

                });
    }


}
