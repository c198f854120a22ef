/*
 * Holds the reading state of one e-book: the current chapter and page, progress values, a bookmark
 * flag for the current page, a total and the loaded chapter list. The class has no logic beyond
 * getters and setters, except addChapterlist, which appends to whatever list the field holds at
 * the time of the call.
 */
package com.example.dudao.reading.model;

import java.util.ArrayList;
import java.util.List;

//阅读进度数据,包含当前阅读章节和章节列表
public class MyBookShelfBean  {

    private String eBookId;// 电子书编号

    private int durChapter; // 当前阅读章节
    /**
     * Starts at -1, unlike the other ints, which start at 0; it keeps -1 until setDurChapterPage
     * is called, so readers must handle that value.
     */
    private int durChapterPage = -1; // 当前阅读页码
    /**
     * Starts as an empty ArrayList, so addChapterlist works before any setter is called.
     */
    private List<ChapterResult.RowsBean> chapterlist=new ArrayList<>(); // 章节列表

    private String progressString;//进度
    private int progressFirstIndex;
    private boolean durPagerHasBookMark;//当前页是否有书签
    private int progressChapterIndex;//当前章节进度

    public int getProgressChapterIndex() {
        return progressChapterIndex;
    }

    public void setProgressChapterIndex(int progressChapterIndex) {
        this.progressChapterIndex = progressChapterIndex;
    }

    public boolean isDurPagerHasBookMark() {
        return durPagerHasBookMark;
    }

    public void setDurPagerHasBookMark(boolean durPagerHasBookMark) {
        this.durPagerHasBookMark = durPagerHasBookMark;
    }

    public int getProgressFirstIndex() {
        return progressFirstIndex;
    }

    public void setProgressFirstIndex(int progressFirstIndex) {
        this.progressFirstIndex = progressFirstIndex;
    }

    public String getProgressString() {
        return progressString;
    }

    public void setProgressString(String progressString) {
        this.progressString = progressString;
    }

    public String geteBookId() {
        return eBookId;
    }

    public void seteBookId(String eBookId) {
        this.eBookId = eBookId;
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller change this bean's state.
     */
    public List<ChapterResult.RowsBean> getChapterlist() {
        return chapterlist;
    }

    public void setChapterlist(List<ChapterResult.RowsBean> chapterlist) {
        this.chapterlist = chapterlist;
    }
    /**
     * Appends to the list the field holds now; after setChapterlist, that is the caller's own
     * list. A null field or a null argument throws NullPointerException, and an unmodifiable list
     * stored by setChapterlist makes this throw as well.
     */
    public void addChapterlist(List<ChapterResult.RowsBean> chapterlist) {
             this.chapterlist.addAll(chapterlist);
    }

    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getDurChapter() {
        return durChapter;
    }

    public void setDurChapter(int durChapter) {
        this.durChapter = durChapter;
    }

    public int getDurChapterPage() {
        return durChapterPage;
    }

    public void setDurChapterPage(int durChapterPage) {
        this.durChapterPage = durChapterPage;
    }


}
