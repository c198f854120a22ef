/*
 * Holds a friend's medals: total is an int count, and each row has an image and an isget flag kept
 * as a string.
 */
package com.example.dudao.travel.model.resultModel;

import com.example.dudao.net.BaseModel;

import java.util.List;

/**
 * 好友勋章
 */
public class FriendsMedalsResult extends BaseModel {

    private int total;
    private List<RowsBean> rows;

    public int getTotal() { return total; }
    public List<RowsBean> getRows() { return rows; }

    public static class RowsBean {

        private String headimg;
        private String isget;

        public String getHeadimg() { return headimg; }
        public String getIsget() { return isget; }
    }
}
