/*
 * Keeps the app's session state in memory on one Application object: the loaded food card with its
 * outlets, news, promotions, queues and colours; the member's transactions, coupons, reservations
 * and orders; gift cards, settings and a built-in three-column text table. The constructor fills
 * the text table, seeds a few fixed-size slot lists, then calls ResetFoodCard(true), which ends by
 * calling ResetMember. A fresh instance therefore already looks like a just-cleared session.
 * Almost every member is a plain getter or setter that hands out the stored object itself, so a
 * change made through a returned list, array or map is seen by every later caller. Only getOutlets
 * and getSettings do more than return, assign or index a field.
 */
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
 * <p>
 * Android application subclass holding state shared across the app, including the text table. The
 * platform only creates it if the manifest names it as the application class, and then there is
 * one instance per process.
 * <p>
 * One instance of this class lives for the whole app process and holds shared state in memory
 * only, so every value here starts over when the process is restarted.
 */
public class GlobalVariable extends Application {

    //region Variables
    private String[] aboutUsURL;
    /**
     * Coupon entry held on its own, apart from the coupon lists. It starts null and ResetMember
     * puts it back to null, so getCurrentCoupon can return null before any setCurrentCoupon call
     * and again after each member reset.
     */
    private CouponTxs.CouponTx currentCoupon;
    /**
     * Starts null. ResetFoodCard sets it back to null, so getCurrentNews yields null after every
     * food-card reset until setCurrentNews is called again.
     */
    private Newses.News currentNews;
    /**
     * Starts null and is returned to null by ResetFoodCard. It is a separate field from
     * selectedOutlet, and each has its own setter, so setting one leaves the other unchanged.
     */
    private Outlets.Outlet currentOutlet;
    /**
     * Starts null. ResetMember sets it back to null together with rebuilding the reservation slot
     * lists, so no held reservation survives a member reset.
     */
    private Reservations.Reservation currentReserve;
    /**
     * No initializer and no reset method touches it, so it is null until setFoodCardXml runs and
     * then keeps its value across both ResetMember and ResetFoodCard.
     */
    private CkXml foodCardXml;
    /**
     * Neither reset method assigns this field. It stays null until setMember is called, then keeps
     * that object through food-card and member resets alike.
     */
    private FoodCards.Member member;
    /**
     * Assigned only inside LoadLanguage, which only the constructor calls, and there is no setter.
     * The reference therefore stays the same for the life of the instance; the table can only
     * change through the object returned by getLanguages.
     */
    private Languages oLanguages;                       //language
    /**
     * The three queue holders have no initializer. ResetFoodCard, which runs at the end of the
     * constructor, gives each a new empty object, so they are non-null after construction unless a
     * setter later passes null.
     */
    private QueueGroups queueGroups;
    private QueuePeriods queuePeriods;
    private Queues queues;
    /**
     * Neither reset method touches this field. It stays null until setSelectedItem is called, then
     * survives food-card and member resets alike.
     */
    private Item selectedItem;          //Selected Menu Item
    /**
     * Null until setSelectedItemRD is called. No reset method clears it, so a value set for one
     * card remains after ResetFoodCard.
     */
    private ReceiptDetails.ReceiptDetail selectedItemRD;
    /**
     * Null until setSelectedItemXml is called. No reset method clears it, so the last value set
     * stays after both resets.
     */
    private CkXml selectedItemXml;
    /**
     * Returned to null by ResetFoodCard. It is a different field from currentOutlet, even though
     * both hold an Outlets.Outlet.
     */
    private Outlets.Outlet selectedOutlet;
    /**
     * Public field holding a mutable EnumVariable. None of that class's fields are final, so an
     * assignment through EumVar changes the value every later reader of this instance sees.
     */
    public EnumVariable EumVar = new EnumVariable();
    /**
     * Starts empty and keeps its value across ResetMember and ResetFoodCard; only setMemberCode
     * changes it.
     */
    private String memberCode = "";
    /**
     * Starts empty and, like memberCode, is left alone by both reset methods.
     */
    private String cardCode = "";
    /**
     * Location stays 0.0 until a setter runs; no reset method changes it afterwards.
     */
    private double curLatitude = 0.0;
    private double curLongitude = 0.0;
    /**
     * The -32768 initializer does not survive construction: ResetFoodCard, called at the end of
     * the constructor, overwrites this with Color.TRANSPARENT. A fresh instance therefore reports
     * Color.TRANSPARENT.
     */
    private int fontColor = -32768;
    /**
     * Same as fontColor: the initializer is replaced by Color.TRANSPARENT when the constructor
     * calls ResetFoodCard, and again on every later ResetFoodCard.
     */
    private int backColor = -32768;
    /**
     * Empty at start and reset to empty by ResetFoodCard.
     */
    private String backURL = "";
    /**
     * Created by its field initializer and never reassigned by either reset, so gift card data
     * loaded into it persists until setGiftCards replaces it.
     */
    private GiftCards giftCards = new GiftCards();
    /**
     * Null at start and set to null by ResetFoodCard; getFoodCard callers must handle null until
     * setFoodCard runs.
     */
    private FoodCards.FoodCard foodCard = null;
    /**
     * The list reference is final, but its contents are rebuilt by ResetMember to exactly two
     * empty Transactions. setTxs replaces one of those two positions and never changes the size,
     * so only indexes 0 and 1 are valid.
     */
    private final ArrayList<Transactions> txs = new ArrayList<>();
    /**
     * Final list rebuilt by ResetMember to six empty CouponTxs. getCoupons() exposes the list
     * itself, so positions 0 to 5 are the ones in use after a reset.
     */
    private final ArrayList<CouponTxs> coupons = new ArrayList<>();
    /**
     * ResetFoodCard clears this and adds one empty Newses. Nothing else adds or removes entries,
     * so position 0 is present from construction on, which is the only position getNews reads.
     */
    private final ArrayList<Newses> news = new ArrayList<>();
    /**
     * Final list that ResetFoodCard rebuilds to two empty Promotions, giving valid indexes 0 and 1
     * for getPromotions.
     */
    private final ArrayList<Promotions> promotions = new ArrayList<>();
    /**
     * The constructor and ResetFoodCard both set this to 0. It is stored as given by
     * setSelectedArea, with no range check here.
     */
    private int selectedArea;
    /**
     * Created in the constructor and left alone by both resets, so registration data placed in it
     * lasts until setAppMember replaces it.
     */
    private AppMember appMember;
    /**
     * ResetFoodCard swaps in a new empty Districts, so a reference taken earlier through
     * getDistricts no longer matches the stored one after a reset.
     */
    private Districts districts;
    /**
     * Set to null by the constructor and again by every ResetFoodCard.
     */
    private OrderMenu currentMenu;      //Selected Outlet Menu
    /**
     * Exposed as getCurrentTx and setCurrentTx. ResetFoodCard replaces it with a new
     * ReceiptHeader, so code still holding the old header keeps working on an object this class no
     * longer stores.
     */
    private ReceiptHeader oTx;
    /**
     * Empty at start; neither reset method clears it, so the last category chosen stays after a
     * food-card reset.
     */
    private String selectedMenuCategory;
    /**
     * The constructor and ResetFoodCard both set this to 0. Any other value comes only from
     * setTakeawayMode.
     */
    private int takeawayMode;
    /**
     * ResetMember assigns a brand-new list instead of clearing this one. A list obtained earlier
     * through getMemberAddressList keeps its old entries and is no longer the stored one.
     */
    private ArrayList<String> memberAddressList;
    /**
     * The three QR strings start empty and are not touched by either reset, so they keep the last
     * scanned values until their setters run.
     */
    private String QRGUID;
    private String QROutletCode;
    private String QRTableNo;
    /**
     * Replaced with a new empty Tenders by ResetFoodCard.
     */
    private Tenders tenders;
    /**
     * False at start; no reset method changes it.
     */
    private boolean isViewTransaction;
    /**
     * Final list assigned once in the constructor; ResetMember clears it and adds five empty
     * Reservations, so indexes 0 to 4 are the valid ones.
     */
    private final ArrayList<Reservations> reservations;
    /**
     * Final list that ResetMember rebuilds to four empty Orders, giving indexes 0 to 3.
     */
    private final ArrayList<Orders> orders;
    /**
     * Final and cleared in place by ResetFoodCard, never replaced. A reference obtained through
     * getAreas stays the stored one and sees the cleared contents. getOutlets reads it to build
     * outlet lists.
     */
    private final Areas areas;
    /**
     * Replaced by ResetMember with a new Orders instead of being cleared; there is no setter, so
     * ResetMember is the only way the stored object changes.
     */
    private Orders preInputOrder;
    /**
     * Replaced with a new empty SelectPeriods by ResetFoodCard.
     */
    private SelectPeriods selectPeriods;
    private boolean isMultiBrand;
    /**
     * Created in the constructor and never reset, so card lists loaded into it outlast
     * ResetFoodCard and ResetMember.
     */
    private FoodCards foodCards;
    /**
     * Seeded with two empty Promotions by the constructor and not touched by either reset.
     * setMBPromotions stores the caller's list in its place, after which the valid indexes depend
     * on that list's size.
     */
    private ArrayList<Promotions> mbpromotions;
    /**
     * Unlike fontColor, these two keep their -32768 initial value after construction, because no
     * reset method assigns them.
     */
    private int mbFontColor;
    private int mbBackColor;
    /**
     * Empty at start and never reset; only setMBBackURL changes it.
     */
    private String mbBackURL;
    /**
     * Final HashMap assigned once. getSettings() returns this same map so callers can fill it, and
     * no reset method clears it; getSettings(key) reads from it with per-key fallbacks.
     */
    private final Map<String, String> settings;
    /**
     * False at start and left alone by both resets.
     */
    private boolean inFoodCard;
    /**
     * The three filter strings start empty and ResetFoodCard returns each one to empty.
     */
    private String couponFilter;
    private String couponSalesFilter;
    private String txFilter;
    /**
     * Initial value is a pipe-framed list of field names, with a | before and after every name.
     * For example "|Gender|" appears as a whole token, and "|Gender" alone would also match inside
     * "|Gender|Address". setInfoDisplay stores any replacement as given.
     */
    private String infoDisplay;
    /**
     * Empty at start; no reset method changes it.
     */
    private String optionDisplay;
    /**
     * False at start and never reset.
     */
    private boolean isTestEnv;
    private String currentURL;
    /**
     * These four holders are created in the constructor and none is touched by either reset
     * method, so their contents persist until their setters replace them.
     */
    private GiftCards memberGiftCards;
    private Memberships memberships;
    private CouponSchemes couponSchemes;
    /**
     * Starts as a new empty GiftCard rather than null, unlike the other selected-item fields, so
     * getSelectedGiftCard returns a non-null object before any selection is made.
     */
    private GiftCards.GiftCard selectedGiftCard;
    /**
     * Final array of four empty strings that no method reassigns or resets. getMBAboutUsURL
     * returns the array itself, so writes into its elements persist; aboutUsURL, by contrast, has
     * three slots and is replaced on every ResetFoodCard.
     */
    private final String[] mbAboutUsURL;
    //endregion

    public GlobalVariable() {
        // Field initializers have already run when this body starts, so giftCards and the txs,
        // coupons, news and promotions lists exist. Each blank final field (reservations, orders,
        // areas, settings, mbAboutUsURL) must be assigned exactly once in this body, as Java
        // requires.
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
        // reservations and orders must exist before the ResetFoodCard(true) call at the end. That
        // call reaches ResetMember, which calls clear() on both lists and would throw
        // NullPointerException on null.
        reservations = new ArrayList<>();
        orders = new ArrayList<>();
        // Must be assigned before ResetFoodCard runs, because that method calls areas.clear()
        // first.
        areas = new Areas();
        preInputOrder = new Orders();
        selectPeriods = new SelectPeriods();
        isMultiBrand = false;
        foodCards = new FoodCards();
        mbpromotions = new ArrayList<>();
        // These multi-brand colour defaults are not touched by ResetFoodCard, so -32768 is what
        // getMBFontColor and getMBBackColor return on a fresh instance.
        mbFontColor = -32768;
        mbBackColor = -32768;
        mbBackURL = "";
        settings = new HashMap<>();
        inFoodCard = false;
        couponFilter = "";
        couponSalesFilter = "";
        txFilter = "";
        // Default list names four fields, each framed by | so every name is bounded on both sides.
        infoDisplay = "|MonthOfBirth|DayOfBirth|Gender|Address|";
        optionDisplay = "";
        isTestEnv = false;
        currentURL = "";
        memberGiftCards = new GiftCards();
        memberships = new Memberships();
        couponSchemes = new CouponSchemes();
        selectedGiftCard = new GiftCards.GiftCard();
        // Builds the text table once. Because oLanguages has no setter, this is the only time the
        // table is created for the instance.
        LoadLanguage();
        // Gives mbpromotions two empty entries, so getMBPromotions accepts 0 and 1 until
        // setMBPromotions swaps the list; any other index makes ArrayList.get throw
        // IndexOutOfBoundsException.
        for (int i = 0; i < 2; i++) {
            mbpromotions.add(new Promotions());
        }
        // Four empty slots, one more than the three ResetFoodCard gives aboutUsURL.
        mbAboutUsURL = new String[]{"","","",""};
        // Must stay last. It sets the fields with no other start value (queue holders, aboutUsURL,
        // Color.TRANSPARENT colours) and, through ResetMember, seeds the txs, coupons,
        // reservations and orders slots. It also replaces values assigned earlier in this body
        // (districts, oTx, tenders, selectPeriods, preInputOrder, memberAddressList, filters) with
        // fresh equivalents.
        ResetFoodCard(true);
    }

    public CkXml getFoodCardXml() {
        return foodCardXml;
    }

    /**
     * Stored as given, null included, and left untouched by both reset methods.
     */
    public void setFoodCardXml(CkXml foodCardXml) {
        this.foodCardXml = foodCardXml;
    }

    /**
     * Rebuilds member-scoped state. The final lists are cleared and refilled in place, keeping
     * their identity, so references from getCoupons, getReservations and getOrders stay current.
     * Slot counts are fixed: 2 transactions, 6 coupon lists, 5 reservation lists, 4 order lists.
     * memberCode, cardCode, member and the gift card holders are left as they are.
     */
    public void ResetMember() {
        txs.clear();
        // After this loop txs has exactly two entries, so getTxs and setTxs accept indexes 0 and 1
        // only; setTxs cannot add a third position.
        for (int i = 0; i < 2; i++) {
            txs.add(new Transactions());
        }
        coupons.clear();
        // Six CouponTxs slots: getCoupons(index) and setCoupons(index, c) work for indexes 0 to 5.
        for (int i = 0; i < 6; i++) {
            coupons.add(new CouponTxs());
        }
        // After the lists are rebuilt, getCurrentCoupon returns null until setCurrentCoupon is
        // called again.
        currentCoupon = null;
        reservations.clear();
        // Five reservation slots, so getReservations(index) accepts 0 to 4.
        for (int i = 0; i < 5; i++) {
            reservations.add(new Reservations());
        }
        currentReserve = null;
        orders.clear();
        // Four order slots, so getOrders(index) accepts 0 to 3.
        for (int i = 0; i < 4; i++) {
            orders.add(new Orders());
        }
        // Replaced rather than cleared, so a reference obtained earlier through getPreInputOrder
        // still points at the previous Orders object.
        preInputOrder = new Orders();
        // A new list, not a cleared one: earlier getMemberAddressList results keep the old
        // addresses.
        memberAddressList = new ArrayList<>();
    }

    /**
     * Returns food-card state to empty. The final lists promotions, areas and news are cleared in
     * place; other fields receive new objects, null, 0, empty strings or Color.TRANSPARENT. With
     * resetMember true it ends by calling ResetMember; with false, transactions, coupons,
     * reservations, orders, currentCoupon and currentReserve are kept as they are.
     */
    public void ResetFoodCard(boolean resetMember) {
        // Two empty Promotions after this loop, so getPromotions accepts indexes 0 and 1.
        promotions.clear();
        for (int i = 0; i < 2; i++) {
            promotions.add(new Promotions());
        }
        // With areas empty, getOutlets(0) returns an empty Outlets, and any positive index asks
        // Areas for a position it no longer has.
        areas.clear();
        currentOutlet = null;
        // Clearing and then adding one Newses keeps exactly one entry in news, which is what
        // getNews reads at position 0.
        news.clear();
        news.add(new Newses());
        currentNews = null;
        // Color.TRANSPARENT is the platform constant 0. The multi-brand colours are left at their
        // own values.
        fontColor = Color.TRANSPARENT;
        backColor = Color.TRANSPARENT;
        backURL = "";
        // getFoodCard returns null after this until setFoodCard is called.
        foodCard = null;
        // Selection resets to area 0 and no outlet.
        selectedArea = 0;
        selectedOutlet = null;
        // Fresh ordering objects: new Districts, no menu, a new ReceiptHeader, takeaway mode 0 and
        // a new Tenders. Holders of the previous objects keep the old ones.
        districts = new Districts();
        currentMenu = null;
        oTx = new ReceiptHeader();
        takeawayMode = 0;
        tenders = new Tenders();
        // A new three-slot array; any array obtained earlier through getAboutUsURL is no longer
        // the stored one.
        aboutUsURL = new String[]{"","",""};
        // Filters return to empty strings here, so no filter carries over from one food card to
        // the next.
        couponFilter = "";
        couponSalesFilter = "";
        txFilter = "";
        // All four queue and period holders are replaced by new empty objects.
        queuePeriods = new QueuePeriods();
        queueGroups = new QueueGroups();
        queues = new Queues();
        selectPeriods = new SelectPeriods();
        // ResetMember runs after all card fields are reset, so with true the instance ends in the
        // same state the constructor produces for these fields.
        if (resetMember) ResetMember();
    }

    /**
     * Fills oLanguages with the built-in text table. Each Languages.Language takes a key followed
     * by three texts; going by the entries, these hold English, Traditional Chinese and Simplified
     * Chinese, in that order. Entries are added in source order, not key order, and keys come in
     * groups: five-digit numbers, ERR codes, ERR_ words and PB codes. Lookup and missing-key
     * behaviour belong to Languages.
     */
    private void LoadLanguage()
    {
        // A new Languages object replaces any earlier table; the constructor is the only caller.
        oLanguages = new Languages() ;
        // Keys starting with 0 hold general dialog text: titles, OK, Cancel, call and share
        // labels, network errors and the exit prompt.
        oLanguages.addItem(new Languages.Language("00000","Acme Works","示例工作室","示例工作室"));
        oLanguages.addItem(new Languages.Language("00001","Information","資訊","资讯"));
        oLanguages.addItem(new Languages.Language("00002","","",""));
        oLanguages.addItem(new Languages.Language("00003","No Record","沒有記錄","没有记录"));
        oLanguages.addItem(new Languages.Language("00004","Cancel","取消","取消"));
        oLanguages.addItem(new Languages.Language("00005","Call","致電","致电"));
        oLanguages.addItem(new Languages.Language("00006","Share to","分享到","分享到"));
        // The three language-name entries carry the same text in every column, so each language
        // name reads in its own script whatever language is currently selected.
        oLanguages.addItem(new Languages.Language("00007","English","English","English"));
        oLanguages.addItem(new Languages.Language("00008","繁體中文","繁體中文","繁體中文"));
        oLanguages.addItem(new Languages.Language("00009","简体中文","简体中文","简体中文"));
        oLanguages.addItem(new Languages.Language("00010","Language","語言","语言"));
        oLanguages.addItem(new Languages.Language("00011","OK","確定","确定"));
        oLanguages.addItem(new Languages.Language("00012","Network Error","網絡錯誤","网络错误"));
        oLanguages.addItem(new Languages.Language("00013","Profiles","帳戶設定","帐户设定"));
        oLanguages.addItem(new Languages.Language("00014","About Us","關於我們","关于我们"));
        oLanguages.addItem(new Languages.Language("00015","Closed","關閉","关闭"));
        oLanguages.addItem(new Languages.Language("00016","Are you sure want to exit application?","你是否確定要離開應用程式?","你是否确定要离开应用程式?"));
        oLanguages.addItem(new Languages.Language("00017","Share","分享","分享"));
        oLanguages.addItem(new Languages.Language("00019","Order","落單","落单"));
        oLanguages.addItem(new Languages.Language("00020","Check","查單","查单"));
        oLanguages.addItem(new Languages.Language("00021","Please Select","請選擇","请选择"));
        oLanguages.addItem(new Languages.Language("00022","Outlet: ","門市: ","门市: "));
        oLanguages.addItem(new Languages.Language("00023","Table No.: ","桌號: ","桌号: "));
        oLanguages.addItem(new Languages.Language("00024","Legal Information","法律資訊","法律资讯"));
        oLanguages.addItem(new Languages.Language("00025","Agree","同意","同意"));
        oLanguages.addItem(new Languages.Language("00026","Terms and Conditions","使用條款","使用条款"));
        oLanguages.addItem(new Languages.Language("00027","Contact Us","聯絡我們","联络我们"));
        oLanguages.addItem(new Languages.Language("00028","Rate Us on Play Store","在Play Store上為我們評分","在Play Store上为我们评分"));
        oLanguages.addItem(new Languages.Language("00029","Like Us on Facebook","在Facebook上讚好我們的專頁","在Facebook上赞好我们的专页"));
        oLanguages.addItem(new Languages.Language("00030","Done","確定","确定"));
        oLanguages.addItem(new Languages.Language("00031","Share App","分享給朋友","分享给朋友"));
        oLanguages.addItem(new Languages.Language("00032","Login / Registration","登入 / 註冊","登入 / 注册"));
        oLanguages.addItem(new Languages.Language("00033","Benefits","會員優惠","会员优惠"));
        oLanguages.addItem(new Languages.Language("00034","SSL Certificate Fail","SSL 憑證錯誤","SSL 凭证错误"));
        // Texts may include \n escapes, which become real line breaks in the Java string and
        // therefore in what is shown.
        oLanguages.addItem(new Languages.Language("00035","Unable to verify server SSL certificate.\nDo you want to continue?","無法驗證伺服器SSL憑證。\n仍要繼續嗎?","无法验证伺服器SSL凭证。\n 仍要继续吗?"));
        oLanguages.addItem(new Languages.Language("00036","Continue","繼續","继续"));



        // Keys starting with 1 hold main-page labels. The "welcome" key is a word rather than a
        // number, which shows keys are matched as plain strings.
        oLanguages.addItem(new Languages.Language("10000","Main","主頁","主页"));
        oLanguages.addItem(new Languages.Language("10001","Member","會員","会员"));
        oLanguages.addItem(new Languages.Language("10002","News","最新消息","最新消息"));
        oLanguages.addItem(new Languages.Language("10003","Address","分店地址","分店地址"));
        oLanguages.addItem(new Languages.Language("10004","Coupon","優惠券","优惠券"));
        oLanguages.addItem(new Languages.Language("10005","Contact Us","聯絡我們","联络我们"));
        oLanguages.addItem(new Languages.Language("10006","Redeem","換領禮品","換領禮品"));
        oLanguages.addItem(new Languages.Language("10007","Show All","顯示全部","显示全部"));
        oLanguages.addItem(new Languages.Language("10008","Coupon","優惠券","优惠券"));
        oLanguages.addItem(new Languages.Language("10009","Change Language","轉換語言","转换语言"));
        oLanguages.addItem(new Languages.Language("10010","Takeaway/Pre-Order","外賣/預訂","外卖/预订"));
        oLanguages.addItem(new Languages.Language("10011","Dine-In","堂食落單","堂食落单"));
        oLanguages.addItem(new Languages.Language("10012","About Us","關於我們","关于我们"));
        oLanguages.addItem(new Languages.Language("10013","Legal Information","法律資訊","法律资讯"));
        oLanguages.addItem(new Languages.Language("10014","Terms and Conditions","使用條款","使用条款"));
        oLanguages.addItem(new Languages.Language("10015","Booking History","訂座記錄","订座记录"));
        oLanguages.addItem(new Languages.Language("10016","Latest Promotions","最新推廣","最新推广"));
        oLanguages.addItem(new Languages.Language("10017","Outlet Information","分店資訊","分店资讯"));
        oLanguages.addItem(new Languages.Language("welcome","Welcome","歡迎使用","欢迎使用"));


        // Keys starting with 20 cover login, registration, profile, point transfer, address book,
        // account binding, verification codes and account deletion.
        oLanguages.addItem(new Languages.Language("20000","Login","登入","登入"));
        oLanguages.addItem(new Languages.Language("20001","E-Mail*","電郵*","电邮*"));
        oLanguages.addItem(new Languages.Language("20002","Password","密碼","密码"));
        oLanguages.addItem(new Languages.Language("20003","Login","登入","登入"));
        oLanguages.addItem(new Languages.Language("20004","Remember Me","在此裝置上記住我","在此装置上记住我"));
        oLanguages.addItem(new Languages.Language("20005","Forget Password?","忘記密碼?","忘记密码?"));
        oLanguages.addItem(new Languages.Language("20006","Register Now","未有帳戶? 立即加入","未有帐户? 立即加入"));
        oLanguages.addItem(new Languages.Language("20007","Register","註冊","注册"));
        oLanguages.addItem(new Languages.Language("20008","Name*","姓名*","姓名*"));
        oLanguages.addItem(new Languages.Language("20009","Mobile*","手提號碼*","手提号码*"));
        oLanguages.addItem(new Languages.Language("20010","N/A","未提供","未提供"));
        oLanguages.addItem(new Languages.Language("20011","Female","女","女"));
        oLanguages.addItem(new Languages.Language("20012","Male","男","男"));
        oLanguages.addItem(new Languages.Language("20013","*Must Input","*必須填寫部分","*必须填写部分"));
        oLanguages.addItem(new Languages.Language("20014","Password","建立密碼","建立密码"));
        oLanguages.addItem(new Languages.Language("20015","At least 6 characters with alpha and numbers","至少6個字元及包含字母和數字","至少6个字元及包含字母和数字"));
        oLanguages.addItem(new Languages.Language("20016","Confirm Password","確認密碼","确认密码"));
        oLanguages.addItem(new Languages.Language("20017","Receive Notification","接收推廣資訊","接收推广资讯"));
        oLanguages.addItem(new Languages.Language("20018","Forget Password","忘記密碼","忘记密码"));
        oLanguages.addItem(new Languages.Language("20019","Logout","登出","登出"));
        oLanguages.addItem(new Languages.Language("20020","Member Info","會員資料","会员资料"));
        oLanguages.addItem(new Languages.Language("20021","E-Mail:","電郵:","电邮:"));
        oLanguages.addItem(new Languages.Language("20022","Mobile:","手提號碼:","手提号码:"));
        oLanguages.addItem(new Languages.Language("20023","Update Membership Info","更新會員資料","更新会员资料"));
        oLanguages.addItem(new Languages.Language("20024","Change Password","更改密碼","更改密码"));
        oLanguages.addItem(new Languages.Language("20025","Old Password","舊密碼","旧密码"));
        oLanguages.addItem(new Languages.Language("20026","Change Information","更改資料","更改资料"));
        // This entry embeds HTML anchor tags whose href values are |2 and |1, in each column. The
        // links only work where the text is rendered as HTML; set as plain text, the tags would
        // show literally.
        oLanguages.addItem(new Languages.Language("20027","I agree to the <a href='|2'>Privacy Policy</a> & <a href='|1'>Terms & Conditions</a>  of Example Hospitality Co.","本人同意示例款待公司的<a href='|2'>私隱政策</a>和<a href='|1'>條款及細則</a>","本人同意示例款待公司的<a href='|2'>私隐政策</a>和<a href='|1'>条款及细则</a>"));
        oLanguages.addItem(new Languages.Language("20028","Please enter your E-Mail address","請輸入電郵","请输入电邮"));
        oLanguages.addItem(new Languages.Language("20029","Please enter your name","請輸入姓名","请输入姓名"));
        oLanguages.addItem(new Languages.Language("20030","Please enter your mobile","請輸入手提號碼","请输入手提号码"));
        oLanguages.addItem(new Languages.Language("20031","Please enter your password","請輸入密碼","请输入密码"));
        oLanguages.addItem(new Languages.Language("20032","Please enter your new password","請輸入新密碼","请输入新密码"));
        oLanguages.addItem(new Languages.Language("20033","Confirm password and password must match","確認密碼不相符","确认密码不相符"));
        oLanguages.addItem(new Languages.Language("20034","Invalid password format","密碼格式不正確","密码格式不正确!"));
        oLanguages.addItem(new Languages.Language("20035","E-Mail format invalid","電郵格式不正確","电邮格式不正确"));
        oLanguages.addItem(new Languages.Language("20036","Member info updated","會員資料已更改","会员资料已更改"));
        oLanguages.addItem(new Languages.Language("20037","Please enter your old password","請輸入舊密碼","请输入旧密码"));
        oLanguages.addItem(new Languages.Language("20038","Name","姓名","姓名"));
        oLanguages.addItem(new Languages.Language("20039","Sex","性别","性别"));
        oLanguages.addItem(new Languages.Language("20040","Thank you for your registration!\nPlease activate your account by clicking the link in your activation e-Mail\n(If you can't find the activation email, it may be filtered to the spam folder)","註冊成功\n請開啟電郵啟動帳戶\n(如找不到帳戶啟用電郵, 可能被過濾到垃圾郵件文件夾)","注册成功\n请开启电邮启动帐户\n(如找不到帐户启用电邮, 可能被过滤到垃圾邮件文件夹)"));
        oLanguages.addItem(new Languages.Language("20041","Member not found","找不到會員","找不到会员"));
        oLanguages.addItem(new Languages.Language("20042","Membership card locked","會員卡已被鎖","会员卡已被锁"));
        oLanguages.addItem(new Languages.Language("20043","Membership card expired","會員卡已過期","会员卡已过期"));
        oLanguages.addItem(new Languages.Language("20044","Membership card inactivate","會員卡未啟動","会员卡未启动"));
        oLanguages.addItem(new Languages.Language("20045","Membership card disabled","會員卡已停用","会员卡已停用"));
        oLanguages.addItem(new Languages.Language("20046","Membership card not issued","會員卡未發卡","会员卡未发卡"));
        oLanguages.addItem(new Languages.Language("20047","Password incorrect","密碼錯誤","密码错误"));
        oLanguages.addItem(new Languages.Language("20048","E-Mail has been already in use","電郵已被使用","電郵已被使用"));
        oLanguages.addItem(new Languages.Language("20049","Mobile number has been already in use","手提號碼已被使用","手提号码已被使用"));
        oLanguages.addItem(new Languages.Language("20051","Or","或","或"));
        oLanguages.addItem(new Languages.Language("20052","Use Facebook Login","使用 Facebook 帳戶登入","使用 Facebook 帐户登入"));
        oLanguages.addItem(new Languages.Language("20053","Use Instagram Login","使用 Instagram 帳戶登入","使用 Instagram 帐户登入"));
        oLanguages.addItem(new Languages.Language("20054","First Name*","英文名字*","英文名字*"));
        oLanguages.addItem(new Languages.Language("20055","Last Name*","英文姓氏*","英文姓氏*"));
        oLanguages.addItem(new Languages.Language("20056","Birthday(MM/DD)*","生日(MM/DD)*","生日(MM/DD)*"));
        oLanguages.addItem(new Languages.Language("20057","Month","月份","月份"));
        oLanguages.addItem(new Languages.Language("20058","Day","日","日"));
        // Month names run in calendar order, so month n (1 to 12) sits at key 20059 + n; for
        // example March, n = 3, is 20062, and December, n = 12, is 20071.
        oLanguages.addItem(new Languages.Language("20060","Jan","一月","一月"));
        oLanguages.addItem(new Languages.Language("20061","Feb","二月","二月"));
        oLanguages.addItem(new Languages.Language("20062","Mar","三月","三月"));
        oLanguages.addItem(new Languages.Language("20063","Apr","四月","四月"));
        oLanguages.addItem(new Languages.Language("20064","May","五月","五月"));
        oLanguages.addItem(new Languages.Language("20065","Jun","六月","六月"));
        oLanguages.addItem(new Languages.Language("20066","Jul","七月","七月"));
        oLanguages.addItem(new Languages.Language("20067","Aug","八月","八月"));
        oLanguages.addItem(new Languages.Language("20068","Sep","九月","九月"));
        oLanguages.addItem(new Languages.Language("20069","Oct","十月","十月"));
        oLanguages.addItem(new Languages.Language("20070","Nov","十一月","十一月"));
        oLanguages.addItem(new Languages.Language("20071","Dec","十二月","十二月"));
        oLanguages.addItem(new Languages.Language("20072","Facebook ID  is in use","Facebook 帳戶已被使用, 不能註冊","Facebook 帐户已被使用, 不能注册"));
        oLanguages.addItem(new Languages.Language("20073","Instagram ID has already in-use","Instagram 帳戶已被使用, 不能註冊","Instagram 帐户已被使用, 不能注册"));
        oLanguages.addItem(new Languages.Language("20074","Use Facebook Register","使用 Facebook 帳戶註冊","使用 Facebook 帐户注册"));
        oLanguages.addItem(new Languages.Language("20075","Use Instagram Register","使用 Instagram 帳戶註冊","使用 Instagram 帐户注册"));
        oLanguages.addItem(new Languages.Language("20076","Bound Facebook account","使用 Facebook 帳戶後加綁定","使用Facebook 帐户後加绑定"));
        oLanguages.addItem(new Languages.Language("20077","Bound Instagram account","使用Instagram 帳戶後加綁定","使用Instagram 帐户後加绑定"));
        oLanguages.addItem(new Languages.Language("20078","Facebook Binded","Facebook 帳戶已綁定","Facebook 帐户已绑定"));
        oLanguages.addItem(new Languages.Language("20079","Instagram Binded","Instagram 帳戶已綁定","Instagram 帐户已绑定"));
        oLanguages.addItem(new Languages.Language("20083","Change Password Success","成功更改密碼","成功更改密码"));
        oLanguages.addItem(new Languages.Language("20085","Please input birthday","請輸入生日","请输入生日"));
        oLanguages.addItem(new Languages.Language("20087","First Name","英文名字","英文名字"));
        oLanguages.addItem(new Languages.Language("20088","Last Name","英文姓氏","英文姓氏"));
        oLanguages.addItem(new Languages.Language("20089","New Password","新密碼","新密码"));
        oLanguages.addItem(new Languages.Language("20091","Use E-Mail Register","使用電郵註冊","使用电邮注册"));
        oLanguages.addItem(new Languages.Language("20092","Transfer Point","轉贈積分","转赠积分"));
        oLanguages.addItem(new Languages.Language("20093","Point:","轉贈積分數目:","转赠积分数目:"));
        oLanguages.addItem(new Languages.Language("20094","Transfer Point  Success","成功轉贈積分","成功转赠积分"));
        // |1 marks a slot for a value; it appears in all three columns, so a language switch keeps
        // the same slot. Keep the marker intact when editing any translation.
        oLanguages.addItem(new Languages.Language("20095","Please input no. of points: (Current points: (|1))","請輸入轉贈積分數目: (現有積分: (|1))","请输入转赠积分数目: (现有积分: (|1))"));
        oLanguages.addItem(new Languages.Language("20096","Not enough point to transfer","不夠積分轉贈","不够积分转赠"));
        oLanguages.addItem(new Languages.Language("20097","Spend point: (|1)","需要付出積分: (|1)","需要付出积分: (|1)"));
        oLanguages.addItem(new Languages.Language("20098","Please input point to transfer","請輸入轉贈積分","请输入转赠积分"));
        oLanguages.addItem(new Languages.Language("20099","The no. of transfer point must be a multiple of (|1)","轉贈積分數目必需為 (|1) 之倍數","转赠积分数目必需为 (|1) 之倍数"));
        oLanguages.addItem(new Languages.Language("20100","My Address","地址簿","地址簿"));
        oLanguages.addItem(new Languages.Language("20101","Add New Address","新增地址","新增地址"));
        oLanguages.addItem(new Languages.Language("20102","Address","地址","地址"));
        oLanguages.addItem(new Languages.Language("20103","Flat:","室:","室:"));
        oLanguages.addItem(new Languages.Language("20104","Floor:","樓層:","楼层:"));
        oLanguages.addItem(new Languages.Language("20105","Building:","大廈:","大厦:"));
        oLanguages.addItem(new Languages.Language("20106","Street:","街道:","街道:"));
        oLanguages.addItem(new Languages.Language("20107","District:","地區:","地区:"));
        oLanguages.addItem(new Languages.Language("20108","- Select District -","- 選擇地區 - ","- 选择地区 -"));
        oLanguages.addItem(new Languages.Language("20109","Add  New Address","新增地址","新增地址"));
        oLanguages.addItem(new Languages.Language("20110","Update Address","更新地址","更新地址"));
        oLanguages.addItem(new Languages.Language("20111","Member address updated","地址已更改","地址已更改"));
        oLanguages.addItem(new Languages.Language("20112","Add new addres succces","已成功新增地址","已成功新增地址"));
        oLanguages.addItem(new Languages.Language("20113","Flat ","室","室"));
        oLanguages.addItem(new Languages.Language("20114","Floor ","樓","楼"));
        oLanguages.addItem(new Languages.Language("20115","Please Select ","請選擇地區","请选择地区"));
        oLanguages.addItem(new Languages.Language("20116","Please input address ","請輸入地址","请输入地址"));
        oLanguages.addItem(new Languages.Language("20117","Are you sure want to delete address?","你是否確定要刪除地址?","你是否确定要删除地址?"));
        oLanguages.addItem(new Languages.Language("20118","Facebook bind to Food Cloud","使用 Facebook 帳戶綁定食雲","使用Facebook 帐户绑定食云"));
        oLanguages.addItem(new Languages.Language("20119","Instagram bind to Food Cloud","使用Instagram 帳戶綁定食雲","使用Instagram 帐户绑定食云"));
        oLanguages.addItem(new Languages.Language("20120","Your friend is not a member yet","你的朋友還未成為會員","你的朋友还未成为会员"));
        oLanguages.addItem(new Languages.Language("20121","Friend membership card has been locked","朋友會員卡已被鎖","朋友会员卡已被锁"));
        oLanguages.addItem(new Languages.Language("20122","Friend membership card has expired","朋友會員卡已過期","朋友会员卡已过期"));
        oLanguages.addItem(new Languages.Language("20123","Friends member card is not activated","朋友會員卡未啟動","朋友会员卡未启动"));
        oLanguages.addItem(new Languages.Language("20124","Friend membership card is disabled","朋友會員卡已停用","朋友会员卡已停用"));
        oLanguages.addItem(new Languages.Language("20125","Friends membership card is not issued","朋友會員卡未發卡","朋友会员卡未发卡"));
        oLanguages.addItem(new Languages.Language("20126","Transfer not success","未能成功轉贈","未能成功转赠"));
        oLanguages.addItem(new Languages.Language("20127","Transfering to same account is not allowed","不能轉贈給同一戶口","不能转赠给同一戶口"));
        oLanguages.addItem(new Languages.Language("20128","Confirm to Transfer?","確定轉贈?","确定转赠?"));
        oLanguages.addItem(new Languages.Language("20129","Old password not match","舊密碼不相符","旧密码不相符"));
        oLanguages.addItem(new Languages.Language("20130","New Password","新密碼","新密码"));
        oLanguages.addItem(new Languages.Language("20131","Confirm New Password","確認新密碼","确认新密码"));
        oLanguages.addItem(new Languages.Language("20132","E-Mail/Mobile","電郵/電話","电邮/电话"));
        oLanguages.addItem(new Languages.Language("20133","This Food Card has been bound by another account","此食卡已被其他帳戶綁定","此食卡已被其他帐户绑定"));
        oLanguages.addItem(new Languages.Language("20134","Facebook ID  is in use","Facebook 帳戶已被使用, 不能綁定","Facebook 帐户已被使用, 不能绑定"));
        oLanguages.addItem(new Languages.Language("20135","Instagram ID has already in-use","Instagram 帳戶已被使用, 不能綁定","Instagram 帐户已被使用, 不能绑定"));
        oLanguages.addItem(new Languages.Language("20136","This function has not been supported yet","暫不支援此功能","暂不支援此功能"));
        oLanguages.addItem(new Languages.Language("20137","Please choose title","請選擇稱謂","请选择称谓"));
        oLanguages.addItem(new Languages.Language("20138","HKG +852","中國香港 +852","中国香港 +852"));
        oLanguages.addItem(new Languages.Language("20139","MAC +853","中國澳門 +853","中国澳门 +853"));
        oLanguages.addItem(new Languages.Language("20140","CHN +86","中國大陸 +86","中国大陆 +86"));
        oLanguages.addItem(new Languages.Language("20141","Verification Code","驗證碼","验证码"));
        oLanguages.addItem(new Languages.Language("20142","Get Verification Code","取得驗證碼","取得验证码"));
        oLanguages.addItem(new Languages.Language("20143","Waiting","請稍候","请稍候"));
        oLanguages.addItem(new Languages.Language("20144","Please enter Verification code","請輸入驗證碼","请输入验证码"));
        oLanguages.addItem(new Languages.Language("20145","Verification code is invalid","驗證碼不正確","驗證碼不正确!"));
        oLanguages.addItem(new Languages.Language("20146","Chinese Name","中文名稱","中文名称"));
        oLanguages.addItem(new Languages.Language("20147","Membership Binding","會籍綁定","会籍绑定"));
        oLanguages.addItem(new Languages.Language("20148","Member Card Code","會員卡號","会员卡号"));
        oLanguages.addItem(new Languages.Language("20149","Activation Code/E-Mail/Mobile","啟動碼/電郵/電話","启动码/电邮/电话"));
        oLanguages.addItem(new Languages.Language("20150","Binding","綁定","绑定"));
        oLanguages.addItem(new Languages.Language("20151","Binding successful","成功綁定","成功绑定"));
        oLanguages.addItem(new Languages.Language("20152","Chinese Name*","中文名稱*","中文名称*"));
        oLanguages.addItem(new Languages.Language("20153","Mr.","先生","先生"));
        oLanguages.addItem(new Languages.Language("20154","Miss","小姐","小姐"));
        oLanguages.addItem(new Languages.Language("20155","Mrs.","太太","太太"));
        oLanguages.addItem(new Languages.Language("20156","Dr.","博士","博士"));
        oLanguages.addItem(new Languages.Language("20157","Title","稱謂","称谓"));
        oLanguages.addItem(new Languages.Language("20158","Registration success","註冊成功","注册成功"));
        oLanguages.addItem(new Languages.Language("20159","Year","年","年"));
        oLanguages.addItem(new Languages.Language("20160","Invalid mobile number","手提號碼格式不正確"," 手提号码格式不正确"));
        oLanguages.addItem(new Languages.Language("20161","E-Mail","電郵","电邮"));
        oLanguages.addItem(new Languages.Language("20162","Done\n\nPlease check the SMS","完成\n\n請開啟SMS","完成\n\n请开启SMS"));
        oLanguages.addItem(new Languages.Language("20163","QR code is invalid","二維碼不正確","二维码不正确"));
        oLanguages.addItem(new Languages.Language("20164","Age","年齡","年龄"));
        oLanguages.addItem(new Languages.Language("20165","Occupation","職業","职业"));
        oLanguages.addItem(new Languages.Language("20166","Referrer (Optional)","推薦人(可選擇填寫)","推荐人(可选择填写)"));
        oLanguages.addItem(new Languages.Language("20167","Join","購買會籍","购买会籍"));
        oLanguages.addItem(new Languages.Language("20168","Points","分","分"));
        oLanguages.addItem(new Languages.Language("20169","Join","入會","入会"));
        oLanguages.addItem(new Languages.Language("20170","Renew","續會","续会"));
        oLanguages.addItem(new Languages.Language("20171","Used Point","使用積分","使用积分"));
        oLanguages.addItem(new Languages.Language("20172","Paid Amount","付款金額","付款金额"));
        oLanguages.addItem(new Languages.Language("20173","Renew Membership","續會","续会"));
        // These three entries carry up to three numbered markers (|1, |2, |3), and each column has
        // every marker its English text has, in matching order here.
        oLanguages.addItem(new Languages.Language("20174","Agree to the terms and conditions, and determine the use of |1 points in exchange for |2 membership","同意條款及細則, 確定使用 |1積分 換取 |2 會籍","同意条款及细则, 确定使用 |1积分 换取 |2 会籍"));
        oLanguages.addItem(new Languages.Language("20175","Agree to the terms and conditions, determine |1 to buy |2 membership","同意條款及細則, 確定 |1 購買 |2 會籍","同意条款及细则, 确定 |1 购买 |2 会籍"));
        oLanguages.addItem(new Languages.Language("20176","Agree to the terms and conditions, confirm the use of |1 points + |2 purchases |3 membership","同意條款及細則, 確定使用 |1積分 + |2 購買 |3 會籍","同意条款及细则, 确定使用 |1积分 + |2 购买 |3 会籍"));
        oLanguages.addItem(new Languages.Language("20177","First login success, Please go to Member Info to change password","首次登入成功，請在會員資料版面更改密碼","首次登入成功，请在会员资料版面更改密码"));
        oLanguages.addItem(new Languages.Language("20178","Done\n\nPlease check your E-Mail\n(If you can't find the email, it may be filtered to the spam folder)","完成\n請開啟電郵\n(如找不到帳戶電郵, 可能被過濾到垃圾郵件文件夾)","完成\n请开启电邮\n(如找不到帐户电邮, 可能被过滤到垃圾邮件文件夹)"));
        oLanguages.addItem(new Languages.Language("20179","Please find the verification code in SMS","請開啟SMS查看驗證碼","请开启SMS查看验证码"));
        oLanguages.addItem(new Languages.Language("20180","Reset Password","重設密碼","重設密码"));
        oLanguages.addItem(new Languages.Language("20181","E-Mail/Mobile","電郵/電話","电邮/电话"));
        oLanguages.addItem(new Languages.Language("20182","Activation","啟動帳戶","启动帐户"));
        oLanguages.addItem(new Languages.Language("20183","Activation","啟動","启动"));
        oLanguages.addItem(new Languages.Language("20184","Please use new password login again","請使用新密碼再次登入","请使用新密码再次登入"));
        oLanguages.addItem(new Languages.Language("20185","Referrer E-Mail / Mobile","推薦人 電郵 / 電話","推荐人 电邮 / 电话"));
        oLanguages.addItem(new Languages.Language("20186","Mobile","電話","电话"));
        oLanguages.addItem(new Languages.Language("20187","Example Hospitality Co.","Example Hospitality Co.","Example Hospitality Co."));
        oLanguages.addItem(new Languages.Language("20188","Confirm to logout?","確定登出?","确定登出?"));
        oLanguages.addItem(new Languages.Language("20189","Login information incorrect","登入資料不正確","登入资料不正确"));
        oLanguages.addItem(new Languages.Language("20190","Login information incorrect","登入資料不正確","登入资料不正确"));
        oLanguages.addItem(new Languages.Language("20191","Done\n\nPlease check the E-Mail","完成\n\n請開啟電郵","完成\n\n请开启电邮"));
        // Two entries with numeric slots: |1 is the remaining try count in one and the lock
        // minutes in the other, placed inside the sentence in each column.
        oLanguages.addItem(new Languages.Language("20192","Login Information Incorrect! Please try again! (Remain |1 time(s))","登入資料不正確! 請重新輸入! (尚餘|1次機會)","登入资料不正确! 请重新输入! (尚余|1次机会)"));
        oLanguages.addItem(new Languages.Language("20193","Account is Locked! Please try again after |1 mins!","帳戶已被鎖定! 請在|1分鐘後重新輸入!","帐户已被锁定! 请在|1分钟后重新输入!"));
        oLanguages.addItem(new Languages.Language("20194","Promotion Code (Optional)","優惠碼(可選擇填寫)","优惠码(可选择填写)"));
        // These two keys hold a single space in every column rather than empty text.
        oLanguages.addItem(new Languages.Language("20195"," "," "," "));
        oLanguages.addItem(new Languages.Language("20196"," "," "," "));
        oLanguages.addItem(new Languages.Language("20197","Birthday(|1)","生日(|1)","生日(|1)"));
        oLanguages.addItem(new Languages.Language("20198","Year","年","年"));
        oLanguages.addItem(new Languages.Language("20199","Month","月","月"));
        oLanguages.addItem(new Languages.Language("20200","Day","日","日"));
        oLanguages.addItem(new Languages.Language("20201","Account Deletion request","關閉帳戶要求","关闭帐户要求"));
        oLanguages.addItem(new Languages.Language("20202","Sumbit an Account Deletion request","提交關閉帳戶要求","提交关闭帐户要求"));
        oLanguages.addItem(new Languages.Language("20203","I have read the above guidelines carefully","我已細閱以上指引","我已细阅以上指引"));
        oLanguages.addItem(new Languages.Language("20204","Delete Account","關閉帳戶","关闭帐户"));
        oLanguages.addItem(new Languages.Language("20205","Confirm To Delete Account?","確定關閉帳戶?","关闭帐户确定?"));
        // Escaped quotes (\") keep the quoted button names inside the Java string literal;
        // removing a backslash ends the literal early and breaks compilation.
        oLanguages.addItem(new Languages.Language("20206","Upon receiving your request of account deletion, your membership and all relevant records will be removed permanently from the database as soon as practicable. For any questions about the membership or the app, you may simply reach us by \"Contact us\". We are always here to help.\n\nTo confirm the deletion, please tick the checkbox below and submit your request.","收到您的關閉帳戶請求後，您的會籍和其所有相關記錄將盡快從數據庫中永久刪除。 如對於會員或應用程式的任何問題，您可以通過“聯繫我們”與我們聯繫。 我們隨時為您提供幫助。\n\n要確認關閉帳戶，請在下列位置打剔然後按\"關閉帳戶\"。","收到您的帐户删除请求後，您的会籍和其所有相关记录将尽快从数据库中永久删除。 如对於会员或应用程式的任何问题，您可以通过“联系我们”与我们联系。 我们随时为您提供帮助。\n\n要确认删除帐户，请在下列位置打剔然後按提交。"));
        // Keys starting with 21 hold gift card text: management, add value, transfers, payment
        // prompts and card name checks.
        oLanguages.addItem(new Languages.Language("21001","Gift Card","禮品卡","礼品卡"));
        oLanguages.addItem(new Languages.Language("21002","Last Updated","最後更新時間","最后更新时间"));
        oLanguages.addItem(new Languages.Language("21003","Manage","管理","管理"));
        // The text here is a date-time pattern, the same in all three columns. In
        // SimpleDateFormat-style patterns MM is month and mm is minute, so letter case must be
        // kept when editing it.
        oLanguages.addItem(new Languages.Language("21004","yyyy/MM/dd HH:mm:ss","yyyy/MM/dd HH:mm:ss","yyyy/MM/dd HH:mm:ss"));
        oLanguages.addItem(new Languages.Language("21005","Sales","購買","购买"));
        oLanguages.addItem(new Languages.Language("21006","Add","新增","新增"));
        oLanguages.addItem(new Languages.Language("21007","Save","儲存","储存"));
        oLanguages.addItem(new Languages.Language("21008","Set Default","預設禮品卡","预设礼品卡"));
        oLanguages.addItem(new Languages.Language("21009","Add Value","增值結餘","增值结余"));
        oLanguages.addItem(new Languages.Language("21010","Transfer Amount","轉帳結餘","转帐结余"));
        oLanguages.addItem(new Languages.Language("21011","Remove","移除","移除"));
        oLanguages.addItem(new Languages.Language("21012","Save Success","成功儲存","成功储存"));
        oLanguages.addItem(new Languages.Language("21013","Not allow payment","不允許付款","不允许付款"));
        oLanguages.addItem(new Languages.Language("21014","Sales Payment","購買付款","购买付款"));
        oLanguages.addItem(new Languages.Language("21015","Add Value Payment","增值付款","增值付款"));
        oLanguages.addItem(new Languages.Language("21016","Payment","付款","付款"));
        oLanguages.addItem(new Languages.Language("21017","Payment","付款","付款"));
        oLanguages.addItem(new Languages.Language("21018","Confirm buy?","確定購買?","确定购买?"));
        oLanguages.addItem(new Languages.Language("21019","Confirm Add Value?","確定增值?","确定增值?"));
        oLanguages.addItem(new Languages.Language("21020","Card Code:","卡號:","卡号:"));
        oLanguages.addItem(new Languages.Language("21021","Verify Code:","驗證碼:","验证码:"));
        oLanguages.addItem(new Languages.Language("21022","Confirm to Add?","確定新增?","确定新增?"));
        oLanguages.addItem(new Languages.Language("21023","","",""));
        oLanguages.addItem(new Languages.Language("21024","","",""));
        oLanguages.addItem(new Languages.Language("21025","Remainder","餘額","余额"));
        oLanguages.addItem(new Languages.Language("21026"," + Bonus |1"," + 贈送 |1"," + 赠送 |1"));
        oLanguages.addItem(new Languages.Language("21027","Payment Complete","付款已完成","付款已完成"));
        oLanguages.addItem(new Languages.Language("21028","Add Gift Card","新增禮品卡","新增礼品卡"));
        oLanguages.addItem(new Languages.Language("21029","From","由","由"));
        oLanguages.addItem(new Languages.Language("21030","To","到","到"));
        oLanguages.addItem(new Languages.Language("21031","Amount","金額","金额"));
        oLanguages.addItem(new Languages.Language("21032","Please Select Gift Card","請選擇禮品卡","请选择礼品卡"));
        oLanguages.addItem(new Languages.Language("21033","Are you sure want to remove card?","你是否確定要移除?","你是否确定要移除?"));
        oLanguages.addItem(new Languages.Language("21034","Transaction","交易記錄","交易记录"));
        oLanguages.addItem(new Languages.Language("21035","Expiry Date: ","有效日期: ","有效日期: "));
        oLanguages.addItem(new Languages.Language("21036","Transfer to friend","轉贈給朋友","转赠给朋友"));
        oLanguages.addItem(new Languages.Language("21037","Consume","消費","消费"));
        oLanguages.addItem(new Languages.Language("21038","Add Value","增值","增值"));
        oLanguages.addItem(new Languages.Language("21039","Buy","購買","购买"));
        oLanguages.addItem(new Languages.Language("21040","Transfer Amount","轉帳結餘","转帐结余"));
        oLanguages.addItem(new Languages.Language("21041","Get Amount","獲得結餘","获得结余"));
        oLanguages.addItem(new Languages.Language("21042","Transfer to ","轉帳到","转帐到"));
        oLanguages.addItem(new Languages.Language("21043","From ","由","由"));
        oLanguages.addItem(new Languages.Language("21044","Other Cards","其他禮品卡","其他礼品卡"));
        oLanguages.addItem(new Languages.Language("21045","Display All","顯示所有","显示所有"));
        oLanguages.addItem(new Languages.Language("21046","Transfer Gift Card","轉贈禮品卡","转赠礼品卡"));
        oLanguages.addItem(new Languages.Language("21047","Transfer Gift Card  Success","成功轉贈禮品卡","成功转赠礼品卡"));
        oLanguages.addItem(new Languages.Language("21048","Please enter your card name","請輸入名稱","请输入名称"));
        oLanguages.addItem(new Languages.Language("21049","Please enter your card name","請輸入名稱","请输入名称"));
        // The 20-character limit appears only as message text here; this class performs no length
        // check.
        oLanguages.addItem(new Languages.Language("21050","Card name cannot over 20 digits","名稱長度不能大於20","名称长度不能大于20"));
        oLanguages.addItem(new Languages.Language("21051"," Pt(s)"," 分"," 分"));

        // Keys starting with 3 cover the member card page: points, expiry dates, transactions,
        // spending and tier progress.
        oLanguages.addItem(new Languages.Language("30000","Member Info","會員資料","会员资料"));
        oLanguages.addItem(new Languages.Language("30001","Point","積分","积分"));
        oLanguages.addItem(new Languages.Language("30002","Transaction","交易","交易"));
        oLanguages.addItem(new Languages.Language("30003","MEMBER NAME","會員名稱","会员名称"));
        oLanguages.addItem(new Languages.Language("30004","Card No: ","卡號: ","卡号: "));
        oLanguages.addItem(new Languages.Language("30005","Expiry Date: ","有效日期: ","有效日期: "));
        oLanguages.addItem(new Languages.Language("30006","Point: ","積分:","积分:"));
        oLanguages.addItem(new Languages.Language("30007","E-Dollar:","預付金額:","预付金额:"));
        oLanguages.addItem(new Languages.Language("30008","Please tap on card to scan barcode at the cashier to earn/redeem points.","請於結賬時輕敲咭上來轉換掃描條碼以賺取或使用積分","请于结账时轻敲咭上来转换扫描条码以赚取或使用积分"));
        oLanguages.addItem(new Languages.Language("30009"," / "," / "," / "));
        oLanguages.addItem(new Languages.Language("30010","Points Expiry Date: ","積分有效日期: ","积分有效日期: "));
        oLanguages.addItem(new Languages.Language("30011",")",")",")"));
        oLanguages.addItem(new Languages.Language("30012","Date","日期","日期"));
        oLanguages.addItem(new Languages.Language("30013","Redeem/","兌換/","兑换/"));
        oLanguages.addItem(new Languages.Language("30014","Earn/","賺取/","赚取/"));
        oLanguages.addItem(new Languages.Language("30015","Shop","門市","门市"));
        oLanguages.addItem(new Languages.Language("30016","Spending","消費金額","消费金额"));
        // Another date pattern. MMM prints the month's short name in whatever Locale the formatter
        // is given, so one pattern shared by all columns can still produce different month text.
        oLanguages.addItem(new Languages.Language("30017","dd MMM yy HH:mm","dd MMM yy HH:mm","dd MMM yy HH:mm"));
        oLanguages.addItem(new Languages.Language("30018","Transfer","轉贈","转赠"));
        oLanguages.addItem(new Languages.Language("30019","Get","獲贈","获赠"));
        oLanguages.addItem(new Languages.Language("30020","Permanent","永久","永久"));
        oLanguages.addItem(new Languages.Language("30021","Accumulated Point: ","累積積分: ","累积积分: "));
        // Markers are numbered slots, not ordered ones: the English text uses |2 before |1, while
        // the Chinese columns put |1 first. Replacing each numbered marker by number, not by
        // position, works with either order.
        oLanguages.addItem(new Languages.Language("30022","Earn |2 points before |1 to upgrade to the next tier","在 |1 前累積積分滿 |2 分即可升級 ","在 |1 前累积积分满 |2 分即可升级"));
        oLanguages.addItem(new Languages.Language("30023","Point Redeemed |1","成功加入積分 |1","成功加入积分 |1"));
        oLanguages.addItem(new Languages.Language("30024","Spend |2 before |1 to upgrade to the next tier","在 |1 前累積消费滿 |2 即可升級 ","在 |1 前累积消费满 |2 即可升级"));
        oLanguages.addItem(new Languages.Language("30025","Accumulated Spending: ","累積消費金額: ","累积消费金额: "));
        oLanguages.addItem(new Languages.Language("30026","Earn |2 points to upgrade to the next tier","累積積分滿 |2 分即可升級","累积积分满 |2 分即可升级"));
        oLanguages.addItem(new Languages.Language("30027","Spend |2 to upgrade to the next tier","累積消費金額滿 |2 即可升級","累积消费金额满 |2 即可升级"));
        oLanguages.addItem(new Languages.Language("30028","Account Expiry Date: ","會籍有效日期: ","会籍有效日期: "));
        oLanguages.addItem(new Languages.Language("30029","Earn |2 points before |1 to renew the member tier","在 |1 前累積積分滿 |2 分即可續會 ","在 |1 前累积积分满 |2 分即可续会"));
        oLanguages.addItem(new Languages.Language("30030","Spend |2 before |1 to renew the member tier ","在 |1 前累積消费滿 |2 即可續會 ","在 |1 前累积消费满 |2 即可续会"));
        oLanguages.addItem(new Languages.Language("30031","Earn |2 points to renew the member tier","累積積分滿 |2 分即可續會","累积积分满 |2 分即可续会"));
        oLanguages.addItem(new Languages.Language("30032","Spend |2 to renew the member tier","累積消費金額滿 |2 即可續會","累积消费金额满 |2 即可续会"));
        oLanguages.addItem(new Languages.Language("30033","Redeem","兌換","兑换"));
        oLanguages.addItem(new Languages.Language("30034","Earn","賺取","赚取"));

        // Keys starting with 4 hold coupon text: validity, redemption, transfer, purchase, stock
        // and payment messages.
        oLanguages.addItem(new Languages.Language("40001","Valid: ","有效日期: ","有效日期: "));
        oLanguages.addItem(new Languages.Language("40002","Coupon","優惠券","优惠券"));
        oLanguages.addItem(new Languages.Language("40003","Used","已使用","已使用"));
        oLanguages.addItem(new Languages.Language("40004"," - "," - "," - "));
        oLanguages.addItem(new Languages.Language("40005"," ~ "," ~ "," ~ "));
        oLanguages.addItem(new Languages.Language("40006","Expired","已過期","已过期"));
        oLanguages.addItem(new Languages.Language("40007","Valid: ","有效日期: ","有效日期: "));
        oLanguages.addItem(new Languages.Language("40008","Show QR Code","請向職員出示優惠券","向职员出示优惠券"));
        oLanguages.addItem(new Languages.Language("40009","Terms And Conditions: ","條款及細則:","条款及细则:"));
        oLanguages.addItem(new Languages.Language("40010","Use the outlet: ","使用門市: ","使用门市: "));
        oLanguages.addItem(new Languages.Language("40011","Use the date: ","使用日期: ","使用日期: "));
        oLanguages.addItem(new Languages.Language("40012","Redeem","兌換優惠券","兑换優惠券"));
        oLanguages.addItem(new Languages.Language("40013","Transfer","轉贈","转赠"));
        oLanguages.addItem(new Languages.Language("40014","Redeem","兌換","兑换"));
        oLanguages.addItem(new Languages.Language("40015","Points Needed: ","兌換積分: ","兑换积分: "));
        oLanguages.addItem(new Languages.Language("40016","Confirm to Redeem?","確定兌換?","确定兑换?"));
        oLanguages.addItem(new Languages.Language("40017","Point","積分","积分"));
        oLanguages.addItem(new Languages.Language("40018","Please input friend's E-Mail/Card no.:","請輸入朋友的電郵或會員卡號:","请输入朋友的电邮或会员卡号:"));
        oLanguages.addItem(new Languages.Language("40019","Done","確定","确定"));
        oLanguages.addItem(new Languages.Language("40020","Scan QR code","掃描三維碼","扫描三维码"));
        oLanguages.addItem(new Languages.Language("40021","Transfer successful","成功轉贈","成功转赠"));
        oLanguages.addItem(new Languages.Language("40022","Redeem successful","成功兌換","成功兑换"));
        oLanguages.addItem(new Languages.Language("40023","Transfer Coupon","轉贈優惠券","转赠优惠券"));
        oLanguages.addItem(new Languages.Language("40024","Redeem","可兌換","可兑换"));
        oLanguages.addItem(new Languages.Language("40025","Soldout","已換罄","已换罄"));
        oLanguages.addItem(new Languages.Language("40026","QR Scan","QR 掃描器","QR 扫描器"));
        oLanguages.addItem(new Languages.Language("40027","Transferable","可轉贈","可转赠"));
        oLanguages.addItem(new Languages.Language("40028","Transfer From |1","由 |1 轉贈","由  |1 转赠"));
        oLanguages.addItem(new Languages.Language("40029","Transfer Date: ","轉贈日期: ","转赠日期: "));
        oLanguages.addItem(new Languages.Language("40030","Redeem/Buy","兌換/購買優惠券","换领/购买优惠券"));
        oLanguages.addItem(new Languages.Language("40031","Qty","數量","数量"));
        oLanguages.addItem(new Languages.Language("40032","","",""));
        oLanguages.addItem(new Languages.Language("40033","Confirm buy?","確定購買?","确定购买?"));
        oLanguages.addItem(new Languages.Language("40034","The coupon below has been sold out or insufficient stock (|1)","優惠券存量不足或已售罄 (|1)","优惠券存量不足或已售罄 (|1)"));
        oLanguages.addItem(new Languages.Language("40035","No Coupon [|1]","找不到優惠券 [|1]","找不到优惠券 [|1]"));
        oLanguages.addItem(new Languages.Language("40036","Payment","付款","付款"));
        oLanguages.addItem(new Languages.Language("40037","Payment Complete","付款已完成","付款已完成"));
        oLanguages.addItem(new Languages.Language("40038","All Brand","所有品牌","所有品牌"));
        oLanguages.addItem(new Languages.Language("40039","There are no redeemable coupon at this time","暫時沒有可兌換優惠券","暂时没有可兑换优惠券"));
        oLanguages.addItem(new Languages.Language("40040","There are no coupons available for purchase at this time","暫時沒有可購買優惠券","暂时没有可购买优惠券"));
        oLanguages.addItem(new Languages.Language("40041","Today","今日","今日"));
        oLanguages.addItem(new Languages.Language("40042","Redemption Period: ","兌換時限: ","兌換時限: "));
        oLanguages.addItem(new Languages.Language("40043","Validity: ","有效日期: ","有效日期: "));
        oLanguages.addItem(new Languages.Language("40044","Sales Period: ","購買時限: ","购买时限: "));
        oLanguages.addItem(new Languages.Language("40045","You don't have enough points to redeem this coupon","暫沒有足夠積分兌換此優惠券","暂没有足够积分兑换此优惠券"));
        oLanguages.addItem(new Languages.Language("40046","Redeem Now","立即換領","立即换领"));
        oLanguages.addItem(new Languages.Language("40047","Confirm Redeem?","確定換領?","确定换领?"));
        oLanguages.addItem(new Languages.Language("40048","Please select coupon","請選取優惠券","请选取优惠券"));
        // Holds two slots around a masked-digits separator, with \n breaking the first line from
        // the second in every column.
        oLanguages.addItem(new Languages.Language("40049","Payment Complete\nYour |1••••|2 with Google Pay was successfully charged","付款已完成\n|1 •••• |2，透過 Google Pay 成功付款","付款已完成\n|1 •••• |2，透过 Google Pay 成功付款"));
        oLanguages.addItem(new Languages.Language("40050","Join","購買會籍","购买会籍"));



        // Keys starting with 50 hold outlet-list labels: the "All" choice, three region names, and
        // reservation and queue buttons.
        oLanguages.addItem(new Languages.Language("50000","Address","分店地址","分店地址"));
        oLanguages.addItem(new Languages.Language("50001","All","全部","全部"));
        oLanguages.addItem(new Languages.Language("50002","Hong Kong Island","香港島","香港岛"));
        oLanguages.addItem(new Languages.Language("50003","Kowloon","九龍","九龙"));
        oLanguages.addItem(new Languages.Language("50004","New Territories","新界","新界"));
        oLanguages.addItem(new Languages.Language("50005","Reservation","訂座","订座"));
        oLanguages.addItem(new Languages.Language("50006","Queue","排隊","排队"));


        // Keys starting with 60 cover ordering: cart, order types, dates and times, payment
        // methods, order limits, table states and payment-service messages.
        oLanguages.addItem(new Languages.Language("60000","Add","加入購物車","加入购物车"));
        oLanguages.addItem(new Languages.Language("60001","Shopping Cart","查看購物車","查看购物车"));
        oLanguages.addItem(new Languages.Language("60002","Soldout","售罄","售罄"));
        oLanguages.addItem(new Languages.Language("60003","Shopping Cart","購物車","购物车"));
        oLanguages.addItem(new Languages.Language("60004","Order Now","立即訂購","立即订购"));
        oLanguages.addItem(new Languages.Language("60005","Total","總計","总计"));
        oLanguages.addItem(new Languages.Language("60006","Number of guest","人數","人数"));
        oLanguages.addItem(new Languages.Language("60007","Person","人","人"));
        oLanguages.addItem(new Languages.Language("60008","Reference","備註","备注"));
        oLanguages.addItem(new Languages.Language("60009","Delivery Address","送餐地址","送餐地址"));
        oLanguages.addItem(new Languages.Language("60010","Delivery Date","送餐日期","送餐日期"));
        oLanguages.addItem(new Languages.Language("60011","Payment","付款方式","付款方式"));
        oLanguages.addItem(new Languages.Language("60012","mins","分鐘","分钟"));
        oLanguages.addItem(new Languages.Language("60013","Table No","桌號","桌号"));
        oLanguages.addItem(new Languages.Language("60014","Takeaway","外賣自取","外卖自取"));
        oLanguages.addItem(new Languages.Language("60015","Delivery","外賣速遞","外卖速递"));
        oLanguages.addItem(new Languages.Language("60016","Pre-input","預點","预点"));
        oLanguages.addItem(new Languages.Language("60017","Order Details","訂單詳情","订单详情"));
        oLanguages.addItem(new Languages.Language("60018","The order payment has been completed","訂單已完成及已付款","订单已完成及已付款"));
        oLanguages.addItem(new Languages.Language("60019","Thank you","感謝你的支持，歡迎再次光臨。","感谢你的支持，欢迎再次光临。"));
        oLanguages.addItem(new Languages.Language("60020","Again","再來一單","再来一单"));
        oLanguages.addItem(new Languages.Language("60021","Save Success","成功儲存","成功储存"));
        oLanguages.addItem(new Languages.Language("60022","Please select outlet","選擇自取門市","选择自取门市"));
        oLanguages.addItem(new Languages.Language("60023","Order History","我的訂單","我的订单"));
        oLanguages.addItem(new Languages.Language("60024","Submit Order","送單","送单"));
        oLanguages.addItem(new Languages.Language("60025","Confirm","確定","确定"));
        oLanguages.addItem(new Languages.Language("60026","My Address","我的地址","我的地址"));
        oLanguages.addItem(new Languages.Language("60027","Search","搜索","搜索"));
        oLanguages.addItem(new Languages.Language("60028","Edit","管理地址","管理地址"));
        oLanguages.addItem(new Languages.Language("60029","Max ","最多 ","最多 "));
        oLanguages.addItem(new Languages.Language("60030","Min ","最少 ","最少 "));
        oLanguages.addItem(new Languages.Language("60031","Pre-input Records","預點記錄","预点记录"));
        oLanguages.addItem(new Languages.Language("60032","Sub Total","小計","小计"));
        oLanguages.addItem(new Languages.Language("60033","Discount","折扣","折扣"));
        oLanguages.addItem(new Languages.Language("60034","Mix Match","優惠組合","优惠组合"));
        oLanguages.addItem(new Languages.Language("60035","Service Change","服務費","服务费"));
        oLanguages.addItem(new Languages.Language("60036","Tax","稅項","税项"));
        oLanguages.addItem(new Languages.Language("60037","Rounding","小數位調整","小数位调整"));
        oLanguages.addItem(new Languages.Language("60038","Select:","請選擇:","请选择:"));
        oLanguages.addItem(new Languages.Language("60039","Area","地區","地区"));
        oLanguages.addItem(new Languages.Language("60040","Outlet","門市","门市"));
        oLanguages.addItem(new Languages.Language("60041","Please select outlet","選擇門市","选择门市"));
        oLanguages.addItem(new Languages.Language("60042","Input Reference (Optional)","請輸入備註 (如需要)","请输入备注 (如需要)"));
        oLanguages.addItem(new Languages.Language("60043","Select Payment Method","請選擇付款方式","请选择付款方式"));
        oLanguages.addItem(new Languages.Language("60044","Pickup Date","提貨日期","提货日期"));
        oLanguages.addItem(new Languages.Language("60045","Save","儲存","储存"));
        oLanguages.addItem(new Languages.Language("60046","Yes","是","是"));
        oLanguages.addItem(new Languages.Language("60047","No","否","否"));
        oLanguages.addItem(new Languages.Language("60048","Confirm to exit?","確定離開?","确定离开?"));
        oLanguages.addItem(new Languages.Language("60049","Confirm to save?","確定儲存?","确定储存?"));
        oLanguages.addItem(new Languages.Language("60050","Confirm to submit order?","確定送單?","确定送单?"));
        oLanguages.addItem(new Languages.Language("60051","Confirm order?","確定訂購?","确定订购?"));
        oLanguages.addItem(new Languages.Language("60052","PayPal","PayPal","PayPal"));
        oLanguages.addItem(new Languages.Language("60053","Google Pay","Google Pay","Google Pay"));
        oLanguages.addItem(new Languages.Language("60054","Invalidate Barcode","無效的條碼","无效的条码"));
        oLanguages.addItem(new Languages.Language("60055","Please login member first","請先登入會員","请先登入会员"));
        oLanguages.addItem(new Languages.Language("60056","Incomplete selection action","未完成選取動作","未完成选取动作"));
        oLanguages.addItem(new Languages.Language("60057","• ","• ","• "));
        oLanguages.addItem(new Languages.Language("60058","Select ","必選 ","必选 "));
        oLanguages.addItem(new Languages.Language("60059","Create new address first","請先新增地址","請先新增地址"));
        oLanguages.addItem(new Languages.Language("60060","Over item count limit","已超出送單貨品數量","已超出送单货品数量"));
        oLanguages.addItem(new Languages.Language("60061","Over amount limit","已超出送單貨品金額","已超出送单货品金额"));
        oLanguages.addItem(new Languages.Language("60062","Item not found","找不到貨品","找不到货品"));
        oLanguages.addItem(new Languages.Language("60063","Please select the pickup time","請選擇提取時間","请选择提取时间"));
        oLanguages.addItem(new Languages.Language("60064","Please select the delivery time","請選擇送餐時間","请选择送餐时间"));
        oLanguages.addItem(new Languages.Language("60065","Please select the payment method","請選擇送付款方式","请选择送付款方式"));
        oLanguages.addItem(new Languages.Language("60066","Added item to Shopping Cart","成功加入貨品到購物車","成功加入货品到购物车"));
        oLanguages.addItem(new Languages.Language("60067","This address outside the delivery service","此地址暫不在外送服務範圍","此地址暂不在外送服务范围"));
        oLanguages.addItem(new Languages.Language("60068","The number of daily preinput order has been exceeded","已超出每日儲存數量","已超出每日储存数量"));
        oLanguages.addItem(new Languages.Language("60069","Pickup time is too early","提取時間過早","提取时间过早"));
        oLanguages.addItem(new Languages.Language("60070","Delivery time is too early","送餐時間過早","送餐时间过早"));
        oLanguages.addItem(new Languages.Language("60071","The table is ordering, please try again later","此檯號入單中，請稍後再試","此台号入单中，请稍後再试"));
        oLanguages.addItem(new Languages.Language("60072","The table is settling","此檯號埋單中，不准新加貨品","此台号埋单中，不准新加货品"));
        oLanguages.addItem(new Languages.Language("60073","The table is cleaning","此檯號清理中，不准新加貨品","此台号清理中，不准新加货品"));
        oLanguages.addItem(new Languages.Language("60074","The table is locked","此檯已被鎖","此台已被锁\n"));
        oLanguages.addItem(new Languages.Language("60075","The table is reserved","此檯已被預留","此台已被预留"));
        oLanguages.addItem(new Languages.Language("60076","Cannot find this receipt","找不到此單","找不到此单"));
        oLanguages.addItem(new Languages.Language("60077","Transaction","交易記錄","交易记录"));
        oLanguages.addItem(new Languages.Language("60078","The network is busy, please try again later","網絡繁忙, 請稍後重試","网络繁忙, 请稍后重试"));
        oLanguages.addItem(new Languages.Language("60079","This office hour does not start","營業時間尚未開始","营业时间尚未开始"));
        oLanguages.addItem(new Languages.Language("60080","This shop does not provide this service","未有提供此服務","未有提供此服务"));
        oLanguages.addItem(new Languages.Language("60081","QR code is invalid or expired","二維碼已失效或不正確","二维码已失效或不正确"));
        oLanguages.addItem(new Languages.Language("60082","Remarks","特別要求","特别要求"));
        oLanguages.addItem(new Languages.Language("60083","Done","完成","完成"));
        oLanguages.addItem(new Languages.Language("60084","Remarks: ","特別要求: ","特别要求: "));
        oLanguages.addItem(new Languages.Language("60085","(Within 150 words)","(150字內)","(150字内)"));
        oLanguages.addItem(new Languages.Language("60086","Over Takeaway Count Limit","外賣數量已滿","外卖数量已满"));
        oLanguages.addItem(new Languages.Language("60087","Over Takeaway Count Limit","外賣數量已滿","外卖数量已满"));
        // Combines a \n line break with a |1 slot for a suggested period, in each column.
        oLanguages.addItem(new Languages.Language("60088","Over Takeaway Count Limit\nSuggested preiod |1 ","此時段外賣數量已滿\n建議時間: |1","此时段外卖数量已满\n建议时间: |1"));
        oLanguages.addItem(new Languages.Language("60089","Shopping Cart","購物車","购物车"));
        oLanguages.addItem(new Languages.Language("60090","The selected item limit has been exceeded","已超出選取貨品上限","已超出选取货品上限"));
        oLanguages.addItem(new Languages.Language("60091","Alipay","支付寶","支付宝"));
        oLanguages.addItem(new Languages.Language("60092","Payment by Alipay Fail(|1)","支付寶付款失敗(|1)","支付宝付款失败(|1)"));
        oLanguages.addItem(new Languages.Language("60093","Please wait ...","請稍候...","请稍候..."));
        oLanguages.addItem(new Languages.Language("60094","Payment over time","付款超時","付款超时"));
        oLanguages.addItem(new Languages.Language("60095","Pickup Time","提貨時間","提货时间"));
        oLanguages.addItem(new Languages.Language("60096","Delivery Time","送餐時間","送餐时间"));
        oLanguages.addItem(new Languages.Language("60097","WeChat Pay","微信支付","微信支付"));
        oLanguages.addItem(new Languages.Language("60098","Please select Item","請選取貨品","请选取货品"));
        oLanguages.addItem(new Languages.Language("60099","Credit Card","信用卡","信用卡"));
        oLanguages.addItem(new Languages.Language("60100","PayPal/Credit Card","PayPal/信用卡","PayPal/信用卡"));
        oLanguages.addItem(new Languages.Language("60101","Payment method not found","未能提供付款方式","未能提供付款方式"));

        // Keys starting with 61 hold order-history text: statuses, receipt fields, payment tags
        // and the ticket number label.
        oLanguages.addItem(new Languages.Language("61000","Order History","我的訂單","我的订单"));
        oLanguages.addItem(new Languages.Language("61001","Normal","未完成","未完成"));
        oLanguages.addItem(new Languages.Language("61002","Finished","已完成","已完成"));
        oLanguages.addItem(new Languages.Language("61003","Voided","已取消","已取消"));
        oLanguages.addItem(new Languages.Language("61004","Date Time: ","日期時間: ","日期时间: "));
        oLanguages.addItem(new Languages.Language("61005","Receipt Code: ","單號: ","单号: "));
        oLanguages.addItem(new Languages.Language("61006","Amount: ","金額: ","金额: "));
        oLanguages.addItem(new Languages.Language("61007","Takeaway","外賣自取","外卖自取"));
        oLanguages.addItem(new Languages.Language("61008","Delivery","外送速遞","外送速递"));
        oLanguages.addItem(new Languages.Language("61009","Rejected","已取消","已取消"));
        // The date pattern differs by column. Characters outside A to Z and a to z, such as 月 and
        // 日, are literal in SimpleDateFormat patterns, so the Chinese pattern MM月dd日 EEE formats 5
        // March as 03月05日 followed by the weekday name.
        oLanguages.addItem(new Languages.Language("61010","EEE MMM dd","MM月dd日 EEE","MM月dd日 EEE"));
        oLanguages.addItem(new Languages.Language("61011","AM","上午","上午"));
        oLanguages.addItem(new Languages.Language("61012","PM","下午","下午"));
        oLanguages.addItem(new Languages.Language("61013","Delivery Address: ","送餐地址: ","送餐地址: "));
        oLanguages.addItem(new Languages.Language("61014","Total","總計","总计"));
        oLanguages.addItem(new Languages.Language("61015"," [Paid]"," [已付]"," [已付]"));
        // One payment tag carries a |1 slot for the deposit amount, while its neighbours are fixed
        // text.
        oLanguages.addItem(new Languages.Language("61016"," [Deposit: |1]"," [已付訂金 |1]", " [已付订金 |1]"));
        oLanguages.addItem(new Languages.Language("61017"," [Unpaid]"," [未付]"," [未付]"));
        oLanguages.addItem(new Languages.Language("61018","Remarks: ","特別要求: ","特别要求: "));
        oLanguages.addItem(new Languages.Language("61019","Reference","備註","备注"));
        oLanguages.addItem(new Languages.Language("61020","Ticket No.: ","取貨編號: ","取货编号: "));



        // Keys starting with 51 hold reservation text, added after the 61 group; lookups go by
        // key, so source order does not matter.
        oLanguages.addItem(new Languages.Language("51000","Reservation","訂座","订座"));
        oLanguages.addItem(new Languages.Language("51001","Number of guest","人數","人数"));
        oLanguages.addItem(new Languages.Language("51002","Date","日期","日期"));
        oLanguages.addItem(new Languages.Language("51003","Time","時間","时间"));
        oLanguages.addItem(new Languages.Language("51004","Today","今日","今日"));
        oLanguages.addItem(new Languages.Language("51005","Tomorrow","明天","明天"));
        oLanguages.addItem(new Languages.Language("51006","Select Date","選擇日期","选择日期"));
        oLanguages.addItem(new Languages.Language("51007","Name","姓名","姓名"));
        oLanguages.addItem(new Languages.Language("51008","Title","稱謂","称谓"));
        oLanguages.addItem(new Languages.Language("51009","Mobile","電話","电话"));
        oLanguages.addItem(new Languages.Language("51010","E-Mail","電郵","电邮"));
        oLanguages.addItem(new Languages.Language("51011","Remark","備註","备注"));
        oLanguages.addItem(new Languages.Language("51012","Deposit","訂金","订金"));
        oLanguages.addItem(new Languages.Language("51013","Payment","付款方式","付款方式"));
        oLanguages.addItem(new Languages.Language("51014","Mr.","先生","先生"));
        oLanguages.addItem(new Languages.Language("51015","Mrs.","太太","太太"));
        oLanguages.addItem(new Languages.Language("51016","Miss","小姐","小姐"));
        oLanguages.addItem(new Languages.Language("51017","Ms.","女士","女士"));
        // The English column uses MMM dd and the Chinese columns use MM月dd日, so 5 March formats as
        // the short month name plus 05 in English and as 03月05日 in Chinese.
        oLanguages.addItem(new Languages.Language("51018","MMM dd","MM月dd日","MM月dd日"));
        oLanguages.addItem(new Languages.Language("51019","Reservation Now","立即訂座","立即订座"));
        oLanguages.addItem(new Languages.Language("51020"," Person"," 人"," 人"));
        oLanguages.addItem(new Languages.Language("51021","Pending","待確認","待确认"));
        oLanguages.addItem(new Languages.Language("51022","Confirmed","已確認","已确认"));
        oLanguages.addItem(new Languages.Language("51023","Cancelled","已取消","已取消"));
        oLanguages.addItem(new Languages.Language("51024","Arrived","已到達","已到达"));
        oLanguages.addItem(new Languages.Language("51025","Completed","已完成","已完成"));
        oLanguages.addItem(new Languages.Language("51026","Completed","已完成","已完成"));
        oLanguages.addItem(new Languages.Language("51030","Reservation Code: ","訂座編號: ","订座编号: "));
        oLanguages.addItem(new Languages.Language("51031","HKD ","HKD ","HKD "));
        oLanguages.addItem(new Languages.Language("51032","Modify Reservation","更改訂座","更改订座"));
        oLanguages.addItem(new Languages.Language("51033","Please select the number of guests","請選取訂座人數","请选取订座人数"));
        oLanguages.addItem(new Languages.Language("51034","Please select the booking date","請選取訂座日期","请选取订座日期"));
        oLanguages.addItem(new Languages.Language("51035","Are you sure want to delete booking?","你是否確定要取消訂座?","你是否确定要取消订座?"));
        oLanguages.addItem(new Languages.Language("51036","Table booking successful, booking number is (|1)!","成功訂座，訂座編號(|1)!","成功订座，订座编号(|1)"));
        oLanguages.addItem(new Languages.Language("51037","Modify Reservation Success","更改訂座成功","更改订座成功"));
        oLanguages.addItem(new Languages.Language("51038","Cancel Reservation Success","取消訂座成功","取消订座成功"));
        oLanguages.addItem(new Languages.Language("51039","Select Outlet","選擇訂座門市","选择订座门市"));
        oLanguages.addItem(new Languages.Language("51040","Please choose booking time!","請選取訂座時間!","请选取订座时间!"));
        oLanguages.addItem(new Languages.Language("51041","Please modify reservation!","請更改訂座!","请更改订座!"));
        oLanguages.addItem(new Languages.Language("51042","Not support reservation service!","不支援訂座服務!","不支援订座服务!"));
        oLanguages.addItem(new Languages.Language("51043","Table Reservation","訂座","订座"));
        oLanguages.addItem(new Languages.Language("51044","Reserve","訂座","订座"));
        oLanguages.addItem(new Languages.Language("51045","Confirm Reserve?","確定訂座?","确定订座?"));
        oLanguages.addItem(new Languages.Language("51046","Book","訂座","订座"));
        oLanguages.addItem(new Languages.Language("51047","Table Type","餐桌類型","餐桌类型"));
        oLanguages.addItem(new Languages.Language("51048","Please select the booking time","請選取訂座時間","请选取订座时间"));
        oLanguages.addItem(new Languages.Language("51049","Since the booking time is within |1 hour(s), the deposit cannot be paid by PayPal","由於訂柱時間在|1小時內, 不能以PayPal付款訂金","由於订柱时间在|1小时内, 不能以PayPal付款订金"));
        oLanguages.addItem(new Languages.Language("51050","This timeslot cannot be reserve","此時段不能被預約","此时段不能被预约"));


        // Keys starting with 52 hold queue text: ticket taking, states such as waiting, called and
        // skipped, and connection messages.
        oLanguages.addItem(new Languages.Language("52000","Queue","排隊","排队"));
        oLanguages.addItem(new Languages.Language("52001","Current","目前號碼","目前号码"));
        oLanguages.addItem(new Languages.Language("52002","Get","取票","取票"));
        oLanguages.addItem(new Languages.Language("52003","Failed to connect to the queue system, please try again later!","未能連接排隊系統, 請稍後重試!","未能连接排队系统, 请稍后重试!"));
        oLanguages.addItem(new Languages.Language("52004","Not support queue service!","不支援排隊服務!","不支援排队服务!"));
        oLanguages.addItem(new Languages.Language("52005","Queue service not available!","暫停排隊服務!","暂停排队服务!"));
        oLanguages.addItem(new Languages.Language("52006","Last update time","最後更新時間","最后更新时间"));
        oLanguages.addItem(new Languages.Language("52007","Your ticket","你的號碼","你的号码"));
        oLanguages.addItem(new Languages.Language("52008","Cancel Queue","取消排隊","取消排队"));
        oLanguages.addItem(new Languages.Language("52009","Waiting","等候中","等候中"));
        oLanguages.addItem(new Languages.Language("52010","Called","已叫號","已叫号"));
        oLanguages.addItem(new Languages.Language("52011","Skipped","已跳號","已跳号"));
        oLanguages.addItem(new Languages.Language("52012","Party Size ","請選擇人數","请选择人数"));
        oLanguages.addItem(new Languages.Language("52013","Your ticket arrived","你的號碼已叫到","你的号码已叫到"));
        oLanguages.addItem(new Languages.Language("52014","Your ticket skipped","你的號碼已跳號","你的号码已跳号"));
        oLanguages.addItem(new Languages.Language("52015","Current:","目前號碼:","目前号码:"));



        // ERR keys hold text for error codes. ERR1099 is added twice, here and again after
        // ERR2038, with different text; which one a lookup returns depends on how Languages treats
        // a repeated key.
        oLanguages.addItem(new Languages.Language("ERR1099","Unexpected Error(|1)","Unexpected Error(|1)","Unexpected Error(|1)"));
        oLanguages.addItem(new Languages.Language("ERR1098","Insert/Update SQL Error","Insert/Update SQL Error","Insert/Update SQL Error"));
        oLanguages.addItem(new Languages.Language("ERR1097","Please Download The Latest Version","請更新最新版本","请更新最新版本"));
        oLanguages.addItem(new Languages.Language("ERR1000","Database Connection Error","Database Connection Error","Database Connection Error"));
        oLanguages.addItem(new Languages.Language("ERR1001","Member not found","找不到會員","找不到会员"));
        oLanguages.addItem(new Languages.Language("ERR1002","Member card locked","會員卡已被鎖","会员卡已被锁"));
        oLanguages.addItem(new Languages.Language("ERR1003","Member card expired","會員卡已過期","会员卡已过期"));
        oLanguages.addItem(new Languages.Language("ERR1004","Member card inactivate","會員卡未啟動","会员卡未启动"));
        oLanguages.addItem(new Languages.Language("ERR1005","Member card disabled","會員卡已停用","会员卡已停用"));
        oLanguages.addItem(new Languages.Language("ERR1006","Member card non-issue","會員卡未發卡","会员卡未发卡"));
        // Several ERR entries carry identical English text in all three columns, so those messages
        // read the same whatever language is selected.
        oLanguages.addItem(new Languages.Language("ERR1007","Member Code does NOT allow empty","Member Code does NOT allow empty","Member Code does NOT allow empty"));
        oLanguages.addItem(new Languages.Language("ERR1008","Member Card Code does NOT allow empty","Member Card Code does NOT allow empty","Member Card Code does NOT allow empty"));
        oLanguages.addItem(new Languages.Language("ERR1009","Member already login at other device, the account will be logged out immediately","您的帳戶已在新裝置上登入，此裝置帳戶將馬上登出","您的帐户已在新装置上登入，此装置帐户将马上登出"));
        oLanguages.addItem(new Languages.Language("ERR1101","ID does not allow empty","ID does not allow empty","ID does not allow empty"));
        oLanguages.addItem(new Languages.Language("ERR1102","Password does not allow empty","Password does not allow empty","Password does not allow empty"));
        oLanguages.addItem(new Languages.Language("ERR1103","Password incorrect","Password incorrect","Password incorrect"));
        oLanguages.addItem(new Languages.Language("ERR1104","Password Not exists","Password Not exists","Password Not exists"));
        oLanguages.addItem(new Languages.Language("ERR1201","Old password does NOT allow empty","Old password does NOT allow empty","Old password does NOT allow empty"));
        oLanguages.addItem(new Languages.Language("ERR1202","New password does NOT allow empty","New password does NOT allow empty","New password does NOT allow empty"));
        oLanguages.addItem(new Languages.Language("ERR1203","New password cannot be more than 50 characters","New password cannot be more than 50 characters","New password cannot be more than 50 characters"));
        oLanguages.addItem(new Languages.Language("ERR1204","Old password incorrect","Old password incorrect","Old password incorrect"));
        oLanguages.addItem(new Languages.Language("ERR1301","Name does not allow empty","Name does not allow empty","Name does not allow empty"));
        oLanguages.addItem(new Languages.Language("ERR1302","Name cannot be more than 100 characters","Name cannot be more than 100 characters","Name cannot be more than 100 characters"));
        oLanguages.addItem(new Languages.Language("ERR1303","Mobile cannot be more than 20 characters","Mobile cannot be more than 20 characters","Mobile cannot be more than 20 characters"));
        oLanguages.addItem(new Languages.Language("ERR1304","Telephone cannot be more than 20 characters","Telephone cannot be more than 20 characters","Telephone cannot be more than 20 characters"));
        oLanguages.addItem(new Languages.Language("ERR1305","Working District cannot be more than 20 characters","Working District cannot be more than 20 characters","Working District cannot be more than 20 characters"));
        oLanguages.addItem(new Languages.Language("ERR1306","Living District cannot be more than 20 characters","Living District cannot be more than 20 characters","Living District cannot be more than 20 characters"));
        oLanguages.addItem(new Languages.Language("ERR1307","Year Of Birth cannot be more than 4 characters","Year Of Birth cannot be more than 4 characters","Year Of Birth cannot be more than 4 characters"));
        oLanguages.addItem(new Languages.Language("ERR1308","Month Of Birth cannot be more than 2 characters","Month Of Birth cannot be more than 2 characters","Month Of Birth cannot be more than 2 characters"));
        oLanguages.addItem(new Languages.Language("ERR1309","Day Of Birth cannot be more than 2 characters","Day Of Birth cannot be more than 2 characters","Day Of Birth cannot be more than 2 characters"));
        oLanguages.addItem(new Languages.Language("ERR1310","Promotion alert must input numeric","Promotion alert must input numeric","Promotion alert must input numeric"));
        oLanguages.addItem(new Languages.Language("ERR1311","Title alert must input numeric","Title alert must input numeric","Title alert must input numeric"));
        oLanguages.addItem(new Languages.Language("ERR1312","Gender cannot be more than 1 characters","Gender cannot be more than 1 characters","Gender cannot be more than 1 characters"));
        oLanguages.addItem(new Languages.Language("ERR1313","Your Facebook account is not connected","Facebook 帳戶未綁定","Facebook 帐户未绑定"));
        oLanguages.addItem(new Languages.Language("ERR1314","Your Instagram account is not connected","Instagram 帳戶未綁定","Instagram 帐户未绑定"));
        oLanguages.addItem(new Languages.Language("ERR1315","Activation code not set","啟動碼未設定","启动码未设定"));
        oLanguages.addItem(new Languages.Language("ERR1316","Incomplete information, please contact staff for assistance","資料不完整, 請聯絡職員協助","资料不完整, 请联络职员协助"));
        oLanguages.addItem(new Languages.Language("ERR1317","Invalid Mobile/EMail","會員卡電郵或電話不正確","会员卡电邮或电话不正确"));
        oLanguages.addItem(new Languages.Language("ERR1318","Invaild Activation Type","啟動方式不正確","启动方式不正确"));
        oLanguages.addItem(new Languages.Language("ERR1319","Bind Member Not found","找不到綁定會員卡","找不到绑定会员卡"));
        oLanguages.addItem(new Languages.Language("ERR1320","Member type not allow bind","此會員類型不允許綁定","此会员类型不允许绑定"));
        oLanguages.addItem(new Languages.Language("ERR1401","Invaild Address index","Invaild Address index","Invaild Address index"));
        oLanguages.addItem(new Languages.Language("ERR1501","E-Mail does not allow empty","E-Mail does not allow empty","E-Mail does not allow empty"));
        oLanguages.addItem(new Languages.Language("ERR1502","E-Mail cannot be more than 200 characters","E-Mail cannot be more than 200 characters","E-Mail cannot be more than 200 characters"));
        oLanguages.addItem(new Languages.Language("ERR1503","Activation code cannot be more than 20 characters","Activation code cannot be more than 20 characters","Activation code cannot be more than 20 characters"));
        oLanguages.addItem(new Languages.Language("ERR1504","E-Mail has already in-use","E-Mail has already in-use","E-Mail has already in-use"));
        oLanguages.addItem(new Languages.Language("ERR1505","Mobile has already in-use","Mobile has already in-use","Mobile has already in-use"));
        oLanguages.addItem(new Languages.Language("ERR1506","Already activated","Already activated","Already activated"));
        oLanguages.addItem(new Languages.Language("ERR1507","Incorrect verify code","Incorrect activation code","Incorrect activation code"));
        oLanguages.addItem(new Languages.Language("ERR1508","Password does not allow empty","Password does not allow empty","Password does not allow empty"));
        oLanguages.addItem(new Languages.Language("ERR1509","Password cannot be more than 50 characters","Password cannot be more than 50 characters","Password cannot be more than 50 characters"));
        oLanguages.addItem(new Languages.Language("ERR1510","Member Type not Found","Member Type not Found","Member Type not Found"));
        oLanguages.addItem(new Languages.Language("ERR1511","Activation code does not allow empty","Activation code does not allow empty","Activation code does not allow empty"));
        oLanguages.addItem(new Languages.Language("ERR1512","Outlet closed","門市未營業","门市未营业"));
        oLanguages.addItem(new Languages.Language("ERR1513","Non-business hour","營業時間尚未開始","营业时间尚未开始"));
        oLanguages.addItem(new Languages.Language("ERR1514","Item not found","找不到貨品","找不到货品"));
        oLanguages.addItem(new Languages.Language("ERR1515","Order not found","尚未開檯","尚未开台"));
        oLanguages.addItem(new Languages.Language("ERR1516","License Expired","尚未授權使用本系統","尚未授权使用本系统"));
        oLanguages.addItem(new Languages.Language("ERR1517","Device not registation","尚未註冊本系統","尚未注册本系统"));
        oLanguages.addItem(new Languages.Language("ERR1518","Not enough License","尚未授權使用本系統","尚未授权使用本系统"));
        oLanguages.addItem(new Languages.Language("ERR1519","The table is empty","尚未開檯","尚未开台"));
        oLanguages.addItem(new Languages.Language("ERR1520","System busy, Please wait","系統繁忙中，請稍後","系统繁忙中，请稍后"));
        oLanguages.addItem(new Languages.Language("ERR1521","Not allow submit order due to receipt is printed","此檯已印單, 不允許送單","此台已印单, 不允许送单"));
        oLanguages.addItem(new Languages.Language("ERR1522","Item soldout","貨品已售罄","货品已售罄"));
        oLanguages.addItem(new Languages.Language("ERR1523","The table does not found","找不到此檯","找不到此台"));
        oLanguages.addItem(new Languages.Language("ERR1524","User Not Found","找不到員工","找不到员工"));
        oLanguages.addItem(new Languages.Language("ERR1525","Password Invalid","密碼錯誤","密码错误"));
        oLanguages.addItem(new Languages.Language("ERR1526","This function has already disabled","功能已被停用","功能已被停用"));
        oLanguages.addItem(new Languages.Language("ERR1527","Cannot use this function","不能使用此功能","不能使用此功能"));
        oLanguages.addItem(new Languages.Language("ERR1528","System Error, please contact the staff","系統錯誤, 請聯絡服務員","系统错误, 请联络服务员"));
        // ERR2022 and ERR2023 sit between ERR1528 and ERR1529. Placement does not affect keyed
        // lookups, and both carry a |1 slot.
        oLanguages.addItem(new Languages.Language("ERR2022","Item not found(|1)","找不到貨品(|1)","找不到货品(|1)"));
        oLanguages.addItem(new Languages.Language("ERR2023","Item soldout(|1)","貨品已售罄(|1)","货品已售罄(|1)"));
        oLanguages.addItem(new Languages.Language("ERR1529","Invalid QR Code","二維碼不正確","二维码不正确"));
        oLanguages.addItem(new Languages.Language("ERR1530","QR Code already used","二維碼已使用","二维码已使用"));
        oLanguages.addItem(new Languages.Language("ERR1531","Invalid QR Code","二維碼不正確","二维码不正确"));
        oLanguages.addItem(new Languages.Language("ERR1532","Earn point fail","兌換積分失敗","兑换积分失败"));
        oLanguages.addItem(new Languages.Language("ERR1601","Outlet Not Found","Outlet Not Found","Outlet Not Found"));
        oLanguages.addItem(new Languages.Language("ERR1602","Invalid send message content","傳送訊息內容發生錯誤","传送讯息内容发生错误"));
        oLanguages.addItem(new Languages.Language("ERR1603","Database connection rrror","數據庫連接錯誤","数据库连接错误"));
        oLanguages.addItem(new Languages.Language("ERR1604","Google Pay gateway response error(|1)","Google Pay 服務供應商回傳失敗(|1)","Google Pay 服务供应商回传失败(|1)"));
        oLanguages.addItem(new Languages.Language("ERR1605","Card error","信用卡發生錯誤","信用卡发生错误"));
        oLanguages.addItem(new Languages.Language("ERR1606","Failure to connect to Google Pay gateway","連接 Google Pay 服務供應商失敗","连接 Google Pay 服务供应商失败"));
        oLanguages.addItem(new Languages.Language("ERR1607","Google Pay gateway occurs error","Google Pay 服務供應商發生錯誤","Google Pay 服务供应商发生错误"));
        oLanguages.addItem(new Languages.Language("ERR1608","Failure to authenticate","認證失敗","认证失败"));
        oLanguages.addItem(new Languages.Language("ERR1609","Invalid request errors","請求發生錯誤","请求发生错误"));
        oLanguages.addItem(new Languages.Language("ERR1610","Too many requests hit the API too quickly","請求次數太頻密","请求次数太频密"));
        oLanguages.addItem(new Languages.Language("ERR1611","Validation error (e.g. card number or expiration date is invalid or incomplete)","驗證發生錯誤 (例如卡號或有效日期無效或不正確)","验证发生错误 (例如卡号或有效日期无效或不正确)"));
        oLanguages.addItem(new Languages.Language("ERR1612","Google Pay gateway unknown error","Google Pay 服務供應商發生不知名錯誤","Google Pay 服务供发生不知名错误"));
        oLanguages.addItem(new Languages.Language("ERR2052","This outlet has no menu available","此門市未有菜單提供","此门市未有菜单提供"));
        oLanguages.addItem(new Languages.Language("ERR1710","Invalid Coupon","優惠券無效","优惠券无效"));


        // ERR9000 is the only key in the 9000 range.
        oLanguages.addItem(new Languages.Language("ERR9000","System is under maintenance, please try again later!","系統維護中，請稍候再試！","系统维护中，请稍候再试！"));

        // ERR21xx entries cover gift card and add-value errors, plus a referral and a
        // promotion-code error.
        oLanguages.addItem(new Languages.Language("ERR2101","Add Value not found","找不到增值","找不到增值"));
        oLanguages.addItem(new Languages.Language("ERR2102","Add Value not found","找不到增值","找不到增值"));
        oLanguages.addItem(new Languages.Language("ERR2103","Gift card locked","禮品卡已被鎖","礼品卡已被锁"));
        oLanguages.addItem(new Languages.Language("ERR2104","Gift card expired","禮品卡已過期","礼品卡已过期"));
        oLanguages.addItem(new Languages.Language("ERR2105","Gift card non-issue","禮品卡未發卡","礼品卡未发卡"));
        oLanguages.addItem(new Languages.Language("ERR2106","Gift card already binded","禮品卡已綁定","礼品卡已绑定"));
        oLanguages.addItem(new Languages.Language("ERR2107","Gift card disabled","禮品卡已停用","礼品卡已停用"));
        oLanguages.addItem(new Languages.Language("ERR2108","Gift card already unbind","禮品卡未綁定","礼品卡未绑定"));
        oLanguages.addItem(new Languages.Language("ERR2109","Verify code invalid","驗證碼不正確","驗證碼不正确!"));
        oLanguages.addItem(new Languages.Language("ERR2110","Gift card not found","找不到禮品卡","找不到礼品卡"));
        oLanguages.addItem(new Languages.Language("ERR2111","Gift card soldout","禮品卡已售罄","礼品卡已售罄"));
        oLanguages.addItem(new Languages.Language("ERR2112","Verify code invalid","驗證碼不正確","驗證碼不正确!"));
        oLanguages.addItem(new Languages.Language("ERR2113","Please enter a valid referral member (email/mobile)","請輸入正確的推薦人電郵或電話(可選擇填寫)","请输入正确的推荐人电邮或电话(可选择填写)!"));
        // Two slots, |1 for an error code and |2 for a description, each on its own line via \n in
        // every column.
        oLanguages.addItem(new Languages.Language("ERR2038","Payment Fail\nError Code: |1\nDescription: |2","未能付款\n錯誤號碼: |1\n詳細: |2","未能付款\n错误号码: |1\n详细: |2"));
        // Second ERR1099 entry; see the note at the first one about repeated keys.
        oLanguages.addItem(new Languages.Language("ERR1099","Payment Fail\nError Code: 99999\nPlease Try Again","未能付款\n錯誤號碼: 99999\n請重新嘗試","未能付款\n错误号码: 99999\n请重新尝试"));
        oLanguages.addItem(new Languages.Language("ERR2114","Invalid Promotion Code","優惠碼不正確","优惠码不正确"));


        // ERR_ keys are words rather than digits and belong to the reservation errors. Several of
        // them share one Chinese text even where the English differs.
        oLanguages.addItem(new Languages.Language("ERR_INVALID_REQUEST_FORMAT","Invalid request format!","不正確系統參數!","不正确系统参数!"));
        oLanguages.addItem(new Languages.Language("ERR_INVALID_REQUEST_VALUE","Invalid request value!","不正確系統參數!","不正确系统参数!"));
        oLanguages.addItem(new Languages.Language("ERR_INVALID_ARGUMENT","Invalid argument!","不正確系統參數!","不正确系统参数！"));
        oLanguages.addItem(new Languages.Language("ERR_RECORD_NOT_FOUND","Record not found!","找不到訂座資料!","找不到订座资料!"));
        oLanguages.addItem(new Languages.Language("ERR_RECORD_UPDATE_NOT_ALLOWED","Record update not allowed!","不允許更改!","不允许更改!"));
        oLanguages.addItem(new Languages.Language("ERR_DUPLICATE_RECORD","You have same table booking, cannot book now!","你已有相同的訂座，不能重複!","你已有相同的订座，不能重复!"));
        oLanguages.addItem(new Languages.Language("ERR_DUPLICATE_VALUE","Duplicate value!","網絡錯誤","网络错误"));
        oLanguages.addItem(new Languages.Language("ERR_DOUBLE_BOOKING","You have same table booking, cannot book now!","你已有相同的訂座，不能重複!","你已有相同的订座，不能重复!"));
        oLanguages.addItem(new Languages.Language("ERR_INTERNAL_ERROR","Internal error!","網絡錯誤","网络错误"));
        oLanguages.addItem(new Languages.Language("ERR_PERMISSION_DENIED","Permission denied!","網絡錯誤","网络错误"));
        oLanguages.addItem(new Languages.Language("ERR_NETWORK_INVALID","Failed to connect to the reservation system, please try again later!","未能連接訂座系統, 請稍後重試!","未能连接订座系统, 请稍后重试!"));



        // PB keys hold payment-processor messages with the English text repeated in all three
        // columns. Numbering runs through the 2000 series and jumps to PB3000 and a few PB4xxx
        // keys.
        oLanguages.addItem(new Languages.Language("PB2000","Do Not Honor","Do Not Honor","Do Not Honor"));
        oLanguages.addItem(new Languages.Language("PB2001","Insufficient Funds","Insufficient Funds","Insufficient Funds"));
        oLanguages.addItem(new Languages.Language("PB2002","Limit Exceeded","Limit Exceeded","Limit Exceeded"));
        oLanguages.addItem(new Languages.Language("PB2003","Cardholder's Activity Limit Exceeded","Cardholder's Activity Limit Exceeded","Cardholder's Activity Limit Exceeded"));
        oLanguages.addItem(new Languages.Language("PB2004","Expired Card","Expired Card","Expired Card"));
        oLanguages.addItem(new Languages.Language("PB2005","Invalid Credit Card Number","Invalid Credit Card Number","Invalid Credit Card Number"));
        oLanguages.addItem(new Languages.Language("PB2006","Invalid Expiration Date","Invalid Expiration Date","Invalid Expiration Date"));
        oLanguages.addItem(new Languages.Language("PB2007","No Account","No Account","No Account"));
        oLanguages.addItem(new Languages.Language("PB2008","Card Account Length Error","Card Account Length Error","Card Account Length Error"));
        oLanguages.addItem(new Languages.Language("PB2009","No Such Issuer","No Such Issuer","No Such Issuer"));
        oLanguages.addItem(new Languages.Language("PB2010","Card Issuer Declined CVV","Card Issuer Declined CVV","Card Issuer Declined CVV"));
        oLanguages.addItem(new Languages.Language("PB2011","Voice Authorization Required","Voice Authorization Required","Voice Authorization Required"));
        oLanguages.addItem(new Languages.Language("PB2012","Processor Declined – Possible Lost Card","Processor Declined – Possible Lost Card","Processor Declined – Possible Lost Card"));
        oLanguages.addItem(new Languages.Language("PB2013","Processor Declined – Possible Stolen Card","Processor Declined – Possible Stolen Card","Processor Declined – Possible Stolen Card"));
        oLanguages.addItem(new Languages.Language("PB2014","Processor Declined – Fraud Suspected","Processor Declined – Fraud Suspected","Processor Declined – Fraud Suspected"));
        oLanguages.addItem(new Languages.Language("PB2015","Transaction Not Allowed","Transaction Not Allowed","Transaction Not Allowed"));
        oLanguages.addItem(new Languages.Language("PB2016","Duplicate Transaction","Duplicate Transaction","Duplicate Transaction"));
        oLanguages.addItem(new Languages.Language("PB2017","Cardholder Stopped Billing","Cardholder Stopped Billing","Cardholder Stopped Billing"));
        oLanguages.addItem(new Languages.Language("PB2018","Cardholder Stopped All Billing","Cardholder Stopped All Billing","Cardholder Stopped All Billing"));
        oLanguages.addItem(new Languages.Language("PB2019","Invalid Transaction","Invalid Transaction","Invalid Transaction"));
        oLanguages.addItem(new Languages.Language("PB2020","Violation","Violation","Violation"));
        oLanguages.addItem(new Languages.Language("PB2021","Security Violation","Security Violation","Security Violation"));
        oLanguages.addItem(new Languages.Language("PB2022","Declined – Updated Cardholder Available","Declined – Updated Cardholder Available","Declined – Updated Cardholder Available"));
        oLanguages.addItem(new Languages.Language("PB2023","Processor Does Not Support This Feature","Processor Does Not Support This Feature","Processor Does Not Support This Feature"));
        oLanguages.addItem(new Languages.Language("PB2024","Card Type Not Enabled","Card Type Not Enabled","Card Type Not Enabled"));
        oLanguages.addItem(new Languages.Language("PB2025","Set Up Error – Merchant","Set Up Error – Merchant","Set Up Error – Merchant"));
        oLanguages.addItem(new Languages.Language("PB2026","Invalid Merchant ID","Invalid Merchant ID","Invalid Merchant ID"));
        oLanguages.addItem(new Languages.Language("PB2027","Set Up Error – Amount","Set Up Error – Amount","Set Up Error – Amount"));
        oLanguages.addItem(new Languages.Language("PB2028","Set Up Error – Hierarchy","Set Up Error – Hierarchy","Set Up Error – Hierarchy"));
        oLanguages.addItem(new Languages.Language("PB2029","Set Up Error – Card","Set Up Error – Card","Set Up Error – Card"));
        oLanguages.addItem(new Languages.Language("PB2030","Set Up Error – Terminal","Set Up Error – Terminal","Set Up Error – Terminal"));
        oLanguages.addItem(new Languages.Language("PB2031","Encryption Error","Encryption Error","Encryption Error"));
        oLanguages.addItem(new Languages.Language("PB2032","Surcharge Not Permitted","Surcharge Not Permitted","Surcharge Not Permitted"));
        oLanguages.addItem(new Languages.Language("PB2033","Inconsistent Data","Inconsistent Data","Inconsistent Data"));
        oLanguages.addItem(new Languages.Language("PB2034","No Action Taken","No Action Taken","No Action Taken"));
        oLanguages.addItem(new Languages.Language("PB2035","Partial Approval For Amount In Group III Version","Partial Approval For Amount In Group III Version","Partial Approval For Amount In Group III Version"));
        oLanguages.addItem(new Languages.Language("PB2036","Authorization could not be found","Authorization could not be found","Authorization could not be found"));
        oLanguages.addItem(new Languages.Language("PB2037","Already Reversed","Already Reversed","Already Reversed"));
        oLanguages.addItem(new Languages.Language("PB2038","Processor Declined","Processor Declined","Processor Declined"));
        oLanguages.addItem(new Languages.Language("PB2039","Invalid Authorization Code","Invalid Authorization Code","Invalid Authorization Code"));
        oLanguages.addItem(new Languages.Language("PB2040","Invalid Store","Invalid Store","Invalid Store"));
        oLanguages.addItem(new Languages.Language("PB2041","Declined – Call For Approval","Declined – Call For Approval","Declined – Call For Approval"));
        oLanguages.addItem(new Languages.Language("PB2042","Invalid Client ID","Invalid Client ID","Invalid Client ID"));
        oLanguages.addItem(new Languages.Language("PB2043","Error – Do Not Retry, Call Issuer","Error – Do Not Retry, Call Issuer","Error – Do Not Retry, Call Issuer"));
        oLanguages.addItem(new Languages.Language("PB2044","Declined – Call Issuer","Declined – Call Issuer","Declined – Call Issuer"));
        oLanguages.addItem(new Languages.Language("PB2045","Invalid Merchant Number","Invalid Merchant Number","Invalid Merchant Number"));
        oLanguages.addItem(new Languages.Language("PB2046","Declined","Declined","Declined"));
        oLanguages.addItem(new Languages.Language("PB2047","Call Issuer. Pick Up Card","Call Issuer. Pick Up Card","Call Issuer. Pick Up Card"));
        oLanguages.addItem(new Languages.Language("PB2048","Invalid Amount","Invalid Amount","Invalid Amount"));
        oLanguages.addItem(new Languages.Language("PB2049","Invalid SKU Number","Invalid SKU Number","Invalid SKU Number"));
        oLanguages.addItem(new Languages.Language("PB2050","Invalid Credit Plan","Invalid Credit Plan","Invalid Credit Plan"));
        oLanguages.addItem(new Languages.Language("PB2051","Credit Card Number does not match method of payment","Credit Card Number does not match method of payment","Credit Card Number does not match method of payment"));
        oLanguages.addItem(new Languages.Language("PB2052","Invalid level III Purchase","Invalid level III Purchase","Invalid level III Purchase"));
        oLanguages.addItem(new Languages.Language("PB2053","Card reported as lost or stolen","Card reported as lost or stolen","Card reported as lost or stolen"));
        oLanguages.addItem(new Languages.Language("PB2054","Reversal amount does not match authorization amount","Reversal amount does not match authorization amount","Reversal amount does not match authorization amount"));
        oLanguages.addItem(new Languages.Language("PB2055","Invalid Transaction Division Number","Invalid Transaction Division Number","Invalid Transaction Division Number"));
        oLanguages.addItem(new Languages.Language("PB2056","Transaction amount exceeds the transaction division limit","Transaction amount exceeds the transaction division limit","Transaction amount exceeds the transaction division limit"));
        oLanguages.addItem(new Languages.Language("PB2057","Issuer or Cardholder has put a restriction on the card","Issuer or Cardholder has put a restriction on the card","Issuer or Cardholder has put a restriction on the card"));
        oLanguages.addItem(new Languages.Language("PB2058","Merchant not Mastercard SecureCode enabled","Merchant not Mastercard SecureCode enabled","Merchant not Mastercard SecureCode enabled"));
        oLanguages.addItem(new Languages.Language("PB2059","Address Verification Failed","Address Verification Failed","Address Verification Failed"));
        oLanguages.addItem(new Languages.Language("PB2060","Address Verification and Card Security Code Failed","Address Verification and Card Security Code Failed","Address Verification and Card Security Code Failed"));
        oLanguages.addItem(new Languages.Language("PB2061","Invalid Transaction Data","Invalid Transaction Data","Invalid Transaction Data"));
        oLanguages.addItem(new Languages.Language("PB2062","Invalid Tax Amount","Invalid Tax Amount","Invalid Tax Amount"));
        oLanguages.addItem(new Languages.Language("PB2063","PayPal Business Account preference resulted in the transaction failing","PayPal Business Account preference resulted in the transaction failing","PayPal Business Account preference resulted in the transaction failing"));
        oLanguages.addItem(new Languages.Language("PB2064","Invalid Currency Code","Invalid Currency Code","Invalid Currency Code"));
        oLanguages.addItem(new Languages.Language("PB2065","Refund Time Limit Exceeded","Refund Time Limit Exceeded","Refund Time Limit Exceeded"));
        oLanguages.addItem(new Languages.Language("PB2066","PayPal Business Account Restricted","PayPal Business Account Restricted","PayPal Business Account Restricted"));
        oLanguages.addItem(new Languages.Language("PB2067","Authorization Expired","Authorization Expired","Authorization Expired"));
        oLanguages.addItem(new Languages.Language("PB2068","PayPal Business Account Locked or Closed","PayPal Business Account Locked or Closed","PayPal Business Account Locked or Closed"));
        oLanguages.addItem(new Languages.Language("PB2069","PayPal Blocking Duplicate Order IDs","PayPal Blocking Duplicate Order IDs","PayPal Blocking Duplicate Order IDs"));
        oLanguages.addItem(new Languages.Language("PB2070","PayPal Buyer Revoked Pre-Approved Payment Authorization","PayPal Buyer Revoked Pre-Approved Payment Authorization","PayPal Buyer Revoked Pre-Approved Payment Authorization"));
        oLanguages.addItem(new Languages.Language("PB2071","PayPal Payee Account Invalid Or Does Not Have a Confirmed Email","PayPal Payee Account Invalid Or Does Not Have a Confirmed Email","PayPal Payee Account Invalid Or Does Not Have a Confirmed Email"));
        oLanguages.addItem(new Languages.Language("PB2072","PayPal Payee Email Incorrectly Formatted","PayPal Payee Email Incorrectly Formatted","PayPal Payee Email Incorrectly Formatted"));
        oLanguages.addItem(new Languages.Language("PB2073","PayPal Validation Error","PayPal Validation Error","PayPal Validation Error"));
        oLanguages.addItem(new Languages.Language("PB2074","Funding Instrument In The PayPal Account Was Declined By The Processor Or Bank, Or It Can't Be Used For This Payment","Funding Instrument In The PayPal Account Was Declined By The Processor Or Bank, Or It Can't Be Used For This Payment","Funding Instrument In The PayPal Account Was Declined By The Processor Or Bank, Or It Can't Be Used For This Payment"));
        oLanguages.addItem(new Languages.Language("PB2075","Payer Account Is Locked Or Closed","Payer Account Is Locked Or Closed","Payer Account Is Locked Or Closed"));
        oLanguages.addItem(new Languages.Language("PB2076","Payer Cannot Pay For This Transaction With PayPal","Payer Cannot Pay For This Transaction With PayPal","Payer Cannot Pay For This Transaction With PayPal"));
        oLanguages.addItem(new Languages.Language("PB2077","Transaction Refused Due To PayPal Risk Model","Transaction Refused Due To PayPal Risk Model","Transaction Refused Due To PayPal Risk Model"));
        oLanguages.addItem(new Languages.Language("PB2078","Invalid Secure Payment Data","Invalid Secure Payment Data","Invalid Secure Payment Data"));
        oLanguages.addItem(new Languages.Language("PB2079","PayPal Merchant Account Configuration Error","PayPal Merchant Account Configuration Error","PayPal Merchant Account Configuration Error"));
        oLanguages.addItem(new Languages.Language("PB2080","Invalid user credentials","Invalid user credentials","Invalid user credentials"));
        oLanguages.addItem(new Languages.Language("PB2081","PayPal pending payments are not supported","PayPal pending payments are not supported","PayPal pending payments are not supported"));
        oLanguages.addItem(new Languages.Language("PB2082","PayPal Domestic Transaction Required","PayPal Domestic Transaction Required","PayPal Domestic Transaction Required"));
        oLanguages.addItem(new Languages.Language("PB2083","PayPal Phone Number Required","PayPal Phone Number Required","PayPal Phone Number Required"));
        oLanguages.addItem(new Languages.Language("PB2084","PayPal Tax Info Required","PayPal Tax Info Required","PayPal Tax Info Required"));
        oLanguages.addItem(new Languages.Language("PB2085","PayPal Payee Blocked Transaction","PayPal Payee Blocked Transaction","PayPal Payee Blocked Transaction"));
        oLanguages.addItem(new Languages.Language("PB2086","PayPal Transaction Limit Exceeded","PayPal Transaction Limit Exceeded","PayPal Transaction Limit Exceeded"));
        oLanguages.addItem(new Languages.Language("PB2087","PayPal reference transactions not enabled for your account","PayPal reference transactions not enabled for your account","PayPal reference transactions not enabled for your account"));
        oLanguages.addItem(new Languages.Language("PB2088","Currency not enabled for your PayPal seller account","Currency not enabled for your PayPal seller account","Currency not enabled for your PayPal seller account"));
        oLanguages.addItem(new Languages.Language("PB2089","PayPal payee email permission denied for this request","PayPal payee email permission denied for this request","PayPal payee email permission denied for this request"));
        oLanguages.addItem(new Languages.Language("PB2090","PayPal account not configured to refund more than settled amount","PayPal account not configured to refund more than settled amount","PayPal account not configured to refund more than settled amount"));
        oLanguages.addItem(new Languages.Language("PB2091","Currency of this transaction must match currency of your PayPal account","Currency of this transaction must match currency of your PayPal account","Currency of this transaction must match currency of your PayPal account"));
        oLanguages.addItem(new Languages.Language("PB2092","No Data Found - Try Another Verification Method","No Data Found - Try Another Verification Method","No Data Found - Try Another Verification Method"));
        oLanguages.addItem(new Languages.Language("PB2093","PayPal payment method is invalid","PayPal payment method is invalid","PayPal payment method is invalid"));
        oLanguages.addItem(new Languages.Language("PB2094","PayPal payment has already been completed","PayPal payment has already been completed","PayPal payment has already been completed"));
        oLanguages.addItem(new Languages.Language("PB2095","PayPal refund is not allowed after partial refund","PayPal refund is not allowed after partial refund","PayPal refund is not allowed after partial refund"));
        oLanguages.addItem(new Languages.Language("PB2096","PayPal buyer account can't be the same as the seller account","PayPal buyer account can't be the same as the seller account","PayPal buyer account can't be the same as the seller account"));
        oLanguages.addItem(new Languages.Language("PB2097","PayPal authorization amount limit exceeded","PayPal authorization amount limit exceeded","PayPal authorization amount limit exceeded"));
        oLanguages.addItem(new Languages.Language("PB2098","PayPal authorization count limit exceeded","PayPal authorization count limit exceeded","PayPal authorization count limit exceeded"));
        oLanguages.addItem(new Languages.Language("PB2099","Cardholder Authentication Required","Cardholder Authentication Required","Cardholder Authentication Required"));
        oLanguages.addItem(new Languages.Language("PB2100","PayPal channel initiated billing not enabled for your account","PayPal channel initiated billing not enabled for your account","PayPal channel initiated billing not enabled for your account"));
        oLanguages.addItem(new Languages.Language("PB2101","Additional authorization required","Additional authorization required","Additional authorization required"));
        oLanguages.addItem(new Languages.Language("PB2102","Incorrect PIN","Incorrect PIN","Incorrect PIN"));
        oLanguages.addItem(new Languages.Language("PB2103","PIN try exceeded","PIN try exceeded","PIN try exceeded"));
        oLanguages.addItem(new Languages.Language("PB2104","Offline Issuer Declined","Offline Issuer Declined","Offline Issuer Declined"));
        oLanguages.addItem(new Languages.Language("PB2105","Processor Declined","Processor Declined","Processor Declined"));
        oLanguages.addItem(new Languages.Language("PB3000","Processor Network Unavailable – Try Again","Processor Network Unavailable – Try Again","Processor Network Unavailable – Try Again"));
        oLanguages.addItem(new Languages.Language("PB4001","Settlement Declined","Settlement Declined","Settlement Declined"));
        oLanguages.addItem(new Languages.Language("PB4003","Already Captured","Already Captured","Already Captured"));
        oLanguages.addItem(new Languages.Language("PB4004","Already Refunded","Already Refunded","Already Refunded"));
        oLanguages.addItem(new Languages.Language("PB4005","PayPal Risk Rejected","PayPal Risk Rejected","PayPal Risk Rejected"));
        oLanguages.addItem(new Languages.Language("PB4006","Capture Amount Exceeded Allowable Limit","Capture Amount Exceeded Allowable Limit","Capture Amount Exceeded Allowable Limit"));
        oLanguages.addItem(new Languages.Language("PB4018","PayPal Pending Payments Not Supported","PayPal Pending Payments Not Supported","PayPal Pending Payments Not Supported"));
        oLanguages.addItem(new Languages.Language("PB4019","PayPal Refund Transaction with an Open Case Not Allowed","PayPal Refund Transaction with an Open Case Not Allowed","PayPal Refund Transaction with an Open Case Not Allowed"));
        oLanguages.addItem(new Languages.Language("PB4020","PayPal Refund Attempt Limit Reached","PayPal Refund Attempt Limit Reached","PayPal Refund Attempt Limit Reached"));
        oLanguages.addItem(new Languages.Language("PB4021","PayPal Refund Transaction Not Allowed","PayPal Refund Transaction Not Allowed","PayPal Refund Transaction Not Allowed"));
        oLanguages.addItem(new Languages.Language("PB4022","PayPal Refund Invalid Partial Amount","PayPal Refund Invalid Partial Amount","PayPal Refund Invalid Partial Amount"));
        oLanguages.addItem(new Languages.Language("PB4023","PayPal Refund Merchant Account Missing ACH","PayPal Refund Merchant Account Missing ACH","PayPal Refund Merchant Account Missing ACH"));

    }

    //region Language
    public Languages getLanguages() {
        // Returns the single table built by LoadLanguage, not a copy, so additions made through it
        // are seen by every later caller.
        return oLanguages;
    }
    //endregion

    //region Member
    public String getMemberCode() {
        // Empty until set; neither reset method clears it.
        return memberCode;
    }
    public void setMemberCode(String memCode) {
        // Stored as given, null included; the getter then returns null rather than the empty start
        // value.
        this.memberCode = memCode;
    }
    public String getCardCode() {
        // Empty until set and kept across both reset methods.
        return cardCode;
    }
    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }
    //endregion

    //region Location
    public double getCurLatitude() {
        // Stays 0.0 until setCurLatitude is called.
        return curLatitude;
    }
    public void setCurLatitude(Double curLatitude) {
        // The boxed Double parameter is unboxed here, so passing null throws NullPointerException.
        this.curLatitude = curLatitude;
    }
    public double getCurLongitude() {
        return curLongitude;
    }
    public void setCurLongitude(Double curLongitude) {
        // As with latitude, a null Double argument fails on unboxing with NullPointerException.
        this.curLongitude = curLongitude;
    }
    //endregion

    //region UI/UX

    public int getFontColor() {
        // After construction and after each ResetFoodCard this returns Color.TRANSPARENT until
        // setFoodColor is called.
        return fontColor;
    }

    public void setFontColor(int fontColor) {
        this.fontColor = fontColor;
    }

    public int getBackColor() {
        // Returns Color.TRANSPARENT after construction or any ResetFoodCard until setBackColor
        // runs.
        return backColor;
    }

    public void setBackColor(int backColor) {
        this.backColor = backColor;
    }

    public String getBackURL() {
        // Empty after construction and after each ResetFoodCard.
        return backURL;
    }

    public void setBackURL(String backURL) {
        this.backURL = backURL;
    }

    //endregion

    //region Transaction Record
    public Transactions getTxs(int index) {
        // Only indexes 0 and 1 exist, as seeded by ResetMember; any other index makes
        // ArrayList.get throw IndexOutOfBoundsException.
        return txs.get(index);
    }
    public void setTxs(int index, Transactions t) {
        // Replaces an existing position; ArrayList.set cannot grow the list, so index 2 or higher
        // throws instead of appending.
        txs.set(index, t);
    }
    //endregion

    //region Coupons
    public ArrayList<CouponTxs> getCoupons() {
        // Returns the live list. Edits a caller makes persist, and ResetMember later clears and
        // refills this same list.
        return coupons;
    }
    public CouponTxs getCoupons(int index) {
        // Indexes 0 to 5 are valid after ResetMember's six-slot refill.
        return coupons.get(index);
    }
    public void setCoupons(int index, CouponTxs c) {
        // Swaps one of the six slots; the slot count stays six.
        coupons.set(index, c);
    }
    //endregion

    //region News Record
    public Newses getNews() {
        // Reads position 0, which ResetFoodCard fills with one Newses each time it runs.
        return news.get(0);
    }
    //endregion

    //region Promotion Record
    public Promotions getPromotions(int index) {
        // Valid for 0 and 1, the two slots ResetFoodCard seeds.
        return promotions.get(index);
    }
    //endregion

    //region Member Card
    public FoodCards.FoodCard getFoodCard() {
        // Null after construction and after each ResetFoodCard until setFoodCard is called.
        return foodCard;
    }
    public void setFoodCard(FoodCards.FoodCard fc) {
        this.foodCard = fc;
    }
    //endregion

    //region News Page
    public Newses.News getCurrentNews() {
        // Null after construction or any ResetFoodCard.
        return currentNews;
    }
    public void setCurrentNews(Newses.News news) {
        this.currentNews = news;
    }
    //endregion

    //region Outlet Detail
    public Outlets.Outlet getCurrentOutlet() {
        // Null after construction or ResetFoodCard until set.
        return currentOutlet;
    }

    public void setCurrentOutlet(Outlets.Outlet currentOutlet) {
        this.currentOutlet = currentOutlet;
    }
    //endregion

    //region Coupon
    public CouponTxs.CouponTx getCurrentCoupon() {
        // Null after construction or ResetMember until setCurrentCoupon runs.
        return currentCoupon;
    }

    public void setCurrentCoupon(CouponTxs.CouponTx currentCoupon) {
        this.currentCoupon = currentCoupon;
    }
    //endregion

    //region Location Select
    public int getSelectedArea() {
        // 0 after construction and each ResetFoodCard.
        return selectedArea;
    }
    public void setSelectedArea(int selectedArea) {
        this.selectedArea = selectedArea;
    }

    public Outlets.Outlet getSelectedOutlet() {
        // Null after construction or any ResetFoodCard.
        return selectedOutlet;
    }
    public void setSelectedOutlet(Outlets.Outlet selectedOutlet) {
        this.selectedOutlet = selectedOutlet;
    }
    // Index 0 collects the outlets of all areas; other indexes are 1-based area positions
    public Outlets getOutlets(int index) {
        // Example with three areas: index 0 gathers outlets from areas 0, 1 and 2; index 2 returns
        // areas.get(1)'s outlets. With areas cleared, index 0 yields an empty Outlets.
        if (index == 0) {
            // A new container on each index-0 call, so adding to or removing from it changes no
            // area; the outlet entries inside are whatever addAll puts there.
            Outlets allLoc = new Outlets();
            // Areas are visited in stored order, so the combined result lists area 0's outlets
            // first, then area 1's, and so on.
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
    /**
     * Replaces the registration holder; neither reset restores the default object afterwards.
     */
    public void setAppMember(AppMember appMember) { this.appMember = appMember; }
    /**
     * ResetFoodCard replaces the stored Districts, so a reference fetched before a reset is no
     * longer the current one.
     */
    public Districts getDistricts() { return districts; }
    public void setDistricts(Districts districts) { this.districts = districts; }
    //endregion

    //region Order
    public OrderMenu getCurrentMenu() { return currentMenu; }
    /**
     * Stored as given; ResetFoodCard returns it to null.
     */
    public void setCurrentMenu(OrderMenu menu) { this.currentMenu = menu; }
    /**
     * Returns the stored receipt header itself; after ResetFoodCard a different object is
     * returned.
     */
    public ReceiptHeader getCurrentTx() { return oTx; }
    public void setCurrentTx(ReceiptHeader oTx) { this.oTx = oTx; }
    /**
     * Selected item, its XML and its receipt detail each have their own setter, and none is
     * cleared by a reset.
     */
    public Item getSelectedItem() { return selectedItem; }
    public void setSelectedItem(Item i) { selectedItem = i; }
    public CkXml getSelectedItemXml() { return selectedItemXml; }
    public void setSelectedItemXml(CkXml x) { selectedItemXml = x; }
    public ReceiptDetails.ReceiptDetail getSelectedItemRD() { return selectedItemRD; }
    public void setSelectedItemRD(ReceiptDetails.ReceiptDetail rd) { selectedItemRD = rd; }
    /**
     * Empty at start and not cleared by either reset.
     */
    public String getSelectedMenuCategory() { return selectedMenuCategory; }
    public void setSelectedMenuCategory(String cat) { this.selectedMenuCategory = cat; }
    /**
     * 0 after construction and each ResetFoodCard.
     */
    public int getTakeawayMode() { return takeawayMode; }
    public void setTakeawayMode(int mode) { this.takeawayMode = mode; }
    /**
     * Returns the list object itself; ResetMember assigns a new list, so fetch again after a
     * reset.
     */
    public ArrayList<String> getMemberAddressList() { return memberAddressList; }
    public void setMemberAddressList(ArrayList<String> lst) { memberAddressList = lst; }
    /**
     * QR values are plain strings kept across both resets until their setters run.
     */
    public String getQRGUID() { return QRGUID; }
    public void setQRGUID(String s) {QRGUID = s; }
    public String getQROutletCode() { return QROutletCode; }
    public void setQROutletCode(String s) {QROutletCode = s; }
    public String getQRTableNo() { return QRTableNo; }
    public void setQRTableNo(String s) {QRTableNo = s; }
    /**
     * ResetFoodCard swaps in a new Tenders, so earlier references become stale.
     */
    public Tenders getTenders() { return tenders; }
    public void setTenders(Tenders tenders) { this.tenders = tenders; }
    /**
     * False until set; neither reset changes it.
     */
    public boolean getIsViewTransaction() { return isViewTransaction; }
    public void setIsViewTransaction(boolean chk) { isViewTransaction = chk; }
    //endregion

    //region Reservation
    public ArrayList<Reservations> getReservations() {
        // Returns the live final list; its identity never changes, and ResetMember refills it with
        // five slots.
        return reservations;
    }
    /**
     * Indexes 0 to 4 are valid after a member reset.
     */
    public Reservations getReservations(int index) { return reservations.get(index); }
    /**
     * Null after construction and after each ResetMember.
     */
    public Reservations.Reservation getCurrentReserve() { return currentReserve; }
    public void setCurrentReserve(Reservations.Reservation res) { this.currentReserve = res; }
    //endregion

    //region Order Page
    public ArrayList<Orders> getOrders() {
        // Live final list; ResetMember refills it with four slots without replacing it.
        return orders;
    }
    /**
     * Indexes 0 to 3 exist after a member reset.
     */
    public Orders getOrders(int index) { return orders.get(index); }
    public Areas getAreas() {
        // No setter exists, so areas are loaded through this returned object; ResetFoodCard clears
        // that same object.
        return areas;
    }
    public Orders getPreInputOrder() {
        // No setter; ResetMember is the only code that replaces the stored object.
        return preInputOrder;
    }
    //endregion

    //region About Us
    public String[] getAboutUsURL() { return aboutUsURL; }
    //endregion

    //region Queue
    public QueuePeriods getQueuePeriods() {
        // New empty object after each ResetFoodCard unless a setter stores another.
        return queuePeriods;
    }

    public void setQueuePeriods(QueuePeriods queuePeriods) {
        // Stored as given, null included.
        this.queuePeriods = queuePeriods;
    }

    public QueueGroups getQueueGroups() {
        return queueGroups;
    }

    public void setQueueGroups(QueueGroups queueGroups) {
        this.queueGroups = queueGroups;
    }

    public Queues getQueues() {
        // A new empty Queues after every ResetFoodCard.
        return queues;
    }

    public void setQueues(Queues queues) {
        this.queues = queues;
    }

    public SelectPeriods getSelectPeriods() {
        // A new empty SelectPeriods after every ResetFoodCard.
        return selectPeriods;
    }

    public void setSelectPeriods(SelectPeriods selectPeriods) {
        this.selectPeriods = selectPeriods;
    }
    //endregion

    //region Multi Brand
    public boolean isMultiBrand() {
        // False at start; neither reset changes it.
        return isMultiBrand;
    }

    public void setMultiBrand(boolean multiBrand) {
        isMultiBrand = multiBrand;
    }

    //region Promotion Record
    public Promotions getMBPromotions(int index) {
        // Valid for 0 and 1 on the constructor's two slots; after setMBPromotions the range
        // follows the stored list's size.
        return mbpromotions.get(index);
    }

    public void setMBPromotions(ArrayList<Promotions> promotions) {
        // Stores the caller's list itself, so later changes the caller makes to that list show up
        // here.
        this.mbpromotions = promotions;
    }
    //endregion

    public FoodCards getFoodCards() {
        // Created in the constructor and never reset.
        return foodCards;
    }

    public void setFoodCards(FoodCards foodCards) {
        this.foodCards = foodCards;
    }

    public int getMBFontColor() {
        // Returns -32768 until set, since no reset assigns it.
        return mbFontColor;
    }

    public void setMBFontColor(int mbFontColor) {
        this.mbFontColor = mbFontColor;
    }

    public int getMBBackColor() {
        // Returns -32768 until setMBBackColor is called.
        return mbBackColor;
    }

    public void setMBBackColor(int mbBackColor) {
        this.mbBackColor = mbBackColor;
    }

    public String getMBBackURL() {
        // Empty until set; kept across resets.
        return mbBackURL;
    }

    public void setMBBackURL(String mbBackURL) {
        this.mbBackURL = mbBackURL;
    }
    /**
     * Returns the final four-slot array itself; element writes persist, and no reset restores
     * them.
     */
    public String[] getMBAboutUsURL() { return mbAboutUsURL; }

    public FoodCards.Member getMember() {
        // Null until setMember is called; not cleared by either reset.
        return member;
    }

    public void setMember(FoodCards.Member member) {
        this.member = member;
    }

    //endregion

    //region Settings
    public Map<String, String> getSettings() {
        // Returns the live map, which callers fill; it is never cleared here.
        return settings;
    }

    // Falls back to a default value for known keys that have no setting
    public String getSettings(String key) {
        // Example: with an empty map, getSettings("DBC") gives "0", "MBBUTTONFONTCOLOR" gives
        // "-1", and an unlisted key gives "". A key mapped to null is treated as absent. A null
        // key with no entry reaches the switch, which throws NullPointerException.
        if (settings.get(key) != null)
            return settings.get(key);
        // Defaults are returned as strings; callers must convert numeric ones themselves.
        String val;
        switch (key) {
            // These three keys fall back to "0".
            case "UCRM":
            case "MBTHEME":
            case "DBC":
                val = "0";
                break;
            // Both colour keys share one string default.
            case "MBBUTTONCOLOR":
            case "MBTITLECOLOR":
                val = "-16777216";
                break;
            // Falls back to "-1" as text.
            case "MBBUTTONFONTCOLOR":
                val = "-1";
                break;
            // Any key without a case gets the empty string.
            default:
                val = "";
                break;
        }
        // The fallback is not written into the map, so getSettings() still lacks these keys
        // afterwards.
        return val;
    }
    //endregion
    //region Foodcard Checking
    public boolean isInFoodCard() {
        // False at start; no reset changes it.
        return inFoodCard;
    }

    public void setInFoodCard(boolean inFoodCard) {
        this.inFoodCard = inFoodCard;
    }
    //endregion

    //region Filtering
    public String getCouponFilter() {
        // Empty after construction and after each ResetFoodCard.
        return couponFilter;
    }

    public void setCouponFilter(String couponFilter) {
        this.couponFilter = couponFilter;
    }

    public String getCouponSalesFilter() {
        // Cleared to empty by ResetFoodCard.
        return couponSalesFilter;
    }

    public void setCouponSalesFilter(String couponSalesFilter) {
        this.couponSalesFilter = couponSalesFilter;
    }

    public String getTxFilter() {
        // Cleared to empty by ResetFoodCard.
        return txFilter;
    }

    public void setTxFilter(String txFilter) {
        this.txFilter = txFilter;
    }

    public String getInfoDisplay() {
        // Starts as the pipe-framed default list; not reset.
        return infoDisplay;
    }

    public void setInfoDisplay(String infoDisplay) {
        this.infoDisplay = infoDisplay;
    }

    public String getOptionDisplay() {
        // Empty until set; not reset.
        return optionDisplay;
    }

    public void setOptionDisplay(String optionDisplay) {
        this.optionDisplay = optionDisplay;
    }

    //endregion

    //region Environment
    public boolean getTestEnv() {
        // False unless setTestEnv is called; not reset.
        return isTestEnv;
    }

    public void setTestEnv(boolean isTestEnv) {
        this.isTestEnv = isTestEnv;
    }

    //endregion

    //region Current URL
    public String getCurrentURL() {
        // Empty until set; kept across resets.
        return currentURL;
    }

    public void setCurrentURL(String currentURL) {
        this.currentURL = currentURL;
    }

    //endregion

    public GiftCards getGiftCards() {
        // This holder and memberGiftCards are two separate GiftCards objects, and neither is
        // cleared by either reset.
        return giftCards;
    }

    public void setGiftCards(GiftCards giftCards) {
        this.giftCards = giftCards;
    }

    public GiftCards getMemberGiftCards() {
        // Separate from getGiftCards; not reset.
        return memberGiftCards;
    }

    public void setMemberGiftCards(GiftCards memberGiftCards) {
        this.memberGiftCards = memberGiftCards;
    }

    public Memberships getMemberships() {
        // Created in the constructor; not reset.
        return memberships;
    }

    public void setMemberships(Memberships memberships) {
        this.memberships = memberships;
    }

    public CouponSchemes getCouponSchemes() {
        // Created in the constructor; not reset.
        return couponSchemes;
    }

    public void setCouponSchemes(CouponSchemes couponSchemes) {
        this.couponSchemes = couponSchemes;
    }

    public GiftCards.GiftCard getSelectedGiftCard() {
        // Never null on a fresh instance, since it starts as an empty GiftCard.
        return selectedGiftCard;
    }

    public void setSelectedGiftCard(GiftCards.GiftCard selectedGiftCard) {
        this.selectedGiftCard = selectedGiftCard;
    }

    //region EnumVariable Class
    public static class EnumVariable {
        // ROW Flag
        public int ROW_MODIFIER_LOOKUP = 0;
        /**
         * Flags are public, non-final instance ints, so they are read through an EnumVariable
         * instance such as EumVar and can be reassigned at runtime.
         */
        public int ROW_MODIFIER_ITEM = 1;
        public int ROW_CONDIMENT_LOOKUP = 3;
        public int ROW_CONDIMENT_ITEM = 4;
        public int ROW_CONDIMENT_MODIFIER_LOOKUP = 5;
        public int ROW_CONDIMENT_MODIFIER_LOOKUP_ITEM = 6;
        // ITEM Flag
        public int ITEMTYPE_ITEM = 0;
        /**
         * Item type flags are ints, so comparing them with == is a value comparison.
         */
        public int ITEMTYPE_SETMENU = 1;
        public int ITEMTYPE_CONDIMENT = 2;
        public int ITEMTYPE_CONDIMENT_MODIFIER = 3;
        public int ITEMTYPE_MODIFIER = 3;

        // OPTION row index
        public String OPTIONROW_REMARK = "1";
        /**
         * Option row indexes are Strings "1" to "7", so compare them with equals rather than ==.
         */
        public String OPTIONROW_DELIVERY_ADDRESS = "2";
        public String OPTIONROW_DELIVERY_DATE = "3";
        public String OPTIONROW_DELIVERY_TIME = "4";
        public String OPTIONROW_PICKUP_DATE = "5";
        public String OPTIONROW_PICKUP_TIME = "6";
        public String OPTIONROW_PAYMENT = "7";

        /**
         * Gateway identifiers are also Strings; compare them with equals.
         */
        public String GATEWAY_STRIPE = "1";
        public String GATEWAY_BRAINTREE = "2";

    }
    //endregion
}
