/*
 * Shows a small menu of ordering actions in a full-width dialog: home delivery, pickup, my orders,
 * pre-input, pre-input history and cancel. Which buttons appear depends on food-card settings
 * flags equal to "1". UDV controls home delivery, UTW controls pickup, either of them controls my
 * orders, and UPRI controls both pre-input buttons. Order actions store a takeaway mode in
 * GlobalVariable and open the next dialog in place of this one. List actions ask MainActivity to
 * show a list fragment by tag. Every button, cancel included, dismisses this dialog when clicked.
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.MainActivity;
import com.welbetor.foodcard.R;

public class OrderMenuDialogFragment extends DialogFragment {
	private Context mContext;
	private Utility utility;
	private GlobalVariable oVar;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// DialogFragment sets this inflated view as the content of the dialog from onCreateDialog,
		// replacing the placeholder LinearLayout.
		return inflater.inflate(R.layout.dialog_order_menu, container, false);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		LinearLayout layout = new LinearLayout(getActivity());
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layout.setLayoutParams(layoutParams);

		Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(layout);
		// The window spans the screen width, but its height follows the content, so hidden buttons
		// shrink the dialog.
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		return dialog;
	}

	@Override
	public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		mContext = view.getContext();
		utility = new Utility(mContext);
		oVar = (GlobalVariable) mContext.getApplicationContext();
		// Declared final because the click handlers below capture it.
		final int BackColor = oVar.getBackColor();

		TextView textView = (TextView) view.findViewById(R.id.tvTitle);
		textView.setText(utility.GetLanguageText("60038"));

		Button btnHDelivery = (Button) view.findViewById(R.id.btnHDelivery);
		btnHDelivery.setText(utility.GetLanguageText("60015"));
		Utility.customView(btnHDelivery, BackColor, BackColor);
		if (!oVar.getFoodCard().getSettings("UDV").equals("1")) {
			btnHDelivery.setVisibility(View.GONE);
		} else {
			btnHDelivery.setVisibility(View.VISIBLE);
		}

		btnHDelivery.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The mode is stored in shared app state before the next dialog is created: 3 for
				// home delivery, 2 for pickup, 4 for pre-input.
				oVar.setTakeawayMode(3);
				FragmentManager ft = getFragmentManager();
				FragmentTransaction mFragmentTransaction = ft.beginTransaction();

				//Remove Previous Dialog Fragment
				Fragment prev = getFragmentManager().findFragmentByTag("FRAGMENT_HDELIVERY");
				if (prev != null) {
					// Removing an existing fragment with the same tag, in the same transaction
					// that show() commits, keeps two copies of the dialog from stacking.
					mFragmentTransaction.remove(prev);
				}
				DialogFragment fragment = new HDeliveryDialogFragment();
				fragment.show(mFragmentTransaction, "FRAGMENT_HDELIVERY");
				// This menu closes only after the next dialog has been shown.
				dismiss();
			}
		});

		Button btnPickup = (Button) view.findViewById(R.id.btnPickup);
		btnPickup.setText(utility.GetLanguageText("60014"));
		Utility.customView(btnPickup, BackColor, BackColor);
		if (!oVar.getFoodCard().getSettings("UTW").equals("1")) {
			btnPickup.setVisibility(View.GONE);
		} else {
			btnPickup.setVisibility(View.VISIBLE);
		}

		btnPickup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				oVar.setTakeawayMode(2);
				FragmentManager ft = getFragmentManager();
				FragmentTransaction mFragmentTransaction = ft.beginTransaction();

				//Remove Previous Dialog Fragment
				Fragment prev = getFragmentManager().findFragmentByTag("FRAGMENT_PICKUP");
				if (prev != null) {
					mFragmentTransaction.remove(prev);
				}
				// Pickup and pre-input open the same dialog under the same tag and differ only in
				// the takeaway mode set just before.
				DialogFragment fragment = PickupDialogFragment.newInstance("", 0);
				fragment.show(mFragmentTransaction, "FRAGMENT_PICKUP");

				dismiss();
			}
		});

		Button btnMyOrder = (Button) view.findViewById(R.id.btnMyOrder);
		btnMyOrder.setText(utility.GetLanguageText("60023"));
		Utility.customView(btnMyOrder, BackColor, BackColor);
		// The button is hidden only when both flags are off. For example, UTW "0" with UDV "1"
		// still shows it.
		if (!oVar.getFoodCard().getSettings("UTW").equals("1") && !oVar.getFoodCard().getSettings("UDV").equals("1")) {
			btnMyOrder.setVisibility(View.GONE);
		} else {
			btnMyOrder.setVisibility(View.VISIBLE);
		}

		btnMyOrder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MainActivity parent = (MainActivity) getActivity();
				// The cast expects MainActivity as host; a null activity only skips the
				// navigation, and the dialog still closes.
				if (parent != null) parent.ViewList("FRAGMENT_PREORDER");

				dismiss();
			}
		});

		Button btnPreInput = (Button) view.findViewById(R.id.btnPreInput);
		btnPreInput.setText(utility.GetLanguageText("60016"));
		Utility.customView(btnPreInput, BackColor, BackColor);

		btnPreInput.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				oVar.setTakeawayMode(4);
				FragmentManager ft = getFragmentManager();
				FragmentTransaction mFragmentTransaction = ft.beginTransaction();

				//Remove Previous Dialog Fragment
				Fragment prev = getFragmentManager().findFragmentByTag("FRAGMENT_PICKUP");
				if (prev != null) {
					mFragmentTransaction.remove(prev);
				}
				DialogFragment fragment = PickupDialogFragment.newInstance("", 0);
				fragment.show(mFragmentTransaction, "FRAGMENT_PICKUP");

				dismiss();
			}
		});

		Button btnPreInputHistory = (Button) view.findViewById(R.id.btnPreInputHistory);
		btnPreInputHistory.setText(utility.GetLanguageText("60031"));
		Utility.customView(btnPreInputHistory, BackColor, BackColor);

		btnPreInputHistory.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MainActivity parent = (MainActivity) getActivity();
				if (parent != null) parent.ViewList("FRAGMENT_PREINPUT");
				
				dismiss();
			}
		});
		
		// Pre-input and its history are shown or hidden together, after both listeners are set.
		if (!oVar.getFoodCard().getSettings("UPRI").equals("1")) {
			btnPreInput.setVisibility(View.GONE);
			btnPreInputHistory.setVisibility(View.GONE);
		} else {
			btnPreInput.setVisibility(View.VISIBLE);
			btnPreInputHistory.setVisibility(View.VISIBLE);
		}

		Button btnCancel = (Button) view.findViewById(R.id.btnCancel);
		btnCancel.setText(utility.GetLanguageText("00004"));
		// Cancel uses the inverse scheme of the other buttons, a white fill with back-colour text,
		// which sets it apart.
		Utility.customView(btnCancel, Color.WHITE, oVar.getBackColor());
		btnCancel.setTextColor(oVar.getBackColor());

		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
