/*
 * A plain holder for paging through a group's dynamics by groupId. Page, rows and groupId are
 * strings fixed at construction, and this class exposes them only through toString.
 */
package com.example.dudao.sociality.bean.submitmodel;

public class AssociationDtSubmit {
    private String page;
    private String rows;
    private String groupId;

    public AssociationDtSubmit(String page, String rows, String groupId) {
        this.page = page;
        this.rows = rows;
        this.groupId = groupId;
    }

    @Override
    public String toString() {
        return "AssociationDtSubmit{" +
                "page='" + page + '\'' +
                ", rows='" + rows + '\'' +
                ", groupId='" + groupId + '\'' +
                '}';
    }
}
