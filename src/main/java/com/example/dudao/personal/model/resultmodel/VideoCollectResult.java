/*
 * Holds the rows of a video-collection response, each with its own id, a videoId, a title and an
 * image URL. Neither class offers setters.
 */
package com.example.dudao.personal.model.resultmodel;

import com.example.dudao.net.BaseModel;

import java.util.List;

public class VideoCollectResult extends BaseModel {

    /**
     * Never initialised here, so getRows can return null.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String id;
        private String videoId;
        private String title;
        private String imgurl;

        public String getId() {
            return id;
        }

        public String getVideoId() {
            return videoId;
        }

        public String getTitle() {
            return title;
        }

        public String getImgurl() {
            return imgurl;
        }
    }
}
