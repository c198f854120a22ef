/*
 * Holds the response to placing a WeChat Pay order, as parsed by Gson. It carries the order id
 * strings and a nested tradeno object with the payment request fields: appid, partnerid, prepayid,
 * package, noncestr, timestamp and sign.
 */
package com.example.dudao.shopping.model.resultModel;

import com.example.dudao.net.BaseModel;
import com.google.gson.annotations.SerializedName;

/**
 * Describe:微信支付下单
 */
public class WxOrderResult extends BaseModel {

    private String orderId;
    /**
     * orderId and orderIds arrive as separate strings. Nothing here keeps them consistent with
     * each other.
     */
    private String orderIds;
    private TradenoBean tradeno;

    public String getOrderId() { return orderId; }
    public String getOrderIds() { return orderIds; }
    public TradenoBean getTradeno() { return tradeno; }

    public static class TradenoBean {

        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * package is a Java keyword, so this annotation maps the JSON key "package" onto packageX.
         * Without the annotation packageX stays null.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        /**
         * timestamp and sign are kept exactly as received, with no conversion.
         */
        private String timestamp;
        private String sign;

        public String getAppid() { return appid; }
        public String getPartnerid() { return partnerid; }
        public String getPrepayid() { return prepayid; }
        public String getPackageX() { return packageX; }
        public String getNoncestr() { return noncestr; }
        public String getTimestamp() { return timestamp; }
        public String getSign() { return sign; }
    }
}
