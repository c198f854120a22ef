/*
 * Like request for a club post: a one-field DataBean with the post id goes to the base
 * constructor, and sign and random are kept on this wrapper.
 */
package com.example.dudao.sociality.bean.submitmodel;

import com.example.dudao.net.BaseSubmitModel;

/**
 * 社团动态点赞
 */
public class SocGroupDtLikeSubmit extends BaseSubmitModel<SocGroupDtLikeSubmit.DataBean> {

    private String sign;
    private String random;

    public SocGroupDtLikeSubmit(DataBean dataBean, String sign, String random) {
        super(dataBean);
        this.sign = sign;
        this.random = random;
    }

    public static class DataBean {

        private String dynamicId;

        public DataBean(String dynamicId) {
            this.dynamicId = dynamicId;
        }
    }
}
