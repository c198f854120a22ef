/*
 * One laid-out character: its text, its index in the whole passage and its four corner points.
 */
package com.example.dudao.widget.reading;

import android.graphics.Point;

/**
 * 数据结构设计 --- 字
 */
public class ShowChar {
    // 字的内容
    public String chardata;
    // 在整段文字中的位置
    public int index;
    // 四个角的坐标
    public Point topLeftPosition;
    public Point topRightPosition;
    public Point bottomLeftPosition;
    public Point bottomRightPosition;
}
