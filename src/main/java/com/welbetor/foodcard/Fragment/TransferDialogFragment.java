/*
 * Shows a full-screen dialog that sends a coupon, member points or a gift card to another user,
 * who is named by an email that is typed in or taken from a scanned code. The setters fill the
 * shared fields. onCreateView stores the inflated view in mView, and onViewCreated then wires the
 * views for the chosen transfer type. For point transfers, a text watcher keeps calculatedFee and
 * the required total up to date. The confirm button checks that value again, asks the user to
 * confirm and calls CallWebService. That method posts a WebRequest, and LoadData reads the XML
 * reply, refreshes the parent screen and closes the dialog.
 */
package com.welbetor.foodcard.Fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.elvatra.CkXml;
import com.welbetor.foodcard.BarcodeCaptureActivity;
import com.welbetor.foodcard.CommonClass.CouponTxs;
import com.welbetor.foodcard.CommonClass.FoodCards;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.ProgressValue;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.CommonClass.WebRequest;
import com.welbetor.foodcard.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Dialog for transferring a coupon, member points or (type 2) a gift card to another user,
 * identified by an email typed in or read from a scanned QR code. The setters must be called before the dialog is shown,
 * because onViewCreated reads the transfer type, coupon and member.
 */
public class TransferDialogFragment extends DialogFragment {

	// 定義轉讓類型
	static final int actCoupon = 0;
	/**
	 * Used as case labels in CallWebService; they match the intTransferType values 0 and 1.
	 */
	static final int actPoint = 1;

	// 定義Email／QRCode識別碼
	static final int actInputEmail = 0;
	static final int actInputQRCode = 1;

	// 宣告全域變數
	private Context mContext;
	/**
	 * This is the application object cast to GlobalVariable. It supplies the theme colors, the
	 * member code and the selected gift card.
	 */
	private GlobalVariable oVar;

	//定義Utility
	private Utility utility;

	/**
	 * Formats balances and totals with a grouping separator and one decimal, e.g. 1500 becomes
	 * "1,500.0" and 0 becomes "0.0".
	 */
	DecimalFormat pointFormat = new DecimalFormat("#,##0.0");


	/**
	 * Log tag for the reply XML written in LoadData.
	 */
	private final String TAG = "TRANSFER";

	// 宣告傳入參數 Type
	// 0 代表為優惠券轉讓
	// 1 代表為會員點數轉讓
	private int intTransferType = 0;

	// 宣告原始畫面
	private DialogFragment mParentDialog = null;
	/**
	 * At most one parent is refreshed after a successful transfer; LoadData sets the field back to
	 * null so the refresh happens once.
	 */
	private Fragment mParentFragment = null;

	// 宣告優惠券實體
	private CouponTxs.CouponTx mCoupon = null;
	// 宣告會員實體
	private FoodCards.Member mMember = null;

	// 宣告轉讓手續費
	private double calculatedFee = 0;

	// 宣告畫面物件
	private View mView;

	/**
	 * Fragments are re-created by the framework through a public no-argument constructor, so the
	 * state comes in through setters instead.
	 */
	public TransferDialogFragment() {
	}

	/**
	 * 0 sets up the coupon layout and 1 the point layout. Any other value, such as 2, matches no
	 * case in onViewCreated, so only the email part is wired. The same value is passed to
	 * CallWebService as the action.
	 */
	public void setTransferType(int intTransferType) {
		this.intTransferType = intTransferType;
	}

	/**
	 * DialogFragment extends Fragment, so a DialogFragment argument resolves to this overload.
	 * onDismiss and LoadData cast it to CouponDialogFragment, so only that class may be passed
	 * here.
	 */
	public void setParent(DialogFragment parent) {
		mParentDialog = parent;
	}

	/**
	 * Only a FragmentMemberCardFront parent is refreshed in LoadData; any other Fragment is just
	 * cleared.
	 */
	public void setParent(Fragment parent) {
		mParentFragment = parent;
	}

	/**
	 * When null, the name shows blank and an empty coupon number is sent.
	 */
	public void setCouponTx(CouponTxs.CouponTx coupon) {
		this.mCoupon = coupon;
	}

	/**
	 * Type 1 reads mMember directly in onViewCreated and in the confirm check, so it must be set
	 * for point transfers.
	 */
	public void setMember(FoodCards.Member member) {
		this.mMember = member;
	}	

	/**
	 * Listeners and LoadData look up views through the stored mView rather than the view argument.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			final Bundle savedInstanceState) {

		// 產生畫面
		mView = inflater.inflate(R.layout.fragment_transfer, container, false);

		return mView;
	}

	/**
	 * The empty LinearLayout is only placeholder content; DialogFragment puts the view from
	 * onCreateView into this dialog.
	 */
	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {

		// 產生Linear Layout
		LinearLayout oL = new LinearLayout(getActivity());

		// 設定Linear Layout
		oL.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		// 建立Dialog
		Dialog builder = new Dialog(getActivity());
		// Window features must be requested before setContentView, so this order cannot be
		// swapped.
		builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
		builder.setContentView(oL);

		// 設定透明背景
		builder.getWindow().setBackgroundDrawable(new ColorDrawable(
				getResources().getColor(R.color.BlackA500)));
		// Makes the dialog fill the screen, with the BlackA500 color behind the fragment view.
		builder.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		return builder;
	}

	/**
	 * Runs on every dismissal, including the close button and the dismiss calls after a successful
	 * transfer.
	 */
	@Override
	public void onDismiss(DialogInterface dlg) {

		// 將螢幕亮度調整至最大
		if (mParentDialog != null)
			((CouponDialogFragment) mParentDialog).MaximumBrightness();

		super.onDismiss(dlg);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// 初始化畫面上元件
		mContext = view.getContext();

		// 初始化Utility
		utility = new Utility(mContext);

		// Needs the app's Application class to be GlobalVariable, or the cast throws.
		oVar = (GlobalVariable) mContext.getApplicationContext();

		mView.findViewById(R.id.btnClose)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// 將螢幕亮度調整至最大
						if (mParentDialog != null)
							((CouponDialogFragment) mParentDialog).MaximumBrightness();

						dismiss();
					}
				});

		int ForeColor, BackColor;
		// ForeColor tints the toolbar text; BackColor is used later for the scan button
		// background.
		if (oVar.isInFoodCard()) {
			ForeColor = oVar.getFontColor();
			BackColor = oVar.getBackColor();
		} else {
			ForeColor = oVar.getMBFontColor();
			BackColor = oVar.getMBBackColor();
		}

		TextView tvToolbarText = (TextView) mView.findViewById(R.id.toolbartext);

		RelativeLayout rlCoupon = (RelativeLayout) mView.findViewById(R.id.layoutCoupon);
		ImageView ivCoupon = (ImageView) mView.findViewById(R.id.iv1);

		RelativeLayout rlPoint = (RelativeLayout) mView.findViewById(R.id.layoutPoint);

		tvToolbarText.setTextColor(ForeColor);

		switch (intTransferType)
		{
			case 0:	// 優惠券
				tvToolbarText.setText(utility.GetLanguageText("40023"));

				rlCoupon.setVisibility(View.VISIBLE);
				ivCoupon.setVisibility(View.VISIBLE);

				rlPoint.setVisibility(View.GONE);

				// 顯示優惠券名稱
				TextView tvName = (TextView) mView.findViewById(R.id.tvName);

				// A null coupon leaves the name blank instead of failing.
				if (mCoupon != null)
					tvName.setText(mCoupon.getName());
				else
					tvName.setText("");

				break;
			case 1:			// 會員點數
				tvToolbarText.setText(utility.GetLanguageText("20092"));

				rlCoupon.setVisibility(View.GONE);
				ivCoupon.setVisibility(View.GONE);

				rlPoint.setVisibility(View.VISIBLE);

				// 顯示剩餘的會員點數
				TextView tvPointTitle = (TextView) mView.findViewById(R.id.tvPointTitle);
				// "(|1)" is the placeholder replaced in the language text; a balance of 1500 shows
				// as "1,500.0".
				tvPointTitle.setText(utility.GetLanguageText("20095").replace("(|1)", pointFormat.format(mMember.point)));

				// 顯示點數轉讓單位
				TextView tvPointHint = (TextView) mView.findViewById(R.id.tvPointHint);
				// The unit goes through String.valueOf, not pointFormat, so it shows unformatted.
				tvPointHint.setText(utility.GetLanguageText("20099").replace("(|1)", String.valueOf(mMember.transferPointUnit)));

				// 顯示點數需求
				TextView tvPointRequire = (TextView) mView.findViewById(R.id.tvPointRequire);
				tvPointRequire.setText(utility.GetLanguageText("20097").replace("(|1)", pointFormat.format(0)));

				TextView tvPoint = (TextView) mView.findViewById(R.id.tvPoint);
				// The watcher is added after this setText, so this initial "0" does not trigger
				// it; the required total was already set to 0 above.
				tvPoint.setText("0");
				tvPoint.addTextChangedListener(new TextWatcher() {
					@Override
					public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

					}

					@Override
					public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
						TextView tvPointRequire = (TextView) mView.findViewById(R.id.tvPointRequire);
						TextView tvPoint = (TextView) mView.findViewById(R.id.tvPoint);

						// 計算點數轉讓手續費與總共需要轉讓的點數
						if (tvPoint.getText().length() > 0) {
							if (mMember != null) {
								double money = Double.parseDouble(tvPoint.getText().toString());

								// Example for type 0 with rate 2, round type 0 and 1 decimal
								// place: 125 points gives 2 / 100 * 125 = 2.5, Rounding returns
								// 2.5, and the total is 127.5. Type 1 adds the fixed rate whatever
								// the amount, and any other type adds 0.
								switch (mMember.transferFeeType) {
									case 0:			// 比率
										calculatedFee = Rounding((mMember.transferFeeRate / 100.0 * money), mMember.roundType, mMember.roundDecimalPlace);
										break;
									case 1:			// 固定金額
										calculatedFee = mMember.transferFeeRate;
										break;
									default:        // 免費
										calculatedFee = 0;
										break;
								}

								// calculatedFee is shared state: the confirm check reads it and
								// CallWebService sends it.
								money = money + calculatedFee;

								// 檢查點數是否足夠
								if (money <= mMember.point) {
									tvPointRequire.setText(utility.GetLanguageText("20097").replace("(|1)", pointFormat.format(money)));
								}
								else {
									tvPointRequire.setText(utility.GetLanguageText("20096"));
								}
							}
							else
								tvPointRequire.setText(utility.GetLanguageText("20097").replace("(|1)", pointFormat.format(0)));
						}
						else
							tvPointRequire.setText(utility.GetLanguageText("20097").replace("(|1)", pointFormat.format(0)));
					}

					@Override
					public void afterTextChanged(Editable arg0) {

					}
				});
				break;
		}

		// 顯示Email
		TextView tvEmailTitle = (TextView) mView.findViewById(R.id.tvEmailTitle);
		tvEmailTitle.setText(utility.GetLanguageText("40018"));

		Button btnConfim = (Button) mView.findViewById(R.id.btnConfirm);
		btnConfim.setText(utility.GetLanguageText("60025"));
		btnConfim.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// 檢查使用者是否有輸入 Email
				TextView tvEmail = (TextView) mView.findViewById(R.id.tvEmail);
				// An empty email only moves focus, with no message.
				if (tvEmail.getText().toString().length() == 0)
					tvEmail.requestFocus();
				else {
					boolean blnReturn = true;

					// Only point transfers check the amount; coupon and gift card transfers need
					// just the email.
					if (intTransferType == 1) {
						// 檢查使用者是否有輸入欲轉讓的點數
						TextView tvPoint = (TextView) mView.findViewById(R.id.tvPoint);
						if (tvPoint.getText().toString().length() == 0) {
							AlertDialog adConfirm = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("20098"), 0);
							Utility.ShowDialog(getActivity(), adConfirm);

							blnReturn = false;
							tvPoint.requestFocus();
						} else {
							// Example with unit 50: 120 % 50 = 20, so 120 is rejected, while 150
							// leaves 0 and passes. A unit of 0 gives NaN, which never equals 0.0,
							// so every amount is then rejected.
							if (Double.valueOf(tvPoint.getText().toString()) % mMember.transferPointUnit != 0.0) {
								AlertDialog adConfirm = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("20099").replace("(|1)", String.valueOf(mMember.transferPointUnit)), 0);
								Utility.ShowDialog(getActivity(), adConfirm);

								blnReturn = false;
								tvPoint.requestFocus();
							} else {
								// 檢查點數是否足夠
								if ((Double.valueOf(tvPoint.getText().toString()) + calculatedFee) > mMember.point) {
									AlertDialog adConfirm = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("20096"), 0);
									Utility.ShowDialog(getActivity(), adConfirm);

									blnReturn = false;
									tvPoint.requestFocus();
								}
							}
						}
					}

					if (blnReturn) {

						// 詢問是否確定要轉贈
						AlertDialog.Builder oBuilder = new AlertDialog.Builder(
								mContext);
						String Msg = utility.GetLanguageText("20128");
						oBuilder.setMessage(Msg);
						oBuilder.setPositiveButton(
								utility.GetLanguageText("00011"),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface arg0,
											int arg1) {
										// 執行轉讓或轉贈

										TextView tvEmail = (TextView) mView.findViewById(R.id.tvEmail);

										// intTransferType becomes the action, so 0, 1 and 2 choose
										// the web method.
										CallWebService(intTransferType, tvEmail.getText().toString().trim(), "#QRCODE#");
									}

								});
						oBuilder.setNegativeButton(
								utility.GetLanguageText("00004"),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											final DialogInterface dialog,
											int which) {
										// 取消本次動作
										dialog.dismiss();
									}
								});
						AlertDialog ad = oBuilder.create();
						ad.show();
					}
				}
			}
		});

		ImageButton btnQRCode = (ImageButton) mView.findViewById(R.id.btnQRCode);
		btnQRCode.setImageDrawable(getResources().getDrawable(R.drawable.top_scanqrcode));
		// The background is built from the BackColor chosen for the current card mode.
		Drawable mDrawable = utility.getGradientShape(
				BackColor,
				0,
				false,
				GradientDrawable.Orientation.BOTTOM_TOP,
				utility.convertPx(5)
		);
		btnQRCode.setBackground(mDrawable);
		btnQRCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, BarcodeCaptureActivity.class);
				intent.putExtra("AutoFocus", true);
				intent.putExtra("UseFlash", false);

				// Request code 2 is the only code handled in onActivityResult.
				startActivityForResult(intent, 2);
			}
		});

		TextView tvEmail = (TextView) mView.findViewById(R.id.tvEmail);
		tvEmail.requestFocus();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {
			case 2:
				// QRCode掃描回傳的資料
				if (resultCode == Activity.RESULT_OK) {
					if (data != null) {

						String strQrcode = data.getStringExtra("Barcode");
						// 顯示QRCode掃描回傳的資料
						// 取出Email
						if (strQrcode.trim().length() >= 19) {
							String mEmail = strQrcode.trim().substring(0, strQrcode.trim().length() - 19);

							TextView tvEmail = (TextView) mView.findViewById(R.id.tvEmail);
							tvEmail.setText(mEmail);

							// 移動游標到轉讓點數
							TextView tvPoint = (TextView) mView.findViewById(R.id.tvPoint);
							// Focus goes to the point field even in coupon mode, where that layout
							// is hidden.
							tvPoint.requestFocus();
						} else {
							AlertDialog adConfirm = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("20041"), 0);
							Utility.ShowDialog(getActivity(), adConfirm);
						}
					}
				}
				break;
		}
	}

	/**
	 * arrData is sent as positional parameters, so the order of each add must match the web
	 * method.
	 */
	private void CallWebService(final int intAction, String strInput, String Type) {

		String strMethodName = "";
		// Web Service 要傳遞的參數
		ArrayList<String> arrData = new ArrayList();
		List<ProgressValue> arrProgress = new ArrayList<>();

		// Actions 0, 1 and 2 set a method name. Any other value leaves it empty, so no request is
		// made.
		switch (intAction) {
			case actCoupon:

				strMethodName = "TransferCoupon";    // 轉讓優惠券

				// The coupon and point cases replace the list made above; the gift card case
				// appends to that list.
				arrData = new ArrayList();
				arrData.add(oVar.getMemberCode());
				arrData.add(strInput);
				if (mCoupon != null)
					arrData.add(mCoupon.getCouponNo());
				else
					arrData.add("");
				arrData.add(utility.getAppVersion());
				arrData.add(utility.GetCurrentLanguage());
				arrData.add(utility.getAppType());
				break;
			case actPoint:
				strMethodName = "TransferPoint";

				arrData = new ArrayList();

				TextView tvPoint = (TextView) mView.findViewById(R.id.tvPoint);

				// The point transfer takes the member code from mMember; the other cases use oVar.
				arrData.add(mMember.memberCode);
				arrData.add(strInput);
				// The amount is sent as typed (trimmed), and the fee as String.valueOf, e.g.
				// "2.5".
				arrData.add(tvPoint.getText().toString().trim());
				arrData.add(String.valueOf(calculatedFee));
				arrData.add(utility.getAppVersion());
				arrData.add(utility.GetCurrentLanguage());
				arrData.add(utility.getAppType());
				break;
			case 2:
				// The gift card given away is the one the manage page selected before opening
				// this dialog.
				strMethodName = "GiftCardTransfer";
				arrData.add(oVar.getMemberCode());
				arrData.add(oVar.getSelectedGiftCard().getCode());
				arrData.add(strInput);
				break;
		}

		// 當MethodName不為空字串時，才呼叫 Web Service
		if (strMethodName.length() > 0) {
			arrProgress.add(new ProgressValue(strMethodName, 0));

			/*********** 呼叫 Web Service 元件  ***********/

			// 建立 WebRequest 物件，設定執行序的參數
			final WebRequest request = new WebRequest(
					utility.getWebServiceURL(), strMethodName, arrData, mContext, arrProgress);
			// An empty result counts as failure and shows a generic message; any other result is
			// parsed and handed to LoadData.
			request.setOnRequestListener(new WebRequest.OnRequestComplete() {
				@Override
				public void onUpdate(String result, String error) {

					CkXml xml = new CkXml();

					if (!result.equals("")) {
						// 解析 Web Service 回傳的 XML 字串
						xml.LoadXml(result);

						// 更新畫面顯示
						LoadData(xml, intAction);
						// On success, progress is updated only after LoadData has handled the
						// reply.
						request.onProgressUpdate(error);
					} else {
						// 發生錯誤，顯示訊息
						request.onProgressUpdate(error);
						AlertDialog adConfirm = utility.getAlertDialog(mContext.getString(R.string.app_name), utility.GetLanguageText("00012"), 1);
						Utility.ShowDialog(getActivity(), adConfirm);
					}
				}
			});
			request.execute();
		}
	}

	private void LoadData(CkXml xml, int intAction) {
		// The first child of the reply holds the Code, Description and URL nodes read below.
		CkXml CatNode = xml.FirstChild();

		Log.i(TAG, CatNode.getXml());

		// 如果沒有錯誤
		if (CatNode.FindChild("Code").content().equals("0")) {

			// 刷新優惠券／紅利點數
			if (mParentDialog != null)
			{
				((CouponDialogFragment)mParentDialog).RefeshCouponTxn();
				((CouponDialogFragment)mParentDialog).DestoryDialog();

				mParentDialog = null;
			}

			// 刷新優惠券／會員點數
			if (mParentFragment != null) {
				if (mParentFragment instanceof FragmentMemberCardFront)
				{
					((FragmentMemberCardFront)mParentFragment).RefreshMember();
				}
				mParentFragment = null;
			}

			// Actions 0 and 1 close this dialog when their success alert is dismissed. Any other
			// action, such as 2, shows the server's Description and leaves the dialog open.
			switch (intAction)
			{
				case 0:
					// 顯示轉贈成功訊息
					AlertDialog adConfirm = utility.getAlertDialog(mContext.getString(R.string.app_name), utility.GetLanguageText("40021"), 0);
					adConfirm.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							dismiss();
						}
					});
					Utility.ShowDialog(getActivity(), adConfirm);
					break;
				case 1:
					// 顯示轉讓成功，完成此動作。
					AlertDialog adConfirm2 = utility.getAlertDialog(mContext.getString(R.string.app_name), utility.GetLanguageText("20094"), 0);
					adConfirm2.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							dismiss();
						}
					});
					Utility.ShowDialog(getActivity(), adConfirm2);
					break;
				default:
					AlertDialog alertDialog = utility.getAlertDialog(mContext.getString(R.string.app_name), CatNode.FindChild("Description").content(), 0);
					Utility.ShowDialog(getActivity(), alertDialog);
					break;
			}
		}
		// 錯誤訊息
		else {
			// 取得錯誤訊息
			String Description = "";
			// 顯示代碼
			switch (CatNode.FindChild("Code").content()) {
				// For this code, Description and URL are joined by a newline and offered for
				// sharing. Description stays empty, so no second alert is shown.
				case "1703":
					// 詢問是否分享通知訊息給該用戶
					final String shareMessage = CatNode.FindChild("Description").content() + "\n" + CatNode.FindChild("URL").content();

					AlertDialog.Builder oBuilder = new AlertDialog.Builder(mContext);
					oBuilder.setMessage(utility.GetLanguageText("20120"));
					oBuilder.setPositiveButton(utility.GetLanguageText("00031"), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							// 分享
							utility.ShareTo(getString(R.string.app_name), shareMessage, "");
						}

					});
					oBuilder.setNegativeButton(utility.GetLanguageText("00004"), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(final DialogInterface dlgInterface, int iWhich) {
							// 取消動作
							dlgInterface.dismiss();
						}
					});
					AlertDialog ad = oBuilder.create();
					Utility.ShowDialog(getActivity(), ad);
					break;
				default:
					// Other codes are turned into text by GetErrorMessage.
					Description = utility.GetErrorMessage(CatNode.FindChild("Code").content(), null);
					break;
			}

			// Shown only when a message was produced, which skips the 1703 case.
			if (Description.length() > 0) {
				AlertDialog alertDialog = utility.getAlertDialog(mContext.getString(R.string.app_name), Description, 0);
				Utility.ShowDialog(getActivity(), alertDialog);
			}

			// 取得Name，並移動Focus
			TextView tvName = (TextView) mView.findViewById(R.id.tvName);
			// tvName is looked up in every transfer mode, not only the coupon layout.
			tvName.requestFocus();
		}
	}

	// 四捨五入
	//	0: 四捨五入
	//	1: 無條件捨去
	//	2: 無條件進位
	private double Rounding(double Value, int Mode, int Decimal_Place) {
		// The scale factor 10^Decimal_Place is built as the string "1" plus that many zeros, e.g.
		// 2 places gives "100", which parses to 100.0. The (int) casts below do the rounding by
		// truncating the scaled value.
		double Return;

		switch (Mode) {
			// Example at 2 places: 1.235 * 100 + 0.5 is about 124.0, which truncates to 124 and
			// gives 1.24.
			case 0:
				// 四捨五入
				Return = (int) (Value * Double.valueOf("1" + strDup(Decimal_Place, "0")) + 0.5) / Double.valueOf("1" + strDup(Decimal_Place, "0"));
				break;
			// Example at 1 place: 2.57 * 10 is about 25.7, which truncates to 25 and gives 2.5.
			case 1:
				// 無條件捨去
				Return = (int) (Value * Double.valueOf("1" + strDup(Decimal_Place, "0"))) / Double.valueOf("1" + strDup(Decimal_Place, "0"));
				break;
			case 2:
				// 無條件進位
				int c;
				// A scaled value with any fractional part is raised by one step. Example at 2
				// places: 1.231 becomes about 123.1, that becomes 124, and the result is 1.24. A
				// whole scaled value is left as it is.
				if (Double.valueOf("1" + strDup(Decimal_Place, "0")) * Value - (int) (Double.valueOf("1" + strDup(Decimal_Place, "0")) * Value) > 0) {
					c = (int) (Value * Double.valueOf("1" + strDup(Decimal_Place, "0")) + 1);

					Return = c / Double.valueOf("1" + strDup(Decimal_Place, "0"));
				} else {
					c = (int) (Value * Double.valueOf("1" + strDup(Decimal_Place, "0")));

					Return = c / Double.valueOf("1" + strDup(Decimal_Place, "0"));
				}
				break;
			default:
				// An unknown mode returns the value unrounded.
				Return = Value;
				break;
		}

		return Return;
	}

	/**
	 * Example: strDup(3, "0") returns "000". A count of 0 or less returns "", which makes the
	 * scale factor 1.
	 */
	private String strDup(int count, String Ch) {
		String Return = "";
		String Return2 = "";

		if (count > 0) {
			for (int i = 1; i <= count; i++) {
				Return2 = Return2 + Ch;
			}

			Return = Return2;
		}

		return Return;
	}
}
