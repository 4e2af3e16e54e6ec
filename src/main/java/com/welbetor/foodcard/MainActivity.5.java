package com.welbetor.foodcard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.location.LocationListener;
import androidx.appcompat.app.AppCompatActivity;
import com.elvatra.CkXml;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Outlets;
import com.welbetor.foodcard.CommonClass.ProgressValue;
import com.welbetor.foodcard.CommonClass.ReceiptHeader;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.CommonClass.WebRequest;
import com.welbetor.foodcard.Fragment.HomeFragment;
import com.welbetor.foodcard.Fragment.NewsDetailsFragment;
import com.welbetor.foodcard.Fragment.NewsFragment;
import com.welbetor.foodcard.Fragment.OutletListFragment;
import com.welbetor.foodcard.Fragment.PromotionDetailsFragment;
import com.welbetor.foodcard.Interface.OnCouponsListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity that sends the app's web service calls. Each reply goes either to LoadData or, when it
 * is empty, to an error dialog and a fragment refresh.
 */
public class MainActivity extends AppCompatActivity implements LocationListener,
        HomeFragment.OnHomeFragmentListener,
        NewsFragment.OnNewsFragmentListener,
        OutletListFragment.OnOutletFragmentListener,
        NewsDetailsFragment.NewsDialogListener,
        PromotionDetailsFragment.onPromotionDialogListener,
        OnCouponsListener {
    private static GlobalVariable oVar;
    private final Utility utility;
    final Context context = this;
    private ReceiptHeader oTxTemp;
    /**
     * Static and compared with screen numbers 0, 2 and 3, so the "no data" dialog shows only when
     * the failed request belongs to the screen on view.
     */
    static int currentPos;
    /**
     * Static, so every instance of this activity shares it for the life of the process. It picks
     * the first-load branch of screen 0.
     */
    private static boolean IsInitialized = false;

    /**
     * Maps a screen number to a service method name. An empty string means no request, and screens
     * not listed always give "". For example, screen 0 before initialization returns "GetGeneral"
     * for Type 0 and "reservelist" for any other Type.
     */
    private String GetWebServiceMethod(int Screen, int Type){
        String WebServiceMethod = "";

        switch (Screen){
            case 0:
                // Before initialization, screen 0 loads whether or not a member is signed in.
                if (!IsInitialized) {
                    WebServiceMethod = "GetGeneral";
                    if (Type == 0){
                        break;
                    }

                    WebServiceMethod = "reservelist";
                }else{
                    // After initialization, screen 0 reloads only for a signed-in member with no
                    // current coupon. Otherwise it yields "".
                    if (oVar.getMemberCode().length() > 0 && oVar.getCurrentCoupon() == null) {
                        WebServiceMethod = "reservelist";
                        if (Type == 0){
                            WebServiceMethod = "GetGeneral";
                        }
                    }
                }
                break;
            case 1:
                // Member screens need a member code. Without one the caller switches fragment
                // instead of calling the server.
                if (oVar.getMemberCode().length() > 0) {
                    WebServiceMethod = "MemberInformationwiTx";
                }
                break;
            case 2:
                WebServiceMethod = "GetNewsMessage";
                break;
            case 3:
                WebServiceMethod = "AppGetOutlet";
                break;
            case 4:
                if (oVar.getMemberCode().length() > 0) {
                    WebServiceMethod = "MemberCouponInformation";
                }
                break;
            case 11:
                WebServiceMethod = "setting";
                break;
            case 12:
                WebServiceMethod = "GetMenu";
                break;
            case 13:
                WebServiceMethod = "AppGetOutletOrder";
                break;
            case 19:
                if (oVar.getMemberCode().length() > 0) {
                    WebServiceMethod = "get_member_queue";
                }
                break;
            case 23:
                if (oVar.getMemberCode().length() > 0) {
                    WebServiceMethod = "reservelist";
                }
                break;
        }

        return WebServiceMethod;
    }

    /**
     * Builds the request for the given screen and sends it. Screens that only change fragment, or
     * have nothing to fetch, return before a request is built. The first payload item is the
     * current language unless the case clears the list.
     */
    public void CallWebService(int method){
        ArrayList<String> SubmitText = new ArrayList<>();
        String WebServiceMethod = "", WebServiceURL = utility.getWebServiceURL();
        SubmitText.add(utility.GetCurrentLanguage());
        switch (method){
            case 0:
                if (!IsInitialized) {
                    SubmitText.add(oVar.getMemberCode());
                    SubmitText.add(String.valueOf(oVar.getCurLatitude()));
                    SubmitText.add(String.valueOf(oVar.getCurLongitude()));
                    SubmitText.add(utility.getAppVersion());
                    SubmitText.add(oVar.getFoodCard().getCode());
                    WebServiceMethod = "GetGeneral";

                }else{
                    if (oVar.getMemberCode().length() > 0) {
                        if (oVar.getCurrentCoupon() == null) {
                            SubmitText.add(oVar.getMemberCode());
                            SubmitText.add(String.valueOf(oVar.getCurLatitude()));
                            SubmitText.add(String.valueOf(oVar.getCurLongitude()));
                            SubmitText.add(utility.getAppVersion());
                            SubmitText.add(oVar.getFoodCard().getCode());
                            WebServiceMethod = "GetGeneral";
                        } else {
                            // A member who already holds a coupon gets the home fragment redrawn
                            // from current state, with no new GetGeneral call.
                            updateFragment("FRAGMENT_HOME");
                        }
                    }else{
                        updateFragment("FRAGMENT_HOME");
                    }
                }
                break;
            case 1:
                if (oVar.getMemberCode().length() > 0) {
                    SubmitText.add(oVar.getMemberCode());
                    SubmitText.add(oVar.getCardCode());
                    SubmitText.add(String.valueOf(1));
                    SubmitText.add(utility.getAppVersion());
                    WebServiceMethod = "MemberInformationwiTx";
                }else{
                    updateFragment("FRAGMENT_MEMBER");
                }
                break;
            case 2:
                SubmitText.add(utility.getAppVersion());
                SubmitText.add(oVar.getFoodCard().getCode());
                WebServiceMethod = "GetNewsMessage";
                break;
            case 3:
                SubmitText.add(utility.getAppVersion());
                SubmitText.add("0");
                SubmitText.add(oVar.getFoodCard().getCode());
                WebServiceMethod = "AppGetOutlet";
                break;
            case 4:
                if (oVar.getMemberCode().length() > 0) {
                    SubmitText.add(oVar.getMemberCode());
                    SubmitText.add(oVar.getCardCode());
                    SubmitText.add(utility.getAppVersion());
                    WebServiceMethod = "MemberCouponInformation";
                }else{
                    updateFragment("FRAGMENT_MEMBER");
                }
                break;
            case 5:
                updateFragment("FRAGMENT_MEMBER_LOGIN");
                break;
            case 6:
                updateFragment("FRAGMENT_MEMBER_REGISTER");
                break;
            case 7:
                updateFragment("FRAGMENT_MEMBER_CHANGEINFO");
                break;
            case 8:
                updateFragment("FRAGMENT_MEMBER_FORGETPASSWORD");
                break;
            case 10:
                updateFragment("FRAGMENT_MEMBERSHIP_BIND");
                break;
            case 12:
                Outlets.Outlet oOutlet = utility.getOutlet(oTxTemp.getOutletCode());
                if (oTxTemp != null) {
                    // Order modes 2 and 3 keep the default service URL. Any other mode uses the
                    // outlet's own server.
                    if (oTxTemp.getOrderMode() != 3 && oTxTemp.getOrderMode() != 2){
                        WebServiceURL = oOutlet.getWebServiceURL();
                    }
                }
                // The menu payload has no language item. It holds app version, outlet code, mode
                // flag, then the food card code.
                SubmitText.clear();
                SubmitText.add(utility.getAppVersion());
                SubmitText.add(oTxTemp.getOutletCode());
                if (oTxTemp != null) {
                    // "1" goes with order modes 2 and 3, the same modes that keep the default URL
                    // above.
                    if (oTxTemp.getOrderMode() == 3 || oTxTemp.getOrderMode() == 2)
                        SubmitText.add("1");
                    else
                        SubmitText.add("0");
                } else {
                    SubmitText.add("0");
                }
                // Without a food card the menu payload has three items instead of four.
                if (oVar.getFoodCard() != null) {
                    SubmitText.add(oVar.getFoodCard().getCode());
                }
                WebServiceMethod = "GetMenu";
                break;
            case 14:
                SubmitText.clear();
                SubmitText.add(oVar.getMemberCode());
                SubmitText.add(oVar.getCardCode());
                SubmitText.add(utility.getAppVersion());
                WebServiceMethod = "MemberAddressList";
                break;
            case 27:
                updateFragment("FRAGMENT_MEMBER_DELETE");
                break;
        }

        // An empty method name means this screen only changed fragment above.
        if (WebServiceMethod.equals("")) return;
        WebRequest objWebRequest = new WebRequest(WebServiceURL, WebServiceMethod, SubmitText, context);

        objWebRequest.setOnRequestListener(new WebRequest.OnRequestComplete() {
            @Override
            public void onUpdate(String Result, String requestName) {
                CkXml oXml = new CkXml();

                // An empty result counts as failure. A non-empty one is parsed as XML and passed
                // to LoadData under the request name.
                if (!Result.equals("")){
                    oXml.LoadXml(Result);
                    LoadData(requestName,oXml);
                }else{
                    switch (requestName){
                        case "GetGeneral":
                            // The dialog appears only while the home screen (position 0) is on
                            // view, but the home fragment is refreshed either way.
                            if (currentPos == 0) {
                                AlertDialog alertDialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("00012"), 1);
                                Utility.ShowDialog((Activity) context, alertDialog);
                            }
                            updateFragment("FRAGMENT_HOME");
                            break;
                        case "GetNewsMessage":
                            if (currentPos == 2) {
                                AlertDialog alertDialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("00012"), 1);
                                Utility.ShowDialog((Activity) context, alertDialog);
                            }
                            updateFragment("FRAGMENT_NEWS");
                            break;
                        case "AppGetOutlet":
                            if (currentPos == 3) {
                                AlertDialog alertDialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("00012"), 1);
                                Utility.ShowDialog((Activity) context, alertDialog);
                            }
                            updateFragment("FRAGMENT_OUTLETS");
                            break;
                        // Member information failures always show the dialog, whatever screen is
                        // current.
                        case "MemberInformationwiTx":
                            AlertDialog alertDialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("00012"), 1);
                            Utility.ShowDialog((Activity) context, alertDialog);
                            updateFragment("FRAGMENT_MEMBER");
                            break;
                        default:
                            AlertDialog alertDialog1 = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("00012"), 1);
                            Utility.ShowDialog((Activity) context, alertDialog1);
                            break;
                    }
                }
            }
        });
        objWebRequest.execute();
    }

    /**
     * Works like CallWebService(int), but the method name comes from GetWebServiceMethod with Type
     * 0. The progress list goes to the request so each reply can advance it.
     */
    public void CallWebService(int method, final List<ProgressValue> oUpdate){
        ArrayList<String> SubmitText = new ArrayList<>();
        // With Type 0, screen 0 always resolves to "GetGeneral" when it resolves at all, never to
        // "reservelist".
        String WebServiceMethod = GetWebServiceMethod(method, 0), WebServiceURL = utility.getWebServiceURL();
        Outlets.Outlet oOutlet;

        SubmitText.add(utility.GetCurrentLanguage());
        if (WebServiceMethod.length() > 0) {
            // Screens that get a method name but have no case here (11, 19, 23) send the language
            // alone.
            switch (method) {
                case 0:
                    SubmitText.add(oVar.getMemberCode());
                    SubmitText.add(String.valueOf(oVar.getCurLatitude()));
                    SubmitText.add(String.valueOf(oVar.getCurLongitude()));
                    SubmitText.add(utility.getAppVersion());
                    SubmitText.add(oVar.getFoodCard().getCode());
                    break;
                case 1:
                    SubmitText.add(oVar.getMemberCode());
                    SubmitText.add(oVar.getCardCode());
                    SubmitText.add(String.valueOf(1));
                    SubmitText.add(utility.getAppVersion());
                    break;
                case 2:
                    SubmitText.add(utility.getAppVersion());
                    SubmitText.add(oVar.getFoodCard().getCode());
                    break;
                case 3:
                    SubmitText.add(utility.getAppVersion());
                    SubmitText.add("0");
                    SubmitText.add(oVar.getFoodCard().getCode());
                    break;
                case 4:
                    SubmitText.add(oVar.getMemberCode());
                    SubmitText.add(oVar.getCardCode());
                    SubmitText.add(utility.getAppVersion());
                    break;
                case 12:
                    oOutlet = utility.getOutlet(oTxTemp.getOutletCode());
                    if (oTxTemp != null) {
                        if (oTxTemp.getOrderMode() != 3 && oTxTemp.getOrderMode() != 2){
                            WebServiceURL = oOutlet.getWebServiceURL();
                        }
                    }
                    SubmitText.clear();
                    SubmitText.add(utility.getAppVersion());
                    SubmitText.add(oTxTemp.getOutletCode());
                    if (oTxTemp != null) {
                        if (oTxTemp.getOrderMode() == 3 || oTxTemp.getOrderMode() == 2)
                            SubmitText.add("1");
                        else
                            SubmitText.add("0");
                    } else {
                        SubmitText.add("0");
                    }
                    if (oVar.getFoodCard() != null) {
                        SubmitText.add(oVar.getFoodCard().getCode());
                    }
                    WebServiceMethod = "GetMenu";
                    break;
                case 13:
                    // Unlike GetMenu, the outlet order request always goes to the outlet's own
                    // URL, whatever the order mode.
                    oOutlet = utility.getOutlet(oTxTemp.getOutletCode());
                    WebServiceURL = oOutlet.getWebServiceURL();
                    SubmitText.clear();
                    SubmitText.add(utility.getAppVersion());
                    // Language is the second item here, after the app version, because the list
                    // was cleared.
                    SubmitText.add(utility.GetCurrentLanguage());
                    SubmitText.add(oTxTemp.getOutletCode());
                    SubmitText.add(oTxTemp.getGUID());  //Transaction No
                    SubmitText.add("0"); //Segment No
                    SubmitText.add(oTxTemp.getTableNo());
                    WebServiceMethod = "AppGetOutletOrder";
                    break;
                case 14:
                    SubmitText.clear();
                    SubmitText.add(oVar.getMemberCode());
                    SubmitText.add(oVar.getCardCode());
                    SubmitText.add(utility.getAppVersion());
                    WebServiceMethod = "MemberAddressList";
                    break;
            }
        }else {
            // Reached when the screen has no method name. That happens for a screen that never
            // fetches, a member screen with no member code, or screen 0 when no reload is due.
            switch (method) {
                case 1:
                    updateFragment("FRAGMENT_MEMBER");
                    break;
                case 4:
                    updateFragment("FRAGMENT_MEMBER");
                    break;
                case 5:
                    updateFragment("FRAGMENT_MEMBER_LOGIN");
                    break;
                case 6:
                    updateFragment("FRAGMENT_MEMBER_REGISTER");
                    break;
                case 7:
                    updateFragment("FRAGMENT_MEMBER_CHANGEINFO");
                    break;
                case 8:
                    updateFragment("FRAGMENT_MEMBER_FORGETPASSWORD");
                    break;
                case 10:
                    updateFragment("FRAGMENT_MEMBERSHIP_BIND");
                    break;
                case 27:
                    updateFragment("FRAGMENT_MEMBER_DELETE");
                    break;
                case 0:
                    updateFragment("FRAGMENT_HOME");
                    break;
            }
        }

        if (WebServiceMethod.equals("")) return;
        final WebRequest objWebRequest = new WebRequest(WebServiceURL, WebServiceMethod, SubmitText, context, oUpdate);

        objWebRequest.setOnRequestListener(new WebRequest.OnRequestComplete(){
            @Override
            public void onUpdate(String Result, String requestName) {
                CkXml oXml = new CkXml();

                if (!Result.equals("")) {
                    oXml.LoadXml(Result);
                    LoadData(requestName, oXml);
                } else {
                    switch (requestName) {
                        case "GetGeneral":
                            if (currentPos == 0) {
                                AlertDialog alertDialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("00012"), 1);
                                Utility.ShowDialog((Activity) context, alertDialog);
                            }
                            updateFragment("FRAGMENT_HOME");
                            break;
                        case "GetNewsMessage":
                            if (currentPos == 2) {
                                AlertDialog notFounddialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("00012"), 1);
                                Utility.ShowDialog((Activity) context, notFounddialog);
                            }
                            updateFragment("FRAGMENT_NEWS");
                            break;
                        case "MemberInformationwiTx":
                            AlertDialog alertDialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("00012"), 1);
                            Utility.ShowDialog((Activity) context, alertDialog);
                            updateFragment("FRAGMENT_MEMBER");
                            break;
                        case "AppGetOutlet":
                            if (currentPos == 3) {
                                AlertDialog notFounddialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("00012"), 1);
                                Utility.ShowDialog((Activity) context, notFounddialog);
                            }
                            updateFragment("FRAGMENT_OUTLETS");
                            break;
                        default:
                            AlertDialog alertDialog1 = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("00012"), 1);
                            Utility.ShowDialog((Activity) context, alertDialog1);
                            break;
                    }
                }

                // Runs after both the success and the failure path, so progress advances even when
                // the reply is empty.
                objWebRequest.onProgressUpdate(requestName);
            }
        });
        objWebRequest.execute();
    }
}
