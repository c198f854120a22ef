/*
 * Raw base type with no DataBean; apart from base state, only sign and random are set.
 */
package com.example.dudao.sociality.bean.submitmodel;

import com.example.dudao.net.BaseSubmitModel;

/**
 * 上传图片，图片作为 file 部分一起上传
 */
public class UpdataPictureSubModel extends BaseSubmitModel {

    private String sign;
    private String random;

    public UpdataPictureSubModel(String sign, String random) {
        this.sign = sign;
        this.random = random;
    }
}
