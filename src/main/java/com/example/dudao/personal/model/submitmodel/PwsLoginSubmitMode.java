/*
 * Request holder for mobile, password, device type and device info, all fixed by the constructor.
 */
package com.example.dudao.personal.model.submitmodel;

public class PwsLoginSubmitMode {
    private String mobile;
    private String password;
    private String devicetype;
    private String deviceinfo;

    public PwsLoginSubmitMode(String mobile, String password, String devicetype, String deviceinfo) {
        this.mobile = mobile;
        this.password = password;
        this.devicetype = devicetype;
        this.deviceinfo = deviceinfo;
    }

    /**
     * Renders the four fields quoted, in declaration order; a null field prints as null.
     */
    @Override
    public String toString() {
        return "DataMode{" +
                "mobile='" + mobile + '\'' +
                ", password='" + password + '\'' +
                ", devicetype='" + devicetype + '\'' +
                ", deviceinfo='" + deviceinfo + '\'' +
                '}';
    }
}
