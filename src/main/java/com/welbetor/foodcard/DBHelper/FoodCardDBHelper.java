package com.welbetor.foodcard.DBHelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FoodCardDBHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "FoodCard.db";
    /**
     * One handle shared by all DAOs. Any DAO's close() affects the others until the next
     * getDatabase call.
     */
    private static SQLiteDatabase database;
    /**
     * Raising VERSION triggers onUpgrade, which drops every table and erases all stored flags.
     */
    public static final int VERSION = 5;

    public FoodCardDBHelper(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory, int version) {
        super(context, name, cursorFactory, version);
    }

    // Return handle to the Database to be opened and closed by individual methods
    public static SQLiteDatabase getDatabase(Context context) {
        // Reopens when the handle is missing or was closed by a DAO.
        if (FoodCardDBHelper.database == null || !FoodCardDBHelper.database.isOpen())
            FoodCardDBHelper.database = new FoodCardDBHelper(context,FoodCardDBHelper.DATABASE_NAME, null, FoodCardDBHelper.VERSION).getWritableDatabase();

        return FoodCardDBHelper.database;
    }

    // The onCreate method runs only if the database doesn't already exist
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Create the coupon table
        db.execSQL(CouponDAO.CREATE_TABLE);

        // Create the redeem coupon table
        db.execSQL(RedeemCouponDAO.CREATE_TABLE);

        // Create the news table
        db.execSQL(NewsDAO.CREATE_TABLE);

        // Create the sales coupon table
        db.execSQL("CREATE TABLE salescoupon (_id INTEGER PRIMARY KEY AUTOINCREMENT, code TEXT,isnew INTEGER,isexists INTEGER)");

    }

    // The onUpgrade runs when the version number increments
    // Drop ALL tables and recreate them with the new schema
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every table is dropped rather than migrated, so local data does not survive an upgrade.
        db.execSQL("DROP TABLE IF EXISTS " + CouponDAO.TABLE_NAME) ;

        db.execSQL("DROP TABLE IF EXISTS " + RedeemCouponDAO.TABLE_NAME) ;

        db.execSQL("DROP TABLE IF EXISTS " + NewsDAO.TABLE_NAME) ;



        // The salescoupon name is written out here and in onCreate, and the two must match.
        db.execSQL("DROP TABLE IF EXISTS salescoupon") ;

        // Recreates exactly the tables dropped above.
        onCreate(db);
    }
}
