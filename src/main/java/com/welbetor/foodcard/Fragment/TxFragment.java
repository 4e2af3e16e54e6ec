/*
 * Shows the transactions of one type, taken from the application-wide GlobalVariable, in a
 * RecyclerView under a header row whose column labels are looked up by text code through Utility.
 * newInstance stores the type in the fragment arguments, and onCreate reads it back. onCreateView
 * inflates the layout, sets up the headers, builds a ListAdapter and then calls Update. Update can
 * run again later to refresh the header texts, list contents, empty-state message and filter from
 * GlobalVariable. For type 1 only, tapping a row with a positive net amount hands that transaction
 * to GlobalVariable and opens OrderDetailsActivity.
 */
package com.welbetor.foodcard.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.ReceiptHeader;
import com.welbetor.foodcard.CommonClass.Transactions;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.ListRow.ListAdapter;
import com.welbetor.foodcard.OrderDetailsActivity;
import com.welbetor.foodcard.R;

public class TxFragment extends Fragment {

    /**
     * Keys for the arguments bundle written by newInstance and read in onCreate.
     */
    private static final String ARG_TYPE = "type";
    private static final String ARG_COUNT = "count";

    /**
     * Type passed to GlobalVariable.getTxs and to ListAdapter; 0 selects the header layout that
     * can grow to five columns, 1 enables row taps, and 1 stays in effect when no arguments were
     * set.
     */
    private int mType = 1;
    /**
     * Starts from the argument but is overwritten with the real list size whenever onCreateView or
     * Update runs, so the argument value is never used for display.
     */
    private int mCount = 0;
    private Context mContext;
    private View mView, mHeaderView;
    private RecyclerView recyclerView;
    private TextView tv;
    private OnListFragmentListener mListener;
    private Utility utility;
    private GlobalVariable oVar;

    /**
     * The framework recreates fragments through this no-argument constructor, so settings travel
     * in the arguments bundle set by newInstance rather than as constructor parameters.
     */
    public TxFragment() {
    }

    /**
     * Use this instead of the constructor so type and count survive the framework recreating the
     * fragment.
     */
    public static TxFragment newInstance(int type, int count) {
        TxFragment fragment = new TxFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putInt(ARG_COUNT, count);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the field defaults stay, so mType remains 1 and mCount remains 0.
        if (getArguments() != null) {
            mType = getArguments().getInt(ARG_TYPE);
            mCount = getArguments().getInt(ARG_COUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_txs, container, false);
        mHeaderView = inflater.inflate(R.layout.row_header_tx, container, false);

        // Context, Utility and GlobalVariable are created here, not in onCreate, so Update can
        // only use them after the view exists; the cast requires the application object to be a
        // GlobalVariable.
        mContext = mView.getContext();
        utility = new Utility(mContext);
        oVar = ((GlobalVariable) mContext.getApplicationContext());

        tv = (TextView) mView.findViewById(R.id.tvNoRecord);
        tv.setText(utility.GetLanguageText("00003"));

        // The header row is forced visible whatever the layout file says.
        LinearLayout layout = (LinearLayout) mView.findViewById(R.id.layoutHeader);
        layout.setVisibility(View.VISIBLE);

        TextView tvHeader1 = (TextView) mView.findViewById(R.id.tvHeader1);
        tvHeader1.setText(utility.GetLanguageText("30012"));

        // Type 0 starts with two value columns and hides columns 4 and 5.
        if (mType == 0) {
            TextView tvHeader2 = (TextView) mView.findViewById(R.id.tvHeader2);
            tvHeader2.setText(utility.GetLanguageText("30033"));

            TextView tvHeader3 = (TextView) mView.findViewById(R.id.tvHeader3);
            tvHeader3.setText(utility.GetLanguageText("30034"));

            TextView tvHeader4 = (TextView) mView.findViewById(R.id.tvHeader4);
            tvHeader4.setVisibility(View.GONE);

            TextView tvHeader5 = (TextView) mView.findViewById(R.id.tvHeader5);
            tvHeader5.setVisibility(View.GONE);

            // With a member whose transferPointUnit is anything other than -1, all four value
            // columns get labels and are shown; with no member or -1 the two-column layout above
            // stays.
            if (oVar.getMember() != null) {
                // 有會籍系統,有單位
                if (oVar.getMember().transferPointUnit != -1) {
                    tvHeader2 = (TextView) mView.findViewById(R.id.tvHeader2);
                    tvHeader2.setText(utility.GetLanguageText("30013"));

                    tvHeader3 = (TextView) mView.findViewById(R.id.tvHeader3);
                    tvHeader3.setText(utility.GetLanguageText("30014"));

                    tvHeader4 = (TextView) mView.findViewById(R.id.tvHeader4);
                    tvHeader4.setText(utility.GetLanguageText("30018"));
                    tvHeader4.setVisibility(View.VISIBLE);

                    tvHeader5 = (TextView) mView.findViewById(R.id.tvHeader5);
                    tvHeader5.setText(utility.GetLanguageText("30019"));
                    tvHeader5.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Every type other than 0 uses two value columns, with the second header left-aligned.
            TextView tvHeader2 = (TextView) mView.findViewById(R.id.tvHeader2);
            tvHeader2.setText(utility.GetLanguageText("30015"));
            tvHeader2.setGravity(Gravity.START);

            TextView tvHeader3 = (TextView) mView.findViewById(R.id.tvHeader3);
            tvHeader3.setText(utility.GetLanguageText("30016"));

            TextView tvHeader4 = (TextView) mView.findViewById(R.id.tvHeader4);
            tvHeader4.setVisibility(View.GONE);

            TextView tvHeader5 = (TextView) mView.findViewById(R.id.tvHeader5);
            tvHeader5.setVisibility(View.GONE);
        }

        recyclerView = (RecyclerView) mView.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The empty-state text replaces the list when there are no transactions of this type; GONE
        // here also frees the list's layout space.
        mCount = oVar.getTxs(mType).size();
        if (mCount == 0) {
            recyclerView.setVisibility(View.GONE);
            tv.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            tv.setVisibility(View.GONE);
        }

        // The adapter is created once here and reused by Update, which looks it up again through
        // recyclerView.getAdapter.
        ListAdapter adapter = new ListAdapter(mType);
        adapter.addData(null);
        adapter.addData(oVar.getTxs(mType));

        // Only type 1 gets a click listener, so rows of other types do nothing when tapped.
        if (mType == 1) {
            mListener = new OnListFragmentListener() {
                @Override
                public void onActionClick(Transactions.Transaction tx) {
                    // Transactions with a zero or negative net amount are ignored on tap.
                    if (tx.netAmount > 0) {
                        utility.getOutlet(tx.outletCode);

                        // Only receipt code, date and outlet code are copied into the header
                        // passed on.
                        ReceiptHeader dataHeader = new ReceiptHeader();
                        dataHeader.setReceiptCode(tx.receiptCode);
                        dataHeader.setDatetime(tx.txDate);
                        dataHeader.setOutletCode(tx.outletCode);

                        // The chosen transaction is handed over through GlobalVariable, not the
                        // intent, which carries only TYPE set to 0.
                        oVar.setIsViewTransaction(true);
                        oVar.setCurrentTx(dataHeader);

                        Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
                        intent.putExtra("TYPE", 0);
                        startActivity(intent);
                    }
                }
            };

            adapter.setListener(mListener);
        }

        recyclerView.setAdapter(adapter);

        // Runs Update at once so the current filter from GlobalVariable is applied on first
        // display, not just on later refreshes.
        Update();

        return mView;
    }

    /**
     * Can be called from outside at any time; each part is skipped until onCreateView has set the
     * fields it uses.
     */
    public void Update() {
        // Header texts and column layout are reapplied with the same rules as onCreateView, so
        // both places must change together.
        if (mView != null) {
            tv = (TextView) mView.findViewById(R.id.tvNoRecord);
            tv.setText(utility.GetLanguageText("00003"));

            TextView tvHeader1 = (TextView) mView.findViewById(R.id.tvHeader1);
            tvHeader1.setText(utility.GetLanguageText("30012"));

            if (mType == 0) {
                TextView tvHeader2 = (TextView) mView.findViewById(R.id.tvHeader2);
                tvHeader2.setText(utility.GetLanguageText("30033"));

                TextView tvHeader3 = (TextView) mView.findViewById(R.id.tvHeader3);
                tvHeader3.setText(utility.GetLanguageText("30034"));

                TextView tvHeader4 = (TextView) mView.findViewById(R.id.tvHeader4);
                tvHeader4.setVisibility(View.GONE);

                TextView tvHeader5 = (TextView) mView.findViewById(R.id.tvHeader5);
                tvHeader5.setVisibility(View.GONE);

                if (oVar.getMember() != null) {
                    // 有會籍系統,有單位
                    if (oVar.getMember().transferPointUnit != -1) {
                        tvHeader2 = (TextView) mView.findViewById(R.id.tvHeader2);
                        tvHeader2.setText(utility.GetLanguageText("30013"));

                        tvHeader3 = (TextView) mView.findViewById(R.id.tvHeader3);
                        tvHeader3.setText(utility.GetLanguageText("30014"));

                        tvHeader4 = (TextView) mView.findViewById(R.id.tvHeader4);
                        tvHeader4.setText(utility.GetLanguageText("30018"));
                        tvHeader4.setVisibility(View.VISIBLE);

                        tvHeader5 = (TextView) mView.findViewById(R.id.tvHeader5);
                        tvHeader5.setText(utility.GetLanguageText("30019"));
                        tvHeader5.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                TextView tvHeader2 = (TextView) mView.findViewById(R.id.tvHeader2);
                tvHeader2.setText(utility.GetLanguageText("30015"));
                tvHeader2.setGravity(Gravity.START);

                TextView tvHeader3 = (TextView) mView.findViewById(R.id.tvHeader3);
                tvHeader3.setText(utility.GetLanguageText("30016"));

                TextView tvHeader4 = (TextView) mView.findViewById(R.id.tvHeader4);
                tvHeader4.setVisibility(View.GONE);

                TextView tvHeader5 = (TextView) mView.findViewById(R.id.tvHeader5);
                tvHeader5.setVisibility(View.GONE);
            }
        }

        // oVar, recyclerView and tv are all set in onCreateView, so a non-null oVar means the
        // view-related fields used below exist too.
        if (oVar != null) {
            mCount = oVar.getTxs(mType).size();

            if (mCount == 0) {
                // Unlike onCreateView, an empty list here is made INVISIBLE, which keeps its
                // layout space.
                recyclerView.setVisibility(View.INVISIBLE);
                tv.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                tv.setVisibility(View.GONE);
            }

            // Reloads the adapter with the current list, then applies the filter text from
            // GlobalVariable, so the filter always runs on the newest data.
            ListAdapter adapter = (ListAdapter) recyclerView.getAdapter();
            adapter.addData(null);
            adapter.addData(oVar.getTxs(mType));
            adapter.getFilter().filter(oVar.getTxFilter());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Row action callback; the fragment supplies its own implementation only for type 1.
     */
    public interface OnListFragmentListener {
        void onActionClick(Transactions.Transaction tx);
    }
}
