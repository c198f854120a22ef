/*
 * Plain request holder for mobile, validation code and webchat strings, fixed at construction with
 * no setters or getters.
 */
package com.example.dudao.personal.model.submitmodel;

public class BoundPhoneMode {
    private String mobile;
    private String validatecode;
    private String webchat;

    public BoundPhoneMode(String mobile, String validatecode, String webchat) {
        this.mobile = mobile;
        this.validatecode = validatecode;
        this.webchat = webchat;
    }

    /**
     * Renders each field in single quotes; a null field prints as the text null.
     */
    @Override
    public String toString() {
        return "BoundPhoneMode{" +
                "mobile='" + mobile + '\'' +
                ", validatecode='" + validatecode + '\'' +
                ", webchat='" + webchat + '\'' +
                '}';
    }
}
