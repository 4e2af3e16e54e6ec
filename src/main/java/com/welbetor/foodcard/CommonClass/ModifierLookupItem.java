/*
 * Represents one selectable choice held in a modifier lookup's item list. Its identity, names,
 * sold-out flag and price are fixed once in the constructor. Its selection state (selected, qty,
 * nameOptional, itemType) stays mutable, and qty moves through addQty and deductQty.
 */
package com.welbetor.foodcard.CommonClass;

import java.io.Serializable;

public class ModifierLookupItem implements Serializable {
	/**
	 * These final fields cannot change after construction, so a different price or sold-out state
	 * needs a new instance.
	 */
	private final int sequence;
	private final String code, name, name1, name2, name3;
	private final boolean isSoldout;
	private boolean selected;
	private String nameOptional;
	private double qty;
	private final double price;
	private int itemType;
	
	public ModifierLookupItem(int sequence, String code, String name, String name1, String name2, String name3, boolean selected, double qty, String nameOptional, int itemType, boolean isSoldout, double price){
		this.sequence = sequence;
		this.code = code;
		this.name = name;
		this.name1 = name1;
		this.name2 = name2;
		this.name3 = name3;
		this.selected = selected;
		this.qty = qty;
		this.nameOptional = nameOptional;
		this.itemType = itemType;
        this.isSoldout = isSoldout;
		this.price = price;
	}
	
	public int getSequence(){ return this.sequence;}
	public String getCode(){ return this.code;}
	public String getName(){ return this.name;}
	public String getName1(){ return this.name1;}
	public String getName2(){ return this.name2; }
	public String getName3(){ return this.name3; }
	public boolean isSelected(){ return this.selected; }
	public void setSelected(boolean selected){ this.selected = selected;}
	public double getQty(){ return this.qty;}
	public void setQty(double qty){ this.qty = qty; }
	/**
	 * No upper bound is applied here.
	 */
	public void addQty(double qty){ this.qty += qty; }
	public void deductQty(double qty){ 
		this.qty -= qty; 
		
		// Floors qty at zero: qty 2 minus 0.5 gives 1.5, but qty 1 minus 2 becomes 0 instead of
		// -1.
		if (this.qty < 0) { this.qty = 0; }
	}
	
	public String getNameOptional() { return this.nameOptional; }
	public void setNameOptional(String nameOptional) { 
		this.nameOptional = nameOptional; 
	}
	
	public int getItemType() { return this.itemType; }
	public void setItemType(int itemType) { this.itemType = itemType; }

    /**
     * Read-only, because isSoldout is final and has no setter.
     */
    public boolean getIsSoldout() { return this.isSoldout; }
	public double getPrice() { return price; }
}
