/*
 * A response whose rows is a single note detail. Its RowsBean adds nothing to
 * ReadingAndNotesResult.RowsBean.ResultBean, so it reuses that list item shape.
 */
package com.example.dudao.sociality.bean.resultmodel;

import com.example.dudao.net.BaseModel;
import com.example.dudao.reading.model.ReadingAndNotesResult;

public class NoteDetailResult extends BaseModel {

    private RowsBean rows;


    public RowsBean getRows() {
        return rows;
    }

    public void setRows(RowsBean rows) {
        this.rows = rows;
    }

    public static class RowsBean extends ReadingAndNotesResult.RowsBean.ResultBean {
    }

}
