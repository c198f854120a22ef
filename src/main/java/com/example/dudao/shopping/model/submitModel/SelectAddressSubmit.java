/*
 * Request model for fetching a list of areas. A DataBean with parentId and areaId is handed to the
 * base class, and no sign or random field is kept.
 */
package com.example.dudao.shopping.model.submitModel;

import com.example.dudao.net.BaseSubmitModel;

/**
 * 获取地区列表
 */

public class SelectAddressSubmit extends BaseSubmitModel<SelectAddressSubmit.DataBean> {

  public SelectAddressSubmit(DataBean data) {
    super(data);
  }

  public static class DataBean {

    private String parentId;
    private String areaId;

    public DataBean(String parentId, String areaId) {
      this.parentId = parentId;
      this.areaId = areaId;
    }
  }
}
