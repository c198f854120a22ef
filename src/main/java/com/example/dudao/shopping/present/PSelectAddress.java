/*
 * Fetches the address list for an area code and a city code and passes the result or the error to
 * the address-selection view. The codes are wrapped in a submit model, serialized with Gson and
 * sent as one JSON string; the subscription is bound to the view's lifecycle.
 */
package com.example.dudao.shopping.present;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.net.Api;
import com.example.dudao.shopping.model.resultModel.SelectAddressResult;
import com.example.dudao.shopping.model.submitModel.SelectAddressSubmit;
import com.example.dudao.shopping.view.SelectAddressActivity;
import com.google.gson.Gson;

public class PSelectAddress extends XPresent<SelectAddressActivity> {
    public void getAddressList(String areaCode, String cityCode) {
        //请求数据构造
        SelectAddressSubmit.DataBean addressBean = new SelectAddressSubmit.DataBean(areaCode, cityCode);
        SelectAddressSubmit addressSubmit = new SelectAddressSubmit(addressBean);
        String selectAddressSubmit = new Gson().toJson(addressSubmit);
        Api.getGankService().getAreaAddress(selectAddressSubmit)
                .compose(XApi.<SelectAddressResult>getApiTransformer())
                .compose(XApi.<SelectAddressResult>getScheduler())
                .compose(getV().<SelectAddressResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<SelectAddressResult>() {
                    @Override
                    public void onNext(SelectAddressResult result) {
                        // The whole result is passed on unchanged; any unpacking happens in the
                        // view.
                        getV().setAddressData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Errors go to a view callback separate from the success one and are also
                        // logged under the tag getAddressList.
                        getV().setAddressError(error);
                        XLog.e("getAddressList", error.getMessage());
                    }
                });
    }
}
