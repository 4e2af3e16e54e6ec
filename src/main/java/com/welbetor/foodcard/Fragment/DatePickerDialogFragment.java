/*
 * Shows a title-less dialog with a month wheel and a day wheel, seeded from the month and day that
 * newInstance placed in its arguments, and hands the chosen pair to the registered listener when
 * OK is pressed. Month labels are localized texts looked up through Utility. The day wheel's upper
 * bound follows the selected month through getLastDayOfTheMonth, evaluated in the leap year 2016,
 * so February always allows 29. Both values are 1-based, Cancel and OK both dismiss, and without a
 * listener OK just closes.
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

import androidx.fragment.app.DialogFragment;

import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePickerDialogFragment extends DialogFragment {

    private final String TAG = "DATEPICKER";

    private GlobalVariable globalVariable;
    private Context mContext;
    private Utility utility;
    private View mView;

    private int month;
    private int day;
    private int type;

    public DatePickerDialogFragment() { }

    /**
     * Month and day travel in the arguments Bundle so they are restored with the fragment;
     * onViewCreated reads them back.
     */
    public static DatePickerDialogFragment newInstance(int month, int day) {
        DatePickerDialogFragment dialog = new DatePickerDialogFragment();
        Bundle args = new Bundle();
        args.putInt("month", month);
        args.putInt("day", day);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Parses a "yyyy/M/d" string, moves to the first of the following month and steps back one
     * day, then reads that day's number. For "2016/2/1", adding a month gives 2016/3/1, setting
     * the day to 1 keeps it, and subtracting a day gives 2016/2/29, which is formatted as "29" and
     * returned as 29. If parsing fails, no day is formatted and Integer.valueOf throws
     * NumberFormatException.
     */
    public static int getLastDayOfTheMonth(String dateFormated){
        String outputDateStr = "";
        String inputFormat = "yyyy/M/d";
        SimpleDateFormat inputFormatter = new SimpleDateFormat(inputFormat);
        try {
            Date date = inputFormatter.parse(dateFormated);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.add(Calendar.MONTH, 1);
            cal.set(Calendar.DATE, 1);
            cal.add(Calendar.DATE, -1);
            Date lastDayOfMonth = cal.getTime();
            DateFormat outputFormatter = new SimpleDateFormat("dd");
            outputDateStr = outputFormatter.format(lastDayOfMonth);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return Integer.valueOf(outputDateStr);
    }

    private DatePickerDialogListener mListener = null;

    /**
     * Callback that receives the 1-based month and the day shown on the wheels when OK is pressed.
     */
    public interface DatePickerDialogListener {
        void onFinishDialog(
                int month, int day
        );
    }

    public void setListener(DatePickerDialogListener listener) {
        this.mListener = listener;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_date_picker, container, false);
        return mView;
    }

    /**
     * Builds a plain Dialog without a title bar; its content is the view returned by onCreateView.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = view.getContext();
        utility = new Utility(mContext);
        globalVariable = (GlobalVariable) mContext.getApplicationContext();

        // Missing arguments fall back to 1.
        this.month = getArguments().getInt("month", 1);
        this.day = getArguments().getInt("day", 1);

        final NumberPicker pickerMonth = (NumberPicker) mView.findViewById(R.id.pickerMonth);
        final NumberPicker pickerDay = (NumberPicker) mView.findViewById(R.id.pickerDay);

        // A stored 0 would lie below both wheels' minimum of 1, so it is lifted to 1.
        if(month==0) month= 1;
        if(day==0) day= 1;

        String[] monthSet= new String[12];

        // Index i gets the text for key 20060 + i, so wheel values 1 to 12 show the texts for keys
        // 20060 to 20071.
        for(int i= 0; i<=11; i++){
            int n= 20060 + i; // utilty.java 相對應的month 文字id
            String nString= String.valueOf(n);
            String monthString= utility.GetLanguageText(nString);
            monthSet[i]= monthString;
        }

        pickerMonth.setMinValue(1);
        pickerMonth.setMaxValue(12);
        pickerMonth.setValue(month);
        pickerMonth.setDisplayedValues(monthSet);
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so
        // values change only by scrolling and no keyboard opens.
        pickerMonth.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        pickerMonth.setWrapSelectorWheel(false);

        pickerMonth.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Recomputes the day limit in 2016: picking 2 gives 29 and picking 4 gives 30.
                // NumberPicker lowers the current value when it exceeds the new maximum, so a day
                // of 31 becomes 30 on switching to April.
                int a= getLastDayOfTheMonth("2016/"+ newVal + "/1");
                pickerDay.setMaxValue(a);
            }
        });

        pickerDay.setMinValue(1);

        int maxDayInMonth= getLastDayOfTheMonth("2016/"+ month + "/1");
        pickerDay.setMaxValue(maxDayInMonth);
        if(day>maxDayInMonth) day= maxDayInMonth; // keep the day within the month
        pickerDay.setValue(day);
        pickerDay.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        pickerDay.setWrapSelectorWheel(false);

        TextView tvCancel = (TextView) mView.findViewById(R.id.tvCancel);
        tvCancel.setText(utility.GetLanguageText("00004"));
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView tvOK = (TextView) mView.findViewById(R.id.tvOK);
        tvOK.setText(utility.GetLanguageText("00011"));
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wheels are read at click time, so the listener gets whatever was last
                // scrolled to.
                if(mListener!= null) mListener.onFinishDialog(
                        pickerMonth.getValue(),
                        pickerDay.getValue()
                );
                dismiss();
            }
        });

    }
}
