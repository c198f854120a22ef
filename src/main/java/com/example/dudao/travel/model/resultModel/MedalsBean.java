/*
 * A medal's name and image, used in the medal lists of AwardResult and CommitStepBean.
 */
package com.example.dudao.travel.model.resultModel;

/**
 * 勋章
 */
public class MedalsBean {

    private String name;
    private String headimg;

    public String getName() { return name; }
    public String getHeadimg() { return headimg; }
}
