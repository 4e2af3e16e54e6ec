/*
 * Lists the member's gift cards, taken from the application object, in a RecyclerView under a
 * themed toolbar with back and pull-to-refresh. onAttach requires the host to implement
 * GiftCardListener, and that listener is given to the adapter so row events reach the host.
 * onCreateView sets up the context, utility and oVar, then Initialize builds the screen. Update
 * re-reads oVar.getGiftCards() and stops the spinner; it fetches nothing itself, so a swipe only
 * redisplays what oVar already holds.
 */
package com.welbetor.foodcard.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.welbetor.foodcard.ListRow.GiftCardAdapter;
import com.welbetor.foodcard.ListRow.HomeItemDecoration;
import com.welbetor.foodcard.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class GiftCardFragment extends Fragment {
    private final String TAG = "GIFTCARDLISt";
    private View mView;
    private Context mContext;
    private GlobalVariable oVar;
    private com.welbetor.foodcard.CommonClass.Utility utility;
    private RecyclerView recyclerView;
    /**
     * Only a swipe sets this to true. Update stops the spinner only while it is true, then clears
     * it.
     */
    public boolean IsRefreshing = false;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Context fParent;
    /**
     * This is set in onAttach, which runs before onCreateView, so it is non-null when Initialize
     * passes it to the adapter. onDetach clears it.
     */
    private GiftCardListener mListener;

    public GiftCardFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This lets onCreateOptionsMenu be called, although it adds no items.
        setHasOptionsMenu(true);
        getArguments();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu,inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_membership, container, false);
        // utility and oVar must exist before Initialize runs, because it reads colors and cards
        // from them.
        mContext = mView.getContext();
        utility = new com.welbetor.foodcard.CommonClass.Utility(mContext);
        oVar = (GlobalVariable)mContext.getApplicationContext();
        Initialize();
        return mView;
    }

    public void setParentFragment(Context c) {
        fParent = c;
    }

    private void Initialize(){
        int bgColor;
        int txtColor;
        if (oVar.isInFoodCard()){
            bgColor = oVar.getBackColor();
            txtColor = oVar.getFontColor();
        }else {
            bgColor = oVar.getMBBackColor();
            txtColor = oVar.getMBFontColor();
        }
        utility.ManageToolbarVisible(mView, 26, utility.GetLanguageText("21005"), oVar, bgColor);
        mView.findViewById(R.id.toolbarBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only works inside a GiftCardActivity: it sets RESULT_CANCELED with an empty
                // intent and then goes back. In any other host the tap is ignored.
                if(getActivity() instanceof GiftCardActivity) {
                    GiftCardActivity activity = (GiftCardActivity) getActivity();
                    if (activity != null) {
                        Intent intent = new Intent();
                        activity.setResult(Activity.RESULT_CANCELED, intent);
                        activity.onBackPressed();
                    }
                }
            }
        });

        recyclerView = (RecyclerView) mView.findViewById(R.id.list);
        // use a linear layout manager
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLayoutManager);

        GiftCardAdapter mAdapter = new GiftCardAdapter(mContext, oVar);
        mAdapter.setListener(mListener);
        mAdapter.setData(oVar.getGiftCards());
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new HomeItemDecoration(10));

        swipeRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.newSwipeRefresh);
        // The refresh spinner cycles through these four ARGB colors.
        swipeRefreshLayout.setColorSchemeColors(0xFF4FC3F7, 0xFF8558E0, 0xFFFF326F, 0xFFF9F765);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The flag is raised first so that Update knows it must stop the spinner.
                IsRefreshing = true;
                Update();
            }
        });
    }

    // Notify the refresh icon need to remove
    public void Update(){

        // mView is null before onCreateView; in that case only the spinner check below runs.
        // Otherwise the title is reset and the adapter gets the current cards.
        if(mView != null) {
            TextView tv = (TextView) mView.findViewById(R.id.toolbartext);
            tv.setText(utility.GetLanguageText("21005"));
            GiftCardAdapter adapter = (GiftCardAdapter) recyclerView.getAdapter();
            adapter.setData(oVar.getGiftCards());
        }

        if (swipeRefreshLayout != null){
            if (IsRefreshing) {
                swipeRefreshLayout.setRefreshing(false);
                IsRefreshing = false;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof GiftCardListener) {
            mListener = (GiftCardListener) context;
        } else {
            // A host that does not implement GiftCardListener fails here, at attach time, rather
            // than later when a row is used.
            throw new RuntimeException(context.toString()
                    + " must implement GiftCardListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
