/*
 * Holds a status and one message that carries only a time, not a list; it does not extend
 * BaseModel either.
 */
package com.example.dudao.shopping.model.resultModel;

/**
 * Describe:订单详情里的最新物流
 */
public class LogisticsModelForOrder {

    private String status;
    private MessageBean messages;

    public String getStatus() { return status; }
    public MessageBean getMessages() { return messages; }

    public static class MessageBean {

        private String time;

        public String getTime() { return time; }
    }
}
