/*
 * Shows a language picker with three language buttons and a cancel button. onCreateDialog builds a
 * titleless, full-width Dialog, onCreateView supplies the inflated layout, and onViewCreated sets
 * up the buttons using colors from GlobalVariable. The current language's button is disabled and
 * drawn in the base color, while the other two are lighter and enabled. A choice is sent to the
 * host activity through HomeFragment's listener when the host is MainActivity, or through
 * MultiBrandFragment's listener otherwise, and the dialog then closes.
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

import androidx.fragment.app.DialogFragment;

import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.MainActivity;
import com.welbetor.foodcard.R;

public class LanguageDialogFragment extends DialogFragment {

    private Context mContext;
    private Utility utility;
    private GlobalVariable oVar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // DialogFragment sets this view as the dialog's content, replacing the empty placeholder
        // built in onCreateDialog.
        return inflater.inflate(R.layout.dialog_language, container, false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Placeholder content only; the layout from onCreateView takes its place.
        LinearLayout rl = new LinearLayout(getActivity());
        rl.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rl);
        // Makes the dialog span the screen width while its height wraps the content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = view.getContext();
        utility = new Utility(mContext);
        oVar = (GlobalVariable)mContext.getApplicationContext();

        String langIndex = utility.GetCurrentLanguage();
        // parseInt throws NumberFormatException when the MBTHEME setting is not a number.
        int theme = Integer.parseInt(oVar.getSettings("MBTHEME"));
        int normalUI = 0;
        // Inside a food card the card's back color is used; otherwise the multi-brand color is
        // used, darkened by 0.4 when the theme setting is not 0.
        if (oVar.isInFoodCard()) {
            normalUI = oVar.getBackColor();
        } else {
            normalUI = oVar.getMBBackColor();
            if (theme != 0) {
                normalUI = Utility.Darken(normalUI, 0.4);
            }
        }

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(utility.GetLanguageText("00010"));

        final Button btnCancel = view.findViewById(R.id.btnCancel);
        btnCancel.setText(utility.GetLanguageText("00004"));
        Utility.customView(btnCancel, Color.WHITE, normalUI);
        // The cancel label uses the same base color as the buttons.
        btnCancel.setTextColor(normalUI);
        btnCancel.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                LanguageDialogFragment.this.dismiss();
            }
        });

        Button btnLang1 = view.findViewById(R.id.btnLang1);
        btnLang1.setText(utility.GetLanguageText("00007"));
        // Each language button starts disabled and is enabled and lightened only if it is not the
        // current language; with langIndex "2", buttons 1 and 3 get Lighten(normalUI, 0.2) and are
        // enabled, while button 2 keeps normalUI and stays disabled.
        btnLang1.setEnabled(false);
        int coverColor1 = normalUI;
        if (!langIndex.equals("1")) {
            coverColor1 = Utility.Lighten(normalUI, 0.2);
            btnLang1.setEnabled(true);
        }
        Utility.customView(btnLang1, coverColor1, coverColor1);
        btnLang1.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The host must implement the matching listener interface, otherwise the cast
                // throws ClassCastException.
                if (getActivity() instanceof MainActivity){
                    ((HomeFragment.OnHomeFragmentListener)getActivity()).onLanguageClick("1");
                } else {
                    ((MultiBrandFragment.OnMultiBrandFragmentListener)getActivity()).onLanguageClick("1");
                }
                // Dismisses only after the host has been notified of the choice.
                LanguageDialogFragment.this.dismiss();
            }
        });

        Button btnLang2 = view.findViewById(R.id.btnLang2);
        btnLang2.setText(utility.GetLanguageText("00008"));
        btnLang2.setEnabled(false);
        int coverColor2 = normalUI;
        if (!langIndex.equals("2")) {
            coverColor2 = Utility.Lighten(normalUI, 0.2);
            btnLang2.setEnabled(true);
        }
        Utility.customView(btnLang2, coverColor2, coverColor2);
        btnLang2.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof MainActivity){
                    ((HomeFragment.OnHomeFragmentListener)getActivity()).onLanguageClick("2");
                } else {
                    ((MultiBrandFragment.OnMultiBrandFragmentListener)getActivity()).onLanguageClick("2");
                }
                LanguageDialogFragment.this.dismiss();
            }
        });

        Button btnLang3 = view.findViewById(R.id.btnLang3);
        btnLang3.setText(utility.GetLanguageText("00009"));
        btnLang3.setEnabled(false);
        int coverColor3 = normalUI;
        if (!langIndex.equals("3")) {
            coverColor3 = Utility.Lighten(normalUI, 0.2);
            btnLang3.setEnabled(true);
        }
        Utility.customView(btnLang3, coverColor3, coverColor3);
        btnLang3.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof MainActivity){
                    ((HomeFragment.OnHomeFragmentListener)getActivity()).onLanguageClick("3");
                } else {
                    ((MultiBrandFragment.OnMultiBrandFragmentListener)getActivity()).onLanguageClick("3");
                }
                LanguageDialogFragment.this.dismiss();
            }
        });
    }
}
