/*
 * Request model that wraps a DataBean with one sex string for BaseSubmitModel. The sign and random
 * strings are kept in private fields.
 */
package com.example.dudao.personal.model.submitmodel;

import com.example.dudao.net.BaseSubmitModel;

public class ModifySexSubmit extends BaseSubmitModel<ModifySexSubmit.DataBean>{

    private String sign;
    private String random;

    public ModifySexSubmit(DataBean dataBean,String sign,String random) {
        super(dataBean);
        this.sign=sign;
        this.random=random;
    }

    public static class DataBean {
        private String sex;

        public DataBean(String sex) {
            this.sex = sex;
        }
    }
}
