/*
 * Paged request body: page and rows as strings in DataBean, with sign and random on the outer
 * object. Gson emits every private field under its own name, so renaming one alters the JSON.
 */
package com.example.dudao.travel.model.submitModel;

import com.example.dudao.net.BaseSubmitModel;

public class IconDetailSubmit extends BaseSubmitModel<IconDetailSubmit.DataBean> {

    public IconDetailSubmit(DataBean data, String sign, String random) {
        super(data);
        this.sign = sign;
        this.random = random;
    }

    private String sign;
    private String random;

    public static class DataBean{

        private String page;
        private String rows;

        public DataBean(String page, String rows) {
            this.page = page;
            this.rows = rows;
        }
    }
}
