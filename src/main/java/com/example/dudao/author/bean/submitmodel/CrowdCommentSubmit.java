/*
 * Holds the paging values, crowdfund id and createby for a crowdfunding-comment query. No getters
 * exist, so the fields are read only through toString.
 */
package com.example.dudao.author.bean.submitmodel;

public class CrowdCommentSubmit{

    private String page;
    private String rows;
    private String crowdfundId;
    private String createby;

    public CrowdCommentSubmit(String page, String rows, String crowdfundId, String createby) {
        this.page = page;
        this.rows = rows;
        this.crowdfundId = crowdfundId;
        this.createby = createby;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null shows as 'null'.
        return "QuestionCommentSubmit{" +
                "page='" + page + '\'' +
                ", rows='" + rows + '\'' +
                ", crowdfundId='" + crowdfundId + '\'' +
                ", createby='" + createby + '\'' +
                '}';
    }
}
