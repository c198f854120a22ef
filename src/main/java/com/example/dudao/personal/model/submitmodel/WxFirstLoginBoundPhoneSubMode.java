/*
 * Holds the phone number, WeChat value and device details sent when a first WeChat login binds a
 * phone. PBoundPhone wraps it in BaseSubmitModel and serializes it with Gson, which reads these
 * private fields directly.
 */
package com.example.dudao.personal.model.submitmodel;

//第一次微信登录绑定手机号提交信息
public class WxFirstLoginBoundPhoneSubMode {
    private String mobile;          //手机号
    private String webchat;         //编号
    private String devicetype;      //设备类型
    /**
     * Device description string; under Gson's default settings a null here is left out of the
     * JSON.
     */
    private String deviceinfo;

    public WxFirstLoginBoundPhoneSubMode(String mobile, String webchat, String devicetype, String deviceinfo) {
        this.mobile = mobile;
        this.webchat = webchat;
        this.devicetype = devicetype;
        this.deviceinfo = deviceinfo;
    }

    @Override
    public String toString() {
        return "WxFirstLoginBoundPhoneSubMode{" +
                "mobile='" + mobile + '\'' +
                ", webchat='" + webchat + '\'' +
                ", devicetype='" + devicetype + '\'' +
                ", deviceinfo='" + deviceinfo + '\'' +
                '}';
    }
}
