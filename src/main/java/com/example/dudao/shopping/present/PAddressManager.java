/*
 * Presenter for the address list screen: it pages through addresses, sets a default or deletes
 * one, and resends an address through the add/change request. Every request signs the user id,
 * pfkey and a fresh random, serializes its submit model with Gson, and subscribes through the API
 * transformer, scheduler and view lifecycle binding. Setting a default or deleting posts an
 * AddressDefaultEvent and then reloads page 1 with 10 rows through getAddressList, so the shown
 * list is rebuilt from the server after the change. List failures and delete failures both reach
 * the view's delectAddressFail, told apart by the codes "2" and "1".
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
import com.example.dudao.shopping.model.submitModel.DefacultAddressSubmit;
import com.example.dudao.shopping.view.AddressManagerActivity;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.google.gson.Gson;

/**
 * 地址操作类
 */

public class PAddressManager extends XPresent<AddressManagerActivity> {

  /**
   * 地址列表
   * @param page
   * @param rows
   */
  public void getAddressList( int page, int rows,boolean isDelete) {
    // isDelete is not sent to the server; it is only handed to delectAddressFail if the request
    // fails.
    String random = CommonRandom.createRandom(false, 32);
    String sign= RSAUtils.getSign(new String[]{SpUtils.getUserId(),SpUtils.getPfkey(),random});
    // Page and rows are sent as text and the id slot is left empty, whereas
    // PAddAddress.getAddressDesc fills it with an address id.
    AddressDescSubmit bean=new AddressDescSubmit(new AddressDescSubmit.DataBean(page+"",rows+"",""),sign,random);

    Gson gson = new Gson();
    String json = gson.toJson(bean);
    Api.getGankService().getAddressList(json)
        .compose(XApi.<AddressListResult>getApiTransformer())
        .compose(XApi.<AddressListResult>getScheduler())
        .compose(getV().<AddressListResult>bindToLifecycle())
        .subscribe(new ApiSubscriber<AddressListResult>() {
          @Override
          public void onNext(AddressListResult addressListResult) {
            int total = addressListResult.getTotal();
            // Ceiling division gives the page count: total 23 with rows 10 gives (23+9)/10 = 3,
            // total 20 gives 29/10 = 2, and total 0 gives 0. rows must be above zero, or the
            // division throws ArithmeticException.
            int totalPage = (total + rows - 1) / rows;
            getV().getAddressList(addressListResult,page,totalPage);
          }

          @Override
          protected void onFail(NetError error) {
            // Code "2" marks a failed list load, while delectAddress uses "1" for a failed delete
            // request.
            getV().delectAddressFail(error,"2",isDelete);
            XLog.e("getAddressDesc",error.getMessage());
          }
        });
  }

  /**
   * 设置默认地址
   * @param id
   */
  public void setDefault(Activity context, String id ){
    String random = CommonRandom.createRandom(false, 32);
    String sign= RSAUtils.getSign(new String[]{SpUtils.getUserId(),SpUtils.getPfkey(),random});
    DefacultAddressSubmit data=new DefacultAddressSubmit(new DefacultAddressSubmit.DataBean(id),sign,random);
    Gson gson = new Gson();
    String json = gson.toJson(data);
    Api.getGankService().setDefacultAddress(json)
        .compose(XApi.<BaseModel>getApiTransformer())
        .compose(XApi.<BaseModel>getScheduler())
        .compose(getV().<BaseModel>bindToLifecycle())
        .subscribe(new ApiSubscriber<BaseModel>() {
          @Override
          public void onNext(BaseModel model) {
            // The event goes out as soon as the server accepts the change, whether or not the
            // following reload succeeds.
            BusProvider.getBus().post(AddressDefaultEvent.getInstance().tag(TagUtils.ADDRESS_DEFACULT_CONTENT));
            ToastUtils.showSuccessToast(context,"默认地址设置成功",1500);
            // The reload starts again at page 1 with 10 rows, whatever page was on screen, and
            // passes false so a failed reload is not treated as part of a delete.
            PAddressManager.this.getAddressList(1,10,false);
          }

          @Override
          protected void onFail(NetError error) {
            ToastUtils.showToast(context,"默认地址设置失败",1500);
            XLog.e("getAddressDesc",error.getMessage());
          }
        });
  }

  /**
   * 删除地址
   * @param context
   * @param id
   */
  public void delectAddress(Activity context, String id ){
    String random = CommonRandom.createRandom(false, 32);
    String sign= RSAUtils.getSign(new String[]{SpUtils.getUserId(),SpUtils.getPfkey(),random});
    DefacultAddressSubmit data=new DefacultAddressSubmit(new DefacultAddressSubmit.DataBean(id),sign,random);
    Gson gson = new Gson();
    String json = gson.toJson(data);
    Api.getGankService().deleteAddress(json)
        .compose(XApi.<BaseModel>getApiTransformer())
        .compose(XApi.<BaseModel>getScheduler())
        .compose(getV().<BaseModel>bindToLifecycle())
        .subscribe(new ApiSubscriber<BaseModel>() {
          @Override
          public void onNext(BaseModel model) {
            // Unlike setDefault, the event also carries the deleted id through setId.
            BusProvider.getBus().post(AddressDefaultEvent.getInstance().tag(TagUtils.ADDRESS_DEFACULT_CONTENT).setId(id));
            ToastUtils.showSuccessToast(context,"删除成功",1500);
            // The reload passes true, so if it fails the view gets code "2" with isDelete true,
            // even though the delete itself succeeded.
            PAddressManager.this.getAddressList(1,10,true);
          }

          @Override
          protected void onFail(NetError error) {
            // A failed delete reports code "1" with isDelete true, and no reload follows.
            getV().delectAddressFail(error,"1",true);
            XLog.e("getAddressDesc",error.getMessage());
          }
        });
  }

  /**
   * Sends the same add/change request as PAddAddress.submitAdd, but its toasts report cancelling
   * the default address, and success neither reloads the list nor posts an event.
   */
  public void submitAdd(Activity context, String addTag, String user, String tel, String province, String city, String detail, String defultTag) {
    String random = CommonRandom.createRandom(false, 32);
    String sign= RSAUtils.getSign(new String[]{SpUtils.getUserId(),SpUtils.getPfkey(),random});
    // As in the other submitAdd, defultTag is passed before detail to the DataBean.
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
            ToastUtils.showSuccessToast(context,"默认地址取消成功",1500);

          }

          @Override
          protected void onFail(NetError error) {
            ToastUtils.showToast(context,"默认地址取消失败",1500);
            XLog.e("submitAdd",error.getMessage());

          }
        });
  }
}
