/*
 * A plain holder for a paged comment list of one dynamic, with page, rows, dynamicId and createby
 * as strings. It does not extend BaseSubmitModel and has no getters.
 */
package com.example.dudao.sociality.bean.submitmodel;

public class CommunityDtCommentSubmit {
    private String page;
    private String rows;
    private String dynamicId;
    private String createby;

    public CommunityDtCommentSubmit(String page, String rows, String dynamicId, String createby) {
        this.page = page;
        this.rows = rows;
        this.dynamicId = dynamicId;
        this.createby = createby;
    }

    /**
     * All four fields appear in the output, each in quotes.
     */
    @Override
    public String toString() {
        return "QuestionCommentSubmit{" +
                "page='" + page + '\'' +
                ", rows='" + rows + '\'' +
                ", dynamicId='" + dynamicId + '\'' +
                ", createby='" + createby + '\'' +
                '}';
    }
}
