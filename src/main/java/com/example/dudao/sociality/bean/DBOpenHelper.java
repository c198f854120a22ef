/*
 * Keeps a local SQLite table of chat member details (uid, username, nickname, image url) and reads
 * one member back as a ChatMemberInfo. The members.db database opens on demand. onCreate builds
 * the table and onUpgrade drops and rebuilds it, so the stored rows are lost whenever the version
 * rises. Callers write rows with insertMember and look them up by uid with selectMemberByUserName.
 */
package com.example.dudao.sociality.bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBOpenHelper extends SQLiteOpenHelper {

    private static final String name = "members.db";

    /**
     * Raising this number makes the framework call onUpgrade on the next open.
     */
    private static final int version = 1;

    public DBOpenHelper(Context context) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.e("DBOpenHelper", "create table member");
        String sql = "CREATE TABLE IF NOT EXISTS member (" + "id integer primary key autoincrement, "
                + "uid varchar(60), username varchar(60)," + "nickname varchar(60), imagurl varchar(60)"
                + ")";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.e("DBOpenHelper", "upgrade db");
        db.execSQL("DROP TABLE IF EXISTS member");
        onCreate(db);
    }

    /**
     * The ContentValues keys must match the column names of member: uid, username, nickname and
     * imagurl.
     */
    public void insertMember(ContentValues contentValues){
        getWritableDatabase().insert("member",null, contentValues);
    }


    public ChatMemberInfo selectMemberByUserName(String userName){
        SQLiteDatabase db = getWritableDatabase();
        // The single column string goes into the SELECT as written, which gives the four columns
        // read by index 0 to 3 below; the filter compares uid with the argument.
        Cursor cursor = db.query("member", new String[]{"uid,username,nickname,imagurl"}, "uid=?", new String[]{userName},null,null,null);
        ChatMemberInfo chatMemberInfo = null;
        // With no match the method returns null. With several matches each row overwrites the
        // last, so the final row wins.
        while (cursor.moveToNext()){
            chatMemberInfo = new ChatMemberInfo();
            String uid = cursor.getString(0);
            String username = cursor.getString(1);
            String nickname = cursor.getString(2);
            String imagurl = cursor.getString(3);
            chatMemberInfo.getRows().setUserId(uid);
            chatMemberInfo.getRows().setUsername(username);
            chatMemberInfo.getRows().setNickname(nickname);
            chatMemberInfo.getRows().setImageurl(imagurl);
        }
        cursor.close();
        db.close();
        return chatMemberInfo;
    }

    public void closeDB(){
        SQLiteDatabase db = getWritableDatabase();
        if (db != null){
            db.close();
        }

    }

}
