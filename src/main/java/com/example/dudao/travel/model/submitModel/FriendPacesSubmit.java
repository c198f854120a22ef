/*
 * Request body naming an owner and a user, with sign and random. PLineRanking.getFriendsPaces
 * passes the signed-in user's id as ownerId and the chosen friend's id as userId.
 */
package com.example.dudao.travel.model.submitModel;

import com.example.dudao.net.BaseSubmitModel;

public class FriendPacesSubmit extends BaseSubmitModel<FriendPacesSubmit.DataBean> {

    public FriendPacesSubmit(DataBean data, String sign, String random) {
        super(data);
        this.sign = sign;
        this.random = random;
    }

    private String sign ;
    private String random;
    public static class DataBean{
        public DataBean(String ownerId, String userId) {
            this.ownerId = ownerId;
            this.userId = userId;
        }

        private String ownerId;
        private String userId;
    }
}
