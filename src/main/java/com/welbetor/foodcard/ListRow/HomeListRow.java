package com.welbetor.foodcard.ListRow;

/**
 * One row of the home list. HomeAdapter picks the row's layout from its type (0 news, 1 promotion,
 * 2 coupon, 3 outlet, 4 contact us, 5 table reservation); the content comes from GlobalVariable,
 * and the title is kept with the row.
 */
public class HomeListRow {
    private final int type;
    private final String title;

    public HomeListRow(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public int getType() {
        return type;
    }
}
