/*
 * Holds an int total (0 when unset) and declares a RowsBean carrying one type string.
 */
package com.example.dudao.personal.model.resultmodel;

import com.example.dudao.net.BaseModel;

public class MyMessageResult extends BaseModel {

    private int total;

    public int getTotal() {
        return total;
    }

    public static class RowsBean {

        private String type;

        public String getType() {
            return type;
        }
    }
}
