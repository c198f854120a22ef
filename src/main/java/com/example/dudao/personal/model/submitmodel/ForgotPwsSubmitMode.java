/*
 * Request holder for mobile, validation code and new password, all set once in the constructor.
 */
package com.example.dudao.personal.model.submitmodel;

public class ForgotPwsSubmitMode {
    private String mobile;
    private String validatecode;
    private String newpassword;

    public ForgotPwsSubmitMode(String mobile, String validatecode, String newpassword) {
        this.mobile = mobile;
        this.validatecode = validatecode;
        this.newpassword = newpassword;
    }

    /**
     * Each field is quoted, and a null field prints as null.
     */
    @Override
    public String toString() {
        return "ModifyMode{" +
                "mobile='" + mobile + '\'' +
                ", validatecode='" + validatecode + '\'' +
                ", newpassword='" + newpassword + '\'' +
                '}';
    }
}
