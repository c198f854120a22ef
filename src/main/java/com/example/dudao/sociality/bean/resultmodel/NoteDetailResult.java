package com.example.dudao.sociality.bean.resultmodel;

import com.example.dudao.net.BaseModel;
import com.example.dudao.reading.model.ReadingAndNotesResult;

public class NoteDetailResult extends BaseModel {

    /**
     * Reuses the note item type from the reading module instead of a separate bean.
     */
    private ReadingAndNotesResult.RowsBean.ResultBean rows;


    public ReadingAndNotesResult.RowsBean.ResultBean getRows() {
        return rows;
    }

    public void setRows(ReadingAndNotesResult.RowsBean.ResultBean rows) {
        this.rows = rows;
    }


}
