/*
 * Holds the list of collected products. Each row has its own id, a separate goodsId, goodstype,
 * name, imgurl and price, all strings.
 */
package com.example.dudao.personal.model.resultmodel;

import com.example.dudao.net.BaseModel;

import java.util.List;

public class ProductCollectResult extends BaseModel {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        /**
         * id and goodsId are separate strings and neither is derived from the other here, so the
         * caller must pass the right one.
         */
        private String id;
        private String goodsId;
        private String goodstype;
        private String name;
        private String imgurl;
        /**
         * price is text. Parse it before any arithmetic, and handle null or malformed values.
         */
        private String price;

        public String getId() {
            return id;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodstype() {
            return goodstype;
        }

        public String getName() {
            return name;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getPrice() {
            return price;
        }
    }
}
