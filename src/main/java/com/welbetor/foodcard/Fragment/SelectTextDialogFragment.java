/*
 * Shows a list of strings as a column of tappable buttons under a title and reports the position
 * of the one tapped. newInstance packs the title, the string array and a starting index into the
 * arguments. onViewCreated reads them back, adds one button per string to layoutControl and wires
 * a cancel button. The result goes through StringPickerDialogFragment.StringPickerDialogListener,
 * the same callback type the wheel picker uses, so one listener can serve both dialogs.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.R;

public class SelectTextDialogFragment extends DialogFragment {
    private View mView;
    private GlobalVariable oVar;
    private Context mContext;
    private Utility utility;
    private String[] mValueList;
    private int mValueIndex;
    //================================new Instance=========================================================
    public static SelectTextDialogFragment newInstance(String title, String[] values, int index) {
        SelectTextDialogFragment f = new SelectTextDialogFragment();
        Bundle args = new Bundle();
        args.putStringArray("valuelist", values);
        args.putInt("valueindex", index);
        args.putString("title",title);
        f.setArguments(args);
        return f;
    }
    /**
     * Set through setListener on each instance, since it is not restored from the arguments; with
     * no listener, tapping a value only dismisses.
     */
    private StringPickerDialogFragment.StringPickerDialogListener mListener = null;
    public SelectTextDialogFragment() { }
    public void setListener(StringPickerDialogFragment.StringPickerDialogListener listener){
        mListener = listener;
    }
    //==========================================================================================

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.dialog_queue_guest, container, false);
        return mView;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The content is a placeholder that DialogFragment swaps for the view from onCreateView;
        // the window spans the screen width and wraps its height to the buttons.
        LinearLayout layout = new LinearLayout(getActivity());
        ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(lparams);
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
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
        // This starting index is overwritten on a tap before it is reported, and no button is
        // selected from it.
        mValueIndex = getArguments().getInt("valueindex");
        String title = getArguments().getString("title");

        TextView tvTitle    = view.findViewById(R.id.tvTitle);
        tvTitle.setText(title);

        Button btnCancel = view.findViewById(R.id.btnCancel);
        btnCancel.setText(utility.GetLanguageText("00004"));
        // Cancel gets white and the back color as its two customView colors, and text in the back
        // color, while value buttons use the back color for both.
        Utility.customView(btnCancel,Color.WHITE,oVar.getBackColor());
        btnCancel.setTextColor(oVar.getBackColor());

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectTextDialogFragment.this.dismiss();
            }
        });

        LinearLayout layoutControl = mView.findViewById(R.id.layoutControl);
        // One value from utility.convertPx(10) is reused for every button's margins and inner
        // padding.
        int padding = utility.convertPx(10);

        if (mValueList != null && mValueList.length > 0) {
            // The click handler does not read this counter: by the time a button is tapped the
            // loop has finished and the counter equals the list length. Each button's own index is
            // kept in its tag instead.
            for (final int[] i = {0}; i[0] < mValueList.length; i[0]++) {
                // Inflated with a null parent, so the button has no layout params until it is
                // added to layoutControl.
                Button btn = (Button) getLayoutInflater().inflate(R.layout.button_text,null);
                Utility.customView(btn,oVar.getBackColor(),oVar.getBackColor());
                btn.setText(mValueList[i[0]]);
                btn.setTag(i[0]);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mListener != null) {
                            // With three values, tapping the second button reads tag 1 and reports
                            // index 1.
                            mValueIndex = (int) view.getTag();
                            mListener.onFinishDialog(mValueIndex);
                        }
                        SelectTextDialogFragment.this.dismiss();
                    }
                });
                layoutControl.addView(btn);
                // addView gives the button LinearLayout's default params, which is why this cast
                // is non-null here and would not be before addView. A top margin with no bottom
                // margin spaces each button from the one above it.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) btn.getLayoutParams();
                layoutParams.setMargins(padding, padding, padding, 0);
                btn.setPadding(padding, padding, padding, padding);
                btn.setLayoutParams(layoutParams);


            }
        }

    }
}
