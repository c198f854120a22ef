/*
 * Carries a paging request for a list, page and rows plus a user id, in a DataBean for the
 * superclass; it has no sign or random.
 */
package com.example.dudao.shopping.model.submitModel;

import com.example.dudao.net.BaseSubmitModel;

public class FirstShopListSubmit extends BaseSubmitModel<FirstShopListSubmit.DataBean> {

    public FirstShopListSubmit(DataBean dataBean) {
        super(dataBean);
    }

    public static class DataBean {
        /**
         * page : 1
         * rows : 10
         * userId :
         */

        private String page;
        private String rows;
        private String userId;

        /**
         * Arguments follow field order: page, rows, userId.
         */
        public DataBean(String page, String rows, String userId) {
            this.page = page;
            this.rows = rows;
            this.userId = userId;
        }
    }
}
