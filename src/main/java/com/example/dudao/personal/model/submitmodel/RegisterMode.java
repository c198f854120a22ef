/*
 * Request holder for mobile, type and validation code strings, fixed at construction.
 */
package com.example.dudao.personal.model.submitmodel;

public class RegisterMode {
    private String mobile;
    private String type;
    private String validatecode;

    @Override
    public String toString() {
        return "RegisterMode{" +
                "mobile='" + mobile + '\'' +
                ", type='" + type + '\'' +
                ", validatecode='" + validatecode + '\'' +
                '}';
    }

    /**
     * The parameter order is mobile, type, validatecode, which matches the field order printed by
     * toString.
     */
    public RegisterMode(String mobile, String type, String validatecode) {
        this.mobile = mobile;
        this.type = type;
        this.validatecode = validatecode;
    }
}
