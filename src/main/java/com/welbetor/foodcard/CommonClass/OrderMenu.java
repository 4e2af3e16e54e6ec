/*
 * Carries a menu as XML text together with its image URL, a waiting time and a sold-out list held
 * as CkXml, all as plain get/set values.
 */
package com.welbetor.foodcard.CommonClass;

import com.elvatra.CkXml;

public class OrderMenu {
	private String XMLContent, ImageURL;
	private int WaitingTime;
	private CkXml SoldoutList;
	
	public OrderMenu(){
		// The strings start empty and WaitingTime starts at 0. SoldoutList stays null until
		// setSoldoutList is called, so readers must check for null.
		XMLContent = ""; ImageURL = ""; WaitingTime = 0; SoldoutList = null;
	}
	
	public String getXMLContent(){ return this.XMLContent;}
	public void setXMLContent(String xmlcontent){this.XMLContent = xmlcontent; }
	
	public String getImageURL(){ return this.ImageURL;}
	public void setImageURL(String ImageURL){this.ImageURL = ImageURL; }
	
	public int getWaitingTime(){ return this.WaitingTime;}
	public void setWaitingTime(int WaitingTime){this.WaitingTime = WaitingTime; }
	
	public CkXml getSoldoutList(){return SoldoutList;}
	public void setSoldoutList(CkXml SoldoutList){this.SoldoutList = SoldoutList; }
	
}
