/*
 * Carries one article id for an article-read request. It is fixed at construction and exposed only
 * through toString, which quotes it.
 */
package com.example.dudao.author.bean.submitmodel;

/**
 * 描述：文章阅读
 */

public class ArticleReadSubmit {

    private String articleId;

    public ArticleReadSubmit(String articleId) {
        this.articleId = articleId;
    }

    @Override
    public String toString() {
        return "ArticleReadSubmit{" +
                "articleId='" + articleId + '\'' +
                '}';
    }
}
