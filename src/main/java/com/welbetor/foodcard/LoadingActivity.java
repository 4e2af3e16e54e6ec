/*
 * Runs the start-up screen. It first restores saved settings into the application-wide
 * GlobalVariable and requests an FCM token when none is stored. It then drives a chain of web
 * requests before handing off to the next screen. RefreshMain starts with AppLoadLanguage;
 * LoadData handles each reply and, once a language table is loaded, issues GetFoodCard, whose
 * answer picks MultiBrandActivity or MainActivity. The lpValue list and the bGetVersion flag are
 * shared across these calls: each request clears and refills lpValue, and bGetVersion decides
 * whether the language request only checks the version or asks for the full table. Notification
 * extras captured in onStart are passed on to MainActivity on the single-brand path.
 */
package com.welbetor.foodcard;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.elvatra.CkXml;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.welbetor.foodcard.CommonClass.CouponTxs;
import com.welbetor.foodcard.CommonClass.FoodCards;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Languages;
import com.welbetor.foodcard.CommonClass.Newses;
import com.welbetor.foodcard.CommonClass.Outlets;
import com.welbetor.foodcard.CommonClass.ProgressValue;
import com.welbetor.foodcard.CommonClass.Promotions;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.CommonClass.WebRequest;

import java.util.ArrayList;
import java.util.List;

public class LoadingActivity extends AppCompatActivity {
    final Context context = this;

    private final String TAG = "MAIN";

    /**
     * Static reference to the application object cast to GlobalVariable; it is set in Initialize,
     * so every method that reads it must run after onCreate.
     */
    private static GlobalVariable oVar;

    /**
     * Built when the activity is constructed, with this activity as its context; it serves
     * settings, language text, dialogs and the web service URL.
     */
    private final Utility utility = new Utility(this);
    /**
     * Reused by every request: it is cleared and given a single ProgressValue for the request name
     * before each CallWebService call.
     */
    private final List<ProgressValue> lpValue = new ArrayList<>();
    /**
     * Read by Utility.SettingKeyEnum ordinals, so its order must match that enum.
     */
    private ArrayList<String> settingArrayList = new ArrayList<>();
    /**
     * True until the first AppLoadLanguage reply shows the stored language table is missing or
     * stale. After that it is false, and the repeated request sends "0" instead of "1" to ask for
     * the full table.
     */
    private boolean bGetVersion = true;
    
    /**
     * Notification type and code from the launching intent; both are empty strings when the
     * activity was not started from a notification.
     */
    private String noteType, noteCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_loading);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Initialize looks up views and starts the first web request, so the layout must be set
        // before it runs.
        Initialize();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, including after onRestart, so the values are reset first and only
        // taken over when the intent carries a type.
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        String code = intent.getStringExtra("code");

        noteType = "";
        noteCode = "";

        if (type != null) {
            Log.d("FCM", "type:" + type);
            Log.d("FCM", "code:" + code);

            // Blanking the extras means a later onStart on the same intent sees "" rather than the
            // same notification again. Since "" is not null, noteType and noteCode simply become
            // empty then.
            intent.putExtra("type","");
            intent.putExtra("code","");

            noteType = type;
            noteCode = code;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * With back ignored, the screen closes only through a dialog button or by moving on to the
     * next activity.
     */
    @Override
    public void onBackPressed() {
        // disable
    }

    private void Initialize() {
        // Must be assigned before RefreshMain, because CallWebService and LoadData both read oVar.
        oVar = (GlobalVariable) getApplicationContext();
        settingArrayList = utility.LoadSystemSetting();

        oVar.setMemberCode(settingArrayList.get(Utility.SettingKeyEnum.MEMBERCODE.ordinal()));
        oVar.setCardCode(settingArrayList.get(Utility.SettingKeyEnum.CARDCODE.ordinal()));

        // An empty stored token triggers Firebase set-up and an asynchronous token fetch; the rest
        // of start-up does not wait for the result.
        if (settingArrayList.get(Utility.SettingKeyEnum.TOKENID.ordinal()).length() == 0) {
            FirebaseApp.initializeApp(context);

            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        // On failure the exception is logged and no token is saved.
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();

                        // Store the token without writing it to the log
                        Log.e("newToken", "FCM registration token received");
                        utility.setPreferences("TOKENID", token);
                    }
                });
        }

        TextView tvWelcomeText = findViewById(R.id.welcome);
        // The label is filled from utility's language lookup before this start-up's language
        // request has answered.
        tvWelcomeText.setText(utility.GetLanguageText("welcome"));
        ImageView ivLoading = findViewById(R.id.ivLoadingIcon);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.loading_icon);
        ivLoading.startAnimation(animation);

        TextView tv = findViewById(R.id.tvVersion);
        tv.setText("1.0.3.3");

        // The channel is created before any request, so notifications have a channel on API 26 and
        // above from the first launch.
        createNotificationChannel();

        RefreshMain();
    }
    /**
     * Starts the request chain: AppLoadLanguage always goes first, and its handler in LoadData
     * issues GetFoodCard.
     */
    public void RefreshMain() {
        lpValue.clear();
        lpValue.add(new ProgressValue("AppLoadLanguage", 0));
        CallWebService("AppLoadLanguage", lpValue);
    }
    /**
     * Builds the parameter list for the request and sends it through WebRequest. A non-empty reply
     * is routed to LoadData; an empty reply shows an error dialog whose button closes the
     * activity.
     */
    public void CallWebService(String request, final List<ProgressValue> lpValue) {
        // Variable
        final ArrayList<String> setting = new ArrayList<>();

        // Create Setting
        String URL = utility.getWebServiceURL();

        // AppLoadLanguage sends one flag, "1" while bGetVersion is true and "0" otherwise.
        // GetFoodCard sends language, app version and member code, in that order. Any other
        // request name sends an empty list.
        switch (request) {
            case "AppLoadLanguage":
                setting.add((bGetVersion) ? "1" : "0");
                break;
            case "GetFoodCard":
                setting.add(utility.GetCurrentLanguage());
                setting.add(utility.getAppVersion());
                setting.add(oVar.getMemberCode());
                break;
        }
        // The request name is handed back in onUpdate, which is how LoadData tells one reply from
        // another.
        final WebRequest request_wsm = new WebRequest(URL, request, setting, context);
        request_wsm.setOnRequestListener(new WebRequest.OnRequestComplete() {
            @Override
            public void onUpdate(String response, String request) {
                CkXml xml = new CkXml();

                // An empty response counts as failure; the dialog's button finishes the activity,
                // so the start-up chain stops there.
                if (!response.equals("")) {
                    xml.LoadXml(response);

                    // LoadData may call CallWebService again from inside this callback, which
                    // chains the next request.
                    LoadData(request, xml);
                } else {
                    utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("00012"), 1,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    LoadingActivity.this.finish();
                                }
                            }).show();
                }
                // Reached after both branches, so the progress update runs whether or not the
                // reply was usable.
                request_wsm.onProgressUpdate(request);
            }
        });

        // The reply arrives later through onUpdate, so this method returns before any data is
        // loaded.
        request_wsm.execute();
    }
    /**
     * Dispatches on the request name that WebRequest echoes back. In each case only a Code child
     * equal to "0" counts as success.
     */
    private void LoadData(String request, CkXml xml) {
        CkXml xmlMain, ps1Xml, ps1ItemXml, ps2Xml, ps2ItemXml, fcXml, cXml;
        int iCount = 0, i = 0;
        Promotions oPromotions;
        Promotions.Promotion oPromotion;
        String strXml, _newStrXml;

        // Every reply is stored as the food card XML in oVar first, whichever request it answers.
        oVar.setFoodCardXml(xml);
        switch (request) {
            case "AppLoadLanguage":
                try {
                    xmlMain = xml.FirstChild();
                    Log.i(TAG, xmlMain.getXml());
                    boolean bLoad = false;
                    CkXml langXML = new CkXml();
                    // The stored language table, which is empty when none has been saved.
                    String strLanguageXML = utility.GetSystemSetting("LANGUAGEXML");
                    // Only Code "0" continues. Any other code leaves this screen up with no further
                    // request and with back disabled; an exception below shows an error dialog.
                    if (xmlMain.FindChild("Code").content().equals("0")) {
                        // First pass example: a stored table with V Value "5" and a server Version
                        // of "5" loads the stored table. A server Version of "6", or no stored
                        // table, repeats the request with flag "0".
                        if (bGetVersion) {
                            if (strLanguageXML.length() > 0) {
                                langXML.LoadXml(strLanguageXML);
                                CkXml lanxml = langXML.FindChild("V");
                                if (lanxml.getAttrValue("Value").equals(xmlMain.FindChild("Version").content())) {
                                    bLoad = true;
                                } else {
                                    // bGetVersion is cleared before the repeat, so the second
                                    // reply takes the else branch below instead of looping.
                                    bGetVersion = false;
                                    lpValue.clear();
                                    lpValue.add(new ProgressValue(request, 0));
                                    CallWebService(request, lpValue);
                                }
                            } else {
                                bGetVersion = false;
                                lpValue.clear();
                                lpValue.add(new ProgressValue(request, 0));
                                CallWebService(request, lpValue);
                            }
                        } else {
                            // Second pass: a Languages node inside XML wins, and the stored table
                            // is the fallback. With neither, bLoad stays false and no further
                            // request is made, leaving the screen up.
                            if (xmlMain.FindChild("XML") != null) {
                                // If XML has no Languages child, getXml is called on null and the
                                // catch shows the error dialog.
                                strXml = xmlMain.FindChild("XML").FindChild("Languages").getXml();
                                langXML.LoadXml(strXml);
                                bLoad = true;
                            } else {
                                if (strLanguageXML.length() > 0) {
                                    langXML.LoadXml(strLanguageXML);
                                    bLoad = true;
                                }
                            }
                        }

                        // Load Language
                        if (bLoad) {
                            Languages oLanguages = oVar.getLanguages();
                            CkXml langNode;
                            // Only children tagged L are passed to append on the existing
                            // Languages object, each with an ID and three texts L1 to L3. Other
                            // tags, such as V, are skipped.
                            iCount = langXML.get_NumChildren();
                            for (i = 0; i < iCount; i++) {
                                langNode = langXML.GetChild(i);
                                if (langNode.tag().equals("L")) {
                                    oLanguages.append(langNode.getAttrValue("ID"), langNode.getAttrValue("L1")
                                            , langNode.getAttrValue("L2"), langNode.getAttrValue("L3"));
                                }
                            }
                            // GetFoodCard is requested only after a table was loaded, so language
                            // texts are in place for the next screen.
                            lpValue.clear();
                            lpValue.add(new ProgressValue("GetFoodCard", 0));
                            CallWebService("GetFoodCard", lpValue);
                        }
                    }
                } catch (Exception e) {
                    // Any failure while reading the reply, such as a missing Code node, ends in
                    // the error dialog that closes the activity.
                    showLoadErrorDialog();
                }
                break;
            // Copies general card data from the reply into oVar. A failure in the inner block
            // resets promotions, news, outlet and coupon. Either way the case ends by opening
            // MainActivity.
            case "GetGeneral": {
                try {
                    // Get Main Node
                    xmlMain = xml.FirstChild();
                    if (xmlMain.FindChild("Code").content().equals("0")) {
                        try {
                            String MenuVersion;
                            FoodCards.FoodCard oFoodCard;

                            // Fields are written onto the FoodCard object already held by oVar,
                            // which is then set back on it below.
                            oFoodCard = oVar.getFoodCard();
                            oFoodCard.setName(xmlMain.FindChild("N").content());
                            oFoodCard.setAverage(xmlMain.FindChild("A").content());
                            oFoodCard.setLogoURL(xmlMain.FindChild("LU").content());
                            oFoodCard.setAddress(xmlMain.FindChild("AD").content());
                            oFoodCard.setPhone(xmlMain.FindChild("T").content());
                            oFoodCard.setWebsite(xmlMain.FindChild("W").content());
                            oFoodCard.setFax(xmlMain.FindChild("F").content());
                            oFoodCard.setEmail(xmlMain.FindChild("E").content());
                            oFoodCard.setOfficeHour(xmlMain.FindChild("H").content());
                            oFoodCard.getSettings().put("UCRM", xmlMain.FindChild("UCRM").content());
                            oFoodCard.getSettings().put("UTMS", xmlMain.FindChild("UTMS").content());
                            oFoodCard.getSettings().put("UQMI", xmlMain.FindChild("UQMI").content());
                            oFoodCard.getSettings().put("UTBO", xmlMain.FindChild("UTBO").content());
                            oFoodCard.getSettings().put("UTBOP", xmlMain.FindChild("UTBOP").content());
                            oFoodCard.getSettings().put("UTW", xmlMain.FindChild("UTW").content());
                            oFoodCard.getSettings().put("UDV", xmlMain.FindChild("UDV").content());
                            oFoodCard.getSettings().put("UFO", xmlMain.FindChild("UFO").content());
                            oFoodCard.getSettings().put("UPRI", xmlMain.FindChild("UPRI").content());
                            // MAT is optional and defaults to "0".
                            if (xmlMain.FindChild("MAT") != null) {
                                oFoodCard.getSettings().put("MAT", xmlMain.FindChild("MAT").content());
                            } else {
                                oFoodCard.getSettings().put("MAT", "0");
                            }
                            // Both web URLs get a trailing slash when it is missing: "abc" becomes
                            // "abc/", while "abc/" is kept as it is.
                            if (xmlMain.FindChild("TMSUL").content().endsWith("/")) {
                                oFoodCard.getSettings().put("TMSWEBURL", xmlMain.FindChild("TMSUL").content());
                            } else {
                                oFoodCard.getSettings().put("TMSWEBURL", xmlMain.FindChild("TMSUL").content() + "/");
                            }
                            oFoodCard.getSettings().put("TMSDEPOSITCOVER", xmlMain.FindChild("TMSDC").content());
                            oFoodCard.getSettings().put("TMSDEPOSITAMT", xmlMain.FindChild("TMSDA").content());
                            oFoodCard.getSettings().put("PICKUPDATEAFTER", xmlMain.FindChild("PUDA").content());

                            if (xmlMain.FindChild("QMIUL").content().endsWith("/")) {
                                oFoodCard.getSettings().put("QMIWEBURL", xmlMain.FindChild("QMIUL").content());
                            } else {
                                oFoodCard.getSettings().put("QMIWEBURL", xmlMain.FindChild("QMIUL").content() + "/");
                            }

                            // TCUL, ABUL and LIUL are each optional and fill slot 0, 1 or 2 of the
                            // about-us URL array. A missing one leaves its slot unchanged.
                            if (xmlMain.FindChild("TCUL") != null) {
                                String strURL = xmlMain.FindChild("TCUL").content();
                                oVar.getAboutUsURL()[0] = strURL;
                            }
                            if (xmlMain.FindChild("ABUL") != null) {
                                String strURL = xmlMain.FindChild("ABUL").content();
                                oVar.getAboutUsURL()[1] = strURL;
                            }
                            if (xmlMain.FindChild("LIUL") != null) {
                                String strURL = xmlMain.FindChild("LIUL").content();
                                oVar.getAboutUsURL()[2] = strURL;
                            }

                            MenuVersion = utility.GetMenuVersion(oFoodCard.getCode());
                            // Without MV, the version is chosen to differ from the stored one: a
                            // stored "0" gives "1", and anything else gives "0".
                            if (xmlMain.FindChild("MV") != null) {
                                oFoodCard.setVersion(xmlMain.FindChild("MV").content());
                            } else {
                                if (MenuVersion.equals("0")) {
                                    oFoodCard.setVersion("1");
                                } else {
                                    oFoodCard.setVersion("0");
                                }
                            }
                            // Cached menu data is cleared only when a stored version exists (not
                            // "0") and differs. Stored "3" with MV "4" clears, stored "3" with MV
                            // "3" keeps, and stored "0" never clears. Stored "3" with no MV
                            // becomes "0", so it clears.
                            if (!(MenuVersion.equals("0") || MenuVersion.equals(oFoodCard.getVersion()))) {
                                utility.ClearMenuData(oFoodCard.getCode());
                            }


                            oVar.setFoodCard(oFoodCard);
                            // BU is required here; a missing node throws into the catch below.
                            oVar.setBackURL(xmlMain.FindChild("BU").content());

                            // Set Font Color
                            strXml = xmlMain.FindChild("FC").getXml();
                            // The colour node passes through ConvertXML before parsing. R, G and B
                            // must be integer text, otherwise parseInt throws and the reset in the
                            // catch runs.
                            _newStrXml = utility.ConvertXML(strXml);
                            fcXml = new CkXml();
                            fcXml.LoadXml(_newStrXml);
                            oVar.setFontColor(Color.rgb(Integer.parseInt(fcXml.FindChild("R").content()), Integer.parseInt(fcXml.FindChild("G").content()), Integer.parseInt(fcXml.FindChild("B").content())));

                            // Set Back Color
                            strXml = xmlMain.FindChild("BC").getXml();
                            _newStrXml = utility.ConvertXML(strXml);
                            fcXml = new CkXml();
                            fcXml.LoadXml(_newStrXml);
                            oVar.setBackColor(Color.rgb(Integer.parseInt(fcXml.FindChild("R").content()), Integer.parseInt(fcXml.FindChild("G").content()), Integer.parseInt(fcXml.FindChild("B").content())));

                            // Promotion
                            oPromotions = oVar.getPromotions(0);
                            oPromotions.clear();
                            ps1Xml = xmlMain.FindChild("Ps1");
                            iCount = ps1Xml.get_NumChildren();
                            for (i = 0; i < iCount; i++) {
                                ps1ItemXml = ps1Xml.GetChild(i);
                                oPromotion = new Promotions.Promotion(ps1ItemXml.FindChild("C").content(), ps1ItemXml.FindChild("N").content(),
                                        ps1ItemXml.FindChild("D").content(), ps1ItemXml.FindChild("IU").content(), ps1ItemXml.FindChild("SIU").content(),
                                        ps1ItemXml.FindChild("UTMS").content().equals("1"), ps1ItemXml.FindChild("Os").content());
                                oPromotions.addItem(oPromotion);
                            }
                            oPromotions = oVar.getPromotions(1);
                            oPromotions.clear();
                            ps2Xml = xmlMain.FindChild("Ps2");
                            iCount = ps2Xml.get_NumChildren();
                            for (i = 0; i < iCount; i++) {
                                ps2ItemXml = ps2Xml.GetChild(i);
                                oPromotion = new Promotions.Promotion(ps2ItemXml.FindChild("C").content(), ps2ItemXml.FindChild("N").content(),
                                        ps2ItemXml.FindChild("D").content(), ps2ItemXml.FindChild("IU").content(), ps2ItemXml.FindChild("SIU").content(),
                                        ps2ItemXml.FindChild("UTMS").content().equals("1"), ps2ItemXml.FindChild("Os").content());
                                oPromotions.addItem(oPromotion);
                            }

                            // News
                            Newses.News oNews;
                            // News, outlet and coupon are each a single item read from the node
                            // itself. A node with no children sets the current value to null, and
                            // a missing node throws into the catch.
                            fcXml = xmlMain.FindChild("Ns");
                            if (fcXml.get_NumChildren() > 0) {
                                oNews = new Newses.News();
                                oNews.setCode(fcXml.FindChild("C").content());
                                oNews.setName(fcXml.FindChild("N").content());
                                oNews.setDesc(fcXml.FindChild("D").content());
                                oNews.setImageURL(fcXml.FindChild("IU").content());
                                oNews.setSmallImageURL(fcXml.FindChild("SIU").content());
                                oVar.setCurrentNews(oNews);
                            } else {
                                oVar.setCurrentNews(null);
                            }

                            // Outlets
                            Outlets.Outlet oOutlet;
                            fcXml = xmlMain.FindChild("O");
                            if (fcXml.get_NumChildren() > 0) {
                                oOutlet = new Outlets.Outlet();
                                oOutlet.setCode(fcXml.FindChild("C").content());
                                oOutlet.setName(fcXml.FindChild("N").content());
                                oOutlet.setAddress(fcXml.FindChild("A").content());
                                oOutlet.setPhoneNo(fcXml.FindChild("T").content());
                                oOutlet.setBusinessHour(fcXml.FindChild("H").content());
                                oOutlet.setPaymentMethod(fcXml.FindChild("P").content());
                                // Latitude and longitude are parsed as doubles; non-numeric text
                                // throws into the catch below.
                                oOutlet.setLatitude(Double.parseDouble(fcXml.FindChild("LA").content()));
                                oOutlet.setLongitude(Double.parseDouble(fcXml.FindChild("LN").content()));
                                oOutlet.setSmallImageURL(fcXml.FindChild("SIU").content());
                                oOutlet.setUseTMS((fcXml.FindChild("UTMS").content().equals("1")) ? true : false);
                                oOutlet.setUseQMI((fcXml.FindChild("UQMI").content().equals("1")) ? true : false);
                                oOutlet.setPaymentEnv(fcXml.FindChild("PEN").content());
                                oOutlet.setPaypalID(fcXml.FindChild("PPID").content());
                                oOutlet.setPaypalSecret(fcXml.FindChild("PPCS").content());
                                oOutlet.setPaypalMerchantName(fcXml.FindChild("PPMN").content());
                                oOutlet.setPaypalMerchantPolicy(fcXml.FindChild("PPPR").content());
                                oOutlet.setPaypalMerchantAgreement(fcXml.FindChild("PPUA").content());
                                oOutlet.setGooglePayPublicKey(fcXml.FindChild("GPPK").content());
                                oOutlet.setGooglePayGateway(fcXml.FindChild("GPGW").content());
                                oOutlet.setAlipayClientId(fcXml.FindChild("APCID").content());
                                oOutlet.setAlipayClientSecret(fcXml.FindChild("APCS").content());
                                oOutlet.setAlipayUsername(fcXml.FindChild("APUN").content());
                                oOutlet.setAlipayPassword(fcXml.FindChild("APPW").content());
                                oOutlet.setAlipayGrantType(fcXml.FindChild("APGT").content());
                                oOutlet.setAlipayCountryCode(fcXml.FindChild("APCC").content());
                                oOutlet.setAlipayPoiId(fcXml.FindChild("APPID").content());
                                oVar.setCurrentOutlet(oOutlet);
                            } else {
                                oVar.setCurrentOutlet(null);
                            }

                            CouponTxs.CouponTx oCouponTx;
                            cXml = xmlMain.FindChild("C");
                            if (cXml.get_NumChildren() > 0) {
                                oCouponTx = new CouponTxs.CouponTx();
                                oCouponTx.setCode(cXml.FindChild("C").content());
                                oCouponTx.setCouponNo(cXml.FindChild("No").content());
                                oCouponTx.setName(cXml.FindChild("N").content());
                                oCouponTx.setExpiryDate(cXml.FindChild("ED").content());
                                oCouponTx.setStartDate(cXml.FindChild("SD").content());
                                oCouponTx.setTC(cXml.FindChild("TC").content());
                                oCouponTx.setPromotion(cXml.FindChild("P").content());
                                oCouponTx.setImageURL(cXml.FindChild("IU").content());
                                oCouponTx.setSmallImageURL(cXml.FindChild("SIU").content());
                                oVar.setCurrentCoupon(oCouponTx);
                            } else {
                                oVar.setCurrentCoupon(null);
                            }
                        } catch (Exception e) {
                            // Fallback after any failure above: it clears promotions and the
                            // current news, outlet and coupon. Card fields and colours set before
                            // the failure stay in oVar.
                            try {
                                Log.i(TAG, String.valueOf(e.getMessage()));
                                oPromotions = oVar.getPromotions(0);
                                oPromotions.clear();
                                oPromotions = oVar.getPromotions(1);
                                oPromotions.clear();
                                oVar.setCurrentNews(null);
                                oVar.setCurrentOutlet(null);
                                oVar.setCurrentCoupon(null);
                            } catch (Exception ex) {
                                Log.i(TAG, String.valueOf(ex.getMessage()));
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.i(TAG, String.valueOf(e.getMessage()));
                }
                // Runs after both try blocks, whatever their outcome, including a non-zero Code,
                // so this case moves on to MainActivity.
                Intent intent = new Intent(context, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                oVar.setInFoodCard(true);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();
                break;
            }
            case "GetFoodCard":
                try {
                    // Get Main Node
                    xmlMain = xml.FirstChild();
                    Log.i(TAG, xmlMain.getXml());

                    // A reply without a Code node goes straight to MainActivity, without the
                    // notification extras and without setting the in-food-card flag.
                    if (xmlMain.FindChild("Code") != null) {
                        if (xmlMain.FindChild("Code").content().equals("0")) {
                            // MB is optional: only "1" turns on multi-brand mode, and a missing
                            // node means false.
                            if (xmlMain.FindChild("MB") != null) {
                                oVar.setMultiBrand(xmlMain.FindChild("MB").content().equals("1"));
                            } else {
                                oVar.setMultiBrand(false);
                            }
                            // MID is set only when present, so an earlier value stays otherwise;
                            // MIDO defaults to an empty string.
                            if (xmlMain.FindChild("MID") != null) {
                                oVar.setInfoDisplay(xmlMain.FindChild("MID").content());
                            }
                            if (xmlMain.FindChild("MIDO") != null) {
                                oVar.setOptionDisplay(xmlMain.FindChild("MIDO").content());
                            } else {
                                oVar.setOptionDisplay("");
                            }

                            // The multi-brand path goes to MultiBrandActivity without the
                            // notification extras and without setting the in-food-card flag.
                            if (oVar.isMultiBrand()) {
                                Intent intent = new Intent(context, MultiBrandActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                                finish();
                            } else {
                                Intent intent = new Intent(context, MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // A notification's link goes on to MainActivity, which opens it.
                                intent.putExtra("type", noteType);
                                intent.putExtra("code", noteCode);
                                startActivity(intent);
                                oVar.setInFoodCard(true);
                                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                                finish();
                            }
                        } else {
                            // Code 1097 shows a message from GetErrorMessage with a button that
                            // opens the Play Store and then closes this screen. Any other non-zero
                            // code gets the generic error dialog.
                            if (xmlMain.FindChild("Code").content().equals("1097")) {
                                Utility.ShowDialog(LoadingActivity.this,
                                        utility.getAlertDialog(getString(R.string.app_name),
                                                            utility.GetErrorMessage(xmlMain.FindChild("Code").content(),
                                                                new ArrayList<String>()),
                                                            1,
                                                            new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    utility.GoToPlayStore();
                                                                    LoadingActivity.this.finish();
                                                                }
                                                            },
                                                            false));
                            } else {
                                showLoadErrorDialog();
                            }
                        }
                    } else {
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                        finish();
                    }
                } catch (Exception e) {
                    // Parse or navigation failures print the stack trace and end in the generic
                    // error dialog.
                    e.printStackTrace();
                    showLoadErrorDialog();
                }
                break;
        }
    }

    /**
     * Shows the generic load-error dialog. Because back is disabled, its single button, which
     * finishes the activity, is the user's way out of this screen.
     */
    private void showLoadErrorDialog() {
        Utility.ShowDialog(LoadingActivity.this,
                utility.getAlertDialog(getString(R.string.app_name),
                        utility.GetLanguageText("00012"),
                        1,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                LoadingActivity.this.finish();
                            }
                        },
                        false));
    }

    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.notification_channel_name);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // The channel id and name come from string resources. Calling this on every launch
            // with the same id is allowed; the system keeps the existing channel's settings.
            NotificationChannel channel = new NotificationChannel(getString(R.string.notification_channel_id), name,importance);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }
}
