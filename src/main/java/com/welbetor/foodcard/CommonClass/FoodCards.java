package com.welbetor.foodcard.CommonClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the brands' food cards in insertion order and by code. A repeated code replaces the
 * earlier map entry, but both stay in ITEMS, so size() counts distinct codes only.
 */
public class FoodCards {

    public List<FoodCard> ITEMS = new ArrayList<FoodCard>();
    public Map<String, FoodCard> ITEM_MAP = new HashMap<String, FoodCard>();

    public void addItem(FoodCard foodCard) {
        ITEMS.add(foodCard);
        ITEM_MAP.put(foodCard.code, foodCard);
    }

    public int size() {
        return ITEM_MAP.size();
    }

    public FoodCard get(int position) {
        return ITEMS.get(position);
    }

    /**
     * Returns null when no food card has that code.
     */
    public FoodCard get(String code) {
        return ITEM_MAP.get(code);
    }

    /**
     * One brand's food card: its names, logo, contact details, menu version and the feature
     * settings that GetGeneral fills (UCRM, UTMS, TMSWEBURL, PICKUPDATEAFTER...).
     */
    public static class FoodCard {
        private String code = "";
        private String name = "";
        private String name1 = "";
        private String name2 = "";
        private String name3 = "";
        private String average = "";
        private String logoURL = "";
        private String address = "";
        private String phone = "";
        private String website = "";
        private String fax = "";
        private String email = "";
        private String officeHour = "";
        private String version = "";
        private boolean useStall = false;
        private final Map<String, String> settings = new HashMap<String, String>();

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setName1(String name1) {
            this.name1 = name1;
        }

        public void setName2(String name2) {
            this.name2 = name2;
        }

        public void setName3(String name3) {
            this.name3 = name3;
        }

        public String getAverage() {
            return average;
        }

        public void setAverage(String average) {
            this.average = average;
        }

        public String getLogoURL() {
            return logoURL;
        }

        public void setLogoURL(String logoURL) {
            this.logoURL = logoURL;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setWebsite(String website) {
            this.website = website;
        }

        public String getFax() {
            return fax;
        }

        public void setFax(String fax) {
            this.fax = fax;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getOfficeHour() {
            return officeHour;
        }

        public void setOfficeHour(String officeHour) {
            this.officeHour = officeHour;
        }

        /**
         * The menu version that the card's cached menu and images are tagged with.
         */
        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public boolean isUseStall() {
            return useStall;
        }

        public void setUseStall(boolean useStall) {
            this.useStall = useStall;
        }

        /**
         * The live settings map: callers put values straight into it.
         */
        public Map<String, String> getSettings() {
            return settings;
        }

        /**
         * A key with no setting reads as "", never null.
         */
        public String getSettings(String key) {
            String value = settings.get(key);
            return value != null ? value : "";
        }
    }

    /**
     * The signed-in member's card, as MemberInformationwiTx returns it. Strings start as "", so a
     * blank member (after logout) reads as empty rather than null.
     */
    public static class Member {
        public String memberCode = "";
        public String cardCode = "";
        public String typeCode = "";
        public String typeName = "";
        public String typeImageURL = "";
        public String lastName = "";
        public String firstName = "";
        public String name = "";
        public String cName = "";
        public int grade = 0;
        public String gender = "";
        public String title = "";
        public String mobile = "";
        public String telephone = "";
        public double point = 0.0;
        public double amount = 0.0;
        public String expiryDate = "";
        public String pointExpiryDate = "";
        public String email = "";
        public int roundDecimalPlace = 0;
        public int roundType = 0;
        public double transferPointUnit = 0.0;
        public int transferFeeType = 0;
        public double transferFeeRate = 0.0;
        public String monthOfBirth = "";
        public String dayOfBirth = "";
        public boolean promotionAlert = false;
        public String facebookID = "";
        public String instagramID = "";
        public double accumulatedPoint = 0.0;
        public double accumulatedPointNeed = 0.0;
        public String accumulatedPeriodEndDate = "";
        public double accAmount = 0.0;
        public double accAmountNeed = 0.0;
        public int action = 0;
    }
}
