/*
 * Request model for a paged shop list: the DataBean holds shopId, page, rows, params, tagmode and
 * typeId, all as strings, and goes to the base class unchanged.
 */
package com.example.dudao.shopping.model.submitModel;

import com.example.dudao.net.BaseSubmitModel;

public class ShopListSubmit extends BaseSubmitModel<ShopListSubmit.DataBean>{

  public ShopListSubmit(DataBean data) {
    super(data);
  }

  public static class DataBean {

    private String shopId;
    private String page;
    private String rows;
    private String params;
    private String tagmode;
    private String typeId;

    /**
     * Page and rows are strings, so callers must turn numeric values into text before building the
     * bean.
     */
    public DataBean(String shopId, String page, String rows, String params, String tagmode, String typeId) {
      this.shopId = shopId;
      this.page = page;
      this.rows = rows;
      this.params = params;
      this.tagmode = tagmode;
      this.typeId = typeId;
    }
  }
}
