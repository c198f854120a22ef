/*
 * Collects request parameters through chained setters. getInstance returns a fresh bean, and each
 * call such as page("1").rows("10").userId() sets one field and returns the same object. Any field
 * left unset stays null. Several list fields hold further beans of this same type, which lets one
 * request carry a batch of nested items, such as several notes or lines, each filled in through
 * the same setters.
 */
package com.example.dudao.net;

import com.example.dudao.utils.SpUtils;

import java.util.ArrayList;

/**
 * <p>描述：请求提交参数封装类</p>
 */

public class GlobalDataBean {
    /**
     * Set either explicitly or from the stored login user through the no-argument userId().
     */
    private String userId;    //用户id
    private String id;        //对象id 增删必传
    private String content;   //内容
    private String ebookId;   //图书电子版本id
    /**
     * Page and rows are strings rather than numbers, so callers pass text such as "1" and "20",
     * and nothing here checks that the text is numeric.
     */
    private String page;      //第几页
    private String rows;      //每页多少行
    private String listId;    //列表id
    private String typeId;   //类型id
    private String replyId;   //回复id
    private String commentId; //评论id
    private String tag;       //标签
    private String authorId;  //作家id
    private String params;    //搜索内容
    private String sortmode;  //排序方式
    private String style;
    private String type;
    private String isopen;
    private String createby;
    private String remarks;   //备注
    private String istop;     //是否置顶
    private String ownerId;   //书籍主键
    private String groupId;   //分组id
    private String bookId;    //书籍ID
    private String readId;    //阅读ID
    private String orderId;
    private String buyway;
    private String buynext;
    private String iscoin;
    private String pagenum;
    private String paytype;
    /**
     * The index fields are strings too, so a selection that spans positions 15 to 42 is passed as
     * startindex("15").endindex("42").
     */
    private String startindex;//书签开始位置
    private String endindex; //书签结束位置
    private String linecontent;//划线的文字内容
    private String notecontent;//笔记的内容
    private String lineId;//划线的ID
    private String rankident;//排行榜主键
    private String firstindex;//第一个书签的位置
    private String firstcontent;//第一个书签的内容
    private String color;

    private String noteId;
    private String shelfId;
    private String logId;

    private String pressname;//出版社名字
    private String contentHtml;//html
    private String contentText;//text
    private String authorname;//作者名字
    private String bookname; //书名
    private String isupdate;

    private String videoId; //音频id
    private String markId;

    private String imgurl;
    /**
     * These list fields hold nested beans of this same class, so each element is built with the
     * same chained setters, for example a list of beans that each have only noteId set.
     */
    private ArrayList<GlobalDataBean> notes;
    private ArrayList<GlobalDataBean> lines;
    private ArrayList<GlobalDataBean> shelfIds;
    private ArrayList<GlobalDataBean> books;

    private ArrayList<GlobalDataBean> lists;


    /**
     * Each setter overwrites its field and returns this, so when one setter is called twice in a
     * chain the last value wins.
     */
    public GlobalDataBean remarks(String remarks) {
        this.remarks = remarks;
        return this;
    }

    public GlobalDataBean orderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public GlobalDataBean paytype(String paytype) {
        this.paytype = paytype;
        return this;
    }

    public GlobalDataBean iscoin(String iscoin) {
        this.iscoin = iscoin;
        return this;
    }

    public GlobalDataBean buynext(String buynext) {
        this.buynext = buynext;
        return this;
    }

    public GlobalDataBean buyway(String buyway) {
        this.buyway = buyway;
        return this;
    }

    public GlobalDataBean groupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public GlobalDataBean ownerId(String ownerId) {
        this.ownerId = ownerId;
        return this;
    }

    public GlobalDataBean readId(String readId) {
        this.readId = readId;
        return this;
    }

    public GlobalDataBean istop(String istop) {
        this.istop = istop;
        return this;
    }

    public GlobalDataBean type(String type) {
        this.type = type;
        return this;
    }

    public GlobalDataBean isopen(String isopen) {
        this.isopen = isopen;
        return this;
    }


    public GlobalDataBean notecontent(String notecontent) {
        this.notecontent = notecontent;
        return this;
    }

    public GlobalDataBean linecontent(String linecontent) {
        this.linecontent = linecontent;
        return this;
    }

    public GlobalDataBean lineId(String lineId) {
        this.lineId = lineId;
        return this;
    }

    public GlobalDataBean style(String style) {
        this.style = style;
        return this;
    }

    public GlobalDataBean color(String color) {
        this.color = color;
        return this;
    }

    public GlobalDataBean endindex(String endindex) {
        this.endindex = endindex;
        return this;
    }

    public GlobalDataBean startindex(String startindex) {
        this.startindex = startindex;
        return this;
    }

    public GlobalDataBean logId(String logId) {
        this.logId = logId;
        return this;
    }

    public GlobalDataBean shelfId(String shelfId) {
        this.shelfId = shelfId;
        return this;
    }

    /**
     * The list reference is stored as given, not copied, so later changes the caller makes to the
     * list still show through this bean.
     */
    public GlobalDataBean lists(ArrayList<GlobalDataBean> lists) {
        this.lists = lists;
        return this;
    }

    public GlobalDataBean lines(ArrayList<GlobalDataBean> lines) {
        this.lines = lines;
        return this;
    }

    public GlobalDataBean shelfIds(ArrayList<GlobalDataBean> shelfIds) {
        this.shelfIds = shelfIds;
        return this;
    }

    public GlobalDataBean notes(ArrayList<GlobalDataBean> notes) {
        this.notes = notes;
        return this;
    }

    public GlobalDataBean books(ArrayList<GlobalDataBean> books) {
        this.books = books;
        return this;
    }

    public GlobalDataBean noteId(String noteId) {
        this.noteId = noteId;
        return this;
    }

    public GlobalDataBean imgurl(String imgurl) {
        this.imgurl = imgurl;
        return this;
    }

    public GlobalDataBean pagenum(String pagenum) {
        this.pagenum = pagenum;
        return this;
    }

    public GlobalDataBean contentText(String contentText) {
        this.contentText = contentText;
        return this;
    }

    public GlobalDataBean contentHtml(String contentHtml) {
        this.contentHtml = contentHtml;
        return this;
    }

    public GlobalDataBean isupdate(String isupdate) {
        this.isupdate = isupdate;
        return this;
    }

    public GlobalDataBean pressname(String pressname) {
        this.pressname = pressname;
        return this;
    }

    public GlobalDataBean authorname(String authorname) {
        this.authorname = authorname;
        return this;
    }

    public GlobalDataBean bookname(String bookname) {
        this.bookname = bookname;
        return this;
    }

    public GlobalDataBean bookId(String bookId) {
        this.bookId = bookId;
        return this;
    }

    public GlobalDataBean videoId(String videoId) {
        this.videoId = videoId;
        return this;
    }

    /**
     * Takes no argument and reads the stored user id at the moment of the call, so a bean built
     * before login or after a user switch carries whatever SpUtils returns then.
     */
    public GlobalDataBean createby(){
        this.createby = SpUtils.getUserId();
        return this;
    }
    /**
     * Sets only markId; the related firstindex and firstcontent values have their own setters and
     * are not filled in here.
     */
    public GlobalDataBean markId(String markId){
        this.markId = markId;
        return this;
    }

    public GlobalDataBean firstcontent(String firstcontent){
        this.firstcontent = firstcontent;
        return this;
    }
    public GlobalDataBean firstindex(String firstindex){
        this.firstindex = firstindex;
        return this;
    }
    public GlobalDataBean rankident(String rankident){
        this.rankident = rankident;
        return this;
    }

    public GlobalDataBean typeId(String typeId){
        this.typeId = typeId;
        return this;
    }

    public GlobalDataBean params(String params){
        this.params = params;
        return this;
    }

    public GlobalDataBean tag(String tag){
        this.tag = tag;
        return this;
    }
    public GlobalDataBean sortmode(String sortmode){
        this.sortmode = sortmode;
        return this;
    }

    public GlobalDataBean listId(String listId){
        this.listId = listId;
        return this;
    }
    public GlobalDataBean rows(String rows){
        this.rows = rows;
        return this;
    }

    public GlobalDataBean page(String page){
        this.page = page;
        return this;
    }
    public GlobalDataBean replyId(String replyId){
        this.replyId = replyId;
        return this;
    }

    public GlobalDataBean commentId(String commentId){
        this.commentId = commentId;
        return this;
    }

    public GlobalDataBean authorId(String authorId){
        this.authorId = authorId;
        return this;
    }

    /**
     * The field comment above marks this id as required for add and delete requests, but nothing
     * here enforces that; a missing id simply stays null.
     */
    public GlobalDataBean id(String id){
        this.id = id;
        return this;
    }

    public GlobalDataBean ebookId(String ebookId) {
        this.ebookId = ebookId;
        return this;
    }

    public GlobalDataBean content(String content) {
        this.content = content;
        return this;
    }

    /**
     * Same lookup as createby(), but stored in userId; calling this overload and then
     * userId(String), or the reverse, leaves the later value in place.
     */
    public GlobalDataBean userId() {
        this.userId = SpUtils.getUserId();
        return this;
    }

    /**
     * Accepts any string, including null, which clears a value that was filled in earlier from
     * SpUtils.
     */
    public GlobalDataBean userId(String userId) {
        this.userId = userId;
        return this;
    }

    /**
     * A new bean on every call, not a shared instance, so separate requests never see each other's
     * fields.
     */
    public static GlobalDataBean getInstance() {
        return new GlobalDataBean();
    }
}
