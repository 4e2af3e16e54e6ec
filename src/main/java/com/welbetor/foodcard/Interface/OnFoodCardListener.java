/*
 * A single callback fired when a food card in a list is tapped.
 */
package com.welbetor.foodcard.Interface;

import com.welbetor.foodcard.CommonClass.FoodCards;

public interface OnFoodCardListener {
    void onCardClick(FoodCards.FoodCard item);
}
