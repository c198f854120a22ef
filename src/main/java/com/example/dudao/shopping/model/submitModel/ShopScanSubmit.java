/*
 * Request model sent after a user has browsed an item, carrying goodsId, type and userId in a
 * DataBean passed to the base class.
 */
package com.example.dudao.shopping.model.submitModel;

import com.example.dudao.net.BaseSubmitModel;

/**
 * 浏览后调起接口
 */

public class ShopScanSubmit extends BaseSubmitModel <ShopScanSubmit.DataBean>{


  public ShopScanSubmit(DataBean data) {
    super(data);
  }

  public static class DataBean {

    public DataBean(String goodsId, String type, String userId) {
      this.goodsId = goodsId;
      this.type = type;
      this.userId = userId;
    }

    private String goodsId;
    private String type;
    private String userId;
  }
}
