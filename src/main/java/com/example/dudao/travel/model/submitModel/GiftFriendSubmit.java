/*
 * Request body for giving paces to a target on a line, with sign and random.
 * PLineRanking.getGiftFriend builds it and fills lineId from SpUtils.
 */
package com.example.dudao.travel.model.submitModel;

import com.example.dudao.net.BaseSubmitModel;

public class GiftFriendSubmit extends BaseSubmitModel<GiftFriendSubmit.DataBean> {

    public GiftFriendSubmit(DataBean data, String sign, String random) {
        super(data);
        this.sign = sign;
        this.random = random;
    }

    private String sign;
    private String random;
    public static class DataBean{
        private String targetId;
        private String paces;
        private String lineId;

        /**
         * The order here is targetId, paces, lineId, while getGiftFriend receives paces before
         * targetId and swaps them when it calls this.
         */
        public DataBean(String targetId,String paces, String lineId) {
            this.targetId = targetId;
            this.paces = paces;
            this.lineId = lineId;
        }
    }
}
