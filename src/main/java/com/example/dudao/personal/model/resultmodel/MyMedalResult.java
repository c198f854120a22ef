/*
 * Holds the medal response. rows is one object with two lists, coinMedal and pacesMedal. Their
 * element classes have the same seven string fields but are distinct types. Code that treats both
 * lists alike must handle each type separately or convert between them, and a field change made to
 * one class does not carry over to the other.
 */
package com.example.dudao.personal.model.resultmodel;

import com.example.dudao.net.BaseModel;

import java.util.List;

/**
 * rows holds both medal lists in one object.
 */
public class MyMedalResult extends BaseModel {

    private RowsBean rows;

    public RowsBean getRows() {
        return rows;
    }

    public static class RowsBean {

        /**
         * Each list is read separately and either one may be null independently of the other.
         */
        private List<CoinMedalBean> coinMedal;
        private List<PacesMedalBean> pacesMedal;

        public List<CoinMedalBean> getCoinMedal() {
            return coinMedal;
        }

        public List<PacesMedalBean> getPacesMedal() {
            return pacesMedal;
        }

        /**
         * Medals in the coinMedal list. All values are strings.
         */
        public static class CoinMedalBean {

            private String id;
            private String name;
            private String headimg;
            private String infohead;
            /**
             * isget is a string flag, not a boolean. getrule and remarks are free text.
             */
            private String isget;
            private String getrule;
            private String remarks;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getHeadimg() {
                return headimg;
            }

            public String getInfohead() {
                return infohead;
            }

            public String getIsget() {
                return isget;
            }

            public String getGetrule() {
                return getrule;
            }

            public String getRemarks() {
                return remarks;
            }
        }

        /**
         * Same shape as CoinMedalBean but a separate type, so edits to one are not reflected in
         * the other.
         */
        public static class PacesMedalBean {

            private String id;
            private String name;
            private String headimg;
            private String infohead;
            private String isget;
            private String getrule;
            private String remarks;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getHeadimg() {
                return headimg;
            }

            public String getInfohead() {
                return infohead;
            }

            public String getIsget() {
                return isget;
            }

            public String getGetrule() {
                return getrule;
            }

            public String getRemarks() {
                return remarks;
            }
        }
    }
}
