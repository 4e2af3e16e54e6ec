/*
 * Hosts one member page chosen by the PAGE_KEY_TYPE extra: coupons with redeem and sales
 * sub-lists, pre-input orders, pre-orders, membership renewal or reservations. It parses server
 * replies into the shared GlobalVariable state and asks the page's fragments to redraw. Initialize
 * builds the fragment map and starts the first request. XML replies from the CallWebService
 * overloads and JSON replies from CallWebServiceJson reach a LoadData overload, which fills oVar
 * collections and calls updateFragment. Fragment callbacks may pass CheckMemberToken, add items to
 * oVar's current receipt, or reach ClickShoppingCart, which fetches outlets, builds tenders and
 * opens the cart. curPageKeyType tracks the visible fragment, and after Initialize only
 * changeFragment moves it.
 */
package com.welbetor.foodcard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elvatra.CkJsonArray;
import com.elvatra.CkJsonObject;
import com.elvatra.CkXml;
import com.welbetor.foodcard.CommonClass.Areas;
import com.welbetor.foodcard.CommonClass.CouponItem;
import com.welbetor.foodcard.CommonClass.CouponScheme;
import com.welbetor.foodcard.CommonClass.CouponSchemes;
import com.welbetor.foodcard.CommonClass.CouponTxs;
import com.welbetor.foodcard.CommonClass.FoodCards;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Orders;
import com.welbetor.foodcard.CommonClass.Outlets;
import com.welbetor.foodcard.CommonClass.ProgressValue;
import com.welbetor.foodcard.CommonClass.ReceiptDetails;
import com.welbetor.foodcard.CommonClass.ReceiptHeader;
import com.welbetor.foodcard.CommonClass.Reservations;
import com.welbetor.foodcard.CommonClass.Tenders;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.CommonClass.WebRequest;
import com.welbetor.foodcard.DBHelper.CouponDAO;
import com.welbetor.foodcard.DBHelper.RedeemCouponDAO;
import com.welbetor.foodcard.DBHelper.SalesCouponDAO;
import com.welbetor.foodcard.Fragment.CouponDialogFragment;
import com.welbetor.foodcard.Fragment.CouponListFragment;
import com.welbetor.foodcard.Fragment.CouponSchemeDialogFragment;
import com.welbetor.foodcard.Fragment.CouponsFragment;
import com.welbetor.foodcard.Fragment.FoodCardDialogFragment;
import com.welbetor.foodcard.Fragment.MembershipFragment;
import com.welbetor.foodcard.Fragment.PreinputFragment;
import com.welbetor.foodcard.Fragment.PreorderFragment;
import com.welbetor.foodcard.Fragment.TMSTabFragment;
import com.welbetor.foodcard.Interface.OnCouponsListener;
import com.welbetor.foodcard.Interface.OnFoodCardListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The OnCouponsListener methods below are this activity's entry points for coupon actions.
 * showNotificationsDialog also hands this activity to its scheme dialog as listener.
 */
public class OrderListActivity extends AppCompatActivity implements OnCouponsListener {

    /**
     * Intent extra key that holds the page key. Initialize reads it, and its value decides which
     * fragments are created and which first request is sent.
     */
    public static final String PAGE_KEY_TYPE = "PAGE_KEY_TYPE";

    /**
     * Page key the activity was launched with. It is assigned only in Initialize, unlike
     * curPageKeyType, and it decides back handling, Quit's result and which root fragment the
     * coupon sub-lists return to.
     */
    private String pageKeyType;
    /**
     * Numeric page code from GetPosFromKey: 18, 17, 4 or 23, or -1 for pages that send no initial
     * XML or JSON request.
     */
    private int pageKey;
    private String TAG="ORDERLIST";
    /**
     * Fragment instances keyed by page key, filled in Initialize. updateFragment and
     * changeFragment look fragments up here, and updateFragment does nothing for a key absent from
     * this map.
     */
    private Map<String,Fragment> nFragments;
    private Utility utility = new Utility(this);
    final Context mContext = this;
    /**
     * Set at the very end of Initialize, so onResume refreshes only once the fragment map and
     * curPageKeyType exist.
     */
    private boolean IsInitialized=false;
    private FragmentManager fragmentManager;
    /**
     * Progress entries handed to every WebRequest. Each request method clears the list first, then
     * adds one entry named after its web method when progress is wanted; CheckMemberToken always
     * adds one.
     */
    private List<ProgressValue> lpValue = new ArrayList<ProgressValue>();
    private static final int REQUEST_CODE_RENEW = 1100;
    /**
     * Coupon action codes kept in couponAction and passed to CheckMemberToken: view a coupon's
     * details, open the redeem list or open the sales list.
     */
    public static final int actView=0;
    public static final int actRedeem=1;
    public static final int actSales=2;
    /**
     * Page key of the fragment on screen. It starts equal to pageKeyType and changes when
     * changeFragment moves to a redeem or sales list or back. Cart requests, the AppGetOutlet
     * reply and onActivityResult all branch on it.
     */
    private String curPageKeyType;
    /**
     * The Application object cast to GlobalVariable. The field is static, so every instance of
     * this activity shares it. It holds the coupons, orders, reservations, outlets and current
     * receipt that this activity parses and edits.
     */
    private static GlobalVariable oVar;
    /**
     * Coupon last tapped in onItemClick. The token-check replies read its status, type and number,
     * and a failed token check sets it back to null.
     */
    private CouponTxs.CouponTx curCoupon=null;
    /**
     * Action for the CheckMemberToken branch of the XML LoadData. onItemClick sets it to actView.
     * Its starting value of -1 matches no branch of that switch.
     */
    private int couponAction=-1;
    /**
     * Set when a coupon dialog reports a refresh, or after a completed cart. Quit then returns
     * RESULT_OK instead of RESULT_CANCELED.
     */
    private boolean isRefresh;

    /**
     * onResume also runs straight after onCreate, when IsInitialized is already true. The current
     * fragment is therefore redrawn on first display as well as on each return from another
     * activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (IsInitialized) {
            updateFragment(curPageKeyType);
            ChangeStatusBarColor();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * On the coupon root page, back from the redeem or sales list slides to the root fragment
     * instead of leaving. From the root itself, and on every other page, the activity quits with
     * logout flag 0. Because super is not called, the fragment back stack is never popped by the
     * back key.
     */
    @Override
     public void onBackPressed() {
        if (pageKeyType.equals("FRAGMENT_COUPONS")) {
            switch (curPageKeyType) {
                case "FRAGMENT_COUPONS_REDEEM":
                case "FRAGMENT_COUPONS_SALES":
                    changeFragment(curPageKeyType, pageKeyType);
                    break;
                default:
                    Quit(0);
                    break;
            }
        } else
            Quit(0);
    }

    /**
     * Initialize must run after setContentView because it looks up imgBG and adds the page
     * fragment to fragment_container.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        Initialize();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private void Initialize(){
        // oVar is bound first because every later step of Initialize reads it.
        oVar = ((GlobalVariable) this.getApplicationContext());

        Intent intent = getIntent();
        // The extra is required: a null page key makes the string switch statements below throw a
        // NullPointerException.
        pageKeyType = intent.getStringExtra(PAGE_KEY_TYPE);

        ImageView imgBG = (ImageView) findViewById(R.id.imgBG);
        String lastModified = "";
        String backURL = "";

        // Inside a food card, the background uses the card's version and back URL. Otherwise it
        // uses the first loaded food card's version, or the menu version when no cards are loaded,
        // together with the member back URL.
        if (oVar.isInFoodCard()) {
            FoodCards.FoodCard oCard = oVar.getFoodCard();
            lastModified = oCard.getVersion();
            backURL = oVar.getBackURL();
        } else {
            if (oVar.getFoodCards().size() > 0)
                lastModified = oVar.getFoodCards().get(0).getVersion();
            else
                lastModified = utility.getMBMenuVersion();
            backURL = oVar.getMBBackURL();
        }
        // In a food card the image is always loaded. Outside one, an empty member back URL clears
        // both the background drawable and the bitmap.
        if (oVar.isInFoodCard()) {
            utility.LoadImageURL(mContext, imgBG, backURL, null, 0, true, lastModified);
        } else {
            if (backURL.length() > 0) {
                utility.LoadImageURL(mContext, imgBG, backURL, null, 0, true, lastModified);
            } else {
                imgBG.setBackground(null);
                imgBG.setImageBitmap(null);
            }
        }

        //Load fragment order list activity
        fragmentManager = getSupportFragmentManager();
        // This first pass removes fragments that the FragmentManager already holds under the same
        // tags, as after a recreation, so the fresh instances added below do not stack on old
        // ones. The coupon page also removes its two sub-list tags.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        switch (pageKeyType) {
            default:
                Fragment oFragment = fragmentManager.findFragmentByTag(pageKeyType);
                if (oFragment != null) {
                    fragmentTransaction.remove(oFragment);
                }
                break;
            case "FRAGMENT_COUPONS":
                Fragment oCouponFragment = fragmentManager.findFragmentByTag(pageKeyType);
                if (oCouponFragment != null) {
                    fragmentTransaction.remove(oCouponFragment);
                }

                Fragment oCouponRedeemFragment = fragmentManager.findFragmentByTag("FRAGMENT_COUPONS_REDEEM");
                if (oCouponRedeemFragment != null) {
                    fragmentTransaction.remove(oCouponRedeemFragment);
                }
                Fragment oCouponRedeemSalesFragment = fragmentManager.findFragmentByTag("FRAGMENT_COUPONS_SALES");
                if (oCouponRedeemSalesFragment != null) {
                    fragmentTransaction.remove(oCouponRedeemSalesFragment);
                }
                break;
        }

        // This second pass creates the fragments for the page. The coupon root registers its
        // redeem and sales lists as well, so changeFragment can later add them by key without
        // creating them.
        nFragments = new HashMap<String, Fragment>();

        Fragment fragment = null;
        switch (pageKeyType) {
            case "FRAGMENT_COUPONS":
                nFragments.put("FRAGMENT_COUPONS", new CouponsFragment());
                // The same 4 and 5 are the coupon categories that showFoodCardDialog uses for the
                // redeem and sales lists.
                nFragments.put("FRAGMENT_COUPONS_REDEEM", CouponListFragment.newInstance(4));
                nFragments.put("FRAGMENT_COUPONS_SALES", CouponListFragment.newInstance(5));
                fragment = nFragments.get("FRAGMENT_COUPONS");
                // Coupon pages start a fresh receipt in order mode 6 and clear the coupon filter,
                // so items added from coupons go into an empty transaction.
                oVar.setCurrentTx(new ReceiptHeader());
                oVar.getCurrentTx().setOrderMode(6);
                oVar.setCouponFilter("");
                break;
            case "FRAGMENT_COUPONS_REDEEM":
                nFragments.put("FRAGMENT_COUPONS_REDEEM", CouponListFragment.newInstance(4));
                fragment = nFragments.get("FRAGMENT_COUPONS_REDEEM");
                break;
            case "FRAGMENT_COUPONS_SALES":
                nFragments.put("FRAGMENT_COUPONS_SALES", CouponListFragment.newInstance(5));
                fragment = nFragments.get("FRAGMENT_COUPONS_SALES");
                oVar.setCurrentTx(new ReceiptHeader());
                oVar.getCurrentTx().setOrderMode(6);
                break;
            case "FRAGMENT_PREORDER":
                nFragments.put("FRAGMENT_PREORDER", new PreorderFragment());
                fragment = nFragments.get("FRAGMENT_PREORDER");
                break;
            case "FRAGMENT_PREINPUT":
                nFragments.put("FRAGMENT_PREINPUT", new PreinputFragment());
                fragment = nFragments.get("FRAGMENT_PREINPUT");
                break;
            case "FRAGMENT_MEMBERSHIP_RENEW":
                nFragments.put("FRAGMENT_MEMBERSHIP_RENEW", new MembershipFragment());
                fragment = nFragments.get("FRAGMENT_MEMBERSHIP_RENEW");
                // Membership renewal starts a fresh receipt in order mode 7. The AppGetOutlet
                // reply sets the same mode again before the cart opens.
                oVar.setCurrentTx(new ReceiptHeader());
                oVar.getCurrentTx().setOrderMode(7);
                break;
            case "FRAGMENT_RESERVATIONS":
                nFragments.put("FRAGMENT_RESERVATIONS", new TMSTabFragment());
                fragment = nFragments.get("FRAGMENT_RESERVATIONS");
                break;
        }

        // The fragment is tagged with pageKeyType. The removal pass above and changeFragment find
        // it by that tag.
        fragmentTransaction.add(R.id.fragment_container, fragment, pageKeyType);
        fragmentTransaction.commit();
        // Only codes 18, 17, 4 and 23 start a request here. Membership renewal and the redeem or
        // sales keys map to -1 and wait for user action.
        pageKey=GetPosFromKey(pageKeyType);
        switch (pageKey) {
            case 18:
                CallWebService(GetPosFromKey(pageKeyType), true, "");
                break;
            case 17:
                CallWebService(GetPosFromKey(pageKeyType), true, "");
                break;
            // Reservations inside a food card go straight to the JSON list. Outside one, the
            // outlet list is fetched first, and its reply in LoadData starts the JSON request, so
            // reservations are parsed after outlets are loaded. The reservation parser skips
            // entries whose outlet utility.getOutlet cannot find.
            case 23:
                if (oVar.isInFoodCard()) {
                    CallWebServiceJson(GetPosFromKey(pageKeyType), true);
                } else {
                    CallWebService(pageKeyType, true, "AppGetOutlet");
                }
                break;
            case 4:
                CallWebService(GetPosFromKey(pageKeyType), true, "");
                break;
        }
        // The visible page starts as the launched page. IsInitialized is set last, so onResume
        // redraws only a fully built activity.
        curPageKeyType = pageKeyType;
        ChangeStatusBarColor();
        IsInitialized = true;
    }



    /**
     * Applied at the end of Initialize and again on every resume.
     */
    private void ChangeStatusBarColor() {
        utility.ChangeStatusBarColor(this);
    }

    /**
     * Names the JSON web method for a page code: MemberCouponInformation for 4 and reservelist for
     * 23, each only when a member code is present. Codes 18, 17 and any other code give an empty
     * string, which CallWebServiceJson treats as no request.
     */
    private String GetWebServiceMethod(int pos) {
        String method = "";
        switch (pos) {
            case 18:
                break;
            case 17:
                break;
            case 4:
                if (oVar.getMemberCode().length() > 0) {
                    method = "MemberCouponInformation";
                }
                break;
            case 23:
                if (oVar.getMemberCode().length() > 0)
                    method = "reservelist";
                break;
        }
        return method;
    }

    /**
     * Codes returned here feed both CallWebService(int) and CallWebServiceJson. Redeem, sales and
     * membership keys return -1, and for -1 neither method sends anything.
     */
    private int GetPosFromKey(String pageKeyType){
        int pos = -1;
        switch(pageKeyType){
            case "FRAGMENT_PREINPUT":
                pos = 18;
                break;
            case "FRAGMENT_PREORDER":
                pos = 17;
                break;
            case "FRAGMENT_COUPONS":
                pos = 4;
                break;
            case "FRAGMENT_RESERVATIONS":
                pos = 23;
                break;
        }

        return pos;
    }

    /**
     * Builds an XML request from a page code. For code 4 the method argument picks the web method:
     * CheckMemberToken, AppGetOutlet, or MemberCouponInformation for any other string, including
     * an empty one. Codes 18 and 17 fetch the pre-input and pre-order lists, and any other code
     * returns without a request. Each web method gets the same property list, in the same order,
     * as in the page-key overload below, so the two must be changed together.
     */
    public void CallWebService(int pos, boolean isProgress,String method) {
        ArrayList<String> properties = new ArrayList<String>();
        String webMethod="";

        switch (pos) {
            case 4:
                switch (method) {
                    default:
                        properties.add(utility.GetCurrentLanguage());
                        properties.add(oVar.getMemberCode());
                        properties.add(oVar.getCardCode());
                        properties.add(utility.getAppVersion());
                        webMethod = "MemberCouponInformation";
                        break;
                    case "CheckMemberToken":
                        properties.add((String) utility.LoadSystemSetting().get(Utility.SettingKeyEnum.TOKENID.ordinal()));
                        properties.add(oVar.getMemberCode());
                        properties.add(utility.getAppVersion());
                        webMethod = "CheckMemberToken";
                        break;
                    case "AppGetOutlet":
                        properties.add(utility.GetCurrentLanguage());
                        properties.add(utility.getAppVersion());
                        properties.add("1");
                        properties.add(oVar.getCouponSalesFilter());
                        webMethod = "AppGetOutlet";
                        break;
                }
                break;
            case 18:
                properties.add(utility.getAppVersion());
                properties.add(utility.GetCurrentLanguage());
                properties.add("1");
                properties.add(oVar.getMemberCode());
                webMethod = "GetPreInputOrder";
                break;
            case 17:
                properties.add(utility.getAppVersion());
                properties.add(utility.GetCurrentLanguage());
                properties.add("1");
                properties.add(oVar.getMemberCode());
                webMethod = "AppGetPreOrderInformation";
                break;
        }
        // An empty name here means a code other than 4, 18 or 17; the method returns before the
        // progress list is touched.
        if (webMethod.equals("")) {
            return;
        }

        // The list is cleared and reseeded before each request, so it names only this web method.
        lpValue.clear();
        if (isProgress)
            lpValue.add(new ProgressValue(webMethod,0));

        final WebRequest request=new WebRequest(utility.getWebServiceURL(), webMethod, properties, mContext,lpValue);
        // The listener receives the raw reply and the web method name. A non-empty reply is loaded
        // as XML and routed to LoadData. An empty reply shows the 00012 alert and still redraws
        // the coupon, pre-input or pre-order page matching the method. onProgressUpdate runs on
        // both paths.
        request.setOnRequestListener(new WebRequest.OnRequestComplete() {
            @Override
            public void onUpdate(final String result,final String method) {
                AlertDialog alertDialog;
                CkXml xmlData = new CkXml();
                if (!result.equals("")) {
                    xmlData.LoadXml(result);
                    LoadData(method,xmlData);
                } else {
                    alertDialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("00012"), 1);
                    Utility.ShowDialog((OrderListActivity) mContext, alertDialog);

                    switch(method) {
                        case "MemberCouponInformation":
                            updateFragment("FRAGMENT_COUPONS");
                            break;
                        case "GetPreInputOrder":
                            updateFragment("FRAGMENT_PREINPUT");
                            break;
                        case "AppGetPreOrderInformation":
                            updateFragment("FRAGMENT_PREORDER");
                            break;
                    }
                }
                request.onProgressUpdate(method);
            }
        });
        request.execute();
    }

    /**
     * Page-key overload, called from Initialize, from CheckMemberToken's reply and from
     * ClickShoppingCart. The name defaults to AppGetOutlet, so reservations and membership renewal
     * send that method with their own property lists, while unknown page keys clear the name and
     * return. For FRAGMENT_COUPONS the method argument picks AppGetOutlet, CheckMemberToken or,
     * for any other string, MemberCouponInformation.
     */
    public void CallWebService(String pageKeyType, boolean isProgress, String method) {
        ArrayList<String> properties = new ArrayList<String>();
        String webMethod="AppGetOutlet";

        switch (pageKeyType) {
            case "FRAGMENT_RESERVATIONS":
                properties.add(utility.GetCurrentLanguage());
                properties.add(utility.getAppVersion());
                // Reservations send "0" in the third position, where the coupon and renewal outlet
                // lists send "1".
                properties.add("0");
                break;
            case "FRAGMENT_PREINPUT":
                properties.add(utility.getAppVersion());
                properties.add(utility.GetCurrentLanguage());
                properties.add("1");
                properties.add(oVar.getMemberCode());
                webMethod = "GetPreInputOrder";
                break;
            case "FRAGMENT_PREORDER":
                properties.add(utility.getAppVersion());
                properties.add(utility.GetCurrentLanguage());
                properties.add("1");
                properties.add(oVar.getMemberCode());
                webMethod = "AppGetPreOrderInformation";
                break;
            // Membership renewal builds the same AppGetOutlet list as the coupon branch, ending
            // with the coupon sales filter.
            case "FRAGMENT_MEMBERSHIP_RENEW":
                properties.add(utility.GetCurrentLanguage());
                properties.add(utility.getAppVersion());
                properties.add("1");
                properties.add(oVar.getCouponSalesFilter());
                break;
            case "FRAGMENT_COUPONS":
                switch (method) {
                    case "AppGetOutlet":
                        properties.add(utility.GetCurrentLanguage());
                        properties.add(utility.getAppVersion());
                        properties.add("1");
                        properties.add(oVar.getCouponSalesFilter());
                        break;
                    case "CheckMemberToken":
                        properties.add((String) utility.LoadSystemSetting().get(Utility.SettingKeyEnum.TOKENID.ordinal()));
                        properties.add(oVar.getMemberCode());
                        properties.add(utility.getAppVersion());
                        webMethod = "CheckMemberToken";
                        break;
                    default:
                        properties.add(utility.GetCurrentLanguage());
                        properties.add(oVar.getMemberCode());
                        properties.add(oVar.getCardCode());
                        properties.add(utility.getAppVersion());
                        webMethod = "MemberCouponInformation";
                        break;
                }
                break;
            // Redeem, sales and any other key land here. The cleared name makes the check below
            // return before any progress entry is added.
            default:
                webMethod = "";
                break;
        }
        if (webMethod.equals("")) {
            return;
        }

        lpValue.clear();
        if (isProgress)
            lpValue.add(new ProgressValue(webMethod,0));

        final WebRequest request=new WebRequest(utility.getWebServiceURL(), webMethod, properties, mContext,lpValue);
        // Replies are handled as in the code-based overload. The method name, not the page key,
        // decides which page is redrawn on an empty reply, so an empty AppGetOutlet or
        // CheckMemberToken reply redraws nothing.
        request.setOnRequestListener(new WebRequest.OnRequestComplete() {
            @Override
            public void onUpdate(final String result,final String method) {
                AlertDialog alertDialog;
                CkXml xmlData = new CkXml();
                if (!result.equals("")) {
                    xmlData.LoadXml(result);
                    LoadData(method,xmlData);
                } else {
                    alertDialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("00012"), 1);
                    Utility.ShowDialog((OrderListActivity) mContext, alertDialog);

                    switch(method) {
                        case "MemberCouponInformation":
                            updateFragment("FRAGMENT_COUPONS");
                            break;
                        case "GetPreInputOrder":
                            updateFragment("FRAGMENT_PREINPUT");
                            break;
                        case "AppGetPreOrderInformation":
                            updateFragment("FRAGMENT_PREORDER");
                            break;
                    }
                }
                request.onProgressUpdate(method);
            }
        });
        request.execute();
    }

    /**
     * Parses an XML reply by web method name, writes the results into oVar and the local coupon
     * databases, and redraws the matching fragment. Each reply's first child carries a Code
     * element, where "0" means success; other codes either set alertMsg or are skipped silently
     * for the listed values. An exception not caught by an inner block sets the generic ERR1099
     * text. A non-empty alertMsg is shown once at the end.
     */
    private void LoadData(String method,CkXml xmlData) {
        CkXml node = null;
        String alertMsg = "";
        List<String> listText=new ArrayList<String>();
        AlertDialog alertDialog;

        try {
            switch (method) {
                // Token reply reached through either CallWebService overload with method
                // CheckMemberToken. It acts on couponAction and curCoupon, so both must be set
                // before that request is sent.
                case "CheckMemberToken":
                    node = xmlData.FirstChild();
                    listText = new ArrayList<String>();

                    if (node.FindChild("Code").content().equals("0")) {
                        // actView shows details by coupon status. Statuses 0 and 1 clear the new
                        // flag in the coupon database and open dialog 3 or 4. Status 2 opens
                        // dialog 5 with no database write. Status 3 clears the flag, saving it
                        // through RedeemCouponDAO only for coupon type 1, and opens scheme dialog
                        // 6 for that type or 7 otherwise.
                        switch (couponAction) {
                            case OrderListActivity.actView:
                                switch (curCoupon.getStatus()) {
                                    case 0:
                                    case 1:
                                        int promptType = 0;
                                        switch(curCoupon.getStatus()) {
                                            case 0:
                                                promptType = 3;
                                                break;
                                            case 1:
                                                promptType = 4;
                                                break;
                                        }

                                        Context context = getApplicationContext();
                                        CouponDAO oDAO = new CouponDAO(context);
                                        curCoupon.setIsNew(0);
                                        oDAO.update(curCoupon);
                                        updateFragment("FRAGMENT_COUPONS");

                                        showNotificationsDialog(promptType, curCoupon.getCouponNo());
                                        break;
                                    case 2:
                                        showNotificationsDialog(5, curCoupon.getCouponNo());
                                        break;
                                    case 3:
                                        int consumedType = 0;
                                        if (curCoupon.getCouponType()==1) {
                                            context = getApplicationContext();
                                            RedeemCouponDAO oRCouponDAO = new RedeemCouponDAO(context);
                                            curCoupon.setIsNew(0);
                                            oRCouponDAO.update(curCoupon);
                                            consumedType= 6;
                                        } else {
                                            context = getApplicationContext();
                                            SalesCouponDAO oSCouponDAO = new SalesCouponDAO(context);
                                            curCoupon.setIsNew(0);
                                            consumedType= 7;
                                        }
                                        updateFragment("FRAGMENT_COUPONS");
                                        showNotificationsDialog(consumedType, curCoupon.getCouponNo());
                                        break;
                                }
                                break;
                            case OrderListActivity.actRedeem:
                                showFoodCardDialog("FRAGMENT_COUPONS_REDEEM");
                                break;
                            case OrderListActivity.actSales:
                                showFoodCardDialog("FRAGMENT_COUPONS_SALES");
                                break;
                        }
                    } else {
                        // A non-zero token code is turned into an error message, and the member is
                        // logged out at once. Pressing OK on the final alert then quits with
                        // logout flag 1.
                        alertMsg = utility.GetErrorMessage(node.FindChild("Code").content(),listText);
                        utility.Logout(mContext);
                    }
                    break;
                // Coupon reply. All six coupon buckets are emptied. The usable, available and
                // not-available lists and the coupon schemes are then parsed in separate try
                // blocks, so a missing or malformed section is logged and skipped without losing
                // the others.
                case "MemberCouponInformation":
                    node = xmlData.FirstChild();
                    if (node.FindChild("Code").content().equals("0")) {
                        //Insert records to SQLite
                        Context context = getApplicationContext();
                        CouponDAO oCouponDAO = new CouponDAO(context);
                        RedeemCouponDAO oRCouponDAO = new RedeemCouponDAO(context);
                        SalesCouponDAO oSCouponDAO = new SalesCouponDAO(context);

                        // Buckets 0 to 5 are cleared. Below, 0 gets usable coupons, 1 available, 2
                        // redeemed and 3 collected, while this reply adds nothing to 4 and 5.
                        for(int totalIndex =0; totalIndex<6; totalIndex++) {
                            oVar.getCoupons(totalIndex).clear();
                        }
                        CouponTxs usableCoupons = oVar.getCoupons(0);
                        CouponTxs availCoupons = oVar.getCoupons(1);
                        CouponTxs redeemedCoupons = oVar.getCoupons(2);
                        CouponTxs collectedCoupons = oVar.getCoupons(3);
                        CouponTxs allRedeemCoupons = oVar.getCoupons(4);
                        CouponTxs allSalesCoupons = oVar.getCoupons(5);
                        try {
                            // An absent element or a bad number inside this loop throws. The catch
                            // logs it, and the coupons added before that point stay in the bucket.
                            node = node.FindChild("UsableCouponList");
                            for (int index = 0; index < node.get_NumChildren(); index++) {
                                CkXml couponItemNode = node.GetChild(index);
                                String code = couponItemNode.FindChild("No").content();
                                String itemCode = couponItemNode.FindChild("C").content();
                                String couponName = couponItemNode.FindChild("N").content();
                                String startDateTime = couponItemNode.FindChild("SD").content();
                                String endDateTime = couponItemNode.FindChild("ED").content();
                                String typeCode = couponItemNode.FindChild("TC").content();
                                String typeName = couponItemNode.FindChild("P").content();
                                String webImageURL = couponItemNode.FindChild("IU").content();
                                String smallImageURL = couponItemNode.FindChild("SIU").content();
                                // T is parsed as a short, so a non-numeric value ends the usable
                                // list at this coupon.
                                short couponType = Short.valueOf(couponItemNode.FindChild("T").content());
                                String tmRoomCode = couponItemNode.FindChild("TMC").content();
                                String tmRoomName = couponItemNode.FindChild("TMN").content();
                                String tmDeptCode = couponItemNode.FindChild("TD").content();

                                CouponTxs.CouponTx oCoupon = new CouponTxs.CouponTx(code, itemCode, couponName, 0, startDateTime, endDateTime, typeCode, typeName, webImageURL, smallImageURL, "","","", couponType, tmRoomCode, tmRoomName, tmDeptCode);
                                oCoupon.setFoodCardCode(couponItemNode.FindChild("FC").content());
                                // Only usable coupons take a quantity from the reply; a
                                // non-integer Qty also ends the list.
                                oCoupon.setQty(Integer.valueOf(couponItemNode.FindChild("Qty").content()));
                                // Coupons are keyed in the database by coupon number. An unknown
                                // number is inserted; a known one keeps its stored new flag.
                                // Either way the in-memory coupon takes the database row's id.
                                CouponTxs.CouponTx dbCoupon = oCouponDAO.get(oCoupon.getCouponNo());
                                if (dbCoupon == null) {
                                    dbCoupon = oCouponDAO.insert(oCoupon);
                                } else {
                                    oCoupon.setIsNew(dbCoupon.getIsNew());
                                }
                                oCoupon.setId(dbCoupon.getId());
                                usableCoupons.addItem(oCoupon);
                            }
                        } catch (Exception ex) {
                            Log.i(TAG, String.valueOf(ex.getMessage()));
                        }

                        try {
                            node = xmlData.FirstChild();
                            node = node.FindChild("AvailableCouponList");
                            for (int index = 0; index < node.get_NumChildren(); index++) {
                                CkXml couponItemNode = node.GetChild(index);
                                String code = couponItemNode.FindChild("No").content();
                                String itemCode = couponItemNode.FindChild("C").content();
                                String couponName = couponItemNode.FindChild("N").content();
                                String startDateTime = couponItemNode.FindChild("SD").content();
                                String endDateTime = couponItemNode.FindChild("ED").content();
                                String typeCode = couponItemNode.FindChild("TC").content();
                                String typeName = couponItemNode.FindChild("P").content();
                                String webImageURL = couponItemNode.FindChild("IU").content();
                                String smallImageURL = couponItemNode.FindChild("SIU").content();
                                short couponType = Short.valueOf(couponItemNode.FindChild("T").content());
                                String tmRoomCode = couponItemNode.FindChild("TMC").content();
                                String tmRoomName = couponItemNode.FindChild("TMN").content();
                                String tmDeptCode = couponItemNode.FindChild("TD").content();

                                CouponTxs.CouponTx oCoupon = new CouponTxs.CouponTx(code, itemCode, couponName, 0, startDateTime, endDateTime, typeCode, typeName, webImageURL, smallImageURL, "","","", couponType, tmRoomCode, tmRoomName, tmDeptCode);
                                oCoupon.setFoodCardCode(couponItemNode.FindChild("FC").content());
                                CouponTxs.CouponTx dbCoupon = oCouponDAO.get(oCoupon.getCouponNo());
                                if (dbCoupon == null) {
                                    dbCoupon = oCouponDAO.insert(oCoupon);
                                } else {
                                    oCoupon.setIsNew(dbCoupon.getIsNew());
                                }
                                oCoupon.setId(dbCoupon.getId());
                                availCoupons.addItem(oCoupon);
                            }
                            // This call runs only after both usable and available coupons have
                            // been stored. It sits inside this try, so it is skipped when the
                            // available list throws.
                            oCouponDAO.deleteNotExists();
                        } catch (Exception ex) {
                            Log.i(TAG, String.valueOf(ex.getMessage()));
                        }

                        try {
                            node = xmlData.FirstChild();
                            node = node.FindChild("NotAvailableCouponList");
                            for (int index = 0; index < node.get_NumChildren(); index++) {
                                CkXml couponItemNode = node.GetChild(index);
                                // Not-available coupons with status "1" go to the redeemed bucket,
                                // together with the outlet and table group where they were used.
                                // Every other status goes to the collected bucket with those
                                // fields empty. Neither kind is written to the database, and both
                                // are marked not new.
                                if (couponItemNode.FindChild("S").content().equals("1")) {
                                    String code = couponItemNode.FindChild("No").content();
                                    String itemCode = couponItemNode.FindChild("C").content();
                                    String couponName = couponItemNode.FindChild("N").content();
                                    int status = Integer.parseInt(couponItemNode.FindChild("S").content());
                                    String startDateTime = couponItemNode.FindChild("SD").content();
                                    String endDateTime = couponItemNode.FindChild("ED").content();
                                    String typeCode = couponItemNode.FindChild("TC").content();
                                    String typeName = couponItemNode.FindChild("P").content();
                                    String webImageURL = couponItemNode.FindChild("IU").content();
                                    String smallImageURL = couponItemNode.FindChild("SIU").content();
                                    String UOutletCode = couponItemNode.FindChild("UOC").content();
                                    String UOutletName = couponItemNode.FindChild("UON").content();
                                    String UTableGroup = couponItemNode.FindChild("UTD").content();
                                    short couponType = Short.valueOf(couponItemNode.FindChild("T").content());
                                    String tmRoomCode = couponItemNode.FindChild("TMC").content();
                                    String tmRoomName = couponItemNode.FindChild("TMN").content();
                                    String tmDeptCode = couponItemNode.FindChild("TD").content();

                                    CouponTxs.CouponTx oCoupon = new CouponTxs.CouponTx(code, itemCode, couponName, status, startDateTime, endDateTime, typeCode, typeName, webImageURL, smallImageURL, UOutletCode, UOutletName, UTableGroup, couponType, tmRoomCode, tmRoomName, tmDeptCode);
                                    oCoupon.setIsNew(0);
                                    oCoupon.setFoodCardCode(couponItemNode.FindChild("FC").content());
                                    redeemedCoupons.addItem(oCoupon);
                                } else {
                                    String code = couponItemNode.FindChild("No").content();
                                    String itemCode = couponItemNode.FindChild("C").content();
                                    String couponName = couponItemNode.FindChild("N").content();
                                    int status = Integer.parseInt(couponItemNode.FindChild("S").content());
                                    String startDateTime = couponItemNode.FindChild("SD").content();
                                    String endDateTime = couponItemNode.FindChild("ED").content();
                                    String typeCode = couponItemNode.FindChild("TC").content();
                                    String typeName = couponItemNode.FindChild("P").content();
                                    String webImageURL = couponItemNode.FindChild("IU").content();
                                    String smallImageURL = couponItemNode.FindChild("SIU").content();
                                    short couponType = Short.valueOf(couponItemNode.FindChild("T").content());
                                    String tmRoomCode = couponItemNode.FindChild("TMC").content();
                                    String tmRoomName = couponItemNode.FindChild("TMN").content();
                                    String tmDeptCode = couponItemNode.FindChild("TD").content();

                                    CouponTxs.CouponTx oCoupon = new CouponTxs.CouponTx(code, itemCode, couponName, status, startDateTime, endDateTime, typeCode, typeName, webImageURL, smallImageURL, "","","", couponType, tmRoomCode, tmRoomName, tmDeptCode);
                                    oCoupon.setIsNew(0);
                                    oCoupon.setFoodCardCode(couponItemNode.FindChild("FC").content());
                                    collectedCoupons.addItem(oCoupon);
                                }
                            }
                        } catch (Exception ex) {
                            Log.i(TAG, String.valueOf(ex.getMessage()));
                        }

                        // Schemes are built in a new collection, which is stored in oVar only
                        // after every scheme parses. A failure anywhere leaves the previous oVar
                        // schemes in place.
                        try {
                            //Load coupon schemes
                            CouponSchemes couponSchemes = new CouponSchemes();
                            node = xmlData.FirstChild();
                            CkXml schemeCollection = node.FindChild("SchemeItems");
                            int schemeCount = schemeCollection.get_NumChildren();
                            for (int schemeIdx = 0; schemeIdx < schemeCount; schemeIdx++) {
                                CkXml schemeNode = schemeCollection.GetChild(schemeIdx);
                                String schemeFoodCardCode = schemeNode.FindChild("FC").content();
                                String schemeCode = schemeNode.FindChild("CC").content();
                                String schemeName = schemeNode.FindChild("CN").content();
                                String startDateTime = schemeNode.FindChild("CSD").content();
                                String endDateTime = schemeNode.FindChild("CED").content();
                                String typeCode1 = schemeNode.FindChild("CTC").content();
                                String typeName1 = schemeNode.FindChild("CPN").content();
                                String webImageURL1 = schemeNode.FindChild("IU").content();
                                String smallImageURL1 = schemeNode.FindChild("SIU").content();
                                short displayOrder = Short.valueOf(schemeNode.FindChild("SO").content());

                                ArrayList<CouponItem> listCouponItem = new ArrayList<CouponItem>();
                                CouponScheme couponScheme;
                                couponScheme = new CouponScheme(schemeFoodCardCode, schemeCode, schemeName, startDateTime, endDateTime, typeCode1, typeName1, webImageURL1, smallImageURL1, displayOrder, listCouponItem);
                                CkXml subCollection = schemeNode.FindChild("SubScs");
                                int subCount = subCollection.get_NumChildren();
                                for (int subIdx = 0; subIdx < subCount; subIdx++) {
                                    CkXml subNode = subCollection.GetChild(subIdx);
                                    // Each item repeats its scheme's food card, code and name,
                                    // read from the scheme node rather than the sub-item node.
                                    String itemFoodCardCode = schemeNode.FindChild("FC").content();
                                    String itemSchemeCode = schemeNode.FindChild("CC").content();
                                    String itemSchemeName = schemeNode.FindChild("CN").content();
                                    String itemCode = subNode.FindChild("SC").content();
                                    String itemName = subNode.FindChild("SN").content();
                                    String itemStartDateTime = subNode.FindChild("SSD").content();
                                    String itemEndDateTime = subNode.FindChild("SED").content();
                                    String itemTypeCode = subNode.FindChild("ITC").content();
                                    String itemTypeName = subNode.FindChild("ITN").content();
                                    // RP, A, P and MQ are parsed with Double.valueOf or
                                    // Short.valueOf. One malformed item therefore abandons the
                                    // remaining schemes and the oVar update.
                                    double itemRetailPrice = Double.valueOf(subNode.FindChild("RP").content());
                                    double itemRequireAmount = Double.valueOf(subNode.FindChild("A").content());
                                    short itemRequireQty = Short.valueOf(schemeNode.FindChild("R").content());
                                    CouponItem couponItem = new CouponItem(itemFoodCardCode, itemSchemeCode, itemSchemeName, itemCode, itemName, itemStartDateTime, itemEndDateTime, itemTypeCode, itemTypeName, itemRetailPrice, itemRequireAmount, itemRequireQty);
                                    couponItem.setDiscountCode(subNode.FindChild("DIC").content());
                                    couponItem.setDiscountName(subNode.FindChild("DIN").content());
                                    couponItem.setPrice(Double.valueOf(subNode.FindChild("P").content()));
                                    couponItem.setMinQty(Short.valueOf(subNode.FindChild("MQ").content()).shortValue());
                                    couponScheme.addItem(couponItem);
                                }
                                couponSchemes.addItem(couponScheme);
                            }
                            oVar.setCouponSchemes(couponSchemes);
                        } catch (Exception ex) {
                            Log.i(TAG, String.valueOf(ex.getMessage()));
                        }

                        updateFragment("FRAGMENT_COUPONS");
                    } else {
                        // Code 2032 produces no alert. Any other failure code is turned into a
                        // message by GetErrorMessage.
                        switch (node.FindChild("Code").content()) {
                            case "2032":
                                break;
                            default:
                                alertMsg = utility.GetErrorMessage(node.FindChild("Code").content(),listText);
                                break;
                        }
                    }
                    break;
                case "GetPreInputOrder":
                    node = xmlData.FirstChild();
                    // The pre-input list is cleared before the code is checked, so a failed reply
                    // leaves it empty rather than showing earlier orders.
                    oVar.getPreInputOrder().clear();
                    if (node.FindChild("Code").content().equals("0")) {
                        // DetailsXML's first child holds one node per order. Each node becomes an
                        // Order whose receipt is in order mode 4 and whose lines come from
                        // Details/Items through LoadReceiptDetails mode 2, which skips the first
                        // item and all amounts.
                        CkXml DetailsXML = new CkXml();
                        DetailsXML = node.FindChild("DetailsXML").FirstChild();
                        Outlets.Outlet outlet;
                        ReceiptHeader oTx;
                        Log.i(TAG,DetailsXML.getXml());
                        try {
                            for (int index = 0; index < DetailsXML.get_NumChildren(); index++){
                                node=DetailsXML.GetChild(index);
                                // The outlet name falls back to the raw outlet code when
                                // utility.getOutlet finds no outlet.
                                outlet = utility.getOutlet(node.FindChild("OutletCode").content());
                                String outletName="";
                                if (outlet!=null) 
                                    outletName = outlet.getName();
                                else
                                    outletName = node.FindChild("OutletCode").content();

                                Orders.Order order = new Orders.Order(node.FindChild("ReceiptID").content(),
                                    node.FindChild("DateTime").content(),
                                    node.FindChild("OutletCode").content(),
                                    outletName);

                                oTx = new ReceiptHeader();
                                oTx.setReceiptCode(node.FindChild("ReceiptID").content());
                                oTx.setDatetime(node.FindChild("DateTime").content());
                                oTx.setOutletCode(node.FindChild("OutletCode").content());
                                oTx.setOutletName(outletName);
                                oTx.setOrderMode(4);

                                CkXml Details=node.FindChild("Details");
                                Log.i(TAG,Details.getXml());
                                if (Details.FindChild("Items")!=null) {
                                    LoadReceiptDetails(oTx, Details.FindChild("Items"), 2);
                                }

                                order.setTx(oTx);
                                oVar.getPreInputOrder().addItem(order);
                            }
                        } catch (Exception ex) {
                            Log.i(TAG,String.valueOf(ex.getMessage()));
                        }
                    } else  {
                        // Code 2040 produces no alert, and every other code shows ERR1099. The
                        // pre-input page is redrawn after both success and failure codes.
                        switch (node.FindChild("Code").content()) {
                            case "2040":
                                break;
                            default:
                                alertMsg = utility.GetLanguageText("ERR1099");
                                break;
                        }
                    }
                    updateFragment("FRAGMENT_PREINPUT");
                    break;
                case "AppGetPreOrderInformation":
                    node = xmlData.FirstChild();
                    // Tabs are cleared only on success, so a failed reply keeps the pre-orders
                    // that were already loaded.
                    if (node.FindChild("Code").content().equals("0")) {
                        for (int tabIndex=0; tabIndex<oVar.getOrders().size(); tabIndex++) {
                            ((Orders) oVar.getOrders().get(tabIndex)).clear();
                        }
                        CkXml DetailsXML = new CkXml();
                        DetailsXML = node.FindChild("DetailsXML").FirstChild();
                        Outlets.Outlet outlet;
                        ReceiptHeader oTx;
                        Log.i(TAG,DetailsXML.xml());
                        try {
                            for (int index = 0; index < DetailsXML.get_NumChildren(); index++) {
                                node = DetailsXML.GetChild(index);
                                // Tab 0 holds every order, so the tab index is Status + 1. Status
                                // 0 lands in tab 1 and Status 2 in tab 3, and each order is also
                                // added to tab 0.
                                int currentTab=Integer.parseInt(node.FindChild("Status").content()) + 1;

                                outlet = utility.getOutlet(node.FindChild("PickupOutletCode").content());
                                oTx = new ReceiptHeader();
                                // A known outlet supplies name, address, hours, phone and payment
                                // text. An unknown one gets only PickupOutletName.
                                if (outlet != null) {
                                    oTx.setOutletName(outlet.getName());
                                    oTx.setOutletAddress(outlet.getAddress());
                                    oTx.setOutletBusinessHour(outlet.getBusinessHour());
                                    oTx.setOutletPhone(outlet.getPhoneNo());
                                    oTx.setOutletPayment(outlet.getPaymentMethod());
                                } else
                                    oTx.setOutletName(node.FindChild("PickupOutletName").content());

                                // The order date is the first ten characters of SelectedDate, a
                                // space, and SelectedPeriod. A SelectedDate shorter than ten
                                // characters throws and ends parsing for the remaining orders.
                                Orders.Order order = new Orders.Order(node.FindChild("ReceiptID").content(),
                                    node.FindChild("SelectedDate").content().substring(0, 10) + " " + node.FindChild("SelectedPeriod").content(),
                                    node.FindChild("PickupOutletCode").content(),
                                    oTx.getOutletName(),
                                    Double.parseDouble(node.FindChild("NetAmount").content()),
                                    Integer.parseInt(node.FindChild("PickupType").content()),
                                    Integer.parseInt(node.FindChild("Status").content()));
                                oTx.setReceiptCode(node.FindChild("ReceiptID").content());
                                oTx.setReferReceiptCode(node.FindChild("ReferReceiptID").content());
                                oTx.setOutletCode(node.FindChild("PickupOutletCode").content());
                                oTx.setPickupType(order.getPickupType());
                                oTx.setPickupDatetime(order.getTxDate());
                                oTx.setAddress(node.FindChild("DeliveryAddress").content());
                                oTx.setGrossAmount(Double.parseDouble(node.FindChild("GrossAmount").content()));
                                oTx.setNetAmount(Double.parseDouble(node.FindChild("NetAmount").content()));
                                oTx.setTotalDiscount(Double.parseDouble(node.FindChild("TotalDiscount").content()));
                                oTx.setTotalMixMatch(Double.parseDouble(node.FindChild("TotalMixMatch").content()));
                                oTx.setTotalServiceCharge(Double.parseDouble(node.FindChild("TotalServiceCharge").content()));
                                oTx.setTotalTax(Double.parseDouble(node.FindChild("TotalTax").content()));
                                oTx.setRounding(Double.parseDouble(node.FindChild("Rounding").content()));
                                oTx.setTotalDeposit(Double.parseDouble(node.FindChild("TotalDeposit").content()));
                                oTx.setRemark(node.FindChild("Reference").content());
                                // Pickup type 1 gives order mode 2, and any other pickup type
                                // gives 3.
                                if (oTx.getPickupType()==1)
                                    oTx.setOrderMode(2);
                                else
                                    oTx.setOrderMode(3);
                                // Items, when present, are loaded with mode 1, which keeps every
                                // item along with its amounts.
                                CkXml Details = node.FindChild("Items");
                                if(Details!=null) {
                                    LoadReceiptDetails(oTx, Details, 1);
                                }

                                order.setTx(oTx);
                                oVar.getOrders(0).addItem(order);
                                oVar.getOrders(currentTab).addItem(order);
                            }
                        }catch(Exception ex){
                            Log.i(TAG,String.valueOf(ex.getMessage()));
                        }
                        updateFragment("FRAGMENT_PREORDER");
                    } else {
                        String ErrorCode = node.FindChild("Code").content();
                        // Codes 2032 and 2040 produce neither an alert nor a redraw. Other codes
                        // show ERR1099.
                        switch(ErrorCode) {
                            case "2032":
                            case "2040":
                                break;
                            default:
                                alertMsg = utility.GetLanguageText("ERR1099");
                                break;
                        }
                    }
                    break;
                // Outlet reply, requested by ClickShoppingCart or, for reservations outside a food
                // card, by Initialize. It rebuilds oVar's areas and outlets. Then it either starts
                // the reservation request or prepares the coupon or renewal receipt, builds
                // tenders and opens the cart.
                case "AppGetOutlet":
                    node = xmlData.FirstChild();
                    if (node.FindChild("Code").content().equals("0")) {
                        Outlets.Outlet curOutlet=oVar.getCurrentOutlet();

                        Areas oAreas = oVar.getAreas();
                        // Areas are cleared only on success. An exception partway through leaves
                        // only the areas and outlets parsed so far.
                        oAreas.clear();

                        try {
                            CkXml alist = node.FindChild("A");
                            String code, name="";
                            for (int index = 0; index < alist.get_NumChildren(); index++) {
                                CkXml ch = alist.GetChild(index);
                                // Areas are merged by code. A repeated area code reuses the
                                // existing Area, and its outlets are appended to that Area.
                                Areas.Area area = oAreas.get(ch.FindChild("C").content());
                                if (area == null) {
                                    code = ch.FindChild("C").content();
                                    name = ch.FindChild("N").content();
                                    area = new Areas.Area(code, name);
                                    oAreas.addItem(area);
                                }

                                CkXml olist = ch.FindChild("Os");
                                for (int individeOutlet = 0; individeOutlet < olist.get_NumChildren(); individeOutlet++) {
                                    CkXml oChild = olist.GetChild(individeOutlet);

                                    String OutletCode = oChild.FindChild("C").content();
                                    String OutletName = oChild.FindChild("N").content();
                                    String OutletAddress = oChild.FindChild("A").content();
                                    String OutletPhone = oChild.FindChild("T").content();
                                    String OutletBusinessHour = oChild.FindChild("H").content();
                                    String OutletPaymentMethod = oChild.FindChild("P").content();
                                    String OutletImageURL = oChild.FindChild("IU").content();
                                    String OutletSmallImageURL = oChild.FindChild("SIU").content();
                                    // LA and LN are parsed as doubles, and APMT and WPMT below as
                                    // integers. A non-numeric value stops parsing at this outlet.
                                    double Latitude = Double.parseDouble(oChild.FindChild("LA").content());
                                    double Longitude = Double.parseDouble(oChild.FindChild("LN").content());
                                    String OnlineStoreURL = oChild.FindChild("OWS").content();
                                    boolean enableWebTMS = oChild.FindChild("UTMS").content().equals("1");
                                    boolean enableWebQMI = oChild.FindChild("UQMI").content().equals("1");
                                    boolean enableWebPreTO = oChild.FindChild("UTBO").content().equals("1");
                                    boolean enableWebPickUP = oChild.FindChild("UTBOP").content().equals("1");
                                    boolean enableWebDelivery = oChild.FindChild("UTW").content().equals("1");
                                    boolean enableWebMenu = oChild.FindChild("UDV").content().equals("1");
                                    boolean enableWebPrint = oChild.FindChild("UPRI").content().equals("1");
                                    boolean enableWebFood = oChild.FindChild("UFO").content().equals("1");
                                    String PayGateway = oChild.FindChild("PEN").content();

                                    //Paypal Payment Method
                                    String PaypalID = oChild.FindChild("PPID").content();
                                    String PaypalMerchantName = oChild.FindChild("PPMN").content();
                                    String PaypalProvider = oChild.FindChild("PPPR").content();
                                    String PaypalUserAgent = oChild.FindChild("PPUA").content();

                                    //Google Payment Method
                                    String GooglePublicKey = oChild.FindChild("GPPK").content();
                                    String GoogleWallet = oChild.FindChild("GPGW").content();

                                    Outlets.Outlet ot = new Outlets.Outlet(OutletCode, OutletName, OutletAddress, OutletPhone, OutletBusinessHour, OutletPaymentMethod
                                            , OutletImageURL, OutletSmallImageURL, Latitude, Longitude, OnlineStoreURL, enableWebTMS, enableWebQMI, enableWebPreTO
                                            , enableWebPickUP, enableWebDelivery, enableWebMenu, enableWebPrint, enableWebFood,
                                            PayGateway, PaypalID, PaypalMerchantName, PaypalProvider, PaypalUserAgent, GooglePublicKey, GoogleWallet);
                                    //The last parsed outlet becomes the selected outlet
                                    curOutlet = ot;

                                    //Alipay & Wechat parameters
                                    ot.setPaypalSecret(oChild.FindChild("PPCS").content());
                                    // The outlet's payment-gateway parameters are copied from the
                                    // reply. The merchant-type fields set here decide which
                                    // tenders are enabled further down.
                                    ot.setAlipayClientId(oChild.FindChild("APCID").content());
                                    ot.setAlipayClientSecret(oChild.FindChild("APCS").content());
                                    ot.setAlipayUsername(oChild.FindChild("APUN").content());
                                    ot.setAlipayPassword(oChild.FindChild("APPW").content());
                                    ot.setAlipayGrantType(oChild.FindChild("APGT").content());
                                    ot.setAlipayCountryCode(oChild.FindChild("APCC").content());
                                    ot.setAlipayPoiId(oChild.FindChild("APPID").content());
                                    ot.setStallCode(oChild.FindChild("SC").content());
                                    ot.setAlipayMerchantType(Integer.valueOf(oChild.FindChild("APMT").content()));
                                    ot.setAlipayURL(oChild.FindChild("APURL").content());
                                    ot.setAlipayMID(oChild.FindChild("APPMID").content());
                                    ot.setAlipayCurrencyCode(oChild.FindChild("APCUC").content());
                                    ot.setAlipayAppCode(oChild.FindChild("APAC").content());
                                    ot.setAlipayAppKey(oChild.FindChild("APAK").content());
                                    ot.setAlipayPayType(oChild.FindChild("APPT").content());
                                    ot.setWechatMerchantType(Integer.valueOf(oChild.FindChild("WPMT").content()));
                                    ot.setWechatURL(oChild.FindChild("WPURL").content());
                                    ot.setWechatMID(oChild.FindChild("WPMID").content());
                                    ot.setWechatPID(oChild.FindChild("WPPMID").content());
                                    ot.setWechatCurrencyCode(oChild.FindChild("WPCUC").content());
                                    ot.setWechatAppCode(oChild.FindChild("WPAC").content());
                                    ot.setWechatAppKey(oChild.FindChild("WPAK").content());
                                    ot.setWechatUsername(oChild.FindChild("WPUN").content());
                                    ot.setWechatPassword(oChild.FindChild("WPPW").content());
                                    ot.setWechatPayType(oChild.FindChild("WPPT").content());

                                    ot.setAlipaySellerID(oChild.FindChild("APSID").content());
                                    ot.setAlipayReturnURL(oChild.FindChild("APRURL").content());
                                    ot.setWechatSellerID(oChild.FindChild("WPSID").content());
                                    ot.setWechatPayTag(oChild.FindChild("WPTAG").content());
                                    ot.setWechatReturnURL(oChild.FindChild("WPRURL").content());
                                    // CCMT and CCPK are optional. When they are absent, the outlet
                                    // keeps its existing credit card merchant type and public key.
                                    if (oChild.FindChild("CCMT") != null)
                                        ot.setCreditCardMerchantType(Integer.parseInt(oChild.FindChild("CCMT").content()));
                                    if (oChild.FindChild("CCPK") != null)
                                        ot.setCreditCardPublicKey(oChild.FindChild("CCPK").content());
                                    area.getOutlets().addItem(ot);
                                }
                            }
                        } catch (Exception ex) {
                            Log.i(TAG, String.valueOf(ex.getMessage()));
                        }

                        // Reservation pages needed only the outlets. They now start the JSON
                        // reservation request, which redraws the page when its reply arrives.
                        if (curPageKeyType.equals("FRAGMENT_RESERVATIONS")) {
                            CallWebServiceJson(GetPosFromKey(pageKeyType), true);
                        }
                        else if (curOutlet == null) {
                            // curOutlet is null only when no outlet was parsed and oVar had no
                            // current outlet. In that case the cart is not opened.
                            Utility.ShowDialog(this, utility.getAlertDialog(getString(R.string.app_name), "Coupon invalid", 1));
                            return;
                        }
                        else {
                            // The chosen outlet becomes the selected outlet. The receipt's order
                            // mode is reset to 6 for the coupon lists or 7 for renewal, and the
                            // coupon root keeps whatever mode its receipt already has.
                            oVar.setSelectedOutlet(curOutlet);

                            switch (curPageKeyType) {
                                case "FRAGMENT_COUPONS_SALES":
                                case "FRAGMENT_COUPONS_REDEEM":
                                    oVar.getCurrentTx().setOrderMode(6);
                                    break;
                                case "FRAGMENT_MEMBERSHIP_RENEW":
                                    oVar.getCurrentTx().setOrderMode(7);
                                    break;
                            }

                            // The coupon order id joins three parts with hyphens: the member code,
                            // a 14-digit local timestamp in yyyyMMddHHmmss form, and the letter A.
                            oVar.getCurrentTx().setCouponOrderID(oVar.getMemberCode() + "-" + (new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime())) + "-A");

                            //Build tender
                            if (curOutlet != null) {
                                // Six tenders are always added, in the order "30", "128", "1",
                                // "23", "26", "28", each enabled or not by outlet fields. The
                                // receipt's tender type starts at "0", and an enabled tender
                                // claims it only while it is still "0". The first enabled tender
                                // in that order therefore becomes the default.
                                Tenders tenders = new Tenders();
                                String tenderDesc;

                                //Default
                                oVar.getCurrentTx().setTenderType("0");

                                //Enabled when the outlet has a Google Pay gateway
                                tenderDesc=utility.GetLanguageText("60053");
                                Tenders.Tender cash = new Tenders.Tender("30", tenderDesc);
                                // "30" is enabled whenever getGooglePayGateway returns anything
                                // other than "0".
                                if (!curOutlet.getGooglePayGateway().equals("0")) {
                                    cash.setEnabled(true);
                                    if (oVar.getCurrentTx().getTenderType().equals("0"))
                                        oVar.getCurrentTx().setTenderType("30");
                                }
                                tenders.addItem(cash);

                                tenderDesc=utility.GetLanguageText("60100");
                                Tenders.Tender paypalec = new Tenders.Tender("128", tenderDesc);
                                // "128" needs credit card merchant type 2 and a non-empty
                                // getPaypalID value. For example, with type 2, an id set and
                                // gateway "0", "30" stays disabled and "128" is enabled, so the
                                // default becomes "128". "1" then stays disabled because the id is
                                // set, and "28" stays disabled because the type is 2.
                                if (curOutlet.getCreditCardMerchantType()==2) {
                                    if (curOutlet.getPaypalID().length() > 0) {
                                        paypalec.setEnabled(true);
                                        if (oVar.getCurrentTx().getTenderType().equals("0"))
                                            oVar.getCurrentTx().setTenderType("128");
                                    }
                                }
                                tenders.addItem(paypalec);

                                tenderDesc=utility.GetLanguageText("60099");
                                Tenders.Tender cimb = new Tenders.Tender("1", tenderDesc);
                                // "1" needs a merchant type of 0 or more and an empty getPaypalID
                                // value, so it is never enabled together with "128" or "28".
                                if (curOutlet.getCreditCardMerchantType() >= 0) {
                                    if (curOutlet.getPaypalID().length() == 0) {
                                        cimb.setEnabled(true);
                                        if (oVar.getCurrentTx().getTenderType().equals("0"))
                                            oVar.getCurrentTx().setTenderType("1");
                                    }
                                }
                                tenders.addItem(cimb);

                                //Insert tender type ALIPAY
                                tenderDesc=utility.GetLanguageText("6006009152");
                                Tenders.Tender alipay = new Tenders.Tender("23", tenderDesc);
                                // "23" and "26" are each enabled when their own merchant type is 0
                                // or more, regardless of the other tenders.
                                if (curOutlet.getAlipayMerchantType() >= 0) {
                                    alipay.setEnabled(true);
                                    if (oVar.getCurrentTx().getTenderType().equals("0"))
                                        oVar.getCurrentTx().setTenderType("23");
                                }
                                tenders.addItem(alipay);

                                //Insert tender type WECHAT
                                tenderDesc=utility.GetLanguageText("60097");
                                Tenders.Tender wechat = new Tenders.Tender("26", tenderDesc);
                                if (curOutlet.getWechatMerchantType() >= 0) {
                                    wechat.setEnabled(true);
                                    if (oVar.getCurrentTx().getTenderType().equals("0"))
                                        oVar.getCurrentTx().setTenderType("26");
                                }
                                tenders.addItem(wechat);

                                //Insert tender type PAYPAL
                                tenderDesc=utility.GetLanguageText("60052");
                                Tenders.Tender paypal = new Tenders.Tender("28", tenderDesc);
                                // "28" needs a non-empty getPaypalID value and any merchant type
                                // other than 2. When the id is set, exactly one of "128" and "28"
                                // is enabled.
                                if (curOutlet.getPaypalID().length() > 0) {
                                    if (curOutlet.getCreditCardMerchantType() != 2) {
                                        paypal.setEnabled(true);
                                        if (oVar.getCurrentTx().getTenderType().equals("0"))
                                            oVar.getCurrentTx().setTenderType("28");
                                    }
                                }
                                tenders.addItem(paypal);

                                oVar.setTenders(tenders);

                                //Check tender availability
                                boolean tenderFound = false;
                                // The chosen default is saved as the old tender type whether or
                                // not any tender is enabled.
                                for (int index = 0; index < oVar.getTenders().size(); index++) {
                                    if (oVar.getTenders().get(index).isEnabled()) {
                                        tenderFound = true;
                                        break;
                                    }
                                }
                                oVar.getCurrentTx().setOldTenderType(oVar.getCurrentTx().getTenderType());

                                if (!tenderFound) {
                                    Utility.ShowDialog(this
                                            , utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("60101"), 0));
                                    // This break leaves the outer switch on method. With no
                                    // enabled tender the 60101 alert shows and the cart is not
                                    // opened.
                                    break;
                                }
                            }
                            //proceed to shopping Cart
                            Intent intent = new Intent(mContext, ShoppingCartActivity.class);
                            // Request code 4 marks the cart result, which onActivityResult
                            // handles.
                            startActivityForResult(intent, 4);
                        }
                    } else {
                        // A non-zero outlet code shows ERR1099 and leaves the existing areas
                        // untouched.
                        alertMsg = utility.GetLanguageText("ERR1099");
                    }
                    break;
            }
        } catch(Exception ex) {
            Log.i(TAG, String.valueOf(ex.getMessage()));
            alertMsg = utility.GetLanguageText("ERR1099");
        }

        // Only a CheckMemberToken reply makes the OK button quit with logout flag 1. For other
        // methods OK just dismisses.
        if (alertMsg.length()>0) {
            final String lastMethod=method;
            AlertDialog.Builder alertDlg = new AlertDialog.Builder(mContext);
            alertDlg.setTitle(getString(R.string.app_name));
            alertDlg.setMessage(alertMsg);
            alertDlg.setPositiveButton(utility.GetLanguageText("00011"), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    switch (lastMethod) {
                        case "CheckMemberToken":
                            Quit(1);
                            break;
                    }
                }
            });

            alertDialog = alertDlg.create();
            Utility.ShowDialog((OrderListActivity)mContext, alertDialog);
        }
    }

    /**
     * Sends the JSON reservation request for page code 23 to the TMSWEBURL setting. Without a
     * member code GetWebServiceMethod returns nothing, so the reservations page is redrawn and no
     * request is sent. Any code other than 23 also returns without a request.
     */
    public void CallWebServiceJson(int pos, final boolean isProgress) {
        ArrayList<String> params = new ArrayList<String>();
        String method="";
        String httpMethod ="";
        SimpleDateFormat sDate=new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar=Calendar.getInstance();
        method = GetWebServiceMethod(pos);

        if (method.length()>0) {
            switch(pos) {
                case 23:
                    params.add(oVar.getMemberCode());
                    // The query starts three calendar months before today at local midnight,
                    // written as yyyy-MM-dd followed by T00:00:00. The other positional values are
                    // passed exactly as listed.
                    calendar.add(Calendar.MONTH, -3);
                    params.add(sDate.format(calendar.getTime())+ "T00:00:00");
                    params.add("");
                    params.add("detail");
                    params.add("");
                    params.add("100");
                    params.add("");
                    httpMethod = "GET";
                    break;
            }
        } else {
            switch (pos) {
                case 23:
                    updateFragment("FRAGMENT_RESERVATIONS");
                    break;
            }
        }

        if (method.equals("")){
            return;
        }

        // The global setting is read first. Inside a food card it is replaced by the card's own
        // TMSWEBURL setting.
        String TMSWebURL = oVar.getSettings("TMSWEBURL");

        if (oVar.isInFoodCard())
            TMSWebURL=(String) oVar.getFoodCard().getSettings().get("TMSWEBURL");

        lpValue.clear();
        if (isProgress)
            lpValue.add(new ProgressValue(method,0));

        final WebRequest request=new WebRequest(TMSWebURL, 2, method, httpMethod, params, mContext,lpValue);
        // A non-empty reply is loaded as JSON and passed to the JSON LoadData. An empty one shows
        // ERR_NETWORK_INVALID and redraws the reservations page.
        request.setOnRequestListener(new WebRequest.OnRequestComplete() {
            @Override
            public void onUpdate(final String result,final String method) {
                AlertDialog alertDialog;
                CkJsonObject json = new CkJsonObject();

                if (!result.equals("")) {
                    json.Load(result);
                    LoadData(method,json);
                } else {
                    String msg = utility.GetLanguageText("ERR_NETWORK_INVALID");
                    alertDialog = utility.getAlertDialog(getString(R.string.app_name),msg,1);
                    Utility.ShowDialog((OrderListActivity)mContext, alertDialog);
                    updateFragment("FRAGMENT_RESERVATIONS");
                }
                request.onProgressUpdate(method);
            }
        });
        request.execute();
    }

    /**
     * Parses the reservelist reply into oVar's reservation buckets. Bucket 0 holds every
     * reservation, and each reservation is also added to the bucket for its status. A non-zero
     * error.code shows ERR1099 and leaves the buckets as they were.
     */
    private void LoadData(String method,CkJsonObject json) {
        String alertMsg="";

        switch (method) {
            case "reservelist":
                if (json.IntOf("error.code")!=0) {
                    alertMsg = utility.GetLanguageText("ERR1099");
                } else {
                    CkJsonArray lsResult = json.ArrayOf("results");
                    Reservations.Reservation reservation;

                    //Clear reservations
                    for (int index = 0; index <oVar.getReservations().size(); index++) {
                        ((Reservations) oVar.getReservations().get(index)).clear();
                    }

                    Outlets.Outlet outlet;
                    String txOutletName, txSmallImageURL;
                    int reservationStatus;

                    // When results is absent the buckets stay cleared but the page is not redrawn;
                    // the redraw happens only after a results array has been read.
                    if (lsResult!=null) {
                        for (int index = 0; index < lsResult.get_Size(); index++) {
                            CkJsonObject oResult = lsResult.ObjectAt(index);
                            outlet = utility.getOutlet(oResult.stringOf("outletCode"));

                            // Reservations whose outletCode is not among the loaded outlets are
                            // dropped, so outlets must be loaded before this reply is parsed.
                            if (outlet!= null) {
                                txOutletName = outlet.getName();
                                txSmallImageURL = outlet.getSmallImageURL();

                                reservationStatus = oResult.IntOf("status");
                                // Statuses 4, 5 and 6 share bucket 4. For example, status 6 goes
                                // to bucket 4, while the Reservation itself still stores 6 because
                                // its constructor gets the raw status.
                                switch (reservationStatus) {
                                    case 4:
                                    case 5:
                                    case 6:
                                        reservationStatus = 4;
                                        break;
                                }

                                reservation = new Reservations.Reservation(oResult.stringOf("reservationCode"),
                                        oResult.stringOf("outletCode"),
                                        txOutletName,
                                        txSmallImageURL,
                                        oResult.stringOf("reserveTime"),
                                        oResult.IntOf("reserveCovers"),
                                        oResult.IntOf("status"),
                                        oResult.stringOf("name"),
                                        oResult.stringOf("title"),
                                        oResult.stringOf("telephone"),
                                        oResult.stringOf("email"),
                                        oResult.stringOf("remark"),
                                        oResult.stringOf("depositCode"),
                                        String.valueOf(oResult.IntOf("depositTenderType")),
                                        oResult.IntOf("depositAmount"));

                                // Table preferences are optional. Each string in tablePrefs is
                                // appended to the reservation's list in order.
                                CkJsonArray tablePrefs = oResult.ArrayOf("tablePrefs");
                                if (tablePrefs != null) {
                                    for (int subIndex = 0; subIndex<tablePrefs.get_Size(); subIndex++) {
                                        reservation.getTablePrefs().add(tablePrefs.stringAt(subIndex));
                                    }
                                }
                                ((Reservations) oVar.getReservations().get(0)).addItem(reservation);
                                ((Reservations) oVar.getReservations().get(reservationStatus)).addItem(reservation);
                            }
                        }
                        updateFragment("FRAGMENT_RESERVATIONS");
                    }
                }
                break;
        }

        // Only the generic error reaches this alert, and its OK button just dismisses it.
        if (alertMsg.length()>0) {
            AlertDialog.Builder alertDlg = new AlertDialog.Builder(mContext);
            alertDlg.setTitle(getString(R.string.app_name));
            alertDlg.setMessage(alertMsg);
            alertDlg.setPositiveButton(utility.GetLanguageText("00011"), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            AlertDialog alertDialog = alertDlg.create();
            Utility.ShowDialog(this, alertDialog);
        }

    }

    /**
     * Redraws the fragment registered under a page key by calling its Update method. Keys missing
     * from nFragments, and fragments of other types, are ignored. The fragment is updated even
     * when it is not the one on screen.
     */
    public void updateFragment(String pageKeyType) {
        Fragment fragment = nFragments.get(pageKeyType);

        if (fragment instanceof CouponsFragment) {
            ((CouponsFragment) fragment).Update();
        } else if (fragment instanceof TMSTabFragment) {
            ((TMSTabFragment) fragment).Update();
        } else if(fragment instanceof PreorderFragment) {
            ((PreorderFragment) fragment).Update();
        } else if(fragment instanceof PreinputFragment) {
            ((PreinputFragment) fragment).Update();
        } else if (fragment instanceof CouponListFragment) {
            ((CouponListFragment) fragment).Update();
        } else if (fragment instanceof MembershipFragment) {
            ((MembershipFragment) fragment).Update();
        }
    }

    /**
     * A coupon tapped in a fragment. Below status 3, the details wait for CheckMemberToken's
     * reply. Otherwise the coupon is treated as a scheme: it is looked up by coupon code, marked
     * not new in the sales-coupon database, and shown in scheme dialog 7.
     */
    @Override
    public void onItemClick(CouponTxs.CouponTx currentTx) {
        curCoupon = currentTx;
        couponAction=OrderListActivity.actView;

        //Statuses below 3 are shown after the member token is verified
        if (curCoupon.getStatus() < 3) {
            CheckMemberToken("FRAGMENT_COUPONS", OrderListActivity.actView);
            return;
        }

        Context context = getApplicationContext();
        SalesCouponDAO oSCouponDAO = new SalesCouponDAO(context);
        CouponScheme scheme=oVar.getCouponSchemes().get(curCoupon.getCode());
        scheme.setIsNew(0);
        oSCouponDAO.update(scheme);
        updateFragment("FRAGMENT_COUPONS_SALES");
        showNotificationsDialog(7,curCoupon.getCode());
    }

    /**
     * Adds one unit of a coupon's item to oVar's current receipt at the coupon's require amount,
     * merged with any line that has the same item and coupon code. On success the coupon's own
     * quantity goes up by one and the visible fragment is redrawn. When the existing line is
     * already at the 99 cap, nothing changes.
     */
    @Override
    public void onItemAddQty(CouponTxs.CouponTx currentTx) {
        boolean ItemExist=false;
        //Save Coupon Promotion offered item to Receipt
        ReceiptDetails.ReceiptDetail detail = new ReceiptDetails.ReceiptDetail();
        detail.setQty((double) 1);
        detail.setItemCode(currentTx.getItemCode());
        detail.setItemType(0);
        detail.setCouponCode(currentTx.getCode());
        detail.setItemName(currentTx.getName());
        detail.setItemName1(currentTx.getName());
        detail.setItemName2(currentTx.getName());
        detail.setItemName3(currentTx.getName());
        detail.setPrice(currentTx.getRequireAmount());
        ItemExist=CheckItemInReceiptDetail(detail);
        if (ItemExist) {
            currentTx.setQty(currentTx.getQty()+1);
            // The redraw targets the fragment on screen: the coupon root or one of the coupon
            // lists.
            Fragment fragment = nFragments.get(curPageKeyType);
            if (fragment instanceof CouponsFragment) {
                ((CouponsFragment) fragment).Update();
            } else if (fragment instanceof CouponListFragment) {
                ((CouponListFragment) fragment).Update();
            }
        }
    }

    /**
     * Scheme-item version. The line also carries scheme and discount codes, a discount of price
     * minus amount (price 12 and amount 9 give 3), and the item's points. A minimum quantity is
     * copied only when it is above 1.
     */
    @Override
    public void onItemAddQty(CouponItem item) {
        boolean ItemExist=false;
        //Save Coupon Promotion offered item to Receipt
        ReceiptDetails.ReceiptDetail detail = new ReceiptDetails.ReceiptDetail();
        detail.setQty((double) 1);
        detail.setItemCode(item.getItemCode());
        detail.setItemType(0);
        detail.setCouponCode(item.getCode());
        detail.setSchemeCode(item.getSchemeCode());
        detail.setDiscountCode(item.getDiscountCode());
        detail.setDiscountName(item.getDiscountName());
        detail.setItemName(item.getName());
        detail.setItemName1(item.getName());
        detail.setItemName2(item.getName());
        detail.setItemName3(item.getName());
        detail.setPrice(item.getPrice());
        detail.setDiscountAmount(item.getPrice()-item.getAmount());
        detail.setPoint(item.getPoint());
        if (item.getMinQty()>1) {
            detail.setMinQty(item.getMinQty());
        }

        ItemExist=CheckItemInReceiptDetail(detail);
        if (ItemExist) {
            // The first successful add stores the detail on the item. That object is the line held
            // in the receipt, and later adds for the item raise its quantity.
            if (item.getRD()==null)
                item.setRD(detail);
            Fragment fragment = nFragments.get(curPageKeyType);
            if (fragment instanceof CouponsFragment) {
                ((CouponsFragment) fragment).Update();
            } else if (fragment instanceof CouponListFragment) {
                ((CouponListFragment) fragment).Update(false);
            }
        }
    }

    @Override
    public void onShoppingCart() {
        ClickShoppingCart();
    }

    /**
     * Redeem opens the food-card picker at once, with no token check, and only when the activity
     * was launched as the coupon root.
     */
    @Override
    public void onRedeemClick() {
        if (pageKeyType.equals("FRAGMENT_COUPONS")) {
            showFoodCardDialog("FRAGMENT_COUPONS_REDEEM");
        }
    }

    /**
     * Sales first passes a member token check, and that reply opens the sales list.
     */
    @Override
    public void onSalesClick() {
        if (pageKeyType.equals("FRAGMENT_COUPONS")) {
            CheckMemberToken("FRAGMENT_COUPONS", OrderListActivity.actSales);
        }
    }

    /**
     * Verifies the stored token for the member and handles the reply itself, not through LoadData.
     * The pageKeyType and couponAction parameters shadow the fields of the same names, and the
     * reply reads the parameters, so the couponAction field is not changed here. With no member
     * code nothing is sent.
     */
    public void CheckMemberToken(String pageKeyType,int couponAction){
        String webMethod = "CheckMemberToken";
        ArrayList<String> properties = new ArrayList<String>();
        if (oVar.getMemberCode().length() == 0) {
            return;
        }

        // The property order (token id, member code, app version) matches the CheckMemberToken
        // branches of both CallWebService overloads.
        properties.add((String) utility.LoadSystemSetting().get(Utility.SettingKeyEnum.TOKENID.ordinal()));
        properties.add(oVar.getMemberCode());
        properties.add(utility.getAppVersion());

        lpValue.clear();
        lpValue.add(new ProgressValue(webMethod,0));

        final WebRequest request=new WebRequest(utility.getWebServiceURL(), webMethod, properties, mContext,lpValue);
        request.setOnRequestListener(new WebRequest.OnRequestComplete() {
            @Override
            public void onUpdate(final String result,final String method) {
                CkXml xmlTokenData = new CkXml();
                String alertMsg="";
                if (!result.equals("")) {
                    xmlTokenData.LoadXml(result);
                    CkXml child = xmlTokenData.FirstChild();
                    List<String> listText = new ArrayList<String>();

                    if (child.FindChild("Code").content().equals("0")) {
                        switch (pageKeyType) {
                            case "FRAGMENT_COUPONS":
                                switch (couponAction) {
                                    // Statuses 0 and 1 clear the new flag in the coupon database,
                                    // redraw the page and open dialog 3 or 4. Status 2 opens
                                    // dialog 5. Status 3 clears the flag, saving it only for
                                    // coupon type 1, and opens scheme dialog 6 or 7. Any other
                                    // status leaves promptType at 0, which showNotificationsDialog
                                    // ignores.
                                    case OrderListActivity.actView:
                                        int promptType = 0;
                                        Context context = getApplicationContext();
                                        CouponDAO oCouponDAO = new CouponDAO(context);
                                        switch (curCoupon.getStatus()) {
                                            case 0:
                                            case 1:
                                                switch (curCoupon.getStatus()) {
                                                    case 0:
                                                        promptType = 3;
                                                        break;
                                                    case 1:
                                                        promptType = 4;
                                                        break;
                                                }
                                                curCoupon.setIsNew(0);
                                                oCouponDAO.update(curCoupon);
                                                updateFragment("FRAGMENT_COUPONS");
                                                break;
                                            case 2:
                                                promptType = 5;
                                                break;
                                            case 3:
                                                if (curCoupon.getCouponType() == 1) {
                                                    context = getApplicationContext();
                                                    RedeemCouponDAO oRCouponDAO = new RedeemCouponDAO(context);
                                                    curCoupon.setIsNew(0);
                                                    oRCouponDAO.update(curCoupon);
                                                    promptType = 6;
                                                } else {
                                                    context = getApplicationContext();
                                                    SalesCouponDAO oSCouponDAO = new SalesCouponDAO(context);
                                                    curCoupon.setIsNew(0);
                                                    promptType = 7;
                                                }
                                                updateFragment("FRAGMENT_COUPONS");
                                                break;
                                        }
                                        showNotificationsDialog(promptType, curCoupon.getCouponNo());
                                        break;
                                    case OrderListActivity.actSales:
                                        // Sales starts a fresh receipt and fires a coupon refresh;
                                        // the unmatched method name falls through to
                                        // MemberCouponInformation. It then opens the sales list at
                                        // once, without waiting for that reply.
                                        oVar.setCurrentTx(new ReceiptHeader());
                                        CallWebService("FRAGMENT_COUPONS", true, "MemberInformationwiTx");
                                        OpenCouponSales("FRAGMENT_COUPONS_SALES",null);
                                        break;
                                }
                                break;
                        }
                    } else {
            			// A rejected token clears curCoupon and shows the mapped error. On OK the
            			// member is logged out and the activity quits with logout flag 1.
            			AlertDialog.Builder alertDlg = new AlertDialog.Builder(mContext);
                        switch (pageKeyType) {
                            case "FRAGMENT_COUPONS":
                                curCoupon=null;
                                break;
                        }
                        alertDlg.setTitle(getString(R.string.app_name));
                        alertDlg.setMessage(utility.GetErrorMessage(child.FindChild("Code").content(),listText));
                        alertDlg.setPositiveButton(utility.GetLanguageText("00011"), new DialogInterface.OnClickListener() {
                        	public void onClick(DialogInterface dialog, int which) {
                        		dialog.dismiss();
                        		utility.Logout(mContext);
                                Quit(1);
                        	}
                        });
            			AlertDialog alertDialog = alertDlg.create();
            			Utility.ShowDialog((Activity) mContext, alertDialog);
                    }
            	} else {
                    // An empty reply also clears curCoupon, but it only shows the 00012 alert and
                    // does not log out.
                    switch (pageKeyType) {
                        case "FRAGMENT_COUPONS":
                            curCoupon=null;
                            break;
                    }
            		alertMsg = utility.GetLanguageText("00012");
            		AlertDialog alertDialog = utility.getAlertDialog(getString(R.string.app_name),alertMsg,1);
            		Utility.ShowDialog((Activity) mContext, alertDialog);
            	}
                request.onProgressUpdate(method);
            }
        });
        request.execute();
    }

    /**
     * Shows the food-card picker for redeem coupons (category 4) or sales coupons (category 5);
     * any other key falls back to 4. A card is offered once when any coupon's FoodCardCode
     * contains the card code wrapped in pipes, ignoring case. For example, "|A1|b2|" matches cards
     * A1 and B2 but not A.
     */
    private void showFoodCardDialog(String couponSchemeDetails) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment previousFragment = fragmentManager.findFragmentByTag("fragment_foodcard_dialog");

        // A dialog still registered under this tag is removed in the same transaction that shows
        // the new one.
        if (previousFragment!= null) {
            fragmentTransaction.remove(previousFragment);
        }

        int CouponCat=4;
        switch(couponSchemeDetails) {
            case "FRAGMENT_COUPONS_REDEEM":
                CouponCat =  4;
                break;
            case "FRAGMENT_COUPONS_SALES":
                CouponCat =  5;
                break;
        }

        CouponTxs coupons = oVar.getCoupons(CouponCat);
        FoodCards foodCards = new FoodCards();

        for(CouponTxs.CouponTx coupon: coupons.ITEMS) {
            for(FoodCards.FoodCard foodCard : oVar.getFoodCards().ITEMS) {
                if (coupon.getFoodCardCode().toUpperCase().contains("|" + foodCard.getCode().toUpperCase() + "|")) {
                    if (foodCards.get(foodCard.getCode())==null){
                        foodCards.addItem(foodCard);
                    }
                }
            }

        }

        FoodCardDialogFragment foodCardDialogFragment = new FoodCardDialogFragment(foodCards);

        foodCardDialogFragment.setListener(new OnFoodCardListener() {
            @Override
            public void onCardClick(FoodCards.FoodCard foodCard) {
                // Picking a card makes it both the sales filter and the current food card. The
                // target list is then redrawn, and the view slides to it from the coupon root.
                oVar.setCouponSalesFilter(foodCard.getCode());
                oVar.setFoodCard(foodCard);
                updateFragment(couponSchemeDetails);
                changeFragment("FRAGMENT_COUPONS", couponSchemeDetails);
            }
        });
        // show dialog
        foodCardDialogFragment.show(fragmentTransaction,"fragment_foodcard_dialog");
    }

    /**
     * Opens a coupon sub-list. A null food card keeps the existing sales filter but still sets the
     * current food card to null. Every scheme's quantity is reset before the list is redrawn and
     * shown.
     */
    public void OpenCouponSales(String couponSchemeDetails,FoodCards.FoodCard foodCard) {
        //fill coupon filter
        if(foodCard!=null)
            oVar.setCouponSalesFilter(foodCard.getCode());

        //Clear current coupon scheme qty
        oVar.getCouponSchemes().clearQty();
        oVar.setFoodCard(foodCard);

        updateFragment(couponSchemeDetails);
         changeFragment("FRAGMENT_COUPONS", couponSchemeDetails);
    }

    /**
     * Message ids 3 to 5 open coupon details from category id minus 2: id 3 reads bucket 1, id 4
     * bucket 2, and id 5 bucket 3. Ids 6 and 7 open the scheme dialog for a scheme code. Any other
     * id, including 0, does nothing.
     */
    private void showNotificationsDialog( int messageID, String couponNo ) {
        switch( messageID)
        {
            case 3:
            case 4:
            case 5:
                final int couponCategory = messageID - 2;
                CouponTxs.CouponTx coupon = oVar.getCoupons(couponCategory).get(couponNo);

                // A coupon missing from its bucket is shown only when it matches oVar's current
                // coupon by number. Otherwise no dialog opens.
                if (coupon == null) {
                    if (oVar.getCurrentCoupon() == null || !oVar.getCurrentCoupon().getCouponNo().equals(couponNo)) {
                        return;
                    }
                    coupon = oVar.getCurrentCoupon();
                }

                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                Fragment previousFragment = fragmentManager.findFragmentByTag("fragment_coupon_details");
                if (previousFragment != null) {
                    fragmentTransaction.remove(previousFragment);
                }

                CouponDialogFragment couponDialogFragment = CouponDialogFragment.newInstance(coupon.getCouponNo(),couponCategory);

                // A refresh reported by the dialog only sets isRefresh, so the caller of this
                // activity gets RESULT_OK when it quits.
                couponDialogFragment.setListener(new CouponDialogFragment.OnCouponDialogFragmentListener() {
                    @Override
                    public void onCouponTxnRefresh() {
                        isRefresh=true;
                    }
                });
                couponDialogFragment.show(fragmentTransaction, "fragment_coupon_details");
                break;
            case 6:
            case 7:
                // For ids 6 and 7, couponNo is used as a scheme code, and this activity becomes
                // the dialog's listener.
                CouponScheme scheme = oVar.getCouponSchemes().get(couponNo);

                FragmentTransaction schemeFragmentTransaction = fragmentManager.beginTransaction();
                Fragment previousSchemeFragment = fragmentManager.findFragmentByTag("fragment_coupon_scheme_details");

                if (previousSchemeFragment != null) {
                    schemeFragmentTransaction.remove(previousSchemeFragment);
                }

                CouponSchemeDialogFragment couponSchemeDialogFragment = CouponSchemeDialogFragment.newInstance(scheme.getCode());

                couponSchemeDialogFragment.setListener(this);
                couponSchemeDialogFragment.show(schemeFragmentTransaction, "fragment_coupon_scheme_details");
                break;
        }
    }

    /**
     * Converts an Items node into receipt lines on oTx. Mode 2, used for pre-input, starts at the
     * second child and skips amounts. Any other mode, such as 1 for pre-orders, takes every child
     * with its Amount, ItemNetAmount and GrossAmount. Item, modifier and condiment names are read
     * from elements suffixed with the current language code.
     */
    private void LoadReceiptDetails(ReceiptHeader oTx, CkXml Items, int i) {
        CkXml rsModify;
        CkXml rsCondiment;
        ReceiptDetails.ReceiptDetail oRD;
        int base = 1;

        if (i == 2)
            base = 2;

        // The loop index is 1-based and becomes the item index. With three children, mode 1 gives
        // indexes 1 to 3, and mode 2 gives 2 and 3, reading zero-based children 1 and 2.
        for( i=base; i<=Items.get_NumChildren(); i++){

            CkXml rsItem=Items.GetChild(i-1);

            oRD = new ReceiptDetails.ReceiptDetail();

            Log.i(TAG,rsItem.getXml());
            oRD.setItemIndex(i);
            oRD.setItemType(oVar.EumVar.ITEMTYPE_ITEM);
            oRD.setItemCode(rsItem.FindChild("ItemCode").content());
            oRD.setItemName(rsItem.FindChild("ItemName"+utility.GetCurrentLanguage()).content());
            oRD.setQty(Double.valueOf(rsItem.FindChild("Quantity").content()));
            oRD.setReference(rsItem.FindChild("Reference").content());

            if (base != 2) {
                oRD.setNetAmount(Double.valueOf(rsItem.FindChild("Amount").content()));
                oRD.setItemNetAmount(Double.valueOf(rsItem.FindChild("ItemNetAmount").content()));
                oRD.setGrossAmount(Double.valueOf(rsItem.FindChild("GrossAmount").content()));
            }

            // Modifiers and Condiments are optional. Modifiers are numbered from 1 within their
            // item and stored in the item's modifier list.
            if (rsItem.FindChild("Modifiers")!=null) {
                for( int iModify = 1; iModify <= rsItem.FindChild("Modifiers").get_NumChildren(); iModify++){
                    rsModify = rsItem.FindChild("Modifiers").GetChild(iModify-1);
                    ReceiptDetails.ReceiptDetail rdModify = new ReceiptDetails.ReceiptDetail();
                    rdModify.setItemIndex(iModify);
                    rdModify.setItemType(oVar.EumVar.ITEMTYPE_MODIFIER);
                    rdModify.setItemCode(rsModify.FindChild("ModifierCode").content());
                    rdModify.setItemName(rsModify.FindChild("ModifierName"+utility.GetCurrentLanguage()).content());
                    oRD.getModifierLookups().add(rdModify);
                }
            }
             
            if (rsItem.FindChild("Condiments")!=null) {
                for( int iCondiment = 1; iCondiment <= rsItem.FindChild("Condiments").get_NumChildren(); iCondiment++){
                    rsCondiment = rsItem.FindChild("Condiments").GetChild(iCondiment-1);
                    ReceiptDetails.ReceiptDetail rdCondiment = new ReceiptDetails.ReceiptDetail();
                    rdCondiment.setItemIndex(iCondiment);
                    rdCondiment.setItemType(oVar.EumVar.ITEMTYPE_CONDIMENT);
                    rdCondiment.setItemCode(rsCondiment.FindChild("CondimentCode").content());
                    rdCondiment.setItemName(rsCondiment.FindChild("CondimentName"+utility.GetCurrentLanguage()).content());
                    rdCondiment.setQty(Double.valueOf(rsCondiment.FindChild("Quantity").content()));

                    // Condiment modifiers get their own item type and are kept under their
                    // condiment, not under the item.
                    if (rsCondiment.FindChild("Modifiers")!=null) {
                        for( int iModify = 1; iModify <= rsCondiment.FindChild("Modifiers").get_NumChildren(); iModify++){
                            rsModify = rsCondiment.FindChild("Modifiers").GetChild(iModify-1);
                            ReceiptDetails.ReceiptDetail rdModify = new ReceiptDetails.ReceiptDetail();
                            rdModify.setItemIndex(iModify);
                            rdModify.setItemType(oVar.EumVar.ITEMTYPE_CONDIMENT_MODIFIER);
                            rdModify.setItemCode(rsModify.FindChild("ModifierCode").content());
                            rdModify.setItemName(rsModify.FindChild("ModifierName"+utility.GetCurrentLanguage()).content());
                            rdCondiment.getModifierLookups().add(rdModify);
                        }
                    }
                    oRD.getCondimentLookups().add(rdCondiment);
                }
            }
            //Add item to Receipt details
            oTx.getReceiptDetails().add(oRD);
        }
    }

    /**
     * Finishes the activity. For the coupon, renewal, reservation and member pages it first sets a
     * result with MEMBRLOGOUT equal to logout: RESULT_OK when isRefresh is set, RESULT_CANCELED
     * otherwise. Pre-order and pre-input pages finish without setting a result here.
     */
    public void Quit(int logout) {
        Intent intent;

        switch (pageKeyType) {
            case "FRAGMENT_COUPONS":
            case "FRAGMENT_COUPONS_REDEEM":
            case "FRAGMENT_COUPONS_SALES":
            case "FRAGMENT_MEMBERSHIP_RENEW":
            case "FRAGMENT_RESERVATIONS":
            case "FRAGMENT_MEMBER":
                intent = new Intent();
                intent.putExtra("MEMBRLOGOUT", logout);
                if (isRefresh) {
                    setResult(RESULT_OK, intent);
                } else {
                    setResult(RESULT_CANCELED, intent);
                }
                break;
        }

        finish();
    }

    /**
     * Merges a line into oVar's current receipt, which must already exist, matching on item code
     * plus coupon code. A match below quantity 99 gets the new quantity added, its amounts and the
     * receipt recalculated, and returns true. A match at 99 or more is left alone and returns
     * false. No match appends the line and returns true. For example, 98 plus 1 becomes 99, and
     * the next add is refused.
     */
    private boolean CheckItemInReceiptDetail(ReceiptDetails.ReceiptDetail itemDetail ) {
        boolean AddRD=true;
        boolean ItemExist=false;

        // The scan stops at the first matching line, so at most one existing line is merged.
        for( int i =1 ; i<=oVar.getCurrentTx().getReceiptDetails().size(); i++){
            ReceiptDetails.ReceiptDetail thisItemDetail = (ReceiptDetails.ReceiptDetail) oVar.getCurrentTx().getReceiptDetails().get(i-1);

            if (itemDetail.getItemCode().equals(thisItemDetail.getItemCode()) &&
                    itemDetail.getCouponCode().equals(thisItemDetail.getCouponCode())) {
                ItemExist=true;
                AddRD=false;
                if (thisItemDetail.getQty()<99) {
                    double currentItemQty=thisItemDetail.getQty();
                    currentItemQty=currentItemQty+itemDetail.getQty();
                    thisItemDetail.setQty(currentItemQty);
                    thisItemDetail.CalculateAmount();
                    oVar.getCurrentTx().Calculate();
                    AddRD=true;
                }
                break;
            }
        }

        if (!ItemExist) {
            itemDetail.CalculateAmount();
            AddItemToReceiptDetail(itemDetail);
        }

        return AddRD;
    }

    /**
     * Appends and recalculates. A missing current receipt is replaced by a new one first.
     */
    private void AddItemToReceiptDetail( ReceiptDetails.ReceiptDetail itemDetail ) {
        if (oVar != null) {
            if (oVar.getCurrentTx() == null)
                oVar.setCurrentTx(new ReceiptHeader());

            oVar.getCurrentTx().getReceiptDetails().add(itemDetail);
            oVar.getCurrentTx().Calculate();
        }
    }

    /**
     * Checkout from a coupon or renewal page. With at least one receipt line, it totals the
     * receipt and requests the outlet list; that reply in LoadData selects the outlet, builds
     * tenders and opens the cart. With no lines it shows a snackbar instead: text 40048 on the
     * sales list and 60098 elsewhere, colored with the food card's back color or the MBBUTTONCOLOR
     * setting.
     */
    public void ClickShoppingCart(){
        SimpleDateFormat sdFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        int nCalRS=0;
        if(oVar.isInFoodCard())
            nCalRS=oVar.getBackColor();
        else {
            // MBBUTTONCOLOR must hold an integer string, because parseInt throws otherwise.
            nCalRS=Integer.parseInt(oVar.getSettings("MBBUTTONCOLOR"));
        }

        if (oVar.getCurrentTx().getReceiptDetails().size()>0) {
            //calc last time total
            oVar.getCurrentTx().CalculateTotal();
            // The redeem and sales lists are sent as FRAGMENT_COUPONS because the page-keyed
            // CallWebService has no case for them.
            switch (curPageKeyType) {
                case "FRAGMENT_COUPONS_REDEEM":
                case "FRAGMENT_COUPONS_SALES":
                    CallWebService("FRAGMENT_COUPONS", true, "AppGetOutlet");
                    break;
                default:
                    // Membership renewal sends its own page key, for which the page-key overload
                    // builds the AppGetOutlet list.
                    CallWebService(curPageKeyType, true, "AppGetOutlet");
                    break;
            }
        } else {
            switch (curPageKeyType) {
                case "FRAGMENT_COUPONS_SALES":
                    utility.showSnackbar(findViewById(R.id.layoutOrderList), utility.GetLanguageText("40048"), -1, nCalRS);
                    break;
                case "FRAGMENT_MEMBERSHIP_RENEW":
                default:
                    utility.showSnackbar(findViewById(R.id.layoutOrderList), utility.GetLanguageText("60098"), -1, nCalRS);
                    break;
            }
        }
    }

    /**
     * Request 6 reloads reservations when it returns OK. Request 4 is the cart. On OK the receipt
     * is replaced, and the page either quits with a refresh result or, for a member outside a food
     * card, returns to the coupon root and reloads coupons. On cancel the coupon root is redrawn
     * for such a member. Other request codes go to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 6) {
            if (resultCode == Activity.RESULT_OK) {
                CallWebServiceJson(GetPosFromKey(pageKeyType), true);
            }
        } else
        if (requestCode == 4) {
            if (resultCode == Activity.RESULT_OK) {
                if (oVar!=null) {
                    //Create New Receipt
                    oVar.setCurrentTx(new ReceiptHeader());

                    switch(curPageKeyType) {
                        case "FRAGMENT_COUPONS_REDEEM":
                        case "FRAGMENT_COUPONS_SALES":
                        case "FRAGMENT_COUPONS":
                            if (oVar.getMemberCode().length() > 0) {
                                if (oVar.isInFoodCard()) {
                                    // The member code is non-empty in this branch, so logout is
                                    // true and Quit receives 0.
                                    boolean logout = oVar.getMemberCode().length() > 0;
                                    isRefresh=true;
                                    Quit((logout ? 0 : 1));
                                } else {
                                    // Slides from the current list back to the coupon root and
                                    // reloads the coupon reply into oVar's buckets.
                                    changeFragment(curPageKeyType, "FRAGMENT_COUPONS");
                                    CallWebService(4, true, "");
                                }
                            } else {
                                // The member code is empty in this branch, so logout is false and
                                // Quit receives 1.
                                boolean logout = (oVar.getMemberCode().length() > 0);
                                isRefresh=true;
                                Quit((logout ? 0 : 1));
                            }
                            break;
                        case "FRAGMENT_MEMBERSHIP_RENEW":
                            boolean logout = (oVar.getMemberCode().length() > 0);
                            isRefresh=true;
                            Quit((logout ? 0 : 1));
                            break;
                    }
                }
            } else //RESULT_CANCELED
            {
                // The redeem list has no branch here, so cancelling the cart from it changes
                // nothing.
                switch(curPageKeyType) {
                    case "FRAGMENT_COUPONS_SALES":
                    case "FRAGMENT_COUPONS":
                        if (oVar.getMemberCode().length() > 0) {
                            if (!oVar.isInFoodCard()) {
                                Fragment fragment = nFragments.get("FRAGMENT_COUPONS");
                                if (fragment instanceof CouponsFragment) {
                                    ((CouponsFragment) fragment).Update();
                                }
                            }
                        } else {
                            boolean logout = oVar.getMemberCode().length() > 0;
                            isRefresh=true;
                            Quit((logout ? 0 : 1));
                        }
                        break;
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Slides from one registered fragment to another. The source is hidden; the target is added
     * under its key the first time and shown after that; the transaction goes on the back stack.
     * curPageKeyType moves to the target only if the transaction is built and committed without an
     * exception. Any exception is printed, and the page key stays as it was.
     * commitAllowingStateLoss lets the switch go through even after the activity's state has been
     * saved.
     */
    public void changeFragment(String fromFragmentKey, String toFragmentKey) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        try {
            fragmentTransaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            fragmentTransaction.hide(fragmentManager.findFragmentByTag(fromFragmentKey));

            if (fragmentManager.findFragmentByTag(toFragmentKey) == null) {
                fragmentTransaction.add(R.id.fragment_container, nFragments.get(toFragmentKey), toFragmentKey);
            } else {
                fragmentTransaction.show(nFragments.get(toFragmentKey));
            }
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commitAllowingStateLoss();
            curPageKeyType = toFragmentKey;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
