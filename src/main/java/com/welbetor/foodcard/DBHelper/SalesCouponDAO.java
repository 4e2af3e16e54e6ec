/*
 * Stores sales coupon codes in a local SQLite table and reads them back. The constructor takes the
 * database from FoodCardDBHelper, and every operation goes through getDb, which fetches it again
 * if it was closed, so calls made after close() still reach an open database. Each row carries a
 * new flag and an exists flag, and getRecord maps a row by column position into a
 * CouponTxs.CouponTx.
 */
package com.welbetor.foodcard.DBHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welbetor.foodcard.CommonClass.CouponScheme;
import com.welbetor.foodcard.CommonClass.CouponTxs;

public class SalesCouponDAO {

    public static final String KEY_ID = "_id";

    public static final String TABLE_NAME = "salescoupon";
    public static final String CODE_COLUMN = "code";
    public static final String ISNEW_COLUMN = "isnew";
    public static final String ISEXISTS_COLUMN = "isexists";

    /**
     * The column order here fixes the positions getRecord reads: 0 is the id, 1 the code and 2 the
     * new flag.
     */
    public static final String CREATE_TABLE =
            "CREATE TABLE " + TABLE_NAME + " (" +
                    KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    CODE_COLUMN + " TEXT," +
                    ISNEW_COLUMN + " INTEGER," +
                    ISEXISTS_COLUMN + " INTEGER" +
                    ")";

    private final Context context;
    private SQLiteDatabase db;
    public SalesCouponDAO(Context context) {
        this.context = context;
        db = FoodCardDBHelper.getDatabase(context);
    }
    public void close() {
        db.close();
    }

    private SQLiteDatabase getDb() {
        if (!db.isOpen()) {
            db = FoodCardDBHelper.getDatabase(context);
        }
        return db;
    }

    /**
     * New rows always start with both flags set to 1, and the generated row id is written back
     * into the passed coupon, which is -1 if SQLite rejects the insert.
     */
    public CouponScheme insert(CouponScheme coupon) {
        ContentValues cv = new ContentValues();
        cv.put(CODE_COLUMN, coupon.getCode());
        cv.put(ISNEW_COLUMN, 1);
        cv.put(ISEXISTS_COLUMN, 1);

        long id = getDb().insert(TABLE_NAME, null, cv);
        coupon.setId(id);
        return coupon;
    }
    /**
     * Only the two flags change, and the row is matched by id alone; the result is true when at
     * least one row was updated.
     */
    public boolean update(CouponScheme coupon) {
        ContentValues cv = new ContentValues();
        cv.put(ISNEW_COLUMN, coupon.getIsNew());
        cv.put(ISEXISTS_COLUMN, 1);

        String where = KEY_ID + "=" + coupon.getId();
        return getDb().update(TABLE_NAME, cv, where, null) > 0;
    }

    public boolean delete(long id) {
        String where = KEY_ID + "=" + id;
        return getDb().delete(TABLE_NAME, where , null) > 0;
    }

    /**
     * Removes every row whose exists flag is 0 and returns true if any row was deleted.
     */
    public boolean deleteNotExists() {
        String where = ISEXISTS_COLUMN + "=" + 0;
        return getDb().delete(TABLE_NAME, where , null) > 0;
    }

    /**
     * Returns the first row whose code matches, or null when none does; the cursor is closed in
     * both cases.
     */
    public CouponTxs.CouponTx get(String code) {
        String where = CODE_COLUMN + "=?";
        Cursor result = getDb().query(TABLE_NAME, null, where, new String[]{String.valueOf(code)}, null,null,null,null);
        CouponTxs.CouponTx item = null;
        if(result.moveToFirst()) {
            item = getRecord(result);
        }
        result.close();
        return item;
    }

    /**
     * The cursor must come from a query over all columns in table order, because values are read
     * by index rather than by name.
     */
    public CouponTxs.CouponTx getRecord(Cursor cursor) {
        CouponTxs.CouponTx item = new CouponTxs.CouponTx();
        item.setId(cursor.getLong(0));
        item.setCouponNo(cursor.getString(1));
        item.setIsNew(cursor.getShort(2));
        return item;
    }

    /**
     * Stays 0 if the count query returns no row.
     */
    public int getCount() {
        int result = 0;
        Cursor cursor = getDb().rawQuery("SELECT COUNT(*) FROM " + TABLE_NAME, null);
        if(cursor.moveToNext()) {
            result = cursor.getInt(0);
        }
        cursor.close();
        return result;
    }
}
