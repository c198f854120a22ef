/*
 * Request holder for sign and random strings, plus a timestamp that TimeUtils supplies when the
 * object is constructed.
 */
package com.example.dudao.personal.model.submitmodel;

import com.example.dudao.utils.TimeUtils;

public class UnboundWebchatSubmitMode {

    private String sign;
    private String random;
    /**
     * Taken once per instance, so the value reflects when the object was created, not when it is
     * sent.
     */
    private String timestamp = TimeUtils.getTimeStamp();

    public UnboundWebchatSubmitMode(String sign, String random) {
        this.sign = sign;
        this.random = random;
    }

    @Override
    public String toString() {
        return "UnboundWebchatSubmitMode{" +
                "sign='" + sign + '\'' +
                ", random='" + random + '\'' +
                ", timestamp='" + timestamp + '\'' +
                '}';
    }
}
