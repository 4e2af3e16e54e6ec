/*
 * Lets the user pick one string from a list on a NumberPicker wheel in a dialog anchored to the
 * bottom of the screen, and reports the chosen position. newInstance stores the list and the
 * starting index in the arguments. onViewCreated maps the wheel's integer range onto that list and
 * sets the starting value. OK passes the wheel's current value to StringPickerDialogListener,
 * while cancel only dismisses.
 */
package com.welbetor.foodcard.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.R;

public class StringPickerDialogFragment extends DialogFragment {
    private View mView;
    private GlobalVariable oVar;
    private Context mContext;
    private Utility utility;
    private final String TAG = "STRINGPICKER";
    private String[] mValueList;
    private int mValueIndex;
    //================================new Instance=========================================================
    public static StringPickerDialogFragment newInstance(String[] values, int index) {
        StringPickerDialogFragment f = new StringPickerDialogFragment();
        Bundle args = new Bundle();
        args.putStringArray("valuelist", values);
        args.putInt("valueindex", index);
        f.setArguments(args);
        return f;
    }
    /**
     * Receives the zero-based position within the array given to newInstance.
     */
    public interface StringPickerDialogListener {
        void onFinishDialog(int index);
    }
    private StringPickerDialogListener mListener = null;
    public StringPickerDialogFragment() { }
    public void setListener(StringPickerDialogListener listener){
        mListener = listener;
    }
    //==========================================================================================

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_string_picker, container, false);
        return mView;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(lparams);

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Bottom gravity with full width and wrapped height lays the picker along the bottom edge
        // of the screen.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setContentView(layout);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mContext = view.getContext();
        utility = new Utility(mContext);
        oVar = (GlobalVariable) mContext.getApplicationContext();

        mValueList = getArguments().getStringArray("valuelist");
        mValueIndex = getArguments().getInt("valueindex");

        final NumberPicker pickerValue  = mView.findViewById(R.id.pickerValue);
        // The displayed array is indexed by value minus the min value, so it is cleared first and
        // reattached only after the range has been set to match it.
        pickerValue.setDisplayedValues(null);
        // With a null or empty list, the range and labels are left as the picker has them, and OK
        // still reports the wheel's value.
        if (mValueList != null && mValueList.length > 0) {
            pickerValue.setMinValue(0);
            // For three strings the range is 0 to 2, so every wheel value is a direct index into
            // mValueList.
            pickerValue.setMaxValue(mValueList.length - 1);
            pickerValue.setValue(mValueIndex);
            pickerValue.setDisplayedValues(mValueList);
        }
        // Keeps the picker's inner text field from taking focus, so values are chosen by scrolling
        // rather than typing.
        pickerValue.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // The wheel stops at the first and last strings instead of cycling around.
        pickerValue.setWrapSelectorWheel(false);

        TextView tvCancel = mView.findViewById(R.id.tvCancel);
        tvCancel.setText(utility.GetLanguageText("00004"));
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringPickerDialogFragment.this.dismiss();
            }
        });

        TextView tvOK = mView.findViewById(R.id.tvOK);
        tvOK.setText(utility.GetLanguageText("00030"));
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The index is taken from the wheel at tap time and kept in mValueIndex before
                    // the callback; dismiss runs whether or not a listener is set.
                    mValueIndex = pickerValue.getValue();
                    mListener.onFinishDialog(mValueIndex);
                }
                StringPickerDialogFragment.this.dismiss();
            }
        });

    }

}
