/*
 * Records redeemed coupons in a local SQLite table under a combined code, with new and exists
 * flags on each row, and maps rows to CouponTxs.CouponTx. Like the other DAOs it works on the
 * shared handle from FoodCardDBHelper and reopens it in getDb when it is closed. The key that
 * insert writes joins two fields of the record, so get must be called with that same joined form
 * to find the row.
 */
package com.welbetor.foodcard.DBHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welbetor.foodcard.CommonClass.CouponTxs;

public class RedeemCouponDAO {

    // //////////////////////////////////////////////////////////////////
    // SQL Statements create/upgrade trigger
    // //////////////////////////////////////////////////////////////////
    public static final String TABLE_NAME = "redeemcoupon";
    public static final String KEY_ID = "_id";
    public static final String CODE_COLUMN = "code";
    public static final String ISNEW_COLUMN = "isnew";
    public static final String ISEXISTS_COLUMN = "isexists";

    public static final String CREATE_TABLE =
            "CREATE TABLE " + TABLE_NAME + " (" +
                    KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    CODE_COLUMN + " TEXT," +
                    ISNEW_COLUMN + " INTEGER," +
                    ISEXISTS_COLUMN + " INTEGER)";

    // //////////////////////////////////////////////////////////////////
    // Member variables
    // //////////////////////////////////////////////////////////////////

    private final Context context;
    /**
     * This handle is shared with every other DAO through the static database in FoodCardDBHelper,
     * so close() affects them all.
     */
    private SQLiteDatabase db;

    // //////////////////////////////////////////////////////////////////
    // Constructor
    // //////////////////////////////////////////////////////////////////

    public RedeemCouponDAO(Context context) {
        this.context = context;
        db = FoodCardDBHelper.getDatabase(context);
    }

    // Close database
    public void close() {
        db.close();
    }

    private SQLiteDatabase getDb() {
        // The handle is reopened through the helper if any DAO has closed it.
        if (!db.isOpen()) {
            db = FoodCardDBHelper.getDatabase(context);
        }
        return db;
    }

    // //////////////////////////////////////////////////////////////////
    // CRUD methods
    // //////////////////////////////////////////////////////////////////

    public CouponTxs.CouponTx insert(CouponTxs.CouponTx newRecord) {
        ContentValues values = new ContentValues();
        // The stored code joins the coupon code and the item code with an underscore, so code "A1"
        // with item code "X9" is stored as "A1_X9".
        values.put(CODE_COLUMN, newRecord.getCode() + "_" + newRecord.getItemCode());
        values.put(ISNEW_COLUMN, 1);
        values.put(ISEXISTS_COLUMN, 1);
        // The row id from SQLite, or -1 if the insert fails, becomes the record's id.
        newRecord.setId(getDb().insert(TABLE_NAME, null, values));
        return newRecord;
    }

    public boolean update(CouponTxs.CouponTx newRecord) {
        ContentValues values = new ContentValues();
        values.put(ISNEW_COLUMN, newRecord.getIsNew());
        values.put(ISEXISTS_COLUMN, 1);
        // Only the flags are written and the joined code stays as it is; the result is true when
        // at least one row matched the id.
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
        // Insert and update here always write 1 to this column, so this removes only rows holding
        // 0.
        String where = ISEXISTS_COLUMN + "=0";
        return getDb().delete(TABLE_NAME, where, null) > 0;
    }
    // Get a specific record
    public CouponTxs.CouponTx get(String code) {
        CouponTxs.CouponTx item = null;
        String where = CODE_COLUMN + "=?";
        // Callers pass the joined key, such as "A1_X9"; the first matching row is returned, or
        // null when none matches.
        Cursor cursor = getDb().query(TABLE_NAME, null, where, new String[]{String.valueOf(code)}, null, null, null, null);
        if (cursor.moveToFirst()) {
            item = getRecord(cursor);
        }
        cursor.close();
        return item;
    }

    // Return a single coupon from the current cursor position
    public CouponTxs.CouponTx getRecord(Cursor cursor) {
        CouponTxs.CouponTx record = new CouponTxs.CouponTx();
        record.setId(cursor.getLong(0));
        // Column 1 holds the joined key, and it is read back into the coupon number field, not
        // split into the code and item code.
        record.setCouponNo(cursor.getString(1));
        record.setIsNew(cursor.getShort(2));
        return record;
    }

    /**
     * Return the number of redeem coupons in the database
     * @return number of coupons in the database
     */
    public int getCount() {
        int count = 0;
        String selectQuery = "SELECT COUNT(*) FROM " + TABLE_NAME;
        Cursor c = getDb().rawQuery(selectQuery, null);
        // COUNT(*) always yields a single row, so this step lands on it.
        if(c.moveToNext()) {
            count = c.getInt(0);
        }
        c.close();
        return count;
    }
}
