/*
 * Request model for searching shops. The DataBean holds paging (page, rows), the search params,
 * sortident and sortmode, and the user id, and the constructor hands only that bean to the base
 * class.
 */
package com.example.dudao.shopping.model.submitModel;

import com.example.dudao.net.BaseSubmitModel;

/**
 * 搜索商家
 */

public class ShopSearchSubmit extends BaseSubmitModel<ShopSearchSubmit.DataBean> {

  private String random;
  private String sign;

  public ShopSearchSubmit(DataBean data) {
    super(data);
  }

  public static class DataBean {
    /**
     * Arguments are stored in the order given; all six are strings, so page and rows must be
     * converted by the caller.
     */
    public DataBean(String page, String rows, String params, String sortident, String sortmode, String userId) {
      this.page = page;
      this.rows = rows;
      this.params = params;
      this.sortident = sortident;
      this.sortmode = sortmode;
      this.userId = userId;
    }
    private String page;
    private String rows;
    private String params;
    private String sortident;
    private String sortmode;
    private String userId;
  }
}
