/*
 * Callbacks from coupon screens for taps on a coupon transaction, the redeem, sales and shopping
 * cart actions, and adding quantity to a coupon item or a coupon transaction.
 */
package com.welbetor.foodcard.Interface;

import com.welbetor.foodcard.CommonClass.CouponItem;
import com.welbetor.foodcard.CommonClass.CouponTxs;

public interface OnCouponsListener {
    void onItemClick(CouponTxs.CouponTx couponTx);
    void onRedeemClick();
    void onSalesClick();
    void onShoppingCart();
    void onItemAddQty(CouponItem couponItem);
    void onItemAddQty(CouponTxs.CouponTx couponTx);
}
