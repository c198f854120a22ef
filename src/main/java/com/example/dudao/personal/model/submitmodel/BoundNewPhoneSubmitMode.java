/*
 * Request model that hands a DataBean of a new mobile number and a validation code to the
 * BaseSubmitModel constructor. It stores separate sign and random strings beside the DataBean, and
 * nothing in this class reads them back.
 */
package com.example.dudao.personal.model.submitmodel;

import com.example.dudao.net.BaseSubmitModel;

public class BoundNewPhoneSubmitMode extends BaseSubmitModel<BoundNewPhoneSubmitMode.DataBean>{

    private String sign;
    private String random;

    public BoundNewPhoneSubmitMode(DataBean dataBean,String sign,String random) {
        super(dataBean);
        this.sign=sign;
        this.random=random;
    }

    public static class DataBean {
        private String newmobile;
        private String validatecode;

        public DataBean(String newmobile, String validatecode) {
            this.newmobile = newmobile;
            this.validatecode = validatecode;
        }

    }
}
