/*
 * Shows a member gift card in a full-screen black dialog with its name, balance, image and a QR
 * code built from its code, plus a picker to switch to another active card. The card is looked up
 * by mCode in GlobalVariable's member gift cards. onViewCreated records the screen brightness and
 * its mode, sets colours and listeners, fills the views through Update, then forces brightness to
 * 255. Quit and onDestroy put the recorded values back. Choosing from the picker replaces mCode
 * and runs Update again.
 */
package com.welbetor.foodcard.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.welbetor.foodcard.CommonClass.GiftCards;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class GiftCardQRCodeFragment extends DialogFragment{
    private static final String ARG_CODE = "code";

    private GiftCards.GiftCard mGiftCard;
    /**
     * Set from the arguments or by the picker; Update looks the card up by this code.
     */
    public String mCode;

    private Utility utility;
    public View mView;

    /**
     * Recorded in onViewCreated before brightness is forced up, and restored by Quit and
     * onDestroy.
     */
    private int currentBrightnessMode, currentBrightness;

    int backColor, fontColor, buttonColor, buttonfontcolor;
    private GlobalVariable oVar;
    private Context mContext;
    private final String TAG = "GIFTCARD";
    public GiftCardQRCodeFragment() {
        // Required empty public constructor
    }

    public static GiftCardQRCodeFragment newInstance(String code) {
        GiftCardQRCodeFragment fragment = new GiftCardQRCodeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CODE, code);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a title-less dialog with a black background that fills the screen; DialogFragment
     * then uses the view returned by onCreateView as its content.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout mainView = new LinearLayout(getActivity());
        mainView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(mainView);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.Black)));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_gift_card_qrcode, container, false);
        return mView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCode = getArguments().getString(ARG_CODE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Depends on utility and on the values recorded in onViewCreated. After Quit this runs
        // again with the same values, so the restore is repeated, not changed.
        utility.setScreenBrightnessMode(currentBrightnessMode);
        utility.setScreenBrightness(getActivity(), currentBrightness, true);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mContext = view.getContext();
        utility = new Utility(mContext);
        // Read before the brightness is overridden at the end of this method, so the values saved
        // are the user's own settings.
        currentBrightness = utility.getScreenBrightness();
        currentBrightnessMode = utility.getScreenBrightnessMode();
        oVar = (GlobalVariable)mContext.getApplicationContext();
        if (getArguments() != null) {
            mCode = getArguments().getString(ARG_CODE);
        }

        // An empty code dismisses the dialog, but the rest of this method still runs with
        // mGiftCard unset; Update skips filling the views when no card is found.
        if(mCode.equals("")) {
            Quit();
        }else {
            mGiftCard = oVar.getMemberGiftCards().get(mCode);
        }

        if(oVar.isInFoodCard())
        {
            backColor = oVar.getBackColor();
            fontColor = oVar.getFontColor();
            buttonColor = oVar.getBackColor();
            buttonfontcolor = Color.WHITE;
        }
        else
        {
            backColor = oVar.getMBBackColor();
            fontColor = utility.getColor(R.color.Black);
            buttonColor = Integer.parseInt(oVar.getSettings("MBBUTTONCOLOR"));
            buttonfontcolor = Integer.parseInt(oVar.getSettings("MBBUTTONFONTCOLOR"));
        }
        utility.ManageToolbarVisible(mView, 26, utility.GetLanguageText("21001"), oVar, backColor);

        mView.findViewById(R.id.layoutSelect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showPicker();
            }
        });
        Update();

        view.findViewById(R.id.toolbarBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Quit();
            }
        });
        // Brightness is set to its maximum only after the views are filled.
        utility.setScreenBrightnessMode(0);
        utility.setScreenBrightness(getActivity(), 255, false);
    }

    /**
     * Looks the card up again by mCode each time it runs; if no card is found, every view keeps
     * its previous content.
     */
    public void Update()
    {
        String version = "";
        DecimalFormat df = new DecimalFormat("#,##0.0");

        ImageView img = mView.findViewById(R.id.img);
        ImageView ivBarcode = mView.findViewById(R.id.ivBarcode);

        mGiftCard = oVar.getMemberGiftCards().get(mCode);
        if(mGiftCard != null) {
            TextView tv = (TextView)mView.findViewById(R.id.btnSelect);
            // Shows the name with the last four characters of the code, for example "ABCD123456"
            // gives "Name (3456)"; Math.max keeps the whole code when it is shorter, so "12" gives
            // "(12)".
            tv.setText(mGiftCard.getName() + " (" + mGiftCard.getCode().substring(Math.max(0, mGiftCard.getCode().length() - 4)) + ")");
            tv.setTextColor(fontColor);

            TextView tvName = (TextView)mView.findViewById(R.id.tvName);
            tvName.setText(mGiftCard.getName());

            TextView tvAmount = (TextView)mView.findViewById(R.id.tvAmount);
            tvAmount.setText(df.format(mGiftCard.getAmount()) + utility.GetLanguageText("21051"));

            if (oVar.isInFoodCard())
                version = oVar.getFoodCard().getVersion();
            else if(oVar.getFoodCards().size() > 0)
                version = oVar.getFoodCards().get(0).getVersion();
            else
                version = utility.getMBMenuVersion();
            utility.LoadImageURL(mContext, img, mGiftCard.getImageURL(), null, R.drawable.blankphoto, false, version);

            int height,width;

            // The image width is the screen width divided by 1.745 and the height is half of that;
            // on a 1080-pixel screen, 1080 / 1.745 ≈ 618.9, giving a width of 618 and a height of
            // 309.
            double ratio = 1.745;

            height = (int)(utility.getScreenWidth() / ratio / 2);
            width = (int)(utility.getScreenWidth() / ratio);

            img.getLayoutParams().height = height;
            img.getLayoutParams().width = width;

            int height1 = utility.convertPx(15);
            int width1 = utility.convertPx(10);

            Utility.customTriangle(height1, width1, (ImageView)mView.findViewById(R.id.ivSelect), buttonColor, buttonColor, 5);

            mView.findViewById(R.id.viewLine).setBackgroundColor(buttonColor);

            // Square QR side of two thirds of the screen width, for example 720 pixels on a
            // 1080-pixel screen.
            int qrCodeDimention = (int)(utility.getScreenWidth() / 1.5);
            String code = Utility.ConvertBarcode(mGiftCard.getCode());
            try {
                // An empty code clears the barcode image; a WriterException is ignored, which
                // leaves the previous bitmap in place.
                if(mGiftCard.getCode().length() > 0){
                    ivBarcode.setImageBitmap(utility.encodeAsBitmap(code, BarcodeFormat.QR_CODE, qrCodeDimention, qrCodeDimention));
                }else {
                    ivBarcode.setImageBitmap(null);
                }
            } catch (WriterException e) {
            }
        }
    }

    /**
     * Lists only cards with status 0 and preselects the current card's position within that
     * filtered list. For example, with statuses [1, 0, 0] and the current card third, the index is
     * 1; it stays 0 if the current card is missing or inactive.
     */
    public void showPicker()
    {
        int selectedIndex = 0;
        final ArrayList<String> AvailableStr = new ArrayList<>();
        final ArrayList<String> AvailableCode = new ArrayList<>();
        GiftCards.GiftCard gc;

        for (int i = 0; i < oVar.getMemberGiftCards().size(); i++)
        {
            gc = oVar.getMemberGiftCards().get(i);
            // index within the list of active cards shown in the picker
            if(mGiftCard != null && gc.getCode().equals(mGiftCard.getCode()) && gc.getStatus() == 0)
                selectedIndex = AvailableStr.size();
            if(gc.getStatus() == 0)
            {
                AvailableStr.add(gc.toString());
                AvailableCode.add(gc.getCode());
            }
        }

        final String[] items = AvailableStr.toArray(new String[AvailableStr.size()]);
        // Uses the child fragment manager and removes any earlier picker with the same tag in the
        // same transaction, so only one picker is shown.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        Fragment prev = getChildFragmentManager().findFragmentByTag("fragment_string_picker");
        if (prev != null) {
            ft.remove(prev);
        }

        StringPickerDialogFragment picker = StringPickerDialogFragment.newInstance(items, selectedIndex);

        picker.setListener(new StringPickerDialogFragment.StringPickerDialogListener() {
            @Override
            public void onFinishDialog(int selected) {
                // AvailableCode is filled in step with AvailableStr, so the chosen index maps
                // straight to that card's code.
                mCode = AvailableCode.get(selected);
                TextView tv = (TextView)mView.findViewById(R.id.btnSelect);
                tv.setText(AvailableStr.get(selected));
                Update();
            }
        });
        picker.setTargetFragment(null, 1);
        picker.show(ft, "fragment_string_picker");
    }

    /**
     * Restores the recorded brightness mode and level before closing the dialog.
     */
    private void Quit(){
        utility.setScreenBrightnessMode(currentBrightnessMode);
        utility.setScreenBrightness(getActivity(), currentBrightness, true);
        dismiss();
    }

}
