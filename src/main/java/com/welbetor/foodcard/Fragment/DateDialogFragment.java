/*
 * Shows a full-screen dialog with a single-selection calendar limited to a range passed as
 * yyyy-MM-dd strings. newInstance stores the min, max and optional selected dates in the
 * arguments, and onViewCreated parses them and sets up the CalendarPickerView with the app locale.
 * Tapping a date reports it to the listener and then closes the dialog. The listener is set with
 * setListener after newInstance and is not kept in the arguments, so a recreated dialog has none
 * and a tap only dismisses it.
 */
package com.welbetor.foodcard.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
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

import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarPickerView;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

public class DateDialogFragment extends DialogFragment {
    // 2. 통신을 위한 메소드를 가지는 인터페이스
    public interface DateDialogListener {
        void onFinishDialog(Date selected);
    }
    private final String TAG = "DATESELECT";
    /**
     * The pattern has no time part, so parsed dates fall at midnight in the default time zone.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private String maxDate;
    private String minDate;
    private Context mContext;
    private View mView;
    private GlobalVariable oVar;
    private Utility utility;
    private CalendarPickerView dialogView;
    private Locale sLocale;
    private String currentLanguage;
    private DateDialogListener mListener=null;
    public DateDialogFragment() {
    }

    /**
     * All three dates are yyyy-MM-dd strings, and an empty selectDate means no day is preselected.
     */
    public static DateDialogFragment newInstance(String minDate, String maxDate, String selectDate) {
        DateDialogFragment frag = new DateDialogFragment();
        Bundle args = new Bundle();
        args.putString("maxDate", maxDate);
        args.putString("minDate", minDate);
        args.putString("selectDate", selectDate);
        frag.setArguments(args);
        return frag;
    }
    public void setListener(DateDialogListener pListener){
        mListener = pListener;
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // 1. 커스터마이징 layout 을 생성하고
        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // 2. Dialog 객체를 생성한다.
        // 생성자로 현재 액티비티를 전달해주어야 하지만, 범용적으로 사용하기 위해 getActivity() 를 사용한다.
        Dialog dialog = new Dialog(getActivity());
        // 3. Dialog title 설정을 위해 requestWindowFeature() 를 호출한다.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The empty LinearLayout is only placeholder content; the visible content is the layout
        // inflated in onCreateView.
        dialog.setContentView(linearLayout);
        // 5. Dialog items 설정 을 해준다.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.BlackA500)));
        // MATCH_PARENT on the window makes the dialog cover the whole screen over the colour
        // resource background.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.criteria_date_dialog, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = view.getContext();
        utility = new Utility(mContext);
        oVar = (GlobalVariable)mContext.getApplicationContext();
        Calendar aCal = Calendar.getInstance();
        currentLanguage = utility.GetCurrentLanguage();
        maxDate = getArguments().getString("maxDate", "");
        minDate = getArguments().getString("minDate", "");
        String selectDate = getArguments().getString("selectDate", "");
        // All three dates start at the current time, and a parse failure stops the remaining
        // parses. For example, an unparsable minDate leaves both bounds at the current time.
        Date firstDate = aCal.getTime();
        Date secondDate = aCal.getTime();
        Date thirdDate = aCal.getTime();
        try {
            firstDate = dateFormat.parse(minDate);
            secondDate = dateFormat.parse(maxDate);
            if(!selectDate.equals("")){
                thirdDate = dateFormat.parse(selectDate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        dialogView = (CalendarPickerView) view.findViewById(R.id.calendar_view);
        // An empty decorator list means calendar cells are drawn without custom decoration.
        dialogView.setDecorators(Collections.<CalendarCellDecorator>emptyList());
        sLocale = utility.getLocal();
        // The preselected day is applied only when one was passed; otherwise no day starts
        // selected.
        if(!selectDate.equals("")){
            dialogView.init(firstDate, secondDate, sLocale)
                    .withSelectedDate(thirdDate)
                    .inMode(CalendarPickerView.SelectionMode.SINGLE);
        }
        else {
            dialogView.init(firstDate, secondDate, sLocale)
                    .inMode(CalendarPickerView.SelectionMode.SINGLE);
        }
        // Picking a date both notifies the listener and closes the dialog, so there is no confirm
        // step; unselection events are ignored.
        dialogView.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                if (mListener != null) {
                    mListener.onFinishDialog(date); // 4. 엑티비티에 값을 반환한다.
                }
                dismiss();
            }
            @Override
            public void onDateUnselected(Date date) {
            }
        });
        TextView oTitle = view.findViewById(R.id.tvTitle);
        oTitle.setText(utility.GetLanguageText("51006"));
        // Close dismisses the dialog without calling the listener.
        Button oClose = view.findViewById(R.id.btnClose);
        oClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
