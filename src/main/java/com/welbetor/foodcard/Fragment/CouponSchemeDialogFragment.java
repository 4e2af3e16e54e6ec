/*
 * Shows the details of one coupon scheme in a full-screen dialog with no title and a black window.
 * newInstance stores the scheme code in the arguments, and onViewCreated looks the scheme up in
 * GlobalVariable, builds a list of typed rows and hands them to a CouponDetailsAdapter together
 * with the listener from setListener, so setListener must be called before the view is created. A
 * missing or unknown code dismisses the dialog. RefeshCouponTxn asks the host activity to reload
 * coupon data through its web service call.
 */
package com.welbetor.foodcard.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetor.foodcard.CommonClass.CouponScheme;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.Interface.OnCouponsListener;
import com.welbetor.foodcard.ListRow.CouponDetailsAdapter;
import com.welbetor.foodcard.ListRow.DetailsListRow;
import com.welbetor.foodcard.MainActivity;
import com.welbetor.foodcard.OrderListActivity;
import com.welbetor.foodcard.R;

import java.util.ArrayList;
import java.util.Collections;

public class CouponSchemeDialogFragment extends DialogFragment {
    private final String TAG = this.getClass().getSimpleName();
    private View mView;
    private Context mContext;
    private Utility utility;
    private OnCouponsListener mListener;
    private GlobalVariable globalVariable;
    final CouponSchemeDialogFragment fContext = this;
    boolean isProcessing = false;
    /**
     * Static, so it is shared by all instances and holds the last scheme shown in any of them.
     */
    static CouponScheme currentCoupon;

    /**
     * The code travels in the arguments Bundle, so it is still there after the fragment is
     * recreated.
     */
    public static CouponSchemeDialogFragment newInstance(String code) {
        CouponSchemeDialogFragment cFragment = new CouponSchemeDialogFragment();
        Bundle args = new Bundle();
        args.putString("code", code);
        cFragment.setArguments(args);
        return cFragment;
    }

    public void setListener(OnCouponsListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // DialogFragment places this inflated view in the dialog in place of the empty
        // LinearLayout set in onCreateDialog.
        mView = inflater.inflate(R.layout.fragment_coupon_details2, container, false);
        return mView;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        /* Full-screen dialog with a black background */
        dialog.setContentView(layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.Black)));
        // The window layout is set to match parent in both directions, which makes the dialog full
        // screen.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = view.getContext();
        utility = new Utility(mContext);
        globalVariable = (GlobalVariable) mContext.getApplicationContext();

        int mBgColor, fontColor;
        if (globalVariable.isInFoodCard()) {
            mBgColor = globalVariable.getBackColor();
            fontColor = globalVariable.getFontColor();
        } else {
            mBgColor = globalVariable.getMBBackColor();
            fontColor = utility.getColor(R.color.Black);
        }

        // An empty or missing code dismisses at once; mCoupon then stays null, so the else branch
        // below dismisses as well.
        String code = getArguments().getString("code", "");
        CouponScheme mCoupon = null;
        if (code.equals("")) {
            dismiss();
        } else {
            mCoupon = globalVariable.getCouponSchemes().get(code);
        }

        if (mCoupon != null) {
            currentCoupon = mCoupon;
            RecyclerView mRView;
            CouponDetailsAdapter mCAdapter;
            ArrayList<DetailsListRow> mList = new ArrayList<>();

            // Row types: 0 header, 1 body, 2 promotion, 4 scheme item, 3 footer body
            mList.add(new DetailsListRow(0, mCoupon));
            mList.add(new DetailsListRow(1, mCoupon));
            if (mCoupon.getPromotion().length() > 0) {
                mList.add(new DetailsListRow(2, mCoupon));
            }

            // Items are sorted in place before the rows are built, so item rows follow the items'
            // natural order; this needs the item class to be Comparable.
            Collections.sort(mCoupon.ITEMS);
            for (int i = 0; i < mCoupon.ITEMS.size(); i++) {
                mList.add(new DetailsListRow(4, mCoupon.get(i)));
            }

            // For example, a scheme with a promotion and 3 items yields 7 rows: header, body,
            // promotion, 3 item rows, then the footer last.
            mList.add(new DetailsListRow(3, mCoupon));

            mCAdapter = new CouponDetailsAdapter(mList, globalVariable);
            // mListener is read here, so a listener set after this point does not reach the
            // adapter.
            mCAdapter.setListener(mListener);

            mRView = mView.findViewById(R.id.list);
            mRView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            mRView.setAdapter(mCAdapter);
        } else {
            dismiss();
        }

        View btn;
        // The close button is wired even when the dialog was dismissed above.
        btn = view.findViewById(R.id.btnClose);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Unwraps the view context to reach the host activity and starts its web service call:
     * OrderListActivity gets the coupons fragment key, and MainActivity gets 4. Returns early
     * before onViewCreated has set mContext. The cast to ContextThemeWrapper throws if the view
     * context is of another kind, and any other host does nothing.
     */
    public void RefeshCouponTxn() {
        if (mContext == null) return;
        if (((ContextThemeWrapper) mContext).getBaseContext() instanceof OrderListActivity) {
            ((OrderListActivity) ((ContextThemeWrapper) mContext).getBaseContext()).CallWebService(
                    "FRAGMENT_COUPONS", false, "");
        } else if (((ContextThemeWrapper) mContext).getBaseContext() instanceof MainActivity) {
            ((MainActivity) ((ContextThemeWrapper) mContext).getBaseContext()).CallWebService(
                    4);
        }
    }

    public void DestoryDialog() {
        dismiss();
    }

    public interface OnCouponDialogFragmentListener {
        void onCouponTxnRefresh();
    }
}
