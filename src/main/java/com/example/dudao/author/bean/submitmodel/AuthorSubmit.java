/*
 * Bundles page, rows and a free-form params string for an author request. The values are stored as
 * given, without parsing or checks, and appear only in toString output.
 */
package com.example.dudao.author.bean.submitmodel;

public class AuthorSubmit {

    private String page;
    private String rows;
    private String params;

    public AuthorSubmit(String page, String rows, String params) {
        this.page = page;
        this.rows = rows;
        this.params = params;
    }

    @Override
    public String toString() {
        return "AuthorSubmit{" +
                "page='" + page + '\'' +
                ", rows='" + rows + '\'' +
                ", params='" + params + '\'' +
                '}';
    }
}
