/*
 * Request model whose DataBean names a target by its targetId and type strings. The DataBean goes
 * to BaseSubmitModel, while sign and random stay in private fields.
 */
package com.example.dudao.personal.model.submitmodel;

import com.example.dudao.net.BaseSubmitModel;

public class ShareSubmit extends BaseSubmitModel<ShareSubmit.DataBean>{

    private String sign;
    private String random;

    public ShareSubmit(DataBean dataBean,String sign,String random) {
        super(dataBean);
        this.sign=sign;
        this.random=random;
    }

    public static class DataBean {
        private String targetId;
        private String type;

        public DataBean(String targetId, String type) {
            this.targetId = targetId;
            this.type = type;
        }

    }
}
