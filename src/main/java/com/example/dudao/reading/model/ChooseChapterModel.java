/*
 * Groups chapter rows under a title with two UI flags, checked and open. Every field has a plain
 * getter and setter with no checks.
 */
package com.example.dudao.reading.model;

import java.util.ArrayList;

/**
 * One group of chapters in the buy-chapters picker.
 */
public class ChooseChapterModel {

    private String title;
    /**
     * Holds ChapterResult rows by reference, so setChecked on a row here is seen by every list
     * holding that same row.
     */
    private ArrayList<ChapterResult.RowsBean> chapterList;
    /**
     * Kept independently of the rows' own checked flags, so callers must sync group and rows
     * themselves.
     */
    private boolean checked;
    /**
     * Defaults to false, so a new group starts closed.
     */
    private boolean open;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<ChapterResult.RowsBean> getChapterList() {
        return chapterList;
    }

    public void setChapterList(ArrayList<ChapterResult.RowsBean> chapterList) {
        this.chapterList = chapterList;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
