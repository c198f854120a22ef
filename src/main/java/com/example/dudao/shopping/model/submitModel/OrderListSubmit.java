/*
 * Carries a paged order query, page and rows plus a query type, in a DataBean for the superclass,
 * with sign and random kept on this object.
 */
package com.example.dudao.shopping.model.submitModel;

import com.example.dudao.net.BaseSubmitModel;

public class OrderListSubmit extends BaseSubmitModel<OrderListSubmit.DataBean> {

    private String sign;

    public OrderListSubmit(DataBean dataBean, String sign, String random) {
        super(dataBean);
        this.sign = sign;
        this.random = random;
    }

    private String random;

    public static class DataBean {
        /**
         * page : 1
         * rows : 10
         * querytype : 0
         */

        private String page;
        private String rows;
        private String querytype;

        /**
         * Order is page, rows, querytype; all are Strings, for example ("2", "10", "0").
         */
        public DataBean(String page, String rows, String querytype) {
            this.page = page;
            this.rows = rows;
            this.querytype = querytype;
        }
    }
}
