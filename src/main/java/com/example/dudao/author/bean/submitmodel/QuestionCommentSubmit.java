/*
 * Holds the paging values, a question id and createby for a question-comment request. The fields
 * are private with no accessors, so toString is the only code here that reads them.
 */
package com.example.dudao.author.bean.submitmodel;

public class QuestionCommentSubmit {
    private String page;
    private String rows;
    private String questId;
    private String createby;

    public QuestionCommentSubmit(String page, String rows, String questId, String createby) {
        this.page = page;
        this.rows = rows;
        this.questId = questId;
        this.createby = createby;
    }

    @Override
    public String toString() {
        // A null field prints as 'null' within quotes.
        return "QuestionCommentSubmit{" +
                "page='" + page + '\'' +
                ", rows='" + rows + '\'' +
                ", questId='" + questId + '\'' +
                ", createby='" + createby + '\'' +
                '}';
    }
}
