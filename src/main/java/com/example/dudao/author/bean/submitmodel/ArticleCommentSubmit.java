/*
 * Holds the paging values, article id and createby for an article-comment request. All four are
 * set once in the constructor, and since there are no getters or setters, toString is the only
 * code here that reads them.
 */
package com.example.dudao.author.bean.submitmodel;

/**
 * 描述：文章评论
 */

public class ArticleCommentSubmit {

    private String page;
    private String rows;
    private String articleId;
    private String createby;

    public ArticleCommentSubmit(String page, String rows, String articleId, String createby) {
        this.page = page;
        this.rows = rows;
        this.articleId = articleId;
        this.createby = createby;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field prints as 'null'.
        return "ArticleCommentSubmit{" +
                "page='" + page + '\'' +
                ", rows='" + rows + '\'' +
                ", articleId='" + articleId + '\'' +
                ", createby='" + createby + '\'' +
                '}';
    }
}
