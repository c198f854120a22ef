/*
 * Presenter for an order-list fragment. It loads pages of orders, changes an order's status,
 * deletes orders, and shows a pickup popup with a QR code. Each request is built the same way. A
 * 32-character nonce is made, then a sign from the user id, the Pfkey and that nonce, and the
 * payload, sign and nonce go into a submit object that Gson turns into one JSON string. The
 * response passes through the API transformer, the scheduler and the view's lifecycle binding, so
 * callbacks reach the fragment through getV() only while it is alive.
 */
package com.example.dudao.shopping.present;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.R;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.net.Api;
import com.example.dudao.net.BaseModel;
import com.example.dudao.shopping.model.resultModel.OrderListResult;
import com.example.dudao.shopping.model.resultModel.OwnGetGoodsResult;
import com.example.dudao.shopping.model.submitModel.OrderChangeSubmit;
import com.example.dudao.shopping.model.submitModel.OrderDetailSubmit;
import com.example.dudao.shopping.model.submitModel.OrderListSubmit;
import com.example.dudao.shopping.view.OrderListFragment;
import com.example.dudao.travel.util.ScreenUtil;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.LoadingUtil;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ThreadPoolManager;
import com.example.dudao.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * The numeric status codes below are compared as strings. A caller must pass exactly these text
 * values, such as "-1" and not "−1" or an int, for equals() to match.
 */
public class POrderList extends XPresent<OrderListFragment> {

    //已关闭
    public static final String ORDER_STATUE_CLOSED = "-1";
    //缺少库存
    public static final String ORDER_STATUE_LACK_STOCK = "-2";
    //退款中
    public static final String ORDER_STATUE_REFUNDS = "-3";
    //退款
    public static final String ORDER_STATUE_APP_REFUNDS= "-4";
    //拼团已过期
    public static final String ORDER_STATUE_APP_PAST = "-5";
    //待付款
    public static final String ORDER_STATUE_WAIT_PAY = "0";
    //待发货
    public static final String ORDER_STATUE_WAIT_SEND = "1";
    //待收货
    public static final String ORDER_STATUE_WAIT_SAVE = "2";
    //已完成
    public static final String ORDER_STATUE_COMMENTED = "4";
    //待评价
    public static final String ORDER_STATUE_WAIT_COMMENT = "3";

    //退货中-买家退货未操作
    public static final String ORDER_STATUE_AFTER_SALE_RETURN_GOODS = "5";
    //换货中-买家退换货未操作
    public static final String ORDER_STATUE_AFTER_SALE_EXCHANGE_GOODS = "6";
    //已换货
    public static final String ORDER_STATUE_AFTER_SALE_EXCHANGEED = "7";
    //退货/换货-买家已撤销
    public static final String ORDER_STATUE_AFTER_SALE_REVOKE = "8";

    /**
     * 获取订单列表
     * @param page
     * @param rows
     */
    public void getData(final int page, final int rows, String state){
        // A fresh nonce is drawn for every request, and it goes both into the sign and into the
        // submitted object. The two must match, so they are computed together here and not reused
        // across calls.
        String nonce = CommonRandom.createRandom(false, 32);
        String sign = RSAUtils.getSign(SpUtils.getUserId(), SpUtils.getPfkey(), nonce);
        // page and rows are turned into strings by concatenating them with an empty string. state
        // is passed through unchanged, so it should be one of the ORDER_STATUE_ values.
        OrderListSubmit orderListSubmit = new OrderListSubmit(new OrderListSubmit.DataBean(page + "", rows + "", state), sign, nonce);
        String params = new Gson().toJson(orderListSubmit);

        Api.getGankService()
                .getOrderList(params)
                .compose(XApi.<OrderListResult>getApiTransformer())
                .compose(XApi.<OrderListResult>getScheduler())
                .compose(getV().<OrderListResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<OrderListResult>() {
                    // The API transformer runs before this callback, so onNext only sees results
                    // that the transformer let through. Failures go to onFail instead.
                    @Override
                    public void onNext(OrderListResult orderListResult) {
                        // This derives the page count by rounding total / rows up, which needs
                        // rows to be non-zero. With zero, the modulo throws ArithmeticException.
                        int total = orderListResult.getTotal();
                        int pageTotal;
                        // Example: total 20 and rows 10 gives 20 % 10 == 0, so 2 pages. Total 25
                        // and rows 10 gives remainder 5, so 25 / 10 + 1 = 3 pages. Total 0 gives 0
                        // pages.
                        if (total%rows == 0) {
                            pageTotal = total/rows;
                        } else {
                            pageTotal = total / rows + 1;
                        }
                        // The page that was requested is echoed back with the computed page count.
                        // This lets the fragment tell a first load from a later page and know when
                        // to stop paging.
                        getV().setOrderData(page, pageTotal, orderListResult.getRows());
                    }
                    @Override
                    protected void onFail(NetError error) {
                        // The second argument to showError tells the fragment which request
                        // failed: 0 for the list, 1 for a status change, 2 for delete, and 3 for
                        // the pickup info.
                        getV().showError(error, 0);
                        XLog.e("onFail", error.getMessage());
                    }
                });
    }


    /**
     * 取消订单
     * @param orderid
     */
    public void cancelOrder(String orderid){
        // Cancelling is sent to the server as a status change to the closed code, "-1".
        changeOrderStatue(orderid, ORDER_STATUE_CLOSED);
    }

    /**
     * 确认收货
     * @param orderid
     */
    public void confirmReceipt(String orderid){
        // Confirming receipt moves the order to the waiting-for-comment code, "3", not to the
        // completed code "4".
        changeOrderStatue(orderid, ORDER_STATUE_WAIT_COMMENT);
    }

    /**
     * 改变订单状态
     * @param orderid
     * @param statue
     */
    public void changeOrderStatue(String orderid, final String statue){
        // changeOrderStatue builds the same nonce, sign and submit pattern as getData, with the
        // order id and the target status as payload.
        String nonce = CommonRandom.createRandom(false, 32);
        String sign = RSAUtils.getSign(SpUtils.getUserId(), SpUtils.getPfkey(), nonce);
        OrderChangeSubmit orderChangeSubmit = new OrderChangeSubmit(new OrderChangeSubmit.DataBean(orderid, statue), sign, nonce);
        String params = new Gson().toJson(orderChangeSubmit);

        Api.getGankService()
                .changeOrderStatu(params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    // The toast text is chosen by the status that was requested, not by anything
                    // in the response. A status other than closed or waiting-for-comment gets the
                    // generic success message.
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (statue.equals(ORDER_STATUE_CLOSED)){
                            ToastUtils.showShort("订单取消成功");
                        } else if (statue.equals(POrderList.ORDER_STATUE_WAIT_COMMENT)){
                            ToastUtils.showShort("收货成功");
                        }else {
                            ToastUtils.showShort("操作成功");
                        }
                        // After any successful change, the fragment reloads the list instead of
                        // patching one row, so the shown status comes from the server.
                        getV().refreshData();
                    }
                    @Override
                    protected void onFail(NetError error) {
                        // On failure, a loading indicator is closed before the error is shown.
                        // This is the only callback in this presenter that calls LoadingUtil.
                        LoadingUtil.close();
                        getV().showError(error, 1);
                        XLog.e("changeOrderStatue", error.getMessage());
                    }
                });
    }

    /**
     * The delete request reuses the order-detail submit type, whose payload is only the order id.
     * position is not sent to the server; it is kept for the callback.
     */
    public void deleteOder(String orderid, final int position) {
        String nonce = CommonRandom.createRandom(false, 32);
        String sign = RSAUtils.getSign(SpUtils.getUserId(), SpUtils.getPfkey(), nonce);
        OrderDetailSubmit orderDetailSubmit = new OrderDetailSubmit(new OrderDetailSubmit.DataBean(orderid), sign, nonce);
        String params = new Gson().toJson(orderDetailSubmit);

        Api.getGankService()
                .deleteOrder(params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        // The adapter position captured at call time is passed back, so the
                        // fragment can remove that row. If the list changed while the request was
                        // in flight, this index may point at a different item.
                        getV().showDeleteSuccess(position);
                    }
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error, 2);
                        XLog.e("deleteOder", error.getMessage());
                    }
                });
    }

    /**
     * activity and parent are kept only for building and anchoring the popup once the pickup info
     * arrives.
     */
    public void getOenGetMessage(final Activity activity, final android.view.View parent, String orderid) {
        String nonce = CommonRandom.createRandom(false, 32);
        String sign = RSAUtils.getSign(SpUtils.getUserId(), SpUtils.getPfkey(), nonce);
        OrderDetailSubmit orderDetailSubmit = new OrderDetailSubmit(new OrderDetailSubmit.DataBean(orderid), sign, nonce);
        String params = new Gson().toJson(orderDetailSubmit);

        Api.getGankService()
                .getOwnMessage(params)
                .compose(XApi.<OwnGetGoodsResult>getApiTransformer())
                .compose(XApi.<OwnGetGoodsResult>getScheduler())
                .compose(getV().<OwnGetGoodsResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<OwnGetGoodsResult>() {
                    @Override
                    public void onNext(OwnGetGoodsResult ownGetGoodsResult) {
                        // The popup opens only when the response carries a rows object. If it is
                        // null, nothing is shown and no error is reported.
                        OwnGetGoodsResult.RowsBean rows = ownGetGoodsResult.getRows();
                        if (rows != null){
                            showGetGoodsPop(activity, parent, rows);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error, 3);
                        XLog.e("getOderDetail", error.getMessage());
                    }
                });
    }
    public static final int SDK_PAY_FLAG = 1;
    public static final int SDK_AUTH_FLAG = 2;
    /**
     * The popup is sized to the full screen width and height. It is created focusable, so it takes
     * key and touch input while it is open.
     */
    private void showGetGoodsPop(final Activity activity, android.view.View parent, final OwnGetGoodsResult.RowsBean rowsBean) {
        android.view.LayoutInflater layoutInflater = activity.getLayoutInflater();
        android.view.View popWindow = layoutInflater.inflate(R.layout.pop_own_get_goods, null);
        final PopupWindow mPopupWindow = new PopupWindow(popWindow, ScreenUtil.getScreenWidth(activity), ScreenUtil.getScreenHeight(activity), true);
        TextView tvStatus = popWindow.findViewById(R.id.tv_status);
        TextView tv_num = popWindow.findViewById(R.id.tv_num);
        TextView tv_goods_detail = popWindow.findViewById(R.id.tv_goods_detail);
        TextView tv_address = popWindow.findViewById(R.id.tv_address);
        TextView tv_phone = popWindow.findViewById(R.id.tv_phone);
        TextView tv_open_shop = popWindow.findViewById(R.id.tv_open_shop);
        TextView tv_own_get_time = popWindow.findViewById(R.id.tv_own_get_time);
        TextView tv_pay_money = popWindow.findViewById(R.id.tv_pay_money);
        ImageView iv_qr_code = popWindow.findViewById(R.id.iv_qr_code);
        RelativeLayout rl_layout = popWindow.findViewById(R.id.rl_layout);

        // Only "0", "1" and "-1" change the status label. Any other value leaves the text and
        // background as they are in the layout.
        String status = rowsBean.getStatusX();
        if ("0".equals(status)){
            tvStatus.setText("未核销");
            tvStatus.setBackgroundResource(R.drawable.shape_corner_get_use);
        } else if ("1".equals(status)){
            tvStatus.setText("已核销");
            tvStatus.setBackgroundResource(R.drawable.shape_corner_get_unuse);
        } else if ("-1".equals(status)){
            tvStatus.setText("已失效");
            tvStatus.setBackgroundResource(R.drawable.shape_corner_get_unuse);
        }


        tv_num.setText(rowsBean.getGetcode());
        tv_address.setText(rowsBean.getAddress());
        tv_phone.setText(rowsBean.getTelphone());
        // The underline flag is OR-ed onto the phone text's existing paint flags, so the flags
        // already set on that paint are kept.
        tv_phone.getPaint().setFlags(tv_phone.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tv_open_shop.setText(rowsBean.getServedate());
        // An empty pickup date shows as an empty string; otherwise the date is formatted by
        // CommonUtil.getString.
        tv_own_get_time.setText(Kits.Empty.check(rowsBean.getGetdate()) ? "" : CommonUtil.getString(rowsBean.getGetdate()));
        tv_goods_detail.setText(rowsBean.getGoodsinfo());
        tv_pay_money.setText(String.format("%s元",CommonUtil.getPriceNoUnit(rowsBean.getRealprice())));
        // The QR code encodes the same pickup code shown in tv_num. The bitmap is filled in later,
        // on another thread, so the popup first appears without it.
        generateBitmap(activity, iv_qr_code, rowsBean.getGetcode());
        mPopupWindow.setTouchable(true);
        mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);

        // rl_layout is a view inside the popup, and clicking it dismisses the popup.
        rl_layout.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * The QR image is a fixed 150 by 150 pixels. Encoding runs on the shared thread pool so it
     * stays off the UI thread.
     */
    private void generateBitmap(final Activity activity, final ImageView ivQRCode, final String content) {
        final int width = 150;
        final int height = 150;
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                QRCodeWriter writer = new QRCodeWriter();
                try {
                    Map<EncodeHintType, String> hintTypes = new HashMap<EncodeHintType, String>();
                    // UTF-8 is set as the character set so non-ASCII content is encoded into the
                    // QR data correctly.
                    hintTypes.put(EncodeHintType.CHARACTER_SET, "utf-8");
                    BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, width, height,hintTypes);
                    // 二维矩阵转为一维像素数组
                    int[] pixels = new int[width * height];
                    for (int y = 0; y < height; y++) {
                        for (int x = 0; x < width; x++) {
                            // The bit matrix is flattened row by row into the pixel array. The
                            // index is y * width + x, so the cell at x = 3, y = 2 lands at 2 * 150
                            // + 3 = 303. Set cells become opaque black and clear cells become
                            // opaque white.
                            if (bitMatrix.get(x, y)) {
                                pixels[y * width + x] = 0xff000000;
                            } else {
                                pixels[y * width + x] = 0xffffffff;
                            }
                        }
                    }
                    final Bitmap bitmap = Bitmap.createBitmap(width, height,
                            Bitmap.Config.ARGB_8888);

                    // Passing width as the stride matches the row-major layout used when filling
                    // pixels.
                    bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

                    // The ImageView may only be changed on the main thread, so the finished bitmap
                    // is posted back through the activity.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ivQRCode.setImageBitmap(bitmap);
                        }
                    });
                } catch (WriterException e) {
                    // If encoding fails, the stack trace is printed and the ImageView keeps
                    // whatever it showed before.
                    e.printStackTrace();
                }

            }
        });
    }
}
