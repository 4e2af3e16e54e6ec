/*
 * Lists the transactions of the gift card currently selected in GlobalVariable in a RecyclerView
 * with pull-to-refresh. onCreateView calls Initialize, which builds the adapter from the selected
 * card's transactions and passes it the hosting GiftCardListener. A pull sets IsRefreshing and
 * calls Update, which re-reads the transactions from oVar and then stops the spinner.
 */
package com.welbetor.foodcard.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.GiftCardActivity;
import com.welbetor.foodcard.Interface.GiftCardListener;
import com.welbetor.foodcard.ListRow.GiftCardTxAdapter;
import com.welbetor.foodcard.R;

public class GiftCardTxFragment extends Fragment {
    private View mView;
    /**
     * Set by a pull gesture; Update clears it after stopping the spinner.
     */
    public boolean IsRefreshing =false;
    private GlobalVariable oVar;
    private Utility utility;

    private Context mContext;
    private Context fParent;
    private GiftCardListener mListener;
    private RecyclerView recyclerView;

    private SwipeRefreshLayout swipeRefreshLayout;
    private final String TAG = "GIFTCARDTX";

    public GiftCardTxFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment registers for the options menu, but onCreateOptionsMenu only calls super
        // and adds no items.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The membership layout is reused; Initialize looks up its toolbar, list and refresh views by
     * id.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_membership, container, false);
        mContext = mView.getContext();
        utility=new Utility(mContext);
        oVar = (GlobalVariable) mContext.getApplicationContext();
        Initialize();
        return mView;
    }
    /**
     * Stores the given context in fParent; nothing in this class reads it.
     */
    public void setParentFragment(Context context) {
        fParent = context;
    }
    private void Initialize() {
        int backColor;
        int fontColor;
        if (oVar.isInFoodCard()) {
            backColor = oVar.getBackColor();
            fontColor = oVar.getFontColor();
        } else {
            backColor = oVar.getMBBackColor();
            fontColor = oVar.getMBFontColor();
        }
        utility.ManageToolbarVisible(mView, 26, utility.GetLanguageText("21034"), oVar, backColor);

        mView.findViewById(R.id.toolbarBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof GiftCardActivity) {
                    GiftCardActivity activity = (GiftCardActivity) getActivity();
                    if (activity != null) {
                        // Sets a cancelled result with an empty Intent before going back, so
                        // whoever started the activity sees a cancel.
                        activity.setResult(Activity.RESULT_CANCELED, new Intent());
                        activity.onBackPressed();
                    }
                }
            }
        });

        recyclerView = (RecyclerView) mView.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        GiftCardTxAdapter adapter=new GiftCardTxAdapter(mContext,oVar);
        // onAttach runs before onCreateView, so mListener is already set when it is handed to the
        // adapter.
        adapter.setListener(mListener);
        adapter.setData(oVar.getSelectedGiftCard().getTxs());
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.newSwipeRefresh);
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(79,195,247), Color.rgb(133,88,224), Color.rgb(255,50,111), Color.rgb(249,247,101));
        // A pull marks the fragment as refreshing and reloads synchronously from oVar; no network
        // call is made here.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                IsRefreshing =true;
                Update();
            }
        });
    }
    /**
     * Replaces the adapter's data with the selected card's current transactions, so a change of
     * selection or new data in oVar shows up.
     */
    public void Update() {
        if (mView != null) {
            ((TextView) mView.findViewById(R.id.toolbartext)).setText(utility.GetLanguageText("21034"));
            ((GiftCardTxAdapter)recyclerView.getAdapter()).setData(oVar.getSelectedGiftCard().getTxs());
        }
        // Stops the spinner only when the call came from a pull. An Update from elsewhere while a
        // pull is still showing also ends it.
        if (swipeRefreshLayout!=null && IsRefreshing) {
            swipeRefreshLayout.setRefreshing(false);
            IsRefreshing =false;
        }
    }
    /**
     * The host must implement GiftCardListener, or attaching throws a RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof GiftCardListener) {
            mListener = (GiftCardListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement GiftCardListener");
        }
    }

    /**
     * Clears the host reference so the fragment does not keep the detached activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
