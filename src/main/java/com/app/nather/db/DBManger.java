/*
 * Stores pushed messages in a local SQLite table and reads them back by type. The helper creates
 * the table the first time the file is opened. add inserts one row, and getScrollData returns the
 * rows of one type ordered by time and then id, both descending, so messages with equal times come
 * out newest-inserted first. Each call closes the helper when it finishes, and the next call
 * reopens the database.
 */
package com.app.nather.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.app.nather.beans.NewsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The pushed messages kept on the phone: table news, type 0 通知 and 1 优惠.
 */
public class DBManger {
    private final SQLiteOpenHelper helper;

    public DBManger(Context context) {
        // Version 1 of the file nather.db; onCreate runs only when the file does not exist yet.
        helper = new SQLiteOpenHelper(context, "nather.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE news (id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER,"
                        + " title TEXT, content TEXT, contentId TEXT, time INTEGER)");
            }

            // This is empty, so raising the version number passed above leaves the existing news
            // table unchanged.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public void add(int type, String title, String content, String contentId, long time) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("title", title);
        values.put("content", content);
        values.put("contentId", contentId);
        values.put("time", time);
        helper.getWritableDatabase().insert("news", null, values);
        // Closing after each insert releases the connection; the next call opens it again.
        helper.close();
    }

    /**
     * The messages of one type, newest first.
     */
    public List<NewsBean> getScrollData(int flag) {
        List<NewsBean> list = new ArrayList<>();
        // The type is bound as a string argument, and SQLite applies the INTEGER column's affinity
        // when comparing, so flag 1 matches rows with type 1.
        Cursor cursor = helper.getReadableDatabase().query("news", null, "type = ?",
                new String[]{String.valueOf(flag)}, null, null, "time DESC, id DESC");
        while (cursor.moveToNext()) {
            NewsBean bean = new NewsBean();
            bean.setId(cursor.getInt(cursor.getColumnIndex("id")));
            bean.setType(cursor.getInt(cursor.getColumnIndex("type")));
            bean.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            bean.setContent(cursor.getString(cursor.getColumnIndex("content")));
            bean.setContentId(cursor.getString(cursor.getColumnIndex("contentId")));
            bean.setTime(cursor.getLong(cursor.getColumnIndex("time")));
            list.add(bean);
        }
        // The cursor is closed before the helper. An empty result gives an empty list, never null.
        cursor.close();
        helper.close();
        return list;
    }
}
