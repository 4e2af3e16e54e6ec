/*
 * Lets a member pick one of their saved delivery addresses and turns that choice into an outlet
 * code for a pre-order. When the view is created it requests the member's address list, and
 * LoadData builds one display string per entry, with the label order set by the current language.
 * It then selects the default entry, or the first one. The address text opens a picker, and the
 * change button opens an address list dialog whose results can come back through ReloadAddress.
 * Confirm sends the selected district code to a second service, and on success passes the outlet
 * to MainActivity and closes the dialog. addressList, addressListDistrict and selectedIndex are
 * shared by all of these paths.
 */
package com.welbetor.foodcard.Fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

import com.elvatra.CkXml;
import com.google.android.material.snackbar.Snackbar;
import com.welbetor.foodcard.CommonClass.Addresses;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.ProgressValue;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.CommonClass.WebRequest;
import com.welbetor.foodcard.MainActivity;
import com.welbetor.foodcard.R;

import java.util.ArrayList;
import java.util.List;

public class HDeliveryDialogFragment extends DialogFragment {

    /**
     * Tag for logging the raw root XML of every reply LoadData handles.
     */
    private final String TAG = "HDELIVERY";
    private Context mContext;
    private GlobalVariable oVar;
    private Utility utility;
    /**
     * Progress entries handed to each WebRequest; every call clears the list and adds one entry
     * named after the service being called.
     */
    private final List<ProgressValue> lpValue = new ArrayList<>();
    private View mView;
    /**
     * Parallel arrays of the same length: the display text and the district code of one address
     * share an index. LoadData and ReloadAddress both rebuild them.
     */
    private String[] addressList = new String[]{};
    private String[] addressListDistrict = new String[]{};
    /**
     * Index into both address arrays; -1 means nothing is selected, and confirm then does nothing.
     */
    private int selectedIndex = -1;
    /**
     * Reference to this instance, set in the constructor and handed to the address list dialog
     * through setParent.
     */
    private final HDeliveryDialogFragment fContext;

    /**
     * The framework recreates fragments through a public no-argument constructor, so all setup
     * happens in the lifecycle callbacks instead.
     */
    public HDeliveryDialogFragment() {
        // Empty constructor required for DialogFragment
        this.fContext = this;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every later view lookup goes through mView, so code touching the layout must run after
        // this method.
        mView = inflater.inflate(R.layout.fragment_hdelivery_dialog, container, false);
        return mView;
    }

    /**
     * The bare LinearLayout only gives the dialog some initial content; DialogFragment then puts
     * the view from onCreateView into this dialog.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Full-screen dialog without a title and with a translucent background
        LinearLayout linearLayout = new LinearLayout(getActivity());
        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout.setLayoutParams(param);
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(linearLayout);
        // The background colour and the MATCH_PARENT window size are set on the window after
        // setContentView, so they apply to the window that will be shown.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.BlackA500)));
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // mContext, utility and oVar are first set here, and both CallWebService and LoadData
        // depend on them, so the first request is sent only at the end of this method.
        mContext = view.getContext();
        utility = new Utility(mContext);
        oVar = (GlobalVariable) mContext.getApplicationContext();

        // One colour from application-wide state tints both the title text and the confirm button.
        int backColor = oVar.getBackColor();

        mView.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HDeliveryDialogFragment.this.dismiss();
            }
        });

        TextView textView = mView.findViewById(R.id.tvTitle);
        textView.setTextColor(backColor);
        textView.setText(utility.GetLanguageText("60015"));

        Button mButtonView = mView.findViewById(R.id.btnConfirm);
        mButtonView.setText(utility.GetLanguageText("60025"));
        Utility.customView(mButtonView, backColor, backColor);
        mButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This guard also protects the addressListDistrict[selectedIndex] lookup in
                // CallWebService, which would fail with index -1.
                if(selectedIndex != -1) {
                    CallWebService("AppGetOutletCodeByDistrict");
                }
            }
        });

        mButtonView = mView.findViewById(R.id.btnChange);
        mButtonView.setText(utility.GetLanguageText("60028"));
        Utility.customView(mButtonView, utility.getColor(R.color.Grey400), utility.getColor(R.color.Grey400));
        mButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddressDialog();
            }
        });

        // Tapping the address text opens the picker over the current list, or shows a snackbar
        // when the list is empty.
        TextView mTextView = mView.findViewById(R.id.tvAddress);
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddressPicker();
            }
        });

        mTextView = mView.findViewById(R.id.toolbartext);
        mTextView.setText(utility.GetLanguageText("60026"));

        // Starts the address fetch; its reply fills the arrays and the address text through
        // LoadData.
        CallWebService("MemberAddressList");
    }

    /**
     * Builds an ordered parameter list for the named service and sends it through WebRequest. The
     * listener loads a non-empty reply into an XML object and passes it to LoadData. After either
     * branch it reports progress for the service.
     */
    private void CallWebService(String cServiceName) {
        ArrayList<String> nList;

        switch (cServiceName) {
            case "MemberAddressList":
                lpValue.clear();
                lpValue.add(new ProgressValue(cServiceName, 0));

                nList = new ArrayList<>();
                nList.clear();
                // The parameters are positional, so their order (member code, card code, app
                // version) is part of the request.
                nList.add(oVar.getMemberCode());
                nList.add(oVar.getCardCode());
                nList.add(utility.getAppVersion());
                break;
            case "AppGetOutletCodeByDistrict":
                lpValue.clear();
                lpValue.add(new ProgressValue(cServiceName, 0));

                nList = new ArrayList<>();
                nList.clear();
                // Sends the district code of the selected address, not its display text; the food
                // card code follows it.
                nList.add(addressListDistrict[selectedIndex]);
                nList.add(oVar.getFoodCard().getCode());
                break;
            // Any other non-empty name is still sent, but with no parameters.
            default:
                nList = new ArrayList<>();
                nList.clear();
                break;
        }
        // Only an empty service name skips the request entirely.
        if (cServiceName.length() > 0) {
            final WebRequest request = new WebRequest(utility.getWebServiceURL(),
                    cServiceName,
                    nList,
                    mContext,
                    lpValue);
            request.setOnRequestListener(new WebRequest.OnRequestComplete() {
                @Override
                public void onUpdate(String xmlString, String cServiceName) {

                    CkXml xml = new CkXml();
                    // An empty reply string is treated as a failed call and shows the generic
                    // error alert instead of parsing.
                    if (!xmlString.equals("")) {
                        xml.LoadXml(xmlString);
                        LoadData(cServiceName, xml);
                    } else {
                        AlertDialog alertDialog = utility.getAlertDialog(mContext.getString(R.string.app_name),utility.GetLanguageText("00012"), 1);
                        Utility.ShowDialog(getActivity(), alertDialog);
                    }
                    // Called after the reply has been handled, on both the success and the error
                    // path.
                    request.onProgressUpdate(cServiceName);
                }
            });
            request.execute();
        }
    }

    /**
     * Reads the first child of the reply as its root. A "Code" of "0" marks success for both
     * services. Any exception thrown while reading the reply is caught at the end and shown as an
     * alert.
     */
    private void LoadData(String cServiceName, CkXml xml) {
        try {
            CkXml oRoot = xml.FirstChild();
            Log.i(TAG, oRoot.getXml());
            switch (cServiceName) {
                case "MemberAddressList":
                    if (oRoot.FindChild("Code").content().equals("0")) {
                        if (oRoot.FindChild("Addresses") != null) {
                            CkXml addresses = new CkXml();
                            // The Addresses element is converted by utility.ConvertXML and loaded
                            // into its own XML object, whose children are the individual address
                            // entries.
                            addresses.LoadXml(utility.ConvertXML(oRoot.FindChild("Addresses").getXml()));
                            if (addresses.get_NumChildren() > 0) {
                                // With no children the arrays become empty, and the loop below
                                // does not run.
                                addressList = new String[addresses.get_NumChildren()];
                                addressListDistrict = new String[addresses.get_NumChildren()];
                            } else {
                                addressList = new String[]{};
                                addressListDistrict = new String[]{};
                            }
                            // The loop counts from 1 while the arrays are 0-based, so every access
                            // uses iRow-1.
                            for (int iRow = 1; iRow <= addresses.get_NumChildren(); iRow++) {
                                CkXml address = addresses.GetChild(iRow-1);
                                String eAddress="";
                                // Each part is added only when it is non-empty, and ", " goes in
                                // only once text already exists. For flat "A", floor "5", building
                                // "X", no street and district "D", language "1" gives
                                // label20113+"A, "+label20114+"5, X, D". The other branch gives
                                // "D, X, 5"+label20114+", A"+label20113.
                                if(utility.GetCurrentLanguage().equals("1")) {
                                    if (address.FindChild("FlatRoom").content().length() > 0) {
                                        eAddress = utility.GetLanguageText("20113") + address.FindChild("FlatRoom").content();
                                    }
                                    if (address.FindChild("Floor").content().length() > 0) {
                                        eAddress = eAddress + (eAddress.equals("") ? "":", ") + utility.GetLanguageText("20114") + address.FindChild("Floor").content();
                                    }
                                    if (address.FindChild("Building").content().length() > 0) {
                                        eAddress = eAddress + (eAddress.equals("") ? "":", ") + address.FindChild("Building").content();
                                    }
                                    if (address.FindChild("StreetRoad").content().length() > 0) {
                                        eAddress = eAddress + (eAddress.equals("") ? "":", ") + address.FindChild("StreetRoad").content();
                                    }
                                    if (address.FindChild("District").content().length() > 0) {
                                        eAddress = eAddress + (eAddress.equals("") ? "":", ") + address.FindChild("District").content();
                                    }
                                } else {
                                    if (address.FindChild("District").content().length() > 0) {
                                        eAddress = address.FindChild("District").content();
                                    }
                                    if (address.FindChild("StreetRoad").content().length() > 0) {
                                        eAddress = eAddress + (eAddress.equals("") ? "":", ") + address.FindChild("StreetRoad").content();
                                    }
                                    if (address.FindChild("Building").content().length() > 0) {
                                        eAddress = eAddress + (eAddress.equals("") ? "":", ") + address.FindChild("Building").content();
                                    }
                                    if (address.FindChild("Floor").content().length() > 0) {
                                        eAddress = eAddress + (eAddress.equals("") ? "":", ") + address.FindChild("Floor").content() + utility.GetLanguageText("20114");
                                    }
                                    if (address.FindChild("FlatRoom").content().length() > 0) {
                                        eAddress = eAddress + (eAddress.equals("") ? "":", ") + address.FindChild("FlatRoom").content() + utility.GetLanguageText("20113");
                                    }
                                }

                                addressList[iRow-1] = eAddress;
                                // The district code stored at the same index is the value the
                                // confirm request sends.
                                addressListDistrict[iRow-1] = address.FindChild("DistrictCode").content();

                                // If several entries are marked default, the last one wins because
                                // later rows overwrite the index.
                                if (address.FindChild("IsDefault").content().equals("1")) {
                                    selectedIndex = iRow-1;
                                }
                            }

                            // Falls back to the first address only when no default was found and
                            // no earlier selection exists.
                            if(selectedIndex == -1) {
                                if (addressList != null && addressList.length > 0) {
                                    selectedIndex = 0;
                                }
                            }

                            // When nothing is selected the address text is left unchanged.
                            if(selectedIndex != -1) {
                                TextView mTextView = mView.findViewById(R.id.tvAddress);
                                mTextView.setText(addressList[selectedIndex]);
                            }
                        }
                    } else {
                        // A non-"0" code shows the generic error text instead of changing the
                        // list.
                        String message = utility.GetLanguageText("00012");
                        AlertDialog alertDialog = utility.getAlertDialog(mContext.getString(R.string.app_name), message, 1);
                        Utility.ShowDialog(getActivity(), alertDialog);
                    }
                    break;
                case "AppGetOutletCodeByDistrict":
                    // Success needs both "Code" equal to "0" and an Outlet element. Either failure
                    // shows the same message.
                    if (oRoot.FindChild("Code").content().equals("0")) {
                        if (oRoot.FindChild("Outlet") != null) {
                            MainActivity parent = (MainActivity) getActivity();
                            if (parent != null) {
                                // The last argument is the 1-based position of the chosen address;
                                // for example, the second address (index 1) is passed as 2. The
                                // dialog closes only when the hosting activity is available.
                                parent.GotoPreOrder(3, oRoot.FindChild("Outlet").FindChild("OutletCode").content(),addressList[selectedIndex], (selectedIndex+1));
                                HDeliveryDialogFragment.this.dismiss();
                            }
                        } else {
                            String message = utility.GetLanguageText("60067");
                            AlertDialog alertDialog = utility.getAlertDialog(mContext.getString(R.string.app_name), message, 1);
                            Utility.ShowDialog(getActivity(), alertDialog);
                        }
                    } else {
                        String message = utility.GetLanguageText("60067");
                        AlertDialog alertDialog = utility.getAlertDialog(mContext.getString(R.string.app_name), message, 1);
                        Utility.ShowDialog(getActivity(), alertDialog);
                    }
                    break;
            }

        } catch (Exception e) {
            // The exception's own message becomes the alert text.
            AlertDialog alertDialog = utility.getAlertDialog(mContext.getString(R.string.app_name), e.getMessage(), 1);
            Utility.ShowDialog(getActivity(), alertDialog);
        }

    }

    /**
     * Any earlier copy under the same tag is removed in the same transaction that shows the new
     * one, so only one address list dialog exists. This dialog uses the outer fragment manager,
     * while the picker uses the child manager.
     */
    public void showAddressDialog() {
        // 显示对话框
        FragmentTransaction addressFragmentTransaction = getFragmentManager().beginTransaction();
        Fragment prevAddressFragment = getFragmentManager().
                findFragmentByTag("FRAGMENT_ADDRESS_LIST");
        if (prevAddressFragment != null) {
            addressFragmentTransaction.remove(prevAddressFragment);
        }
        AddressDialogFragment addressDialogFragment = new AddressDialogFragment();
        addressDialogFragment.setParent(fContext);
        addressDialogFragment.setNeedAddressCallBack(true);
        addressDialogFragment.show(addressFragmentTransaction, "FRAGMENT_ADDRESS_LIST");
    }

    public void showAddressPicker() {
        // Both the null case and the empty case show the same snackbar instead of opening an empty
        // picker.
        if (addressList != null) {
            if(addressList.length > 0) {
                FragmentTransaction stringPickerTransaction = getChildFragmentManager().beginTransaction();
                Fragment stringPickerFragmentPrev = getChildFragmentManager().findFragmentByTag("fragment_string_picker");
                if (stringPickerFragmentPrev != null) {
                    stringPickerTransaction.remove(stringPickerFragmentPrev);
                }
                // The picker opens on the current selection, which may be -1 when nothing has been
                // chosen.
                StringPickerDialogFragment stringPickerDialogFragment = StringPickerDialogFragment.newInstance(addressList, selectedIndex);
                stringPickerDialogFragment.setListener(new StringPickerDialogFragment.StringPickerDialogListener() {
                    @Override
                    public void onFinishDialog(int index) {
                        // The index the picker returns becomes the selection and is used directly
                        // to read the display text.
                        selectedIndex = index;
                        TextView mTextView = mView.findViewById(R.id.tvAddress);
                        mTextView.setText(addressList[selectedIndex]);
                    }
                });
                stringPickerDialogFragment.show(stringPickerTransaction,"fragment_string_picker");
            } else {
                utility.showSnackbar(mView, utility.GetLanguageText("60059"), Snackbar.LENGTH_SHORT, oVar.getBackColor());
            }
        } else {
            utility.showSnackbar(mView, utility.GetLanguageText("60059"), Snackbar.LENGTH_SHORT, oVar.getBackColor());
        }
    }

    /**
     * Rebuilds both arrays from an Addresses object, using the same formatting and the same
     * language-dependent order as LoadData. Unlike LoadData, it keeps the previous selectedIndex
     * unless the list is empty, a default entry is found, or the old index no longer fits.
     */
    public void ReloadAddress(Addresses addres) {
        if (addres.size() > 0) {
            addressList = new String[addres.size()];
            addressListDistrict = new String[addres.size()];
        } else {
            addressList = new String[]{};
            addressListDistrict = new String[]{};
            // An empty list clears the selection, so confirm becomes a no-op.
            selectedIndex = -1;
        }

        for (int iRow = 1; iRow <= addres.size(); iRow++) {
            Addresses.Address address = addres.get(iRow-1);
            String eAddress="";
            if(utility.GetCurrentLanguage().equals("1")) {
                if (address.flatRoom.length() > 0) {
                    eAddress = utility.GetLanguageText("20113") + address.flatRoom;
                }
                if (address.floor.length() > 0) {
                    eAddress = eAddress + (eAddress.equals("")?"":", ") + utility.GetLanguageText("20114") + address.floor;
                }
                if (address.building.length() > 0) {
                    eAddress = eAddress + (eAddress.equals("")?"":", ") + address.building;
                }
                if (address.streetRoad.length() > 0) {
                    eAddress = eAddress + (eAddress.equals("")?"":", ") + address.streetRoad;
                }
                if (address.district.length() > 0) {
                    eAddress = eAddress + (eAddress.equals("")?"":", ") + address.district;
                }
            } else {
                if (address.district.length() > 0) {
                    eAddress = address.district;
                }
                if (address.streetRoad.length() > 0) {
                    eAddress = eAddress + (eAddress.equals("")?"":", ") + address.streetRoad;
                }
                if (address.building.length() > 0) {
                    eAddress = eAddress + (eAddress.equals("")?"":", ") + address.building;
                }
                if (address.floor.length() > 0) {
                    eAddress = eAddress + (eAddress.equals("")?"":", ") + address.floor + utility.GetLanguageText("20114");
                }
                if (address.flatRoom.length() > 0) {
                    eAddress = eAddress + (eAddress.equals("")?"":", ") + address.flatRoom + utility.GetLanguageText("20113");
                }
            }

            addressList[iRow-1] = eAddress;
            addressListDistrict[iRow-1] = address.districtcode;
            // A default entry overrides the kept selection; if several are marked default, the
            // last one wins.
            if (address.isDefault.equals("1")) {
                selectedIndex = iRow-1;
            }
        }

        // A previous selection may point past the end of a shorter list
        if (selectedIndex >= addressList.length) {
            // For example, a previous index of 4 with a new list of 3 and no default becomes -1
            // here, and then 0 below.
            selectedIndex = -1;
        }

        if(selectedIndex == -1) {
            if (addressList != null && addressList.length > 0) {
                selectedIndex = 0;
            }
        }

        TextView mTextView = mView.findViewById(R.id.tvAddress);
        if(selectedIndex != -1) {
            mTextView.setText(addressList[selectedIndex]);
        } else {
            // Unlike LoadData, an empty result clears the displayed address so it cannot show an
            // entry that no longer exists.
            mTextView.setText("");
        }
    }

}
