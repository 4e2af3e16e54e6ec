/*
 * Holds one menu item as plain fields behind getters and setters. The two lookup lists are created
 * with the object, are final and are handed out by reference, so callers fill them in place;
 * nothing here checks or derives any value.
 */
package com.welbetor.foodcard.CommonClass;

import java.util.ArrayList;

/**
 * The menu item open in ItemDetailsActivity: its codes, names, price and qty, and the modifier and
 * condiment groups built from the menu XML. Each item starts with its own empty groups.
 */
public class Item {
    /**
     * Text fields start as "" and numbers at 0, so an item not yet filled from the menu reads as
     * empty rather than null.
     */
    private String code = "";
    private String name = "";
    private String name1 = "";
    private String name2 = "";
    private String name3 = "";
    private String description = "";
    private int itemType = 0;
    private String menuCategoryCode = "";
    /**
     * qty and price are doubles, so a fractional quantity or price is kept exactly as passed.
     */
    private double qty = 0;
    private double price = 0;
    /**
     * Final with no setter: the list an item starts with is the one it keeps, so a reference taken
     * earlier from a getter still sees every later add.
     */
    private final ArrayList<CondimentLookup> condimentLookups = new ArrayList<CondimentLookup>();
    private final ArrayList<ModifierLookup> modifierLookups = new ArrayList<ModifierLookup>();

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName1() {
        return name1;
    }

    public void setName1(String name1) {
        this.name1 = name1;
    }

    public String getName2() {
        return name2;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public String getName3() {
        return name3;
    }

    public void setName3(String name3) {
        this.name3 = name3;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getMenuCategoryCode() {
        return menuCategoryCode;
    }

    public void setMenuCategoryCode(String menuCategoryCode) {
        this.menuCategoryCode = menuCategoryCode;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * The live list: ItemDetailsActivity adds the groups to it directly.
     */
    public ArrayList<CondimentLookup> getCondimentLookups() {
        return condimentLookups;
    }

    /**
     * Returns the live list, as getCondimentLookups does; adding to it changes the item itself.
     */
    public ArrayList<ModifierLookup> getModifierLookups() {
        return modifierLookups;
    }
}
