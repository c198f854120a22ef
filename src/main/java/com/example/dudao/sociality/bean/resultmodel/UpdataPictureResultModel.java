/*
 * Upload response carrying only url, which is null if the response lacked it.
 */
package com.example.dudao.sociality.bean.resultmodel;

import com.example.dudao.net.BaseModel;

/**
 * 上传图片，返回图片地址
 */
public class UpdataPictureResultModel extends BaseModel {

    private String url;

    public String getUrl() { return url; }
}
