/*
 * Lets the user pick one of four localized entries in a NumberPicker and reports the 1-based
 * choice to a listener. newInstance stores the current choice as the "title" argument, a decimal
 * string or empty, and onViewCreated uses it as the starting value. OK passes the picker value to
 * the listener and dismisses the dialog; Cancel only dismisses it.
 */
package com.welbetor.foodcard.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.R;

public class TitlePickerDialogFragment extends DialogFragment {

    private final String TAG = "TITLEPICKER";

    private Utility utility;
    private View mView;
    private Context mContext;

    private GlobalVariable oVar;

    private String title;
    /**
     * Listeners are not kept in the arguments, so a dialog re-created by the system has none, and
     * OK then only closes it.
     */
    private TitlePickerDialogListener mListener = null;

    public TitlePickerDialogFragment() {
        // Required empty public constructor
    }

    public static TitlePickerDialogFragment newInstance(String title) {
        TitlePickerDialogFragment f = new TitlePickerDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        f.setArguments(args);
        return f;
    }

    public void setListener(TitlePickerDialogListener listener) {
        this.mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_title_picker, container, false);
        return mView;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A title-less dialog; DialogFragment places the layout from onCreateView inside it.
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set up the input
        mContext = view.getContext();
        utility = new Utility(mContext);
        oVar = (GlobalVariable) mContext.getApplicationContext();
        // The dialog must be built with newInstance: without arguments, getArguments returns null,
        // and a null title would fail at length() below.
        title = getArguments().getString("title");

        NumberPicker pickerTitle = mView.findViewById(R.id.pickerTitle);
        // Entry i holds the text for code 51014 + i, so the four entries use codes 51014 to 51017.
        String[] data = new String[4];
        for (int i = 0; i <= 3; i++) {
            data[i] = utility.GetLanguageText((String.valueOf(51014 + i)));
        }

        pickerTitle.setMinValue(1);
        pickerTitle.setMaxValue(4);
        if (title.length() > 0) {
            // A non-numeric title throws NumberFormatException. "3" starts the picker on the third
            // entry.
            pickerTitle.setValue(Integer.valueOf(title));
        }
        else {
            pickerTitle.setValue(1);
        }
        // NumberPicker shows displayed value (value - min), so value 1 shows data[0] and value 4
        // shows data[3]. The array needs at least max - min + 1 = 4 entries.
        pickerTitle.setDisplayedValues(data);
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so
        // values are chosen by scrolling and not typed.
        pickerTitle.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // The wheel stops at the first and last entries instead of looping around.
        pickerTitle.setWrapSelectorWheel(false);

        TextView tvCancel = mView.findViewById(R.id.tvCancel);
        tvCancel.setText((utility.GetLanguageText("00004")));
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TitlePickerDialogFragment.this.dismiss();
            }
        });

        TextView tvOK = mView.findViewById(R.id.tvOK);
        tvOK.setText((utility.GetLanguageText("00011")));
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The value passed is 1 to 4, not a zero-based index: choosing the first entry
                    // reports 1.
                    mListener.onFinishDialog(pickerTitle.getValue());
                }
                TitlePickerDialogFragment.this.dismiss();
            }
        });
    }

    public interface TitlePickerDialogListener {
        void onFinishDialog(int pos);
    }
}
