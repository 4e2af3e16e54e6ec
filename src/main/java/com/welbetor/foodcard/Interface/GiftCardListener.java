/*
 * Callbacks for gift card rows: a plain tap, a manage tap, a value transfer between two card
 * codes, and a named action on a card.
 */
package com.welbetor.foodcard.Interface;

import com.welbetor.foodcard.CommonClass.GiftCards;

public interface GiftCardListener {
    void onClick(GiftCards.GiftCard item);
    void onManageClick(GiftCards.GiftCard item);
    void onTransfer(String fromCode, String toCode, double transferValue);

    void onAction(String action, GiftCards.GiftCard item);
}
