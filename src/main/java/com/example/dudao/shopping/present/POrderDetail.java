/*
 * Loads one order's details for OrderDetailActivity and runs actions on it: deleting, changing
 * status, showing the getOwnMessage record in a full-screen popup with a QR code, and looking up a
 * customer phone. Every request except the phone lookup is signed with a fresh nonce and an
 * RSAUtils sign over user id, pfkey and nonce. Each is serialized with Gson, sent through
 * Api.getGankService(), passed through XApi's transformers and bound to the view's lifecycle.
 * Failures go to setError with a code per request: 0 detail, 1 delete, 2 status change, 3 popup
 * data, 4 phone. A successful status change reloads the detail.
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
import com.example.dudao.personal.model.resultmodel.CustomerPhoneResult;
import com.example.dudao.personal.model.submitmodel.GetPhoneSubmit;
import com.example.dudao.shopping.model.resultModel.OrderDetailResult;
import com.example.dudao.shopping.model.resultModel.OwnGetGoodsResult;
import com.example.dudao.shopping.model.submitModel.OrderChangeSubmit;
import com.example.dudao.shopping.model.submitModel.OrderDetailSubmit;
import com.example.dudao.shopping.view.OrderDetailActivity;
import com.example.dudao.travel.util.ScreenUtil;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.LoadingUtil;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class POrderDetail extends XPresent<OrderDetailActivity> {

    public void getOderDetail(String orderId) {
        String nonce = CommonRandom.createRandom(false, 32);
        String sign = RSAUtils.getSign(
                new String[]{SpUtils.getUserId(), SpUtils.getPfkey(), nonce});

        OrderDetailSubmit.DataBean data = new OrderDetailSubmit.DataBean(orderId);
        OrderDetailSubmit model = new OrderDetailSubmit(data, sign, nonce);
        String json = new Gson().toJson(model);

        Api.getGankService()
                .getOrderDetail(json)
                .compose(XApi.<OrderDetailResult>getApiTransformer())
                .compose(XApi.<OrderDetailResult>getScheduler())
                .compose(getV().<OrderDetailResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<OrderDetailResult>() {
                    @Override
                    public void onNext(OrderDetailResult result) {
                        List<OrderDetailResult.RowsBean> rowsBeans = result.getRows();
                        // A null or empty row list leaves the view untouched and reports no error;
                        // only the first row is ever shown.
                        if (rowsBeans != null && rowsBeans.size() > 0) {
                            OrderDetailResult.RowsBean bean = rowsBeans.get(0);
                            getV().setData(bean);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Code 0 marks a detail-load failure; it is also the code seen when the
                        // reload after a status change fails.
                        getV().setError(error, 0);
                        XLog.e("getOderDetail", error.getMessage());
                    }
                });
    }

    public void deleteOrder(String orderId) {
        String nonce = CommonRandom.createRandom(false, 32);
        String sign = RSAUtils.getSign(
                new String[]{SpUtils.getUserId(), SpUtils.getPfkey(), nonce});

        OrderDetailSubmit.DataBean data = new OrderDetailSubmit.DataBean(orderId);
        OrderDetailSubmit model = new OrderDetailSubmit(data, sign, nonce);
        String json = new Gson().toJson(model);
        Api.getGankService()
                .deleteOrder(json)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        // After deletion the screen is finished, so the detail is not reloaded.
                        ToastUtils.showShort("订单删除成功");
                        getV().finish();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().setError(error, 1);
                        XLog.e("deleteOder", error.getMessage());
                    }
                });
    }

    public void cancelOrder(String orderId) {
        // "-1" is the status value that changeOrderStatue maps to the cancel toast.
        changeOrderStatue(orderId, "-1");
    }

    public void confirmOrder(String orderId) {
        // "3" is the status value that changeOrderStatue maps to the received toast.
        changeOrderStatue(orderId, "3");
    }

    /**
     * Both parameters are final because the anonymous subscriber reads them after the request
     * returns.
     */
    public void changeOrderStatue(final String orderId, final String statue) {
        String nonce = CommonRandom.createRandom(false, 32);
        String sign = RSAUtils.getSign(
                new String[]{SpUtils.getUserId(), SpUtils.getPfkey(), nonce});

        OrderChangeSubmit.DataBean data = new OrderChangeSubmit.DataBean(orderId, statue);
        OrderChangeSubmit model = new OrderChangeSubmit(data, sign, nonce);
        String json = new Gson().toJson(model);

        Api.getGankService()
                .changeOrderStatu(json)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        // Picks the toast from the status sent, not from the response; any status
                        // other than "-1" or "3" gets the generic message.
                        if (statue.equals("-1")) {
                            ToastUtils.showShort("订单取消成功");
                        } else if (statue.equals("3")) {
                            ToastUtils.showShort("收货成功");
                        } else {
                            ToastUtils.showShort("操作成功");
                        }
                        // Reloads the order so the view shows the new status; any error in that
                        // reload is reported with code 0, not 2.
                        getOderDetail(orderId);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().setError(error, 2);
                        // Closes the loading indicator here on failure; on success control moves
                        // to getOderDetail instead.
                        LoadingUtil.close();
                        XLog.e("changeOrderStatue", error.getMessage());
                    }
                });
    }

    /**
     * Fetches the record for orderId and, when rows are present, shows it in a popup anchored to
     * the given view of the given activity.
     */
    public void getOenGetMessage(final Activity activity, final View view, String orderId) {
        String nonce = CommonRandom.createRandom(false, 32);
        String sign = RSAUtils.getSign(
                new String[]{SpUtils.getUserId(), SpUtils.getPfkey(), nonce});
        OrderDetailSubmit.DataBean data = new OrderDetailSubmit.DataBean(orderId);
        OrderDetailSubmit model = new OrderDetailSubmit(data, sign, nonce);
        String json = new Gson().toJson(model);

        Api.getGankService()
                .getOwnMessage(json)
                .compose(XApi.<OwnGetGoodsResult>getApiTransformer())
                .compose(XApi.<OwnGetGoodsResult>getScheduler())
                .compose(getV().<OwnGetGoodsResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<OwnGetGoodsResult>() {
                    @Override
                    public void onNext(OwnGetGoodsResult result) {
                        OwnGetGoodsResult.RowsBean bean = result.getRows();
                        // Null rows mean no popup and no error callback, so the user sees nothing
                        // happen.
                        if(bean != null){
                            showGetGoodsPop(activity, view, bean);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().setError(error, 3);
                        XLog.e("getOderDetail", error.getMessage());
                    }
                });
    }

    /**
     * Builds and shows the popup from the layout pop_own_get_goods, filling each text field from
     * bean.
     */
    private void showGetGoodsPop(final Activity activity,
                                 View view,
                                 OwnGetGoodsResult.RowsBean bean) {
        View popView = activity.getLayoutInflater().inflate(R.layout.pop_own_get_goods, null);
        // The popup spans the full screen width and height, and the final true makes it focusable.
        final PopupWindow mPopupWindow = new PopupWindow(popView,
                ScreenUtil.getScreenWidth(activity),
                ScreenUtil.getScreenHeight(activity),
                true);
        TextView status = (TextView) popView.findViewById(R.id.tv_status);
        TextView code = (TextView) popView.findViewById(R.id.tv_num);
        TextView goods = (TextView) popView.findViewById(R.id.tv_goods_detail);
        TextView address = (TextView) popView.findViewById(R.id.tv_address);
        TextView phone = (TextView) popView.findViewById(R.id.tv_phone);
        TextView openShop = (TextView) popView.findViewById(R.id.tv_open_shop);
        TextView getTime = (TextView) popView.findViewById(R.id.tv_own_get_time);
        TextView payMoney = (TextView) popView.findViewById(R.id.tv_pay_money);
        ImageView qrCode = (ImageView) popView.findViewById(R.id.iv_qr_code);
        RelativeLayout layout = (RelativeLayout) popView.findViewById(R.id.rl_layout);

        // Constant-first equals keeps a null status from throwing; any value other than "0", "1"
        // or "-1" leaves the layout's default text and background.
        String statusX = bean.getStatusX();
        if("0".equals(statusX)){
            status.setText("未核销");
            status.setBackgroundResource(R.drawable.shape_corner_get_use);
        }else if("1".equals(statusX)){
            status.setText("已核销");
            status.setBackgroundResource(R.drawable.shape_corner_get_unuse);
        }else if("-1".equals(statusX)){
            status.setText("已失效");
            status.setBackgroundResource(R.drawable.shape_corner_get_unuse);
        }

        code.setText(bean.getGetcode());
        address.setText(bean.getAddress());
        phone.setText(bean.getTelphone());
        // ORs in the underline flag, so the existing paint flags are kept.
        phone.getPaint().setFlags(phone.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        openShop.setText(bean.getServedate());
        // An empty or null get date shows a blank field instead of going through
        // CommonUtil.getString.
        getTime.setText(!Kits.Empty.check(bean.getGetdate()) ? CommonUtil.getString(bean.getGetdate()) : "");
        goods.setText(bean.getGoodsinfo());
        // The unit-less price gets the 元 suffix, e.g. a formatted "12.50" shows as "12.50元".
        payMoney.setText(String.format("%s元", CommonUtil.getPriceNoUnit(bean.getRealprice())));
        // The QR image encodes the same code shown in the text above it, at 300 by 300 pixels.
        qrCode.setImageBitmap(generateBitmap(bean.getGetcode(),
                300,
                300));
        mPopupWindow.setTouchable(true);
        mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        // Tapping the root layout is how the popup is dismissed; mPopupWindow is final so this
        // listener can reach it.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * Encodes content as a QR code of the given size, maps each matrix cell to an opaque black or
     * white pixel, and returns an ARGB_8888 bitmap, or null when encoding throws WriterException.
     */
    private Bitmap generateBitmap(String content, int width, int height) {
        QRCodeWriter writer = new QRCodeWriter();
        Map<EncodeHintType, String> map = new HashMap<>();
        // The UTF-8 character set hint lets non-ASCII content be encoded.
        map.put(EncodeHintType.CHARACTER_SET, "utf-8");
        //生成二维矩阵,编码时要指定大小
        try {
            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, width, height, map);
            // One int per pixel in row-major order, so the array length is width times height,
            // 90000 for 300 by 300.
            int[] pixels = new int[width * height];
            //二维矩阵转为一维像素数组,也就是一直横着排了
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        // Index y*width+x places rows one after another: with width 300, x 5 and y
                        // 2 gives 605.
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The stride equals width because the rows are packed with no padding.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Reached only after a WriterException, so callers get null instead of an image.
        return null;
    }

    /**
     * Sends the customer id without nonce or sign and forwards only the telephone on success;
     * failures use code 4.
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
                        getV().getCustomerTelSucess(customerPhoneResult.getTelephone());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().setError(error, 4);
                        XLog.e("getCustomerPhone", error.getMessage());
                    }
                });
    }

}
