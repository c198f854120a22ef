/*
 * Request model that wraps a DataBean with a single shopId string for BaseSubmitModel; unlike most
 * of these request models, it takes no sign or random.
 */
package com.example.dudao.personal.model.submitmodel;

import com.example.dudao.net.BaseSubmitModel;

public class GetPhoneSubmit extends BaseSubmitModel<GetPhoneSubmit.DataBean> {


    public GetPhoneSubmit(DataBean dataBean) {
        super(dataBean);
    }

    public static class DataBean {
        private String shopId;

        public DataBean(String shopId) {
            this.shopId = shopId;
        }
    }
}
