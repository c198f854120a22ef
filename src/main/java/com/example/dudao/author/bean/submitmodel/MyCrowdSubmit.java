/*
 * Unlike the plain paging beans, page and rows here travel inside a DataBean passed to
 * BaseSubmitModel. Sign and random are held beside that payload on the outer object.
 */
package com.example.dudao.author.bean.submitmodel;

import com.example.dudao.net.BaseSubmitModel;

public class MyCrowdSubmit extends BaseSubmitModel<MyCrowdSubmit.DataBean>{

    public static class DataBean {
        private String page;
        private String rows;

        public DataBean(String page, String rows) {
            this.page = page;
            this.rows = rows;
        }
    }

    private String sign;
    private String random;



    public MyCrowdSubmit(DataBean dataBean, String sign, String random) {
        super(dataBean);

        this.sign = sign;
        this.random = random;
    }
}
