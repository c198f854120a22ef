/*
 * Holds the list of help categories. Each category is an ident string and a display name; there is
 * no total.
 */
package com.example.dudao.personal.model.resultmodel;

import com.example.dudao.net.BaseModel;

import java.util.List;

public class PersonalCencerHelpTpyeResult extends BaseModel {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        /**
         * ident and name are both strings. Neither class restricts or checks their values.
         */
        private String ident;
        private String name;

        public String getIdent() {
            return ident;
        }

        public String getName() {
            return name;
        }
    }
}
