/*
 * Request holder for a mobile number and a type string, set once in the constructor and shown by
 * toString with each value quoted.
 */
package com.example.dudao.personal.model.submitmodel;

public class RegisterCodeMode {
    private String mobile;
    private String type;

    public RegisterCodeMode(String mobile, String type) {
        this.mobile = mobile;
        this.type = type;
    }

    @Override
    public String toString() {
        return "RegisterCodeMode{" +
                "mobile='" + mobile + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
