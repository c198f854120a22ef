/*
 * Holds the rows of a store-collection response, each with an id, a shopId, a name, an image URL
 * and a synopsis. Neither class has setters, so other code can only read these values.
 */
package com.example.dudao.personal.model.resultmodel;

import com.example.dudao.net.BaseModel;

import java.util.List;

public class StoreCollectResult extends BaseModel {

    /**
     * Nothing here initialises the list, so getRows can return null and callers must check before
     * iterating.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String id;
        private String shopId;
        private String name;
        private String imgurl;
        private String synopsis;

        public String getId() {
            return id;
        }

        public String getShopId() {
            return shopId;
        }

        public String getName() {
            return name;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getSynopsis() {
            return synopsis;
        }
    }
}
