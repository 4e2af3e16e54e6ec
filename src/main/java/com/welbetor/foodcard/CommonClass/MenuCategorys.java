/*
 * Holds menu categories in insertion order and by code, and keeps the list and map in step through
 * addItem and clear.
 */
package com.welbetor.foodcard.CommonClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MenuCategorys {
	public List<MenuCategory> ITEMS = new ArrayList<MenuCategory>();
	public Map<String, MenuCategory> ITEM_MAP = new HashMap<String, MenuCategory>();
	
	public void addItem(MenuCategory item){
		ITEMS.add(item);
		ITEM_MAP.put(item.getCode(), item);
	}
	
	public void clear(){
		ITEMS.clear();
		ITEM_MAP.clear();
	}
	
	public int size() { return ITEM_MAP.size(); }

	public MenuCategory get(int position){ return ITEMS.get(position); }
	public MenuCategory get(String code){ return ITEM_MAP.get(code); }
	
	public static class MenuCategory {
		private String code;
		private String name;
		
		/**
		 * Leaves code and name null. Adding such a category stores it in the map under a null key,
		 * which HashMap accepts, and get(null) then returns it.
		 */
		public MenuCategory(){};
		public MenuCategory(String code, String name){
			this.code = code;
			this.name = name;
		}
		
		public String getCode(){ return code;}
		public void setCode(String code){ this.code = code; }
		public String getName(){ return name;}
		public void setName(String name){ this.name = name; }
	}
}
