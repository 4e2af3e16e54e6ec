/*
 * Builds a screen of five tabs whose pages are TMSListFragment instances held by the nested pager
 * adapter, with tab and page listeners keeping the tab strip and the pager in step. Initialize
 * wires the views once from onCreateView, Update reapplies texts and colors and refreshes every
 * page, and ChangeTab moves tab and pager together. A swipe-down, or an OK result from the
 * TMSActivity opened for a reservation, sets IsRefreshing and asks the host OrderListActivity to
 * call its web service. The next Update then keeps the current tab, stops the spinner and clears
 * the flag. The host must be an OrderListActivity, since several handlers cast getActivity to it.
 */
package com.welbetor.foodcard.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Outlets;
import com.welbetor.foodcard.CommonClass.Reservations;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.OrderListActivity;
import com.welbetor.foodcard.R;
import com.welbetor.foodcard.TMSActivity;
import com.welbetor.uccontrol.ScrollableViewPager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TMSTabFragment extends Fragment {
    private final String TAG = "OUTLETTAB";

    private Utility utility;
    private View mView;
    private Context mContext;
    private TabLayout tabLayout;
    private ScrollableViewPager viewPager;
    private SwipeRefreshLayout swipeRefreshLayout;

    private GlobalVariable oVar;

    /**
     * Initialize overwrites this with its own reservation handler, so a listener passed to
     * setListener before the view is built is replaced.
     */
    private TMSListFragment.OnTMSFragmentListener mListener;
    private final int mArea = 0;

    public TMSTabFragment() {
        // Required empty public constructor
    }

    public void setListener(TMSListFragment.OnTMSFragmentListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_tmstab, container, false);
        mContext = mView.getContext();
        utility = new Utility(mContext);
        // The cast requires the application class to be GlobalVariable, which holds the colors,
        // settings and selected outlet used below.
        oVar = (GlobalVariable) mContext.getApplicationContext();

        Initialize();
        return mView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Colors depend on isInFoodCard: that mode uses the back color for the toolbar, tab indicator
     * and unselected tab text, with white for the selected tab. The other mode parses
     * MBBUTTONCOLOR and MBBUTTONFONTCOLOR as signed decimal ARGB ints (for example "-1" is opaque
     * white), and Integer.parseInt throws NumberFormatException for any other text.
     */
    private void Initialize() {
        int mainColor;
        int tabColor;
        int tabTextColor;
        if (oVar.isInFoodCard()) {
            mainColor = oVar.getBackColor();
            tabTextColor = oVar.getFontColor();
            tabColor = oVar.getBackColor();
            tabTextColor = Color.WHITE;
        } else {
            mainColor = oVar.getMBBackColor();
            tabTextColor = oVar.getMBFontColor();
            tabColor = Integer.parseInt(oVar.getSettings("MBBUTTONCOLOR"));
            tabTextColor = Integer.parseInt(oVar.getSettings("MBBUTTONFONTCOLOR"));
        }

        utility.ManageToolbarVisible(mView, 23, utility.GetLanguageText("10015"), oVar, mainColor);

        ImageButton btnBack = (ImageButton) mView.findViewById(R.id.toolbarBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check skips the call when the fragment is no longer attached; a host of
                // another type would throw ClassCastException here.
                OrderListActivity activity = (OrderListActivity) getActivity();
                if (activity != null) {
                    activity.Quit(Activity.RESULT_CANCELED);
                }
            }
        });


        // The layout must declare at least five tabs, because getTabAt returns null past the last
        // tab and setText would then throw.
        tabLayout = (TabLayout) mView.findViewById(R.id.tabs);
        tabLayout.getTabAt(0).setText(utility.GetLanguageText("50001"));
        tabLayout.getTabAt(1).setText(utility.GetLanguageText("51021"));
        tabLayout.getTabAt(2).setText(utility.GetLanguageText("51022"));
        tabLayout.getTabAt(3).setText(utility.GetLanguageText("51023"));
        tabLayout.getTabAt(4).setText(utility.GetLanguageText("51026"));
        if (oVar != null) {
            tabLayout.setSelectedTabIndicatorColor(tabColor);
            // The first argument colors unselected tab text and the second colors the selected
            // tab.
            tabLayout.setTabTextColors(tabColor, tabTextColor);
        }
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        tab.select();
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        viewPager = (ScrollableViewPager) mView.findViewById(R.id.viewpager);
        viewPager.setSwipeLocked(false);
       // Handles an action from any of the five pages: it stores the reservation's outlet as the
       // global selected outlet, then chooses whether TMSActivity opens to modify (1) or cancel
       // (2).
       mListener = new TMSListFragment.OnTMSFragmentListener() {
          @Override
          public void onActionClick(Reservations.Reservation reservation) {
              Outlets.Outlet selectedOutlet = utility.getOutlet(reservation.getOutletCode());
              oVar.setSelectedOutlet(selectedOutlet);

              int actionType = 1; // 修改。

              Date dtToday = Calendar.getInstance().getTime();
              Date dt = utility.parseDate(reservation.getReserveTime(), "yyyy/MM/dd HH:mm");

              // 是否超過簽到時間
              if (dtToday.after(dt) || reservation.getStatus() > 2 || reservation.getDepositAmount() > 0)
                  actionType = 2; // 取消。
              else { // 是否在當天
                  // Formatting both dates as yyyy/MM/dd in the default time zone compares calendar
                  // days only and ignores the time of day.
                  SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
                  if (formatter.format(dtToday).equals(formatter.format(dt)))
                      actionType = 2; // 來店確認是取消不能修改。
              }

              Intent intent = new Intent(mContext, TMSActivity.class);
              intent.putExtra("reservecode", reservation.getRecervationCode());
              intent.putExtra("actiontype", actionType); // 1: 修改。 2:取消。
              // Request code 6 is the value that onActivityResult checks. Starting from the
              // fragment delivers the result to this fragment.
              startActivityForResult(intent, 6);
          }
      };
       // The child fragment manager ties the pages to this fragment's lifecycle. The listener is
       // set before the adapter is attached, so instantiateItem passes it to each page as the
       // pager creates or restores it.
       FragmentTabPagerAdapter adapter = new FragmentTabPagerAdapter(getChildFragmentManager());
       adapter.setListener(mListener);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // Page swipes move the tab indicator, and tab taps (next listener) move the pager, so both
        // stay on the same index.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));


        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        swipeRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.outletSwipeRefresh);
        // The spinner cycles through these four colors while the refresh runs.
        swipeRefreshLayout.setColorSchemeColors(
                Color.parseColor("#4FC3F7"), Color.parseColor("#8558E0"),
                Color.parseColor("#FF326F"), Color.parseColor("#F9F765"));

        /*will be called when swipe down*/
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The flag is set before the request, so the Update that follows keeps the
                // selected tab and ends the spinner.
                IsRefreshing = true;
                OrderListActivity activity = (OrderListActivity) getActivity();
                if (activity != null) {
                    activity.CallWebServiceJson(23, true);
                }
            }
        });

    }

    /**
     * Can run before the view exists: each block checks its own field. Outside a refresh it
     * returns both tab strip and pager to the first page. During one it leaves the position alone,
     * then stops the spinner and resets the flag.
     */
    public void Update() {
        if (mView != null) {
            int tabColor;
            int tabTextColor;
            if (oVar.isInFoodCard()) {
                tabColor = oVar.getBackColor();
                tabTextColor = Color.WHITE;
            } else {
                tabColor = Integer.parseInt(oVar.getSettings("MBBUTTONCOLOR"));
                tabTextColor = Integer.parseInt(oVar.getSettings("MBBUTTONFONTCOLOR"));
            }

            TextView tvToolbar = (TextView) mView.findViewById(R.id.toolbartext);
            tvToolbar.setText(utility.GetLanguageText("10015"));


            tabLayout = (TabLayout) mView.findViewById(R.id.tabs);
            tabLayout.getTabAt(0).setText(utility.GetLanguageText("50001"));
            tabLayout.getTabAt(1).setText(utility.GetLanguageText("51021"));
            tabLayout.getTabAt(2).setText(utility.GetLanguageText("51022"));
            tabLayout.getTabAt(3).setText(utility.GetLanguageText("51023"));
            tabLayout.getTabAt(4).setText(utility.GetLanguageText("51026"));
            tabLayout.setSelectedTabIndicatorColor(tabColor);
            tabLayout.setTabTextColors(tabColor, tabTextColor);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            if (!IsRefreshing) {
                TabLayout.Tab tab = tabLayout.getTabAt(0);
                tab.select();
            }
        }

        if (viewPager != null) {
            if (!IsRefreshing) {
                viewPager.setCurrentItem(0);
            }
            ((FragmentTabPagerAdapter)viewPager.getAdapter()).updateFragment();
        }

        if (swipeRefreshLayout != null) {
            if (IsRefreshing) {
                swipeRefreshLayout.setRefreshing(false);
                IsRefreshing = false;
            }
        }
    }

    private boolean IsRefreshing = false;
    /**
     * tabPos must be 0 to 4, because getTabAt returns null outside that range and select would
     * throw. Selecting the tab already moves the pager through its listener, and setCurrentItem
     * sets the same index again.
     */
    public void ChangeTab(int tabPos) {
        if (mView != null) {
            tabLayout = (TabLayout) mView.findViewById(R.id.tabs);

            if (tabLayout != null) {
                TabLayout.Tab tab = tabLayout.getTabAt(tabPos);
                tab.select();
            }
        }
        if (viewPager != null) {
            viewPager.setCurrentItem(tabPos);
        }
    }

    /**
     * Keeps the five pages in a list, so setListener and updateFragment act on the same
     * instances that the pager shows, including pages restored by the fragment manager.
     */
    public static class FragmentTabPagerAdapter extends FragmentPagerAdapter {
        /**
         * Must match the five tabs in the layout, since tabs and pages are paired by index.
         */
        private static final int NUM_ITEMS = 5;
        private final ArrayList<TMSListFragment> fragments = new ArrayList<>();
        private TMSListFragment.OnTMSFragmentListener mListener;

        /**
         * All five pages are created at once, so setListener and updateFragment can reach pages
         * the pager has not shown yet.
         */
        public FragmentTabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            for (int i = 0; i < NUM_ITEMS; i++){
                fragments.add(TMSListFragment.newInstance(i));
            }
        }

        public void setListener(TMSListFragment.OnTMSFragmentListener listener) {
            mListener = listener;
            for (int i = 0; i < NUM_ITEMS; i++){
                fragments.get(i).setListener(listener);
            }
        }

        public void updateFragment() {
            for (int i = 0; i < NUM_ITEMS; i++){
                fragments.get(i).Update();
            }
        }

        @Override
        public int getCount() {
            return NUM_ITEMS;
        }

        @Override
        public Fragment getItem(int position) {
            // Each position 0 to 4 returns the stored page for that index, and any other position
            // returns null.
            switch (position) {
                case 0: // Fragment # 0
                    return fragments.get(position);
                case 1: // Fragment # 1
                    return fragments.get(position);
                case 2: // Fragment # 2
                    return fragments.get(position);
                case 3: // Fragment # 3
                    return fragments.get(position);
                case 4: // Fragment # 4
                    return fragments.get(position);
                default:
                    return null;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter reuses a fragment the manager already holds, for example after
            // a restore, instead of calling getItem. Replacing the list entry and reattaching the
            // listener keeps later setListener and updateFragment calls on the page actually
            // displayed.
            TMSListFragment fragment = (TMSListFragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            fragment.setListener(mListener);
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        // Returns the page title for the top indicator
        @Override
        public CharSequence getPageTitle(int position) {
            return "Page " + position;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 6 with RESULT_OK reloads; a cancelled or failed action leaves the lists as
        // they are.
        if (requestCode == 6) {
            if (resultCode == Activity.RESULT_OK) {
                IsRefreshing = true;
                OrderListActivity activity = (OrderListActivity) getActivity();
                if (activity != null) {
                    activity.CallWebServiceJson(23, true);
                }
            }
        }
    }
}
