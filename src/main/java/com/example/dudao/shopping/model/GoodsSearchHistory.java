/*
 * Wraps a single list of search strings; the list is null until setSearchList is called or a
 * deserializer fills it.
 */
package com.example.dudao.shopping.model;

import java.util.ArrayList;

/**
 * Describe:商品搜索历史，Gson 存取在 SpUtils 里
 */
public class GoodsSearchHistory {

    private ArrayList<String> searchList;

    /**
     * Returns the stored list itself, so a change made through it alters this object.
     */
    public ArrayList<String> getSearchList() { return searchList; }
    public void setSearchList(ArrayList<String> searchList) { this.searchList = searchList; }
}
