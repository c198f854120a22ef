/*
 * Presenter for a goods comment fragment: it loads pages of comments, deletes a comment and likes
 * a comment, each by building a submit object, turning it into JSON with Gson and sending it
 * through Api.getGankService(). Results go back to the view through getV() as page data with a
 * computed page count, as the list position of a deleted item, or as a like notice. Every failure
 * reaches showError with a number naming the request: 0 for the list, 1 for delete and 2 for like.
 * Delete and like also send a random key1 and a signature key2 built from the stored user id and
 * pf key.
 */
package com.example.dudao.shopping.present;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.global.CommonRandom;
import com.example.dudao.net.Api;
import com.example.dudao.net.BaseModel;
import com.example.dudao.shopping.model.resultModel.GoodsCommentResult;
import com.example.dudao.shopping.model.submitModel.CommentLikeSubmit;
import com.example.dudao.shopping.model.submitModel.DeleteCommentSubmit;
import com.example.dudao.shopping.model.submitModel.GoodsCommentSubmit;
import com.example.dudao.shopping.view.GoodsCommentFragment;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.google.gson.Gson;

public class PGoodsComment extends XPresent<GoodsCommentFragment> {

    /**
     * page and rows are sent as strings together with the stored user id, and both are used again
     * when the reply arrives.
     */
    public void getCommentData(final int page, final int rows, String shopId){
        GoodsCommentSubmit submit = new GoodsCommentSubmit(new GoodsCommentSubmit.DataBean(page+"",rows+"",shopId, SpUtils.getUserId()));
        String request = new Gson().toJson(submit);
        Api.getGankService().getCommentList(request)
                .compose(XApi.<GoodsCommentResult>getApiTransformer())
                .compose(XApi.<GoodsCommentResult>getScheduler())
                .compose(getV().<GoodsCommentResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<GoodsCommentResult>() {
                    @Override
                    public void onNext(GoodsCommentResult model) {
                        // Rounds total up to whole pages. With 10 rows, 25 comments gives (25 + 9)
                        // / 10 = 3, 20 gives 29 / 10 = 2, and 0 gives 9 / 10 = 0. rows must be
                        // above zero or this division throws.
                        int totalPage = (model.getTotal() + rows - 1) / rows;
                        // The page number is passed back unchanged so the view can tell a first
                        // load from a later page.
                        getV().setCommentData(model.getRows(), page, totalPage);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error,0);
                        XLog.e("getCommentNum", error.getMessage());
                    }
                });
    }

    public void getCommentDelete(String commentId, final int position){
        // key1 is a fresh 32-character random value for this request. key2 signs the user id, pf
        // key and key1 together, so both keys must come from the same key1 and be sent together.
        String key1 = CommonRandom.createRandom(false,32);
        String key2 = RSAUtils.getSign(new String[]{SpUtils.getUserId(), SpUtils.getPfkey(), key1});

        // Unlike the like request, this submit also carries the pf key itself beside the two keys.
        DeleteCommentSubmit submit = new DeleteCommentSubmit(new DeleteCommentSubmit.DataBean(commentId),SpUtils.getPfkey(),key2,key1);
        String request = new Gson().toJson(submit);
        Api.getGankService().getCommentDelete(request)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        // position is the list index given by the caller and is handed back
                        // unchanged so the view can act on that row. The server reply is not read.
                        getV().showDeleteSuccess(position);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error,1);
                        XLog.e("getCommentDelete", error.getMessage());
                    }
                });
    }

    /**
     * Only the comment id is sent with the signed keys, and the view is told of success without
     * any data from the reply.
     */
    public void getBookCommentLike(String commentId){
        String key1 = CommonRandom.createRandom(false,32);
        String key2 = RSAUtils.getSign(new String[]{SpUtils.getUserId(), SpUtils.getPfkey(), key1});
        CommentLikeSubmit submit = new CommentLikeSubmit(new CommentLikeSubmit.DataBean(commentId),key2,key1);
        String request = new Gson().toJson(submit);
        Api.getGankService().getCommentLike(request)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        getV().showLikeSuccessData();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error,2);
                        XLog.e("getBookCommentLike", error.getMessage());
                    }
                });
    }
}
