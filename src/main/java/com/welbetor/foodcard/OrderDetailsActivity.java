/*
 * Shows the details of one order. On creation it reads the current receipt header from the
 * application-wide GlobalVariable, loads a background image and installs a
 * PreorderDetailsFragment. When the TYPE extra is 0, it also requests the receipt details from the
 * web service. The request callback passes the XML reply to LoadData, which fills ReceiptHeader
 * and Order objects held in GlobalVariable and then calls updateFragment so the fragment can
 * redraw. LoadReceiptDetails turns an Items element into receipt lines with nested modifiers and
 * condiments. Data moves through GlobalVariable and the oTx field rather than through return
 * values.
 */
package com.welbetor.foodcard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elvatra.CkXml;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Orders;
import com.welbetor.foodcard.CommonClass.Outlets;
import com.welbetor.foodcard.CommonClass.ProgressValue;
import com.welbetor.foodcard.CommonClass.ReceiptDetails;
import com.welbetor.foodcard.CommonClass.ReceiptHeader;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.CommonClass.WebRequest;
import com.welbetor.foodcard.Fragment.PreorderDetailsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity owns the web call and the XML parsing, while PreorderDetailsFragment is only told
 * to Update once data has been stored.
 */
public class OrderDetailsActivity extends AppCompatActivity {

    /**
     * Assigned from the application context in Initialize, before any other method reads it; being
     * static, it is shared by every instance of this activity.
     */
    private static GlobalVariable oVar;
    /**
     * Intent extra key for the display mode; a missing extra reads as 0, and 0 is the value that
     * triggers the GetReceiptDetails request.
     */
    public static final String TYPE = "TYPE";

    private FragmentManager fragmentManager;

    /**
     * This activity used as a Context for the web request and dialogs; the request callback casts
     * it back to OrderDetailsActivity to show an alert.
     */
    final Context mContext = this;
    private final String TAG = "ORDERDETAILS";
    private final Utility utility = new Utility(this);

    /**
     * Must end up referring to the PreorderDetailsFragment added in Initialize, otherwise
     * updateFragment does nothing.
     */
    private Fragment nFragment;
    private final List<ProgressValue> lpValue = new ArrayList<>();

    /**
     * Copied from the TYPE extra in Initialize and passed to CallWebService as the method code.
     */
    private int type;
    /**
     * Header taken from GlobalVariable; the GetReceiptDetails parameters are read from it, and its
     * reply fills this same object in place before storing it back.
     */
    private ReceiptHeader oTx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        Initialize();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Finishes the activity directly instead of using the default back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Order matters here: oVar must be set before oTx is read, and oTx must be set before
     * CallWebService, because the request parameters come from oTx.
     */
    private void Initialize() {
        oVar = (GlobalVariable) getApplicationContext();
        oTx = oVar.getCurrentTx();
        type = getIntent().getIntExtra(TYPE, 0);

        ImageView imgBG = findViewById(R.id.imgBG);
        String menuversion = "";
        String backurl = "";

        // Inside a food card, that card's version and back URL are used; otherwise the first
        // card's version is used, or the utility's stored menu version when there are no cards,
        // and the URL comes from getMBBackURL.
        if(oVar.isInFoodCard()) {
            menuversion = oVar.getFoodCard().getVersion();
            backurl = oVar.getBackURL();
        } else {
            if(oVar.getFoodCards().size() > 0) {
                menuversion = oVar.getFoodCards().get(0).getVersion();
            } else {
                menuversion = utility.getMBMenuVersion();
            }
            backurl = oVar.getMBBackURL();
        }
        // In food card mode the image is loaded even for an empty URL; outside it, an empty URL
        // clears both the background and the bitmap so no earlier image stays visible.
        if(oVar.isInFoodCard()) {
            utility.LoadImageURL(mContext, imgBG, backurl, null, 0, true, menuversion);
        } else {
            if (backurl.length() > 0) {
                utility.LoadImageURL(mContext, imgBG, backurl, null, 0, true, menuversion);
            } else {
                imgBG.setBackground(null);
                imgBG.setImageBitmap(null);
            }
        }

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Looking up by tag finds a fragment restored after the activity was recreated; removing
        // it in the same transaction before the add keeps only one copy in the container.
        Fragment mFragment = fragmentManager.findFragmentByTag("FRAGMENT_ORDER_DETAILS");
        nFragment = new Fragment();
        if (mFragment != null) {
            // Existing fragment, remove it
            fragmentTransaction.remove(mFragment);
        }

        // The reference is kept so updateFragment can reach this instance and call Update on it.
        nFragment = new PreorderDetailsFragment();
        fragmentTransaction.add(R.id.fragment_container, nFragment, "FRAGMENT_ORDER_DETAILS");
        fragmentTransaction.commit();

        // Only mode 0 fetches from the server; any other mode shows the fragment without starting
        // a request.
        if(type == 0) {
            CallWebService(type);
        }

        ChangeStatusBarColor();
    }

    private void ChangeStatusBarColor() {
        utility.ChangeStatusBarColor(this);
    }

    /**
     * Maps a method code to a service method name and an ordered parameter list. For code 0 the
     * list is language, app version, outlet code, receipt date time and receipt code, passed to
     * WebRequest in that order. Any other code leaves methodName empty, so the early return below
     * sends nothing.
     */
    public void CallWebService(int method) {
        String methodName = "";
        ArrayList<String> params = new ArrayList<>();
        switch(method) {
            case 0 :
                methodName="GetReceiptDetails";
                params.add(utility.GetCurrentLanguage());
                params.add(utility.getAppVersion());

                params.add(oTx.getOutletCode());
                params.add(oTx.getDatetime());
                params.add(oTx.getReceiptCode());
                break;
        }

        if(methodName.equals("")) return;
        WebRequest request = new WebRequest(utility.getWebServiceURL(), methodName, params, mContext);
        // A non-empty reply is parsed and routed to LoadData under the method name the callback
        // reports; an empty reply string shows an alert with the localized text for key 00012
        // instead.
        request.setOnRequestListener(new WebRequest.OnRequestComplete() {
            @Override
            public void onUpdate(String result, final String methodName) {
                CkXml xml = new CkXml();
                if(!result.equals("")) {
                    xml.LoadXml(result);
                    LoadData(methodName, xml);
                } else {
                    AlertDialog alertDialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("00012"), 1);
                    Utility.ShowDialog((OrderDetailsActivity) mContext, alertDialog);
                }
            }
        });
        request.execute();
    }

    /**
     * Each case accepts the reply only when the first child's Code is "0". Otherwise, or if the
     * outer block throws, msg gets the localized ERR1099 text, which is shown once at the end. The
     * payload is either a DetailsXML element or escaped text in Details, converted by ConvertXML
     * and parsed again.
     */
    private void LoadData(String methodName, CkXml xml) {
        String msg= "";
        switch (methodName) {
            case "AppGetPreOrderInformation":
                try {
                    CkXml xmlChild = xml.FirstChild();
                    if(xmlChild.FindChild("Code").content().equals("0")) {
                        // Every order list is emptied first, so a repeated reply replaces the
                        // lists rather than appending duplicates.
                        for(int i = 0; i < oVar.getOrders().size(); i++) {
                            oVar.getOrders().get(i).clear();
                        }

                        CkXml xmlData;
                        if(xmlChild.FindChild("DetailsXML") != null) {
                            xmlData = xmlChild.FindChild("DetailsXML").FirstChild();
                        } else {
                            xmlData = new CkXml();
                            xmlData.LoadXml(utility.ConvertXML(xmlChild.FindChild("Details").content()));
                        }
                        try {
                            // A parse error in any section stops the loop here but keeps the
                            // orders already added; the fragment is still refreshed and no error
                            // dialog is shown.
                            for (int iCount = 0; iCount < xmlData.get_NumChildren(); iCount++) {
                                CkXml xmlSection = xmlData.GetChild(iCount);
                                // List 0 holds every order, so status lists are shifted by one;
                                // for example, Status 2 puts the order in getOrders(0) and
                                // getOrders(3).
                                int iStatus = Integer.parseInt(xmlSection.FindChild("Status").content()) + 1;
                                String outletName;
                                // Uses the local outlet's name when the pickup code is known,
                                // otherwise falls back to the code itself.
                                Outlets.Outlet oOutlet = utility.getOutlet(xmlSection.FindChild("PickupOutletCode").content());
                                if (oOutlet != null) {
                                    outletName = oOutlet.getName();
                                } else {
                                    outletName = xmlSection.FindChild("PickupOutletCode").content();
                                }

                                // The transaction date is the first ten characters of
                                // SelectedDate, a space, then SelectedPeriod; a SelectedDate
                                // shorter than ten characters makes substring throw, which the
                                // inner catch handles.
                                Orders.Order oOrder = new Orders.Order(xmlSection.FindChild("ReceiptID").content(), xmlSection.FindChild("SelectedDate").content().substring(0, 10) + " " + xmlSection.FindChild("SelectedPeriod").content(),
                                        xmlSection.FindChild("PickupOutletCode").content(), xmlSection.FindChild("PickupOutletName").content(), Double.parseDouble(xmlSection.FindChild("NetAmount").content()),
                                        Integer.parseInt(xmlSection.FindChild("PickupType").content()), Integer.parseInt(xmlSection.FindChild("Status").content()));
                                // This local header shadows the field, so each section gets its
                                // own header and the activity's current transaction is left
                                // unchanged.
                                ReceiptHeader oTx = new ReceiptHeader();
                                oTx.setReceiptCode(xmlSection.FindChild("ReceiptID").content());
                                oTx.setOutletCode(xmlSection.FindChild("PickupOutletCode").content());
                                oTx.setOutletName(outletName);
                                oTx.setPickupType(oOrder.getPickupType());
                                oTx.setPickupDatetime(oOrder.getTxDate());
                                oTx.setAddress(xmlSection.FindChild("DeliveryAddress").content());
                                oTx.setGrossAmount(Double.parseDouble(xmlSection.FindChild("GrossAmount").content()));
                                oTx.setNetAmount(Double.parseDouble(xmlSection.FindChild("NetAmount").content()));
                                oTx.setTotalDiscount(Double.parseDouble(xmlSection.FindChild("TotalDiscount").content()));
                                oTx.setTotalMixMatch(Double.parseDouble(xmlSection.FindChild("TotalMixMatch").content()));
                                oTx.setTotalServiceCharge(Double.parseDouble(xmlSection.FindChild("TotalServiceCharge").content()));
                                oTx.setTotalTax(Double.parseDouble(xmlSection.FindChild("TotalTax").content()));
                                oTx.setRounding(Double.parseDouble(xmlSection.FindChild("Rounding").content()));
                                oTx.setTotalDeposit(Double.parseDouble(xmlSection.FindChild("TotalDeposit").content()));
                                oTx.setRemark(xmlSection.FindChild("Reference").content());

                                CkXml xmlItems = xmlSection.FindChild("Items");
                                // Pickup orders use item mode 1, which starts at the first Items
                                // child and keeps the amount fields.
                                if(xmlItems != null)
                                    LoadReceiptDetails(oTx, xmlItems, 1);

                                oOrder.setTx(oTx);
                                // Each order is added twice, once to the all-orders list and once
                                // to its status list.
                                oVar.getOrders(0).addItem(oOrder);
                                oVar.getOrders(iStatus).addItem(oOrder);
                            }
                        } catch (Exception e) {
                            Log.i(TAG, String.valueOf(e.getMessage()));
                        }
                        updateFragment();
                    } else {
                        msg = utility.GetLanguageText("ERR1099");
                    }
                } catch (Exception e) {
                    Log.i(TAG, String.valueOf(e.getMessage()));
                    msg = utility.GetLanguageText("ERR1099");
                }
                break;

            case "GetPreInputOrder":
                try {
                    CkXml xmlChild = xml.FirstChild();
                    if(xmlChild.FindChild("Code").content().equals("0")) {
                        // Emptied before parsing so the list holds only this reply's orders.
                        oVar.getPreInputOrder().clear();
                        CkXml xmlData;
                        if(xmlChild.FindChild("DetailsXML") == null) {
                            xmlData = new CkXml();
                            xmlData.LoadXml(utility.ConvertXML(xmlChild.FindChild("Details").content()));
                        }
                        else
                            xmlData = xmlChild.FindChild("DetailsXML").FirstChild();
                        try {
                            for (int iCount = 0; iCount < xmlData.get_NumChildren(); iCount++) {
                                CkXml xmlOrder = xmlData.GetChild(iCount);

                                String outletName;
                                Outlets.Outlet oOutlet = utility.getOutlet(xmlOrder.FindChild("OutletCode").content());
                                if (oOutlet != null) {
                                    outletName = oOutlet.getName();
                                } else {
                                    outletName = xmlOrder.FindChild("OutletCode").content();
                                }

                                Orders.Order oOrder = new Orders.Order(xmlOrder.FindChild("ReceiptID").content(), xmlOrder.FindChild("DateTime").content(), xmlOrder.FindChild("OutletCode").content(),
                                        outletName);
                                ReceiptHeader oTx = new ReceiptHeader();
                                oTx.setReceiptCode(xmlOrder.FindChild("ReceiptID").content());
                                oTx.setDatetime(xmlOrder.FindChild("DateTime").content());
                                oTx.setOutletCode(xmlOrder.FindChild("OutletCode").content());
                                oTx.setOutletName(outletName);
                                // Pre-input orders nest their Items under a Details element and
                                // are loaded in mode 2, which skips the first child and carries no
                                // amounts.
                                CkXml xmlItems = xmlOrder.FindChild("Details");
                                Log.i(TAG, xmlItems.getXml());
                                if(xmlItems.FindChild("Items") != null)
                                    LoadReceiptDetails(oTx, xmlItems.FindChild("Items"), 2);

                                oOrder.setTx(oTx);
                                oVar.getPreInputOrder().addItem(oOrder);
                            }
                        } catch (Exception e) {
                            Log.i(TAG, String.valueOf(e.getMessage()));
                        }
                        updateFragment();
                    } else {
                        msg = utility.GetLanguageText("ERR1099");
                    }
                } catch (Exception e) {
                    Log.i(TAG, String.valueOf(e.getMessage()));
                    msg = utility.GetLanguageText("ERR1099");
                }
                break;

            case "GetReceiptDetails":
                try {
                    // This reply updates the field oTx in place rather than creating a new header.
                    CkXml xmlTemp = xml.FirstChild();
                    if(xmlTemp.FindChild("Code").content().equals("0")) {
                        CkXml xmlChild;
                        if(xmlTemp.FindChild("DetailsXML") == null) {
                            xmlChild = new CkXml();
                            xmlChild.LoadXml(utility.ConvertXML(xmlTemp.FindChild("Details").content()));
                        }
                        else
                            xmlChild = xmlTemp.FindChild("DetailsXML").FirstChild();

                        Log.i(TAG, xmlChild.getXml());

                        try {
                            // A known outlet supplies name, address, business hours, phone and
                            // payment method; otherwise only the name is taken, from OutletName
                            // when the reply contains it.
                            Outlets.Outlet oOutlet = utility.getOutlet(oTx.getOutletCode());
                            if (oOutlet != null) {
                                oTx.setOutletName(oOutlet.getName());
                                oTx.setOutletAddress(oOutlet.getAddress());
                                oTx.setOutletBusinessHour(oOutlet.getBusinessHour());
                                oTx.setOutletPhone(oOutlet.getPhoneNo());
                                oTx.setOutletPayment(oOutlet.getPaymentMethod());
                            } else {
                                if (xmlChild.FindChild("OutletName") != null) {
                                    oTx.setOutletName(xmlChild.FindChild("OutletName").content());
                                }
                            }

                            oTx.setOrderMode(0);

                            oTx.setReceiptCode(xmlChild.FindChild("ReceiptID").content());
                            oTx.setDatetime(xmlChild.FindChild("Datetime").content());
                            oTx.setGrossAmount(Double.parseDouble(xmlChild.FindChild("GrossAmount").content()));
                            oTx.setNetAmount(Double.parseDouble(xmlChild.FindChild("NetAmount").content()));
                            oTx.setTotalDiscount(Double.parseDouble(xmlChild.FindChild("TotalDiscount").content()));
                            oTx.setTotalMixMatch(Double.parseDouble(xmlChild.FindChild("TotalMixMatch").content()));
                            oTx.setTotalServiceCharge(Double.parseDouble(xmlChild.FindChild("TotalServiceCharge").content()));
                            oTx.setTotalTax(Double.parseDouble(xmlChild.FindChild("TotalTax").content()));
                            oTx.setRounding(Double.parseDouble(xmlChild.FindChild("Rounding").content()));
                            oTx.setRemark(xmlChild.FindChild("Reference").content());

                            // Clears existing lines before loading, so refreshing the same receipt
                            // does not duplicate its items.
                            oTx.getReceiptDetails().clear();
                            if(xmlChild.FindChild("Items") != null)
                                LoadReceiptDetails(oTx, xmlChild.FindChild("Items"), 0);

                            // Stores the updated header back as the current transaction, where
                            // other screens reading GlobalVariable will find it.
                            oVar.setCurrentTx(oTx);
                        } catch (Exception e) {
                            Log.i(TAG, String.valueOf(e.getMessage()));
                        }

                        // Runs even when the inner block caught an exception, so the fragment
                        // shows whatever fields were set before the failure.
                        updateFragment();
                    } else {
                        msg = utility.GetLanguageText("ERR1099");
                    }
                } catch (Exception e) {
                    Log.i(TAG, String.valueOf(e.getMessage()));
                    msg = utility.GetLanguageText("ERR1099");
                }
                break;
        }

        // msg is non-empty only on the error paths above; the dialog has one button, labelled by
        // key 00011, that just dismisses it.
        if(msg.length() > 0) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
            alertDialog.setTitle(getString(R.string.app_name));
            alertDialog.setMessage(msg);
            alertDialog.setPositiveButton(utility.GetLanguageText("00011"), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog alert = alertDialog.create();
            Utility.ShowDialog(this, alert);
        }
    }

    /**
     * Does nothing unless nFragment is a PreorderDetailsFragment.
     */
    public void updateFragment() {
        if (nFragment instanceof PreorderDetailsFragment) {
            ((PreorderDetailsFragment) nFragment).Update();
        }
    }

    /**
     * Converts each child of xmlItems into a ReceiptDetail appended to oTx. The loop counter is
     * 1-based and reads child i - 1, and the counter becomes the item index. For example, with
     * four children, mode 0 reads children 0 to 3 as indexes 1 to 4, while mode 2 starts at 2 and
     * reads children 1 to 3 as indexes 2 to 4, so indexes keep their XML position.
     */
    private void LoadReceiptDetails(ReceiptHeader oTx, CkXml xmlItems, int iType) {
        //ReceiptHeader() --> iType = 0
        //Pickup() --> iType = 1
        //PreInputOrder() --> iType = 2

        final int START_INDEX = iType == 2 ? 2 : 1;

        for(int i = START_INDEX; i <= xmlItems.get_NumChildren(); i++) {
            CkXml xmlItem = xmlItems.GetChild(i - 1);
            ReceiptDetails.ReceiptDetail oRecDetails = new ReceiptDetails.ReceiptDetail();
            Log.i(TAG, xmlItem.getXml());
            oRecDetails.setItemIndex(i);
            oRecDetails.setItemType(oVar.EumVar.ITEMTYPE_ITEM);
            oRecDetails.setItemCode(xmlItem.FindChild("ItemCode").content());
            // Names come from a child whose tag is the base name followed by the current language
            // code, so the same reply yields names in the selected language.
            oRecDetails.setItemName(xmlItem.FindChild("ItemName" + utility.GetCurrentLanguage()).content());
            oRecDetails.setQty(Double.valueOf(xmlItem.FindChild("Quantity").content()));
            oRecDetails.setReference(xmlItem.FindChild("Reference").content());
            // Mode 2 lines are read without NetAmount, ItemNetAmount or GrossAmount.
            if(iType != 2) {
                oRecDetails.setNetAmount(Double.valueOf(xmlItem.FindChild("Amount").content()));
                oRecDetails.setItemNetAmount(Double.valueOf(xmlItem.FindChild("ItemNetAmount").content()));
                oRecDetails.setGrossAmount(Double.valueOf(xmlItem.FindChild("GrossAmount").content()));
            }
            // Each modifier becomes its own detail, typed as an item modifier and indexed from 1
            // within its parent item.
            if(xmlItem.FindChild("Modifiers") != null) {
                for (int iModCount = 1; iModCount <= xmlItem.FindChild("Modifiers").get_NumChildren(); iModCount++) {
                    CkXml xmlModifier = xmlItem.FindChild("Modifiers").GetChild(iModCount - 1);

                    ReceiptDetails.ReceiptDetail oRecModDetails = new ReceiptDetails.ReceiptDetail();
                    oRecModDetails.setItemIndex(iModCount);
                    oRecModDetails.setItemType(oVar.EumVar.ITEMTYPE_MODIFIER);
                    oRecModDetails.setItemCode(xmlModifier.FindChild("ModifierCode").content());
                    oRecModDetails.setItemName(xmlModifier.FindChild("ModifierName" + utility.GetCurrentLanguage()).content());

                    oRecDetails.getModifierLookups().add(oRecModDetails);
                }
            }
            // Condiments carry a quantity and may have modifiers of their own, typed separately as
            // condiment modifiers and indexed from 1 within each condiment.
            if(xmlItem.FindChild("Condiments") != null) {
                for (int iCondCount = 1; iCondCount <= xmlItem.FindChild("Condiments").get_NumChildren(); iCondCount++) {
                    CkXml xmlCond = xmlItem.FindChild("Condiments").GetChild(iCondCount - 1);

                    ReceiptDetails.ReceiptDetail oRecCondDetails = new ReceiptDetails.ReceiptDetail();
                    oRecCondDetails.setItemIndex(iCondCount);
                    oRecCondDetails.setItemType(oVar.EumVar.ITEMTYPE_CONDIMENT);
                    oRecCondDetails.setItemCode(xmlCond.FindChild("CondimentCode").content());
                    oRecCondDetails.setItemName(xmlCond.FindChild("CondimentName" + utility.GetCurrentLanguage()).content());
                    oRecCondDetails.setQty(Double.valueOf(xmlCond.FindChild("Quantity").content()));

                    if(xmlCond.FindChild("Modifiers") != null) {
                        for (int iModCount = 1; iModCount <= xmlCond.FindChild("Modifiers").get_NumChildren(); iModCount++) {
                            CkXml xmlModifier = xmlCond.FindChild("Modifiers").GetChild(iModCount - 1);

                            ReceiptDetails.ReceiptDetail oRecModDetails = new ReceiptDetails.ReceiptDetail();
                            oRecModDetails.setItemIndex(iModCount);
                            oRecModDetails.setItemType(oVar.EumVar.ITEMTYPE_CONDIMENT_MODIFIER);
                            oRecModDetails.setItemCode(xmlModifier.FindChild("ModifierCode").content());
                            oRecModDetails.setItemName(xmlModifier.FindChild("ModifierName" + utility.GetCurrentLanguage()).content());

                            oRecCondDetails.getModifierLookups().add(oRecModDetails);
                        }
                    }

                    // A condiment is attached only after its modifiers are filled in.
                    oRecDetails.getCondimentLookups().add(oRecCondDetails);
                }
            }


            // The item is appended after all its modifiers and condiments, so the receipt receives
            // each line complete.
            oTx.getReceiptDetails().add(oRecDetails);
        }
    }

}
