/*
 * Reply model for the achievements request: the BaseModel envelope plus one rows object.
 * PresentAchievement passes that object, a RowsBean, straight to the achievements fragment's
 * setData. All eight values are kept as strings exactly as parsed, so any arithmetic or display
 * formatting happens in the code that reads them.
 */
package com.example.dudao.guide.model;

import com.example.dudao.net.BaseModel;

public class AchievementsResult extends BaseModel {

    /**
     * Stays null when the reply has no rows object, and getRows then hands null on to the
     * presenter.
     */
    private RowsBean rows;

    public RowsBean getRows() {
        return rows;
    }

    public void setRows(RowsBean rows) {
        this.rows = rows;
    }

    /**
     * Flat holder of the reply's values. No field is parsed or checked here, and with Gson a key
     * missing from the reply leaves its field, and so its getter's result, null.
     */
    public static class RowsBean {

        private String friendnum;
        private String linenum;
        private String pacesnum;
        private String bookcoinnum;
        private String moneynum;
        private String groupnum;
        private String pacesmedal;
        private String bookcoinmedal;

        public String getGroupnum() {
            return groupnum;
        }

        public void setGroupnum(String groupnum) {
            this.groupnum = groupnum;
        }

        public String getMoneynum() {
            return moneynum;
        }

        public void setMoneynum(String moneynum) {
            this.moneynum = moneynum;
        }

        public String getBookcoinmedal() {
            return bookcoinmedal;
        }

        public void setBookcoinmedal(String bookcoinmedal) {
            this.bookcoinmedal = bookcoinmedal;
        }

        public String getFriendnum() {
            return friendnum;
        }

        public void setFriendnum(String friendnum) {
            this.friendnum = friendnum;
        }

        public String getPacesmedal() {
            return pacesmedal;
        }

        public void setPacesmedal(String pacesmedal) {
            this.pacesmedal = pacesmedal;
        }

        public String getPacesnum() {
            return pacesnum;
        }

        public void setPacesnum(String pacesnum) {
            this.pacesnum = pacesnum;
        }

        public String getLinenum() {
            return linenum;
        }

        public void setLinenum(String linenum) {
            this.linenum = linenum;
        }

        public String getBookcoinnum() {
            return bookcoinnum;
        }

        public void setBookcoinnum(String bookcoinnum) {
            this.bookcoinnum = bookcoinnum;
        }
    }
}
