/*
 * Holds one RowsBean with status, getcode, address, telphone, servedate, getdate, goodsinfo and
 * realprice, all Strings.
 */
package com.example.dudao.shopping.model.resultModel;

import com.example.dudao.net.BaseModel;
import com.google.gson.annotations.SerializedName;

/**
 * Describe:到店自取信息
 */
public class OwnGetGoodsResult extends BaseModel {

    private RowsBean rows;

    public RowsBean getRows() { return rows; }

    public static class RowsBean {

        /**
         * Maps the JSON key "status" onto statusX, so the Java field can be renamed without
         * changing the key Gson reads; the getter is getStatusX, not getStatus.
         */
        @SerializedName("status")
        private String statusX;
        private String getcode;
        private String address;
        private String telphone;
        private String servedate;
        private String getdate;
        private String goodsinfo;
        private String realprice;

        public String getStatusX() { return statusX; }
        public String getGetcode() { return getcode; }
        public String getAddress() { return address; }
        public String getTelphone() { return telphone; }
        public String getServedate() { return servedate; }
        public String getGetdate() { return getdate; }
        public String getGoodsinfo() { return goodsinfo; }
        public String getRealprice() { return realprice; }
    }
}
