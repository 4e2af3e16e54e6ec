/*
 * Shows a bottom-anchored dialog for choosing a date and time. It has a date wheel with as many
 * days as the PICKUPDATEAFTER setting gives, starting today, a 24-hour hour wheel and a
 * quarter-hour minute wheel; the AM/PM wheel is hidden. The preselected moment is the "yyyy/MM/dd"
 * and "HH:mm" pair from the arguments, or the current time when either is empty or unparseable,
 * and RoundDateTime pushes it up to the next quarter hour before the wheels are set. The list date
 * maps each date-wheel position back to a "yyyy/MM/dd" string. On OK, that string, the hour and
 * the minute index times 15 are combined into one Date for the listener.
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
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DateTimeDialogFragment extends DialogFragment {

    private final String TAG = "DATETIMEPICKER";
    /**
     * Width of one minute step; dividing the minute by it gives the minute wheel's index.
     */
    private final int minInterval = 15;

    private GlobalVariable globalVariable;
    private Context mContext;
    private Utility utility;
    private View mView;

    private String selectDate;
    private String selectTime;
    /**
     * Holds one "yyyy/MM/dd" string per date-wheel position; wheel value v corresponds to index v
     * − 1.
     */
    private ArrayList<String> date;
    /**
     * Starts as now, becomes the parsed argument when one is given, and then becomes the rounded
     * value that seeds the hour and minute wheels.
     */
    private Date dateSelected;
    private Date newDateSelect;

    public DateTimeDialogFragment() { }

    public static DateTimeDialogFragment newInstance(String selectDate,
                                                     String selectTime) {
        DateTimeDialogFragment dialog = new DateTimeDialogFragment();
        Bundle args = new Bundle();
        args.putString("selectDate", selectDate);
        args.putString("selectTime", selectTime);
        dialog.setArguments(args);
        return dialog;
    }

    private DateTimeDialogListener mListener = null;

    public interface DateTimeDialogListener {
        void onFinishDialog(
                Date selectDateTime
        );
    }

    public void setListener(DateTimeDialogListener listener) {
        this.mListener = listener;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_date_time_picker, container, false);
        return mView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The empty LinearLayout is only a placeholder; DialogFragment replaces the dialog content
        // with the view from onCreateView. The window sits at the bottom of the screen and spans
        // its full width.
        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ));

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setContentView(linearLayout);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = view.getContext();
        utility = new Utility(mContext);
        globalVariable = (GlobalVariable) mContext.getApplicationContext();

        this.selectDate = getArguments().getString("selectDate");
        this.selectTime = getArguments().getString("selectTime");

        final NumberPicker pickerDate = (NumberPicker) mView.findViewById(R.id.pickerDate);
        final NumberPicker pickerHour = (NumberPicker) mView.findViewById(R.id.pickerHour);
        final NumberPicker pickerMin = (NumberPicker) mView.findViewById(R.id.pickerMin);
        final NumberPicker pickerAmPm = (NumberPicker) mView.findViewById(R.id.pickerAMPM);

        // The setting is parsed as an int and sets how many days the date wheel offers; a
        // non-numeric value throws NumberFormatException here.
        int pickUpDayLength = Integer.parseInt(globalVariable.getFoodCard().getSettings("PICKUPDATEAFTER"));

        date = new ArrayList<String>();
        String[] dateSet = new String[pickUpDayLength];
        // If the preselected day is not found in the list, this value is used and the wheel starts
        // on its last position.
        int defaultPosition = pickUpDayLength;
        Calendar calPickup = Calendar.getInstance();
        dateSelected = calPickup.getTime();

        SimpleDateFormat sdfShowDate = new SimpleDateFormat(utility.GetLanguageText("61010"), utility.getLocal());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy/MM/dd");

        //若有原期日資料，則塞選單。
        if(selectDate.length()>0 && selectTime.length()>0){
            // On a parse failure, dateSelected keeps the current time.
            try {
                dateSelected= sdf.parse(selectDate + " " + selectTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        int matchPosition = defaultPosition;
        // Builds one entry per day, starting today. Position 0 shows the text for key 51004
        // instead of a formatted date, and matchPosition is 1-based to match the wheel values.
        for(int i = 0; i < pickUpDayLength; i++) {
            if(i == 0) dateSet[i] = utility.GetLanguageText("51004");
            else dateSet[i] = sdfShowDate.format(calPickup.getTime());

            if(sdfDate.format(calPickup.getTime()).equals(selectDate)) matchPosition= i+1;

            date.add(sdfDate.format(calPickup.getTime()));
            int t = calPickup.get(Calendar.DATE);
            // Setting the day past the month's end relies on Calendar's lenient rollover, so 31
            // January plus one becomes 1 February.
            calPickup.set(Calendar.DATE, t + 1);
        }

        // Rounding can carry the time past midnight (23:50 becomes 00:00 of the next day). So when
        // the value changed, the date position is searched again from the rounded day rather than
        // taken from the argument.
        Date r = newDateSelect = RoundDateTime(dateSelected);
        // RoundDateTime zeroes seconds but keeps milliseconds, so a moment read from the clock
        // usually differs from its rounded form. A parsed "HH:mm" that is already on a quarter
        // hour compares equal.
        if(!dateSelected.equals(r)) {
            dateSelected= r;
            calPickup.setTime(r);
            for(int i = 0; i < pickUpDayLength; i++) {
                if(date.get(i).equals(sdfDate.format(r))) {
                    defaultPosition = i + 1;
                    break;
                }
            }
        } else {
            defaultPosition = matchPosition;
        }


        pickerDate.setMinValue(1);
        pickerDate.setMaxValue(pickUpDayLength);
        pickerDate.setValue(defaultPosition);
        pickerDate.setDisplayedValues(dateSet);
        pickerDate.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        pickerDate.setWrapSelectorWheel(false);

        pickerDate.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

            }
        });


            // The loop above advanced calPickup past the last listed day, so it is reset to the
            // selected moment before the hour and minute are read.
            calPickup.setTime(dateSelected);

            // After rounding, the minute is always 0, 15, 30 or 45, which gives an index from 0 to
            // 3; for example 45 / 15 = 3.
            int currentMinute = calPickup.get(Calendar.MINUTE) / minInterval;

            //pickerHour
            pickerHour.setMinValue(0);
            pickerHour.setMaxValue(23);
            // getHours returns the local hour from 0 to 23, which matches the wheel's range.
            pickerHour.setValue(calPickup.getTime().getHours());
            pickerHour.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            // Wrapping lets the hour go from 23 to 0 without changing the date wheel.
            pickerHour.setWrapSelectorWheel(true);

            pickerHour.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int i) {
                    // Pads to two digits, so 7 is shown as "07".
                    return String.format("%02d", i);
                }
            });

        //pickerMin
        int interval= 0;
        String[] min= new String[4];

        // Produces the labels "00", "15", "30" and "45" for indices 0 to 3.
        for (int i = 0; i < min.length; i++) {
            min[i]= String.format("%02d", interval);
            interval+=15;
        }

        // Writes back the minute that matches the chosen index; for index 2, the label "30" gives
        // minute 30.
        calPickup.set(Calendar.MINUTE, Integer.valueOf(min[currentMinute]));
        dateSelected = calPickup.getTime();

        pickerMin.setMinValue(0);
        pickerMin.setMaxValue(3);
        pickerMin.setValue(currentMinute);

        pickerMin.setDisplayedValues(min);
        pickerMin.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        pickerMin.setWrapSelectorWheel(true);

        // Hidden because the hour wheel already covers all 24 hours.
        pickerAmPm.setVisibility(View.GONE);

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
                // Starts from the current time and replaces it with midnight of the chosen day, so
                // seconds and milliseconds come out zero when the parse succeeds. If it fails, the
                // current date and its seconds remain.
                Calendar c = Calendar.getInstance();
                // Wheel value 2, for example, picks date.get(1), the day after the first listed
                // day.
                String selectDate = date.get(pickerDate.getValue() - 1);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                try {
                    c.setTime(sdf.parse(selectDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                c.set(Calendar.HOUR_OF_DAY, pickerHour.getValue());
                // Converts the index back to minutes: index 3 gives 45, so 14 on the hour wheel
                // yields 14:45 on the chosen day.
                int minute = Integer.valueOf(pickerMin.getValue()) * 15;
                c.set(Calendar.MINUTE, minute);

                if(mListener!= null) mListener.onFinishDialog(c.getTime());
                dismiss();
            }
        });

    }

    // Rounds up to the next quarter hour and clears the seconds.
    private Date RoundDateTime(Date d){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);

        // For 10:07, mod is 7, so 8 minutes are added and the result is 10:15; 10:30 gives mod 0
        // and stays unchanged.
        int mod = (calendar.get(Calendar.MINUTE) % 15);

        // Calendar.add carries into the hour and day, so 23:50 plus 10 becomes 00:00 of the next
        // day.
        if (mod > 0) calendar.add(Calendar.MINUTE, 15 - mod);

        Date r= calendar.getTime();
        r.setSeconds(0);

        return r;
    }
}
