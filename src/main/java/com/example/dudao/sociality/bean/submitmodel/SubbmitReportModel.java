/*
 * Report request for a club post. The DataBean carries the post id, the reason and free-text
 * content, and goes to the base constructor; sign and random are fields of this wrapper.
 */
package com.example.dudao.sociality.bean.submitmodel;

import com.example.dudao.net.BaseSubmitModel;

/**
 * 举报社团动态
 */
public class SubbmitReportModel extends BaseSubmitModel<SubbmitReportModel.DataBean> {

    private String sign;
    private String random;

    public SubbmitReportModel(DataBean dataBean, String sign, String random) {
        super(dataBean);
        this.sign = sign;
        this.random = random;
    }

    public static class DataBean {

        private String dynamicId;
        private String reason;
        private String content;

        /**
         * Order is dynamicId, reason, content, all Strings.
         */
        public DataBean(String dynamicId, String reason, String content) {
            this.dynamicId = dynamicId;
            this.reason = reason;
            this.content = content;
        }
    }
}
