/*
 * Builds and submits payment requests for orders, either when an order is first placed from the
 * order-confirmation data or when an existing order is paid again, then passes the server's answer
 * to the WeChat or Alipay SDK. Each entry point signs the user id, a stored key and a fresh random
 * string, serializes the request with Gson, and takes the WeChat branch when the pay mode is "1"
 * and the Alipay branch otherwise. The network callbacks make the view's pay layout clickable
 * again, store order ids on the view and branch on the server's status string. Alipay results
 * return to the view through the handler passed in, as messages tagged SDK_PAY_FLAG, while WeChat
 * requests are only dispatched from here.
 */
package com.example.dudao.shopping.present;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alipay.sdk.app.PayTask;
import com.example.dudao.R;
import com.example.dudao.event.PaySuccessEvent;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.global.TagUtils;
import com.example.dudao.net.Api;
import com.example.dudao.shopping.model.resultModel.AliOrderResult;
import com.example.dudao.shopping.model.resultModel.OrderMenuResult;
import com.example.dudao.shopping.model.resultModel.WxOrderResult;
import com.example.dudao.shopping.model.submitModel.OrderAgainSubmit;
import com.example.dudao.shopping.model.submitModel.OrderPaySubmit;
import com.example.dudao.shopping.view.OrderListActivity;
import com.example.dudao.shopping.view.OrderPayActivity;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.StringUtils;
import com.example.dudao.utils.ThreadPoolManager;
import com.example.dudao.utils.ToastUtils;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class POrderPay extends XPresent<OrderPayActivity> {

    public static final int SDK_AUTH_FLAG = 2;
    /**
     * Message code the background Alipay thread puts on its result, so the view's handler can tell
     * the payment result apart from other messages.
     */
    public static final int SDK_PAY_FLAG = 1;

    /**
     * 从订单选择页面跳转的支付方法
     *
     * @param context
     * @param checkVirtualCoin
     * @param mDeliverType
     * @param mSelectAddressId
     * @param payMode
     * @param billCustomer
     * @param billName
     * @param addName
     * @param addMobil
     * @param address
     * @param rowsBean
     */
    public void payOrderFilterData(Activity context, boolean checkVirtualCoin, String mDeliverType,
                                   String mSelectAddressId, String payMode, String billCustomer, String billName,
                                   String addName, String addMobil, String address, OrderMenuResult rowsBean, OrderPayActivity.MyHandler Handler) {
        // A new random value is made for each request; it goes into the signature and is also
        // passed to the request object beside it, so both must use this same value.
        String random = CommonRandom.createRandom(false, 32);
        // Signature over the user id, the stored key from SpUtils and the random value, in that
        // array order.
        String encryptedRequestData = RSAUtils.getSign(new String[]{SpUtils.getUserId(), SpUtils.getPfkey(), random});
        String isusemembercard = "0";//是否使用虚拟币
        if (checkVirtualCoin) {
            isusemembercard = "1";
        } else {
            isusemembercard = "0";
        }
        //从上一页得到优惠券id，进行数据拼装
        String allTickeId = CommonUtil.getString(rowsBean.getRows().getAllTicketId());
        // One submit entry per shop in the order; a shop is added only if it has at least one
        // goods line (see the check after the inner loop).
        ArrayList<OrderPaySubmit.DataBean.ShopBean> shopBeanList = new ArrayList<>();
        List<OrderMenuResult.RowsBean.OrderinfosBean> orderinfos = rowsBean.getRows().getOrderinfos();
        for (int i = 0; i < orderinfos.size(); i++) {
            OrderPaySubmit.DataBean.ShopBean shopBean = new OrderPaySubmit.DataBean.ShopBean();
            OrderMenuResult.RowsBean.OrderinfosBean orderInfoBean = orderinfos.get(i);
            String shopId = CommonUtil.getString(orderInfoBean.getShopId());
            shopBean.setShopId(shopId);
            String isusemembercard1;
            //是否使用会员卡
            if (orderInfoBean.isSelectCard()) {
                isusemembercard1 = "1";
            } else {
                isusemembercard1 = "0";
            }
            shopBean.setIsusemembercard(isusemembercard1);
            String uscoupon;//优惠券
            // A missing or empty selected ticket id is sent as an empty string rather than null,
            // so Gson, which skips null fields by default, still writes a usecoupon field for the
            // shop.
            if (!StringUtils.isEmpty(orderInfoBean.getSelectticketid())) {
                uscoupon = orderInfoBean.getSelectticketid();
            } else {
                uscoupon = "";
            }
            shopBean.setUsecoupon(uscoupon);

            String remarks;
            //备注
            String remark = orderInfoBean.getRemark();
            // Remarks follow the same rule: an empty or null remark becomes "" so the field is
            // always present.
            if (!StringUtils.isEmpty(remark)) {
                remarks = remark;
                shopBean.setRemarks(remarks);
            } else {
                remarks = "";
                shopBean.setRemarks(remarks);
            }
            List<OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean> goods = orderInfoBean.getGoods();
            ArrayList<OrderPaySubmit.DataBean.ShopBean.GoodsBean> goodsInsideBeanList = new ArrayList<>();
            // Copies each goods line as spec id, goods type and quantity, all turned into strings;
            // two goods lines give two GoodsBean entries in the same order.
            for (int j = 0; j < goods.size(); j++) {
                OrderPaySubmit.DataBean.ShopBean.GoodsBean goodsInsideBean = new OrderPaySubmit.DataBean.ShopBean.GoodsBean();
                OrderMenuResult.RowsBean.OrderinfosBean.GoodsBean goodsBean = goods.get(j);
                String specId = CommonUtil.getString(goodsBean.getSpecId());
                String type = CommonUtil.getString(goodsBean.getGoodstype());
                String num = CommonUtil.getString(goodsBean.getNum());
                goodsInsideBean.setSpecId(specId);
                goodsInsideBean.setType(type);
                goodsInsideBean.setNum(num);
                goodsInsideBeanList.add(goodsInsideBean);
            }
            // Drops any shop whose goods list is empty, so a shop with zero goods lines never
            // reaches the server.
            if (goodsInsideBeanList.size() > 0) {
                shopBean.setGoods(goodsInsideBeanList);
                shopBeanList.add(shopBean);
            }
        }
        // Every argument except the shop list is a String, so the order here must match the
        // DataBean constructor's parameter order; a swap would still compile.
        OrderPaySubmit.DataBean dataBean = new OrderPaySubmit.DataBean(isusemembercard,
                mDeliverType, allTickeId, mSelectAddressId, payMode, billCustomer, billName, addName,
                addMobil, address, shopBeanList);
        OrderPaySubmit orderSubmit = new OrderPaySubmit(dataBean, encryptedRequestData, random);
        // The whole request, signature and random value included, is sent as one JSON string.
        String orderPaySubmit = new Gson().toJson(orderSubmit);

        // Only "1" selects WeChat; every other pay mode, null included, falls through to Alipay.
        if ("1".equals(payMode)) {
            //检测是否安装了微信app
            boolean isInstall = CommonUtil.isWxAppInstalledAndSupported();
            if (isInstall) {
                submitWxData(context, orderPaySubmit);
            } else {
                ToastUtils.showLong(R.string.no_install_wx);
                // No request is made on this path, so the pay layout is made clickable here; on
                // the network paths this happens in the success callback.
                getV().mRlPayLayout.setClickable(true);
            }

        } else {
            submitAilData(context, orderPaySubmit, Handler);
        }
    }

    /**
     * 提交支付宝数据
     *
     * @param mHandler
     */
    private void submitAilData(Activity context, String orderPaySubmit, OrderPayActivity.MyHandler mHandler) {
        // Asks the server for the Alipay order string; the chain applies the API transformer, then
        // the scheduler transformer, then binds to the view's lifecycle so callbacks stop once the
        // view is gone.
        Api.getGankService().getAilOrderResult(orderPaySubmit)
                .compose(XApi.<AliOrderResult>getApiTransformer())
                .compose(XApi.<AliOrderResult>getScheduler())
                .compose(getV().<AliOrderResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<AliOrderResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().setError(error);
                        XLog.e("submitAilData", error.getMessage());
                    }

                    @Override
                    public void onNext(AliOrderResult aliOrderResult) {
                        getV().mRlPayLayout.setClickable(true);
                        // Order ids are stored on the view before the status check, so they are
                        // kept even when the status reports an error.
                        if (!StringUtils.isEmpty(aliOrderResult.getOrderIds())) {
                            getV().mOrderId = aliOrderResult.getOrderIds();
                        }
                        // Status "1" carries a trade string for Alipay; "2" shows success with no
                        // SDK step; "-6", "-7", "-11" and "-8" only show a toast; any other status
                        // gives no feedback.
                        if ("1".equals(aliOrderResult.getStatus())) {
                            requestAirPay(context, aliOrderResult.getTradeno(), mHandler);
                        } else if ("2".equals(aliOrderResult.getStatus())) {
                            ToastUtils.showShort("支付成功");
                            // Success is posted on the event bus with tag 10010 before this screen
                            // closes and the order list opens.
                            BusProvider.getBus().post(new PaySuccessEvent().tag(10010));
                            getV().finish();
                            OrderListActivity.launch(context);
                        } else if ("-6".equals(aliOrderResult.getStatus())) {
                            ToastUtils.showShort("商品库存不足");
                        } else if ("-7".equals(aliOrderResult.getStatus())) {
                            ToastUtils.showShort("支付订单获取失败");
                        } else if ("-11".equals(aliOrderResult.getStatus())) {
                            ToastUtils.showShort("订单生成错误");
                        } else if ("-8".equals(aliOrderResult.getStatus())) {
                            ToastUtils.showShort("虚拟币不足");
                        }
                    }
                });
    }

    /**
     * 发起支付宝支付
     *
     * @param orderInfo 订单信息
     */
    private void requestAirPay(final Activity context, final String orderInfo, final Handler handler) {
        // PayTask.pay blocks until the user finishes in Alipay, so it runs on a pool thread and
        // its result goes back through the handler instead of touching the view from this thread.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(context);
                final String result = alipay.pay(orderInfo);
                // The raw result string is sent as it is; parsing is left to the handler that
                // receives SDK_PAY_FLAG.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * 提交微信数据
     *
     * @param orderPaySubmit
     */
    private void submitWxData(final Activity context, String orderPaySubmit) {
        // Same chain as the Alipay request, but this endpoint returns WeChat prepay data.
        Api.getGankService().getWxOrderResult(orderPaySubmit)
                .compose(XApi.<WxOrderResult>getApiTransformer())
                .compose(XApi.<WxOrderResult>getScheduler())
                .compose(getV().<WxOrderResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<WxOrderResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().setError(error);
                        XLog.e("submitWxData", error.getMessage());
                    }

                    @Override
                    public void onNext(WxOrderResult wxOrderResult) {
                        // The layout becomes clickable again as soon as any response arrives,
                        // whatever its status.
                        getV().mRlPayLayout.setClickable(true);
                        if (!StringUtils.isEmpty(wxOrderResult.getOrderIds())) {
                            getV().mOrderId = wxOrderResult.getOrderIds();
                        }
                        if ("1".equals(wxOrderResult.getStatus())) {
                            // Records in a static field that this payment started from this
                            // presenter before WeChat opens; both WeChat paths here set the same
                            // value 1.
                            TagUtils.payStyleFrom = 1;
                            setWxPayData(context, wxOrderResult.getTradeno());
                        } else if ("2".equals(wxOrderResult.getStatus())) {
                            ToastUtils.showShort("支付成功");
                            BusProvider.getBus().post(new PaySuccessEvent().tag(10010));
                            getV().finish();
                            OrderListActivity.launch(context);
                        } else if ("-6".equals(wxOrderResult.getStatus())) {
                            ToastUtils.showShort("商品库存不足");
                        } else if ("-7".equals(wxOrderResult.getStatus())) {
                            ToastUtils.showShort("支付订单获取失败");
                        } else if ("-11".equals(wxOrderResult.getStatus())) {
                            ToastUtils.showShort("订单生成错误");
                        } else if ("-8".equals(wxOrderResult.getStatus())) {
                            ToastUtils.showShort("虚拟币不足");
                        }
                    }
                });
    }

    /**
     * Turns the server's prepay data into a WeChat PayReq and sends it, which opens the WeChat
     * app; the payment outcome is not received by this method.
     */
    private void setWxPayData(final Activity context, WxOrderResult.TradenoBean data) {
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
        //第三方向微信终端注册到微信
        msgApi.registerApp("YOUR_WX_APP_ID");

        PayReq request = new PayReq();
        // Each field is copied unchanged from the server response, because WeChat checks the
        // server-made sign against these exact values.
        request.appId = data.getAppid();
        request.partnerId = data.getPartnerid();
        request.prepayId = data.getPrepayid();
        request.packageValue = data.getPackageX();
        request.nonceStr = data.getNoncestr();
        request.timeStamp = data.getTimestamp();
        request.sign = data.getSign();
        msgApi.sendReq(request);
    }

    /**
     * 重新支付订单发起支付
     *
     * @param context
     * @param payWay
     * @param orderId
     */
    public void payOrderAgainFilter(Activity context, String payWay, String orderId, OrderPayActivity.MyHandler Handler) {
        // Same signing scheme as the first-payment path, with a new random value per call.
        String random = CommonRandom.createRandom(false, 32);
        String encryptedRequestData = RSAUtils.getSign(new String[]{SpUtils.getUserId(), SpUtils.getPfkey(), random});
        // The pay-again body holds only the pay way and the existing order id; the order contents
        // are not sent again.
        OrderAgainSubmit.DataBean dataBean = new OrderAgainSubmit.DataBean(payWay, orderId);
        OrderAgainSubmit againSubmit = new OrderAgainSubmit(dataBean, encryptedRequestData, random);
        String orderAgainSubmit = new Gson().toJson(againSubmit);
        //如果选择微信支付
        if ("1".equals(payWay)) {
            //检测是否安装了微信app
            boolean isInstall = CommonUtil.isWxAppInstalledAndSupported();
            if (isInstall) {
                submitAgainWxData(context, orderAgainSubmit);
            } else {
                ToastUtils.showLong(R.string.no_install_wx);
                getV().mRlPayLayout.setClickable(true);
            }

        } else {
            // The handler is passed on so the Alipay result can reach the view later.
            submitAgainAilData(context, orderAgainSubmit, Handler);
        }
    }

    /**
     * 获取微信支付订单参数（再次支付）
     *
     * @param context
     * @param orderAgainSubmit
     */
    private void submitAgainWxData(final Activity context, String orderAgainSubmit) {
        Api.getGankService().getAgainWxOrderResult(orderAgainSubmit)
                .compose(XApi.<WxOrderResult>getApiTransformer())
                .compose(XApi.<WxOrderResult>getScheduler())
                .compose(getV().<WxOrderResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<WxOrderResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().setError(error);
                        XLog.e("submitWxData", error.getMessage());
                    }

                    @Override
                    public void onNext(WxOrderResult wxOrderResult) {
                        getV().mRlPayLayout.setClickable(true);
                        // Unlike the first-payment callback, this one stores no order ids and
                        // handles only "1", "-7" and "-6"; any other status, "2" included, is
                        // ignored.
                        if ("1".equals(wxOrderResult.getStatus())) {
                            TagUtils.payStyleFrom = 1;
                            setWxPayData(context, wxOrderResult.getTradeno());
                        } else if ("-7".equals(wxOrderResult.getStatus())) {
                            ToastUtils.showShort("支付订单获取失败");
                        } else if ("-6".equals(wxOrderResult.getStatus())) {
                            ToastUtils.showShort("商品库存不足");
                        }
                    }
                });
    }

    /**
     * 获取支付宝支付订单参数（再次支付）
     *
     * @param context
     * @param orderAgainSubmit
     * @param Handler
     */
    private void submitAgainAilData(Activity context, String orderAgainSubmit, OrderPayActivity.MyHandler Handler) {
        Api.getGankService().getAgainAilOrderResult(orderAgainSubmit)
                .compose(XApi.<AliOrderResult>getApiTransformer())
                .compose(XApi.<AliOrderResult>getScheduler())
                .compose(getV().<AliOrderResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<AliOrderResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().setError(error);
                        XLog.e("submitAilData", error.getMessage());
                    }

                    @Override
                    public void onNext(AliOrderResult aliOrderResult) {
                        getV().mRlPayLayout.setClickable(true);
                        // Same narrower status handling as the WeChat pay-again callback: only "1"
                        // starts the SDK, and only "-7" and "-6" show a message.
                        if ("1".equals(aliOrderResult.getStatus())) {
                            requestAirPay(context, aliOrderResult.getTradeno(), Handler);
                        } else if ("-7".equals(aliOrderResult.getStatus())) {
                            ToastUtils.showShort("支付订单获取失败");
                        } else if ("-6".equals(aliOrderResult.getStatus())) {
                            ToastUtils.showShort("商品库存不足");
                        }
                    }
                });
    }
}
