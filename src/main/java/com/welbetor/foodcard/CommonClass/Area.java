/*
 * A mutable record for an area: a code, a name and three further name fields, a position index and
 * a list of outlets, each read and written through a Get/Set pair. Nothing is set at construction,
 * so the strings and the outlet list stay null and the index stays 0 until their setters run.
 */
package com.welbetor.foodcard.CommonClass;

import java.util.ArrayList;

public class Area {
    private String mCode;
    private String mName;
    private String mName1;
    private String mName2;
    private String mName3;
    private int mIndex;
    private ArrayList<Outlets.Outlet> mOutlet;

    public int GetIndex(){
        return mIndex;
    }
    public void  SetIndex(int index){
        this.mIndex = index;
    }

    public String GetCode(){
        return mCode;
    }
    public void  SetCode(String code){
        this.mCode = code;
    }

    public String GetName(){
        return mName;
    }
    public void  SetName(String name){
        this.mName = name;
    }

    public String GetName1(){
        return mName1;
    }
    public void  SetName1(String name){
        this.mName1 = name;
    }

    public String GetName2(){
        return mName2;
    }
    public void  SetName2(String name){
        this.mName2 = name;
    }

    public String GetName3(){
        return mName3;
    }
    public void  SetName3(String name){
        this.mName3 = name;
    }

    public ArrayList<Outlets.Outlet> GetOutlets(){
        return mOutlet;
    }
    public void SetOutlets(ArrayList<Outlets.Outlet> outlets){
        this.mOutlet = outlets;
    }

}
