/*
 * Shows a full-screen QR code of the string passed to newInstance and raises screen brightness to
 * the maximum while it is visible. onViewCreated saves the current brightness and mode, sizes the
 * image, renders the code through the utility and turns brightness up. An empty code or an
 * encoding failure closes the dialog at once. onResume and onPause raise and restore brightness as
 * the dialog gains and loses the foreground, and dismissal restores it too. Restoring uses the
 * values saved in onViewCreated, so that method must run before any restore.
 */
package com.welbetor.foodcard.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.R;

public class PreinputQRCodeDialogFragment extends DialogFragment {
	private final String TAG = "PREINPUTQRCODE";
	private View mView;
	private Context mContext;
	private Utility utility;
	private GlobalVariable oVar;

	private String code;

	// Brightness Variable
	int currentBrightness;
	int currentBrightnessMode;

	/**
	 * Stores the code in the arguments bundle so it survives recreation of the fragment.
	 */
	public static PreinputQRCodeDialogFragment newInstance(String code) {
		PreinputQRCodeDialogFragment fragment = new PreinputQRCodeDialogFragment();
		Bundle args = new Bundle();
		args.putString("code", code);
		fragment.setArguments(args);
		return fragment;
	}

	@Override

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.dialog_preinput_qr_code, container, false);
		return mView;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Builds a title-less dialog with an empty layout and a window stretched to full screen
		// with a BlackA500 background; DialogFragment then uses the view from onCreateView as the
		// dialog's content.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		LinearLayout LLayout = new LinearLayout(getActivity());
		LLayout.setLayoutParams(params);

		Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(LLayout);
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.BlackA500)));
		window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		return dialog;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		RestoreBrightness();
		super.onDismiss(dialog);
	}

	@Override
	public void onPause() {
		RestoreBrightness();
		super.onPause();
	}

	@Override
	public void onResume() {
		MaximumBrightness();
		super.onResume();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		mContext = view.getContext();
		utility = new Utility(mContext);
		
		oVar = (GlobalVariable)mContext.getApplicationContext();

		// Brightness
		currentBrightness = utility.getScreenBrightness();
		currentBrightnessMode = utility.getScreenBrightnessMode();

		View btnClose = (View) mView.findViewById(R.id.btnClose);
		btnClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DestoryDialog();
			}
		});

		ImageView QRCode = (ImageView) mView.findViewById(R.id.ivQRCode);
		// Defaults to an empty string when the argument is missing, which leads to closing the
		// dialog below.
		code = getArguments().getString("code", "");

		// The same converted size of 260 is used for the view and for the bitmap, so the QR image
		// is square and fills the view.
		int outterMargin = utility.convertPx(260);
		QRCode.getLayoutParams().width = outterMargin;
		QRCode.getLayoutParams().height = outterMargin;
		QRCode.setBackground(utility.getGradientShape(GradientDrawable.RECTANGLE, Color.TRANSPARENT, false, GradientDrawable.Orientation.TOP_BOTTOM, utility.convertPx(10)));

		Bitmap bitmap = null;
		try {
			// Brightness is raised only once a bitmap exists; an empty code leaves it unchanged.
			if(code.length() > 0){
				bitmap = utility.encodeAsBitmap(code, BarcodeFormat.QR_CODE, outterMargin, outterMargin);
				QRCode.setImageBitmap(bitmap);

				MaximumBrightness();
			}else{
				DestoryDialog();
			}
		} catch (WriterException e) {
			DestoryDialog();
		}

	}
	
	private void RestoreBrightness(){
		// Both brightness methods do nothing for an empty code, matching onViewCreated, which only
		// raised brightness for a non-empty code.
		if (code.length() > 0) {
			utility.setScreenBrightnessMode(currentBrightnessMode);
			utility.setScreenBrightness(getActivity(), currentBrightness, true);
		}
	}
	public void MaximumBrightness(){
		if (code.length() > 0) {
			utility.setScreenBrightnessMode(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);	// 手動調整螢幕亮度
			// 255 is the top of the Android screen-brightness setting's range.
			utility.setScreenBrightness(getActivity(), 255, false);		// 最大
		}
	}
	public void DestoryDialog(){
		// Restores before dismiss; onDismiss then restores again, writing back the same saved
		// values.
		RestoreBrightness();
		dismiss();
	}

}
