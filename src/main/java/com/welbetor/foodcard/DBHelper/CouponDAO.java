/*
 * Stores coupon numbers in a local SQLite table, with a new flag and an exists flag on each row,
 * and maps rows to CouponTxs.CouponTx. The constructor takes the database handle that
 * FoodCardDBHelper shares among all the DAOs, and every CRUD method goes through getDb, which
 * reopens that handle if it has been closed. getRecord reads columns by position, so the column
 * order in CREATE_TABLE fixes what it gets back.
 */
package com.welbetor.foodcard.DBHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welbetor.foodcard.CommonClass.CouponTxs;

public class CouponDAO {
    // //////////////////////////////////////////////////////////////////
    // SQL Statements create/upgrade trigger
    // //////////////////////////////////////////////////////////////////
    public static final String TABLE_NAME = "coupon";
    public static final String KEY_ID = "_id";
    public static final String COUPON_NO_COLUMN = "couponno";
    public static final String ISNEW_COLUMN = "isnew";
    public static final String ISEXISTS_COLUMN = "isexists";

    public static final String CREATE_TABLE =
            "CREATE TABLE " + TABLE_NAME + " (" +
                    KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    COUPON_NO_COLUMN + " TEXT," +
                    ISNEW_COLUMN + " INTEGER," +
                    ISEXISTS_COLUMN + " INTEGER)";

    // //////////////////////////////////////////////////////////////////
    // Member variables
    // //////////////////////////////////////////////////////////////////

    private final Context context;
    /**
     * FoodCardDBHelper.getDatabase returns one static handle, so every DAO shares it, and calling
     * close() here closes it for all of them.
     */
    private SQLiteDatabase db;

    // //////////////////////////////////////////////////////////////////
    // Constructor
    // //////////////////////////////////////////////////////////////////
    public CouponDAO(Context context) {
        this.context = context;
        db = FoodCardDBHelper.getDatabase(context);
    }

    // Close database
    public void close() {
        db.close();
    }

    private SQLiteDatabase getDb() {
        // The handle can be closed by this DAO's close() or by any other DAO, and the helper then
        // opens a new one.
        if (!db.isOpen()) {
            db = FoodCardDBHelper.getDatabase(context);
        }
        return db;
    }

    // //////////////////////////////////////////////////////////////////
    // CRUD methods
    // //////////////////////////////////////////////////////////////////
    // Insert a new row in the database

    public CouponTxs.CouponTx insert(CouponTxs.CouponTx newRecord) {
        ContentValues values = new ContentValues();
        values.put(COUPON_NO_COLUMN, newRecord.getCouponNo());
        // Insert always writes the new flag as 1, whatever the record holds.
        values.put(ISNEW_COLUMN, 1);
        values.put(ISEXISTS_COLUMN, 1);
        // SQLiteDatabase.insert returns the new row id, or -1 if the insert fails, and that value
        // is stored in the record.
        newRecord.setId(getDb().insert(TABLE_NAME, null, values));
        return newRecord;
    }

    // Update
    public boolean update(CouponTxs.CouponTx newRecord) {
        ContentValues values = new ContentValues();
        values.put(ISNEW_COLUMN, newRecord.getIsNew());
        values.put(ISEXISTS_COLUMN, 1);
        // Only the two flags change here and the coupon number is left as it is; the result is
        // true when at least one row matched the id.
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
        // Insert and update in this class always write 1 to this column, so this removes only rows
        // that hold 0.
        String where = ISEXISTS_COLUMN + "=0";
        return getDb().delete(TABLE_NAME, where, null) > 0;
    }
    // Get a specific record
    public CouponTxs.CouponTx get(String couponNo) {
        CouponTxs.CouponTx item = null;
        String where = COUPON_NO_COLUMN + "=?";
        // String.valueOf turns a null couponNo into the text "null"; only the first matching row
        // is read, and null is returned when no row matches.
        Cursor cursor = getDb().query(TABLE_NAME, null, where, new String[]{String.valueOf(couponNo)}, null, null, null, null);
        if (cursor.moveToFirst()) {
            item = getRecord(cursor);
        }
        cursor.close();
        return item;
    }

    // Return a single coupon from the current cursor position
    public CouponTxs.CouponTx getRecord(Cursor cursor) {
        CouponTxs.CouponTx record = new CouponTxs.CouponTx();
        // Positions 0, 1 and 2 are the id, the coupon number and the new flag, in CREATE_TABLE
        // order; the exists flag is not read.
        record.setId(cursor.getLong(0));
        record.setCouponNo(cursor.getString(1));
        record.setIsNew(cursor.getShort(2));
        return record;
    }

    /**
     * Return the number of coupons in the database
     * @return number of coupons in the database
     */
    public int getCount() {
        int count = 0;
        String selectQuery = "SELECT COUNT(*) FROM " + TABLE_NAME;
        Cursor c = getDb().rawQuery(selectQuery, null);
        // COUNT(*) always returns one row, and this moves the cursor onto it.
        if(c.moveToNext()) {
            count = c.getInt(0);
        }
        c.close();
        return count;
    }
}
