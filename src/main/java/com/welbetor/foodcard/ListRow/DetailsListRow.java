/*
 * Tags one details-list row with a type constant and carries either a CouponItem or a
 * CouponScheme, depending on which constructor built it. The other getter then returns null.
 */
package com.welbetor.foodcard.ListRow;

import com.welbetor.foodcard.CommonClass.CouponItem;
import com.welbetor.foodcard.CommonClass.CouponScheme;

public class DetailsListRow {
    /**
     * Row types 0 to 4, returned by getType.
     */
    public static final int IMAGE = 0;
    public static final int TITLE = 1;
    public static final int DESC = 2;
    public static final int TC = 3;
    public static final int SCHEME = 4;

    private final int type;
    private CouponScheme mScheme;
    private CouponItem mItem;

    public DetailsListRow(int type, CouponItem item) {
        this.type = type;
        this.mItem = item;
    }

    public DetailsListRow(int type, CouponScheme scheme) {
        this.type = type;
        this.mScheme = scheme;
    }

    public CouponItem getItem() {
        return mItem;
    }

    public CouponScheme getScheme() {
        return mScheme;
    }

    public int getType() {
        return type;
    }
}
