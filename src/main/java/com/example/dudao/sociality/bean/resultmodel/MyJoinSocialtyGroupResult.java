/*
 * Paged list of joined clubs: total counts all of them and rows holds one page. Each row adds
 * isjoin and jointype to the id, name, image and group type fields. All are Strings, so flag
 * checks compare text, and unassigned fields read as null.
 */
package com.example.dudao.sociality.bean.resultmodel;

import com.example.dudao.net.BaseModel;

import java.util.List;

/**
 * 我加入的社团
 */
public class MyJoinSocialtyGroupResult extends BaseModel {

    private int total;
    private List<RowsBean> rows;

    public int getTotal() { return total; }
    public List<RowsBean> getRows() { return rows; }

    public static class RowsBean {

        private String id;
        private String name;
        private String imgurl;
        private String grouptype;
        private String isjoin;
        private String jointype;

        public String getId() { return id; }
        public String getName() { return name; }
        public String getImgurl() { return imgurl; }
        public String getGrouptype() { return grouptype; }
        public String getIsjoin() { return isjoin; }
        public String getJointype() { return jointype; }
    }
}
