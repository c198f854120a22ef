/*
 * A plain holder for paging through one dynamic's detail by dynamicId, with page and rows as
 * strings. Its fields are fixed at construction and have no getters.
 */
package com.example.dudao.sociality.bean.submitmodel;

public class AssociationDtDetailSubmit {
    private String page;
    private String rows;
    private String dynamicId;

    public AssociationDtDetailSubmit(String page, String rows, String dynamicId) {
        this.page = page;
        this.rows = rows;
        this.dynamicId = dynamicId;
    }

    @Override
    public String toString() {
        return "AssociationDtSubmit{" +
                "page='" + page + '\'' +
                ", rows='" + rows + '\'' +
                ", dynamicId='" + dynamicId + '\'' +
                '}';
    }
}
