/*
 * Keeps the shopping search history as one JSON string stored through SpUtils.getPoemSearchData
 * and putPoemSearchData, and drives the search screen's history view from it. Each call reads and
 * parses the stored string again, so no list is cached between calls; only the Gson instance is
 * kept, created lazily. Saving puts a new keyword at the front, skips a keyword already present
 * and holds the list at ten entries.
 */
package com.example.dudao.shopping.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.example.dudao.shopping.model.GoodsSearchHistory;
import com.example.dudao.shopping.view.SearchActivity;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.StringUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

public class PSearch extends XPresent<SearchActivity> {

    /**
     * Created on first use by whichever of the three public methods runs first.
     */
    private Gson gson;

    public void getHistoryData() {

        String poemSearchData = SpUtils.getPoemSearchData();

        if (gson == null) {
            gson = new Gson();
        }

        // Empty stored data hides the history view; data that parses but holds no list leaves the
        // view unchanged, and a parse failure is only printed.
        if (!StringUtils.isEmpty(poemSearchData)) {
            try {
                GoodsSearchHistory searchList = gson.fromJson(poemSearchData, GoodsSearchHistory.class);
                if (searchList != null) {
                    ArrayList<String> list = searchList.getSearchList();
                    if (list != null) {
                        getV().showHistoryData(list);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            getV().hideHistoryView();
        }
    }

    public void deleteHistoryData() {

        String poemSearchData = SpUtils.getPoemSearchData();

        if (gson == null) {
            gson = new Gson();
        }

        if (!StringUtils.isEmpty(poemSearchData)) {
            try {
                GoodsSearchHistory searchList = gson.fromJson(poemSearchData, GoodsSearchHistory.class);
                if (searchList != null) {
                    ArrayList<String> list = searchList.getSearchList();
                    if (list != null) {
                        // Clearing the parsed list has no lasting effect on its own; the stored
                        // history is erased by writing an empty string.
                        list.clear();
                        SpUtils.putPoemSearchData("");
                        getV().hideHistoryView();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            getV().hideHistoryView();
        }
    }

    public void saveHistoryData(String searchContent) {

        String poemSearchData = SpUtils.getPoemSearchData();

        if (gson == null) {
            gson = new Gson();
        }

        GoodsSearchHistory searchHistory = null;
        ArrayList<String> searchList = null;

        if (!StringUtils.isEmpty(poemSearchData)) {
            try {
                searchHistory = gson.fromJson(poemSearchData, GoodsSearchHistory.class);
                if (searchHistory != null) {
                    searchList = searchHistory.getSearchList();
                    if (searchList != null) {
                        int size = searchList.size();
                        // A non-empty list gets the keyword at index 0 unless it is already there;
                        // a duplicate is left where it is, not moved to the front.
                        if (size >= 1) {
                            //时刻确保长度不会大于10 超过10个是就删除最后一个
                            if (size < 10) {
                                //判断是否包含相同的关键词
                                if (!deleteSame(searchList, searchContent)) {
                                    //不包含
                                    searchList.add(0, searchContent);
                                }
                            } else {
                                //判断是否包含相同的关键词
                                if (!deleteSame(searchList, searchContent)) {
                                    //不包含
                                    searchList.remove(size - 1);
                                    // With ten stored keywords, removing the one at index 9 first
                                    // keeps the size at ten once the new keyword takes index 0.
                                    searchList.add(0, searchContent);
                                }
                            }

                        } else {
                            // A parsed but empty list gets the keyword appended, which also puts
                            // it at index 0.
                            searchList.add(searchContent);
                        }
                    } else {
                        //初始化空集合
                        searchList = new ArrayList<>(10);
                        searchList.add(searchContent);
                        searchHistory = new GoodsSearchHistory();
                        searchHistory.setSearchList(searchList);
                    }
                }
            } catch (Exception e) {
                //初始化空集合
                searchList = new ArrayList<>(10);
                // Stored JSON that cannot be parsed is replaced by a new history holding only this
                // keyword.
                searchList.add(searchContent);
                searchHistory = new GoodsSearchHistory();
                searchHistory.setSearchList(searchList);
            }
        } else {
            //初始化空集合
            searchList = new ArrayList<>(10);
            searchList.add(searchContent);
            searchHistory = new GoodsSearchHistory();
            searchHistory.setSearchList(searchList);
        }
        // When the stored JSON parsed to null, nothing is written and the old value stays.
        if (searchHistory != null) {
            if (gson == null) {
                gson = new Gson();
            }
            try {
                String searchJson = gson.toJson(searchHistory);
                SpUtils.putPoemSearchData(searchJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //判断是否包含相同
    private boolean deleteSame(ArrayList<String> searchList, String searchContent) {
        // Returns true when the list already holds an equal keyword; it only checks and never
        // removes anything. searchContent must not be null, since equals is called on it.
        boolean isContain = false;
        for (String str : searchList) {
            if (searchContent.equals(str)) {
                isContain = true;
                break;
            }
        }
        return isContain;
    }

}
