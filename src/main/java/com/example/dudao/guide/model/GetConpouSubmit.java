/*
 * Request body for a coupon: the couponId sits inside BaseSubmitModel's data wrapper. When
 * serialized with Gson, sign and random appear as separate top-level fields beside it.
 */
package com.example.dudao.guide.model;

import com.example.dudao.net.BaseSubmitModel;

public class GetConpouSubmit extends BaseSubmitModel<GetConpouSubmit.DataBean> {


    private String sign;
    private String random;

    public GetConpouSubmit(DataBean data, String sign, String random) {
        super(data);
        this.sign = sign;
        this.random = random;
    }

    public static class DataBean {

        private String couponId;

        public DataBean(String couponId) {
            this.couponId = couponId;
        }
    }
}
