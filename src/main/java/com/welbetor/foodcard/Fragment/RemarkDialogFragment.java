/*
 * Shows a full-screen dialog where the user edits a free-text remark, pre-filled from the
 * "reference" argument, and returns the final text through RemarkDialogListener. newInstance
 * stores the starting text in the arguments bundle. onCreateDialog builds a bare window with no
 * title, and onCreateView inflates the remark layout, which DialogFragment installs as the
 * dialog's content. onViewCreated then sets up the labels, the text box and the buttons.
 */
package com.welbetor.foodcard.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.R;

public class RemarkDialogFragment extends DialogFragment {
    private View mView;
    private GlobalVariable oVar;
    private Context mContext;
    private Utility utility;
    //================================new Instance=========================================================
    public static RemarkDialogFragment newInstance(String reference) {
        RemarkDialogFragment f = new RemarkDialogFragment();
        Bundle args = new Bundle();
        args.putString("reference", reference);
        f.setArguments(args);
        return f;
    }
    /**
     * Called with the edited remark only when confirm is tapped, never when the close button
     * dismisses the dialog.
     */
    public interface RemarkDialogListener {
        void onFinishDialog(String text);
    }
    private RemarkDialogListener mListener = null;
    public RemarkDialogFragment() { }
    /**
     * The listener is held only in this field and not in the arguments, so the caller sets it on
     * each instance; without one, confirm just closes the dialog.
     */
    public void setListener(RemarkDialogListener listener){
        mListener = listener;
    }
    //==========================================================================================

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.dialog_remark, container, false);
        return mView;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This empty layout is only a placeholder, because DialogFragment replaces the content
        // with the view returned by onCreateView.
        LinearLayout layout = new LinearLayout(getActivity());
        ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(lparams);
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // The BlackA900 background and MATCH_PARENT size make the dialog window fill the whole
        // screen.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.BlackA900)));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
        return dialog;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mContext = view.getContext();
        utility = new Utility(mContext);
        // The application object must be a GlobalVariable or this cast throws ClassCastException.
        // It supplies the back color used for the title, the hint and the confirm button.
        oVar = (GlobalVariable) mContext.getApplicationContext();
        int BackColor = oVar.getBackColor();

        Button btnClose = view.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RemarkDialogFragment.this.dismiss();
            }
        });

        TextView tvTitle   = mView.findViewById(R.id.tvTitle);
        tvTitle.setTextColor(BackColor);
        // Labels are fetched by key through utility.GetLanguageText, not from string resources.
        tvTitle.setText(utility.GetLanguageText("60082"));

        TextView tvHint    = mView.findViewById(R.id.tvHint);
        tvHint.setTextColor(BackColor);
        tvHint.setText(utility.GetLanguageText("60085"));

        // getString with a default returns "" when the key is missing or holds null, so
        // setSelection always gets a length and puts the caret after the last character.
        String reference = getArguments().getString("reference","");
        final EditText etReference = mView.findViewById(R.id.etReference);
        etReference.setText(reference);
        etReference.setSelection(reference.length());
        etReference.setFilters(new InputFilter[] { new InputFilter.LengthFilter(150) });

        final Button btnConfirm = mView.findViewById(R.id.btnConfirm);
        btnConfirm.setText(utility.GetLanguageText("60025"));
        Utility.customView(btnConfirm,BackColor,BackColor);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is read when the button is tapped, so the listener gets any edits made
                // since the dialog opened; dismiss runs whether or not a listener is set.
                if (mListener != null) {
                    EditText etReference = mView.findViewById(R.id.etReference);
                    mListener.onFinishDialog(etReference.getText().toString());
                }
                RemarkDialogFragment.this.dismiss();
            }
        });
    }
}
