/*
 * Shows a question dialog with a title and one or two buttons, and reports the choice through
 * QuestionDialogListener. Two newInstance overloads store the title, the button texts and the
 * button count in the arguments. onCreateDialog reads the count for back-press handling, and
 * onViewCreated shows or hides each button. The first button reports -1 and the second reports 0.
 * The listener lives only in a field, so a recreated instance reports nothing until setListener is
 * called again.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.R;

public class QuestionDialogFragment extends DialogFragment {

    /**
     * Stored in the arguments by the newInstance overload and read back when the dialog is
     * created. It is read when the views are built and on back press.
     */
    private Integer noOfButton = 2;
    private String questionTitle, button1Text, button2Text;
    private Context mContext;
    private Utility utility;
    private GlobalVariable oVar;
    /**
     * Every callback checks for null, so a dialog with no listener still closes without reporting.
     */
    private QuestionDialogListener mListener = null;

    public QuestionDialogFragment() {
        // Required empty public constructor
    }

    public static QuestionDialogFragment newInstance(String title, String button1) {

        QuestionDialogFragment dialogFragment = new QuestionDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("button1Lang", button1);

        // A count of 1 makes back press report -1, the same as the only button.
        bundle.putInt("noOfButton", 1);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    public static QuestionDialogFragment newInstance(String title, String button1, String button2) {

        QuestionDialogFragment dialogFragment = new QuestionDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("button1Lang", button1);
        bundle.putString("button2Lang", button2);

        bundle.putInt("noOfButton", 2);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    public void setListener(QuestionDialogListener listener) {
        this.mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Defaults to 2 when the count is missing from the arguments.
        noOfButton = getArguments().getInt("noOfButton", 2);

        final LinearLayout root = new LinearLayout(getActivity());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // creating the dialog; back acts as the only button (-1) or as the second one (0)
        final Dialog dialog = new Dialog(getActivity()) {
            @Override
            public void onBackPressed() {
                // Any count other than 1 or 2 makes back press do nothing, so the dialog stays
                // open.
                switch (noOfButton) {
                    case 1:
                        if (mListener != null) mListener.onFinishDialog(-1);
                        dismiss();
                        break;
                    case 2:
                        if (mListener != null) mListener.onFinishDialog(0);
                        dismiss();
                        break;
                }
            }
        };
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        // The window spans the full width, and its height wraps the content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.dialog_question, container, false);

        return v;
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        mContext = v.getContext();
        utility = new Utility(mContext);
        oVar = (GlobalVariable) mContext.getApplicationContext();

        questionTitle = getArguments().getString("title", "");

        TextView tv = (TextView) v.findViewById(R.id.tvTitle);
        tv.setText(questionTitle);

        int backColor, fontColor;
        int theme = Integer.parseInt(oVar.getSettings("MBTHEME"));
        if (oVar.isInFoodCard()) {
            backColor = oVar.getBackColor();
            fontColor = Color.WHITE;
        } else {
            // Outside a food card the button colours come from settings, which must parse as
            // decimal integers or parseInt throws.
            backColor = Integer.parseInt(oVar.getSettings("MBBUTTONCOLOR"));
            fontColor = Integer.parseInt(oVar.getSettings("MBBUTTONFONTCOLOR"));
        }

        Button btn = (Button) v.findViewById(R.id.btnYes);
        // With a count of 1 the first branch shows btnYes, and the second branch below hides
        // btnNo.
        if (noOfButton >= 1) {
            button1Text = getArguments().getString("button1Lang", "");
            btn.setText(button1Text);
            btn.setVisibility(View.VISIBLE);
            Utility.customView(btn, backColor, backColor);
            btn.setTextColor(fontColor);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null)
                        mListener.onFinishDialog(-1);
                    dismiss();
                }
            });
        } else {
            btn.setVisibility(View.GONE);
        }

        btn = (Button) v.findViewById(R.id.btnNo);
        if (noOfButton >= 2) {
            button2Text = getArguments().getString("button2Lang", "");
            btn.setText(button2Text);
            btn.setVisibility(View.VISIBLE);
            Utility.customView(btn, backColor, backColor);
            btn.setTextColor(fontColor);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null)
                        mListener.onFinishDialog(0);
                    dismiss();
                }
            });
        } else
            btn.setVisibility(View.GONE);
    }

    /**
     * whichButton is -1 for the first button, or for back press when only one button exists, and 0
     * for the second button or for back press with two buttons.
     */
    public interface QuestionDialogListener {
        void onFinishDialog(int whichButton);
    }
}
