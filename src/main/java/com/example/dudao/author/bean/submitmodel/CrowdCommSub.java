/*
 * Sends a crowdfunding comment. DataBean groups the id, crowdfund id, content and createby, and
 * the constructor forwards its payload to BaseSubmitModel with sign and random kept outside it.
 */
package com.example.dudao.author.bean.submitmodel;

import com.example.dudao.net.BaseSubmitModel;

public class CrowdCommSub extends BaseSubmitModel{


    public static class DataBean {
        private String id;
        private String crowdfundId;
        private String content;
        private String createby;

        public DataBean(String id, String crowdfundId, String content, String createby) {
            this.id = id;
            this.crowdfundId = crowdfundId;
            this.content = content;
            this.createby = createby;
        }
    }

    private String sign;
    private String random;



    /**
     * Because the superclass is used without a type argument, any Object is accepted and passed up
     * unchanged, so the caller decides what payload is sent.
     */
    public CrowdCommSub(Object o, String sign, String random) {
        super(o);

        this.sign = sign;
        this.random = random;
    }
}
