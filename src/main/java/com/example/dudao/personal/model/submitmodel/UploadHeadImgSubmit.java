/*
 * Request body for a head-image upload: the user id sits in the inner DataBean wrapped by
 * BaseSubmitModel, while sign and random sit beside it as top-level fields.
 */
package com.example.dudao.personal.model.submitmodel;

import com.example.dudao.net.BaseSubmitModel;

public class UploadHeadImgSubmit extends BaseSubmitModel<UploadHeadImgSubmit.DataBean> {
    private String sign;
    private String random;

    public UploadHeadImgSubmit(DataBean mdata, String sign, String random) {
        super(mdata);
        this.sign = sign;
        this.random = random;
    }

    public static class DataBean {
        /**
         * userId : 用户id
         */

        private String userId;

        public DataBean(String userId) {
            this.userId = userId;
        }
    }
}
