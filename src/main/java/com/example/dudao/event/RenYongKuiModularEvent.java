/*
 * Bus event carrying list and e-book ids, a voice total, a music URL, one MyReadsResult row, a
 * sort-mode flag, an auto-play flag and an integer tag. Instances come from getInstance and are
 * filled through chained setters that return this, then read through the getters. Unset strings
 * and the row stay null, numbers stay 0 and both flags stay false.
 */
package com.example.dudao.event;

import cn.droidlover.xdroidmvp.event.IBus;

import com.example.dudao.personal.model.resultmodel.MyReadsResult;

public class RenYongKuiModularEvent extends IBus.AbsEvent {

    private String listId;
    private String eBookId;
    private int tag;
    private int voiceTotal;
    private String musicUrl;
    /**
     * The row reference is stored as given, so later changes to that row object show through this
     * event.
     */
    private MyReadsResult.RowsBean readingVoiceRowsBean;

    /**
     * Sets the same tag field as tag(int) but returns nothing, so it cannot be chained; either
     * form feeds getTag.
     */
    public void setTag(int tag) {
        this.tag = tag;
    }

    private boolean sortMode;
    /**
     * Package-private, unlike the other fields, so classes in this package can read or write it
     * without going through the accessors.
     */
    boolean isAutoPlay;

    public boolean isAutoPlay() {
        return isAutoPlay;
    }

    public RenYongKuiModularEvent setAutoPlay(boolean autoPlay) {
        isAutoPlay = autoPlay;
        return this;
    }


    public RenYongKuiModularEvent setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
        return this;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public int getVoiceTotal() {
        return voiceTotal;
    }

    public RenYongKuiModularEvent setVoiceTotal(int voiceTotal) {
        this.voiceTotal = voiceTotal;
        return this;
    }

    public String geteBookId() {
        return eBookId;
    }

    public RenYongKuiModularEvent seteBookId(String eBookId) {
        this.eBookId = eBookId;
        return this;
    }

    public RenYongKuiModularEvent setListId(String listId) {
        this.listId = listId;
        return this;
    }

    public String getListId() {
        return listId;
    }

    public RenYongKuiModularEvent tag(int tag) {
        this.tag = tag;
        return this;
    }

    public MyReadsResult.RowsBean getReadingVoiceRowsBean() {
        return readingVoiceRowsBean;
    }

    public RenYongKuiModularEvent setReadingVoiceRowsBean(MyReadsResult.RowsBean readingVoiceRowsBean) {
        this.readingVoiceRowsBean = readingVoiceRowsBean;
        return this;
    }

    public boolean isSortMode() {
        return sortMode;
    }

    public RenYongKuiModularEvent setSortMode(boolean sortMode) {
        this.sortMode = sortMode;
        return this;
    }

    @Override
    public int getTag() {
        return tag;
    }

    public static RenYongKuiModularEvent getInstance() {
        return new RenYongKuiModularEvent();
    }
}
