/*
 * Presenter for the add/edit address screen. Each call builds a submit model from a random string
 * made by CommonRandom.createRandom(false, 32) and an RSA sign over user id, pfkey and that
 * random. It turns the model into JSON with Gson and sends it through the service from Api.
 * Responses pass through the API transformer, the scheduler and the view's lifecycle binding
 * before the callbacks show toasts, post an address event, close the view or hand data to it.
 */
package com.example.dudao.shopping.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.event.AddressDefaultEvent;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.global.TagUtils;
import com.example.dudao.net.Api;
import com.example.dudao.net.BaseModel;
import com.example.dudao.shopping.model.resultModel.AddressListResult;
import com.example.dudao.shopping.model.submitModel.AddAddressSubmit;
import com.example.dudao.shopping.model.submitModel.AddressDescSubmit;
import com.example.dudao.shopping.view.AddAddressActivity;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.StringUtils;
import com.example.dudao.utils.ToastUtils;
import com.google.gson.Gson;

/***
 * 添加或修改收货地址
 *
 */

public class PAddAddress extends XPresent<AddAddressActivity> {

  /**
   * Sends both adds and edits to the same addOrChangeAddress endpoint. An empty addTag counts as
   * an add and anything else as an edit, which changes only the toast text and whether an event
   * may be posted.
   */
  public void submitAdd(Activity context, String addTag, String user, String tel, String province, String city, String detail, String defultTag) {
    String random = CommonRandom.createRandom(false, 32);
    String sign= RSAUtils.getSign(new String[]{SpUtils.getUserId(),SpUtils.getPfkey(),random});
    // The DataBean takes defultTag before detail, the reverse of this method's parameter order, so
    // the two must not be swapped when editing the call.
    AddAddressSubmit bean=new AddAddressSubmit(new AddAddressSubmit.DataBean(addTag,user,tel,province,city,defultTag,detail),sign,random);
    Gson gson = new Gson();
    String json = gson.toJson(bean);
    Api.getGankService().addOrChangeAddress(json)
        .compose(XApi.<BaseModel>getApiTransformer())
        .compose(XApi.<BaseModel>getScheduler())
        .compose(getV().<BaseModel>bindToLifecycle())
        .subscribe(new ApiSubscriber<BaseModel>() {
          @Override
          public void onNext(BaseModel data) {
            // Both branches finish the view after the toast, so the screen closes only on success
            // and stays open after a failure.
            if (StringUtils.isEmpty(addTag)){
              // 如果列表中可能存在默认地址，需要重新刷新
              if ("1".equals(defultTag)){
                BusProvider.getBus().post(AddressDefaultEvent.getInstance().tag(TagUtils.ADDRESS_DEFACULT_CONTENT));
              }
              ToastUtils.showSuccessToast(context,"添加成功",1500);

              getV().finish();
            }else {
              ToastUtils.showSuccessToast(context,"修改成功",1500);

              getV().finish();
            }

          }

          @Override
          protected void onFail(NetError error) {
            if (StringUtils.isEmpty(addTag)){
              ToastUtils.showToast(context,"添加失败",1500);
            }else {
              ToastUtils.showToast(context,"修改失败",1500);
            }
            XLog.e("submitAdd",error.getMessage());

          }
        });
  }

  /**
   * Loads address details for id by calling the list endpoint with page "1", rows "10" and the id,
   * then hands the whole list result to the view.
   */
  public void getAddressDesc(Activity context,String id ) {
    String random = CommonRandom.createRandom(false, 32);
    String sign= RSAUtils.getSign(new String[]{SpUtils.getUserId(),SpUtils.getPfkey(),random});
    AddressDescSubmit bean=new AddressDescSubmit(new AddressDescSubmit.DataBean("1","10",id),sign,random);

    Gson gson = new Gson();
    String json = gson.toJson(bean);
    Api.getGankService().getAddressList(json)
        .compose(XApi.<AddressListResult>getApiTransformer())
        .compose(XApi.<AddressListResult>getScheduler())
        .compose(getV().<AddressListResult>bindToLifecycle())
        .subscribe(new ApiSubscriber<AddressListResult>() {
          @Override
          public void onNext(AddressListResult addressListResult) {
            getV().getAddressDesc(addressListResult);
          }

          @Override
          protected void onFail(NetError error) {
            // A failure only shows a toast and logs, so the view receives no data and keeps what
            // it already shows.
            ToastUtils.showToast(context,"地址信息获取异常",1500);
            XLog.e("getAddressDesc",error.getMessage());
          }
        });
  }
}
