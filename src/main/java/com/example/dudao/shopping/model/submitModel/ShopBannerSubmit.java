/*
 * Request model for fetching a shop's banner images, carrying only the shop id in a DataBean that
 * is passed to the base class.
 */
package com.example.dudao.shopping.model.submitModel;

import com.example.dudao.net.BaseSubmitModel;

/**
 * 获取商家轮播图
 */

public class ShopBannerSubmit extends BaseSubmitModel<ShopBannerSubmit.DataBean>{

  public ShopBannerSubmit(DataBean data) {
    super(data);
  }

  public static class DataBean {

    private String shopId;

    public DataBean(String shopId) {
      this.shopId = shopId;
    }
  }
}
