package com.welbetor.foodcard;
import android.graphics.Color;
import android.location.LocationListener;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.ProgressValue;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.Fragment.CouponsFragment;
import com.welbetor.foodcard.Fragment.HomeFragment;
import com.welbetor.foodcard.Fragment.NewsDetailsFragment;
import com.welbetor.foodcard.Fragment.NewsFragment;
import com.welbetor.foodcard.Fragment.OutletListFragment;
import com.welbetor.foodcard.Fragment.OutletsFragment;
import com.welbetor.foodcard.Fragment.PromotionDetailsFragment;
import com.welbetor.foodcard.Interface.OnCouponsListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainActivity extends AppCompatActivity implements LocationListener, HomeFragment.OnHomeFragmentListener, NewsFragment.OnNewsFragmentListener, OutletListFragment.OnOutletFragmentListener, NewsDetailsFragment.NewsDialogListener, PromotionDetailsFragment.onPromotionDialogListener, OnCouponsListener {

    private Map<String, Fragment> fragments;
    private Map<String, TextView> tvButtonList;
    private Map<String, ImageButton> imgButtonList;
    private ArrayList<String> fragmentTabs;
    private LinearLayout layoutSlideMenu;
    private static RelativeLayout layoutAppbar;
    private static GlobalVariable oVar;
    static int currentPos;
    static int lastpos;
    private final List<ProgressValue> lpValue;
    private final Utility utility;

    public void RefreshMain() {
        // Only methods that return a non-empty URL are queued, and only call 0 receives the queue;
        // calls 2 to 4 are made with null.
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

        // With stalls enabled, the JSON load needs at least one outlet in list 0; without stalls
        // it needs a non-empty food card name.
        boolean bLoad = oVar.getFoodCard().isUseStall() ? oVar.getOutlets(0).size() > 0 : oVar.getFoodCard().getName().length() > 0;
        if (bLoad) {
            CallWebServiceJson(0, false);
        }
    }

    public void TabSelected(int pos) {
        Utility.hideKeyboard(this);
        boolean bGoLogin = false;

        switch (pos) {
            // These member-only positions fall back to the login position 5 when no member code is
            // stored, without remembering where the user was headed.
            case 1:
            case 7:
            case 10:
            case 27:
                if (oVar.getMemberCode().length() == 0) {
                    pos = 5;
                }
                break;
            case 3:
                Fragment fo = fragments.get("FRAGMENT_OUTLETS");
                if (fo != null) {
                    if (fo instanceof OutletsFragment) {
                        ((OutletsFragment) fo).ChangeTab(0);
                    }
                }

                break;
            // Coupons and gift card (25) save the requested position in lastpos before redirecting
            // to login (5), so case 5 can return there after sign-in.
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
            case 5:
                if (oVar.getMemberCode().length() != 0) {
                    // Already signed in, so the login tab resumes the destination saved in lastpos
                    // instead of showing the login screen.
                    switch (lastpos) {
                        case 4:
                            pos = 4;
                            break;
                        // Gift card requests open the member gift card list and then land on the
                        // home tab (position 0).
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
            case 25:
                if (oVar.getMemberCode().length() == 0) {
                    lastpos = pos;
                    pos = 5;
                    bGoLogin = true;
                }
                break;
        }


        // Tab switching, highlighting and loading run only on a real change, but currentPos is
        // still assigned below either way.
        if (currentPos != pos) {
            switch (currentPos) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    TabHighlight(GetKeyFromPos(currentPos), false, false);
                    break;
                // Positions 5 to 10 and 27 have no tab button of their own; they light up the
                // member tab (position 1).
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
            // fragmentTabs must hold at least 12 entries, because position 27 reads index 11.
            changeTab(fragmentTabs.get(curIndex), fragmentTabs.get(newIndex));
            ChangeStatusBarColor(pos);
            if (pos == 0) {
                updateFragment("FRAGMENT_HOME");
            } else if (pos == 1) {
                // The member tab reuses the shared lpValue list and queues only web service method
                // 1.
                lpValue.clear();
                lpValue.add(new ProgressValue(GetWebServiceMethod(1, 0), 0));
                CallWebService(pos, lpValue);
            } else if (pos == 2) {
                Fragment f = fragments.get("FRAGMENT_NEWS");
                if (f instanceof NewsFragment) {
                    String lang = ((NewsFragment) f).GetFragmentLanguage();
                    if (lang != "-1" && lang != utility.GetCurrentLanguage()) {
                        CallWebService(pos);
                    }
                }

            } else if (pos == 3) {
                Fragment f = fragments.get("FRAGMENT_OUTLETS");
                if (f instanceof OutletsFragment) {
                    String lang = ((OutletsFragment) f).GetFragmentLanguage();
                    if (lang != "-1" && lang != utility.GetCurrentLanguage()) {
                        CallWebService(pos);
                    }
                }
            } else if (pos == 23) {
                CallWebServiceJson(pos, true);
            } else {
                CallWebService(pos);
            }

            String key;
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

            // The selected outlet survives only while the outlets tab (3) is shown.
            if (pos != 3) {
                oVar.setSelectedOutlet(null);
            }

            // A login redirect already set lastpos to the requested tab; overwriting it here would
            // lose the return target.
            if (!bGoLogin) {
                lastpos = currentPos;
            }
        }
        currentPos = pos;


    }

    private void TabHighlight(String key, boolean on, boolean changelabel) {
        int buttonColor = getResources().getColor(R.color.TabButtonDisable);
        // A color resolving to 0 is fully transparent, so the active tint falls back to Orange500.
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
                    // Label ids are "1000" plus the tab position, e.g. the outlets tab (3) reads
                    // text "10003".
                    tv.setText(utility.GetLanguageText("1000" + position));
                }
            }
        }
    }

    /**
     * Returns -1 for keys without a bottom tab button, which TabHighlight uses to skip relabeling.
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

    private void ChangeActivityLanguage() {
        // Indices past 4 map to an empty key and are skipped, so only the five bottom tabs are
        // relabeled.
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

        // Each fragment is refreshed after the labels change so its content follows the new
        // language.
        for (int i = 0; i < fragments.size(); ++i) {
            String key = GetFragmentKeyFromPos(i);
            updateFragment(key);
        }
    }

    private void ChangeStatusBarColor(int pos) {
        // The app bar is hidden on every tab change.
        layoutAppbar.setVisibility(View.GONE);
        int statuscolor = oVar.getBackColor();
        // set the statusbar color
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // The status bar color only takes effect when the window draws system bar backgrounds
            // and the translucent status flag is off.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(statuscolor);

            View decor = getWindow().getDecorView();
            int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            // setSystemUiVisibility replaces all earlier flags, so any light status bar or
            // fullscreen flag is cleared here.
            decor.setSystemUiVisibility(flag);
        }
    }
}
