/*
 * Likes a crowdfunding project. The DataBean carries only the crowdfund id into BaseSubmitModel,
 * and sign and random are stored separately on the outer object without checks.
 */
package com.example.dudao.author.bean.submitmodel;

import com.example.dudao.net.BaseSubmitModel;

/**  众筹点赞
 */

public class CrowdLikeSubmit extends BaseSubmitModel<CrowdLikeSubmit.DataBean>{


    public static class DataBean {
        private String crowdfundId;

        public DataBean(String crowdfundId) {
            this.crowdfundId = crowdfundId;
        }
    }

    private String sign;
    private String random;



    public CrowdLikeSubmit(DataBean dataBean, String sign, String random) {
        super(dataBean);

        this.sign = sign;
        this.random = random;
    }
}
