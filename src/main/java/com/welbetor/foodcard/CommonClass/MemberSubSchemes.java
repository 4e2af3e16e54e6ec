/*
 * Keeps the sub-schemes of one member type in insertion order and in a map keyed by scheme code.
 * It uses the same paired bookkeeping as the type collection: addItem and clear touch both,
 * get(int) reads the list and get(String) reads the map.
 */
package com.welbetor.foodcard.CommonClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberSubSchemes {
	public List<Scheme> ITEMS = new ArrayList<Scheme>();
	public Map<String, Scheme> ITEM_MAP = new HashMap<String, Scheme>();

	public void addItem(Scheme item){
		ITEMS.add(item);
		ITEM_MAP.put(item.getCode(), item);
	}
	
	public void clear(){
		ITEMS.clear();
		ITEM_MAP.clear();
	}
	
	/**
	 * Returns the number of distinct scheme codes, which is lower than ITEMS.size() when a code
	 * was added twice.
	 */
	public int size() { return ITEM_MAP.size(); }

	public Scheme get(int position){ return ITEMS.get(position); }
	public Scheme get(String code){ return ITEM_MAP.get(code); }
	
	public static class Scheme {
		/**
		 * typecode links a scheme back to its member type. It is stored as given and is not
		 * checked against any parent collection.
		 */
		private String schemecode, schemename, typecode;
		private double point, amount;
		/**
		 * Stored exactly as passed; nothing in this class interprets the value.
		 */
		private short allowredeem;

        public Scheme(String schemecode, String schemeName, String typecode, double point, double amount, short allowredeem){
        	this.schemecode = schemecode; this.schemename = schemeName; this.typecode = typecode; 
        	this.point = point; this.amount = amount; this.allowredeem = allowredeem;
        }

        public String getCode(){return schemecode;}
        public void setCode(String code){this.schemecode = code;}
		
		public String getName(){return schemename;}
		public void setName(String name){this.schemename = name;}
		
		public String getTypeCode() {return typecode;}
		public void setTypeCode(String typecode) {this.typecode = typecode; }
		
		public double getPoint(){return point;}
		public void setPoint(double point){this.point = point;}
		
		public double getAmount(){return amount;}
		public void setAmount(double amt){this.amount = amt;}
		
		public short getAllowRedeem(){return allowredeem;}
		public void setAllowRedeem(short ar){this.allowredeem = ar;}
	}
}
