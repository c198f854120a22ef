/*
 * Carries a single release row whose values are all Strings: the version code, name, release
 * notes, file URL and force flag.
 */
package com.example.dudao.personal.model.resultmodel;

import com.example.dudao.net.BaseModel;

/**
 * The newest app version.
 */
public class VersionResult extends BaseModel {

    /**
     * A single object rather than a list. It is null until something fills it, so getRows needs a
     * null check.
     */
    private RowsBean rows;

    public RowsBean getRows() {
        return rows;
    }

    public static class RowsBean {

        /**
         * Version number, compared with the installed version code.
         */
        private String code;
        private String name;
        private String content;
        private String fileurl;
        /**
         * Kept as a String, not a boolean. No value is interpreted here; any comparison is left to
         * the reader of the row.
         */
        private String isforce;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getFileurl() {
            return fileurl;
        }

        public String getIsforce() {
            return isforce;
        }
    }
}
