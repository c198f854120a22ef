/*
 * A plain holder for a paged group detail query with page, rows, owner id and group id. It does
 * not extend BaseSubmitModel, and its fields are set only by the constructor.
 */
package com.example.dudao.sociality.bean.submitmodel;

public class AssociationDetailSubmit{
    private String page;
    private String rows;
    private String ownerId;
    private String groupId;

    public AssociationDetailSubmit(String page, String rows, String ownerId, String groupId) {
        this.page = page;
        this.rows = rows;
        this.ownerId = ownerId;
        this.groupId = groupId;
    }

    /**
     * Each value is put in quotes, so a null field prints as 'null'.
     */
    @Override
    public String toString() {
        return "AssociationDetailSubmit{" +
                "page='" + page + '\'' +
                ", rows='" + rows + '\'' +
                ", ownerId='" + ownerId + '\'' +
                ", groupId='" + groupId + '\'' +
                '}';
    }
}
