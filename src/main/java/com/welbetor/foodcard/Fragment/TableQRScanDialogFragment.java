/*
 * Shows the choices after a table QR code is scanned: it reads the GUID, outlet code and table
 * number already stored in GlobalVariable, displays the outlet name and table, and offers order,
 * check order and cancel. The order and check buttons forward the values to the host activity
 * through HomeFragment.OnHomeFragmentListener, so the host must implement it, and they then close
 * the dialog. When the outlet takes payment before ordering, the check button is hidden.
 */
package com.welbetor.foodcard.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Outlets;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.R;

public class TableQRScanDialogFragment extends DialogFragment {
    private String mGUID = "";
    private String mOutletCode = "";
    private String mTableNo = "";
    private boolean mWithPayment = false;
    private Utility utility;
    private GlobalVariable oVar;
    private Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.dialog_table_qr_scan, container, false);
        return mView;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The empty LinearLayout is only a placeholder: DialogFragment sets the view returned by
        // onCreateView as the dialog's content once it is created. The window is stretched to full
        // screen width and wrapped in height.
        LinearLayout ll = new LinearLayout(getActivity());
        ll.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(ll);

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mContext = view.getContext();

        utility = new Utility(mContext);
        oVar = (GlobalVariable) mContext.getApplicationContext();

        // These values come from the global object rather than fragment arguments, so they must be
        // stored before the dialog is shown.
        mGUID = oVar.getQRGUID();
        mOutletCode = oVar.getQROutletCode();
        mTableNo = oVar.getQRTableNo();
        mWithPayment = false;

        String outletName = "";
        // The result is used without a null check, so the stored outlet code must match an outlet
        // that getOutlet can find.
        Outlets.Outlet outlet = utility.getOutlet(mOutletCode);
        mWithPayment = outlet.getUseTableOrderwPayment(); // 是否先結帳再點餐。
        outletName = outlet.getName();

        TextView tvOutlet = view.findViewById(R.id.tvOutlet);
        tvOutlet.setText(outletName);

        TextView tvTableNo = view.findViewById(R.id.tvTableNo);
        tvTableNo.setText(utility.GetLanguageText("00023") + mTableNo);

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(utility.GetLanguageText("60038"));

        int themeColor = oVar.getBackColor();

        Button btnOrder = view.findViewById(R.id.btnOrder);
        btnOrder.setText(utility.GetLanguageText("00019"));
        Utility.customView(btnOrder, themeColor, themeColor);
        btnOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeFragment.OnHomeFragmentListener)getActivity()).onOrdering(mGUID, mOutletCode, mTableNo, mWithPayment);
                TableQRScanDialogFragment.this.dismiss();
            }
        });

        Button btnCheck = view.findViewById(R.id.btnCheck);
        // With payment first, only ordering and cancel remain. GONE also frees the check button's
        // space in the layout.
        if (mWithPayment == false) {
            btnCheck.setText(utility.GetLanguageText("00020"));
            Utility.customView(btnCheck, themeColor, themeColor);
            btnCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HomeFragment.OnHomeFragmentListener)getActivity()).onCheckOrder(mGUID, mOutletCode, mTableNo);
                    TableQRScanDialogFragment.this.dismiss();
                }
            });
            btnCheck.setVisibility(View.VISIBLE);
        }
        else {
            btnCheck.setVisibility(View.GONE);
        }

        Button btnCancel = view.findViewById(R.id.btnCancel);
        btnCancel.setText(utility.GetLanguageText("00004"));
        // The cancel button gets a white fill with theme-colored text, unlike the two action
        // buttons.
        Utility.customView(btnCancel, Color.WHITE, themeColor);
        btnCancel.setTextColor(themeColor);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TableQRScanDialogFragment.this.dismiss();
            }
        });
    }
}
