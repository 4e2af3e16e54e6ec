/*
 * Shows the outlets of one area index as a list, or a no-record message when that area has none.
 * newInstance stores the index in the arguments, onCreate reads it into mType, and onCreateView
 * builds the adapter in Initialize before Update fills it from GlobalVariable. The adapter
 * receives mListener when it is created, so setListener must be called before the view is built
 * for clicks to reach the listener.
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
import com.welbetor.foodcard.CommonClass.Outlets;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.ListRow.OutletAdapter;
import com.welbetor.foodcard.R;

public class OutletListFragment extends Fragment {
    private static final String ARG_TYPE = "type";
    /**
     * Stays 0 when the fragment was created without arguments.
     */
    private int mType = 0;
    private Context mContext;
    private View mView;
    private GlobalVariable oVar;
    private OnOutletFragmentListener mListener;
    private RecyclerView recyclerView;
    private Utility utility;
    private TextView tv;

    public OutletListFragment() {

    }

    public static OutletListFragment newInstance(int Type) {
        OutletListFragment fragment = new OutletListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, Type);
        // Arguments set this way are kept by the fragment manager, so mType survives recreation.
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(OnOutletFragmentListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mType = getArguments().getInt(ARG_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        mContext = mView.getContext();
        utility = new Utility(mContext);
        oVar = (GlobalVariable) mContext.getApplicationContext();

        Initialize();
        Update();

        return mView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    private void Initialize() {
        recyclerView = (RecyclerView) mView.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // The listener and type are captured once here; a later setListener does not reach this
        // adapter.
        OutletAdapter oAdapter = new OutletAdapter(mListener, mType);
        oAdapter.setVar(oVar);
        oAdapter.setTitleColor(oVar.getFontColor());
        recyclerView.setAdapter(oAdapter);

        tv = (TextView) mView.findViewById(R.id.tvNoRecord);
        tv.setText(utility.GetLanguageText("00003"));
    }

    /**
     * Public so the host can refresh the list after data changes. It does nothing when no areas
     * are loaded, and the view checks below cover calls made before onCreateView.
     */
    public void Update() {
        int iResult = 0;
        if (oVar != null) {
            if (oVar.getAreas() != null && oVar.getAreas().size() > 0) {
                // Indexes from 0 up to and including the area count pass this check.
                if (mType <= oVar.getAreas().size()) {
                    iResult = oVar.getOutlets(mType).size();

                    if (recyclerView != null && tv != null) {
                        if (iResult == 0) {
                            // INVISIBLE keeps the list's layout space while the message shows.
                            recyclerView.setVisibility(View.INVISIBLE);
                            tv.setVisibility(View.VISIBLE);
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            tv.setVisibility(View.GONE);

                            // The cast relies on Initialize having installed an OutletAdapter.
                            OutletAdapter adapter = (OutletAdapter) recyclerView.getAdapter();
                            adapter.setData(oVar.getOutlets(mType));
                        }
                    }
                }
            }
        }
    }

    /**
     * Implemented by the host and handed to OutletAdapter to report row taps and action taps on an
     * outlet.
     */
    public interface OnOutletFragmentListener {
        void onItemClick(Outlets.Outlet outlet);
        void onActionClick(String sAction, int iView, Outlets.Outlet outlet);
    }
}
