/*
 * Presenter for the goods detail screen, which shows either a goods item or a book and lets the
 * user collect it, add it to the cart, check stock, load order data, get the service phone and
 * share. Every call builds a submit, serialises it with Gson, sends it through
 * Api.getGankService() and ties the reply to the view's lifecycle. Calls that act for the user add
 * a random key1 and a key2 signature over the user id, pf key and key1. Most failures go to
 * goodsDetailError with a number from 0 to 7 naming the request, while the cart count, scan and
 * share calls handle failure their own way. A successful add to the cart chains into reading the
 * cart count again.
 */
package com.example.dudao.shopping.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.base.NoDataSubmit;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.net.Api;
import com.example.dudao.net.BaseModel;
import com.example.dudao.personal.model.resultmodel.CustomerPhoneResult;
import com.example.dudao.personal.model.submitmodel.GetPhoneSubmit;
import com.example.dudao.personal.model.submitmodel.ShareSubmit;
import com.example.dudao.shopping.model.resultModel.BooksDetailResult;
import com.example.dudao.shopping.model.resultModel.CheckStockResult;
import com.example.dudao.shopping.model.resultModel.GoodsDetailResult;
import com.example.dudao.shopping.model.resultModel.OrderMenuResult;
import com.example.dudao.shopping.model.resultModel.ShopCartNumResult;
import com.example.dudao.shopping.model.submitModel.AddCartSubmit;
import com.example.dudao.shopping.model.submitModel.BooksDetailSubmit;
import com.example.dudao.shopping.model.submitModel.CheckStockSubmit;
import com.example.dudao.shopping.model.submitModel.GoodsCollectSubmit;
import com.example.dudao.shopping.model.submitModel.GoodsDetailSubmit;
import com.example.dudao.shopping.model.submitModel.OrderMenuSubmit;
import com.example.dudao.shopping.model.submitModel.ShopScanSubmit;
import com.example.dudao.shopping.view.GoodsDetailActivity;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.google.gson.Gson;

public class PGoodsDetail extends XPresent<GoodsDetailActivity> {

    /**
     * Sends the shop id with the stored user id, so the reply can depend on who is asking.
     */
    public void getGoodsDetail(String shopId){
        GoodsDetailSubmit submit = new GoodsDetailSubmit(new GoodsDetailSubmit.DataBean(shopId,SpUtils.getUserId()));
        String request = new Gson().toJson(submit);
        Api.getGankService().getGoodsDetailData(request)
                .compose(XApi.<GoodsDetailResult>getApiTransformer())
                .compose(XApi.<GoodsDetailResult>getScheduler())
                .compose(getV().<GoodsDetailResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<GoodsDetailResult>() {
                    @Override
                    public void onNext(GoodsDetailResult model) {
                        // Goods and books share one view callback, and the null second argument
                        // marks this reply as goods data.
                        getV().goodsDetailSuccess(model,null);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().goodsDetailError(error, 0);
                        XLog.e("getGoodsDetail", error.getMessage());
                    }
                });
    }

    public void getBooksDetail(String bookId){
        BooksDetailSubmit submit = new BooksDetailSubmit(new BooksDetailSubmit.DataBean(bookId,SpUtils.getUserId()));
        String request = new Gson().toJson(submit);
        Api.getGankService().getBooksDetailData(request)
                .compose(XApi.<BooksDetailResult>getApiTransformer())
                .compose(XApi.<BooksDetailResult>getScheduler())
                .compose(getV().<BooksDetailResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<BooksDetailResult>() {
                    @Override
                    public void onNext(BooksDetailResult model) {
                        // Here the first argument is null, which marks the reply as book data.
                        // Errors use code 1 instead of the goods code 0.
                        getV().goodsDetailSuccess(null,model);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().goodsDetailError(error, 1);
                        XLog.e("getGoodsDetail", error.getMessage());
                    }
                });
    }

    /**
     * Collect and cancel collect send the same GoodsCollectSubmit shape. They differ only in the
     * service method, the toast text, the flag passed to setCollect and the error code (2 or 3).
     */
    public void setCollect(final Activity context, String typeName, String shopId){
        String key1 = CommonRandom.createRandom(false, 32);
        String key2 = RSAUtils.getSign(new String[]{SpUtils.getUserId(), SpUtils.getPfkey(), key1});

        GoodsCollectSubmit submit = new GoodsCollectSubmit(new GoodsCollectSubmit.DataBean(shopId,typeName),key2,key1);
        String request = new Gson().toJson(submit);
        Api.getGankService().collectGoods(request)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        ToastUtils.showSuccessToast(context, "收藏成功",1500);
                        // The view flag is set only after the server accepts, so a failed request
                        // leaves the shown state as it was.
                        getV().setCollect(true);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().goodsDetailError(error, 2);
                        XLog.e("onFail", error.getMessage());
                    }
                });
    }

    public void setCancelCollect(final Activity context, String typeName, String shopId){
        String key1 = CommonRandom.createRandom(false, 32);
        String key2 = RSAUtils.getSign(new String[]{SpUtils.getUserId(), SpUtils.getPfkey(), key1});

        GoodsCollectSubmit submit = new GoodsCollectSubmit(new GoodsCollectSubmit.DataBean(shopId,typeName),key2,key1);
        String request = new Gson().toJson(submit);
        Api.getGankService().cancelCollectGoods(request)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        ToastUtils.showSuccessToast(context, "取消收藏成功",1500);
                        getV().setCollect(false);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().goodsDetailError(error, 3);
                        XLog.e("onFail", error.getMessage());
                    }
                });
    }

    /**
     * Sends no data beyond the signed keys, so the user is identified only through them.
     * setAddCart also calls this after each successful add.
     */
    public void getShopCartNum(){
        String key1 = CommonRandom.createRandom(false, 32);
        String key2 = RSAUtils.getSign(new String[]{SpUtils.getUserId(), SpUtils.getPfkey(), key1});

        NoDataSubmit submit = new NoDataSubmit(key2,key1);
        String request = new Gson().toJson(submit);
        Api.getGankService().getCartNum(request)
                .compose(XApi.<ShopCartNumResult>getApiTransformer())
                .compose(XApi.<ShopCartNumResult>getScheduler())
                .compose(getV().<ShopCartNumResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<ShopCartNumResult>() {
                    @Override
                    public void onNext(ShopCartNumResult model) {
                        getV().getCartNumSuccess(model.getCartnum());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().getCartNumFail(error);
                        XLog.e("getShopCartNum", error.getMessage());
                    }
                });
    }

    /**
     * Checks stock for a spec before the view goes on. isBuyNow is not sent to the server and only
     * passes through to the view.
     */
    public void checkStock(String num, String specid,String cartId , boolean isBuyNow){
        CheckStockSubmit submit = new CheckStockSubmit(new CheckStockSubmit.DataBean(specid,num,cartId));
        String request = new Gson().toJson(submit);
        Api.getGankService().checkStock(request)
                .compose(XApi.<CheckStockResult>getApiTransformer())
                .compose(XApi.<CheckStockResult>getScheduler())
                .compose(getV().<CheckStockResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CheckStockResult>() {
                    @Override
                    public void onNext(CheckStockResult resultBean) {
                        // Result codes 1 and 2 each stop here with a short toast, and the view is
                        // not called. Any other code, null included, lets the buy or add go on.
                        if("1".equals(resultBean.getResultcode())){
                            ToastUtils.showShort("该商品暂时无货");
                        }else if("2".equals(resultBean.getResultcode())){
                            ToastUtils.showShort("商品库存不足");
                        }else {
                            // The same num, spec id, cart id and isBuyNow are handed back so the
                            // view can go on without storing them itself.
                            getV().setBuyOrAddType(num,specid,cartId, isBuyNow);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().goodsDetailError(error, 4);
                        XLog.e("checkStock", error.getMessage());
                    }
                });
    }

    /**
     * A failure of the add itself goes to error code 5. The follow-up cart count read reports its
     * result through getCartNumSuccess or getCartNumFail instead.
     */
    public void setAddCart(final Activity context, String typeName, String shopId, String combineId){
        String key1 = CommonRandom.createRandom(false, 32);
        String key2 = RSAUtils.getSign(new String[]{SpUtils.getUserId(), SpUtils.getPfkey(), key1});

        AddCartSubmit submit = new AddCartSubmit(new AddCartSubmit.DataBean(typeName,combineId,shopId),key2,key1);
        String request = new Gson().toJson(submit);
        Api.getGankService().addShopCart(request)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        ToastUtils.showSuccessToast(context, "宝贝已加入购物车",1500);
                        // The cart count is read again from the server after the item is added.
                        getShopCartNum();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().goodsDetailError(error, 5);
                        XLog.e("getShopCartNum", error.getMessage());
                    }
                });
    }

    /**
     * The caller builds the whole OrderMenuSubmit, so this method adds no user id or signed keys
     * of its own.
     */
    public void getOrderData(final Activity context, OrderMenuSubmit submit){
        String request = new Gson().toJson(submit);
        Api.getGankService().getOrderMenu(request)
                .compose(XApi.<OrderMenuResult>getApiTransformer())
                .compose(XApi.<OrderMenuResult>getScheduler())
                .compose(getV().<OrderMenuResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<OrderMenuResult>() {
                    @Override
                    public void onNext(OrderMenuResult resultBean) {
                        // Status 1 passes the order data to the view. Status -6 shows a toast
                        // naming the spec id from rows. Any other status makes no view call.
                        if("1".equals(resultBean.getStatus())){
                            getV().getOrderMenuSuccess(resultBean);
                        }else if("-6".equals(resultBean.getStatus())) {
                            ToastUtils.showToast(context, resultBean.getRows().getSpecId() +"商品库存不足，请修改数量", 1500);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().goodsDetailError(error, 6);
                        XLog.e("getShopCartNum", error.getMessage());
                    }
                });
    }

    /**
     * Sends the shop type, shop id and user id. The reply status and any error are only logged,
     * and the view is never called.
     */
    public void getScanNum(String shopType, String shopId){
        ShopScanSubmit submit = new ShopScanSubmit(new ShopScanSubmit.DataBean(shopType,shopId,SpUtils.getUserId()));
        String request = new Gson().toJson(submit);
        Api.getGankService().getShopScanNum(request)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        XLog.e("getScanNum",model.getStatus());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("getScanNum",error.getMessage());
                    }
                });
    }

    /**
     * Only streamId is sent. The telephone from the reply goes straight to the view, and a failure
     * uses error code 7.
     */
    public void getCustomerPhone(String streamId){
        GetPhoneSubmit submit = new GetPhoneSubmit(new GetPhoneSubmit.DataBean(streamId));
        String request = new Gson().toJson(submit);
        Api.getGankService().getCustomerTel(request)
                .compose(XApi.<CustomerPhoneResult>getApiTransformer())
                .compose(XApi.<CustomerPhoneResult>getScheduler())
                .compose(getV().<CustomerPhoneResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CustomerPhoneResult>() {
                    @Override
                    public void onNext(CustomerPhoneResult model) {
                        getV().getCustomerTelSucess(model.getTelephone());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().goodsDetailError(error, 7);
                        XLog.e("getCustomerPhone", error.getMessage());
                    }
                });
    }

    /**
     * userId and helpId are sent as given, while the signature still uses the stored user id.
     * Errors reach only the log.
     */
    public void shareContent(String userId,String helpId){
        String key1 = CommonRandom.createRandom(false, 32);
        String key2 = RSAUtils.getSign(new String[]{SpUtils.getUserId(), SpUtils.getPfkey(), key1});
        ShareSubmit submit = new ShareSubmit(new ShareSubmit.DataBean(userId,helpId),key2,key1);
        String request = new Gson().toJson(submit);
        Api.getGankService().shareGetCoin(request)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {

                    }

                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("shareContent", error.getMessage());
                    }
                });
    }
}
