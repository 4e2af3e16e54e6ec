/*
 * Holds an ordered list of outlet records with a lookup map from each record's id, plus the nested
 * Outlet class that carries one outlet's details, location, feature flags and per-provider payment
 * settings. Records enter the collection through addItem, which derives the id from the outlet
 * code and stall code, then stores the same object in both the list and the map. addAll merges
 * another collection, and clear empties both structures together. Position-based reads (get(int),
 * getArray) go through the list, while get(String) and size() go through the map, so the two agree
 * only while ids are distinct.
 */
package com.welbetor.foodcard.CommonClass;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Outlets {

    /**
     * Insertion-ordered view of every outlet passed to addItem or addAll, duplicates included;
     * get(int) and getArray read from here. It is public and can be changed directly, and such
     * changes are not mirrored in ITEM_MAP.
     */
    public List<Outlet> ITEMS = new ArrayList<Outlet>();
    /**
     * Id-to-outlet index filled alongside ITEMS; a later outlet with the same id replaces the
     * earlier entry here while both stay in ITEMS.
     */
    public Map<String, Outlet> ITEM_MAP = new HashMap<String, Outlet>();

    /**
     * Overwrites any id already on the outlet, so the key comes from the code and stall code as
     * they are at insertion; changing either afterwards does not re-key the map entry.
     */
    public void addItem(Outlet outlet) {
        // A null stall code here throws NullPointerException; both constructors start it as an
        // empty string, so it is only null after setStallCode(null).
        if (outlet.getStallCode().length() > 0) {
            // Compound key for a stall within an outlet: code "A01" with stall code "S2" gives id
            // "A01|S2".
            outlet.setId(outlet.getCode() + "|" + outlet.getStallCode());
        }
        else {
            // Without a stall code the id is just the outlet code, e.g. "A01"; a null code becomes
            // the map key null rather than raising an exception.
            outlet.setId(outlet.getCode());
        }
        ITEMS.add(outlet);
        // Reads the nested class's private id field directly, which Java allows from the enclosing
        // class; the value is the one set just above.
        ITEM_MAP.put(outlet.id, outlet);
    }

    /**
     * Appends the other collection's outlets and index entries as they are, without recomputing
     * ids, so those outlets carry whatever ids addItem gave them there. The same Outlet objects
     * end up in both collections, so edits through one show through the other.
     */
    public void addAll(Outlets outlets) {
        ITEMS.addAll(outlets.ITEMS);
        // On an id present in both collections, the argument's entry wins in the map, while ITEMS
        // keeps both objects.
        ITEM_MAP.putAll(outlets.ITEM_MAP);
    }

    /**
     * Both structures are emptied together so positions and ids stay consistent for later
     * additions.
     */
    public void clear() {
        ITEMS.clear();
        ITEM_MAP.clear();
    }

    /**
     * Counts distinct ids in the map, not list entries: adding two outlets whose ids are both
     * "A01" leaves ITEMS with 2 entries but size() returning 1, so loops bounded by size() stop
     * before the end of ITEMS.
     */
    public int size() {
        return ITEM_MAP.size();
    }

    /**
     * Position indexes insertion order; an index outside 0 to ITEMS.size()-1 throws
     * IndexOutOfBoundsException.
     */
    public Outlet get(int position) {
        return ITEMS.get(position);
    }

    /**
     * The id must be in the form addItem built, such as "A01|S2" or "A01"; an unknown id returns
     * null.
     */
    public Outlet get(String id) {
        return ITEM_MAP.get(id);
    }

    /**
     * Produces one display string per list entry in insertion order, sized by ITEMS rather than
     * size(), so a duplicated id appears more than once; an empty collection gives an empty array.
     */
    public String[] getArray() {
        String[] outlets = new String[ITEMS.size()];
        for (int i=0; i<ITEMS.size(); i++) {
            // toString returns the outlet name, so an outlet without a name contributes a null
            // element.
            outlets[i] = this.get(i).toString();
        }
        return outlets;
    }

    /**
     * Mutable record for one outlet; Outlets.addItem fills in id, and every other value comes from
     * a constructor or a setter.
     */
    public static class Outlet {
        /**
         * Collection key assigned by Outlets.addItem; both constructors start it as an empty
         * string.
         */
        private String id;
        private String code;
        /**
         * Optional sub-location: empty makes the id equal to code alone, non-empty appends it
         * after a vertical bar.
         */
        private String stallCode;
        private String name;
        private String address;
        private String address1;
        private String phoneNo;
        private String businessHour;
        private String paymentMethod;
        private String imageURL;
        private String imageURL_s;
        /**
         * Coordinates stored as plain doubles and combined into a LatLng only when getLatLng is
         * called.
         */
        private double latitude;
        private double longitude;
        private String wsURL;
        /**
         * Of the feature flags from useTMS to useHolidayOrder, the six from useTableOrder onward
         * have no setter; only the full constructor assigns them, so a no-arg Outlet keeps them
         * false.
         */
        private boolean useTMS;
        private boolean useQMI;
        private boolean useTableOrder;
        private boolean useTableOrderwPayment;
        private boolean useTakeaway;
        private boolean useDelivery;
        private boolean usePreInput;
        private boolean useHolidayOrder;
        private String paymentEnv;
        private String paypalID;
        private String paypalMerchantName;
        private String paypalMerchantPolicy;
        private String paypalMerchantAgreement;
        /**
         * The "0" default applies to the no-arg constructor; the full constructor replaces it with
         * its argument, null included.
         */
        private String googlePayGateway = "0";
        private String googlePayPublicKey = "";
        /**
         * Alipay and WeChat settings are not constructor parameters; they stay at empty strings,
         * and their merchant types at -1, until the matching setters are called.
         */
        private String alipayClientId = "";
        private String alipayClientSecret = "";
        private String alipayGrantType = "";
        private String alipayUsername = "";
        private String alipayPassword = "";
        private String alipayCountryCode = "";
        private String alipayPoiId = "";
        private String alipayAppCode = "";
        private String alipayAppKey = "";
        private String alipayCurrencyCode = "";
        private String alipayMID = "";
        private int alipayMerchantType = -1;
        private String alipayPID = "";
        private String alipayPayTag = "";
        private String alipayPayType = "";
        private String alipayReturnURL = "";
        private String alipaySellerID = "";
        private String alipayURL = "";
        private String wechatAppCode = "";
        private String wechatAppKey = "";
        private String wechatCurrencyCode = "";
        private String wechatMID = "";
        private int wechatMerchantType = -1;
        private String wechatPID = "";
        private String wechatPassword = "";
        private String wechatPayTag = "";
        private String wechatPayType = "";
        private String wechatReturnURL = "";
        private String wechatSellerID = "";
        private String wechatURL = "";
        private String wechatUsername = "";
        /**
         * Credit card settings follow the same pattern: merchant type -1 and an empty key until
         * set.
         */
        private int creditCardMerchantType = -1;
        private String creditCardPublicKey = "";
        /**
         * Starts as an empty string in both constructors and changes only through setPaypalSecret.
         */
        private String paypalSecret;
        /**
         * Defaults to 24 and is not a constructor parameter; setPaypalTimeBefore accepts any int
         * without a range check.
         */
        private int paypalTimeBefore = 24;

        /**
         * Leaves code, name, address, URLs and PayPal identity fields null, so a record built this
         * way needs setCode before Outlets.addItem can give it a non-null id.
         */
        public Outlet() {
            this.stallCode = "";
            this.id = "";
            this.paypalSecret = "";
        }

        /**
         * Argument order matters for the last pair: googlePayPublicKey comes before
         * googlePayGateway, the reverse of the field declarations, and both are Strings, so a swap
         * still compiles.
         */
        public Outlet(String code, String name, String address, String phoneNo, String businessHour,
                      String paymentMethod, String imageURL, String imageURL_s,
                      double latitude, double longitude, String wsURL, boolean useTMS, boolean useQMI,
                      boolean useTableOrder, boolean useTableOrderwPayment,
                      boolean useTakeaway, boolean useDelivery, boolean usePreInput,
                      boolean useHolidayOrder, String paymentEnv, String paypalID,
                      String paypalMerchantName, String paypalMerchantPolicy,
                      String paypalMerchantAgreement, String googlePayPublicKey,
                      String googlePayGateway) {
            // Repeats the no-arg constructor's starting values, so Outlets.addItem can test
            // stallCode length on a freshly built record without a null check.
            this.stallCode = "";
            this.id = "";
            this.paypalSecret = "";
            this.code = code;
            this.name = name;
            this.address = address;
            this.phoneNo = phoneNo;
            this.businessHour = businessHour;
            this.paymentMethod = paymentMethod;
            this.imageURL = imageURL;
            this.imageURL_s = imageURL_s;
            this.latitude = latitude;
            this.longitude = longitude;
            this.wsURL = wsURL;
            this.useTMS = useTMS;
            this.useQMI = useQMI;
            this.useTableOrder = useTableOrder;
            this.useTableOrderwPayment = useTableOrderwPayment;
            this.useTakeaway = useTakeaway;
            this.useDelivery = useDelivery;
            this.usePreInput = usePreInput;
            this.useHolidayOrder = useHolidayOrder;
            // Stored as given; only setPaymentEnv trims, so surrounding spaces from this argument
            // remain.
            this.paymentEnv = paymentEnv;
            this.paypalID = paypalID;
            this.paypalMerchantName = paypalMerchantName;
            this.paypalMerchantPolicy = paypalMerchantPolicy;
            this.paypalMerchantAgreement = paypalMerchantAgreement;
            this.googlePayPublicKey = googlePayPublicKey;
            this.googlePayGateway = googlePayGateway;
        }

        public String getPaypalSecret() {
            return paypalSecret;
        }

        public void setPaypalSecret(String paypalSecret) {
            this.paypalSecret = paypalSecret;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddress1() {
            return address1;
        }

        public String getPhoneNo() {
            return phoneNo;
        }

        public void setPhoneNo(String phoneNo) {
            this.phoneNo = phoneNo;
        }

        public String getBusinessHour() {
            return businessHour;
        }

        public void setBusinessHour(String businessHour) {
            this.businessHour = businessHour;
        }

        public String getPaymentMethod() {
            return paymentMethod;
        }

        public void setPaymentMethod(String paymentMethod) {
            this.paymentMethod = paymentMethod;
        }

        public String getImageURL() {
            return imageURL;
        }

        public void setImageURL(String imageURL) {
            this.imageURL = imageURL;
        }

        public String getSmallImageURL() {
            return imageURL_s;
        }

        public void setSmallImageURL(String imageURL_s) {
            this.imageURL_s = imageURL_s;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        /**
         * Builds a new LatLng from the current coordinates on every call, so changes made through
         * setLatitude or setLongitude show up in the next result.
         */
        public LatLng getLatLng() {
            return new LatLng(latitude, longitude);
        }

        public String getWebServiceURL() {
            return wsURL;
        }

        public void setWebServiceURL(String wsURL) {
            this.wsURL = wsURL;
        }

        public boolean getUseTMS() {
            return useTMS;
        }

        public void setUseTMS(boolean useTMS) {
            this.useTMS = useTMS;
        }

        public boolean getUseQMI() {
            return useQMI;
        }

        public void setUseQMI(boolean useQMI) {
            this.useQMI = useQMI;
        }

        public boolean getUseTableOrder() {
            return useTableOrder;
        }

        public boolean getUseTableOrderwPayment() {
            return useTableOrderwPayment;
        }

        public boolean getUseTakeaway() {
            return useTakeaway;
        }

        public boolean getUseDelivery() {
            return useDelivery;
        }

        public boolean getUsePreInput() {
            return usePreInput;
        }

        public boolean getUseHolidayOrder() {
            return useHolidayOrder;
        }

        public String getPaymentEnv() {
            return paymentEnv;
        }

        /**
         * Trims leading and trailing whitespace, so " A " is stored as "A"; a null argument throws
         * NullPointerException.
         */
        public void setPaymentEnv(String paymentEnv) {
            this.paymentEnv = paymentEnv.trim();
        }

        public String getPaypalID() {
            return paypalID;
        }

        public void setPaypalID(String paypalID) {
            this.paypalID = paypalID;
        }

        public String getPaypalMerchantName() {
            return paypalMerchantName;
        }

        public void setPaypalMerchantName(String paypalMerchantName) {
            this.paypalMerchantName = paypalMerchantName;
        }

        public String getPaypalMerchantPolicy() {
            return paypalMerchantPolicy;
        }

        public void setPaypalMerchantPolicy(String paypalMerchantPolicy) {
            this.paypalMerchantPolicy = paypalMerchantPolicy;
        }

        public String getPaypalMerchantAgreement() {
            return paypalMerchantAgreement;
        }

        public void setPaypalMerchantAgreement(String paypalMerchantAgreement) {
            this.paypalMerchantAgreement = paypalMerchantAgreement;
        }

        public String getGooglePayGateway() {
            return googlePayGateway;
        }

        public void setGooglePayGateway(String googlePayGateway) {
            this.googlePayGateway = googlePayGateway;
        }

        public String getGooglePayPublicKey() {
            return googlePayPublicKey;
        }

        public void setGooglePayPublicKey(String googlePayPublicKey) {
            this.googlePayPublicKey = googlePayPublicKey;
        }

        public String getAlipayClientId() {
            return alipayClientId;
        }

        public void setAlipayClientId(String alipayClientId) {
            this.alipayClientId = alipayClientId;
        }

        public String getAlipayClientSecret() {
            return alipayClientSecret;
        }

        public void setAlipayClientSecret(String alipayClientSecret) {
            this.alipayClientSecret = alipayClientSecret;
        }

        public String getAlipayGrantType() {
            return alipayGrantType;
        }

        public void setAlipayGrantType(String alipayGrantType) {
            this.alipayGrantType = alipayGrantType;
        }

        public String getAlipayUsername() {
            return alipayUsername;
        }

        public void setAlipayUsername(String alipayUsername) {
            this.alipayUsername = alipayUsername;
        }

        public String getAlipayPassword() {
            return alipayPassword;
        }

        public void setAlipayPassword(String alipayPassword) {
            this.alipayPassword = alipayPassword;
        }

        public String getAlipayCountryCode() {
            return alipayCountryCode;
        }

        public void setAlipayCountryCode(String alipayCountryCode) {
            this.alipayCountryCode = alipayCountryCode;
        }

        public String getAlipayPoiId() {
            return alipayPoiId;
        }

        public void setAlipayPoiId(String alipayPoiId) {
            this.alipayPoiId = alipayPoiId;
        }

        public String getAlipayAppCode() {
            return alipayAppCode;
        }

        public void setAlipayAppCode(String alipayAppCode) {
            this.alipayAppCode = alipayAppCode;
        }

        public String getAlipayAppKey() {
            return alipayAppKey;
        }

        public void setAlipayAppKey(String alipayAppKey) {
            this.alipayAppKey = alipayAppKey;
        }

        public String getAlipayCurrencyCode() {
            return alipayCurrencyCode;
        }

        public void setAlipayCurrencyCode(String alipayCurrencyCode) {
            this.alipayCurrencyCode = alipayCurrencyCode;
        }

        public String getAlipayMID() {
            return alipayMID;
        }

        public void setAlipayMID(String alipayMID) {
            this.alipayMID = alipayMID;
        }

        public int getAlipayMerchantType() {
            return alipayMerchantType;
        }

        public void setAlipayMerchantType(int alipayMerchantType) {
            this.alipayMerchantType = alipayMerchantType;
        }

        public String getAlipayPID() {
            return alipayPID;
        }

        public void setAlipayPID(String alipayPID) {
            this.alipayPID = alipayPID;
        }

        public String getAlipayPayTag() {
            return alipayPayTag;
        }

        public void setAlipayPayTag(String alipayPayTag) {
            this.alipayPayTag = alipayPayTag;
        }

        public String getAlipayPayType() {
            return alipayPayType;
        }

        public void setAlipayPayType(String alipayPayType) {
            this.alipayPayType = alipayPayType;
        }

        public String getAlipayReturnURL() {
            return alipayReturnURL;
        }

        public void setAlipayReturnURL(String alipayReturnURL) {
            this.alipayReturnURL = alipayReturnURL;
        }

        public String getAlipaySellerID() {
            return alipaySellerID;
        }

        public void setAlipaySellerID(String alipaySellerID) {
            this.alipaySellerID = alipaySellerID;
        }

        public String getAlipayURL() {
            return alipayURL;
        }

        public void setAlipayURL(String alipayURL) {
            this.alipayURL = alipayURL;
        }

        public String getWechatAppCode() {
            return wechatAppCode;
        }

        public void setWechatAppCode(String wechatAppCode) {
            this.wechatAppCode = wechatAppCode;
        }

        public String getWechatAppKey() {
            return wechatAppKey;
        }

        public void setWechatAppKey(String wechatAppKey) {
            this.wechatAppKey = wechatAppKey;
        }

        public String getWechatCurrencyCode() {
            return wechatCurrencyCode;
        }

        public void setWechatCurrencyCode(String wechatCurrencyCode) {
            this.wechatCurrencyCode = wechatCurrencyCode;
        }

        public String getWechatMID() {
            return wechatMID;
        }

        public void setWechatMID(String wechatMID) {
            this.wechatMID = wechatMID;
        }

        public int getWechatMerchantType() {
            return wechatMerchantType;
        }

        public void setWechatMerchantType(int wechatMerchantType) {
            this.wechatMerchantType = wechatMerchantType;
        }

        public String getWechatPID() {
            return wechatPID;
        }

        public void setWechatPID(String wechatPID) {
            this.wechatPID = wechatPID;
        }

        public String getWechatPassword() {
            return wechatPassword;
        }

        public void setWechatPassword(String wechatPassword) {
            this.wechatPassword = wechatPassword;
        }

        public String getWechatPayTag() {
            return wechatPayTag;
        }

        public void setWechatPayTag(String wechatPayTag) {
            this.wechatPayTag = wechatPayTag;
        }

        public String getWechatPayType() {
            return wechatPayType;
        }

        public void setWechatPayType(String wechatPayType) {
            this.wechatPayType = wechatPayType;
        }

        public String getWechatReturnURL() {
            return wechatReturnURL;
        }

        public void setWechatReturnURL(String wechatReturnURL) {
            this.wechatReturnURL = wechatReturnURL;
        }

        public String getWechatSellerID() {
            return wechatSellerID;
        }

        public void setWechatSellerID(String wechatSellerID) {
            this.wechatSellerID = wechatSellerID;
        }

        public String getWechatURL() {
            return wechatURL;
        }

        public void setWechatURL(String wechatURL) {
            this.wechatURL = wechatURL;
        }

        public String getWechatUsername() {
            return wechatUsername;
        }

        public void setWechatUsername(String wechatUsername) {
            this.wechatUsername = wechatUsername;
        }

        public int getCreditCardMerchantType() {
            return creditCardMerchantType;
        }

        public void setCreditCardMerchantType(int creditCardMerchantType) {
            this.creditCardMerchantType = creditCardMerchantType;
        }

        public String getCreditCardPublicKey() {
            return creditCardPublicKey;
        }

        public void setCreditCardPublicKey(String creditCardPublicKey) {
            this.creditCardPublicKey = creditCardPublicKey;
        }

        public int getPaypalTimeBefore() {
            return paypalTimeBefore;
        }

        public void setPaypalTimeBefore(int paypalTimeBefore) {
            this.paypalTimeBefore = paypalTimeBefore;
        }

        public String getStallCode() {
            return stallCode;
        }

        /**
         * Changing the stall code after the outlet has been added does not update its id or its
         * map key.
         */
        public void setStallCode(String stallCode) {
            this.stallCode = stallCode;
        }

        /**
         * Returns the name, which is what getArray puts in its display array; a null name gives
         * null.
         */
        @Override
        public String toString() {
            return this.name;
        }

    }
}
