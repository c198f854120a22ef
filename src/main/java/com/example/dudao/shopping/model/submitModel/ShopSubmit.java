/*
 * Request model for querying shops, passing a DataBean of page, rows, params and userId to the
 * base class through its only constructor.
 */
package com.example.dudao.shopping.model.submitModel;

import com.example.dudao.net.BaseSubmitModel;

/**
 * 查询商家
 */

public class ShopSubmit extends BaseSubmitModel<ShopSubmit.DataBean> {

  private String random;
  private String sign;

  public ShopSubmit(DataBean data) {
    super(data);
  }

  public static class DataBean {
    /**
     * All four values are strings, so page and rows must be turned into text by the caller.
     */
    public DataBean(String page, String rows, String params, String userId) {
      this.page = page;
      this.rows = rows;
      this.params = params;
      this.userId = userId;
    }

    private String page;
    private String rows;
    private String params;
    private String userId;
  }
}
