/*
 * Wraps a longitude and latitude pair in a DataBean for the superclass, with no sign or random.
 */
package com.example.dudao.shopping.model.submitModel;

import com.example.dudao.net.BaseSubmitModel;

public class NearBySubmit extends BaseSubmitModel<NearBySubmit.DataBean> {
    public NearBySubmit(DataBean dataBean) {
        super(dataBean);
    }

    public static class DataBean {
        /**
         * longitude :
         * latitude :
         */

        private String longitude;
        private String latitude;

        /**
         * Longitude comes first; both are Strings, so coordinates arrive as text.
         */
        public DataBean(String longitude, String latitude) {
            this.longitude = longitude;
            this.latitude = latitude;
        }
    }
}
