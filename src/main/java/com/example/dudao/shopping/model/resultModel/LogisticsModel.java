/*
 * Does not extend BaseModel. Holds status, logisticsno, company, phone and a list of messages,
 * each with a context text and a time.
 */
package com.example.dudao.shopping.model.resultModel;

import java.util.List;

/**
 * Describe:物流详情
 */
public class LogisticsModel {

    private String status;
    private String logisticsno;
    private String company;
    private String phone;
    /**
     * A list here, where the field of the same name in LogisticsModelForOrder holds a single
     * MessageBean.
     */
    private List<MessageBean> messages;

    public String getStatus() { return status; }
    public String getLogisticsno() { return logisticsno; }
    public String getCompany() { return company; }
    public String getPhone() { return phone; }
    public List<MessageBean> getMessages() { return messages; }

    public static class MessageBean {

        private String context;
        private String time;

        public String getContext() { return context; }
        public String getTime() { return time; }
    }
}
