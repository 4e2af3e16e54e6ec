package com.welbetor.foodcard;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.welbetor.foodcard.CommonClass.AppMember;
import com.welbetor.foodcard.CommonClass.CouponTxs;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.ProgressValue;
import com.welbetor.foodcard.CommonClass.ReceiptHeader;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.Fragment.HomeFragment;
import com.welbetor.foodcard.Fragment.NewsDetailsFragment;
import com.welbetor.foodcard.Fragment.NewsFragment;
import com.welbetor.foodcard.Fragment.OutletListFragment;
import com.welbetor.foodcard.Fragment.PromotionDetailsFragment;
import com.welbetor.foodcard.Fragment.QuestionDialogFragment;
import com.welbetor.foodcard.Interface.OnCouponsListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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

    final Context context = this;
    private ImageView ivBG;

    // The minimum distance to change Updates in meters
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10; // 10 meters
    // The minimum time between updates in milliseconds
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 1; // 1 minute
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;


    // flag for GPS status
    boolean isGPSEnabled = false;
    // flag for network status
    boolean isNetworkEnabled = false;
    boolean canGetLocation = false;
    Location location;

    // Declaring a Location Manager
    private LocationManager locationManager;

    private static RelativeLayout layoutAppbar;
    private DrawerLayout drawerLayout;
    private LinearLayout tabLayout;
    private FragmentManager fragmentManager;
    private static GlobalVariable oVar;
    private String strFormLang;
    private RelativeLayout layoutContent;
    private LinearLayout layoutSlideMenu;
    static int currentPos, lastpos;
    private Menu mMenu;

    private  static boolean IsInitializedOnCreate, IsInitialized;

    private final String TAG = "MAIN";

    private final Utility utility = new Utility(this);
    private ArrayList<String> fragmentTabs;
    private ArrayList<String> settingArrayList = new ArrayList<>();
    private final int TABCOUNT = 5;
    private String noteType;
    private String noteCode;

    private final List<ProgressValue> lpValue = new ArrayList<>();
    private CouponTxs.CouponTx curCoupon = null;

    private Map<String, Fragment> fragments;

    private Map<String, LinearLayout> fabLayoutList;
    private Map<String, TextView> tvButtonList;
    private Map<String, ImageButton> imgButtonList;
    private ReceiptHeader oTxTemp;

    /**
     * Registered as a field initializer because an activity-result launcher must be registered
     * before the activity reaches STARTED. On RESULT_OK with an empty member code, the view falls
     * back to tab 1.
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

        // These fields are static and outlive a single activity instance, so each new creation
        // starts them from false and position 0.
        IsInitializedOnCreate = false;
        IsInitialized = false;
        currentPos = 0;

        Initialize();
    }



    @Override
    protected void onStart()
    {
        super.onStart();

        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        String code = intent.getStringExtra("code");

        // Reset on every start so a note from an earlier launch does not carry over when the
        // intent has no "type" extra.
        noteType   = "";
        noteCode   = "";

        if (type != null) {
            Log.d("FCM","type:" + type);
            Log.d("FCM","code:" + code);

            // The extras are overwritten with "" rather than removed, so a later onStart sees a
            // non-null "" type. That empty type matches no case in onResume, so each notification
            // is handled only once.
            intent.putExtra("type", "");
            intent.putExtra("code", "");

            noteType   = type;
            noteCode   = code;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Language and notification handling run only after IsInitialized is set. Until then a
        // resume only clears IsInitializedOnCreate.
        if (IsInitialized) {
            String strLang = utility.GetCurrentLanguage();
            if (strFormLang != strLang) {
                strFormLang = strLang;
                ChangeActivityLanguage();
            }


            // Integer.parseInt is reached only for "0", "1" and "2", so it cannot throw here. An
            // empty or unknown type does nothing.
            if (noteType != null && noteCode != null) {
                switch (noteType) {
                    case "0": {
                        showNotificationsDialog(Integer.parseInt(noteType), noteCode);
                        break;
                    }
                    case "1": {
                        showNotificationsDialog(Integer.parseInt(noteType), noteCode);
                        break;
                    }
                    // Type "2" switches to tab 2 before showing its dialog, so the dialog opens
                    // over that tab.
                    case "2": {
                        TabSelected(2);
                        showNotificationsDialog(Integer.parseInt(noteType), noteCode);
                        break;
                    }
                }
            }

            ChangeStatusBarColor(currentPos);

        } else {
            IsInitializedOnCreate = false;
        }
    }

    @Override
    public void onBackPressed() {


        // Back first closes an open end drawer and does nothing else. Navigation happens only when
        // the drawer is closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        } else {
            Utility.hideKeyboard(this);
            switch (currentPos) {
                // From position 6, a stored member with status "1004" returns to tab 5 and any
                // other member returns to tab 9. The stored member is cleared only after its
                // status has been read.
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
                case 9:
                    // Positions 7–9 check the member token when a member code exists, otherwise
                    // they go to tab 1.
                    if (oVar.getMemberCode().length() > 0) {
                        CheckMemberToken("FRAGMENT_MEMBER", 0);
                    } else {
                        TabSelected(1);
                    }
                    break;
                case 10:
                case 27:
                    CheckMemberToken("FRAGMENT_MEMBER", 4);
                    break;
                default: {

                    if(oVar.isMultiBrand()){
                        // In multi-brand mode, back from tabs 1–5 returns to tab 0 only when
                        // "BackToMainPage" is in the info display. Otherwise the food card and
                        // reserve state are cleared and the activity finishes.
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
                        // Any dialog already shown under this tag is removed in the same
                        // transaction, so repeated back presses show a single question dialog.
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
                                // Only the positive button ends the process. Any other choice
                                // leaves the app running on the current tab.
                                if (messageId == AlertDialog.BUTTON_POSITIVE) {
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
}
