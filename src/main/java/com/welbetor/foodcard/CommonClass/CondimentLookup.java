/*
 * A serializable condiment group that holds a quantity range, a selection flag, its selectable
 * items and a running selected quantity. Quantities are doubles. selectedQty moves through
 * addSelectedQty and deductSelectedQty, and a deduction never takes it below zero.
 */
package com.welbetor.foodcard.CommonClass;

import java.io.Serializable;
import java.util.ArrayList;

public class CondimentLookup implements Serializable {
    private int sequence;
    private String code;
    private String name;
    private double maxQty;
    private double minQty;
    private boolean selected = false;
    private ArrayList<CondimentLookupItem> lookupItems = new ArrayList<CondimentLookupItem>();
    private String criteriaOptional;
    private double selectedQty;

    /**
     * Leaves code, name and criteriaOptional null and the numbers at zero, while lookupItems still
     * starts as an empty list from its initializer.
     */
    public CondimentLookup() {}
    public CondimentLookup(int sequence, String code, String name, double maxQty, double minQty,
                           boolean selected, String criteriaOptional)
    {
        this.sequence = sequence;
        this.code = code;
        this.name = name;
        this.maxQty = maxQty;
        this.minQty = minQty;
        this.selected = selected;
        this.criteriaOptional = criteriaOptional;
        // A fresh empty list, so items arrive only through setLookupItems or by adding to the list
        // that getLookupItems returns.
        this.lookupItems = new ArrayList<CondimentLookupItem>();
        this.selectedQty = 0;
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
    public double getMaxQty() {
        return this.maxQty;
    }
    public double getMinQty() {
        return this.minQty;
    }
    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    // Condiment lookup item list
    public ArrayList<CondimentLookupItem> getLookupItems() {
        return this.lookupItems;
    }
    public void setLookupItems(ArrayList<CondimentLookupItem> lookupItems) {
        this.lookupItems = lookupItems;
    }


    public String getCriteriaOptional() {
        return criteriaOptional;
    }

    public void setCriteriaOptional(String criteriaOptional) {
        this.criteriaOptional = criteriaOptional;
    }
    public double getSelectedQty() {
        return selectedQty;
    }

    public void setSelectedQty(double selectedQty) {
        this.selectedQty = selectedQty;
    }
    /**
     * Adds without any bound, and nothing here checks the value against maxQty or minQty.
     */
    public void addSelectedQty(double iAdd) {
        this.selectedQty += iAdd;
    }

    /**
     * Clamps at zero: with selectedQty 1 and a deduction of 2.5, the result is 0, not -1.5.
     */
    public void deductSelectedQty(double iDeduct) {
        this.selectedQty -= iDeduct;
        if(this.selectedQty < 0){
            this.selectedQty = 0;
        }
    }
    @Override
    public String toString(){
        return code;
    }
}
