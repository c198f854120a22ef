/*
 * Plain holder with no base class. The constructor sets the note and user ids once, and this class
 * has no getters or setters.
 */
package com.example.dudao.sociality.bean.submitmodel;

/**
 * 笔记详情，由 BaseSubmitModel 包装成 data
 */
public class NoteDetailSubmit {

    private String noteId;
    private String userId;

    public NoteDetailSubmit(String noteId, String userId) {
        this.noteId = noteId;
        this.userId = userId;
    }
}
