/*
 * Represents one displayed line as a list of ShowChar entries and rebuilds its text by joining
 * each entry's chardata in order.
 */
package com.example.dudao.widget.reading;

import java.util.List;

/**
 * 数据结构设计 --- 行
 *
 */
public class ShowLine {
    // 行中的字符列表
    public List<ShowChar> charsData = null;

    @Override
    public String toString() {
        return "ShowLine [Linedata=" + getLineData() + "]";
    }

    /**
     * Returns an empty string when charsData is null or empty.
     */
    public String getLineData() {
        String linedata = "";
        if (charsData == null || charsData.size() == 0)
            return linedata;

        for (ShowChar showchar : charsData) {
            linedata += showchar.chardata;
        }
        return linedata;
    }
}
