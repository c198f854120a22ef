/*
 * Plain holder for a book's image URL, title and author.
 */
package com.example.dudao.reading.model;

public class HotRecommendModel {
    public String imgUrl;
    //书名
    public String bookName;

    //作者
    public String author;

}
