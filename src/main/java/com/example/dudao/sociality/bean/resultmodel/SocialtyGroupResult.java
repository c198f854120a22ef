/*
 * Paged club list: total counts all matches and rows holds one page. Each row carries identity,
 * image and group type, the isjoin and jointype membership fields, and the mainnum and replynum
 * counts.
 */
package com.example.dudao.sociality.bean.resultmodel;

import com.example.dudao.net.BaseModel;

import java.util.List;

/**
 * 社团列表
 */
public class SocialtyGroupResult extends BaseModel {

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
        /**
         * Counts arrive as Strings, so they must be parsed before any arithmetic. Expect null when
         * a count is absent, which Integer.parseInt rejects.
         */
        private String mainnum;
        private String replynum;

        public String getId() { return id; }
        public String getName() { return name; }
        public String getImgurl() { return imgurl; }
        public String getGrouptype() { return grouptype; }
        public String getIsjoin() { return isjoin; }
        public String getJointype() { return jointype; }
        public String getMainnum() { return mainnum; }
        public String getReplynum() { return replynum; }
    }
}
