/*
 * Paging request model whose DataBean holds page, rows, type and modular strings. The DataBean is
 * passed to BaseSubmitModel, with sign and random stored in separate fields.
 */
package com.example.dudao.personal.model.submitmodel;

import com.example.dudao.net.BaseSubmitModel;

public class MyMessageSubmit extends BaseSubmitModel<MyMessageSubmit.DataBean>{

    private String sign;
    private String random;

    public MyMessageSubmit(DataBean dataBean,String sign,String random) {
        super(dataBean);
        this.sign=sign;
        this.random=random;
    }

    public static class DataBean {
        private String page;
        private String rows;
        private String type;
        private String modular;

        /**
         * Takes four String parameters in a fixed order; swapping type and modular still compiles.
         */
        public DataBean(String page, String rows, String type, String modular) {
            this.page = page;
            this.rows = rows;
            this.type = type;
            this.modular = modular;
        }

    }
}
