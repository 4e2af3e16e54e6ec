/*
 * Shows a transfer screen: the source gift card is read from GlobalVariable's selected gift card,
 * the user picks a target card and an amount, and Save passes the request to the hosting
 * GiftCardListener. onCreateView calls Initialize, which sets colours and listeners and then calls
 * Update to draw the source card. Tapping layoutSelect opens showPicker. Its callback stores the
 * chosen code in tCode and calls UpdateSelect, which shows the target card and pre-fills the
 * amount. onClick reads the amount box and calls onTransfer with the source code, tCode and the
 * parsed amount.
 */
package com.welbetor.foodcard.Fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.welbetor.foodcard.CommonClass.GiftCards;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.GiftCardActivity;
import com.welbetor.foodcard.Interface.GiftCardListener;
import com.welbetor.foodcard.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class GiftCardTransferAmtFragment extends Fragment implements View.OnClickListener {
    private View mView;
    /**
     * Both static fields are shared by every instance of this fragment, so each new view
     * overwrites them.
     */
    private static GlobalVariable oVar;
    private static boolean IsInitialized;

    private Context mContext;
    private GiftCardListener mListener;

    int backColor;
    int fontColor;

    private Utility utility;
    /**
     * Read back from the arguments written by newInstance.
     */
    private String mCode;

    int buttonColor, buttonfontcolor;
    private GiftCards.GiftCard mGiftCard;
    /**
     * Set only by the picker callback in showPicker, so it stays null until the user picks a
     * target card.
     */
    public String tCode;

    private static final String ARG_CODE = "code";

    /**
     * The code goes into the argument Bundle rather than a field, so it is still there when the
     * system recreates the fragment.
     */
    public static GiftCardTransferAmtFragment newInstance(String code) {
        GiftCardTransferAmtFragment fragment = new GiftCardTransferAmtFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CODE, code);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCode = getArguments().getString(ARG_CODE);
        }
    }

    /**
     * Utility and oVar come from the inflated view's context, so they exist before Initialize
     * runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_gift_card_transfer, container, false);
        mContext = mView.getContext();
        utility=new Utility(mContext);
        oVar = (GlobalVariable) mContext.getApplicationContext();
        Initialize();
        return mView;
    }

    /**
     * Colours are chosen first because the toolbar, the Save button and the text colours in Update
     * all read them.
     */
    private void Initialize() {
        if (oVar.isInFoodCard()) {
            backColor = oVar.getBackColor();
            fontColor = oVar.getFontColor();
            buttonColor= oVar.getBackColor();
            buttonfontcolor= Color.WHITE;
        } else {
            backColor = oVar.getMBBackColor();
            fontColor = utility.getColor(R.color.Black);
            // In this branch both button colours are stored as integer strings in the settings,
            // and Integer.parseInt throws NumberFormatException if a value is not numeric.
            buttonColor=Integer.parseInt(oVar.getSettings("MBBUTTONCOLOR"));
            buttonfontcolor=Integer.parseInt(oVar.getSettings("MBBUTTONFONTCOLOR"));
        }

        utility.ManageToolbarVisible(mView, 26, utility.GetLanguageText("21010"), oVar, backColor);

        mView.findViewById(R.id.toolbarBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is handled only when the host is a GiftCardActivity; under any other host
                // the button does nothing.
                if (getActivity() instanceof GiftCardActivity) {
                    GiftCardActivity activity = (GiftCardActivity) getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                }
            }
        });
        Button mButton = (Button) mView.findViewById(R.id.btnSave);
        android.graphics.drawable.GradientDrawable btnGD =  utility.getGradientShape(buttonColor,0,false, GradientDrawable.Orientation.BOTTOM_TOP, utility.convertPx(5));
        mButton.setBackground(btnGD);
        mButton.setTextColor(buttonfontcolor);
        mButton.setOnClickListener(this);

        mView.findViewById(R.id.layoutSelect).setOnClickListener(this);

        // The number class with the decimal flag lets the user type digits and one decimal point
        // but no sign.
        mGiftCard = oVar.getSelectedGiftCard();
        ((EditText) mView.findViewById(R.id.etAmount)).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);


        Update();
        IsInitialized = true;
    }
    /**
     * Re-reads the selected card from oVar on every call, so it can be run again after the
     * selection changes; it does nothing before the view exists.
     */
    public void Update() {
        if (mView != null) {
            ImageView img = (ImageView) mView.findViewById(R.id.img);
            DecimalFormat decimalFormat = new DecimalFormat("#,##0.0");
            IsInitialized = false;
            mGiftCard = oVar.getSelectedGiftCard();
            TextView tt = (TextView) mView.findViewById(R.id.tvFromCard);
            tt.setText(mGiftCard.toString());
            tt.setTextColor(fontColor);

            // The image version tag is the current food card's version, otherwise the first food
            // card's version, otherwise the menu version when there are no food cards.
            String kTag="";
            if (oVar.isInFoodCard()) {
                kTag=oVar.getFoodCard().getVersion();
            }else {
                if (oVar.getFoodCards().size()>0) {
                    kTag=oVar.getFoodCards().get(0).getVersion();
                }else {
                    kTag=utility.getMBMenuVersion();
                }
            }
            utility.LoadImageURL(mContext,img,mGiftCard.getImageURL(),null,R.drawable.blankphoto,false,kTag);

            TextView amt = (TextView) mView.findViewById(R.id.tvAmount);
            amt.setText(decimalFormat.format(mGiftCard.getAmount()) + utility.GetLanguageText("21051"));
            amt.setTextColor(fontColor);

            ((TextView) mView.findViewById(R.id.tvFrom)).setText(utility.GetLanguageText("21029"));
            ((TextView) mView.findViewById(R.id.tvTo)).setText(utility.GetLanguageText("21030"));
            ((TextView) mView.findViewById(R.id.tvAmtTitle)).setText(utility.GetLanguageText("21031"));
            ((TextView) mView.findViewById(R.id.btnSelect)).setText(utility.GetLanguageText("21032"));
            ((TextView) ((Button) mView.findViewById(R.id.btnSave))).setText(utility.GetLanguageText("21010"));

            // The target section stays hidden until UpdateSelect has a card to show.
            mView.findViewById(R.id.layoutTo).setVisibility(View.GONE);

            IsInitialized = true;
        }
    }

    /**
     * mView must already exist, and toCode must be present in the member gift cards, or the lookup
     * result is dereferenced as null.
     */
    public void UpdateSelect(String toCode){
        ImageView img = (ImageView) mView.findViewById(R.id.imgTo);
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.0");
        GiftCards.GiftCard toCard = oVar.getMemberGiftCards().get(toCode);
        TextView btn = (TextView) mView.findViewById(R.id.btnSelect);
        btn.setText(toCard.toString());
        btn.setTextColor(fontColor);

        String kTag="";
        if (oVar.isInFoodCard()) {
            kTag=oVar.getFoodCard().getVersion();
        }else {
            if (oVar.getFoodCards().size()>0) {
                kTag=oVar.getFoodCards().get(0).getVersion();
            }else {
                kTag=utility.getMBMenuVersion();
            }
        }
        utility.LoadImageURL(mContext,img,toCard.getImageURL(),null,R.drawable.blankphoto,false,kTag);

        TextView toamt = (TextView) mView.findViewById(R.id.tvToAmount);
        // The "#,##0.0" pattern keeps one decimal place, so 12.345 displays as "$12.3".
        toamt.setText("$" + decimalFormat.format(toCard.getAmount()));
        toamt.setTextColor(fontColor);

        EditText amt = (EditText) mView.findViewById(R.id.etAmount);
        // Save reads the box with Double.parseDouble, which takes no grouping commas.
        decimalFormat.setGroupingUsed(false);
        // Fixing US symbols makes the decimal separator '.', whatever the device locale is.
        decimalFormat.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.US));
        // Pre-fills the whole source balance when the source has a nonzero max and the target can
        // take it all, otherwise the target's remaining room. For example, source 30 and target 50
        // of max 100 gives 80 ≤ 100, so the box shows "30.0"; source 70 gives 120 > 100, so it
        // shows 100−50 = "50.0". A source max of 0 always takes the else branch.
        if (mGiftCard.getMaxAmount()!=0.00 && (!(mGiftCard.getAmount()+toCard.getAmount()>toCard.getMaxAmount()))) {
            amt.setText(decimalFormat.format(mGiftCard.getAmount()));
        }else {
            amt.setText(decimalFormat.format(toCard.getMaxAmount()-toCard.getAmount()));
        }
        View toview = mView.findViewById(R.id.layoutTo);
        // Reveals the target section on the first pick; later picks leave it visible.
        if (toview.getVisibility()==View.GONE) { toview.setVisibility(View.VISIBLE);  }
    }

    /**
     * The host must implement GiftCardListener; any other host fails with a RuntimeException as
     * soon as the fragment attaches.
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

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnSave:
                EditText text=(EditText)mView.findViewById(R.id.etAmount);
                String tAmount=text.getText().toString();
                // A blank or whitespace-only box is ignored without any message.
                if (tAmount.trim().isEmpty()) {
                    break;
                }
                // Input such as "." alone passes the blank check but makes Double.parseDouble
                // throw NumberFormatException.
                double amt=Double.parseDouble(tAmount);
                if (mListener!=null) {
                    // tCode is null here if no target has been picked yet.
                    mListener.onTransfer(mGiftCard.getCode(),tCode,amt);
                }
                break;
            case R.id.layoutSelect:
                showPicker();
                break;
        }

    }

    /**
     * Builds two parallel lists, labels and codes, so a picked position maps straight to a card
     * code.
     */
    public void showPicker(){
        final ArrayList<String> data=new ArrayList<>();
        final ArrayList<String> AvailableCode=new ArrayList<>();

        for (int i=0;i<oVar.getMemberGiftCards().size();i++) {
            GiftCards.GiftCard AvailableGiftCard=oVar.getMemberGiftCards().get(i);
            // Leaves out the source card itself and any card whose status is not 0.
            if (!AvailableGiftCard.getCode().equals(mGiftCard.getCode())){
                if (AvailableGiftCard.getStatus()==0) {
                    data.add(AvailableGiftCard.toString());
                    AvailableCode.add(AvailableGiftCard.getCode());
                }
            }
        }
        String[] items = data.toArray(new String[data.size()]);


        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        Fragment prev = getChildFragmentManager().findFragmentByTag("fragment_string_picker");
        // Removing an earlier picker in the same transaction keeps only one picker on screen.
        if (prev != null) {
            transaction.remove(prev);
        }

        StringPickerDialogFragment picker = StringPickerDialogFragment.newInstance(items, 0);
        picker.setListener(new StringPickerDialogFragment.StringPickerDialogListener() {
            @Override
            public void onFinishDialog(int position) {
                // The position indexes AvailableCode, which is in the same order as the items
                // array shown.
                tCode=AvailableCode.get(position);
                UpdateSelect(tCode);
            }
        });
        picker.setTargetFragment(null, 1);
        picker.show(transaction, "fragment_string_picker");
    }
}
