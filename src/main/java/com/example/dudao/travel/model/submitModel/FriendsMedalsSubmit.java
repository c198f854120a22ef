/*
 * Paged request body for one user, with page, rows and userId as strings. It has no sign or random
 * fields, so only the data bean reaches the base model.
 */
package com.example.dudao.travel.model.submitModel;

import com.example.dudao.net.BaseSubmitModel;

public class FriendsMedalsSubmit extends BaseSubmitModel<FriendsMedalsSubmit.DataBean> {

    public FriendsMedalsSubmit(DataBean data) {
        super(data);
    }

    public static class DataBean {
        private String page;
        private String rows;
        private String userId;

        public DataBean(String page, String rows, String userId) {
           this.page = page;
           this.rows = rows;
           this.userId = userId;

        }
    }
}
