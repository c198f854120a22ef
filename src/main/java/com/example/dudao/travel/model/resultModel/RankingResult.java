/*
 * Step ranking for a route: rows holds a rank and a step count as ints, plus a list of ranked
 * users.
 */
package com.example.dudao.travel.model.resultModel;

import com.example.dudao.net.BaseModel;

import java.util.List;

/**
 * 线路步数排行
 */
public class RankingResult extends BaseModel {

    private RowsBean rows;

    public RowsBean getRows() { return rows; }

    public static class RowsBean {

        private int rank;
        private int paces;
        private List<UsersBean> users;

        public int getRank() { return rank; }
        public int getPaces() { return paces; }
        public List<UsersBean> getUsers() { return users; }

        public static class UsersBean {

            /**
             * Each user's step count is a string while userrank is an int, so userpaces must be
             * parsed before any numeric comparison.
             */
            private String user_id;
            private String nickname;
            private String imageurl;
            private String isfriend;
            private String userpaces;
            private int userrank;

            public String getUser_id() { return user_id; }
            public String getNickname() { return nickname; }
            public String getImageurl() { return imageurl; }
            public String getIsfriend() { return isfriend; }
            public String getUserpaces() { return userpaces; }
            public int getUserrank() { return userrank; }
        }
    }
}
