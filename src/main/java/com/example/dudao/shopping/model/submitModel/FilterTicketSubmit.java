/*
 * Wraps a type and a typeId in a DataBean for the superclass, without sign or random.
 */
package com.example.dudao.shopping.model.submitModel;

import com.example.dudao.net.BaseSubmitModel;

public class FilterTicketSubmit extends BaseSubmitModel<FilterTicketSubmit.DataBean> {

    public FilterTicketSubmit(DataBean dataBean) {
        super(dataBean);
    }

    public static class DataBean {
        /**
         * typeId :
         * type :
         */

        private String type;
        private String typeId;

        /**
         * type comes first, then typeId, the reverse of the order in the sample above the fields.
         */
        public DataBean(String type, String typeId) {
            this.type = type;
            this.typeId = typeId;
        }
    }
}
