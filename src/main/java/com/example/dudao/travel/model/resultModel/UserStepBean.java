/*
 * Mutable record that UserStepDB reads and writes, one per user; its field names match the table's
 * column names.
 */
package com.example.dudao.travel.model.resultModel;

/**
 * 本地保存的计步记录（UserStepDB）
 */
public class UserStepBean {

    private String userId;
    private String time;
    /**
     * Both step counts are ints and map to the INTEGER columns stepPaces and stepPacesDb.
     */
    private int stepPaces;
    private int stepPacesDb;
    private int logout;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public int getStepPaces() { return stepPaces; }
    public void setStepPaces(int stepPaces) { this.stepPaces = stepPaces; }
    public int getStepPacesDb() { return stepPacesDb; }
    public void setStepPacesDb(int stepPacesDb) { this.stepPacesDb = stepPacesDb; }
    public int getLogout() { return logout; }
    public void setLogout(int logout) { this.logout = logout; }
}
