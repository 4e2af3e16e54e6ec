/*
 * Lists the member's gift cards in a two-column grid whose first row spans the full width, hosted
 * by GiftCardActivity. The host must implement GiftCardListener, which is handed to the adapter.
 * Swipe-to-refresh and the add buttons delegate to the host. Update binds the gift cards held in
 * the application-wide GlobalVariable to the adapter and reapplies the current "all" filter.
 * Update also stops the refresh spinner when a swipe started it. The "all" switch refilters the
 * adapter and refreshes the timestamp text.
 */
package com.welbetor.foodcard.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.GiftCardActivity;
import com.welbetor.foodcard.Interface.GiftCardListener;
import com.welbetor.foodcard.ListRow.GiftCardAdapter;
import com.welbetor.foodcard.ListRow.GirdItemDecoration;
import com.welbetor.foodcard.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MemberGiftCardFragment extends Fragment  {
    private View mView;
    private Context mContext;
    private GlobalVariable oVar;
    private Utility utility;
    private RecyclerView recyclerView;
    /**
     * Set in onAttach, which runs before onCreateView, so Initialize can pass it to the adapter;
     * cleared in onDetach.
     */
    private GiftCardListener mListener;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Marks that a swipe started a refresh, so Update knows to stop the spinner.
     */
    private boolean IsRefreshing = false;
    private final String TAG = "MEMBERGIFTCARD";

    public MemberGiftCardFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true); // Add to use menu items(menu action)

        getArguments();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.fragment_member_gift_card, container,	false);
        mContext = mView.getContext();
        utility = new Utility(mContext);
        oVar = (GlobalVariable) mContext.getApplicationContext();
        // initialize form
        Initialize();

        return mView;
    }


    private void Initialize() {
        int mainBCColor = 0;
        if( oVar.isInFoodCard()){
            mainBCColor =  oVar.getBackColor();
            oVar.getFontColor();
        }else {
            mainBCColor =  oVar.getMBBackColor();
            oVar.getMBFontColor();
        }

        // include toolbar module
        utility.ManageToolbarVisible(mView, 25, utility.GetLanguageText("21001"), oVar, mainBCColor);

        // Back is handled only when hosted by GiftCardActivity.
        mView.findViewById(R.id.toolbarBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (getActivity() instanceof GiftCardActivity) {
                    getActivity().onBackPressed();
                }
            }
        });

        // The toolbar add button and the imgAdd image both open the host's showAction.
        mView.findViewById(R.id.toolbarAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() instanceof GiftCardActivity) {
                    ((GiftCardActivity) getActivity()).showAction();
                }
            }
        });
        final ImageView imgAdd = (ImageView)mView.findViewById(R.id.imgAdd);
        imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() instanceof GiftCardActivity) {
                    ((GiftCardActivity) getActivity()).showAction();
                }
            }
        });
        // Hidden at first; Update, called at the end of Initialize, decides its final visibility.
        imgAdd.setVisibility(View.GONE);

        recyclerView = (RecyclerView)mView.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        GiftCardAdapter adapterDialog = new GiftCardAdapter(mContext, oVar);
        adapterDialog.setListener(mListener);

        GridLayoutManager glm = new GridLayoutManager(mContext,2);
        // Position 0 spans both columns and every other item takes one; with five items, item 0
        // fills row one, then items 1–2 and 3–4 share rows.
        glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (position) {
                    case 0:
                        return 2;
                    default:
                        return 1;
                }
            }
        });
        recyclerView.setLayoutManager(glm);
        recyclerView.addItemDecoration(new GirdItemDecoration(utility.convertPx(2), 2, true));
        recyclerView.setAdapter(adapterDialog);

        // Lookup the swipe container view
        swipeRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.swipeRefresh);
        swipeRefreshLayout.setColorSchemeColors(0xff4fc3f7, 0xff8558e0, 0xffff326f, 0xfff9f765);

        // Setup refresh listener which triggers new data loading
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Flag is set before asking the host to reload, so the next Update turns the
                // spinner off.
                IsRefreshing = true;
                if (getActivity() instanceof GiftCardActivity) {
                    ((GiftCardActivity) getActivity()).CallWebService("MemberGiftCard", false);
                }
            }
        });

        SwitchCompat chkAll = (SwitchCompat) mView.findViewById(R.id.chkAll);
        chkAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SwitchCompat chkAll = (SwitchCompat) mView.findViewById(R.id.chkAll);
                // Reads the switch state at click time and passes it to CardFilter.
                CardFilter(chkAll.isChecked());
            }
        });

        // Runs last so the adapter and swipe layout exist when Update uses them.
        Update();
    }

    public void Update() {
        if (mView != null) {
            SwitchCompat chkAll = (SwitchCompat) mView.findViewById(R.id.chkAll);

            Calendar calendar = Calendar.getInstance();
            // The date pattern comes from language text 21004 with the utility locale; the shown
            // time is the device clock at this call.
            SimpleDateFormat shortdate = new SimpleDateFormat(utility.GetLanguageText("21004"), utility.getLocal());
            TextView topTV = (TextView) mView.findViewById(R.id.toolbartext);
            topTV.setText(utility.GetLanguageText("21001"));

            TextView rufreshMsg = (TextView) mView.findViewById(R.id.tvRefresh);
            rufreshMsg.setText(utility.GetLanguageText("21002") + " " + shortdate.format(calendar.getTime()));

            TextView sAll = (TextView) mView.findViewById(R.id.tvAll);
            sAll.setText(utility.GetLanguageText("21045"));

        }

        if (oVar != null) {
            final ImageView imgAdd = (ImageView) mView.findViewById(R.id.imgAdd);
            // Shown by default, then hidden below only when the card list exists and is non-empty;
            // a null or empty list leaves it visible.
            imgAdd.setVisibility(View.VISIBLE);

            if (oVar.getMemberGiftCards() != null) {
                recyclerView.setVisibility(View.VISIBLE);

                GiftCardAdapter adapterDialog = (GiftCardAdapter) recyclerView.getAdapter();
                // New data is filtered with the switch's current state, so a refresh keeps the
                // user's "all" choice.
                adapterDialog.setData(oVar.getMemberGiftCards());
                SwitchCompat chkAll = (SwitchCompat) mView.findViewById(R.id.chkAll);
                adapterDialog.getFilter().filter(chkAll.isChecked() ? "ALL" : "");
                recyclerView.setAdapter(adapterDialog);

                if (oVar.getMemberGiftCards().size() > 0) {
                    imgAdd.setVisibility(View.GONE);
                }
            }
        }

        // Only a refresh started by the swipe listener is stopped here.
        if (swipeRefreshLayout != null && IsRefreshing) {
            swipeRefreshLayout.setRefreshing(false);
            IsRefreshing = false;
        }
    }

    /**
     * Depends on recyclerView and its adapter, set up in Initialize; "ALL" shows every card, an
     * empty string applies the adapter's default filter.
     */
    public void CardFilter(boolean isChecked) {

        GiftCardAdapter adapterDialog = (GiftCardAdapter) recyclerView.getAdapter();
        if (isChecked) {
            adapterDialog.getFilter().filter("ALL");
        } else {
            adapterDialog.getFilter().filter("");
        }

        // Refiltering also rewrites the refresh line with the current time.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat shortdate = new SimpleDateFormat(utility.GetLanguageText("21004"), utility.getLocal());
        TextView rufreshMsg = (TextView) mView.findViewById(R.id.tvRefresh);
        rufreshMsg.setText(utility.GetLanguageText("21002") + " " + shortdate.format(calendar.getTime()));
    }

    // region -= Interface =-
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement GiftCardListener fails at attach time with a
        // RuntimeException.
        if (context instanceof GiftCardListener) {
            mListener = (GiftCardListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement GiftCardListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the detached host activity is not held by this fragment.
        mListener = null;
    }

    // endregion -  Interface =-
}
