/*
 * Collects memberships in insertion order and in a map keyed by membership code. addAll and
 * addItem update both structures.
 */
package com.welbetor.foodcard.CommonClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Memberships {
	public List<Membership> ITEMS = new ArrayList<Membership>();
	public Map<String, Membership> ITEM_MAP = new HashMap<String, Membership>();

    public void addAll(List<Membership> members){
        for (int i = 0; i < members.size(); i++){
            Membership member = members.get(i);
            ITEMS.add(member);
            ITEM_MAP.put(member.getCode(), member);
        }
    }
	
	public void addItem(Membership item){
		ITEMS.add(item);
		ITEM_MAP.put(item.getCode(), item);
	}
	
	public void clear(){
		ITEMS.clear();
		ITEM_MAP.clear();
	}
	
	/**
	 * Unlike the other collections here, this counts list entries. A membership code added twice
	 * is counted twice, while get(String) returns the later membership.
	 */
	public int size() { return ITEMS.size(); }

	public Membership get(int position){ return ITEMS.get(position); }
	public Membership get(String code){ return ITEM_MAP.get(code); }
}
