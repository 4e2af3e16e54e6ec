/*
 * Shows the screen where a user requests a password reset by login ID or e-mail. The button checks
 * that the field is not empty. If it is empty, the warning text depends on the "MAT" setting.
 * Otherwise the button sends the ForgetPassword request with the field text and app version. A
 * reply Code of "0" shows a success message, also chosen by "MAT", and routes the host to its
 * login view; other codes show the server-mapped error and clear the field for a retry.
 */
package com.welbetor.foodcard.Fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elvatra.CkXml;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.ProgressValue;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.CommonClass.WebRequest;
import com.welbetor.foodcard.MainActivity;
import com.welbetor.foodcard.MemberActivity;
import com.welbetor.foodcard.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MemberForgetPasswordFragment extends Fragment {

	private View mView;
	private Context mContext;
	private Context fParent;
	/**
	 * Static and shared by all instances, reassigned from the application context in onCreateView.
	 */
	private static GlobalVariable oVar;
	private Utility utility;
	private final String TAG = "FORGETPASSWORD";
	/**
	 * Bundle key for the login ID argument read in onCreate.
	 */
	private static final String ARG_LOGINID = "LOGINID";
	private String mLoginID = "";

	public MemberForgetPasswordFragment() {
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true); // Add to use menu items(menu action)

		// With no arguments mLoginID keeps its initial empty string.
		if (getArguments() != null) {
			mLoginID = getArguments().getString(ARG_LOGINID);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		mView = inflater.inflate(R.layout.fragment_member_forgetpassword,	container, false);
		mContext = mView.getContext();
		utility = new Utility(mContext);
		oVar= (GlobalVariable) mContext.getApplicationContext();
		Initialize();
		Update();
		return mView;
	}

	/**
	 * Host activity for back and post-success navigation; must be set before those run, since a
	 * null value matches neither branch.
	 */
	public void setParentFragment(Context parent){
		fParent = parent;
	}


	// region -= Local Function =-
	private void Initialize() {
		int mainBCColor = 0;
		if( oVar.isInFoodCard()){
			mainBCColor =  oVar.getBackColor();
			oVar.getFontColor();
		}else {
			mainBCColor =  oVar.getMBBackColor();
			oVar.getMBFontColor();
		}

		utility.ManageToolbarVisible(mView, 8, utility.GetLanguageText("20018"), oVar, mainBCColor);

        ImageButton btnBack = (ImageButton) mView.findViewById(R.id.toolbarBack);
        // The back button is made visible explicitly here before its listener is set.
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
				if (fParent instanceof MainActivity) {

					((MainActivity)fParent).onBackPressed();
				}
				else if (fParent instanceof MemberActivity) {

					((MemberActivity)fParent).onBackPressed();
				}

            }
        });

		TextView hintLoginID = (TextView) mView.findViewById(R.id.txtEmail);
		hintLoginID.setHint(utility.GetLanguageText("20186"));

		Button btnRegister = (Button) mView.findViewById(R.id.btnForgetPassword);
        btnRegister.setText(utility.GetLanguageText("20018"));
        btnRegister.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				EditText txtLoginID = (EditText) mView.findViewById(R.id.txtEmail);

				// Only a zero-length field is rejected; text made only of spaces is sent to the
				// server.
				if(txtLoginID.length() == 0) {
					String settingString;
					if (oVar.isInFoodCard()) {
						// The "MAT" setting comes from the food card when inside one, otherwise
						// from global settings; "1" selects text 20030, any other value 20028.
						settingString = oVar.getFoodCard().getSettings().get("MAT");
					} else {
						settingString = oVar.getSettings("MAT");
					}

					AlertDialog alertDialog;
					if (settingString.equals("1")) {
						alertDialog = utility.getAlertDialog(getString(R.string.app_name),
								utility.GetLanguageText("20030"), 0);
					} else {
						alertDialog = utility.getAlertDialog(getString(R.string.app_name),
								utility.GetLanguageText("20028"), 0);
					}

					Utility.ShowDialog(getActivity(), alertDialog);
					txtLoginID.requestFocus();
				} else {
					CallWebService ();
				}
			}
		});

	}

	// endregion

	// region -= Webservice Function =-

	private void CallWebService() {
		// Arguments are positional: entered login text first, then app version.
		ArrayList<String> args = new ArrayList<String>();
		List<ProgressValue> progressListValues = new ArrayList<>();

		EditText txtLoginID = (EditText) mView.findViewById(R.id.txtEmail);
        
		args.add(txtLoginID.getText().toString());
		args.add(utility.getAppVersion());

		// Registers one progress entry under the group "ForgetPassword", which the callback
		// reports back through onProgressUpdate.
		progressListValues.add(new ProgressValue("ForgetPassword", 0));

		WebRequest webreq = new WebRequest(utility.getWebServiceURL(), "ForgetPassword", args, mContext, progressListValues);
		webreq.setOnRequestListener(new WebRequest.OnRequestComplete() {
			@Override
			public void onUpdate(String result, String groupName) {
				// handle message and update UI
				
				CkXml xml = new CkXml();
				// An empty result is treated as a failed call and shows message 00012.
				if (!result.equals("")) {
					xml.LoadXml(result);
					LoadData(xml);
				}else{
					AlertDialog alertDialog = utility.getAlertDialog(mContext.getString(R.string.app_name), utility.GetLanguageText("00012"), 1);
					Utility.ShowDialog(getActivity(), alertDialog);
				}

				// Runs after either branch, passing the callback's group name to the request's
				// progress update.
				webreq.onProgressUpdate(groupName);
			}
		});
		
		webreq.execute();
	}
	
	private void LoadData(CkXml CKXml) {
		CkXml xRoot = CKXml.FirstChild();
		Log.i(TAG, xRoot.getXml());
		String code = xRoot.FindChild("Code").content();

		if (code.equals("0")) {

			AlertDialog alertDialog = null;
			Map<String,String> settings;
			if( oVar.isInFoodCard()){
				settings = oVar.getFoodCard().getSettings();
			}else{
				settings = oVar.getSettings();
			}

			// A null settings map falls back to text 20162, the same as "MAT" equal to "1"; other
			// values give 20191.
			if ( settings != null ) {
				if( settings.get("MAT").equals("1") ){
					alertDialog = utility.getAlertDialog(mContext.getString(R.string.app_name), utility.GetLanguageText("20162"), 0);
				}else {
					alertDialog = utility.getAlertDialog(mContext.getString(R.string.app_name), utility.GetLanguageText("20191"), 0);
				}
			}else{
				alertDialog = utility.getAlertDialog(mContext.getString(R.string.app_name), utility.GetLanguageText("20162"), 0);
			}
			Utility.ShowDialog(getActivity(), alertDialog);

			// MainActivity switches to tab 5; MemberActivity switches to the fragment tagged
			// FRAGMENT_MEMBER_LOGIN.
			if (fParent instanceof MainActivity) {
				((MainActivity) fParent).TabSelected(5);

			}
			if (fParent instanceof MemberActivity) {
				((MemberActivity) fParent).TabSelected("FRAGMENT_MEMBER_LOGIN");
			}

		} else {
			// Unlike the empty-result case, the shown text is looked up from the returned code.
			String mErrorMessage = utility.GetErrorMessage(xRoot.FindChild("Code").content(), null);

			// Show warning
			AlertDialog alertDialog = utility.getAlertDialog(mContext.getString(R.string.app_name), mErrorMessage, 0);
			Utility.ShowDialog(getActivity(), alertDialog);

			// The field is cleared and refocused so the user can retype it.
			EditText txtLoginID = (EditText) mView.findViewById(R.id.txtEmail);
			txtLoginID.setText("");
			txtLoginID.requestFocus();

		}
	}


	// endregion

	// region -= Public Function =-
	public void Update() {
		// Reapplies language texts and clears the field, so each call discards whatever the user
		// had typed.
		if (mView != null) {

			TextView topTV = (TextView) mView.findViewById(R.id.toolbartext);
			topTV.setText(utility.GetLanguageText("20018"));

			TextView hintLoginID = (TextView) mView.findViewById(R.id.txtEmail);
			hintLoginID.setHint(utility.GetLanguageText("20186"));

			Button btnRegister = (Button) mView.findViewById(R.id.btnForgetPassword);
			btnRegister.setText(utility.GetLanguageText("20018"));

			hintLoginID.setText("");
			hintLoginID.requestFocus();
		}
	}
	// endregion

}
