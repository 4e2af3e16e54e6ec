package com.welbetor.foodcard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elvatra.CkJsonArray;
import com.elvatra.CkJsonObject;
import com.elvatra.CkXml;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Outlets;
import com.welbetor.foodcard.CommonClass.ProgressValue;
import com.welbetor.foodcard.CommonClass.Promotions;
import com.welbetor.foodcard.CommonClass.ReceiptHeader;
import com.welbetor.foodcard.CommonClass.Reservations;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.CommonClass.WebRequest;
import com.welbetor.foodcard.Fragment.HomeFragment;
import com.welbetor.foodcard.Fragment.NewsDetailsFragment;
import com.welbetor.foodcard.Fragment.NewsFragment;
import com.welbetor.foodcard.Fragment.OutletListFragment;
import com.welbetor.foodcard.Fragment.PickupDialogFragment;
import com.welbetor.foodcard.Fragment.PromotionDetailsFragment;
import com.welbetor.foodcard.Fragment.TableQRScanDialogFragment;
import com.welbetor.foodcard.Interface.OnCouponsListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MainActivity extends AppCompatActivity implements LocationListener,
																														HomeFragment.OnHomeFragmentListener,
																														NewsFragment.OnNewsFragmentListener,
																														OutletListFragment.OnOutletFragmentListener,
																														NewsDetailsFragment.NewsDialogListener,
																														PromotionDetailsFragment.onPromotionDialogListener,
																														OnCouponsListener {

	//Variables
	private static GlobalVariable oVar;
	final Context context = this;

	//Utility
	private final Utility utility;
	private final List<ProgressValue> lpValue;

	//Fragment
	private FragmentManager fragmentManager;
	private ReceiptHeader oTxTemp;

	/**
	 * Shared by all instances; 0 is treated as the home position, where reservation results update
	 * the home page instead of the reservation tabs.
	 */
	static int currentPos = 0;

	@Override
	public void onLocationChanged(Location location) {
		// A null fix is ignored, so the last stored coordinates stay in place.
		if (location != null) {
			oVar.setCurLatitude(location.getLatitude());
			oVar.setCurLongitude(location.getLongitude());
		}
	}

	//Call Web Service
	public void CallWebServiceJson(int postOrGet, final boolean showPrgDialog) {

		// Without a food card there are no settings to read a URL from, so nothing is sent.
		if (oVar.getFoodCard() == null) return;

		String m_Url;
		String m_Method = GetWebServiceMethod(postOrGet, 2);
		final List<String> params = new ArrayList<>();
		String m_RequestType = "GET";
		Calendar calendar;
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat tsFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

		m_Url = (String) oVar.getFoodCard().getSettings().get("TMSWEBURL");

		// An empty method skips parameter building; for 23 the reservations view is still
		// refreshed with whatever it already holds.
		if (m_Method.length() > 0) {
			calendar = Calendar.getInstance();

			switch (postOrGet) {
				// Only signed-in members get a request; an empty member code empties the method,
				// so the call returns before sending.
				case 0:
					if (!oVar.getMemberCode().equals("")) {
						m_Method = "reservelist";
					} else {
						m_Method = "";
					}
					// These parameters are positional, so their order must stay as it is.
					params.add(oVar.getMemberCode()); //Code
					params.add(tsFormat.format(calendar.getTime()));
					params.add("");
					params.add("detail");
					params.add("");
					params.add("100");
					params.add("1");

					// In stall mode the first outlet's code is added as an eighth parameter, but
					// only when that outlet list is non-empty.
					if (oVar.getFoodCard().isUseStall()) {
						if (oVar.getOutlets(0).size() > 0) {
							params.add(oVar.getOutlets(0).get(0).getCode());
						}
					}
					break;

				case 19:
					m_Url = (String) oVar.getFoodCard().getSettings().get("QMIWEBURL");
					params.add(oVar.getSelectedOutlet().getCode()); //OutletCode
					params.add(utility.getLocalText());
					params.add(oVar.getMemberCode()); //MemberCode
					params.add("1");
					break;

				case 23:
					// The start is local midnight three months back; Calendar clamps the day, so a
					// 31st becomes the last day of a shorter target month.
					calendar = Calendar.getInstance();
					calendar.add(Calendar.MONTH, -3);
					params.add(oVar.getMemberCode());

					params.add(dateFormat.format(calendar.getTime()) + "T00:00:00");
					params.add("");
					params.add("detail");
					params.add("");
					params.add("100");
					params.add("0");

					if (oVar.getFoodCard().isUseStall()) {
						if (oVar.getOutlets(0).size() > 0) {
							params.add(oVar.getOutlets(0).get(0).getCode());
						} else if (oVar.getCurrentOutlet() != null) {
							params.add(oVar.getSelectedOutlet().getCode());
						}
					}
					break;

				case 11:
					params.add(oVar.getSelectedOutlet().getId());
					break;

				default:
					// Unknown codes keep their method but send an empty request type.
					m_RequestType = "";
					break;
			}
		} else {
			if (postOrGet == 23) {
				updateFragment("FRAGMENT_RESERVATIONS");
			}
		}

		if (m_Method.equals("")) return;

		// Without a progress dialog the list is passed as it is, possibly still holding entries
		// from an earlier call.
		if (showPrgDialog) {
			lpValue.clear();
			lpValue.add(new ProgressValue(m_Method, 0));
		}

		final WebRequest request = new WebRequest(m_Url, 2, m_Method, m_RequestType, params, context, lpValue);

		request.setOnRequestListener(new WebRequest.OnRequestComplete() {
			@Override
			public void onUpdate(String str_Results, String method) {

				String m_ErrorMsg = "";
				CkJsonObject joResult = new CkJsonObject();

				// An empty result counts as a network failure; a non-empty reply that fails to
				// parse is dropped with no message.
				if (!str_Results.equals("")) {
					if (joResult.Load(str_Results)) {
						LoadData(method, joResult);
					}
				} else {

					switch(method){
						case "get_member_queue":
							m_ErrorMsg = utility.GetLanguageText("52003");
							break;

						default:
							m_ErrorMsg = utility.GetLanguageText("ERR_NETWORK_INVALID");
							break;
					}

					AlertDialog dialog = utility.getAlertDialog(getString(R.string.app_name), m_ErrorMsg, 1);

					// Away from the home position every failure alerts; on home a failed
					// reservelist stays silent.
					if (currentPos != 0) {
						Utility.ShowDialog(MainActivity.this, dialog);
					} else {

						switch (method) {
							case "reservelist":
								break;
								
							case "get_member_queue":
								Utility.ShowDialog(MainActivity.this, dialog);
								break;
								
							case "setting":
								Utility.ShowDialog(MainActivity.this, dialog);
								break;
						}
					}

					switch (method) {
						case "reservelist":
							updateFragment("FRAGMENT_RESERVATIONS");
							break;
					}
				}

				// Runs after both success and failure, so progress always advances.
				request.onProgressUpdate(method);
			}
		});
		request.execute();
	}

	private void LoadData(String method, CkJsonObject joResult) {

		String m_ErrorMsg = "";
		int i;
		CkJsonArray jaResults;
		// A null code means the reply has no error.code at all.
		String m_ErrorCode = joResult.stringOf("error.code");

		switch (method) {
			case "reservelist":
				// A reply without an error code only empties the tabs when away from home; no view
				// is refreshed.
				if (m_ErrorCode == null) {
					if (currentPos != 0) {
						for (i = 0; i < oVar.getReservations().size(); i++) {
							((Reservations) oVar.getReservations().get(i)).clear();
						}
					}
				} else {

					if (joResult.IntOf("error.code") == 0) {
						jaResults = joResult.ArrayOf("results");

						if (currentPos != 0) {
							for (i = 0; i < oVar.getReservations().size(); i++) {
								((Reservations) oVar.getReservations().get(i)).clear();
							}
						}

						if (jaResults != null) {

							for (i = 0; i < jaResults.get_Size(); i++) {
								CkJsonObject joTemp = jaResults.ObjectAt(i);
								Outlets.Outlet oOutlet = utility.getOutlet(joTemp.stringOf("outletCode"));
								String m_OutletName, m_headPic;
								// Reservations whose outlet is not among the known outlets are
								// skipped.
								if (oOutlet == null) continue;

								m_OutletName = oOutlet.getName();
								m_headPic = oOutlet.getSmallImageURL();

								if (currentPos != 0) {
									// Status picks the tab: 3 goes to tab 2, 5 or 6 to tab 3,
									// anything else to tab 1. Every entry is also put in tab 0,
									// the combined list. Inserting at index 0 leaves each list in
									// reverse server order.
									int iPos = 1;
									switch (joTemp.IntOf("status")) {
										case 3:
											iPos = 2;
											break;
										case 5:
										case 6:
											iPos = 3;
											break;
									}

									((Reservations) oVar.getReservations().get(iPos)).addItem(0, new Reservations.Reservation(
											joTemp.stringOf("reservationCode"),
											joTemp.stringOf("outletCode"),
											m_OutletName,
											m_headPic,
											joTemp.stringOf("reserveTime"),
											joTemp.IntOf("reserveCovers"),
											joTemp.IntOf("status"),
											joTemp.stringOf("name"),
											joTemp.stringOf("title"),
											joTemp.stringOf("telephone"),
											joTemp.stringOf("email"),
											joTemp.stringOf("remark"),
											joTemp.stringOf("depositCode"),
											String.valueOf(joTemp.IntOf("depositTenderType")),
											joTemp.IntOf("depositAmount")));

									((Reservations) oVar.getReservations().get(0)).addItem(0, new Reservations.Reservation(
											joTemp.stringOf("reservationCode"),
											joTemp.stringOf("outletCode"),
											m_OutletName,
											m_headPic,
											joTemp.stringOf("reserveTime"),
											joTemp.IntOf("reserveCovers"),
											joTemp.IntOf("status"),
											joTemp.stringOf("name"),
											joTemp.stringOf("title"),
											joTemp.stringOf("telephone"),
											joTemp.stringOf("email"),
											joTemp.stringOf("remark"),
											joTemp.stringOf("depositCode"),
											String.valueOf(joTemp.IntOf("depositTenderType")),
											joTemp.IntOf("depositAmount")));
								} else {
									// On the home position null remark and deposit code become
									// empty strings.
									oVar.setCurrentReserve(new Reservations.Reservation(
											joTemp.stringOf("reservationCode"),
											joTemp.stringOf("outletCode"),
											m_OutletName,
											m_headPic,
											joTemp.stringOf("reserveTime"),
											joTemp.IntOf("reserveCovers"),
											joTemp.IntOf("status"),
											joTemp.stringOf("name"),
											joTemp.stringOf("title"),
											joTemp.stringOf("telephone"),
											joTemp.stringOf("email"),
											!joTemp.IsNullOf("remark") ? joTemp.stringOf("remark") : "",
											!joTemp.IsNullOf("depositCode") ? joTemp.stringOf("depositCode") : "",
											String.valueOf(joTemp.IntOf("depositTenderType")),
											joTemp.IntOf("depositAmount")));
									// Only the first reservation is kept for the home page
									break;
								}
							}

							// The view is refreshed only when the reply carried a results array.
							if (currentPos == 0) {
								updateFragment("FRAGMENT_HOME");
							} else {
								updateFragment("FRAGMENT_RESERVATIONS");
							}
						}
					}
				}
				break;

			case "get_member_queue":
				if (m_ErrorCode == null) {
					Utility.ShowDialog(MainActivity.this, utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("52003"), 0));
				} else if (m_ErrorCode.equals("0")) {
					// The whole reply is handed on as JSON text.
					GoToQueue(oVar.getSelectedOutlet().getId(), joResult.emit());
				} else {

					switch (m_ErrorCode) {
						case "ERR_RECORD_NOT_FOUND":
							m_ErrorMsg = utility.GetLanguageText("52004");
							break;
						default:
							m_ErrorMsg = utility.GetLanguageText(m_ErrorCode);
							break;
					}

					Utility.ShowDialog(MainActivity.this, utility.getAlertDialog(getString(R.string.app_name), m_ErrorMsg, 0));
				}
				break;

			case "setting":
				if (m_ErrorCode == null) {
					Utility.ShowDialog(MainActivity.this, utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("ERR_NETWORK_INVALID"), 0));
				} else if (m_ErrorCode.equals("0")) {
					CkJsonObject joSettings = joResult.ObjectOf("results");
					// Action type 0 with an empty code and only the settings object.
					GoToReservation("", oVar.getSelectedOutlet().getId(), 0, joSettings.emit());
				} else {

					switch (m_ErrorCode) {
						case "ERR_RECORD_NOT_FOUND":
							m_ErrorMsg = utility.GetLanguageText("51042");
							break;
						default:
							m_ErrorMsg = utility.GetLanguageText(m_ErrorCode);
							break;
					}

					Utility.ShowDialog(MainActivity.this, utility.getAlertDialog(getString(R.string.app_name), m_ErrorMsg, 0));
				}
				break;
		}
	}

	@Override
	public void onReserveClick() {
		// Guests are sent to tab 1 instead of reserving.
		if (oVar.getMemberCode().equals("")) {
			TabSelected(1);
		} else {
			if (oVar.getMemberCode().length() > 0) {
				CheckMemberToken("FRAGMENT_RESERVATIONS", 0);
			} else {
				Reservations.Reservation oReserve = oVar.getCurrentReserve();

				int iAction = 1;

				Date date = Calendar.getInstance().getTime();
				Date reserveTime = utility.parseDate(oReserve.getReserveTime(), "yyyy/MM/dd HH:mm");
				SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");

				// Action 2 applies when the reservation time has passed or falls today, its covers
				// reach the deposit threshold, its status is above 2, or a deposit was taken;
				// otherwise action 1. A non-numeric TMSDEPOSITCOVER setting makes parseInt throw.
				if (date.after(reserveTime) ||
						oReserve.getReserveCover() >= Integer.parseInt(oVar.getFoodCard().getSettings("TMSDEPOSITCOVER")) ||
						oReserve.getStatus() > 2 ||
						oReserve.getDepositAmount() > 0 ||
						format.format(date).equals(format.format(reserveTime))) {
					iAction = 2;
				}

				GoToReservation(oReserve.getRecervationCode(), oReserve.getOutletCode(), iAction, "");
			}
		}
	}

	@Override
	public void onReservation(Promotions.Promotion oPromo, int sMode) {

		// *** if Guest Login Disable Reserve
		if (oVar.getMemberCode().equals("")) {
			TabSelected(1);
		} else {

			// An empty outlet string still splits into one empty element and takes the
			// single-outlet path.
			String[] sOutletIds = oPromo.getOutlets().split(",");

			if (sOutletIds.length == 1) {
				oVar.setSelectedOutlet(utility.getOutlet(sOutletIds[0]));

				if (oVar.getMemberCode().length() > 0) {
					CheckMemberToken("FRAGMENT_RESERVATIONS", 2);
				} else {
					CallWebServiceJson(11, true);
				}
			} else {

				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				// Any dialog with the same tag is removed in the same transaction, so only one is
				// shown.
				Fragment prev = getSupportFragmentManager().findFragmentByTag("fragment_pickup_dialog");

				if (prev != null) {
					ft.remove(prev);
				}

				PickupDialogFragment pickupDialogFragment = PickupDialogFragment.newInstance(oPromo.getCode(), sMode);
				pickupDialogFragment.show(ft, "fragment_pickup_dialog");
			}
		}
	}

	public void ViewList(String m_TabType) {

		Intent goView;

		if (m_TabType.equals("FRAGMENT_MEMBER_GIFT_CARD")) {
			goView = new Intent(context, GiftCardActivity.class);
		} else {
			goView = new Intent(context, OrderListActivity.class);
			goView.putExtra("PAGE_KEY_TYPE", m_TabType);
		}

		switch (m_TabType) {
			case "FRAGMENT_MEMBER_GIFT_CARD":
			case "FRAGMENT_MEMBERSHIP_RENEW":
				// Gift card and renewal screens return through request code 12.
				startActivityForResult(goView, 12);
				break;
			default:
				startActivity(goView);
				break;
		}
	}

	//Methods
	public void GoToReservation(String m_Code, String m_OutletId, int iActionType, String strSettings) {
		Outlets.Outlet selectedOutlet = utility.getOutlet(m_OutletId);

		oVar.setSelectedOutlet(selectedOutlet);
		Intent ReserveIntent = new Intent(MainActivity.this, TMSActivity.class);
		ReserveIntent.putExtra("reservecode", m_Code);
		ReserveIntent.putExtra("setting", strSettings);
		ReserveIntent.putExtra("actiontype", iActionType);
		// The result comes back as request code 6.
		startActivityForResult(ReserveIntent, 6);
	}

	@Override
	public void onOrdering(String m_GUID, String m_OutletId, String m_TableNo, boolean isQROrder) {

		String m_Method = "";

		lpValue.clear();
		m_Method = GetWebServiceMethod(12, 0);
		lpValue.add(new ProgressValue(m_Method, 0));

		oTxTemp = new ReceiptHeader();
		oTxTemp.setGUID(m_GUID);
		oTxTemp.setOutletId(m_OutletId);
		oTxTemp.setTableNo(m_TableNo);
		// QR orders use mode 1 and other table orders use 0; order checks use 5.
		if (isQROrder) {
			oTxTemp.setOrderMode(1);
		} else {
			oTxTemp.setOrderMode(0);
		}
		CallWebService(12, lpValue);
	}

	@Override
	public void onCheckOrder(String m_GUID, String m_OutletId, String m_TableNo) {

		String m_Method = "";

		lpValue.clear();
		m_Method = GetWebServiceMethod(13, 0);
		lpValue.add(new ProgressValue(m_Method, 0));

		oTxTemp = new ReceiptHeader();
		oTxTemp.setGUID(m_GUID);
		oTxTemp.setOutletId(m_OutletId);
		oTxTemp.setTableNo(m_TableNo);
		oTxTemp.setOrderMode(5);
		CallWebService(13, lpValue);
	}

	public void GotoPreOrder(int iMode, String strOutletId, String strAddress, int iAddressIndex) {
		String strMethod;

		lpValue.clear();
		strMethod = GetWebServiceMethod(12, 0);
		lpValue.add(new ProgressValue(strMethod, 0));

		oTxTemp = new ReceiptHeader();
		oTxTemp.setOutletId(strOutletId);
		// Pre-orders pick up from the ordering outlet.
		oTxTemp.setPickupOutletId(strOutletId);
		oTxTemp.setOrderMode(iMode);
		oTxTemp.setAddress(strAddress);
		oTxTemp.setPickupDeliveryAddressIndex(iAddressIndex);
		CallWebService(12, lpValue);
	}

	public void RefreshMemberTxn(){
		String strMethod;

		lpValue.clear();
		strMethod = GetWebServiceMethod(1, 0);
		lpValue.add(new ProgressValue(strMethod, 0));
		CallWebService(1, lpValue);
	}

	public void UpdateNewsNotification(int cnt){
		TextView txt_new = (TextView)findViewById(R.id.badge_news_notification);

		// A count of zero or less hides the badge.
		if (cnt > 0) {
			txt_new.setText(String.valueOf(cnt));
			txt_new.setVisibility(View.VISIBLE);
		} else {
			txt_new.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
		String strBarcode, strDecodedInfo;

		switch (requestCode) {
			case 6:
				// A guest is sent to tab 1; for members a successful reservation reloads the list
				// without a progress dialog.
				if (oVar.getMemberCode().length() == 0) {
					TabSelected(1);
				} else {
					if (resultCode == RESULT_OK) {
						CallWebServiceJson(0, false);
					}
				}
				break;

			case 7:
				if (resultCode == RESULT_OK) {
					if (oVar.getMemberCode().length() == 0) {
						TabSelected(1);
					} else {
						String m_Method = GetWebServiceMethod(4, 0);
						lpValue.clear();
						if (m_Method.length() > 0) lpValue.add(new ProgressValue(m_Method, 0));
						CallWebService(4, lpValue);
					}
				}
				break;

			case 2:
				if (resultCode == RESULT_OK && data != null) {
					strBarcode = data.getStringExtra("Barcode");
					boolean isGo2Pay = true;

					strDecodedInfo = utility.DecodeQRCode(strBarcode);

					// The decoded XML must have GUID, OC and TN children; any exception while
					// reading them shows the same message as an empty decode.
					if (strDecodedInfo.length() > 0) {
						try {
							CkXml senderXml = new CkXml();

							senderXml.LoadXml(strDecodedInfo);

							oVar.setQRGUID(senderXml.FindChild("GUID").content());
							oVar.setQROutletCode(senderXml.FindChild("OC").content());
							oVar.setQRTableNo(senderXml.FindChild("TN").content());

							Outlets.Outlet oOutlet = utility.getOutlet(oVar.getQROutletCode());

							// Outlets with table ordering with payment start ordering at once; all
							// others open the scan dialog.
							if (oOutlet != null && oOutlet.getUseTableOrderwPayment()) {
								onOrdering(oVar.getQRGUID(), oVar.getQROutletCode(), oVar.getQRTableNo(), true);
								isGo2Pay = false;
							}

							if (isGo2Pay) {
								// The dialog opens 500 ms later on a Handler tied to the current
								// thread's looper.
								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {
										FragmentTransaction ft = fragmentManager.beginTransaction();
										Fragment prev = fragmentManager.findFragmentByTag("fragment_table_qr_scan");
										if (prev != null) {
											ft.remove(prev);
										}
										TableQRScanDialogFragment tableQRScanDialogFragment = new TableQRScanDialogFragment();
										tableQRScanDialogFragment.show(ft, "fragment_table_qr_scan");
									}
								}, 500L);
							}
						} catch (Exception ex) {
							Utility.ShowDialog(MainActivity.this, utility.getAlertDialog(getString(R.string.app_name),
									utility.GetLanguageText("60054"), 0));
						}
					} else {
						Utility.ShowDialog(MainActivity.this, utility.getAlertDialog(getString(R.string.app_name),
								utility.GetLanguageText("60054"), 0));
					}
				}
				break;

			case 12:
				if(oVar.getMemberCode().length() == 0){
					TabSelected(1);
				}
				break;

			default:
				// Unhandled request codes reach the superclass only when the result is not
				// RESULT_OK.
				if (resultCode != RESULT_OK) {
					super.onActivityResult(requestCode, resultCode, data);
				}
				break;
		}
	}
}
