/*
 * Lists the category entries that the site-wide coupon covers, each an id with its parentIds
 * string, as parsed by Gson. Unlike the paged results it has no total field.
 */
package com.example.dudao.shopping.model.resultModel;

import com.example.dudao.net.BaseModel;

import java.util.List;

/**
 * Describe:全站券可用品类
 */
public class TicketAllResult extends BaseModel {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() { return rows; }

    public static class RowsBean {

        private String id;
        private String parentIds;

        public String getId() { return id; }
        public String getParentIds() { return parentIds; }
    }
}
