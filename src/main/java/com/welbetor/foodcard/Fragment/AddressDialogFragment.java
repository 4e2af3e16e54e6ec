/*
 * Shows a member's saved addresses in a full-screen dialog and lets the user add, edit, delete or
 * choose a default address. onViewCreated styles the controls, wires the list adapter to a
 * listener and starts a load request. Delete and set-default go to the web service and, on
 * success, trigger another load, while add and edit open AddressEditDialogFragment. LoadData
 * parses each XML reply, rebuilds the address list and can also pass it to a home delivery parent
 * dialog.
 */
package com.welbetor.foodcard.Fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.CkXml;
import com.welbetor.foodcard.CommonClass.Addresses;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.CommonClass.WebRequest;
import com.welbetor.foodcard.ListRow.AddressAdapter;
import com.welbetor.foodcard.ListRow.HomeItemDecoration;
import com.welbetor.foodcard.R;

import java.util.ArrayList;
import java.util.List;

public class AddressDialogFragment extends DialogFragment {
    private final String TAG = "ADDRESS";
    final AddressDialogFragment fContext = this;

    /**
     * actDelete and actSetDefault are also sent to the service as text, so their values 1 and 2
     * are part of the request.
     */
    static final int actAdd = 0;
    static final int actDelete = 1;
    static final int actSetDefault = 2;
    static final int actEdit = 3;
    static final int actLoad = 4;
    private View mView;
    private OnAddressFragmentListener mListener;
    private Context mContext;
    private GlobalVariable oVar;
    private Utility utility;
    private final int intActionType = actAdd;
    /**
     * Checked in LoadEditFragment to see whether it is a HDeliveryDialogFragment, and cast to that
     * type when an address callback is requested.
     */
    private DialogFragment mParentDialog = null;
    /**
     * This fragment is only passed on to the edit dialog.
     */
    private MemberChangeInfoFragment mParentFragment = null;
    private HDeliveryDialogFragment mParentHDeliveryFragment;
    private Addresses addresses = new Addresses();
    private String selectedID = "";
    private boolean mAddressCallBack = false;

    public void setParent(DialogFragment dialog) {
        mParentDialog = dialog;
    }

    public void setParent(MemberChangeInfoFragment fragment) {
        mParentFragment = fragment;
    }

    public void setNeedAddressCallBack(boolean needAddressCallBack) { this.mAddressCallBack = needAddressCallBack; }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_member_address, container, false);
        return mView;
    }

    /**
     * Builds a bare full-screen dialog with no title and a translucent background; DialogFragment
     * then puts the view from onCreateView into it as its content.
     */
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        LinearLayout llRoot = new LinearLayout(getActivity());
        llRoot.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(llRoot);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.BlackA500)));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = view.getContext();
        utility = new Utility(mContext);

        oVar = (GlobalVariable) mContext.getApplicationContext();

        int backgroundColor;
        int fontColor;
        // Inside the food card, the app's back colour with white text is used; otherwise both
        // colours come from settings and are parsed as integers, so a value that is not numeric
        // throws NumberFormatException.
        if(oVar.isInFoodCard()) {
            backgroundColor = oVar.getBackColor();
            fontColor = Color.WHITE;
        } else {
            backgroundColor = Integer.parseInt(oVar.getSettings("MBBUTTONCOLOR"));
            fontColor = Integer.parseInt(oVar.getSettings("MBBUTTONFONTCOLOR"));
        }

        View v = mView.findViewById(R.id.btnClose);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        Button btnAdd = mView.findViewById(R.id.btnAddAddress);
        Utility.customView(btnAdd, backgroundColor, backgroundColor);
        btnAdd.setTextColor(fontColor);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadEditFragment(actAdd);
            }
        });

        // Stores the row's index in selectedID before acting, because both CallWebService and
        // LoadEditFragment read the selection from that field instead of taking it as a parameter.
        mListener = new OnAddressFragmentListener() {
            @Override
            public void onActionClick(int actionType, String index) {
                selectedID = index;
                if(actionType == actEdit) {
                    LoadEditFragment(actEdit);
                } else {
                    CallWebService(actionType);
                }
            }
        };

        RecyclerView rv = mView.findViewById(R.id.list);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.addItemDecoration(new HomeItemDecoration(10));
        // The adapter starts with an empty list, which LoadData fills after the first load
        // returns.
        rv.setAdapter(new AddressAdapter(addresses, mListener));

        ChangeLanguage();
        CallWebService(actLoad);
    }

    /**
     * Public so the labels can be refreshed from outside; it does nothing until the view exists.
     */
    public void ChangeLanguage() {
        if(mView == null) return;
        TextView txtTop = mView.findViewById(R.id.toolbartext);
        txtTop.setText(utility.GetLanguageText("20100"));

        Button btnAdd = mView.findViewById(R.id.btnAddAddress);
        btnAdd.setText(utility.GetLanguageText("20109"));
    }

    public interface OnAddressFragmentListener {
        void onActionClick(int actionType, String index);
    }

    /**
     * Load sends member and card codes, while delete and set default also send the language, the
     * selected index and the action. For example, deleting sends language, member, card,
     * selectedID, "1" and then the app version.
     */
    private void CallWebService(final int actionType) {
        List<String> vars = new ArrayList<>();
        String operationName = "";
        switch (actionType) {
            case actLoad:
                vars.add(oVar.getMemberCode());
                vars.add(oVar.getCardCode());
                operationName = "MemberAddressList";
                break;
            case actDelete:
            case actSetDefault:
                vars.add(utility.GetCurrentLanguage());
                vars.add(oVar.getMemberCode());
                vars.add(oVar.getCardCode());
                vars.add(selectedID);
                vars.add(String.valueOf(actionType));
                operationName = "AppUpdateMemberAddress";
                break;
        }
        // The app version is appended for every action, but add, edit and any other value leave
        // operationName empty, so the method returns before any request is made.
        vars.add(utility.getAppVersion());
        if(operationName.length() <= 0) return;

        WebRequest request = new WebRequest(utility.getWebServiceURL(), operationName, vars, mContext);
        request.setOnRequestListener(new WebRequest.OnRequestComplete() {
            @Override
            public void onUpdate(String Result, String ErrorMsg) {
                CkXml xResponse = new CkXml();
                // An empty reply brings up a generic alert; any other reply is parsed and handled
                // with the action that started it.
                if (!Result.equals("")) {
                    xResponse.LoadXml(Result);
                    LoadData(actionType, xResponse);
                } else {
                    AlertDialog alertDialog = utility.getAlertDialog(mContext.getString(R.string.app_name), utility.GetLanguageText("00012"), 1);
                    Utility.ShowDialog(getActivity(), alertDialog);
                }
            }
        });
        request.execute();
    }

    private void LoadData(int actionType, CkXml xResponse) {
        // The status and data are read from the first child of the root element.
        xResponse = xResponse.FirstChild();
        Log.i(TAG, xResponse.getXml());

        // A Code of "0" means success; any other code is shown to the user in a message dialog.
        if(xResponse.FindChild("Code").content().equals("0")) {
            switch (actionType) {
                case actDelete:
                case actSetDefault:
                    // After a delete or a default change, the list is fetched again so it shows
                    // the server's state.
                    CallWebService(actLoad);
                    break;
                case actLoad:
                    // The list is rebuilt from scratch, and the Addresses block goes through
                    // ConvertXML and is parsed again as its own document before its children are
                    // read.
                    addresses = new Addresses();
                    String strAddress = xResponse.FindChild("Addresses").getXml();
                    strAddress = utility.ConvertXML(strAddress);

                    CkXml xAddress = new CkXml();
                    xAddress.LoadXml(strAddress);

                    int numAddress = xAddress.get_NumChildren();
                    // the index is advanced while building each item, which also numbers it from 1
                    for(int i = 0; i < numAddress; ) {
                        CkXml xItem = xAddress.GetChild(i);
                        Addresses.Address item = new Addresses.Address(
                                ++i,
                                xItem.FindChild("Index").content(),
                                xItem.FindChild("District").content(),
                                xItem.FindChild("DistrictCode").content(),
                                xItem.FindChild("StreetRoad").content(),
                                xItem.FindChild("StreetRoadNo").content(),
                                xItem.FindChild("Estate").content(),
                                xItem.FindChild("Building").content(),
                                xItem.FindChild("Block").content(),
                                xItem.FindChild("Floor").content(),
                                xItem.FindChild("FlatRoom").content(),
                                xItem.FindChild("IsDefault").content()
                                );
                        addresses.addItem(item);
                    }
                    RecyclerView rv = mView.findViewById(R.id.list);
                    AddressAdapter adapter = (AddressAdapter) rv.getAdapter();
                    // The adapter receives the newly built list instead of being replaced.
                    adapter.addData(addresses);

                    // The cast needs setParent to have been given a HDeliveryDialogFragment
                    // whenever the callback flag is set.
                    if(mAddressCallBack) {
                        ((HDeliveryDialogFragment) mParentDialog).ReloadAddress(addresses);
                    }
                    break;
            }
        } else {
            AlertDialog alertDialog = utility.getMessageDialog(utility.GetLanguageText("00012"), xResponse.FindChild("Code").content());
            Utility.ShowDialog(getActivity(), alertDialog);
        }
    }

    /**
     * Any edit dialog still open under the same tag is removed first, so only one is shown at a
     * time. Both parents are passed on, and in edit mode the address chosen by selectedID is also
     * handed over.
     */
    private void LoadEditFragment(int actionType) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("FRAGMENT_ADDRESS_EDIT");
        if (prev != null) {
            ft.remove(prev);
        }

        AddressEditDialogFragment fragment = new AddressEditDialogFragment();
        boolean isHDelivery = false;

        fragment.setParent(fContext);
        fragment.setParent(mParentFragment);

        fragment.setActionType(actionType);
        if(mParentDialog instanceof HDeliveryDialogFragment) {
            fragment.setHDeliveryParent(mParentDialog);
            isHDelivery = true;
        }

        if(actionType == actEdit) {
            fragment.setAddress(addresses.get(selectedID));
        }

        fragment.show(ft, "FRAGMENT_ADDRESS_EDIT");
        // Under a home delivery parent this list stays open beneath the edit dialog; in every
        // other case it closes once the edit dialog is shown.
        if(!isHDelivery) {
            dismiss();
        }
    }
}
