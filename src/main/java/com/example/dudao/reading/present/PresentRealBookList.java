/*
 * Presenter for RealBookListActivity. It loads pages of the list tied to an ebook id, fetches a
 * book's detail for the view, and requests order data, opening GoodsOrderActivity when the order
 * status allows. The list call reuses a Gson field created on first use, while the detail and
 * order calls each serialize with a new Gson. The detail and order calls show a loading dialog
 * that both of their callbacks close.
 */
package com.example.dudao.reading.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.net.Api;
import com.example.dudao.net.BaseSubmitModel;
import com.example.dudao.net.GlobalDataBean;
import com.example.dudao.reading.activity.RealBookListActivity;
import com.example.dudao.reading.model.RealBookListResult;
import com.example.dudao.shopping.model.resultModel.BooksDetailResult;
import com.example.dudao.shopping.model.resultModel.OrderMenuResult;
import com.example.dudao.shopping.model.submitModel.BooksDetailSubmit;
import com.example.dudao.shopping.model.submitModel.OrderMenuSubmit;
import com.example.dudao.shopping.view.GoodsOrderActivity;
import com.example.dudao.utils.LoadingUtil;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.google.gson.Gson;

public class PresentRealBookList extends XPresent<RealBookListActivity> {
    private int rows = 10;
    private Gson gson;

    /**
     * Shows no loading dialog; errors go to the view through setError.
     */
    public void getRealBookList(final int page, String bookId) {
        BaseSubmitModel result = new BaseSubmitModel(GlobalDataBean.getInstance()
                .page("" + page)
                .rows("" + rows)
                .userId()
                .ebookId(bookId));
        if (gson == null) {
            gson = new Gson();
        }
        String json = gson.toJson(result);
        Api.getGankService().getRealBookList(json)
                .compose(XApi.<RealBookListResult>getApiTransformer())
                .compose(XApi.<RealBookListResult>getScheduler())
                .compose(getV().<RealBookListResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<RealBookListResult>() {
                    @Override
                    public void onNext(RealBookListResult realBookListResult) {
                        // Ceiling division: total 35 gives (35+9)/10 = 4 pages.
                        int pageCount = (realBookListResult.getTotal() + rows - 1) / rows;
                        getV().showData(realBookListResult.getRows(), page, pageCount);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().setError(error);
                        XLog.e("error", error.getMessage());
                    }
                });
    }

    /**
     * 获取图书详情
     */
    public void getBooksDetail(Activity context, String bookId) {
        LoadingUtil.show(context);
        // The user id is read from SpUtils at call time and passed into the submit model together
        // with the book id.
        BooksDetailSubmit booksDetailSubmit = new BooksDetailSubmit(
                new BooksDetailSubmit.DataBean(bookId, SpUtils.getUserId()));
        // A new Gson is built per call instead of the shared field.
        String json = new Gson().toJson(booksDetailSubmit);
        Api.getGankService().getBooksDetailData(json)
                .compose(XApi.<BooksDetailResult>getApiTransformer())
                .compose(XApi.<BooksDetailResult>getScheduler())
                .compose(getV().<BooksDetailResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<BooksDetailResult>() {
                    @Override
                    public void onNext(BooksDetailResult bean) {
                        LoadingUtil.close();
                        // The whole detail result goes to the view to display.
                        getV().goodsDetailSuccess(bean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        ToastUtils.showShort(error.getMessage());
                        XLog.e("getGoodsDetail", error.getMessage());
                    }
                });
    }

    /**
     * 获取订单信息
     */
    public void getOrderData(final Activity context, OrderMenuSubmit submit, final String getModel) {
        // context and getModel are final because the callback uses them to launch the order
        // screen.
        LoadingUtil.show(context);
        String json = new Gson().toJson(submit);
        Api.getGankService().getOrderMenu(json)
                .compose(XApi.<OrderMenuResult>getApiTransformer())
                .compose(XApi.<OrderMenuResult>getScheduler())
                .compose(getV().<OrderMenuResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<OrderMenuResult>() {
                    @Override
                    public void onNext(OrderMenuResult menuResult) {
                        LoadingUtil.close();
                        // Status "1" opens the order screen with the result, getModel and "0";
                        // status "-6" shows a 1.5-second stock warning; any other status only
                        // closes the dialog.
                        if ("1".equals(menuResult.getStatus())) {
                            GoodsOrderActivity.launch(context, menuResult, getModel, "0");
                        } else if ("-6".equals(menuResult.getStatus())) {
                            // On "-6", rows is read as a single object whose spec id is put in the
                            // warning text.
                            ToastUtils.showToast(context, menuResult.getRows().getSpecId() + "商品库存不足，请修改数量", 1500);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        ToastUtils.showShort(error.getMessage());
                        XLog.e("getShopCartNum", error.getMessage());
                    }
                });
    }
}
