/*
 * Holds page, rows and author id for a Listen request. The constructor stores them unchecked, and
 * toString is the only code here that reads them back.
 */
package com.example.dudao.author.bean.submitmodel;

public class ListenSubmit {

    private String page;
    private String rows;
    private String authorId;

    public ListenSubmit(String page, String rows, String authorId) {
        this.page = page;
        this.rows = rows;
        this.authorId = authorId;
    }

    @Override
    public String toString() {
        return "ListenSubmit{" +
                "page='" + page + '\'' +
                ", rows='" + rows + '\'' +
                ", authorId='" + authorId + '\'' +
                '}';
    }
}
