/*
 * Represents one membership as a collapsible group whose children are member schemes. It passes
 * its code and scheme list to ExpandableGroup and keeps header fields such as name, expiry and
 * image URLs. Children are held in ITEMS and ITEM_MAP: addItem and addAll fill both, while
 * getChildList and getChild expose them directly.
 */
package com.welbetor.foodcard.CommonClass;

import com.welbetor.uccontrol.expandablerecyclerview.models.ExpandableGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Membership extends ExpandableGroup<MemberScheme> {
	public List<MemberScheme> ITEMS = new ArrayList<MemberScheme>();
	public Map<String, MemberScheme> ITEM_MAP = new HashMap<String, MemberScheme>();

	private String mCode, mName, mExpiry, mTC, mPromotion, mImageURL, mImageURL_s;
	
	public Membership(String code, String name, String expiry, String tc, String promotion, String imageurl, String imageurl_s, List<MemberScheme> schemes) {
		super(code, schemes);
		// ITEMS becomes the very list passed in, so later addItem or addAll calls append to the
		// caller's list. ITEM_MAP is not built from that list, so for schemes given only through
		// the constructor, size() returns 0 and get(String) returns null.
		ITEMS = schemes;
		mCode = code;
		mName = name;
		mExpiry = expiry;
		mTC = tc;
		mPromotion = promotion;
		mImageURL = imageurl;
		mImageURL_s = imageurl_s;
	}

    public void addAll(List<MemberScheme> schemes){
        for (int i = 0; i < schemes.size(); i++){
            MemberScheme scheme = schemes.get(i);
            ITEMS.add(scheme);
            ITEM_MAP.put(scheme.getCode(), scheme);
        }
    }

    public void addItem(MemberScheme scheme) {
        ITEMS.add(scheme);
        ITEM_MAP.put(scheme.getCode(), scheme);
    }

    public void clear(){
		ITEMS.clear();
		ITEM_MAP.clear();
	}
	
	public int size() { return ITEM_MAP.size(); }

	public MemberScheme get(int position){ return ITEMS.get(position); }
	public MemberScheme get(String code){ return ITEM_MAP.get(code); }

    public List<MemberScheme> getChildList() {
        return ITEMS;
    }

    public Map<String, MemberScheme> getChild() {
        return ITEM_MAP;
    }

    public String getCode(){return mCode;}
    public String getName(){ return mName;}
    public String getExpiry(){ return mExpiry;}
    public void setExpiry(String expiry){ mExpiry = expiry;}
    public String getTC(){ return mTC;}
    public String getPromotion(){ return mPromotion;}
    public String getImageURL(){ return mImageURL;}
    public String getSmallImageURL(){ return mImageURL_s;}

    /**
     * Always returns false, so the group starts collapsed.
     */
    public boolean isInitiallyExpanded() {
        return false;
    }
}
