/*
 * Runs an Alipay checkout against a remote payment API as a chain of background steps.
 * startPayment makes a reference id and fetches an OAuth token; the token reply triggers creating
 * the order; the order reply opens a web dialog on the returned payment URL while a thread polls
 * the order status. Each step runs on its own thread with blocking Chilkat HTTP calls, then posts
 * a Message to mHandler, which picks the next step or reports to the listener. The threads share
 * the token map, payment URL, payment and cancel flag, and the payment and listener must be set
 * before startPayment.
 */
package com.welbetor.foodcard.Payment.Alipay;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.elvatra.CkHttp;
import com.elvatra.CkHttpRequest;
import com.elvatra.CkHttpResponse;
import com.elvatra.CkJsonArray;
import com.elvatra.CkJsonObject;
import com.elvatra.CkUrl;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Utility;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

public class AlipayApp {
	private static final String TAG = "AlipayAPI";
	/**
	 * Message.what codes posted by the worker threads to mHandler. msg.arg1 separately tells which
	 * step sent the message: 1 token, 2 order, 3 result poll, 4 void.
	 */
	public static int WHAT_ORDER = 1;
	public static int WHAT_RESULT = 2;
	public static int WHAT_VOID = 3;
	public static int WHAT_ERROR = 4;
	/**
	 * Never assigned, so it holds the int default 0, which differs from the four codes above.
	 */
	public static int WHAT_AUTH_TOKEN;
	/**
	 * Filled by the token step from the login reply. Every later request sends its access_token as
	 * the bearer token.
	 */
	private final HashMap<String, String> authToken = new HashMap<String, String>();
	/**
	 * Filled only when polling sees status 10; callers read it through getOrderResult after
	 * onSuccess.
	 */
	private final HashMap<String, String> orderResult = new HashMap<String, String>();
	private final GlobalVariable globalVariable;
	private final Utility utility;
	private final CkHttp http;
	private final Context mContext;
	/**
	 * Set from the order reply's paymentUrl and loaded by the dialog that showDialog opens.
	 */
	private String mPaymentURL;
	/**
	 * Read by mHandler once a token arrives: 1 voids, and any other value creates an order.
	 * startPayment sets it to 0.
	 */
	private int mAction;

	private OAlipayPaymentListener mListener;
	private AlipayPayment mPayment;
	private final AlipayConfiguration config;
	/**
	 * Set by the dialog's onCancel and read by the polling loop, which stops at its next check.
	 * startPayment clears it for each attempt.
	 */
	private boolean manualCancel = false;

	public AlipayApp(Context context, AlipayConfiguration config) {
		mContext = context;
		utility = new Utility(mContext);
		this.config = config;
		globalVariable = (GlobalVariable) context.getApplicationContext();
		http = new CkHttp();

		try {
			// An unlock failure is only logged, and any exception here is swallowed, so
			// construction goes on either way.
			boolean success = http.UnlockComponent("CHILKAT_UNLOCK_CODE");
			if (!success) {
				Log.i(TAG, http.lastErrorText());
			}
		} catch (Exception e) {

		}

		// Only cancel is acted on; the outcome of the payment is learned by polling the status,
		// not from the dialog.
		mDialogListener = new AlipayDialog.OPaymentDialogListener() {

			@Override
			public void onComplete(String url) {

			}

			@Override
			public void onError(String url) {

			}

			@Override
			public void onCancel() {
				manualCancel = true;
			}

		};

		// Each network step replaces this with a fresh dialog, and mHandler dismisses it.
		mProgress = new ProgressDialog(mContext);
		mProgress.setCancelable(false);
	}

	/**
	 * mPayment must be set beforehand. Each attempt gets a new time-based reference id, and the
	 * order, poll and void calls all key on it.
	 */
	public void startPayment() {
		mAction = 0;
		mPayment.setPOSTxnID(getTempRefTxnID());
		manualCancel = false;
		getAuthToken();
	}

	public void getAuthToken() {
		mProgress = new ProgressDialog(mContext);
		mProgress.setCancelable(false);
		mProgress.setMessage(utility.GetLanguageText("60093"));
		mProgress.show();
		new Thread() {
			@Override
			public void run() {
				Log.i(TAG, "Getting auth token");
				// Stays the error code unless a token is parsed.
				int what = WHAT_ERROR;
				CkUrl url = new CkUrl();
				AlipayMessage errorMessage = new AlipayMessage();
				try {
					url.ParseUrl("https://staging-api-biz.openrice.com/oauth2/token");
					String host = url.host();
					String path = url.path();
					int port = url.get_Port();
					Boolean ssl = url.get_Ssl();

					CkHttpRequest req = new CkHttpRequest();
					req.put_HttpVerb("POST");
					req.AddHeader("Content-Type", "application/x-www-form-urlencoded");
					req.AddParam("grant_type", config.getGrantType());
					req.AddParam("client_secret", config.getClientSecret());
					req.AddParam("client_id", config.getClientId());
					req.AddParam("username", config.getUsername());
					req.AddParam("password", config.getPassword());
					req.AddParam("countryCode", config.getCountryCode());
					req.AddParam("poiId", config.getPoiId());

					req.put_Path(path);

					CkHttpResponse resp;

					resp = http.SynchronousRequest(host, port, ssl, req);

					if (resp == null) {
						errorMessage.setCode("20000");
						errorMessage.setMessage("get request error");
						Log.i(TAG, http.lastErrorText());
					} else {
						CkJsonObject json = new CkJsonObject();
						if (json.Load(resp.bodyStr())) {
							// The reply counts as failed when it has a non-null error member. Its
							// error and error_description become the code and message.
							if (json.stringOf("error") != null) {
								errorMessage.setCode(json.stringOf("error"));
								errorMessage.setMessage(json.stringOf("error_description"));
							} else {
								// Success
								String access_token = json.stringOf("access_token");
								String token_type = json.stringOf("token_type");
								String expires_in = json.stringOf("expires_in");
								String refresh_token = json.stringOf("refresh_token");
								String userName = json.stringOf("userName");
								String email = json.stringOf("email");
								String corpUserId = json.stringOf("corpUserId");
								String corpAccountId = json.stringOf("corpAccountId");
								String currentPoiId = json.stringOf("currentPoiId");
								String lastLoginTime = json.stringOf("lastLoginTime");
								String corpUserRoleId = json.stringOf("corpUserRoleId");
								String countryCode = json.stringOf("countryCode");

								// Values may be null where the reply lacks a field.
								authToken.put("access_token", access_token);
								authToken.put("token_type", token_type);
								authToken.put("expires_in", expires_in);
								authToken.put("refresh_token", refresh_token);
								authToken.put("userName", userName);
								authToken.put("email", email);
								authToken.put("corpUserId", corpUserId);
								authToken.put("corpAccountId", corpAccountId);
								authToken.put("currentPoiId", currentPoiId);
								authToken.put("lastLoginTime", lastLoginTime);
								authToken.put("corpUserRoleId", corpUserRoleId);
								authToken.put("countryCode", countryCode);
								what = WHAT_AUTH_TOKEN;
							}
						} else {
							errorMessage.setCode("20001");
							errorMessage.setMessage("invaild result");
							Log.i(TAG, json.emit());
						}
					}
				} catch (Exception e) {
					// Code 20003 covers any thrown exception, 20000 means no response, and 20001
					// means a body that does not parse as JSON.
					errorMessage.setCode("20003");
					errorMessage.setMessage(e.getMessage());
				}

				Message msg = Message.obtain();
				msg.what = what;
				// arg1 1 tells onFail that the token step failed.
				msg.arg1 = 1;
				msg.obj = errorMessage;
				mHandler.sendMessage(msg);
			}
		}.start();
	}

	public void addTransaction() {
		mProgress = new ProgressDialog(mContext);
		mProgress.setCancelable(false);
		mProgress.setMessage(utility.GetLanguageText("60093"));
		mProgress.show();
		new Thread() {
			@Override
			public void run() {
				Log.i(TAG, "Add transaction");
				int what = WHAT_ERROR;
				CkUrl url = new CkUrl();
				AlipayMessage errorMessage = new AlipayMessage();
				try {
					CkJsonObject body = new CkJsonObject();
					body.AppendString("paymentChannel", "Alipay");
					// Amounts are sent as strings from String.valueOf, with a fixed currency.
					body.AppendString("price", String.valueOf(mPayment.getAmount()));
					body.AppendString("currency", "HKD");
					body.AppendString("remark", mPayment.getRemark());
					body.AppendString("description", mPayment.getDesc());
					body.AppendString("vendorReferenceId", mPayment.getPOSTxnID());
					body.AppendString("successUrl", "http://localhost:64407/api/v1/payment/online/redirect");
					body.AppendString("cancelUrl", "http://google.com");
					body.AppendString("notifyUrl", "http://google.com");

					body.AppendArray("items");

					CkJsonArray items = body.ArrayOf("items");

					// Each item is appended as an empty object at the end (index -1), fetched back
					// by the last index and then filled. With no items, the array stays empty.
					for (int count = 0; count < mPayment.getItems().size(); count++) {
						items.AddObjectAt(-1);

						AlipayItems.AlipayItem item = mPayment.getItems().get(count);

						CkJsonObject itemJson = items.ObjectAt(items.get_Size() - 1);

						itemJson.AppendString("quantity", String.valueOf(item.getQty()));
						itemJson.AppendString("price", String.valueOf(item.getPrice()));
						itemJson.AppendString("currency", "HKD");
						itemJson.AppendString("vendorItemId", item.getItemCode());
						itemJson.AppendString("description", item.getItemDesc());
					}
					url.ParseUrl("https://staging-api-biz.openrice.com/api/v1/payment/thirdparty/online/transaction");
					String host = url.host();
					String path = url.path();
					int port = url.get_Port();
					Boolean ssl = url.get_Ssl();

					CkHttpRequest req = new CkHttpRequest();
					req.put_HttpVerb("POST");
					req.put_SendCharset(false);
					req.AddHeader("Content-Type", "application/json");
					req.AddHeader("Authorization", "Bearer " + authToken.get("access_token"));
					// poiId is added as a request parameter alongside the JSON body.
					req.AddParam("poiId", config.getPoiId());
					req.LoadBodyFromString(body.emit(), "utf-8");

					req.put_Path(path);

					CkHttpResponse resp;

					resp = http.SynchronousRequest(host, port, ssl, req);

					if (resp == null) {
						errorMessage.setCode("20000");
						errorMessage.setMessage("get request error");
						Log.i(TAG, http.lastErrorText());
					} else {
						CkJsonObject json = new CkJsonObject();
						if (json.Load(resp.bodyStr())) {
							Log.i(TAG, json.emit());

							boolean isSuccess;

							// A reply without a success member counts as success, so only an
							// explicit false is treated as failure.
							if (json.HasMember("success")) {
								isSuccess = json.BoolOf("success");
							} else {
								isSuccess = true;
							}

							if (!isSuccess) {
								String reasonCode = json.stringOf("reasonCode");
								String message = json.stringOf("message");
								errorMessage.setCode(reasonCode);
								errorMessage.setMessage(message);
								Log.i(TAG, "Add Order Fail: " + message + "(" + reasonCode + ")");
							} else {
								// The posted WHAT_ORDER message leads mHandler to getResult, which
								// opens this URL through showDialog.
								mPaymentURL = json.stringOf("paymentUrl");
								what = WHAT_ORDER;
							}
						} else {
							errorMessage.setCode("20001");
							errorMessage.setMessage("invaild result");
							Log.i(TAG, json.emit());
						}
					}
				} catch (Exception e) {
					errorMessage.setCode("20003");
					errorMessage.setMessage(e.getMessage());
					what = WHAT_ERROR;
				}

				Message msg = Message.obtain();
				msg.what = what;
				msg.arg1 = 2;
				msg.obj = errorMessage;
				mHandler.sendMessage(msg);
			}
		}.start();
	}

	private void getResult() {
		// Runs on the calling thread, the handler's, before the polling thread starts.
		showDialog();
		new Thread() {
			@Override
			public void run() {
				int what = WHAT_ERROR;
				CkUrl url = new CkUrl();
				AlipayMessage errorMessage = new AlipayMessage();

				url.ParseUrl("https://staging-api-biz.openrice.com/api/v1/payment/thirdparty/online/transaction/detail");
				String host = url.host();
				String path = url.path();
				int port = url.get_Port();
				Boolean ssl = url.get_Ssl();

				// Poll every 5 seconds until status 8 or 10, or the user cancels
				int getTxnStatus = -1;

				try {
					// Ends on status 10 (paid), status 8 (timed out) or cancel. Each pass sleeps 5
					// seconds before asking, so the first answer comes no sooner than 5 seconds
					// and two answers take at least 10.
					while (getTxnStatus != 8 && getTxnStatus != 10 && !manualCancel) {
						Thread.sleep(5000);

						String paymentTxnId;
						String buyerLoginId;
						boolean notificationSuccess;
						boolean isRefundable;
						String paymentTime;
						String createTime;
						String paymentGatewayRefId;
						boolean isVoidable = false;

						CkJsonObject json;

						CkHttpRequest req = new CkHttpRequest();
						req.put_HttpVerb("GET");
						req.AddHeader("Content-Type", "application/x-www-form-urlencoded");
						req.AddHeader("Authorization", "Bearer " + authToken.get("access_token"));
						req.AddParam("vendorReferenceId", mPayment.getPOSTxnID());

						req.put_Path(path);

						CkHttpResponse resp;

						resp = http.SynchronousRequest(host, port, ssl, req);

						if (resp == null) {
							Log.i(TAG, http.lastErrorText());
							errorMessage.setCode("20000");
							errorMessage.setMessage("get request error");
							// Forcing status 8 ends the loop and keeps the 20000 error.
							getTxnStatus = 8;
						} else {
							json = new CkJsonObject();
							if (json.Load(resp.bodyStr())) {

								paymentTxnId = json.stringOf("paymentTransactionId");
								getTxnStatus = json.IntOf("status");
								paymentGatewayRefId = "";
								buyerLoginId = "";
								notificationSuccess = json.BoolOf("notificationSuccess");
								isRefundable = json.BoolOf("isRefundable");
								createTime = json.stringOf("createTime");

								// Only status 10 fills orderResult and switches the outcome to
								// WHAT_RESULT. Any status other than 8 or 10 keeps polling.
								if (getTxnStatus == 10) {
									paymentGatewayRefId = json.stringOf("paymentGatewayReferenceId");
									buyerLoginId = json.stringOf("buyerLoginId");
									paymentTime = json.stringOf("paymentTime");
									orderResult.put("txnId", paymentTxnId);
									orderResult.put("gatewayId", paymentGatewayRefId);
									orderResult.put("vendorId", mPayment.getPOSTxnID());
									orderResult.put("loginId", buyerLoginId);
									orderResult.put("paymentTime", paymentTime);
									orderResult.put("paymentChannel", "Alipay");
									what = WHAT_RESULT;
								} else if (getTxnStatus == 8) {
									errorMessage.setCode("20004");
									errorMessage.setMessage("Timeout");
								}

								Log.i(TAG, "paymentTxnId: " + paymentTxnId);
								Log.i(TAG, "getTxnStatus: " + getTxnStatus);
								Log.i(TAG, "notificationSuccess: " + notificationSuccess);
								Log.i(TAG, "isRefundable: " + isRefundable);
								Log.i(TAG, "createTime: " + createTime);
								Log.i(TAG, "paymentGatewayRefId: " + paymentGatewayRefId);
								Log.i(TAG, "buyerLoginId: " + buyerLoginId);
								Log.i(TAG, "isVoidable: " + isVoidable);
							} else {
								// An unparseable body sets 20001 but leaves the status unchanged,
								// so polling goes on.
								errorMessage.setCode("20001");
								errorMessage.setMessage("invaild result");
								Log.i(TAG, resp.bodyStr());
							}
						}
					}
					// Cancel overrides the loop's outcome: even after status 10 was seen, this
					// step reports 20005.
					if (manualCancel) {
						errorMessage.setCode("20005");
						errorMessage.setMessage("User Cancel");
						what = WHAT_ERROR;
					}
				} catch (Exception e) {
					errorMessage.setCode("20003");
					errorMessage.setMessage(e.getMessage());
					what = WHAT_ERROR;
				}
				Message msg = Message.obtain();
				msg.what = what;
				msg.arg1 = 3;
				msg.obj = errorMessage;
				mHandler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * Asks the cancel endpoint to void the order with the current reference id and stored token.
	 * The result message carries arg1 4 and no obj, so a failure reaches onFail with a null error.
	 */
	public void voidTransaction() {
		new Thread() {
			@Override
			public void run() {
				int what = WHAT_ERROR;
				CkUrl url = new CkUrl();
				url.ParseUrl("https://staging-api-biz.openrice.com/api/v1/payment/thirdparty/online/transaction/cancel");
				String host = url.host();
				String path = url.path();
				int port = url.get_Port();
				Boolean ssl = url.get_Ssl();

				CkJsonObject body = new CkJsonObject();
				body.AppendString("vendorReferenceId", mPayment.getPOSTxnID());

				CkHttpRequest req = new CkHttpRequest();
				req.put_HttpVerb("POST");
				req.AddHeader("Content-Type", "application/json");
				req.AddHeader("Authorization", "Bearer " + authToken.get("access_token"));
				req.LoadBodyFromString(body.emit(), "utf-8");

				req.put_Path(path);

				CkHttpResponse resp;
				resp = http.SynchronousRequest(host, port, ssl, req);
				if (resp == null) {
					Log.i(TAG, http.lastErrorText());
				} else {
					CkJsonObject json = new CkJsonObject();
					if (json.Load(resp.bodyStr())) {
						// Only an explicit success false counts as failure, but a body that does
						// not parse also leaves WHAT_ERROR.
						if (json.HasMember("success") && !json.BoolOf("success")) {
							String reasonCode = json.stringOf("reasonCode");
							String message = json.stringOf("message");
							Log.i(TAG, "Void Order Fail: " + message + "(" + reasonCode + ")");
						} else {
							what = WHAT_VOID;
						}
					}
				}
				mHandler.sendMessage(mHandler.obtainMessage(what, 4, 0));
			}
		}.start();
	}

	/**
	 * Built with no Looper argument, so it handles messages on the thread that constructed this
	 * object. The dialogs and listener calls run there.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// On any error, the web dialog and progress dialog are closed, and arg1 tells onFail
			// which step failed.
			if (msg.what == WHAT_ERROR) {
				AlipayMessage error = (AlipayMessage) msg.obj;
				closeDialog();
				mProgress.dismiss();
				mListener.onFail(msg.arg1, error);
			} else if (msg.what == WHAT_AUTH_TOKEN) {
				// A token leads to the next network call: void when mAction is 1, otherwise a new
				// order.
				mProgress.dismiss();
				if (mAction == 1)
					voidTransaction();
				else
					addTransaction();
			} else if (msg.what == WHAT_ORDER) {
				mProgress.dismiss();
				getResult();
			} else if (msg.what == WHAT_VOID) {
				mProgress.dismiss();
				mListener.onSuccess();
			} else if (msg.what == WHAT_RESULT) {
				closeDialog();
				mProgress.dismiss();
				mListener.onSuccess();
			}
		}
	};
	private AlipayDialog mDialog;
	private ProgressDialog mProgress;
	private AlipayDialog alipayDialogFragment;
	private final AlipayDialog.OPaymentDialogListener mDialogListener;

	/**
	 * mContext must be an AppCompatActivity, or the casts throw. Any earlier dialog under the same
	 * tag is removed in the same transaction that adds the new one.
	 */
	public void showDialog() {
		FragmentTransaction ft = ((AppCompatActivity) mContext).getSupportFragmentManager().beginTransaction();

		Fragment prev = ((AppCompatActivity) mContext).getSupportFragmentManager().findFragmentByTag("fragment_alipay");
		if (prev != null) {
			ft.remove(prev);
		}
		// Create and show the dialog.
		alipayDialogFragment = AlipayDialog.newInstance(mPaymentURL);
		alipayDialogFragment.setCancelable(false);
		alipayDialogFragment.setListener(mDialogListener);
		alipayDialogFragment.show(ft, "fragment_alipay");
	}

	/**
	 * Does nothing when no dialog has been shown yet.
	 */
	public void closeDialog() {
		if (alipayDialogFragment != null)
			alipayDialogFragment.close();
	}

	static {
		// Loads the native library when the class is initialized, before any Ck object is created.
		System.loadLibrary("chilkat");
	}

	public void setListener(final OAlipayPaymentListener listener) {
		mListener = listener;
	}

	public void setPOSTxnID(String id) {
		mPayment.setPOSTxnID(id);
	}

	public String getTempRefTxnID() {
		Calendar cal = Calendar.getInstance();
		long offset = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);

		// Adding the zone and DST offsets to UTC millis and taking the remainder of one day gives
		// milliseconds since local midnight. At 12:00:00.250 local time that is 43200250, appended
		// after the 14-digit yyyyMMddHHmmss stamp.
		long msDiff = (cal.getTimeInMillis() + offset) % (24 * 60 * 60 * 1000);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		String id = sdf.format(cal.getTime()) + msDiff;
		return id;
	}

	public interface OAlipayPaymentListener {
		void onSuccess();

		void onFail(int action, AlipayMessage error);

		void onCancel();
	}

	/**
	 * Returns the field itself, so callers see later writes from polling.
	 */
	public HashMap<String, String> getOrderResult() {
		return orderResult;
	}

	public AlipayConfiguration getConfig() {
		return config;
	}

	public AlipayPayment getPayment() {
		return mPayment;
	}

	public void setPayment(AlipayPayment payment){
		this.mPayment = payment;
	}
}
