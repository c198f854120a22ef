/*
 * Request body for the notice query. PFragmentHome fills userId from SpUtils and imei from
 * PhoneUtils, then serializes it with Gson.
 */
package com.example.dudao.guide.model;

import com.example.dudao.net.BaseSubmitModel;

public class NoticeMsgSubmit extends BaseSubmitModel<NoticeMsgSubmit.DataBean> {

    public NoticeMsgSubmit(DataBean data) {
        super(data);
    }

    public static class DataBean {

        private String userId;
        private String imei;

        public DataBean(String userId, String imei) {
            this.userId = userId;
            this.imei = imei;
        }
    }
}
