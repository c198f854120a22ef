/*
 * The request for publishing a group dynamic. Its DataBean holds the id, group id, title, text and
 * HTML content, image url, push type and target id, and is wrapped by BaseSubmitModel with sign
 * and random beside it. Nothing is checked or derived; every field is the string passed in.
 */
package com.example.dudao.sociality.bean.submitmodel;

import com.example.dudao.net.BaseSubmitModel;

/**
 * 组织动态上传
 */

public class CommunityDtPublishSubmit extends BaseSubmitModel<CommunityDtPublishSubmit.DataBean> {

    private String sign;
    private String random;

    public CommunityDtPublishSubmit(DataBean dataBean, String sign, String random) {
        super(dataBean);
        this.sign = sign;
        this.random = random;
    }

    public static class DataBean {

        /**
         * id : id
         * groupId : 组织id
         * title : 标题
         * contentText : 内容文本
         * contentHtml : 内容html
         * imgurl : 图片地址
         * type : 1 推送，0 不推送
         * targetId : 目标id小组id，组织id
         */

        private String id;
        private String groupId;
        private String title;
        private String contentText;
        private String contentHtml;
        private String imgurl;
        private String type;
        private String targetId;

        /**
         * The constructor takes eight strings in a fixed order. Because they all share one type,
         * swapping two arguments still compiles and sends each value in the wrong field.
         */
        public DataBean(String id, String groupId, String title, String contentText,
                        String contentHtml, String imgurl, String type, String targetId) {
            this.id = id;
            this.groupId = groupId;
            this.title = title;
            this.contentText = contentText;
            this.contentHtml = contentHtml;
            this.imgurl = imgurl;
            this.type = type;
            this.targetId = targetId;
        }
    }
}
