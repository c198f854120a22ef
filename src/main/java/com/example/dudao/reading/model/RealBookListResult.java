/*
 * Carries one page of paper-edition entries plus a total. Each RowsBean holds the book name,
 * author, press, picture, current price, and the selling shop's name and logo. All values, price
 * included, are Strings read through getters only.
 */
package com.example.dudao.reading.model;

import com.example.dudao.net.BaseModel;

import java.util.List;

/**
 * Paper editions of an e-book on sale in shops.
 */
public class RealBookListResult extends BaseModel {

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
        private String authorname;
        private String press;
        private String picture;
        /**
         * The price is text, so any sum or comparison needs parsing first, and a non-numeric value
         * fails at that step.
         */
        private String nowprice;
        private String shopname;
        private String shoplogo;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAuthorname() {
            return authorname;
        }

        public String getPress() {
            return press;
        }

        public String getPicture() {
            return picture;
        }

        public String getNowprice() {
            return nowprice;
        }

        public String getShopname() {
            return shopname;
        }

        public String getShoplogo() {
            return shoplogo;
        }
    }
}
