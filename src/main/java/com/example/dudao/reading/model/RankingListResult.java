/*
 * Carries a list of ranking entries, each an ident, a name and an image URL, with getters only, so
 * rows stays null until it is filled from outside.
 */
package com.example.dudao.reading.model;

import com.example.dudao.net.BaseModel;

import java.util.List;

public class RankingListResult extends BaseModel {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String ident;
        private String name;
        private String imgurl;

        public String getIdent() {
            return ident;
        }

        public String getName() {
            return name;
        }

        public String getImgurl() {
            return imgurl;
        }
    }
}
