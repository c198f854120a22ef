/*
 * Request model for listing a shop's coupons page by page: shopId, userId, page and rows go into a
 * DataBean handed to the base class.
 */
package com.example.dudao.shopping.model.submitModel;

import com.example.dudao.net.BaseSubmitModel;

/**
 * 查询店铺优惠劵list
 */

public class TicketListSubmit extends BaseSubmitModel<TicketListSubmit.DataBean>{
  public TicketListSubmit(DataBean data) {
    super(data);
  }

  public static class DataBean {
    private String shopId;
    private String userId;
    private String page;
    private String rows;

    public DataBean(String shopId, String userId, String page, String rows) {
      this.shopId = shopId;
      this.userId = userId;
      this.page = page;
      this.rows = rows;
    }
  }
}
