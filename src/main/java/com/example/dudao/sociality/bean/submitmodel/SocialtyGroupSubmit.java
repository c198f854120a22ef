/*
 * Paged search request: the DataBean goes to the base constructor, and sign and random are stored
 * on this wrapper.
 */
package com.example.dudao.sociality.bean.submitmodel;

import com.example.dudao.net.BaseSubmitModel;

/**
 * 分页查询（社团、讨论组、好友），params 为搜索内容
 */
public class SocialtyGroupSubmit extends BaseSubmitModel<SocialtyGroupSubmit.DataBean> {

    private String sign;
    private String random;

    public SocialtyGroupSubmit(DataBean dataBean, String sign, String random) {
        super(dataBean);
        this.sign = sign;
        this.random = random;
    }

    public static class DataBean {

        private String page;
        private String rows;
        private String params;

        /**
         * page and rows are Strings, so the caller formats the numbers, for example page "2" with
         * rows "20".
         */
        public DataBean(String page, String rows, String params) {
            this.page = page;
            this.rows = rows;
            this.params = params;
        }
    }
}
