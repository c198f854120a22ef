/*
 * Sends one comment id in a DataBean to the superclass and keeps pfkey, sign and random as private
 * fields on this object.
 */
package com.example.dudao.shopping.model.submitModel;

import com.example.dudao.net.BaseSubmitModel;

public class DeleteCommentSubmit extends BaseSubmitModel<DeleteCommentSubmit.DataBean> {

    private String sign;

    /**
     * pfkey is the second argument, ahead of sign and random.
     */
    public DeleteCommentSubmit(DataBean dataBean, String pfkey, String sign, String random) {
        super(dataBean);
        this.sign = sign;
        this.random = random;
        this.pfkey = pfkey;
    }

    private String random;
    private String pfkey;

    public static class DataBean {
        /**
         * id : 298
         */

        private String id;

        public DataBean(String id) {
            this.id = id;
        }
    }
}
