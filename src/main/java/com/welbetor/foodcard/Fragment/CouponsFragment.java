/*
 * Shows coupons in a four-tab pager where each page is a CouponListFragment, with Redeem and Sales
 * buttons and, in multi-brand mode, a food card filter. onCreateView builds the views and wires
 * the listeners in Initialize, which ends by calling Update. Update re-reads the shared
 * GlobalVariable application object for colours, coupon schemes and the coupon filter. It then
 * refreshes labels and visibility, tells the pager its data changed, and stops a pending
 * swipe-refresh spinner. A swipe refresh only asks the host activity to call its web service, and
 * the filter picker writes the chosen food card code back to GlobalVariable before refreshing
 * every tab page.
 */
package com.welbetor.foodcard.Fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welbetor.foodcard.CommonClass.FoodCards;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.Interface.OnCouponsListener;
import com.welbetor.foodcard.MainActivity;
import com.welbetor.foodcard.MultiBrandActivity;
import com.welbetor.foodcard.OrderListActivity;
import com.welbetor.foodcard.R;

import java.util.ArrayList;
import java.util.List;

public class CouponsFragment extends Fragment {
    private final String TAG = "COUPON";
    /**
     * Host activity, cast in onAttach; the Redeem and Sales buttons report to it, so attaching
     * fails unless the host implements OnCouponsListener.
     */
    private OnCouponsListener mListener;
    private View mView;
    private Context mContext;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set when the user pulls to refresh and cleared in Update, so Update stops the spinner only
     * for a refresh that this fragment started.
     */
    private boolean IsRefreshing = false;
    private Utility utility;
    private GlobalVariable oVar;
    /**
     * Code of the food card used as the coupon filter, where empty means no filter (the picker's
     * first entry). It is loaded from GlobalVariable and kept in step with it by the picker.
     */
    private String mFoodCardCode = "";
    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public CouponsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        getArguments();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_coupons, container, false);
        mContext = mView.getContext();
        utility = new Utility(mContext);
        // The application object is cast to GlobalVariable, so the app's Application class must be
        // GlobalVariable; Initialize relies on utility and oVar being set before it runs.
        oVar = (GlobalVariable) mContext.getApplicationContext();
        Initialize();
        return mView;
    }

    private void Initialize() {
        int ActionbarColor, ActionbarFontColor, ButtonColor, ButtonFontColor;
        // Inside a food card, the tab colours come from that card's back colour with white text.
        // Otherwise the multi-brand settings are stored as strings and parsed into int colours,
        // and a non-numeric value makes Integer.parseInt throw NumberFormatException.
        if (oVar.isInFoodCard()) {
            ActionbarColor = oVar.getBackColor();
            ActionbarFontColor = oVar.getFontColor();
            ButtonColor = oVar.getBackColor();
            ButtonFontColor = Color.WHITE;
        } else {
            ActionbarColor = oVar.getMBBackColor();
            ActionbarFontColor = oVar.getMBFontColor();
            ButtonColor = Integer.parseInt(oVar.getSettings("MBBUTTONCOLOR"));
            ButtonFontColor = Integer.parseInt(oVar.getSettings("MBBUTTONFONTCOLOR"));
        }
        utility.ManageToolbarVisible(mView, 4, utility.GetLanguageText("10008"), oVar, ActionbarColor);
        ImageButton oBack = mView.findViewById(R.id.toolbarBack);
        oBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is routed to whichever of these two activities hosts the fragment; in any
                // other host the button does nothing.
                if (getActivity() instanceof OrderListActivity) {
                    OrderListActivity activity = (OrderListActivity) getActivity();
                    if (activity != null) activity.onBackPressed();
                } else if (getActivity() instanceof MainActivity) {
                    MainActivity activity = (MainActivity) getActivity();
                    if (activity != null) activity.onBackPressed();
                }
            }
        });
        tabLayout = mView.findViewById(R.id.tabs);

        // The layout must define at least four tabs, because getTabAt returns null past the last
        // tab and setText on it would throw.
        tabLayout.getTabAt(0).setText(utility.GetLanguageText("40041"));
        tabLayout.getTabAt(1).setText(utility.GetLanguageText("40002"));
        tabLayout.getTabAt(2).setText(utility.GetLanguageText("40003"));
        tabLayout.getTabAt(3).setText(utility.GetLanguageText("40006"));
        if (oVar != null) {
            tabLayout.setSelectedTabIndicatorColor(ButtonColor);
            // setTabTextColors takes the normal colour first and the selected colour second, so
            // unselected tabs use the button colour and the selected tab uses the button font
            // colour.
            tabLayout.setTabTextColors(ButtonColor, ButtonFontColor);
            mFoodCardCode = oVar.getCouponFilter();
        }
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        viewPager = mView.findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentTabPagerAdapter(getChildFragmentManager()));
        // These two listeners keep the pager and the tabs in sync both ways: swiping moves the tab
        // indicator, and tapping a tab moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {

            }
        });
        swipeRefreshLayout = mView.findViewById(R.id.couponSwipeRefresh);
        swipeRefreshLayout.setColorSchemeColors(0xFF4FC3F7, 0xFF8558E0, 0xFFFF326F, 0xFFF9F765);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner keeps showing until Update next runs and clears this flag.
                IsRefreshing = true;
                if (getActivity() instanceof OrderListActivity) {
                    OrderListActivity activity = (OrderListActivity) getActivity();
                    if (activity != null) activity.CallWebService(4, false, "");
                } else if (getActivity() instanceof MultiBrandActivity) {
                    MultiBrandActivity activity = (MultiBrandActivity) getActivity();
                    if (activity != null) activity.CallWebService(4, null);
                } else {
                    // Hosts other than the two checked above must be a MainActivity, since this
                    // cast is unconditional and another host type would throw ClassCastException.
                    MainActivity activity = (MainActivity) getActivity();
                    if (activity != null) activity.CallWebService(4);
                }
            }
        });
        TextView oRedeem = mView.findViewById(R.id.btnRedeem);
        oRedeem.setText(utility.GetLanguageText("40012"));
        oRedeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons reset the coupon sales filter in GlobalVariable before they act.
                oVar.setCouponSalesFilter("");
                // Redeem only opens when there are coupon schemes, which the redeem list shows.
                // Otherwise a message dialog is shown instead.
                if (oVar.getCouponSchemes().size() > 0) {
                    mListener.onRedeemClick();
                } else {
                    AlertDialog oDialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("40039"), 1);
                    Utility.ShowDialog(getActivity(), oDialog);
                }
            }
        });
        TextView oSales = mView.findViewById(R.id.btnSales);
        oSales.setText(utility.GetLanguageText("40030"));
        oSales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oVar.setCouponSalesFilter("");
                // Same rule as Redeem: with no coupon schemes, a language-text message dialog is
                // shown instead of notifying the host.
                if (oVar.getCouponSchemes().size() > 0) {
                    mListener.onSalesClick();
                } else {
                    AlertDialog oDialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("40040"), 1);
                    Utility.ShowDialog(getActivity(), oDialog);
                }

            }
        });
        RelativeLayout oLayoutFilter = mView.findViewById(R.id.layoutFilter);
        oLayoutFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFoodCardPicker();
            }
        });
        // Labels, colours and visibility depend on state that can change later, so they are
        // applied here once and again whenever the host calls Update.
        Update();
    }

    /**
     * Can be called by the host at any time. View work is skipped while mView is null, but the
     * pager refresh and the spinner stop still run if those views exist.
     */
    public void Update() {
        if (mView != null) {
            TextView oTitle = mView.findViewById(R.id.toolbartext);
            oTitle.setText(utility.GetLanguageText("10008"));
            tabLayout = mView.findViewById(R.id.tabs);

            tabLayout.getTabAt(0).setText(utility.GetLanguageText("40041"));
            tabLayout.getTabAt(1).setText(utility.GetLanguageText("40002"));
            tabLayout.getTabAt(2).setText(utility.GetLanguageText("40003"));
            tabLayout.getTabAt(3).setText(utility.GetLanguageText("40006"));
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            int ActionbarColor, ActionbarFontColor;
            int ButtonColor, ButtonFontColor;
            if (oVar.isInFoodCard()) {
                ActionbarColor = oVar.getBackColor();
                ActionbarFontColor = oVar.getFontColor();
                ButtonColor = oVar.getBackColor();
                ButtonFontColor = Color.WHITE;
            } else {
                ActionbarColor = oVar.getMBBackColor();
                ActionbarFontColor = oVar.getMBFontColor();
                ButtonColor = Integer.parseInt(oVar.getSettings("MBBUTTONCOLOR"));
                ButtonFontColor = Integer.parseInt(oVar.getSettings("MBBUTTONFONTCOLOR"));
            }
            tabLayout.setSelectedTabIndicatorColor(ButtonColor);
            tabLayout.setTabTextColors(ButtonColor, ButtonFontColor);
            View oLayoutFunc = mView.findViewById(R.id.layoutCouponFunc);
            // The Sales/Redeem area appears only when at least one coupon scheme exists, and the
            // Sales button is then restyled with the button colour and the button font colour.
            if (oVar.getCouponSchemes().size() > 0) {
                oLayoutFunc.setVisibility(View.VISIBLE);
                mView.findViewById(R.id.btnSales).setVisibility(View.GONE);
                TextView oSales = mView.findViewById(R.id.btnSales);
                oSales.setText(utility.GetLanguageText("40030"));
                Utility.customView(oSales, ButtonColor, ButtonColor);
                oSales.setTextColor(ButtonFontColor);
                oSales.setVisibility(View.VISIBLE);
            } else {
                oLayoutFunc.setVisibility(View.GONE);
            }
            View oLayoutFilter = mView.findViewById(R.id.layoutFilter);
            // The filter bar and the back button are shown only in multi-brand mode.
            if (oVar.isMultiBrand()) {
                oLayoutFilter.setVisibility(View.VISIBLE);
                TextView oFilter = mView.findViewById(R.id.btnFilter);
                mFoodCardCode = oVar.getCouponFilter();
                oFilter.setText(utility.GetLanguageText("40038"));
                // With a non-empty filter code, the label shows the name of the matching food card
                // when GlobalVariable's food card set finds that code; otherwise the generic label
                // set just above stays.
                if (mFoodCardCode.length() > 0) {
                    FoodCards.FoodCard oFoodCard = oVar.getFoodCards().get(mFoodCardCode);
                    if (oFoodCard != null) {
                        oFilter.setText(oFoodCard.getName());
                    }
                }
                oFilter.setBackground(Utility.getBorders(utility.getColor(R.color.White), ButtonColor,
                        0, 0, 0, utility.convertPx(1)));
                ImageView oIconFilter = mView.findViewById(R.id.ivFilter);
                Utility.customTriangle(utility.convertPx(15), utility.convertPx(10), oIconFilter, ButtonColor, ActionbarColor, 5);
            } else {
                oLayoutFilter.setVisibility(View.GONE);
            }
            ImageButton oBack = mView.findViewById(R.id.toolbarBack);
            if (oVar.isMultiBrand()) {
                oBack.setVisibility(View.VISIBLE);
            } else {
                oBack.setVisibility(View.GONE);
            }
        }
        // notifyDataSetChanged makes ViewPager call getItemPosition for each page, and the adapter
        // uses that call to run each CouponListFragment's Update.
        if (viewPager != null) {
            viewPager.getAdapter().notifyDataSetChanged();
        }
        if (swipeRefreshLayout != null && IsRefreshing) {
            swipeRefreshLayout.setRefreshing(false);
            IsRefreshing = false;
        }
    }

    /**
     * Refreshes only the visible tab's list, so it must be called only after onCreateView has set
     * viewPager.
     */
    public void UpdateCurrentPage() {
        ((CouponListFragment) ((FragmentTabPagerAdapter) viewPager.getAdapter()).getItem(viewPager.getCurrentItem())).Update();

    }

    /**
     * Type is a tab index from 0 to 3. Selecting the tab already moves the pager through the sync
     * listener, so the setCurrentItem call matters when the tab layout is unavailable.
     */
    public void ChangeTab(int Type) {
        if (mView != null) {
            tabLayout = mView.findViewById(R.id.tabs);
            if (tabLayout != null) tabLayout.getTabAt(Type).select();
        }
        if (viewPager != null) viewPager.setCurrentItem(Type);
    }

    public void showFoodCardPicker() {
        final ArrayList<String> AvailableStr = new ArrayList<>();
        final ArrayList<String> AvailableCode = new ArrayList<>();
        // Position 0 is the no-filter entry with an empty code, so picker positions are the food
        // card index plus one. For example, a filter matching the card at index 2 opens the picker
        // at position 3.
        AvailableStr.add(utility.GetLanguageText("40038"));
        AvailableCode.add("");
        int SelectedPosition = 0;
        for (int j = 0; j < oVar.getFoodCards().size(); j++) {
            FoodCards.FoodCard oFoodCard = oVar.getFoodCards().get(j);
            AvailableStr.add(oFoodCard.getName());
            AvailableCode.add(oFoodCard.getCode());
            if (oFoodCard.getCode().equals(mFoodCardCode)) {
                SelectedPosition = j + 1;
            }
        }
        String[] listArray = AvailableStr.toArray(new String[AvailableStr.size()]);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // Any picker still registered under this tag is removed in the same transaction, so
        // repeated taps don't stack dialogs.
        Fragment prev = getChildFragmentManager().findFragmentByTag("fragment_string_picker");
        if (prev != null) {
            ft.remove(prev);
        }
        StringPickerDialogFragment multiPicker = StringPickerDialogFragment.newInstance(listArray, SelectedPosition);
        multiPicker.setListener(new StringPickerDialogFragment.StringPickerDialogListener() {
            @Override
            public void onFinishDialog(int position) {
                // The chosen code goes to both this field and GlobalVariable, so Update and the
                // list pages read the same filter. Then every tab page refreshes, not only the
                // visible one.
                mFoodCardCode = AvailableCode.get(position);
                TextView oFilter = mView.findViewById(R.id.btnFilter);
                oFilter.setText(AvailableStr.get(position));
                oVar.setCouponFilter(AvailableCode.get(position));
                if (viewPager != null) ((FragmentTabPagerAdapter) viewPager.getAdapter()).Update();
            }
        });
        multiPicker.setTargetFragment(null, 1);
        multiPicker.show(ft, "fragment_string_picker");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching fails with a RuntimeException unless the host implements OnCouponsListener.
        if (context instanceof OnCouponsListener) {
            mListener = (OnCouponsListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the tab.
     */
    public static class FragmentTabPagerAdapter extends FragmentPagerAdapter {
        /**
         * Must match the number of tabs in the layout, since each tab index is used directly as a
         * pager position.
         */
        private static final int NUM_ITEMS = 4;
        /**
         * All pages are created up front, each with its tab index, and kept here so that getItem,
         * getItemPosition and Update work on the same instances.
         */
        private final List<Fragment> fragments = new ArrayList<>();
        public FragmentTabPagerAdapter(FragmentManager fm) {
            super(fm);
            for (int i = 0; i < NUM_ITEMS; i++) {
                fragments.add((Fragment) CouponListFragment.newInstance(i));
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 3 map straight into the list, and getCount limits the pager to
            // NUM_ITEMS, so only these positions are requested.
            switch (position) {
                case 0:
                    return fragments.get(position);
                case 1:
                    return fragments.get(position);
                case 2:
                    return fragments.get(position);
                case 3:
                    return fragments.get(position);
                case 4:
                    return fragments.get(position);
                case 5:
                    return fragments.get(position);
                default:
                    return null;
            }
        }
        @Override
        public int getItemPosition(Object object) {
            // Updating the page here is what makes notifyDataSetChanged refresh every page. The
            // superclass result keeps each page in place instead of recreating it.
            if (object instanceof CouponListFragment) {
                ((CouponListFragment) object).Update();
            }
            return super.getItemPosition(object);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            // The tabs get their labels from Initialize and Update, not from this title.
            return "Page " + position;
        }

        @Override
        public int getCount() {
            return NUM_ITEMS;
        }

        /**
         * Refreshes all pages directly; the food card picker calls it after the coupon filter
         * changes.
         */
        public void Update() {
            for (int i = 0; i < NUM_ITEMS; i++) {
                ((CouponListFragment) fragments.get(i)).Update();
            }
        }
    }
}
