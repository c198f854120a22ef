/*
 * Request model for confirming receipt under an after-sale service. The DataBean with userId,
 * serviceId, logisticsname and logisticsno goes to the base class, while sign and random stay on
 * this object.
 */
package com.example.dudao.shopping.model.submitModel;

import com.example.dudao.net.BaseSubmitModel;

/***
 * 确认收货（售后服务）
 */

public class SaleOrderSubmit extends BaseSubmitModel<SaleOrderSubmit.DataBean>{

  private String sign;
  private String random;
  public SaleOrderSubmit(DataBean data, String sign, String random) {
    super(data);
    this.sign = sign;
    this.random = random;
  }
  public static class DataBean {

    public DataBean(String userId,String serviceId,String logisticsname ,String logisticsno) {
      this.userId = userId;
      this.serviceId = serviceId;
      this.logisticsname = logisticsname;
      this.logisticsno = logisticsno;
    }

    private String userId;
    private String serviceId;
    private String logisticsname;
    private String logisticsno;

  }
}
