/*
 * Builds a read-only receipt screen from the current transaction held in the application-wide
 * GlobalVariable. onCreateView inflates the layout and sets up the Utility text lookup and the
 * application object, then calls Initialize. Initialize reads getCurrentTx once and uses it to
 * fill, in order, the outlet card, the line-item list, a totals list, an options list and a
 * contact block. Each section starts cleared or hidden and is shown only when the order mode or
 * the receipt's own fields call for it. The single button returns control to the hosting
 * ShoppingCartActivity through ProcessBack.
 */
package com.welbetor.foodcard.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.OrderOptions;
import com.welbetor.foodcard.CommonClass.ReceiptHeader;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.ListRow.OrderCartAdapter;
import com.welbetor.foodcard.ListRow.OrderCartTotalAdapter;
import com.welbetor.foodcard.ListRow.OrderOptionAdapter;
import com.welbetor.foodcard.R;
import com.welbetor.foodcard.ShoppingCartActivity;

import java.text.DecimalFormat;

/**
 * Has no state beyond the inflated view and its helpers, so every screen update comes from a fresh
 * onCreateView.
 */
public class OrderReceiptFragment extends Fragment {
    private final String TAG = "ORDERRECEIPT";
    private Context mContext;
    private View mView;
    private GlobalVariable oVar;
    private Utility utility;

    /**
     * The only list view kept as a field; Initialize assigns it while building the options
     * section, and it stays unset when there is no current transaction.
     */
    private RecyclerView recycleOptionView;

    public OrderReceiptFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.fragment_order_receipt, container, false);
        mContext = mView.getContext();
        utility = new Utility(mContext);
        // The cast works only while the app's Application class is GlobalVariable; otherwise it
        // throws ClassCastException here.
        oVar = (GlobalVariable) mContext.getApplicationContext();

        // Must run after utility and oVar are assigned, since Initialize reads both for every
        // label and section.
        Initialize();

        return mView;
    }

    private void Initialize(){
        // The pattern gives one decimal place with thousands grouping, e.g. 1234.56 becomes
        // "$1,234.6"; negatives get a leading minus, so -5 becomes "-$5.0".
        DecimalFormat df = new DecimalFormat("$#,##0.0");
        TextView tvTitle = (TextView) mView.findViewById(R.id.tvTitle);
        tvTitle.setText(utility.GetLanguageText("60018"));

        TextView tvMessage = (TextView) mView.findViewById(R.id.tvMessage);
        tvMessage.setText(utility.GetLanguageText("60019"));

        Button btnAgain = (Button) mView.findViewById(R.id.btnAgain);
        btnAgain.setText(utility.GetLanguageText("60020"));
        btnAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity returns null once the fragment is detached, hence the check; the
                // cast assumes the host is always ShoppingCartActivity.
                ShoppingCartActivity activity = (ShoppingCartActivity) getActivity();
                if (activity != null) {
                    activity.ProcessBack();
                }
            }
        });

        TextView tvOutlet = (TextView) mView.findViewById(R.id.tvOutlet);
        // Cleared first so the outlet line stays blank when there is no global object or no
        // current transaction.
        tvOutlet.setText("");

        if (oVar != null) {
            ReceiptHeader currentTx = oVar.getCurrentTx();
            if (currentTx != null) {
                tvOutlet.setText(currentTx.getOutletName());

                TextView tvOrderMode = (TextView) mView.findViewById(R.id.tvOrderMode);
                // Modes 0 and 1 both show the table number, and modes 2 to 4 each show a fixed
                // language text; any other mode leaves the view with its layout text.
                if (currentTx.getOrderMode() == 0 || currentTx.getOrderMode() == 1) {
                    tvOrderMode.setText(currentTx.getTableNo());

                } else if (currentTx.getOrderMode() == 2) {
                    tvOrderMode.setText(utility.GetLanguageText("60014"));

                } else if (currentTx.getOrderMode() == 3) {
                    tvOrderMode.setText(utility.GetLanguageText("60015"));

                } else if (currentTx.getOrderMode() == 4) {
                    tvOrderMode.setText(utility.GetLanguageText("60016"));
                }

                //OUTLET
                TextView tvAddress = (TextView) mView.findViewById(R.id.tvAddress);
                TextView tvPhone = (TextView) mView.findViewById(R.id.tvPhone);
                TextView tvHour = (TextView) mView.findViewById(R.id.tvHour);
                TextView tvPayment = (TextView) mView.findViewById(R.id.tvPayment);

                RelativeLayout rlAddress = (RelativeLayout) mView.findViewById(R.id.rlAddress);
                RelativeLayout rlPhone = (RelativeLayout) mView.findViewById(R.id.rlPhone);
                RelativeLayout rlHour = (RelativeLayout) mView.findViewById(R.id.rlHour);
                RelativeLayout rlPayment = (RelativeLayout) mView.findViewById(R.id.rlPayment);

                View cvOutlet = mView.findViewById(R.id.cvOutlet);

                int fontColor = oVar.getFontColor();
                // The whole outlet card is shown only for a non-empty outlet name, and a null name
                // would throw NullPointerException here.
                if (currentTx.getOutletName().length() > 0) {
                    cvOutlet.setVisibility(View.VISIBLE);

                    tvOutlet.setText(currentTx.getOutletName());
                    tvOutlet.setTextColor(fontColor);

                    // Each detail row is hidden on its own when its field is empty, so the card
                    // shrinks to the fields that exist.
                    if (currentTx.getOutletAddress().equals("")){
                        rlAddress.setVisibility(View.GONE);
                    }else{
                        rlAddress.setVisibility(View.VISIBLE);
                        tvAddress.setText(currentTx.getOutletAddress());
                    }

                    if (currentTx.getOutletPhone().equals("")){
                        rlPhone.setVisibility(View.GONE);
                    }else{
                        rlPhone.setVisibility(View.VISIBLE);
                        tvPhone.setText(currentTx.getOutletPhone());
                    }

                    if (currentTx.getOutletBusinessHour().equals("")){
                        rlHour.setVisibility(View.GONE);
                    }else{
                        rlHour.setVisibility(View.VISIBLE);
                        tvHour.setText(currentTx.getOutletBusinessHour());
                    }

                    // Tests the length rather than equality with "", but the outcome is the same:
                    // an empty payment text hides the row.
                    if (currentTx.getOutletPayment().length() == 0) {
                        rlPayment.setVisibility(View.GONE);

                    } else {
                        rlPayment.setVisibility(View.VISIBLE);
                        tvPayment.setText(currentTx.getOutletPayment());
                    }
                }else{
                    cvOutlet.setVisibility(View.GONE);
                }

                //DETAIL
                RecyclerView recyclerView = (RecyclerView) mView.findViewById(R.id.recycleDetailView);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

                OrderCartAdapter adapter = new OrderCartAdapter(null, true, null, null);
                if (currentTx != null) {
                    // The adapter builds the line-item rows from the transaction passed to
                    // setData.
                    adapter.setData(currentTx);
                }
                recyclerView.setAdapter(adapter);

                //RecyclerView DETAIL TOTAL
                RecyclerView recyclerTotalView = (RecyclerView) mView.findViewById(R.id.recycleDetailTotalView);
                View viewLine3 = (View) mView.findViewById(R.id.viewLine3);
                // Hidden up front so modes without a totals section leave both the list and its
                // separator line hidden.
                recyclerTotalView.setVisibility(View.GONE);
                viewLine3.setVisibility(View.GONE);

                if (currentTx != null) {
                    // Only modes 1, 2, 3 and 5 get the totals breakdown.
                    if (currentTx.getOrderMode() == 1 || currentTx.getOrderMode() == 5 ||
                            currentTx.getOrderMode() == 3 || currentTx.getOrderMode() == 2) {

                        recyclerTotalView.setLayoutManager(new LinearLayoutManager(mContext));

                        OrderCartTotalAdapter recyclerTotalAdapter = new OrderCartTotalAdapter();

                        OrderOptions totalTxs = new OrderOptions();
                        // Each optional row that is added takes the next number, so the closing
                        // net row always gets the highest. For example, with gross differing from
                        // net, a non-zero tax and every other amount zero, the rows are gross 1,
                        // tax 2 and net 3.
                        int iOptionRow = 1;
                        // Gross is listed only when it differs from net; when they match, the net
                        // row alone carries the figure.
                        if (currentTx.getGrossAmount() != currentTx.getNetAmount()) {
                            totalTxs.addItem(new OrderOptions.OrderOption(String.valueOf(iOptionRow), utility.GetLanguageText("60032"),  df.format(currentTx.getGrossAmount()), ""));
                            iOptionRow = iOptionRow + 1;
                        }

                        if (currentTx.getTotalDiscount() != 0) {
                            // Discount and mix-match amounts are negated for display, so a
                            // discount of 5 is shown as "-$5.0".
                            totalTxs.addItem(new OrderOptions.OrderOption(String.valueOf(iOptionRow), utility.GetLanguageText("60033"),  df.format(currentTx.getTotalDiscount() * -1), ""));
                            iOptionRow = iOptionRow + 1;
                        }

                        if (currentTx.getTotalMixMatch() != 0) {
                            totalTxs.addItem(new OrderOptions.OrderOption(String.valueOf(iOptionRow), utility.GetLanguageText("60034"),  df.format(currentTx.getTotalMixMatch() * -1), ""));
                            iOptionRow = iOptionRow + 1;
                        }

                        if (currentTx.getTotalServiceCharge() != 0) {
                            totalTxs.addItem(new OrderOptions.OrderOption(String.valueOf(iOptionRow), utility.GetLanguageText("60035"),  df.format(currentTx.getTotalServiceCharge()), ""));
                            iOptionRow = iOptionRow + 1;
                        }

                        if (currentTx.getTotalTax() != 0) {
                            totalTxs.addItem(new OrderOptions.OrderOption(String.valueOf(iOptionRow), utility.GetLanguageText("60036"),  df.format(currentTx.getTotalTax()), ""));
                            iOptionRow = iOptionRow + 1;
                        }

                        if (currentTx.getRounding() != 0) {
                            totalTxs.addItem(new OrderOptions.OrderOption(String.valueOf(iOptionRow), utility.GetLanguageText("60037"),  df.format(currentTx.getRounding()), ""));
                            iOptionRow = iOptionRow + 1;
                        }

                        // Always added last, whatever other rows appear, so the totals list never
                        // ends without the net amount.
                        totalTxs.addItem(new OrderOptions.OrderOption(String.valueOf(iOptionRow), utility.GetLanguageText("60005"),  df.format(currentTx.getNetAmount()), ""));

                        recyclerTotalAdapter.setData(totalTxs);
                        recyclerTotalView.setAdapter(recyclerTotalAdapter);

                        recyclerTotalView.setVisibility(View.VISIBLE);
                        viewLine3.setVisibility(View.VISIBLE);
                    }
                }

                recycleOptionView = (RecyclerView) mView.findViewById(R.id.recycleOptionView);
                View viewLine4 = (View) mView.findViewById(R.id.viewLine4);
                // Starts hidden so that modes 0, 4 and 5 show neither the options list nor its
                // separator.
                recycleOptionView.setVisibility(View.GONE);
                viewLine4.setVisibility(View.GONE);

                if (currentTx != null) {
                    if (currentTx.getOrderMode() != 0 && currentTx.getOrderMode() != 5 && currentTx.getOrderMode() != 4) {
                        recycleOptionView.setLayoutManager(new LinearLayoutManager(mContext));

                        OrderOptionAdapter optionAdapter = new OrderOptionAdapter(null, oVar, true);

                        OrderOptions options = new OrderOptions();
                        // Mode 1 rows pass a language text as the fourth argument where the other
                        // modes pass an empty string; in every mode the remark row appears only
                        // when the remark is non-empty.
                        if (currentTx.getOrderMode() == 1 ) {
                            if (currentTx.getRemark().length() > 0) {
                                options.addItem(new OrderOptions.OrderOption(oVar.EumVar.OPTIONROW_REMARK, utility.GetLanguageText("60008"), currentTx.getRemark(), utility.GetLanguageText("60042")));
                            }

                            options.addItem(new OrderOptions.OrderOption(oVar.EumVar.OPTIONROW_PAYMENT, utility.GetLanguageText("60011"), currentTx.getTenderType(), utility.GetLanguageText("60043")));
                        }else if (currentTx.getOrderMode() == 2 ) {
                            if (currentTx.getRemark().length() > 0) {
                                options.addItem(new OrderOptions.OrderOption(oVar.EumVar.OPTIONROW_REMARK, utility.GetLanguageText("60008"), currentTx.getRemark(), ""));
                            }

                            // Date and time are joined with a single space into one value; the
                            // delivery row in mode 3 does the same.
                            options.addItem(new OrderOptions.OrderOption(oVar.EumVar.OPTIONROW_PICKUP_TIME, utility.GetLanguageText("60095"), currentTx.getPickupDate() + " " + currentTx.getPickupDatetime(), ""));
                            options.addItem(new OrderOptions.OrderOption(oVar.EumVar.OPTIONROW_PAYMENT, utility.GetLanguageText("60011"), currentTx.getTenderType(), ""));
                        }else if (currentTx.getOrderMode() == 3) {
                            if (currentTx.getRemark().length() > 0) {
                                options.addItem(new OrderOptions.OrderOption(oVar.EumVar.OPTIONROW_REMARK, utility.GetLanguageText("60008"), currentTx.getRemark(), ""));
                            }

                            options.addItem(new OrderOptions.OrderOption(oVar.EumVar.OPTIONROW_DELIVERY_TIME, utility.GetLanguageText("60095"), currentTx.getDeliveryDate()+ " " + currentTx.getDeliveryDatetime(), ""));
                            options.addItem(new OrderOptions.OrderOption(oVar.EumVar.OPTIONROW_DELIVERY_ADDRESS, utility.GetLanguageText("60009"), currentTx.getAddress(), ""));
                            options.addItem(new OrderOptions.OrderOption(oVar.EumVar.OPTIONROW_PAYMENT, utility.GetLanguageText("60011"), currentTx.getTenderType(), ""));
                        }

                        optionAdapter.setData(options);

                        recycleOptionView.setAdapter(optionAdapter);
                        recycleOptionView.setVisibility(View.VISIBLE);
                        viewLine4.setVisibility(View.VISIBLE);
                    }
                }

                RelativeLayout layoutContact = (RelativeLayout) mView.findViewById(R.id.layoutContact);
                // The contact block and its separator stay hidden unless the order mode is 3.
                layoutContact.setVisibility(View.GONE);
                View viewLine6 = (View) mView.findViewById(R.id.viewLine6);
                viewLine6.setVisibility(View.GONE);

                if (currentTx != null) {
                    if (currentTx.getOrderMode() == 3) {
                        TextView tvContact = (TextView) mView.findViewById(R.id.tvContact);
                        // Shows the member name with the same address that the mode 3 options list
                        // already uses.
                        tvContact.setText(currentTx.getMemberName());

                        TextView tvDeliveryAddress = (TextView) mView.findViewById(R.id.tvDeliveryAddress);
                        tvDeliveryAddress.setText(currentTx.getAddress());

                        layoutContact.setVisibility(View.VISIBLE);
                        viewLine6.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}
