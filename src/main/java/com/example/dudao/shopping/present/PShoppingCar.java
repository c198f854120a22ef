/*
 * Presenter for the shopping-cart screen. Each public method serializes a request object to JSON
 * with Gson and sends it through Api.getGankService(). Every response passes through the same
 * three transformers (API transformer, scheduler, lifecycle binding to ShoppingCarActivity) before
 * a subscriber hands the result to the view. Failures go to setErrorData with a code naming the
 * call: 0 cart list, 1 add, 2 delete, 3 order menu. getShopCart and setAddCart build their own
 * signed envelope, while deleteGoods and getOrderData send the caller's submit object as given,
 * and a successful delete calls getShopCart to reload the list.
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
import com.example.dudao.shopping.model.resultModel.OrderMenuResult;
import com.example.dudao.shopping.model.resultModel.ShoppingCartResult;
import com.example.dudao.shopping.model.submitModel.AddCartSubmit;
import com.example.dudao.shopping.model.submitModel.CarDeleteSubmit;
import com.example.dudao.shopping.model.submitModel.OrderMenuSubmit;
import com.example.dudao.shopping.view.ShoppingCarActivity;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.google.gson.Gson;

public class PShoppingCar extends XPresent<ShoppingCarActivity> {
    public void getShopCart(){
        // A fresh 32-character random code is made per request and used both as the request code
        // and as a signature input, so each signature is bound to this one request.
        String oederCode = CommonRandom.createRandom(false, 32);
        // Signed fields are the stored user id, the stored key and the random code, in that order.
        String sign = RSAUtils.getSign(new String[]{SpUtils.getUserId(), SpUtils.getPfkey(), oederCode});
        NoDataSubmit submit=new NoDataSubmit(sign,oederCode);
        String submitJson = new Gson().toJson(submit);
        // The scheduler transformer moves the call off the UI thread and delivers results back for
        // the view, and bindToLifecycle ties the subscription to the activity so callbacks end
        // with it.
        Api.getGankService().getCartList(submitJson)
                .compose(XApi.<ShoppingCartResult>getApiTransformer())
                .compose(XApi.<ShoppingCartResult>getScheduler())
                .compose(getV().<ShoppingCartResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<ShoppingCartResult>() {
                    @Override
                    public void onNext(ShoppingCartResult result) {
                        // Only the rows of the result reach the view; any other fields of
                        // ShoppingCartResult are not read here.
                        getV().setData(result.getRows());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Code 0 lets the view tell a failed cart load apart from the other three
                        // requests that share setErrorData.
                        getV().setErrorData(error,0);
                        XLog.e("onFail", error.getMessage());
                    }
                });
    }

    /**
     * Same signed envelope as getShopCart, with a data bean describing the spec to add; only a
     * failure reaches the view, as code 1.
     */
    public void setAddCart(final Activity context, String specid, String type,String num){

        String oederCode = CommonRandom.createRandom(false, 32);
        String sign = RSAUtils.getSign(new String[]{SpUtils.getUserId(), SpUtils.getPfkey(), oederCode});

        // The bean constructor takes (specid, num, type), a different order from this method's
        // parameters.
        AddCartSubmit.DataBean dataBean=new AddCartSubmit.DataBean(specid,num,type);
        AddCartSubmit addCartSubmit=new AddCartSubmit(dataBean,sign,oederCode);
        String submitJson = new Gson().toJson(addCartSubmit);
        Api.getGankService().addShopCart(submitJson)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel result) {
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().setErrorData(error,1);
                        XLog.e("getShopCartNum", error.getMessage());
                    }
                });
    }

    /**
     * The submit is serialized unchanged, so any sign or code it needs must already be set by the
     * caller.
     */
    public void deleteGoods(CarDeleteSubmit deleteSubmit){
        String submitJson = new Gson().toJson(deleteSubmit);
        Api.getGankService().delectCarGoods(submitJson)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel result) {
                        ToastUtils.showShort("删除成功");
                        // Reloads the cart so the list shows the server's state after the delete;
                        // if that reload fails it reports code 0, not 2.
                        getShopCart();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().setErrorData(error,2);
                        XLog.e("getShopCartNum", error.getMessage());
                    }
                });
    }

    /**
     * orderModel is not sent; it is handed back to the view untouched on success.
     */
    public void getOrderData(Activity context, final String orderModel, OrderMenuSubmit submit){
        String submitJson = new Gson().toJson(submit);
        Api.getGankService().getOrderMenu(submitJson)
                .compose(XApi.<OrderMenuResult>getApiTransformer())
                .compose(XApi.<OrderMenuResult>getScheduler())
                .compose(getV().<OrderMenuResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<OrderMenuResult>() {
                    @Override
                    public void onNext(OrderMenuResult result) {
                        // Status "1" goes to getOrderMenuSuccess, "-6" reports the spec id from
                        // the result rows to showNoEnough, and any other status, including null,
                        // does nothing.
                        if("1".equals(result.getStatus())){
                            getV().getOrderMenuSuccess(result,orderModel);
                        }else if("-6".equals(result.getStatus())){
                            getV().showNoEnough(result.getRows().getSpecId());
                        }

                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Code 3 marks a failed order-menu request.
                        getV().setErrorData(error,3);
                        XLog.e("getOrderData", error.getMessage());
                    }
                });
    }

}
