/*
 * Carries a list of banner entries parsed by Gson. The entries are read only through getters,
 * since nothing here has a setter.
 */
package com.example.dudao.shopping.model.resultModel;

import com.example.dudao.net.BaseModel;

import java.util.List;

/**
 * Describe:轮播图
 */
public class ShopBannerResult extends BaseModel {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() { return rows; }

    /**
     * One banner slide. All fields are plain strings. Nothing in this class ties type or target to
     * a particular id field, so a reader must handle any of shopId, goodsId, bookId, ebookId or
     * couponId being null.
     */
    public static class RowsBean {

        private String type;
        private String target;
        private String title;
        private String imgurl;
        private String shopId;
        private String goodsId;
        private String bookId;
        private String ebookId;
        private String couponId;

        public String getType() { return type; }
        public String getTarget() { return target; }
        public String getTitle() { return title; }
        public String getImgurl() { return imgurl; }
        public String getShopId() { return shopId; }
        public String getGoodsId() { return goodsId; }
        public String getBookId() { return bookId; }
        public String getEbookId() { return ebookId; }
        public String getCouponId() { return couponId; }
    }
}
