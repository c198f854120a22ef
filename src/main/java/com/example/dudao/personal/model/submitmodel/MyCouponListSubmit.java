/*
 * Paging request model whose DataBean adds a querystatus string to page and rows. The DataBean
 * goes to BaseSubmitModel, while sign and random are held beside it.
 */
package com.example.dudao.personal.model.submitmodel;

import com.example.dudao.net.BaseSubmitModel;

public class MyCouponListSubmit extends BaseSubmitModel<MyCouponListSubmit.DataBean> {

    private String sign;
    private String random;

    public MyCouponListSubmit(DataBean dataBean, String sign, String random) {
        super(dataBean);
        this.sign = sign;
        this.random = random;
    }

    public static class DataBean {
        private String page;
        private String rows;
        private String querystatus;

        /**
         * Takes three Strings in the order page, rows, querystatus.
         */
        public DataBean(String page, String rows, String querystatus) {
            this.page = page;
            this.rows = rows;
            this.querystatus = querystatus;
        }
    }
}
