/*
 * Lists the reservations that getReservations returns for this fragment's integer type in a
 * RecyclerView, or shows a no-record message when there are none. newInstance puts the type in the
 * arguments, and onCreate reads it back. onCreateView inflates the layout, builds a ReserveAdapter
 * from that type and the current listener, then fills it through Update. Update is public so the
 * host can call it again later.
 */
package com.welbetor.foodcard.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Reservations;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.ListRow.ReserveAdapter;
import com.welbetor.foodcard.R;

public class TMSListFragment extends Fragment {
    private View mView;
    private GlobalVariable oVar;
    private Context mContext;
    private Utility utility;

    private static final String ARG_TYPE = "type";

    private RecyclerView recyclerView;
    private TextView tv;
    /**
     * Stays 0 when no arguments are set; it is passed to the adapter and to getReservations(int).
     */
    private int mType = 0;

    public TMSListFragment() { }
    //==================new Instance=============//
    public static TMSListFragment newInstance(int type) {
        TMSListFragment frag = new TMSListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        frag.setArguments(args);
        return frag;
    }

    public interface OnTMSFragmentListener {
        void onActionClick(Reservations.Reservation reservation);
    }
    /**
     * The adapter receives this field's value when Initialize runs, so setListener must be called
     * before the view is created. A later call does not reach the existing adapter.
     */
    private OnTMSFragmentListener mListener;
    public void setListener(OnTMSFragmentListener listener){
        mListener = listener;
    }
    //===================================================//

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
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        mContext = mView.getContext();

        utility = new Utility(mContext);
        // The application object must be a GlobalVariable or this cast throws.
        oVar = (GlobalVariable) mContext.getApplicationContext();

        // Initialize must run first, because it creates the views and the adapter that Update
        // checks and fills.
        Initialize();
        Update();

        return mView;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    private void Initialize(){
        recyclerView = mView.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        ReserveAdapter adapterReserve = new ReserveAdapter(mListener,mType);
        adapterReserve.setTitleColor(oVar.getFontColor());
        recyclerView.setAdapter(adapterReserve);

        tv = (TextView) mView.findViewById(R.id.tvNoRecord);
        tv.setText(utility.GetLanguageText("00003"));

    }

    public void Update(){

        // oVar, recyclerView and tv are set only in onCreateView, so an earlier call returns
        // without effect. With no reservations at all, the views keep their current visibility.
        if (oVar == null ) return;
        if (oVar.getReservations() == null  || oVar.getReservations().size() <= 0) return;
        if (mType > oVar.getReservations().size()) return;

        int nRecord = oVar.getReservations(mType).size();
        if (recyclerView == null || tv == null) return;

        if (nRecord == 0 ){
            // INVISIBLE keeps the list's space in the layout while the message shows; the message
            // itself uses GONE when hidden.
            recyclerView.setVisibility(View.INVISIBLE);
            tv.setVisibility(View.VISIBLE);
        }else{
            recyclerView.setVisibility(View.VISIBLE);
            tv.setVisibility(View.GONE);
            ReserveAdapter adapterReserve = (ReserveAdapter) recyclerView.getAdapter();
            adapterReserve.setData(oVar.getReservations(mType));
        }

    }
}
