/*
 * Backs InputLogisticsOrderActivity with three requests: loading an address for an order,
 * submitting a logistics company and tracking number, and looking up a customer's phone number.
 * getAddress and submitData are signed: each makes a nonce, signs user id, pfkey and nonce with
 * RSAUtils, and sends nonce and sign beside the data. getCustomerPhone sends its data without a
 * sign. Each request is serialized with Gson, sent through Api.getGankService(), passed through
 * XApi's transformers and bound to the view's lifecycle. Every failure goes to showError with code
 * 0.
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
import com.example.dudao.shopping.model.resultModel.AfterSellingAddressResult;
import com.example.dudao.shopping.model.submitModel.CancelSaleSubmit;
import com.example.dudao.shopping.model.submitModel.SaleOrderSubmit;
import com.example.dudao.shopping.view.InputLogisticsOrderActivity;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.google.gson.Gson;

public class PInputLogistics extends XPresent<InputLogisticsOrderActivity> {

    /**
     * Asks the server for the address tied to orderId and passes result.getRows() straight to the
     * view without a null check.
     */
    public void getAddress(String orderId) {
        // A new nonce per request; the same variable feeds both the signature and the submitted
        // model, so they must not be generated separately.
        String nonce = CommonRandom.createRandom(false, 32);
        // The signed array holds user id, pfkey and nonce in that order; the order id itself is
        // not part of the signature.
        String sign = RSAUtils.getSign(
                new String[]{SpUtils.getUserId(), SpUtils.getPfkey(), nonce});

        CancelSaleSubmit.DataBean data = new CancelSaleSubmit.DataBean(orderId);
        CancelSaleSubmit model = new CancelSaleSubmit(data, sign, nonce);
        String json = new Gson().toJson(model);

        Api.getGankService()
                .getAfterSellingAddress(json)
                .compose(XApi.<AfterSellingAddressResult>getApiTransformer())
                .compose(XApi.<AfterSellingAddressResult>getScheduler())
                .compose(getV().<AfterSellingAddressResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<AfterSellingAddressResult>() {
                    @Override
                    public void onNext(AfterSellingAddressResult result) {
                        getV().setAddress(result.getRows());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error, 0);
                        XLog.e("getAddress", error.getMessage());
                    }
                });
    }

    /**
     * Sends the user id, code, order id and logistics value in that constructor order; the
     * argument order differs from this method's parameters, so keep them aligned when changing
     * either.
     */
    public void submitData(String orderId, String logistics, String code) {
        String nonce = CommonRandom.createRandom(false, 32);
        String sign = RSAUtils.getSign(
                new String[]{SpUtils.getUserId(), SpUtils.getPfkey(), nonce});

        SaleOrderSubmit.DataBean data = new SaleOrderSubmit.DataBean(SpUtils.getUserId(),
                code,
                orderId,
                logistics);
        SaleOrderSubmit model = new SaleOrderSubmit(data, sign, nonce);
        String json = new Gson().toJson(model);

        Api.getGankService()
                .submitLogisticsNo(json)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        // On success the user sees a confirmation toast and the screen is closed,
                        // so no further result reaches the view.
                        ToastUtils.showShort("单号提交成功");
                        getV().finish();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Uses the same error code 0 as getAddress, so the view cannot tell these
                        // two failures apart by code.
                        getV().showError(error, 0);
                        XLog.e("getAddress", error.getMessage());
                    }
                });
    }

    /**
     * Unlike the other two requests, this one builds the model from the customer id alone, with no
     * nonce or sign.
     */
    public void getCustomerPhone(String customerId){
        GetPhoneSubmit.DataBean dataBean = new GetPhoneSubmit.DataBean(customerId);
        GetPhoneSubmit model = new GetPhoneSubmit(dataBean);
        String json = new Gson().toJson(model);
        Api.getGankService().getCustomerTel(json)
                .compose(XApi.<CustomerPhoneResult>getApiTransformer())
                .compose(XApi.<CustomerPhoneResult>getScheduler())
                .compose(getV().<CustomerPhoneResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CustomerPhoneResult>() {
                    @Override
                    public void onNext(CustomerPhoneResult customerPhoneResult) {
                        // Only the telephone string is forwarded; the view receives it through
                        // getCustomerTelSucess.
                        getV().getCustomerTelSucess(customerPhoneResult.getTelephone());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error, 0);
                        XLog.e("getCustomerPhone", error.getMessage());
                    }
                });
    }
}
