/*
 * Drives the book-detail screen. Each public method builds a request body from GlobalDataBean,
 * turns it into JSON with a Gson that is created on first use, sends it through
 * Api.getGankService() and hands the reply to the BookDetailActivity returned by getV(). Every
 * request is bound to that view's lifecycle and runs on the scheduler supplied by XApi. After a
 * shelf change, getBookDetail is called again to rebuild the header. Liking or deleting a comment
 * asks the view to reload its comment list, so the view picks the page. Each method that takes an
 * Activity shows a loading overlay, and both its success and failure callbacks close it.
 */
package com.example.dudao.reading.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.R;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.net.Api;
import com.example.dudao.net.BaseModel;
import com.example.dudao.net.BaseSubmitModel;
import com.example.dudao.net.GlobalDataBean;
import com.example.dudao.net.GlobalSignSubmitData;
import com.example.dudao.personal.model.resultmodel.BookDetailResult;
import com.example.dudao.personal.model.submitmodel.ShareSubmit;
import com.example.dudao.reading.activity.BookDetailActivity;
import com.example.dudao.reading.activity.RealBookListActivity;
import com.example.dudao.reading.model.CommentDataResult;
import com.example.dudao.reading.model.EBookOrderResult;
import com.example.dudao.reading.model.RealBookListResult;
import com.example.dudao.shopping.view.GoodsDetailActivity;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.LoadingUtil;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 书籍详情  控制器
 */

public class PresentBookDetail extends XPresent<BookDetailActivity> {

    /**
     * Page size sent with paged requests. It is also the divisor that turns the server's total
     * item count into a page count.
     */
    private int rows = 10;
    /**
     * Shared by the methods below: whichever one runs first creates it, and later calls reuse it.
     * shareContent builds its own local instance instead.
     */
    private Gson gson;

    /**
     * 获取书籍评论列表
     *
     * @param ebookId
     */
    public void getCommentList(final int page, String ebookId) {
        // The comment query carries page, page size, user id and book id. page is final so that
        // onNext can hand the same number back to the view along with the rows.
        BaseSubmitModel baseSubmitModel = new BaseSubmitModel(GlobalDataBean.getInstance().page("" + page)
                .rows("" + rows).userId().ebookId(ebookId));

        if (gson == null)
            gson = new Gson();
        String params = gson.toJson(baseSubmitModel);
        Api.getGankService().getBookCommentList(params)
                .compose(XApi.<CommentDataResult>getApiTransformer())
                .compose(XApi.<CommentDataResult>getScheduler())
                .compose(getV().<CommentDataResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CommentDataResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Failures go to the view's setError. The action methods further down
                        // report through setErrorInfo instead.
                        getV().setError(error);
                        XLog.e("error", error.getMessage());
                    }

                    @Override
                    public void onNext(CommentDataResult result) {
                        // Rounds up so that a partial last page still counts. For example, a total
                        // of 25 gives (25 + 9) / 10 = 3 pages, and a total of 0 gives 0 pages.
                        int total = (result.getTotal() + rows - 1) / rows;
                        getV().showData(result.getRows(), page, total);
                    }
                });
    }

    /**
     * 获取书籍详情
     */
    public void getBookDetail(String ebookId) {
        // The detail request carries only the user id and book id, with no paging fields.
        BaseSubmitModel baseSubmitModel = new BaseSubmitModel(GlobalDataBean.getInstance().userId().ebookId(ebookId));

        if (gson == null)
            gson = new Gson();
        String params = gson.toJson(baseSubmitModel);
        Api.getGankService().getBookDetail(params)
                .compose(XApi.<BookDetailResult>getApiTransformer())
                .compose(XApi.<BookDetailResult>getScheduler())
                .compose(getV().<BookDetailResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<BookDetailResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Failures are only logged, so the header the view already shows stays as
                        // it was.
                        XLog.e("error", error.getMessage());
                    }

                    @Override
                    public void onNext(BookDetailResult result) {
                        getV().setHeadData(result.getRows());
                    }
                });
    }

    /**
     * 添加到书架
     *
     * @param activity
     * @param eBookId
     */
    public void addToBookshelf(Activity activity, final String eBookId) {
        // The overlay opens before the request is built. Both callbacks close it, so it does not
        // stay up after an error.
        LoadingUtil.show(activity);
        // Shelf changes wrap the book id in GlobalSignSubmitData instead of BaseSubmitModel, and
        // they do not add userId themselves.
        GlobalSignSubmitData baseSubmitModel = new GlobalSignSubmitData(GlobalDataBean.getInstance().ebookId(eBookId));

        if (gson == null)
            gson = new Gson();
        String params = gson.toJson(baseSubmitModel);
        Api.getGankService().addToBookshelf(params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        getV().setErrorInfo(error);
                        XLog.e("error", error.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel result) {
                        LoadingUtil.close();
                        ToastUtils.showShort(CommonUtil.getString(R.string.added_to_bookshelf));
                        // Fetches the detail again after a successful add, so the header is
                        // rebuilt from the server's current data rather than patched locally.
                        getBookDetail(eBookId);
                    }
                });
    }

    /**
     * 从书架移除
     *
     * @param activity
     * @param eBookId
     */
    public void removeToBookshelf(Activity activity, final String eBookId) {
        LoadingUtil.show(activity);
        // Same request shape as addToBookshelf. Only the endpoint and the success text differ.
        GlobalSignSubmitData baseSubmitModel = new GlobalSignSubmitData(GlobalDataBean.getInstance().ebookId(eBookId));

        if (gson == null)
            gson = new Gson();
        String params = gson.toJson(baseSubmitModel);
        Api.getGankService().removeToBookshelf(params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        getV().setErrorInfo(error);
                        XLog.e("error", error.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel result) {
                        LoadingUtil.close();
                        ToastUtils.showShort(CommonUtil.getString(R.string.remove_to_bookshelf_success));
                        // Like the add path, a successful removal reloads the header through
                        // getBookDetail.
                        getBookDetail(eBookId);
                    }
                });
    }

    /**
     * 点赞评论
     *
     * @param activity
     * @param commentId
     */
    public void setCommentLike(Activity activity, final String commentId) {
        LoadingUtil.show(activity);
        // The like is keyed by the commentId field. Deletion below uses the generic id field
        // instead.
        GlobalSignSubmitData setCommentLikeSubmitModel = new GlobalSignSubmitData(GlobalDataBean.getInstance().commentId(commentId));

        if (gson == null)
            gson = new Gson();
        String params = gson.toJson(setCommentLikeSubmitModel);
        Api.getGankService().setCommentLike(params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        getV().setErrorInfo(error);
                        XLog.e("error", error.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        LoadingUtil.close();
                        //刷新
                        getV().getCommentList();
                        ToastUtils.showShort(CommonUtil.getString(R.string.like_success));
                    }
                });
    }

    /**
     * 删除评论
     *
     * @param activity
     * @param id
     */
    public void deleteComment(Activity activity, String id) {
        LoadingUtil.show(activity);

        // Deletion sends the comment key in the id field rather than commentId.
        GlobalSignSubmitData deleteCommentSubmitModel = new GlobalSignSubmitData(GlobalDataBean.getInstance().id(id));

        if (gson == null)
            gson = new Gson();
        String params = gson.toJson(deleteCommentSubmitModel);
        Api.getGankService().deleteComment(params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        getV().setErrorInfo(error);
                        XLog.e("error", error.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        LoadingUtil.close();
                        //刷新列表
                        getV().getCommentList();
                        ToastUtils.showShort(CommonUtil.getString(R.string.delete_success));
                    }
                });
    }

    /**
     * 阅币购买
     *
     * @param activity
     * @param ebookId
     * @param buyway
     * @param buynext
     * @param listMode
     */
    public void getOrderPrice(Activity activity, final String ebookId, final String buyway, final String buynext,
                              final ArrayList<GlobalDataBean> listMode) {
        LoadingUtil.show(activity);

        // The order request sends the purchase options buyway and buynext together with listMode.
        // listMode is also JSON-encoded again below when the view has to offer a top-up.
        GlobalSignSubmitData baseSubmitModel = new GlobalSignSubmitData(GlobalDataBean.getInstance().ebookId(ebookId)
                .buyway(buyway).buynext(buynext).lists(listMode));

        if (gson == null)
            gson = new Gson();
        String params = gson.toJson(baseSubmitModel);
        Api.getGankService().buyEbookGetOrderPrice(params)
                .compose(XApi.<EBookOrderResult>getApiTransformer())
                .compose(XApi.<EBookOrderResult>getScheduler())
                .compose(getV().<EBookOrderResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<EBookOrderResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        getV().setErrorInfo(error);
                        // Shows a fixed "buy failed" toast after passing the error to the view.
                        // Unlike the other handlers, it does not log.
                        ToastUtils.showErrorToast(CommonUtil.getString(R.string.buy_fail));
                    }

                    @Override
                    public void onNext(EBookOrderResult model) {
                        LoadingUtil.close();
                        // The reply is checked in order: payment succeeded, coins insufficient, or
                        // order failed. If none of these flags is set, the overlay closes and
                        // nothing else happens.
                        if (model.payIsSuccess()) {
                            //购买成功,关闭当前页面
                            ToastUtils.showSuccessToast(CommonUtil.getString(R.string.buy_success));
                            // After a successful purchase the detail screen closes itself.
                            getV().finish();
                        } else if (model.otherNoGoods()) {
                            //阅币不足,需要充值
                            getV().showCoinEnough(ebookId, buynext, buyway, gson.toJson(listMode), model);
                        } else if (model.otherPayOrderFail()) {
                            // An order failure sends the view to its waiting state through
                            // showWait.
                            getV().showWait();
                        }
                    }
                });
    }

    /**
     * 实体书列表
     *
     * @param context（Dialog只能使用activity作为context）
     * @param eBookId
     */
    public void getRealBookList(Activity context, final String eBookId) {
        LoadingUtil.show(context);
        // Always asks for page 1 with the normal page size, so at most rows entries reach the
        // branching below.
        BaseSubmitModel baseSubmitModel = new BaseSubmitModel(GlobalDataBean.getInstance().page("1")
                .rows("" + rows)
                .userId().ebookId(eBookId));

        if (gson == null)
            gson = new Gson();
        String params = gson.toJson(baseSubmitModel);
        Api.getGankService().getRealBookList(params)
                .compose(XApi.<RealBookListResult>getApiTransformer())
                .compose(XApi.<RealBookListResult>getScheduler())
                .compose(getV().<RealBookListResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<RealBookListResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        ToastUtils.showShort(error.getMessage());
                        XLog.e("error", error.getMessage());
                    }

                    @Override
                    public void onNext(RealBookListResult realBookListResult) {
                        LoadingUtil.close();

                        List<RealBookListResult.RowsBean> list = realBookListResult.getRows();
                        // An empty or missing list shows the no-data toast. Exactly one entry
                        // opens GoodsDetailActivity with that entry's id and "0". Two or more open
                        // RealBookListActivity for the book, titled with the first entry's name.
                        if (!Kits.Empty.check(list)) {
                            if (list.size() == 1) {

                                // The id is passed through CommonUtil.getString and checked for
                                // emptiness before launching. An empty id shows the no-data toast
                                // instead of opening the goods page.
                                String id = CommonUtil.getString(list.get(0).getId());
                                if (!Kits.Empty.check(id)) {
                                    GoodsDetailActivity.launch(context, id, "0");
                                } else {
                                    ToastUtils.showShort(R.string.tv_not_data);
                                }
                            } else if (list.size() > 1) {
                                RealBookListActivity.launch(context, eBookId, list.get(0).getName());
                            }
                        } else {
                            ToastUtils.showShort(R.string.tv_not_data);
                        }
                    }
                });
    }

    /**
     * 分享-获取阅币
     */
    public void shareContent(String ebookId, String cId) {
        // A fresh 32-character random value is made for each share. It goes into the signature and
        // is also sent in the body next to it.
        String random = CommonRandom.createRandom(false, 32);
        String pfKey = SpUtils.getUserId();
        String pfId = SpUtils.getPfkey();
        // Signs the three values in the array order shown: SpUtils.getUserId(),
        // SpUtils.getPfkey(), then the random value.
        String randSign = RSAUtils.getSign(new String[]{pfKey, pfId, random});
        ShareSubmit submit = new ShareSubmit(new ShareSubmit.DataBean(ebookId, cId),
                randSign, random);
        Gson gson = new Gson();
        String params = gson.toJson(submit);
        Api.getGankService().shareGetCoin(params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("shareContent", error.getMessage());
                    }

                    // A successful reply is ignored, so nothing is shown to the user for the share
                    // reward.
                    @Override
                    public void onNext(BaseModel result) {

                    }
                });
    }
}
