package com.welbetor.foodcard;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.elvatra.CkJsonArray;
import com.elvatra.CkJsonObject;
import com.elvatra.CkXml;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.welbetor.foodcard.CommonClass.AppMember;
import com.welbetor.foodcard.CommonClass.Areas;
import com.welbetor.foodcard.CommonClass.CouponItem;
import com.welbetor.foodcard.CommonClass.CouponScheme;
import com.welbetor.foodcard.CommonClass.CouponSchemes;
import com.welbetor.foodcard.CommonClass.CouponTxs;
import com.welbetor.foodcard.CommonClass.FoodCards;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.MemberScheme;
import com.welbetor.foodcard.CommonClass.Membership;
import com.welbetor.foodcard.CommonClass.Memberships;
import com.welbetor.foodcard.CommonClass.Newses;
import com.welbetor.foodcard.CommonClass.OrderMenu;
import com.welbetor.foodcard.CommonClass.Outlets;
import com.welbetor.foodcard.CommonClass.ProgressValue;
import com.welbetor.foodcard.CommonClass.Promotions;
import com.welbetor.foodcard.CommonClass.ReceiptDetails;
import com.welbetor.foodcard.CommonClass.ReceiptHeader;
import com.welbetor.foodcard.CommonClass.Reservations;
import com.welbetor.foodcard.CommonClass.Tenders;
import com.welbetor.foodcard.CommonClass.Transactions;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.CommonClass.WebRequest;
import com.welbetor.foodcard.DBHelper.CouponDAO;
import com.welbetor.foodcard.DBHelper.NewsDAO;
import com.welbetor.foodcard.DBHelper.RedeemCouponDAO;
import com.welbetor.foodcard.DBHelper.SalesCouponDAO;
import com.welbetor.foodcard.Fragment.CouponDialogFragment;
import com.welbetor.foodcard.Fragment.CouponsFragment;
import com.welbetor.foodcard.Fragment.EULADialogFragment;
import com.welbetor.foodcard.Fragment.FoodCardDialogFragment;
import com.welbetor.foodcard.Fragment.HomeFragment;
import com.welbetor.foodcard.Fragment.LanguageDialogFragment;
import com.welbetor.foodcard.Fragment.MemberChangeInfoFragment;
import com.welbetor.foodcard.Fragment.MemberDeleteFragment;
import com.welbetor.foodcard.Fragment.MemberForgetPasswordFragment;
import com.welbetor.foodcard.Fragment.MemberFragment;
import com.welbetor.foodcard.Fragment.MemberLoginFragment;
import com.welbetor.foodcard.Fragment.MemberRegistrationFragment;
import com.welbetor.foodcard.Fragment.MemberRegistrationTypeFragment;
import com.welbetor.foodcard.Fragment.MembershipBindFragment;
import com.welbetor.foodcard.Fragment.NewsDetailsFragment;
import com.welbetor.foodcard.Fragment.NewsFragment;
import com.welbetor.foodcard.Fragment.OrderMenuDialogFragment;
import com.welbetor.foodcard.Fragment.OutletListFragment;
import com.welbetor.foodcard.Fragment.OutletsFragment;
import com.welbetor.foodcard.Fragment.PickupDialogFragment;
import com.welbetor.foodcard.Fragment.PromotionDetailsFragment;
import com.welbetor.foodcard.Fragment.QuestionDialogFragment;
import com.welbetor.foodcard.Fragment.TMSTabFragment;
import com.welbetor.foodcard.Fragment.TableQRScanDialogFragment;
import com.welbetor.foodcard.Interface.OnCouponsListener;
import com.welbetor.foodcard.Interface.OnFoodCardListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Host activity for the app's fragments, dialogs and floating menu buttons. It receives their
 * callbacks and checks the member token before opening member-only pages.
 * <p>
 * Hosts the tabbed fragments and receives their callbacks, turning them into detail dialogs, tab
 * switches, member token checks and web service calls.
 * <p>
 * Activity that sends the app's web service calls. Each reply goes either to LoadData or, when it
 * is empty, to an error dialog and a fragment refresh.
 */
public class MainActivity extends AppCompatActivity
        implements LocationListener, HomeFragment.OnHomeFragmentListener,
        NewsFragment.OnNewsFragmentListener, OutletListFragment.OnOutletFragmentListener,
        NewsDetailsFragment.NewsDialogListener, PromotionDetailsFragment.onPromotionDialogListener, OnCouponsListener
{
    public static final int actEdit = 4;
    public static final int actRedeem = 1;
    public static final int actSales = 2;
    public static final int actView = 0;
    public static final int actViewAll = 3;

    //Variables
    final Context context = this;
    /**
     * Background image behind the content; the first-load block of a successful GetGeneral reply
     * loads the brand's background URL into it, passing the brand version along.
     */
    private ImageView ivBG;

    // The minimum distance to change Updates in meters
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10; // 10 meters
    // The minimum time between updates in milliseconds
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 1; // 1 minute
    /**
     * Same value as the request code that checkPlayServices hands to the Play services error
     * dialog.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;


    // flag for GPS status
    boolean isGPSEnabled = false;
    // flag for network status
    boolean isNetworkEnabled = false;
    boolean canGetLocation = false;
    /**
     * Last known fix read in getLocation; while it is still null after the network provider has
     * been queried, the GPS provider is registered and queried as well.
     */
    Location location;

    // Declaring a Location Manager
    private LocationManager locationManager;

    /**
     * Static, so it outlives one activity instance; Initialize hides it at start and
     * ChangeStatusBarColor hides it again on every call.
     */
    private static RelativeLayout layoutAppbar;
    /**
     * Drawer opened at the END gravity by onMenuClick; onBackPressed closes it before any page
     * navigation is considered.
     */
    private DrawerLayout drawerLayout;
    /**
     * Bottom tab bar; its gradient background is applied only in the first-load block of the
     * GetGeneral reply.
     */
    private LinearLayout tabLayout;
    //Fragment
    private FragmentManager fragmentManager;
    /**
     * Holds the application object, cast once in Initialize; every loaded list, the member and
     * card codes, the brand and its settings live there, and the anonymous request listeners read
     * it after the request that filled it has finished.
     */
    @SuppressLint("StaticFieldLeak")
    private static GlobalVariable oVar;
    /**
     * Language last applied to this activity's labels; it starts null, and onResume compares it
     * with the current language after initialisation to decide whether to relabel.
     */
    private String strFormLang;
    /**
     * Main content container; the drawer listener translates it left so the page moves with the
     * drawer.
     */
    private RelativeLayout layoutContent;
    /**
     * Drawer panel; every menu row and its label is looked up inside it, both in Initialize and
     * again in ChangeActivityLanguage.
     */
    private LinearLayout layoutSlideMenu;
    /**
     * {@code currentPos}:
     * Static and compared with screen numbers 0, 2 and 3, so the "no data" dialog shows only when
     * the failed request belongs to the screen on view.
     * Compared with 0, 2 and 3 in CallWebService so an empty reply for home, news or outlets only
     * raises an alert while that tab is the one in view.
     * Shared by all instances; 0 is treated as the home position, where reservation results update
     * the home page instead of the reservation tabs.
     */
    static int currentPos, lastpos;
    private Menu mMenu;

    /**
     * {@code IsInitialized}:
     * Static, so every instance of this activity shares it for the life of the process. It picks
     * the first-load branch of screen 0.
     * Cleared when the language changes so the next load treats the app as not yet set up.
     */
    private  static boolean IsInitializedOnCreate, IsInitialized;

    private final String TAG = "MAIN";

    //Utility
    private final Utility utility = new Utility(this);
    /**
     * Fragment tags indexed by screen position: TabSelected reads it to pick the pages changeTab
     * hides and shows. Positions 0 to 11 map straight to indexes and position 27 is redirected to
     * index 11.
     */
    private ArrayList<String> fragmentTabs;
    /**
     * Saved settings, read by the ordinal of Utility.SettingKeyEnum; onLanguageClick reloads it
     * after saving a new language.
     */
    private ArrayList<String> settingArrayList = new ArrayList<>();
    private final int TABCOUNT = 5;
    /**
     * Notification link taken from the launch intent in onStart; openNoteLink consumes it and then
     * blanks noteType so the same link opens only once.
     */
    private String noteType;
    private String noteCode;

    /**
     * Progress list shared by most requests: each caller clears it and adds the name of the
     * request it waits for before starting the call. Because there is only one list, each new call
     * resets whatever the previous one added.
     */
    private final List<ProgressValue> lpValue = new ArrayList<>();
    /**
     * Coupon picked by a click before CheckMemberToken runs; the token callback reads it for page
     * index 0, and it is set back to null when the token check fails or the reply is empty.
     */
    private CouponTxs.CouponTx curCoupon = null;

    /**
     * Fragment instances by tag, created once per Initialize; updateFragment, changeTab and the
     * listener wiring all look pages up here rather than through the FragmentManager.
     */
    private Map<String, Fragment> fragments;

    /**
     * Drawer rows by key (SCAN, MENU, RESERVATIONS, GIFTCARD, LANGUAGE, ABOUTUS, LEGAL, EULA,
     * SHARE), so UpdateMenu and the first-load block can style and hide them without searching the
     * view tree.
     */
    private Map<String, LinearLayout> fabLayoutList;
    /**
     * Label of each of the five bottom tabs by fragment tag; TabHighlight and
     * ChangeActivityLanguage recolour and relabel through it, while imgButtonList below does the
     * same for the icons.
     */
    private Map<String, TextView> tvButtonList;
    private Map<String, ImageButton> imgButtonList;
    /**
     * Order context set by onOrdering, onCheckOrder or GotoPreOrder just before CallWebService(12
     * or 13); the request builder reads its outlet and order mode, and the GetMenu or
     * AppGetOutletOrder reply copies its GUID, table and mode into the new transaction.
     */
    private ReceiptHeader oTxTemp;

    /**
     * Registered as a field initialiser because registerForActivityResult must run before the
     * activity reaches STARTED; an OK result while no member is signed in goes to position 1,
     * which TabSelected turns into the login page.
     */
    ActivityResultLauncher<Intent> mRenewForResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),

            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        result.getData();

                        if (oVar.getMemberCode().length() == 0) {
                            TabSelected(1);
                        }
                    }
                }
            });


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The flags are static and survive a recreated activity, so they are cleared here;
        // otherwise a new instance would skip GetGeneral's first-load block and send the signed-in
        // variants of the home request.
        IsInitializedOnCreate = false;
        IsInitialized = false;
        currentPos = 0;

        // Initialize also starts the first requests; currentPos is set to 0 before it because an
        // empty GetGeneral reply raises its alert only while position 0 is current.
        Initialize();
    }



    @Override
    protected void onStart()
    {
        super.onStart();

        // Reads the notification extras each time the activity starts; a non-null "type" extra
        // means a link is pending.
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        String code = intent.getStringExtra("code");

        noteType   = "";
        noteCode   = "";

        if (type != null) {
            Log.d("FCM","type:" + type);
            Log.d("FCM","code:" + code);

            // The extras are overwritten with "" so a later onStart on the same intent finds a
            // non-null but empty type, which openNoteLink's switch matches to no case.
            intent.putExtra("type", "");
            intent.putExtra("code", "");

            noteType   = type;
            noteCode   = code;
        }
    }

    @Override
    public void onDestroy() {
        // The activity registered itself as the listener in getLocation; removing it stops the
        // location manager from calling back into a destroyed activity.
        if (this.locationManager != null) {
            this.locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Before the first successful GetGeneral reply nothing here runs; that reply's first-load
        // block applies the colours, the background and any pending notification link itself.
        if (IsInitialized) {
            String strLang = utility.GetCurrentLanguage();
            if (strFormLang != strLang) {
                strFormLang = strLang;
                ChangeActivityLanguage();
            }


            // Opens any link stored by onStart since the activity was last shown, now that the
            // data it points to has loaded.
            openNoteLink();

            // Re-applies the status bar colour from oVar's current back colour.
            ChangeStatusBarColor(currentPos);

        } else {
            // Not initialised yet: the flag that Initialize set at its end is cleared again.
            IsInitializedOnCreate = false;
        }
    }

    /**
     * Opens the link of the notification that started the screen, once: on a resume after the
     * home has loaded, or when the first GetGeneral (or, for a news link, the news) has loaded it.
     */
    private void openNoteLink() {
        // noteCode is checked too because onStart can store a null code next to a non-null type.
        if (noteType != null && noteCode != null) {
            // "0" and "1" open a promotion from list 0 or 1, "2" switches to the news tab first
            // and then opens the news item; any other type, including "", does nothing.
            // showNotificationsDialog returns quietly when the code is not in the loaded list.
            switch (noteType) {
                case "0": {
                    showNotificationsDialog(Integer.parseInt(noteType), noteCode);
                    break;
                }
                case "1": {
                    showNotificationsDialog(Integer.parseInt(noteType), noteCode);
                    break;
                }
                case "2": {
                    TabSelected(2);
                    showNotificationsDialog(Integer.parseInt(noteType), noteCode);
                    break;
                }
            }
        }
        // Cleared on every call, matched or not, so later calls do nothing until onStart stores a
        // new link.
        noteType = "";
    }

    @Override
    public void onBackPressed() {


        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        } else {
            Utility.hideKeyboard(this);
            // Member sub-pages step back inside the member area; every other position either
            // returns to home or leaves the app.
            switch (currentPos) {
                // Position 6: an app member with status "1004" returns to position 5, any other
                // app member or none to position 9; the app member held in oVar is dropped in
                // either case.
                case 6: {
                    AppMember curUser = oVar.getAppMember();
                    if (curUser != null) {
                        if(curUser.status.equals("1004")){
                            TabSelected(5);
                        }else {
                            TabSelected(9);
                        }
                        oVar.setAppMember(null);
                    } else TabSelected(9);
                    break;
                }
                case 7:
                case 8:
                // Positions 7 to 9: a signed-in member goes back to the member page after the
                // token check, a guest to position 1, which TabSelected rewrites to login.
                case 9:
                    if (oVar.getMemberCode().length() > 0) {
                        CheckMemberToken("FRAGMENT_MEMBER", 0);
                    } else {
                        TabSelected(1);
                    }
                    break;
                case 10:
                // Positions 10 and 27 go through the token check with index 4, whose callback
                // opens position 7.
                case 27:
                    CheckMemberToken("FRAGMENT_MEMBER", 4);
                    break;
                default: {

                    // Multi-brand: when the "BackToMainPage" display option is set and one of
                    // positions 1 to 5 is shown, back goes home; otherwise the selected brand, its
                    // cached state and the current reservation are cleared before the activity
                    // finishes.
                    if(oVar.isMultiBrand()){
                        if(oVar.getInfoDisplay().contains("BackToMainPage") &&
                                (currentPos == 1 || currentPos == 2 || currentPos == 3 || currentPos == 4
                                    || currentPos == 5)) {
                            TabSelected(0);
                        }else{
                            oVar.setFoodCard(null);
                            oVar.ResetFoodCard(false);
                            oVar.setCurrentReserve(null);
                            oVar.setInFoodCard(false);

                            finish();
                        }
                    }
                    else {
                        // Single brand: asks before leaving; any earlier copy of the question
                        // dialog is removed in the same transaction so only one is shown.
                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        Fragment prev = getSupportFragmentManager().findFragmentByTag("fragment_question_dialog");
                        if (prev != null) {
                            ft.remove(prev);
                        }

                        // Create and show the dialog.
                        QuestionDialogFragment newFragment = QuestionDialogFragment.newInstance(
                                utility.GetLanguageText("00016"),
                                utility.GetLanguageText("00011"),
                                utility.GetLanguageText("00004"));
                        newFragment.setListener(new QuestionDialogFragment.QuestionDialogListener() {
                            @Override
                            public void onFinishDialog(int messageId) {
                                if (messageId == AlertDialog.BUTTON_POSITIVE) {
                                    // Ends the whole process, not only this activity, so static
                                    // fields and the application object start fresh on the next
                                    // launch.
                                    System.exit(0);
                                }
                            }
                        });
                        newFragment.show(ft, "fragment_question_dialog");
                    }
                    break;
                }
            }
        }
    }

    private void Initialize() {

        // The cast only succeeds when the manifest names GlobalVariable as the application class.
        oVar = (GlobalVariable) getApplicationContext();

        // Settings list read by SettingKeyEnum ordinals in the lines below.
        settingArrayList = utility.LoadSystemSetting();

        // Single-brand builds restore the member and card codes from saved settings; multi-brand
        // builds leave the codes already held by oVar as they are.
        if(!oVar.isMultiBrand()) {
            //Set member code and card code (from settings)
            oVar.setMemberCode(settingArrayList.get(Utility.SettingKeyEnum.MEMBERCODE.ordinal()));
            oVar.setCardCode(settingArrayList.get(Utility.SettingKeyEnum.CARDCODE.ordinal()));

            //Get Firebase Token
            if (settingArrayList.get(Utility.SettingKeyEnum.TOKENID.ordinal()).length() == 0) {
                // A push token is requested only when none is saved; the asynchronous result is
                // stored under "TOKENID", and CheckMemberToken re-reads the settings on each call,
                // so it sends whatever has been stored by then.
                FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(this,
                        new OnSuccessListener<InstanceIdResult>() {
                            @Override
                            public void onSuccess(InstanceIdResult instanceIdResult) {
                                String newToken = instanceIdResult.getToken();
                                Log.e("newToken", newToken);
                                utility.setPreferences("TOKENID", newToken);
                            }
                        });
            }
        }

        // A FOODCARDCODE extra picks the brand and doubles as the coupon, coupon-sales and
        // transaction filter; without the extra all four are "".
        String foodCardCode = getIntent().getStringExtra("FOODCARDCODE");
        FoodCards.FoodCard oFoodCard = new FoodCards.FoodCard();
        if(foodCardCode != null){
            oFoodCard.setCode(foodCardCode);
            oVar.setCouponSalesFilter(foodCardCode);
            oVar.setCouponFilter(foodCardCode);
            oVar.setTxFilter(foodCardCode);
        } else {
            oFoodCard.setCode("");
            oVar.setCouponSalesFilter("");
            oVar.setCouponFilter("");
            oVar.setTxFilter("");
        }

        // Only the code is set here; the GetGeneral reply fills the rest of this same object in
        // place.
        oVar.setFoodCard(oFoodCard);

        //Add New Fragment Here
        fragments = new HashMap<>();
        fragments.put("FRAGMENT_HOME", new HomeFragment());
        fragments.put("FRAGMENT_MEMBER", new MemberFragment());
        fragments.put("FRAGMENT_NEWS", new NewsFragment());
        fragments.put("FRAGMENT_OUTLETS", new OutletsFragment());
        ((OutletsFragment) fragments.get("FRAGMENT_OUTLETS")).setListListener(this);
        fragments.put("FRAGMENT_COUPONS", new CouponsFragment());
        fragments.put("FRAGMENT_RESERVATIONS", new TMSTabFragment());
        fragments.put("FRAGMENT_MEMBER_LOGIN", new MemberLoginFragment());
        ((MemberLoginFragment) fragments.get("FRAGMENT_MEMBER_LOGIN")).setParentFragment(this);
        fragments.put("FRAGMENT_MEMBER_REGISTER", new MemberRegistrationFragment());
        ((MemberRegistrationFragment) fragments.get("FRAGMENT_MEMBER_REGISTER")).setParentFragment(this);
        fragments.put("FRAGMENT_MEMBER_CHANGEINFO", new MemberChangeInfoFragment());
        ((MemberChangeInfoFragment) fragments.get("FRAGMENT_MEMBER_CHANGEINFO")).setParentFragment(this);
        fragments.put("FRAGMENT_MEMBER_FORGETPASSWORD", new MemberForgetPasswordFragment());
        ((MemberForgetPasswordFragment) fragments.get("FRAGMENT_MEMBER_FORGETPASSWORD")).setParentFragment(this);
        fragments.put("FRAGMENT_MEMBER_REGISTER_TYPE", new MemberRegistrationTypeFragment());
        fragments.put("FRAGMENT_MEMBERSHIP_BIND", new MembershipBindFragment());
        ((MembershipBindFragment) fragments.get("FRAGMENT_MEMBERSHIP_BIND")).setParentFragment(this);
        fragments.put("FRAGMENT_MEMBER_DELETE", new MemberDeleteFragment());
        ((MemberDeleteFragment) fragments.get("FRAGMENT_MEMBER_DELETE")).setParentFragment(this);

        // The order is the screen-position contract of TabSelected: index i holds the page for
        // position i. FRAGMENT_RESERVATIONS sits in the map but not in this list, so it is never
        // swapped in by changeTab and only receives Update calls.
        fragmentTabs = new ArrayList<>();
        fragmentTabs.add("FRAGMENT_HOME");
        fragmentTabs.add("FRAGMENT_MEMBER");
        fragmentTabs.add("FRAGMENT_NEWS");
        fragmentTabs.add("FRAGMENT_OUTLETS");
        fragmentTabs.add("FRAGMENT_COUPONS");
        fragmentTabs.add("FRAGMENT_MEMBER_LOGIN");
        fragmentTabs.add("FRAGMENT_MEMBER_REGISTER");
        fragmentTabs.add("FRAGMENT_MEMBER_CHANGEINFO");
        fragmentTabs.add("FRAGMENT_MEMBER_FORGETPASSWORD");
        fragmentTabs.add("FRAGMENT_MEMBER_REGISTER_TYPE");
        fragmentTabs.add("FRAGMENT_MEMBERSHIP_BIND");
        fragmentTabs.add("FRAGMENT_MEMBER_DELETE");

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragTransaction = fragmentManager.beginTransaction();

        //Add New Fragment Here
        Fragment frag = fragmentManager.findFragmentByTag("FRAGMENT_HOME");
        if(frag != null) {
            fragTransaction.remove(frag);
        }
        frag = fragmentManager.findFragmentByTag("FRAGMENT_MEMBER");
        if(frag != null) {
            fragTransaction.remove(frag);
        }
        frag = fragmentManager.findFragmentByTag("FRAGMENT_NEWS");
        if(frag != null) {
            fragTransaction.remove(frag);
        }
        frag = fragmentManager.findFragmentByTag("FRAGMENT_OUTLETS");
        if(frag != null) {
            fragTransaction.remove(frag);
        }
        frag = fragmentManager.findFragmentByTag("FRAGMENT_COUPONS");
        if(frag != null) {
            fragTransaction.remove(frag);
        }

        frag = fragmentManager.findFragmentByTag("FRAGMENT_MEMBER_LOGIN");
        if(frag != null) {
            fragTransaction.remove(frag);
        }
        frag = fragmentManager.findFragmentByTag("FRAGMENT_MEMBER_REGISTER");
        if(frag != null) {
            fragTransaction.remove(frag);
        }
        frag = fragmentManager.findFragmentByTag("FRAGMENT_MEMBER_CHANGEINFO");
        if(frag != null) {
            fragTransaction.remove(frag);
        }
        frag = fragmentManager.findFragmentByTag("FRAGMENT_MEMBER_FORGETPASSWORD");
        if(frag != null) {
            fragTransaction.remove(frag);
        }
        frag = fragmentManager.findFragmentByTag("FRAGMENT_MEMBER_REGISTER_TYPE");
        if(frag != null) {
            fragTransaction.remove(frag);
        }
        frag = fragmentManager.findFragmentByTag("FRAGMENT_MEMBERSHIP_BIND");
        if(frag != null) {
            fragTransaction.remove(frag);
        }
        frag = fragmentManager.findFragmentByTag("FRAGMENT_MEMBER_DELETE");
        if(frag != null) {
            fragTransaction.remove(frag);
        }
        // Only home is attached now; changeTab adds each other page the first time it is shown.
        fragTransaction.add(R.id.fragment_container, fragments.get("FRAGMENT_HOME"), "FRAGMENT_HOME");
        fragTransaction.commit();

        tabLayout = findViewById(R.id.tabs);
        imgButtonList = new HashMap<>();
        tvButtonList = new HashMap<>();

        ImageButton tabHomeImgButton = findViewById(R.id.tabHomeImg);
        tabHomeImgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Home tab, icon and label alike, goes to position 0.
                TabSelected(0);
            }
        });

        TextView tabHomeText = findViewById(R.id.tabHomeText);
        tabHomeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TabSelected(0);
            }
        });

        imgButtonList.put("FRAGMENT_HOME", tabHomeImgButton);
        tvButtonList.put("FRAGMENT_HOME", tabHomeText);

        ImageButton tabMemberImgButton = findViewById(R.id.tabMemberImg);
        tabMemberImgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Member tab: a guest goes to position 1, which TabSelected turns into login; a
                // member goes through the token check, whose callback with index 0 opens position
                // 1.
                if (oVar.getMemberCode().length() == 0){
                    TabSelected(1);
                }else{
                    CheckMemberToken("FRAGMENT_MEMBER", 0);
                }
            }
        });

        TextView tabMemberText = findViewById(R.id.tabMemberText);
        tabMemberText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (oVar.getMemberCode().length() == 0){
                    TabSelected(1);
                }else{
                    CheckMemberToken("FRAGMENT_MEMBER", 0);
                }
            }
        });

        imgButtonList.put("FRAGMENT_MEMBER", tabMemberImgButton);
        tvButtonList.put("FRAGMENT_MEMBER", tabMemberText);

        ImageButton tabNewsImgButton = findViewById(R.id.tabNewsImg);
        tabNewsImgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // News tab; TabSelected refetches news only when the page's language differs from
                // the current one.
                TabSelected(2);
            }
        });

        TextView tabNewsText = findViewById(R.id.tabNewsText);
        tabNewsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TabSelected(2);
            }
        });

        imgButtonList.put("FRAGMENT_NEWS", tabNewsImgButton);
        tvButtonList.put("FRAGMENT_NEWS", tabNewsText);

        ImageButton tabOutletsImgButton = findViewById(R.id.tabOutletImg);
        tabOutletsImgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Outlets tab; TabSelected also resets the outlets page to its first inner tab.
                TabSelected(3);
            }
        });

        TextView tabOutletsText = findViewById(R.id.tabOutletText);
        tabOutletsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TabSelected(3);
            }
        });

        imgButtonList.put("FRAGMENT_OUTLETS", tabOutletsImgButton);
        tvButtonList.put("FRAGMENT_OUTLETS", tabOutletsText);


        ImageButton tabCouponsbutton = findViewById(R.id.tabCouponImg);
        tabCouponsbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Coupons need the brand setting UCRM "1"; otherwise an alert is shown. A guest
                // goes to position 4, which TabSelected turns into login while keeping 4 in
                // lastpos; a member passes the token check, whose index 3 opens position 4.
                if(oVar.getFoodCard().getSettings("UCRM").equals("1")) {
                    if (oVar.getMemberCode().length() == 0) {
                        TabSelected(4);
                    } else {
                        CheckMemberToken("FRAGMENT_COUPONS", 3);
                    }
                }else{
                    AlertDialog alertDialog = utility.getAlertDialog(getString(R.string.app_name),
                            utility.GetLanguageText("20136"), 0);
                    Utility.ShowDialog((MainActivity) context, alertDialog);
                }
            }
        });

        TextView tabCouponsText = findViewById(R.id.tabCouponText);
        tabCouponsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(oVar.getFoodCard().getSettings("UCRM").equals("1")) {
                    if (oVar.getMemberCode().length() == 0) {
                        TabSelected(4);
                    } else {
                        CheckMemberToken("FRAGMENT_COUPONS", 3);
                    }
                }else{
                    AlertDialog alertDialog = utility.getAlertDialog(getString(R.string.app_name),
                            utility.GetLanguageText("20136"), 0);
                    Utility.ShowDialog((MainActivity) context, alertDialog);
                }
            }
        });

        imgButtonList.put("FRAGMENT_COUPONS", tabCouponsbutton);
        tvButtonList.put("FRAGMENT_COUPONS", tabCouponsText);

        // Runs over the five tab entries; i is also the tab position, so the label key is "1000"
        // followed by i, e.g. "10003" for the outlets tab.
        for(int i = 0; i < imgButtonList.size(); i++){
            String sKey = GetKeyFromPos(i);
            if(sKey != ""){
                imgButtonList.get(sKey).setColorFilter(Utility
                        .Darken(getResources().getColor(R.color.Orange500), 0.2));
                tvButtonList.get(sKey).setText(utility.GetLanguageText("1000" + i));
            }
        }

        // This first call only colours home; the calls below repeat it with labels and set the
        // other four tabs to the off colour.
        TabHighlight("FRAGMENT_HOME", true, false);

        fabLayoutList = new HashMap<>();
        ivBG = findViewById(R.id.imgBG);
        layoutAppbar = findViewById(R.id.layoutAppbar);
        layoutAppbar.setVisibility(View.GONE);

        TabHighlight("FRAGMENT_HOME", true, true);
        TabHighlight("FRAGMENT_MEMBER", false, true);
        TabHighlight("FRAGMENT_NEWS", false, true);
        TabHighlight("FRAGMENT_OUTLETS", false, true);
        TabHighlight("FRAGMENT_COUPONS", false, true);

        layoutSlideMenu = findViewById(R.id.layoutSlideMenu);
        drawerLayout = findViewById(R.id.drawerLayout);
        layoutContent = findViewById(R.id.layoutMainContent);

        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(
                this, drawerLayout, R.string.drawer_open, R.string.drawer_close){

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);

                // Moves the content left by the drawer's visible width, e.g. a 300-pixel drawer at
                // offset 0.5 gives -150, so the end-side drawer appears to push the page aside.
                float moveFactor = (drawerView.getWidth() * slideOffset) * -1f;
                layoutContent.setTranslationX(moveFactor);

                // Called on every slide event, so the optional rows follow sign-in and brand
                // changes each time the drawer opens.
                UpdateMenu();
            }
        };

        drawerLayout.addDrawerListener(actionBarDrawerToggle);

        LinearLayout layoutBlank = layoutSlideMenu.findViewById(R.id.layoutBlank);
        LinearLayout.LayoutParams lpBlank = (LinearLayout.LayoutParams)layoutBlank.getLayoutParams();
        // Top margin equals the status bar height; the spacer is hidden right after, so the margin
        // only matters if it is shown again.
        lpBlank.setMargins(0, utility.getStatusBarHeight(), 0, 0);
        layoutBlank.setLayoutParams(lpBlank);
        layoutBlank.setVisibility(View.GONE);

        LinearLayout layoutScan = layoutSlideMenu.findViewById(R.id.layoutScan);
        TextView tvScan = (TextView)layoutSlideMenu.findViewById(R.id.tvScan);
        tvScan.setText(utility.GetLanguageText("10011"));
        layoutScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the barcode scanner with request code 2; onActivityResult case 2 decodes
                // the scanned table code.
                drawerLayout.closeDrawer(Gravity.END);
                Intent intent = new Intent(context, BarcodeCaptureActivity.class);
                intent.putExtra("AutoFocus", true);
                intent.putExtra("UseFlash", false);
                startActivityForResult(intent, 2);
            }
        });
        fabLayoutList.put("SCAN", layoutScan);

        TextView tvMenu = (TextView)layoutSlideMenu.findViewById(R.id.tvMenu);
        tvMenu.setText(utility.GetLanguageText("10010"));
        LinearLayout layoutMenu = layoutSlideMenu.findViewById(R.id.layoutMenu);
        layoutMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(Gravity.END);

                // Menu ordering needs a member: a guest gets a snackbar in the brand's back
                // colour, a member the order-menu dialog, replacing any earlier copy.
                if(oVar != null) {
                    oVar.setIsViewTransaction(false);

                    if (oVar.getMemberCode().length() == 0) {
                        View container = findViewById(R.id.fragment_container);
                        utility.showSnackbar(container,
                                utility.GetLanguageText("60055"), Snackbar.LENGTH_SHORT, oVar.getBackColor());
                    } else {
                        FragmentTransaction frag = fragmentManager.beginTransaction();
                        Fragment prev = fragmentManager.findFragmentByTag("fragment_order_menu");
                        if (prev != null) {
                            frag.remove(prev);
                        }
                        OrderMenuDialogFragment menuFragment = new OrderMenuDialogFragment();
                        menuFragment.show(frag, "fragment_order_menu");
                    }
                }
            }
        });
        fabLayoutList.put("MENU", layoutMenu);

        TextView tvTMS = (TextView)layoutSlideMenu.findViewById(R.id.tvTMS);
        tvTMS.setText(utility.GetLanguageText("10015"));
        LinearLayout layoutTMS = layoutSlideMenu.findViewById(R.id.layoutTMS);
        layoutTMS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                drawerLayout.closeDrawer(Gravity.END);

                // Reservations: a member is checked first and index 3 of the callback opens the
                // reservation list; a guest opens the list directly.
                if (oVar.getMemberCode().length() > 0){
                    CheckMemberToken("FRAGMENT_RESERVATIONS", 3);
                }else{
                    ViewList("FRAGMENT_RESERVATIONS");
                }
            }
        });
        fabLayoutList.put("RESERVATIONS", layoutTMS);

        TextView tvGiftCard = (TextView)layoutSlideMenu.findViewById(R.id.tvGiftCard);
        tvGiftCard.setText(utility.GetLanguageText("21001"));
        LinearLayout layoutGiftCard = layoutSlideMenu.findViewById(R.id.layoutGiftCard);
        layoutGiftCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                drawerLayout.closeDrawer(Gravity.END);

                // Gift cards: a guest goes to position 25, which records 25 in lastpos and shows
                // login; when TabSelected(5) later runs for a signed-in member, that lastpos opens
                // the gift card list. A member is checked first and the callback opens the list.
                if (oVar.getMemberCode().length() == 0){
                    TabSelected(25);
                }else{
                    CheckMemberToken("FRAGMENT_MEMBER_GIFT_CARD", 3);
                }
            }
        });
        fabLayoutList.put("GIFTCARD", layoutGiftCard);

        TextView tvLang = (TextView)layoutSlideMenu.findViewById(R.id.tvLang);
        tvLang.setText(utility.GetLanguageText("10009"));
        LinearLayout layoutLang = layoutSlideMenu.findViewById(R.id.layoutLang);
        layoutLang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(Gravity.END);

                // Language picker dialog; an earlier copy with the same tag is removed first.
                FragmentTransaction frag = fragmentManager.beginTransaction();
                Fragment prev = fragmentManager.findFragmentByTag("fragment_lang");
                if (prev != null) {
                    frag.remove(prev);
                }
                LanguageDialogFragment langFragment = new LanguageDialogFragment();
                langFragment.show(frag, "fragment_lang");
            }
        });
        fabLayoutList.put("LANGUAGE", layoutLang);

        TextView tvAboutUs = (TextView)layoutSlideMenu.findViewById(R.id.tvAboutUs);
        tvAboutUs.setText(utility.GetLanguageText("00027"));
        LinearLayout layoutAboutUs = layoutSlideMenu.findViewById(R.id.layoutAboutUs);
        layoutAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(Gravity.END);
                // About, legal and EULA rows use slots 1, 2 and 0 of getAboutUsURL, which
                // GetGeneral fills from ABUL, LIUL and TCUL; the first-load block hides a row
                // whose URL is empty.
                OpenAbout(utility.GetLanguageText("00014"), oVar.getAboutUsURL()[1]);
            }
        });
        fabLayoutList.put("ABOUTUS", layoutAboutUs);

        TextView tvLegal = (TextView)layoutSlideMenu.findViewById(R.id.tvLegal);
        tvLegal.setText(utility.GetLanguageText("10013"));
        LinearLayout layoutLegal = layoutSlideMenu.findViewById(R.id.layoutLegal);
        layoutLegal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(Gravity.END);
                OpenAbout(utility.GetLanguageText("10013"), oVar.getAboutUsURL()[2]);
            }
        });
        fabLayoutList.put("LEGAL", layoutLegal);

        TextView tvEula = (TextView)layoutSlideMenu.findViewById(R.id.tvEula);
        tvEula.setText(utility.GetLanguageText("10014"));
        LinearLayout layoutEula = layoutSlideMenu.findViewById(R.id.layoutEula);
        layoutEula.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(Gravity.END);
                OpenAbout(utility.GetLanguageText("10014"), oVar.getAboutUsURL()[0]);
            }
        });
        fabLayoutList.put("EULA", layoutEula);

        TextView tvShare = (TextView)layoutSlideMenu.findViewById(R.id.tvShare);
        tvShare.setText(utility.GetLanguageText("10014"));
        LinearLayout layoutShare = layoutSlideMenu.findViewById(R.id.layoutShare);
        layoutShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                drawerLayout.closeDrawer(Gravity.END);

                // Sends MemberShare with the language and member code; its reply is handed to
                // utility.ShareTo in LoadData.
                lpValue.clear();
                CallWebService("MemberShare", lpValue);

            }
        });
        fabLayoutList.put("SHARE", layoutShare);

        // Runs before RefreshMain so GetGeneral can send the last known coordinates when
        // permission is already granted.
        getLocation();

        ChangeStatusBarColor(0);
        // Labels are set from the current language before any data arrives.
        ChangeActivityLanguage();

        RefreshMain();

        IsInitializedOnCreate = true;

    }

    /**
     * Builds one progress entry per request it will start, skipping screens whose method is "",
     * then starts the home, news, outlets and coupons requests. Only the home request carries the
     * progress list; the others get null. Example: a guest before initialisation gets the entries
     * GetGeneral, GetNewsMessage and AppGetOutlet, and the coupons call only redraws the member
     * page.
     */
    public void RefreshMain() {
        lpValue.clear();
        String strUrl = GetWebServiceMethod(0, 0);
        if (strUrl.length() > 0) {
            lpValue.add(new ProgressValue(strUrl, 0));
        }
        strUrl = GetWebServiceMethod(2, 0);
        if (strUrl.length() > 0) {
            lpValue.add(new ProgressValue(strUrl, 0));
        }

        strUrl = GetWebServiceMethod(3, 0);
        if (strUrl.length() > 0) {
            lpValue.add(new ProgressValue(strUrl, 0));
        }

        strUrl = GetWebServiceMethod(4, 0);
        if (strUrl.length() > 0) {
            lpValue.add(new ProgressValue(strUrl, 0));
        }

        CallWebService(0, lpValue);

        CallWebService(2, null);

        CallWebService(3, null);

        CallWebService(4, null);

        // The reservation list is fetched now only if brand data is already present: with stalls,
        // at least one outlet in list 0; without, a non-empty brand name. The GetGeneral reply
        // repeats a similar check once the data has arrived.
        boolean bLoad = oVar.getFoodCard().isUseStall() ? oVar.getOutlets(0).size() > 0 : oVar.getFoodCard().getName().length() > 0;
        if (bLoad) {
            CallWebServiceJson(0, false);
        }
    }

    public void TabSelected(int pos) {
        // Moves to screen position pos: first rewrites the target for sign-in rules, then, when it
        // differs from currentPos, swaps the visible page, starts the data request for the new
        // screen, moves the tab highlight and records lastpos. Positions 0 to 4 are the bottom
        // tabs; 5 to 10 and 27 are member sub-pages.
        Utility.hideKeyboard(this);
        boolean bGoLogin = false;

        switch (pos) {
            // Member pages need a member code; a guest is sent to the login page, position 5.
            case 1:
            case 7:
            case 10:
            case 27:
                if (oVar.getMemberCode().length() == 0) {
                    pos = 5;
                }
                break;
            // Outlets always open on their first inner tab.
            case 3:
                Fragment fo = fragments.get("FRAGMENT_OUTLETS");
                if (fo != null) {
                    if (fo instanceof OutletsFragment) {
                        ((OutletsFragment) fo).ChangeTab(0);
                    }
                }

                break;
            // A guest asking for coupons goes to login; lastpos keeps 4 and bGoLogin stops the end
            // of this method from overwriting it.
            case 4:
                if (oVar.getMemberCode().length() == 0) {
                    lastpos = pos;
                    pos = 5;
                    bGoLogin = true;
                }
                Fragment fc = fragments.get("FRAGMENT_COUPONS");
                if (fc != null) {
                    if (fc instanceof CouponsFragment) {
                        ((CouponsFragment) fc).ChangeTab(0);
                    }
                }
                break;
            // Login asked for by a signed-in member: lastpos 4 resumes coupons, 25 opens the gift
            // card list and shows home, anything else shows the member page. Trace: tap coupons as
            // a guest, so pos 4 becomes 5 with lastpos 4; after signing in TabSelected(5) lands on
            // 4.
            case 5:
                if (oVar.getMemberCode().length() != 0) {
                    switch (lastpos) {
                        case 4:
                            pos = 4;
                            break;
                        case 25:
                            ViewList("FRAGMENT_MEMBER_GIFT_CARD");
                            pos = 0;
                            break;
                        default:
                            pos = 1;
                            break;
                    }
                }
                break;
            // The gift card entry as a guest records 25 and goes to login, handled like coupons
            // above.
            case 25:
                if (oVar.getMemberCode().length() == 0) {
                    lastpos = pos;
                    pos = 5;
                    bGoLogin = true;
                }
                break;
        }


        // Same position: nothing is swapped or reloaded; only currentPos is assigned again below.
        if (currentPos != pos) {
            // Clears the old highlight; member sub-pages (5 to 10 and 27) belong to the member
            // tab.
            switch (currentPos) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    TabHighlight(GetKeyFromPos(currentPos), false, false);
                    break;
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                    TabHighlight(GetKeyFromPos(1), false, false);
                    break;
                case 27:
                    TabHighlight(GetKeyFromPos(1), false, false);
                    break;
            }

            // position 27 uses the tab at index 11
            int curIndex = currentPos;
            if (currentPos == 27) {
                curIndex = 11;
            }

            int newIndex = pos;
            if (pos == 27) {
                newIndex = 11;
            }
            // Hides the old page and shows or adds the new one.
            changeTab(fragmentTabs.get(curIndex), fragmentTabs.get(newIndex));
            ChangeStatusBarColor(pos);
            // Data refresh per target: home only redraws; the member page reloads member details
            // with a progress entry; news and outlets reload only when the page's language is not
            // "-1" and differs from the current one; 23 loads reservations as JSON with progress;
            // any other goes through CallWebService(pos), which for member sub-pages only redraws.
            if (pos == 0) {
                updateFragment("FRAGMENT_HOME");
            } else if (pos == 1) {
                lpValue.clear();
                lpValue.add(new ProgressValue(GetWebServiceMethod(1, 0), 0));
                CallWebService(pos, lpValue);
            } else if (pos == 2) {
                Fragment f = fragments.get("FRAGMENT_NEWS");
                if (f instanceof NewsFragment) {
                    String lang = ((NewsFragment) f).GetFragmentLanguage();
                    if (!"-1".equals(lang) && !utility.GetCurrentLanguage().equals(lang)) {
                        CallWebService(pos);
                    }
                }

            } else if (pos == 3) {
                Fragment f = fragments.get("FRAGMENT_OUTLETS");
                if (f instanceof OutletsFragment) {
                    String lang = ((OutletsFragment) f).GetFragmentLanguage();
                    if (!"-1".equals(lang) && !utility.GetCurrentLanguage().equals(lang)) {
                        CallWebService(pos);
                    }
                }
            } else if (pos == 23) {
                CallWebServiceJson(pos, true);
            } else {
                CallWebService(pos);
            }

            String key;
            // New highlight; member sub-pages light the member tab.
            switch (pos) {
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                    key = GetKeyFromPos(1);
                    break;
                case 27:
                    key = GetKeyFromPos(1);
                    break;
                default:
                    key = GetKeyFromPos(pos);
                    break;
            }
            TabHighlight(key, true, false);

            // Any screen other than outlets forgets the selected outlet.
            if (pos != 3) {
                oVar.setSelectedOutlet(null);
            }

            // After a redirect to login, lastpos already holds the requested position and is kept.
            if (!bGoLogin) {
                lastpos = currentPos;
            }
        }
        currentPos = pos;


    }

    /**
     * Colours one bottom tab: on uses the TabButtonDisable colour, or Orange500 when that resource
     * resolves to 0; off uses white. Keys without a button, such as "", are skipped. With
     * changelabel the label is reloaded from key "1000" plus the tab position.
     */
    private void TabHighlight(String key, boolean on, boolean changelabel) {
        int buttonColor = getResources().getColor(R.color.TabButtonDisable);
        if (buttonColor == 0) {
            buttonColor = getResources().getColor(R.color.Orange500);
        }
        int imgColor = Color.WHITE;
        ImageButton ib = imgButtonList.get(key);
        if (ib != null) {
            if (on)
                ib.setColorFilter(buttonColor);
            else
                ib.setColorFilter(imgColor);
        }

        TextView tv = tvButtonList.get(key);
        if (tv != null) {
            if (on)
                tv.setTextColor(buttonColor);
            else
                tv.setTextColor(imgColor);
            if (changelabel) {
                int position = GetPosFromKey(key);
                if (position >= 0) {
                    tv.setText(utility.GetLanguageText("1000" + position));
                }
            }
        }
    }

    /**
     * Inverse of GetKeyFromPos for the five bottom tabs; any other key gives -1, so TabHighlight
     * leaves that label alone.
     */
    private int GetPosFromKey(String key) {
        switch (key) {
            case "FRAGMENT_HOME":
                return 0;
            case "FRAGMENT_MEMBER":
                return 1;
            case "FRAGMENT_NEWS":
                return 2;
            case "FRAGMENT_OUTLETS":
                return 3;
            case "FRAGMENT_COUPONS":
                return 4;
        }
        return -1;
    }

    /**
     * Relabels the five tabs and the drawer rows in the current language, then asks the pages to
     * redraw.
     */
    private void ChangeActivityLanguage() {
        for (int i = 0; i < this.tvButtonList.size(); ++i) {
            String key;
            switch (i) {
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
                default:
                    key = "";
            }
            if (key != "") {
                TextView tv = tvButtonList.get(key);
                tv.setText(utility.GetLanguageText("1000" + i));
            }
        }

        TextView tvScan = layoutSlideMenu.findViewById(R.id.tvScan);
        tvScan.setText(utility.GetLanguageText("10011"));
        TextView tvMenu = layoutSlideMenu.findViewById(R.id.tvMenu);
        tvMenu.setText(utility.GetLanguageText("10010"));
        TextView tvTMS = layoutSlideMenu.findViewById(R.id.tvTMS);
        tvTMS.setText(utility.GetLanguageText("10015"));
        TextView tvLang = layoutSlideMenu.findViewById(R.id.tvLang);
        tvLang.setText(utility.GetLanguageText("10009"));

        TextView tvAboutUs = layoutSlideMenu.findViewById(R.id.tvAboutUs);
        tvAboutUs.setText(utility.GetLanguageText("00027"));
        TextView tvLegal = layoutSlideMenu.findViewById(R.id.tvLegal);
        tvLegal.setText(utility.GetLanguageText("10013"));
        TextView tvEula = layoutSlideMenu.findViewById(R.id.tvEula);
        tvEula.setText(utility.GetLanguageText("10014"));

        TextView tvShare = layoutSlideMenu.findViewById(R.id.tvShare);
        tvShare.setText(utility.GetLanguageText("00031"));

        TextView tvGiftCard = layoutSlideMenu.findViewById(R.id.tvGiftCard);
        tvGiftCard.setText(utility.GetLanguageText("21001"));

        // i runs over the map size, 13 entries, while GetFragmentKeyFromPos names pages only for 0
        // to 10; indexes 11 and 12 yield "", for which updateFragment finds no page and does
        // nothing.
        for (int i = 0; i < fragments.size(); ++i) {
            String key = GetFragmentKeyFromPos(i);
            updateFragment(key);
        }
    }

    private void ChangeStatusBarColor(int pos) {
        // The position argument does not affect the result: the bar always takes oVar's back
        // colour, and the app bar is hidden on each call.
        layoutAppbar.setVisibility(View.GONE);
        int statuscolor = oVar.getBackColor();
        // set the statusbar color
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
            // FLAG_TRANSLUCENT_STATUS cleared, and the call exists from Lollipop on.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(statuscolor);

            View decor = getWindow().getDecorView();
            // Setting only LAYOUT_STABLE clears any light-status-bar flag, so the status bar icons
            // stay light on the brand colour.
            int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decor.setSystemUiVisibility(flag);
        }
    }

    /**
     * Parses one XML reply by request name. Each case takes the root's first child, treats Code
     * "0" as success, writes the parsed data into oVar and redraws the page that shows it;
     * exceptions are logged and swallowed, so a malformed reply mostly leaves oVar with what was
     * parsed before the failure.
     */
    private void LoadData(String sFunctionName, CkXml result) {
        CkXml oXml, node1lv, oTemp;
        int iChildren;
        switch (sFunctionName) {
            case "GetGeneral":
                try {
                    oXml = result.FirstChild();
                    if (oXml.FindChild("Code").content().equals("0")) {
                        //正常
                        try {
                            // The FoodCard held by oVar is updated in place; setFoodCard below
                            // stores the same object again.
                            FoodCards.FoodCard oFoodCard = oVar.getFoodCard();
                            oFoodCard.setName(oXml.FindChild("N").content());
                            oFoodCard.setName1(oXml.FindChild("N1").content());
                            oFoodCard.setName2(oXml.FindChild("N2").content());
                            oFoodCard.setName3(oXml.FindChild("N3").content());
                            oFoodCard.setAverage(oXml.FindChild("A").content());
                            oFoodCard.setLogoURL(oXml.FindChild("LU").content());
                            oFoodCard.setAddress(oXml.FindChild("AD").content());
                            oFoodCard.setPhone(oXml.FindChild("T").content());
                            oFoodCard.setWebsite(oXml.FindChild("W").content());
                            oFoodCard.setFax(oXml.FindChild("F").content());
                            oFoodCard.setEmail(oXml.FindChild("E").content());
                            oFoodCard.setOfficeHour(oXml.FindChild("H").content());
                            //使用的功能
                            oFoodCard.getSettings().put("UCRM", oXml.FindChild("UCRM").content());
                            oFoodCard.getSettings().put("UTMS", oXml.FindChild("UTMS").content());
                            oFoodCard.getSettings().put("UQMI", oXml.FindChild("UQMI").content());
                            oFoodCard.getSettings().put("UTBO", oXml.FindChild("UTBO").content());
                            oFoodCard.getSettings().put("UTBOP", oXml.FindChild("UTBOP").content());
                            oFoodCard.getSettings().put("UTW", oXml.FindChild("UTW").content());
                            oFoodCard.getSettings().put("UDV", oXml.FindChild("UDV").content());
                            oFoodCard.getSettings().put("UFO", oXml.FindChild("UFO").content());
                            oFoodCard.getSettings().put("UPRI", oXml.FindChild("UPRI").content());
                            // MAT defaults to "0" when the reply lacks it; the optional block
                            // further down writes it again when present.
                            if (oXml.FindChild("MAT") != null) {
                                oFoodCard.getSettings().put("MAT", oXml.FindChild("MAT").content());
                            } else {
                                oFoodCard.getSettings().put("MAT", "0");
                            }
                            //USTALL
                            if (oXml.FindChild("USTALL") != null) {
                                oFoodCard.setUseStall(oXml.FindChild("USTALL").content().equals("1"));
                            }
                            //TMS Webview URL
                            if (!oXml.FindChild("TMSUL").content().equals("")) {
                                oFoodCard.getSettings().put("TMSWEBURL", oXml.FindChild("TMSUL").content());
                                oFoodCard.getSettings().put("TMSDEPOSITCOVER", oXml.FindChild("TMSDC").content());
                                oFoodCard.getSettings().put("TMSDEPOSITAMT", oXml.FindChild("TMSDA").content());
                            } else {//设为默认
                                oFoodCard.getSettings().put("TMSWEBURL", "");
                                oFoodCard.getSettings().put("TMSDEPOSITCOVER", "0");
                                oFoodCard.getSettings().put("TMSDEPOSITAMT", "0");
                            }
                            // Children read without a null test are required: if FindChild yields
                            // null, the exception lands in the catch below, which empties the
                            // promotion lists and current items.
                            oFoodCard.getSettings().put("PICKUPDATEAFTER", oXml.FindChild("PUDA").content());
                            //QMI Webview URL
                            oFoodCard.getSettings().put("QMIWEBURL", oXml.FindChild("QMIUL").content());
                            //ABOUT US URL
                            if (oXml.FindChild("TCUL") != null)
                                oVar.getAboutUsURL()[0] = oXml.FindChild("TCUL").content(); //TC URL
                            if (oXml.FindChild("ABUL") != null)
                                oVar.getAboutUsURL()[1] = oXml.FindChild("ABUL").content(); //About Us URL
                            if (oXml.FindChild("LIUL") != null)
                                oVar.getAboutUsURL()[2] = oXml.FindChild("LIUL").content(); //Legal URL
                            if (oXml.FindChild("MID") != null)
                                oFoodCard.getSettings().put("MID", oXml.FindChild("MID").content());
                            if (oXml.FindChild("MIDO") != null)
                                oFoodCard.getSettings().put("MIDO", oXml.FindChild("MIDO").content());
                            if (oXml.FindChild("MAT") != null)
                                oFoodCard.getSettings().put("MAT", oXml.FindChild("MAT").content());
                            if (oXml.FindChild("MED") != null)
                                oFoodCard.getSettings().put("MED", oXml.FindChild("MED").content());
                            if (oXml.FindChild("DBC") != null)
                                oFoodCard.getSettings().put("DBC", oXml.FindChild("DBC").content());

                            //清除菜单数据
                            String sOldMenuVersion = utility.GetMenuVersion(oFoodCard.getCode());
                            if (oXml.FindChild("MV") != null) {
                                oFoodCard.setVersion(oXml.FindChild("MV").content());
                            } else {
                                if (sOldMenuVersion.equals("0"))
                                    oFoodCard.setVersion("1");
                                else
                                    oFoodCard.setVersion("0");
                            }
                            if (!sOldMenuVersion.equals("0") && !sOldMenuVersion.equals(oFoodCard.getVersion()))
                                utility.ClearMenuData(oFoodCard.getCode());

                            oVar.setFoodCard(oFoodCard);
                            oVar.setBackURL(oXml.FindChild("BU").content());

                            //FC 字体颜色
                            CkXml oTemOut = oXml.FindChild("FC");
                            String sTemp = oTemOut.getXml();
                            String sUpdatedXML = utility.ConvertXML(sTemp);
                            CkXml oTemp_ = new CkXml();
                            oTemp_.LoadXml(sUpdatedXML);
                            int iFontColor = Color.rgb(Integer.parseInt(oTemp_.FindChild("R").content()), Integer.parseInt(oTemp_.FindChild("G").content()), Integer.parseInt(oTemp_.FindChild("B").content()));
                            oVar.setFontColor(iFontColor);
                            //BC 背景颜色
                            sTemp = oXml.FindChild("BC").getXml();
                            sUpdatedXML = utility.ConvertXML(sTemp);
                            oTemp_ = new CkXml();
                            oTemp_.LoadXml(sUpdatedXML);
                            int iBackColor = Color.rgb(Integer.parseInt(oTemp_.FindChild("R").content()), Integer.parseInt(oTemp_.FindChild("G").content()), Integer.parseInt(oTemp_.FindChild("B").content()));
                            oVar.setBackColor(iBackColor);

                            //[优惠列表]
                            Promotions oPromotionList = oVar.getPromotions(0);
                            oPromotionList.clear();
                            oTemp = oXml.FindChild("Ps1");
                            iChildren = oTemp.get_NumChildren();
                            for (int i = 0; i < iChildren; i++) {
                                node1lv = oTemp.GetChild(i);
                                //Promotion Item
                                String sPRCode = node1lv.FindChild("C").content();
                                String sPRName = node1lv.FindChild("N").content();
                                String sPRDesc = node1lv.FindChild("D").content();
                                String sPRImageURL = node1lv.FindChild("IU").content();
                                String sPRSmallImageURL = node1lv.FindChild("SIU").content();
                                boolean isPRTMS = node1lv.FindChild("UTMS").content().equals("1");
                                String sOutletCodes = node1lv.FindChild("Os").content();

                                Promotions.Promotion oPR = new Promotions.Promotion(sPRCode, sPRName, sPRDesc, sPRImageURL, sPRSmallImageURL, isPRTMS, sOutletCodes);
                                oPromotionList.addItem(oPR);
                            }
                            oPromotionList = oVar.getPromotions(1);
                            oPromotionList.clear();
                            oTemp = oXml.FindChild("Ps2");
                            iChildren = oTemp.get_NumChildren();
                            for (int i = 0; i < iChildren; i++) {
                                node1lv = oTemp.GetChild(i);
                                //Promotion Item
                                String sPRCode = node1lv.FindChild("C").content();
                                String sPRName = node1lv.FindChild("N").content();
                                String sPRDesc = node1lv.FindChild("D").content();
                                String sPRImageURL = node1lv.FindChild("IU").content();
                                String sPRSmallImageURL = node1lv.FindChild("SIU").content();
                                boolean isPRTMS = node1lv.FindChild("UTMS").content().equals("1");
                                String sOutletCodes = node1lv.FindChild("Os").content();

                                Promotions.Promotion oPR = new Promotions.Promotion(sPRCode, sPRName, sPRDesc, sPRImageURL, sPRSmallImageURL, isPRTMS, sOutletCodes);
                                oPromotionList.addItem(oPR);
                            }

                            //当前消息
                            oTemp = oXml.FindChild("Ns");
                            iChildren = oTemp.get_NumChildren();
                            if (iChildren > 0) {
                                Newses.News oNews = new Newses.News();
                                oNews.setCode(oTemp.FindChild("C").content());
                                oNews.setName(oTemp.FindChild("N").content());
                                oNews.setDesc(oTemp.FindChild("D").content());
                                oNews.setImageURL(oTemp.FindChild("IU").content());
                                oNews.setSmallImageURL(oTemp.FindChild("SIU").content());
                                oVar.setCurrentNews(oNews);
                            } else {
                                oVar.setCurrentNews(null);
                            }
                            //当前选定分店
                            oTemp = oXml.FindChild("O");
                            if (oTemp.get_NumChildren() > 0) {
                                Outlets.Outlet oOutlet = new Outlets.Outlet();
                                oOutlet.setCode(oTemp.FindChild("C").content());
                                oOutlet.setName(oTemp.FindChild("N").content());
                                oOutlet.setAddress(oTemp.FindChild("A").content());
                                oOutlet.setPhoneNo(oTemp.FindChild("T").content());
                                oOutlet.setBusinessHour(oTemp.FindChild("H").content());
                                oOutlet.setPaymentMethod(oTemp.FindChild("P").content());
                                // Coordinates are parsed as doubles; a non-numeric value throws
                                // into the catch below.
                                oOutlet.setLatitude(Double.parseDouble(oTemp.FindChild("LA").content()));
                                oOutlet.setLongitude(Double.parseDouble(oTemp.FindChild("LN").content()));
                                oOutlet.setSmallImageURL(oTemp.FindChild("SIU").content());
                                oOutlet.setUseTMS(oTemp.FindChild("UTMS").content().equals("1"));
                                oOutlet.setUseQMI(oTemp.FindChild("UQMI").content().equals("1"));
                                //Online payment
                                oOutlet.setPaymentEnv(oTemp.FindChild("PEN").content());
                                oOutlet.setPaypalID(oTemp.FindChild("PPID").content());
                                oOutlet.setPaypalSecret(oTemp.FindChild("PPCS").content());
                                oOutlet.setPaypalMerchantName(oTemp.FindChild("PPMN").content());
                                oOutlet.setPaypalMerchantPolicy(oTemp.FindChild("PPPR").content());
                                oOutlet.setPaypalMerchantAgreement(oTemp.FindChild("PPUA").content());
                                oOutlet.setGooglePayPublicKey(oTemp.FindChild("GPPK").content());
                                oOutlet.setGooglePayGateway(oTemp.FindChild("GPGW").content());
                                oOutlet.setAlipayClientId(oTemp.FindChild("APCID").content());
                                oOutlet.setAlipayClientSecret(oTemp.FindChild("APCS").content());
                                oOutlet.setAlipayUsername(oTemp.FindChild("APUN").content());
                                oOutlet.setAlipayPassword(oTemp.FindChild("APPW").content());
                                oOutlet.setAlipayGrantType(oTemp.FindChild("APGT").content());
                                oOutlet.setAlipayCountryCode(oTemp.FindChild("APCC").content());
                                oOutlet.setAlipayPoiId(oTemp.FindChild("APPID").content());

                                oVar.setCurrentOutlet(oOutlet);
                            } else {
                                oVar.setCurrentOutlet(null);
                            }
                            //当前优惠券
                            oTemp = oXml.FindChild("C");
                            if (oTemp.get_NumChildren() > 0) {
                                // Current coupon shown on home; onItemClick(int) and
                                // showNotificationsDialog fall back to it when a coupon is not in
                                // its list.
                                CouponTxs.CouponTx oCoupon = new CouponTxs.CouponTx();
                                oCoupon.setCode(oTemp.FindChild("C").content());
                                oCoupon.setCouponNo(oTemp.FindChild("No").content());
                                oCoupon.setName(oTemp.FindChild("N").content());
                                oCoupon.setExpiryDate(oTemp.FindChild("ED").content());
                                oCoupon.setStartDate(oTemp.FindChild("SD").content());
                                oCoupon.setTC(oTemp.FindChild("TC").content());
                                oCoupon.setPromotion(oTemp.FindChild("P").content());
                                oCoupon.setImageURL(oTemp.FindChild("IU").content());
                                oCoupon.setSmallImageURL(oTemp.FindChild("SIU").content());
                                oVar.setCurrentCoupon(oCoupon);
                            } else {
                                oVar.setCurrentCoupon(null);
                            }
                        } catch (Exception e) {
                            // On any parse failure the promotion lists and current items are
                            // emptied, so home does not mix old and new entries; brand fields
                            // already set stay.
                            Log.i("MAIN", String.valueOf(e.getMessage()));
                            //解析失败时清空
                            oVar.getPromotions(0).clear();
                            oVar.getPromotions(1).clear();
                            oVar.setCurrentNews(null);
                            oVar.setCurrentOutlet(null);
                            oVar.setCurrentCoupon(null);
                        }

                    } else {
                        // A non-zero code only relabels the tabs and returns: IsInitialized stays
                        // false, so the next home request asks for GetGeneral again and the
                        // first-load block runs on the first later success.
                        TabHighlight("FRAGMENT_HOME", true, true);
                        TabHighlight("FRAGMENT_MEMBER", false, true);
                        TabHighlight("FRAGMENT_NEWS", false, true);
                        TabHighlight("FRAGMENT_OUTLETS", false, true);
                        TabHighlight("FRAGMENT_COUPONS", false, true);
                        return;
                    }
                    //初始化
                    if (oVar.getFoodCard().isUseStall() ? oVar.getCurrentOutlet() != null : oVar.getFoodCard().getName().length() > 0) {
                        if (oVar.getFoodCard().getSettings("UTMS").equals("1"))
                            CallWebServiceJson(0, false);
                    }
                    // First-load block: styles the tab bar, drawer and rows with the brand
                    // colours, hides rows whose URL is empty, loads the background and sets
                    // IsInitialized, after which GetWebServiceMethod and CallWebService(0)
                    // re-request GetGeneral only for a member without a current coupon.
                    if (!IsInitialized) {
                        tabLayout.setBackground(utility.getGradientShape(1, 0, true, GradientDrawable.Orientation.TOP_BOTTOM, 0));
                        TabHighlight("FRAGMENT_HOME", true, true);
                        TabHighlight("FRAGMENT_MEMBER", false, true);
                        TabHighlight("FRAGMENT_NEWS", false, true);
                        TabHighlight("FRAGMENT_OUTLETS", false, true);
                        layoutSlideMenu.setBackground(utility.getGradientShape(Utility.Lighten(oVar.getBackColor(), 0.1), 0, false, GradientDrawable.Orientation.TOP_BOTTOM, 0));
                        // Runs before the row settings below, so for SHARE and GIFTCARD the
                        // visibility set here lasts until the next drawer slide calls UpdateMenu
                        // again.
                        UpdateMenu();

                        LinearLayout oItemLayout = fabLayoutList.get("LANGUAGE");
                        // Rows get the back colour darkened by 10 per cent, while the panel itself
                        // uses it lightened by 10 per cent.
                        oItemLayout.setBackground(utility.getGradientShape(Utility.Darken(oVar.getBackColor(), 0.1), 0, false, GradientDrawable.Orientation.TOP_BOTTOM, 0));

                        oItemLayout = fabLayoutList.get("ABOUTUS");
                        oItemLayout.setBackground(utility.getGradientShape(Utility.Darken(oVar.getBackColor(), 0.1), 0, false, GradientDrawable.Orientation.TOP_BOTTOM, 0));
                        if (oVar.getAboutUsURL()[1].length() == 0)
                            oItemLayout.setVisibility(View.GONE);
                        else
                            oItemLayout.setVisibility(View.VISIBLE);
                        oItemLayout = fabLayoutList.get("LEGAL");
                        oItemLayout.setBackground(utility.getGradientShape(Utility.Darken(oVar.getBackColor(), 0.1), 0, false, GradientDrawable.Orientation.TOP_BOTTOM, 0));
                        if (oVar.getAboutUsURL()[2].length() == 0)
                            oItemLayout.setVisibility(View.GONE);
                        else
                            oItemLayout.setVisibility(View.VISIBLE);
                        oItemLayout = fabLayoutList.get("EULA");
                        oItemLayout.setBackground(utility.getGradientShape(Utility.Darken(oVar.getBackColor(), 0.1), 0, false, GradientDrawable.Orientation.TOP_BOTTOM, 0));
                        if (oVar.getAboutUsURL()[0].length() == 0)
                            oItemLayout.setVisibility(View.GONE);
                        else
                            oItemLayout.setVisibility(View.VISIBLE);
                        oItemLayout = fabLayoutList.get("SHARE");
                        oItemLayout.setBackground(utility.getGradientShape(Utility.Darken(oVar.getBackColor(), 0.1), 0, false, GradientDrawable.Orientation.TOP_BOTTOM, 0));
                        // In this block the share and gift card rows show only for guests;
                        // UpdateMenu applies different rules later.
                        if (oVar.getMemberCode().length() > 0)
                            oItemLayout.setVisibility(View.GONE);
                        else
                            oItemLayout.setVisibility(View.VISIBLE);
                        oItemLayout = fabLayoutList.get("GIFTCARD");
                        oItemLayout.setBackground(utility.getGradientShape(Utility.Darken(oVar.getBackColor(), 0.1), 0, false, GradientDrawable.Orientation.TOP_BOTTOM, 0));
                        if (oVar.getMemberCode().length() > 0)
                            oItemLayout.setVisibility(View.GONE);
                        else
                            oItemLayout.setVisibility(View.VISIBLE);

                        utility.LoadImageURL(context, ivBG, oVar.getBackURL(), null, 0, true, oVar.getFoodCard().getVersion());
                        ChangeStatusBarColor(0);
                        IsInitialized = true;
                        // A news link waits while the news list is still empty; the GetNewsMessage
                        // reply opens it once the news has loaded.
                        if (!"2".equals(noteType) || oVar.getNews().size() > 0)
                            openNoteLink();
                    }
                    updateFragment("FRAGMENT_HOME");
                    //EULA检查
                    LoadEULAFragment();

                } catch (Exception e) {
                    Log.i("MAIN", String.valueOf(e.getMessage()));
                }
                break;
            case "GetMenu":
                try {
                    oXml = result.FirstChild();
                    Log.i("MAIN", oXml.getXml());
                    if (oXml.FindChild("Code").content().equals("0")) {
                        //成功取到菜单数据
                        if (oVar.getCurrentMenu() == null) {
                            OrderMenu oMenu = new OrderMenu();
                            oMenu.setXMLContent(oXml.FindChild("MenuXML").content());
                            oMenu.setImageURL(oXml.FindChild("IU").content());
                            oMenu.setWaitingTime(Integer.valueOf(oXml.FindChild("WT").content()));
                            //soldoutlist
                            if (oXml.FindChild("SoldoutList").content().length() > 0) {
                                CkXml oList_temp = new CkXml();
                                oList_temp.LoadXml(oXml.FindChild("SoldoutList").content());
                                oMenu.setSoldoutList(oList_temp);
                            } else {
                                oMenu.setSoldoutList(null);
                            }
                            oVar.setCurrentMenu(oMenu);
                            //1.更新Order Info
                            ReceiptHeader oTx = new ReceiptHeader();
                            // The transaction is stamped with the device's local time in the form
                            // yyyy/MM/dd HH:mm:ss.
                            Calendar cal = Calendar.getInstance();
                            SimpleDateFormat sdf = new SimpleDateFormat(("yyyy/MM/dd HH:mm:ss"));
                            oTx.setDatetime(sdf.format(cal.getTime()));
                            oTx.setOutletId(oTxTemp.getOutletId());
                            //支付类型列表
                            Tenders oTenders = new Tenders();
                            Outlets.Outlet oOutlet = utility.getOutlet(oTxTemp.getOutletCode());
                            if (oOutlet != null) {
                                oTx.setOutletName(oOutlet.getName());
                                oTx.setOutletAddress(oOutlet.getAddress());
                                oTx.setOutletPhone(oOutlet.getPhoneNo());
                                oTx.setOutletBusinessHour(oOutlet.getBusinessHour());
                                oTx.setOutletPayment(oOutlet.getPaymentMethod());
                            }
                            //默认
                            oVar.getCurrentTx().setTenderType("0");

                            Tenders.Tender oTender = new Tenders.Tender("30", utility.GetLanguageText("60053"));
                            if (oOutlet != null && !oOutlet.getGooglePayGateway().equals("0")) {
                                oTender.setEnabled(true);
                                //默认排第一
                                if (oVar.getCurrentTx().getTenderType().equals("0"))
                                    oVar.getCurrentTx().setTenderType("30");
                            }
                            // Every tender is added whether enabled or not, so the list always
                            // holds six entries in this order.
                            oTenders.addItem(oTender);

                            oTender = new Tenders.Tender("128", utility.GetLanguageText("60100"));
                            if (oOutlet != null && oOutlet.getCreditCardMerchantType() == 2 && oOutlet.getPaypalID().length() > 0) {
                                oTender.setEnabled(true);
                                //默认排第一
                                if (oVar.getCurrentTx().getTenderType().equals("0"))
                                    oVar.getCurrentTx().setTenderType("128");
                            }
                            oTenders.addItem(oTender);

                            oTender = new Tenders.Tender("1", utility.GetLanguageText("60099"));  //Credit card
                            if (oOutlet != null && oOutlet.getCreditCardMerchantType() >= 0 && oOutlet.getPaypalID().length() == 0) {
                                oTender.setEnabled(true);
                                //默认排第一
                                if (oVar.getCurrentTx().getTenderType().equals("0"))
                                    oVar.getCurrentTx().setTenderType("1");
                            }
                            oTenders.addItem(oTender);

                            oTender = new Tenders.Tender("23", utility.GetLanguageText("60091"));  //AliPay
                            if (oOutlet != null && oOutlet.getAlipayMerchantType() >= 0) {
                                oTender.setEnabled(true);
                                //默认排第一
                                if (oVar.getCurrentTx().getTenderType().equals("0"))
                                    oVar.getCurrentTx().setTenderType("23");
                            }
                            oTenders.addItem(oTender);

                            oTender = new Tenders.Tender("26", utility.GetLanguageText("60097"));  //WeChat Pay
                            if (oOutlet != null && oOutlet.getWechatMerchantType() >= 0) {
                                oTender.setEnabled(true);
                                //默认排第一
                                if (oVar.getCurrentTx().getTenderType().equals("0"))
                                    oVar.getCurrentTx().setTenderType("26");
                            }
                            oTenders.addItem(oTender);

                            oTender = new Tenders.Tender("28", utility.GetLanguageText("60052"));  //Paypal
                            if (oOutlet != null && oOutlet.getPaypalID().length() > 0 && !(oOutlet.getCreditCardMerchantType() == 2)) {
                                oTender.setEnabled(true);
                                //默认排第一
                                if (oVar.getCurrentTx().getTenderType().equals("0"))
                                    oVar.getCurrentTx().setTenderType("28");
                            }
                            oTenders.addItem(oTender);

                            oVar.setTenders(oTenders);

                            // Current and old tender type start equal.
                            oTx.setTenderType(oVar.getCurrentTx().getTenderType());
                            oTx.setOldTenderType(oVar.getCurrentTx().getTenderType());

                            //更新Order Info
                            oTx.setGUID(oTxTemp.getGUID());
                            oTx.setTableNo(oTxTemp.getTableNo());
                            oTx.setMemberCode(oVar.getMemberCode());
                            oTx.setOrderMode(oTxTemp.getOrderMode());
                            oTx.setAddress(oTxTemp.getAddress());
                            oTx.setPickupOutletCode(oTxTemp.getPickupOutletCode());
                            oTx.setPickupDeliveryAddressIndex(oTxTemp.getPickupDeliveryAddressIndex());

                            if (oVar.getAppMember() != null)
                                oTx.setMemberName(oVar.getAppMember().getName());
                            // Order mode 2 gives pickup type 1, mode 3 gives type 2, any other
                            // mode 0.
                            if (oTx.getOrderMode() == 2)
                                oTx.setPickupType(1);
                            else if (oTx.getOrderMode() == 3)
                                oTx.setPickupType(2);
                            else
                                oTx.setPickupType(0);

                            oVar.setCurrentTx(oTx);

                            //2.启动
                            Intent intent = new Intent(context, OrderMenuActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        //错误
                        //2.更新错误内容
                        ArrayList alParams = new ArrayList<>();
                        // The server's Description, when present, is passed to GetErrorMessage as
                        // its only parameter.
                        if (oXml.FindChild("Description") != null)
                            alParams.add(oXml.FindChild("Description").content());
                        String sMsg = utility.GetErrorMessage(oXml.FindChild("Code").content(), alParams);
                        Utility.ShowDialog(MainActivity.this, utility.getAlertDialog(getString(R.string.app_name), sMsg, 1));
                    }
                } catch (Exception e) {
                    Log.i("MAIN", String.valueOf(e.getMessage()));
                }
                break;
            case "MemberInformationwiTx":
                //异步完成，需要出错处理
                try {
                    oXml = result.FirstChild();

                    Log.i("MAIN", oXml.getXml());
                    if (oXml.FindChild("Code").content().equals("0")) {
                        // The member is stored even if parsing stops partway: the inner catch only
                        // logs, and fields after the failing one keep the values a new Member has.
                        FoodCards.Member oMember = new FoodCards.Member();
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
                            // Point and card amount are parsed as doubles and the rounding and
                            // transfer settings as numbers; a non-numeric value ends the member
                            // parse at that field.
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
                            Log.i("MAIN", String.valueOf(e.getMessage()));
                        }
                        oVar.setMember(oMember);

                        //交易记录
                        Transactions oTxs = oVar.getTxs(1);
                        Transactions oTxs_ = oVar.getTxs(0);
                        oTxs.clear();
                        oTxs_.clear();
                        try {
                            oTemp = oXml.FindChild("Txs");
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

                                Transactions.Transaction _oTx = new Transactions.Transaction(_iTxSeq, _sTxNo, _sTxDate, _sTxType, _sTxCode, _sTxName, "", 0, 0, _dTxAmount, 0);
                                if (node1lv.FindChild("FC") != null)
                                    _oTx.setFoodCardCode(node1lv.FindChild("FC").content());
                                oTxs.addItem(_oTx);
                            }
                        } catch (Exception e) {
                            Log.i("MAIN", String.valueOf(e.getMessage()));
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

                                Transactions.Transaction _oTx = new Transactions.Transaction(_iTxSeq, "", _sTxDate, _sTxType, _sTxCode, _sTxName, "", _dTxIssuePoint, _dTxRedeemPoint, 0, _iTxStatus);
                                if (node1lv.FindChild("FC") != null)
                                    _oTx.setFoodCardCode(node1lv.FindChild("FC").content());
                                oTxs_.addItem(_oTx);
                            }
                        } catch (Exception e) {
                            Log.i("MAIN", String.valueOf(e.getMessage()));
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
                                    // Each scheme carries the code of the membership it belongs
                                    // to.
                                    String sMemberCode = node1lv.FindChild("C").content();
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
                            Log.i("MAIN", String.valueOf(e.getMessage()));
                        }
                    }
                    //刷新Fragment
                    updateFragment("FRAGMENT_MEMBER");

                } catch (Exception e) {
                    Log.i("MAIN", String.valueOf(e.getMessage()));
                }
                break;
            case "MemberShare":
                try {
                    oXml = result.FirstChild();
                    Log.i("MAIN", oXml.getXml());
                    if (oXml.FindChild("Code").content().equals("0")) {
                        //分享
                        utility.ShareTo(utility.GetLanguageText("00031"), oXml.FindChild("Description").content() + "\n" + oXml.FindChild("URL").content(), "");
                    } else {
                        String sCode = utility.GetLanguageText("00012");
                        Utility.ShowDialog(MainActivity.this, utility.getAlertDialog(getString(R.string.app_name), sCode, 1));
                    }
                } catch (Exception e) {
                    Log.i("MAIN", String.valueOf(e.getMessage()));
                }
                break;
            case "MemberAddressList":
                try {
                    oXml = result.FirstChild();
                    Log.i("MAIN", oXml.getXml());
                    // A successful address list has no effect in this method; only a failure shows
                    // the alert.
                    if (!oXml.FindChild("Code").content().equals("0")) {
                        String sMsg = utility.GetLanguageText("00012");
                        Utility.ShowDialog(MainActivity.this, utility.getAlertDialog(getString(R.string.app_name), sMsg, 1));
                    }
                } catch (Exception e) {
                    Log.i("MAIN", String.valueOf(e.getMessage()));
                }
                break;
            case "GetNewsMessage":
                //异步完成，需要出错处理
                try {
                    oXml = result.FirstChild();

                    Log.i("MAIN", oXml.getXml());
                    if (oXml.FindChild("Code").content().equals("0")) {
                        // This local context shadows the field; the DAO gets the application
                        // context.
                        Context context = getApplicationContext();
                        NewsDAO oNewsDAO = new NewsDAO(context);
                        Newses oNewslist = oVar.getNews();
                        oNewslist.clear();

                        try {
                            oTemp = oXml.FindChild("NewsMessages"); //NewsMessages List
                            iChildren = oTemp.get_NumChildren();
                            int iIndex = 0;
                            for (int i = 0; i < iChildren; i++) {
                                node1lv = oTemp.GetChild(i);
                                String sCode = node1lv.FindChild("C").content();
                                String sName = node1lv.FindChild("N").content();
                                String sDesc = node1lv.FindChild("D").content();
                                String sImageURL = node1lv.FindChild("IU").content();
                                String sSmallImageURL = node1lv.FindChild("SIU").content();

                                Newses.News oNews = new Newses.News(sCode, sName, sDesc, sImageURL, sSmallImageURL);
                                //2.存入DB
                                Newses.News oNews_ = oNewsDAO.get(oNews.getCode());
                                if (oNews_ != null) {
                                    oNews.setIsNew(oNews_.getIsNew());
                                } else { //不存在就新加入
                                    oNews_ = oNewsDAO.insert(oNews);
                                }
                                oNews.setId(oNews_.getId());
                                if (oNews_.getIsNew() == 1)
                                    iIndex++;
                                //添加
                                oNewslist.addItem(oNews);

                            }
                            //未读信息数量更新
                            UpdateNewsNotification(iIndex);
                            //更新DB 删除无用项
                            oNewsDAO.deleteNotExists();
                        } catch (Exception e) {
                            Log.i("MAIN", String.valueOf(e.getMessage()));
                        }
                        //刷新Fragment
                        updateFragment("FRAGMENT_NEWS");
                        // A pending news link is opened here only after the first GetGeneral,
                        // since before that the first-load block opens it.
                        if (IsInitialized && "2".equals(noteType))
                            openNoteLink();
                    }
                } catch (Exception e) {
                    Log.i("MAIN", String.valueOf(e.getMessage()));
                }
                break;
            case "AppGetOutlet":
                try {
                    oXml = result.FirstChild();
                    if (oXml.FindChild("Code").content().equals("0")) {
                        //成功取到分店数据
                        Areas oAreas = oVar.getAreas();
                        for (int i = 0; i < oAreas.size(); i++)
                            oAreas.get(i).getOutlets().clear();

                        //1.获取地区分类
                        Areas.Area oArea;
                        try {
                            oTemp = oXml.FindChild("A");
                            iChildren = oTemp.get_NumChildren();
                            //Loop Zones
                            for (int i = 0; i < iChildren; i++) {
                                node1lv = oTemp.GetChild(i);

                                //Check if the area is in the memory
                                oArea = oAreas.get(node1lv.FindChild("C").content());
                                if (oArea == null) {
                                    String sCode = node1lv.FindChild("C").content();
                                    String sName = node1lv.FindChild("N").content();
                                    oArea = new Areas.Area(sCode, sName);
                                    oArea.setName(node1lv.FindChild("N").content());
                                    oArea.setName1(node1lv.FindChild("N1").content());
                                    oArea.setName2(node1lv.FindChild("N2").content());
                                    oArea.setName3(node1lv.FindChild("N3").content());
                                    oAreas.addItem(oArea);
                                }
                                //Outlets List
                                CkXml oOutlets = node1lv.FindChild("Os");
                                int iChildren_1 = oOutlets.get_NumChildren();
                                for (int j = 0; j < iChildren_1; j++) {
                                    // node1lv is reassigned inside the outlet loop; everything the
                                    // area needs, including its Os node, is read before that.
                                    node1lv = oOutlets.GetChild(j);
                                    String sCode = node1lv.FindChild("C").content();
                                    String sName = node1lv.FindChild("N").content();
                                    String sAddress = node1lv.FindChild("A").content();
                                    String sPhoneNo = node1lv.FindChild("T").content();
                                    String sBusinessHour = node1lv.FindChild("H").content();
                                    String sPaymentMethod = node1lv.FindChild("P").content();
                                    String sImageURL = node1lv.FindChild("IU").content();
                                    String sThumbnailURL = node1lv.FindChild("SIU").content();
                                    double dLatitude = Double.parseDouble(node1lv.FindChild("LA").content());
                                    double dLongitude = Double.parseDouble(node1lv.FindChild("LN").content());
                                    String sWaitStatus = node1lv.FindChild("OWS").content();
                                    boolean isUseTMS = node1lv.FindChild("UTMS").content().equals("1");
                                    boolean isUseQMI = node1lv.FindChild("UQMI").content().equals("1");
                                    boolean isUseTBO = node1lv.FindChild("UTBO").content().equals("1");
                                    boolean isUseTBOP = node1lv.FindChild("UTBOP").content().equals("1");
                                    boolean isUseTW = node1lv.FindChild("UTW").content().equals("1");
                                    boolean isUseDV = node1lv.FindChild("UDV").content().equals("1");
                                    boolean isUsePRI = node1lv.FindChild("UPRI").content().equals("1");
                                    boolean isUseFO = node1lv.FindChild("UFO").content().equals("1");
                                    String sPaymentEnv = node1lv.FindChild("PEN").content();
                                    String sPayPalID = node1lv.FindChild("PPID").content();
                                    String sPayPalMerchantName = node1lv.FindChild("PPMN").content();
                                    String sPayPalMerchantPolicy = node1lv.FindChild("PPPR").content();
                                    String sPayPalMerchantAgreement = node1lv.FindChild("PPUA").content();
                                    String sGooglePayPublicKey = node1lv.FindChild("GPPK").content();
                                    String sGooglePayGateway = node1lv.FindChild("GPGW").content();


                                    Outlets.Outlet oOutlet = new Outlets.Outlet(sCode, sName, sAddress, sPhoneNo, sBusinessHour, sPaymentMethod, sImageURL, sThumbnailURL, dLatitude, dLongitude, sWaitStatus, isUseTMS, isUseQMI, isUseTBO, isUseTBOP, isUseTW, isUseDV, isUsePRI, isUseFO, sPaymentEnv, sPayPalID, sPayPalMerchantName, sPayPalMerchantPolicy, sPayPalMerchantAgreement, sGooglePayPublicKey, sGooglePayGateway);

                                    oOutlet.setPaypalSecret(node1lv.FindChild("PPCS").content());

                                    oOutlet.setAlipayClientId(node1lv.FindChild("APCID").content());
                                    oOutlet.setAlipayClientSecret(node1lv.FindChild("APCS").content());
                                    oOutlet.setAlipayUsername(node1lv.FindChild("APUN").content());
                                    oOutlet.setAlipayPassword(node1lv.FindChild("APPW").content());
                                    oOutlet.setAlipayGrantType(node1lv.FindChild("APGT").content());
                                    oOutlet.setAlipayCountryCode(node1lv.FindChild("APCC").content());
                                    oOutlet.setAlipayPoiId(node1lv.FindChild("APPID").content());
                                    oOutlet.setStallCode(node1lv.FindChild("SC").content());

                                    // Merchant types are stored as integers; the GetMenu reply
                                    // enables the AliPay and WeChat tenders when they are 0 or
                                    // more.
                                    oOutlet.setAlipayMerchantType(Integer.valueOf(node1lv.FindChild("APMT").content()));
                                    oOutlet.setAlipayURL(node1lv.FindChild("APURL").content());
                                    oOutlet.setAlipayMID(node1lv.FindChild("APPMID").content());
                                    oOutlet.setAlipayCurrencyCode(node1lv.FindChild("APCUC").content());
                                    oOutlet.setAlipayAppCode(node1lv.FindChild("APAC").content());
                                    oOutlet.setAlipayAppKey(node1lv.FindChild("APAK").content());
                                    oOutlet.setAlipayPayType(node1lv.FindChild("APPT").content());

                                    oOutlet.setWechatMerchantType(Integer.valueOf(node1lv.FindChild("WPMT").content()));
                                    oOutlet.setWechatURL(node1lv.FindChild("WPURL").content());
                                    oOutlet.setWechatMID(node1lv.FindChild("WPMID").content());
                                    oOutlet.setWechatPID(node1lv.FindChild("WPPMID").content());
                                    oOutlet.setWechatCurrencyCode(node1lv.FindChild("WPCUC").content());
                                    oOutlet.setWechatAppCode(node1lv.FindChild("WPAC").content());
                                    oOutlet.setWechatAppKey(node1lv.FindChild("WPAK").content());
                                    oOutlet.setWechatUsername(node1lv.FindChild("WPUN").content());
                                    oOutlet.setWechatPassword(node1lv.FindChild("WPPW").content());
                                    oOutlet.setWechatPayType(node1lv.FindChild("WPPT").content());

                                    oOutlet.setAlipaySellerID(node1lv.FindChild("APSID").content());
                                    oOutlet.setAlipayReturnURL(node1lv.FindChild("APRURL").content());
                                    oOutlet.setWechatSellerID(node1lv.FindChild("WPSID").content());
                                    oOutlet.setWechatPayTag(node1lv.FindChild("WPTAG").content());
                                    oOutlet.setWechatReturnURL(node1lv.FindChild("WPRURL").content());

                                    // Credit card type and key are optional and read only when
                                    // sent.
                                    if (node1lv.FindChild("CCMT") != null)
                                        oOutlet.setCreditCardMerchantType(Integer.parseInt(node1lv.FindChild("CCMT").content()));
                                    if (node1lv.FindChild("CCPK") != null)
                                        oOutlet.setCreditCardPublicKey(node1lv.FindChild("CCPK").content());

                                    //Add to the designated area
                                    oArea.getOutlets().addItem(oOutlet);

                                }
                            }

                        } catch (Exception e) {
                            Log.i("MAIN", String.valueOf(e.getMessage()));
                        }
                        //刷新Fragment
                        updateFragment("FRAGMENT_OUTLETS");
                    }
                } catch (Exception e) {
                    Log.i("MAIN", String.valueOf(e.getMessage()));
                }
                break;
            case "MemberCouponInformation":
                try {
                    oXml = result.FirstChild();

                    // A failed reply only redraws the coupons page; the lists keep their old
                    // contents.
                    if (!oXml.FindChild("Code").content().equals("0")) {
                        updateFragment("FRAGMENT_COUPONS");
                        return;
                    }

                    //Step.0
                    Context context = getApplicationContext();
                    CouponDAO oDAO = new CouponDAO(context);
                    Context context_1 = getApplicationContext();
                    RedeemCouponDAO oDAO_1 = new RedeemCouponDAO(context_1);
                    Context context_2 = getApplicationContext();
                    SalesCouponDAO oDAO_2 = new SalesCouponDAO(context_2);

                    //Step.1 Clear Data
                    for (int i = 0; i <= 4; i++)
                        oVar.getCoupons(i).clear();
                    CouponTxs oTxs = oVar.getCoupons(0);
                    CouponTxs oTxs_2 = oVar.getCoupons(1);
                    CouponTxs oTxs_3 = oVar.getCoupons(2);
                    CouponTxs oTxsTemp = oVar.getCoupons(3);
                    oVar.getCoupons(4);
                    oVar.getCoupons(5);

                    //Step 1.入手的UseableCoupon
                    try {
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
                            short sCouponType = Short.valueOf(node1lv.FindChild("T").content());
                            String sTransactionNo = node1lv.FindChild("TMC").content();
                            String sTmName = node1lv.FindChild("TMN").content();
                            String sTmDate = node1lv.FindChild("TD").content();
                            CouponTxs.CouponTx oCoupon = new CouponTxs.CouponTx(sCouponNo, sCode, sName, 0, sStartDate, sExpiryDate, sTC, sPromotion, sImageUrl, sThumbnailUrl, "", "", "", sCouponType, sTransactionNo, sTmName, sTmDate);
                            oCoupon.setFoodCardCode(node1lv.FindChild("FC").content());
                            // Only usable coupons read a quantity.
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
                        Log.i("MAIN", String.valueOf(e.getMessage()));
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
                        Log.i("MAIN", String.valueOf(e.getMessage()));
                    }

                    //Step 3.入手的NotAvalibleCoupon
                    try {
                        oTemp = oXml.FindChild("NotAvailableCouponList");
                        iChildren = oTemp.get_NumChildren();
                        for (int i = 0; i < iChildren; i++) {
                            node1lv = oTemp.GetChild(i);

                            // Status "1" keeps the usable outlet code, name and date from UOC, UON
                            // and UTD; other statuses leave them empty. Both kinds are marked not
                            // new.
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
                        Log.i("MAIN", String.valueOf(e.getMessage()));
                    }

                    //Step 4.SalesCoupon Scheme
                    try {
                        // Schemes go into a new CouponSchemes that replaces oVar's only after
                        // every scheme parses.
                        CouponScheme oScheme;
                        CouponItem oItem;
                        CouponSchemes oSchemes = new CouponSchemes();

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
                            short _iSortOrder = Short.valueOf(node1lv.FindChild("SO").content());
                            ArrayList<CouponItem> mCouponItem = new ArrayList<>();

                            oScheme = new CouponScheme(_sFoodCardCode, _sCode, _sName, _sStartDate, _sExpiryDate, _sTC, _sPaymentName, _sImageURL, _sThumbnailURL, _iSortOrder, mCouponItem);

                            CkXml oTemp1 = node1lv.FindChild("SubScs");
                            int iChildren_1 = oTemp1.get_NumChildren();
                            for (int arrayIndex1 = 0; arrayIndex1 < iChildren_1; arrayIndex1++) {
                                CkXml node2lv = oTemp1.GetChild(arrayIndex1);

                                // Each item copies its scheme's brand, coupon code and coupon
                                // name.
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

                                oItem.setDiscountCode(node2lv.FindChild("DIC").content());
                                oItem.setDiscountName(node2lv.FindChild("DIN").content());
                                oItem.setPrice(Double.valueOf(node2lv.FindChild("P").content()));
                                oItem.setMinQty(Short.valueOf(node2lv.FindChild("MQ").content()));
                                //添加
                                oScheme.addItem(oItem);
                            }

                            oSchemes.addItem(oScheme);
                        }
                        oVar.setCouponSchemes(oSchemes);
                    } catch (Exception e) {
                        Log.i("MAIN", String.valueOf(e.getMessage()));
                    }
                    //刷新Fragment
                    updateFragment("FRAGMENT_COUPONS");

                } catch (Exception e) {
                    Log.i("MAIN", String.valueOf(e.getMessage()));
                }
                break;
            case "AppGetOutletOrder":
                try {
                    oXml = result.FirstChild();
                    Log.i("MAIN", oXml.getXml());
                    if (oXml.FindChild("Code").content().equals("0")) {
                        //读取订单内容
                        if (oXml.FindChild("DetailsXML").get_NumChildren() > 0) {
                            CkXml DetailXML = new CkXml();
                            DetailXML = oXml.FindChild("DetailsXML").FirstChild();
                            ReceiptHeader oTx = new ReceiptHeader();
                            oTx.setOutletId(oTxTemp.getOutletId());
                            Outlets.Outlet oOutlet = utility.getOutlet(oTxTemp.getOutletCode());
                            if (oOutlet != null) {
                                oTx.setOutletName(oOutlet.getName());
                                oTx.setOutletAddress(oOutlet.getAddress());
                                oTx.setOutletPhone(oOutlet.getPhoneNo());
                                oTx.setOutletBusinessHour(oOutlet.getBusinessHour());
                                oTx.setOutletPayment(oOutlet.getPaymentMethod());
                            }
                            // GUID, table and mode come from oTxTemp; the member code set here is
                            // then replaced by the one stored with the order.
                            oTx.setGUID(oTxTemp.getGUID());
                            oTx.setTableNo(oTxTemp.getTableNo());
                            oTx.setMemberCode(oVar.getMemberCode());
                            oTx.setOrderMode(oTxTemp.getOrderMode());

                            //更新Order Info
                            oTx.setReceiptCode(DetailXML.FindChild("ReceiptID").content());
                            oTx.setMemberCode(DetailXML.FindChild("MemberCode").content());
                            oTx.setMemberCardCode(DetailXML.FindChild("MemberCardCode").content());
                            oTx.setDatetime(DetailXML.FindChild("Datetime").content());
                            oTx.setGrossAmount(Double.valueOf(DetailXML.FindChild("GrossAmount").content()));
                            oTx.setTotalDiscount(Double.valueOf(DetailXML.FindChild("TotalDiscount").content()));
                            oTx.setTotalMixMatch(Double.valueOf(DetailXML.FindChild("TotalMixMatch").content()));
                            oTx.setTotalServiceCharge(Double.valueOf(DetailXML.FindChild("TotalServiceCharge").content()));
                            oTx.setTotalTax(Double.valueOf(DetailXML.FindChild("TotalTax").content()));
                            oTx.setRounding(Double.valueOf(DetailXML.FindChild("Rounding").content()));
                            oTx.setNetAmount(Double.valueOf(DetailXML.FindChild("NetAmount").content()));

                            //更新Item List
                            if (DetailXML.FindChild("Items") != null)
                                for (int arrayIndex = 1; arrayIndex <= DetailXML.FindChild("Items").get_NumChildren(); arrayIndex++) {
                                    node1lv = DetailXML.FindChild("Items").GetChild(arrayIndex - 1);
                                    ReceiptDetails.ReceiptDetail oTxItem = new ReceiptDetails.ReceiptDetail();
                                    oTxItem.setItemIndex(arrayIndex);
                                    oTxItem.setItemType(oVar.EumVar.ITEMTYPE_ITEM);
                                    oTxItem.setItemCode(node1lv.FindChild("ItemCode").content());
                                    oTxItem.setItemName(node1lv.FindChild("ItemName").content());
                                    oTxItem.setQty(Double.valueOf(node1lv.FindChild("Quantity").content()));
                                    oTxItem.setGrossAmount(Double.valueOf(node1lv.FindChild("GrossAmount").content()));
                                    oTxItem.setItemNetAmount(Double.valueOf(node1lv.FindChild("ItemNetAmount").content()));
                                    oTxItem.setNetAmount(Double.valueOf(node1lv.FindChild("Amount").content()));
                                    oTxItem.setVoided(Boolean.valueOf(node1lv.FindChild("Voided").content()));
                                    oTxItem.setVoidReason(node1lv.FindChild("VoidReason").content());

                                    //Modifiers
                                    if (node1lv.FindChild("Modifiers") != null)
                                        for (int arrayIndex_ = 1; arrayIndex_ <= node1lv.FindChild("Modifiers").get_NumChildren(); arrayIndex_++) {
                                            CkXml node2lv = node1lv.FindChild("Modifiers").GetChild(arrayIndex_ - 1);
                                            ReceiptDetails.ReceiptDetail oTxModifier = new ReceiptDetails.ReceiptDetail();
                                            oTxModifier.setItemIndex(arrayIndex_);
                                            oTxModifier.setItemType(oVar.EumVar.ITEMTYPE_MODIFIER);
                                            oTxModifier.setItemCode(node2lv.FindChild("ModifierCode").content());
                                            oTxModifier.setItemName(node2lv.FindChild("ModifierName").content());

                                            //添加
                                            oTxItem.getModifierLookups().add(oTxModifier);
                                        }

                                    //Condiments
                                    if (node1lv.FindChild("Condiments") != null)
                                        for (int arrayIndex_ = 1; arrayIndex_ <= node1lv.FindChild("Condiments").get_NumChildren(); arrayIndex_++) {
                                            CkXml node2lv = node1lv.FindChild("Condiments").GetChild(arrayIndex_ - 1);
                                            ReceiptDetails.ReceiptDetail oTxCondiment = new ReceiptDetails.ReceiptDetail();
                                            oTxCondiment.setItemIndex(arrayIndex_);
                                            oTxCondiment.setItemType(oVar.EumVar.ITEMTYPE_CONDIMENT);
                                            oTxCondiment.setItemCode(node2lv.FindChild("CondimentCode").content());
                                            oTxCondiment.setItemName(node2lv.FindChild("CondimentName").content());
                                            oTxCondiment.setQty(Double.valueOf(node2lv.FindChild("Quantity").content()));

                                            //CondimentModifier
                                            if (node2lv.FindChild("Modifiers") != null)
                                                for (int arrayIndex__ = 1; arrayIndex__ <= node2lv.FindChild("Modifiers").get_NumChildren(); arrayIndex__++) {
                                                    CkXml node3lv = node2lv.FindChild("Modifiers").GetChild(arrayIndex__ - 1);
                                                    ReceiptDetails.ReceiptDetail oTxModifier = new ReceiptDetails.ReceiptDetail();
                                                    oTxModifier.setItemIndex(arrayIndex__);
                                                    oTxModifier.setItemType(oVar.EumVar.ITEMTYPE_CONDIMENT_MODIFIER);
                                                    oTxModifier.setItemCode(node3lv.FindChild("ModifierCode").content());
                                                    oTxModifier.setItemName(node3lv.FindChild("ModifierName").content());

                                                    //添加
                                                    oTxCondiment.getModifierLookups().add(oTxModifier);
                                                }

                                            //添加
                                            oTxItem.getCondimentLookups().add(oTxCondiment);
                                        }

                                    //添加
                                    oTx.getReceiptDetails().add(oTxItem);
                                }

                            //准备交易用
                            oVar.setCurrentTx(oTx);

                            //2.启动
                            Intent intent = new Intent(context, ShoppingCartActivity.class);
                            // Request code 4 has no case in onActivityResult, so the result goes
                            // to the superclass.
                            startActivityForResult(intent, 4);
                        }
                    } else {
                        //错误
                        //2.更新错误内容
                        ArrayList alParams = new ArrayList<>();
                        if (oXml.FindChild("Description") != null)
                            alParams.add(oXml.FindChild("Description").content());
                        String sMsg;
                        switch (oXml.FindChild("Code").content()) {
                            // Code "2021" has its own text; any other code goes through
                            // GetErrorMessage with the description.
                            case "2021":
                                sMsg = utility.GetLanguageText("60076");
                                break;
                            default: //一般错误
                                sMsg = utility.GetErrorMessage(oXml.FindChild("Code").content(), alParams);
                                break;
                        }

                        Utility.ShowDialog(MainActivity.this, utility.getAlertDialog(getString(R.string.app_name), sMsg, 1));
                    }
                } catch (Exception e) {
                    Log.i("MAIN", String.valueOf(e.getMessage()));
                }
                break;
        }
    }

    private String GetWebServiceMethod(int Screen, int Type){
        // Names the request for a screen, or "" when nothing should be sent. Type 0 asks for the
        // XML method of screen 0; CallWebServiceJson passes 2 to get its JSON method. Screens 1,
        // 4, 19 and 23 need a member code.
        String WebServiceMethod = "";

        switch (Screen){
            case 0:
                // Screen 0 before initialisation: GetGeneral for type 0, reservelist otherwise.
                // After it, only a member with no current coupon gets a name, GetGeneral for type
                // 0 and reservelist otherwise. Example: a guest after initialisation gets "" for
                // both types.
                if (!IsInitialized) {
                    WebServiceMethod = "GetGeneral";
                    if (Type == 0){
                        break;
                    }

                    WebServiceMethod = "reservelist";
                }else{
                    if (oVar.getMemberCode().length() > 0 && oVar.getCurrentCoupon() == null) {
                        WebServiceMethod = "reservelist";
                        if (Type == 0){
                            WebServiceMethod = "GetGeneral";
                        }
                    }
                }
                break;
            case 1:
                if (oVar.getMemberCode().length() > 0) {
                    WebServiceMethod = "MemberInformationwiTx";
                }
                break;
            case 2:
                WebServiceMethod = "GetNewsMessage";
                break;
            case 3:
                WebServiceMethod = "AppGetOutlet";
                break;
            case 4:
                if (oVar.getMemberCode().length() > 0) {
                    WebServiceMethod = "MemberCouponInformation";
                }
                break;
            case 11:
                WebServiceMethod = "setting";
                break;
            case 12:
                WebServiceMethod = "GetMenu";
                break;
            case 13:
                WebServiceMethod = "AppGetOutletOrder";
                break;
            case 19:
                if (oVar.getMemberCode().length() > 0) {
                    WebServiceMethod = "get_member_queue";
                }
                break;
            case 23:
                if (oVar.getMemberCode().length() > 0) {
                    WebServiceMethod = "reservelist";
                }
                break;
        }

        return WebServiceMethod;
    }

    public void CallWebService(int method){
        // Builds a request for a screen without a progress list. Unlike the two-argument overload
        // it picks the method itself rather than through GetWebServiceMethod, and for screens 5 to
        // 8, 10 and 27 only redraws the page. The first parameter is the language, except for
        // screens 12 and 14, which rebuild the list.
        ArrayList<String> SubmitText = new ArrayList<>();
        String WebServiceMethod = "", WebServiceURL = utility.getWebServiceURL();
        SubmitText.add(utility.GetCurrentLanguage());
        switch (method){
            case 0:
                if (!IsInitialized) {
                    // Home parameters: member code, latitude, longitude, app version and brand
                    // code, in this order.
                    SubmitText.add(oVar.getMemberCode());
                    SubmitText.add(String.valueOf(oVar.getCurLatitude()));
                    SubmitText.add(String.valueOf(oVar.getCurLongitude()));
                    SubmitText.add(utility.getAppVersion());
                    SubmitText.add(oVar.getFoodCard().getCode());
                    WebServiceMethod = "GetGeneral";

                }else{
                    // After initialisation home data is re-requested only for a member with no
                    // current coupon; otherwise home just redraws.
                    if (oVar.getMemberCode().length() > 0) {
                        if (oVar.getCurrentCoupon() == null) {
                            SubmitText.add(oVar.getMemberCode());
                            SubmitText.add(String.valueOf(oVar.getCurLatitude()));
                            SubmitText.add(String.valueOf(oVar.getCurLongitude()));
                            SubmitText.add(utility.getAppVersion());
                            SubmitText.add(oVar.getFoodCard().getCode());
                            WebServiceMethod = "GetGeneral";
                        } else {
                            updateFragment("FRAGMENT_HOME");
                        }
                    }else{
                        updateFragment("FRAGMENT_HOME");
                    }
                }
                break;
            case 1:
                if (oVar.getMemberCode().length() > 0) {
                    SubmitText.add(oVar.getMemberCode());
                    SubmitText.add(oVar.getCardCode());
                    SubmitText.add(String.valueOf(1));
                    SubmitText.add(utility.getAppVersion());
                    WebServiceMethod = "MemberInformationwiTx";
                }else{
                    updateFragment("FRAGMENT_MEMBER");
                }
                break;
            case 2:
                SubmitText.add(utility.getAppVersion());
                SubmitText.add(oVar.getFoodCard().getCode());
                WebServiceMethod = "GetNewsMessage";
                break;
            case 3:
                SubmitText.add(utility.getAppVersion());
                // Outlets: version, a fixed "0" and the brand code follow the language.
                SubmitText.add("0");
                SubmitText.add(oVar.getFoodCard().getCode());
                WebServiceMethod = "AppGetOutlet";
                break;
            case 4:
                if (oVar.getMemberCode().length() > 0) {
                    SubmitText.add(oVar.getMemberCode());
                    SubmitText.add(oVar.getCardCode());
                    SubmitText.add(utility.getAppVersion());
                    WebServiceMethod = "MemberCouponInformation";
                }else{
                    updateFragment("FRAGMENT_MEMBER");
                }
                break;
            case 5:
                updateFragment("FRAGMENT_MEMBER_LOGIN");
                break;
            case 6:
                updateFragment("FRAGMENT_MEMBER_REGISTER");
                break;
            case 7:
                updateFragment("FRAGMENT_MEMBER_CHANGEINFO");
                break;
            case 8:
                updateFragment("FRAGMENT_MEMBER_FORGETPASSWORD");
                break;
            case 10:
                updateFragment("FRAGMENT_MEMBERSHIP_BIND");
                break;
            case 12:
                Outlets.Outlet oOutlet = utility.getOutlet(oTxTemp.getOutletCode());
                if (oTxTemp != null) {
                    // Orders for modes other than 2 and 3 go to the outlet's own service URL; the
                    // flag parameter is "1" for modes 2 and 3 and "0" otherwise.
                    if (oTxTemp.getOrderMode() != 3 && oTxTemp.getOrderMode() != 2){
                        WebServiceURL = oOutlet.getWebServiceURL();
                    }
                }
                SubmitText.clear();
                SubmitText.add(utility.getAppVersion());
                SubmitText.add(oTxTemp.getOutletCode());
                if (oTxTemp != null) {
                    if (oTxTemp.getOrderMode() == 3 || oTxTemp.getOrderMode() == 2)
                        SubmitText.add("1");
                    else
                        SubmitText.add("0");
                } else {
                    SubmitText.add("0");
                }
                if (oVar.getFoodCard() != null) {
                    SubmitText.add(oVar.getFoodCard().getCode());
                }
                WebServiceMethod = "GetMenu";
                break;
            case 14:
                SubmitText.clear();
                SubmitText.add(oVar.getMemberCode());
                SubmitText.add(oVar.getCardCode());
                SubmitText.add(utility.getAppVersion());
                WebServiceMethod = "MemberAddressList";
                break;
            case 27:
                updateFragment("FRAGMENT_MEMBER_DELETE");
                break;
        }

        // Screens that only redraw end here without a request.
        if (WebServiceMethod.equals("")) return;
        WebRequest objWebRequest = new WebRequest(WebServiceURL, WebServiceMethod, SubmitText, context);

        objWebRequest.setOnRequestListener(new WebRequest.OnRequestComplete() {
            @Override
            public void onUpdate(String Result, String requestName) {
                CkXml oXml = new CkXml();

                // A non-empty reply goes to LoadData. An empty one raises the alert, for home,
                // news and outlets only while that screen is current, and redraws the page with
                // the data it already had.
                if (!Result.equals("")){
                    oXml.LoadXml(Result);
                    LoadData(requestName,oXml);
                }else{
                    switch (requestName){
                        case "GetGeneral":
                            if (currentPos == 0) {
                                AlertDialog alertDialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("00012"), 1);
                                Utility.ShowDialog((Activity) context, alertDialog);
                            }
                            updateFragment("FRAGMENT_HOME");
                            break;
                        case "GetNewsMessage":
                            if (currentPos == 2) {
                                AlertDialog alertDialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("00012"), 1);
                                Utility.ShowDialog((Activity) context, alertDialog);
                            }
                            updateFragment("FRAGMENT_NEWS");
                            break;
                        case "AppGetOutlet":
                            if (currentPos == 3) {
                                AlertDialog alertDialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("00012"), 1);
                                Utility.ShowDialog((Activity) context, alertDialog);
                            }
                            updateFragment("FRAGMENT_OUTLETS");
                            break;
                        case "MemberInformationwiTx":
                            AlertDialog alertDialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("00012"), 1);
                            Utility.ShowDialog((Activity) context, alertDialog);
                            updateFragment("FRAGMENT_MEMBER");
                            break;
                        default:
                            AlertDialog alertDialog1 = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("00012"), 1);
                            Utility.ShowDialog((Activity) context, alertDialog1);
                            break;
                    }
                }
            }
        });
        objWebRequest.execute();
    }

    public void CallWebService(int method, final List<ProgressValue> oUpdate){
        ArrayList<String> SubmitText = new ArrayList<>();
        // Same parameters as the one-argument overload, but the method comes from
        // GetWebServiceMethod(method, 0), so sign-in rules and the initialisation state decide
        // whether anything is sent, and the request carries the given progress list.
        String WebServiceMethod = GetWebServiceMethod(method, 0), WebServiceURL = utility.getWebServiceURL();
        Outlets.Outlet oOutlet;

        SubmitText.add(utility.GetCurrentLanguage());
        if (WebServiceMethod.length() > 0) {
            switch (method) {
                case 0:
                    SubmitText.add(oVar.getMemberCode());
                    SubmitText.add(String.valueOf(oVar.getCurLatitude()));
                    SubmitText.add(String.valueOf(oVar.getCurLongitude()));
                    SubmitText.add(utility.getAppVersion());
                    SubmitText.add(oVar.getFoodCard().getCode());
                    break;
                case 1:
                    SubmitText.add(oVar.getMemberCode());
                    SubmitText.add(oVar.getCardCode());
                    SubmitText.add(String.valueOf(1));
                    SubmitText.add(utility.getAppVersion());
                    break;
                case 2:
                    SubmitText.add(utility.getAppVersion());
                    SubmitText.add(oVar.getFoodCard().getCode());
                    break;
                case 3:
                    SubmitText.add(utility.getAppVersion());
                    SubmitText.add("0");
                    SubmitText.add(oVar.getFoodCard().getCode());
                    break;
                case 4:
                    SubmitText.add(oVar.getMemberCode());
                    SubmitText.add(oVar.getCardCode());
                    SubmitText.add(utility.getAppVersion());
                    break;
                case 12:
                    oOutlet = utility.getOutlet(oTxTemp.getOutletCode());
                    if (oTxTemp != null) {
                        if (oTxTemp.getOrderMode() != 3 && oTxTemp.getOrderMode() != 2){
                            WebServiceURL = oOutlet.getWebServiceURL();
                        }
                    }
                    SubmitText.clear();
                    SubmitText.add(utility.getAppVersion());
                    SubmitText.add(oTxTemp.getOutletCode());
                    if (oTxTemp != null) {
                        if (oTxTemp.getOrderMode() == 3 || oTxTemp.getOrderMode() == 2)
                            SubmitText.add("1");
                        else
                            SubmitText.add("0");
                    } else {
                        SubmitText.add("0");
                    }
                    if (oVar.getFoodCard() != null) {
                        SubmitText.add(oVar.getFoodCard().getCode());
                    }
                    WebServiceMethod = "GetMenu";
                    break;
                case 13:
                    // Order lookups always use the outlet's own URL; parameters are version,
                    // language, outlet code, transaction GUID, "0" and table number.
                    oOutlet = utility.getOutlet(oTxTemp.getOutletCode());
                    WebServiceURL = oOutlet.getWebServiceURL();
                    SubmitText.clear();
                    SubmitText.add(utility.getAppVersion());
                    SubmitText.add(utility.GetCurrentLanguage());
                    SubmitText.add(oTxTemp.getOutletCode());
                    SubmitText.add(oTxTemp.getGUID());  //Transaction No
                    SubmitText.add("0"); //Segment No
                    SubmitText.add(oTxTemp.getTableNo());
                    WebServiceMethod = "AppGetOutletOrder";
                    break;
                case 14:
                    SubmitText.clear();
                    SubmitText.add(oVar.getMemberCode());
                    SubmitText.add(oVar.getCardCode());
                    SubmitText.add(utility.getAppVersion());
                    WebServiceMethod = "MemberAddressList";
                    break;
            }
        }else {
            // No method to call: the page of that screen redraws with current data. Screens 5 to
            // 10 and 27 always land here, since GetWebServiceMethod names nothing for them.
            switch (method) {
                case 1:
                    updateFragment("FRAGMENT_MEMBER");
                    break;
                case 4:
                    updateFragment("FRAGMENT_MEMBER");
                    break;
                case 5:
                    updateFragment("FRAGMENT_MEMBER_LOGIN");
                    break;
                case 6:
                    updateFragment("FRAGMENT_MEMBER_REGISTER");
                    break;
                case 7:
                    updateFragment("FRAGMENT_MEMBER_CHANGEINFO");
                    break;
                case 8:
                    updateFragment("FRAGMENT_MEMBER_FORGETPASSWORD");
                    break;
                case 10:
                    updateFragment("FRAGMENT_MEMBERSHIP_BIND");
                    break;
                case 27:
                    updateFragment("FRAGMENT_MEMBER_DELETE");
                    break;
                case 0:
                    updateFragment("FRAGMENT_HOME");
                    break;
            }
        }

        if (WebServiceMethod.equals("")) return;
        final WebRequest objWebRequest = new WebRequest(WebServiceURL, WebServiceMethod, SubmitText, context, oUpdate);

        objWebRequest.setOnRequestListener(new WebRequest.OnRequestComplete(){
            @Override
            public void onUpdate(String Result, String requestName) {
                CkXml oXml = new CkXml();

                if (!Result.equals("")) {
                    oXml.LoadXml(Result);
                    LoadData(requestName, oXml);
                } else {
                    switch (requestName) {
                        case "GetGeneral":
                            if (currentPos == 0) {
                                AlertDialog alertDialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("00012"), 1);
                                Utility.ShowDialog((Activity) context, alertDialog);
                            }
                            updateFragment("FRAGMENT_HOME");
                            break;
                        case "GetNewsMessage":
                            if (currentPos == 2) {
                                AlertDialog notFounddialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("00012"), 1);
                                Utility.ShowDialog((Activity) context, notFounddialog);
                            }
                            updateFragment("FRAGMENT_NEWS");
                            break;
                        case "MemberInformationwiTx":
                            AlertDialog alertDialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("00012"), 1);
                            Utility.ShowDialog((Activity) context, alertDialog);
                            updateFragment("FRAGMENT_MEMBER");
                            break;
                        case "AppGetOutlet":
                            if (currentPos == 3) {
                                AlertDialog notFounddialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("00012"), 1);
                                Utility.ShowDialog((Activity) context, notFounddialog);
                            }
                            updateFragment("FRAGMENT_OUTLETS");
                            break;
                        default:
                            AlertDialog alertDialog1 = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("00012"), 1);
                            Utility.ShowDialog((Activity) context, alertDialog1);
                            break;
                    }
                }

                // Reports this request finished to its progress list, after LoadData or the error
                // handling.
                objWebRequest.onProgressUpdate(requestName);
            }
        });
        objWebRequest.execute();
    }

    // The request always reports progress through the activity's own progress list.
    public void CallWebService(final String functionName, final List<ProgressValue> progressList) {
        // Parameters: the language, then for MemberShare the member code.
        ArrayList<String> ArrayList = new ArrayList<>();
        String URL = utility.getWebServiceURL();

        ArrayList.add(utility.GetCurrentLanguage());

        switch (functionName) {
            case "MemberShare":
                ArrayList.add(oVar.getMemberCode());
                break;
        }

        // Checked after the switch, so an empty name sends nothing.
        if (functionName.equals("")) {
            return;
        }

        final WebRequest request = new WebRequest(URL, functionName, ArrayList, context, lpValue);
        request.setOnRequestListener(new WebRequest.OnRequestComplete() {
            @Override
            public void onUpdate(String msg, String functionName) {
                CkXml xml = new CkXml();

                if (!msg.equals("")) {
                    xml.LoadXml(msg);
                    LoadData(functionName, xml);
                } else {
                    AlertDialog alertDialog;

                    switch (functionName) {
                        case "GetGeneral":
                            if (currentPos == 0) {
                                alertDialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("00012"), 1);
                                Utility.ShowDialog((Activity) context, alertDialog);
                            }

                            updateFragment("FRAGMENT_HOME");
                            break;
                        case "GetNewsMessage":
                            if (currentPos == 2) {
                                alertDialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("00012"), 1);
                                Utility.ShowDialog((Activity) context, alertDialog);
                            }

                            updateFragment("FRAGMENT_NEWS");
                            break;
                        case "AppGetOutlet":
                            if (currentPos == 3) {
                                alertDialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("00012"), 1);
                                Utility.ShowDialog((Activity) context, alertDialog);
                            }

                            updateFragment("FRAGMENT_OUTLETS");
                            break;
                        case "MemberInformationwiTx":
                            alertDialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("00012"), 1);
                            Utility.ShowDialog((Activity) context, alertDialog);
                            updateFragment("FRAGMENT_MEMBER");
                            break;
                        default:
                            alertDialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("00012"), 1);
                            Utility.ShowDialog((Activity) context, alertDialog);
                            break;
                    }
                }

                request.onProgressUpdate(functionName);
            }
        });

        request.execute();
    }

    private void getLocation() {
        // Reads the last known position into oVar and registers this activity for updates, network
        // provider first.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On Android 6 or later without either location permission, the permissions are
                // requested and the method returns; oVar's coordinates stay as they were.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.INTERNET};
                    int REQUEST_CODE = 10;

                    requestPermissions(permissions, REQUEST_CODE);
                    return;
                }
            }

            this.locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            this.isGPSEnabled = this.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            this.isNetworkEnabled = this.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // With both providers off nothing is registered and canGetLocation stays false.
            if (!this.isGPSEnabled && !this.isNetworkEnabled) {
                return;
            }

            this.canGetLocation = true;

            if (this.isNetworkEnabled) {
                // Updates every 60000 ms or 10 m, the same values as MIN_TIME_BW_UPDATES and
                // MIN_DISTANCE_CHANGE_FOR_UPDATES.
                this.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                        60000,
                        10, this);
                Log.d("Network", "Network");

                if (this.locationManager != null) {
                    location = this.locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                    if (location != null) {
                        oVar.setCurLatitude(location.getLatitude());
                        oVar.setCurLongitude(location.getLongitude());
                    }
                }
            }

            // GPS is only used when the network provider gave no location.
            if (this.isGPSEnabled) {
                if (this.location == null) {
                    this.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                            60000,
                            10, this);
                    Log.d("GPS Enabled", "GPS Enabled");
                    if (this.locationManager != null) {
                        this.location = this.locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

                        if (this.location != null) {
                            oVar.setCurLatitude(location.getLatitude());
                            oVar.setCurLongitude(location.getLongitude());
                        }
                    }
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    private boolean checkPlayServices() {
        // Returns true only when Play services are available; a problem the user can resolve shows
        // the platform's dialog, any other finishes the activity.
        GoogleApiAvailability api = GoogleApiAvailability.getInstance();
        int resultCode = api.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (api.isUserResolvableError(resultCode)) {
                api.getErrorDialog(this, resultCode, 9000).show();
            } else {
                Log.i("MAIN", "This device is not supported.");
                finish();
            }
            return false;
        }

        return true;
    }

    private void showNotificationsDialog(int type, String code) {
        // Opens the details dialog for one item by type and code: 0 and 1 promotions from those
        // lists, 2 news, 3 to 7 coupons. A code not in the loaded list shows nothing. Promotions
        // and news record a visit first; an earlier dialog with the same tag is removed in the
        // same transaction.
        try {
            FragmentTransaction ft;
            Fragment prev;

            switch (type) {
                case 0:
                case 1:
                    Promotions.Promotion promos = oVar.getPromotions(type).get(code);

                    if (promos == null) {
                        return;
                    }

                    VisitCount(type, promos.getCode());
                    ft = getSupportFragmentManager().beginTransaction();
                    prev = getSupportFragmentManager().findFragmentByTag("fragment_promo_details");

                    if (prev != null) {
                        ft.remove(prev);
                    }

                    PromotionDetailsFragment.newInstance(type, code, false).show(ft, "fragment_promo_details");
                    break;
                case 2:
                    Newses.News news = oVar.getNews().get(code);

                    if (news == null) {
                        return;
                    }

                    VisitCount(type, news.getCode());

                    ft = getSupportFragmentManager().beginTransaction();
                    prev = getSupportFragmentManager().findFragmentByTag("fragment_news_details");
                    if (prev != null) {
                        ft.remove(prev);
                    }

                    NewsDetailsFragment.newInstance(code).show(ft, "fragment_news_details");

                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    // Coupon categories are offset by two from the notification type.
                    CouponTxs.CouponTx couponTx = oVar.getCoupons(type - 2).get(code);

                    // When the coupon is not in its list, home's current coupon is used if its
                    // number matches. Example: type 3 searches coupon list 1, then the current
                    // coupon.
                    if (couponTx == null) {
                        if (oVar.getCurrentCoupon() != null) {
                            if (oVar.getCurrentCoupon().getCouponNo().equals(code)) {
                                couponTx = oVar.getCurrentCoupon();
                            } else {
                                return;
                            }
                        } else {
                            return;
                        }
                    }

                    ft = getSupportFragmentManager().beginTransaction();
                    prev = getSupportFragmentManager().findFragmentByTag("fragment_coupon_details");

                    if (prev != null) {
                        ft.remove(prev);
                    }

                    CouponDialogFragment.newInstance(couponTx.getCouponNo(), (type - 2)).show(ft, "fragment_coupon_details");

                    break;
            }
        } catch (Exception e) {
            Log.i("MAIN", String.valueOf(e.getMessage()));
        }
    }

    private View getTabView(String title, int icon, int color, boolean selected) {
        // Inflates one tab view: the label is white when selected and takes color otherwise, the
        // icon is tinted with color using SRC_IN, and the select icon shows the same image
        // untinted.
        View view = LayoutInflater.from(context).inflate(R.layout.home_tab, null);
        TextView textView = view.findViewById(R.id.textView);
        textView.setText(title);

        if (selected) {
            textView.setTextColor(Color.WHITE);
        } else {
            textView.setTextColor(color);
        }

        ImageView imageView = view.findViewById(R.id.icon);
        imageView.setImageResource(icon);
        imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);

        imageView = view.findViewById(R.id.selecticon);
        imageView.setImageResource(icon);
        return view;
    }

    private void changeTab(String prevTab, String newTab) {
        // Hides the previous page and shows the new one, adding it under its tag the first time.
        // commitAllowingStateLoss lets the switch run after the activity's state was saved, as
        // when a web reply triggers it; any exception is only printed.
        FragmentTransaction ft = fragmentManager.beginTransaction();

        try {
            ft.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

            ft.hide(fragmentManager.findFragmentByTag(prevTab));
            if (fragmentManager.findFragmentByTag(newTab) == null) {
                ft.add(R.id.fragment_container, fragments.get(newTab), newTab);
            } else {
                ft.show(fragments.get(newTab));
            }

            // Every switch is pushed on the back stack; onBackPressed handles back itself and
            // never calls the superclass.
            ft.addToBackStack(null);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateFragment(String type) {
        // Redraws the page stored under type; a key with no stored page, or a page type not in
        // this chain, does nothing.
        Fragment fragment = fragments.get(type);

        if (fragment instanceof HomeFragment) {
            ((HomeFragment) fragment).Update();
        } else if (fragment instanceof NewsFragment) {
            ((NewsFragment) fragment).Update();
        } else if (fragment instanceof CouponsFragment) {
            ((CouponsFragment) fragment).Update();
        } else if (fragment instanceof OutletsFragment) {
            ((OutletsFragment) fragment).Update();
        } else if (fragment instanceof MemberLoginFragment) {
            ((MemberLoginFragment) fragment).Update();
        } else if (fragment instanceof MemberRegistrationFragment) {
            ((MemberRegistrationFragment) fragment).Update();
        } else if (fragment instanceof MemberFragment) {
            ((MemberFragment) fragment).Update();
        } else if (fragment instanceof MemberChangeInfoFragment) {
            ((MemberChangeInfoFragment) fragment).Update();
        } else if (fragment instanceof MembershipBindFragment) {
            ((MembershipBindFragment) fragment).Update();
        } else if (fragment instanceof MemberDeleteFragment) {
            ((MemberDeleteFragment) fragment).Update();
        } else if (fragment instanceof MemberForgetPasswordFragment) {
            ((MemberForgetPasswordFragment) fragment).Update();
        } else if (fragment instanceof TMSTabFragment) {
            ((TMSTabFragment) fragment).Update();
        }
    }

    @Override
    public void onItemClick(Newses.News news) {
        // Marks the item read in the database, redraws news, recounts unread items for the badge
        // and opens the details. Example: four items of which two are still new in the database
        // give a badge of 2.
        int cnt = 0;
        NewsDAO newsDAO = new NewsDAO(this.getApplicationContext());

        news.setIsNew(0);
        newsDAO.update(news);

        updateFragment("FRAGMENT_NEWS");

        // Count the news items that are still unread.
        if (oVar != null && oVar.getNews() != null) {
            // Reads each item's stored row rather than the in-memory flag, so the count includes
            // the update just saved.
            for (int i = 1; i <= oVar.getNews().size(); i++) {
                Newses.News dbNews = newsDAO.get(oVar.getNews().get(i - 1).getCode());

                if (dbNews != null) {
                    if (dbNews.getIsNew() == 1) {
                        cnt++;
                    }
                }
            }
        }

        UpdateNewsNotification(cnt);
        showNotificationsDialog(2, news.getCode());
    }

    @Override
    public void onShare(Newses.News news, View view) {
        utility.ShareTo(news.getName(), news.getDesc(), news.getImageURL(), oVar.getFoodCard().getVersion(), view);
    }

    @Override
    public void onItemClick(CouponTxs.CouponTx couponTx) {
        // A guest gets no reaction; a member's coupon is kept in curCoupon, and the token callback
        // with index 0 marks it read and opens its dialog.
        curCoupon = couponTx;
        if (oVar.getMemberCode().length() > 0) {
            CheckMemberToken("FRAGMENT_COUPONS", 0);
        }
    }

    @Override
    public void onRedeemClick() {
        // Index 1 of the token callback opens the redeem list.
        if (oVar.getMemberCode().length() > 0) {
            CheckMemberToken("FRAGMENT_COUPONS", 1);
        }
    }

    @Override
    public void onSalesClick() {
        // Index 2 of the token callback opens the sales list.
        if (oVar.getMemberCode().length() > 0) {
            CheckMemberToken("FRAGMENT_COUPONS", 2);
        }
    }

    @Override
    public void onItemClick(int type) {
        // Home shortcuts: 2 opens the current news, 4 the current coupon. A member's coupon goes
        // through the token check; a guest's is shown as type 3, found in coupon list 1 or as the
        // current coupon.
        switch (type) {
            case 2:
                showNotificationsDialog(2, oVar.getCurrentNews().getCode());
                break;
            case 4:
                curCoupon = oVar.getCurrentCoupon();
                if (oVar.getMemberCode().length() > 0) {
                    CheckMemberToken("FRAGMENT_COUPONS", 0);
                } else {
                    showNotificationsDialog(3, oVar.getCurrentCoupon().getCouponNo());
                }
                break;
        }
    }

    @Override
    public void onActionClick(String action, String url, String clientCode) {
        // Actions from a home item: url carries the target, and for QMI and TMS the outlet code.
        switch (action) {
            case "CALL":
                if (Utility.checkAndRequestCallPermissions(MainActivity.this)) {
                    utility.PhoneCall(clientCode, url);
                }
                break;
            case "VIEW":
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    url = "http://" + url;
                }

                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(browserIntent);
                break;
            case "MAP":
                Intent mapIntent = new Intent(context, MapsActivity.class);
                startActivity(mapIntent);
                break;
            case "SENDTO":
                utility.SendEmail(url, "", "");
                break;
            case "QMI":
                if (oVar.getMemberCode().equals("")) {
                    TabSelected(1);
                } else {
                    // QMI: index 0 of the queuing key sends the queue JSON request for the
                    // selected outlet.
                    oVar.setSelectedOutlet(utility.getOutlet(url));
                    CheckMemberToken("FRAGMENT_QUEUING", 0);
                }
                break;
            case "TMS":
                if (oVar.getMemberCode().equals("")) {
                    TabSelected(1);
                } else {
                    // TMS: index 2 of the reservations key fetches the outlet's settings, whose
                    // reply opens the reservation screen; an unknown outlet code does nothing.
                    oVar.setSelectedOutlet(utility.getOutlet(url));

                    if (oVar.getSelectedOutlet() != null) {
                        CheckMemberToken("FRAGMENT_RESERVATIONS", 2);
                    }
                }
                break;
        }
    }

    @Override
    public void onViewAllClick(int type) {
        // 4 opens coupons (login for guests); 23 opens the reservation list, checked first for
        // members; any other type is a position for TabSelected.
        switch (type) {
            case 4:
                TabSelected(4);
                break;
            case 23:
                if (oVar.getMemberCode().length() > 0) {
                    CheckMemberToken("FRAGMENT_RESERVATIONS", 3);
                } else {
                    ViewList("FRAGMENT_RESERVATIONS");
                }
                break;
            default:
                TabSelected(type);
                break;
        }
    }


    @Override
    public void onPromotionClick(Promotions.Promotion promotions, int type) {
        // The promotion type selects list 0 or 1.
        showNotificationsDialog(type, promotions.getCode());
    }

    @Override
    public void onShare(Promotions.Promotion promotions, View v) {
        utility.ShareTo(promotions.getName(), promotions.getDesc(), promotions.getImageURL(), oVar.getFoodCard().getVersion(), v);
    }

    @Override
    public void onLanguageClick(String language) {
        // Saves the language and clears IsInitialized, so CallWebService(0) sends a full
        // GetGeneral whose reply runs the first-load block again; news, outlets and coupons are
        // refetched without progress entries.
        utility.setPreferences("CURRENTLANGUAGE", language);

        IsInitialized = false;
        settingArrayList = utility.LoadSystemSetting();
        ChangeActivityLanguage();
        CallWebService(0);
        CallWebService(2);
        CallWebService(3);
        CallWebService(4);
    }

    @Override
    public void onMenuClick() {
        // Opens the drawer from the end side, where layoutSlideMenu sits.
        drawerLayout.openDrawer(GravityCompat.END);
    }

    @Override
    public void onActionClick(String action, int area, Outlets.Outlet outlet) {
        switch (action) {
            case "CALL":
                if (Utility.checkAndRequestCallPermissions(MainActivity.this)) {
                    utility.PhoneCall(outlet.getName(), outlet.getPhoneNo());
                }
                break;
            case "MAP":
                // MAP stores area and outlet in oVar before OpenMap is asked to show them.
                oVar.setSelectedArea(area);
                oVar.setSelectedOutlet(outlet);
                OutletsFragment outletsFragment = (OutletsFragment) fragments.get("FRAGMENT_OUTLETS");
                outletsFragment.OpenMap();
                break;
            case "QMI":
                if (oVar.getMemberCode().equals("")) {
                    TabSelected(1);
                } else {
                    oVar.setSelectedOutlet(outlet);
                    CheckMemberToken("FRAGMENT_QUEUING", 0);
                }
                break;
            case "TMS":
                if (oVar.getMemberCode().length() == 0) {
                    TabSelected(1);
                } else {
                    oVar.setSelectedOutlet(outlet);
                    CheckMemberToken("FRAGMENT_RESERVATIONS", 2);
                }
                break;
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Later requests send these coordinates.
        if (location != null) {
            oVar.setCurLatitude(location.getLatitude());
            oVar.setCurLongitude(location.getLongitude());
        }
    }

    //Call Web Service
    public void CallWebServiceJson(int postOrGet, final boolean showPrgDialog) {

        // Sends a JSON request to the reservation or queue service: postOrGet is a screen number,
        // 0 and 23 for reservation lists, 19 for the queue, 11 for outlet settings. The method
        // comes from GetWebServiceMethod(postOrGet, 2), and nothing is sent while no brand is set
        // or the name is "".
        if (oVar.getFoodCard() == null) return;

        String m_Url;
        String m_Method = GetWebServiceMethod(postOrGet, 2);
        final List<String> params = new ArrayList<>();
        String m_RequestType = "GET";
        Calendar calendar;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat tsFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

        // Base URL is the brand's TMSWEBURL, "" when GetGeneral sent no reservation URL; the queue
        // case swaps in QMIWEBURL.
        m_Url = (String) oVar.getFoodCard().getSettings().get("TMSWEBURL");

        if (m_Method.length() > 0) {
            calendar = Calendar.getInstance();

            switch (postOrGet) {
                case 0:
                    // Reservations from now on: member code, current local time as
                    // yyyy-MM-dd'T'HH:mm:ss, then fixed values; with stalls the first outlet code
                    // of list 0 is appended. A guest's method becomes "", which stops the call
                    // below.
                    if (!oVar.getMemberCode().equals("")) {
                        m_Method = "reservelist";
                    } else {
                        m_Method = "";
                    }
                    params.add(oVar.getMemberCode()); //Code
                    params.add(tsFormat.format(calendar.getTime()));
                    params.add("");
                    params.add("detail");
                    params.add("");
                    params.add("100");
                    params.add("1");

                    if (oVar.getFoodCard().isUseStall()) {
                        if (oVar.getOutlets(0).size() > 0) {
                            params.add(oVar.getOutlets(0).get(0).getCode());
                        }
                    }
                    break;

                case 19:
                    m_Url = (String) oVar.getFoodCard().getSettings().get("QMIWEBURL");
                    params.add(oVar.getSelectedOutlet().getCode()); //OutletCode
                    params.add(utility.getLocalText());
                    params.add(oVar.getMemberCode()); //MemberCode
                    params.add("1");
                    break;

                case 23:
                    // History: the start is three months back at midnight, e.g. run on the 20th of
                    // a month it starts on the 20th three months earlier; the last fixed value is
                    // "0" where case 0 sends "1".
                    calendar = Calendar.getInstance();
                    calendar.add(Calendar.MONTH, -3);
                    params.add(oVar.getMemberCode());

                    params.add(dateFormat.format(calendar.getTime()) + "T00:00:00");
                    params.add("");
                    params.add("detail");
                    params.add("");
                    params.add("100");
                    params.add("0");

                    if (oVar.getFoodCard().isUseStall()) {
                        if (oVar.getOutlets(0).size() > 0) {
                            params.add(oVar.getOutlets(0).get(0).getCode());
                        } else if (oVar.getCurrentOutlet() != null) {
                            params.add(oVar.getSelectedOutlet().getCode());
                        }
                    }
                    break;

                case 11:
                    params.add(oVar.getSelectedOutlet().getId());
                    break;

                default:
                    // Other screens keep their name but get an empty request type and no
                    // parameters.
                    m_RequestType = "";
                    break;
            }
        } else {
            // A guest asking for the reservation list still gets the page redrawn.
            if (postOrGet == 23) {
                updateFragment("FRAGMENT_RESERVATIONS");
            }
        }

        if (m_Method.equals("")) return;

        // Only with showPrgDialog is the progress list reset to this request; otherwise it is
        // passed as the previous caller left it.
        if (showPrgDialog) {
            lpValue.clear();
            lpValue.add(new ProgressValue(m_Method, 0));
        }

        final WebRequest request = new WebRequest(m_Url, 2, m_Method, m_RequestType, params, context, lpValue);

        request.setOnRequestListener(new WebRequest.OnRequestComplete() {
            @Override
            public void onUpdate(String str_Results, String method) {

                String m_ErrorMsg = "";
                CkJsonObject joResult = new CkJsonObject();

                if (!str_Results.equals("")) {
                    // A reply that does not load as JSON is dropped; only the progress update
                    // runs.
                    if (joResult.Load(str_Results)) {
                        LoadData(method, joResult);
                    }
                } else {

                    switch(method){
                        case "get_member_queue":
                            m_ErrorMsg = utility.GetLanguageText("52003");
                            break;

                        default:
                            m_ErrorMsg = utility.GetLanguageText("ERR_NETWORK_INVALID");
                            break;
                    }

                    AlertDialog dialog = utility.getAlertDialog(getString(R.string.app_name), m_ErrorMsg, 1);

                    // On home an empty reply is silent for reservelist and shows the alert for the
                    // queue and settings; elsewhere it always shows. The reservation page is then
                    // redrawn for reservelist.
                    if (currentPos != 0) {
                        Utility.ShowDialog(MainActivity.this, dialog);
                    } else {

                        switch (method) {
                            case "reservelist":
                                break;
                                
                            case "get_member_queue":
                                Utility.ShowDialog(MainActivity.this, dialog);
                                break;
                                
                            case "setting":
                                Utility.ShowDialog(MainActivity.this, dialog);
                                break;
                        }
                    }

                    switch (method) {
                        case "reservelist":
                            updateFragment("FRAGMENT_RESERVATIONS");
                            break;
                    }
                }

                request.onProgressUpdate(method);
            }
        });
        request.execute();
    }

    private void LoadData(String method, CkJsonObject joResult) {

        String m_ErrorMsg = "";
        int i;
        CkJsonArray jaResults;
        // error.code is read as a string; it is null when the reply has no such field.
        String m_ErrorCode = joResult.stringOf("error.code");

        switch (method) {
            case "reservelist":
                // Without an error code the lists are emptied off the home page and nothing else
                // happens.
                if (m_ErrorCode == null) {
                    if (currentPos != 0) {
                        for (i = 0; i < oVar.getReservations().size(); i++) {
                            ((Reservations) oVar.getReservations().get(i)).clear();
                        }
                    }
                } else {

                    if (joResult.IntOf("error.code") == 0) {
                        jaResults = joResult.ArrayOf("results");

                        // Away from home every list is rebuilt; on home the lists are left alone
                        // and only the current reservation changes.
                        if (currentPos != 0) {
                            for (i = 0; i < oVar.getReservations().size(); i++) {
                                ((Reservations) oVar.getReservations().get(i)).clear();
                            }
                        }

                        if (jaResults != null) {

                            for (i = 0; i < jaResults.get_Size(); i++) {
                                CkJsonObject joTemp = jaResults.ObjectAt(i);
                                Outlets.Outlet oOutlet = utility.getOutlet(joTemp.stringOf("outletCode"));
                                String m_OutletName, m_headPic;
                                // Results whose outlet is not loaded are skipped.
                                if (oOutlet == null) continue;

                                m_OutletName = oOutlet.getName();
                                m_headPic = oOutlet.getSmallImageURL();

                                if (currentPos != 0) {
                                    // Status 3 goes to list 2, 5 and 6 to list 3, anything else to
                                    // list 1; every result also goes into list 0. Inserting at
                                    // index 0 reverses the reply order: A, B, C end up C, B, A.
                                    int iPos = 1;
                                    switch (joTemp.IntOf("status")) {
                                        case 3:
                                            iPos = 2;
                                            break;
                                        case 5:
                                        case 6:
                                            iPos = 3;
                                            break;
                                    }

                                    ((Reservations) oVar.getReservations().get(iPos)).addItem(0, new Reservations.Reservation(
                                            joTemp.stringOf("reservationCode"),
                                            joTemp.stringOf("outletCode"),
                                            m_OutletName,
                                            m_headPic,
                                            joTemp.stringOf("reserveTime"),
                                            joTemp.IntOf("reserveCovers"),
                                            joTemp.IntOf("status"),
                                            joTemp.stringOf("name"),
                                            joTemp.stringOf("title"),
                                            joTemp.stringOf("telephone"),
                                            joTemp.stringOf("email"),
                                            joTemp.stringOf("remark"),
                                            joTemp.stringOf("depositCode"),
                                            String.valueOf(joTemp.IntOf("depositTenderType")),
                                            joTemp.IntOf("depositAmount")));

                                    ((Reservations) oVar.getReservations().get(0)).addItem(0, new Reservations.Reservation(
                                            joTemp.stringOf("reservationCode"),
                                            joTemp.stringOf("outletCode"),
                                            m_OutletName,
                                            m_headPic,
                                            joTemp.stringOf("reserveTime"),
                                            joTemp.IntOf("reserveCovers"),
                                            joTemp.IntOf("status"),
                                            joTemp.stringOf("name"),
                                            joTemp.stringOf("title"),
                                            joTemp.stringOf("telephone"),
                                            joTemp.stringOf("email"),
                                            joTemp.stringOf("remark"),
                                            joTemp.stringOf("depositCode"),
                                            String.valueOf(joTemp.IntOf("depositTenderType")),
                                            joTemp.IntOf("depositAmount")));
                                } else {
                                    // On home the first result with a known outlet becomes the
                                    // current reservation; a null remark or deposit code becomes
                                    // "".
                                    oVar.setCurrentReserve(new Reservations.Reservation(
                                            joTemp.stringOf("reservationCode"),
                                            joTemp.stringOf("outletCode"),
                                            m_OutletName,
                                            m_headPic,
                                            joTemp.stringOf("reserveTime"),
                                            joTemp.IntOf("reserveCovers"),
                                            joTemp.IntOf("status"),
                                            joTemp.stringOf("name"),
                                            joTemp.stringOf("title"),
                                            joTemp.stringOf("telephone"),
                                            joTemp.stringOf("email"),
                                            !joTemp.IsNullOf("remark") ? joTemp.stringOf("remark") : "",
                                            !joTemp.IsNullOf("depositCode") ? joTemp.stringOf("depositCode") : "",
                                            String.valueOf(joTemp.IntOf("depositTenderType")),
                                            joTemp.IntOf("depositAmount")));
                                    // Only the first reservation is kept for the home page
                                    break;
                                }
                            }

                            // Redraws only when the reply had a results array.
                            if (currentPos == 0) {
                                updateFragment("FRAGMENT_HOME");
                            } else {
                                updateFragment("FRAGMENT_RESERVATIONS");
                            }
                        }
                    }
                }
                break;

            case "get_member_queue":
                // Queue: code "0" opens the queue screen with the whole reply;
                // ERR_RECORD_NOT_FOUND has its own text; any other code is used directly as a
                // language key.
                if (m_ErrorCode == null) {
                    Utility.ShowDialog(MainActivity.this, utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("52003"), 0));
                } else if (m_ErrorCode.equals("0")) {
                    GoToQueue(oVar.getSelectedOutlet().getId(), joResult.emit());
                } else {

                    switch (m_ErrorCode) {
                        case "ERR_RECORD_NOT_FOUND":
                            m_ErrorMsg = utility.GetLanguageText("52004");
                            break;
                        default:
                            m_ErrorMsg = utility.GetLanguageText(m_ErrorCode);
                            break;
                    }

                    Utility.ShowDialog(MainActivity.this, utility.getAlertDialog(getString(R.string.app_name), m_ErrorMsg, 0));
                }
                break;

            case "setting":
                // Settings: code "0" opens the reservation screen for a new booking with the
                // results object as JSON.
                if (m_ErrorCode == null) {
                    Utility.ShowDialog(MainActivity.this, utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("ERR_NETWORK_INVALID"), 0));
                } else if (m_ErrorCode.equals("0")) {
                    CkJsonObject joSettings = joResult.ObjectOf("results");
                    GoToReservation("", oVar.getSelectedOutlet().getId(), 0, joSettings.emit());
                } else {

                    switch (m_ErrorCode) {
                        case "ERR_RECORD_NOT_FOUND":
                            m_ErrorMsg = utility.GetLanguageText("51042");
                            break;
                        default:
                            m_ErrorMsg = utility.GetLanguageText(m_ErrorCode);
                            break;
                    }

                    Utility.ShowDialog(MainActivity.this, utility.getAlertDialog(getString(R.string.app_name), m_ErrorMsg, 0));
                }
                break;
        }
    }

    @Override
    public void onReserveClick() {
        // A guest goes to login; a member passes the token check, whose index 0 opens the current
        // reservation with the action type worked out there.
        if (oVar.getMemberCode().equals("")) {
            TabSelected(1);
        } else {
            if (oVar.getMemberCode().length() > 0) {
                CheckMemberToken("FRAGMENT_RESERVATIONS", 0);
            } else {
                Reservations.Reservation oReserve = oVar.getCurrentReserve();

                int iAction = 1;

                Date date = Calendar.getInstance().getTime();
                Date reserveTime = utility.parseDate(oReserve.getReserveTime(), "yyyy/MM/dd HH:mm");
                SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");

                if (date.after(reserveTime) ||
                        oReserve.getReserveCover() >= Integer.parseInt(oVar.getFoodCard().getSettings("TMSDEPOSITCOVER")) ||
                        oReserve.getStatus() > 2 ||
                        oReserve.getDepositAmount() > 0 ||
                        format.format(date).equals(format.format(reserveTime))) {
                    iAction = 2;
                }

                GoToReservation(oReserve.getRecervationCode(), oReserve.getOutletCode(), iAction, "");
            }
        }
    }

    @Override
    public void onReservation(Promotions.Promotion oPromo, int sMode) {

        // *** if Guest Login Disable Reserve
        if (oVar.getMemberCode().equals("")) {
            TabSelected(1);
        } else {

            // A promotion tied to one outlet selects it and, after the token check, fetches that
            // outlet's settings; with several outlets the pickup dialog lets the user choose,
            // given the promotion code and mode.
            String[] sOutletIds = oPromo.getOutlets().split(",");

            if (sOutletIds.length == 1) {
                oVar.setSelectedOutlet(utility.getOutlet(sOutletIds[0]));

                if (oVar.getMemberCode().length() > 0) {
                    CheckMemberToken("FRAGMENT_RESERVATIONS", 2);
                } else {
                    CallWebServiceJson(11, true);
                }
            } else {

                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                Fragment prev = getSupportFragmentManager().findFragmentByTag("fragment_pickup_dialog");

                if (prev != null) {
                    ft.remove(prev);
                }

                PickupDialogFragment pickupDialogFragment = PickupDialogFragment.newInstance(oPromo.getCode(), sMode);
                pickupDialogFragment.show(ft, "fragment_pickup_dialog");
            }
        }
    }

    public void ViewList(String m_TabType) {

        // Gift cards open their own activity; every other key opens the order list with the key as
        // PAGE_KEY_TYPE. Gift card and membership renew lists use request code 12, whose result
        // sends a guest to login.
        Intent goView;

        if (m_TabType.equals("FRAGMENT_MEMBER_GIFT_CARD")) {
            goView = new Intent(context, GiftCardActivity.class);
        } else {
            goView = new Intent(context, OrderListActivity.class);
            goView.putExtra("PAGE_KEY_TYPE", m_TabType);
        }

        switch (m_TabType) {
            case "FRAGMENT_MEMBER_GIFT_CARD":
            case "FRAGMENT_MEMBERSHIP_RENEW":
                startActivityForResult(goView, 12);
                break;
            default:
                startActivity(goView);
                break;
        }
    }

    //Methods
    public void GoToReservation(String m_Code, String m_OutletId, int iActionType, String strSettings) {
        // Selects the outlet and opens the reservation screen with request code 6; on return a
        // guest goes to login and an OK result refetches the reservation list.
        Outlets.Outlet selectedOutlet = utility.getOutlet(m_OutletId);

        oVar.setSelectedOutlet(selectedOutlet);
        Intent ReserveIntent = new Intent(MainActivity.this, TMSActivity.class);
        ReserveIntent.putExtra("reservecode", m_Code);
        ReserveIntent.putExtra("setting", strSettings);
        ReserveIntent.putExtra("actiontype", iActionType);
        startActivityForResult(ReserveIntent, 6);
    }

    @Override
    public void onOrdering(String m_GUID, String m_OutletId, String m_TableNo, boolean isQROrder) {

        String m_Method = "";

        // Stores the order context before the GetMenu request, which reads it; a QR scan gives
        // order mode 1, otherwise 0.
        lpValue.clear();
        m_Method = GetWebServiceMethod(12, 0);
        lpValue.add(new ProgressValue(m_Method, 0));

        oTxTemp = new ReceiptHeader();
        oTxTemp.setGUID(m_GUID);
        oTxTemp.setOutletId(m_OutletId);
        oTxTemp.setTableNo(m_TableNo);
        if (isQROrder) {
            oTxTemp.setOrderMode(1);
        } else {
            oTxTemp.setOrderMode(0);
        }
        CallWebService(12, lpValue);
    }

    @Override
    public void onCheckOrder(String m_GUID, String m_OutletId, String m_TableNo) {

        String m_Method = "";

        // Mode 5 marks an order lookup; screen 13 sends AppGetOutletOrder, whose reply opens the
        // cart.
        lpValue.clear();
        m_Method = GetWebServiceMethod(13, 0);
        lpValue.add(new ProgressValue(m_Method, 0));

        oTxTemp = new ReceiptHeader();
        oTxTemp.setGUID(m_GUID);
        oTxTemp.setOutletId(m_OutletId);
        oTxTemp.setTableNo(m_TableNo);
        oTxTemp.setOrderMode(5);
        CallWebService(13, lpValue);
    }

    public void GotoPreOrder(int iMode, String strOutletId, String strAddress, int iAddressIndex) {
        String strMethod;

        // Pre-orders: modes 2 and 3 use the main service URL and send flag "1"; the pickup outlet
        // is the ordering outlet.
        lpValue.clear();
        strMethod = GetWebServiceMethod(12, 0);
        lpValue.add(new ProgressValue(strMethod, 0));

        oTxTemp = new ReceiptHeader();
        oTxTemp.setOutletId(strOutletId);
        oTxTemp.setPickupOutletId(strOutletId);
        oTxTemp.setOrderMode(iMode);
        oTxTemp.setAddress(strAddress);
        oTxTemp.setPickupDeliveryAddressIndex(iAddressIndex);
        CallWebService(12, lpValue);
    }

    public void RefreshMemberTxn(){
        String strMethod;

        // For a guest the method name is "", so the member page only redraws and the progress
        // entry holds an empty name.
        lpValue.clear();
        strMethod = GetWebServiceMethod(1, 0);
        lpValue.add(new ProgressValue(strMethod, 0));
        CallWebService(1, lpValue);
    }

    public void UpdateNewsNotification(int cnt){
        TextView txt_new = (TextView)findViewById(R.id.badge_news_notification);

        // Badge shows the count when above 0 and is hidden otherwise.
        if (cnt > 0) {
            txt_new.setText(String.valueOf(cnt));
            txt_new.setVisibility(View.VISIBLE);
        } else {
            txt_new.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        String strBarcode, strDecodedInfo;

        switch (requestCode) {
            // Reservation screen: an OK result for a member refetches the reservation list.
            case 6:
                if (oVar.getMemberCode().length() == 0) {
                    TabSelected(1);
                } else {
                    if (resultCode == RESULT_OK) {
                        CallWebServiceJson(0, false);
                    }
                }
                break;

            // Coupon list opened by OpenCouponSales: an OK result reloads coupons with a progress
            // entry for a member.
            case 7:
                if (resultCode == RESULT_OK) {
                    if (oVar.getMemberCode().length() == 0) {
                        TabSelected(1);
                    } else {
                        String m_Method = GetWebServiceMethod(4, 0);
                        lpValue.clear();
                        if (m_Method.length() > 0) lpValue.add(new ProgressValue(m_Method, 0));
                        CallWebService(4, lpValue);
                    }
                }
                break;

            // Scanner: the barcode is decoded by utility.DecodeQRCode and read as XML with GUID,
            // OC and TN, which go to oVar. An outlet with table ordering with payment starts a
            // menu order; otherwise the table scan dialog opens. "" or XML that fails to parse
            // shows an alert.
            case 2:
                if (resultCode == RESULT_OK && data != null) {
                    strBarcode = data.getStringExtra("Barcode");
                    boolean isGo2Pay = true;

                    strDecodedInfo = utility.DecodeQRCode(strBarcode);

                    if (strDecodedInfo.length() > 0) {
                        try {
                            CkXml senderXml = new CkXml();

                            senderXml.LoadXml(strDecodedInfo);

                            oVar.setQRGUID(senderXml.FindChild("GUID").content());
                            oVar.setQROutletCode(senderXml.FindChild("OC").content());
                            oVar.setQRTableNo(senderXml.FindChild("TN").content());

                            Outlets.Outlet oOutlet = utility.getOutlet(oVar.getQROutletCode());

                            if (oOutlet != null && oOutlet.getUseTableOrderwPayment()) {
                                onOrdering(oVar.getQRGUID(), oVar.getQROutletCode(), oVar.getQRTableNo(), true);
                                isGo2Pay = false;
                            }

                            if (isGo2Pay) {
                                // Posted 500 ms later so the dialog transaction runs after
                                // onActivityResult has returned.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        FragmentTransaction ft = fragmentManager.beginTransaction();
                                        Fragment prev = fragmentManager.findFragmentByTag("fragment_table_qr_scan");
                                        if (prev != null) {
                                            ft.remove(prev);
                                        }
                                        TableQRScanDialogFragment tableQRScanDialogFragment = new TableQRScanDialogFragment();
                                        tableQRScanDialogFragment.show(ft, "fragment_table_qr_scan");
                                    }
                                }, 500L);
                            }
                        } catch (Exception ex) {
                            Utility.ShowDialog(MainActivity.this, utility.getAlertDialog(getString(R.string.app_name),
                                    utility.GetLanguageText("60054"), 0));
                        }
                    } else {
                        Utility.ShowDialog(MainActivity.this, utility.getAlertDialog(getString(R.string.app_name),
                                utility.GetLanguageText("60054"), 0));
                    }
                }
                break;

            // Gift card or renew list: a guest is sent to login.
            case 12:
                if(oVar.getMemberCode().length() == 0){
                    TabSelected(1);
                }
                break;

            default:
                // Unhandled request codes, among them those of fragments and result launchers,
                // go to the superclass, which hands them on.
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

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

    public void UpdateMenu() {
        // Recomputes the optional drawer rows: all five are hidden, then a member sees
        // reservations with UTMS "1", menu with any of UTW, UDV, UFO or UPRI "1", and share;
        // anyone sees scan with UTBO or UTBOP "1". Hiding first means rows drop out once the
        // member signs out.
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

        if(oVar.getFoodCard() != null) {

            if(!oVar.getMemberCode().isEmpty()) {

                if(oVar.getFoodCard().getSettings("UTMS").equals("1")) {
                    layout = fabLayoutList.get("RESERVATIONS");
                    layout.setBackground(utility.getGradientShape(Utility.Darken(oVar.getBackColor(), 0.1D),0, false, GradientDrawable.Orientation.TOP_BOTTOM, 0f));
                    layout.setVisibility(View.VISIBLE);
                }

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

            if (oVar.getFoodCard().getSettings("UTBO").equals("1") || oVar.getFoodCard().getSettings("UTBOP").equals("1")) {
                layout = fabLayoutList.get("SCAN");
                layout.setBackground(utility.getGradientShape(Utility.Darken(oVar.getBackColor(), 0.1D), 0, false, GradientDrawable.Orientation.TOP_BOTTOM, 0f));
                layout.setVisibility(View.VISIBLE);
            }

        }

        //GIFTCARD
        layout = fabLayoutList.get("GIFTCARD");
        // Gift card visibility ignores sign-in: it shows only when InfoDisplay contains
        // "GiftCard".
        layout.setBackground(utility.getGradientShape(Utility.Darken(color, 0.1D), 0, false, GradientDrawable.Orientation.TOP_BOTTOM, 0f));
        if (oVar.getInfoDisplay().contains("GiftCard")) {
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }

    }

    public void GoToQueue(String outletCode, String temp) {
        // Opens the queue screen for the outlet with the reply JSON as "current"; request code 9
        // has no case in onActivityResult.
        Outlets.Outlet outlet = utility.getOutlet(outletCode);
        oVar.setSelectedOutlet(outlet);

        Intent intent = new Intent(MainActivity.this, QMIActivity.class);
        intent.putExtra("current", temp);
        startActivityForResult(intent, 9);
    }

    public void OpenAbout(String title, String url) {
        Intent intent = new Intent(this, AboutActivity.class);

        // A URL ending in "lang=" gets a language suffix: current language "3" gives "cn", "2"
        // gives "zh", any other "en".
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

    public void LoadEULAFragment() {
        // Shown while the EULA is not accepted, replacing an open copy; closing it without
        // accepting finishes the activity.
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
                    if (!utility.getEULA())
                        finish();
                }
            });

            dialog.show(transaction, fragmentTag);
        }
    }

    public void Logout() {
        // After signing out, position 5 shows login and home redraws without member data.
        utility.Logout(context);
        TabSelected(5);
        updateFragment("FRAGMENT_HOME");
    }

    private String GetKeyFromPos(int pos) {

        // Tab tags for positions 0 to 4; any other position gives "", which TabHighlight ignores.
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

    private String GetFragmentKeyFromPos(int pos) {

        // Used only by ChangeActivityLanguage; index 4 names the reservations page and 27 the
        // delete page, unlike the order of fragmentTabs.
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

    private void showFoodCardDialog(final String page) {
        // Uses list 4 for redeem and 5 for sales. Multi-brand: a brand is offered when its code
        // wrapped in "|" appears in a coupon's brand field, case ignored, e.g. "|A1|B2|" matches
        // brand "b2"; each brand appears once. Picking one sets the sales filter and opens the
        // list; single-brand opens it at once.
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
                    if (item.getFoodCardCode().toUpperCase().contains("|" + foodCard.getCode().toUpperCase() + "|")) {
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
            ViewList(page);
        }
    }

    private void OpenCouponSales(FoodCards.FoodCard foodCard, String pageKey) {

        // Filters sales by the brand's code, or "" without a brand; clearQty resets chosen
        // quantities; request code 7 reloads coupons on an OK result.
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

    public void CheckMemberToken(final String pageKey, final int pageIndex) {

        // Checks the saved push token and member code with the server before a member-only action,
        // then dispatches on pageKey and pageIndex. A guest sends nothing. A rejected token shows
        // the server's error and, on OK, signs out and shows position 1, i.e. login; an empty
        // reply shows the alert.
        if (oVar.getMemberCode().length() == 0) {
            return;
        }

        ArrayList<String> params = new ArrayList<>();
        params.add(utility.LoadSystemSetting().get(Utility.SettingKeyEnum.TOKENID.ordinal()));
        params.add(oVar.getMemberCode());
        params.add(utility.getAppVersion());
        lpValue.clear();
        lpValue.add(new ProgressValue("CheckMemberToken", 0));
        WebRequest request = new WebRequest(utility.getWebServiceURL(), "CheckMemberToken", params, context, lpValue);
        request.setOnRequestListener(new WebRequest.OnRequestComplete() {
            @Override
            public void onUpdate(String result, String key) {
                int dialogIndex = 5;

                CkXml rspXML = new CkXml();
                if (!result.equals("")) {
                    rspXML.LoadXml(result);
                    rspXML = rspXML.FirstChild();
                    if (rspXML.FindChild("Code").content().equals("0"))
                    {
                        // After a successful check: FRAGMENT_MEMBER index 0 opens the member page
                        // and 4 the change-info page; gift card and renew keys open their lists.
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
                                    // Index 0 opens the stored coupon: status 0 gives dialog type
                                    // 3, 1 gives 4, 2 gives 5, 3 gives 6 for coupon type 1 and 7
                                    // otherwise, any other 0. showNotificationsDialog subtracts
                                    // two for coupons, so status 0 looks in list 1. Statuses 0 and
                                    // 1 are marked read first.
                                    case 0://GET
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
                            // Queuing index 0 sends the queue request for the selected outlet.
                            case "FRAGMENT_QUEUING":
                                switch (pageIndex) {
                                    case 0:
                                        CallWebServiceJson(19, true);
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
                                        // Action type 2 when the reservation time has passed, its
                                        // covers reach TMSDEPOSITCOVER, its status is above 2, it
                                        // has a deposit or it falls today; 1 otherwise. Example: 4
                                        // covers tomorrow with setting "6", status 1 and no
                                        // deposit gives 1; the same booking later today gives 2.
                                        final Reservations.Reservation reserve = oVar.getCurrentReserve();
                                        Calendar cal = Calendar.getInstance();
                                        Date now = cal.getTime();
                                        Date expire = utility.parseDate(reserve.getReserveTime(), "yyyy/MM/dd HH:mm");
                                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                                        int type = 1;

                                        if (now.after(expire)) {
                                            type = 2;
                                        } else {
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
                        // A failed check drops the stored coupon, so a later callback cannot act
                        // on it.
                        if (pageKey.equals("FRAGMENT_COUPONS")) {
                            curCoupon = null;
                        }
                        builder.setTitle(getString(R.string.app_name));
                        builder.setMessage(utility.GetErrorMessage(rspXML.FindChild("Code").content(), new ArrayList<String>()));
                        builder.setPositiveButton(utility.GetLanguageText("00011"), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                utility.Logout(context);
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
                // Progress is reported last, after the dispatch or the error dialog.
                request.onProgressUpdate(key);
            }
        });
        request.execute();
    }

    public void VisitCount(final int pageIndex, String pageKey) {

        // Posts the item type and code to VisitStatic without a progress list; the reply is loaded
        // but none of its fields is read.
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
