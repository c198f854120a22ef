/*
 * Holds one RowsBean with a service id, a current status and content, and a list of LogsBean
 * steps, each with content and remarks.
 */
package com.example.dudao.shopping.model.resultModel;

import com.example.dudao.net.BaseModel;

import java.util.List;

/**
 * Describe:售后进度
 */
public class AfterSellingResult extends BaseModel {

    private RowsBean rows;

    public RowsBean getRows() { return rows; }

    public static class RowsBean {

        private String serviceId;
        private String currentstatus;
        private String currentcontent;
        private List<LogsBean> logs;

        public String getServiceId() { return serviceId; }
        public String getCurrentstatus() { return currentstatus; }
        public String getCurrentcontent() { return currentcontent; }
        public List<LogsBean> getLogs() { return logs; }
    }

    /**
     * Declared beside RowsBean, not inside it. content is the only field with a setter, so it is
     * the only one that can be replaced after parsing.
     */
    public static class LogsBean {

        private String content;
        private String remarks;

        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getRemarks() { return remarks; }
    }
}
