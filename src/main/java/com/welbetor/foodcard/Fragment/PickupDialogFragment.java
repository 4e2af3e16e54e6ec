/*
 * Turns the loaded areas into two parallel lists of what may be picked, then lets the user move an
 * area/outlet index pair over them. newInstance stores the code and mode as arguments;
 * onCreateView inflates the layout into mView, and onViewCreated reads the arguments, wires the
 * taps and calls LoadOutlets, which must run after promoCode and oVar are set. The pickers and the
 * confirm button only read or move selectedArea and selectedOutlet, and onConfirm hands the chosen
 * outlet to the host MainActivity.
 */
package com.welbetor.foodcard.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

import com.welbetor.foodcard.CommonClass.Areas;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Outlets;
import com.welbetor.foodcard.CommonClass.Promotions;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.MainActivity;
import com.welbetor.foodcard.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Outlet picker: an area, then one of its outlets. With a promotion code (mode is then the
 * promotion list the code is in) it offers the promotion's outlets and books a table at the one
 * chosen. Without one it offers the outlets that take the order chosen in the order menu
 * (takeaway mode 2 pickup, 4 pre-input) and starts that pre-order.
 */
public class PickupDialogFragment extends DialogFragment {

    /**
     * Set in onViewCreated; every method below runs from there or from a click handler registered
     * there.
     */
    private Context mContext;
    private GlobalVariable oVar;
    private Utility utility;
    private View mView;
    /**
     * A length of zero marks the takeaway path, and every method tells the two paths apart by that
     * test alone.
     */
    private String promoCode;
    /**
     * Used only to pick the promotion list; on the takeaway path the mode comes from
     * oVar.getTakeawayMode() instead.
     */
    private int mode;
    /**
     * The areas with at least one outlet on offer, and the offered outlets of each, in the same
     * order.
     */
    private final ArrayList<Areas.Area> areaList = new ArrayList<>();
    private final ArrayList<ArrayList<Outlets.Outlet>> outletList = new ArrayList<>();
    /**
     * Both -1 means nothing is on offer. Otherwise selectedOutlet indexes
     * outletList.get(selectedArea), which stays valid because picking an area resets the outlet to
     * 0 and every kept list has at least one outlet.
     */
    private int selectedArea = -1;
    private int selectedOutlet = -1;

    /**
     * Kept as arguments rather than fields, so they are still there when the system re-creates the
     * fragment.
     */
    public static PickupDialogFragment newInstance(String promoCode, int mode) {
        PickupDialogFragment dialogFragment = new PickupDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("code", promoCode);
        bundle.putInt("mode", mode);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    public PickupDialogFragment() {
        // Empty constructor required for DialogFragment
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_pickup_dialog, container, false);
        return mView;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // DialogFragment puts the view from onCreateView into this dialog in place of the empty
        // LinearLayout, so the layout fills an untitled, full-screen window with the BlackA500
        // background.
        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(linearLayout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.BlackA500)));
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mContext = view.getContext();
        utility = new Utility(mContext);
        oVar = (GlobalVariable) mContext.getApplicationContext();
        // Bundle.getString with a default returns "" both for a missing key and for a null from
        // newInstance, so promoCode is never null.
        promoCode = getArguments().getString("code", "");
        mode = getArguments().getInt("mode");

        int backColor = oVar.getBackColor();

        mView.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        TextView textView = mView.findViewById(R.id.toolbartext);
        // The title follows the same three-way choice as the filter in LoadOutlets: promotion
        // first, then pre-input mode 4, else pickup.
        if (promoCode.length() > 0) {
            textView.setText(utility.GetLanguageText("51043"));
        } else if (oVar.getTakeawayMode() == 4) {
            textView.setText(utility.GetLanguageText("60016"));
        } else {
            textView.setText(utility.GetLanguageText("60014"));
        }

        textView = mView.findViewById(R.id.tvTitle);
        textView.setTextColor(backColor);
        textView.setText(utility.GetLanguageText("60022"));

        View.OnClickListener areaClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPicker(true);
            }
        };
        mView.findViewById(R.id.tvArea).setOnClickListener(areaClick);
        mView.findViewById(R.id.ivArea).setOnClickListener(areaClick);

        View.OnClickListener outletClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPicker(false);
            }
        };
        mView.findViewById(R.id.tvOutlet).setOnClickListener(outletClick);
        mView.findViewById(R.id.ivOutlet).setOnClickListener(outletClick);

        Button btnConfirm = mView.findViewById(R.id.btnConfirm);
        btnConfirm.setText(utility.GetLanguageText("60025"));
        Utility.customView(btnConfirm, backColor, backColor);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until an outlet is chosen.
                if (selectedOutlet != -1) {
                    onConfirm(outletList.get(selectedArea).get(selectedOutlet));
                }
            }
        });

        LoadOutlets();
    }

    /**
     * Fills the lists from the loaded areas and preselects the first outlet on offer.
     */
    private void LoadOutlets() {
        // null means no promotion filter; an empty list, when the promotion is not found, means no
        // outlet is offered.
        List<String> promoOutlets = null;
        if (promoCode.length() > 0) {
            Promotions.Promotion promotion = oVar.isInFoodCard()
                    ? oVar.getPromotions(mode).get(promoCode)
                    : oVar.getMBPromotions(mode).get(promoCode);
            // Ids are matched exactly after splitting on commas: "A,B" offers outlets "A" and "B",
            // but "A, B" yields " B", which matches no id "B".
            promoOutlets = Arrays.asList(promotion != null ? promotion.getOutlets().split(",") : new String[]{});
        }

        Areas areas = oVar.getAreas();
        for (int i = 0; i < areas.size(); i++) {
            ArrayList<Outlets.Outlet> offered = new ArrayList<>();
            Outlets outlets = areas.get(i).getOutlets();
            for (int j = 0; j < outlets.size(); j++) {
                Outlets.Outlet outlet = outlets.get(j);
                boolean isOffered;
                if (promoOutlets != null) {
                    isOffered = promoOutlets.contains(outlet.getId());
                } else if (oVar.getTakeawayMode() == 4) {
                    isOffered = outlet.getUsePreInput();
                } else {
                    isOffered = outlet.getUseTakeaway();
                }
                if (isOffered) offered.add(outlet);
            }
            // Areas with no offered outlet are dropped from both lists together, which keeps index
            // i of areaList paired with index i of outletList.
            if (offered.size() > 0) {
                areaList.add(areas.get(i));
                outletList.add(offered);
            }
        }

        // Preselects the first outlet of the first kept area, so confirm works at once without
        // opening a picker.
        if (areaList.size() > 0) {
            selectedArea = 0;
            selectedOutlet = 0;
        }
        ShowSelection();
    }

    private void ShowSelection() {
        TextView tvArea = mView.findViewById(R.id.tvArea);
        TextView tvOutlet = mView.findViewById(R.id.tvOutlet);
        if (selectedArea != -1) {
            // The area's and outlet's toString results are the labels shown here and in the
            // pickers.
            tvArea.setText(areaList.get(selectedArea).toString());
            tvOutlet.setText(outletList.get(selectedArea).get(selectedOutlet).toString());
        } else {
            tvArea.setText(utility.GetLanguageText("60039"));
            tvOutlet.setText(utility.GetLanguageText("00021"));
        }
    }

    /**
     * Picking an area moves the outlet choice to that area's first outlet.
     */
    private void showPicker(final boolean isArea) {
        // With nothing on offer, neither picker opens.
        if (selectedArea == -1) return;

        String[] values;
        if (isArea) {
            values = new String[areaList.size()];
            for (int i = 0; i < areaList.size(); i++) values[i] = areaList.get(i).toString();
        } else {
            ArrayList<Outlets.Outlet> outlets = outletList.get(selectedArea);
            values = new String[outlets.size()];
            for (int i = 0; i < outlets.size(); i++) values[i] = outlets.get(i).toString();
        }

        // Any picker still attached under the same tag is removed in the same transaction, so at
        // most one is shown.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        Fragment prev = getChildFragmentManager().findFragmentByTag("fragment_string_picker");
        if (prev != null) {
            ft.remove(prev);
        }
        // The current index is passed in as the picker's starting choice.
        StringPickerDialogFragment picker = StringPickerDialogFragment.newInstance(values, isArea ? selectedArea : selectedOutlet);
        picker.setListener(new StringPickerDialogFragment.StringPickerDialogListener() {
            @Override
            public void onFinishDialog(int index) {
                if (isArea) {
                    selectedArea = index;
                    // Resetting to 0 keeps the index in range: with outlet 2 chosen in an area of
                    // three and a new area holding one outlet, index 2 would be out of bounds.
                    selectedOutlet = 0;
                } else {
                    selectedOutlet = index;
                }
                ShowSelection();
            }
        });
        picker.show(ft, "fragment_string_picker");
    }

    /**
     * A promotion books a table at the outlet, as MainActivity does for a promotion with one
     * outlet; otherwise the pre-order of the chosen takeaway mode starts there.
     */
    private void onConfirm(Outlets.Outlet outlet) {
        // The cast assumes a MainActivity host; after detach getActivity returns null and the tap
        // does nothing, leaving the dialog open.
        MainActivity parent = (MainActivity) getActivity();
        if (parent == null) return;

        if (promoCode.length() > 0) {
            // The outlet reaches the booking step only through oVar, as CheckMemberToken is passed
            // just a fragment name and a number.
            oVar.setSelectedOutlet(outlet);
            parent.CheckMemberToken("FRAGMENT_RESERVATIONS", 2);
        } else {
            parent.GotoPreOrder(oVar.getTakeawayMode(), outlet.getId(), "", 0);
        }
        // Reached on both paths, so the dialog closes once the next step has been started.
        dismiss();
    }
}
