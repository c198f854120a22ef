/*
 * Gathers six string parameters for a crowdfunding request: page, rows, author id, ishome,
 * crowdfund id and createby. All are fixed at construction without validation, and toString prints
 * each one quoted.
 */
package com.example.dudao.author.bean.submitmodel;

/**
 * 提交众筹项目
 */

public class CrowdSubmit {

private String page;
private String rows;
private String authorId;
private String ishome;
private String crowdfundId;
private String createby;

    /**
     * With six Strings in a row, argument order is the only guard against mixing up the ids.
     */
    public CrowdSubmit(String page, String rows, String authorId, String ishome, String crowdfundId, String createby) {
        this.page = page;
        this.rows = rows;
        this.authorId = authorId;
        this.ishome = ishome;
        this.crowdfundId = crowdfundId;
        this.createby = createby;
    }

    @Override
    public String toString() {
        return "CrowdSubmit{" +
                "page='" + page + '\'' +
                ", rows='" + rows + '\'' +
                ", authorId='" + authorId + '\'' +
                ", ishome='" + ishome + '\'' +
                ", crowdfundId='" + crowdfundId + '\'' +
                ", createby='" + createby + '\'' +
                '}';
    }
}
