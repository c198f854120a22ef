/*
 * A plain request holding sign, random and a timestamp; it does not extend BaseSubmitModel.
 */
package com.example.dudao.sociality.bean.submitmodel;

import com.example.dudao.utils.TimeUtils;

public class CreateGroupPermissionSubModel   {
    private String sign;
    private String random;
    /**
     * This is set before the constructor body runs, so each instance records the time it was
     * built, not the time it is sent.
     */
    private String timestamp = TimeUtils.getTimeStamp();

    public CreateGroupPermissionSubModel(String sign, String random) {
        this.sign = sign;
        this.random = random;
    }

    @Override
    public String toString() {
        return "CreateGroupPermissionSubModel{" +
                "sign='" + sign + '\'' +
                ", random='" + random + '\'' +
                ", timestamp='" + timestamp + '\'' +
                '}';
    }
}
