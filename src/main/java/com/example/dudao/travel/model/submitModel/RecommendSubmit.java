/*
 * Request body that carries only a stationId, with no sign or random fields.
 */
package com.example.dudao.travel.model.submitModel;

import com.example.dudao.net.BaseSubmitModel;

public class RecommendSubmit extends BaseSubmitModel<RecommendSubmit.DataBean> {
    public RecommendSubmit(DataBean data) {
        super(data);
    }

    public static class DataBean{
        private String stationId;

        public DataBean(String stationId) {
            this.stationId = stationId;
        }
    }
}
