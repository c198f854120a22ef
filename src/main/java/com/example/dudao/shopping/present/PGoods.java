/*
 * Presenter for the goods screen: it loads the shop detail, banner, cart count, ticket list and
 * gift status, collects and un-collects the shop, claims a ticket, and fetches a customer-service
 * phone number. Each method builds a submit, turns it into JSON with Gson, posts it through the
 * shared service, and hands the result to GoodsActivity. The cart count, collect, cancel collect,
 * gift status and ticket claim requests carry a sign built from the stored user id, pfkey and a
 * fresh random value. The detail, banner, ticket list and phone requests are sent unsigned.
 * Failures that reach the view go through showError with a second argument: 0 for detail, 1 for
 * collect, 2 for cancel collect, and 3 for getTicket and getCustomerPhone.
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
import com.example.dudao.personal.model.resultmodel.CustomerPhoneResult;
import com.example.dudao.personal.model.submitmodel.GetPhoneSubmit;
import com.example.dudao.shopping.model.resultModel.GetGiftResult;
import com.example.dudao.shopping.model.resultModel.ShopBannerResult;
import com.example.dudao.shopping.model.resultModel.ShopCartNumResult;
import com.example.dudao.shopping.model.resultModel.ShopDetailResult;
import com.example.dudao.shopping.model.resultModel.TicketListResult;
import com.example.dudao.shopping.model.submitModel.GetGiftSubmit;
import com.example.dudao.shopping.model.submitModel.GetTicketSubmit;
import com.example.dudao.shopping.model.submitModel.ShopBannerSubmit;
import com.example.dudao.shopping.model.submitModel.ShopCollectSubmit;
import com.example.dudao.shopping.model.submitModel.ShopDetailSubmit;
import com.example.dudao.shopping.model.submitModel.TicketListSubmit;
import com.example.dudao.shopping.view.GoodsActivity;
import com.example.dudao.utils.LoadingUtil;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.google.gson.Gson;

public class PGoods extends XPresent<GoodsActivity> {

    /**
     * One Gson instance is shared by getShopDetail and getShopBanner; the other methods each
     * create their own.
     */
    private Gson mGson = new Gson();
    /**
     * Holds the JSON of the latest detail or banner request. Each of those two methods overwrites
     * it just before sending, so its value only matters within that call.
     */
    private String mMessage;
    private String mSign;
    private String mRandom;
    private String[] mSignArray;

    public void getShopDetail(Activity mActivity ,  String shopId  ) {
        // The loading indicator shown here is closed in both callbacks, so it stays up until a
        // reply or a failure arrives.
        LoadingUtil.show(mActivity);
        // The detail request sends the user id inside the data but carries no sign.
        ShopDetailSubmit mShopDetailSubmit = new ShopDetailSubmit(
                new ShopDetailSubmit.DataBean( shopId, SpUtils.getUserId()));

        mMessage = mGson.toJson(mShopDetailSubmit);

        Api.getGankService().getShopDetailData(mMessage)
                .compose(XApi.<ShopDetailResult>getApiTransformer())
                .compose(XApi.<ShopDetailResult>getScheduler())
                .compose(getV().<ShopDetailResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<ShopDetailResult >() {
                    @Override
                    public void onNext( ShopDetailResult mDetailResult ) {
                        LoadingUtil.close();
                        getV().getShopDetailSuccess(mDetailResult );
                    }

                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        // Code 0 tells the view that the failure came from the detail load.
                        getV().showError(error , 0);
                        XLog.e("getShopDetail", error.getMessage());
                    }
                });
    }

    public void getShopBanner(  String shopId ) {
        ShopBannerSubmit mBannerSubmit = new ShopBannerSubmit(
                new ShopBannerSubmit.DataBean(shopId ));

        mMessage = mGson.toJson(mBannerSubmit);

        Api.getGankService().getShopBanner(mMessage)
                .compose(XApi.<ShopBannerResult>getApiTransformer())
                .compose(XApi.<ShopBannerResult>getScheduler())
                .compose(getV().<ShopBannerResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<ShopBannerResult>() {
                    @Override
                    public void onNext(ShopBannerResult mBannerResult ) {
                        getV().getShopBannerSuccess(mBannerResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // A banner failure is only logged, and the view receives no call.
                        XLog.e("getCoinDetail", error.getMessage());
                    }
                });
    }

    public void getShopCartNum(  ) {

        String createRandom = CommonRandom.createRandom(false, 32);
        String sign = RSAUtils.getSign(SpUtils.getUserId(),
                SpUtils.getPfkey(), createRandom);
        // NoDataSubmit carries only the sign and random value, with no data object.
        NoDataSubmit submit = new NoDataSubmit(sign, createRandom);

        String numJson = new Gson().toJson(submit);

        Api.getGankService().getCartNum(numJson)
                .compose(XApi.<ShopCartNumResult>getApiTransformer())
                .compose(XApi.<ShopCartNumResult>getScheduler())
                .compose(getV().<ShopCartNumResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<ShopCartNumResult>() {
                    @Override
                    public void onNext(ShopCartNumResult mCartNumResult ) {
                        // Only the cart number is passed on, not the whole result.
                        getV().getCartNumSuccess(mCartNumResult.getCartnum());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().getCartNumFail(error);
                        XLog.e("getShopCartNum", error.getMessage());
                    }
                });
    }

    public void setCollectShop(Context mContext, String shopId, int type ) {

        String createRandom = CommonRandom.createRandom(false, 32);
        String sign = RSAUtils.getSign(SpUtils.getUserId(),
                SpUtils.getPfkey(), createRandom);

        ShopCollectSubmit mCollectSubmit = new ShopCollectSubmit(
                new ShopCollectSubmit.DataBean(shopId), sign, createRandom);

        String collectJson = new Gson().toJson(mCollectSubmit);

        Api.getGankService().getShopCollect(collectJson)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel mCollectResult) {

                        // type picks the toast: 1 and 2 each show their own message and any other
                        // value shows none. Every success still marks the shop as collected.
                        if (1 == type) {
                            ToastUtils.showSuccessToast(mContext, "已领取", 1500);
                        } else if (2 == type) {
                            ToastUtils.showSuccessToast(mContext, "已收藏店铺", 1500);
                        }
                        getV().setCollect(true);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error , 1);
                        XLog.e("onFail", error.getMessage());
                    }
                });

    }

    public void setCancelCollect(Activity mContext, String shopId   ) {

        String createRandom = CommonRandom.createRandom(false, 32);
        String sign = RSAUtils.getSign(SpUtils.getUserId(),
                SpUtils.getPfkey(), createRandom);

        // Cancel uses the same ShopCollectSubmit shape as collect; only the endpoint differs.
        ShopCollectSubmit mCollectSubmit = new ShopCollectSubmit(
                new ShopCollectSubmit.DataBean(shopId), sign, createRandom);

        String collectJson = new Gson().toJson(mCollectSubmit);

        Api.getGankService().getShopCancleCollect(collectJson)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel mCollectResult) {

                        ToastUtils.showSuccessToast(mContext, "取消收藏成功", 1500);
                        // Success sets the view's collected flag back to false. A failure leaves
                        // the flag as it is and reports code 2.
                        getV().setCollect(false);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error , 2);
                        XLog.e("onFail", error.getMessage());
                    }
                });
    }

    public void getTicketList( String shopId   ) {

        TicketListSubmit mSubmit = new TicketListSubmit(
                new TicketListSubmit.DataBean(shopId, SpUtils.getUserId(), "1", "30"));

        String listJson = new Gson().toJson(mSubmit);

        Api.getGankService().getShopTicket(listJson)
                .compose(XApi.<TicketListResult>getApiTransformer())
                .compose(XApi.<TicketListResult>getScheduler())
                .compose(getV().<TicketListResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<TicketListResult>() {
                    @Override
                    public void onNext(TicketListResult mListResult) {
                        getV().getTicketSuccess( mListResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().getTicketFail(error);
                        XLog.e("getTicketList", error.getMessage());
                    }
                });
    }

    public void getHasGift( String shopId  ) {

        String createRandom = CommonRandom.createRandom(false, 32);
        // The gift check is signed like the cart count, with the shop id as its only data.
        String sign = RSAUtils.getSign(SpUtils.getUserId(), SpUtils.getPfkey(), createRandom);

        GetGiftSubmit mGetGiftSubmit = new GetGiftSubmit(
                new GetGiftSubmit.DataBean(shopId), sign, createRandom);

        String giftJson = new Gson().toJson(mGetGiftSubmit);

        Api.getGankService().getGiftData(giftJson)
                .compose(XApi.<GetGiftResult>getApiTransformer())
                .compose(XApi.<GetGiftResult>getScheduler())
                .compose(getV().<GetGiftResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<GetGiftResult>() {
                    @Override
                    public void onNext(GetGiftResult mGiftResult ) {
                        getV().getGiftSuccess(mGiftResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // A failed gift check is only logged, and the view gets no call.
                        XLog.e("getHasGift", error.getMessage());
                    }
                });
    }

    public void getTicket(Activity mContext, String shopId   ) {

        String createRandom = CommonRandom.createRandom(false, 32);
        String sign = RSAUtils.getSign(SpUtils.getUserId(), SpUtils.getPfkey(), createRandom);

        GetTicketSubmit mTicketSubmit = new GetTicketSubmit(
                new GetTicketSubmit.DataBean(shopId), sign, createRandom);

        String ticketJson = new Gson().toJson(mTicketSubmit);

        Api.getGankService().getShopGift(ticketJson)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel mGiftResult) {
                        // A successful claim only shows a toast; no view method is called.
                        ToastUtils.showSuccessToast(mContext,"已领取" ,1500);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // getTicket reports the same code 3 that getCustomerPhone uses.
                        getV().showError(error , 3);
                        XLog.e("getHasGift", error.getMessage());
                    }
                });
    }

    public void getCustomerPhone(String customerId) {
        // As in the phone lookup on the after-sale screen, only the customer id is sent, with no
        // sign or random value.
        GetPhoneSubmit submit = new GetPhoneSubmit(
                new GetPhoneSubmit.DataBean(customerId));

        String submitJson = new Gson().toJson(submit);

        Api.getGankService().getCustomerTel(submitJson)
                .compose(XApi.<CustomerPhoneResult>getApiTransformer())
                .compose(XApi.<CustomerPhoneResult>getScheduler())
                .compose(getV().<CustomerPhoneResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CustomerPhoneResult>() {
                    @Override
                    public void onNext(CustomerPhoneResult customerPhoneResult) {
                        getV().getCustomerTelSucess(customerPhoneResult.getTelephone());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Unlike the after-sale screen's version, a failure here also reaches the
                        // view, with code 3.
                        getV().showError(error , 3);
                        XLog.e("getCustomerPhone", error.getMessage());
                    }
                });
    }
}
