/*
 * Runs the multi-brand home as a tab host and a request dispatcher. Three tab fragments are made
 * once and kept in a map whose keys are also their fragment tags. TabSelected and changeTab hide
 * and show them by tab number (0, 1, 4), and each switch to the member or coupon tab asks for that
 * tab's data. Brand-list, tab and share requests go out through the private CallWebService, and
 * their answers reach LoadData by request name. LoadData writes the parsed lists into the
 * GlobalVariable application object, then the matching fragment's Update redraws from it. Member
 * pages pass through CheckMemberToken for a member and MemberActivity for a guest; curCoupon and
 * reservationPending carry the choice across those round trips, and all requests share one
 * progress list, lpValue.
 */
package com.welbetor.foodcard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elvatra.CkXml;
import com.welbetor.foodcard.CommonClass.CouponItem;
import com.welbetor.foodcard.CommonClass.CouponScheme;
import com.welbetor.foodcard.CommonClass.CouponSchemes;
import com.welbetor.foodcard.CommonClass.CouponTxs;
import com.welbetor.foodcard.CommonClass.FoodCards;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.MemberScheme;
import com.welbetor.foodcard.CommonClass.Membership;
import com.welbetor.foodcard.CommonClass.Memberships;
import com.welbetor.foodcard.CommonClass.ProgressValue;
import com.welbetor.foodcard.CommonClass.Promotions;
import com.welbetor.foodcard.CommonClass.Transactions;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.CommonClass.WebRequest;
import com.welbetor.foodcard.DBHelper.CouponDAO;
import com.welbetor.foodcard.DBHelper.RedeemCouponDAO;
import com.welbetor.foodcard.DBHelper.SalesCouponDAO;
import com.welbetor.foodcard.Fragment.CouponDialogFragment;
import com.welbetor.foodcard.Fragment.CouponsFragment;
import com.welbetor.foodcard.Fragment.LanguageDialogFragment;
import com.welbetor.foodcard.Fragment.MemberFragment;
import com.welbetor.foodcard.Fragment.MultiBrandFragment;
import com.welbetor.foodcard.Fragment.PromotionDetailsFragment;
import com.welbetor.foodcard.Fragment.QuestionDialogFragment;
import com.welbetor.foodcard.Interface.OnCouponsListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The multi-brand home, opened by LoadingActivity when GetFoodCard answers MB=1: the brand strip
 * and promotions (MultiBrandFragment), the member and coupon tabs and the layout_menu_brand drawer.
 * Choosing a brand opens MainActivity, the single-brand screens, with extra FOODCARDCODE. Member
 * pages that need a login open MemberActivity with PAGE_KEY_TYPE; it answers with the same key
 * once the member has logged in, and the page asked for opens here.
 * <p>
 * The brand list and the multi-brand promotions, colours, pages and settings come from the
 * GetFoodCard answer that LoadingActivity keeps (oVar.getFoodCardXml()); a pull-to-refresh clears
 * it and RefreshMain asks for it again.
 */
public class MultiBrandActivity extends AppCompatActivity
        implements MultiBrandFragment.OnMultiBrandFragmentListener,
        PromotionDetailsFragment.onPromotionDialogListener, OnCouponsListener {

    /**
     * Request code for MemberActivity. onActivityResult matches it to open the page that asked for
     * a login, so it must stay apart from 7, the code OpenCouponSales uses for OrderListActivity.
     */
    private static final int REQUEST_CODE_MEMBER = 10;

    /**
     * The activity itself, kept so the anonymous listeners below can build intents, requests and
     * dialogs; inside those listeners "this" is the listener.
     */
    final Context context = this;
    /**
     * Tag for the Log.i lines that record parse failures in LoadData and CheckMemberToken.
     */
    private final String TAG = "MULTIBRAND";
    /**
     * Helper for language texts, preferences, dialogs and the service URL. It is built with this
     * activity instance when the field is initialised.
     */
    private final Utility utility = new Utility(this);
    /**
     * The application object, cast in Initialize before anything reads it. It holds the member
     * code, card code and every parsed list the fragments draw from.
     */
    private GlobalVariable oVar;
    private FragmentManager fragmentManager;
    /**
     * Filled once in Initialize with the three tab fragments. Each key is also the fragment's tag
     * in the manager, and GetKeyFromPos turns a tab number into one of these keys.
     */
    private Map<String, Fragment> fragments;
    private DrawerLayout drawerLayout;
    /**
     * The drawer's content view, searched by id for every drawer item and label.
     */
    private LinearLayout layoutSlideMenu;
    /**
     * The language code the labels were last drawn in. onResume compares it with the current
     * setting, and onLanguageClick updates it so the change is not applied twice.
     */
    private String strFormLang;
    /**
     * The tab on view, numbered as in MainActivity: 0 home, 1 member, 4 coupons. The same numbers
     * pick the request in CallWebService.
     */
    private int currentPos = 0;
    /**
     * Makes the first RefreshMain run once per activity instance rather than on every onStart.
     */
    private boolean IsInitialized = false;
    /**
     * One progress list shared by every request from this screen; each caller clears and refills
     * it just before sending.
     */
    private final List<ProgressValue> lpValue = new ArrayList<>();
    /**
     * The coupon picked in onItemClick, read by showCouponDialog once the token check passes. A
     * refused or failed check on a coupon page sets it back to null.
     */
    private CouponTxs.CouponTx curCoupon = null;
    /**
     * Set when a guest asks for a reservation. onActivityResult reads and resets it, so after the
     * login the reservation list opens in place of the member tab.
     */
    private boolean reservationPending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before Initialize, which looks up the tab, drawer and container
        // views.
        setContentView(R.layout.activity_multi_brand);

        Initialize();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The home fragment has its views from here on, so the first load can draw into them.
        if (!IsInitialized) {
            IsInitialized = true;
            // The first load shows progress. RefreshMain reuses the answer LoadingActivity kept
            // when there is one, so usually no request is sent here.
            RefreshMain(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A language chosen inside a brand relabels the screen on return.
        String strLang = utility.GetCurrentLanguage();
        // Initialize sets strFormLang from the same setting, so the first onResume after creation
        // finds no change and does not redraw.
        if (!strLang.equals(strFormLang)) {
            strFormLang = strLang;
            ChangeActivityLanguage();
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps down in order: close an open drawer, then return from the member or coupon
        // tab to home, and only on home ask whether to quit. From the coupon tab with the drawer
        // closed, the first press goes home and the second press asks.
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        } else if (currentPos != 0) {
            TabSelected(0);
        } else {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // Any earlier question dialog under the same tag is removed in the same transaction,
            // so two never stack.
            Fragment prev = getSupportFragmentManager().findFragmentByTag("fragment_question_dialog");
            if (prev != null) {
                ft.remove(prev);
            }
            QuestionDialogFragment newFragment = QuestionDialogFragment.newInstance(
                    utility.GetLanguageText("00016"),
                    utility.GetLanguageText("00011"),
                    utility.GetLanguageText("00004"));
            // Only the positive button finishes the activity; any other answer leaves the home on
            // view.
            newFragment.setListener(new QuestionDialogFragment.QuestionDialogListener() {
                @Override
                public void onFinishDialog(int messageId) {
                    if (messageId == AlertDialog.BUTTON_POSITIVE) {
                        finish();
                    }
                }
            });
            newFragment.show(ft, "fragment_question_dialog");
        }
    }

    private void Initialize() {
        // Must come first, because the listeners and UpdateMenu below read member data from it.
        oVar = (GlobalVariable) getApplicationContext();

        fragments = new HashMap<>();
        // All three fragments are created here, but only the home one is added below. changeTab
        // adds the member and coupon fragments the first time their tab is chosen.
        fragments.put("FRAGMENT_HOME", new MultiBrandFragment());
        fragments.put("FRAGMENT_MEMBER", new MemberFragment());
        fragments.put("FRAGMENT_COUPONS", new CouponsFragment());

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragTransaction = fragmentManager.beginTransaction();
        // Fragments kept from an earlier instance are dropped, so each tag has one fragment.
        for (String key : fragments.keySet()) {
            Fragment frag = fragmentManager.findFragmentByTag(key);
            if (frag != null) {
                fragTransaction.remove(frag);
            }
        }
        // Added under its key as tag, so changeTab's findFragmentByTag finds it on later switches.
        fragTransaction.add(R.id.fragment_container, fragments.get("FRAGMENT_HOME"), "FRAGMENT_HOME");
        fragTransaction.commit();

        // Shared by the member tab icon, its text and the drawer's member item. A guest is sent to
        // MemberActivity with the page key; a member's token is checked first, and the index 0 is
        // not read for FRAGMENT_MEMBER.
        View.OnClickListener memberClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(GravityCompat.END);
                if (oVar.getMemberCode().length() == 0) {
                    OpenMember("FRAGMENT_MEMBER");
                } else {
                    CheckMemberToken("FRAGMENT_MEMBER", 0);
                }
            }
        };
        findViewById(R.id.tabMemberImg).setOnClickListener(memberClick);
        findViewById(R.id.tabMemberText).setOnClickListener(memberClick);

        // Index 3 tells CheckMemberToken to select tab 4 once the token is accepted. A guest is
        // sent to the login with FRAGMENT_COUPONS, and onActivityResult then selects tab 4.
        View.OnClickListener couponClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(GravityCompat.END);
                if (oVar.getMemberCode().length() == 0) {
                    OpenMember("FRAGMENT_COUPONS");
                } else {
                    CheckMemberToken("FRAGMENT_COUPONS", 3);
                }
            }
        };
        findViewById(R.id.tabCouponImg).setOnClickListener(couponClick);
        findViewById(R.id.tabCouponText).setOnClickListener(couponClick);
        // currentPos is still 0 here, so both tab buttons start white.
        TabHighlight();

        layoutSlideMenu = findViewById(R.id.layoutSlideMenu);
        // The click listeners above read drawerLayout only when clicked, which is after this
        // assignment.
        drawerLayout = findViewById(R.id.drawerLayout);
        final RelativeLayout layoutContent = findViewById(R.id.layoutMainContent);

        // The toggle is used only as a drawer listener here, to move the content and refresh the
        // menu while the drawer slides.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(
                this, drawerLayout, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // The drawer opens from the end edge, so the content moves the other way.
                layoutContent.setTranslationX(drawerView.getWidth() * slideOffset * -1f);
                // Runs on every slide step, so the login, member and share items match the login
                // state each time the drawer is pulled open.
                UpdateMenu();
            }
        };
        drawerLayout.addDrawerListener(actionBarDrawerToggle);

        // The drawer's member and benefit items behave exactly as the member and coupon tabs.
        layoutSlideMenu.findViewById(R.id.layoutMember).setOnClickListener(memberClick);
        layoutSlideMenu.findViewById(R.id.layoutBenefit).setOnClickListener(couponClick);

        // Sends FRAGMENT_MEMBER_LOGIN. onActivityResult has no branch for that key, so after the
        // login only the drawer menu is refreshed and no page opens.
        layoutSlideMenu.findViewById(R.id.layoutLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(GravityCompat.END);
                OpenMember("FRAGMENT_MEMBER_LOGIN");
            }
        });

        // The gift card page opens through ViewList. CheckMemberToken routes
        // FRAGMENT_MEMBER_GIFT_CARD to ViewList whatever the index, so the 3 here has no effect.
        layoutSlideMenu.findViewById(R.id.layoutGiftCard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(GravityCompat.END);
                if (oVar.getMemberCode().length() == 0) {
                    OpenMember("FRAGMENT_MEMBER_GIFT_CARD");
                } else {
                    CheckMemberToken("FRAGMENT_MEMBER_GIFT_CARD", 3);
                }
            }
        });

        // A member's token is checked before the reservation list opens; a guest goes straight to
        // the list without a login.
        layoutSlideMenu.findViewById(R.id.layoutTMS).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(GravityCompat.END);
                if (oVar.getMemberCode().length() > 0) {
                    CheckMemberToken("FRAGMENT_RESERVATIONS", 3);
                } else {
                    ViewList("FRAGMENT_RESERVATIONS");
                }
            }
        });

        layoutSlideMenu.findViewById(R.id.layoutLang).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(GravityCompat.END);
                // Any earlier language dialog under the same tag is removed in the same
                // transaction before a new one is shown.
                FragmentTransaction frag = fragmentManager.beginTransaction();
                Fragment prev = fragmentManager.findFragmentByTag("fragment_lang");
                if (prev != null) {
                    frag.remove(prev);
                }
                new LanguageDialogFragment().show(frag, "fragment_lang");
            }
        });

        // The multi-brand about-us slots: 0 the EULA, 1 about us, 2 legal information.
        layoutSlideMenu.findViewById(R.id.layoutAboutUs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(GravityCompat.END);
                // Slot 1 of the about-us URLs, filled in LoadData from ABUL.
                OpenAbout(utility.GetLanguageText("00014"), oVar.getMBAboutUsURL()[1]);
            }
        });

        layoutSlideMenu.findViewById(R.id.layoutLegal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(GravityCompat.END);
                // Slot 2, filled in LoadData from LIUL.
                OpenAbout(utility.GetLanguageText("10013"), oVar.getMBAboutUsURL()[2]);
            }
        });

        layoutSlideMenu.findViewById(R.id.layoutEula).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(GravityCompat.END);
                // Slot 0, filled in LoadData from TCUL.
                OpenAbout(utility.GetLanguageText("10014"), oVar.getMBAboutUsURL()[0]);
            }
        });

        layoutSlideMenu.findViewById(R.id.layoutShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(GravityCompat.END);
                // MemberShare is sent with the language and member code. LoadData's MemberShare
                // case opens the share sheet when the answer's Code is 0. UpdateMenu shows this
                // item only to a member.
                ArrayList<String> params = new ArrayList<>();
                params.add(utility.GetCurrentLanguage());
                params.add(oVar.getMemberCode());
                lpValue.clear();
                lpValue.add(new ProgressValue("MemberShare", 0));
                CallWebService("MemberShare", params, lpValue);
            }
        });

        ((TextView) layoutSlideMenu.findViewById(R.id.tvVersion)).setText(BuildConfig.VERSION_NAME);
        // Sets the items' visibility before the drawer is first opened.
        UpdateMenu();
        strFormLang = utility.GetCurrentLanguage();
        // Besides the labels, this calls Update on every fragment in the map, including those not
        // yet added to the container.
        ChangeActivityLanguage();

        // The status bar colour is set through the helper once the layout is in place.
        utility.ChangeStatusBarColor(this);
    }

    /**
     * Loads the brand list: from the GetFoodCard answer that LoadingActivity kept, or, once a
     * pull-to-refresh or a language change has cleared it, from a new GetFoodCard request. The
     * pull-to-refresh shows its own spinner, so it passes showProgress false.
     */
    public void RefreshMain(boolean showProgress) {
        // A null answer means it was cleared by a language change or a pull-to-refresh, or was
        // never kept.
        if (oVar.getFoodCardXml() == null) {
            lpValue.clear();
            // With showProgress false, null goes to WebRequest in place of a progress list. A
            // pull-to-refresh therefore runs RefreshMain(false), which calls CallWebService(0,
            // null).
            if (showProgress) lpValue.add(new ProgressValue(GetWebServiceMethod(0), 0));
            CallWebService(0, showProgress ? lpValue : null);
        } else {
            // The kept answer is parsed again as if it were new; LoadData then stores the same
            // object back.
            LoadData("GetFoodCard", oVar.getFoodCardXml());
        }
    }

    /**
     * Does nothing when pos is already the current tab. Example: TabSelected(4) from home resets
     * the coupon fragment to its first inner tab, hides home, adds or shows the coupon fragment,
     * recolours the tabs and sends MemberCouponInformation. Numbers other than 0, 1 and 4 show the
     * home fragment, and their empty request name only redraws home.
     */
    public void TabSelected(int pos) {
        // The keyboard is hidden before the switch, so it does not stay over the new tab.
        Utility.hideKeyboard(this);

        if (currentPos != pos) {
            if (pos == 4) {
                ((CouponsFragment) fragments.get("FRAGMENT_COUPONS")).ChangeTab(0);
            }
            changeTab(GetKeyFromPos(currentPos), GetKeyFromPos(pos));
            // currentPos changes only after changeTab has read the old value to hide the old
            // fragment.
            currentPos = pos;
            TabHighlight();

            if (pos == 0) {
                // The home tab sends no request on return; it only redraws from the data already
                // held.
                updateFragment("FRAGMENT_HOME");
            } else {
                lpValue.clear();
                lpValue.add(new ProgressValue(GetWebServiceMethod(pos), 0));
                CallWebService(pos, lpValue);
            }
        }
    }

    /**
     * Tabs are hidden and shown rather than replaced, so each keeps its state; a tab is added to
     * the container on first use.
     */
    private void changeTab(String prevTab, String newTab) {
        // The old tab is hidden and the new one shown in one transaction. A new tab is added on
        // first use, found by the tag given in add.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.hide(fragments.get(prevTab));
        if (fragmentManager.findFragmentByTag(newTab) == null) {
            ft.add(R.id.fragment_container, fragments.get(newTab), newTab);
        } else {
            ft.show(fragments.get(newTab));
        }
        // Unlike commit, this does not throw when it runs after the activity's state has been
        // saved, as when a token answer arrives late; the change may then be lost if the activity
        // is restored.
        ft.commitAllowingStateLoss();
    }

    private void TabHighlight() {
        // The chosen tab takes the TabButtonDisable colour, or Orange500 when that colour resolves
        // to 0. The other tab is white; with currentPos 4 the coupon icon and text are coloured
        // and the member ones white.
        int buttonColor = getResources().getColor(R.color.TabButtonDisable);
        if (buttonColor == 0) {
            buttonColor = getResources().getColor(R.color.Orange500);
        }
        int memberColor = (currentPos == 1) ? buttonColor : Color.WHITE;
        int couponColor = (currentPos == 4) ? buttonColor : Color.WHITE;
        ((ImageButton) findViewById(R.id.tabMemberImg)).setColorFilter(memberColor);
        ((TextView) findViewById(R.id.tabMemberText)).setTextColor(memberColor);
        ((ImageButton) findViewById(R.id.tabCouponImg)).setColorFilter(couponColor);
        ((TextView) findViewById(R.id.tabCouponText)).setTextColor(couponColor);
    }

    private String GetKeyFromPos(int pos) {
        // Every number other than 1 and 4 maps to the home key, so unknown tab numbers fall back
        // to home.
        switch (pos) {
            case 1:
                return "FRAGMENT_MEMBER";
            case 4:
                return "FRAGMENT_COUPONS";
            default:
                return "FRAGMENT_HOME";
        }
    }

    /**
     * Relabels the tabs and drawer in the current language and then redraws every fragment so they
     * follow. It runs from Initialize, from onResume when the language changed, and from
     * onLanguageClick.
     */
    private void ChangeActivityLanguage() {
        ((TextView) findViewById(R.id.tabMemberText)).setText(utility.GetLanguageText("10001"));
        ((TextView) findViewById(R.id.tabCouponText)).setText(utility.GetLanguageText("10004"));

        ((TextView) layoutSlideMenu.findViewById(R.id.tvMember)).setText(utility.GetLanguageText("10001"));
        ((TextView) layoutSlideMenu.findViewById(R.id.tvLogin)).setText(utility.GetLanguageText("00032"));
        ((TextView) layoutSlideMenu.findViewById(R.id.tvBenefit)).setText(utility.GetLanguageText("00033"));
        ((TextView) layoutSlideMenu.findViewById(R.id.tvGiftCard)).setText(utility.GetLanguageText("21001"));
        ((TextView) layoutSlideMenu.findViewById(R.id.tvTMS)).setText(utility.GetLanguageText("10015"));
        ((TextView) layoutSlideMenu.findViewById(R.id.tvLang)).setText(utility.GetLanguageText("10009"));
        ((TextView) layoutSlideMenu.findViewById(R.id.tvAboutUs)).setText(utility.GetLanguageText("00027"));
        ((TextView) layoutSlideMenu.findViewById(R.id.tvLegal)).setText(utility.GetLanguageText("10013"));
        ((TextView) layoutSlideMenu.findViewById(R.id.tvEula)).setText(utility.GetLanguageText("10014"));
        ((TextView) layoutSlideMenu.findViewById(R.id.tvShare)).setText(utility.GetLanguageText("00031"));

        // The loop goes over all map keys, so a fragment added to the map is redrawn here too.
        for (String key : fragments.keySet()) {
            updateFragment(key);
        }
    }

    /**
     * The drawer offers login to a guest, and the member page and sharing to a member; the gift
     * card item follows the info display flags, as in MainActivity.
     */
    private void UpdateMenu() {
        // The member state is read from the member code: a non-empty code counts as logged in.
        boolean isMember = oVar.getMemberCode().length() > 0;
        layoutSlideMenu.findViewById(R.id.layoutLogin).setVisibility(isMember ? View.GONE : View.VISIBLE);
        layoutSlideMenu.findViewById(R.id.layoutMember).setVisibility(isMember ? View.VISIBLE : View.GONE);
        layoutSlideMenu.findViewById(R.id.layoutShare).setVisibility(isMember ? View.VISIBLE : View.GONE);
        // The gift card item does not depend on login; a guest who taps it is sent to the login
        // first.
        layoutSlideMenu.findViewById(R.id.layoutGiftCard).setVisibility(
                oVar.getInfoDisplay().contains("GiftCard") ? View.VISIBLE : View.GONE);
    }

    public void updateFragment(String type) {
        // An unknown key gives null, which matches none of the instanceof checks, so nothing
        // happens.
        Fragment fragment = fragments.get(type);

        // Each fragment type has its own Update, so the checks pick the cast before the call.
        if (fragment instanceof MultiBrandFragment) {
            ((MultiBrandFragment) fragment).Update();
        } else if (fragment instanceof MemberFragment) {
            ((MemberFragment) fragment).Update();
        } else if (fragment instanceof CouponsFragment) {
            ((CouponsFragment) fragment).Update();
        }
    }

    /**
     * Maps a tab number to its request. The member and coupon requests need a logged-in member;
     * without one the name is empty.
     */
    private String GetWebServiceMethod(int Screen) {
        // Example: for a guest, Screen 1 gives "", and CallWebService then redraws the member
        // fragment without sending anything.
        switch (Screen) {
            case 0:
                return "GetFoodCard";
            case 1:
                return (oVar.getMemberCode().length() > 0) ? "MemberInformationwiTx" : "";
            case 4:
                return (oVar.getMemberCode().length() > 0) ? "MemberCouponInformation" : "";
        }
        return "";
    }

    /**
     * Sends the request of a tab: 0 GetFoodCard, 1 MemberInformationwiTx, 4
     * MemberCouponInformation. A tab with no request only redraws its fragment.
     */
    public void CallWebService(int method, final List<ProgressValue> oUpdate) {
        // The parameters are built before the empty-name check, so they are dropped when no
        // request is sent. Example for tab 1: language, member code, card code, "1", app version.
        // The service reads them by position, so their order must stay as it is.
        ArrayList<String> SubmitText = new ArrayList<>();
        String WebServiceMethod = GetWebServiceMethod(method);

        SubmitText.add(utility.GetCurrentLanguage());
        switch (method) {
            case 0:
                // The same request as LoadingActivity's: language, app version, member code.
                SubmitText.add(utility.getAppVersion());
                SubmitText.add(oVar.getMemberCode());
                break;
            case 1:
                SubmitText.add(oVar.getMemberCode());
                SubmitText.add(oVar.getCardCode());
                SubmitText.add(String.valueOf(1));
                SubmitText.add(utility.getAppVersion());
                break;
            case 4:
                SubmitText.add(oVar.getMemberCode());
                SubmitText.add(oVar.getCardCode());
                SubmitText.add(utility.getAppVersion());
                break;
        }

        // With no request name the fragment is redrawn from what GlobalVariable already holds.
        if (WebServiceMethod.equals("")) {
            updateFragment(GetKeyFromPos(method));
            return;
        }
        CallWebService(WebServiceMethod, SubmitText, oUpdate);
    }

    /**
     * Sends one named request and handles its answer in the listener. The answer's request name
     * selects the LoadData case.
     */
    private void CallWebService(String WebServiceMethod, ArrayList<String> SubmitText, List<ProgressValue> oUpdate) {
        final WebRequest objWebRequest = new WebRequest(utility.getWebServiceURL(), WebServiceMethod, SubmitText, context, oUpdate);

        objWebRequest.setOnRequestListener(new WebRequest.OnRequestComplete() {
            @Override
            public void onUpdate(String Result, String requestName) {
                CkXml oXml = new CkXml();

                // An empty result counts as a failed request. Any other text is parsed and passed
                // to LoadData under the request's name.
                if (!Result.equals("")) {
                    oXml.LoadXml(Result);
                    LoadData(requestName, oXml);
                } else {
                    // The brand list fails silently while another tab is on view; every failure
                    // redraws its fragment, which also stops a pull-to-refresh spinner.
                    if (!requestName.equals("GetFoodCard") || currentPos == 0) {
                        AlertDialog alertDialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("00012"), 1);
                        Utility.ShowDialog(MultiBrandActivity.this, alertDialog);
                    }
                    // The other names, such as MemberShare, have no fragment to redraw.
                    switch (requestName) {
                        case "GetFoodCard":
                            updateFragment("FRAGMENT_HOME");
                            break;
                        case "MemberInformationwiTx":
                            updateFragment("FRAGMENT_MEMBER");
                            break;
                        case "MemberCouponInformation":
                            updateFragment("FRAGMENT_COUPONS");
                            break;
                    }
                }

                // Called once per answer, with the request name, after the data or the failure has
                // been handled, whatever the outcome.
                objWebRequest.onProgressUpdate(requestName);
            }
        });
        objWebRequest.execute();
    }

    /** A colour in GetGeneral's FC/BC shape: R, G and B, read as MainActivity reads them. */
    private int GetColor(CkXml node) {
        // The node's XML passes through the helper's ConvertXML and is parsed again before the
        // channels are read. Example: R 255, G 128, B 0 gives the opaque colour 0xFFFF8000. A
        // non-numeric channel throws NumberFormatException, which LoadData's catch takes, skipping
        // the settings after it.
        CkXml oColor = new CkXml();
        oColor.LoadXml(utility.ConvertXML(node.getXml()));
        return Color.rgb(Integer.parseInt(oColor.FindChild("R").content()), Integer.parseInt(oColor.FindChild("G").content()), Integer.parseInt(oColor.FindChild("B").content()));
    }

    /**
     * Dispatches on the request name. Each case reads the answer's first child, writes what it
     * parses into GlobalVariable and redraws the matching fragment. Names without a case are
     * ignored.
     */
    private void LoadData(String sFunctionName, CkXml result) {
        CkXml oXml, node1lv, oTemp;
        int iChildren;
        switch (sFunctionName) {
            case "GetFoodCard":
                // Kept for the next RefreshMain, as LoadingActivity keeps it.
                oVar.setFoodCardXml(result);
                try {
                    // Code 0 means success. On any other code the brand list and settings keep
                    // their old values, but the answer is still stored above and home is still
                    // redrawn.
                    oXml = result.FirstChild();
                    if (oXml.FindChild("Code").content().equals("0")) {
                        // One FCs child per brand: code, name, logo and menu version, with the
                        // tags that GetGeneral uses for a brand.
                        FoodCards oFoodCards = new FoodCards();
                        oTemp = oXml.FindChild("FCs");
                        // A missing FCs tag gives zero brands, so the old list is replaced by an
                        // empty one.
                        iChildren = (oTemp != null) ? oTemp.get_NumChildren() : 0;
                        for (int i = 0; i < iChildren; i++) {
                            node1lv = oTemp.GetChild(i);
                            FoodCards.FoodCard oFoodCard = new FoodCards.FoodCard();
                            oFoodCard.setCode(node1lv.FindChild("C").content());
                            oFoodCard.setName(node1lv.FindChild("N").content());
                            oFoodCard.setLogoURL(node1lv.FindChild("LU").content());
                            oFoodCard.setVersion(node1lv.FindChild("MV").content());
                            oFoodCards.addItem(oFoodCard);
                        }
                        // A new FoodCards object replaces the old one, so brands missing from the
                        // answer disappear.
                        oVar.setFoodCards(oFoodCards);

                        // The multi-brand settings, pages, background, colours and promotions
                        // (each with its brand code), under GetGeneral's tags; a missing tag keeps
                        // GlobalVariable's default.
                        String[][] settingTags = {{"UCRM", "UCRM"}, {"MAT", "MAT"}, {"DBC", "DBC"}, {"TMSUL", "TMSWEBURL"}, {"QMIUL", "QMIWEBURL"}};
                        for (String[] tag : settingTags) {
                            if (oXml.FindChild(tag[0]) != null)
                                oVar.getSettings().put(tag[1], oXml.FindChild(tag[0]).content());
                        }
                        // Index i of urlTags is slot i of the about-us URLs: TCUL fills slot 0,
                        // which the EULA item opens; ABUL slot 1, about us; LIUL slot 2, legal.
                        String[] urlTags = {"TCUL", "ABUL", "LIUL"};
                        for (int i = 0; i < urlTags.length; i++) {
                            if (oXml.FindChild(urlTags[i]) != null)
                                oVar.getMBAboutUsURL()[i] = oXml.FindChild(urlTags[i]).content();
                        }
                        if (oXml.FindChild("BU") != null)
                            oVar.setMBBackURL(oXml.FindChild("BU").content());
                        if (oXml.FindChild("FC") != null)
                            oVar.setMBFontColor(GetColor(oXml.FindChild("FC")));
                        if (oXml.FindChild("BC") != null)
                            oVar.setMBBackColor(GetColor(oXml.FindChild("BC")));
                        // Ps1 and Ps2 fill promotion lists 0 and 1; n = 1 reads Ps2 into
                        // getMBPromotions(1). Each list is cleared first, so a missing tag leaves
                        // it empty.
                        for (int n = 0; n < 2; n++) {
                            Promotions oPromotionList = oVar.getMBPromotions(n);
                            oPromotionList.clear();
                            oTemp = oXml.FindChild("Ps" + (n + 1));
                            iChildren = (oTemp != null) ? oTemp.get_NumChildren() : 0;
                            for (int i = 0; i < iChildren; i++) {
                                node1lv = oTemp.GetChild(i);
                                Promotions.Promotion oPR = new Promotions.Promotion(node1lv.FindChild("C").content(), node1lv.FindChild("N").content(),
                                        node1lv.FindChild("D").content(), node1lv.FindChild("IU").content(), node1lv.FindChild("SIU").content(),
                                        node1lv.FindChild("UTMS").content().equals("1"), node1lv.FindChild("Os").content());
                                // The brand code lets onShare find the brand's menu version.
                                oPR.setFCcode(node1lv.FindChild("FC").content());
                                oPromotionList.addItem(oPR);
                            }
                        }
                    }
                } catch (Exception e) {
                    // A missing child makes content() run on null and throw, which stops parsing
                    // at that point; lists already filled stay, and home is still redrawn below.
                    Log.i(TAG, String.valueOf(e.getMessage()));
                }
                updateFragment("FRAGMENT_HOME");
                break;
            case "MemberInformationwiTx":
                //异步完成，需要出错处理
                try {
                    // Everything is read from the answer's first child, and the whole answer is
                    // logged before parsing.
                    oXml = result.FirstChild();

                    Log.i(TAG, oXml.getXml());
                    // Only Code 0 fills the member. Any other code leaves the old member and lists
                    // in place and only redraws the member tab.
                    if (oXml.FindChild("Code").content().equals("0")) {
                        FoodCards.Member oMember = new FoodCards.Member();
                        // The first missing or non-numeric field ends this block. The member is
                        // still stored below, and fields after the failing one keep their
                        // defaults; if PRDP is missing, roundDecimalPlace and everything after it
                        // are left as they were.
                        try {
                            oMember.memberCode = oVar.getMemberCode();
                            oMember.cardCode = oXml.FindChild("MemberCardCode").content();
                            oMember.typeCode = oXml.FindChild("MemberTypeCode").content();
                            oMember.typeName = oXml.FindChild("MemberTypeName").content();
                            oMember.typeImageURL = oXml.FindChild("MemberTypeURL").content();
                            if (oXml.FindChild("FirstName") != null) { //New Naming
                                oMember.lastName = oXml.FindChild("FirstName").content();
                            } else
                                oMember.lastName = oXml.FindChild("Name").content();
                            if (oXml.FindChild("LastName") != null) { //New Naming
                                oMember.firstName = oXml.FindChild("LastName").content();
                            } else
                                oMember.firstName = oXml.FindChild("Name").content();
                            oMember.name = oXml.FindChild("Name").content();
                            //Name (Chinese)
                            if (oXml.FindChild("NameC") != null) { //New Naming
                                oMember.cName = oXml.FindChild("NameC").content();
                            } else
                                oMember.name = oXml.FindChild("Name").content();

                            oMember.gender = oXml.FindChild("Gender").content();
                            oMember.title = oXml.FindChild("Title").content();
                            oMember.mobile = oXml.FindChild("Mobile").content();
                            oMember.telephone = oXml.FindChild("Telephone").content();
                            // parseDouble throws on text that is not a number, which ends the
                            // member block at this field.
                            oMember.point = Double.parseDouble(oXml.FindChild("Point").content());
                            oMember.amount = Double.parseDouble(oXml.FindChild("CardAmount").content());
                            oMember.expiryDate = oXml.FindChild("ExpiryDate").content();
                            oMember.pointExpiryDate = oXml.FindChild("PointExpiryDate").content();
                            oMember.email = oXml.FindChild("Email").content();
                            oMember.typeImageURL = oXml.FindChild("MemberTypeURL").content();
                            oMember.roundDecimalPlace = Integer.parseInt(oXml.FindChild("PRDP").content());
                            oMember.roundType = Integer.parseInt(oXml.FindChild("PRT").content());
                            oMember.transferPointUnit = Double.parseDouble(oXml.FindChild("TransferPointUnit").content());
                            oMember.transferFeeType = Integer.parseInt(oXml.FindChild("TransferFeeType").content());
                            oMember.transferFeeRate = Double.parseDouble(oXml.FindChild("TransferFeeRate").content());
                            //birthday
                            oMember.monthOfBirth = oXml.FindChild("MonthOfBirth").content();
                            oMember.dayOfBirth = oXml.FindChild("DayOfBirth").content();
                            //Promotion Alert
                            oMember.promotionAlert = oXml.FindChild("PromotionAlert").content().equals("1");
                            //Social
                            oMember.facebookID = oXml.FindChild("FacebookID").content();
                            oMember.instagramID = oXml.FindChild("InstagramID").content();
                            //Grade
                            if (oXml.FindChild("Grade") != null)
                                oMember.grade = Integer.parseInt(oXml.FindChild("Grade").content());
                            //Accumulated
                            if (oXml.FindChild("AccPoint") != null)
                                oMember.accumulatedPoint = Double.parseDouble(oXml.FindChild("AccPoint").content());
                            //Accumulated Point Need
                            if (oXml.FindChild("AccPointNeed") != null)
                                oMember.accumulatedPointNeed = Double.parseDouble(oXml.FindChild("AccPointNeed").content());
                            // These optional tags are checked before they are read, so their
                            // absence does not end the block.
                            if (oXml.FindChild("AccExpiryDate") != null)
                                oMember.accumulatedPeriodEndDate = oXml.FindChild("AccExpiryDate").content();
                            //Amount
                            if (oXml.FindChild("CardAmount") != null)
                                oMember.amount = Double.parseDouble(oXml.FindChild("CardAmount").content());
                            if (oXml.FindChild("AccumulatedAmount") != null)
                                oMember.accAmount = Double.parseDouble(oXml.FindChild("AccumulatedAmount").content());
                            //Action
                            if (oXml.FindChild("Action") != null)
                                oMember.action = Integer.parseInt(oXml.FindChild("Action").content());

                        } catch (Exception e) {
                            Log.i(TAG, String.valueOf(e.getMessage()));
                        }
                        // The member is stored even when the block above ended early.
                        oVar.setMember(oMember);

                        //交易记录
                        Transactions oTxs = oVar.getTxs(1);
                        // List 1 takes the purchase rows from Txs and list 0 the point rows from
                        // Pxs. Both are cleared first, so a parse failure leaves them empty or
                        // partly filled.
                        Transactions oTxs_ = oVar.getTxs(0);
                        oTxs.clear();
                        oTxs_.clear();
                        try {
                            oTemp = oXml.FindChild("Txs");
                            // A missing Txs tag throws here; the catch leaves list 1 empty, and
                            // the point rows are still read below.
                            iChildren = oTemp.get_NumChildren();
                            for (int i = 0; i < iChildren; i++) {
                                node1lv = oTemp.GetChild(i);
                                //消费记录
                                String _iTxSeq = String.valueOf(i + 1);
                                String _sTxNo = node1lv.FindChild("RC").content();
                                String _sTxDate = node1lv.FindChild("TD").content();
                                String _sTxType = node1lv.FindChild("CT").content();
                                String _sTxCode = node1lv.FindChild("C").content();
                                String _sTxName = node1lv.FindChild("N").content();
                                double _dTxAmount = Double.parseDouble(node1lv.FindChild("T").content());

                                // Purchase rows carry an amount, with zero issue and redeem points
                                // and status 0.
                                Transactions.Transaction _oTx = new Transactions.Transaction(_iTxSeq, _sTxNo, _sTxDate, _sTxType, _sTxCode, _sTxName, "", 0, 0, _dTxAmount, 0);
                                // Each row carries its brand (as MemberActivity reads it); the
                                // member page filters the rows by brand.
                                if (node1lv.FindChild("FC") != null)
                                    _oTx.setFoodCardCode(node1lv.FindChild("FC").content());
                                oTxs.addItem(_oTx);
                            }
                        } catch (Exception e) {
                            Log.i(TAG, String.valueOf(e.getMessage()));
                        }
                        try {
                            oTemp = oXml.FindChild("Pxs");
                            iChildren = oTemp.get_NumChildren();
                            for (int i = 0; i < iChildren; i++) {
                                node1lv = oTemp.GetChild(i);
                                String _iTxSeq = String.valueOf(i + 1);
                                String _sTxDate = node1lv.FindChild("TD").content();
                                String _sTxType = node1lv.FindChild("CT").content();
                                String _sTxCode = node1lv.FindChild("C").content();
                                String _sTxName = node1lv.FindChild("N").content();
                                double _dTxIssuePoint = Double.parseDouble(node1lv.FindChild("IP").content());
                                double _dTxRedeemPoint = Double.parseDouble(node1lv.FindChild("RP").content());
                                int _iTxStatus = Integer.parseInt(node1lv.FindChild("ST").content());

                                // Point rows carry no receipt number and a zero amount; their
                                // status comes from ST.
                                Transactions.Transaction _oTx = new Transactions.Transaction(_iTxSeq, "", _sTxDate, _sTxType, _sTxCode, _sTxName, "", _dTxIssuePoint, _dTxRedeemPoint, 0, _iTxStatus);
                                if (node1lv.FindChild("FC") != null)
                                    _oTx.setFoodCardCode(node1lv.FindChild("FC").content());
                                oTxs_.addItem(_oTx);
                            }
                        } catch (Exception e) {
                            Log.i(TAG, String.valueOf(e.getMessage()));
                        }
                        try {
                            //Membership
                            Memberships oMems = new Memberships();

                            oTemp = oXml.FindChild("Scs"); //Membership List
                            iChildren = oTemp.get_NumChildren();
                            for (int arrayIndex0 = 0; arrayIndex0 < iChildren; arrayIndex0++) {
                                node1lv = oTemp.GetChild(arrayIndex0);

                                CkXml oTemp_1 = node1lv.FindChild("SubScs");
                                int iChildren_1 = oTemp_1.get_NumChildren();

                                String sCode = node1lv.FindChild("C").content();
                                String sName = node1lv.FindChild("MTN").content();
                                String sExpiryDate = node1lv.FindChild("ED").content();
                                String sTC = node1lv.FindChild("TC").content();
                                String sPaymentMethod = node1lv.FindChild("PM").content();
                                String sImageUrl = node1lv.FindChild("IU").content();
                                String sThumbnailUrl = node1lv.FindChild("SIU").content();
                                ArrayList<MemberScheme> mMemberScheme = new ArrayList<>();

                                Membership oMem = new Membership(sCode, sName, sExpiryDate, sTC, sPaymentMethod, sImageUrl, sThumbnailUrl, mMemberScheme);

                                for (int arrayIndex1 = 0; arrayIndex1 < iChildren_1; arrayIndex1++) {
                                    CkXml node2lv = oTemp_1.GetChild(arrayIndex1);
                                    String sSchemeCode = node2lv.FindChild("C").content();
                                    String sSchemeName = node2lv.FindChild("N").content();
                                    // Each scheme takes the code of its parent membership, not a
                                    // code of its own.
                                    String sMemberCode = node1lv.FindChild("C").content();
                                    // Double.valueOf throws on non-numeric text, which ends the
                                    // membership block.
                                    double dAmount = Double.valueOf(node2lv.FindChild("A").content());
                                    double dPoint = Double.valueOf(node2lv.FindChild("P").content());
                                    boolean isRedeem = node2lv.FindChild("R").content().equals("1");

                                    MemberScheme oMS = new MemberScheme(sSchemeCode, sSchemeName, sMemberCode, dAmount, dPoint, isRedeem);
                                    oMem.addItem(oMS);
                                }
                                oMems.addItem(oMem);
                            }
                            oVar.setMemberships(oMems);
                        } catch (Exception e) {
                            Log.i(TAG, String.valueOf(e.getMessage()));
                        }
                    }
                    //刷新Fragment
                    updateFragment("FRAGMENT_MEMBER");

                } catch (Exception e) {
                    Log.i(TAG, String.valueOf(e.getMessage()));
                }
                break;
            case "MemberCouponInformation":
                try {
                    oXml = result.FirstChild();

                    // A non-zero code redraws the coupon tab and leaves before the lists are
                    // cleared and before the local store is touched.
                    if (!oXml.FindChild("Code").content().equals("0")) {
                        updateFragment("FRAGMENT_COUPONS");
                        return;
                    }

                    //Step.0
                    Context context = getApplicationContext();
                    // CouponDAO keeps a local row per coupon number, holding its id and new flag
                    // from one refresh to the next.
                    CouponDAO oDAO = new CouponDAO(context);
                    Context context_1 = getApplicationContext();
                    RedeemCouponDAO oDAO_1 = new RedeemCouponDAO(context_1);
                    Context context_2 = getApplicationContext();
                    SalesCouponDAO oDAO_2 = new SalesCouponDAO(context_2);

                    //Step.1 Clear Data
                    for (int i = 0; i <= 4; i++)
                        oVar.getCoupons(i).clear();
                    // The lists are filled as follows: 0 usable, 1 available, 2 not-available with
                    // status 1, 3 not-available with any other status. Each step has its own try,
                    // so one missing section does not stop the others.
                    CouponTxs oTxs = oVar.getCoupons(0);
                    CouponTxs oTxs_2 = oVar.getCoupons(1);
                    CouponTxs oTxs_3 = oVar.getCoupons(2);
                    CouponTxs oTxsTemp = oVar.getCoupons(3);
                    oVar.getCoupons(4);
                    oVar.getCoupons(5);

                    //Step 1.入手的UseableCoupon
                    try {
                        // A missing UsableCouponList throws here; list 0 stays empty and the next
                        // step still runs.
                        oTemp = oXml.FindChild("UsableCouponList");
                        iChildren = oTemp.get_NumChildren();
                        for (int i = 0; i < iChildren; i++) {
                            node1lv = oTemp.GetChild(i);

                            String sCouponNo = node1lv.FindChild("No").content();
                            String sCode = node1lv.FindChild("C").content();
                            String sName = node1lv.FindChild("N").content();
                            String sStartDate = node1lv.FindChild("SD").content();
                            String sExpiryDate = node1lv.FindChild("ED").content();

                            String sTC = node1lv.FindChild("TC").content();
                            String sPromotion = node1lv.FindChild("P").content();
                            String sImageUrl = node1lv.FindChild("IU").content();
                            String sThumbnailUrl = node1lv.FindChild("SIU").content();
                            // The type is parsed as a short; text that is not a number ends this
                            // step.
                            short sCouponType = Short.valueOf(node1lv.FindChild("T").content());
                            String sTransactionNo = node1lv.FindChild("TMC").content();
                            String sTmName = node1lv.FindChild("TMN").content();
                            String sTmDate = node1lv.FindChild("TD").content();
                            // Usable coupons are built with status 0 and empty outlet, outlet name
                            // and use date.
                            CouponTxs.CouponTx oCoupon = new CouponTxs.CouponTx(sCouponNo, sCode, sName, 0, sStartDate, sExpiryDate, sTC, sPromotion, sImageUrl, sThumbnailUrl, "", "", "", sCouponType, sTransactionNo, sTmName, sTmDate);
                            oCoupon.setFoodCardCode(node1lv.FindChild("FC").content());
                            // Only usable coupons carry a quantity.
                            oCoupon.setQty(Integer.valueOf(node1lv.FindChild("Qty").content()));

                            //1.检索DB
                            CouponTxs.CouponTx oCoupon_ = oDAO.get(oCoupon.getCouponNo());
                            if (oCoupon_ != null) {
                                oCoupon.setIsNew(oCoupon_.getIsNew());
                            } else {//2.存入DB
                                oCoupon_ = oDAO.insert(oCoupon);
                            }
                            oCoupon.setId(oCoupon_.getId());
                            //添加
                            oTxs.addItem(oCoupon);

                        }
                    } catch (Exception e) {
                        Log.i(TAG, String.valueOf(e.getMessage()));
                    }

                    //Step 2.入手的AvaliableCoupon
                    try {
                        oTemp = oXml.FindChild("AvailableCouponList");
                        iChildren = oTemp.get_NumChildren();
                        for (int i = 0; i < iChildren; i++) {
                            node1lv = oTemp.GetChild(i);

                            String sCouponNo = node1lv.FindChild("No").content();
                            String sCode = node1lv.FindChild("C").content();
                            String sName = node1lv.FindChild("N").content();
                            String sStartDate = node1lv.FindChild("SD").content();
                            String sExpiryDate = node1lv.FindChild("ED").content();

                            String sTC = node1lv.FindChild("TC").content();
                            String sPromotion = node1lv.FindChild("P").content();
                            String sImageUrl = node1lv.FindChild("IU").content();
                            String sThumbnailUrl = node1lv.FindChild("SIU").content();
                            short sCouponType = Short.valueOf(node1lv.FindChild("T").content());
                            String sTransactionNo = node1lv.FindChild("TMC").content();
                            String sTmName = node1lv.FindChild("TMN").content();
                            String sTmDate = node1lv.FindChild("TD").content();
                            CouponTxs.CouponTx oCoupon = new CouponTxs.CouponTx(sCouponNo, sCode, sName, 0, sStartDate, sExpiryDate, sTC, sPromotion, sImageUrl, sThumbnailUrl, "", "", "", sCouponType, sTransactionNo, sTmName, sTmDate);
                            oCoupon.setFoodCardCode(node1lv.FindChild("FC").content());

                            //1.检索DB
                            CouponTxs.CouponTx oCoupon_ = oDAO.get(oCoupon.getCouponNo());
                            // Same merge as for usable coupons, with the two branches written the
                            // other way round.
                            if (oCoupon_ == null) {//2.存入DB
                                oCoupon_ = oDAO.insert(oCoupon);
                            } else {
                                oCoupon.setIsNew(oCoupon_.getIsNew());
                            }
                            oCoupon.setId(oCoupon_.getId());
                            //添加
                            oTxs_2.addItem(oCoupon);
                        }
                        //删除DB无用的数据
                        oDAO.deleteNotExists();
                    } catch (Exception e) {
                        Log.i(TAG, String.valueOf(e.getMessage()));
                    }

                    //Step 3.入手的NotAvalibleCoupon
                    try {
                        oTemp = oXml.FindChild("NotAvailableCouponList");
                        iChildren = oTemp.get_NumChildren();
                        for (int i = 0; i < iChildren; i++) {
                            node1lv = oTemp.GetChild(i);

                            // Status "1" coupons go to list 2 with their usable outlet, outlet
                            // name and use date. Other statuses go to list 3 with those fields
                            // empty; S = 2 ends up in list 3.
                            if (node1lv.FindChild("S").content().equals("1")) {
                                String sCouponNo = node1lv.FindChild("No").content();
                                String sCode = node1lv.FindChild("C").content();
                                String sName = node1lv.FindChild("N").content();
                                int iStatus = Integer.parseInt(node1lv.FindChild("S").content());
                                String sStartDate = node1lv.FindChild("SD").content();
                                String sExpiryDate = node1lv.FindChild("ED").content();

                                String sTC = node1lv.FindChild("TC").content();
                                String sPromotion = node1lv.FindChild("P").content();
                                String sImageUrl = node1lv.FindChild("IU").content();
                                String sThumbnailUrl = node1lv.FindChild("SIU").content();
                                String sUsableOutletCode = node1lv.FindChild("UOC").content();
                                String sUsableOutletName = node1lv.FindChild("UON").content();
                                String sUsableDate = node1lv.FindChild("UTD").content();
                                short sCouponType = Short.valueOf(node1lv.FindChild("T").content());
                                String sTransactionNo = node1lv.FindChild("TMC").content();
                                String sTmName = node1lv.FindChild("TMN").content();
                                String sTmDate = node1lv.FindChild("TD").content();
                                CouponTxs.CouponTx oCoupon = new CouponTxs.CouponTx(sCouponNo, sCode, sName, iStatus, sStartDate, sExpiryDate, sTC, sPromotion, sImageUrl, sThumbnailUrl, sUsableOutletCode, sUsableOutletName, sUsableDate, sCouponType, sTransactionNo, sTmName, sTmDate);
                                // Not-available coupons are never marked new, and this step does
                                // not write them to the store.
                                oCoupon.setIsNew(0); //无New表示
                                oCoupon.setFoodCardCode(node1lv.FindChild("FC").content());

                                //添加
                                oTxs_3.addItem(oCoupon);
                            } else {
                                String sCouponNo = node1lv.FindChild("No").content();
                                String sCode = node1lv.FindChild("C").content();
                                String sName = node1lv.FindChild("N").content();
                                int iStatus = Integer.parseInt(node1lv.FindChild("S").content());
                                String sStartDate = node1lv.FindChild("SD").content();
                                String sExpiryDate = node1lv.FindChild("ED").content();

                                String sTC = node1lv.FindChild("TC").content();
                                String sPromotion = node1lv.FindChild("P").content();
                                String sImageUrl = node1lv.FindChild("IU").content();
                                String sThumbnailUrl = node1lv.FindChild("SIU").content();
                                String sUsableOutletCode = "";
                                String sUsableOutletName = "";
                                String sUsableDate = "";

                                short sCouponType = Short.valueOf(node1lv.FindChild("T").content());
                                String sTransactionNo = node1lv.FindChild("TMC").content();
                                String sTmName = node1lv.FindChild("TMN").content();
                                String sTmDate = node1lv.FindChild("TD").content();

                                CouponTxs.CouponTx oCoupon = new CouponTxs.CouponTx(sCouponNo, sCode, sName, iStatus, sStartDate, sExpiryDate, sTC, sPromotion, sImageUrl, sThumbnailUrl, sUsableOutletCode, sUsableOutletName, sUsableDate, sCouponType, sTransactionNo, sTmName, sTmDate);
                                oCoupon.setIsNew(0); //无New表示
                                oCoupon.setFoodCardCode(node1lv.FindChild("FC").content());

                                //添加
                                oTxsTemp.addItem(oCoupon);
                            }
                        }
                    } catch (Exception e) {
                        Log.i(TAG, String.valueOf(e.getMessage()));
                    }

                    //Step 4.SalesCoupon Scheme
                    try {
                        CouponScheme oScheme;
                        CouponItem oItem;
                        CouponSchemes oSchemes = new CouponSchemes();

                        // Each SchemeItems entry is one scheme with its brand, dates, payment name
                        // and sort order; its SubScs children become the scheme's items.
                        oTemp = oXml.FindChild("SchemeItems"); //Scheme List
                        iChildren = oTemp.get_NumChildren();
                        for (int arrayIndex0 = 0; arrayIndex0 < iChildren; arrayIndex0++) {
                            node1lv = oTemp.GetChild(arrayIndex0);

                            String _sFoodCardCode = node1lv.FindChild("FC").content();
                            String _sCode = node1lv.FindChild("CC").content();
                            String _sName = node1lv.FindChild("CN").content();
                            String _sStartDate = node1lv.FindChild("CSD").content();
                            String _sExpiryDate = node1lv.FindChild("CED").content();
                            String _sTC = node1lv.FindChild("CTC").content();
                            String _sPaymentName = node1lv.FindChild("CPN").content();
                            String _sImageURL = node1lv.FindChild("IU").content();
                            String _sThumbnailURL = node1lv.FindChild("SIU").content();
                            // The sort order is parsed as a short; non-numeric text ends this
                            // step.
                            short _iSortOrder = Short.valueOf(node1lv.FindChild("SO").content());
                            ArrayList<CouponItem> mCouponItem = new ArrayList<>();

                            oScheme = new CouponScheme(_sFoodCardCode, _sCode, _sName, _sStartDate, _sExpiryDate, _sTC, _sPaymentName, _sImageURL, _sThumbnailURL, _iSortOrder, mCouponItem);

                            CkXml oTemp1 = node1lv.FindChild("SubScs");
                            int iChildren_1 = oTemp1.get_NumChildren();
                            for (int arrayIndex1 = 0; arrayIndex1 < iChildren_1; arrayIndex1++) {
                                CkXml node2lv = oTemp1.GetChild(arrayIndex1);

                                // Each item repeats its parent scheme's brand, coupon code and
                                // coupon name.
                                String sFoodCardCode = node1lv.FindChild("FC").content();
                                String sCouponCode = node1lv.FindChild("CC").content();
                                String sCouponName = node1lv.FindChild("CN").content();
                                String _sCode_ = node2lv.FindChild("SC").content();
                                String _sName_ = node2lv.FindChild("SN").content();
                                String _sStartDate_ = node2lv.FindChild("SSD").content();
                                String _sExpiryDate_ = node2lv.FindChild("SED").content();
                                String _sItemTermsCode_ = node2lv.FindChild("ITC").content();
                                String _sItemTermsName_ = node2lv.FindChild("ITN").content();
                                double _dRedeemPoint_ = Double.valueOf(node2lv.FindChild("RP").content());
                                double _dAmount_ = Double.valueOf(node2lv.FindChild("A").content());
                                short _iSubSortOrder_ = Short.valueOf(node1lv.FindChild("R").content());

                                oItem = new CouponItem(sFoodCardCode, sCouponCode, sCouponName, _sCode_, _sName_, _sStartDate_, _sExpiryDate_, _sItemTermsCode_, _sItemTermsName_, _dRedeemPoint_, _dAmount_, _iSubSortOrder_);

                                // Discount code and name, price and minimum quantity are set after
                                // construction; a missing tag ends this step.
                                oItem.setDiscountCode(node2lv.FindChild("DIC").content());
                                oItem.setDiscountName(node2lv.FindChild("DIN").content());
                                oItem.setPrice(Double.valueOf(node2lv.FindChild("P").content()));
                                oItem.setMinQty(Short.valueOf(node2lv.FindChild("MQ").content()));
                                //添加
                                oScheme.addItem(oItem);
                            }

                            oSchemes.addItem(oScheme);
                        }
                        // The schemes are replaced only when every scheme and item parsed;
                        // otherwise the stored schemes stay.
                        oVar.setCouponSchemes(oSchemes);
                    } catch (Exception e) {
                        Log.i(TAG, String.valueOf(e.getMessage()));
                    }
                    //刷新Fragment
                    updateFragment("FRAGMENT_COUPONS");

                } catch (Exception e) {
                    Log.i(TAG, String.valueOf(e.getMessage()));
                }
                break;
            case "MemberShare":
                try {
                    oXml = result.FirstChild();
                    if (oXml.FindChild("Code").content().equals("0")) {
                        // The shared text is the description, a line break and then the URL.
                        utility.ShareTo(utility.GetLanguageText("00031"), oXml.FindChild("Description").content() + "\n" + oXml.FindChild("URL").content(), "");
                    } else {
                        // Any other code shows the general error text.
                        Utility.ShowDialog(MultiBrandActivity.this, utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("00012"), 1));
                    }
                } catch (Exception e) {
                    Log.i(TAG, String.valueOf(e.getMessage()));
                }
                break;
        }
    }

    /**
     * Checks the stored token with the server before opening a member page. A refused token logs
     * the member out and returns to the home tab.
     */
    public void CheckMemberToken(final String pageKey, final int pageIndex) {
        // A guest gets no request and no dialog; callers send guests to MemberActivity first.
        if (oVar.getMemberCode().length() == 0) {
            return;
        }

        ArrayList<String> params = new ArrayList<>();
        // The parameters are the stored token id from the system settings, the member code and the
        // app version, in that order.
        params.add(utility.LoadSystemSetting().get(Utility.SettingKeyEnum.TOKENID.ordinal()));
        params.add(oVar.getMemberCode());
        params.add(utility.getAppVersion());
        lpValue.clear();
        lpValue.add(new ProgressValue("CheckMemberToken", 0));
        // The token check uses its own WebRequest but the same shared progress list.
        final WebRequest request = new WebRequest(utility.getWebServiceURL(), "CheckMemberToken", params, context, lpValue);
        request.setOnRequestListener(new WebRequest.OnRequestComplete() {
            @Override
            public void onUpdate(String result, String key) {
                if (!result.equals("")) {
                    CkXml rspXML = new CkXml();
                    rspXML.LoadXml(result);
                    rspXML = rspXML.FirstChild();
                    // Code 0 accepts the token. pageIndex is read only for FRAGMENT_COUPONS: 0
                    // opens curCoupon's dialog, 1 the redeem list, 2 the sales list, 3 the coupon
                    // tab. onRedeemClick thus sends ("FRAGMENT_COUPONS", 1) and ends in
                    // OpenCouponSales("FRAGMENT_COUPONS_REDEEM").
                    if (rspXML.FindChild("Code").content().equals("0")) {
                        switch (pageKey) {
                            case "FRAGMENT_MEMBER":
                                TabSelected(1);
                                break;
                            case "FRAGMENT_MEMBER_GIFT_CARD":
                            case "FRAGMENT_RESERVATIONS":
                                ViewList(pageKey);
                                break;
                            case "FRAGMENT_COUPONS":
                                switch (pageIndex) {
                                    case 0:
                                        showCouponDialog();
                                        break;
                                    case 1:
                                        OpenCouponSales("FRAGMENT_COUPONS_REDEEM");
                                        break;
                                    case 2:
                                        OpenCouponSales("FRAGMENT_COUPONS_SALES");
                                        break;
                                    case 3:
                                        TabSelected(4);
                                        break;
                                }
                                break;
                        }
                    } else {
                        // On a refused token, a coupon page drops the picked coupon, so no coupon
                        // stays selected.
                        if (pageKey.equals("FRAGMENT_COUPONS")) {
                            curCoupon = null;
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle(getString(R.string.app_name));
                        // The error text is looked up from the answer's code.
                        builder.setMessage(utility.GetErrorMessage(rspXML.FindChild("Code").content(), new ArrayList<String>()));
                        builder.setPositiveButton(utility.GetLanguageText("00011"), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The member is logged out only after the dialog is confirmed, and
                                // the home tab is then selected; TabSelected(0) does nothing when
                                // home is already on view.
                                utility.Logout(context);
                                TabSelected(0);
                            }
                        });
                        Utility.ShowDialog(MultiBrandActivity.this, builder.create());
                    }
                } else {
                    // An empty answer shows the general error and does not log the member out.
                    if (pageKey.equals("FRAGMENT_COUPONS")) {
                        curCoupon = null;
                    }
                    AlertDialog alertDialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("00012"), 1);
                    Utility.ShowDialog(MultiBrandActivity.this, alertDialog);
                }
                // Called once per answer, whether the token was accepted, refused or not received.
                request.onProgressUpdate(key);
            }
        });
        request.execute();
    }

    /**
     * Marks the coupon as seen and shows it from its list, as MainActivity does: status 0, 1 and
     * 2 show from lists 1, 2 and 3; a used coupon (status 3) from list 4 when it is a redeem
     * coupon (type 1), else from list 5.
     */
    private void showCouponDialog() {
        // curCoupon must be set before this runs; onItemClick sets it before the token check.
        // Example: status 1 clears the new flag in the store, redraws the coupons and opens list
        // 2. Status 3 with type 1 updates the redeem store and opens list 4; with any other type
        // it opens list 5 and clears the flag only in memory. Statuses outside 0 to 3 show
        // nothing.
        int list;
        switch (curCoupon.getStatus()) {
            case 0:
            case 1:
                curCoupon.setIsNew(0);
                new CouponDAO(getApplicationContext()).update(curCoupon);
                updateFragment("FRAGMENT_COUPONS");
                list = curCoupon.getStatus() + 1;
                break;
            case 2:
                list = 3;
                break;
            case 3:
                curCoupon.setIsNew(0);
                if (curCoupon.getCouponType() == 1) {
                    new RedeemCouponDAO(getApplicationContext()).update(curCoupon);
                    list = 4;
                } else {
                    list = 5;
                }
                updateFragment("FRAGMENT_COUPONS");
                break;
            default:
                return;
        }

        // Any earlier coupon dialog under the same tag is removed in the same transaction before
        // the new one is shown.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("fragment_coupon_details");
        if (prev != null) {
            ft.remove(prev);
        }
        CouponDialogFragment.newInstance(curCoupon.getCouponNo(), list).show(ft, "fragment_coupon_details");
    }

    /**
     * The redeem and sales lists open for all brands; the list page offers the brand choice. The
     * result comes back under request code 7.
     */
    private void OpenCouponSales(String pageKey) {
        // The brand filter is emptied and all scheme quantities cleared, so the list starts with
        // every brand and nothing chosen.
        oVar.setCouponSalesFilter("");
        oVar.getCouponSchemes().clearQty();

        Intent intent = new Intent(this, OrderListActivity.class);
        intent.putExtra("PAGE_KEY_TYPE", pageKey);
        // onActivityResult reloads the coupon data when this request returns RESULT_OK.
        startActivityForResult(intent, 7);
    }

    /**
     * The gift card key opens GiftCardActivity with no extras. Any other key opens
     * OrderListActivity, which receives the key. Neither is started for a result.
     */
    public void ViewList(String m_TabType) {
        Intent goView;

        if (m_TabType.equals("FRAGMENT_MEMBER_GIFT_CARD")) {
            goView = new Intent(context, GiftCardActivity.class);
        } else {
            goView = new Intent(context, OrderListActivity.class);
            goView.putExtra("PAGE_KEY_TYPE", m_TabType);
        }
        startActivity(goView);
    }

    /**
     * Opens MemberActivity, which shows the login to a guest. Its answer carries pageKey back.
     */
    private void OpenMember(String pageKey) {
        // The key travels to MemberActivity and comes back in its result, where onActivityResult
        // reads it.
        Intent intent = new Intent(context, MemberActivity.class);
        intent.putExtra(MemberActivity.PAGE_KEY_TYPE, pageKey);
        startActivityForResult(intent, REQUEST_CODE_MEMBER);
    }

    public void OpenAbout(String title, String url) {
        Intent intent = new Intent(this, AboutActivity.class);

        // Only a URL ending in "lang=" gets a suffix. Language setting "2" appends "zh", "3"
        // appends "cn" and any other value appends "en"; other URLs pass unchanged.
        if (url.endsWith("lang=")) {
            switch (utility.GetCurrentLanguage()) {
                case "3":
                    url = url + "cn";
                    break;
                case "2":
                    url = url + "zh";
                    break;
                default:
                    url = url + "en";
                    break;
            }
        }

        intent.putExtra("TITLE", title);
        intent.putExtra("URL", url);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The fragments' own requests (member page, scans) are handed on from here.
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE_MEMBER:
                // The menu is refreshed even when the login was cancelled.
                UpdateMenu();
                // The flag is read and reset on every return, so a cancelled login drops the
                // pending reservation.
                boolean reservation = reservationPending;
                reservationPending = false;
                // After a login the page that asked for it opens.
                if (oVar.getMemberCode().length() > 0 && data != null) {
                    String pageKey = data.getStringExtra(MemberActivity.PAGE_KEY_TYPE);
                    if ("FRAGMENT_MEMBER_GIFT_CARD".equals(pageKey)) {
                        ViewList(pageKey);
                    } else if ("FRAGMENT_COUPONS".equals(pageKey)) {
                        TabSelected(4);
                    } else if ("FRAGMENT_MEMBER".equals(pageKey)) {
                        if (reservation) {
                            ViewList("FRAGMENT_RESERVATIONS");
                        } else {
                            TabSelected(1);
                        }
                    }
                }
                break;
            case 7:
                // After the order list returns RESULT_OK, a member's coupon data is asked for
                // again; nothing is sent for a guest.
                if (resultCode == RESULT_OK && oVar.getMemberCode().length() > 0) {
                    lpValue.clear();
                    lpValue.add(new ProgressValue(GetWebServiceMethod(4), 0));
                    CallWebService(4, lpValue);
                }
                break;
        }
    }

    @Override
    public void onPromotionClick(Promotions.Promotion item, int position) {
        // Any earlier promotion dialog under the same tag is removed before the new one is shown,
        // with the promotion's position and code.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("fragment_promo_details");
        if (prev != null) {
            ft.remove(prev);
        }
        PromotionDetailsFragment.newInstance(position, item.getCode(), false).show(ft, "fragment_promo_details");
    }

    @Override
    public void onMenuClick() {
        // The drawer opens from the end edge, the same edge onBackPressed closes and onDrawerSlide
        // moves the content away from.
        drawerLayout.openDrawer(GravityCompat.END);
    }

    @Override
    public void onCardClick(FoodCards.FoodCard item) {
        // The brand code goes to MainActivity as FOODCARDCODE, and the in-brand flag is set on the
        // application object before the start.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("FOODCARDCODE", item.getCode());
        oVar.setInFoodCard(true);
        startActivity(intent);
    }

    @Override
    public void onLanguageClick(String code) {
        // The choice is saved as the current language, and strFormLang is updated so onResume does
        // not relabel a second time.
        utility.setPreferences("CURRENTLANGUAGE", code);
        strFormLang = utility.GetCurrentLanguage();
        ChangeActivityLanguage();
        // The brand names come in the language of the request, so the list is asked for again.
        oVar.setFoodCardXml(null);
        // With the kept answer cleared, RefreshMain sends GetFoodCard again, with progress shown.
        RefreshMain(true);
    }

    @Override
    public void onShare(Promotions.Promotion promo, View img) {
        // The promotion's brand code picks the brand's menu version. A code missing from the brand
        // list falls back to the multi-brand menu version.
        FoodCards.FoodCard foodCard = oVar.getFoodCards().get(promo.getFCcode());
        String version = (foodCard != null) ? foodCard.getVersion() : utility.getMBMenuVersion();
        utility.ShareTo(promo.getName(), promo.getDesc(), promo.getImageURL(), version, img);
    }

    /**
     * The multi-brand home holds no outlets or booking settings of a brand, so a member is taken
     * to the reservation page, and a guest to the login first.
     */
    @Override
    public void onReservation(Promotions.Promotion promo, int type) {
        // A guest is flagged and sent to the login; onActivityResult then opens the reservation
        // list. A member's token is checked first, and index 3 has no effect for
        // FRAGMENT_RESERVATIONS.
        if (oVar.getMemberCode().length() == 0) {
            reservationPending = true;
            OpenMember("FRAGMENT_MEMBER");
        } else {
            CheckMemberToken("FRAGMENT_RESERVATIONS", 3);
        }
    }

    @Override
    public void onItemClick(CouponTxs.CouponTx couponTx) {
        // The coupon is kept before the check, because showCouponDialog reads it only after the
        // token answer arrives. For a guest nothing opens.
        curCoupon = couponTx;
        if (oVar.getMemberCode().length() > 0) {
            CheckMemberToken("FRAGMENT_COUPONS", 0);
        }
    }

    @Override
    public void onRedeemClick() {
        // Index 1 opens the redeem list once the token is accepted; a guest gets no response.
        if (oVar.getMemberCode().length() > 0) {
            CheckMemberToken("FRAGMENT_COUPONS", 1);
        }
    }

    @Override
    public void onSalesClick() {
        // Index 2 opens the sales list once the token is accepted; a guest gets no response.
        if (oVar.getMemberCode().length() > 0) {
            CheckMemberToken("FRAGMENT_COUPONS", 2);
        }
    }

    /**
     * The multi-brand home takes no action on the cart and quantity callbacks of the coupon
     * listener.
     */
    @Override
    public void onShoppingCart() {
    }

    @Override
    public void onItemAddQty(CouponItem couponItem) {
    }

    @Override
    public void onItemAddQty(CouponTxs.CouponTx couponTx) {
    }
}
