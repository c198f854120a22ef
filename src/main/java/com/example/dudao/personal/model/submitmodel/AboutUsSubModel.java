/*
 * Request model holding only a timestamp, taken from TimeUtils when the object is constructed
 * rather than when it is sent.
 */
package com.example.dudao.personal.model.submitmodel;

import com.example.dudao.utils.TimeUtils;

public class AboutUsSubModel {

    private String timestamp = TimeUtils.getTimeStamp();

    @Override
    public String toString() {
        return "AboutUsSubModel{" +
                "timestamp='" + timestamp + '\'' +
                '}';
    }
}
