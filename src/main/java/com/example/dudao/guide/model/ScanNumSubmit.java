/*
 * Request body that wraps a single headId in BaseSubmitModel's data object, ready to be turned
 * into JSON.
 */
package com.example.dudao.guide.model;

import com.example.dudao.net.BaseSubmitModel;

public class ScanNumSubmit extends BaseSubmitModel<ScanNumSubmit.DataBean> {

    public ScanNumSubmit(DataBean data) {
        super(data);
    }

    public static class DataBean {

        private String headId;

        public DataBean(String headId) {
            this.headId = headId;
        }
    }
}
