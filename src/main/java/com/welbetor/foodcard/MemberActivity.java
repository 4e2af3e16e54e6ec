/*
 * Runs the member area as one activity that swaps login, registration, profile, password-reset,
 * binding, renewal and deletion screens in one container, each keyed by a page string. Initialize
 * builds the key-to-fragment map and drops any fragments restored under the same tags. It then
 * shows the profile or the login screen, depending on whether the shared GlobalVariable holds a
 * member code. Navigation runs TabSelected → changeFragment → CallWebService, which either fetches
 * server XML or just asks the fragment to Update. LoadData writes parsed results into
 * GlobalVariable before the profile is refreshed. The static currentPage drives back navigation,
 * and Quit hands pageKeyType back to the caller with a result code that shows whether the
 * test-environment flag changed.
 */
package com.welbetor.foodcard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elvatra.CkXml;
import com.welbetor.foodcard.CommonClass.Areas;
import com.welbetor.foodcard.CommonClass.FoodCards;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.MemberScheme;
import com.welbetor.foodcard.CommonClass.Membership;
import com.welbetor.foodcard.CommonClass.Memberships;
import com.welbetor.foodcard.CommonClass.Outlets;
import com.welbetor.foodcard.CommonClass.ProgressValue;
import com.welbetor.foodcard.CommonClass.Transactions;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.CommonClass.WebRequest;
import com.welbetor.foodcard.Fragment.MemberChangeInfoFragment;
import com.welbetor.foodcard.Fragment.MemberDeleteFragment;
import com.welbetor.foodcard.Fragment.MemberForgetPasswordFragment;
import com.welbetor.foodcard.Fragment.MemberFragment;
import com.welbetor.foodcard.Fragment.MemberLoginFragment;
import com.welbetor.foodcard.Fragment.MemberRegistrationFragment;
import com.welbetor.foodcard.Fragment.MemberRegistrationTypeFragment;
import com.welbetor.foodcard.Fragment.MembershipBindFragment;
import com.welbetor.foodcard.Fragment.MembershipFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberActivity extends AppCompatActivity {


	/**
	 * The activity itself, kept as a Context for web requests and cast back to MemberActivity when
	 * dialogs are shown from request callbacks.
	 */
	final Context mContext = this;

	/**
	 * Page type passed in by the launching intent; Quit echoes it back, and TabSelected reads it
	 * to decide whether a logged-in member who is sent to login should leave the activity.
	 */
	private String pageKeyType;


	private final String TAG = "MEMBER";

	/**
	 * Key of the fragment now shown. It is static, so every instance shares it. Initialize,
	 * changeFragment and TabSelected set it, and onBackPressed switches on it; a key that the
	 * switch does not list makes back do nothing.
	 */
	static String currentPage;

	private final Utility utility = new Utility(this);

	/**
	 * Application object cast to GlobalVariable, holding the session state (member code, card
	 * code, member, transactions, areas) that other screens also read.
	 */
	private static GlobalVariable oVar;

	private String strFormLang;

	/**
	 * Request code for the renewal order screen started from CheckMemberToken; onActivityResult
	 * matches it to refresh member data.
	 */
	private static final int REQUEST_CODE_RENEW = 1100;

	private static boolean IsInitializedOnCreate = false;

	/**
	 * Keys here double as FragmentManager tags, so changeFragment and updateFragment find the same
	 * fragment either way; a new screen needs an entry here and a matching removal in Initialize.
	 */
	private Map<String, Fragment> nFragments;

	private FragmentManager fragmentManager;

	/**
	 * Progress entries handed to WebRequest. They are cleared and refilled with one member-info
	 * entry before each profile fetch; the AppGetOutlet overload passes this same list.
	 */
	private final List<ProgressValue> lpValue = new ArrayList<>();

	/**
	 * Test-environment flag captured when Initialize runs; Quit compares it with the current flag
	 * to choose the result code.
	 */
	private boolean curEnv;

	/**
	 * Intent extra key used both for the incoming page type and for the page type sent back in
	 * results and to the renewal screen.
	 */
	public static final String PAGE_KEY_TYPE = "PAGE_KEY_TYPE";


	private boolean isRefresh;
	private final static boolean IsInitialized = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before Initialize, which adds fragments to
		// R.id.fragment_container and looks up R.id.imgBG.
		setContentView(R.layout.activity_member);

		Initialize();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		// The keyboard is hidden first so it does not stay open over the screen being returned to.
		Utility.hideKeyboard(this);

		// Back follows a fixed parent map from the current page; from the profile or login screen
		// it leaves through Quit so the caller still gets a result.
		switch (currentPage) {
			case "FRAGMENT_MEMBER_REGISTER":
				// A registration reached with member status "1004" clears the stored member,
				// member code and card code before going back to login; any other registration
				// goes back to the registration-type screen.
				if (oVar.getAppMember() != null && "1004".equals(oVar.getAppMember().status)) {
					oVar.setAppMember(null);
					oVar.setMemberCode("");
					oVar.setCardCode("");
					TabSelected("FRAGMENT_MEMBER_LOGIN");
				} else {
					TabSelected("FRAGMENT_MEMBER_REGISTER_TYPE");
				}
				break;
			case "FRAGMENT_MEMBER_FORGETPASSWORD":
			case "FRAGMENT_MEMBER_REGISTER_TYPE":
				TabSelected("FRAGMENT_MEMBER_LOGIN");
				break;
			case "FRAGMENT_MEMBER_CHANGEINFO":
			case "FRAGMENT_MEMBERSHIP_RENEW":
				// Returning to the profile is gated on a server token check; if the check fails,
				// the member is logged out and sent to login instead.
				CheckMemberToken("FRAGMENT_MEMBER");
				break;
			case "FRAGMENT_MEMBERSHIP_BIND":
			case "FRAGMENT_MEMBER_DELETE":
				TabSelected("FRAGMENT_MEMBER_CHANGEINFO");
				break;
			case "FRAGMENT_MEMBER":
			case "FRAGMENT_MEMBER_LOGIN":
				Quit();
				break;
		}
	}


	private void Initialize() {
		pageKeyType = getIntent().getStringExtra(PAGE_KEY_TYPE);

		// The cast requires the application class to be GlobalVariable; otherwise a
		// ClassCastException stops the activity here.
		oVar = (GlobalVariable) getApplicationContext();

		nFragments = new HashMap<>();

		// Every Initialize creates fresh instances; only those given setParentFragment(this) hold
		// a link back to this activity, and the profile and registration-type fragments are added
		// without one.
		nFragments.put("FRAGMENT_MEMBER", new MemberFragment());

		MemberLoginFragment loginFragment = new MemberLoginFragment();
		loginFragment.setParentFragment(this);
		nFragments.put("FRAGMENT_MEMBER_LOGIN", loginFragment);

		MemberRegistrationFragment registerFragment = new MemberRegistrationFragment();
		registerFragment.setParentFragment(this);
		nFragments.put("FRAGMENT_MEMBER_REGISTER", registerFragment);


		MemberChangeInfoFragment changeInfoFragment = new MemberChangeInfoFragment();
		changeInfoFragment.setParentFragment(this);
		nFragments.put("FRAGMENT_MEMBER_CHANGEINFO", changeInfoFragment);

		MemberForgetPasswordFragment forgetPasswordFragment = new MemberForgetPasswordFragment();
		forgetPasswordFragment.setParentFragment(this);
		nFragments.put("FRAGMENT_MEMBER_FORGETPASSWORD", forgetPasswordFragment);

		nFragments.put("FRAGMENT_MEMBER_REGISTER_TYPE", new MemberRegistrationTypeFragment());

		MembershipBindFragment membershipBindFragment = new MembershipBindFragment();
		membershipBindFragment.setParentFragment(this);
		nFragments.put("FRAGMENT_MEMBERSHIP_BIND", membershipBindFragment);

		MembershipFragment membershipFragment = new MembershipFragment();
		membershipFragment.setParentFragment(this);
		nFragments.put("FRAGMENT_MEMBERSHIP_RENEW", membershipFragment);



		MemberDeleteFragment memberDeleteFragment = new MemberDeleteFragment();
		memberDeleteFragment.setParentFragment(this);
		nFragments.put("FRAGMENT_MEMBER_DELETE", memberDeleteFragment);

		// On recreation the FragmentManager restores fragments under these same tags. Removing
		// them in the same transaction that adds the new start page keeps one copy in the
		// container and makes the map's instances the displayed ones.
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();


		Fragment fragmentPage = fragmentManager.findFragmentByTag("FRAGMENT_MEMBER");
		if (fragmentPage != null) {
			ft.remove(fragmentPage);
		}
		fragmentPage = fragmentManager.findFragmentByTag("FRAGMENT_MEMBER_LOGIN");
		if (fragmentPage != null) {
			ft.remove(fragmentPage);
		}

		fragmentPage = fragmentManager.findFragmentByTag("FRAGMENT_MEMBER_REGISTER");
		if (fragmentPage != null) {
			ft.remove(fragmentPage);
		}

		fragmentPage = fragmentManager.findFragmentByTag("FRAGMENT_MEMBER_CHANGEINFO");
		if (fragmentPage != null) {
			ft.remove(fragmentPage);
		}

		fragmentPage = fragmentManager.findFragmentByTag("FRAGMENT_MEMBER_FORGETPASSWORD");
		if (fragmentPage != null) {
			ft.remove(fragmentPage);
		}

		fragmentPage = fragmentManager.findFragmentByTag("FRAGMENT_MEMBER_REGISTER_TYPE");
		if (fragmentPage != null) {
			ft.remove(fragmentPage);
		}

		fragmentPage = fragmentManager.findFragmentByTag("FRAGMENT_MEMBERSHIP_BIND");
		if (fragmentPage != null) {
			ft.remove(fragmentPage);
		}

		fragmentPage = fragmentManager.findFragmentByTag("FRAGMENT_MEMBERSHIP_RENEW");
		if (fragmentPage != null) {
			ft.remove(fragmentPage);
		}

		fragmentPage = fragmentManager.findFragmentByTag("FRAGMENT_MEMBER_DELETE");
		if (fragmentPage != null) {
			ft.remove(fragmentPage);
		}

		// An empty member code means not logged in. For example, "" starts on the login screen,
		// and any non-empty code starts on the profile.
		if(oVar.getMemberCode().length() > 0) {
			ft.add(R.id.fragment_container, nFragments.get("FRAGMENT_MEMBER"), "FRAGMENT_MEMBER");
			currentPage = "FRAGMENT_MEMBER";
		}
		else {
			ft.add(R.id.fragment_container, nFragments.get("FRAGMENT_MEMBER_LOGIN"), "FRAGMENT_MEMBER_LOGIN");
			currentPage = "FRAGMENT_MEMBER_LOGIN";
		}

		// The commit is asynchronous, so the start fragment is attached after Initialize returns;
		// the profile fetch below only touches it when the response arrives.
		ft.commit();

		ChangeStatusBarColor();

		ChangeActivityLanguage();

		// A logged-in start seeds lpValue with one entry named after the member-info method, then
		// fetches the profile data.
		if(oVar.getMemberCode().length() > 0) {
			String methodName = GetWebServiceMethod("FRAGMENT_MEMBER");
			lpValue.add(new ProgressValue(methodName, 0));
			CallWebService("FRAGMENT_MEMBER", lpValue);
		}

		ImageView img_BG = (ImageView) findViewById(R.id.imgBG);

		// Inside a food card, that card's version and back URL are used. Otherwise the version of
		// the first listed food card is used, or Utility's menu version when the list is empty,
		// with the general back URL; for example, two cards listed means the version of the card
		// at index 0.
		String backgroundVersion;
		String backgroundURL;
		if (oVar.isInFoodCard()) {
			backgroundVersion = oVar.getFoodCard().getVersion();
			backgroundURL = oVar.getBackURL();
		} else {
			if (oVar.getFoodCards().size() > 0) {
				backgroundVersion = oVar.getFoodCards().get(0).getVersion();
			} else {
				backgroundVersion = utility.getMBMenuVersion();
			}
			backgroundURL = oVar.getMBBackURL();
		}

		// Inside a food card, the image is always loaded. Outside, an empty URL clears both the
		// background and the bitmap so no earlier image stays visible.
		if (oVar.isInFoodCard()) {
			utility.LoadImageURL(mContext, img_BG, backgroundURL, null, 0, true, backgroundVersion);
		} else {
			if (backgroundURL.length() > 0) {
				utility.LoadImageURL(mContext, img_BG, backgroundURL, null, 0, true, backgroundVersion);
			} else {
				img_BG.setBackground(null);
				img_BG.setImageBitmap(null);
			}
		}


		// The snapshot is taken once setup is done, so Quit can tell whether the flag was toggled
		// while this screen was open.
		curEnv = oVar.getTestEnv();


		IsInitializedOnCreate = true;
	}


	

	private void ChangeStatusBarColor() {
		utility.ChangeStatusBarColor(this);
	}

	/**
	 * Maps a page key to its remote method name, or "" for pages that need no server data. Only
	 * "FRAGMENT_MEMBER" with a non-empty member code yields a name; login, or a profile without a
	 * code, gives "".
	 */
	private String GetWebServiceMethod(String fragmentName) {
		String methodName = "";

		switch (fragmentName) {
			case "FRAGMENT_MEMBER":
				if(oVar.getMemberCode().length() > 0 )            methodName = "MemberInformationwiTx";

				break;
		}

		return methodName;
	}

	/**
	 * For a key with no remote method, this only refreshes that fragment and returns. Otherwise it
	 * sends the current language, member code, card code, "1" and the app version as positional
	 * parameters, and routes the XML reply to LoadData.
	 */
	public void CallWebService(String fragmentName, List<ProgressValue> lpValue) {

		// arguments for the web method
		ArrayList<String> params = new ArrayList<String>();

		String methodName = GetWebServiceMethod(fragmentName);


		// create the web service request
		String serviceURL = utility.getWebServiceURL();

		// add common parameters
		params.add(utility.GetCurrentLanguage());


		// Parameter order must match the server method's argument order, because the list is sent
		// positionally after the language entry.
		if(methodName.length() > 0) {
			switch (fragmentName) {
				case "FRAGMENT_MEMBER":
					params.add(oVar.getMemberCode());
					params.add(oVar.getCardCode());
					params.add(String.valueOf(1));
					params.add(utility.getAppVersion());
					break;
			}
		}
		else {
			// no web service
			updateFragment(fragmentName);
		}

		// This return comes after updateFragment, so pages without a remote call are still
		// refreshed but never reach WebRequest.
		if (methodName.equals("")) return;

		WebRequest request = new WebRequest(serviceURL, methodName, params, mContext, lpValue);

		request.setOnRequestListener(new WebRequest.OnRequestComplete() {

			@Override
			public void onUpdate(String xml, String methodName) {

				CkXml xmlReader = new CkXml();

				// An empty reply counts as a failed call. A generic message is shown, and for
				// member info the profile is still updated so it redraws with whatever state
				// GlobalVariable already holds.
				if (!xml.equals("")) {
					xmlReader.LoadXml(xml);
					LoadData(methodName, xmlReader);
				} else {
					switch (methodName) {
						case "MemberInformationwiTx": {
							AlertDialog dialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("00012"), 1);
							Utility.ShowDialog((MemberActivity) mContext, dialog);

							updateFragment("FRAGMENT_MEMBER");
						}
						break;
						default:
							AlertDialog dialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("00012"), 1);
							Utility.ShowDialog((MemberActivity) mContext, dialog);
							break;
					}
				}

				// Runs for both success and failure, so the request is told that this method's
				// entry in the progress list has finished either way.
				request.onProgressUpdate(methodName);
			}
		});

		// execute the request
		request.execute();
	}

	/**
	 * Calls a remote method by name, outside the page map. Only "AppGetOutlet" adds extra
	 * parameters (app version and "1"); any other name sends just the language.
	 */
	public void CallWebService(String methodName, boolean IsBack) {

		// arguments for the web method
		ArrayList<String> params = new ArrayList<>();

		// create the web service request
		String serviceURL = utility.getWebServiceURL();

		// add common parameters
		params.add(utility.GetCurrentLanguage());

		switch (methodName) {
			case "AppGetOutlet":
				params.add(utility.getAppVersion());
				params.add("1");
				break;
		}

		if (methodName.equals("")) return;

		// This shares the activity-level lpValue rather than a new list, so its progress entries
		// mix with those of the profile fetch.
		WebRequest request = new WebRequest(serviceURL, methodName, params, mContext, lpValue);

		request.setOnRequestListener(new WebRequest.OnRequestComplete() {

			@Override
			public void onUpdate(String xml, String methodName) {

				CkXml xmlReader = new CkXml();

				// A non-empty reply is parsed by LoadData; an empty reply only shows the generic
				// message, with no fragment refresh.
				if (!xml.equals("")) {
					xmlReader.LoadXml(xml);
					LoadData(methodName, xmlReader);
				} else {
					AlertDialog dialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("00012"), 1);
					Utility.ShowDialog((MemberActivity) mContext, dialog);
				}

				request.onProgressUpdate(methodName);
			}
		});

		// execute the request
		request.execute();
	}

	/**
	 * Parses a reply by method name into GlobalVariable; names other than the two cases are
	 * ignored.
	 */
	private void LoadData(String methodName, CkXml xml) {
		switch (methodName) {
			case "MemberInformationwiTx": {
				try {

					// The first child of the document is the reply root, and its Code child must
					// be "0" before anything is stored.
					CkXml rootCategoryS = xml.FirstChild();

					Log.i(TAG, rootCategoryS.getXml());
					if (rootCategoryS.FindChild("Code").content().equals("0")) {


						// All member fields are read in one try block. A missing required child or
						// a non-numeric value stops parsing at that field, leaving later fields at
						// their defaults, yet the partly filled member is still stored below.
						FoodCards.Member member = new FoodCards.Member();
						try {
							member.memberCode = oVar.getMemberCode();
							member.cardCode = rootCategoryS.FindChild("MemberCardCode").content();
							member.typeCode = rootCategoryS.FindChild("MemberTypeCode").content();
							member.typeName = rootCategoryS.FindChild("MemberTypeName").content();
							member.typeImageURL = rootCategoryS.FindChild("MemberTypeURL").content();
							member.lastName = rootCategoryS.FindChild("LastName").content();
							member.firstName = rootCategoryS.FindChild("FirstName").content();
							member.name = rootCategoryS.FindChild("Name").content();
							member.cName = rootCategoryS.FindChild("NameC").content();
							member.grade = Integer.parseInt(rootCategoryS.FindChild("Grade").content());
							member.gender = rootCategoryS.FindChild("Gender").content();
							member.title = rootCategoryS.FindChild("Title").content();
							member.mobile = rootCategoryS.FindChild("Mobile").content();
							member.telephone = rootCategoryS.FindChild("Telephone").content();
							member.point = Double.parseDouble(rootCategoryS.FindChild("Point").content());
							member.amount = Double.parseDouble(rootCategoryS.FindChild("CardAmount").content());
							member.expiryDate = rootCategoryS.FindChild("ExpiryDate").content();
							member.pointExpiryDate = rootCategoryS.FindChild("PointExpiryDate").content();
							member.email = rootCategoryS.FindChild("Email").content();
							member.typeImageURL = rootCategoryS.FindChild("MemberTypeURL").content();
							member.roundDecimalPlace = Integer.parseInt(rootCategoryS.FindChild("PRDP").content());
							member.roundType = Integer.parseInt(rootCategoryS.FindChild("PRT").content());
							member.transferPointUnit = Double.parseDouble(rootCategoryS.FindChild("TransferPointUnit").content());
							member.transferFeeType = Integer.parseInt(rootCategoryS.FindChild("TransferFeeType").content());
							member.transferFeeRate = Double.parseDouble(rootCategoryS.FindChild("TransferFeeRate").content());
							member.monthOfBirth = rootCategoryS.FindChild("MonthOfBirth").content();	
							member.dayOfBirth = rootCategoryS.FindChild("DayOfBirth").content();	
							member.promotionAlert = rootCategoryS.FindChild("PromotionAlert").content().equals("1");

							member.facebookID = rootCategoryS.FindChild("FacebookID").content();
							member.instagramID = rootCategoryS.FindChild("InstagramID").content();

							// These children are null-checked, so replies without them leave the
							// matching member fields at their defaults rather than ending the
							// parse.
							if(rootCategoryS.FindChild("AccPoint") != null) {
								member.accumulatedPoint = Double.parseDouble(rootCategoryS.FindChild("AccPoint").content());
							}

							if(rootCategoryS.FindChild("AccPointNeed") != null) {
								member.accumulatedPointNeed = Double.parseDouble(rootCategoryS.FindChild("AccPointNeed").content());
							}

							if(rootCategoryS.FindChild("AccExpiryDate") != null) {
								member.accumulatedPeriodEndDate = rootCategoryS.FindChild("AccExpiryDate").content();
							}
							if(rootCategoryS.FindChild("CardAmount") != null) {
								member.amount = Double.parseDouble(rootCategoryS.FindChild("CardAmount").content());
							}
							if(rootCategoryS.FindChild("AccumulatedAmount") != null) {
								member.accAmount = Double.parseDouble(rootCategoryS.FindChild("AccumulatedAmount").content());
							}

							if(rootCategoryS.FindChild("Action") != null) {
								member.action = Integer.parseInt(rootCategoryS.FindChild("Action").content());
							}



						} catch (Exception ex) {
							Log.i(TAG, String.valueOf(ex.getMessage()));
						}

						oVar.setMember(member);


						// The shared top-up (1) and payment (0) lists are cleared in place, so
						// anything holding them sees the new contents. Because they are cleared
						// before parsing, a failed parse leaves them empty or partly filled.
						Transactions topups = oVar.getTxs(1);
						Transactions payments = oVar.getTxs(0);

						topups.clear();
						payments.clear();

						// Transactions
						try {

							// Each top-up gets its 1-based position as its id; for example, the
							// third child becomes "3". Its amount comes from T, and the other
							// numeric slots stay 0.
							CkXml XmlTXList = rootCategoryS.FindChild("Txs");
							int totalItems = XmlTXList.get_NumChildren();

							for (int x = 0; x < totalItems; x++) {
								CkXml xmlTX = XmlTXList.GetChild(x);


								Transactions.Transaction transaction = new Transactions.Transaction(String.valueOf(x + 1),
										xmlTX.FindChild("RC").content(),
										xmlTX.FindChild("TD").content(),
										xmlTX.FindChild("CT").content(),
										xmlTX.FindChild("C").content(),
										xmlTX.FindChild("N").content(),
										"",
										0,
										0,
										Double.parseDouble(xmlTX.FindChild("T").content()),
										0);

								transaction.setFoodCardCode(xmlTX.FindChild("FC").content());
								topups.addItem(transaction);
							}

						} catch (Exception ex) {
							Log.i(TAG, String.valueOf(ex.getMessage()));
						}

						// Payments
						try {

							// Payments leave the RC slot blank and carry IP and RP as doubles plus
							// ST as an int; an exception ends the loop but keeps the items already
							// added.
							CkXml XmlTXList = rootCategoryS.FindChild("Pxs");
							int totalItems = XmlTXList.get_NumChildren();

							for (int x = 0; x < totalItems; x++) {
								CkXml xmlTX = XmlTXList.GetChild(x);

								Transactions.Transaction transaction = new Transactions.Transaction(String.valueOf(x + 1),
										"",
										xmlTX.FindChild("TD").content(),
										xmlTX.FindChild("CT").content(),
										xmlTX.FindChild("C").content(),
										xmlTX.FindChild("N").content(),
										"",
										Double.parseDouble(xmlTX.FindChild("IP").content()),
										Double.parseDouble(xmlTX.FindChild("RP").content()),
										0,
										Integer.parseInt(xmlTX.FindChild("ST").content()));

								transaction.setFoodCardCode(xmlTX.FindChild("FC").content());
								payments.addItem(transaction);

							}

						} catch (Exception ex) {
							Log.i(TAG, String.valueOf(ex.getMessage()));
						}


						// Membership
						try {
							// Memberships go into a new collection that is stored only if the
							// whole loop succeeds, so a failure keeps the previous memberships in
							// GlobalVariable.
							Membership membership;

							Memberships memberships = new Memberships();

							CkXml XmlSCList = rootCategoryS.FindChild("Scs");
							int totalItems = XmlSCList.get_NumChildren();

							for (int x = 0; x < totalItems; x++) {
								CkXml xmlSC = XmlSCList.GetChild(x);

								CkXml XmlSubSCList = xmlSC.FindChild("SubScs");
								int totalSubItems = XmlSubSCList.get_NumChildren();

								membership = new Membership(xmlSC.FindChild("C").content(),
										xmlSC.FindChild("MTN").content(),
										xmlSC.FindChild("ED").content(),
										xmlSC.FindChild("TC").content(),
										xmlSC.FindChild("PM").content(),
										xmlSC.FindChild("IU").content(),
										xmlSC.FindChild("SIU").content(),
										new ArrayList<>());

								for (int y = 0; y < totalSubItems; y++) {
									CkXml xmlSubSC = XmlSubSCList.GetChild(y);

									// Each scheme records its parent membership's C code, and an R
									// value of "1" becomes true.
									MemberScheme memberScheme = new MemberScheme(
											xmlSubSC.FindChild("C").content(),
											xmlSubSC.FindChild("N").content(),
											xmlSC.FindChild("C").content(),
											Double.valueOf(xmlSubSC.FindChild("A").content()),
											Double.valueOf(xmlSubSC.FindChild("P").content()),
											xmlSubSC.FindChild("R").content().equals("1"));

									membership.addItem(memberScheme);
								}

								memberships.addItem(membership);
							}


							oVar.setMemberships(memberships);


						} catch (Exception ex) {
							Log.i(TAG, String.valueOf(ex.getMessage()));
						}


					}
					// This sits outside the Code check, so the profile refreshes even when the
					// server reports a non-zero code.
					updateFragment("FRAGMENT_MEMBER");


				} catch (Exception ex) {
					Log.i(TAG, String.valueOf(ex.getMessage()));
				}
			}
			break;
			// Outlet lists of existing areas are emptied first. Areas are looked up by code, and
			// only codes not yet known are added, with names N and N1 to N3, so existing areas
			// keep their names.
			case "AppGetOutlet":
				try {
					CkXml rootCategoryS = xml.FirstChild();

					Log.i(TAG, rootCategoryS.getXml());
					if (rootCategoryS.FindChild("Code").content().equals("0")) {

						Areas areas = oVar.getAreas();
						for(int x = 0; x < areas.size(); x++)   {
							Areas.Area area = areas.get(x);
							area.getOutlets().clear();
						}

						// Outlets
						try {
							CkXml XmlAList = rootCategoryS.FindChild("A");

							int totalItems = XmlAList.get_NumChildren();

							for (int x = 0; x < totalItems; x++) {
								CkXml xmlA = XmlAList.GetChild(x);

								if (areas.get(xmlA.FindChild("C").content()) == null) {
									Areas.Area area = new Areas.Area(xmlA.FindChild("C").content(), xmlA.FindChild("N").content());
									area.setName(xmlA.FindChild("N").content());
									area.setName1(xmlA.FindChild("N1").content());
									area.setName2(xmlA.FindChild("N2").content());
									area.setName3(xmlA.FindChild("N3").content());

									areas.addItem(area);
								}

								CkXml XmlOsList = xmlA.FindChild("Os");
								int totalSubItems = XmlOsList.get_NumChildren();

								for (int y = 0; y < totalSubItems; y++) {
									CkXml xmlOs = XmlOsList.GetChild(y);

									// Positional constructor: LA and LN are parsed as doubles, and
									// each flag is true only when its text is exactly "1".
									Outlets.Outlet outlet = new Outlets.Outlet(xmlOs.FindChild("C").content(),
											xmlOs.FindChild("N").content(),
											xmlOs.FindChild("A").content(),
											xmlOs.FindChild("T").content(),
											xmlOs.FindChild("H").content(),
											xmlOs.FindChild("P").content(),
											xmlOs.FindChild("IU").content(),
											xmlOs.FindChild("SIU").content(),
											Double.parseDouble(xmlOs.FindChild("LA").content()),
											Double.parseDouble(xmlOs.FindChild("LN").content()),
											xmlOs.FindChild("OWS").content(),
											xmlOs.FindChild("UTMS").content().equals("1"),
											xmlOs.FindChild("UQMI").content().equals("1"),
											xmlOs.FindChild("UTBO").content().equals("1"),
											xmlOs.FindChild("UTBOP").content().equals("1"),
											xmlOs.FindChild("UTW").content().equals("1"),
											xmlOs.FindChild("UDV").content().equals("1"),
											xmlOs.FindChild("UPRI").content().equals("1"),
											xmlOs.FindChild("UFO").content().equals("1"),
											xmlOs.FindChild("PEN").content(),
											xmlOs.FindChild("PPID").content(),
											xmlOs.FindChild("PPMN").content(),
											xmlOs.FindChild("PPPR").content(),
											xmlOs.FindChild("PPUA").content(),
											xmlOs.FindChild("GPPK").content(),
											xmlOs.FindChild("GPGW").content());

									outlet.setPaypalSecret(xmlOs.FindChild("PPCS").content());
									outlet.setAlipayClientId(xmlOs.FindChild("APCID").content());
									outlet.setAlipayClientSecret(xmlOs.FindChild("APCS").content());
									outlet.setAlipayUsername(xmlOs.FindChild("APUN").content());
									outlet.setAlipayPassword(xmlOs.FindChild("APPW").content());
									outlet.setAlipayGrantType(xmlOs.FindChild("APGT").content());
									outlet.setAlipayCountryCode(xmlOs.FindChild("APCC").content());
									outlet.setAlipayPoiId(xmlOs.FindChild("APPID").content());
									outlet.setStallCode(xmlOs.FindChild("SC").content());


									// Merchant types are parsed with Integer.valueOf; non-numeric
									// text throws and ends the outlet loop for all remaining
									// areas.
									outlet.setAlipayMerchantType(Integer.valueOf(xmlOs.FindChild("APMT").content()));
									outlet.setAlipayURL(xmlOs.FindChild("APURL").content());
									outlet.setAlipayMID(xmlOs.FindChild("APPMID").content());
									outlet.setAlipayCurrencyCode(xmlOs.FindChild("APCUC").content());
									outlet.setAlipayAppCode(xmlOs.FindChild("APAC").content());
									outlet.setAlipayAppKey(xmlOs.FindChild("APAK").content());
									outlet.setAlipayPayType(xmlOs.FindChild("APPT").content());

									outlet.setWechatMerchantType(Integer.valueOf(xmlOs.FindChild("WPMT").content()));
									outlet.setWechatURL(xmlOs.FindChild("WPURL").content());
									outlet.setWechatMID(xmlOs.FindChild("WPMID").content());
									outlet.setWechatPID(xmlOs.FindChild("WPPMID").content());
									outlet.setWechatCurrencyCode(xmlOs.FindChild("WPCUC").content());
									outlet.setWechatAppCode(xmlOs.FindChild("WPAC").content());
									outlet.setWechatAppKey(xmlOs.FindChild("WPAK").content());
									outlet.setWechatUsername(xmlOs.FindChild("WPUN").content());
									outlet.setWechatPassword(xmlOs.FindChild("WPPW").content());
									outlet.setWechatPayType(xmlOs.FindChild("WPPT").content());
									outlet.setAlipaySellerID(xmlOs.FindChild("APSID").content());
									outlet.setAlipayReturnURL(xmlOs.FindChild("APRURL").content());
									outlet.setWechatSellerID(xmlOs.FindChild("WPSID").content());
									outlet.setWechatPayTag(xmlOs.FindChild("WPTAG").content());
									outlet.setWechatReturnURL(xmlOs.FindChild("WPRURL").content());


									// Credit-card fields are optional and left unset when the
									// reply omits them.
									if (xmlOs.FindChild("CCMT") != null) {
										outlet.setCreditCardMerchantType(Integer.parseInt(xmlOs.FindChild("CCMT").content()));
									}
									if (xmlOs.FindChild("CCPK") != null) {
										outlet.setCreditCardPublicKey(xmlOs.FindChild("CCPK").content());
									}


									// Every parsed outlet is passed here in turn, so the last call
									// made is for the last outlet of the last area.
									oVar.setCurrentOutlet(outlet);

								}

							}
						} catch (Exception ex) {
							Log.i(TAG, String.valueOf(ex.getMessage()));
						}

					}

				} catch (Exception ex) {
					Log.i(TAG, String.valueOf(ex.getMessage()));
				}
				break;
		}
	}


	private void ChangeActivityLanguage() {
				
	}

	/**
	 * Calls Update on the fragment registered under the key. Keys for the registration-type and
	 * delete fragments, or unknown keys, do nothing.
	 */
	public void updateFragment(String currentFragment) {    // refresh current page
		Fragment fragment = nFragments.get(currentFragment);
		if (fragment instanceof MemberLoginFragment) {
			((MemberLoginFragment) fragment).Update();
		} else if (fragment instanceof MemberRegistrationFragment) {
			((MemberRegistrationFragment) fragment).Update();
		} else if (fragment instanceof MemberFragment) {
			((MemberFragment) fragment).Update();
		} else if (fragment instanceof MemberChangeInfoFragment) {
			((MemberChangeInfoFragment) fragment).Update();
		} else if (fragment instanceof MemberForgetPasswordFragment) {
			((MemberForgetPasswordFragment) fragment).Update();
		} else if (fragment instanceof MembershipBindFragment) {
			((MembershipBindFragment) fragment).Update();
		} else if (fragment instanceof MembershipFragment) {
			((MembershipFragment) fragment).Update();
		}
	}

	public void TabSelected(String fragmentName) {

		// A request for login while a member code is stored is redirected. For the gift-card or
		// coupons page types the activity quits; for any other page type the target becomes the
		// profile.
		if(fragmentName.equals("FRAGMENT_MEMBER_LOGIN")) {
            if(oVar.getMemberCode().length() != 0) {
                switch (this.pageKeyType) {
                    case "FRAGMENT_MEMBER_GIFT_CARD":
                    case "FRAGMENT_COUPONS":
                        Quit();
                        break;
                    default:
                        fragmentName = "FRAGMENT_MEMBER";
                        break;
                }
            }
        }


		// Change Fragment
		if(currentPage != fragmentName) {
			// Swaps the visible fragment first, then loads data for the new page. The profile
			// resets lpValue to a single member-info entry, and other pages pass no progress list,
			// which only refreshes them.
			changeFragment(currentPage, fragmentName);

			switch (fragmentName) {
				case "FRAGMENT_MEMBER":
					lpValue.clear();
					String methodName = GetWebServiceMethod("FRAGMENT_MEMBER");
					lpValue.add(new ProgressValue(methodName, 0));
					CallWebService(fragmentName, lpValue);
					break;
				default:
					CallWebService(fragmentName, null);
					break;
			}
			currentPage = fragmentName;
		} else {
			currentPage = fragmentName;
		}

		ChangeStatusBarColor();
	}

	/**
	 * Utility clears the session first, then Quit returns the result to the caller.
	 */
	public void Logout() {
		utility.Logout(mContext);

		Quit();
	}

	/**
	 * Hides the outgoing fragment by tag. The incoming one is added from the map on its first
	 * visit and only shown afterwards, so its state survives later switches.
	 */
	public void changeFragment(String fragmentOut, String fragmentIn) {
		FragmentTransaction ft = fragmentManager.beginTransaction();

		try {
			ft.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			ft.hide(fragmentManager.findFragmentByTag(fragmentOut));

			if (fragmentManager.findFragmentByTag(fragmentIn) == null) {
				ft.add(R.id.fragment_container, nFragments.get(fragmentIn), fragmentIn);
			} else {
				ft.show(nFragments.get(fragmentIn));
			}
			ft.addToBackStack(null);
			// State loss is allowed because this runs from network callbacks, which can arrive
			// after the activity state has been saved.
			ft.commitAllowingStateLoss();

			currentPage = fragmentIn;


			ChangeStatusBarColor();
		} catch (Exception ex) {
			// On any exception, the trace is printed and currentPage keeps its old value.
			ex.printStackTrace();
		}
	}

	public void Quit() {
		Intent returnIntent = new Intent();
		returnIntent.putExtra(PAGE_KEY_TYPE, pageKeyType);

		// For example, opened with the flag false and left with it true gives result 1 rather than
		// RESULT_OK, so the caller can react to the switch.
		if(curEnv != oVar.getTestEnv()) {
			// environment changed since the activity was opened
			setResult(1, returnIntent);
		}
		else {
			setResult(RESULT_OK, returnIntent);
		}

		// The snapshot is refreshed so a repeated Quit before finishing reports RESULT_OK.
		curEnv = oVar.getTestEnv();
		MemberActivity.this.finish();
	}


	private void ClickShoppingCart () {

		// Acts only when the current transaction has receipt lines: it recalculates the total,
		// then fetches outlet data.
		if (oVar.getCurrentTx().getReceiptDetails().size() > 0) {
			oVar.getCurrentTx().CalculateTotal();
			CallWebService("AppGetOutlet", true);
		}

	}

	public void OnRenewClick() {
		CheckMemberToken("FRAGMENT_MEMBERSHIP_RENEW");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		switch (requestCode) {
			case REQUEST_CODE_RENEW:
				// After a successful renewal, a member who is still logged in gets fresh profile
				// data; otherwise the login screen is shown. Any other request code goes to the
				// superclass.
				if(resultCode == RESULT_OK){
					if(oVar.getMemberCode().length() > 0) {
						lpValue.clear();
						lpValue.add(new ProgressValue(GetWebServiceMethod("FRAGMENT_MEMBER"), 0));
						CallWebService("FRAGMENT_MEMBER", lpValue);
					} else {
						TabSelected("FRAGMENT_MEMBER_LOGIN");
					}
				}
				break;
			default:
				super.onActivityResult(requestCode, resultCode, intent);
				break;
		}
	}


	/**
	 * Checks the stored token on the server before moving to nextPage, using its own progress list
	 * so the activity's lpValue is untouched. On success, renewal opens OrderListActivity for a
	 * result and every other page goes through TabSelected.
	 */
	public void CheckMemberToken(String nextPage) {


		ArrayList<String> params = new ArrayList<>();
		List<ProgressValue> lpValue = new ArrayList<>();

		// The TOKENID ordinal indexes the list returned by LoadSystemSetting, and the entry at
		// that index is cast to String.
		params.add((String) utility.LoadSystemSetting().get(Utility.SettingKeyEnum.TOKENID.ordinal()));
		params.add(oVar.getMemberCode());
		params.add(utility.getAppVersion());

		lpValue.clear();
		lpValue.add(new ProgressValue("CheckMemberToken", 0));

		WebRequest request = new WebRequest(utility.getWebServiceURL(), "CheckMemberToken", params, mContext, lpValue);

		request.setOnRequestListener(new WebRequest.OnRequestComplete() {

			@Override
			public void onUpdate(String xml, String methodName) {

				CkXml xmlReader = new CkXml();

				if (!xml.equals("")) {
					xmlReader.LoadXml(xml);

					CkXml rootCategoryS = xmlReader.FirstChild();

					if (rootCategoryS.FindChild("Code").content().equals("0")) {
						switch (nextPage) {
							case "FRAGMENT_MEMBERSHIP_RENEW":
								Intent intent = new Intent(mContext, OrderListActivity.class);
								intent.putExtra(PAGE_KEY_TYPE, "FRAGMENT_MEMBERSHIP_RENEW");
								startActivityForResult(intent, REQUEST_CODE_RENEW);
								break;
							default:
								TabSelected(nextPage);
								break;
						}
					} else {
							AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
							alertDialogBuilder.setTitle(getString(R.string.app_name));

							alertDialogBuilder.setMessage(utility.GetErrorMessage(rootCategoryS.FindChild("Code").content(), new ArrayList<String>()));

							alertDialogBuilder.setPositiveButton(utility.GetLanguageText("00011"), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int id) {
									dialog.dismiss();

									utility.Logout(mContext);

									// go to member login
									TabSelected("FRAGMENT_MEMBER_LOGIN");
								}
							});

							AlertDialog alertDialog = alertDialogBuilder.create();

							Utility.ShowDialog((MemberActivity) mContext, alertDialog);
					}
				}

				// An empty reply shows nothing and only reports progress, so the screen stays
				// where it was.
				request.onProgressUpdate(methodName);
			}
		});

		request.execute();
	}
}
