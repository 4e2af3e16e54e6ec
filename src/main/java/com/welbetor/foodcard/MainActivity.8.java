package com.welbetor.foodcard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.location.LocationListener;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.elvatra.CkXml;
import com.welbetor.foodcard.CommonClass.CouponItem;
import com.welbetor.foodcard.CommonClass.CouponTxs;
import com.welbetor.foodcard.CommonClass.FoodCards;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Outlets;
import com.welbetor.foodcard.CommonClass.ProgressValue;
import com.welbetor.foodcard.CommonClass.Reservations;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.CommonClass.WebRequest;
import com.welbetor.foodcard.DBHelper.CouponDAO;
import com.welbetor.foodcard.DBHelper.RedeemCouponDAO;
import com.welbetor.foodcard.DBHelper.SalesCouponDAO;
import com.welbetor.foodcard.Fragment.EULADialogFragment;
import com.welbetor.foodcard.Fragment.FoodCardDialogFragment;
import com.welbetor.foodcard.Fragment.HomeFragment;
import com.welbetor.foodcard.Fragment.NewsDetailsFragment;
import com.welbetor.foodcard.Fragment.NewsFragment;
import com.welbetor.foodcard.Fragment.OutletListFragment;
import com.welbetor.foodcard.Fragment.PromotionDetailsFragment;
import com.welbetor.foodcard.Interface.OnCouponsListener;
import com.welbetor.foodcard.Interface.OnFoodCardListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Host activity for the app's fragments, dialogs and floating menu buttons. It receives their
 * callbacks and checks the member token before opening member-only pages.
 */
public class MainActivity extends AppCompatActivity
        implements LocationListener, HomeFragment.OnHomeFragmentListener, NewsFragment.OnNewsFragmentListener,
        OutletListFragment.OnOutletFragmentListener,
        NewsDetailsFragment.NewsDialogListener,
        PromotionDetailsFragment.onPromotionDialogListener, OnCouponsListener {

    private static GlobalVariable oVar;
    private final List<ProgressValue> lpValue;
    private final Utility utility;
    private FragmentManager fragmentManager;
    private Map<String, LinearLayout> fabLayoutList;
    final Context context = this;

    private CouponTxs.CouponTx curCoupon;

    /**
     * These location and list callbacks are required by the implemented interfaces and are left
     * empty on purpose, so these events do nothing here.
     */
    @Override
    public void onStatusChanged(String s, int i, Bundle b) {
    }

    @Override
    public void onProviderEnabled(String s) {
    }

    @Override
    public void onProviderDisabled(String s) {
    }

    @Override
    public void onItemClick(Outlets.Outlet outlet) {
    }


    @Override
    public void onShoppingCart() {
    }

    @Override
    public void onItemAddQty(CouponTxs.CouponTx item) {
    }

    @Override
    public void onItemAddQty(CouponItem item) {
    }

    /**
     * Rebuilds the floating menu from the current food card settings. Every button is hidden
     * first, so a button stays visible only if a rule below shows it again. fabLayoutList must
     * hold all five keys, because each lookup is used without a null check.
     */
    public void UpdateMenu() {
        int color = oVar.getBackColor();

        LinearLayout layout;
        //RESERVATIONS
        layout = fabLayoutList.get("RESERVATIONS");
        layout.setVisibility(View.GONE);
        //MENU
        layout = fabLayoutList.get("MENU");
        layout.setVisibility(View.GONE);
        //SCAN
        layout = fabLayoutList.get("SCAN");
        layout.setVisibility(View.GONE);
        //SHARE
        layout = fabLayoutList.get("SHARE");
        layout.setVisibility(View.GONE);

        //GIFTCARD
        layout = fabLayoutList.get("GIFTCARD");
        layout.setVisibility(View.GONE);

        // Without a food card, only the gift card button can appear.
        if(oVar.getFoodCard() != null) {

            // Reservations, menu and share need a logged-in member. Scan below does not.
            if(!oVar.getMemberCode().isEmpty()) {

                // Settings flags count as on only when they are exactly "1".
                if(oVar.getFoodCard().getSettings("UTMS").equals("1")) {
                    layout = fabLayoutList.get("RESERVATIONS");
                    layout.setBackground(utility.getGradientShape(Utility.Darken(oVar.getBackColor(), 0.1D),0, false, GradientDrawable.Orientation.TOP_BOTTOM, 0f));
                    layout.setVisibility(View.VISIBLE);
                }

                // The menu button appears if any one of these four flags is on.
                if(oVar.getFoodCard().getSettings("UTW").equals("1") ||
                   oVar.getFoodCard().getSettings("UDV").equals("1") ||
                   oVar.getFoodCard().getSettings("UFO").equals("1") ||
                   oVar.getFoodCard().getSettings("UPRI").equals("1")) {
                    layout = fabLayoutList.get("MENU");
                    layout.setBackground(utility.getGradientShape(Utility.Darken(oVar.getBackColor(), 0.1D), 0, false, GradientDrawable.Orientation.TOP_BOTTOM, 0f));
                    layout.setVisibility(View.VISIBLE);
                }

                layout = fabLayoutList.get("SHARE");
                layout.setBackground(utility.getGradientShape(Utility.Darken(color, 0.1D), 0, false, GradientDrawable.Orientation.TOP_BOTTOM, 0f));
                layout.setVisibility(View.VISIBLE);
            }

            // Scan is shown whether or not a member is logged in.
            if (oVar.getFoodCard().getSettings("UTBO").equals("1") || oVar.getFoodCard().getSettings("UTBOP").equals("1")) {
                layout = fabLayoutList.get("SCAN");
                layout.setBackground(utility.getGradientShape(Utility.Darken(oVar.getBackColor(), 0.1D), 0, false, GradientDrawable.Orientation.TOP_BOTTOM, 0f));
                layout.setVisibility(View.VISIBLE);
            }

        }

        //GIFTCARD
        layout = fabLayoutList.get("GIFTCARD");
        layout.setBackground(utility.getGradientShape(Utility.Darken(color, 0.1D), 0, false, GradientDrawable.Orientation.TOP_BOTTOM, 0f));
        if (oVar.getInfoDisplay().contains("GiftCard")) {
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }

    }

    /**
     * The selected outlet is stored globally before QMIActivity starts, and its result returns
     * under request code 9.
     */
    public void GoToQueue(String outletCode, String temp) {
        Outlets.Outlet outlet = utility.getOutlet(outletCode);
        oVar.setSelectedOutlet(outlet);

        Intent intent = new Intent(MainActivity.this, QMIActivity.class);
        intent.putExtra("current", temp);
        startActivityForResult(intent, 9);
    }

    /**
     * A URL ending in "lang=" gets the current language code appended. For example,
     * ".../about?lang=" with language "2" becomes ".../about?lang=zh". Any other URL is passed
     * through unchanged.
     */
    public void OpenAbout(String title, String url) {
        Intent intent = new Intent(this, AboutActivity.class);

        if (url.endsWith("lang=")) {
            String lang;
            lang = utility.GetCurrentLanguage();
            switch (lang) {
                case "3":
                    lang = "cn";
                    break;
                case "2":
                    lang = "zh";
                    break;
                // Any language setting other than "2" or "3" falls back to English.
                default:
                    lang = "en";
                    break;
            }
            url = url + lang;
        }

        intent.putExtra("TITLE", title);
        intent.putExtra("URL", url);
        startActivity(intent);

    }

    /**
     * Shows the EULA dialog only while it has not been accepted. An existing instance is removed
     * in the same transaction, so two copies never stack.
     */
    public void LoadEULAFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        String fragmentTag = "FRAGMENT_EULA";

        Fragment currentFragment = fragmentManager.findFragmentByTag(fragmentTag);
        if (!utility.getEULA()) {
            if (currentFragment != null) {
                transaction.remove(currentFragment);
            }

            EULADialogFragment dialog = new EULADialogFragment();
            dialog.setListener(new EULADialogFragment.OnEULAFragmentListener() {
                @Override
                public void onClose() {
                    // Closing the dialog without accepting ends the activity, so the app cannot be
                    // used until the EULA is accepted.
                    if (!utility.getEULA())
                        finish();
                }
            });

            dialog.show(transaction, fragmentTag);
        }
    }

    public void Logout() {
        utility.Logout(context);
        // Position 5 is the one GetFragmentKeyFromPos maps to FRAGMENT_MEMBER_LOGIN.
        TabSelected(5);
        updateFragment("FRAGMENT_HOME");
    }

    /**
     * Maps tab positions 0 to 4 to fragment keys and returns "" for any other position. Position 4
     * here is coupons, while GetFragmentKeyFromPos maps 4 to reservations.
     */
    private String GetKeyFromPos(int pos) {

        String key = "";

        switch (pos) {
            case 0:
                key = "FRAGMENT_HOME";
                break;
            case 1:
                key = "FRAGMENT_MEMBER";
                break;
            case 2:
                key = "FRAGMENT_NEWS";
                break;
            case 3:
                key = "FRAGMENT_OUTLETS";
                break;
            case 4:
                key = "FRAGMENT_COUPONS";
                break;

        }
        return key;
    }

    /**
     * Covers positions 0 to 10 and 27. Any other position, including 11 to 26, returns "".
     */
    private String GetFragmentKeyFromPos(int pos) {

        String key = "";

        switch (pos) {
            case 0:
                key = "FRAGMENT_HOME";
                break;
            case 1:
                key = "FRAGMENT_MEMBER";
                break;
            case 2:
                key = "FRAGMENT_NEWS";
                break;
            case 3:
                key = "FRAGMENT_OUTLETS";
                break;
            case 4:
                key = "FRAGMENT_RESERVATIONS";
                break;
            case 5:
                key = "FRAGMENT_MEMBER_LOGIN";
                break;
            case 6:
                key = "FRAGMENT_MEMBER_REGISTER";
                break;
            case 7:
                key = "FRAGMENT_MEMBER_CHANGEINFO";
                break;
            case 8:
                key = "FRAGMENT_MEMBER_FORGETPASSWORD";
                break;
            case 9:
                key = "FRAGMENT_MEMBER_REGISTER_TYPE";
                break;
            case 10:
                key = "FRAGMENT_MEMBERSHIP_BIND";
                break;
            case 27:
                key = "FRAGMENT_MEMBER_DELETE";
                break;

        }
        return key;
    }

    /**
     * Redeem pages list coupon set 4 and all other pages list set 5. For multi-brand apps, the
     * user first picks a brand, and only brands that appear on at least one coupon are offered.
     */
    private void showFoodCardDialog(final String page) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        String fragmentTag = "fragment_foodcard_dialog";

        Fragment currentFragment = fragmentManager.findFragmentByTag(fragmentTag);
        if (currentFragment != null) {
            transaction.remove(currentFragment);
        }

        CouponTxs couponTx;
        if (page.equals("FRAGMENT_COUPONS_REDEEM")) {
            couponTx = oVar.getCoupons(4);
        } else {
            couponTx = oVar.getCoupons(5);
        }

        if (oVar.isMultiBrand()) {
            FoodCards filterFoodCards = new FoodCards();
            for (CouponTxs.CouponTx item : couponTx.ITEMS) {
                for (FoodCards.FoodCard foodCard : oVar.getFoodCards().ITEMS) {
                    // A coupon's food card code is a "|"-delimited list matched
                    // case-insensitively. For example, "|A01|B02|" matches a card with code "b02".
                    // The code is wrapped in bars so that "A0" does not match "A01".
                    if (item.getFoodCardCode().toUpperCase().contains("|" + foodCard.getCode().toUpperCase() + "|")) {
                        // One card can match many coupons, so it is added only once.
                        if (filterFoodCards.get(foodCard.getCode()) == null) {
                            filterFoodCards.addItem(foodCard);
                        }
                    }
                }
            }

            FoodCardDialogFragment foodCardDialogFragment = new FoodCardDialogFragment(filterFoodCards);
            foodCardDialogFragment.setListener(new OnFoodCardListener() {
                @Override
                public void onCardClick(FoodCards.FoodCard foodCard) {
                    oVar.setCouponSalesFilter(foodCard.getCode());
                    ViewList(page);
                }
            });

            foodCardDialogFragment.show(transaction, fragmentTag);
        } else {
            // Single-brand apps open the list directly and leave the existing sales filter
            // unchanged.
            ViewList(page);
        }
    }

    /**
     * A null food card clears the filter to "", so coupons from all brands are listed. Scheme
     * quantities are reset so the order screen starts with nothing selected. The result returns
     * under request code 7.
     */
    private void OpenCouponSales(FoodCards.FoodCard foodCard, String pageKey) {

        if (foodCard != null) {
            oVar.setCouponSalesFilter(foodCard.getCode());
        } else {
            oVar.setCouponSalesFilter("");
        }


        oVar.getCouponSchemes().clearQty();

        Intent intent = new Intent(this, OrderListActivity.class);
        intent.putExtra("PAGE_KEY_TYPE", pageKey);
        startActivityForResult(intent, 7);
    }

    /**
     * Validates the stored token with the server before acting on pageKey and pageIndex. It does
     * nothing when no member is logged in. Parameter order is token id, member code, then app
     * version.
     */
    public void CheckMemberToken(final String pageKey, final int pageIndex) {

        if (oVar.getMemberCode().length() == 0) {
            return;
        }

        ArrayList<String> params = new ArrayList<>();
        params.add(utility.LoadSystemSetting().get(Utility.SettingKeyEnum.TOKENID.ordinal()));
        params.add(oVar.getMemberCode());
        params.add(utility.getAppVersion());
        // Only this request is tracked for progress, so earlier entries are dropped.
        lpValue.clear();
        lpValue.add(new ProgressValue("CheckMemberToken", 0));
        WebRequest request = new WebRequest(utility.getWebServiceURL(), "CheckMemberToken", params, context, lpValue);
        request.setOnRequestListener(new WebRequest.OnRequestComplete() {
            @Override
            public void onUpdate(String result, String key) {
                // This default is replaced for every coupon status below. It matters only for an
                // unknown status, which maps to 0.
                int dialogIndex = 5;

                CkXml rspXML = new CkXml();
                // An empty result means the request failed and is reported as a connection error,
                // not as an invalid token.
                if (!result.equals("")) {
                    rspXML.LoadXml(result);
                    rspXML = rspXML.FirstChild();
                    // Code "0" means the token is valid. Any other code logs the member out.
                    if (rspXML.FindChild("Code").content().equals("0"))
                    {
                        switch (pageKey) {
                            case "FRAGMENT_MEMBER":
                                switch (pageIndex) {
                                    case 0:
                                        TabSelected(1);
                                        break;
                                    case 4:
                                        TabSelected(7);
                                        break;
                                }
                                break;
                            case "FRAGMENT_MEMBERSHIP_RENEW":
                            case "FRAGMENT_MEMBER_GIFT_CARD":
                                ViewList(pageKey);
                                break;
                            case "FRAGMENT_COUPONS":
                                int couponStatus;
                                switch (pageIndex) {
                                    case 0://GET
                                        // curCoupon must be set before a FRAGMENT_COUPONS call
                                        // with index 0. Status 0 shows dialog 3, status 1 shows 4,
                                        // status 2 shows 5, and status 3 shows 6 for redeem
                                        // coupons (type 1) or 7 for others.
                                        couponStatus = curCoupon.getStatus();
                                        CouponDAO couponDAO = new CouponDAO(getApplicationContext());
                                        switch (couponStatus) {
                                            case 0:
                                                curCoupon.setIsNew(0);
                                                couponDAO.update(curCoupon);
                                                updateFragment(pageKey);
                                                dialogIndex = 3;
                                                break;

                                            case 1:
                                                curCoupon.setIsNew(0);
                                                couponDAO.update(curCoupon);
                                                updateFragment(pageKey);
                                                dialogIndex = 4;
                                                break;
                                            // Status 2 changes nothing locally and only shows the
                                            // dialog.
                                            case 2:
                                                dialogIndex = 5;
                                                break;
                                            case 3: {

                                                if (curCoupon.getCouponType() == 1) {
                                                    RedeemCouponDAO redeemCouponDAO = new RedeemCouponDAO(getApplicationContext());
                                                    curCoupon.setIsNew(0);
                                                    redeemCouponDAO.update(curCoupon);
                                                    dialogIndex = 6;
                                                } else {
                                                    new SalesCouponDAO(getApplicationContext());
                                                    curCoupon.setIsNew(0);
                                                    dialogIndex = 7;
                                                }

                                                updateFragment(pageKey);
                                                break;
                                            }
                                            default:
                                                dialogIndex = 0;
                                                break;
                                        }
                                        showNotificationsDialog(dialogIndex, curCoupon.getCouponNo());
                                        break;
                                    case 1:
                                        //ALL REDEEM
                                        OpenCouponSales(oVar.getFoodCard(),"FRAGMENT_COUPONS_REDEEM");
                                        break;
                                    case 2:
                                        OpenCouponSales(oVar.getFoodCard(),"FRAGMENT_COUPONS_SALES");
                                        break;
                                    case 3:
                                        TabSelected(4);
                                        break;
                                }
                                break;
                            case "FRAGMENT_QUEUING":
                                switch (pageIndex) {
                                    case 0:
                                        CallWebServiceJson(19, true);
                                        ViewList(pageKey);
                                        break;
                                    case 3:
                                        ViewList(pageKey);
                                        ViewList(pageKey);
                                        break;
                                    default:
                                        ViewList(pageKey);
                                        break;
                                }
                                break;
                            case "FRAGMENT_RESERVATIONS":
                                switch (pageIndex) {
                                    case 0:
                                        // A reservation opens as type 1 only if it is later than
                                        // today, below the deposit cover threshold, at status 2 or
                                        // lower, and has no deposit. Otherwise it opens as type 2.
                                        final Reservations.Reservation reserve = oVar.getCurrentReserve();
                                        Calendar cal = Calendar.getInstance();
                                        Date now = cal.getTime();
                                        // Reserve time must be in "yyyy/MM/dd HH:mm" format.
                                        Date expire = utility.parseDate(reserve.getReserveTime(), "yyyy/MM/dd HH:mm");
                                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                                        int type = 1;

                                        if (now.after(expire)) {
                                            type = 2;
                                        } else {
                                            // TMSDEPOSITCOVER must be an integer string. Otherwise
                                            // Integer.parseInt throws a NumberFormatException.
                                            if (reserve.getReserveCover() >= Integer.parseInt(oVar.getFoodCard().getSettings("TMSDEPOSITCOVER")))
                                                type = 2;
                                            else if (reserve.getStatus() > 2)
                                                type = 2;
                                            else if (reserve.getDepositAmount() > 0)
                                                type = 2;
                                            else if (sdf.format(now).equals(sdf.format(expire)))
                                                type = 2;
                                        }

                                        GoToReservation(reserve.getRecervationCode(), reserve.getOutletCode(), type, "");
                                        break;
                                    case 2:
                                        CallWebServiceJson(11, true);
                                        break;
                                    case 3:
                                        ViewList(pageKey);
                                        break;
                                }
                                break;
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        if (pageKey.equals("FRAGMENT_COUPONS")) {
                            // The coupon in progress is discarded on failure, so a later coupon
                            // action cannot reuse it.
                            curCoupon = null;
                        }
                        builder.setTitle(getString(R.string.app_name));
                        builder.setMessage(utility.GetErrorMessage(rspXML.FindChild("Code").content(), new ArrayList<String>()));
                        builder.setPositiveButton(utility.GetLanguageText("00011"), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                utility.Logout(context);
                                // After the forced logout, the member tab is selected.
                                TabSelected(1);
                            }
                        });
                        AlertDialog alert = builder.create();
                        Utility.ShowDialog(MainActivity.this, alert);

                    }
                }else {
                    if (pageKey.equals("FRAGMENT_COUPONS")) {
                        curCoupon = null;
                    }
                    AlertDialog alertDialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("00012"), 1);
                    Utility.ShowDialog(MainActivity.this, alertDialog);
                }
                // Called on every path, so the progress entry for this request always completes.
                request.onProgressUpdate(key);
            }
        });
        request.execute();
    }

    /**
     * Reports a page visit to the server as pageIndex, then pageKey. No progress list is passed,
     * and the response does not affect the UI.
     */
    public void VisitCount(final int pageIndex, String pageKey) {

        ArrayList<String> settingList = new ArrayList<>();

        settingList.add(pageIndex + "");
        settingList.add(pageKey);


        WebRequest request = new WebRequest(utility.getWebServiceURL(), "VisitStatic", settingList, context);


        request.setOnRequestListener(new WebRequest.OnRequestComplete() {
            @Override
            public void onUpdate(String result, String key) {

                CkXml rspXML = new CkXml();
                if (!result.equals("")) {
                    rspXML.LoadXml(result);
                }

                request.onProgressUpdate(key);
            }
        });

        request.execute();
    }

}
