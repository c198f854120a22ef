/*
 * Holds the account details entered after a WeChat sign-up: phone, WeChat id, password, nickname
 * and device data. All are fixed in the constructor, and there are no setters or getters, so the
 * values are read only by reflection-based serialization or by toString.
 */
package com.example.dudao.personal.model.submitmodel;

//微信注册登录管理后填写的资料
public class WxLoginCompleteInfoSubMode {
    private String mobile;          //手机号
    private String webchat;          //微信号
    private String password;        //密码
    private String nickname;        //昵称
    private String devicetype;      //设备类型
    private String deviceinfo;      //设备信息

    /**
     * Arguments are stored in the order given, so callers must pass mobile before webchat and
     * password before nickname; all six are Strings, so a swapped pair still compiles.
     */
    public WxLoginCompleteInfoSubMode(String mobile, String webchat, String password, String nickname, String devicetype, String deviceinfo) {
        this.mobile = mobile;
        this.webchat = webchat;
        this.password = password;
        this.nickname = nickname;
        this.devicetype = devicetype;
        this.deviceinfo = deviceinfo;
    }

    @Override
    public String toString() {
        return "RegisterCompleteSubmitMode{" +
                "mobile='" + mobile + '\'' +
                "webchat='" + webchat + '\'' +
                ", password='" + password + '\'' +
                ", nickname='" + nickname + '\'' +
                ", devicetype='" + devicetype + '\'' +
                ", deviceinfo='" + deviceinfo + '\'' +
                '}';
    }
}
