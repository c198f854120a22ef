/*
 * Carries page, rows and crowdfund id for a crowdfunding report request. Each value is stored
 * unchanged in the constructor and read back only through toString.
 */
package com.example.dudao.author.bean.submitmodel;

/**
 * 提交众筹举报
 */

public class CrowdReportsubmit {

private String page;
private String rows;
private String crowdfundId;

    public CrowdReportsubmit(String page, String rows, String crowdfundId) {
        this.page = page;
        this.rows = rows;
        this.crowdfundId = crowdfundId;
    }

    @Override
    public String toString() {
        return "CrowdReportsubmit{" +
                "page='" + page + '\'' +
                ", rows='" + rows + '\'' +
                ", crowdfundId='" + crowdfundId + '\'' +
                '}';
    }
}
