/*
 * Submits a crowdfunding payment whose DataBean holds the crowdfund id, return id, pay type,
 * address and remarks, all as plain strings. The payload goes to BaseSubmitModel, and sign and
 * random stay on the outer object.
 */
package com.example.dudao.author.bean.submitmodel;

import com.example.dudao.net.BaseSubmitModel;

/**  众筹付款
 */

public class CrowdPaySubmit extends BaseSubmitModel<CrowdPaySubmit.DataBean> {


    public static class DataBean {
        private String crowdfundId;
        private String returnId;
        private String paytype;
        private String address;
        private String remarks;

        /**
         * Parameter order matches field order. Since all five are Strings, swapped arguments still
         * compile without error.
         */
        public DataBean(String crowdfundId, String returnId, String paytype, String address, String remarks) {
            this.crowdfundId = crowdfundId;
            this.returnId = returnId;
            this.paytype = paytype;
            this.address = address;
            this.remarks = remarks;
        }
    }

    private String sign;
    private String random;


    public CrowdPaySubmit(DataBean dataBean, String sign, String random) {
        super(dataBean);

        this.sign = sign;
        this.random = random;
    }
}
