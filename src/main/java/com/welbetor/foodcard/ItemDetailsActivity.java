/*
 * Shows one menu item's name, price, description and picture, lets the user set a quantity and
 * choose modifiers or grouped condiments, and returns the result as a receipt detail to the
 * calling activity. Initialize reads the selection held on the application object (item XML and,
 * when editing, an existing receipt detail). It builds two linked structures: itemParent, which
 * holds selection counts for display and checks, and itemRD, the record handed back under
 * "ItemValue". RefreshListView redraws every row from itemParent. The public Add, Deduct, Update
 * and Select methods take row objects, change itemParent and itemRD together, then redraw. Every
 * exit path calls ReleaseSelectedObject first, which clears the shared selection.
 */
package com.welbetor.foodcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elvatra.CkXml;
import com.welbetor.foodcard.CommonClass.CondimentLookup;
import com.welbetor.foodcard.CommonClass.CondimentLookupItem;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Item;
import com.welbetor.foodcard.CommonClass.ModifierLookup;
import com.welbetor.foodcard.CommonClass.ModifierLookupItem;
import com.welbetor.foodcard.CommonClass.ReceiptDetails;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.Fragment.RemarkDialogFragment;
import com.welbetor.foodcard.ListRow.CondimentCollapseRow;
import com.welbetor.foodcard.ListRow.CondimentLookupItemRow;
import com.welbetor.foodcard.ListRow.CondimentLookupRow;
import com.welbetor.foodcard.ListRow.ModifierCollapseRow;
import com.welbetor.foodcard.ListRow.ModifierLookupItemRow;
import com.welbetor.foodcard.ListRow.ModifierLookupRow;
import com.welbetor.foodcard.ListRow.ReferenceRow;
import com.welbetor.foodcard.ListRow.SubModifierRow;
import com.welbetor.uccontrol.Transformers.RoundedCornersTransformation;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * One screen instance edits one item. The only shared state with the rest of the app is the
 * GlobalVariable application object, which is read on entry and cleared on exit.
 */
public class ItemDetailsActivity extends AppCompatActivity {
    /**
     * Only ACTION_EDIT is compared against the intent action, and only to choose the add-to-cart
     * label. Any other action gets the label for text key "60000".
     */
    public static final String ACTION_ADD = "ADD";
    public static final String ACTION_EDIT = "EDIT";

    private Context mContext;
    /**
     * Static, so every instance of this activity shares it. It is the application context cast to
     * GlobalVariable, which means the manifest must declare that class as the application.
     */
    private static GlobalVariable oVar;
    private Utility utility;
    private String action;

    /**
     * The selection model. It holds lookups with a running selected total per lookup and a
     * quantity and selected flag per choice. RefreshListView and the add-to-cart checks read it,
     * and the public handlers write it.
     */
    private Item itemParent;
    /**
     * Record returned to the caller. When editing, it is the same object as selectedItemRD, so
     * every change made here writes straight into the caller's existing entry, not into a copy.
     */
    private ReceiptDetails.ReceiptDetail itemRD;
    /**
     * Non-null only when an existing receipt entry is being edited. Initialize uses it to restore
     * saved quantities and the item quantity.
     */
    private ReceiptDetails.ReceiptDetail selectedItemRD;

    private ImageView ivBG;
    private TextView tvItemQty;
    private Button btnDeductItemQty;
    private Button btnAddItemQty;
    private Button btnReference;
    /**
     * Set once in Initialize from the menu's sold-out list. It locks the quantity buttons and is
     * passed to every choice row.
     */
    private boolean isItemSoldout = false;
    private int disableColor;
    private int fontColor;

    private RelativeLayout layoutItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // utility and oVar must both be assigned before Initialize runs, because it uses both from
        // its first lines.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_details);

        mContext = this;
        utility = new Utility(mContext);
        oVar = (GlobalVariable) mContext.getApplicationContext();
        Initialize();
    }

    @Override
    public void onBackPressed() {
        // setResult is not called on this path, so the caller receives the default cancelled
        // result. The shared selection is cleared either way.
        ReleaseSelectedObject();
        finish();
    }

    /**
     * Builds the whole screen in a set order. It resolves the quantity and category first, then
     * the background and item header from itemXml, then itemRD, then the choice tree from the menu
     * XML. After that it draws the list and wires the buttons. The buttons come last because
     * setQtyPanel and the sold-out branch need tvItemQty and the buttons to exist.
     */
    private void Initialize() {
        String version;
        String backURL;
        // Prefixes a dollar sign, groups thousands and keeps one decimal. For example, 12.5
        // becomes "$12.5" and 1234 becomes "$1,234.0".
        DecimalFormat currencyformat = new DecimalFormat("$#,##0.0");
        // Only a default. It is replaced by the application's font colour a few lines below
        // whenever oVar is set.
        fontColor = getResources().getColor(R.color.Orange300);
        CkXml xml = new CkXml();
        CkXml itemXml = null;

        ChangeStatusBarColor();

        // A non-null value here switches every later step into edit mode: the quantity, category
        // and saved choice quantities all come from this record.
        selectedItemRD = oVar.getSelectedItemRD();

        itemParent = new Item();
        if (selectedItemRD != null) {
            // Edit keeps the saved quantity and category. A new item starts at quantity 1 in the
            // menu category currently selected on the application object.
            itemParent.setQty(selectedItemRD.getQty());
            itemParent.setMenuCategoryCode(selectedItemRD.getMenuCategoryCode());
        }
        else {
            itemParent.setQty(1);
            itemParent.setMenuCategoryCode(oVar.getSelectedMenuCategory());
        }

        action = getIntent().getAction();

        ivBG = (ImageView) findViewById(R.id.imgBG);

        // Inside a food card, the card's own version and back URL are used. Otherwise the first
        // food card's version is used, falling back to utility.getMBMenuVersion() when the list is
        // empty, together with the MB back URL.
        if (oVar.isInFoodCard()) {
            version = oVar.getFoodCard().getVersion();
            backURL = oVar.getBackURL();
        }
        else {
            version = oVar.getFoodCards().size() > 0 ? oVar.getFoodCards().get(0).getVersion() : utility.getMBMenuVersion();
            backURL = oVar.getMBBackURL();
        }

        if (oVar.isInFoodCard())
            utility.LoadImageURL(mContext, ivBG, backURL, null, 0, true, version);
        else {
            // Outside a food card, an empty back URL clears both the background and the bitmap, so
            // no earlier image stays visible.
            if (backURL.length() > 0)
                utility.LoadImageURL(mContext, ivBG, backURL, null, 0, true, version);
            else {
                ivBG.setBackground(null);
                ivBG.setImageBitmap(null);
            }
        }

        layoutItem = (RelativeLayout) findViewById(R.id.layoutItem);
        ViewTreeObserver vto = layoutItem.getViewTreeObserver();
        // The listener removes itself on its first call, so its body runs only after the first
        // layout pass. SDK levels below 16 have only the older, deprecated removal method name.
        vto.addOnGlobalLayoutListener (new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT < 16) {
                    layoutItem.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    layoutItem.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                layoutItem.getMeasuredHeight();
                TypedValue typedValue = new TypedValue();
                mContext.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true);
            }
        });

        if (oVar != null) {
            // itemXml is the menu XML node of the chosen item. Its "Code" attribute is what is
            // checked against the current menu's sold-out list.
            itemXml = oVar.getSelectedItemXml();
            fontColor = oVar.getFontColor();

            if (utility != null) {
                if (utility.CheckIsSoldout(oVar.getCurrentMenu().getSoldoutList(), itemXml.getAttrValue("Code")))
                    isItemSoldout = true;
            }
        }

        disableColor = getResources().getColor(R.color.BlackA500);

        if (itemXml != null) {
            // Integer.valueOf throws NumberFormatException when "ItemType" is not integer text.
            // The value parsed here later selects which choice tree is built.
            itemParent.setCode(itemXml.getAttrValue("Code"));
            itemParent.setItemType(Integer.valueOf(itemXml.getAttrValue("ItemType")));
        }

        TextView tvName = (TextView) findViewById(R.id.tvName);
        if (itemXml != null) {
            // getName3 combines the three name variants into the display name. itemParent keeps
            // both the combined name and the three raw names, which are copied onto itemRD for a
            // new entry.
            String name = utility.getName3(itemXml.getAttrValue("Name1"), itemXml.getAttrValue("Name2"), itemXml.getAttrValue("Name3"));
            tvName.setText(name);

            itemParent.setName(name);
            itemParent.setName1(itemXml.getAttrValue("Name1"));
            itemParent.setName2(itemXml.getAttrValue("Name2"));
            itemParent.setName3(itemXml.getAttrValue("Name3"));
        }
        else
            tvName.setText("");

        tvName.setTextColor(fontColor);

        TextView tvNetAmount = (TextView) findViewById(R.id.tvNetAmount);
        if (itemXml != null) {
            // The price is parsed once for display and once for itemParent. Both calls go through
            // Double.valueOf, so a blank or non-numeric "Price" attribute throws here.
            tvNetAmount.setText(currencyformat.format(Double.valueOf(itemXml.getAttrValue("Price"))));
            itemParent.setPrice(Double.valueOf(itemXml.getAttrValue("Price")));
        }
        else
            tvNetAmount.setText("");

        TextView tvDescription = (TextView) findViewById(R.id.tvDescription);
        String description = "";
        if (itemXml != null) {
            description = utility.getName3(itemXml.getAttrValue("Description1"), itemXml.getAttrValue("Description2"), itemXml.getAttrValue("Description3"));
            itemParent.setDescription(description);
        }
        tvDescription.setText(description);

        // An empty description hides the view with GONE, so it takes up no space in the layout.
        if (description.length() > 0)
            tvDescription.setVisibility(View.VISIBLE);
        else
            tvDescription.setVisibility(View.GONE);

        String imgSrc = utility.getItemURL(this.itemParent.getCode(), 1);
        ImageView imgItem = (ImageView) findViewById(R.id.imgItem);
        // Integer arithmetic sets a 4:3 frame. For example, a width of 1080 gives 1080 / 4 = 270,
        // and 270 * 3 = 810. Dividing first drops any remainder, so a width of 1081 also gives
        // 810.
        imgItem.getLayoutParams().height = utility.getScreenWidth() / 4 * 3;

        // Rounded corners are applied with the arguments 5 and 2, and R.drawable.blankphoto is
        // passed as the fallback image. The version passed comes from the current food card in
        // both modes.
        utility.LoadImageURL(mContext, imgItem, imgSrc, new RoundedCornersTransformation(mContext, 5, 2), R.drawable.blankphoto, false, oVar.getFoodCard().getVersion());

        // For a new entry, a fresh record is copied from itemParent, so its quantity, category,
        // code, type and names all match the header. Choices are added later by the handlers and
        // by AutoAddCondiment.
        if (selectedItemRD != null)
            itemRD = selectedItemRD;
        else {
            itemRD = new ReceiptDetails.ReceiptDetail();
            itemRD.setQty(itemParent.getQty());
            itemRD.setMenuCategoryCode(itemParent.getMenuCategoryCode());
            itemRD.setItemCode(itemParent.getCode());
            itemRD.setItemType(itemParent.getItemType());
            itemRD.setItemName(itemParent.getName());
            itemRD.setItemName1(itemParent.getName1());
            itemRD.setItemName2(itemParent.getName2());
            itemRD.setItemName3(itemParent.getName3());
        }

        // The whole current menu XML is parsed again here just to reach its "Modifiers" section.
        // Both item types look modifier lookups up in that section by their "Code".
        xml.LoadXml(oVar.getCurrentMenu().getXMLContent());
        CkXml modifiersXml = xml.FindChild("Modifiers");
        // Type 0 builds top-level modifier lookups. Type 1 builds condiment lookups, each of which
        // may carry its own modifier lookups. Any other type builds no choices, so the list shows
        // only the reference row, if there is one.
        switch (itemParent.getItemType()) {
            case 0:   // Items with Modifier
                if (modifiersXml != null && oVar != null && utility != null) {
                    int count = 0;
                    // Reads the attributes ModifierLookupCode1 to ModifierLookupCode5. Blank codes
                    // and codes with no matching "ML" node are skipped, and count advances only
                    // for lookups that are found. For example, codes in slots 1 and 3 with slot 2
                    // blank get sequences 1 and 2. Saved modifier records are matched on this
                    // sequence, not on the slot number.
                    for (int i = 1; i <= 5; i++) {
                        String modifierLookupCode = utility.getAttributeValue(itemXml, "ModifierLookupCode" + i, "");
                        if (modifierLookupCode.length() > 0) {
                            CkXml modifierXml = modifiersXml.GetChildWithAttr("ML", "Code", modifierLookupCode);

                            if (modifierXml != null) {
                                String modifierName = utility.GetLanguageText("60057") + utility.getName3(modifierXml.getAttrValue("Name1"), modifierXml.getAttrValue("Name2"), modifierXml.getAttrValue("Name3"));
                                // Only the lookup read from slot 1 starts selected. If slot 1 is
                                // blank, no top-level lookup starts selected.
                                boolean selected = (i == 1) ? true : false;
                                double maxQty = 0;
                                double minQty = 0;

                                // A blank MaxQty or MinQty stays 0. Elsewhere, 0 means no limit:
                                // the exceed and minimum checks both apply only to values above 0.
                                if (!"".equals(modifierXml.getAttrValue("MaxQty")))
                                    maxQty = Double.valueOf(modifierXml.getAttrValue("MaxQty"));
                                if (!"".equals(modifierXml.getAttrValue("MinQty")))
                                    minQty = Double.valueOf(modifierXml.getAttrValue("MinQty"));

                                String qtyCriteria = BuildQtyCriteriaString(minQty, maxQty);
                                ModifierLookup modifierLookup = new ModifierLookup(++count, modifierXml.getAttrValue("Code"), modifierName, maxQty, minQty, selected, qtyCriteria, oVar.EumVar.ROW_MODIFIER_LOOKUP);

                                for (int j = 1; j <= modifierXml.get_NumChildren(); j++) {
                                    CkXml mlitem = modifierXml.GetChild(j - 1);
                                    String name = utility.getName3(mlitem.getAttrValue("Name1"), mlitem.getAttrValue("Name2"), mlitem.getAttrValue("Name3"));
                                    boolean modifierLookupSoldout = utility.CheckIsSoldout(oVar.getCurrentMenu().getSoldoutList(), mlitem.getAttrValue("Code"));
                                    double modifierLookupItemQty = 0;
                                    boolean isSelected = false;

                                    if (selectedItemRD != null)
                                    {
                                        // Passing -1 as the condiment item index makes
                                        // FindModifierQty search the item's own modifier list.
                                        // count is this lookup's sequence and j is the 1-based
                                        // child position.
                                        modifierLookupItemQty = FindModifierQty(0, -1, count, j, selectedItemRD);
                                        if (modifierLookupItemQty > 0)
                                            isSelected = true;
                                    }

                                    // Adds to this lookup's selected total even when the value is
                                    // 0. After the loop, the total equals the sum of its items'
                                    // restored quantities.
                                    modifierLookup.addSelectedQty(modifierLookupItemQty);
                                    ModifierLookupItem modifierLookupItem = new ModifierLookupItem(j, mlitem.getAttrValue("Code"), name,
                                            mlitem.getAttrValue("Name1"), mlitem.getAttrValue("Name2"), mlitem.getAttrValue("Name3"), isSelected,
                                            modifierLookupItemQty, "", oVar.EumVar.ROW_MODIFIER_ITEM, modifierLookupSoldout, 0);
                                    modifierLookup.getLookupItems().add(modifierLookupItem);
                                }
                                itemParent.getModifierLookups().add(modifierLookup);
                            }
                        }
                    }
                }
                break;

            case 1:     // "Combination Food(Group/Nested)"
                if (oVar != null && utility != null) {
                    // Each child of the item node is one condiment lookup. Its 1-based position i
                    // is the condiment lookup index stored on saved records and later passed by
                    // the rows.
                    for (int i = 1; i <= itemXml.get_NumChildren(); i++) {
                        CkXml condimentLookupXml = itemXml.GetChild(i - 1);
                        String condimentLookupName = utility.getName3(condimentLookupXml.getAttrValue("Name1"), condimentLookupXml.getAttrValue("Name2"), condimentLookupXml.getAttrValue("Name3"));
                        boolean selected = (i == 1) ? true : false;
                        double maxQty = 0;
                        double minQty = 0;

                        if (!"".equals(condimentLookupXml.getAttrValue("MaxQty")))
                            maxQty = Double.valueOf(condimentLookupXml.getAttrValue("MaxQty"));
                        if (!"".equals(condimentLookupXml.getAttrValue("MinQty")))
                            minQty = Double.valueOf(condimentLookupXml.getAttrValue("MinQty"));

                        String qtyCriteria = BuildQtyCriteriaString(minQty, maxQty);
                        CondimentLookup condimentLookup = new CondimentLookup(i, condimentLookupXml.getAttrValue("Code"), condimentLookupName, maxQty, minQty, selected, qtyCriteria);

                        for (int j = 1; j <= condimentLookupXml.get_NumChildren(); j++) {
                            CkXml item = condimentLookupXml.GetChild(j - 1);
                            String name = utility.getName3(item.getAttrValue("Name1"), item.getAttrValue("Name2"), item.getAttrValue("Name3"));
                            boolean soldout = utility.CheckIsSoldout(oVar.getCurrentMenu().getSoldoutList(), item.getAttrValue("Code"));
                            boolean isSelected = false;
                            boolean isAutoSelect = false;
                            double nQty = 0.0;

                            // In edit mode, only the saved quantities are restored, and the
                            // AutoSelect flag is copied from the attribute whatever the quantity
                            // is. No new auto-add takes place.
                            if (selectedItemRD != null)
                            {
                                isAutoSelect = item.getAttrValue("AutoSelect").equals("1") ? true : false;
                                nQty = FindCondimentQty(i, j, selectedItemRD);
                                isSelected = nQty > 0 ? true : false;

                                condimentLookup.addSelectedQty(nQty);
                            }
                            else {
                                // For a new entry, each AutoSelect="1" item that is not sold out
                                // is added with quantity 1 while the lookup's running total stays
                                // below MaxQty. For example, with MaxQty 2 and three such items,
                                // the first two are added and the third is not. With MaxQty 0,
                                // nothing is auto-added, because 0 < 0 is false.
                                if (item.getAttrValue("AutoSelect").equals("1") && !soldout) {
                                    if (condimentLookup.getSelectedQty() < condimentLookup.getMaxQty()) {
                                        isSelected = true;
                                        isAutoSelect = true;
                                        nQty = 1;

                                        condimentLookup.addSelectedQty(nQty);
                                        // This lookup is not yet in itemParent, because it is
                                        // appended only after its items are built.
                                        // AutoAddCondiment's range check therefore fails and it
                                        // only writes itemRD. The counts are raised on the line
                                        // above instead, so they are added only once.
                                        AutoAddCondiment(i, condimentLookup.getCode(), j, nQty, item);
                                    }
                                    else {
                                        condimentLookup.addSelectedQty(0);
                                        isSelected = false;
                                        isAutoSelect = false;
                                        nQty = 0;
                                    }
                                }
                                else
                                    condimentLookup.addSelectedQty(0);
                            }

                            // Built after the quantity is settled, so an auto-added item starts
                            // with quantity 1 and selected. Its "Price" goes through
                            // Double.valueOf and must be numeric.
                            CondimentLookupItem condimentLookupItem = new CondimentLookupItem(j, item.getAttrValue("Code"), name,
                                    item.getAttrValue("Name1"), item.getAttrValue("Name2"), item.getAttrValue("Name3"), isSelected,
                                    nQty, "", soldout, Double.valueOf(item.getAttrValue("Price")), isAutoSelect);

                            if (modifiersXml != null) {
                                int count = 0;
                                for (int k = 1; k <= 5; k++) {
                                    // itemXml.GetChild(i - 1).GetChild(j - 1) is the same node as
                                    // item. Each condiment item may name up to five modifier
                                    // lookups of its own, numbered from 1 for that item alone.
                                    String modifierLookupCode = utility.getAttributeValue(itemXml.GetChild(i - 1).GetChild(j - 1), "ModifierLookupCode" + k, "");
                                    if (modifierLookupCode.length() > 0) {
                                        CkXml modifierXml = modifiersXml.GetChildWithAttr("ML", "Code", modifierLookupCode);
                                        if (modifierXml != null) {
                                            String modifierName = utility.GetLanguageText("60057") + utility.getName3(modifierXml.getAttrValue("Name1"), modifierXml.getAttrValue("Name2"), modifierXml.getAttrValue("Name3"));
                                            double maxQty2 = 0;
                                            double minQty2 = 0;

                                            if (!"".equals(modifierXml.getAttrValue("MaxQty")))
                                                maxQty2 = Double.valueOf(modifierXml.getAttrValue("MaxQty"));
                                            if (!"".equals(modifierXml.getAttrValue("MinQty")))
                                                minQty2 = Double.valueOf(modifierXml.getAttrValue("MinQty"));

                                            String qtyCriteria2 = BuildQtyCriteriaString(minQty2, maxQty2);
                                            // Modifier lookups under a condiment item never start
                                            // selected. Their row type marks them as nested, which
                                            // routes later clicks to the condiment branch of
                                            // AddModifier and DeductModifier.
                                            ModifierLookup modifierLookup = new ModifierLookup(++count, modifierXml.getAttrValue("Code"), modifierName, maxQty2, minQty2, false, qtyCriteria2, oVar.EumVar.ROW_CONDIMENT_MODIFIER_LOOKUP);

                                            for (int l = 1; l <= modifierXml.get_NumChildren(); l++) {
                                                CkXml mlitem = modifierXml.GetChild(l - 1);
                                                String name2 = utility.getName3(mlitem.getAttrValue("Name1"), mlitem.getAttrValue("Name2"), mlitem.getAttrValue("Name3"));
                                                boolean modifierLookupSoldout = utility.CheckIsSoldout(oVar.getCurrentMenu().getSoldoutList(), mlitem.getAttrValue("Code"));
                                                double modifierItemQty = 0;

                                                if (selectedItemRD != null)
                                                    modifierItemQty = FindModifierQty(i, j, count, l, selectedItemRD);

                                                modifierLookup.addSelectedQty(modifierItemQty);
                                                ModifierLookupItem modifierLookupItem = new ModifierLookupItem(l, mlitem.getAttrValue("Code"), name2,
                                                        mlitem.getAttrValue("Name1"), mlitem.getAttrValue("Name2"), mlitem.getAttrValue("Name3"), modifierItemQty > 0,
                                                        modifierItemQty, "", oVar.EumVar.ROW_CONDIMENT_MODIFIER_LOOKUP_ITEM, modifierLookupSoldout, 0);
                                                modifierLookup.getLookupItems().add(modifierLookupItem);
                                            }
                                            condimentLookupItem.getModifierLookups().add(modifierLookup);
                                        }
                                    }
                                }
                            }
                            condimentLookup.getLookupItems().add(condimentLookupItem);
                        }
                        // Appended only after all of its items have been built. This ordering is
                        // what makes the AutoAddCondiment call above skip the itemParent update.
                        itemParent.getCondimentLookups().add(condimentLookup);
                    }
                }
                break;

            default:
                break;
        }

        // Draws the list before the quantity controls are looked up. It depends only on
        // itemParent, itemRD and isItemSoldout, all of which are set by this point.
        RefreshListView();

        tvItemQty = (TextView) findViewById(R.id.tvItemQty);
        btnDeductItemQty = (Button) findViewById(R.id.btnDeductItemQty);
        btnDeductItemQty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity never goes below 1. itemParent and itemRD are updated together so
                // the returned record matches the display.
                if (itemParent.getQty() > 1) {
                    itemParent.setQty(itemParent.getQty() - 1);
                    itemRD.setQty(itemParent.getQty());
                    setQtyPanel(itemParent.getQty());
                }
            }
        });

        btnAddItemQty = (Button) findViewById(R.id.btnAddItemQty);
        btnAddItemQty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Increments while the quantity is below 100. Submission, however, accepts only
                // quantities below 99, and setQtyPanel calls DisableButton on the add button at
                // exactly 99.
                if (itemParent.getQty() < 100) {
                    itemParent.setQty(itemParent.getQty() + 1);
                    itemRD.setQty(itemParent.getQty());
                    setQtyPanel(itemParent.getQty());
                }
            }
        });

        btnReference = (Button) findViewById(R.id.btnReference);
        // The label comes from text key "60082". Both colour arguments are the application's back
        // colour.
        btnReference.setText(utility.GetLanguageText("60082"));
        utility.customView(btnReference, oVar.getBackColor(), oVar.getBackColor());

        btnReference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditReference();
            }
        });

        Button btnAddToCart = (Button) findViewById(R.id.btnAddToCart);
        // The action string sets only this label. The result returned is built the same way in
        // both modes.
        if (action.equals(ACTION_EDIT))
            btnAddToCart.setText(utility.GetLanguageText("00011"));
        else
            btnAddToCart.setText(utility.GetLanguageText("60000"));

        utility.customView(btnAddToCart, oVar.getBackColor(), oVar.getBackColor());
        btnAddToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A choice is valid when every lookup with MinQty > 0 has a selected total of at
                // least MinQty. For example, MinQty 2 with 1 selected fails and shows text key
                // "60056".
                boolean isValid = true;

                if (itemParent.getModifierLookups().size() > 0) {
                    for (int i = 1; i <= itemParent.getModifierLookups().size(); i++) {
                        if (itemParent.getModifierLookups().get(i - 1).getMinQty() > 0) {
                            if (itemParent.getModifierLookups().get(i - 1).getSelectedQty() < itemParent.getModifierLookups().get(i - 1).getMinQty()) {
                                isValid = false;
                                break;
                            }
                        }
                    }
                }

                if (isValid == true && itemParent.getCondimentLookups().size() > 0) {
                    for (int i = 1; i <= itemParent.getCondimentLookups().size(); i++) {
                        if (itemParent.getCondimentLookups().get(i - 1).getMinQty() > 0) {
                            if (itemParent.getCondimentLookups().get(i - 1).getSelectedQty() < itemParent.getCondimentLookups().get(i - 1).getMinQty()) {
                                isValid = false;
                                // This break leaves the condiment loop at once, so the nested
                                // checks of a failing lookup are skipped.
                                break;
                            }
                        }

                        for (int j = 1; j <= itemParent.getCondimentLookups().get(i - 1).getLookupItems().size(); j++) {
                            // Modifier minimums under a condiment item are checked only when that
                            // item's quantity is above 0, so unchosen items never block
                            // submission.
                            if (itemParent.getCondimentLookups().get(i - 1).getLookupItems().get(j - 1).getQty() > 0) {
                                for (int k = 1; k <= itemParent.getCondimentLookups().get(i - 1).getLookupItems().get(j - 1).getModifierLookups().size(); k++) {
                                    if (itemParent.getCondimentLookups().get(i - 1).getLookupItems().get(j - 1).getModifierLookups().get(k - 1).getMinQty() > 0) {
                                        if (itemParent.getCondimentLookups().get(i - 1).getLookupItems().get(j - 1).getModifierLookups().get(k - 1).getSelectedQty() <
                                                itemParent.getCondimentLookups().get(i - 1).getLookupItems().get(j - 1).getModifierLookups().get(k - 1).getMinQty()) {
                                            isValid = false;
                                            break;
                                        }
                                    }
                                }

                                // The inner break exits only the modifier loop. These two checks
                                // carry the failure out through the item loop and the lookup loop.
                                if (!isValid)
                                    break;
                            }
                        }

                        if (!isValid)
                            break;
                    }
                }

                if (isValid) {
                    // Quantity 98 is the highest that can be returned. At 99 or above, the
                    // snackbar with text key "60090" is shown and the screen stays open.
                    if (itemParent.getQty() < 99.0) {
                        Intent returnIntent = new Intent();
                        // itemRD goes back under the key "ItemValue" with RESULT_OK. When editing,
                        // it is the caller's original object, changed in place.
                        returnIntent.putExtra("ItemValue", itemRD);
                        setResult(Activity.RESULT_OK, returnIntent);

                        // The shared selection is cleared before finish, so the next item opened
                        // starts from a clean state.
                        ReleaseSelectedObject();
                        finish();
                    }
                    else {
                        utility.showSnackbar(findViewById(android.R.id.content).getRootView(), utility.GetLanguageText("60090"), -1, oVar.getBackColor());
                    }
                }
                else {
                    utility.showSnackbar(findViewById(android.R.id.content).getRootView(), utility.GetLanguageText("60056"), -1, oVar.getBackColor());
                }
            }
        });

        RelativeLayout layoutSoldout = (RelativeLayout) findViewById(R.id.layoutSoldout);

        // A sold-out item stays viewable but locked. The reference button is hidden, add-to-cart
        // is disabled and darkened, and a banner in the font colour shows text key "60002".
        if (isItemSoldout) {
            if (selectedItemRD != null)
                tvItemQty.setText(String.valueOf(selectedItemRD.getQty()));
            else
                tvItemQty.setText("1");

            setQtyPanel(itemParent.getQty());

            btnReference.setVisibility(View.GONE);
            btnAddToCart.setEnabled(false);
            // The MULTIPLY filter darkens the existing button background with BlackA500, without
            // replacing the drawable.
            btnAddToCart.getBackground().setColorFilter(getResources().getColor(R.color.BlackA500), PorterDuff.Mode.MULTIPLY);

            TextView tvSoldout = (TextView) findViewById(R.id.tvSoldout);
            tvSoldout.setText(utility.GetLanguageText("60002"));

            layoutSoldout.setBackgroundColor(fontColor);
            layoutSoldout.setVisibility(View.VISIBLE);
        }
        else {
            // Not sold out: the reference button shows, add-to-cart is enabled, and the banner is
            // made INVISIBLE, so it still keeps its space in the layout.
            setQtyPanel(itemParent.getQty());
            btnReference.setVisibility(View.VISIBLE);
            btnAddToCart.setEnabled(true);
            utility.customView(btnAddToCart, oVar.getBackColor(), oVar.getBackColor());

            layoutSoldout.setVisibility(View.INVISIBLE);
        }

        // Same exit as onBackPressed: it clears the shared selection and finishes with no result
        // set.
        ImageButton btnBack = (ImageButton) findViewById(R.id.toolbarBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ReleaseSelectedObject();
                finish();
            }
        });
    }

    /**
     * "##0" shows the quantity with no decimals, so 3.0 shows as "3". Quantity 1 disables deduct,
     * quantity 99 disables add, and any other value enables both. When sold out, both buttons are
     * disabled and the text is not set here.
     */
    private void setQtyPanel(double nQty) {
        DecimalFormat numberformat = new DecimalFormat("##0");
        if (!isItemSoldout) {
            tvItemQty.setText(numberformat.format(nQty));
            if (nQty == 1) {
                utility.DisableButton(btnDeductItemQty, false, disableColor);
                utility.EnableButton(btnAddItemQty, true, 0);
            }
            else if (nQty == 99.0f) {
                utility.DisableButton(btnAddItemQty, true, disableColor);
                utility.EnableButton(btnDeductItemQty, false, 0);
            }
            else {
                utility.EnableButton(btnDeductItemQty, false, 0);
                utility.EnableButton(btnAddItemQty, true, 0);
            }
        }
        else
        {
            utility.DisableButton(btnDeductItemQty, false, disableColor);
            utility.DisableButton(btnAddItemQty, true, disableColor);
        }
    }

    /**
     * Rebuilds the whole list from itemParent on every call. Each handler that changes a count
     * must call it afterwards, or the rows will show stale numbers.
     */
    private void RefreshListView() {
        LinearLayout listView = (LinearLayout) findViewById(R.id.scrollListView);
        listView.removeAllViews();

        if (itemParent.getModifierLookups().size() > 0) {
            for (int i = 1; i <= itemParent.getModifierLookups().size(); i++) {
                ModifierLookup modifierLookup = itemParent.getModifierLookups().get(i - 1);
                boolean exceedMax = false;

                // A top-level lookup is flagged exceedMax when MaxQty > 0 and its selected total
                // has reached MaxQty. For example, MaxQty 3 with 3 selected sets the flag, which
                // is passed to each of its item rows.
                if ((modifierLookup.getMaxQty() != 0) || (modifierLookup.getMinQty() != 0)) {
                    if (modifierLookup.getMaxQty() > 0) {
                        if (modifierLookup.getSelectedQty() >= modifierLookup.getMaxQty())
                            exceedMax = true;
                    }
                }

                ModifierLookupRow modifierLookupRow = new ModifierLookupRow(ItemDetailsActivity.this);
                LinearLayout layoutScroll = modifierLookupRow.getLayoutScroll();
                modifierLookupRow.initValue(oVar.EumVar.ROW_MODIFIER_LOOKUP, 0, 0, modifierLookup);

                for (int j = 1; j <= modifierLookup.getLookupItems().size(); j++) {
                    ModifierLookupItem modifierLookupItem = modifierLookup.getLookupItems().get(j - 1);
                    ModifierLookupItemRow modifierLookupItemRow = new ModifierLookupItemRow(ItemDetailsActivity.this);
                    modifierLookupItemRow.initValue(oVar.EumVar.ROW_MODIFIER_ITEM, itemParent, null, null, modifierLookup, modifierLookupItem, isItemSoldout, exceedMax);

                    SubModifierRow subModifierRow = new SubModifierRow(ItemDetailsActivity.this);
                    subModifierRow.initValue(" - " + modifierLookupItem.getName());

                    layoutScroll.addView(modifierLookupItemRow);
                }
                listView.addView(modifierLookupRow);
            }
        }

        // Condiment checks sum the item quantities directly rather than reading the lookup's
        // selected total. With no limits set, the lookup is valid and never flagged.
        if (itemParent.getCondimentLookups().size() > 0) {
            for (int i = 1; i <= itemParent.getCondimentLookups().size(); i++) {
                double totalSelection = 0;
                CondimentLookup condimentLookup = itemParent.getCondimentLookups().get(i - 1);
                boolean valid = false;
                boolean exceedMax = false;

                if ((condimentLookup.getMaxQty() == 0) && (condimentLookup.getMinQty() == 0))
                    valid = true;
                else {
                    for (int k = 1; k <= condimentLookup.getLookupItems().size(); k++)
                        totalSelection = totalSelection + condimentLookup.getLookupItems().get(k - 1).getQty();

                    // For example, with MinQty 1 and MaxQty 2, two items at quantity 1 give a
                    // total of 2. The lookup is then valid and flagged exceedMax.
                    if (condimentLookup.getMinQty() > 0) {
                        if (totalSelection >= condimentLookup.getMinQty())
                            valid = true;
                    }
                    else
                        valid = true;

                    if (condimentLookup.getMaxQty() > 0) {
                        if (totalSelection >= condimentLookup.getMaxQty())
                            exceedMax = true;
                    }
                }

                CondimentLookupRow condimentLookupRow = new CondimentLookupRow(ItemDetailsActivity.this);
                condimentLookupRow.initValue(oVar.EumVar.ROW_CONDIMENT_LOOKUP, condimentLookup, valid);
                LinearLayout layoutScroll = condimentLookupRow.getLayoutScroll();

                for (int j = 1; j <= condimentLookup.getLookupItems().size(); j++) {
                    CondimentLookupItem condimentLookupItem = condimentLookup.getLookupItems().get(j - 1);
                    CondimentLookupItemRow condimentLookupItemRow = new CondimentLookupItemRow(ItemDetailsActivity.this);

                    condimentLookupItemRow.initValue(oVar.EumVar.ROW_CONDIMENT_ITEM, itemParent, condimentLookup, condimentLookupItem, isItemSoldout, exceedMax);
                    LinearLayout condimentLookupItemLayoutScroll = condimentLookupItemRow.getLayoutScroll();

                    for (int k = 1; k <= condimentLookupItem.getModifierLookups().size(); k++) {
                        ModifierLookup modifierLookup = condimentLookupItem.getModifierLookups().get(k - 1);
                        boolean isSubModifierExceedMax = false;

                        if ((modifierLookup.getMaxQty() != 0) || (modifierLookup.getMinQty() != 0)) {
                            if (modifierLookup.getMaxQty() > 0) {
                                if (modifierLookup.getSelectedQty() >= modifierLookup.getMaxQty())
                                    isSubModifierExceedMax = true;
                            }
                        }

                        ModifierLookupRow modifierLookupRow = new ModifierLookupRow(ItemDetailsActivity.this);
                        // The condiment and item sequences are passed so the row can report which
                        // condiment item its modifier lookup belongs to.
                        modifierLookupRow.initValue(oVar.EumVar.ROW_CONDIMENT_MODIFIER_LOOKUP, condimentLookup.getSequence(), condimentLookupItem.getSequence() ,modifierLookup);
                        LinearLayout modifierLookupLayoutScroll = modifierLookupRow.getLayoutScroll();

                        for (int l = 1; l <= modifierLookup.getLookupItems().size(); l++) {
                            ModifierLookupItem modifierLookupItem = modifierLookup.getLookupItems().get(l - 1);
                            ModifierLookupItemRow modifierLookupItemRow = new ModifierLookupItemRow(ItemDetailsActivity.this);
                            modifierLookupItemRow.initValue(oVar.EumVar.ROW_CONDIMENT_MODIFIER_LOOKUP_ITEM, itemParent, condimentLookup, condimentLookupItem, modifierLookup, modifierLookupItem, isItemSoldout, isSubModifierExceedMax);

                            modifierLookupLayoutScroll.addView(modifierLookupItemRow);
                        }
                        condimentLookupItemLayoutScroll.addView(modifierLookupRow);
                    }

                    layoutScroll.addView(condimentLookupItemRow);
                }
                listView.addView(condimentLookupRow);
            }
        }

        // The reference row is always added last, and only when the reference text is not empty.
        if (itemRD != null)
        {
            if (itemRD.getReference().length() > 0)
            {
                ReferenceRow referenceRow = new ReferenceRow(ItemDetailsActivity.this);
                referenceRow.initValue(itemRD.getReference());

                listView.addView(referenceRow);
            }
        }
    }

    /**
     * Adds one condiment choice. It first raises the itemParent counts, when the row's 1-based
     * indexes are in range. It then builds a record from the row and puts it into itemRD's
     * condiment list, unless a record with the same lookup and item index already exists. The
     * counts are raised before that check, so they go up in both cases.
     */
    public void AddCondiment(CondimentLookupItemRow row) {
        if (itemRD != null) {
            boolean isInserted = false;
            ReceiptDetails.ReceiptDetail newCondiment;
            int index = -1;
            if ((row.getCondimentLookupIndex() <= itemParent.getCondimentLookups().size()) && (row.getItemIndex() <= itemParent.getCondimentLookups().get(row.getCondimentLookupIndex() - 1).getLookupItems().size())) {
                itemParent.getCondimentLookups().get(row.getCondimentLookupIndex() - 1).addSelectedQty(row.getQty());
                itemParent.getCondimentLookups().get(row.getCondimentLookupIndex() - 1).getLookupItems().get(row.getItemIndex() - 1).addQty(row.getQty());
                itemParent.getCondimentLookups().get(row.getCondimentLookupIndex() - 1).getLookupItems().get(row.getItemIndex() - 1).setSelected(true);
            }

            newCondiment = new ReceiptDetails.ReceiptDetail();
            newCondiment.setMenuCategoryCode(row.getMenuCategoryCode());
            newCondiment.setCondimentLookupIndex(row.getCondimentLookupIndex());
            newCondiment.setCondimentLookupCode(row.getCondimentLookupCode());
            newCondiment.setItemIndex(row.getItemIndex());
            newCondiment.setItemCode(row.getItemCode());
            newCondiment.setQty(row.getQty());
            newCondiment.setItemName(row.getItemName());
            newCondiment.setItemName1(row.getItemName1());
            newCondiment.setItemName2(row.getItemName2());
            newCondiment.setItemName3(row.getItemName3());

            // Only same-category records with a lookup index at least the row's are considered,
            // and the last one considered sets the position. For example, saved [(1,1)] with row
            // (1,2) gives index 1, so the record is appended after. Saved [(2,1)] with row (1,1)
            // gives index 0, so it goes in front. With no such records, index stays -1 and the
            // record is appended.
            if (itemRD.getCondimentLookups().size() != 0) {
                for (int l = 1; l <= itemRD.getCondimentLookups().size(); l++) {
                    ReceiptDetails.ReceiptDetail condiment = itemRD.getCondimentLookups().get(l - 1);
                    if (row.getMenuCategoryCode().equals(condiment.getMenuCategoryCode())) {
                        if (row.getCondimentLookupIndex() <= condiment.getCondimentLookupIndex()) {
                            if ((row.getCondimentLookupIndex() == condiment.getCondimentLookupIndex()) && (row.getItemIndex() == condiment.getItemIndex())) {
                                isInserted = true;
                                break;
                            }

                            if (row.getCondimentLookupIndex() < condiment.getCondimentLookupIndex())
                                index = row.getCondimentLookupIndex() - 1;
                            else
                                index = l;
                        }
                    }
                }

                if (!isInserted) {
                    if (index != -1)
                        itemRD.getCondimentLookups().add(index, newCondiment);
                    else
                        itemRD.getCondimentLookups().add(newCondiment);
                }
            }
            else
                itemRD.getCondimentLookups().add(newCondiment);

            // Redrawn only after itemRD has been updated, so the rows read the new counts.
            RefreshListView();
        }
    }

    /**
     * Adds an AutoSelect condiment while Initialize builds the tree, using the XML node instead of
     * a row. The category comes from itemParent rather than from a row.
     */
    public void AutoAddCondiment(int condimentLookupIndex, String condimentLookupCode, int itemIndex, double qty, CkXml item) {
        boolean isInserted = false;
        ReceiptDetails.ReceiptDetail newCondiment;
        int index = -1;
        String name = utility.getName3(item.getAttrValue("Name1"), item.getAttrValue("Name2"), item.getAttrValue("Name3"));

        if (itemRD != null) {
            // During Initialize, this lookup is not yet in itemParent, so this range check fails.
            // The caller has already raised the counts.
            if ((condimentLookupIndex <= itemParent.getCondimentLookups().size()) && (itemIndex <= itemParent.getCondimentLookups().get(condimentLookupIndex - 1).getLookupItems().size())) {
                itemParent.getCondimentLookups().get(condimentLookupIndex - 1).addSelectedQty(qty);
                itemParent.getCondimentLookups().get(condimentLookupIndex - 1).getLookupItems().get(itemIndex - 1).addQty(qty);
                itemParent.getCondimentLookups().get(condimentLookupIndex - 1).getLookupItems().get(itemIndex - 1).setSelected(true);
            }

            newCondiment = new ReceiptDetails.ReceiptDetail();
            newCondiment.setMenuCategoryCode(itemParent.getMenuCategoryCode());
            newCondiment.setCondimentLookupIndex(condimentLookupIndex);
            newCondiment.setCondimentLookupCode(condimentLookupCode);
            newCondiment.setItemIndex(itemIndex);
            newCondiment.setItemCode(item.getAttrValue("Code"));
            newCondiment.setQty(qty);
            newCondiment.setItemName(name);
            newCondiment.setItemName1(item.getAttrValue("Name1"));
            newCondiment.setItemName2(item.getAttrValue("Name2"));
            newCondiment.setItemName3(item.getAttrValue("Name3"));

            if (itemRD.getCondimentLookups().size() != 0) {
                for (int i = 1; i <= itemRD.getCondimentLookups().size(); i++) {
                    ReceiptDetails.ReceiptDetail condiment = itemRD.getCondimentLookups().get(i - 1);
                    if (itemParent.getMenuCategoryCode().equals(condiment.getMenuCategoryCode())) {
                        // Here a record counts as already present when its item index matches,
                        // among same-category records whose lookup index is at least
                        // condimentLookupIndex. The lookup index itself is not compared. Positions
                        // follow the same rules as in AddCondiment.
                        if (condimentLookupIndex <= condiment.getCondimentLookupIndex()) {
                            if (itemIndex == condiment.getItemIndex()) {
                                isInserted = true;
                                break;
                            }

                            if (condimentLookupIndex < condiment.getCondimentLookupIndex())
                                index = condimentLookupIndex - 1;
                            else
                                index = i;
                        }
                    }
                }

                if (!isInserted) {
                    if (index != -1)
                        itemRD.getCondimentLookups().add(index, newCondiment);
                    else
                        itemRD.getCondimentLookups().add(newCondiment);
                }
            }
            else
                itemRD.getCondimentLookups().add(newCondiment);
        }
    }

    /**
     * Removes the first saved condiment whose lookup code and item code match the row. It clears
     * that item in itemParent: its quantity goes to 0, it is deselected, and every nested modifier
     * lookup and item is reset. The lookup total drops by row.getQty(). For example, a total of 3
     * with row quantity 2 leaves 1.
     */
    public void DeductCondiment(CondimentLookupItemRow row) {
        if (itemRD != null) {
            for (int i = 1; i <= itemRD.getCondimentLookups().size(); i++) {
                // The category compared here is itemRD's own, not the saved condiment's. Codes are
                // compared, not indexes.
                if (row.getMenuCategoryCode().equals(itemRD.getMenuCategoryCode()) && row.getCondimentLookupCode().equals(itemRD.getCondimentLookups().get(i - 1).getCondimentLookupCode()) &&
                        row.getItemCode().equals(itemRD.getCondimentLookups().get(i - 1).getItemCode())) {
                    if ((row.getCondimentLookupIndex() <= itemParent.getCondimentLookups().size()) && (row.getItemIndex() <= itemParent.getCondimentLookups().get(row.getCondimentLookupIndex() - 1).getLookupItems().size())) {
                        itemParent.getCondimentLookups().get(row.getCondimentLookupIndex() - 1).deductSelectedQty(row.getQty());
                        itemParent.getCondimentLookups().get(row.getCondimentLookupIndex() - 1).getLookupItems().get(row.getItemIndex() - 1).setQty(0);
                        itemParent.getCondimentLookups().get(row.getCondimentLookupIndex() - 1).getLookupItems().get(row.getItemIndex() - 1).setSelected(false);

                        for (int k = 1; k <= itemParent.getCondimentLookups().get(row.getCondimentLookupIndex() - 1).getLookupItems().get(row.getItemIndex() - 1).getModifierLookups().size(); k++) {
                            itemParent.getCondimentLookups().get(row.getCondimentLookupIndex() - 1).getLookupItems().get(row.getItemIndex() - 1).getModifierLookups().get(k - 1).setSelectedQty(0);

                            for (int l = 1; l <= itemParent.getCondimentLookups().get(row.getCondimentLookupIndex() - 1).getLookupItems().get(row.getItemIndex() - 1).getModifierLookups().get(k - 1).getLookupItems().size(); l++) {
                                itemParent.getCondimentLookups().get(row.getCondimentLookupIndex() - 1).getLookupItems().get(row.getItemIndex() - 1).getModifierLookups().get(k - 1).getLookupItems().get(l - 1).setQty(0);
                                itemParent.getCondimentLookups().get(row.getCondimentLookupIndex() - 1).getLookupItems().get(row.getItemIndex() - 1).getModifierLookups().get(k - 1).getLookupItems().get(l - 1).setSelected(false);
                            }
                        }
                    }
                    // Removing the record also drops its nested modifier list, which matches the
                    // nested counts reset in itemParent above.
                    itemRD.getCondimentLookups().remove(i - 1);

                    RefreshListView();
                    break;
                }
            }
        }
    }

    /**
     * Sets the matching condiment's quantity in both itemParent and the saved record to the row's
     * quantity. The lookup's selected total is left unchanged. RefreshListView recomputes the
     * condiment totals from item quantities itself.
     */
    public void UpdateCondimentQty(CondimentLookupItemRow row) {
        if (itemRD != null) {
            for (int i = 1; i <= itemRD.getCondimentLookups().size(); i++) {
                if (row.getMenuCategoryCode().equals(itemRD.getMenuCategoryCode()) && row.getCondimentLookupCode().equals(itemRD.getCondimentLookups().get(i - 1).getCondimentLookupCode()) &&
                        row.getItemCode().equals(itemRD.getCondimentLookups().get(i - 1).getItemCode())) {
                    if ((row.getCondimentLookupIndex() <= itemParent.getCondimentLookups().size()) && (row.getItemIndex() <= itemParent.getCondimentLookups().get(row.getCondimentLookupIndex() - 1).getLookupItems().size()))
                        itemParent.getCondimentLookups().get(row.getCondimentLookupIndex() - 1).getLookupItems().get(row.getItemIndex() - 1).setQty(row.getQty());

                    itemRD.getCondimentLookups().get(i - 1).setQty(row.getQty());
                    RefreshListView();
                    break;
                }
            }
        }
    }

    /**
     * Adds one modifier choice, routed by row type. For a modifier nested under a condiment item,
     * it raises the nested counts and inserts a record into that condiment record's sub-list. For
     * a top-level modifier, it raises the item's counts and inserts into itemRD's own modifier
     * list. The list is redrawn in both cases.
     */
    public void AddModifier(ModifierLookupItemRow row) {
        if (itemRD != null) {
            boolean found = false;
            ReceiptDetails.ReceiptDetail newModifier;
            int index = -1;

            // The range check covers all four 1-based indexes before the nested counts are
            // touched. It skips the count update when any index is out of range.
            if (row.getRowType() == oVar.EumVar.ROW_CONDIMENT_MODIFIER_LOOKUP_ITEM) {
                if ((row.getCondimentLookupIndex() <= itemParent.getCondimentLookups().size()) && (row.getCondimentLookupItemIndex() <= itemParent.getCondimentLookups().get(row.getCondimentLookupIndex() - 1).getLookupItems().size()) &&
                        (row.getModifierLookupIndex() <= itemParent.getCondimentLookups().get(row.getCondimentLookupIndex() - 1).getLookupItems().get(row.getCondimentLookupItemIndex() - 1).getModifierLookups().size() &&
                                (row.getItemIndex() <= itemParent.getCondimentLookups().get(row.getCondimentLookupIndex() - 1).getLookupItems().get(row.getCondimentLookupItemIndex() - 1).getModifierLookups().get(row.getModifierLookupIndex() - 1).getLookupItems().size()))) {
                    itemParent.getCondimentLookups().get(row.getCondimentLookupIndex() - 1).getLookupItems().get(row.getCondimentLookupItemIndex() - 1).getModifierLookups().get(row.getModifierLookupIndex() - 1).addSelectedQty(row.getQty());
                    itemParent.getCondimentLookups().get(row.getCondimentLookupIndex() - 1).getLookupItems().get(row.getCondimentLookupItemIndex() - 1).getModifierLookups().get(row.getModifierLookupIndex() - 1).getLookupItems().get(row.getItemIndex() - 1).addQty(row.getQty());
                    itemParent.getCondimentLookups().get(row.getCondimentLookupIndex() - 1).getLookupItems().get(row.getCondimentLookupItemIndex() - 1).getModifierLookups().get(row.getModifierLookupIndex() - 1).getLookupItems().get(row.getItemIndex() - 1).setSelected(true);
                }

                newModifier = new ReceiptDetails.ReceiptDetail();
                newModifier.setMenuCategoryCode(row.getMenuCategoryCode());
                newModifier.setCondimentLookupIndex(row.getCondimentLookupIndex());
                newModifier.setCondimentLookupCode(row.getCondimentLookupCode());
                newModifier.setCondimentLookupItemIndex(row.getCondimentLookupItemIndex());
                newModifier.setCondimentLookupItemCode(row.getCondimentLookupItemCode());
                newModifier.setModifierLookupIndex(row.getModifierLookupIndex());
                newModifier.setModifierLookupCode(row.getModifierLookupCode());
                newModifier.setItemIndex(row.getItemIndex());
                newModifier.setItemCode(row.getItemCode());
                newModifier.setQty(row.getQty());
                newModifier.setItemName(row.getItemName());
                newModifier.setItemName1(row.getItemName1());
                newModifier.setItemName2(row.getItemName2());
                newModifier.setItemName3(row.getItemName3());

                // When no saved condiment matches, no record is stored anywhere, although the
                // counts above have already been raised.
                for (int i = 1; i <= itemRD.getCondimentLookups().size(); i++) {
                    ReceiptDetails.ReceiptDetail condiment = itemRD.getCondimentLookups().get(i - 1);
                    ArrayList<ReceiptDetails.ReceiptDetail> subModifierList = condiment.getModifierLookups();
                    if (row.getMenuCategoryCode().equals(condiment.getMenuCategoryCode())) {
                        // The modifier is stored under the first saved condiment in the same
                        // category whose lookup index and item index equal the row's condiment
                        // lookup and item index. Only that entry is changed.
                        if ((row.getCondimentLookupIndex() == condiment.getCondimentLookupIndex()) && (row.getCondimentLookupItemIndex() == condiment.getItemIndex())) {
                            if (subModifierList.size() == 0) {
                                subModifierList.add(newModifier);
                                break;
                            }

                            // Finds a position in the sub-list. For example, list [(1,1)] with row
                            // (1,2) gives index 1, so the record is appended. List [(2,3)] with
                            // row (1,1) is inserted at 0 at once.
                            for (int j = 1; j <= subModifierList.size(); j++) {
                                ReceiptDetails.ReceiptDetail subModifier = subModifierList.get(j - 1);
                                if (row.getModifierLookupIndex() < subModifier.getModifierLookupIndex()) {
                                    if (row.getItemIndex() < subModifier.getItemIndex()) {
                                        itemRD.getCondimentLookups().get(i - 1).getModifierLookups().add(j - 1, newModifier);
                                        found = true;
                                        break;
                                    }
                                    else {
                                        if (row.getModifierLookupIndex() >= subModifier.getModifierLookupIndex())
                                            index = j;
                                        else
                                            index = j - 1;
                                    }
                                }
                                else {
                                    if (row.getItemIndex() < subModifier.getItemIndex())
                                        index = j - 1;
                                    else
                                        index = j;
                                }
                            }

                            if (!found) {
                                if (index != -1) {
                                    itemRD.getCondimentLookups().get(i - 1).getModifierLookups().add(index, newModifier);
                                }
                                else
                                    itemRD.getCondimentLookups().get(i - 1).getModifierLookups().add(newModifier);
                            }
                            break;
                        }
                    }
                }
            }
            else if (row.getRowType() == oVar.EumVar.ROW_MODIFIER_ITEM) {
                if ((row.getModifierLookupIndex() <= itemParent.getModifierLookups().size()) && (row.getItemIndex() <= itemParent.getModifierLookups().get(row.getModifierLookupIndex() - 1).getLookupItems().size())) {
                    itemParent.getModifierLookups().get(row.getModifierLookupIndex() - 1).addSelectedQty(row.getQty());
                    itemParent.getModifierLookups().get(row.getModifierLookupIndex() - 1).getLookupItems().get(row.getItemIndex() - 1).addQty(row.getQty());
                    itemParent.getModifierLookups().get(row.getModifierLookupIndex() - 1).getLookupItems().get(row.getItemIndex() - 1).setSelected(true);
                }

                newModifier = new ReceiptDetails.ReceiptDetail();
                newModifier.setMenuCategoryCode(row.getMenuCategoryCode());
                newModifier.setCondimentLookupCode(row.getCondimentLookupCode());
                newModifier.setCondimentLookupIndex(row.getCondimentLookupIndex());
                newModifier.setCondimentLookupItemIndex(row.getCondimentLookupItemIndex());
                newModifier.setCondimentLookupItemCode(row.getCondimentLookupItemCode());
                newModifier.setModifierLookupIndex(row.getModifierLookupIndex());
                newModifier.setModifierLookupCode(row.getModifierLookupCode());
                newModifier.setItemIndex(row.getItemIndex());
                newModifier.setItemCode(row.getItemCode());
                newModifier.setQty(row.getQty());
                newModifier.setItemName(row.getItemName());
                newModifier.setItemName1(row.getItemName1());
                newModifier.setItemName2(row.getItemName2());
                newModifier.setItemName3(row.getItemName3());

                // For example, saved [(1,1),(1,3)] with row (1,2): entry 1 sets index to 1, and
                // entry 2 has item 2 < 3, so index is 1 and the loop stops. The record lands
                // between the two. Row (2,1) against [(1,1)] matches nothing, so it is appended.
                if (itemRD.getModifierLookups().size() != 0) {
                    for (int l = 1; l <= itemRD.getModifierLookups().size(); l++) {
                        ReceiptDetails.ReceiptDetail modifier = itemRD.getModifierLookups().get(l - 1);
                        if (row.getMenuCategoryCode().equals(modifier.getMenuCategoryCode())) {
                            if (row.getModifierLookupIndex() <= modifier.getModifierLookupIndex()) {
                                if (row.getItemIndex() < modifier.getItemIndex()) {
                                    index = l - 1;
                                    break;
                                }
                                else {
                                    // For a higher-numbered lookup, index keeps the earliest
                                    // suitable slot found so far. For an equal lookup index, index
                                    // moves to just after the entry.
                                    if (row.getModifierLookupIndex() < modifier.getModifierLookupIndex()) {
                                        if ((index == -1) || (row.getModifierLookupIndex() >= itemRD.getModifierLookups().get(index).getModifierLookupIndex()))
                                            index = l - 1;
                                    }
                                    else
                                        index = l;
                                }
                            }
                        }
                    }

                    if (!found) {
                        if (index != -1)
                            itemRD.getModifierLookups().add(index, newModifier);
                        else
                            itemRD.getModifierLookups().add(newModifier);
                    }
                }
                else
                    itemRD.getModifierLookups().add(newModifier);
            }

            RefreshListView();
        }
    }

    /**
     * Removes the first saved modifier matching the row's codes, and resets its item in itemParent
     * to quantity 0 and unselected. The lookup total drops by row.getQty(). Both branches redraw
     * only when a match is found.
     */
    public void DeductModifier(ModifierLookupItemRow row) {
        if (itemRD != null) {
            if (row.getRowType() == oVar.EumVar.ROW_CONDIMENT_MODIFIER_LOOKUP_ITEM) {
                boolean found = false;

                for (int i = 1; i <= itemRD.getCondimentLookups().size(); i++) {
                    // A nested modifier is found through its parent condiment record, matched on
                    // the condiment lookup code and condiment item code, then on the modifier
                    // lookup code and item code.
                    if (row.getMenuCategoryCode().equals(itemRD.getMenuCategoryCode()) && row.getCondimentLookupCode().equals(itemRD.getCondimentLookups().get(i - 1).getCondimentLookupCode()) &&
                            row.getCondimentLookupItemCode().equals(itemRD.getCondimentLookups().get(i - 1).getItemCode())) {
                        for (int j = 1; j <= itemRD.getCondimentLookups().get(i - 1).getModifierLookups().size(); j++) {
                            ReceiptDetails.ReceiptDetail modifier = itemRD.getCondimentLookups().get(i - 1).getModifierLookups().get(j - 1);
                            if (row.getModifierLookupCode().equals(modifier.getModifierLookupCode()) && row.getItemCode().equals(modifier.getItemCode())) {
                                if ((row.getCondimentLookupIndex() <= itemParent.getCondimentLookups().size()) && (row.getCondimentLookupItemIndex() <= itemParent.getCondimentLookups().get(row.getCondimentLookupIndex() - 1).getLookupItems().size()) &&
                                        (row.getModifierLookupIndex() <= itemParent.getCondimentLookups().get(row.getCondimentLookupIndex() - 1).getLookupItems().get(row.getCondimentLookupItemIndex() - 1).getModifierLookups().size()) &&
                                        (row.getItemIndex() <= itemParent.getCondimentLookups().get(row.getCondimentLookupIndex() - 1).getLookupItems().get(row.getCondimentLookupItemIndex() - 1).getModifierLookups().get(row.getModifierLookupIndex() - 1).getLookupItems().size())) {
                                    itemParent.getCondimentLookups().get(row.getCondimentLookupIndex() - 1).getLookupItems().get(row.getCondimentLookupItemIndex() - 1).getModifierLookups().get(row.getModifierLookupIndex() - 1).deductSelectedQty(row.getQty());
                                    itemParent.getCondimentLookups().get(row.getCondimentLookupIndex() - 1).getLookupItems().get(row.getCondimentLookupItemIndex() - 1).getModifierLookups().get(row.getModifierLookupIndex() - 1).getLookupItems().get(row.getItemIndex() - 1).setQty(0);
                                    itemParent.getCondimentLookups().get(row.getCondimentLookupIndex() - 1).getLookupItems().get(row.getCondimentLookupItemIndex() - 1).getModifierLookups().get(row.getModifierLookupIndex() - 1).getLookupItems().get(row.getItemIndex() - 1).setSelected(false);
                                }

                                itemRD.getCondimentLookups().get(i - 1).getModifierLookups().remove(j - 1);
                                RefreshListView();
                                found = true;
                                break;
                            }
                        }

                        if (found)
                            break;
                    }
                }
            }
            else if (row.getRowType() == oVar.EumVar.ROW_MODIFIER_ITEM) {
                for (int i = 1; i <= itemRD.getModifierLookups().size(); i++) {
                    ReceiptDetails.ReceiptDetail subModifier = itemRD.getModifierLookups().get(i - 1);
                    // Top-level records are matched on category, modifier lookup code and item
                    // code together.
                    if (row.getMenuCategoryCode().equals(subModifier.getMenuCategoryCode()) && row.getModifierLookupCode().equals(subModifier.getModifierLookupCode()) && row.getItemCode().equals(subModifier.getItemCode())) {
                        if ((row.getModifierLookupIndex() <= itemParent.getModifierLookups().size()) && (row.getItemIndex() <= itemParent.getModifierLookups().get(row.getModifierLookupIndex() - 1).getLookupItems().size())) {
                            itemParent.getModifierLookups().get(row.getModifierLookupIndex() - 1).deductSelectedQty(row.getQty());
                            itemParent.getModifierLookups().get(row.getModifierLookupIndex() - 1).getLookupItems().get(row.getItemIndex() - 1).setQty(0);
                            itemParent.getModifierLookups().get(row.getModifierLookupIndex() - 1).getLookupItems().get(row.getItemIndex() - 1).setSelected(false);
                        }

                        itemRD.getModifierLookups().remove(i - 1);
                        RefreshListView();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Selects exactly the 1-based lookupIndex and deselects all the others. An index out of range,
     * such as 0, leaves every lookup deselected.
     */
    public void SelectCondimentLookup(int lookupIndex) {
        for (int i = 1; i <= itemParent.getCondimentLookups().size(); i++)
            itemParent.getCondimentLookups().get(i - 1).setSelected((i == lookupIndex) ? true : false);

        RefreshListView();
    }

    /**
     * Fills a collapsed summary with one row per selected item, shown as "Name xN". The cast
     * truncates, so 2.0 shows as "x2". Nested modifier names are listed only for lookups whose
     * selected total is above 0. A position above the lookup count leaves the layout empty.
     */
    public void CondimentCollapsed(LinearLayout layout, int position) {
        if (layout != null) {
            layout.removeAllViews();

            if (position <= itemParent.getCondimentLookups().size()) {
                CondimentLookup condimentLookup = itemParent.getCondimentLookups().get(position - 1);

                for (int i = 1; i <= condimentLookup.getLookupItems().size(); i++) {
                    if (condimentLookup.getLookupItems().get(i - 1).isSelected()) {
                        CondimentCollapseRow condimentCollapseRow = new CondimentCollapseRow(ItemDetailsActivity.this);
                        condimentCollapseRow.initValue(condimentLookup.getLookupItems().get(i - 1).getName() + " x" + (int) condimentLookup.getLookupItems().get(i - 1).getQty());

                        LinearLayout layoutModifierCollapsed = condimentCollapseRow.getLayoutModifierCollapsed();
                        layoutModifierCollapsed.removeAllViews();

                        for (int j = 1; j <= condimentLookup.getLookupItems().get(i - 1).getModifierLookups().size(); j++) {
                            if (condimentLookup.getLookupItems().get(i - 1).getModifierLookups().get(j - 1).getSelectedQty() > 0) {
                                for (int k = 1; k <= condimentLookup.getLookupItems().get(i - 1).getModifierLookups().get(j - 1).getLookupItems().size(); k++) {
                                    if (condimentLookup.getLookupItems().get(i - 1).getModifierLookups().get(j - 1).getLookupItems().get(k - 1).isSelected()) {
                                        ModifierCollapseRow modifierCollapseRow = new ModifierCollapseRow(ItemDetailsActivity.this);
                                        modifierCollapseRow.initValue(" - " + condimentLookup.getLookupItems().get(i - 1).getModifierLookups().get(j - 1).getLookupItems().get(k - 1).getName(), oVar.EumVar.ROW_CONDIMENT_MODIFIER_LOOKUP_ITEM);

                                        layoutModifierCollapsed.addView(modifierCollapseRow);
                                        layoutModifierCollapsed.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                        layout.addView(condimentCollapseRow);
                    }
                }
            }
        }
    }

    /**
     * Same idea for top-level modifier lookups. The layout is set VISIBLE only when a row is
     * added, and is not hidden here when nothing is selected.
     */
    public void ModifierCollapsed(LinearLayout layout, int position, int rowType) {
        if (layout != null) {
            layout.removeAllViews();

            if (position <= itemParent.getModifierLookups().size()) {
                ModifierLookup modifierLookup = itemParent.getModifierLookups().get(position - 1);

                for (int i = 1; i <= modifierLookup.getLookupItems().size(); i++) {
                    if (modifierLookup.getLookupItems().get(i - 1).isSelected()) {
                        ModifierCollapseRow modifierCollapseRow = new ModifierCollapseRow(ItemDetailsActivity.this);
                        modifierCollapseRow.initValue(" - " + modifierLookup.getLookupItems().get(i - 1).getName() + " x" + (int) modifierLookup.getLookupItems().get(i - 1).getQty(), rowType);

                        layout.addView(modifierCollapseRow);
                        layout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * For a nested lookup, only the modifier lookups of one condiment item change, and the 1-based
     * condimentIndex and itemIndex must be in range. Every other row type selects among the
     * top-level modifier lookups.
     */
    public void SelectModifierLookup(int rowType, int condimentIndex, int itemIndex, int modifierIndex) {
        if (rowType == oVar.EumVar.ROW_CONDIMENT_MODIFIER_LOOKUP) {
            if (condimentIndex <= itemParent.getCondimentLookups().size()) {
                if (itemIndex <= itemParent.getCondimentLookups().get(condimentIndex - 1).getLookupItems().size()) {
                    for (int j = 1; j <= itemParent.getCondimentLookups().get(condimentIndex - 1).getLookupItems().get(itemIndex - 1).getModifierLookups().size(); j++)
                        itemParent.getCondimentLookups().get(condimentIndex - 1).getLookupItems().get(itemIndex - 1).getModifierLookups().get(j - 1).setSelected((j == modifierIndex) ? true : false);
                }
            }
        }
        else {
            for (int i = 1; i <= itemParent.getModifierLookups().size(); i++)
                itemParent.getModifierLookups().get(i - 1).setSelected((i == modifierIndex) ? true : false);
        }

        RefreshListView();
    }

    /**
     * Builds the limit label from text keys, with quantities cast to int. For example, min 2 and
     * max 2 give "(" + text "60058" + "2)". Min 1 and max 3 give text "60030" + "1 " + text
     * "60029" + "3" in brackets. Zero for both gives an empty string.
     */
    private String BuildQtyCriteriaString(double minQty, double maxQty) {
        String qtyCriteria;

        if ((minQty > 0) && (maxQty > 0)) {
            if (minQty == maxQty)
                qtyCriteria = "(" + utility.GetLanguageText("60058") +  (int)minQty + ")";
            else
                qtyCriteria = "(" + utility.GetLanguageText("60030") + (int)minQty + " " + utility.GetLanguageText("60029") + (int)maxQty + ")";
        }
        else if (minQty > 0)
            qtyCriteria = "(" + utility.GetLanguageText("60030") + (int)minQty + ")";
        else if (maxQty > 0)
            qtyCriteria = "(" + utility.GetLanguageText("60029") + (int)maxQty + ")";
        else
            qtyCriteria = "";

        return qtyCriteria;
    }

    private void ChangeStatusBarColor() {
        utility.ChangeStatusBarColor(this);
    }

    /**
     * Clears the item, item XML and receipt detail held on the application object. A later
     * Initialize then reads a null selectedItemRD and takes the new-item path.
     */
    private void ReleaseSelectedObject() {
        if (oVar != null) {
            oVar.setSelectedItem(null);
            oVar.setSelectedItemXml(null);
            oVar.setSelectedItemRD(null);
        }
    }

    /**
     * Returns the saved quantity of one modifier item, or 0 when none matches. The first match
     * wins. A negative condimentLookupItemIndex searches the item's own modifiers. Otherwise it
     * searches the modifiers under the saved condiment with that lookup and item index.
     */
    private double FindModifierQty(int condimentLookupIndex, int condimentLookupItemIndex, int modifierLookupIndex, int modifierLookupItemIndex, ReceiptDetails.ReceiptDetail selected)
    {
        double nQty = 0;

        // Initialize passes -1 with a condiment lookup index of 0 for top-level modifiers, so the
        // first argument is ignored on that path.
        if (condimentLookupItemIndex >= 0)
        {
            if (selected.getCondimentLookups().size() > 0)
            {
                boolean found = false;

                for (int i = 1; i <= selected.getCondimentLookups().size(); i++)
                {
                    // Only the first saved condiment with both indexes matching is searched. found
                    // stops the outer loop as soon as its modifier is hit.
                    if ((condimentLookupIndex == selected.getCondimentLookups().get(i - 1).getCondimentLookupIndex()) && (condimentLookupItemIndex == selected.getCondimentLookups().get(i - 1).getItemIndex()))
                    {
                        for (int j = 1; j <= selected.getCondimentLookups().get(i - 1).getModifierLookups().size(); j++)
                        {
                            if ((modifierLookupIndex == selected.getCondimentLookups().get(i - 1).getModifierLookups().get(j - 1).getModifierLookupIndex()) &&
                                    (modifierLookupItemIndex == selected.getCondimentLookups().get(i - 1).getModifierLookups().get(j - 1).getItemIndex()))
                            {
                                nQty = selected.getCondimentLookups().get(i - 1).getModifierLookups().get(j - 1).getQty();
                                found = true;
                                break;
                            }
                        }
                    }
                    
                    if (found == true)
                        break;
                }
            }
        }
        else
        {
            if (selected.getModifierLookups().size() > 0)
            {
                for (int i = 1; i <= selected.getModifierLookups().size(); i++)
                {
                    if ((modifierLookupIndex == selected.getModifierLookups().get(i - 1).getModifierLookupIndex()) && (modifierLookupItemIndex == selected.getModifierLookups().get(i - 1).getItemIndex()))
                    {
                        nQty = selected.getModifierLookups().get(i - 1).getQty();
                        break;
                    }
                }
            }
        }

        return nQty;
    }

    /**
     * Returns the quantity of the first saved condiment whose lookup index and item index both
     * match, or 0 when none does. Category is not compared.
     */
    private double FindCondimentQty(int condimentLookupIndex, int condimentLookupItemIndex, ReceiptDetails.ReceiptDetail selected)
    {
        double nQty = 0;

        if (selected.getCondimentLookups().size() > 0)
        {
            for (int i = 1; i <= selected.getCondimentLookups().size(); i++)
            {
                if ((condimentLookupIndex == selected.getCondimentLookups().get(i - 1).getCondimentLookupIndex()) && (condimentLookupItemIndex == selected.getCondimentLookups().get(i - 1).getItemIndex()))
                {
                    nQty = selected.getCondimentLookups().get(i - 1).getQty();
                    break;
                }
            }
        }

        return nQty;
    }

    /**
     * Opens the remark dialog for itemRD's reference. Any dialog already shown under the same tag
     * is removed in the same transaction that shows the new one, so only one is open. Its result
     * replaces the reference and redraws the list, which adds or drops the reference row.
     */
    private void EditReference() {
        if (itemRD != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            Fragment prev = getSupportFragmentManager().findFragmentByTag("fragment_remark_dialog");
            if (prev != null) {
                ft.remove(prev);
            }

            RemarkDialogFragment remarkDlg = RemarkDialogFragment.newInstance(itemRD.getReference());
            remarkDlg.setListener((new RemarkDialogFragment.RemarkDialogListener() {
                @Override
                public void onFinishDialog(String message) {
                    itemRD.setReference(message);
                    RefreshListView();
                }
            }));
            // DialogFragment.show commits the transaction itself, so there is no separate commit
            // call.
            remarkDlg.show(ft, "fragment_remark_dialog");
        }
    }
}
