/*
 * Runs the member screen: a card that flips between a front and a back face, toolbar buttons, two
 * transaction tabs, pull-to-refresh and a brand filter, all driven by the shared GlobalVariable
 * state in oVar. Initialize wires the views and listeners once, and Update later re-applies texts,
 * colours and member data after the host reloads. Turning the card to its back first needs a
 * CheckMemberToken server check. On success onCardClick sets the brightness and posts rotate,
 * which plays the flip and records showingBack. The user's brightness is put back when the back
 * face closes, on pause, on hide and in Update. Scanner and order-list results return through
 * onActivityResult as request codes 2 and 7.
 */
package com.welbetor.foodcard.Fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.elvatra.CkXml;
import com.google.android.material.tabs.TabLayout;
import com.welbetor.foodcard.BarcodeCaptureActivity;
import com.welbetor.foodcard.CommonClass.FoodCards;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.ProgressValue;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.CommonClass.WebRequest;
import com.welbetor.foodcard.MainActivity;
import com.welbetor.foodcard.MemberActivity;
import com.welbetor.foodcard.MultiBrandActivity;
import com.welbetor.foodcard.OrderListActivity;
import com.welbetor.foodcard.R;
import com.welbetor.uccontrol.Animations.FlipAnimation;

import java.util.ArrayList;
import java.util.List;

public class MemberFragment extends Fragment {


    /**
     * Bound to the main looper in Initialize; its only job is posting the rotate runnable so the
     * flip starts on the UI thread.
     */
    private Handler handler;
    /**
     * Both are rebuilt on every onCardClick over the current front and back views; backFlip is
     * reversed before it is played, so it runs the flip the other way.
     */
    private FlipAnimation flipAnimation, backFlip;
    private View mView;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The freshly built instances are replaced in Initialize by any card fragments the child
     * manager already holds under their tags, so these fields point at the attached fragments
     * after a recreation.
     */
    private FragmentMemberCardFront fragmentMCFront = new FragmentMemberCardFront();
    private FragmentMemberCardBack fragmentMCBack = new FragmentMemberCardBack();
    private ViewPager viewPager;
    /**
     * True only while the back face is up; rotate sets it, and rotate, onPause and Update clear
     * it.
     */
    private boolean showingBack;
    private Context fParent;
    private final boolean IsInitialized = false;
    /**
     * Captured in Initialize before any flip, so they hold the user's own brightness level and
     * mode for later restoration.
     */
    private int currentBrightness, currentBrightnessMode;

    private final static String ARG_LOGINID = "LOGINID";
    /**
     * Static because the static nested FragmentTabPagerAdapter reads it in its constructor; it is
     * assigned in onCreateView, which runs before Initialize builds the adapter.
     */
    private static GlobalVariable oVar;

    private Context mContext;
    private Utility utility;
    /**
     * Filled from the arguments in onCreate, but Initialize and Update both overwrite it with
     * oVar.getCardCode().
     */
    private String mLoginID = "";
    /**
     * Set when this fragment asks the host to reload (swipe or an OK result from the order list);
     * Update then keeps the current tab, stops the spinner and clears it.
     */
    private boolean IsRefreshing = false;
    /**
     * Brand code used by the transaction filter; an empty string is the first picker entry, which
     * has no brand.
     */
    private String mFoodCardCode = "";

    public MemberFragment() {}

    /**
     * Passed to CheckMemberToken to choose what happens after the token passes: flip the card, or
     * open the member edit page.
     */
    public static final int actCardClick = 0, actEdit = 1;

    /**
     * The login ID travels in the argument bundle so it survives the fragment being recreated by
     * the system.
     */
    public static MemberFragment newInstance(final String LoginID) {
        final MemberFragment fragment = new MemberFragment();
        final Bundle args = new Bundle();
        args.putString(ARG_LOGINID, LoginID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        if (this.getArguments() != null) {
            this.mLoginID = this.getArguments().getString(ARG_LOGINID);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Plays the reverse flip so the front face is up on return; backFlip exists only once
        // onCardClick has run, hence the null check.
        if (showingBack && backFlip != null) {
            backFlip.reverse();
            fragmentMCFront.setEnableTransfer(true);
            fragmentMCFront.getView().startAnimation(backFlip);
            fragmentMCBack.getView().startAnimation(backFlip);
        }
        // Cleared even when no flip played, so the next tap always starts from the front face.
        showingBack = false;
        //back to user brightness
        utility.setScreenBrightnessMode(currentBrightnessMode);
        utility.setScreenBrightness(getActivity(), currentBrightness, true);//set immediately
    }

    /**
     * Holds the scanned barcode between onActivityResult and
     * CallWebService("RedeemPointByQRCode"), which sends it as the second parameter.
     */
    private String mQRPoint = "";

    @Override
    public void onHiddenChanged(boolean isHidden) {

        super.onHiddenChanged(isHidden);
        // Covers hosts that hide this fragment with a transaction rather than pausing it; only the
        // brightness is restored here and the card is not flipped back.
        if (isHidden) {
            //it's when hiding
            //set back to user brightness
            utility.setScreenBrightnessMode(currentBrightnessMode);
            utility.setScreenBrightness(getActivity(), currentBrightness, true);//set immediately
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The order matters: utility and oVar must be set before Initialize, because Initialize
        // and the tab adapter it creates read both.
        mView = inflater.inflate(R.layout.fragment_member, container, false);
        mContext = mView.getContext();
        utility = new Utility(mContext);
        oVar = (GlobalVariable) mContext.getApplicationContext();

        Initialize();
        return mView;
    }

    /**
     * Builds the screen once per view. Colours come from the food card when isInFoodCard is true,
     * with white button text, and otherwise from the member-brand settings. Those are parsed with
     * Integer.parseInt, which throws NumberFormatException if a setting is not a number.
     */
    private void Initialize() {
        int BackgroundColor, FontColor, ButtonColor, ButtonTextColor;
        //toolbar
        if (oVar.isInFoodCard()){
            BackgroundColor = oVar.getBackColor();
            FontColor = oVar.getFontColor();
            ButtonColor = oVar.getBackColor();
            ButtonTextColor = Color.WHITE;
        }else {
            BackgroundColor = oVar.getMBBackColor();
            FontColor = oVar.getMBFontColor();
            ButtonColor = Integer.parseInt(oVar.getSettings("MBBUTTONCOLOR"));
            ButtonTextColor = Integer.parseInt(oVar.getSettings("MBBUTTONFONTCOLOR"));
        }
        utility.ManageToolbarVisible(mView, 1, utility.GetLanguageText("10001"), oVar, BackgroundColor);
        ImageButton back = mView.findViewById(R.id.toolbarBack);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the back press to the host when it is a MemberActivity or a MainActivity;
                // under any other host the button does nothing.
                if (getActivity() instanceof MemberActivity) {
                    MemberActivity myact = (MemberActivity) getActivity();
                    if (myact != null) {
                        myact.onBackPressed();
                    }
                } else if (getActivity() instanceof MainActivity) {
                    MainActivity myact = (MainActivity) getActivity();
                    if (myact != null) {
                        myact.onBackPressed();
                    }
                }
            }
        });

        //如果關閉優惠券就把按鈕隱藏
        if(oVar !=null && oVar.getFoodCard()!=null) {
            // A UCRM value of "0" on the food card hides the coupon button; any other value leaves
            // it shown.
            if (oVar.getFoodCard().getSettings("UCRM").equals("0"))
                mView.findViewById(R.id.toolbarCoupon).setVisibility(View.GONE);
        }
        final ImageButton setting = mView.findViewById(R.id.toolbarSetting);
        setting.setVisibility(View.VISIBLE);
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a logged-in member the token is checked first and the edit page opens only
                // on success (actEdit); without one a dialog is shown instead.
                if (oVar.getMember() != null) {
                    CheckMemberToken(actEdit);
                } else {
                    AlertDialog alertDialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("00012"), 1);
                    Utility.ShowDialog(getActivity(), alertDialog);
                }
            }
        });

        //刷點數
        final ImageButton qrpoint = mView.findViewById(R.id.toolbarQRPoint);
        // The scan button appears only when the info-display setting contains "QRPoint"; the
        // scanner result comes back as request code 2.
        if (oVar.getInfoDisplay().contains("QRPoint")) {
            qrpoint.setVisibility(View.VISIBLE);
            qrpoint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, BarcodeCaptureActivity.class);
                    intent.putExtra("AutoFocus", true);
                    intent.putExtra("UseFlash", false);
                    startActivityForResult(intent, 2);
                }
            });
        } else {
            qrpoint.setVisibility(View.GONE);
        }

        //view orderlist
        final ImageButton coupon = mView.findViewById(R.id.toolbarCoupon);
        // Opens the order list as request code 7; an OK result triggers a data reload in
        // onActivityResult.
        coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewList("FRAGMENT_COUPONS");
            }
        });

        handler = new Handler(Looper.getMainLooper());

        // After a recreation the child manager restores the card fragments under these tags;
        // reusing them instead of adding new ones keeps two copies from stacking in
        // frameMemberInfo.
        Fragment backFragment = getChildFragmentManager().findFragmentByTag("fragmentMCBack");
        Fragment frontFragment = getChildFragmentManager().findFragmentByTag("fragmentMCFront");
        if (backFragment == null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.frameMemberInfo, fragmentMCBack, "fragmentMCBack");
            transaction.commit();
        } else
            fragmentMCBack = (FragmentMemberCardBack) backFragment;
        if (frontFragment == null)
            getChildFragmentManager().beginTransaction().add(R.id.frameMemberInfo, fragmentMCFront, "fragmentMCFront").commit();
        else
            fragmentMCFront = (FragmentMemberCardFront) frontFragment;

        // Card data is pushed only for a non-empty card code; the front gets the raw code, and the
        // back gets both the ConvertBarcode result and the raw code.
        mLoginID = oVar.getCardCode();
        if (!mLoginID.equals("")) {
            String barCode = Utility.ConvertBarcode(mLoginID);
            fragmentMCFront.setBarcode(mLoginID);
            fragmentMCBack.setBarcode(barCode);
            fragmentMCBack.setCardcode(mLoginID);
            fragmentMCBack.setMember(oVar.getMember());
        }

        //get current brightness
        currentBrightness = utility.getScreenBrightness();
        currentBrightnessMode = utility.getScreenBrightnessMode();

        //Tab
        final TabLayout tabLayout = mView.findViewById(R.id.tabs);
        // Assumes the layout already defines at least two tabs; getTabAt returns null otherwise.
        tabLayout.getTabAt(0).setText(utility.GetLanguageText("30001"));
        tabLayout.getTabAt(1).setText(utility.GetLanguageText("30002"));
        viewPager = mView.findViewById(R.id.viewpager);
        FragmentTabPagerAdapter fragmentTabPagerAdapter = new FragmentTabPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(fragmentTabPagerAdapter);
        // These two listeners keep swiping and tab taps in step in both directions.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        tabLayout.setSelectedTabIndicatorColor(ButtonColor);
        // The first argument colours unselected tab text and the second the selected tab, so the
        // selected tab uses ButtonTextColor.
        tabLayout.setTabTextColors(ButtonColor, ButtonTextColor);
        //fix height
        final FrameLayout r = mView.findViewById(R.id.frameMemberInfo);
        // The height follows the screen width; for example a width of 1080 px gives 1080 / 1.745 ≈
        // 618.9, cast down to 618 px.
        r.getLayoutParams().height = (int) (utility.getScreenWidth()/1.745); //比例是 8.56 : 4.9
        r.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Flipping back to the front needs no server check; only turning to the back face
                // goes through CheckMemberToken.
                if (showingBack) {
                    onCardClick();
                } else {
                    CheckMemberToken(actCardClick);
                }

            }
        });

        //下拉刷新
        swipeRefreshLayout = mView.findViewById(R.id.memberSwipeRefresh);
        swipeRefreshLayout.setColorSchemeColors(0xFF4FC3F7, 0xFF8558E0, 0xFFFF326F, 0xFFF9F765);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Flagged so that the Update following the reload keeps the selected tab and stops
                // the spinner. The reload itself is asked of whichever of the three host types is
                // present.
                IsRefreshing = true;
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).CallWebService(1);
                } else if (getActivity() instanceof MultiBrandActivity) {
                    ((MultiBrandActivity) getActivity()).CallWebService(1, null);
                } else if (getActivity() instanceof MemberActivity) {
                    MemberActivity myact = (MemberActivity) getActivity();
                    myact.TabSelected("FRAGMENT_MEMBER");
                    myact.CallWebService("FRAGMENT_MEMBER", null);
                }
            }
        });

        final RelativeLayout layoutFilter = mView.findViewById(R.id.layoutFilter);
        // Tapping the filter row opens the brand picker; the row is shown only for multi-brand in
        // Update.
        layoutFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFoodCardPicker();
            }
        });
    }

    /**
     * The brightness branch reads showingBack before rotate toggles it. Closing the back face
     * restores the saved level and mode. Opening it passes mode 0 and level 255, the top of
     * Android's 0–255 brightness scale, and refreshes the back face's barcode from mLoginID.
     */
    public void onCardClick() {
        if (showingBack) {
            //back to user brightness
            utility.setScreenBrightnessMode(currentBrightnessMode);
            utility.setScreenBrightness(getActivity(), currentBrightness, true);//set immediately
        } else {
            //set max brightness
            utility.setScreenBrightnessMode(0);
            utility.setScreenBrightness(getActivity(), 255, false);
            //update barcode info when flipup
            if (oVar != null && fragmentMCBack != null) {
                String barCode = Utility.ConvertBarcode(mLoginID);
                fragmentMCBack.updateInformation(barCode, mLoginID);
            }
        }

        // New animations are created on each call over the views the card fragments show now, so a
        // recreated view is never animated through a stale reference.
        flipAnimation = new FlipAnimation(fragmentMCFront.getView(), fragmentMCBack.getView());
        backFlip = new FlipAnimation(fragmentMCFront.getView(), fragmentMCBack.getView());

        // Dropping a rotate that is still pending means quick repeated taps cannot queue two
        // flips; a delay of 0 runs it on the next main-loop pass.
        handler.removeCallbacks(rotate);
        // Post the rotate runnable (that flips and gives correct effect)
        handler.postDelayed(rotate, 0);
    }

    /**
     * Toggles the faces. While the back is shown, transfer on the front fragment is disabled, and
     * it is enabled again as the card returns to the front.
     */
    private final Runnable rotate = new Runnable() {
        public void run() {
            if (!showingBack) {

                fragmentMCFront.setEnableTransfer(false);
                fragmentMCFront.getView().startAnimation(flipAnimation);
                fragmentMCBack.getView().startAnimation(flipAnimation);
                showingBack = true;

            } else {
                showingBack = false;
                backFlip.reverse();
                fragmentMCFront.setEnableTransfer(true);
                fragmentMCFront.getView().startAnimation(backFlip);
                fragmentMCBack.getView().startAnimation(backFlip);
            }
        }
    };

    /**
     * Re-applies everything Initialize set that depends on oVar; it does nothing until
     * onCreateView has inflated mView.
     */
    public void Update() {
        if (mView != null) {
            final TextView v = mView.findViewById(R.id.toolbartext);
            v.setText(utility.GetLanguageText("10001"));
            final TabLayout tabLayout = mView.findViewById(R.id.tabs);
            tabLayout.getTabAt(0).setText(utility.GetLanguageText("30001"));
            tabLayout.getTabAt(1).setText(utility.GetLanguageText("30002"));
            // A normal update returns to the first tab, but a refresh this fragment started keeps
            // the tab the user was on.
            if (!IsRefreshing) tabLayout.getTabAt(0).select();

            if (oVar != null) {
                int ButtonColor, ButtonTextColor;
                if (oVar.isInFoodCard()){
                    int BackgroundColor = oVar.getBackColor();
                    int FontColor = oVar.getFontColor();
                    ButtonColor = oVar.getBackColor();
                    ButtonTextColor = Color.WHITE;
                }else {
                    int BackgroundColor = oVar.getMBBackColor();
                    int FontColor = oVar.getMBFontColor();
                    ButtonColor = Integer.parseInt(oVar.getSettings("MBBUTTONCOLOR"));
                    ButtonTextColor = Integer.parseInt(oVar.getSettings("MBBUTTONFONTCOLOR"));
                }
                tabLayout.setSelectedTabIndicatorColor(ButtonColor);
                tabLayout.setTabTextColors(ButtonColor, ButtonTextColor);
                mLoginID = oVar.getCardCode();
                // Defaults to true. In food-card mode it comes from the food card's UCRM, or from
                // the global settings when no food card is set; otherwise from the global settings
                // when they exist. Only "1" counts as on.
                boolean UseMemberPoint = true;
                if (oVar.isInFoodCard())
                    if (oVar.getFoodCard() == null)
                        UseMemberPoint = oVar.getSettings("UCRM").equals("1");
                    else
                        UseMemberPoint = oVar.getFoodCard().getSettings("UCRM").equals("1");
                else if (oVar.getSettings() != null)
                    UseMemberPoint = oVar.getSettings("UCRM").equals("1");

                // Card faces are refreshed only for a logged-in member; without one they keep
                // their previous content.
                if (oVar.getMember() != null) {

                    if (fragmentMCFront != null) {
                        fragmentMCFront.setBarcode(mLoginID);
                        fragmentMCFront.updateInformation(oVar.getMember(), UseMemberPoint);
                    }
                    if (fragmentMCBack != null) {
                        String barCode = Utility.ConvertBarcode(mLoginID);
                        fragmentMCBack.setMember(oVar.getMember());
                        fragmentMCBack.updateInformation(barCode, mLoginID);
                    }
                    if (viewPager != null) {
                        if (!IsRefreshing) viewPager.setCurrentItem(0);
                        // notifyDataSetChanged makes the adapter call getItemPosition for each
                        // page, which is where the TxFragment pages refresh themselves.
                        viewPager.getAdapter().notifyDataSetChanged();
                    }
                }

                // The same UCRM "0" rule as in Initialize, but read from the global settings
                // outside food-card mode.
                if (oVar.isInFoodCard()){
                    //如果關閉優惠券就把按鈕隱藏
                    if (oVar.getFoodCard() != null && oVar.getFoodCard().getSettings("UCRM").equals("0"))
                        mView.findViewById(R.id.toolbarCoupon).setVisibility(View.GONE);
                }else {
                    if (oVar.getSettings("UCRM").equals("0"))
                        mView.findViewById(R.id.toolbarCoupon).setVisibility(View.GONE);
                }

                View layoutFilter = mView.findViewById(R.id.layoutFilter);
                // The filter row shows only for multi-brand. Its label defaults to the all-brands
                // text and becomes the brand name when the stored filter code matches a known
                // brand; an unknown code keeps the default label.
                if (oVar.isMultiBrand()) {
                    layoutFilter.setVisibility(View.VISIBLE);
                    TextView btnFilter = mView.findViewById(R.id.btnFilter);
                    btnFilter.setText(utility.GetLanguageText("40038"));
                    mFoodCardCode = oVar.getTxFilter();
                    if (mFoodCardCode.length() > 0) {
                        FoodCards.FoodCard brand = oVar.getFoodCards().get(mFoodCardCode);
                        if (brand != null)
                            btnFilter.setText(brand.getName());
                    }
                    btnFilter.setBackground(Utility.getBorders(utility.getColor(R.color.White),
                            ButtonColor, 0, 0, 0, utility.convertPx(1)));
                    ImageView ivFilter = mView.findViewById(R.id.ivFilter);
                    Utility.customTriangle(utility.convertPx(15), utility.convertPx(10), ivFilter, ButtonColor, ButtonColor, 5);
                } else
                    layoutFilter.setVisibility(View.GONE);
                ImageButton back = mView.findViewById(R.id.toolbarBack);
                // The back button is shown only in multi-brand mode.
                if (oVar.isMultiBrand())
                    back.setVisibility(View.VISIBLE);
                else
                    back.setVisibility(View.GONE);
            }

            // Same rule as onPause: any data update returns the card to its front face and the
            // user's own brightness.
            if (showingBack) {
                //back to user brightness
                utility.setScreenBrightnessMode(currentBrightnessMode);
                utility.setScreenBrightness(getActivity(), currentBrightness, true);//set immediately
                if (backFlip != null) {
                    backFlip.reverse();
                    fragmentMCFront.setEnableTransfer(true);
                    fragmentMCFront.getView().startAnimation(backFlip);
                    fragmentMCBack.getView().startAnimation(backFlip);
                }
                showingBack = false;
            }

            // The spinner is stopped only for a refresh this fragment started, and the flag is
            // reset for the next one.
            if (swipeRefreshLayout != null && IsRefreshing) {
                swipeRefreshLayout.setRefreshing(false);
                IsRefreshing = false;
            }
        }
    }

    /**
     * The key tells OrderListActivity which list to open; request code 7 routes its result back to
     * onActivityResult.
     */
    public void ViewList(String key) {
        Intent intent = new Intent(mContext, OrderListActivity.class);
        intent.putExtra("PAGE_KEY_TYPE", key);
        startActivityForResult(intent, 7);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (requestCode == 7) {
            if (resultCode == Activity.RESULT_OK) {
                IsRefreshing = true;
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).CallWebService(1);
                } else if (getActivity() instanceof MultiBrandActivity) {
                    ((MultiBrandActivity)getActivity()).CallWebService(1, null);
                } else if (getActivity() instanceof MemberActivity) {
                    MemberActivity myact = (MemberActivity) getActivity();
                    myact.TabSelected("FRAGMENT_MEMBER");
                    myact.CallWebService("FRAGMENT_MEMBER", null);
                }
            }
        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    mQRPoint = data.getStringExtra("Barcode");
                    CallWebService("RedeemPointByQRCode");
                }
            }
        }
    }

    /**
     * Builds two parallel lists: index 0 is the all-brands label with an empty code, and index i+1
     * is brand i. For example, with three brands and mFoodCardCode equal to the second brand's
     * code, current becomes 2. No match, including an empty code, leaves current at 0.
     */
    public void showFoodCardPicker() {
        ArrayList<String> AvailableStr = new ArrayList<String>();
        final ArrayList<String> AvailableCode = new ArrayList<String>();
        AvailableStr.add(utility.GetLanguageText("40038"));
        AvailableCode.add("");
        int current = 0;
        for (int i = 0; i < oVar.getFoodCards().size(); i++) {
            FoodCards.FoodCard brand = oVar.getFoodCards().get(i);
            AvailableStr.add(brand.getName());
            AvailableCode.add(brand.getCode());
            if (brand.getCode().equals(mFoodCardCode))
                current = i + 1;
        }

        // select is a final copy so the listener and the dialog see a fixed start index.
        String[] strarr = AvailableStr.toArray(new String[AvailableStr.size()]);
        final int select = current;

        // Any earlier picker still attached under the same tag is removed in the same transaction,
        // so only one picker shows at a time.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        Fragment prev = getChildFragmentManager().findFragmentByTag("fragment_string_picker");//whatever to call this
        if (prev != null) {
            ft.remove(prev);
        }
        StringPickerDialogFragment.StringPickerDialogListener listener = new StringPickerDialogFragment.StringPickerDialogListener() {
            @Override
            public void onFinishDialog(int Number) {
                // The chosen index picks the code and label from the parallel lists. The code goes
                // into oVar's transaction filter, where the tab pages read it, and then both pages
                // are told to refresh.
                mFoodCardCode = AvailableCode.get(Number);
                TextView btnFilter = mView.findViewById(R.id.btnFilter);
                btnFilter.setText(AvailableStr.get(Number));
                oVar.setTxFilter(AvailableCode.get(Number));
                if (viewPager != null) {
                    FragmentTabPagerAdapter adapter1 = (FragmentTabPagerAdapter) viewPager.getAdapter();
                    adapter1.Update();
                }
            }
        };

        StringPickerDialogFragment editNameDialogFragment = StringPickerDialogFragment.newInstance(strarr, select);
        editNameDialogFragment.setListener(listener);
        // The choice comes back through the listener set above, not through a target fragment.
        editNameDialogFragment.setTargetFragment(null, 1);
        editNameDialogFragment.show(ft, "fragment_string_picker");//whatever to call this
    }

    /**
     * Always exactly two TxFragment pages. They are created once, sized from
     * oVar.getTxs(i).size(), and instantiateItem keeps the list on the instances the pager shows,
     * so Update reaches the pages on screen.
     */
    public static class FragmentTabPagerAdapter extends FragmentPagerAdapter {
        /**
         * Fixed at two pages, matching the two tabs that Initialize and Update label.
         */
        private static final int NUM_ITEMS = 2;
        private final List<Fragment> fragments = new ArrayList<Fragment>();

        public FragmentTabPagerAdapter(final FragmentManager fragmentManager) {
            super(fragmentManager);
            for (int i = 0; i < NUM_ITEMS; i++) {
                // Reads the static oVar, so the adapter can only be built after onCreateView has
                // set it.
                fragments.add(TxFragment.newInstance(i, oVar.getTxs(i).size()));
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // After a recreation the pager may return restored fragments rather than the ones made
            // in the constructor; recording them here lets Update and getItemPosition reach the
            // pages on screen.
            fragments.set(position, fragment);
            return fragment;
        }

        public void Update() {
            for (int i = 0; i < NUM_ITEMS; i++) {
                TxFragment fragment = (TxFragment) fragments.get(i);
                fragment.Update();
            }
        }

        // Returns total number of pages
        @Override
        public int getCount() {
            return NUM_ITEMS;
        }

        // Returns the fragment to display for that page
        @Override
        public Fragment getItem(final int position) {
            // Pages 0 and 1 come from the list built in the constructor; any other position
            // returns null.
            switch (position) {
                case 0:
                case 1:
                    return fragments.get(position);
                default:
                    return null;
            }
        }
        /**
         * The pager calls this for each page on notifyDataSetChanged. The page refreshes itself
         * here, and the inherited result keeps it in place rather than rebuilding it.
         */
        @Override
        public int getItemPosition(Object object) {

            //refresh the page content when notifyDataSetChanged is called
            if (object instanceof TxFragment) {
                ((TxFragment) object).Update();
            }
            return super.getItemPosition(object);

        }
        // Returns the page title for the top indicator
        @Override
        public CharSequence getPageTitle(final int position) {
            // The tab labels come from the language texts set in Initialize and Update, not from
            // these titles.
            return "Page " + position;
        }

    }

    /**
     *
     * @param action : hold what operations do you want to do after success check token
     */
    public void CheckMemberToken(final int action) {

        ArrayList<String> DataList = new ArrayList<>();
        List<ProgressValue> ProgressList = new ArrayList<>();
        // The parameters are positional, so this order must match what the web method expects.
        DataList.add((String) utility.LoadSystemSetting().get(Utility.SettingKeyEnum.TOKENID.ordinal()));
        DataList.add(oVar.getMemberCode());
        DataList.add(utility.getAppVersion());
        ProgressList.clear();
        ProgressList.add(new ProgressValue("CheckMemberToken", 0));
        final WebRequest request = new WebRequest(utility.getWebServiceURL(), "CheckMemberToken", DataList, mContext, ProgressList);
        request.setOnRequestListener(new WebRequest.OnRequestComplete() {
            @Override
            public void onUpdate(String result, String method) {
                CkXml xml = new CkXml();
                if (!result.equals("")) {
                    xml.LoadXml(result);
                    CkXml member = xml.FirstChild();
                    // Only the Code child of the first element decides success; "0" is success and
                    // every other value is an error code.
                    if (member.FindChild("Code").content().equals("0")) {
                        if(action == actCardClick){
                            // A page left before the reply came has no card views or window to flip.
                            if (isAdded()) onCardClick();
                        } else if(action == actEdit){
                            // Opening the edit page differs by host: tab index 7 on MainActivity,
                            // and a named fragment key on MemberActivity.
                            if (getActivity() instanceof MainActivity) {
                                MainActivity myact = (MainActivity) getActivity();
                                myact.TabSelected(7);
                            } else if (getActivity() instanceof MemberActivity) {
                                MemberActivity myact = (MemberActivity) getActivity();
                                myact.TabSelected("FRAGMENT_MEMBER_CHANGEINFO");
                            }
                        }
                    } else {

                        String message = utility.GetErrorMessage(member.FindChild("Code").content(), new ArrayList());
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle(mContext.getString(R.string.app_name));
                        builder.setMessage(message);
                        builder.setPositiveButton(utility.GetLanguageText("00011"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Logging out before moving the host on leaves the login page with
                                // no stale member.
                                utility.Logout(mContext);

                                if (getActivity() instanceof MemberActivity) {
                                    MemberActivity myact = (MemberActivity) getActivity();
                                    if (myact != null) {
                                        myact.TabSelected("FRAGMENT_MEMBER_LOGIN");
                                    }
                                } else if (getActivity() instanceof MainActivity) {
                                    MainActivity myact = (MainActivity) getActivity();
                                    if (myact != null) {
                                        myact.CallWebService(1);
                                        myact.TabSelected(1);
                                    }
                                }
                            }
                        });

                        AlertDialog alert = builder.create();
                        Utility.ShowDialog(getActivity(), alert);
                    }
                }
                // Called on every reply, including an empty one, so the progress entry for this
                // method is always completed.
                request.onProgressUpdate(method);
            }
        });
        request.execute();
    }

    /**
     * Builds positional parameters per method. RedeemPointByQRCode sends the member code and the
     * scanned barcode, plus the food-card code only when one is set, so it sends two or three
     * values. Any other method name sends an empty list.
     */
    public void CallWebService(final String method) {
        ArrayList<String> DataList = new ArrayList<>();
        List<ProgressValue> ProgressList = new ArrayList<>();
        switch (method) {
            case "CheckMemberToken": {
                DataList.add((String) utility.LoadSystemSetting().get(Utility.SettingKeyEnum.TOKENID.ordinal()));
                DataList.add(oVar.getMemberCode());
                DataList.add(utility.getAppVersion());
                break;
            }
            case "RedeemPointByQRCode": {
                DataList.add(oVar.getMemberCode());
                DataList.add(mQRPoint);
                if (oVar.getFoodCard() != null) DataList.add(oVar.getFoodCard().getCode());
            }
        }

        ProgressList.clear();
        ProgressList.add(new ProgressValue(method, 0));
        final WebRequest request = new WebRequest(utility.getWebServiceURL(), method, DataList, mContext, ProgressList);
        request.setOnRequestListener(new WebRequest.OnRequestComplete() {
            @Override
            public void onUpdate(String result, String method) {
                final CkXml xml = new CkXml();
                AlertDialog alertDialog;
                // An empty reply shows a generic error dialog for either method instead of
                // parsing.
                if (!result.equals("")) {
                    switch (method) {
                        case "CheckMemberToken": {
                            xml.LoadXml(result);
                            CkXml member = xml.FirstChild();
                            // Same success rule as CheckMemberToken, but on failure the dialog's
                            // OK button logs out and then backs out of MemberActivity or returns
                            // MainActivity to tab 0.
                            if (member.FindChild("Code").content().equals("0")) {
                                // A page left before the reply came has no card views or window to flip.
                                if (isAdded()) onCardClick();
                            } else {

                                String message = utility.GetErrorMessage(member.FindChild("Code").content(), new ArrayList());
                                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                builder.setTitle(mContext.getString(R.string.app_name));
                                builder.setMessage(message);
                                builder.setPositiveButton(utility.GetLanguageText("00011"), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        utility.Logout(mContext);

                                        if (getActivity() instanceof MemberActivity) {
                                            MemberActivity myact = (MemberActivity) getActivity();
                                            if (myact != null) {
                                                myact.onBackPressed();
                                            }
                                        } else if (getActivity() instanceof MainActivity) {
                                            MainActivity myact = (MainActivity) getActivity();
                                            if (myact != null) {
                                                myact.CallWebService(0);
                                                myact.TabSelected(0);
                                            }
                                        }
                                    }
                                });

                                AlertDialog alert = builder.create();
                                Utility.ShowDialog(getActivity(), alert);
                            }
                            break;
                        }
                        case "RedeemPointByQRCode":

                            xml.LoadXml(result);
                            CkXml trxResult = xml.FirstChild();
                            if (trxResult.FindChild("Code").content().equals("0")) {
                                // On success the "|1" placeholder in the language text is replaced
                                // by the server's Description. The host is then asked to reload so
                                // the new point balance shows.
                                String message = utility.GetLanguageText("30023").replace("|1", trxResult.FindChild("Description").content());
                                alertDialog = utility.getAlertDialog(mContext.getString(R.string.app_name), message, 0);
                                Utility.ShowDialog(getActivity(), alertDialog);
                                if (getActivity() instanceof MainActivity) {
                                    ((MainActivity) getActivity()).CallWebService(1);
                                } else if (getActivity() instanceof MemberActivity) {
                                    final MemberActivity myact = (MemberActivity) getActivity();
                                    myact.TabSelected("FRAGMENT_MEMBER");
                                    myact.CallWebService("FRAGMENT_MEMBER", null);
                                }
                            } else {
                                // On failure the error text is looked up from the returned code
                                // and shown; no reload is requested.
                                String message = utility.GetErrorMessage(trxResult.FindChild("Code").content(), null);
                                alertDialog = utility.getAlertDialog(mContext.getString(R.string.app_name), message, 0);
                                Utility.ShowDialog(getActivity(), alertDialog);
                            }
                            break;
                    }
                } else {
                    alertDialog = utility.getAlertDialog(mContext.getString(R.string.app_name), utility.GetLanguageText("00012"), 1);
                    Utility.ShowDialog(getActivity(), alertDialog);
                }
                // Runs after every reply, including an empty one, to complete this method's
                // progress entry.
                request.onProgressUpdate(method);
            }
        });
        request.execute();
    }
}
