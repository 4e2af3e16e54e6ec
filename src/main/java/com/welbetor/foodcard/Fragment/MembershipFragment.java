/*
 * Shows the membership schemes held in the shared GlobalVariable as a list and turns a picked
 * scheme into a new shopping-cart transaction. onCreateView sets everything up once through
 * Initialize. A single OnMembershipListener serves the list rows and is also handed to the scheme
 * dialog, so the dialog's cart and success callbacks run here. Those callbacks replace the global
 * current transaction and then close or advance the host activity. Update, which a swipe refresh
 * also runs, re-reads only the toolbar title and stops the refresh spinner.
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
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.MemberScheme;
import com.welbetor.foodcard.CommonClass.ReceiptDetails;
import com.welbetor.foodcard.CommonClass.ReceiptHeader;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.Interface.OnMembershipListener;
import com.welbetor.foodcard.ListRow.HomeItemDecoration;
import com.welbetor.foodcard.ListRow.MembershipAdapter;
import com.welbetor.foodcard.MainActivity;
import com.welbetor.foodcard.OrderListActivity;
import com.welbetor.foodcard.R;

public class MembershipFragment extends Fragment {
    private View mView;
    private Context mContext;
    private Context fParent;
    private OnMembershipListener mListener;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Application object cast in onCreateView; every member, scheme and transaction read here goes
     * through it, so nothing may use it before the view is created.
     */
    private GlobalVariable oVar;
    private Utility utility;
    /**
     * Set only by the swipe gesture, so Update stops the spinner only for a refresh it was asked
     * to finish, not for outside calls.
     */
    private boolean IsRefreshing = false;

    private final String TAG = "MEMBERSHIP";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for options-menu callbacks, but onCreateOptionsMenu adds no items of its own.
        setHasOptionsMenu(true);
        Bundle args = getArguments();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_membership, container, false);
        mContext = mView.getContext();
        utility = new Utility(mContext);
        // The cast throws ClassCastException unless the application object is a GlobalVariable.
        oVar = (GlobalVariable) mContext.getApplicationContext();
        // Initialize reads mView, utility and oVar, so it must run after the three assignments
        // above.
        Initialize();
        return mView;
    }


    public void setParentFragment(Context parent){
        this.fParent = parent;
    }

    private void Initialize() {
             int BackColor;
             int FontColor;
        // Picks either the food-card colour pair or the MB colour pair; only the background colour
        // is passed on below.
        if (oVar.isInFoodCard()) {
            BackColor = oVar.getBackColor();
            FontColor = oVar.getFontColor();
        }
        else{
            BackColor = oVar.getMBBackColor();
            FontColor = oVar.getMBFontColor();
        }

        // Toolbar mode 4 with a title key chosen by member grade: grade 0 gets 20169 and any other
        // grade gets 20170. Update repeats the same choice.
        if(oVar.getMember().grade == 0) utility.ManageToolbarVisible(mView,4,utility.GetLanguageText("20169") , oVar , BackColor);
        else utility.ManageToolbarVisible(mView,4,utility.GetLanguageText("20170") , oVar , BackColor);

        mView.findViewById(R.id.toolbarBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Under OrderListActivity, back reports RESULT_CANCELED before leaving, so the
                // caller sees no purchase. Under MainActivity it only goes back, and under any
                // other host it does nothing.
                if(getActivity() instanceof OrderListActivity) {
                    OrderListActivity oAct = ((OrderListActivity) getActivity());
                    if (oAct != null) {
                        oAct.setResult(Activity.RESULT_CANCELED, new Intent());
                        oAct.onBackPressed();
                    }
                }
                else if(getActivity() instanceof MainActivity) {
                    MainActivity oAct = ((MainActivity) getActivity());
                    if (oAct != null) {
                        oAct.onBackPressed();
                    }
                }

            }
        });

        // The same instance goes to the adapter and to every dialog opened from it.
        mListener = new OnMembershipListener() {
            @Override
            public void onItemClick(MemberScheme item) {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                // Drops any scheme dialog still registered under this tag, so repeated taps never
                // stack two dialogs.
                Fragment prev = getFragmentManager().findFragmentByTag("FRAGMENT_MEMBER_SCHEME_INFO");
                if (prev != null)
                    ft.remove(prev);

                MemberSchemeDialogFragment newFragment = MemberSchemeDialogFragment.newInstance(item.getMemberTypeCode() , item.getCode());
                newFragment.setListener(mListener);
                newFragment.show(ft, "FRAGMENT_MEMBER_SCHEME_INFO");
            }

            @Override
            public void onShopingCart(MemberScheme item) {
                // Discards the current transaction and starts a new one in order mode 7 that holds
                // only this scheme.
                if(oVar != null) {

                    oVar.setCurrentTx(new ReceiptHeader());
                    oVar.getCurrentTx().setOrderMode(7);

                    // The main line uses the member type code as item code and the scheme code as
                    // scheme code, with quantity 1. Price, gross amount, point and redeem point
                    // are copied from the scheme before CalculateAmount.
                    ReceiptDetails.ReceiptDetail oRD = new ReceiptDetails.ReceiptDetail();
                    oRD.setItemType(oVar.EumVar.ITEMTYPE_ITEM);
                    oRD.setItemCode(item.getMemberTypeCode());
                    oRD.setItemName(item.getName());
                    oRD.setSchemeCode(item.getCode());
                    oRD.setQty(1.0d);
                    oRD.setPrice(item.getAmount());
                    oRD.setGrossAmount(item.getAmount());
                    oRD.setPoint(item.getPoint());
                    oRD.setRedeemPoint(item.getPoint());
                    oRD.CalculateAmount();
                    oVar.getCurrentTx().getReceiptDetails().add(oRD);

                    // Zero-priced marker lines follow: one with suffix _P when the scheme has
                    // points and one with suffix _A when it has an amount. Example: amount 50 and
                    // point 100 give three lines (the main line at 50, code_P at 0 and code_A at
                    // 0); amount 50 and point 0 give two.
                    if(item.getPoint() > 0) {
                        ReceiptDetails.ReceiptDetail oPRD = new ReceiptDetails.ReceiptDetail();
                        oPRD.setItemType(oVar.EumVar.ITEMTYPE_ITEM);
                        oPRD.setItemCode(item.getMemberTypeCode() + "_P");
                        oPRD.setSchemeCode(item.getCode());
                        oPRD.setItemName(utility.GetLanguageText("20171"));
                        oPRD.setQty(1.0d);
                        oPRD.setPrice(0);
                        oPRD.setGrossAmount(0);
                        oVar.getCurrentTx().getReceiptDetails().add(oPRD);
                    }

                    if(item.getAmount() > 0) {
                        ReceiptDetails.ReceiptDetail oPRD = new ReceiptDetails.ReceiptDetail();
                        oPRD.setItemType(oVar.EumVar.ITEMTYPE_ITEM);
                        oPRD.setItemCode(item.getMemberTypeCode() + "_A");
                        oPRD.setSchemeCode(item.getCode());
                        oPRD.setItemName(utility.GetLanguageText("20172"));
                        oPRD.setQty(1.0d);
                        oPRD.setPrice(0);
                        oPRD.setGrossAmount(0);
                        oVar.getCurrentTx().getReceiptDetails().add(oPRD);
                    }
                    // Totals are recomputed only after every line has been added.
                    oVar.getCurrentTx().CalculateTotal();
                }
                // Opens the cart only under OrderListActivity, and does so even when oVar was null
                // and no transaction was built.
                if(getActivity() instanceof OrderListActivity) {
                    OrderListActivity oAct = ((OrderListActivity) getActivity());
                    if (oAct != null) {
                       oAct.ClickShoppingCart();
                    }
                }
            }

            @Override
            public void onSuccess() {
                // Reports RESULT_OK before going back under OrderListActivity; under MainActivity
                // it only goes back.
                if(getActivity() instanceof OrderListActivity) {
                    OrderListActivity oAct = ((OrderListActivity) getActivity());
                    if (oAct != null) {
                        oAct.setResult(Activity.RESULT_OK, new Intent());
                        oAct.onBackPressed();
                    }
                }
                else if(getActivity() instanceof MainActivity) {
                    MainActivity oAct = ((MainActivity) getActivity());
                    if (oAct != null) {
                        oAct.onBackPressed();
                    }
                }
            }
        };

        recyclerView = (RecyclerView) mView.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter gets the membership list from oVar when it is created; Update does not touch
        // this adapter.
        MembershipAdapter mAdapter = new MembershipAdapter(mContext, oVar, oVar.getMemberships());
        mAdapter.setListener(mListener);
        recyclerView.setAdapter(mAdapter);
        HomeItemDecoration mDecoration = new HomeItemDecoration(10);
        recyclerView.addItemDecoration(mDecoration);
        swipeRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.newSwipeRefresh);
        swipeRefreshLayout.setColorSchemeColors(0xff4fc3f7, 0xff8558e0, 0xffff326f, 0xfff9f765);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The flag is set first so that Update, which runs right away on this call, clears
                // the spinner.
                IsRefreshing = true;
                Update();

            }

        });
    }

    public void Update(){

        // mView is null before onCreateView, so an early outside call skips the title and goes
        // straight to the spinner check.
        if(mView != null) {
            TextView tv =(TextView) mView.findViewById(R.id.toolbartext);
           if(oVar.getMember().grade == 0)
            tv.setText(utility.GetLanguageText("20169")) ;
           else  tv.setText(utility.GetLanguageText("20170")) ;
        }


        if(swipeRefreshLayout !=null && IsRefreshing) {
            swipeRefreshLayout.setRefreshing(false);
            IsRefreshing = false;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

}
