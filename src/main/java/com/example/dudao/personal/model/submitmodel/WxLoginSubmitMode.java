/*
 * Holds WeChat login request data: the WeChat id, avatar URI, nickname and device fields, set once
 * in the constructor and exposed only through toString.
 */
package com.example.dudao.personal.model.submitmodel;

//微信登录
public class WxLoginSubmitMode {
    private String webchat;         //微信号id
    private String imgurl;          //头像uri
    private String nickname;        //昵称
    private String devicetype;           //设备类型
    private String deviceinfo;           //设备信息

    /**
     * The five parameters are all Strings, so only their order maps them to fields: webchat must
     * come first and imgurl second.
     */
    public WxLoginSubmitMode(String webchat, String imgurl, String nickname, String devicetype, String deviceinfo) {
        this.webchat = webchat;
        this.imgurl = imgurl;
        this.nickname = nickname;
        this.devicetype = devicetype;
        this.deviceinfo = deviceinfo;
    }

    @Override
    public String toString() {
        return "WxLoginSubmitMode{" +
                "webchat='" + webchat + '\'' +
                ", imgurl='" + imgurl + '\'' +
                ", nickname='" + nickname + '\'' +
                ", devicetype='" + devicetype + '\'' +
                ", deviceinfo='" + deviceinfo + '\'' +
                '}';
    }
}
