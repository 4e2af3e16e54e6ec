/*
 * Shows a full-screen dialog where a member adds or edits an address and sends it to the web
 * service. onViewCreated wires the close, confirm and district-picker clicks, takes districts from
 * the GlobalVariable cache (or requests them when the cache is empty), and pre-fills the fields in
 * edit mode. Confirm checks that at least one text field is filled and that a district with a
 * non-empty code is chosen, then CallWebService sends a positional parameter list. The
 * asynchronous reply goes to LoadData, which either refreshes the parent screens and dismisses, or
 * stores the fetched districts. Callers should set the action, the address and a parent before the
 * view is created, because onViewCreated reads them.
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
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.elvatra.CkXml;
import com.welbetor.foodcard.CommonClass.Addresses;
import com.welbetor.foodcard.CommonClass.Districts;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.CommonClass.WebRequest;
import com.welbetor.foodcard.R;

import java.util.ArrayList;

public class AddressEditDialogFragment extends DialogFragment {
    private final String TAG="ADDRESSEDIT";
    private View  mView;
    private Context mContext;
    private GlobalVariable oVar;
    private Utility utility;
    /**
     * Selects the title text, the request built by CallWebService and the LoadData branch; left
     * unset it stays 0, which equals actAdd.
     */
    private int actionType;
    /**
     * These three are constant variables (final with constant initializers), which is why LoadData
     * can use them as switch labels.
     */
    public final int actAdd=0;
    public final int actEdit=3;
    public final int actGetDistrict=4;
    private DialogFragment mParentDialog=null;
    /**
     * Asked to reload its address list when the dialog is closed and after a successful save.
     */
    private MemberChangeInfoFragment mParentFragment=null;
    /**
     * LoadData casts this to HDeliveryDialogFragment, so only that type should be passed to
     * setHDeliveryParent.
     */
    private DialogFragment mParentHDeliveryFragment=null;
    /**
     * In edit mode its id is sent as the address key and its districtcode picks the initial
     * district; in add mode the default object is used only for that district lookup.
     */
    private Addresses.Address address=new Addresses.Address();
    private Districts districts=new Districts();
    /**
     * Confirm rejects a null district or one with an empty code, and ChangeLanguage shows
     * placeholder text in those two cases.
     */
    private Districts.District selectedDistrict=new Districts.District();
    public void setActionType(int actionType){this.actionType=actionType;}
    public void setAddress(Addresses.Address address) {this.address=address;}
    public void setParent(DialogFragment parent) {this.mParentDialog=parent;}
    /**
     * Overload resolution uses the argument's static type, so a MemberChangeInfoFragment reference
     * selects this overload rather than the DialogFragment one.
     */
    public void setParent(MemberChangeInfoFragment parent) {this.mParentFragment=parent;}
    public void setHDeliveryParent(DialogFragment parent) {this.mParentHDeliveryFragment=parent;}
    public AddressEditDialogFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_address_edit, container,false);
        return mView;
    }

    /**
     * Builds a title-less dialog around an empty LinearLayout; DialogFragment then puts the view
     * from onCreateView into it, and the window is stretched to fill the screen over the colour
     * resource background.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        LinearLayout myLayout=new LinearLayout(getActivity());
        myLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(myLayout);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.BlackA500)));
        d.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
        return d;
    }

    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext=view.getContext();
        utility=new Utility(mContext);
        // The application object is cast to GlobalVariable, which holds the shared district cache
        // and the member and card codes.
        oVar=(GlobalVariable)mContext.getApplicationContext();
        mView.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The parent list is refreshed even when nothing was saved.
                if (mParentFragment!=null) mParentFragment.LoadAddressFragment();
                dismiss();
            }
        });
        Button btn=(Button)mView.findViewById(R.id.btnConfirm);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tvFlat=(TextView)mView.findViewById(R.id.tvFlat);
                TextView tvFloor=(TextView)mView.findViewById(R.id.tvFloor);
                TextView tvStreet=(TextView)mView.findViewById(R.id.tvStreet);
                TextView tvBuliding=(TextView)mView.findViewById(R.id.tvBuliding);
                TextView tvDistrict=(TextView)mView.findViewById(R.id.tvDistrict);
                AlertDialog alertDialog;
                // Only one of the four text fields needs content; for example, a street alone
                // passes this check.
                if (tvFlat.length()==0 && tvFloor.length()==0 && tvBuliding.length()==0 && tvStreet.length()==0) {
                    alertDialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("20116"), 0);
                    Utility.ShowDialog(getActivity(),alertDialog);
                    tvFlat.requestFocus();
                } else if (selectedDistrict==null) {
                    alertDialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("20115"), 0);
                    Utility.ShowDialog(getActivity(),alertDialog);
                } else if (selectedDistrict.getCode().equals("")) {
                    alertDialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("20115"), 0);
                    Utility.ShowDialog(getActivity(),alertDialog);
                } else {
                    // Hides the soft keyboard, if any view has focus, before the request starts.
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (getActivity().getCurrentFocus()!=null && getActivity().getCurrentFocus().getWindowToken()!=null)
                        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    CallWebService(actionType);
                }
            }
        });
        mView.findViewById(R.id.layoutDistrict).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDistrict();
            }
        });
        // The district request is asynchronous, so an empty cache leaves the edit-mode district
        // prefill below to the actGetDistrict branch of LoadData.
        districts=oVar.getDistricts();
        // The action is passed explicitly, so the actionType field keeps the add or edit mode for
        // the later confirm.
        if (districts.size()==0) CallWebService(actGetDistrict);
        if (actionType==actEdit && address!=null) {
            ((TextView)mView.findViewById(R.id.tvFlat)).setText(address.flatRoom);
            ((TextView)mView.findViewById(R.id.tvFloor)).setText(address.floor);
            ((TextView)mView.findViewById(R.id.tvBuliding)).setText(address.building);
            ((TextView)mView.findViewById(R.id.tvStreet)).setText(address.streetRoad);
            if (districts.size()>0) {
                if (!address.districtcode.equals("")) {
                    // Looks up by district code; when it returns null the label is left for
                    // ChangeLanguage to fill with placeholder text.
                    selectedDistrict=districts.get(address.districtcode);
                    if (selectedDistrict!=null) {
                        ((TextView)mView.findViewById(R.id.tvDistrict)).setText(selectedDistrict.getName());
                    }
                }
            }
        }
        // Runs after the prefill so that placeholder text replaces the district label only when no
        // district was found.
        ChangeLanguage();
    }

    /**
     * Can be called again from outside; it returns early until the view exists. The title and
     * button use the add texts only for actAdd and the edit texts for any other action.
     */
    public void ChangeLanguage() {
        if (mView==null) return;
        TextView tvTitle=(TextView)mView.findViewById(R.id.toolbartext);
        Button btn=(Button) mView.findViewById(R.id.btnConfirm);
        if (actionType==actAdd) {
            tvTitle.setText(utility.GetLanguageText("20101"));
            btn.setText(utility.GetLanguageText("20109"));
        } else {
            tvTitle.setText(utility.GetLanguageText("20102"));
            btn.setText(utility.GetLanguageText("20110"));
        }
        ((TextView)mView.findViewById(R.id.tvFlatTitle)).setText(utility.GetLanguageText("20103"));
        ((TextView)mView.findViewById(R.id.tvFloorTitle)).setText(utility.GetLanguageText("20104"));
        ((TextView)mView.findViewById(R.id.tvBulidingTitle)).setText(utility.GetLanguageText("20105"));
        ((TextView)mView.findViewById(R.id.tvStreetTitle)).setText(utility.GetLanguageText("20106"));
        ((TextView)mView.findViewById(R.id.tvDistrictTitle)).setText(utility.GetLanguageText("20107"));
        TextView tvDistrict=(TextView)mView.findViewById(R.id.tvDistrict);
        if (selectedDistrict==null) tvDistrict.setText(utility.GetLanguageText("20108"));
        else if (selectedDistrict.getCode().equals("")) tvDistrict.setText(utility.GetLanguageText("20108"));
    }

    /**
     * The parameter shadows the field, so the district fetch and the save use the same method. The
     * service reads its arguments by position, so the order of the adds must not change.
     */
    private void CallWebService(final int actionType) {
        ArrayList<String> lstPara = new ArrayList<String>();
        String paraName="";
        if (actionType==actGetDistrict) {
            lstPara.add(utility.GetCurrentLanguage());
            // Sends the current food card's code, otherwise the first stored card's code, or an
            // empty string when there are no cards.
            if (oVar.isInFoodCard()) {
                lstPara.add(oVar.getFoodCard().getCode());
            } else {
                if (oVar.getFoodCards().size()>0) lstPara.add(oVar.getFoodCards().get(0).getCode());
                else lstPara.add("");
            }
            paraName="AppGetDistrict";
        }
        else {
            TextView tvFlat = (TextView) mView.findViewById(R.id.tvFlat);
            TextView tvFloor = (TextView) mView.findViewById(R.id.tvFloor);
            TextView tvBuliding = (TextView) mView.findViewById(R.id.tvBuliding);
            TextView tvStreet = (TextView) mView.findViewById(R.id.tvStreet);
            TextView tvDistrict = (TextView) mView.findViewById(R.id.tvDistrict);
            paraName = "AppUpdateMemberAddress";
            lstPara.add(utility.GetCurrentLanguage());
            lstPara.add(oVar.getMemberCode());
            lstPara.add(oVar.getCardCode());
            // An id of "-1" marks a new address; in edit mode the existing id is sent.
            if (actionType == actAdd) lstPara.add("-1");
            else lstPara.add(address.id);
            // The slots after the id are filled in a fixed order: "0", district code, street, two
            // empty slots, building, an empty slot, floor and flat.
            lstPara.add("0");
            lstPara.add(selectedDistrict.getCode());
            lstPara.add(tvStreet.getText().toString());
            lstPara.add("");
            lstPara.add("");
            lstPara.add(tvBuliding.getText().toString());
            lstPara.add("");
            lstPara.add(tvFloor.getText().toString());
            lstPara.add(tvFlat.getText().toString());
        }
        // The app version is appended last for both requests.
        lstPara.add(utility.getAppVersion());
        if (paraName.length() > 0) {
            final WebRequest request = new WebRequest(utility.getWebServiceURL(), paraName, lstPara, mContext);
            request.setOnRequestListener(new WebRequest.OnRequestComplete() {
                @Override
                public void onUpdate(String result, String errMsg) {
                    CkXml xmlResult = new CkXml();
                    if (!result.equals("")) {
                        xmlResult.LoadXml(result);
                        LoadData(actionType, xmlResult);
                    } else {
                        AlertDialog alertDialog = utility.getAlertDialog(mContext.getString(R.string.app_name), utility.GetLanguageText("00012"), 1);
                        Utility.ShowDialog(getActivity(), alertDialog);
                    }
                }
            });
            request.execute();
        }
    }

    /**
     * The first child of the response root carries a Code element, and "0" means success. Any
     * other code is shown in a message dialog.
     */
    private void LoadData(int actionType, CkXml xmlResult) {
        CkXml childCk = xmlResult.FirstChild();
        Log.i(TAG,childCk.getXml());
        if (childCk.FindChild("Code").content().equals("0")) {
            AlertDialog alertDialog;
            switch (actionType) {
                case actAdd:
                    if (mParentFragment!=null) mParentFragment.LoadAddressFragment();
                    // Refreshes the home-delivery parent's address dialog so that the new address
                    // appears there.
                    if (mParentHDeliveryFragment!=null)
                        ((HDeliveryDialogFragment) mParentHDeliveryFragment).showAddressDialog();
                    dismiss();
                    break;
                case actEdit:
                    if (mParentFragment!=null) mParentFragment.LoadAddressFragment();
                    if (mParentHDeliveryFragment!=null)
                        ((HDeliveryDialogFragment) mParentHDeliveryFragment).showAddressDialog();
                    dismiss();
                    break;
                // Rebuilds the district list from each child's DistrictCode and DN values and
                // replaces the shared cache, so later dialogs skip the request.
                case actGetDistrict:
                    CkXml xmlList=childCk.FindChild("Districts");
                    districts=new Districts();
                    int nCount=xmlList.get_NumChildren();
                    for (int i=0;i<nCount;i++) {
                        CkXml item=xmlList.GetChild(i);
                        districts.addItem(new Districts.District(item.FindChild("DistrictCode").content(),item.FindChild("DN").content()));
                    }
                    oVar.setDistricts(districts);
                    // Completes the edit-mode prefill that was skipped while the cache was empty;
                    // in add mode the lookup uses the default address's code.
                    selectedDistrict=districts.get(address.districtcode);
                    if (selectedDistrict!=null) {
                        ((TextView)mView.findViewById(R.id.tvDistrict)).setText(selectedDistrict.getName());
                    }
                    break;
                // Reached only when setActionType received a value other than the three constants.
                default:
                    alertDialog = utility.getMessageDialog(utility.GetLanguageText("00012"), childCk.FindChild("Code").content());
                    Utility.ShowDialog(getActivity(), alertDialog);
                    break;
            }
        } else {
            AlertDialog alertDialog = utility.getMessageDialog(utility.GetLanguageText("00012"), childCk.FindChild("Code").content());
            Utility.ShowDialog(getActivity(), alertDialog);
        }
    }
    /**
     * Lists district names in index order so that the clicked position maps straight back to
     * districts.get(int). With an empty district list the picker opens with no items.
     */
    private void showDistrict() {
        final ArrayList<String> districtList=new ArrayList();
        for (int i=0;i<districts.size();i++) districtList.add(districts.get(i).getName());
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getActivity().getCurrentFocus()!=null && getActivity().getCurrentFocus().getWindowToken()!=null)
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(utility.GetLanguageText("20115"));
        builder.setItems(districtList.toArray(new String[districts.size()]), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                // Relies on districtList having been built in the same order as districts.
                selectedDistrict=districts.get(item);
                ((TextView)mView.findViewById(R.id.tvDistrict)).setText(selectedDistrict.getName());
            }
        });
        builder.show();
    }
}
