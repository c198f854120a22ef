/*
 * Runs the checkout for e-book chapters: it rebuilds the chosen chapter list from a JSON string,
 * then asks the server to confirm the order for WeChat Pay (payType "1") or Alipay (payType "2").
 * The returned payment parameters go to the matching SDK. The WeChat path sends a PayReq and
 * stores the order id on the view; the Alipay path runs PayTask on a pool thread and returns the
 * raw result to the activity's MyHandler. A purchase the server reports as already paid finishes
 * the screen at once and posts an event tagged 10015, which thirdPaySuccess also posts. All
 * requests share one Gson created on first use and are bound to the view's lifecycle.
 */
package com.example.dudao.reading.present;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.XDroidConf;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alipay.sdk.app.PayTask;
import com.example.dudao.R;
import com.example.dudao.author.bean.resultmodel.CrowdPayResult;
import com.example.dudao.event.RenYongKuiModularEvent;
import com.example.dudao.net.Api;
import com.example.dudao.net.BaseModel;
import com.example.dudao.net.BaseSubmitModel;
import com.example.dudao.net.GlobalDataBean;
import com.example.dudao.net.GlobalSignSubmitData;
import com.example.dudao.personal.model.resultmodel.BookDetailResult;
import com.example.dudao.reading.activity.EBookSubmitOrderActivity;
import com.example.dudao.shopping.model.resultModel.WxOrderResult;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.LoadingUtil;
import com.example.dudao.utils.ThreadPoolManager;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class PresentEBookSubmitOrder extends XPresent<EBookSubmitOrderActivity> {

    private Gson gson;

    /**
     * The what code of the Message that requestAirPay sends to the activity handler with the
     * Alipay result.
     */
    public static final int SDK_PAY_FLAG = 1;
    public static final int SDK_AUTH_FLAG = 2;

    /**
     * The loading dialog shown here is closed by whichever payment callback runs; an unknown
     * payType closes it at once with an error toast.
     */
    public void getOrderPrice(Activity activity, String ebookId, String buyway,String buynext, String lists, String iscoin, String payType, final EBookSubmitOrderActivity.MyHandler handler){
        LoadingUtil.show(activity);
        if (gson == null) {
            gson = new Gson();
        }
        ArrayList<GlobalDataBean> listMode = new ArrayList<>();
        // An empty lists string, or JSON that parses to an empty array, leaves listMode empty, so
        // the order is still submitted with no chapters.
        if (!(Kits.Empty.check(lists))){
            try{
                // TypeToken keeps the generic element type so Gson builds GlobalDataBean objects
                // rather than generic maps.
                Type type = new TypeToken<ArrayList<GlobalDataBean>>(){}.getType();

                ArrayList<GlobalDataBean> array = gson.fromJson(lists,type);
                if (!(Kits.Empty.check(array))){
                    listMode.clear();
                    listMode.addAll(array);
                }

            }catch (Exception e){
                // 解析失败时按空列表提交
            }
        }

        // This one serialized body goes to whichever confirm endpoint the payType selects below.
        GlobalSignSubmitData submitData = new GlobalSignSubmitData(GlobalDataBean.getInstance().ebookId(ebookId).buyway(buyway).buynext(buynext).lists(listMode).iscoin(iscoin).paytype(payType));

        String json = gson.toJson(submitData);
        if ("1".equals(payType)){
            getWchatPay(activity,json);
        }else if ("2".equals(payType)){
            getAliPay(activity,json,handler);
        }else {
            LoadingUtil.close();
            ToastUtils.showShort(CommonUtil.getString(R.string.pay_error));
        }

    }

    private void getWchatPay(final Activity activity, String json) {
        Api.getGankService().confirmEbookOrderPriceWchat(json)
                .compose(XApi.<WxOrderResult>getApiTransformer())
                .compose(XApi.<WxOrderResult>getScheduler())
                .compose(getV().<WxOrderResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<WxOrderResult>() {
                    // isSuccess is checked first and leads to the WeChat request; an already-paid
                    // result finishes the screen, a pending order shows the wait state, and any
                    // other outcome changes nothing beyond closing the dialog.
                    @Override
                    public void onNext(WxOrderResult wxOrderResult) {
                        LoadingUtil.close();
                        if (wxOrderResult.isSuccess()){
                            setWxPayData(activity,wxOrderResult.getTradeno(), CommonUtil.getString(wxOrderResult.getOrderId()));
                        }else if (wxOrderResult.payIsSuccess()){//支付成功了
                            ToastUtils.showSuccessToast(CommonUtil.getString(R.string.buy_success));
                            BusProvider.getBus().post(RenYongKuiModularEvent.getInstance().tag(10015));
                            getV().finish();
                        }else if (wxOrderResult.otherNoGoods()){
                            // 无需处理
                        }else if (wxOrderResult.otherPayOrderFail()){
                            getV().showWait();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        getV().setError(error);
                    }
                });

    }


    /**
     * Copies the server-supplied prepay fields and signature into the PayReq unchanged, since the
     * signature is computed over those exact values.
     */
    private void setWxPayData(Activity activity, WxOrderResult.TradenoBean tradeno, String wxPayOrderId) {
        IWXAPI api;
        api = WXAPIFactory.createWXAPI(activity, null);
        api.registerApp(XDroidConf.WEIXIN_APPID);
        PayReq req = new PayReq();

        req.appId = tradeno.getAppid();
        req.partnerId = tradeno.getPartnerid();
        req.prepayId = tradeno.getPrepayid();
        req.packageValue = tradeno.getPackageX();
        req.nonceStr = tradeno.getNoncestr();
        req.timeStamp = tradeno.getTimestamp();
        req.sign = tradeno.getSign();

        // If WeChat is not installed only a toast is shown, yet the order id is still stored on
        // the view below.
        if (Utils.isWeixinAvilible(activity)) {
            api.sendReq(req);
        } else {
            Toast.makeText(activity, "您未安装微信，不能进行微信支付", Toast.LENGTH_LONG).show();
        }

        getV().setWxPayOrderId(wxPayOrderId);
    }

    private void getAliPay(final Activity activity, String json, final EBookSubmitOrderActivity.MyHandler mHandler) {
        Api.getGankService().confirmEbookOrderPriceAli(json)
                .compose(XApi.<CrowdPayResult>getApiTransformer())
                .compose(XApi.<CrowdPayResult>getScheduler())
                .compose(getV().<CrowdPayResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CrowdPayResult>() {
                    // Follows the WeChat flow: a created order goes to requestAirPay with the
                    // order string and id, an already-paid purchase finishes and posts 10015, and
                    // a pending one shows the wait state.
                    @Override
                    public void onNext(CrowdPayResult crowdPayResult) {
                        LoadingUtil.close();
                        if (crowdPayResult.isSuccess()){
                            requestAirPay(activity,crowdPayResult.getTradeno(),mHandler, crowdPayResult.getOrderId());
                        }else if (crowdPayResult.payIsSuccess()){//支付成功了
                            ToastUtils.showSuccessToast(CommonUtil.getString(R.string.buy_success));
                            getV().finish();
                            BusProvider.getBus().post(RenYongKuiModularEvent.getInstance().tag(10015));
                        }else if (crowdPayResult.otherNoGoods()){
                            // 无需处理
                        }else if (crowdPayResult.otherPayOrderFail()){
                            getV().showWait();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        getV().setError(error);
                    }
                });

    }

    // 调用支付宝SDK发起支付，结果通过handler返回
    private void requestAirPay(final Activity context, final String orderInfo, final Handler handler, final String orderID) {
        //开启线程
        ThreadPoolManager.getInstance().execute(new Runnable() {
            // PayTask.pay blocks until the Alipay flow ends, which is why it runs on a pool thread
            // rather than the main thread.
            @Override
            public void run() {
                //构造PayTask 对象
                PayTask alipay = new PayTask(context);
                //调用支付接口获取支付结果
                String result = alipay.pay(orderInfo);

                // The message carries the result string in obj and the order id under "orderId",
                // and sendMessage delivers it on the handler's looper thread, where the activity
                // can update its views.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;

                Bundle bundle = new Bundle();
                bundle.putString("orderId",orderID);

                msg.setData(bundle);
                //发送消息
                handler.sendMessage(msg);
            }
        });

    }

    /**
     * Loads book details for the current user without a loading dialog; failures are only logged,
     * so the view keeps whatever it showed before.
     */
    public void getBookDetail(String ebookId){

        BaseSubmitModel submitModel = new BaseSubmitModel( GlobalDataBean.getInstance().userId().ebookId(ebookId));

        if (gson==null){
            gson=new Gson();
        }

        String json = gson.toJson(submitModel);

        Api.getGankService().getBookDetail(json)
                .compose(XApi.<BookDetailResult>getApiTransformer())
                .compose(XApi.<BookDetailResult>getScheduler())
                .compose(getV().<BookDetailResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<BookDetailResult>() {
                    @Override
                    public void onNext(BookDetailResult bookDetailResult) {
                        getV().setBookData(bookDetailResult.getRows());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("error", error.getMessage());
                    }
                });

    }

    /**
     * Reports a completed third-party payment for orderId; success only posts the 10015 event and
     * failure is only logged, with no dialog or toast either way.
     */
    public void thirdPaySuccess(String orderId){
        BaseSubmitModel submitModel = new BaseSubmitModel(GlobalDataBean.getInstance().userId().orderId(orderId));
        if (gson==null){
            gson=new Gson();
        }
        String json = gson.toJson(submitModel);
        Api.getGankService().thirdPaySuccess(json)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {

                        BusProvider.getBus().post(RenYongKuiModularEvent.getInstance().tag(10015));
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("error", error.getMessage());
                    }
                });
    }
}
