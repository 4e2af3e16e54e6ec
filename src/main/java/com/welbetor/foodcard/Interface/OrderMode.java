/*
 * Integer codes 0 to 10 naming the kinds of order the app handles; interface fields like these are
 * implicitly public static final constants.
 */
package com.welbetor.foodcard.Interface;

public interface OrderMode {
    int ORDER_TABLE = 0;
    int ORDER_TABLEWPAYMENT = 1;
    int ORDER_PICKUP = 2;
    int ORDER_HDELIVERY = 3;
    int ORDER_PREINPUT = 4;
    int ORDER_TABLE_CHECK = 5;
    int ORDER_COUPON_SALES = 6;
    int ORDER_MEMBER_SALES = 7;
    int ORDER_GIFTCARD_SALES = 8;
    int ORDER_GIFTCARD_ADDVALUE = 9;
    int ORDER_DEPOSIT = 10;
}
