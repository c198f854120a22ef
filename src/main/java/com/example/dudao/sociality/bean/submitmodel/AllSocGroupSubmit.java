/*
 * A paged request for groups. The page, page size, owner id and a params string go into a DataBean
 * wrapped by BaseSubmitModel, with no sign or random.
 */
package com.example.dudao.sociality.bean.submitmodel;

import com.example.dudao.net.BaseSubmitModel;

public class AllSocGroupSubmit extends BaseSubmitModel<AllSocGroupSubmit.DataBean> {

    public AllSocGroupSubmit(DataBean dataBean) {
        super(dataBean);
    }

    public static class DataBean {
        private String page;
        private String rows;
        private String ownerId;
        /**
         * A free-form string, stored as given.
         */
        private String params;


        public DataBean(String page, String rows, String ownerId, String params) {
            this.page = page;
            this.rows = rows;
            this.ownerId = ownerId;
            this.params = params;
        }


    }
}
