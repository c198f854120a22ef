/*
 * Request carrying only sign and random. It relies on the base class's no-argument constructor, so
 * no data bean is passed here.
 */
package com.example.dudao.travel.model.submitModel;

import com.example.dudao.net.BaseSubmitModel;

public class TodaySpaceSubmit extends BaseSubmitModel {

    public TodaySpaceSubmit(String sign, String random) {
        this.sign = sign;
        this.random = random;
    }

    private String sign;
    private String random;

}
