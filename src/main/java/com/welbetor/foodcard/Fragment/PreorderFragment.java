/*
 * Hosts a four-tab pager of pre-order lists with a toolbar, a back button and pull-to-refresh, and
 * must sit inside OrderListActivity because getActivity is cast to it. Initialize links the
 * TabLayout and ScrollableViewPager so each follows the other, and gives one shared listener to
 * all four PreorderListFragment pages through FragmentTabPagerAdapter. A row action stores the
 * chosen receipt in the application-wide GlobalVariable and opens OrderDetailsActivity, while a
 * QR-code action shows a dialog. A swipe asks the parent activity to call its web service; the
 * later call to Update relabels the tabs, makes every page redraw, and stops the spinner only if
 * this fragment started it.
 */
package com.welbetor.foodcard.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.ReceiptHeader;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.OrderDetailsActivity;
import com.welbetor.foodcard.OrderListActivity;
import com.welbetor.foodcard.R;
import com.welbetor.uccontrol.ScrollableViewPager;

import java.util.ArrayList;

public class PreorderFragment extends Fragment {

    private final String TAG = "PREORDER";

    /**
     * Built once in Initialize and handed to every page, so all four lists report row and QR-code
     * taps to this fragment.
     */
    private PreorderListFragment.OnPreOrderFragmentListener mListener;

    private Context mContext;
    private View mView;
    private TabLayout tabLayout;
    private Utility utility;
    private ScrollableViewPager viewPager;
    private GlobalVariable oVar;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set by the swipe listener and cleared in Update, so Update hides the spinner only for a
     * refresh that started on this screen.
     */
    private boolean IsRefreshing = false;

    public PreorderFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_preorder, container, false);

        mContext = mView.getContext();
        utility = new Utility(mContext);

        // The application object is cast to GlobalVariable, which holds the colours, the orders
        // and the current transaction shared across screens.
        oVar = (GlobalVariable) mContext.getApplicationContext();
        Initialize();

        return mView;
    }

    private void Initialize() {
        utility.ManageToolbarVisible(mView, 17, utility.GetLanguageText("61000"), oVar, oVar.getBackColor());

        final ImageButton btnBack = mView.findViewById(R.id.toolbarBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast throws if the host is a different activity; a null check only covers a
                // fragment that is already detached.
                OrderListActivity parentActivity = (OrderListActivity) getActivity();
                if (parentActivity != null) {
                    parentActivity.onBackPressed();
                }
            }
        });

        tabLayout = (TabLayout) mView.findViewById(R.id.tabs);
        // The layout must declare four tabs, one per pager page, since getTabAt returns null for a
        // missing index and the call would throw.
        tabLayout.getTabAt(0).setText(utility.GetLanguageText("50001"));
        tabLayout.getTabAt(1).setText(utility.GetLanguageText("61001"));
        tabLayout.getTabAt(2).setText(utility.GetLanguageText("61002"));
        tabLayout.getTabAt(3).setText(utility.GetLanguageText("61003"));
        if (oVar != null) {
            tabLayout.setSelectedTabIndicatorColor(oVar.getBackColor());
            // Unselected tabs use the font colour lightened by 0.35, and the selected tab uses the
            // plain font colour.
            tabLayout.setTabTextColors(Utility.Lighten(oVar.getFontColor(), 0.35), oVar.getFontColor());
        }
        tabLayout.getTabAt(0).select();

        // Language "1" gets scrollable tabs; every other language gets fixed-width tabs.
        if (utility.GetCurrentLanguage().equals("1"))
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        else
            tabLayout.setTabMode(TabLayout.MODE_FIXED);

        viewPager = (ScrollableViewPager) mView.findViewById(R.id.viewpager);
        viewPager.setSwipeLocked(false);
        mListener = new PreorderListFragment.OnPreOrderFragmentListener() {
            @Override
            public void onActionClick(ReceiptHeader rH) {
                // The receipt goes into the shared GlobalVariable before the activity starts; the
                // intent itself carries only TYPE = 1.
                oVar.setCurrentTx(rH);
                Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
                intent.putExtra("TYPE", 1);
                startActivity(intent);
            }

            @Override
            public void onQRCodeClick(String qrcode) {
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                // Any dialog still shown under the same tag is removed in the same transaction, so
                // a second tap replaces the dialog and does not stack another one.
                Fragment prev = getChildFragmentManager().findFragmentByTag("fragment_preorder_qrcode");
                if (prev != null) {
                    ft.remove(prev);
                }
                PreinputQRCodeDialogFragment ac_dialog = PreinputQRCodeDialogFragment.newInstance(qrcode);
                ac_dialog.show(ft, "fragment_preorder_qrcode");
            }
        };
        // The child fragment manager makes the four pages belong to this fragment rather than to
        // the activity.
        FragmentTabPagerAdapter adapter = new FragmentTabPagerAdapter(getChildFragmentManager());
        adapter.setListener(mListener);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // These two listeners keep tab and page in step in both directions: a swipe selects the
        // tab, and a tab tap moves the pager.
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
        // The spinner cycles through these four colours while a refresh runs.
        swipeRefreshLayout.setColorSchemeColors(0xFF4FC3F7, 0xFF8558E0, 0xFFFF326F, 0xFFF9F765);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The flag is set before the request so that the Update call that follows it knows
                // to stop the spinner.
                IsRefreshing = true;
                OrderListActivity parentActivity = (OrderListActivity) getActivity();
                if (parentActivity != null)
                    parentActivity.CallWebService(17,false,"");
            }
        });
    }

    /**
     * Refreshes the language texts and the page contents; each part is skipped while its view or
     * pager is not yet created.
     */
    public void Update() {
        if (mView != null) {
            TextView tv = (TextView) mView.findViewById(R.id.toolbartext);
            tv.setText(utility.GetLanguageText("61000"));

            tabLayout = (TabLayout) mView.findViewById(R.id.tabs);
            tabLayout.getTabAt(0).setText(utility.GetLanguageText("50001"));
            tabLayout.getTabAt(1).setText(utility.GetLanguageText("61001"));
            tabLayout.getTabAt(2).setText(utility.GetLanguageText("61002"));
            tabLayout.getTabAt(3).setText(utility.GetLanguageText("61003"));
        }
        if (viewPager != null) {
            // notifyDataSetChanged makes the ViewPager call getItemPosition for each live page,
            // and this adapter uses that call to run PreorderListFragment.Update.
            viewPager.getAdapter().notifyDataSetChanged();
        }

        if (swipeRefreshLayout != null && IsRefreshing) {
            swipeRefreshLayout.setRefreshing(false);
            IsRefreshing = false;
        }
    }

    /**
     * Creates all four pages up front and keeps them in a list, so getItem returns the same
     * instances that setListener has already reached.
     */
    public static class FragmentTabPagerAdapter extends FragmentPagerAdapter {
        private static final int NUM_ITEMS = 4;
        private final ArrayList<PreorderListFragment> fragments = new ArrayList<PreorderListFragment>();

        public FragmentTabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            for (int i = 0; i < NUM_ITEMS; i++) {
                fragments.add(PreorderListFragment.newInstance(i));
            }
        }

        public void setListener(PreorderListFragment.OnPreOrderFragmentListener listener) {
            for (int i = 0; i < NUM_ITEMS; i++) {
                fragments.get(i).setListener(listener);
            }
        }

        @Override
        public int getCount() {
            return NUM_ITEMS;
        }

        /**
         * Positions 0 to 3 return the page built for that type; any other position returns null.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                case 1:
                case 2:
                case 3:
                    return fragments.get(position);

                default:
                    ;
            }
            return null;
        }

        /**
         * Used as a hook: each page redraws from the global orders, and the inherited result keeps
         * the page where it is instead of recreating it.
         */
        @Override
        public int getItemPosition(Object object) {
            if (object instanceof PreorderListFragment) {
                ((PreorderListFragment) object).Update();
            }
            return super.getItemPosition(object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab labels are set in Initialize and Update, because the tabs are linked by
            // listeners and not built from these titles.
            return "Page " + position;
        }

    }
}
