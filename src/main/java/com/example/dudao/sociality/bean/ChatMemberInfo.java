package com.example.dudao.sociality.bean;

/**
 * 本地 member 表里的一个聊天成员（uid、username、nickname、imagurl 四列）
 */
public class ChatMemberInfo {

    private String userId;
    private String username;
    private String nickname;
    private String imageurl;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getImageurl() { return imageurl; }
    public void setImageurl(String imageurl) { this.imageurl = imageurl; }

    /**
     * DBOpenHelper fills a member through getRows(); the values are this object's own fields, so the
     * getters above read them back.
     */
    public ChatMemberInfo getRows() { return this; }
}
