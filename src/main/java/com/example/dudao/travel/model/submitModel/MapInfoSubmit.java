/*
 * Request body holding only a lineId, with sign and random on the outer object. Gson names the
 * JSON keys after these fields, so they must not be renamed freely.
 */
package com.example.dudao.travel.model.submitModel;

import com.example.dudao.net.BaseSubmitModel;

public class MapInfoSubmit extends BaseSubmitModel<MapInfoSubmit.DataBean> {

    public MapInfoSubmit(DataBean data, String sign, String random) {
        super(data);
        this.sign = sign;
        this.random = random;
    }

    private String sign;
    private String random;

    public static class DataBean{
        private String lineId;

        public DataBean(String lineId) {
            this.lineId = lineId;
        }

    }
}
