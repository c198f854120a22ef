/*
 * Holds a page of author entries as a RowsBean list with a separate total; each entry is seven
 * Strings read through getters, and no code in the class assigns them.
 */
package com.example.dudao.author.bean.resultmodel;

import com.example.dudao.net.BaseModel;

import java.util.List;

public class AuthorResult extends BaseModel {

    private List<RowsBean> rows;
    private int total;

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public static class RowsBean {

        private String id;
        private String name;
        private String title;
        private String synopsis;
        private String autograph;
        /**
         * headimg and bigheadimg are separate fields with separate getters, so the caller chooses
         * which image string to load.
         */
        private String headimg;
        private String bigheadimg;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public String getAutograph() {
            return autograph;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getBigheadimg() {
            return bigheadimg;
        }
    }
}
