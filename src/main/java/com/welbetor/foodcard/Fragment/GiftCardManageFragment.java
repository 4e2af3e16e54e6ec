/*
 * Shows the gift card that is currently selected in the application-wide GlobalVariable and lets
 * the user rename it, mark it as default, or pass card actions to the host activity. onCreateView
 * inflates the layout and calls Initialize, which picks colours, wires listeners and then has
 * Update fill every view from globalVar.getSelectedGiftCard(). User actions reach the host through
 * the GiftCardListener captured in onAttach, as command strings with the card attached, while the
 * transfer row opens a TransferDialogFragment with this fragment as its parent. The static
 * IsInitialized flag is cleared while Update writes the views, so the default switch's listener
 * does not trigger a save when the code changes it.
 */
package com.welbetor.foodcard.Fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.welbetor.foodcard.CommonClass.GiftCards;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.GiftCardActivity;
import com.welbetor.foodcard.Interface.GiftCardListener;
import com.welbetor.foodcard.R;

import java.text.DecimalFormat;

public class GiftCardManageFragment extends Fragment implements View.OnClickListener{

    /**
     * Bundle key under which newInstance stores the card code and onCreate reads it back.
     */
    private static final String ARG_CODE = "code";
    private String mCode;
    private GiftCards.GiftCard mGiftCard;

    private Context mContext;
    private GiftCardListener mListener;
    private Utility utility;
    /**
     * Static, so every instance shares it; it is assigned in onCreateView before Initialize or
     * Update uses it.
     */
    private static GlobalVariable globalVar;

    private View mView;
    /**
     * Static guard shared by all instances: saveInfo does nothing while it is false, which covers
     * the time Update spends setting views such as the default switch.
     */
    private static boolean IsInitialized = false;
    /**
     * Chosen in Initialize from one of two colour schemes, then reused by Update for text and by
     * the Save button.
     */
    int backColor, fontColor, buttonColor, buttonfontcolor;

    public static GiftCardManageFragment newInstance(String code) {
        GiftCardManageFragment fragment = new GiftCardManageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CODE, code);
        fragment.setArguments(args);
        return fragment;
    }

    public GiftCardManageFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCode = getArguments().getString(ARG_CODE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_gift_card_manage, container, false);
        // The context comes from the inflated view, and Utility and GlobalVariable are both built
        // from it before Initialize runs.
        mContext = mView.getContext();
        utility = new Utility(mContext);
        // The application object must be a GlobalVariable, or this cast throws ClassCastException.
        globalVar = (GlobalVariable) mContext.getApplicationContext();

        Initialize();
        return mView;
    }

    private void Initialize()
    {
        // Food-card mode takes colours from globalVar; otherwise button colours are parsed from
        // settings, and a missing or non-numeric setting makes Integer.parseInt throw
        // NumberFormatException.
        if(globalVar.isInFoodCard())
        {
            backColor = globalVar.getBackColor();
            fontColor = globalVar.getFontColor();
            buttonColor = globalVar.getBackColor();
            buttonfontcolor = Color.WHITE;
        }
        else
        {
            backColor = globalVar.getMBBackColor();
            fontColor = utility.getColor(R.color.Black);
            buttonColor = Integer.parseInt(globalVar.getSettings("MBBUTTONCOLOR"));
            buttonfontcolor = Integer.parseInt(globalVar.getSettings("MBBUTTONFONTCOLOR"));
        }
        utility.ManageToolbarVisible(mView, 26, utility.GetLanguageText("21001"), globalVar, backColor);
        mView.findViewById(R.id.toolbarBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Back();
            }
        });

        Button btnSave = (Button)mView.findViewById(R.id.btnSave);
        btnSave.setBackground(utility.getGradientShape(buttonColor,
                Color.TRANSPARENT, false, GradientDrawable.Orientation.BOTTOM_TOP, utility.convertPx(5)));
        btnSave.setTextColor(buttonfontcolor);
        btnSave.setOnClickListener(this);

        mView.findViewById(R.id.layoutAddValue).setOnClickListener(this);
        mView.findViewById(R.id.layoutTransferAmt).setOnClickListener(this);
        mView.findViewById(R.id.layoutTransfer).setOnClickListener(this);
        mView.findViewById(R.id.layoutRemove).setOnClickListener(this);
        mView.findViewById(R.id.layoutTx).setOnClickListener(this);

        SwitchCompat chkDefault = (SwitchCompat)mView.findViewById(R.id.chkDefault);
        // The listener is attached before Update calls setChecked, so it also fires on that
        // programmatic change; saveInfo drops that call because IsInitialized is false at that
        // point.
        chkDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                saveInfo();
            }
        });
        // The selected card is read again inside Update, so every refresh reflects the latest
        // selection.
        mGiftCard = globalVar.getSelectedGiftCard();
        Update();
        IsInitialized = true;
    }

    /**
     * Public so the host can refresh the page after an action; it returns early if the view has
     * not been inflated yet.
     */
    public void Update()
    {
        if(mView == null) return;

        ImageView img = mView.findViewById(R.id.img);
        SwitchCompat chkDefault = mView.findViewById(R.id.chkDefault);

        Button btnSave = mView.findViewById(R.id.btnSave);

        // Amounts get grouping and one decimal, for example 1234.5 becomes "1,234.5" and 5 becomes
        // "5.0", with language text 21051 appended.
        DecimalFormat df = new DecimalFormat("#,##0.0");

        String version = "";

        // Cleared so that chkDefault.setChecked below cannot start a save; it is set back to true
        // at the end of the method.
        IsInitialized = false;

        mGiftCard = globalVar.getSelectedGiftCard();

        TextView tvTitle = (TextView)mView.findViewById(R.id.tvTitle);
        tvTitle.setText(mGiftCard.toString());
        tvTitle.setTextColor(fontColor);

        // The version passed to the image loader comes from the current food card, else from the
        // first food card in the list, else from the menu version.
        if (globalVar.isInFoodCard())
            version = globalVar.getFoodCard().getVersion();
        else if(globalVar.getFoodCards().size() > 0)
            version = globalVar.getFoodCards().get(0).getVersion();
        else
            version = utility.getMBMenuVersion();
        // A page whose activity was destroyed before the host's answer can't load an image into it.
        if (isAdded())
            utility.LoadImageURL(mContext, img, mGiftCard.getImageURL(), null, R.drawable.blankphoto, false, version);

        TextView tvAmount = (TextView)mView.findViewById(R.id.tvAmount);
        tvAmount.setText(df.format(mGiftCard.getAmount()) + utility.GetLanguageText("21051"));
        tvAmount.setTextColor(fontColor);

        TextView etName = (TextView)mView.findViewById(R.id.etName);
        etName.setText(mGiftCard.getName());
        etName.setTextColor(fontColor);

        chkDefault.setChecked(mGiftCard.isDefault());

        // Status 1 locks the name, the default switch and Save; any other status leaves them
        // editable, but only status 0 shows the action rows below.
        if(mGiftCard.getStatus() == 1){
            chkDefault.setEnabled(false);
            etName.setEnabled(false);
            btnSave.setEnabled(false);
        }else{
            chkDefault.setEnabled(true);
            etName.setEnabled(true);
            btnSave.setEnabled(true);
        }

        TextView tvDefault = (TextView)mView.findViewById(R.id.tvDefault);
        tvDefault.setText(utility.GetLanguageText("21008"));
        TextView tvAddValue = (TextView)mView.findViewById(R.id.tvAddValue);
        tvAddValue.setText(utility.GetLanguageText("21009"));
        TextView tvTransferAmt = (TextView)mView.findViewById(R.id.tvTransferAmt);
        tvTransferAmt.setText(utility.GetLanguageText("21010"));
        TextView tvTransfer = (TextView)mView.findViewById(R.id.tvTransfer);
        tvTransfer.setText(utility.GetLanguageText("21036"));
        TextView tvRemove = (TextView)mView.findViewById(R.id.tvRemove);
        tvRemove.setText(utility.GetLanguageText("21011"));
        TextView tvRemove2 = (TextView)mView.findViewById(R.id.tvRemove);
        tvRemove2.setText(utility.GetLanguageText("21011"));

        TextView tvTx = (TextView)mView.findViewById(R.id.tvTx);
        tvTx.setText(utility.GetLanguageText("21034"));

        TextView tvExpiryDate = (TextView)mView.findViewById(R.id.tvExpiryDate);
        // A card without an expiry date hides the line entirely instead of showing an empty label.
        if(mGiftCard.getExpiryDate().length() == 0)
            tvExpiryDate.setVisibility(View.GONE);
        else
        {
            tvExpiryDate.setVisibility(View.VISIBLE);
            tvExpiryDate.setText(utility.GetLanguageText("21035") + " " + mGiftCard.getExpiryDate());
        }
        btnSave.setText(utility.GetLanguageText("21007"));

        View layoutAddValue = (View)mView.findViewById(R.id.layoutAddValue);
        if(mGiftCard.isAddValue() && mGiftCard.getStatus() == 0)
            layoutAddValue.setVisibility(View.VISIBLE);
        else
            layoutAddValue.setVisibility(View.GONE);

        View layoutTransfer = (View)mView.findViewById(R.id.layoutTransfer);
        if(mGiftCard.isTransfer() && mGiftCard.getStatus() == 0)
            layoutTransfer.setVisibility(View.VISIBLE);
        else
            layoutTransfer.setVisibility(View.GONE);

        View layoutTransferAmt = (View)mView.findViewById(R.id.layoutTransferAmt);

        if(mGiftCard.isAmtTransfer() && mGiftCard.getStatus() == 0)
            layoutTransferAmt.setVisibility(View.VISIBLE);
        else
            layoutTransferAmt.setVisibility(View.GONE);

        View layoutRemove = (View)mView.findViewById(R.id.layoutRemove);
        // The remove row is hidden whatever the card's flags are.
        layoutRemove.setVisibility(View.GONE);

        IsInitialized = true;
    }

    /**
     * Validates the name before saving: an empty name shows message 21049 and a name over 20
     * characters shows 21050 (for example, 21 characters is rejected and 20 is accepted).
     * Otherwise it writes the name and default flag into the selected card and sends "SAVE" to the
     * host.
     */
    public void saveInfo()
    {
        SwitchCompat chkDefault = mView.findViewById(R.id.chkDefault);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        // Skips everything while Update is writing views, so only user edits reach the listener.
        if(IsInitialized) {
            TextView etName = (TextView) mView.findViewById(R.id.etName);
            if (etName.getText().length() == 0) {
                builder.setTitle(getString(R.string.app_name));
                builder.setMessage(utility.GetLanguageText("21049"));
                builder.setPositiveButton(utility.GetLanguageText("00011"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog dialog = builder.create();
                Utility.ShowDialog(getActivity(), dialog);
            } else if (etName.getText().length() > 20) {
                builder.setTitle(getString(R.string.app_name));
                builder.setMessage(utility.GetLanguageText("21050"));
                builder.setPositiveButton(utility.GetLanguageText("00011"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create();
                AlertDialog dialog = builder.create();
                Utility.ShowDialog(getActivity(), dialog);
            } else {
                // This changes the same card object that globalVar returned, before the host
                // receives it.
                mGiftCard.setName(etName.getText().toString());
                mGiftCard.setDefault(chkDefault.isChecked());

                if (mListener != null)
                    mListener.onAction("SAVE", mGiftCard);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement GiftCardListener fails at attach time with a
        // RuntimeException.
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
        // Cleared on detach, which is why every onAction call in onClick checks for null first.
        mListener = null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.btnSave:
                saveInfo();
                break;
            case R.id.layoutAddValue:
                if (mListener != null)
                    mListener.onAction("ADDVALUE", mGiftCard);
                break;
            case R.id.layoutRemove:
                if (mListener != null)
                    mListener.onAction("UNBIND", mGiftCard);
                break;
            case R.id.layoutTransfer:
                // The card is stored back as the selected card before the transfer dialog opens.
                globalVar.setSelectedGiftCard(mGiftCard);

                // Any earlier dialog with the same tag is removed in the same transaction that
                // shows the new one, so only one transfer dialog is on screen.
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                Fragment prev = getFragmentManager().findFragmentByTag("FRAGMENT_TRANSFER");
                if (prev != null) {
                    ft.remove(prev);
                }
                TransferDialogFragment newFragment = new TransferDialogFragment();
                newFragment.setTransferType(2);
                newFragment.setParent(this);
                newFragment.show(ft, "FRAGMENT_TRANSFER");
                break;
            case R.id.layoutTransferAmt:
                if (mListener != null)
                    mListener.onAction("TRANSFERAMT", mGiftCard);
                break;
            case R.id.layoutTx:
                if (mListener != null)
                    mListener.onAction("GETTX", mGiftCard);
                break;
        }
    }

    /**
     * Only acts when hosted by GiftCardActivity, by running its back handling; in any other host
     * it does nothing.
     */
    public void Back()
    {
        if(getActivity() instanceof GiftCardActivity){
            GiftCardActivity ga = (GiftCardActivity) getActivity();
            if(ga != null)
                ga.onBackPressed();
        }
    }
}
