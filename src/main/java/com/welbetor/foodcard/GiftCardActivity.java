/*
 * Runs a member's gift-card screens as five tagged fragments that share one container, and drives
 * them through XML web-service calls. Fragment callbacks record the chosen card, and
 * CallWebService builds the argument list and sends a WebRequest. Each reply returns through
 * LoadData, which parses it into objects held by the application-wide GlobalVariable and then
 * refreshes or switches a page. currentPage holds the visible page; changePage, onBackPressed and
 * ClickShoppingCart all read it. Buying a top-up builds a one-line receipt, then fetches outlet
 * payment settings and picks the enabled tenders before opening ShoppingCartActivity, whose result
 * reloads the member card list.
 */
package com.welbetor.foodcard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elvatra.CkXml;
import com.welbetor.foodcard.CommonClass.AddValues;
import com.welbetor.foodcard.CommonClass.GiftCards;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Outlets;
import com.welbetor.foodcard.CommonClass.ProgressValue;
import com.welbetor.foodcard.CommonClass.ReceiptDetails;
import com.welbetor.foodcard.CommonClass.ReceiptHeader;
import com.welbetor.foodcard.CommonClass.Tenders;
import com.welbetor.foodcard.CommonClass.Transactions;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.CommonClass.WebRequest;
import com.welbetor.foodcard.Fragment.GiftCardAddDialogFragment;
import com.welbetor.foodcard.Fragment.GiftCardBindDialogFragment;
import com.welbetor.foodcard.Fragment.GiftCardFragment;
import com.welbetor.foodcard.Fragment.GiftCardManageFragment;
import com.welbetor.foodcard.Fragment.GiftCardQRCodeFragment;
import com.welbetor.foodcard.Fragment.GiftCardTransferAmtFragment;
import com.welbetor.foodcard.Fragment.GiftCardTxFragment;
import com.welbetor.foodcard.Fragment.MemberGiftCardFragment;
import com.welbetor.foodcard.Fragment.QuestionDialogFragment;
import com.welbetor.foodcard.Fragment.StringPickerDialogFragment;
import com.welbetor.foodcard.Fragment.TransferDialogFragment;
import com.welbetor.foodcard.Interface.GiftCardListener;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class GiftCardActivity extends AppCompatActivity implements GiftCardListener {

    /**
     * Application object cast in Initialize; static so that CheckMemberToken's callback can reach
     * it as GiftCardActivity.globalVariable. Every method that reads it depends on Initialize
     * having run first.
     */
    private static GlobalVariable globalVariable;
    /**
     * Becomes true only as the last step of Initialize.
     */
    private boolean IsInitialized = false;
    /**
     * Top-up options that showAddValue offers in its picker. They come either from an AddValueList
     * reply or from the selected card's cached list in the SALES action. ClickShoppingCart later
     * looks up the picked option here by its code.
     */
    private AddValues mAddValues;
    /**
     * Log tag used by every catch block in LoadData.
     */
    private final String TAG = "GIFTCARD";
    /**
     * Progress entries handed to each WebRequest. CallWebService clears the list on every call and
     * adds one entry (method name, 0) only when isProcess is true.
     */
    private final List<ProgressValue> lpValue = new ArrayList<>();
    /**
     * Activity itself as a Context, used by the anonymous callbacks, which cannot use a bare this.
     */
    final Context mContext = this;
    private static final int REQUEST_CODE_ADDVALUE = 1100;
    private static final int REQUEST_CODE_SALES = 1101;
    /**
     * Tag of the page currently shown. changeFragment passes it as the page to hide, and
     * ClickShoppingCart reads it to pick the order mode.
     */
    private String currentPage;
    private boolean isRefresh;
    /**
     * One fragment instance per page tag, created in Initialize. changeFragment and updateFragment
     * both look pages up here, so each page keeps a single instance for the life of the activity.
     */
    private Map<String, Fragment> nFragments;
    /**
     * Card the current action applies to. onAction sets it; changePage to the member page resets
     * it to null. The MemberGiftCard, GiftCardUpdate, AddValueList, GiftCardTx and GiftCardBinding
     * requests read their card code from it.
     */
    private GiftCards.GiftCard mGiftCard = null;
    private FragmentManager fragmentManager;
    private final Utility utility = new Utility(this);

    @Override
    public void onBackPressed() {
        // Back navigation is a fixed page map keyed by currentPage. The member page quits, list
        // and manage go to the member page, and transactions and transfer return to manage. Any
        // other value does nothing, and because super is never called, the system never pops the
        // back stack here.
        Utility.hideKeyboard(this);
        switch (currentPage) {
            case "FRAGMENT_MEMBER_GIFT_CARD":
                // Mode 0 goes into the result extra, whereas a failed token check or a lost login
                // quits with 1.
                Quit(0);
                break;
            case "FRAGMENT_GIFT_CARD_MANAGE":
            case "FRAGMENT_GIFT_CARD_LIST":
                changePage("FRAGMENT_MEMBER_GIFT_CARD");
                break;
            case "FRAGMENT_GIFT_CARD_TX":
            case "FRAGMENT_GIFT_CARD_TRANSFER_AMT":
                changePage("FRAGMENT_GIFT_CARD_MANAGE");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_card);
        Initialize();
    }

    private void Initialize() {
        String version;
        String mbBackURL;
        globalVariable = (GlobalVariable) getApplicationContext();

        ImageView imgBack = findViewById(R.id.imgBG);
        // The version string goes to LoadImageURL with the background URL. It comes from the
        // current food card, else from the first food card in the list, else from the menu version
        // when that list is empty.
        if (globalVariable.isInFoodCard()) {
            version = globalVariable.getFoodCard().getVersion();
            mbBackURL = globalVariable.getMBBackURL();
        } else {
            version = globalVariable.getFoodCards().size() > 0 ? globalVariable.getFoodCards().get(0).getVersion() : utility.getMBMenuVersion();
            mbBackURL = globalVariable.getMBBackURL();
        }

        // In food-card mode the image always loads. Otherwise it loads only when the URL is
        // non-empty, and an empty URL clears both the background and the bitmap.
        if (globalVariable.isInFoodCard()) {
            utility.LoadImageURL(mContext, imgBack, mbBackURL, null, 0, true, version);
        } else if (mbBackURL.length() > 0)
            utility.LoadImageURL(mContext, imgBack, mbBackURL, null, 0, true, version);
        else {
            imgBack.setBackground(null);
            imgBack.setImageBitmap(null);
        }

        FragmentTransaction fTransaction;
        fragmentManager = getSupportFragmentManager();
        fTransaction = fragmentManager.beginTransaction();

        // Fragments restored under these tags, for example after the activity is recreated, are
        // removed in the same transaction, so only the fresh instances from nFragments are ever
        // attached.
        Fragment fragment = fragmentManager.findFragmentByTag("FRAGMENT_MEMBER_GIFT_CARD");
        if (fragment != null) fTransaction.remove(fragment);

        fragment = fragmentManager.findFragmentByTag("FRAGMENT_GIFT_CARD_MANAGE");
        if (fragment != null) fTransaction.remove(fragment);

        fragment = fragmentManager.findFragmentByTag("FRAGMENT_GIFT_CARD_LIST");
        if (fragment != null) fTransaction.remove(fragment);

        fragment = fragmentManager.findFragmentByTag("FRAGMENT_GIFT_CARD_TRANSFER_AMT");
        if (fragment != null) fTransaction.remove(fragment);

        fragment = fragmentManager.findFragmentByTag("FRAGMENT_GIFT_CARD_TX");
        if (fragment != null) fTransaction.remove(fragment);

        nFragments = new HashMap<>();
        nFragments.put("FRAGMENT_MEMBER_GIFT_CARD", new MemberGiftCardFragment());
        nFragments.put("FRAGMENT_GIFT_CARD_MANAGE", new GiftCardManageFragment());
        nFragments.put("FRAGMENT_GIFT_CARD_LIST", new GiftCardFragment());
        nFragments.put("FRAGMENT_GIFT_CARD_TRANSFER_AMT", new GiftCardTransferAmtFragment());
        nFragments.put("FRAGMENT_GIFT_CARD_TX", new GiftCardTxFragment());
        // Only the member page is added at start. The other pages are added on their first visit
        // in changeFragment.
        currentPage = "FRAGMENT_MEMBER_GIFT_CARD";
        fTransaction.add(R.id.fragment_container, nFragments.get(currentPage), currentPage);
        fTransaction.commit();

        // First load of the member's cards, with a progress entry. The reply fills the member card
        // list and refreshes this page.
        CallWebService("MemberGiftCard", true);

        ChangeStatusBarColor();

        IsInitialized = true;
    }

    private void ChangeStatusBarColor() {
        utility.ChangeStatusBarColor(this);
    }

    /**
     * Shorthand for calls that need no option string and no caller-supplied arguments.
     */
    public void CallWebService(String sMethod, boolean isProcess) {
        CallWebService(sMethod, isProcess, "", null);
    }

    /**
     * sMethod names both the remote method and the branch that fills args. When a branch sets
     * sMethod to empty, nothing is sent. When Parameters is given, the branch values are appended
     * to the caller's own list; otherwise a new list is used. A method not in the switch is sent
     * with whatever args it already has.
     */
    public void CallWebService(String sMethod, boolean isProcess, String parameter1, ArrayList<String> Parameters) {
        ArrayList<String> args = new ArrayList<>();
        if (Parameters != null)
            args = Parameters;
        switch (sMethod) {
            case "MemberGiftCard": {
                // With no member code, no request is sent. The card code is appended only while a
                // card is selected, so after changePage resets mGiftCard the request carries just
                // the language and the member code.
                if (globalVariable.getMemberCode().length() > 0) {
                    args.add(utility.GetCurrentLanguage());
                    args.add(globalVariable.getMemberCode());

                    if (mGiftCard != null)
                        args.add(mGiftCard.getCode());
                } else
                    sMethod = "";
                break;
            }
            case "GiftCardList": {
                args.add(utility.GetCurrentLanguage());
                break;
            }
            case "GiftCardUpdate": {
                // Needs a selected card. It sends the card's code, name and a "1"/"0" default
                // flag, after hiding the keyboard.
                if (mGiftCard == null) {
                    sMethod = "";
                } else {
                    Utility.hideKeyboard(this);
                    args.add(mGiftCard.getCode());
                    args.add(mGiftCard.getName());
                    args.add(mGiftCard.isDefault() ? "1" : "0");
                }
                break;
            }
            case "AddValueList": {
                args.add(utility.GetCurrentLanguage());
                // The flag is "1" only when onAction passed ADDVALUE as parameter1.
                args.add(parameter1.equals("ADDVALUE") ? "1" : "0");
                args.add(mGiftCard.getCode());
                break;
            }
            // Adds nothing: onTransfer has already placed the member code, the target code, the
            // message and the formatted amount in Parameters.
            case "GiftCardTransferAmt":
                break;
            case "GiftCardTx": {
                args.add(utility.GetCurrentLanguage());
                args.add(mGiftCard.getCode());
                break;
            }
            case "GiftCardBinding": {
                args.add(globalVariable.getMemberCode());
                args.add(mGiftCard.getCode());
                // onAction's UNBIND confirmation passes the action as parameter1, so that path
                // always sends "1" here.
                args.add(parameter1.equals("UNBIND") ? "1" : "0");
                args.add(mGiftCard.getVerifyCode());
                break;
            }
            case "AppGetOutlet": {
                args.add(utility.GetCurrentLanguage());
                args.add(utility.getAppVersion());
                args.add("1");
                break;
            }
        }

        if (sMethod.equals(""))
            return;

        lpValue.clear();
        // Only requests made with isProcess true get a progress entry. The refreshes after an
        // update or a transfer pass false.
        if (isProcess) lpValue.add(new ProgressValue(sMethod, 0));
        String sURL = utility.getWebServiceURL();
        final String finalSMethod = sMethod;
        final WebRequest request = new WebRequest(sURL, finalSMethod, args, mContext, lpValue);
        request.setOnRequestListener(new WebRequest.OnRequestComplete() {
            @Override
            public void onUpdate(String sData, String pValue) {
                CkXml xml = new CkXml();
                if (!sData.equals("")) {
                    xml.LoadXml(sData);
                    LoadData(pValue, xml);
                } else {
                    AlertDialog alertDialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("00012"), 1);
                    Utility.ShowDialog((GiftCardActivity) mContext, alertDialog);
                }
                request.onProgressUpdate(pValue);
            }
        });
        request.execute();
    }

    /**
     * Takes the first child of the loaded document, reads its Code, and shows an error dialog for
     * any value other than "0". The dialog does not stop the switch: only GiftCardUpdate and
     * GiftCardTransferAmt check sCode again, while the parsing branches go on to read whatever the
     * reply holds.
     */
    public void LoadData(String sMethod, CkXml xml) {
        xml = xml.FirstChild();
        String sCode = xml.FindChild("Code").content();
        if (!sCode.equals("0"))
            ShowDialog(utility.GetErrorMessage(xml.FindChild("Code").content(), null));
        switch (sMethod) {
            case "MemberGiftCard": {
                // A new list is built and stored only after every card parses. If any parse
                // throws, the catch logs it, and the stored member list and the page both stay as
                // they were.
                GiftCards giftCards = new GiftCards();
                try {
                    CkXml iXml = xml.FindChild("GCs");
                    for (int i = 0; i < iXml.get_NumChildren(); i++) {
                        CkXml nitem = iXml.GetChild(i);
                        GiftCards.GiftCard giftCard = new GiftCards.GiftCard(
                                nitem.FindChild("C").content(),
                                nitem.FindChild("N").content(),
                                Double.parseDouble(nitem.FindChild("A").content()),
                                Double.parseDouble(nitem.FindChild("MA").content()),
                                nitem.FindChild("IU").content(),
                                nitem.FindChild("SIU").content(),
                                nitem.FindChild("D").content().equals("1"),
                                nitem.FindChild("AV").content().equals("1"),
                                nitem.FindChild("TF").content().equals("1"),
                                nitem.FindChild("ATF").content().equals("1"),
                                nitem.FindChild("ED").content(),
                                Integer.valueOf(nitem.FindChild("S").content())
                        );
                        giftCards.addItem(giftCard);
                    }
                    // onClick and CheckMemberToken later look cards up in this list by code.
                    globalVariable.setMemberGiftCards(giftCards);
                    updateFragment("FRAGMENT_MEMBER_GIFT_CARD");
                } catch (Exception e) {
                    Log.i(TAG, String.valueOf(e.getMessage()));
                }
                break;
            }
            case "GiftCardList": {
                // Sale-catalogue cards carry type 1 and their own top-up options, read from the
                // nested IVs element. The SALES action later reuses those options without a new
                // request.
                GiftCards giftCards = new GiftCards();
                AddValues addValues = new AddValues();
                try {
                    CkXml iXml = xml.FindChild("GCs");
                    for (int i = 0; i < iXml.get_NumChildren(); i++) {
                        CkXml nitem = iXml.GetChild(i);
                        GiftCards.GiftCard giftCard = new GiftCards.GiftCard(nitem.FindChild("C").content(),
                                nitem.FindChild("N").content(),
                                Double.parseDouble(nitem.FindChild("A").content()),
                                Double.parseDouble(nitem.FindChild("MA").content()),
                                nitem.FindChild("IU").content(),
                                nitem.FindChild("SIU").content(),
                                nitem.FindChild("D").content().equals("1"),
                                nitem.FindChild("AV").content().equals("1"),
                                nitem.FindChild("TF").content().equals("1"),
                                nitem.FindChild("ATF").content().equals("1"),
                                nitem.FindChild("ED").content(),
                                Integer.parseInt(nitem.FindChild("S").content())
                        );
                        giftCard.setType(1);

                        CkXml aXml = nitem.FindChild("IVs");
                        for (int a = 0; a < aXml.get_NumChildren(); a++) {
                            CkXml aitem = aXml.GetChild(a);
                            AddValues.AddValue addValue = new AddValues.AddValue(aitem.FindChild("C").content(),
                                    aitem.FindChild("N").content(),
                                    Double.parseDouble(aitem.FindChild("A").content()),
                                    Double.parseDouble(aitem.FindChild("EV").content())
                            );
                            giftCard.getAddValues().addItem(addValue);
                        }

                        giftCards.addItem(giftCard);
                    }
                    // Stored apart from the member cards set in the branch above.
                    globalVariable.setGiftCards(giftCards);
                    updateFragment("FRAGMENT_GIFT_CARD_LIST");
                } catch (Exception e) {
                    Log.i(TAG, String.valueOf(e.getMessage()));
                }

                break;
            }
            case "AddValueList": {
                // Replaced before parsing. If parsing fails partway, mAddValues keeps the options
                // read so far and the picker is not shown.
                mAddValues = new AddValues();
                try {
                    CkXml iXml = xml.FindChild("AVs");
                    for (int i = 0; i < iXml.get_NumChildren(); i++) {
                        CkXml nitem = iXml.GetChild(i);
                        AddValues.AddValue addValues = new AddValues.AddValue(
                                nitem.FindChild("C").content(),
                                nitem.FindChild("N").content(),
                                Double.parseDouble(nitem.FindChild("A").content()),
                                Double.parseDouble(nitem.FindChild("EV").content())
                        );

                        mAddValues.addItem(addValues);
                    }
                    showAddValue();
                } catch (Exception e) {
                    Log.i(TAG, String.valueOf(e.getMessage()));
                }
                break;
            }
            case "GiftCardUpdate": {
                // On success it confirms, then reloads the member cards without a progress entry
                // so the list shows the saved name and default flag.
                if (!sCode.equals("0"))
                    break;
                ShowDialog(utility.GetLanguageText("21012"));
                CallWebService("MemberGiftCard", false);
                break;
            }
            case "GiftCardTransferAmt": {
                if (!sCode.equals("0"))
                    break;
                CallWebService("MemberGiftCard", false);
                // Goes back to the manage page after a successful transfer; the member list reload
                // runs alongside.
                changePage("FRAGMENT_GIFT_CARD_MANAGE");
                break;
            }
            case "GiftCardTx": {
                // Refills the selected card's own transaction list in place: it is cleared first,
                // so a parse error leaves it holding only the entries read before the failure.
                // Each entry's first argument is its position as a string, and the C child is
                // passed twice.
                Transactions transactions = globalVariable.getSelectedGiftCard().getTxs();
                transactions.clear();
                try {
                    CkXml iXml = xml.FindChild("Txs");
                    for (int i = 0; i < iXml.get_NumChildren(); i++) {
                        CkXml nitem = iXml.GetChild(i);
                        Transactions.Transaction transaction = new Transactions.Transaction(
                                "" + i,
                                nitem.FindChild("C").content(),
                                nitem.FindChild("N").content(),
                                nitem.FindChild("C").content(),
                                Double.valueOf(nitem.FindChild("T").content()),
                                nitem.FindChild("TD").content(),
                                nitem.FindChild("CT").content(),
                                nitem.FindChild("RC").content(),
                                Integer.valueOf(nitem.FindChild("A").content())
                        );

                        transactions.addItem(transaction);
                    }
                    // Switching to the transaction page refreshes it from the list just filled,
                    // through changePage's default branch.
                    changePage("FRAGMENT_GIFT_CARD_TX");
                } catch (Exception e) {
                    Log.i(TAG, String.valueOf(e.getMessage()));
                }
                break;
            }
            case "AppGetOutlet": {
                // Starts from the current outlet. Each outlet parsed under every child of A
                // replaces it, so the last one in the reply wins; with no outlets the current
                // outlet is kept.
                Outlets.Outlet oOutlet = globalVariable.getCurrentOutlet();
                try {
                    CkXml iCount = xml.FindChild("A");
                    for (int x = 0; x < iCount.get_NumChildren(); x++) {
                        CkXml oXml = iCount.GetChild(x);
                        CkXml oitem = oXml.FindChild("Os");
                        for (int i = 0; i < oitem.get_NumChildren(); i++) {
                            CkXml iXml = oitem.GetChild(i);
                            oOutlet = new Outlets.Outlet(iXml.FindChild("C").content(),
                                    iXml.FindChild("N").content(),
                                    iXml.FindChild("A").content(),
                                    iXml.FindChild("T").content(),
                                    iXml.FindChild("H").content(),
                                    iXml.FindChild("P").content(),
                                    iXml.FindChild("IU").content(),
                                    iXml.FindChild("SIU").content(),
                                    Double.parseDouble(iXml.FindChild("LA").content()),
                                    Double.parseDouble(iXml.FindChild("LN").content()),
                                    iXml.FindChild("OWS").content(),
                                    iXml.FindChild("UTMS").content().equals("1"),
                                    iXml.FindChild("UQMI").content().equals("1"),
                                    iXml.FindChild("UTBO").content().equals("1"),
                                    iXml.FindChild("UTBOP").content().equals("1"),
                                    iXml.FindChild("UTW").content().equals("1"),
                                    iXml.FindChild("UDV").content().equals("1"),
                                    iXml.FindChild("UPRI").content().equals("1"),
                                    iXml.FindChild("UFO").content().equals("1"),
                                    iXml.FindChild("PEN").content(),
                                    iXml.FindChild("PPID").content(),
                                    iXml.FindChild("PPMN").content(),
                                    iXml.FindChild("PPPR").content(),
                                    iXml.FindChild("PPUA").content(),
                                    iXml.FindChild("GPPK").content(),
                                    iXml.FindChild("GPGW").content());

                            oOutlet.setPaypalSecret(iXml.FindChild("PPCS").content());
                            oOutlet.setAlipayClientId(iXml.FindChild("APCID").content());
                            oOutlet.setAlipayClientSecret(iXml.FindChild("APCS").content());
                            oOutlet.setAlipayUsername(iXml.FindChild("APUN").content());
                            oOutlet.setAlipayPassword(iXml.FindChild("APPW").content());
                            oOutlet.setAlipayGrantType(iXml.FindChild("APGT").content());
                            oOutlet.setAlipayCountryCode(iXml.FindChild("APCC").content());
                            oOutlet.setAlipayPoiId(iXml.FindChild("APPID").content());
                            oOutlet.setAlipayMerchantType(Integer.parseInt(iXml.FindChild("APMT").content()));
                            oOutlet.setAlipayURL(iXml.FindChild("APURL").content());
                            oOutlet.setAlipayMID(iXml.FindChild("APMID").content());
                            oOutlet.setAlipayPayType(iXml.FindChild("APPT").content());
                            oOutlet.setAlipayAppCode(iXml.FindChild("APAC").content());
                            oOutlet.setAlipayAppKey(iXml.FindChild("APAK").content());
                            oOutlet.setAlipayPID(iXml.FindChild("APPMID").content());
                            oOutlet.setAlipayCurrencyCode(iXml.FindChild("APCUC").content());
                            oOutlet.setAlipaySellerID(iXml.FindChild("APSID").content());
                            oOutlet.setAlipayPayTag(iXml.FindChild("APTAG").content());
                            oOutlet.setAlipayReturnURL(iXml.FindChild("APRURL").content());

                            // CCMT and CCPK are read only when present; every other child above is
                            // read without a check.
                            if (iXml.FindChild("CCMT") != null)
                                oOutlet.setCreditCardMerchantType(Integer.parseInt(iXml.FindChild("CCMT").content()));

                            if (iXml.FindChild("CCPK") != null)
                                oOutlet.setCreditCardPublicKey(iXml.FindChild("CCPK").content());
                        }
                    }

                    // With no outlet at all, a message is shown and the shopping cart is not
                    // opened.
                    if (oOutlet == null) {
                        AlertDialog alertDialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("21013"), 1);
                        Utility.ShowDialog(this, alertDialog);
                        return;
                    }

                    globalVariable.setSelectedOutlet(oOutlet);

                    if (oOutlet != null) {
                        // Enable the tenders the outlet supports; the first enabled one becomes the default
                        Tenders tenders = new Tenders();
                        // Tenders are checked in a fixed order, 30, 128, 1, 23, 26, 28. Each one
                        // sets the tender type only while it is still "0", so the first enabled
                        // tender becomes the default. Example: gateway "0", credit card merchant
                        // type 2 and a non-empty PayPal ID. Then 30 is off, 128 is on and becomes
                        // the default, 1 is off because the PayPal ID is set, and 28 is off
                        // because the type is 2. If nothing is enabled, the type stays "0".
                        globalVariable.getCurrentTx().setTenderType("0");
                        Tenders.Tender tender_1 = new Tenders.Tender("30", utility.GetLanguageText("60053"));
                        if (!oOutlet.getGooglePayGateway().equals("0")) {
                            tender_1.setEnabled(true);
                            if (globalVariable.getCurrentTx().getTenderType().equals("0"))
                                globalVariable.getCurrentTx().setTenderType("30");
                        }
                        tenders.addItem(tender_1);

                        Tenders.Tender tender_2 = new Tenders.Tender("128", utility.GetLanguageText("60100"));
                        if (oOutlet.getCreditCardMerchantType() == 2 && oOutlet.getPaypalID().length() > 0) {
                            tender_2.setEnabled(true);
                            if (globalVariable.getCurrentTx().getTenderType().equals("0"))
                                globalVariable.getCurrentTx().setTenderType("128");
                        }
                        tenders.addItem(tender_2);

                        Tenders.Tender tender_6 = new Tenders.Tender("1", utility.GetLanguageText("60099"));
                        if (oOutlet.getCreditCardMerchantType() >= 0 && oOutlet.getPaypalID().length() == 0) {
                            tender_6.setEnabled(true);
                            if (globalVariable.getCurrentTx().getTenderType().equals("0"))
                                globalVariable.getCurrentTx().setTenderType("1");
                        }
                        tenders.addItem(tender_6);

                        Tenders.Tender tender_3 = new Tenders.Tender("23", utility.GetLanguageText("60091"));
                        if (oOutlet.getAlipayMerchantType() >= 0) {
                            tender_3.setEnabled(true);
                            if (globalVariable.getCurrentTx().getTenderType().equals("0"))
                                globalVariable.getCurrentTx().setTenderType("23");
                        }
                        tenders.addItem(tender_3);

                        Tenders.Tender tender_4 = new Tenders.Tender("26", utility.GetLanguageText("60097"));
                        if (oOutlet.getWechatMerchantType() >= 0) {
                            tender_4.setEnabled(true);
                            if (globalVariable.getCurrentTx().getTenderType().equals("0"))
                                globalVariable.getCurrentTx().setTenderType("26");
                        }
                        tenders.addItem(tender_4);

                        Tenders.Tender tender_5 = new Tenders.Tender("28", utility.GetLanguageText("60052"));
                        if (oOutlet.getPaypalID().length() > 0 && oOutlet.getCreditCardMerchantType() != 2) {
                            tender_5.setEnabled(true);
                            if (globalVariable.getCurrentTx().getTenderType().equals("0"))
                                globalVariable.getCurrentTx().setTenderType("28");
                        }
                        tenders.addItem(tender_5);

                        globalVariable.setTenders(tenders);
                    }

                    // The chosen default is copied into the old tender type before the cart opens.
                    globalVariable.getCurrentTx().setOldTenderType(globalVariable.getCurrentTx().getTenderType());

                    Intent intent = new Intent(mContext, ShoppingCartActivity.class);
                    // Request code 4 is the one onActivityResult handles.
                    startActivityForResult(intent, 4);
                } catch (Exception e) {
                    Log.i(TAG, String.valueOf(e.getMessage()));
                }
                break;
            }
        }

    }

    /**
     * Calls Update on the fragment registered under the name, cast to its page class. A name
     * outside the five tags does nothing.
     */
    public void updateFragment(String sName) {
        Fragment nFragment = nFragments.get(sName);
        switch (sName) {
            case "FRAGMENT_GIFT_CARD_LIST":
                ((GiftCardFragment) nFragment).Update();
                break;
            case "FRAGMENT_GIFT_CARD_MANAGE":
                ((GiftCardManageFragment) nFragment).Update();
                break;
            case "FRAGMENT_MEMBER_GIFT_CARD":
                ((MemberGiftCardFragment) nFragment).Update();
                break;
            case "FRAGMENT_GIFT_CARD_TX":
                ((GiftCardTxFragment) nFragment).Update();
                break;
            case "FRAGMENT_GIFT_CARD_TRANSFER_AMT":
                ((GiftCardTransferAmtFragment) nFragment).Update();
                break;
        }
    }

    /**
     * Hides the old page and either adds the new one, on its first visit, or shows its existing
     * instance, then commits even if state was already saved. currentPage changes only when none
     * of this throws; an exception is printed and the page stays as it was.
     */
    public void changeFragment(String oldPage, String nPage) {

        FragmentTransaction fTransaction = fragmentManager.beginTransaction();
        try {
            fTransaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            fTransaction.hide(fragmentManager.findFragmentByTag(oldPage));
            Fragment fragment = fragmentManager.findFragmentByTag(nPage);
            if (fragment == null) {
                fTransaction.add(R.id.fragment_container, nFragments.get(nPage), nPage);
            } else {
                fTransaction.show(nFragments.get(nPage));
            }
            fTransaction.addToBackStack(null);
            fTransaction.commitAllowingStateLoss();
            currentPage = nPage;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The list and member pages fetch fresh data first, and their Update happens when the reply
     * reaches LoadData. Other pages are refreshed at once from data already held. In every case
     * the fragment switch runs straight away, using currentPage as the page to hide.
     */
    public void changePage(String nPage) {
        switch (nPage) {
            case "FRAGMENT_GIFT_CARD_LIST":
                CallWebService("GiftCardList", true);
                break;
            case "FRAGMENT_MEMBER_GIFT_CARD":
                Utility.hideKeyboard(this);
                // Clearing the selection keeps the card code out of the MemberGiftCard request.
                mGiftCard = null;
                CallWebService("MemberGiftCard", true);
                break;
            default:
                updateFragment(nPage);
                break;
        }
        changeFragment(currentPage, nPage);
    }

    /**
     * Always finishes with RESULT_CANCELED; the caller tells the cases apart by the MEMBRLOGOUT
     * extra.
     */
    public void Quit(int mode) {
        Intent intent = new Intent();
        intent.putExtra("MEMBRLOGOUT", mode);
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public void onClick(GiftCards.GiftCard item) {
        // Only cards present in the member list trigger the token check and the card-code dialog.
        if (globalVariable.getMemberGiftCards().get(item.getCode()) != null)
            CheckMemberToken(item);
    }

    @Override
    public void onManageClick(GiftCards.GiftCard item) {
        // Only the global selection is set here; mGiftCard is set later by onAction.
        globalVariable.setSelectedGiftCard(item);
        changePage("FRAGMENT_GIFT_CARD_MANAGE");
    }

    @Override
    public void onAction(String action, GiftCards.GiftCard item) {
        FragmentManager fm = getSupportFragmentManager();
        // The card is recorded both locally and globally before dispatch, because the request
        // builders read mGiftCard.
        mGiftCard = item;
        globalVariable.setSelectedGiftCard(item);

        switch (action) {
            case "ADDVALUE":
                CallWebService("AddValueList", true, action, new ArrayList<>());
                break;
            case "GETTX":
                CallWebService("GiftCardTx", true);
                break;
            case "UNBIND":
                FragmentTransaction fTransaction_0 = fm.beginTransaction();
                Fragment fragment_0 = fm.findFragmentByTag("fragment_question_dialog");
                if (fragment_0 != null) fTransaction_0.remove(fragment_0);
                // Unbinding needs confirmation: only a dialog result of -1 sends the binding
                // request. The captured action passes as parameter1, so the unbind flag is "1".
                QuestionDialogFragment questionDialogFragment = QuestionDialogFragment.newInstance(utility.GetLanguageText("21033"),
                        utility.GetLanguageText("60046"), utility.GetLanguageText("60047"));
                questionDialogFragment.setListener(new QuestionDialogFragment.QuestionDialogListener() {
                    @Override
                    public void onFinishDialog(int ret) {
                        if (ret == -1) {
                            CallWebService("GiftCardBinding", true, action, new ArrayList<>());
                        }
                    }
                });
                questionDialogFragment.show(fTransaction_0, "fragment_question_dialog");
                break;
            case "SALES":
                // Reuses the top-up options cached on the card by the GiftCardList reply instead
                // of asking for AddValueList.
                mAddValues = mGiftCard.getAddValues();
                showAddValue();
                break;
            case "TRANSFER": {
                FragmentTransaction fTransaction = fm.beginTransaction();
                Fragment fragment = fm.findFragmentByTag("FRAGMENT_TRANSFER");
                if (fragment != null) fTransaction.remove(fragment);
                TransferDialogFragment df = new TransferDialogFragment();
                // Transfer type 2 is set before the dialog is shown.
                df.setTransferType(2);
                df.show(fTransaction, "FRAGMENT_TRANSFER");
                break;
            }
            case "TRANSFERAMT": {
                changePage("FRAGMENT_GIFT_CARD_TRANSFER_AMT");
                break;
            }
            case "SAVE":
                // Sends the card's current name and default flag; with no card selected,
                // CallWebService sends nothing.
                CallWebService("GiftCardUpdate", true);
            default:
                break;
        }
    }

    @Override
    public void onTransfer(String toCode, String message, double dAmount) {
        // US symbols with one decimal place and grouping. For example, 1234.56 is sent as
        // "1,234.6" and 5 as "5.0", whatever the device locale.
        DecimalFormat df = new DecimalFormat("#,##0.0", DecimalFormatSymbols.getInstance(Locale.US));
        ArrayList<String> args = new ArrayList<>();
        args.add(globalVariable.getMemberCode());
        args.add(toCode);
        args.add(message);
        args.add(df.format(dAmount));

        // Passes a prepared args list, so CallWebService appends nothing for this method.
        CallWebService("GiftCardTransferAmt", true, "TRANSFERAMT", args);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A member code emptied while the cart was open makes the activity quit with mode 1.
        // Otherwise a successful cart result reloads the member card page.
        if (globalVariable.getMemberCode().length() > 0) {
            switch (requestCode) {
                case 4:
                    if (resultCode == RESULT_OK) {
                        changePage("FRAGMENT_MEMBER_GIFT_CARD");
                    }
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            Quit(1);
        }
    }

    public void showAction() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        Fragment fragment = fm.findFragmentByTag("fragment_giftcard_add");
        // A dialog left under the same tag is removed in the same transaction that shows the new
        // one; the other dialog helpers do the same.
        if (fragment != null) fragmentTransaction.remove(fragment);
        GiftCardAddDialogFragment nFragment = new GiftCardAddDialogFragment();
        nFragment.show(fragmentTransaction, "fragment_giftcard_add");
    }

    public void showAddValue() {
        ArrayList<String> aList = new ArrayList<>();
        ArrayList<String> AvailableCode = new ArrayList<>();
        // An option is offered only when the card has no cap (max amount 0), or when balance plus
        // option amount plus bonus stays within the cap. Example: balance 80, cap 100. An option
        // of 20 with bonus 5 reaches 105 and is hidden; 15 with bonus 5 reaches exactly 100 and is
        // shown.
        for (int i = 0; i < mAddValues.size(); i++) {
            AddValues.AddValue addValue = mAddValues.get(i);
            if(mGiftCard.getMaxAmount()==0 || (mGiftCard.getAmount()+addValue.getAmount()+addValue.getBonus())<=mGiftCard.getMaxAmount()) {
                aList.add(addValue.getName());
                // Codes are added in step with names, so picker index ret maps to
                // AvailableCode.get(ret).
                AvailableCode.add(addValue.getCode());
            }
        }
        String[] values = aList.toArray(new String[aList.size()]);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fTransaction = fm.beginTransaction();
        Fragment fragment = fm.findFragmentByTag("fragment_string_picker");
        if (fragment != null) fTransaction.remove(fragment);
        // The picker opens on index 0.
        StringPickerDialogFragment df = StringPickerDialogFragment.newInstance(values, 0);
        df.setListener(new StringPickerDialogFragment.StringPickerDialogListener() {
            @Override
            public void onFinishDialog(int ret) {
                ClickShoppingCart(mGiftCard.getCode(), AvailableCode.get(ret));
            }
        });
        df.setTargetFragment(null, 1);
        df.show(fTransaction, "fragment_string_picker");
    }

    private void showCardBind() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fTransaction = fm.beginTransaction();
        Fragment fragment = fm.findFragmentByTag("fragment_giftcard_bind");
        if (fragment != null) fTransaction.remove(fragment);

        GiftCardBindDialogFragment df = new GiftCardBindDialogFragment();
        df.show(fTransaction, "fragment_giftcard_bind");
    }

    public void ClickShoppingCart(String cardCode, String codeAV) {

        // Looks the picked option up by code in mAddValues, the same list showAddValue filtered.
        AddValues.AddValue addValue = mAddValues.get(codeAV);

        ReceiptHeader currentTx = new ReceiptHeader();
        // A new receipt replaces the global current transaction before it is filled.
        globalVariable.setCurrentTx(currentTx);

        // Order mode 8 when buying from the list page, 9 from the manage page. From any other page
        // the receipt keeps its default mode.
        switch(currentPage) {
            case "FRAGMENT_GIFT_CARD_LIST":
                currentTx.setOrderMode(8);
                break;
            case "FRAGMENT_GIFT_CARD_MANAGE":
                currentTx.setOrderMode(9);
                break;
        }

        // The receipt has one line, quantity 1, with price and gross amount both equal to the
        // option amount; the line amount is calculated before the receipt total.
        ReceiptDetails.ReceiptDetail currentReceiptDetail = new ReceiptDetails.ReceiptDetail();
        currentReceiptDetail.setItemType(globalVariable.EumVar.ITEMTYPE_ITEM);
        currentReceiptDetail.setItemCode(addValue.getCode());
        currentReceiptDetail.setItemName(addValue.getName());
        currentReceiptDetail.setQty(1);
        currentReceiptDetail.setPrice(addValue.getAmount());
        currentReceiptDetail.setGrossAmount(addValue.getAmount());
        currentReceiptDetail.CalculateAmount();

        currentTx.getReceiptDetails().add(currentReceiptDetail);
        currentTx.CalculateTotal();

        currentTx.setAddValue(addValue);

        // Loads outlet settings; that reply sets up the tenders and opens the shopping cart.
        CallWebService("AppGetOutlet",true);
    }

    /**
     * ADD opens the card-binding dialog. SALES goes to the sale list, which fetches the catalogue
     * first. Other actions are ignored.
     */
    public void CardAction(String action, GiftCards.GiftCard item) {
        switch (action) {
            case "ADD":
                showCardBind();
                break;
            case "SALES":
                changePage("FRAGMENT_GIFT_CARD_LIST");
                break;
        }
    }

    /**
     * Single-button message dialog whose button only dismisses it.
     */
    private void ShowDialog(String sMsg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(sMsg);
        builder.setPositiveButton(utility.GetLanguageText("00011"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        Utility.ShowDialog((GiftCardActivity) mContext, alertDialog);
    }

    /**
     * Checks the stored token for this member and app version before showing a card. A non-zero
     * Code shows the error with a button that logs out and quits with mode 1. On "0", the card is
     * checked again against the member list, and its code dialog opens only if it is still there.
     */
    public void CheckMemberToken(final GiftCards.GiftCard item) {
        ArrayList<String> args = new ArrayList<>();

        args.add(Utility.LoadSystemSetting("TOKENID"));
        args.add(GiftCardActivity.globalVariable.getMemberCode());
        args.add(utility.getAppVersion());

        String sURL = utility.getWebServiceURL();
        String sMethod = "CheckMemberToken";

        // This request gets no progress list, unlike the ones from CallWebService.
        final WebRequest request = new WebRequest(sURL, sMethod, args, mContext);
        request.setOnRequestListener(new WebRequest.OnRequestComplete() {
            @Override
            public void onUpdate(String sData, String pValue) {
                CkXml xml = new CkXml();
                if (!sData.equals("")) {
                    xml.LoadXml(sData);
                    xml = xml.FirstChild();
                    String sCode = xml.FindChild("Code").content();
                    if (!sCode.equals("0")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle(getString(R.string.app_name));
                        builder.setMessage(utility.GetErrorMessage(xml.FindChild("Code").content(), new ArrayList<>()));
                        builder.setPositiveButton(utility.GetLanguageText("00011"), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                utility.Logout(mContext);

                                Quit(1);
                            }
                        });

                        AlertDialog alertDialog = builder.create();
                        Utility.ShowDialog((GiftCardActivity) mContext, alertDialog);
                    } else {
                        if (GiftCardActivity.globalVariable.getMemberGiftCards().get(item.getCode()) != null) {
                            FragmentManager fm = getSupportFragmentManager();
                            FragmentTransaction fTransaction = fm.beginTransaction();
                            Fragment fragment = fm.findFragmentByTag("fragment_giftcard_details");
                            if (fragment != null) fTransaction.remove(fragment);
                            GiftCardQRCodeFragment nFragment = GiftCardQRCodeFragment.newInstance(item.getCode());
                            nFragment.show(fTransaction, "fragment_giftcard_details");
                        }
                    }
                } else {
                    AlertDialog alertDialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("00012"), 1);
                    Utility.ShowDialog((GiftCardActivity) mContext, alertDialog);
                }
                request.onProgressUpdate(pValue);
            }
        });
        request.execute();
    }
}
