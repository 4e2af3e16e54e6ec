/*
 * Holds one modifier lookup: its limits (minQty, maxQty), its list of ModifierLookupItem choices
 * and a running selectedQty. Quantities change through addSelectedQty and deductSelectedQty. The
 * class is Serializable, as are its ArrayList and the items in it.
 */
package com.welbetor.foodcard.CommonClass;

import java.io.Serializable;
import java.util.ArrayList;

public class ModifierLookup implements Serializable {
	private int sequence;
	private String code, name, criteriaOptional;
	private double maxQty, minQty, selectedQty;
	private int lookupType;
	private boolean selected = false;
	private ArrayList<ModifierLookupItem> lookupItems = new ArrayList<>();
	
	/**
	 * Leaves code, name and criteriaOptional null and every number at 0. lookupItems is still an
	 * empty list from its field initializer.
	 */
	public ModifierLookup(){}
	public ModifierLookup(int sequence, String code, String name, double maxQty, double minQty, boolean selected, String criteriaOptional, int lookupType){
		this.sequence = sequence;
		this.code = code;
		this.name = name;
		this.maxQty = maxQty;
		this.minQty = minQty;
		this.selected = selected;
		this.criteriaOptional = criteriaOptional;
		this.lookupItems = new ArrayList<>();
		this.lookupType = lookupType;
		// selectedQty always starts at 0, independent of the selected flag.
		this.selectedQty = 0;
	}
	
	public int getSequence(){return sequence;}
	public String getCode(){return code;}
	public String getName(){return name;}
	public double getMaxQty(){return maxQty;}
	public double getMinQty(){return minQty;}

	public boolean isSelected() { return selected; }
	public void setSelected(boolean selected) { this.selected = selected; }
	
	public ArrayList<ModifierLookupItem> getLookupItems(){ return lookupItems; }
	public void setLookupItems(ArrayList<ModifierLookupItem> lookupItems){ this.lookupItems = lookupItems; }

	public String getCriteriaOptional() {
		return criteriaOptional;
	}

	public void setCriteriaOptional(String criteriaOptional) {
		this.criteriaOptional = criteriaOptional;
	}

	public int getLookupType() { return lookupType; }
	public void setLookupType(int lookupType) { this.lookupType = lookupType; }

	public double getSelectedQty() { return selectedQty; }
	public void setSelectedQty(double selectedQty) { this.selectedQty = selectedQty; }
	/**
	 * Adds without checking maxQty, so the caller must enforce that limit.
	 */
	public void addSelectedQty(double selectedQty) { this.selectedQty += selectedQty; }

	public void deductSelectedQty(double selectedQty) {
		this.selectedQty -= selectedQty;

		// Clamps at zero: with selectedQty 1, deducting 3 gives -2, which is reset to 0.
		if (this.selectedQty < 0){ this.selectedQty = 0;}
	}
	
	/**
	 * String conversion shows the code, which is null for a lookup made with the no-arg
	 * constructor.
	 */
	@Override
	public String toString(){ return this.code; }
}
