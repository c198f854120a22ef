/*
 * Request holder for mobile, password, nickname, device type and device info, set once by the
 * constructor with no setters.
 */
package com.example.dudao.personal.model.submitmodel;

public class RegisterCompleteSubmitMode {
    private String mobile;
    private String password;
    private String nickname;
    private String devicetype;
    private String deviceinfo;

    /**
     * Takes five String parameters in a fixed order; a swap such as password and nickname still
     * compiles.
     */
    public RegisterCompleteSubmitMode(String mobile, String password, String nickname, String devicetype, String deviceinfo) {
        this.mobile = mobile;
        this.password = password;
        this.nickname = nickname;
        this.devicetype = devicetype;
        this.deviceinfo = deviceinfo;
    }

    /**
     * Fields appear quoted, and a null field prints as null.
     */
    @Override
    public String toString() {
        return "RegisterCompleteSubmitMode{" +
                "mobile='" + mobile + '\'' +
                ", password='" + password + '\'' +
                ", nickname='" + nickname + '\'' +
                ", devicetype='" + devicetype + '\'' +
                ", deviceinfo='" + deviceinfo + '\'' +
                '}';
    }
}
