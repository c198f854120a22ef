/*
 * Orders friend rows through the same compareLetters helper used for member rows, so both lists
 * sort identically. A null first letter on either side throws.
 */
package com.example.dudao.sociality.util;

import com.example.dudao.sociality.bean.resultmodel.DoMyFriendBean;

import java.util.Comparator;

/**
 * 按首字母排序好友，"#" 排在最后
 */
public class ContactDoPinyinComparator implements Comparator<DoMyFriendBean.RowsBean> {

    @Override
    public int compare(DoMyFriendBean.RowsBean o1, DoMyFriendBean.RowsBean o2) {
        return DoPinyinComparator.compareLetters(o1.getFirstLetter(), o2.getFirstLetter());
    }
}
