/*
 * Shows a small dialog with three buttons, Cancel, Sales and Add, for starting a gift card action.
 * onCreateDialog builds a title-less dialog stretched to full width, onCreateView inflates the
 * real layout, and onViewCreated sets localized labels, colours and listeners. Sales and Add pass
 * "SALES" or "ADD" to a hosting GiftCardActivity and then dismiss the dialog, and Cancel only
 * dismisses.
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

import androidx.fragment.app.DialogFragment;

import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.GiftCardActivity;
import com.welbetor.foodcard.R;

public class GiftCardAddDialogFragment extends DialogFragment {
	private Context mContext;
	private GlobalVariable oVar;
	private Utility utility;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_gift_card_add_dialog, container, false);
		
		
		return rootView;
	}

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is given an empty LinearLayout as content; DialogFragment later sets the view
        // from onCreateView as the dialog's content.
        ViewGroup.LayoutParams LLParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout rl = new LinearLayout(getActivity());
        rl.setLayoutParams(LLParams);
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rl);
        // The window fills the screen width and wraps its height; this must follow setContentView,
        // which creates the window decor.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mContext= view.getContext();
		utility = new Utility(mContext);
		oVar=(GlobalVariable)mContext.getApplicationContext();
		utility.GetCurrentLanguage();
    	
		int barColor, textColor;
		// Same colour rule as the member card: food-card mode uses the card back colour with white
		// text (-1), otherwise both colours are parsed from settings strings, and a non-numeric
		// value throws NumberFormatException.
		if(oVar.isInFoodCard()){
			barColor = oVar.getBackColor();
			textColor = -1;
		}
		else{
			barColor = Integer.parseInt(oVar.getSettings("MBBUTTONCOLOR"));
			textColor = Integer.parseInt(oVar.getSettings("MBBUTTONFONTCOLOR"));
		}
		
		TextView tvTitle = view.findViewById(R.id.tvTitle);  
    	tvTitle.setText(utility.GetLanguageText("21001"));
    	
		Button btnCancel = view.findViewById(R.id.btnCancel);
	    btnCancel.setText(utility.GetLanguageText("00004"));	    
	    // Cancel is styled with white and the bar colour and uses bar-coloured text, so it stands
	    // apart from the two action buttons, which use the bar colour throughout.
	    Utility.customView(btnCancel, Color.WHITE, barColor);
	    btnCancel.setTextColor(barColor);
	    
	    btnCancel.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	    		dismiss();
	        }
	    });
	    
		Button btnSales = view.findViewById(R.id.btnSales);
	    btnSales.setText(utility.GetLanguageText("21005"));	    
	    Utility.customView(btnSales, barColor, barColor);
	    btnSales.setTextColor(textColor);
	    
	    btnSales.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
		    	// When hosted by any other activity, the tap only closes the dialog.
		    	if(getActivity() instanceof GiftCardActivity){
		    		((GiftCardActivity)getActivity()).CardAction("SALES", null);
		    	}
	    		dismiss();
	        }
	    });
	    
		Button btnAdd = view.findViewById(R.id.btnAdd);
	    btnAdd.setText(utility.GetLanguageText("21006"));	    
	    Utility.customView(btnAdd, barColor, barColor);
	    btnAdd.setTextColor(textColor);
	    
	    btnAdd.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
		    	if(getActivity() instanceof GiftCardActivity){
		    		((GiftCardActivity)getActivity()).CardAction("ADD", null);
		    	}
	    		dismiss();
	        }
	    });
	}

}
