/*
 * Shows a tab strip above a swipeable pager of outlet list pages, one page per tab, with
 * pull-to-refresh around them. Initialize builds the tabs from the area list in GlobalVariable and
 * sizes the pager adapter to the tab count. It links tab taps and page swipes in both directions
 * and stores each selected tab index as the selected area. A refresh swipe sets IsRefreshing and
 * calls MainActivity.CallWebService(3). The next Update then rebuilds or relabels the tabs, keeps
 * the current tab because a refresh is under way, makes the pager refresh its pages in place, and
 * stops the spinner. ChangeTab moves the tab strip and the pager to the same index.
 */
package com.welbetor.foodcard.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.MainActivity;
import com.welbetor.foodcard.R;
import com.welbetor.uccontrol.ScrollableViewPager;

import java.util.ArrayList;

public class OutletTabFragment extends Fragment {

//=============================== VARIABLES ===============================================================
private final String TAG = "OUTLETTAB";
    private final int mArea = 0;
    /**
     * Set only by the refresh swipe and cleared at the end of Update. While it is true, Update
     * leaves the selected tab and pager page alone, so a refresh does not jump back to the first
     * tab.
     */
    private boolean IsRefreshing = false;
    private View mView;
    private TabLayout tabLayout;

    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Read once, in Initialize, and handed to the pager adapter, which passes it to the pages. A
     * listener set after onCreateView has run does not reach the existing adapter.
     */
    private OutletListFragment.OnOutletFragmentListener mListener;
    private GlobalVariable oVar;
    private Context mContext;
    private Utility utility;
    private ScrollableViewPager viewPager;
//=============================== FUNCTIONS ===============================================================
public void setListener(OutletListFragment.OnOutletFragmentListener listener) {
    mListener = listener;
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
        mView = inflater.inflate(R.layout.fragment_outlet_list, container, false);

        mContext = mView.getContext();

        utility = new Utility(mContext);
        // The application object is cast to GlobalVariable, which supplies the areas, colors, card
        // settings and selected area used throughout this class.
        oVar = (GlobalVariable) mContext.getApplicationContext();

        Initialize();

        return mView;
    }

    // This event occurs before onCreateView
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Builds the tab strip, the pager and the refresh gesture on each onCreateView. The tab-count
     * check below lets existing tabs be relabelled instead of rebuilt when their number already
     * fits.
     */
    private void Initialize() {
        tabLayout = (TabLayout) mView.findViewById(R.id.tabs);
        if (oVar != null) {
            tabLayout.setVisibility(View.VISIBLE);
            // One "all areas" tab followed by one tab per area
            if (tabLayout.getTabCount() != oVar.getAreas().size() + 1) {
                // Count mismatch: rebuild from scratch. With 3 areas the target is 4 tabs. When
                // the card uses stalls, only the leading tab is added, so the count stays at 1.
                tabLayout.removeAllTabs();
                tabLayout.addTab(tabLayout.newTab().setText(utility.GetLanguageText("50001")));

                if (!oVar.getFoodCard().isUseStall()) {
                    for (int i = 0; i < oVar.getAreas().size(); i++) {

                        tabLayout.addTab(tabLayout.newTab().setText(utility.getName3(oVar.getAreas().get(i).getName1(),oVar.getAreas().get(i).getName2(),oVar.getAreas().get(i).getName3())));
                    }
                }

            } else {
                // Count already matches: relabel in place, so each tab shows its current text. Tab
                // i+1 holds area i because tab 0 is the leading tab.
                tabLayout.getTabAt(0).setText(utility.GetLanguageText("50001"));

                if (!oVar.getFoodCard().isUseStall()) {
                    for (int i = 0; i < oVar.getAreas().size(); i++) {
                        tabLayout.getTabAt(i + 1).setText(utility.getName3(oVar.getAreas().get(i).getName1(),oVar.getAreas().get(i).getName2(),oVar.getAreas().get(i).getName3()));
                    }
                }
            }

            tabLayout.setSelectedTabIndicatorColor(oVar.getBackColor());
            // Unselected tabs use the font color lightened by 0.15; the selected tab uses the
            // plain font color.
            tabLayout.setTabTextColors(Utility.Lighten(oVar.getFontColor(), 0.15), oVar.getFontColor());

        }

        tabLayout.setSelectedTabIndicatorColor(oVar.getBackColor());
        // Start on the leading tab. The pager is also set to page 0 below, so both begin in
        // agreement.
        TabLayout.Tab  selectedTab = tabLayout.getTabAt(0);
        selectedTab.select();

        // Fixed mode, where tabs share the width, is used only when the language code is not "1"
        // and there are at most four tabs. For example, five tabs, or language "1" with any count,
        // gives a scrollable strip.
        if (!utility.GetCurrentLanguage().equals("1") && tabLayout.getTabCount() <= 4)
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        else
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        // In stall mode the strip is hidden, but the pager still gets one page per existing tab.
        if (oVar.getFoodCard().isUseStall()) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
        }

        viewPager = (ScrollableViewPager) mView.findViewById(R.id.viewpager);
        viewPager.setSwipeLocked(false);

        FragmentTabPagerAdapter mFragmentTabPagerAdapter = new FragmentTabPagerAdapter(getChildFragmentManager());
        mFragmentTabPagerAdapter.setListener(mListener);
        // Set before setAdapter so the pager sees the right page count when it first lays out.
        // Keeping it equal to the tab count gives each tab exactly one page.
        mFragmentTabPagerAdapter.count = tabLayout.getTabCount();
        viewPager.setAdapter(mFragmentTabPagerAdapter);
        viewPager.setCurrentItem(0);

        // These two listeners keep the strip and the pager in step in both directions: a swipe
        // moves the tab indicator, and a tab tap moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                // Runs for taps and for swipes, since a swipe selects the tab through the listener
                // above. Position 0 is the leading tab, so area i is stored as i+1.
                // OutletsFragment.CloseMap reads this value back to restore the tab.
                oVar.setSelectedArea(pos);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        swipeRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.outletSwipeRefresh);
        // Set the color scheme of the SwipeRefreshLayout
        swipeRefreshLayout.setColorSchemeColors(
                0xFF4FC3F7,
                0xFF8558E0,
                0xFFFF326F,
                0xFFF9F765
        );
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Set before the web call so that the Update that follows keeps the
                        // current tab and page, and then ends the spinner.
                        IsRefreshing = true;

                        MainActivity activity = (MainActivity) getActivity();

                        // getActivity is null once the fragment is detached; in that case no
                        // request is made.
                        if (activity != null) {

                            activity.CallWebService(3);
                        }

                    }
                }
        );

    }

    /**
     * Repeats the tab building from Initialize against the current GlobalVariable state, but keeps
     * the existing listeners and adapter. The tab part is skipped when no view exists yet.
     */
    public void Update() {
        if (mView != null) {

           tabLayout = (TabLayout) mView.findViewById(R.id.tabs);

            if (oVar != null) {
                tabLayout.setVisibility(View.VISIBLE);
                // One "all areas" tab followed by one tab per area
                if (tabLayout.getTabCount() != oVar.getAreas().size() + 1) {

                    tabLayout.removeAllTabs();
                    tabLayout.addTab(tabLayout.newTab().setText(utility.GetLanguageText("50001")));

                    if (!oVar.getFoodCard().isUseStall()) {
                        for (int i = 0; i < oVar.getAreas().size(); i++) {
                            tabLayout.addTab(tabLayout.newTab().setText(utility.getName3(oVar.getAreas().get(i).getName1(),oVar.getAreas().get(i).getName2(),oVar.getAreas().get(i).getName3())));
                        }
                    }
                } else {
                    tabLayout.getTabAt(0).setText(utility.GetLanguageText("50001"));

                    if (!oVar.getFoodCard().isUseStall()) {
                        for (int i = 0; i < oVar.getAreas().size(); i++) {
                            tabLayout.getTabAt(i + 1).setText(utility.getName3(oVar.getAreas().get(i).getName1(),oVar.getAreas().get(i).getName2(),oVar.getAreas().get(i).getName3()));
                        }
                    }
                }

                tabLayout.setSelectedTabIndicatorColor(oVar.getBackColor());
                tabLayout.setTabTextColors(Utility.Lighten(oVar.getFontColor(), 0.15), oVar.getFontColor());
            }

            if (!utility.GetCurrentLanguage().equals("1") && tabLayout.getTabCount() <= 4)
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
            else
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

            if (oVar.getFoodCard().isUseStall()) {
                tabLayout.setVisibility(View.GONE);
            } else {
                tabLayout.setVisibility(View.VISIBLE);
            }

            // Outside a refresh, Update returns to the leading tab. During a refresh the user's
            // tab stays selected.
            if (!IsRefreshing) {
                TabLayout.Tab  selectedTab = tabLayout.getTabAt(0);
                selectedTab.select();

            }

        }

        if (viewPager != null) {
            if (!IsRefreshing) {
                viewPager.setCurrentItem(0);

            }
            // This makes the pager call getItemPosition for each page it holds, and that method
            // refreshes the page in place. The page count follows the tabs built above.
            ((FragmentTabPagerAdapter) viewPager.getAdapter()).count = tabLayout.getTabCount();
            viewPager.getAdapter().notifyDataSetChanged();
        }

        // Only the refresh path stops the spinner and clears the flag.
        if (swipeRefreshLayout != null && IsRefreshing) {
            swipeRefreshLayout.setRefreshing(false);
            IsRefreshing = false;
        }
    }

    /**
     * Selects tab intPos and the matching pager page. intPos counts the leading tab, so it uses
     * the same numbering that onTabSelected stores as the selected area.
     */
    public void ChangeTab(int intPos) {
        if (mView != null) {
            tabLayout = (TabLayout) mView.findViewById(R.id.tabs);

            if (tabLayout != null) {

                TabLayout.Tab  selectedTab = tabLayout.getTabAt(intPos);

                selectedTab.select();

            }


        }


        if (viewPager != null) {
            viewPager.setCurrentItem(intPos);
        }
    }

    /**
     * The first four pages are created up front so setListener can reach them before the pager
     * attaches them; later pages get the same listener when the pager first asks for them. There
     * is one page per tab. Each page gets its index through newInstance.
     */
    public static class FragmentTabPagerAdapter extends FragmentPagerAdapter {
        /**
         * Number of pages built in advance. getItem returns these for positions 0 to 3 and builds
         * a new page for any higher position.
         */
        private static final int NUM_ITEMS = 4;
        private final ArrayList<OutletListFragment> fragments = new ArrayList<>();
        private OutletListFragment.OnOutletFragmentListener listener;
        /**
         * Set by the outer fragment from the tab count, both at creation and in Update before
         * notifyDataSetChanged; getCount returns it unchanged.
         */
        private int count;

        public FragmentTabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);

            for (int tab = 0; tab < NUM_ITEMS; tab++)
            {
                fragments.add(OutletListFragment.newInstance(tab));
            }
        }

        public void setListener(OutletListFragment.OnOutletFragmentListener listener) {
            this.listener = listener;
            for (int tab = 0; tab < NUM_ITEMS; tab++)
            {
                fragments.get(tab).setListener(listener);
            }
        }

        @Override
        public Fragment getItem(int position) {

            switch (position) {
                case 0:
                case 1:
                case 2:
                case 3:
                    return fragments.get(position);

            }
            // Position 4 and above gets a fresh page on each call. FragmentPagerAdapter calls
            // getItem only when it has no fragment stored for that position.
            OutletListFragment fragment = OutletListFragment.newInstance(position);
            fragment.setListener(listener);
            return fragment;
        }

        // Returns total number of pages
        @Override
        public int getCount() {
            return count;
        }

        // Returns the page title for the top indicator
        @Override
        public CharSequence getPageTitle(int position) {
            // The tab labels are set directly in Initialize and Update and do not come from this
            // title.
            return "Page " + position;
        }

        @Override
        public int getItemPosition(Object object) {
            // Runs for each held page after notifyDataSetChanged. The page updates itself, and
            // super returns POSITION_UNCHANGED, so the pager keeps the same fragment instead of
            // recreating it.
            if (object instanceof OutletListFragment) {
                ((OutletListFragment) object).Update();
            }
            return super.getItemPosition(object);
        }

    }

}
