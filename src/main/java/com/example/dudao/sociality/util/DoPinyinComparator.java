/*
 * Sorts member rows by first letter through compareLetters, which the friend comparator shares.
 */
package com.example.dudao.sociality.util;

import com.example.dudao.sociality.bean.resultmodel.DoAddMemberResult;

import java.util.Comparator;

/**
 * 按首字母排序成员，"#" 排在最后
 */
public class DoPinyinComparator implements Comparator<DoAddMemberResult.RowsBean> {

    @Override
    public int compare(DoAddMemberResult.RowsBean o1, DoAddMemberResult.RowsBean o2) {
        return compareLetters(o1.getFirstLetter(), o2.getFirstLetter());
    }

    /**
     * Equal letters return 0 first, then "#" always sorts last. For example, ("#","A") gives 1 and
     * ("A","#") gives -1; other pairs use String order.
     */
    static int compareLetters(String a, String b) {
        if (a.equals(b)) {
            return 0;
        }
        if ("#".equals(a)) {
            return 1;
        }
        if ("#".equals(b)) {
            return -1;
        }
        return a.compareTo(b);
    }
}
