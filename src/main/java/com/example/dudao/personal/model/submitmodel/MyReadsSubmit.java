/*
 * Request model whose DataBean carries paging fields (page and rows) plus ebookId, listId, isopen
 * and type strings. The DataBean goes to BaseSubmitModel, with sign and random kept beside it.
 */
package com.example.dudao.personal.model.submitmodel;

import com.example.dudao.net.BaseSubmitModel;

public class MyReadsSubmit extends BaseSubmitModel<MyReadsSubmit.DataBean>{

    private String sign;
    private String random;

    public MyReadsSubmit(DataBean dataBean,String sign,String random) {
        super(dataBean);
        this.sign=sign;
        this.random=random;
    }

    public static class DataBean {
        private String page;
        private String rows;

        private String ebookId;
        private String listId;
        private String isopen;
        private String type;


        /**
         * Takes six parameters of the same type in the order page, rows, ebookId, listId, isopen,
         * type; a mix-up among them is not caught at compile time.
         */
        public DataBean(String page, String rows, String ebookId, String listId, String isopen, String type) {
            this.page = page;
            this.rows = rows;
            this.ebookId = ebookId;
            this.listId = listId;
            this.isopen = isopen;
            this.type = type;
        }
    }
}
