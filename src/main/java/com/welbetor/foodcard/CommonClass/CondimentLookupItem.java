/*
 * One choice inside a condiment group. Its sequence, code, names, price, sold-out flag and
 * auto-select flag are fixed, while its selection flag and quantity can change. Each item also
 * carries its own list of modifier lookups, which starts empty and is filled through the list that
 * getModifierLookups returns.
 */
package com.welbetor.foodcard.CommonClass;

import java.io.Serializable;
import java.util.ArrayList;

public class CondimentLookupItem implements Serializable {
    private final int sequence;
    private final String code;
    private final String name;
    private final String name1;
    private final String name2;
    private final String name3;
    private final String nameOptional;
    private boolean selected = false;
    private double qty;
    /**
     * Serializing an item also serializes this list, so its ModifierLookup entries must be
     * serializable for that to succeed.
     */
    private ArrayList<ModifierLookup> modifierLookups = new ArrayList<ModifierLookup>();
    private final boolean isSoldout;
    private final double price;
    private final boolean autoSelect;
    /**
     * Only selected and qty can change after construction, and every other field passed in here is
     * final.
     */
    public CondimentLookupItem(int sequence, String code, String name, String name1, String name2, String name3,
                            boolean selected, double qty, String nameOptional,
                            boolean isSoldout, double price, boolean autoSelect)
    {
        this.sequence = sequence;
        this.code = code;
        this.name = name;
        this.name1 = name1;
        this.name2 = name2;
        this.name3 = name3;
        this.selected = selected;
        this.qty = qty;
        this.nameOptional = nameOptional;
        this.modifierLookups = new ArrayList<ModifierLookup>();
        this.isSoldout = isSoldout;
        this.price = price;
        this.autoSelect =autoSelect;
    }

    // Getters
    public int getSequence() {
        return this.sequence;
    }
    public String getCode() {
        return this.code;
    }
    public String getName() {
        return this.name;
    }
    public String getName1() {
        return this.name1;
    }
    public String getName2() {
        return this.name2;
    }
    public String getName3() {
        return this.name3;
    }

    // Condiment lookup item selected
    public boolean isSelected() {
        return this.selected;
    }
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
    public double getQty() {
        return this.qty;
    }
    public void setQty(double qty) {
        this.qty = qty;
    }
    /**
     * Adds without a bound, so a negative argument lowers the quantity and nothing stops it from
     * going below zero.
     */
    public void addQty(double iAdd) {
        this.qty += iAdd;
    }

    /**
     * Returns the live list rather than a copy, and because there is no setter, adding to it is
     * the way modifier lookups are attached.
     */
    public ArrayList<ModifierLookup> getModifierLookups() {
        return this.modifierLookups;
    }
    public boolean getIsSoldout(){
        return this.isSoldout;
    }
    public double getPrice(){
        return this.price;
    }
    public boolean getAutoSelect(){
        return this.autoSelect;
    }
}
