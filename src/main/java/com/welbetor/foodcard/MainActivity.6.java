package com.welbetor.foodcard;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.elvatra.CkXml;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.welbetor.foodcard.CommonClass.CouponTxs;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Newses;
import com.welbetor.foodcard.CommonClass.Outlets;
import com.welbetor.foodcard.CommonClass.ProgressValue;
import com.welbetor.foodcard.CommonClass.Promotions;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.CommonClass.WebRequest;
import com.welbetor.foodcard.DBHelper.NewsDAO;
import com.welbetor.foodcard.Fragment.CouponDialogFragment;
import com.welbetor.foodcard.Fragment.CouponsFragment;
import com.welbetor.foodcard.Fragment.HomeFragment;
import com.welbetor.foodcard.Fragment.MemberChangeInfoFragment;
import com.welbetor.foodcard.Fragment.MemberDeleteFragment;
import com.welbetor.foodcard.Fragment.MemberForgetPasswordFragment;
import com.welbetor.foodcard.Fragment.MemberFragment;
import com.welbetor.foodcard.Fragment.MemberLoginFragment;
import com.welbetor.foodcard.Fragment.MemberRegistrationFragment;
import com.welbetor.foodcard.Fragment.MembershipBindFragment;
import com.welbetor.foodcard.Fragment.NewsDetailsFragment;
import com.welbetor.foodcard.Fragment.NewsFragment;
import com.welbetor.foodcard.Fragment.OutletListFragment;
import com.welbetor.foodcard.Fragment.OutletsFragment;
import com.welbetor.foodcard.Fragment.PromotionDetailsFragment;
import com.welbetor.foodcard.Fragment.TMSTabFragment;
import com.welbetor.foodcard.Interface.OnCouponsListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Hosts the tabbed fragments and receives their callbacks, turning them into detail dialogs, tab
 * switches, member token checks and web service calls.
 */
public class MainActivity extends AppCompatActivity
        implements LocationListener,
                    HomeFragment.OnHomeFragmentListener,
                    NewsFragment.OnNewsFragmentListener,
                    OutletListFragment.OnOutletFragmentListener,
                    NewsDetailsFragment.NewsDialogListener,
                    PromotionDetailsFragment.onPromotionDialogListener,
                    OnCouponsListener {

    /**
     * Cleared when the language changes so the next load treats the app as not yet set up.
     */
    private static boolean IsInitialized = false;
    @SuppressLint("StaticFieldLeak")
    private static GlobalVariable oVar;
    final Context context = this;
    private final Utility utility;
    private final List<ProgressValue> lpValue;
    /**
     * Compared with 0, 2 and 3 in CallWebService so an empty reply for home, news or outlets only
     * raises an alert while that tab is the one in view.
     */
    static int currentPos;
    private FragmentManager fragmentManager;
    private Map<String, Fragment> fragments;
    private DrawerLayout drawerLayout;
    private ArrayList<String> settingArrayList;

    boolean isGPSEnabled = false;
    boolean isNetworkEnabled = false;
    boolean canGetLocation = false;
    private LocationManager locationManager;
    Location location;
    private CouponTxs.CouponTx curCoupon;

    // The request always reports progress through the activity's own progress list.
    public void CallWebService(final String functionName, final List<ProgressValue> progressList) {
        ArrayList<String> ArrayList = new ArrayList<>();
        String URL = utility.getWebServiceURL();

        // The current language is always the first parameter; "MemberShare" appends the member
        // code as the second.
        ArrayList.add(utility.GetCurrentLanguage());

        switch (functionName) {
            case "MemberShare":
                ArrayList.add(oVar.getMemberCode());
                break;
        }

        // An empty function name builds no request, so no listener fires and no progress is
        // reported.
        if (functionName.equals("")) {
            return;
        }

        final WebRequest request = new WebRequest(URL, functionName, ArrayList, context, lpValue);
        request.setOnRequestListener(new WebRequest.OnRequestComplete() {
            @Override
            public void onUpdate(String msg, String functionName) {
                CkXml xml = new CkXml();

                // An empty reply counts as a failed call and shows message "00012" instead of
                // loading XML.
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

                            // The fragment is refreshed even after a failure so it can redraw from
                            // whatever data it already holds.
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
                        // Unlike the tab data calls, this failure alerts whatever tab is showing.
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

                // Runs after both the success and the failure branch, so progress advances even
                // when a call returns nothing.
                request.onProgressUpdate(functionName);
            }
        });

        request.execute();
    }

    private void getLocation() {
        try {
            // From API 23, if neither location permission is granted, this only asks for them and
            // returns; coordinates are not read until getLocation runs again after a grant.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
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

            // With both providers off, canGetLocation stays false and the stored coordinates are
            // left as they were.
            if (!this.isGPSEnabled && !this.isNetworkEnabled) {
                return;
            }

            this.canGetLocation = true;

            if (this.isNetworkEnabled) {
                // Updates arrive at most every 60000 ms (60 s) or after 10 m of movement and are
                // delivered to this activity as the listener.
                this.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                        60000,
                        10, this);
                Log.d("Network", "Network");

                if (this.locationManager != null) {
                    // The last known fix seeds the coordinates right away; it is null when the
                    // provider has none yet, and then nothing is overwritten.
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

    /**
     * Returns true only on SUCCESS. A user-resolvable problem shows the Play services dialog
     * (request code 9000); any other problem finishes the activity. Both failures return false.
     */
    private boolean checkPlayServices() {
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

    /**
     * Opens the detail dialog for a notification: types 0 and 1 are promotions, 2 is news, 3 to 7
     * are coupons. A code not found in the matching list returns without showing anything, and any
     * exception is only logged.
     */
    private void showNotificationsDialog(int type, String code) {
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

                    // The visit is counted only once the item is known to exist.
                    VisitCount(type, promos.getCode());
                    ft = getSupportFragmentManager().beginTransaction();
                    prev = getSupportFragmentManager().findFragmentByTag("fragment_promo_details");

                    // Removing the old dialog in the same transaction keeps at most one details
                    // dialog under this tag.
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

                    // A coupon missing from its category list is still shown if it is the current
                    // coupon with the same number; otherwise nothing opens.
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
            Log.i("MAIN", e.getMessage());
        }
    }

    /**
     * A selected tab gets white text; the icon is always tinted with the tab colour, while the
     * "selecticon" image is left untinted.
     */
    private View getTabView(String title, int icon, int color, boolean selected) {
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

    /**
     * Fragments are hidden and shown rather than replaced, so each tab keeps its state; a tab is
     * added to the container only on first use.
     */
    private void changeTab(String prevTab, String newTab) {
        FragmentTransaction ft = fragmentManager.beginTransaction();

        try {
            ft.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

            ft.hide(fragmentManager.findFragmentByTag(prevTab));
            if (fragmentManager.findFragmentByTag(newTab) == null) {
                ft.add(R.id.fragment_container, fragments.get(newTab), newTab);
            } else {
                ft.show(fragments.get(newTab));
            }

            // The back stack entry lets Back undo the switch. commitAllowingStateLoss lets the
            // switch go through after the state is saved, at the price of losing it if the
            // activity is restored.
            ft.addToBackStack(null);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the fragment stored under this key to reload; an unknown key or an unlisted fragment
     * type does nothing.
     */
    public void updateFragment(String type) {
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
        int cnt = 0;
        NewsDAO newsDAO = new NewsDAO(this.getApplicationContext());

        // The clicked item is marked read and saved before counting, so it is already excluded
        // from the count.
        news.setIsNew(0);
        newsDAO.update(news);

        updateFragment("FRAGMENT_NEWS");

        // Count the news items that are still unread.
        if (oVar != null && oVar.getNews() != null) {
            // The read state comes from the database per code, not from the in-memory list; codes
            // with no database row are not counted.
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
        // The coupon is remembered for after the token check; without a member code the click does
        // nothing further.
        curCoupon = couponTx;
        if (oVar.getMemberCode().length() > 0) {
            CheckMemberToken("FRAGMENT_COUPONS", 0);
        }
    }

    @Override
    public void onRedeemClick() {
        if (oVar.getMemberCode().length() > 0) {
            CheckMemberToken("FRAGMENT_COUPONS", 1);
        }
    }

    @Override
    public void onSalesClick() {
        if (oVar.getMemberCode().length() > 0) {
            CheckMemberToken("FRAGMENT_COUPONS", 2);
        }
    }

    @Override
    public void onItemClick(int type) {
        switch (type) {
            case 2:
                showNotificationsDialog(2, oVar.getCurrentNews().getCode());
                break;
            case 4:
                // Without a member code the current coupon opens straight away as type 3, coupon
                // category 1.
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
                // Queuing needs a member code; without one the user is sent to tab 1 instead.
                if (oVar.getMemberCode().equals("")) {
                    TabSelected(1);
                } else {
                    oVar.setSelectedOutlet(utility.getOutlet(url));
                    CheckMemberToken("FRAGMENT_QUEUING", 0);
                }
                break;
            case "TMS":
                if (oVar.getMemberCode().equals("")) {
                    TabSelected(1);
                } else {
                    oVar.setSelectedOutlet(utility.getOutlet(url));

                    // The token check runs only when the URL resolves to a known outlet.
                    if (oVar.getSelectedOutlet() != null) {
                        CheckMemberToken("FRAGMENT_RESERVATIONS", 2);
                    }
                }
                break;
        }
    }

    @Override
    public void onViewAllClick(int type) {
        switch (type) {
            case 4:
                TabSelected(4);
                break;
            // Type 23 opens reservations, with a token check first when a member code is present.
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
        showNotificationsDialog(type, promotions.getCode());
    }

    @Override
    public void onShare(Promotions.Promotion promotions, View v) {
        utility.ShareTo(promotions.getName(), promotions.getDesc(), promotions.getImageURL(), oVar.getFoodCard().getVersion(), v);
    }

    @Override
    public void onLanguageClick(String language) {
        utility.setPreferences("CURRENTLANGUAGE", language);

        // Clearing the flag and reloading settings before the calls lets the four data sets be
        // fetched again in the newly chosen language.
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
                oVar.setSelectedArea(area);
                oVar.setSelectedOutlet(outlet);
                // Relies on the map holding an OutletsFragment under this key; anything else would
                // fail the cast.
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

}
