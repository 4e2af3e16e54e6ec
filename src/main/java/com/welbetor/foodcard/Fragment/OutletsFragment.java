/*
 * Hosts the outlet screen: a toolbar with back, map and list buttons above a frame holding either
 * the tabbed outlet list (OutletTabFragment) or a map (OutletMapFragment). Both are child
 * fragments found by the tags "fragmentOutletList" and "fragmentOutletMap". Initialize adds the
 * list once and drops any leftover map. OpenMap adds a fresh map and hides the list, and CloseMap
 * removes the map and shows the list again on the area stored in GlobalVariable. The map and list
 * buttons swap visibility and are re-enabled 500 ms later, so a quick second tap has no effect.
 */
package com.welbetor.foodcard.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.MainActivity;
import com.welbetor.foodcard.R;

import java.util.ArrayList;

public class OutletsFragment extends Fragment {

//=============================== VARIABLES ===============================================================
    private final String TAG = "OUTLETS";
    private final int pos = 0;
    private static final String ARG_TYPE = "type";
    /**
     * Static, so it is shared by every instance and stays true once any instance has run
     * Initialize. CloseMap does nothing before then, which covers an onPause before the first view
     * exists.
     */
    private static boolean IsInitialized = false;
    private Menu mMenu;
    private View mView;
    private ImageButton btnList, btnMap;
    private Context mContext;
    private OutletTabFragment fragmentList;
    private OutletMapFragment fragmentMap;
    private GlobalVariable oVar;
    private Utility utility;
    /**
     * Language code recorded by Initialize and by each Update, and "-1" before either runs.
     * GetFragmentLanguage returns it to show which language the screen was last built in.
     */
    private String myFragmentLang = "-1";
    /**
     * Passed on only when Initialize or CloseMap creates a new OutletTabFragment. It must be set
     * through setListListener before onCreateView to reach the list.
     */
    private OutletListFragment.OnOutletFragmentListener mListListener;

//=============================== FUNCTIONS ===============================================================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen closes any open map, so the list is what shows on return.
        CloseMap();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_outlets, container, false);
        mContext = mView.getContext();
        utility = new Utility(mContext);
        oVar = (GlobalVariable)mContext.getApplicationContext();

        Initialize();

        return mView;
    }

    public void setListListener(OutletListFragment.OnOutletFragmentListener listener) {
        mListListener = listener;
    }

    private void Initialize() {

        ImageButton btnBack;
        int iBackground, iFont;

        // The toolbar background comes from the card colors inside the food card, and otherwise
        // from the MB colors.
        if (oVar.isInFoodCard()) {
            iBackground = oVar.getBackColor();
            iFont = oVar.getFontColor();
        } else {
            iBackground = oVar.getMBBackColor();
            iFont = oVar.getMBFontColor();
        }

        utility.ManageToolbarVisible(mView, 3,utility.GetLanguageText("10003"),oVar, iBackground);

        // TOOLBAR BACK BUTTON
        btnBack = (ImageButton) mView.findViewById(R.id.toolbarBack);

        btnBack.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (getActivity() instanceof MainActivity) {
                    MainActivity activity = (MainActivity) getActivity();

                    if (activity != null) {
                        activity.onBackPressed();
                    }
                }
            }
        });

        btnMap = (ImageButton) mView.findViewById(R.id.btnMap);
        btnMap.setVisibility(View.VISIBLE);
        btnMap.setOnClickListener(new View.OnClickListener(){


            public void onClick(View v) {
                OpenMap();
            }

        });

        btnList = (ImageButton) mView.findViewById(R.id.btnList);
        btnList.setVisibility(View.INVISIBLE);
        btnList.setOnClickListener(new View.OnClickListener(){


            public void onClick(View v) {
                // Clearing the selected outlet first makes the next Update refresh the list
                // instead of showing the list button.
                oVar.setSelectedOutlet(null);
                CloseMap();
            }

        });
        ImageButton btnSetting = (ImageButton) mView.findViewById(R.id.toolbarSetting);
        btnSetting.setVisibility(View.INVISIBLE);

        // Children are looked up by tag, so when the view is recreated the existing list is reused
        // rather than added a second time.
        Fragment objItem = getChildFragmentManager().findFragmentByTag("fragmentOutletList");
        Fragment objMap = getChildFragmentManager().findFragmentByTag("fragmentOutletMap");

        if (objItem == null) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            fragmentList = new OutletTabFragment();
            fragmentList.setListener(mListListener);
            ft.add(R.id.frameOutlet, fragmentList, "fragmentOutletList");
            ft.commit();
        } else {
            fragmentList = (OutletTabFragment) objItem;
        }

        // Any map left from before is removed, so the screen always starts on the list.
        if (objMap != null) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.remove(objMap);
            ft.commit();
            fragmentMap = null;
        }

        myFragmentLang = utility.GetCurrentLanguage();

        // Same view as btnBack; it is shown only in multi-brand mode.
        ImageButton btnback = (ImageButton) mView.findViewById(R.id.toolbarBack);

        if (oVar.isMultiBrand()) {
            btnback.setVisibility(View.VISIBLE);
        } else {
            btnback.setVisibility(View.GONE);
        }

       IsInitialized = true;

    }

    /**
     * Each Update starts from the list view: it resets the title text and closes the map.
     */
    public void Update() {

        if (mView != null) {
            TextView txtTitle = (TextView) mView.findViewById(R.id.toolbartext);
            txtTitle.setText(utility.GetLanguageText("10003"));
            CloseMap();


        }

        if (oVar != null) {

            // With an outlet selected, the list button replaces the map button and the list itself
            // is not refreshed.
            if (oVar.getSelectedOutlet() != null) {
                btnMap.setVisibility(View.INVISIBLE);
                btnList.setVisibility(View.VISIBLE);
                btnList.setEnabled(true);
            } else {
                if (fragmentList != null) {
                    fragmentList.Update();
                }
            }

            ImageButton btnback = (ImageButton) mView.findViewById(R.id.toolbarBack);

            if (oVar.isMultiBrand()) {
                btnback.setVisibility(View.VISIBLE);
            } else {
                btnback.setVisibility(View.GONE);
            }

        }

        if (utility != null) {
            myFragmentLang = utility.GetCurrentLanguage();
        }


    }

    /**
     * Builds a new map each time, removing any earlier one in the same transaction. It hides the
     * list rather than removing it, so the list's tabs and pages survive. It relies on
     * fragmentList, which Initialize sets in both of its branches.
     */
    public void OpenMap() {
        FragmentTransaction ft;
        Fragment objMap = getChildFragmentManager().findFragmentByTag("fragmentOutletMap");
        ft = getChildFragmentManager().beginTransaction();
        if (objMap != null) {
            ft.remove(objMap);
            fragmentMap = null;
        }

        fragmentMap = new OutletMapFragment();
        ft.add(R.id.frameOutlet, fragmentMap, "fragmentOutletMap");
        ft.hide(fragmentList);

        ft.commit();
        if (btnMap != null) {
            btnMap.setVisibility(View.INVISIBLE);
            btnMap.setEnabled(false);
        }

        // The list button appears at once but stays disabled until the delayed task below enables
        // it 500 ms later.
        if (btnList != null) {
            btnList.setVisibility(View.VISIBLE);
            btnList.setEnabled(false);
        }
        new Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        if (btnList != null) {
                            btnList.setEnabled(true);
                        }
                    }
                },

                500);

    }

    /**
     * Removes the map and brings back the list. It adds a new list if none exists; otherwise it
     * moves the existing list to the stored area and shows it. Both buttons are disabled here, and
     * only the map button is re-enabled after 500 ms.
     */
    private void CloseMap() {
        if (IsInitialized) {
            FragmentTransaction ft;

            Fragment objMap = getChildFragmentManager().findFragmentByTag("fragmentOutletMap");

            ft = getChildFragmentManager().beginTransaction();

            if (objMap != null) {
                ft.remove(objMap);
                fragmentMap = null;
            }

            if (fragmentList == null) {

                FragmentTransaction ft2;
                ft2 = getChildFragmentManager().beginTransaction();
                fragmentList = new OutletTabFragment();
                fragmentList.setListener(mListListener);
                ft2.add(R.id.frameOutlet, fragmentList, "fragmentOutletList");
                ft2.commit();
            } else {
                if (oVar != null) {
                    // Moves the list to the tab index stored as the selected area before the show
                    // is committed.
                    fragmentList.ChangeTab(oVar.getSelectedArea());
                }
                ft.show(fragmentList);
                ft.commit();
            }
            if (btnMap != null) {
                btnMap.setVisibility(View.VISIBLE);
                btnMap.setEnabled(false);
            }

            if (btnList != null) {
                btnList.setVisibility(View.INVISIBLE);
                btnList.setEnabled(false);
            }


            new Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            if (btnMap != null) {
                                btnMap.setEnabled(true);
                            }
                        }
                    },

                    500);

        }
    }

    public String GetFragmentLanguage() {

        return myFragmentLang;
    }

    /**
     * Forwards the index to whichever child exists. The map receives it only while open, since
     * fragmentMap is null otherwise.
     */
    public void ChangeTab(int intPos) {

        if (fragmentList != null) {
            fragmentList.ChangeTab(intPos);

        }

        if (fragmentMap != null) {
            fragmentMap.ChangeTab(intPos);

        }

    }

    /**
     * A two-page adapter with the list at position 0 and the map at 1, holding its own instances
     * of both. getCount is fixed at 2, so getItem's null return for other positions is only
     * reached by a direct call.
     */
    public static class FragmentTabPagerAdapter extends FragmentPagerAdapter {
        private static final int NUM_ITEMS = 2;
        private final ArrayList<Fragment> fragments = new ArrayList<>();

        public FragmentTabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);

            fragments.add(new OutletTabFragment());
            fragments.add(new OutletMapFragment());


        }

        public void setListener(OutletListFragment.OnOutletFragmentListener listener) {
            ((OutletTabFragment)fragments.get(0)).setListener(listener);

        }

        /**
         * Calls Update on the page at index value (0 or 1), choosing the cast by the page's type.
         */
        public void UpdateFragment(int value) {
            Fragment objItem = fragments.get(value);
            if (objItem instanceof OutletTabFragment)
                ((OutletTabFragment)objItem).Update();
            else if (objItem instanceof OutletMapFragment)
                ((OutletMapFragment)objItem).Update();

        }

        @Override
        public Fragment getItem(int position) {

            switch (position) {
                case 0:
                case 1:
                    return fragments.get(position);

            }
            return null;
        }

        // Returns total number of pages
        @Override
        public int getCount() {
            return NUM_ITEMS;
        }

        // Returns the page title for the top indicator
        @Override
        public CharSequence getPageTitle(int position) {
            return "Page " + position;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

    }

}
