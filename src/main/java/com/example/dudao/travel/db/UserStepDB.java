/*
 * Stores one step-count row per user id in a local SQLite table. querySteps reads a row into a
 * UserStepBean, addUser inserts a new row and updateSteps overwrites an existing one. Both writes
 * go through toValues, so every column is written each time. Callers choose between addUser and
 * updateSteps, for example by whether querySteps found a row.
 */
package com.example.dudao.travel.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.dudao.travel.model.resultModel.UserStepBean;

/**
 * 本地计步数据库：每个用户一条记录
 */
public class UserStepDB extends SQLiteOpenHelper {
    private static final String DB_NAME = "user_step.db";
    private static final String TABLE = "user_step";

    public UserStepDB(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // userId is the primary key, so a second row for the same user cannot be inserted.
        db.execSQL("CREATE TABLE " + TABLE + " (userId TEXT PRIMARY KEY, time TEXT, stepPaces INTEGER, stepPacesDb INTEGER, logout INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addUser(UserStepBean bean) {
        // For a user id that already has a row, SQLiteDatabase.insert fails on the key and returns
        // -1 without changing that row; use updateSteps there.
        getWritableDatabase().insert(TABLE, null, toValues(bean));
    }

    /**
     * 查询用户的步数记录，没有记录时返回userId为空的对象
     */
    public UserStepBean querySteps(String userId) {
        UserStepBean bean = new UserStepBean();
        // Only the first matching row is read, and the primary key allows at most one.
        Cursor cursor = getReadableDatabase().query(TABLE, null, "userId = ?", new String[]{String.valueOf(userId)}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                bean.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
                bean.setTime(cursor.getString(cursor.getColumnIndex("time")));
                bean.setStepPaces(cursor.getInt(cursor.getColumnIndex("stepPaces")));
                bean.setStepPacesDb(cursor.getInt(cursor.getColumnIndex("stepPacesDb")));
                bean.setLogout(cursor.getInt(cursor.getColumnIndex("logout")));
            }
        } finally {
            // Closed in finally so the cursor is released even if a column read throws.
            cursor.close();
        }
        return bean;
    }

    public void updateSteps(UserStepBean bean) {
        // Matches on the bean's userId; if no row has that id, nothing is written.
        getWritableDatabase().update(TABLE, toValues(bean), "userId = ?", new String[]{bean.getUserId()});
    }

    private ContentValues toValues(UserStepBean bean) {
        // Holds all five columns, so an update replaces time, both step counts and logout
        // together.
        ContentValues values = new ContentValues();
        values.put("userId", bean.getUserId());
        values.put("time", bean.getTime());
        values.put("stepPaces", bean.getStepPaces());
        values.put("stepPacesDb", bean.getStepPacesDb());
        values.put("logout", bean.getLogout());
        return values;
    }
}
