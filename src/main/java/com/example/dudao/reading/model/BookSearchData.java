package com.example.dudao.reading.model;

import java.util.ArrayList;

/**
 * Search history kept as JSON in the preferences, newest first.
 */
public class BookSearchData {

    private ArrayList<String> searchList;

    public ArrayList<String> getSearchList() {
        return searchList;
    }

    public void setSearchList(ArrayList<String> searchList) {
        this.searchList = searchList;
    }
}
