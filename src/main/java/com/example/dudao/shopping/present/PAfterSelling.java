/*
 * Presenter for the after-sale screen: it fetches the after-sale list for a status and keyword,
 * revokes an application, confirms receipt of goods, and looks up a customer-service phone number.
 * Each method builds a submit object, turns it into JSON with Gson, and posts that string through
 * the shared service. The reply passes through the API, scheduler and lifecycle transformers, and
 * the result is handed to the bound AfterSellingActivity. Three of the four requests are signed:
 * each call makes a fresh random string and passes it, with the stored user id and pfkey, to
 * RSAUtils.getSign. That same string also goes into the submit, so the sign and the random value
 * always travel together. getCustomerPhone sends only the customer id, with no sign.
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
import com.example.dudao.personal.model.resultmodel.CustomerPhoneResult;
import com.example.dudao.personal.model.submitmodel.GetPhoneSubmit;
import com.example.dudao.shopping.model.resultModel.AfterSellingResult;
import com.example.dudao.shopping.model.submitModel.CancelSaleSubmit;
import com.example.dudao.shopping.model.submitModel.OrderAfterSubmit;
import com.example.dudao.shopping.model.submitModel.SaleGetGoodsSubmit;
import com.example.dudao.shopping.view.AfterSellingActivity;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.google.gson.Gson;

/**
 * getV() returns the bound AfterSellingActivity and every callback below calls into it;
 * bindToLifecycle ties each request to that activity's lifecycle, so these calls expect the view
 * to be attached when a reply arrives.
 */
public class PAfterSelling extends XPresent<AfterSellingActivity> {

    /**
     * The status codes are String constants, so callers must match them with equals rather than
     * ==. The positive codes run from 1 to 14 as waiting/done pairs for each stage, with 7 as an
     * extra platform stage, while 0, -1 and -2 fall outside that run.
     */
    public static final String AFTER_SALE_WAIT_FOR_AUDIT = "1";//等待审核
    public static final String AFTER_SALE_AUDIT_PASS = "2";//审核通过

    public static final String AFTER_SALE_WAIT_BUYERS_RETURN = "3";//等待买家退货buyer_return_status
    public static final String AFTER_SALE_BUYERS_HAS_RETURNED = "4";//买家已经退货

    public static final String AFTER_SALE_WAIT_PLATFORM_SAVE = "5";//等待平台收货 platform_receiving_status
    public static final String AFTER_SALE_PLATFORM_HAS_SAVED = "6";//平台已经收货
    public static final String AFTER_SALE_PLATFORM_IN_HAND = "7";//平台退款中

    public static final String AFTER_SALE_WAIT_PLATFORM_REFUND = "8";// 等待平台退款 refund_status
    public static final String AFTER_SALE_PLATFORM_HAS_REFUND = "9";//平台已经退款

    public static final String AFTER_SALE_WAIT_PLATFORM_SEND = "10";//等待平台重新寄出 resend_status
    public static final String AFTER_SALE_PLATFORM_HAS_BEEN_SEND = "11";//平台已经重新寄出

    public static final String AFTER_SALE_WAIT_BUYERS_SAVE = "12";//等待买家收货 receiving_status
    public static final String AFTER_SALE_BUYERS_HAS_BEEN_SAVED = "13";//买家已经收货

    public static final String AFTER_SALE_DONE = "14";//售后完成

    public static final String AFTER_SALE_CLOSE = "-2";//售后关闭
    public static final String AFTER_SALE_LAUNCH = "0";//售后状态初始状态，申请售后未审核
    public static final String AFTER_SALE_REVOKE = "-1";//售后申请被书客主动撤销

    /**
     * @param afterstar 售后状态
     * @param keyword 关键字
     */
    public void getOrderData(String afterstar, String keyword) {
        // A new random value is made on every call, and the same value goes into both the sign and
        // the submit, so the two always match for this request.
        String createRandom = CommonRandom.createRandom(false, 32);
        String sign = RSAUtils.getSign(SpUtils.getUserId(),
                SpUtils.getPfkey(), createRandom);

        // Unlike the other submits in this file, this one also sends the pfkey as its own field,
        // next to the sign.
        OrderAfterSubmit submit = new OrderAfterSubmit(
                new OrderAfterSubmit.DataBean(afterstar, keyword),
                SpUtils.getPfkey(), sign, createRandom);

        String postJson = new Gson().toJson(submit);
        // The compose calls wrap the stream in the order written: the library's API checks first,
        // then the threading rules, then the binding to the activity's lifecycle.
        Api.getGankService().getAfterSellingList(postJson)
                .compose(XApi.<AfterSellingResult>getApiTransformer())
                .compose(XApi.<AfterSellingResult>getScheduler())
                .compose(getV().<AfterSellingResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<AfterSellingResult>() {
                    @Override
                    public void onNext(AfterSellingResult afterSellingResult) {
                        AfterSellingResult.RowsBean afterSellingData = afterSellingResult.getRows();
                        // A response without rows leaves the view untouched: setData is not called
                        // and no error is shown, so the screen keeps whatever it showed before.
                        if (null == afterSellingData) {
                            return;
                        }
                        getV().setData(afterSellingData);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // A failure here reaches the view's showError as well as the log, while
                        // submitSave and getCustomerPhone only log theirs.
                        getV().showError(error);
                        XLog.e("getOrderData", error.getMessage());
                    }
                });
    }

    /**
     * 撤销售后申请
     */
    public void revokeAfterSelling(String orderId) {
        String createRandom = CommonRandom.createRandom(false, 32);
        String sign = RSAUtils.getSign(SpUtils.getUserId(),
                SpUtils.getPfkey(), createRandom);

        // This submit holds only the order id plus the sign and random value; the pfkey is used to
        // build the sign but is not sent as a field.
        CancelSaleSubmit mSubmit = new CancelSaleSubmit(
                new CancelSaleSubmit.DataBean(orderId),
                sign, createRandom);

        String postJson = new Gson().toJson(mSubmit);
        Api.getGankService().revokeAfterSelling(postJson)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel resultModel) {
                        ToastUtils.showShort("撤回成功");
                        // On success the activity closes itself, so no list is refreshed here.
                        getV().finish();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // A failed revoke only shows a toast; the screen stays open and its data
                        // stays as it was.
                        ToastUtils.showShort("撤回失败");
                        XLog.e("PAfterSelling_revokeAfterSelling", error.getMessage());
                    }
                });
    }

    //确认收货
    public void submitSave(String orderId) {
        String createRandom = CommonRandom.createRandom(false, 32);
        String sign = RSAUtils.getSign(SpUtils.getUserId(),
                SpUtils.getPfkey(), createRandom);

        // Receipt confirmation puts the user id inside the data as well as using it to build the
        // sign.
        SaleGetGoodsSubmit mSubmit = new SaleGetGoodsSubmit(
                new SaleGetGoodsSubmit.DataBean(orderId, SpUtils.getUserId()),
                sign, createRandom);

        String postJson = new Gson().toJson(mSubmit);
        Api.getGankService().sureGetGoods(postJson)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel resultModel) {
                        ToastUtils.showShort("已确认收货");
                        // On success the view's refreshData reloads the screen so the new status
                        // shows. A failure below only logs, with no toast and no view call.
                        getV().refreshData();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("PAfterSelling_revokeAfterSelling", error.getMessage());
                    }
                });
    }

    public void getCustomerPhone(String customerId) {
        // This request is built without a sign or random value: only the customer id is
        // serialized.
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
                        // The telephone is handed straight to the view. A failure is only logged,
                        // so the view gets no call at all.
                        getV().getCustomerTelSucess(customerPhoneResult.getTelephone());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("getCustomerPhone", error.getMessage());
                    }
                });
    }
}
