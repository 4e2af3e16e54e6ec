package com.welbetor.foodcard.CommonClass;

import android.app.Application;

import com.elvatra.CkXml;

import java.util.ArrayList;
import java.util.Map;

/**
 * One instance of this class lives for the whole app process and holds shared state in memory
 * only, so every value here starts over when the process is restarted.
 */
public class GlobalVariable extends Application {

    //region Variables
    private Languages oLanguages;                       //language
    /**
     * Member and card codes start as empty strings rather than null, so callers can compare them
     * without a null check until a member is set.
     */
    private String memberCode = "";
    private String cardCode = "";
    /**
     * Zero is also a real coordinate, so a value of 0 cannot show on its own that no position has
     * been set yet.
     */
    private double curLatitude = 0D;
    private double curLongitude = 0D;
    private int fontColor = -32768;
    private int backColor = -32768;
    private String backURL = "";

    private GiftCards giftCards = new GiftCards();

    private FoodCards.FoodCard foodCard = null;
    private final ArrayList<Transactions> txs = new ArrayList<>();
    private final ArrayList<CouponTxs> coupons = new ArrayList<>();
    private final ArrayList<Newses> news = new ArrayList<>();
    private final ArrayList<Promotions> promotions = new ArrayList<>();
    private int selectedArea;
    private Outlets.Outlet selectedOutlet;
    private AppMember appMember;
    private Districts districts;
    private OrderMenu currentMenu;      //Selected Outlet Menu
    private ReceiptHeader oTx;
    private Item selectedItem;          //Selected Menu Item
    private CkXml selectedItemXml;
    private ReceiptDetails.ReceiptDetail selectedItemRD;
    private String selectedMenuCategory;
    private int takeawayMode;
    private ArrayList<String> memberAddressList;
    private String QRGUID;
    private String QROutletCode;
    private String QRTableNo;
    private Tenders tenders;
    private boolean isViewTransaction;
    private final ArrayList<Reservations> reservations;
    private final ArrayList<Orders> orders;
    private final Areas areas;
    private Orders preInputOrder;
    private String[] aboutUsURL;
    private QueuePeriods queuePeriods;
    private QueueGroups queueGroups;
    private Queues queues;
    private SelectPeriods selectPeriods;
    private boolean isMultiBrand;
    private FoodCards foodCards;
    private ArrayList<Promotions> mbpromotions;
    private int mbFontColor;
    private int mbBackColor;
    private String mbBackURL;
    private final String[] mbAboutUsURL;
    private FoodCards.Member member;
    private final Map<String, String> settings;
    private boolean inFoodCard;
    private String couponFilter;
    private String couponSalesFilter;
    private String txFilter;
    private String infoDisplay;
    private String optionDisplay;
    private boolean isTestEnv;
    private String currentURL;
    private GiftCards memberGiftCards;
    private Memberships memberships;
    private CouponSchemes couponSchemes;
    private GiftCards.GiftCard selectedGiftCard;
    private Newses.News currentNews;
    private Outlets.Outlet currentOutlet;
    private CouponTxs.CouponTx currentCoupon;
    private Reservations.Reservation currentReserve;
    //endregion

    //region Language
    public Languages getLanguages() {
        return oLanguages;
    }
    //endregion

    //region Member
    public String getMemberCode() {
        return memberCode;
    }
    public void setMemberCode(String memCode) {
        this.memberCode = memCode;
    }
    public String getCardCode() {
        return cardCode;
    }
    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }
    //endregion

    //region Location
    public double getCurLatitude() {
        return curLatitude;
    }
    /**
     * The Double argument is unboxed into the primitive field, so passing null throws a
     * NullPointerException.
     */
    public void setCurLatitude(Double curLatitude) {
        this.curLatitude = curLatitude;
    }
    public double getCurLongitude() {
        return curLongitude;
    }
    /**
     * The Double argument is unboxed into the primitive field, so passing null throws a
     * NullPointerException.
     */
    public void setCurLongitude(Double curLongitude) {
        this.curLongitude = curLongitude;
    }
    //endregion

    //region UI/UX

    public int getFontColor() {
        return fontColor;
    }

    public void setFontColor(int fontColor) {
        this.fontColor = fontColor;
    }

    public int getBackColor() {
        return backColor;
    }

    public void setBackColor(int backColor) {
        this.backColor = backColor;
    }

    public String getBackURL() {
        return backURL;
    }

    public void setBackURL(String backURL) {
        this.backURL = backURL;
    }

    //endregion

    //region Transaction Record
    public Transactions getTxs(int index) {
        return txs.get(index);
    }
    /**
     * ArrayList.set only replaces an existing slot, so the index must already be in range; this
     * cannot add a record.
     */
    public void setTxs(int index, Transactions t) {
        txs.set(index, t);
    }
    //endregion

    //region Coupons
    public ArrayList<CouponTxs> getCoupons() {
        return coupons;
    }
    public CouponTxs getCoupons(int index) {
        return coupons.get(index);
    }
    /**
     * ArrayList.set only replaces an existing slot, so the index must already be in range; this
     * cannot add a record.
     */
    public void setCoupons(int index, CouponTxs c) {
        coupons.set(index, c);
    }
    //endregion

    //region News Record
    public Newses getNews() {
        return news.get(0);
    }
    //endregion

    //region Promotion Record
    public Promotions getPromotions(int index) {
        return promotions.get(index);
    }
    //endregion

    //region Member Card
    public FoodCards.FoodCard getFoodCard() {
        return foodCard;
    }
    public void setFoodCard(FoodCards.FoodCard fc) {
        this.foodCard = fc;
    }
    //endregion

    //region News Page
    public Newses.News getCurrentNews() {
        return currentNews;
    }
    public void setCurrentNews(Newses.News news) {
        this.currentNews = news;
    }
    //endregion

    //region Outlet Detail
    public Outlets.Outlet getCurrentOutlet() {
        return currentOutlet;
    }

    public void setCurrentOutlet(Outlets.Outlet currentOutlet) {
        this.currentOutlet = currentOutlet;
    }
    //endregion

    //region Coupon
    public CouponTxs.CouponTx getCurrentCoupon() {
        return currentCoupon;
    }

    public void setCurrentCoupon(CouponTxs.CouponTx currentCoupon) {
        this.currentCoupon = currentCoupon;
    }
    //endregion

    //region Location Select
    public int getSelectedArea() {
        return selectedArea;
    }
    public void setSelectedArea(int selectedArea) {
        this.selectedArea = selectedArea;
    }

    public Outlets.Outlet getSelectedOutlet() {
        return selectedOutlet;
    }
    public void setSelectedOutlet(Outlets.Outlet selectedOutlet) {
        this.selectedOutlet = selectedOutlet;
    }
    // Index 0 collects the outlets of all areas; other indexes are 1-based area positions
    public Outlets getOutlets(int index) {
        // A new Outlets is built on every call, so adding to or removing from the result never
        // changes the outlets held by the areas. Outlets are appended in area order and duplicates
        // are kept. With no areas the result is empty.
        if (index == 0) {
            Outlets allLoc = new Outlets();
            for (int i = 0; i < areas.size(); i++) {
                allLoc.addAll(areas.get(i).getOutlets());
            }
            return allLoc;
        }
        else
            return areas.get(index - 1).getOutlets();
    }
    //endregion

    //region Register
    public AppMember getAppMember() { return appMember; }
    public void setAppMember(AppMember appMember) { this.appMember = appMember; }
    public Districts getDistricts() { return districts; }
    public void setDistricts(Districts districts) { this.districts = districts; }
    //endregion

    //region Order
    public OrderMenu getCurrentMenu() { return currentMenu; }
    public void setCurrentMenu(OrderMenu menu) { this.currentMenu = menu; }
    public ReceiptHeader getCurrentTx() { return oTx; }
    public void setCurrentTx(ReceiptHeader oTx) { this.oTx = oTx; }
    public Item getSelectedItem() { return selectedItem; }
    public void setSelectedItem(Item i) { selectedItem = i; }
    public CkXml getSelectedItemXml() { return selectedItemXml; }
    public void setSelectedItemXml(CkXml x) { selectedItemXml = x; }
    public ReceiptDetails.ReceiptDetail getSelectedItemRD() { return selectedItemRD; }
    public void setSelectedItemRD(ReceiptDetails.ReceiptDetail rd) { selectedItemRD = rd; }
    public String getSelectedMenuCategory() { return selectedMenuCategory; }
    public void setSelectedMenuCategory(String cat) { this.selectedMenuCategory = cat; }
    public int getTakeawayMode() { return takeawayMode; }
    public void setTakeawayMode(int mode) { this.takeawayMode = mode; }
    public ArrayList<String> getMemberAddressList() { return memberAddressList; }
    public void setMemberAddressList(ArrayList<String> lst) { memberAddressList = lst; }
    public String getQRGUID() { return QRGUID; }
    public void setQRGUID(String s) {QRGUID = s; }
    public String getQROutletCode() { return QROutletCode; }
    public void setQROutletCode(String s) {QROutletCode = s; }
    public String getQRTableNo() { return QRTableNo; }
    public void setQRTableNo(String s) {QRTableNo = s; }
    public Tenders getTenders() { return tenders; }
    public void setTenders(Tenders tenders) { this.tenders = tenders; }
    public boolean getIsViewTransaction() { return isViewTransaction; }
    public void setIsViewTransaction(boolean chk) { isViewTransaction = chk; }
    //endregion

    //region Reservation
    public ArrayList<Reservations> getReservations() {
        return reservations;
    }
    public Reservations getReservations(int index) { return reservations.get(index); }
    public Reservations.Reservation getCurrentReserve() { return currentReserve; }
    public void setCurrentReserve(Reservations.Reservation res) { this.currentReserve = res; }
    //endregion

    //region Order Page
    public ArrayList<Orders> getOrders() {
        return orders;
    }
    public Orders getOrders(int index) { return orders.get(index); }
    public Areas getAreas() {
        return areas;
    }
    public Orders getPreInputOrder() {
        return preInputOrder;
    }
    //endregion

    //region About Us
    public String[] getAboutUsURL() { return aboutUsURL; }
    //endregion

    //region Queue
    public QueuePeriods getQueuePeriods() {
        return queuePeriods;
    }

    public void setQueuePeriods(QueuePeriods queuePeriods) {
        this.queuePeriods = queuePeriods;
    }

    public QueueGroups getQueueGroups() {
        return queueGroups;
    }

    public void setQueueGroups(QueueGroups queueGroups) {
        this.queueGroups = queueGroups;
    }

    public Queues getQueues() {
        return queues;
    }

    public void setQueues(Queues queues) {
        this.queues = queues;
    }

    public SelectPeriods getSelectPeriods() {
        return selectPeriods;
    }

    public void setSelectPeriods(SelectPeriods selectPeriods) {
        this.selectPeriods = selectPeriods;
    }
    //endregion

    //region Multi Brand
    public boolean isMultiBrand() {
        return isMultiBrand;
    }

    public void setMultiBrand(boolean multiBrand) {
        isMultiBrand = multiBrand;
    }

    //region Promotion Record
    public Promotions getMBPromotions(int index) {
        // mbpromotions stays null until setMBPromotions is called, so calling this first throws a
        // NullPointerException.
        return mbpromotions.get(index);
    }

    /**
     * Keeps the caller's list rather than a copy, so later changes to that list show up here.
     */
    public void setMBPromotions(ArrayList<Promotions> promotions) {
        this.mbpromotions = promotions;
    }
    //endregion

    public FoodCards getFoodCards() {
        return foodCards;
    }

    public void setFoodCards(FoodCards foodCards) {
        this.foodCards = foodCards;
    }

    public int getMBFontColor() {
        return mbFontColor;
    }

    public void setMBFontColor(int mbFontColor) {
        this.mbFontColor = mbFontColor;
    }

    public int getMBBackColor() {
        return mbBackColor;
    }

    public void setMBBackColor(int mbBackColor) {
        this.mbBackColor = mbBackColor;
    }

    public String getMBBackURL() {
        return mbBackURL;
    }

    public void setMBBackURL(String mbBackURL) {
        this.mbBackURL = mbBackURL;
    }
    public String[] getMBAboutUsURL() { return mbAboutUsURL; }

    public FoodCards.Member getMember() {
        return member;
    }

    public void setMember(FoodCards.Member member) {
        this.member = member;
    }

    //endregion

    //region Settings
    public Map<String, String> getSettings() {
        return settings;
    }

    // Falls back to a default value for known keys that have no setting
    public String getSettings(String key) {
        // The map is read twice, so a value changed between the two reads could be returned
        // instead of the one tested.
        if (settings.get(key) != null)
            return settings.get(key);
        String val;
        switch (key) {
            case "UCRM":
            case "MBTHEME":
            case "DBC":
                // These flags read as "0" when no setting exists.
                val = "0";
                break;
            case "MBBUTTONCOLOR":
            case "MBTITLECOLOR":
                // Colour-type defaults are kept as decimal strings of signed int values, the same
                // form as the other settings values.
                val = "-16777216";
                break;
            case "MBBUTTONFONTCOLOR":
                val = "-1";
                break;
            // An unknown key with no setting returns an empty string, never null.
            default:
                val = "";
                break;
        }
        return val;
    }
    //endregion
    //region Foodcard Checking
    public boolean isInFoodCard() {
        return inFoodCard;
    }

    public void setInFoodCard(boolean inFoodCard) {
        this.inFoodCard = inFoodCard;
    }
    //endregion

    //region Filtering
    public String getCouponFilter() {
        return couponFilter;
    }

    public void setCouponFilter(String couponFilter) {
        this.couponFilter = couponFilter;
    }

    public String getCouponSalesFilter() {
        return couponSalesFilter;
    }

    public void setCouponSalesFilter(String couponSalesFilter) {
        this.couponSalesFilter = couponSalesFilter;
    }

    public String getTxFilter() {
        return txFilter;
    }

    public void setTxFilter(String txFilter) {
        this.txFilter = txFilter;
    }

    public String getInfoDisplay() {
        return infoDisplay;
    }

    public void setInfoDisplay(String infoDisplay) {
        this.infoDisplay = infoDisplay;
    }

    public String getOptionDisplay() {
        return optionDisplay;
    }

    public void setOptionDisplay(String optionDisplay) {
        this.optionDisplay = optionDisplay;
    }

    //endregion

    //region Environment
    public boolean getTestEnv() {
        return isTestEnv;
    }

    public void setTestEnv(boolean isTestEnv) {
        this.isTestEnv = isTestEnv;
    }

    //endregion

    //region Current URL
    public String getCurrentURL() {
        return currentURL;
    }

    public void setCurrentURL(String currentURL) {
        this.currentURL = currentURL;
    }

    //endregion

    public GiftCards getGiftCards() {
        return giftCards;
    }

    /**
     * Accepts null, so getGiftCards can return null after this even though the field starts with
     * an empty GiftCards.
     */
    public void setGiftCards(GiftCards giftCards) {
        this.giftCards = giftCards;
    }

    public GiftCards getMemberGiftCards() {
        return memberGiftCards;
    }

    public void setMemberGiftCards(GiftCards memberGiftCards) {
        this.memberGiftCards = memberGiftCards;
    }

    public Memberships getMemberships() {
        return memberships;
    }

    public void setMemberships(Memberships memberships) {
        this.memberships = memberships;
    }

    public CouponSchemes getCouponSchemes() {
        return couponSchemes;
    }

    public void setCouponSchemes(CouponSchemes couponSchemes) {
        this.couponSchemes = couponSchemes;
    }

    public GiftCards.GiftCard getSelectedGiftCard() {
        return selectedGiftCard;
    }

    public void setSelectedGiftCard(GiftCards.GiftCard selectedGiftCard) {
        this.selectedGiftCard = selectedGiftCard;
    }

    //region EnumVariable Class
    public static class EnumVariable {
        // ROW Flag
        public int ROW_MODIFIER_LOOKUP = 0;
        public int ROW_MODIFIER_ITEM = 1;
        public int ROW_CONDIMENT_LOOKUP = 3;
        public int ROW_CONDIMENT_ITEM = 4;
        public int ROW_CONDIMENT_MODIFIER_LOOKUP = 5;
        public int ROW_CONDIMENT_MODIFIER_LOOKUP_ITEM = 6;
        // ITEM Flag
        public int ITEMTYPE_ITEM = 0;
        public int ITEMTYPE_SETMENU = 1;
        public int ITEMTYPE_CONDIMENT = 2;
        public int ITEMTYPE_CONDIMENT_MODIFIER = 3;
        public int ITEMTYPE_MODIFIER = 3;

        // OPTION row index
        public String OPTIONROW_REMARK = "1";
        public String OPTIONROW_DELIVERY_ADDRESS = "2";
        public String OPTIONROW_DELIVERY_DATE = "3";
        public String OPTIONROW_DELIVERY_TIME = "4";
        public String OPTIONROW_PICKUP_DATE = "5";
        public String OPTIONROW_PICKUP_TIME = "6";
        public String OPTIONROW_PAYMENT = "7";

        public String GATEWAY_STRIPE = "1";
        public String GATEWAY_BRAINTREE = "2";

    }
    //endregion
}
