/*
 * Wraps a server reply's status code and message. Each predicate compares the status, held as a
 * string, against one fixed code, so a null status makes every predicate return false.
 */
package com.example.dudao.net;

import cn.droidlover.xdroidmvp.net.IModel;

/**
 * <p>描述：数据返回封装类</p>
 */
public class BaseModel implements IModel {
    /**
     * Matching is exact text, so a status such as " 1" or "01" satisfies no predicate.
     */
    protected String status;
    protected String message;

    // 0：无数据 1：成功 2：支付成功 -1：验证不通过 -2：操作失败 -3：解析错误 -4：未登录 -5（其他登录） -6(其他/无商品)
    // -7（其他/支付订单失败） -8（金币不足） -9（其他包含未知邮箱） -10（其他包含已被验证邮箱） -11（其他订单创建失败）
    @Override
    public boolean isNull() {
        return "0".equals(status);
    }

    @Override
    public boolean isSuccess() {
        return "1".equals(status);
    }

    @Override
    public boolean checkFailed() {
        return "-1".equals(status);
    }

    @Override
    public boolean operationFailed() {
        return "-2".equals(status);
    }

    @Override
    public boolean parsingError() {
        return "-3".equals(status);
    }

    @Override
    public boolean notLoggedIn() {
        return "-4".equals(status);
    }

    @Override
    public boolean otherNoGoods() {
        return "-6".equals(status);
    }

    @Override
    public boolean otherPayOrderFail() {
        return "-7".equals(status);
    }

    @Override
    public boolean otherIncludeUnMail() {
        return "-9".equals(status);
    }

    @Override
    public boolean otherIncludeMail() {
        return "-10".equals(status);
    }

    @Override
    public boolean otherCreateOrderFail() {
        return "-11".equals(status);
    }

    /**
     * The code "2" is distinct from "1", so isSuccess returns false for a payment reply that
     * payIsSuccess accepts.
     */
    @Override
    public boolean payIsSuccess() {
        return "2".equals(status);
    }

    @Override
    public boolean otherLoggedIn() {
        return "-5".equals(status);
    }

    @Override
    public boolean otherCoinNoEnough(){
        return "-8".equals(status);
    }

    @Override
    public String getErrorMsg() {
        return message;
    }

    /**
     * Returns the same message field as getErrorMsg, so one field carries both success and failure
     * text.
     */
    public String getSuccessMsg() {
        return getErrorMsg();
    }

    public String getStatus() {
        return status;
    }

}
