/*
 * Holds page, rows and author id for an exchange request. Values are kept as given, including
 * null, and surface only through the quoted toString output.
 */
package com.example.dudao.author.bean.submitmodel;

public class ExchangeSubmit {

    private String page;
    private String rows;
    private String authorId;

    public ExchangeSubmit(String page, String rows, String authorId) {
        this.page = page;
        this.rows = rows;
        this.authorId = authorId;
    }

    @Override
    public String toString() {
        return "ExchangeSubmit{" +
                "page='" + page + '\'' +
                ", rows='" + rows + '\'' +
                ", authorId='" + authorId + '\'' +
                '}';
    }
}
