/*
 * Request model whose DataBean names one item by its id and type strings. The DataBean goes to
 * BaseSubmitModel, while sign and random are kept beside it.
 */
package com.example.dudao.personal.model.submitmodel;

import com.example.dudao.net.BaseSubmitModel;

public class DeleteCollectSubmit extends BaseSubmitModel<DeleteCollectSubmit.DataBean>{

    private String sign;
    private String random;

    public DeleteCollectSubmit(DataBean dataBean,String sign,String random) {
        super(dataBean);
        this.sign=sign;
        this.random=random;
    }

    public static class DataBean {
        private String id;
        private String type;

        public DataBean(String id, String type) {
            this.id = id;
            this.type = type;
        }
    }
}
