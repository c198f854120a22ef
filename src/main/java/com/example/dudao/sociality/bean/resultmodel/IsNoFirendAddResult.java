/*
 * Count-only response; total is never assigned in this class, so it reads 0 unless something
 * outside fills it.
 */
package com.example.dudao.sociality.bean.resultmodel;

import com.example.dudao.net.BaseModel;

/**
 * 未处理的好友申请数
 */
public class IsNoFirendAddResult extends BaseModel {

    private int total;

    public int getTotal() { return total; }
}
