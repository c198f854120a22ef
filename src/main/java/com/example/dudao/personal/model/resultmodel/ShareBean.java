/*
 * Mutable holder for the data of one share action: a title, a description, page and picture URLs,
 * an optional in-memory Bitmap, and book or goods details. Every setter returns this, so values
 * can be chained, as in new ShareBean().setTitle(t).setWebUrl(u). The eight-argument constructor
 * fills only the general fields plus goods type and id. The book fields, goods name, picture and
 * description, and whichModel stay null until they are set. Getters return the stored values
 * unchanged, with no defaults and no checks.
 */
package com.example.dudao.personal.model.resultmodel;

import android.graphics.Bitmap;

public class ShareBean {

    private String title;
    private String desc;
    private String webUrl;
    private String picUrl;
    /**
     * Held by reference, so getBitmap returns the same Bitmap object that was stored, not a copy.
     */
    private Bitmap bitmap;
    /**
     * Primitive int, so it reads 0 until the full constructor or setSort sets it.
     */
    private int sort;
    private String goodsType;
    private String goodsId;
    private String goodsName;
    private String goodsPic;
    private String bookBackUrl;
    private String bookId;
    private String bookName;
    private String bookAuther;
    private String bookDesc;
    private String goodsDes;
    private String whichModel;


    public String getBookBackUrl() {
        return bookBackUrl;
    }

    /**
     * Each setter in this class has this shape: it assigns the field, then returns this so that
     * calls can chain.
     */
    public ShareBean setBookBackUrl(String bookBackUrl) {
        this.bookBackUrl = bookBackUrl;
        return this;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public ShareBean setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
        return this;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public ShareBean setGoodsName(String goodsName) {
        this.goodsName = goodsName;
        return this;
    }

    public String getBookId() {
        return bookId;
    }

    public ShareBean setBookId(String bookId) {
        this.bookId = bookId;
        return this;
    }

    public String getBookName() {
        return bookName;
    }

    public ShareBean setBookName(String bookName) {
        this.bookName = bookName;
        return this;
    }

    public String getBookAuther() {
        return bookAuther;
    }

    public ShareBean setBookAuther(String bookAuther) {
        this.bookAuther = bookAuther;
        return this;
    }

    public String getBookDesc() {
        return bookDesc;
    }

    public ShareBean setBookDesc(String bookDesc) {
        this.bookDesc = bookDesc;
        return this;
    }


    public String getGoodsDes() {
        return goodsDes;
    }

    public ShareBean setGoodsDes(String goodsDes) {
        this.goodsDes = goodsDes;
        return this;
    }

    public String getWhichModel() {
        return whichModel;
    }

    public ShareBean setWhichModel(String whichModel) {
        this.whichModel = whichModel;
        return this;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public ShareBean setGoodsType(String goodsType) {
        this.goodsType = goodsType;
        return this;
    }


    public String getGoodsId() {
        return goodsId;
    }

    public ShareBean setGoodsId(String goodsId) {
        this.goodsId = goodsId;
        return this;
    }

    /**
     * Leaves every reference field null and sort at 0, for building the object through chained
     * setters.
     */
    public ShareBean(){ }

    /**
     * Takes sort last, after goodsType and goodsId. Callers must keep this order, because
     * goodsType and goodsId are both Strings and a swap between them still compiles.
     */
    public ShareBean(String title, String desc, String webUrl, String picUrl, Bitmap bitmap, String goodsType, String goodsId, int sort) {
        this.title = title;
        this.desc = desc;
        this.webUrl = webUrl;
        this.picUrl = picUrl;
        this.bitmap = bitmap;
        this.sort = sort;
        this.goodsType = goodsType;
        this.goodsId = goodsId;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public ShareBean setPicUrl(String picUrl) {
        this.picUrl = picUrl;
        return this;
    }

    public ShareBean setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }



    public String getTitle() {
        return title;
    }

    public ShareBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getDesc() {
        return desc;
    }

    public ShareBean setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public ShareBean setWebUrl(String webUrl) {
        this.webUrl = webUrl;
        return this;
    }

    public int getSort() {
        return sort;
    }

    public ShareBean setSort(int sort) {
        this.sort = sort;
        return this;
    }
}
