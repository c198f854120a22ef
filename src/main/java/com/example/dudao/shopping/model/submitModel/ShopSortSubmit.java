/*
 * Request model for fetching shop categories, with shopId, parentId and paging values wrapped in a
 * DataBean for the base class.
 */
package com.example.dudao.shopping.model.submitModel;

import com.example.dudao.net.BaseSubmitModel;

/**
 * 获取商家分类
 */

public class ShopSortSubmit extends BaseSubmitModel<ShopSortSubmit.DataBean> {

  public ShopSortSubmit(DataBean data) {
    super(data);
  }

  public static class DataBean {
    /**
     * parentId is the second argument, ahead of page and rows, even though the field list declares
     * it last.
     */
    public DataBean(String shopId,String parentId, String page , String rows ) {
      this.shopId = shopId;
      this.page = page;
      this.rows = rows;
      this.parentId = parentId;
    }

    private String shopId;
    private String page;
    private String rows;
    private String parentId;
  }
}
