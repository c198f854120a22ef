/*
 * Request model keyed by a single shop id. It is sent with a sign and a random string, which this
 * class stores beside the DataBean it gives to the base class.
 */
package com.example.dudao.shopping.model.submitModel;

import com.example.dudao.net.BaseSubmitModel;

public class ShopCollectSubmit extends BaseSubmitModel<ShopCollectSubmit.DataBean>{

  private String sign;
  private String random;

  public ShopCollectSubmit(DataBean data,String sign,String random) {
    super(data);
    this.sign = sign;
    this.random = random;
  }
  public static class DataBean {

    public DataBean(String shopId) {
      this.shopId = shopId;
    }

    private String shopId;
  }
}
