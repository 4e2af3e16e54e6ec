package com.welbetor.foodcard;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationListener;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.welbetor.foodcard.CommonClass.FoodCards;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.ProgressValue;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.Fragment.CouponsFragment;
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
import com.welbetor.foodcard.Fragment.PromotionDetailsFragment;
import com.welbetor.foodcard.Fragment.TMSTabFragment;
import com.welbetor.foodcard.Interface.OnCouponsListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends AppCompatActivity implements
        LocationListener,
        HomeFragment.OnHomeFragmentListener,
        NewsFragment.OnNewsFragmentListener,
        OutletListFragment.OnOutletFragmentListener,
        NewsDetailsFragment.NewsDialogListener,
        PromotionDetailsFragment.onPromotionDialogListener,
        OnCouponsListener {

    final Context context = this;
    private static GlobalVariable oVar;
    private static boolean IsInitializedOnCreate;

    private FragmentManager fragmentManager;
    private Map<String, Fragment> fragments;
    private ArrayList<String> fragmentTabs;

    private LinearLayout tabLayout;
    private Map<String, ImageButton> imgButtonList;
    private Map<String, TextView> tvButtonList;

    private static RelativeLayout layoutAppbar;
    private LinearLayout layoutSlideMenu;
    private DrawerLayout drawerLayout;
    private RelativeLayout layoutContent;
    private Map<String, LinearLayout> fabLayoutList;

    private ImageView ivBG;
    private ArrayList<String> settingArrayList;

    private final Utility utility;

    private final List<ProgressValue> lpValue;

    /**
     * Sets up the whole screen: copies the saved settings and launch extras into the shared
     * GlobalVariable, rebuilds the fragment set, shows the home tab and wires the bottom tabs and
     * the slide menu. IsInitializedOnCreate becomes true only if every step before it finishes
     * without throwing.
     */
    private void Initialize() {

        // The cast throws ClassCastException unless the application object is a GlobalVariable.
        // The field is static, so every MainActivity instance in the process shares it.
        oVar = (GlobalVariable) getApplicationContext();

        settingArrayList = utility.LoadSystemSetting();

        // Member code, card code and the token check come from the saved settings only in
        // single-brand mode. In multi-brand mode these oVar fields are left as they are.
        if(!oVar.isMultiBrand()) {
            //Set member code and card code (from settings)
            oVar.setMemberCode(settingArrayList.get(Utility.SettingKeyEnum.MEMBERCODE.ordinal()));
            // The settings list is read by enum ordinal, so reordering the SettingKeyEnum
            // constants changes which setting each line reads.
            oVar.setCardCode(settingArrayList.get(Utility.SettingKeyEnum.CARDCODE.ordinal()));

            //Get Firebase Token
            if (settingArrayList.get(Utility.SettingKeyEnum.TOKENID.ordinal()).length() == 0) {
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

        // oVar is the application object and outlives this activity. Without the extra, the code
        // and all three filters are reset to empty so none of them keeps a value from an earlier
        // launch.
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

        // The first five entries are in the same order as the indexes the bottom-tab listeners
        // pass to TabSelected: 0 home, 1 member, 2 news, 3 outlets, 4 coupons.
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
        // Fragments that the manager kept from an earlier instance of this activity are removed in
        // the same transaction that adds the fresh home fragment. Otherwise the old and new
        // fragments with the same tag would both sit in the container, and findFragmentByTag would
        // find the old one.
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
        // Only the home fragment is attached at start. The other fragments in the map exist but
        // are not in the container yet.
        fragTransaction.add(R.id.fragment_container, fragments.get("FRAGMENT_HOME"), "FRAGMENT_HOME");
        // The commit runs asynchronously, so the home fragment is not attached yet when the rest
        // of this method runs.
        fragTransaction.commit();

        tabLayout = findViewById(R.id.tabs);
        imgButtonList = new HashMap<>();
        tvButtonList = new HashMap<>();

        ImageButton tabHomeImgButton = findViewById(R.id.tabHomeImg);
        tabHomeImgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                // An empty member code opens the tab directly. Any other code goes through
                // CheckMemberToken first.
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
                // Coupons open only when the food card's "UCRM" setting is exactly "1". Any other
                // value shows a dialog instead.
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

        // This runs once per tab button that was registered above. Each label's text key is "1000"
        // followed by its position, so position 2 reads "10002". Every icon gets the same tint,
        // which is Orange500 darkened by 0.2.
        for(int i = 0; i < imgButtonList.size(); i++){
            String sKey = GetKeyFromPos(i);
            if(sKey != ""){
                imgButtonList.get(sKey).setColorFilter(Utility
                        .Darken(getResources().getColor(R.color.Orange500), 0.2));
                tvButtonList.get(sKey).setText(utility.GetLanguageText("1000" + i));
            }
        }

        TabHighlight("FRAGMENT_HOME", true, false);

        fabLayoutList = new HashMap<>();
        ivBG = findViewById(R.id.imgBG);
        layoutAppbar = findViewById(R.id.layoutAppbar);
        layoutAppbar.setVisibility(View.GONE);

        // All five tabs are passed here with the third argument true. Home is the only one passed
        // as selected.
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

                // The drawer opens from the end edge, so the content is shifted the other way by
                // the part of the drawer already shown. For example, a 300 px drawer at
                // slideOffset 0.5 gives a translationX of -150.
                float moveFactor = (drawerView.getWidth() * slideOffset) * -1f;
                layoutContent.setTranslationX(moveFactor);

                // This runs on every slide step, not once per open or close, so UpdateMenu is
                // called many times during one gesture.
                UpdateMenu();
            }
        };

        drawerLayout.addDrawerListener(actionBarDrawerToggle);

        LinearLayout layoutBlank = layoutSlideMenu.findViewById(R.id.layoutBlank);
        LinearLayout.LayoutParams lpBlank = (LinearLayout.LayoutParams)layoutBlank.getLayoutParams();
        // The top margin equals the status bar height, so this item would start below the status
        // bar if it were made visible.
        lpBlank.setMargins(0, utility.getStatusBarHeight(), 0, 0);
        layoutBlank.setLayoutParams(lpBlank);
        layoutBlank.setVisibility(View.GONE);

        LinearLayout layoutScan = layoutSlideMenu.findViewById(R.id.layoutScan);
        TextView tvScan = (TextView)layoutSlideMenu.findViewById(R.id.tvScan);
        tvScan.setText(utility.GetLanguageText("10011"));
        layoutScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(Gravity.END);
                Intent intent = new Intent(context, BarcodeCaptureActivity.class);
                intent.putExtra("AutoFocus", true);
                intent.putExtra("UseFlash", false);
                // The scan result comes back with request code 2, and the result handler has to
                // match that number.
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

                if(oVar != null) {
                    oVar.setIsViewTransaction(false);

                    if (oVar.getMemberCode().length() == 0) {
                        View container = findViewById(R.id.fragment_container);
                        utility.showSnackbar(container,
                                utility.GetLanguageText("60055"), Snackbar.LENGTH_SHORT, oVar.getBackColor());
                    } else {
                        // Any dialog already shown under the same tag is removed in the same
                        // transaction that show() adds and commits. This stops repeated taps from
                        // stacking two menus.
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

                // The token check runs only when a member code is present. With an empty code, the
                // reservations list opens directly.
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
                // Index 1 of the about-us array is used here, index 2 for legal and index 0 for
                // the EULA, so the array needs at least three entries.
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

                // lpValue is one list shared by all calls on this activity. Clearing it sends
                // MemberShare with no parameters instead of leftovers from an earlier call.
                lpValue.clear();
                CallWebService("MemberShare", lpValue);

            }
        });
        fabLayoutList.put("SHARE", layoutShare);

        getLocation();

        ChangeStatusBarColor(0);
        ChangeActivityLanguage();

        RefreshMain();

        // This flag is static, so it stays true for later MainActivity instances in the same
        // process.
        IsInitializedOnCreate = true;

    }

}
