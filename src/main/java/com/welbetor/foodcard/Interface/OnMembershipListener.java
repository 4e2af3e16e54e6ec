/*
 * Callbacks for choosing a member scheme, adding one to the shopping cart, and reporting success.
 */
package com.welbetor.foodcard.Interface;

import com.welbetor.foodcard.CommonClass.MemberScheme;

public interface OnMembershipListener {
    void onItemClick(MemberScheme memberScheme);
    void onShopingCart(MemberScheme memberScheme);
    void onSuccess();
}
