/*
 * The request for commenting on a group dynamic, with sign and random stored beside the payload.
 * It extends the raw BaseSubmitModel and takes any Object, so the nested DataBean fits as the
 * payload but the compiler does not require it.
 */
package com.example.dudao.sociality.bean.submitmodel;

import com.example.dudao.net.BaseSubmitModel;

/**
 * 组织动态评论
 */

public class CommuntiyDtCommSubmit extends BaseSubmitModel {

    private String sign;
    private String random;

    public CommuntiyDtCommSubmit(Object object, String sign, String random) {
        super(object);
        this.sign = sign;
        this.random = random;
    }

    public static class DataBean {
        /**
         * dynamicId : 动态Id
         * content : 内容
         * createby : 用户id
         */

        private String id;
        private String dynamicId;
        private String content;
        private String createby;

        /**
         * id is kept alongside the documented fields and is passed as given.
         */
        public DataBean(String id, String dynamicId, String content, String createby) {
            this.id = id;
            this.dynamicId = dynamicId;
            this.content = content;
            this.createby = createby;
        }
    }
}
