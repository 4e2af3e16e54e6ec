/*
 * Shows the ordering menu for the current transaction held in the application-wide GlobalVariable.
 * Each child of the menu XML's Categories node becomes a tab, backed by an OrderMenuListFragment
 * in a swipeable pager. The list fragments report add and deduct through a shared listener. Simple
 * items go straight into the receipt details, while items of type 1 or with a matching modifier
 * lookup open ItemDetailsActivity (request 3). The cart button either opens ShoppingCartActivity
 * directly (request 4) or first has a web service price the order, whose reply updates totals,
 * time slots and line amounts before the cart opens. Leaving by confirmation or by a successful
 * cart resets the current menu and transaction.
 */
package com.welbetor.foodcard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elvatra.CkXml;
import com.google.android.material.tabs.TabLayout;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.MenuCategorys;
import com.welbetor.foodcard.CommonClass.ProgressValue;
import com.welbetor.foodcard.CommonClass.ReceiptDetails;
import com.welbetor.foodcard.CommonClass.ReceiptHeader;
import com.welbetor.foodcard.CommonClass.SelectPeriods;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.CommonClass.WebRequest;
import com.welbetor.foodcard.Fragment.OrderMenuListFragment;
import com.welbetor.foodcard.Fragment.QuestionDialogFragment;
import com.welbetor.uccontrol.ScrollableViewPager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderMenuActivity extends AppCompatActivity{

    private final String TAG = "ORDERMENU";
    private Context mContext;
    private Utility utility;
    private ImageView ivBG;
    private MenuCategorys menuCategorys;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Code of the category on the selected tab. It is stamped on each quick-added line and must
     * match when a unit is deducted. It stays empty when the menu has no categories.
     */
    private String selectedMenuCategory = "";
    /**
     * Assigned from the application context in onCreate before Initialize runs, so every later
     * read depends on that order.
     */
    private static GlobalVariable oVar;
    /**
     * Progress entries handed to WebRequest. Each call clears the list and reseeds it with one
     * entry for the function being called.
     */
    private final List<ProgressValue> lpValue = new ArrayList<>();
    /**
     * Parsed current menu, kept so onItemAddQty can look up its Modifiers node. It stays null when
     * the current menu has no XML content.
     */
    private CkXml xmlMenu = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_menu);
        mContext = OrderMenuActivity.this;
        utility = new Utility(mContext);
        // Initialize reads oVar throughout, so it must be set before Initialize is called.
        oVar = ((GlobalVariable) mContext.getApplicationContext());
        Initialize();
    }

    // Pages that the pager restores after a rotation are attached before their views are made,
    // so they get the listener here.
    @Override
    public void onAttachFragment(Fragment fragment) {
        if (fragment instanceof OrderMenuListFragment) ((OrderMenuListFragment) fragment).setListener(getListListener());
    }

    // This is to change back button in smart phone to do same job as UI button
    @Override
    public void onBackPressed() {
        PromptDialogBeforeExit();
    }

    private void Initialize() {
        utility.ManageToolbarVisible(findViewById(android.R.id.content).getRootView(), 12, "", oVar, oVar.getBackColor());
        ((ImageButton) findViewById(R.id.toolbarBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PromptDialogBeforeExit();
            }
        });
        ((TextView) findViewById(R.id.toolbartext)).setText(oVar.getCurrentTx().getOutletName());
        TextView tvMode = findViewById(R.id.tvMode);
        tvMode.setText("");
        if (oVar != null && oVar.getCurrentTx() != null) {
            // Modes 0 and 1 show a language text with the table number. Modes 2, 3 and 4 each show
            // their own text, and any other mode leaves the label blank.
            if (oVar.getCurrentTx().getOrderMode() == 0 || oVar.getCurrentTx().getOrderMode() == 1) {
                tvMode.setText(utility.GetLanguageText("60013") + " " + oVar.getCurrentTx().getTableNo());
            }
            else if (oVar.getCurrentTx().getOrderMode() == 2) {
                tvMode.setText(utility.GetLanguageText("60014"));
            }
            else if (oVar.getCurrentTx().getOrderMode() == 3) {
                tvMode.setText(utility.GetLanguageText("60015"));
            }
            else if (oVar.getCurrentTx().getOrderMode() == 4) {
                tvMode.setText(utility.GetLanguageText("60016"));
            }
        }
        ivBG = findViewById(R.id.imgBG);
        String BackUrl;
        String menuVersion;
        // Inside a food card, the version comes from that card and the background from getBackURL.
        // Otherwise the version is the first listed card's, or the utility's MB menu version when
        // the list is empty.
        if (oVar.isInFoodCard()) {
            menuVersion = oVar.getFoodCard().getVersion();
            BackUrl = oVar.getBackURL();
        }
        else {
            menuVersion = (oVar.getFoodCards().size() > 0 ? oVar.getFoodCards().get(0).getVersion() : utility.getMBMenuVersion());
            BackUrl = oVar.getMBBackURL();
        }
        // Inside a food card the image is loaded even when the URL is empty. Outside one, an empty
        // URL clears both background and bitmap instead.
        if (oVar.isInFoodCard()) {
            utility.LoadImageURL(mContext, ivBG, BackUrl, null,0,true, menuVersion);
        }
        else if (BackUrl.length() > 0) {
            utility.LoadImageURL(mContext, ivBG, BackUrl, null, 0, true, menuVersion);
        }
        else {
            ivBG.setBackground(null);
            ivBG.setImageBitmap(null);
        }

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        if (oVar != null) {
            tabLayout.setSelectedTabIndicatorColor(oVar.getBackColor());
            // Unselected tabs use the font color lightened by 0.35, while the selected tab uses
            // the full font color.
            tabLayout.setTabTextColors(Utility.Lighten(oVar.getFontColor(), 0.35), oVar.getFontColor());
        }
        tabLayout.removeAllTabs();

        ScrollableViewPager ViewPager = (ScrollableViewPager) findViewById(R.id.viewpager);
        ViewPager.setSwipeLocked(false);
        // These two listeners keep the pager and the tabs in step in both directions: swiping
        // moves the tab and tapping a tab moves the page.
        ViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(ViewPager));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int idx = tab.getPosition();
                // Tab positions line up with menuCategorys indexes because both are filled in the
                // same loop. The guard skips any tab fired before its category has been added.
                if (menuCategorys.size() > 0 && idx < menuCategorys.size()) {
                    selectedMenuCategory = menuCategorys.get(idx).getCode();
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}
            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });

        // SwipeRefreshLayout
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.menuSwipeRefresh);
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#4FC3F7"), Color.parseColor("#8558E0"), Color.parseColor("#FF326F"), Color.parseColor("#F9F765"));
        // Pull-to-refresh only stops the spinner at once; nothing is reloaded.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        menuCategorys = new MenuCategorys();
        // Tabs and the pager adapter are built only when the current menu has non-empty XML.
        // Otherwise the screen has no pages and selectedMenuCategory stays empty.
        if (oVar.getCurrentMenu() != null && oVar.getCurrentMenu().getXMLContent().length() > 0) {
            xmlMenu = new CkXml();
            xmlMenu.LoadXml(oVar.getCurrentMenu().getXMLContent());
            if (xmlMenu != null && xmlMenu.FindChild("Categories") != null) {
                int ml_count = xmlMenu.FindChild("Categories").get_NumChildren();
                // The page count is the number of Categories children, and the listener is set on
                // every pre-made list fragment before the pager takes the adapter.
                FragmentMenuTabPagerAdapter adapter = new FragmentMenuTabPagerAdapter(getSupportFragmentManager(), xmlMenu, ml_count);
                adapter.setListener(getListListener());
                ViewPager.setAdapter(adapter);

                // The loop runs 1-based and reads child i - 1. Each tab's text and its
                // MenuCategory entry are added in the same order, which onTabSelected relies on.
                for (int i = 1; i <= ml_count; i++) {
                    String strCatName = "";
                    if (utility != null) strCatName = utility.getName3(xmlMenu.FindChild("Categories").GetChild(i - 1).getAttrValue("Name1"), xmlMenu.FindChild("Categories").GetChild(i - 1).getAttrValue("Name2"), xmlMenu.FindChild("Categories").GetChild(i - 1).getAttrValue("Name3"));
                    tabLayout.addTab(tabLayout.newTab().setText(strCatName));
                    menuCategorys.addItem(new MenuCategorys.MenuCategory(xmlMenu.FindChild("Categories").GetChild(i - 1).getAttrValue("Code"), strCatName));
                }
            }
            // TabLayout selects the first tab as it is added, before its category exists, so the
            // tab listener cannot record the code then. The first code is set here directly.
            if (tabLayout.getTabCount() > 0) {
                if (ViewPager != null) ViewPager.setCurrentItem(0);
                tabLayout.getTabAt(0).select();
                selectedMenuCategory = menuCategorys.get(0).getCode();
            }
        }

        RelativeLayout layoutFooter = findViewById(R.id.layoutFooter);
        // The footer fades from the back color at the bottom to transparent at the top.
        layoutFooter.setBackground(utility.getGradientShape(oVar.getBackColor(), Color.TRANSPARENT, false, GradientDrawable.Orientation.BOTTOM_TOP, 0));
        TextView tvCart = findViewById(R.id.tvCart);
        tvCart.setText(utility.GetLanguageText("60001"));
        tvCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickShoppingCart();
            }
        });

        // The badge reflects any lines already in the current transaction when the screen opens.
        UpdateCartCount();

        ChangeStatusBarColor();
    }

    private void ChangeStatusBarColor() {
        utility.ChangeStatusBarColor(this);
    }

    /**
     * Returns a fresh listener on each call. The adapter and onAttachFragment both use it, and
     * every instance works on the same activity state and shared transaction.
     */
    private OrderMenuListFragment.OnOrderMenuActivityListener getListListener() {
        return new OrderMenuListFragment.OnOrderMenuActivityListener() {
            @Override
            public void onItemAddQty(boolean ToDetail) {
                // Item type 1 always opens the detail screen. For other types, ModifierLookupCode1
                // to ModifierLookupCode5 are checked in turn, and the first code found as an ML
                // child of Modifiers with that Code sends the item to detail. For example,
                // ModifierLookupCode2 of M1 with an ML whose Code is M1 opens detail. ToDetail
                // forces detail when no modifier matched.
                boolean isDetail = false;
                CkXml xmlItem = null;
                if (oVar != null) {
                    xmlItem = oVar.getSelectedItemXml();
                    if (!xmlItem.getAttrValue("ItemType").equals("1")) {
                        if (xmlMenu != null) {
                            CkXml xmlMods = xmlMenu.FindChild("Modifiers");
                            for (int i = 1; i <= 5; i++) {
                                String modCode = utility.getAttributeValue(xmlItem, "ModifierLookupCode" + i, "");
                                if (modCode.length() > 0) {
                                    CkXml xmlChild = xmlMods.GetChildWithAttr("ML", "Code", modCode);
                                    if (xmlChild != null) {
                                        isDetail = true;
                                        break;
                                    }
                                }
                            }
                        }
                        if (!isDetail && ToDetail) isDetail = true;
                    }
                    else isDetail = true;
                }

                // The chosen category is stored and the selected line cleared before opening the
                // detail screen. Its result comes back in onActivityResult as request 3.
                if (isDetail) {
                    oVar.setSelectedMenuCategory(selectedMenuCategory);
                    oVar.setSelectedItemRD(null);
                    Intent intent = new Intent(mContext, ItemDetailsActivity.class);
                    intent.setAction("ADD");
                    startActivityForResult(intent, 3);
                }
                else {
                    if (xmlItem != null) {
                        // An item whose code is on the menu's sold-out list is ignored silently.
                        // Otherwise a one-unit line tagged with the current category is built.
                        if (!utility.CheckIsSoldout(oVar.getCurrentMenu().getSoldoutList(), xmlItem.getAttrValue("Code"))) {
                            ReceiptDetails.ReceiptDetail rd = new ReceiptDetails.ReceiptDetail();
                            rd.setQty(1);
                            rd.setMenuCategoryCode(selectedMenuCategory);
                            rd.setItemCode(xmlItem.getAttrValue("Code"));
                            rd.setItemType(Integer.valueOf(xmlItem.getAttrValue("ItemType")));
                            rd.setItemName(utility != null ? utility.getName3(xmlItem.getAttrValue("Name1"), xmlItem.getAttrValue("Name2"), xmlItem.getAttrValue("Name3")) : xmlItem.getAttrValue("Name1"));
                            rd.setItemName1(xmlItem.getAttrValue("Name1"));
                            rd.setItemName2(xmlItem.getAttrValue("Name2"));
                            rd.setItemName3(xmlItem.getAttrValue("Name3"));
                            // The page, badge and snackbar are refreshed only when
                            // CheckItemInReceiptDetail reports true.
                            if (utility.CheckItemInReceiptDetail(rd)) {
                                ScrollableViewPager Viewpager = findViewById(R.id.viewpager);
                                FragmentMenuTabPagerAdapter adapter = (FragmentMenuTabPagerAdapter) Viewpager.getAdapter();
                                // getItem returns the fragment that instantiateItem recorded for
                                // this position, so Update reaches the page actually on screen.
                                OrderMenuListFragment orderMenuListFragment = (OrderMenuListFragment) adapter.getItem(Viewpager.getCurrentItem());
                                orderMenuListFragment.Update();
                                UpdateCartCount();

                                utility.showSnackbar(findViewById(android.R.id.content).getRootView(), utility.GetLanguageText("60066"), Color.WHITE, oVar.getBackColor());
                            }
                        }
                    }
                }
            }
            @Override
            public void OnItemDeductQty() {
                if (oVar != null && oVar.getSelectedItemXml() != null) {
                    RemoveItemFromReceiptDetail(oVar.getSelectedItemXml().getAttrValue("Code"));

                    ScrollableViewPager Viewpager = findViewById(R.id.viewpager);
                    FragmentMenuTabPagerAdapter adapter = (FragmentMenuTabPagerAdapter) Viewpager.getAdapter();
                    OrderMenuListFragment orderMenuListFragment = (OrderMenuListFragment) adapter.getItem(Viewpager.getCurrentItem());
                    orderMenuListFragment.Update();
                    UpdateCartCount();
                }
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 3 returns the line built by the detail screen in the ItemValue extra. It is
        // applied the same way as a quick add, and only for RESULT_OK with data.
        if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    if (oVar != null && oVar.getCurrentTx() != null) {
                        ReceiptDetails.ReceiptDetail RD = (ReceiptDetails.ReceiptDetail) data.getExtras().getSerializable("ItemValue");
                        if (utility.CheckItemInReceiptDetail(RD)) {
                            ScrollableViewPager Viewpager = findViewById(R.id.viewpager);
                            FragmentMenuTabPagerAdapter adapter = (FragmentMenuTabPagerAdapter) Viewpager.getAdapter();
                            OrderMenuListFragment orderMenuListFragment = (OrderMenuListFragment) adapter.getItem(Viewpager.getCurrentItem());
                            orderMenuListFragment.Update();
                            UpdateCartCount();
                        }
                    }
                }
            }
        }
        else if (requestCode == 4) {
            // Any cart result other than RESULT_OK keeps the screen open and refreshes the page
            // and badge, since the cart may have changed quantities.
            if (resultCode == RESULT_OK) {
                if (oVar != null) {
                    // Clear out cart items
                    oVar.setCurrentMenu(null);
                    oVar.setCurrentTx(new ReceiptHeader());
                }
                finish();
            }
            else {
                ScrollableViewPager Viewpager = findViewById(R.id.viewpager);
                FragmentMenuTabPagerAdapter adapter = (FragmentMenuTabPagerAdapter) Viewpager.getAdapter();
                OrderMenuListFragment orderMenuListFragment = (OrderMenuListFragment) adapter.getItem(Viewpager.getCurrentItem());
                orderMenuListFragment.Update();
                UpdateCartCount();
            }
        }
        else super.onActivityResult(requestCode, resultCode, data);
    }

    // Remove an item from receipt detail
    private void RemoveItemFromReceiptDetail(String itemCode) {
        if (oVar != null && oVar.getCurrentTx() != null) {
            // Only the first line matching both item code and the selected category is touched, so
            // the same item under two categories stays on separate lines. A quantity of 2 drops to
            // 1, while a quantity of 1 removes the line. Either way Calculate runs again.
            for (int i = 1; i <= oVar.getCurrentTx().getReceiptDetails().size(); i++) {
                ReceiptDetails.ReceiptDetail RD = oVar.getCurrentTx().getReceiptDetails().get(i - 1);
                if (RD.getItemCode().equals(itemCode) && RD.getMenuCategoryCode().equals(selectedMenuCategory)) {
                    if (RD.getQty() > 1) RD.setQty(RD.getQty() - 1);
                    else oVar.getCurrentTx().getReceiptDetails().remove(i - 1);
                    oVar.getCurrentTx().Calculate();
                    break;
                }
            }
        }
    }

    // Update the cart item quantity on tab menu
    private void UpdateCartCount() {
        // The pattern prints the total with no decimals, so a total of 3.0 shows as 3.
        DecimalFormat dFormat = new DecimalFormat("##0");
        double TotalCount = 0;
        if (oVar != null && oVar.getCurrentTx() != null) TotalCount = oVar.getCurrentTx().getTotalQty();
        TextView badge = findViewById(R.id.badge_notification);
        if (TotalCount > 0) {
            badge.setText(dFormat.format(TotalCount));
            badge.setTextColor(oVar.getFontColor());
            badge.setVisibility(View.VISIBLE);
        }
        else badge.setVisibility(View.INVISIBLE);
    }

    private void ClickShoppingCart() {
        // An empty cart does nothing. Modes 0 and 4 open the cart directly, mode 1 prices the
        // order through CalculateOrder, and every other mode uses AppCalculatePreorder.
        if (oVar.getCurrentTx().getReceiptDetails().size() > 0) {
            boolean DoCalculate = false;
            String funcName = "";
            if (oVar.getCurrentTx().getOrderMode() == 0 || oVar.getCurrentTx().getOrderMode() == 4) DoCalculate = false;
            else if (oVar.getCurrentTx().getOrderMode() == 1) {
                funcName = "CalculateOrder";
                DoCalculate = true;
            }
            else {
                funcName = "AppCalculatePreorder";
                DoCalculate = true;
            }
            if (DoCalculate) {
                CallWebService(funcName);
            }
            else startActivityForResult(new Intent(mContext, ShoppingCartActivity.class), 4);
        }
    }

    /**
     * Builds an ordered parameter list for the named function. CalculateOrder goes to the outlet's
     * own service URL and adds the table number, while AppCalculatePreorder uses the default URL.
     * Any other name is blanked and the method returns without a request.
     */
    public void CallWebService(String strFuncName) {
        String webServiceURL = utility.getWebServiceURL();
        ArrayList<String> nos = new ArrayList<>();
        lpValue.clear();
        lpValue.add(new ProgressValue(strFuncName, 0));
        switch (strFuncName) {
            case "CalculateOrder":
                webServiceURL = utility.getOutlet(oVar.getCurrentTx().getOutletCode()).getWebServiceURL();
                nos.add(oVar.getCurrentTx().getOutletCode());
                nos.add(oVar.getMemberCode());
                nos.add(utility.BuildDetailsXML(oVar.getCurrentTx()));
                nos.add(oVar.getCurrentTx().getTableNo());
                nos.add(utility.GetCurrentLanguage());
                break;
            case "AppCalculatePreorder":
                nos.add(oVar.getCurrentTx().getOutletCode());
                nos.add(oVar.getMemberCode());
                nos.add(utility.BuildDetailsXML(oVar.getCurrentTx()));
                nos.add(utility.GetCurrentLanguage());
                break;
            default:
                strFuncName = "";
                break;
        }

        if (strFuncName.equals("")) return;

        final WebRequest request = new WebRequest(webServiceURL, strFuncName, nos, mContext, lpValue);
        request.setOnRequestListener(new WebRequest.OnRequestComplete() {
            @Override
            public void onUpdate(String xmlResult, String strFuncName) {
                CkXml xmlR = new CkXml();
                if (!xmlResult.equals("")) {
                    xmlR.LoadXml(xmlResult);
                    LoadData(strFuncName, xmlR);
                }
                else {
                    AlertDialog alertDialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("00012"), 1);
                    Utility.ShowDialog(OrderMenuActivity.this, alertDialog);
                }
                request.onProgressUpdate(strFuncName);
            }
        });
        request.execute();
    }

    /**
     * The reply's first child holds a Code; 0 means success. On success, details are applied to
     * the current transaction and the cart opens. Any other code, or any exception, ends in a
     * dialog with the resulting message.
     */
    private void LoadData(String strFuncName, CkXml xmlResult) {
        String errorMsg = "";
        ArrayList<String> params = new ArrayList<>();
        switch (strFuncName) {
            case "CalculateOrder":
            case "AppCalculatePreorder":
                boolean handled = false;
                try {
                    CkXml xmlR1 = xmlResult.FirstChild();
                    Log.i(TAG, xmlR1.getXml());
                    if (xmlR1.FindChild("Code").content().equals("0")) {
                        SelectPeriods selectPeriods = new SelectPeriods();
                        CkXml xmlPeriods = xmlR1.FindChild("SelectTimeXML");
                        if (xmlPeriods != null) {
                            xmlPeriods = xmlPeriods.FirstChild();
                            // Each child's text is split at the space into a date and a time, and
                            // the times are grouped under their date in arrival order. For
                            // example, children D1 T1, D1 T2 and D2 T3 give period D1 with T1 and
                            // T2, and period D2 with T3.
                            for (int i = 0, count = xmlPeriods.get_NumChildren(); i < count; i++) {
                                SelectPeriods.SelectPeriod selectPeriod = new SelectPeriods.SelectPeriod();
                                String periodDate = xmlPeriods.GetChild(i).content().split(" ")[0];
                                if (selectPeriods.get(periodDate) == null) {
                                    selectPeriod = new SelectPeriods.SelectPeriod();
                                    selectPeriod.setPeriodDate(periodDate);
                                    selectPeriods.addItem(selectPeriod);
                                } else selectPeriod = selectPeriods.get(periodDate);
                                selectPeriod.getSelectTimes().add(xmlPeriods.GetChild(i).content().split(" ")[1]);
                            }
                            // Periods are replaced only when SelectTimeXML is present; otherwise
                            // the previously stored periods remain for the slot defaulting below.
                            oVar.setSelectPeriods(selectPeriods);
                        }

                        CkXml xmlR2 = null;
                        // Details come from the first child of DetailsXML when that node exists,
                        // or else from the Details text run through ConvertXML.
                        if (xmlR1.FindChild("DetailsXML") == null) {
                            xmlR2 = new CkXml();
                            xmlR2 .LoadXml(utility.ConvertXML(xmlR1.FindChild("Details").content()));
                        } else xmlR2 = xmlR1.FindChild("DetailsXML").FirstChild();

                        if (xmlR2 != null) {
                            ReceiptHeader receiptHeader = oVar.getCurrentTx();
                            // The header's totals are overwritten with the server's figures, and
                            // Double.valueOf throws on a missing or non-numeric value, which lands
                            // in the catch.
                            receiptHeader.setGrossAmount(Double.valueOf(xmlR2.FindChild("GrossAmount").content()));
                            receiptHeader.setTotalDiscount(Double.valueOf(xmlR2.FindChild("TotalDiscount").content()));
                            receiptHeader.setTotalMixMatch(Double.valueOf(xmlR2.FindChild("TotalMixMatch").content()));
                            receiptHeader.setTotalServiceCharge(Double.valueOf(xmlR2.FindChild("TotalServiceCharge").content()));
                            receiptHeader.setTotalTax(Double.valueOf(xmlR2.FindChild("TotalTax").content()));
                            receiptHeader.setRounding(Double.valueOf(xmlR2.FindChild("Rounding").content()));
                            receiptHeader.setNetAmount(Double.valueOf(xmlR2.FindChild("NetAmount").content()));

                            CkXml xmlItems = new CkXml();
                            xmlItems.LoadXml(xmlR2.FindChild("Items").getXml());
                            if (xmlItems.get_NumChildren() > 0) {
                                // Reply items are matched to lines by position, and a line is
                                // updated only when the item code at the same index agrees. Lines
                                // past the reply's item count, or with a different code, keep
                                // their local values.
                                for (int i = 1; i <= receiptHeader.getReceiptDetails().size(); i++) {
                                    if (i <= xmlItems.get_NumChildren()) {
                                        if (receiptHeader.getReceiptDetails().get(i - 1).getItemCode().equals(xmlItems.GetChild(i -1).FindChild("ItemCode").content())) {
                                            receiptHeader.getReceiptDetails().get(i - 1).setQty(Double.valueOf(xmlItems.GetChild(i -1).FindChild("Quantity").content()));
                                            receiptHeader.getReceiptDetails().get(i - 1).setGrossAmount(Double.valueOf(xmlItems.GetChild(i -1).FindChild("GrossAmount").content()));
                                            receiptHeader.getReceiptDetails().get(i - 1).setNetAmount(Double.valueOf(xmlItems.GetChild(i -1).FindChild("Amount").content()));
                                            receiptHeader.getReceiptDetails().get(i - 1).setItemNetAmount(Double.valueOf(xmlItems.GetChild(i -1).FindChild("ItemNetAmount").content()));
                                        }
                                    }
                                }
                            }

                            // A pickup or delivery slot is defaulted to the first period and its
                            // first time only while the pair of the order's mode is still empty. Mode 2
                            // fills pickup and mode 3 fills delivery; other modes are left untouched.
                            if ((oVar.getCurrentTx().getOrderMode() == 2 && receiptHeader.getPickupDate().length() == 0 && receiptHeader.getPickupDatetime().length() == 0) || (oVar.getCurrentTx().getOrderMode() == 3 && receiptHeader.getDeliveryDate().length() == 0 && receiptHeader.getDeliveryDatetime().length() == 0)) {
                                if (oVar.getSelectPeriods().size() > 0) {
                                    String periodDate = oVar.getSelectPeriods().get(0).getPeriodDate();
                                    String selectTime = "";
                                    if (oVar.getSelectPeriods().get(0).getSelectTimes().size() > 0) selectTime = oVar.getSelectPeriods().get(0).getSelectTimes().get(0);
                                    if (oVar.getCurrentTx().getOrderMode() == 2) {
                                        receiptHeader.setPickupDate(periodDate);
                                        receiptHeader.setPickupDatetime(selectTime);
                                    }
                                    else if (oVar.getCurrentTx().getOrderMode() == 3) {
                                        receiptHeader.setDeliveryDate(periodDate);
                                        receiptHeader.setDeliveryDatetime(selectTime);
                                    }
                                }
                            }
                            // The cart opens only after a successful parse. Setting handled then
                            // suppresses the error dialog below.
                            startActivityForResult(new Intent(mContext, ShoppingCartActivity.class), 4);
                            handled = true;
                        }
                    }
                    else {
                        // Codes 2022 and 2023 carry pipe-separated lists that become one
                        // comma-separated parameter for the message, so A|B becomes A,B. Other
                        // codes pass no parameters.
                        switch (xmlR1.FindChild("Code").content()) {
                            case "2022":
                                String[] srArray = xmlR1.FindChild("Notfound").content().split("\\|");
                                String strNF = "";
                                for (int i = 0; i < srArray.length; i++) strNF += (strNF.length() > 0 ? "," : "") + srArray[i];
                                params.add(strNF);
                                break;
                            case "2023":
                                srArray = xmlR1.FindChild("Soldout").content().split("\\|");
                                String strSO = "";
                                for (int i = 0; i < srArray.length; i++) strSO += (strSO.length() > 0 ? "," : "") + srArray[i];
                                params.add(strSO);
                                break;
                        }
                        errorMsg = utility.GetErrorMessage(xmlR1.FindChild("Code").content(), params);
                    }
                } catch (Exception ex) {
                    // Any failure while reading the reply, such as a missing node or a bad number,
                    // is shown as the exception's message.
                    errorMsg = ex.getMessage();
                }
                if (!handled) {
                    AlertDialog alertDialog = utility.getAlertDialog(getString(R.string.app_name), errorMsg, 1);
                    Utility.ShowDialog(OrderMenuActivity.this, alertDialog);
                }
                break;
        }
    }

    /**
     * A question dialog already shown under the same tag is removed in the same transaction, so
     * only one is open at a time. Only the positive button resets the cart and closes the screen.
     */
    private void PromptDialogBeforeExit() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("fragment_question_dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        final String actionName = utility.GetLanguageText("60048");
        QuestionDialogFragment AskFragment = QuestionDialogFragment.newInstance(actionName, utility.GetLanguageText("60046"), utility.GetLanguageText("60047"));
        AskFragment.setListener(new QuestionDialogFragment.QuestionDialogListener() {
            @Override
            public void onFinishDialog(int resultCode) {
                if (resultCode == DialogInterface.BUTTON_POSITIVE) {
                    if (oVar != null) {
                        // Clear out cart items
                        oVar.setCurrentMenu(null);
                        oVar.setCurrentTx(new ReceiptHeader());
                    }
                    finish();
                }
            }
        });
        AskFragment.show(ft, "fragment_question_dialog");
    }

    /**
     * One list fragment per category is created up front and kept by position. Pages the pager
     * restores or creates replace these in instantiateItem, so getItem and Update reach the pages
     * in use.
     */
    public static class FragmentMenuTabPagerAdapter extends FragmentPagerAdapter {
        /**
         * Fragments indexed by page position. They start as the ones made in the constructor and
         * are replaced by whatever the pager actually attaches.
         */
        private final ArrayList<OrderMenuListFragment> fragments;
        private int catCount;

        public FragmentMenuTabPagerAdapter(FragmentManager fragmentManager, CkXml ckXml, int nCatCount) {
            super(fragmentManager);
            catCount = nCatCount;
            fragments = new ArrayList<>();
            for (int i = 0; i < catCount; i++) {
                // Each fragment is made with its category index, and that index matches the
                // Categories child the tab was built from.
                fragments.add(OrderMenuListFragment.newInstance(i));
            }
        }

        @Override
        public Fragment getItem(int position) {

            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object obj = super.instantiateItem(container, position);
            // The base class may return a fragment restored by the FragmentManager instead of the
            // one made here. Storing it keeps getItem and setListener pointed at the live page.
            fragments.set(position, (OrderMenuListFragment) obj);
            return obj;
        }

        @Override
        public int getCount() {
            return catCount;
        }

        @Override
        public int getItemPosition(Object object) {
            // This defers to the base class, which reports every page as unchanged, so
            // notifyDataSetChanged does not rebuild the pages.
            return super.getItemPosition(object);
        }

        public void setListener(OrderMenuListFragment.OnOrderMenuActivityListener listener) {
            // Only the fragments in the list at call time receive the listener. Pages restored
            // later get it through onAttachFragment.
            for (int i =0; i < catCount; i++) fragments.get(i).setListener(listener);
        }

    }

}
