/*
 * Keeps table reservations both in insertion order and in a map keyed by reservation code, so an
 * entry can be reached by position or by code. Each add and clear updates both, but the two can
 * differ in size: a repeated code adds a second list entry while the map keeps only the last one.
 * The nested Reservation holds one booking's outlet, party, contact and deposit details, and turns
 * its stored time into a display string each time it is read.
 */
package com.welbetor.foodcard.CommonClass;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Reservations {


    /**
     * Public and mutable, so entries added or removed here directly are not mirrored in ITEM_MAP.
     */
    public List<Reservation> ITEMS = new ArrayList<Reservation>();

    public Map<String, Reservation> ITEM_MAP = new HashMap<String, Reservation>();

    /**
     * The map key is the reservation code, which defaults to the empty string, so reservations
     * built without a code all share one map entry.
     */
    public void addItem(Reservation item) {
        ITEMS.add(item);
        ITEM_MAP.put(item.recervationCode, item);
    }


    /**
     * index must be between 0 and the current size inclusive, or the list throws
     * IndexOutOfBoundsException before the map is touched.
     */
    public void addItem(int index, Reservation item) {
        ITEMS.add(index, item);
        ITEM_MAP.put(item.recervationCode, item);
    }

    /**
     * Appends the other list and merges its map; for a code present in both, the map ends with the
     * other collection's entry while the list keeps both. The argument is not changed.
     */
    public void addAll(Reservations reservations)
    {
        ITEMS.addAll(reservations.ITEMS);
        ITEM_MAP.putAll(reservations.ITEM_MAP);
    }


    public void clear()
    {
        ITEMS.clear();
        ITEM_MAP.clear();
    }

    /**
     * Counts the list entries that get(int) indexes.
     */
    public int size()
    {
        return ITEMS.size();
    }

    /**
     * index runs from 0 to size() - 1 over the list, duplicates included.
     */
    public Reservation get(int index)
    {
        return ITEMS.get(index);
    }

    /**
     * Looks up by reservation code and returns null for an unknown code.
     */
    public Reservation get(String id)
    {
        return ITEM_MAP.get(id);
    }

    public static class Reservation {
        private String recervationCode = "";
        private String outletCode;
        private String outletName;
        private String reserveTime;
        private int reserveCover;
        private int status;
        private String outletImageURL;
        private String name = "";
        private String title = "";
        private String telephone = "";
        private String email = "";
        private String remark = "";
        private String depositCode = "";
        private String depositTender = "";
        private double depositAmount = 0;
        private String recervationNum;
        private List<String> tablePrefs = new ArrayList<String>();


        public Reservation(){}

        /**
         * Fills every field except recervationNum and tablePrefs, which stay null and an empty
         * list.
         */
        public Reservation(String recervationCode, String outletCode, String outletName, String outletImageURL,
                           String reserveTime, int reserveCover,
                           int status, String name, String title, String telephone,
                           String email, String remark, String depositCode, String depositTender,
                           double depositAmount) {
            this.recervationCode = recervationCode;
            this.outletCode = outletCode;
            this.outletName = outletName;
            this.outletImageURL = outletImageURL;
            this.reserveTime = reserveTime;
            this.reserveCover = reserveCover;
            this.status = status;
            this.title = title;
            this.name = name;
            this.telephone = telephone;
            this.email = email;
            this.remark = remark;
            this.depositCode = depositCode;
            this.depositTender = depositTender;
            this.depositAmount = depositAmount;
        }

        public String getRecervationCode() {
            return recervationCode;
        }

        public void setRecervationCode(String recervationCode) {
            this.recervationCode = recervationCode;
        }

        public String getRecervationNum() {
            return recervationNum;
        }

        public void setRecervationNum(String recervationNum) {
            this.recervationNum = recervationNum;
        }

        public String getOutletCode() {
            return outletCode;
        }

        public void setOutletCode(String outletCode) {
            this.outletCode = outletCode;
        }

        public String getOutletName() {
            return outletName;
        }

        public void setOutletName(String outletName) {
            this.outletName = outletName;
        }

        public String getOutletImageURL() {
            return outletImageURL;
        }

        public void setOutletImageURL(String outletImageURL) {
            this.outletImageURL = outletImageURL;
        }

        // Reformats the stored ISO time for display; falls back to the current time if it can't be parsed
        public String getReserveTime() {

            // The read pattern expects a literal T between date and time, with seconds; the write
            // pattern drops the seconds and uses slashes in the date.
            SimpleDateFormat dfRead =
                    new SimpleDateFormat ("yyyy-MM-dd'T'HH:mm:ss");
            SimpleDateFormat dfWrite = new SimpleDateFormat ("yyyy/MM/dd HH:mm");

            // Parsing runs on every read, so a bad stored value prints a stack trace each time and
            // shows the time of that call.
            Date currentTime = Calendar.getInstance().getTime();

            try {
                // parse(String) reads from the start and may leave trailing text unused, so a
                // value with extra characters after the seconds still parses.
                currentTime = dfRead.parse(this.reserveTime);
            }
            catch (ParseException e) {
                e.printStackTrace();
            }

            return dfWrite.format(currentTime);
        }

        /**
         * Stores the text unchanged; only getReserveTime reformats it, so the value should follow
         * the read pattern there.
         */
        public void setReserveTime(String reserveTime) {
            this.reserveTime = reserveTime;
        }

        public int getReserveCover() {
            return reserveCover;
        }

        public void setReserveCover(int reserveCover) {
            this.reserveCover = reserveCover;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getDepositCode() {
            return depositCode;
        }

        public void setDepositCode(String depositCode) {
            this.depositCode = depositCode;
        }

        public String getDepositTender() {
            return depositTender;
        }

        public void setDepositTender(String depositTender) {
            this.depositTender = depositTender;
        }

        public double getDepositAmount() {
            return depositAmount;
        }

        public void setDepositAmount(double depositAmount) {
            this.depositAmount = depositAmount;
        }

        public List<String> getTablePrefs() {
            return tablePrefs;
        }

        public void setTablePrefs(List<String> tablePrefs) {
            this.tablePrefs = tablePrefs;
        }

        /**
         * The string form is the reservation code alone, so anything that prints the object shows
         * only that code.
         */
        @Override
        public String toString() {
            return this.recervationCode;
        }
    }

}
