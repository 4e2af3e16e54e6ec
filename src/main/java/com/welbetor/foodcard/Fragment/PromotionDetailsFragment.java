/*
 * Shows one promotion in a full-screen dialog: its name, description and image, a share button,
 * and a reservation button when the promotion allows one. newInstance puts the promotion code and
 * type in the arguments. onViewCreated looks the promotion up in the food-card or MB promotion map
 * of GlobalVariable, picks one of two colour schemes, and fills the views. Both action buttons
 * cast the host activity to onPromotionDialogListener, so the host must implement it or the tap
 * throws ClassCastException.
 */
package com.welbetor.foodcard.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.welbetor.foodcard.CommonClass.FoodCards;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Promotions;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.R;

public class PromotionDetailsFragment extends DialogFragment {

    private final String TAG = "PROMOTIONDETAILS";

    private View mView;
    private Utility utility;
    private GlobalVariable oVar;
    private Context mContext;
    /**
     * Stays null when the code is empty or not in the map; then only the close button is wired.
     */
    private Promotions.Promotion promotion;

    public static PromotionDetailsFragment newInstance(int type, String promoCode, boolean isFoodcard) {
        PromotionDetailsFragment dialogFragment = new PromotionDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("code", promoCode);
        bundle.putInt("type", type);
        bundle.putBoolean("fc", isFoodcard);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    public PromotionDetailsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * The LinearLayout is only a placeholder; DialogFragment replaces the content with the view
     * from onCreateView. The black background and MATCH_PARENT window make the dialog fill the
     * screen.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // the content
        final LinearLayout root = new LinearLayout(getActivity());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // creating the fullscreen dialog
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.Black)));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_promotion_details, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull final View v, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(v, savedInstanceState);

        mContext = v.getContext();
        utility = new Utility(mContext);
        oVar = (GlobalVariable) mContext.getApplicationContext();

        // Defaults to an empty string when no code was passed.
        String promoCode = getArguments().getString("code", "");
        final int type = getArguments().getInt("type");

        final ImageView img = (ImageView) v.findViewById(R.id.img);
        TextView tv;
        if (promoCode.equals(""))
            dismiss();
        else {
            // isInFoodCard picks the map: food-card promotions inside a card, MB promotions
            // otherwise.
            if (oVar.isInFoodCard()) {
                promotion = oVar.getPromotions(type).get(promoCode);
            } else
                promotion = oVar.getMBPromotions(type).get(promoCode);
        }

        // Inside a food card the colours are fixed apart from the button background; otherwise
        // they come from settings.
        int backColor, titleColor, btnBackColor, btnFontColor;
        if (oVar.isInFoodCard()) {
            backColor = utility.getColor(R.color.Black);
            titleColor = Color.WHITE;
            btnBackColor = oVar.getFontColor();
            btnFontColor = Color.WHITE;
        } else {
            backColor = oVar.getMBBackColor();
            oVar.getMBFontColor();
            // Integer.parseInt needs these settings to be decimal integer strings; a missing or
            // non-numeric value throws NumberFormatException.
            titleColor = Integer.parseInt(oVar.getSettings("MBTITLECOLOR"));
            btnBackColor = Integer.parseInt(oVar.getSettings("MBBUTTONCOLOR"));
            btnFontColor = utility.getColor(R.color.White);
        }
        int theme = Integer.parseInt(oVar.getSettings("MBTHEME"));
        // The content background is painted only when DBC is "1" or inside a food card; otherwise
        // the layout keeps its own background.
        if (oVar.getSettings("DBC").equals("1")
                || oVar.isInFoodCard()) v.findViewById(R.id.layoutContent).setBackgroundColor(backColor);

        if (promotion != null) {
            tv = (TextView) v.findViewById(R.id.tvName);
            tv.setText(promotion.getName());
            tv.setTextColor(titleColor);

            tv = (TextView) v.findViewById(R.id.tvDesc);

            tv.setText(promotion.getDesc());
            // The description is white in both colour schemes.
            tv.setTextColor(utility.getColor(R.color.White));

            ImageView btnTMS = (ImageView) v.findViewById(R.id.btnTMS);
            RelativeLayout layoutAction = (RelativeLayout) v.findViewById(R.id.layoutShare);

            // The reservation button needs both isUseTMS and a non-empty outlets string. The
            // action area is widened to convertPx(70) when it is shown and narrowed to
            // convertPx(30) when it is not.
            if (promotion.isUseTMS() && promotion.getOutlets().length() > 0) {
                btnTMS.setVisibility(View.VISIBLE);

                btnTMS.setBackground(utility.getGradientShape(btnBackColor, 1, false, GradientDrawable.Orientation.BOTTOM_TOP, 0));
                btnTMS.setColorFilter(btnFontColor);
                btnTMS.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((onPromotionDialogListener) getActivity()).onReservation(promotion, type);
                        // Reservation closes the dialog after notifying the host; share leaves it
                        // open.
                        dismiss();
                    }
                });
                layoutAction.getLayoutParams().width = utility.convertPx(70);
            } else {
                btnTMS.setVisibility(View.GONE);
                layoutAction.getLayoutParams().width = utility.convertPx(30);
            }

            ImageView btnShare = (ImageView) v.findViewById(R.id.btnShare);
            btnShare.setBackground(utility.getGradientShape(btnBackColor, 1, false, GradientDrawable.Orientation.BOTTOM_TOP, 0));
            btnShare.setColorFilter(btnFontColor);
            btnShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((onPromotionDialogListener) getActivity()).onShare(promotion, img);
                }
            });

            // The image is half as tall as the screen is wide.
            img.getLayoutParams().height = (utility.getScreenWidth() / 2);
            // The version passed to LoadImageURL is the current food card's version inside a card.
            // Otherwise it is the version of the card that owns the promotion, or the MB menu
            // version when that card is unknown.
            String version = "";
            if (oVar.isInFoodCard()) {
                version = oVar.getFoodCard().getVersion();
            } else {
                FoodCards.FoodCard foodcard = oVar.getFoodCards().get(promotion.getFCcode());
                if (foodcard != null)
                    version = foodcard.getVersion();
                else
                    version = utility.getMBMenuVersion();
            }
            utility.LoadImageURL(mContext, img, promotion.getImageURL(), null, R.drawable.blankphoto, false, version);
        }

        // Wired whether or not a promotion was found, so the dialog can always be closed.
        final Button btnClose = v.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public interface onPromotionDialogListener {
        void onShare(Promotions.Promotion promo, View img);

        void onReservation(Promotions.Promotion promo, int type);
    }
}
