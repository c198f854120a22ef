/*
 * Carries one after-sale application in a DataBean: the order and order line it targets, how many
 * items, a type code, and the reason and description texts. The bean goes to the superclass, and
 * sign and random sit beside it.
 */
package com.example.dudao.shopping.model.submitModel;

import com.example.dudao.net.BaseSubmitModel;

public class ApplyAfterSubmit extends BaseSubmitModel<ApplyAfterSubmit.DataBean> {

    private String sign;

    public ApplyAfterSubmit(DataBean dataBean, String sign, String random) {
        super(dataBean);
        this.sign = sign;
        this.random = random;
    }

    private String random;

    public static class DataBean {
        /**
         * orderId : 570
         * orderInfoId : 419
         * num : 1
         * type : 0
         * reason : 我不喜欢
         * describes :
         */

        private String orderId;
        private String orderInfoId;
        private String num;
        private String type;
        private String reason;
        private String describes;

        /**
         * orderId comes before orderInfoId; passing them swapped would put each id in the other
         * field.
         */
        public DataBean(String orderId, String orderInfoId, String num, String type, String reason, String describes) {
            this.orderId = orderId;
            this.orderInfoId = orderInfoId;
            this.num = num;
            this.type = type;
            this.reason = reason;
            this.describes = describes;
        }
    }
}
