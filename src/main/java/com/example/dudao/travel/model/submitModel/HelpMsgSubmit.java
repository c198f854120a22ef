/*
 * Paged request body with no sign or random fields.
 */
package com.example.dudao.travel.model.submitModel;

import com.example.dudao.net.BaseSubmitModel;

public class HelpMsgSubmit  extends BaseSubmitModel<HelpMsgSubmit.DataBean> {

    public HelpMsgSubmit(DataBean data) {
        super(data);
    }

    public static class DataBean {
        private String rows;
        private String page;

        /**
         * Takes rows before page, which is the reverse of the other page/rows beans in this
         * package.
         */
        public DataBean(String rows, String page) {
            this.rows = rows;
            this.page = page;
        }
    }
}
