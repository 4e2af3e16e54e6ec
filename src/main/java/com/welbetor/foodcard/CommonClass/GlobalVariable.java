package com.welbetor.foodcard.CommonClass;

import android.app.Application;
import android.graphics.Color;

import com.elvatra.CkXml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide state held by the Android Application instance. Member data and food-card data are
 * cleared separately through ResetMember and ResetFoodCard.
 */
public class GlobalVariable extends Application {

    private String[] aboutUsURL;
    private CouponTxs.CouponTx currentCoupon;
    private Newses.News currentNews;
    private Outlets.Outlet currentOutlet;
    private Reservations.Reservation currentReserve;
    private CkXml foodCardXml;
    private FoodCards.Member member;
    private Languages oLanguages;
    private QueueGroups queueGroups;
    private QueuePeriods queuePeriods;
    private Queues queues;
    private Item selectedItem;
    private ReceiptDetails.ReceiptDetail selectedItemRD;
    private CkXml selectedItemXml;
    private Outlets.Outlet selectedOutlet;
    public EnumVariable EumVar = new EnumVariable();
    private String memberCode = "";
    private String cardCode = "";
    private double curLatitude = 0.0;
    private double curLongitude = 0.0;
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
    private AppMember appMember;
    private Districts districts;
    private OrderMenu currentMenu;
    private ReceiptHeader oTx;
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
    private SelectPeriods selectPeriods;
    private boolean isMultiBrand;
    private FoodCards foodCards;
    private ArrayList<Promotions> mbpromotions;
    private int mbFontColor;
    private int mbBackColor;
    private String mbBackURL;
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
    private final String[] mbAboutUsURL;

    /**
     * These final lists and areas must be assigned before ResetFoodCard(true) runs at the end,
     * because it calls clear() on them.
     */
    public GlobalVariable() {
        selectedArea = 0;
        appMember = new AppMember();
        districts = new Districts();
        currentMenu = null;
        oTx = new ReceiptHeader();
        selectedMenuCategory = "";
        takeawayMode = 0;
        memberAddressList = new ArrayList<>();
        QRGUID = "";
        QROutletCode = "";
        QRTableNo = "";
        tenders = new Tenders();
        isViewTransaction = false;
        reservations = new ArrayList<>();
        orders = new ArrayList<>();
        areas = new Areas();
        preInputOrder = new Orders();
        selectPeriods = new SelectPeriods();
        isMultiBrand = false;
        foodCards = new FoodCards();
        mbpromotions = new ArrayList<>();
        mbFontColor = -32768;
        mbBackColor = -32768;
        mbBackURL = "";
        settings = new HashMap<>();
        inFoodCard = false;
        couponFilter = "";
        couponSalesFilter = "";
        txFilter = "";
        // Each name is wrapped in pipes on both sides, so a lookup for "|Gender|" matches only the
        // whole name.
        infoDisplay = "|MonthOfBirth|DayOfBirth|Gender|Address|";
        optionDisplay = "";
        isTestEnv = false;
        currentURL = "";
        memberGiftCards = new GiftCards();
        memberships = new Memberships();
        couponSchemes = new CouponSchemes();
        selectedGiftCard = new GiftCards.GiftCard();
        LoadLanguage();
        // Two empty promotion slots; ResetFoodCard never touches mbpromotions or the other mb*
        // fields.
        for (int i = 0; i < 2; i++) {
            mbpromotions.add(new Promotions());
        }
        mbAboutUsURL = new String[]{"","","",""};
        // This overwrites fontColor and backColor from -32768 to Color.TRANSPARENT (0).
        // mbFontColor and mbBackColor keep -32768.
        ResetFoodCard(true);
    }

    public CkXml getFoodCardXml() {
        return foodCardXml;
    }

    public void setFoodCardXml(CkXml foodCardXml) {
        this.foodCardXml = foodCardXml;
    }

    /**
     * Refills each list with a fixed number of empty entries, so after this call indexes 0-1 of
     * txs, 0-5 of coupons, 0-4 of reservations and 0-3 of orders always exist.
     */
    public void ResetMember() {
        txs.clear();
        for (int i = 0; i < 2; i++) {
            txs.add(new Transactions());
        }
        coupons.clear();
        for (int i = 0; i < 6; i++) {
            coupons.add(new CouponTxs());
        }
        currentCoupon = null;
        reservations.clear();
        for (int i = 0; i < 5; i++) {
            reservations.add(new Reservations());
        }
        currentReserve = null;
        orders.clear();
        for (int i = 0; i < 4; i++) {
            orders.add(new Orders());
        }
        preInputOrder = new Orders();
        memberAddressList = new ArrayList<>();
    }

    /**
     * Clears outlet, menu, queue and display state for the current food card. Member lists are
     * kept unless resetMember is true.
     */
    public void ResetFoodCard(boolean resetMember) {
        promotions.clear();
        for (int i = 0; i < 2; i++) {
            promotions.add(new Promotions());
        }
        areas.clear();
        currentOutlet = null;
        news.clear();
        news.add(new Newses());
        currentNews = null;
        fontColor = Color.TRANSPARENT;
        backColor = Color.TRANSPARENT;
        backURL = "";
        foodCard = null;
        selectedArea = 0;
        selectedOutlet = null;
        districts = new Districts();
        currentMenu = null;
        oTx = new ReceiptHeader();
        takeawayMode = 0;
        tenders = new Tenders();
        // Three entries here, while mbAboutUsURL has four and is never reset.
        aboutUsURL = new String[]{"","",""};
        couponFilter = "";
        couponSalesFilter = "";
        txFilter = "";
        queuePeriods = new QueuePeriods();
        queueGroups = new QueueGroups();
        queues = new Queues();
        selectPeriods = new SelectPeriods();
        // Runs last, so the member lists are rebuilt after the card state has been cleared.
        if (resetMember) ResetMember();
    }
}
