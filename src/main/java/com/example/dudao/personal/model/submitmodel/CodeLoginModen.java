/*
 * Request holder for mobile, validation code, device type and device info, all set once by the
 * constructor.
 */
package com.example.dudao.personal.model.submitmodel;

public class CodeLoginModen {
    private String mobile;
    private String validatecode;
    private String devicetype;
    private String deviceinfo;

    public CodeLoginModen(String mobile, String validatecode, String devicetype, String deviceinfo) {
        this.mobile = mobile;
        this.validatecode = validatecode;
        this.devicetype = devicetype;
        this.deviceinfo = deviceinfo;
    }

    /**
     * Lists the four fields in declaration order, each quoted; a null field shows as null, for
     * example CodeLoginModen{mobile='x', validatecode='null', ...}.
     */
    @Override
    public String toString() {
        return "CodeLoginModen{" +
                "mobile='" + mobile + '\'' +
                ", validatecode='" + validatecode + '\'' +
                ", devicetype='" + devicetype + '\'' +
                ", deviceinfo='" + deviceinfo + '\'' +
                '}';
    }
}
