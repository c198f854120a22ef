/*
 * Request model whose DataBean carries rows, page and ident as strings, passed straight to
 * BaseSubmitModel with no sign or random.
 */
package com.example.dudao.personal.model.submitmodel;

import com.example.dudao.net.BaseSubmitModel;

public class HelpMsgDetailSubmit extends BaseSubmitModel<HelpMsgDetailSubmit.DataBean>{


    public HelpMsgDetailSubmit(DataBean dataBean) {
        super(dataBean);
    }

    public static class DataBean {
        private String rows;
        private String page;
        private String ident;

        /**
         * Takes rows before page, the reverse of the order used by MyCommentListSubmit's DataBean.
         */
        public DataBean(String rows, String page, String ident) {
            this.rows = rows;
            this.page = page;
            this.ident = ident;
        }

    }
}
