/*
 * Response model holding a list of notices, each with a title, content, picture address and type
 * as raw strings. Unlike the paged models there is no total field.
 */
package com.example.dudao.guide.model;

import com.example.dudao.net.BaseModel;

import java.util.List;

public class NoticeResult extends BaseModel {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String title;
        private String content;
        private String imgurl;
        private String type;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getType() {
            return type;
        }
    }
}
