/*
 * Holds page, rows and author id for a Learn request. The constructor stores them unchecked, and
 * toString is the only code here that reads them back.
 */
package com.example.dudao.author.bean.submitmodel;

public class LearnSubmit {

    private String page;
    private String rows;
    private String authorId;

    public LearnSubmit(String page, String rows, String authorId) {
        this.page = page;
        this.rows = rows;
        this.authorId = authorId;
    }

    @Override
    public String toString() {
        return "LearnSubmit{" +
                "page='" + page + '\'' +
                ", rows='" + rows + '\'' +
                ", authorId='" + authorId + '\'' +
                '}';
    }
}
