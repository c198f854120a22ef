/*
 * Request model built from a shop id and a user id, wrapped in a DataBean and handed to the base
 * class, with no sign or random attached.
 */
package com.example.dudao.shopping.model.submitModel;

import com.example.dudao.net.BaseSubmitModel;

public class ShopDetailSubmit extends BaseSubmitModel<ShopDetailSubmit.DataBean>{

  public ShopDetailSubmit(DataBean data) {
    super(data);
  }

  public static class DataBean {

    public DataBean( String shopId, String userId) {
      this.shopId = shopId;
      this.userId = userId;
    }

    private String shopId;
    private String userId;
  }
}
