/*
 * Keeps news codes in a local SQLite table, with a new flag and an exists flag on each row, and
 * maps rows to Newses.News. It works on the database handle that FoodCardDBHelper shares among the
 * DAOs and reopens it in getDb when it is closed, so each query still runs after an earlier
 * close(). getRecord reads columns by position, which ties it to the column order in CREATE_TABLE.
 */
package com.welbetor.foodcard.DBHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welbetor.foodcard.CommonClass.Newses;

public class NewsDAO {
    public static final String TABLE_NAME = "news";
    public static final String KEY_ID = "_id";
    public static final String NEWS_CODE_COLUMN = "newscode";
    public static final String ISNEW_COLUMN = "isnew";
    public static final String ISEXISTS_COLUMN = "isexists";

    public static final String CREATE_TABLE =
            "CREATE TABLE " + TABLE_NAME + " (" +
                    KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    NEWS_CODE_COLUMN + " TEXT," +
                    ISNEW_COLUMN + " INTEGER," +
                    ISEXISTS_COLUMN + " INTEGER)";

// //////////////////////////////////////////////////////////////////
// Member variables
// //////////////////////////////////////////////////////////////////

    private final Context context;
    /**
     * This is the same static handle the other DAOs use, so close() here ends it for them as well
     * until one of them reopens it.
     */
    private SQLiteDatabase db;

// //////////////////////////////////////////////////////////////////
// Constructor
// //////////////////////////////////////////////////////////////////

    public NewsDAO(Context context) {
        this.context = context;
        db = FoodCardDBHelper.getDatabase(context);
    }

    // Close database
    public void close() {
        db.close();
    }

    private SQLiteDatabase getDb() {
        // isOpen is false after any close() on the shared handle, and the helper then returns a
        // newly opened one.
        if (!db.isOpen()) {
            db = FoodCardDBHelper.getDatabase(context);
        }
        return db;
    }

// //////////////////////////////////////////////////////////////////
// CRUD methods
// //////////////////////////////////////////////////////////////////

    public Newses.News insert(Newses.News newRecord) {
        ContentValues values = new ContentValues();
        values.put(NEWS_CODE_COLUMN, newRecord.getCode());
        // Unlike the coupon insert, the new flag comes from the record instead of a fixed 1.
        values.put(ISNEW_COLUMN, newRecord.getIsNew());
        values.put(ISEXISTS_COLUMN, 1);
        // The row id from SQLite, or -1 on failure, is written back into the record.
        newRecord.setId(getDb().insert(TABLE_NAME, null, values));
        return newRecord;
    }

    public boolean update(Newses.News newRecord) {
        ContentValues values = new ContentValues();
        values.put(ISNEW_COLUMN, newRecord.getIsNew());
        values.put(ISEXISTS_COLUMN, 1);
        // The news code itself is never changed by this update; the result is true only if a row
        // matched the id.
        String where = KEY_ID + "=" + newRecord.getId();
        return getDb().update(TABLE_NAME, values, where, null) > 0;
    }

    // Delete a record based on its ID KEY_ID
    public boolean delete(long id) {
        String where = KEY_ID + "=" + id;
        return getDb().delete(TABLE_NAME, where, null) > 0;
    }

    // Delete all records no longer marked as existing
    public boolean deleteNotExists() {
        // Both writes in this class set this column to 1, so only rows holding 0 are removed.
        String where = ISEXISTS_COLUMN + "=0";
        return getDb().delete(TABLE_NAME, where, null) > 0;
    }
    // Get a specific record
    public Newses.News get(String newsCode) {
        Newses.News item = null;
        String where = NEWS_CODE_COLUMN + "=?";
        // Returns the first row with a matching code, or null if none matches; a null code is
        // searched for as the text "null".
        Cursor cursor = getDb().query(TABLE_NAME, null, where, new String[]{String.valueOf(newsCode)}, null, null, null, null);
        if (cursor.moveToFirst()) {
            item = getRecord(cursor);
        }
        cursor.close();
        return item;
    }

    // Return a single news item from the current cursor position
    public Newses.News getRecord(Cursor cursor) {
        Newses.News record = new Newses.News();
        // Indices 0 to 2 are the id, the news code and the new flag, in table order.
        record.setId(cursor.getLong(0));
        record.setCode(cursor.getString(1));
        record.setIsNew(cursor.getShort(2));
        return record;
    }

    /**
     * Return the number of news in the database
     * @return number of newses in the database
     */
    public int getCount() {
        int count = 0;
        String selectQuery = "SELECT COUNT(*) FROM " + TABLE_NAME;
        Cursor c = getDb().rawQuery(selectQuery, null);
        // The count query always returns exactly one row.
        if(c.moveToNext()) {
            count = c.getInt(0);
        }
        c.close();
        return count;
    }
}
