/*
 * Request body for adding friends: DataBean wraps a list of friend ids, and the outer object
 * carries the sign and random string. Gson serializes the private fields under their own names, so
 * each name is a JSON key.
 */
package com.example.dudao.travel.model.submitModel;

import com.example.dudao.net.BaseSubmitModel;

import java.util.ArrayList;

public class AddFriendSubmit extends BaseSubmitModel<AddFriendSubmit.DataBean> {
    private String sign;
    private String random;

    public AddFriendSubmit(DataBean data, String sign, String random) {
        super(data);
        this.sign = sign;
        this.random = random;
    }

    public static class DataBean {
        /**
         * PLineRanking.getAddFriend always sends a list holding exactly one friend.
         */
        private ArrayList<FriendBean> friends;
        public DataBean(ArrayList<FriendBean> friends){
            this.friends = friends;
        }
        public static class FriendBean {
            public FriendBean(String friendId) {
                this.friendId = friendId;
            }

            private String friendId;
        }
    }
}
