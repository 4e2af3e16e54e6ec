/*
 * Shows one page of the pre-order pager: the orders of a single type, read from GlobalVariable, in
 * a RecyclerView, or a no-record text when that type has none. newInstance stores the type in the
 * arguments, and onCreate reads it back. setListener has to run before onCreateView, because
 * Initialize hands the listener to PreorderAdapter at that moment. Update can be called by the
 * parent pager at any time and leaves the views alone until they exist.
 */
package com.welbetor.foodcard.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.ReceiptHeader;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.ListRow.PreorderAdapter;
import com.welbetor.foodcard.R;

public class PreorderListFragment extends Fragment {
    // the fragment initialization parameter
    private static final String ARG_TYPE = "type";
    /**
     * Stays 0 when the fragment has no arguments.
     */
    private int mType = 0;

    private Context mContext;
    private View mView;
    private TextView tv;
    private Utility utility;
    private GlobalVariable oVar;
    private RecyclerView recyclerView;

    /**
     * Kept only in this field; a page created without setListener passes null to its adapter.
     */
    private OnPreOrderFragmentListener mListener;

    public static PreorderListFragment newInstance(int type) {
        PreorderListFragment fragment = new PreorderListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    public PreorderListFragment() {
        // Required empty public constructor
    }

    public void setListener(OnPreOrderFragmentListener listener) {
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mType = getArguments().getInt(ARG_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_recyclerview, container, false);

        mContext = mView.getContext();
        utility = new Utility(mContext);

        oVar = (GlobalVariable) mContext.getApplicationContext();
        Initialize();
        // Fills the new view right away from orders that were already loaded.
        Update();
        return mView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    private void Initialize() {
        recyclerView = (RecyclerView)mView.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        PreorderAdapter adapter = new PreorderAdapter(mListener);
        adapter.setTitleColor(oVar.getFontColor());
        recyclerView.setAdapter(adapter);

        tv = (TextView) mView.findViewById(R.id.tvNoRecord);
        tv.setText(utility.GetLanguageText("00003"));
    }

    /**
     * Does nothing unless some orders are loaded at all. For example, if type 2 has zero orders,
     * the list is hidden and the text is shown, and the adapter keeps its old data because setData
     * is not called.
     */
    public void Update() {
        if (oVar != null && oVar.getOrders() != null && oVar.getOrders().size() > 0) {
            if (mType <= oVar.getOrders().size()) {
                int orderCount = oVar.getOrders(mType).size();
                // The views are null until onCreateView runs, and the pager's refresh can arrive
                // before that.
                if (recyclerView != null && tv != null) {
                    if (orderCount == 0) {
                        recyclerView.setVisibility(View.INVISIBLE);
                        tv.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        tv.setVisibility(View.GONE);
                        ((PreorderAdapter) recyclerView.getAdapter()).setData(oVar.getOrders(mType));
                    }
                }
            }
        }
    }

    /**
     * Row callbacks passed through PreorderAdapter; PreorderFragment implements them to open order
     * details or show a QR-code dialog.
     */
    public interface OnPreOrderFragmentListener {
        void onActionClick(ReceiptHeader rH);

        void onQRCodeClick(String qrcode);
    }
}
