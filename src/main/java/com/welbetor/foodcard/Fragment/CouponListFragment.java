/*
 * Shows one coupon list in a RecyclerView, chosen by an integer type read from the fragment
 * arguments. Types below 4 list the coupons of that type with a CouponAdapter, while 4 and above
 * list coupon schemes with a CouponSchemeAdapter, plus a toolbar header and a cart footer with a
 * quantity badge. onCreateView inflates the layout, builds the Utility and takes GlobalVariable
 * from the application context before Initialize wires the views, so Update and the picker only
 * work after that. The app-wide GlobalVariable holds the lists, filters, colors, cart transaction
 * and food cards that this fragment reads and changes, and user actions go out through the host
 * activity's OnCouponsListener.
 */
package com.welbetor.foodcard.Fragment;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetor.foodcard.CommonClass.CouponTxs;
import com.welbetor.foodcard.CommonClass.FoodCards;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.Interface.OnCouponsListener;
import com.welbetor.foodcard.ListRow.CouponAdapter;
import com.welbetor.foodcard.ListRow.CouponSchemeAdapter;
import com.welbetor.foodcard.ListRow.HomeItemDecoration;
import com.welbetor.foodcard.OrderListActivity;
import com.welbetor.foodcard.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CouponListFragment extends Fragment {
    /**
     * Bundle key for the list type, written by newInstance and read back in onCreate, so the type
     * survives recreation of the fragment.
     */
    private static final String ARG_TYPE = "type";

    /**
     * List type: values below 4 are passed to getCoupons as the coupon list index, 4 picks the
     * scheme list with one toolbar title, and anything higher shows the same list with another
     * title.
     */
    private int mType = 0;
    private View mView;
    private Context mContext;
    private OnCouponsListener mListener;
    private Utility utility;
    private GlobalVariable globalVariable;
    private RecyclerView recyclerView;
    private TextView tv;
    /**
     * Picker position of the last applied food card, or -1 when no card was current as the picker
     * opened; the picker callback compares against it to skip reapplying the same choice.
     */
    private int finalIndex;
    /**
     * Row count of the unfiltered source list, used only to switch between the list and the
     * no-record text.
     */
    private int mCount = 0;
    /**
     * Code of the food card last confirmed in the picker; it is empty until the first choice,
     * which makes the picker start at position 0.
     */
    private String mFoodCardCode = "";

    public CouponListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory rather than the constructor so the type lands in the arguments Bundle.
     */
    public static CouponListFragment newInstance(int type) {
        CouponListFragment fragment = new CouponListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mType stays 0, the first coupon list.
        if (getArguments() != null) {
            mType = getArguments().getInt(ARG_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_coupon_list, container, false);
        mContext = mView.getContext();
        utility = new Utility(mContext);
        // The cast assumes the application class is GlobalVariable and fails otherwise.
        globalVariable = (GlobalVariable) mContext.getApplicationContext();
        // Initialize must run after these three fields are set, since it reads all of them.
        Initialize();
        return mView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnCouponsListener; any other host stops with a
        // RuntimeException at attach time.
        if (context instanceof OnCouponsListener) {
            mListener = (OnCouponsListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    private void Initialize() {
        int backColor;
        int fontColor;
        int buttonColor;
        int buttonFontColor;

        // In food card mode colors come from the card theme, and button text is -1, which as an
        // ARGB int is opaque white; otherwise the settings strings go through Integer.parseInt,
        // which throws NumberFormatException if they are not whole numbers.
        if (globalVariable.isInFoodCard()) {
            backColor = globalVariable.getBackColor();
            fontColor = globalVariable.getFontColor();
            buttonColor = globalVariable.getBackColor();
            buttonFontColor = -1;
        } else {
            backColor = globalVariable.getMBBackColor();
            fontColor = utility.getColor(R.color.Black);
            buttonColor = Integer.parseInt(globalVariable.getSettings("MBBUTTONCOLOR"));
            buttonFontColor = Integer.parseInt(globalVariable.getSettings("MBBUTTONFONTCOLOR"));
        }

        // Only scheme lists (type 4 and up) get the toolbar header, and its back button assumes
        // the host is an OrderListActivity.
        if (mType >= 4) {
            mView.findViewById(R.id.layoutHeader).setVisibility(View.VISIBLE);
            if(mType == 4){
                utility.ManageToolbarVisible(mView, 22,
                        utility.GetLanguageText("40012"), globalVariable, backColor);
            }else{
                utility.ManageToolbarVisible(mView, 22,
                        utility.GetLanguageText("40030"), globalVariable, backColor);
            }
            ((ImageButton) mView.findViewById(R.id.toolbarBack)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderListActivity oActivity = (OrderListActivity) getActivity();
                    // getActivity returns null once the fragment is detached, so a late click does
                    // nothing.
                    if(oActivity != null) oActivity.onBackPressed();
                }
            });
        } else {
            mView.findViewById(R.id.layoutHeader).setVisibility(View.GONE);
        }

        // Set the adapter
        recyclerView = mView.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        if (mType < 4) {
            // The adapter gets the listener so row actions reach the host, and the shared coupon
            // filter is applied before the adapter is attached.
            CouponAdapter cAdapter = new CouponAdapter(globalVariable.getCoupons(mType), mListener, globalVariable);
            cAdapter.setTitleColor(fontColor);
            cAdapter.setButtonColor(buttonColor);
            cAdapter.getFilter().filter(globalVariable.getCouponFilter());
            recyclerView.setAdapter(cAdapter);
        } else {
            CouponSchemeAdapter csAdapter = new CouponSchemeAdapter(mContext, globalVariable, globalVariable.getCouponSchemes());
            csAdapter.setListener(mListener);
            csAdapter.getFilter().filter(globalVariable.getCouponFilter());
            recyclerView.setAdapter(csAdapter);
        }
        // The decoration is added once, when the view is built; Update does not add another.
        recyclerView.addItemDecoration(new HomeItemDecoration(10));

        tv = mView.findViewById(R.id.tvNoRecord);
        tv.setText(utility.GetLanguageText("00003"));

        // The empty check counts the unfiltered source list, so a filter that matches nothing
        // still leaves the list visible with no rows.
        if (mType < 4) {
            mCount = globalVariable.getCoupons(mType).size();
        } else {
            mCount = globalVariable.getCouponSchemes().size();
        }
        if(mCount == 0){
            recyclerView.setVisibility(View.INVISIBLE);
            tv.setVisibility(View.VISIBLE);
        }else{
            recyclerView.setVisibility(View.VISIBLE);
            tv.setVisibility(View.GONE);
        }

        //footer
        View fView = mView.findViewById(R.id.layoutFooter);

        // The footer background is a gradient built from buttonColor and the badge text takes
        // buttonFontColor; UpdateCartCount then sets the first badge value.
        if (mType >= 4) {
            fView.setVisibility(View.VISIBLE);
            fView.setBackground(utility.getGradientShape(buttonColor,
                    0, false, GradientDrawable.Orientation.BOTTOM_TOP, 0));
            TextView tv = mView.findViewById(R.id.tvCart);
            tv.setText(utility.GetLanguageText("60001"));
            // Tapping the cart text asks the host to open the shopping cart; nothing happens if no
            // listener is attached.
            tv.setOnClickListener(view -> {
                if (null != mListener) {
                    mListener.onShoppingCart();
                }
            });
            TextView mBadgeTV = mView.findViewById(R.id.badge_notification);
            mBadgeTV.setTextColor(buttonFontColor);
            UpdateCartCount();

        } else {
            fView.setVisibility(View.GONE);
        }

        //filter
        mView.findViewById(R.id.layoutFilter).setVisibility(View.GONE);
    }

    /**
     * Shorthand for a full refresh that also reloads the adapter data.
     */
    public void Update() {
        Update(true);
    }

    /**
     * Re-reads the colors and the list size from GlobalVariable; with refresh false only
     * visibility and the badge change, and the adapter data is left as is. Does nothing while
     * globalVariable is null, which is the case before onCreateView has run.
     */
    public void Update(boolean refresh) {
        int buttonColor;
        int fontColor;
        int buttonFontColor;

        if (globalVariable != null) {
            if (globalVariable.isInFoodCard()) {
                buttonColor = globalVariable.getBackColor();
                fontColor = globalVariable.getFontColor();
                buttonFontColor = -1;
            } else {
                buttonColor = Integer.parseInt(globalVariable.getSettings("MBBUTTONCOLOR"));
                fontColor = globalVariable.getMBFontColor();
                buttonFontColor = Integer.parseInt(globalVariable.getSettings("MBBUTTONFONTCOLOR"));
                int mBbuttonFontColor = Integer.parseInt(globalVariable.getSettings("MBBUTTONFONTCOLOR"));
            }

            if (mType < 4) {
                mCount = globalVariable.getCoupons(mType).size();
            } else {
                mCount = globalVariable.getCouponSchemes().size();
            }
            if(mCount == 0){
                // With no rows the list collapses (GONE) and the no-record text shows.
                recyclerView.setVisibility(View.GONE);
                tv.setVisibility(View.VISIBLE);
            }else{
                recyclerView.setVisibility(View.VISIBLE);
                tv.setVisibility(View.GONE);
                // The existing adapter is reused: new data is set, the filter runs again, and
                // setAdapter is called again on the same instance.
                if (refresh) {
                    if (mType < 4) {
                        CouponAdapter cAdapter = ((CouponAdapter) recyclerView.getAdapter());
                        cAdapter.setData(globalVariable.getCoupons(mType), globalVariable);
                        cAdapter.setTitleColor(fontColor);
                        cAdapter.setButtonColor(buttonColor);
                        cAdapter.getFilter().filter(globalVariable.getCouponFilter());
                        recyclerView.setAdapter(cAdapter);
                    } else {
                        CouponSchemeAdapter csAdapter = ((CouponSchemeAdapter) recyclerView.getAdapter());
                        csAdapter.setData(globalVariable.getCouponSchemes(), true);
                        // Scheme lists are filtered here by the coupon sales filter, the value
                        // that the food card picker sets.
                        csAdapter.getFilter().filter(globalVariable.getCouponSalesFilter());
                        recyclerView.setAdapter(csAdapter);
                    }
                }
            }

            if (mType >= 4) {
                TextView mBadgeTV = mView.findViewById(R.id.badge_notification);
                mBadgeTV.setTextColor(buttonFontColor);
                UpdateCartCount();
            }

            //filter
            mView.findViewById(R.id.layoutFilter).setVisibility(View.GONE);
        }
    }

    /**
     * Shows the total quantity of all coupon schemes as a whole number on the footer badge; the
     * ##0 pattern rounds away decimals, so 3.0 shows as 3 and 2.6 as 3. A total of 0 or less, or
     * no scheme list, hides the badge but keeps its space (INVISIBLE).
     */
    private void UpdateCartCount() {
        TextView mBadgeTV;
        DecimalFormat decFormat;
        decFormat = new DecimalFormat("##0");
        double amount = 0;

        if (globalVariable != null) {
            if (globalVariable.getCouponSchemes() != null) {
                amount = globalVariable.getCouponSchemes().getTotalQty();
            }
        } else {
            amount = 0;
        }
        mBadgeTV = mView.findViewById(R.id.badge_notification);
        if (amount > 0) {
            mBadgeTV.setText(decFormat.format(amount));
            mBadgeTV.setVisibility(View.VISIBLE);
        } else {
            mBadgeTV.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Opens a single-choice picker of the food cards usable with this type's coupons. A card
     * qualifies when its code, upper-cased and wrapped in pipes, occurs in a coupon's upper-cased
     * food card code string: code a matches |A|B|. Each card is added once, in the order it is
     * first found.
     */
    public void showFoodCardPicker() {
        List<String> availableStrings = new ArrayList<String>(), availableCodes = new ArrayList<String>();
        CouponTxs cCouponTxs = globalVariable.getCoupons(mType);
        FoodCards.FoodCard cFoodCard;
        FoodCards mFoodCard = new FoodCards();
        int index = 0;

        for (CouponTxs.CouponTx cCTx : cCouponTxs.ITEMS) {
            for (FoodCards.FoodCard mFCard : globalVariable.getFoodCards().ITEMS) {
                if (cCTx.getFoodCardCode().toUpperCase().contains("|" + mFCard.getCode().toUpperCase() + "|")) {
                    if (mFoodCard.get(mFCard.getCode()) == null) {
                        mFoodCard.addItem(mFCard);
                    }
                }
            }
        }

        // The names and codes lists stay parallel so a picker position maps back to a card code;
        // index ends at the current card's position, or stays 0 if that card is not listed.
        for (int i = 0; i < mFoodCard.size(); i++) {
            cFoodCard = mFoodCard.get(i);
            availableStrings.add(cFoodCard.getName());
            availableCodes.add(cFoodCard.getCode());
            if (cFoodCard.getCode().equals(mFoodCardCode)) index = i;
        }

        String[] stateArray = new String[availableStrings.size()];
        stateArray = availableStrings.toArray(stateArray);
        // Any picker still shown from an earlier call is removed in the same transaction before
        // the new one is shown under the same tag.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        Fragment prev = getChildFragmentManager().findFragmentByTag("fragment_string_picker");

        if (prev != null) {
            ft.remove(prev);
        }

        StringPickerDialogFragment cPickerDialogFragment = StringPickerDialogFragment.newInstance(stateArray, index);
        // This keeps the opening selection so the callback can tell whether the choice changed.
        // With no current card it is -1, so any confirmed choice is applied.
        finalIndex = availableCodes.contains(mFoodCardCode) ? index : -1;

        cPickerDialogFragment.setListener(new StringPickerDialogFragment.StringPickerDialogListener() {
            @Override
            public void onFinishDialog(int index) {
                // The chosen code is stored even when the choice is unchanged.
                mFoodCardCode = availableCodes.get(index);
                TextView mTV = mView.findViewById(R.id.btnFilter);
                // A different choice relabels the filter button, stores the code as the coupon
                // sales filter and empties the cart.
                if (index != finalIndex) {
                    mTV.setText(availableStrings.get(index));
                    globalVariable.setCouponSalesFilter(availableCodes.get(index));
                    finalIndex = index;

                    //clear cart
                    for (int i = 0; i < globalVariable.getCurrentTx().getReceiptDetails().size(); i++) {
                        // Each cart line gives the key couponCode_itemCode, and every coupon of
                        // this type with the same pair gets quantity 0; a line with coupon C1 and
                        // item I9 gives C1_I9 and zeroes coupon C1 item I9. This loop must run
                        // before the receipt details are cleared below, since it reads them.
                        String code = globalVariable.getCurrentTx().getReceiptDetails().get(i).getCouponCode() + "_" +
                                globalVariable.getCurrentTx().getReceiptDetails().get(i).getItemCode();

                        for (CouponTxs.CouponTx cItem : globalVariable.getCoupons().get(mType).ITEMS) {
                            if (code.equals(cItem.getCode() + "_" + cItem.getItemCode())) {
                                cItem.setQty(0);
                            }
                        }
                    }

                    CouponAdapter cCSAdapter;
                    // The cast needs a type below 4, the only case where Initialize installs a
                    // CouponAdapter.
                    cCSAdapter = ((CouponAdapter) recyclerView.getAdapter());
                    cCSAdapter.setData(globalVariable.getCoupons(mType), globalVariable);
                    cCSAdapter.getFilter().filter(globalVariable.getCouponSalesFilter());
                    UpdateCartCount();
                    // Clearing the receipt lines and resetting the amount leaves the current
                    // transaction empty, matching the zeroed quantities.
                    globalVariable.getCurrentTx().getReceiptDetails().clear();
                    globalVariable.getCurrentTx().resetAmount();
                }
            }
        });
        // No target fragment is set; the result comes back only through the listener set above.
        cPickerDialogFragment.setTargetFragment(null, 1);
        cPickerDialogFragment.show(ft, "fragment_string_picker");
    }
}
