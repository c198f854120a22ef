/*
 * Presenter for the goods detail screen. Each public method serializes a request bean to JSON with
 * Gson and sends it through Api.getGankService(). The response passes through XApi's API
 * transformer, XApi's scheduler and the view's bindToLifecycle, then goes back to the
 * GoodsMsgFragment from getV(). The two cart calls sign a fresh random value together with the
 * stored user id and key through RSAUtils; the comment and stock requests carry no signature.
 * setAddCart calls getCartNum after a successful add, and checkStock hands control back to the
 * view only when the server reports enough stock.
 */
package com.example.dudao.shopping.present;

import android.app.Activity;
import android.content.Context;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.base.NoDataSubmit;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.net.Api;
import com.example.dudao.net.BaseModel;
import com.example.dudao.shopping.model.resultModel.CheckStockResult;
import com.example.dudao.shopping.model.resultModel.GoodsCommentResult;
import com.example.dudao.shopping.model.resultModel.OrderMenuResult;
import com.example.dudao.shopping.model.resultModel.ShopCartNumResult;
import com.example.dudao.shopping.model.submitModel.AddCartSubmit;
import com.example.dudao.shopping.model.submitModel.CheckStockSubmit;
import com.example.dudao.shopping.model.submitModel.GoodsCommentSubmit;
import com.example.dudao.shopping.model.submitModel.OrderMenuSubmit;
import com.example.dudao.shopping.view.GoodsMsgFragment;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.google.gson.Gson;

public class PGoodsMsg extends XPresent<GoodsMsgFragment> {

    public void getCommentNum(String specId) {

        // The two "1" values are fixed for every call; only the spec id and the current user id
        // change between requests.
        GoodsCommentSubmit.DataBean dataBean = new GoodsCommentSubmit.DataBean("1", "1", specId,SpUtils.getUserId());
        GoodsCommentSubmit goodsCommentSubmit = new GoodsCommentSubmit(dataBean);
        Gson gson = new Gson();
        String s = gson.toJson(goodsCommentSubmit);

        Api.getGankService().getCommentList(s)
                .compose(XApi.<GoodsCommentResult>getApiTransformer())
                .compose(XApi.<GoodsCommentResult>getScheduler())
                .compose(getV().<GoodsCommentResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<GoodsCommentResult>() {
                    @Override
                    public void onNext(GoodsCommentResult goodsCommentResult) {
                        getV().getCommentNumSuccess(goodsCommentResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // This request reports failure through its own view callback, not through
                        // showError as checkStock, setAddCart and getOrderData do.
                        getV().getCommentNumFail(error);
                        XLog.e("getCommentNum", error.getMessage());
                    }
                });
    }

    public void checkStock(String goodsNum, String goodsId, String type, final boolean isBuyNow) {

        CheckStockSubmit.DataBean dataBean = new CheckStockSubmit.DataBean(goodsId, goodsNum,type);
        CheckStockSubmit checkStockSubmit = new CheckStockSubmit(dataBean);
        Gson gson = new Gson();
        String s = gson.toJson(checkStockSubmit);

        Api.getGankService().checkStock(s)
                .compose(XApi.<CheckStockResult>getApiTransformer())
                .compose(XApi.<CheckStockResult>getScheduler())
                .compose(getV().<CheckStockResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CheckStockResult>() {
                    @Override
                    public void onNext(CheckStockResult checkStockResult) {

                        // Result code "1" shows an out-of-stock toast and "2" shows an
                        // insufficient-stock toast, and in both cases the view gets no callback.
                        // Any other code, including a null one, is treated as enough stock.
                        if ("1".equals(checkStockResult.getResultcode())) {
                            ToastUtils.showShort("该商品暂时无货");
                        } else if ("2".equals(checkStockResult.getResultcode())) {
                            ToastUtils.showShort("商品库存不足");
                        } else {
                            // The view gets back the same quantity, id, type and isBuyNow flag
                            // that were checked, so it can continue with exactly the values the
                            // server approved.
                            getV().setBuyOrAddType(goodsNum,goodsId,type,isBuyNow);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Each request passes its own second argument to showError: 0 here, 1 in
                        // setAddCart and 2 in getOrderData.
                        getV().showError(error,0);
                        XLog.e("checkStock", error.getMessage());
                    }
                });
    }

    /*购物车数量*/
    public void getCartNum() {
        // The signature covers the user id, the stored key and a new random value from
        // CommonRandom. The same random value goes into the body next to the signature, so the two
        // must come from the same call.
        String random = CommonRandom.createRandom(false, 32);
        String sign = RSAUtils.getSign(new String[]{SpUtils.getUserId(), SpUtils.getPfkey(), random});
        NoDataSubmit submit = new NoDataSubmit(sign, random);
        Gson gson = new Gson();
        String s = gson.toJson(submit);

        Api.getGankService().getCartNum(s)
                .compose(XApi.<ShopCartNumResult>getApiTransformer())
                .compose(XApi.<ShopCartNumResult>getScheduler())
                .compose(getV().<ShopCartNumResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<ShopCartNumResult>() {
                    @Override
                    public void onNext(ShopCartNumResult result) {
                        getV().getCartNumSuccess(result.getCartnum());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Failure is only logged, and the view gets no callback for it.
                        XLog.e("getCartNum", error.getMessage());
                    }
                });
    }

    /*购物车添加商品*/
    public void setAddCart(final Activity context, final String goodsId, String goodsType, String goodsNum) {

        // The signing scheme is the same as in getCartNum: user id, key and a new random value.
        String random = CommonRandom.createRandom(false, 32);
        String[] type = {SpUtils.getUserId(), SpUtils.getPfkey(), random};
        String sign = RSAUtils.getSign(type);

        // The bean takes id, quantity and type in that order, which differs from this method's
        // parameter order of type and then quantity.
        AddCartSubmit.DataBean dataBean = new AddCartSubmit.DataBean(goodsId, goodsNum, goodsType);
        AddCartSubmit addCartSubmit = new AddCartSubmit(dataBean, sign, random);

        Gson gson = new Gson();
        String s = gson.toJson(addCartSubmit);

        Api.getGankService().addShopCart(s)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel resultNull) {
                        // The activity passed in as context hosts the toast, which shows for 1500
                        // ms.
                        ToastUtils.showSuccessToast(context, "宝贝已加入购物车", 1500);
                        // The cart count is read again from the server after the item is added.
                        getCartNum();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error,1);
                        XLog.e("getShopCartNum", error.getMessage());
                    }
                });
    }

    /*订单页面信息*/
    public void getOrderData(final Context context, OrderMenuSubmit orderSubmit) {

        Gson gson = new Gson();
        String s = gson.toJson(orderSubmit);

        // The caller must build orderSubmit completely; this method adds no signature or random
        // value of its own.
        Api.getGankService().getOrderMenu(s)
                .compose(XApi.<OrderMenuResult>getApiTransformer())
                .compose(XApi.<OrderMenuResult>getScheduler())
                .compose(getV().<OrderMenuResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<OrderMenuResult>() {
                    @Override
                    public void onNext(OrderMenuResult resultData) {

                        // Status "1" passes the result to the view. Status "-6" shows a toast
                        // built from the spec id in the result rows. Any other status reaches
                        // neither the view nor a toast.
                        if ("1".equals(resultData.getStatus())) {
                            getV().getOrderMenuSuccess(resultData);
                        } else if ("-6".equals(resultData.getStatus())) {
                            ToastUtils.showToast(context, resultData.getRows().getSpecId() + "商品库存不足，请修改数量", 1500);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error,2);
                        XLog.e("getShopCartNum", error.getMessage());
                    }
                });
    }
}
