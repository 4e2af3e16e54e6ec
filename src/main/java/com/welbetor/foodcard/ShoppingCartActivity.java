/*
 * Runs the checkout screen for the order held in the shared application object
 * (oVar.getCurrentTx()). The cart fragment edits that order and calls back into this activity.
 * Once an order finishes with a receipt, a receipt fragment takes the cart's place. Initialize
 * finds the outlet, turns tenders on from the outlet's payment settings, and builds the gateway
 * clients those settings need (Alipay, Stripe, Braintree/PayPal). onProcessPaymentAPI starts a
 * gateway flow and raises isProcessingPayment; onProcessPayment launches Drop-in or Google Pay
 * with the payment token already on the order. Each flow ends in PaymentSuccess, which confirms
 * through the fragment by order mode, or in VoidOrder, which voids through it.
 */
package com.welbetor.foodcard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.braintreepayments.api.BraintreeClient;
import com.braintreepayments.api.CardNonce;
import com.braintreepayments.api.DropInClient;
import com.braintreepayments.api.DropInRequest;
import com.braintreepayments.api.DropInResult;
import com.braintreepayments.api.GooglePayCardNonce;
import com.braintreepayments.api.PayPalAccountNonce;
import com.braintreepayments.api.PayPalCheckoutRequest;
import com.braintreepayments.api.PayPalClient;
import com.braintreepayments.api.PaymentMethodNonce;
import com.braintreepayments.api.ThreeDSecureRequest;
import com.elvatra.CkXml;
import com.welbetor.foodcard.CommonClass.CouponItem;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.GooglePayment;
import com.welbetor.foodcard.CommonClass.Outlets;
import com.welbetor.foodcard.CommonClass.ProgressValue;
import com.welbetor.foodcard.CommonClass.ReceiptDetails;
import com.welbetor.foodcard.CommonClass.ReceiptHeader;
import com.welbetor.foodcard.CommonClass.SelectPeriods;
import com.welbetor.foodcard.CommonClass.Tenders;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.Fragment.DateTimeDialogFragment;
import com.welbetor.foodcard.Fragment.OrderCartFragment;
import com.welbetor.foodcard.Fragment.OrderReceiptFragment;
import com.welbetor.foodcard.Fragment.RemarkDialogFragment;
import com.welbetor.foodcard.Fragment.StringPickerDialogFragment;
import com.welbetor.foodcard.Payment.Alipay.AlipayApp;
import com.welbetor.foodcard.Payment.Alipay.AlipayConfiguration;
import com.welbetor.foodcard.Payment.Alipay.AlipayItems;
import com.welbetor.foodcard.Payment.Alipay.AlipayMessage;
import com.welbetor.foodcard.Payment.Alipay.AlipayPayment;
import com.welbetor.foodcard.Payment.StripePayment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements both the cart fragment's listener and the Alipay listener, so the fragment and
 * AlipayApp both report back through the methods below.
 */
public class ShoppingCartActivity extends AppCompatActivity implements OrderCartFragment.OnOrderCartFragmentListener,
		AlipayApp.OAlipayPaymentListener{
	private final String TAG = "SHOPPINGCART";
	private Context mContext;
	/**
	 * Application object cast from getApplicationContext(). It holds the current order, tenders,
	 * menu and periods that every handler here reads and writes.
	 */
	private static GlobalVariable oVar = null;
	private Utility utility;
	private ImageView ivBG;
	private BraintreeClient braintreeClient;
	private final List<ProgressValue> lpValue = new ArrayList<>();
	private PayPalClient payPalClient;
	private final GooglePayment googlePayment = null;
	private Outlets.Outlet outlet;
	/**
	 * Set when a gateway flow starts and cleared by that flow's callbacks. While it is true, both
	 * the system back and the toolbar back are ignored, so the screen cannot close mid-payment.
	 */
	private boolean isProcessingPayment = false;
	/**
	 * The outlet's card merchant type as text, e.g. 1 gives "1". It picks the Stripe or Braintree
	 * branch in setPayment, onProcessPayment and onActivityResult, and a "128" payment forces it
	 * to "2".
	 */
	private String mGateway = "";
	private StripePayment stripePayment = null;
	/**
	 * Request codes for the gateway screens, which onActivityResult uses to tell the flows apart.
	 * The item details screen returns under 3 (add) and 8 (edit).
	 */
	private static final int REQUEST_CODE_PAYPAL = 5101;
	private static final int REQUEST_CODE_GOOGLEPAY = 5102;
	private static final int REQUEST_CODE_PAYPALCREDIT = 5103;
	private static final int REQUEST_CODE_CREDIT = 5104;
	private FragmentManager fragmentManager;
	/**
	 * Both fragments, keyed by their tag. changeTab and every handler that calls into the cart
	 * fragment reuse these same instances.
	 */
	private Map<String,Fragment> fragments;
	private ArrayList<String> fragmentTabs;
	/**
	 * Tag of the visible fragment; ProcessBack uses it to choose the result code.
	 */
	private String currentTab;
	private AlipayApp alipayApp;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopping_cart); 
		
		mContext = this;
		utility = new Utility(mContext);
		oVar = (GlobalVariable) mContext.getApplicationContext();
		
		// Initialize must run after oVar and utility are set, because it reads both throughout.
		Initialize();
	}
	
	@Override
	public void onBackPressed(){
		if(!isProcessingPayment)
			ProcessBack();
	}
	
	@Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    
    private void Initialize(){
    	// Toolbar colour: the food card's own colour inside a food card, otherwise the general
    	// one.
    	int iBC = ( oVar.isInFoodCard() ) ? oVar.getBackColor() : oVar.getMBBackColor();
		utility.ManageToolbarVisible(findViewById(android.R.id.content).getRootView(), 15,
				utility.GetLanguageText("60003"), oVar, iBC);
		
		ImageButton toolbarBack = (ImageButton) findViewById(R.id.toolbarBack);
		toolbarBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(!isProcessingPayment)
					ProcessBack();
			}
		});
		
		TextView toolbartext = (TextView) findViewById(android.R.id.content).getRootView().findViewById(R.id.toolbartext);
		toolbartext.setText(utility.GetLanguageText("60089"));
		
		// The mode label starts empty and hidden, and is shown only for the order modes handled
		// below.
		TextView tvMode = (TextView) findViewById(R.id.tvMode);
		tvMode.setText("");
		tvMode.setVisibility(View.INVISIBLE);
		// Title override by order mode. Mode 7 splits on the member's grade: grade 0 gives one
		// text and any other grade another.
		if(oVar != null && oVar.getCurrentTx() != null){
				if(oVar.getCurrentTx().getOrderMode() == 5){
					toolbartext.setText(utility.GetLanguageText("00020"));
				}
				else if(oVar.getCurrentTx().getOrderMode() == 7){
					if(oVar.getMember().grade == 0)
						toolbartext.setText(utility.GetLanguageText("20167"));
					else
						toolbartext.setText(utility.GetLanguageText("20173"));
				}
				else if(oVar.getCurrentTx().getOrderMode() == 9){
					toolbartext.setText(utility.GetLanguageText("21015"));
				}
				else if(oVar.getCurrentTx().getOrderMode() == 8){
					toolbartext.setText(utility.GetLanguageText("21014"));
				}
			
			// Modes 0, 1 and 5 show the table number after the label; modes 2, 3 and 4 show a
			// label alone.
			if(oVar.getCurrentTx().getOrderMode() == 0
					|| oVar.getCurrentTx().getOrderMode() == 5
					|| oVar.getCurrentTx().getOrderMode() == 1){
				tvMode.setText(utility.GetLanguageText("60013") + " " + oVar.getCurrentTx().getTableNo());
				tvMode.setVisibility(View.VISIBLE);
			}
			else if(oVar.getCurrentTx().getOrderMode() == 2){
				tvMode.setText(utility.GetLanguageText("60014"));
				tvMode.setVisibility(View.VISIBLE);
			}
			else if(oVar.getCurrentTx().getOrderMode() == 3){
				tvMode.setText(utility.GetLanguageText("60015"));
				tvMode.setVisibility(View.VISIBLE);
			}
			else if(oVar.getCurrentTx().getOrderMode() == 4){
				tvMode.setText(utility.GetLanguageText("60016"));
				tvMode.setVisibility(View.VISIBLE);
			}
			
			// Modes 6 to 9 take the outlet the user picked and stamp its code and id on the order.
			// Other modes look the outlet up from the code already on the order. The tender checks
			// below dereference outlet for every mode but 5, so that lookup must find one.
			switch(oVar.getCurrentTx().getOrderMode()){
				case 6:
				case 7:
				case 8:
				case 9:
					outlet = oVar.getSelectedOutlet();
					oVar.getCurrentTx().setOutletCode(outlet.getCode());
					oVar.getCurrentTx().setOutletId(outlet.getId());
						break;
				default:
					outlet = utility.getOutlet(oVar.getCurrentTx().getOutletCode());
						break;
			}
			
			// The table's bill (mode 5) takes no payment, and no tenders may have been built for it.
			if(oVar.getCurrentTx().getOrderMode() != 5){
			// These four checks only ever enable tenders in the shared list, never turn one off.
			// Alipay ("23") needs a merchant type of 0 or more; its client receives every Alipay
			// setting of the outlet and reports back to this activity.
			if(outlet.getAlipayMerchantType() >= 0){
				AlipayConfiguration oConfig = new AlipayConfiguration();
				oConfig.setClientId(outlet.getAlipayClientId());
				oConfig.setClientSecret(outlet.getAlipayClientSecret());
				oConfig.setUsername(outlet.getAlipayUsername());
				oConfig.setPassword(outlet.getAlipayPassword());
				oConfig.setGrantType(outlet.getAlipayGrantType());
				oConfig.setCountryCode(outlet.getAlipayCountryCode());
				oConfig.setPoiId(outlet.getAlipayPoiId());
				oConfig.setMerchantType(outlet.getAlipayMerchantType());
				oConfig.setUrl(outlet.getAlipayURL());
				oConfig.setAppCode(outlet.getAlipayAppCode());
				oConfig.setAppKey(outlet.getAlipayAppKey());
				oConfig.setCurrencyCode(outlet.getAlipayCurrencyCode());
				oConfig.setMid(outlet.getAlipayMID());
				oConfig.setPid(outlet.getAlipayPID());
				oConfig.setPayType(outlet.getAlipayPayType());
				oConfig.setPayTag(outlet.getAlipayPayTag());
				oConfig.setSellerID(outlet.getAlipaySellerID());
				oConfig.setReturnURL(outlet.getAlipayReturnURL());
				alipayApp = new AlipayApp(mContext, oConfig);
				alipayApp.setListener(this);
				
				oVar.getTenders().get("23").setEnabled(true);
			}
			
			// Card and PayPal settings combine. Merchant type 2 with a PayPal id enables "128";
			// type 0 or more with no PayPal id enables "1"; a PayPal id with any type but 2
			// enables "28". Example: type 2 with an empty id enables "1" only, and type 1 with an
			// id enables "28" only.
			if(outlet.getCreditCardMerchantType() == 2
					&& outlet.getPaypalID().length() > 0){
				oVar.getTenders().get("128").setEnabled(true);
			}
			if(outlet.getCreditCardMerchantType() >= 0
					&& outlet.getPaypalID().length() ==0){
				oVar.getTenders().get("1").setEnabled(true);
			}
			if(outlet.getPaypalID().length() > 0
					&& outlet.getCreditCardMerchantType() != 2){
				oVar.getTenders().get("28").setEnabled(true);
			}
			
			// Merchant type 1 selects Stripe. The boolean passed is true whenever the payment
			// environment is anything other than "1".
			mGateway = "" + outlet.getCreditCardMerchantType();
			if(mGateway.equals("1")){
				stripePayment = new StripePayment();
				stripePayment.Initialize(this, !outlet.getPaymentEnv().equals("1"), outlet.getPaypalMerchantName(), outlet.getGooglePayPublicKey());
			}
			// A Braintree client, authorised with the outlet's PayPal secret, is built only while
			// "28" is on. initializeFeatureClients then adds the PayPal client that
			// setPayment("28") uses.
			if(oVar.getTenders().get("28").isEnabled() == true){
				switch(mGateway){
					case "2":
						if(oVar.getTenders().get("28").isEnabled() == true){
							oVar.getTenders().get("28").setEnabled(false);
						}
						break;
				}
				
				braintreeClient = new BraintreeClient(mContext, outlet.getPaypalSecret());
				initializeFeatureClients();
			}
			// Google Pay ("30") does not stay the order's tender where the payment picker drops it:
			// the first tender the picker offers takes its place, or none ("0").
			if(oVar.getCurrentTx().getTenderType().equals("30")
					&& (stripePayment == null || !stripePayment.isAllowGooglePay())){
				oVar.getCurrentTx().setTenderType("0");
				for(int i=0;i<oVar.getTenders().size();i++){
					Tenders.Tender tender = oVar.getTenders().get(i);
					if(tender.isEnabled() && !tender.getTenderType().equals("30")){
						oVar.getCurrentTx().setTenderType(tender.getTenderType());
						break;
					}
				}
			}
			}
		}
			
		// Inside a food card the background always loads from the food card's back URL. Outside
		// one it loads only for a non-empty URL and is otherwise cleared. The version comes from
		// the food card, else the first listed food card, else the utility's menu version.
		ivBG = (ImageView) findViewById(R.id.imgBG);
		String iMVer = "";
		String fBack = "";
		if(oVar.isInFoodCard()){
			iMVer = oVar.getFoodCard().getVersion();
			fBack = oVar.getBackURL();
		}
		else{
			iMVer = (oVar.getFoodCards().size() > 0) ? oVar.getFoodCards().get(0).getVersion() : utility.getMBMenuVersion();
			fBack = oVar.getMBBackURL();
		}
		if(oVar.isInFoodCard())
			utility.LoadImageURL(mContext, ivBG, fBack, null, 0, true, iMVer);
		else{
			if(fBack.length() > 0)
				utility.LoadImageURL(mContext, ivBG, fBack, null, 0, true, iMVer);	
			else{
				ivBG.setBackground(null);
				ivBG.setImageBitmap(null);
			}
		}
		
		// Both fragments are created here, but only the cart is added; changeTab adds the receipt
		// on first use.
		fragments = new HashMap<String,Fragment>();
		fragments.put("FRAGMENT_CART", new OrderCartFragment());
		fragments.put("FRAGMENT_RECEIPT", new OrderReceiptFragment());
		fragmentTabs = new ArrayList<String>();
		fragmentTabs.add("FRAGMENT_CART");
		fragmentTabs.add("FRAGMENT_RECEIPT");
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Fragments left under either tag, as after the activity is recreated, are removed in the
		// same transaction so the container holds a single cart.
		Fragment previousFragment = fragmentManager.findFragmentByTag("FRAGMENT_CART");
	    if(previousFragment != null) 
	        transaction.remove(previousFragment);
	    previousFragment = fragmentManager.findFragmentByTag("FRAGMENT_RECEIPT");
	    if(previousFragment != null) 
	        transaction.remove(previousFragment);
	    transaction.add(R.id.fragment_container, fragments.get("FRAGMENT_CART"), "FRAGMENT_CART");
	    transaction.commit();
		
		currentTab = "FRAGMENT_CART";
		
		ChangeStatusBarColor();
    }
    
    private void ChangeStatusBarColor(){
    	utility.ChangeStatusBarColor(this);
    }
    
    //-----------------------------------------------------------
  	//Initialize the PayPal client when the PayPal tender is enabled
  	
  	public void initializeFeatureClients(){
  		// Returns without effect when oVar or the Braintree client is missing. The PayPal client
  		// is made only while tender "28" is enabled.
  		if(oVar == null)
  			return;
  		
  		if(braintreeClient == null)
  			return;
  		
  		if(oVar.getTenders().get("28").isEnabled() == true){
  			payPalClient = new PayPalClient(braintreeClient);
  		}
  	}
    
    //-----------------------------------------------------------
    // Order Cart Fragment Delegates
    
    @Override
    public void onAddQty(final ReceiptHeader receipt, final ReceiptDetails.ReceiptDetail item){
    	// The quantity stops at 100: an item already at 100 or more is left as it is.
    	if(item.getQty() >= 100)
    		return;
    	
    	// Items with condiments are not incremented in place. A copy with quantity 1, carrying the
    	// same condiments and modifiers, goes to the item details screen as a new line, and its
    	// result comes back under request code 3.
    	if(item.getCondimentLookups().size() > 0){
    		ReceiptDetails.ReceiptDetail newitem = cloneRD(item, oVar.EumVar.ITEMTYPE_ITEM);
			if(oVar != null){
				oVar.setSelectedMenuCategory(item.getMenuCategoryCode());
				oVar.setSelectedItemXml(null);
				if(oVar.getCurrentMenu() != null 
						&& oVar.getCurrentMenu().getXMLContent().length() > 0){
					CkXml xml = new CkXml();
					xml.LoadXml(oVar.getCurrentMenu().getXMLContent());
					CkXml xmlTemp = xml.FindChild("Categories");
					if(xmlTemp != null){
						CkXml xmlC = xmlTemp.GetChildWithAttr("C", "Code", item.getMenuCategoryCode());
						if(xmlC != null){
							xmlTemp = xmlC.GetChildWithAttr("I", "Code", item.getItemCode());
							if(xmlTemp != null)
						 		oVar.setSelectedItemXml(xmlTemp);
						}
					}
				}
			}
		
			oVar.setSelectedItemRD(newitem);
			Intent intent = new Intent(mContext, ItemDetailsActivity.class);
			intent.setAction("ADD");
			startActivityForResult(intent, 3);
			return;
    	}
    	
    	// For plain items: add one, recompute the line, then the order. Mode 6 orders use
    	// CalculateTotal and every other mode uses Calculate; the fragment then redraws from the
    	// updated order.
    	item.setQty(item.getQty() + 1);
    	item.CalculateAmount();
    	if(receipt.getOrderMode() == 6){
    		receipt.CalculateTotal();
    	}
    	else{
    		receipt.Calculate();
    	}
    	
    	OrderCartFragment fragment = (OrderCartFragment) fragments.get("FRAGMENT_CART");
		if(fragment instanceof OrderCartFragment){
			fragment.Recalculate();
		}
    }
    
    @Override
    public void onDeductQty(final ReceiptHeader receipt, final ReceiptDetails.ReceiptDetail item){
    	String sCouponCode = item.getCouponCode();
    	String sItemCode = item.getItemCode();
    	// The quantity drops first and is then tested. A line is removed when it falls below its
    	// minimum or its whole part reaches 0 or less. Example: minimum 2 and quantity 2 gives 1,
    	// which is under the minimum, so the whole line goes; quantity 3 gives 2 and the line is
    	// recomputed.
    	item.setQty(item.getQty() - 1);
    	int iQty = ((int)item.getQty());
    	if(item.getQty() < item.getMinQty() || iQty <= 0){
	    	// In mode 6, the coupon-scheme entry that matches the removed line by item, scheme and
	    	// discount code gets quantity 0. The search stops at the first match within a scheme
	    	// but goes on through every scheme.
	    	if(receipt.getOrderMode() == 6){
	        	for(int c= 0;c<oVar.getCouponSchemes().ITEMS.size();c++){
	        		for(int i=0;i<oVar.getCouponSchemes().ITEMS.get(c).size();i++){
	        			ReceiptDetails.ReceiptDetail orgIt = oVar.getCouponSchemes().ITEMS.get(c).ITEMS.get(i).getRD();
	        			if(orgIt != null && orgIt.getItemCode().equals(item.getItemCode()) 
	        					&& orgIt.getSchemeCode().equals(item.getSchemeCode())
	        					&& orgIt.getDiscountCode().equals(item.getDiscountCode())){
	        				CouponItem couponItem = oVar.getCouponSchemes().ITEMS.get(c).ITEMS.get(i);
	        				orgIt.setQty(0);
	        				break;
	        			}
	        		}
	        	}
	    	}
	    	
	    	receipt.getReceiptDetails().remove(item);
	    	// An order left with no lines has its amounts reset before the totals below are
	    	// recomputed.
	    	if(receipt.getReceiptDetails().size() == 0){
	    		receipt.resetAmount();
	    	}
    	}
    	else
    		item.CalculateAmount();
    	
    	if(receipt.getOrderMode() == 6){
    		receipt.CalculateTotal();
    	}
    	else{
    		receipt.Calculate();
    	}
    	
    	OrderCartFragment fragment = (OrderCartFragment) fragments.get("FRAGMENT_CART");
		if(fragment instanceof OrderCartFragment){
			fragment.Recalculate();
		}
    }
    
    @Override
    public void onPromptEdit(final ReceiptHeader receipt, final ReceiptDetails.ReceiptDetail item){
		// Runs the same XML lookup as onAddQty, then hands the line itself, not a copy, to the
		// item details screen in EDIT mode. The edited line returns under request code 8 and goes
		// to the fragment's UpdateNewReceiptDetails.
		if(oVar != null){
			oVar.setSelectedMenuCategory(item.getMenuCategoryCode());
			oVar.setSelectedItemXml(null);
			if(oVar.getCurrentMenu() != null 
					&& oVar.getCurrentMenu().getXMLContent().length() > 0){
				CkXml xml = new CkXml();
				xml.LoadXml(oVar.getCurrentMenu().getXMLContent());
				CkXml xmlTemp = xml.FindChild("Categories");
				if(xmlTemp != null){
					CkXml xmlC = xmlTemp.GetChildWithAttr("C", "Code", item.getMenuCategoryCode());
					if(xmlC != null){
						xmlTemp = xmlC.GetChildWithAttr("I", "Code", item.getItemCode());
						if(xmlTemp != null)
					 		oVar.setSelectedItemXml(xmlTemp);
					}
				}
			}
			
		}
		
		oVar.setSelectedItemRD(item);
		Intent intent = new Intent(mContext, ItemDetailsActivity.class);
		intent.setAction("EDIT");
		startActivityForResult(intent, 8);
    }
    
    @Override
    public void onOrderCompleted(){
    	// Tender "30" always uses text 40049, with |1 replaced by the Alipay payment channel and
    	// |2 by the Alipay login id. Any other tender uses 40037 in modes 6 to 9 and 60021 in the
    	// rest.
    	ReceiptHeader receipt = oVar.getCurrentTx();
    	String alert ="";
		if(oVar.getCurrentTx().getOrderMode() == 6){
			if(receipt.getTenderType().equals("30")){
				alert = utility.GetLanguageText("40049");
				alert = alert.replace("|1", receipt.getAlipayPaymentChannel());
				alert = alert.replace("|2", receipt.getAlipayLoginId());
			}
			else
				alert = utility.GetLanguageText("40037");
		}
		else if(oVar.getCurrentTx().getOrderMode() == 7){
			if(receipt.getTenderType().equals("30")){
				alert = utility.GetLanguageText("40049");
				alert = alert.replace("|1", receipt.getAlipayPaymentChannel());
				alert = alert.replace("|2", receipt.getAlipayLoginId());
			}
			else
				alert = utility.GetLanguageText("40037");
		}
		else if(oVar.getCurrentTx().getOrderMode() == 9
				|| oVar.getCurrentTx().getOrderMode() == 8){
			if(receipt.getTenderType().equals("30")){
				alert = utility.GetLanguageText("40049");
				alert = alert.replace("|1", receipt.getAlipayPaymentChannel());
				alert = alert.replace("|2", receipt.getAlipayLoginId());
			}
			else
				alert = utility.GetLanguageText("40037");
		}
		else{
			if(receipt.getTenderType().equals("30")){
				alert = utility.GetLanguageText("40049");
				alert = alert.replace("|1", receipt.getAlipayPaymentChannel());
				alert = alert.replace("|2", receipt.getAlipayLoginId());
			}
			else
				alert = utility.GetLanguageText("60021");
		}
		
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(getString(R.string.app_name));
		builder.setMessage(alert);
		// Confirming the message closes the screen with RESULT_OK.
		builder.setPositiveButton(utility.GetLanguageText("00011"), 
			new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					setResult(RESULT_OK, null);
					finish();
		        }
			});
		
		Utility.ShowDialog(this, builder.create());
    }
    
    @Override
    public void onOrderCompletedwReceipt(){
    	// Switches to the receipt fragment with its own title and an emptied mode label.
    	// currentTab is updated afterwards, so ProcessBack then returns RESULT_OK.
    	TextView toolbartext = (TextView) findViewById(android.R.id.content).getRootView().findViewById(R.id.toolbartext);
		toolbartext.setText(utility.GetLanguageText("60017"));
		
		TextView tvMode = (TextView) findViewById(R.id.tvMode);
		tvMode.setText("");
		
		changeTab(currentTab, "FRAGMENT_RECEIPT");
		 currentTab = "FRAGMENT_RECEIPT";
    }
    
    @Override
    public void onUpdateRemark(String remark){
    	// The fragment calls these null-guarded setters as the user edits. Unlike the picker
    	// handlers, they do not ask the fragment to refresh.
    	if(oVar != null && oVar.getCurrentTx() != null)
    		oVar.getCurrentTx().setRemark(remark);
    }
    
    @Override
    public void onUpdateDeliveryTime(String date){
    	if(oVar != null && oVar.getCurrentTx() != null)
    		oVar.getCurrentTx().setDeliveryDatetime(date);
    }
    
    @Override
    public void onUpdatePickupTime(String date){
    	if(oVar != null && oVar.getCurrentTx() != null)
    		oVar.getCurrentTx().setPickupDatetime(date);
    }
    
    @Override
	public void onClickDatePicker(String currentTime){
		// Lists every period date in order and preselects the one equal to currentTime. With no
		// match, index 0 is preselected; with several equal dates, the last match wins.
		ArrayList<String> AvailableDate = new ArrayList<>();
		int index = 0;
		for(int i=0;i<oVar.getSelectPeriods().size();i++){
			String d = oVar.getSelectPeriods().get(i).getPeriodDate();
			AvailableDate.add(d);
			if(d.equals(currentTime))
				index = i;
		}
		String[] sp1 = new String[AvailableDate.size()];
		sp1= AvailableDate.toArray(sp1);
		
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Any picker already shown under this tag is removed in the same transaction that shows
		// the new one, so only one is open at a time.
		Fragment previousFragment = fragmentManager.findFragmentByTag("fragment_string_picker");
	    if(previousFragment != null) transaction.remove(previousFragment);
	    StringPickerDialogFragment editNameDialogFragment = StringPickerDialogFragment.newInstance(sp1, index);
	    editNameDialogFragment.setListener(new StringPickerDialogFragment.StringPickerDialogListener(){
			@Override
			public void onFinishDialog(int i){
				if(oVar != null && oVar.getCurrentTx() != null){
					String sNewTime = "N";
					String currentTime = "";
					// Mode 3 edits the delivery date and time, and mode 2 the pickup ones. Any
					// other mode changes nothing but still refreshes the fragment.
					if(oVar.getCurrentTx().getOrderMode() == 3){
						currentTime = oVar.getCurrentTx().getDeliveryDatetime();
						oVar.getCurrentTx().setDeliveryDate(AvailableDate.get(i));
						// A different date resets the time only when the first slot of the first day was chosen
						if(!AvailableDate.get(i).equals(oVar.getSelectPeriods().get(0).getPeriodDate())
								&& oVar.getSelectPeriods().get(0).getSelectTimes().get(0).equals(currentTime))
							sNewTime = "Y";
						// Otherwise the current time is kept if it is one of the chosen date's
						// slots, else the first slot is used. Example: slots "10:00" and "10:30"
						// with a current value matching neither give "10:00". The chosen date must
						// have at least one slot.
						if(sNewTime.equals("N")){
							ArrayList<String> ddl = oVar.getSelectPeriods().get(AvailableDate.get(i)).getSelectTimes();
							boolean isMatch = false;
							for(int k=0;k<ddl.size();k++){
								if(currentTime.equals(ddl.get(k))){
									isMatch = true;
									break;
								}
							}
							if(!isMatch)
								currentTime = ddl.get(0);
						}
						else
							currentTime = oVar.getSelectPeriods().get(i).getSelectTimes().get(0);
							
						oVar.getCurrentTx().setDeliveryDatetime(currentTime);
						
					}
					else if(oVar.getCurrentTx().getOrderMode() == 2){
						// Pickup follows the same date and slot rules as delivery above.
						currentTime = oVar.getCurrentTx().getPickupDatetime();
						oVar.getCurrentTx().setPickupDate(AvailableDate.get(i));
						if(!AvailableDate.get(i).equals(oVar.getSelectPeriods().get(0).getPeriodDate())
								&& oVar.getSelectPeriods().get(0).getSelectTimes().get(0).equals(currentTime))
							sNewTime = "Y";
						if(sNewTime.equals("N")){
							ArrayList<String> ddl = oVar.getSelectPeriods().get(AvailableDate.get(i)).getSelectTimes();
							boolean isMatch = false;
							for(int k=0;k<ddl.size();k++){
								if(currentTime.equals(ddl.get(k))){
									isMatch = true;
									break;
								}
							}
							if(!isMatch)
								currentTime = ddl.get(0);
						}
						else
							currentTime = oVar.getSelectPeriods().get(i).getSelectTimes().get(0);
							
						oVar.getCurrentTx().setPickupDatetime(currentTime);
					}
					OrderCartFragment fragment = (OrderCartFragment) fragments.get("FRAGMENT_CART");
					if(fragment instanceof OrderCartFragment){
						fragment.UpdateOption();
					}
				}
			}
		});
		editNameDialogFragment.setTargetFragment(null, 1);
		editNameDialogFragment.show(transaction, "fragment_string_picker");
    }
    
    @Override
    public void onClickTimePicker(String currentTime){
    	// The times come from the period whose date is stored on the order, for mode 3 (delivery)
    	// or mode 2 (pickup). Other modes, or a date with no period, show no picker.
    	SelectPeriods.SelectPeriod selectedPeriod = null;
		ArrayList<String> AvailableDate = new ArrayList<>();
		int index = 0;
		if(oVar != null && oVar.getCurrentTx() != null){
			if(oVar.getCurrentTx().getOrderMode() == 3){
				selectedPeriod = oVar.getSelectPeriods().get(oVar.getCurrentTx().getDeliveryDate());
			}
			else if(oVar.getCurrentTx().getOrderMode() == 2){
				selectedPeriod = oVar.getSelectPeriods().get(oVar.getCurrentTx().getPickupDate());
			}
		}
		if(selectedPeriod == null)
			return;
	    // Preselection works as in the date picker: the last exact match, else 0.
	    for(int i=0;i<selectedPeriod.getSelectTimes().size();i++){
	    	String d = selectedPeriod.getSelectTimes().get(i);
			AvailableDate.add(d);
			if(d.equals(currentTime))
				index = i;
	    }
		String[] sp1 = new String[AvailableDate.size()];
		sp1= AvailableDate.toArray(sp1);
		
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		Fragment previousFragment = fragmentManager.findFragmentByTag("fragment_string_picker");
	    if(previousFragment != null) transaction.remove(previousFragment);
	    StringPickerDialogFragment editNameDialogFragment = StringPickerDialogFragment.newInstance(sp1, index);
	    editNameDialogFragment.setListener(new StringPickerDialogFragment.StringPickerDialogListener(){
			@Override
			public void onFinishDialog(int i){
				if(oVar != null && oVar != null && oVar.getCurrentTx() != null){
					if(oVar.getCurrentTx().getOrderMode() == 3){
						// The chosen slot string is stored as the whole datetime value.
						oVar.getCurrentTx().setDeliveryDatetime(AvailableDate.get(i));
					}
					else if(oVar.getCurrentTx().getOrderMode() == 2){
						oVar.getCurrentTx().setPickupDatetime(AvailableDate.get(i));
					}
					OrderCartFragment fragment = (OrderCartFragment) fragments.get("FRAGMENT_CART");
					if(fragment instanceof OrderCartFragment){
						fragment.UpdateOption();
					}
				}
			}
		});
		editNameDialogFragment.setTargetFragment(null, 1);
		editNameDialogFragment.show(transaction, "fragment_string_picker");
    }
    
    @Override
    public void onClickDateTimePicker(String currentDate){
    	SimpleDateFormat dateformat = new SimpleDateFormat("yyyy/MM/dd");
		SimpleDateFormat timecurFormater = new SimpleDateFormat("HH:mm");
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		Fragment previousFragment = fragmentManager.findFragmentByTag("fragment_datetime_picker");
	    if(previousFragment != null) transaction.remove(previousFragment);
	    String sDate = "", sTime = "";
	    // A 16-character value is split into the date in characters 0 to 9 and the time in 11 to
	    // 15, skipping the separator at 10. Any other length starts the picker at the current date
	    // and time.
	    if(currentDate.length() == 16){
	    	sDate = currentDate.substring(0, 10);//yyyy/MM/dd
	    	sTime = currentDate.substring(11, 16);
	    }
	    else{
	    	Calendar todayCalendar = Calendar.getInstance();
	    	sDate = dateformat.format(todayCalendar.getTime());
	    	sTime = timecurFormater.format(todayCalendar.getTime());
	    }
	    DateTimeDialogFragment editNameDialogFragment = DateTimeDialogFragment.newInstance(sDate, sTime);
	    editNameDialogFragment.setListener(new DateTimeDialogFragment.DateTimeDialogListener(){
			@Override
			public void onFinishDialog(Date date){
				if(oVar != null && oVar.getCurrentTx() != null){
					if(oVar.getCurrentTx().getOrderMode() == 3){
						// The picked Date is formatted as yyyy/MM/dd and HH:mm joined by a space,
						// the same 16-character shape read above.
						oVar.getCurrentTx().setDeliveryDatetime(dateformat.format(date.getTime()) + " " + timecurFormater.format(date.getTime()));
					}
					else if(oVar.getCurrentTx().getOrderMode() == 2){
						oVar.getCurrentTx().setPickupDatetime(dateformat.format(date.getTime()) + " " + timecurFormater.format(date.getTime()));
					}
					OrderCartFragment fragment = (OrderCartFragment) fragments.get("FRAGMENT_CART");
					if(fragment instanceof OrderCartFragment){
						fragment.UpdateOption();
					}
				}
			}
		});
		editNameDialogFragment.setTargetFragment(null, 1);
		editNameDialogFragment.show(transaction, "fragment_datetime_picker");
    }
    
    @Override
    public void onClickPayment(String tenderType){
		String currentTN = tenderType;
		
		ArrayList<String> AvailableTenders = new ArrayList<>();
		ArrayList<String> AvailableTendersType = new ArrayList<>();
		int index = 0;
		// Only enabled tenders are offered, and Google Pay ("30") also needs a Stripe client that
		// allows it. index is first set to the matching tender's position in the full list, not in
		// the offered list.
		for(int i=0;i<oVar.getTenders().size();i++){
			Tenders.Tender tender = oVar.getTenders().get(i);
			if(tender.isEnabled()){
				if(tender.getTenderType().equals("30")){
					if(stripePayment == null)
						continue;
					if(stripePayment.isAllowGooglePay() == false)
						continue;
				}
				AvailableTenders.add(tender.getTenderName());
				AvailableTendersType.add(tender.getTenderType());
				if(currentTN.equals(tender.getTenderType()) == true){
					index = i;
				}
			}
		}
		// With no tender, a message is shown. With exactly one tender, no picker opens and the
		// order's tender stays as it is.
		if(AvailableTendersType.size() == 0){
			AlertDialog mAlertDialog = utility.getAlertDialog(
					getString(R.string.app_name),
					utility.GetLanguageText("60094"), 0);
			Utility.ShowDialog((ShoppingCartActivity)mContext, mAlertDialog);
			return;
		}
		else if(AvailableTendersType.size() == 1){
			return;
		}
		
		String[] sp1 = new String[AvailableTenders.size()];
		sp1= AvailableTenders.toArray(sp1);
		
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		Fragment previousFragment = fragmentManager.findFragmentByTag("fragment_string_picker");
	    if(previousFragment != null) transaction.remove(previousFragment);
		
		// When some tenders were skipped, the full-list position can point past the offered list,
		// so it is found again among the offered types. Example: tenders [disabled, "28", "1"]
		// with current "1" give full-list index 2 while only two are offered, and this loop
		// corrects it to 1. When none are skipped, the two positions are equal.
		if(oVar.getTenders().size() != AvailableTendersType.size()){
			for(int i=0;i<AvailableTendersType.size();i++){
				if(AvailableTendersType.get(i).equals(currentTN)){
					index = i;
					break;
				}
			}
		}
		
	    StringPickerDialogFragment editNameDialogFragment = StringPickerDialogFragment.newInstance(sp1, index);
	    editNameDialogFragment.setListener(new StringPickerDialogFragment.StringPickerDialogListener(){
			@Override
			public void onFinishDialog(int i){
				if(oVar != null && oVar.getCurrentTx() != null){
					// The picker returns a position in the offered list, which lines up with the
					// type list built in step with the names.
					oVar.getCurrentTx().setTenderType(AvailableTendersType.get(i));
					OrderCartFragment fragment = (OrderCartFragment) fragments.get("FRAGMENT_CART");
					if(fragment instanceof OrderCartFragment){
						fragment.UpdateOption();
					}
				}
			}
		});
		editNameDialogFragment.setTargetFragment(null, 1);
		editNameDialogFragment.show(transaction, "fragment_string_picker");
    }
    
    @Override
    public void onProcessPaymentAPI(String tenderType){
        if(oVar == null)
  			return;
        
        // Tenders 23, 28, 128 and 1 start a gateway flow through setPayment and then block back
        // navigation until a callback clears the flag. Unknown tenders do nothing.
        switch(tenderType){
            case "23":
            case "28":
            case "128":
            case "1":
                setPayment(tenderType);
                isProcessingPayment = true;
                break;
            case "30":
                // Google Pay is not served (StripePayment's Google Pay methods are empty): the
                // payment ends unpaid at once, as a cancelled Drop-in's does.
                if(stripePayment != null)
                    VoidOrder();
                break;
            default:
                break;
        }
    }
    
    private void changeTab(String from, String to){
		// Hides the visible fragment and shows the target, adding it under its tag on first use;
		// the switch goes on the back stack. commitAllowingStateLoss lets the commit through even
		// after the activity's state was saved. An exception is printed and nothing is committed.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
	try{
			transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

		transaction.hide(fragmentManager.findFragmentByTag(from));
		
		if(fragmentManager.findFragmentByTag(to) == null) {
			transaction.add(R.id.fragment_container, fragments.get(to), to);
		}else {
			transaction.show(fragments.get(to));
		}
		
		transaction.addToBackStack(null);
		transaction.commitAllowingStateLoss();
	}
    catch(Exception e){
		e.printStackTrace();
	}
	}
    
    public void ProcessBack(){
		// Leaving from the receipt tab reports RESULT_OK. Leaving from the cart sets no result, so
		// the caller gets the activity default, RESULT_CANCELED.
		switch(currentTab){
			case "FRAGMENT_RECEIPT":
    			setResult(RESULT_OK, null);
    			break;
			case "FRAGMENT_CART":
			default:
				break;
		}
    	finish();
	}
    
    //-----------------------
  	//Payment
    //Gateway Specific Function
  	
  	private void setPayment(String TN){
  		ReceiptHeader receipt = oVar.getCurrentTx();
  		switch(TN){
		case "28":
			// PayPal request for the order's net amount in HKD, with authorize intent and the
			// billing landing page, charged to the outlet's PayPal id as merchant account. Only an
			// error is handled here: it voids the order and releases the back lock.
			PayPalCheckoutRequest request = new PayPalCheckoutRequest(
					String.valueOf(receipt.getNetAmount()));
			request.setCurrencyCode("HKD");
			request.setIntent("authorize");
			request.setLandingPageType("billing");
			
			String sLocaleText = utility.getLocalText2();
  		
			request.setLocaleCode(sLocaleText);
			request.setDisplayName(utility.GetLanguageText("20187"));
  		
			request.setMerchantAccountId(outlet.getPaypalID());
			payPalClient.tokenizePayPalAccount(
	                this, request, error -> {
	                if (error != null) {
	                	Log.i(TAG, "onBraintreeError");
                        VoidOrder();
                        isProcessingPayment = false;
	                }
            });
			break;
		case "1":
	        // For card payments, gateway 1 asks the fragment for a Stripe web-service call and
	        // gateway 2 asks it for a token. Without a Stripe client, gateway 1 does nothing.
	        OrderCartFragment fragment = ((OrderCartFragment)fragments.get("FRAGMENT_CART"));
	        switch(""+outlet.getCreditCardMerchantType()){
	            case "1":
	                if(stripePayment == null)
	                    return;
	                fragment.CallWSStripe("");
	                break;
	            case "2":
	            	fragment.GetToken();
	                break;
	            default:
	                break;
	        }
			break;
		case "128":
			// Forcing the gateway to "2" makes the Drop-in branches in onProcessPayment and
			// onActivityResult apply to this tender.
			mGateway = "2";
			((OrderCartFragment)fragments.get("FRAGMENT_CART")).GetToken();
			break; 
		case "23":
			// Alipay gets one line per order line, always with quantity 1 and the line's net
			// amount, with the real quantity folded into the name. Example: quantity 2.0 with net
			// amount 30 gives "name x2", 1, 30. A quantity of 2.5 also shows as x2 because of the
			// int cast.
			AlipayPayment oPayment = new AlipayPayment();
			oPayment.setDesc(outlet.getPaypalMerchantName());
			oPayment.setRemark(oVar.getCurrentTx().getRemark());
			oPayment.setAmount(oVar.getCurrentTx().getNetAmount());
			for(int i=1;i<=oVar.getCurrentTx().getReceiptDetails().size();i++){
	    		ReceiptDetails.ReceiptDetail RD = oVar.getCurrentTx().getReceiptDetails().get(i-1);
	    			AlipayItems.AlipayItem item1 = new AlipayItems.AlipayItem(RD.getItemCode(),
	    					RD.getItemName() + " x" + (int)RD.getQty(), 1,
	    					RD.getNetAmount());
	    			
	    			oPayment.getItems().addItem(item1);
	    	}
			// A non-zero rounding is sent as one more line under the code ROUNDING.
			if(oVar.getCurrentTx().getRounding() != 0){
				AlipayItems.AlipayItem adj = new AlipayItems.AlipayItem("ROUNDING", utility.GetLanguageText("60037") + " x1", 1,
						oVar.getCurrentTx().getRounding());
				oPayment.getItems().addItem(adj);
			}
			
			// The payment must be set before startPayment. The result arrives in onSuccess, onFail
			// or onCancel.
			alipayApp.setPayment(oPayment);
			alipayApp.startPayment();
			break;
		default:
			break;
		}
  	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		// On a Drop-in RESULT_OK with gateway "2", the nonce's class picks the tender: card "1",
		// PayPal "28", Google Pay "30"; any other kind keeps the current one. The previous tender
		// is kept as the old tender, and the nonce string goes on the order before PaymentSuccess.
		// Cancel or any other result voids, and the back lock is cleared in every case.
		if(requestCode == REQUEST_CODE_PAYPALCREDIT || requestCode == REQUEST_CODE_CREDIT){
	  		if (resultCode == RESULT_OK) {
	  			switch(mGateway){
	  				case "2":
	  					DropInResult result = data.getParcelableExtra(DropInResult.EXTRA_DROP_IN_RESULT);
	  					PaymentMethodNonce paymentMethodNonce = result.getPaymentMethodNonce();
	  					if(oVar != null && oVar.getCurrentTx() != null){
	  						oVar.getCurrentTx().setOldTenderType(oVar.getCurrentTx().getTenderType());
	  						if(paymentMethodNonce instanceof CardNonce){
	  							oVar.getCurrentTx().setTenderType("1");
	  						}
	  						else if(paymentMethodNonce instanceof PayPalAccountNonce){
	  							oVar.getCurrentTx().setTenderType("28");
	  						}
	  						else if(paymentMethodNonce instanceof GooglePayCardNonce){
	  							oVar.getCurrentTx().setTenderType("30");
	  						}
	  						oVar.getCurrentTx().setPaymentNonce(paymentMethodNonce.getString());
		  					PaymentSuccess();
	  					}
	  					break;
	  			}
	  		} else if (resultCode == RESULT_CANCELED) {
	  			Log.i(TAG, "The user canceled.");
	  			VoidOrder();
	  		} else {
	  			VoidOrder();
	  		}
	  		isProcessingPayment = false;
		}
		else if (requestCode == REQUEST_CODE_PAYPAL) { //-------------------
	        if (resultCode == RESULT_OK) {
	        } else if (resultCode == RESULT_CANCELED) {
	        	Log.i(TAG, "The user canceled.");
	        	VoidOrder();
	        } else {
	        	Log.i(TAG, "An invalid Payment or PayPalConfiguration was submitted. Please see the docs.");
	        	VoidOrder();
	        }
	        
	        isProcessingPayment = false;
		}
		else if (requestCode == REQUEST_CODE_GOOGLEPAY) { //-------------------
	        if (resultCode == RESULT_OK) {
	        	handleGooglePayResult(data);
	        }
	        
	        isProcessingPayment = false;
		}
		else if(requestCode == 8){ //-------------------
			if (resultCode == RESULT_OK && data != null){ 
				if(oVar != null && oVar.getCurrentTx() != null){
					OrderCartFragment fragment = (OrderCartFragment) fragments.get("FRAGMENT_CART");
					if(fragment instanceof OrderCartFragment){
						fragment.UpdateNewReceiptDetails((ReceiptDetails.ReceiptDetail)data.getExtras().getSerializable("ItemValue"));
					}
				}
			}
		}
		else if(requestCode == 3){
			if (resultCode == RESULT_OK && data != null){ 
				if(oVar != null && oVar.getCurrentTx() != null){
					Bundle extra = data.getExtras();
					if(utility.CheckItemInReceiptDetail((ReceiptDetails.ReceiptDetail)extra.getSerializable("ItemValue"))){
						oVar.getCurrentTx().Calculate();
						OrderCartFragment fragment = (OrderCartFragment) fragments.get("FRAGMENT_CART");
						if(fragment instanceof OrderCartFragment){
							fragment.Recalculate();
						}
					}
				}
			}
		}
		else {
			// Other request codes go to the superclass, except while gateway "1" and tender "1"
			// are both set; then the result is dropped here.
			if(oVar != null && oVar.getCurrentTx() != null
					&& mGateway.equals("1") == true
					&& oVar.getCurrentTx().getTenderType().equals("1")){
				return;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	private void handleGooglePayResult(Intent data) {
	}
	
	@Override
	public void onClickRemark(String currentRemark){
		// Shows a remark dialog in place of any earlier one. The text entered replaces the order's
		// remark, and the fragment then refreshes.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		Fragment previousFragment = getSupportFragmentManager().findFragmentByTag("fragment_remark_dialog");
		if(previousFragment != null) transaction.remove(previousFragment);
		
	    // Create and show the dialog.
	    RemarkDialogFragment editNameDialogFragment = RemarkDialogFragment.newInstance(currentRemark);
	    editNameDialogFragment.setListener(new RemarkDialogFragment.RemarkDialogListener(){
			@Override
			public void onFinishDialog(String sRemark){
				if(oVar != null && oVar.getCurrentTx() != null){
					oVar.getCurrentTx().setRemark(sRemark);
					OrderCartFragment fragment = (OrderCartFragment) fragments.get("FRAGMENT_CART");
					if(fragment instanceof OrderCartFragment){
						fragment.UpdateOption();
					}
				}
			}
		});
	    editNameDialogFragment.show(transaction, "fragment_remark_dialog");
	}
	
	@Override
    public void onProcessPaymentFinish(){
    	// The fragment's signal that its own payment step is over, which re-enables back.
    	isProcessingPayment = false;
    }
	
	@Override
	public void onProcessPayment(){
		ReceiptHeader currentTx = oVar.getCurrentTx();
		// Launches the gateway screen for the order's tender, authorised with the payment token
		// already on the order. Tender "1" on gateway "2" opens Drop-in for cards only (Google
		// Pay, Venmo and PayPal off), with 3-D Secure version 2 for the net amount and the vault
		// manager on. Its result returns under REQUEST_CODE_CREDIT.
		switch(oVar.getCurrentTx().getTenderType()){
			case "1":
				switch(mGateway){
				case "2":
					DropInRequest dropInRequest = new DropInRequest();
					dropInRequest.setAllowVaultCardOverride(false);
					dropInRequest.setGooglePayDisabled(true);
					dropInRequest.setVenmoDisabled(true);
					dropInRequest.setPayPalDisabled(true);
					dropInRequest.setMaskCardNumber(true);
					dropInRequest.setMaskSecurityCode(true);
					dropInRequest.setCardholderNameStatus(1);
					dropInRequest.setVaultManagerEnabled(true);
					ThreeDSecureRequest threeDSecureRequest = new ThreeDSecureRequest();
					threeDSecureRequest.setAmount(String.valueOf(currentTx.getNetAmount()));
					threeDSecureRequest.setVersionRequested("2");
					dropInRequest.setThreeDSecureRequest(threeDSecureRequest);
					DropInClient dropInClient = new DropInClient(mContext, currentTx.getPaymentToken(), dropInRequest);
					dropInClient.launchDropInForResult(this, REQUEST_CODE_CREDIT);
					break;
				default:
					break;
				}
				
				break;
			// Tender "128" uses the same Drop-in setup but leaves PayPal on, and returns under
			// REQUEST_CODE_PAYPALCREDIT.
			case "128":
				switch(mGateway){
				case "2":
					DropInRequest dropInRequest = new DropInRequest();
               		dropInRequest.setAllowVaultCardOverride(false);
					dropInRequest.setGooglePayDisabled(true);
					dropInRequest.setVenmoDisabled(true);
					dropInRequest.setMaskCardNumber(true);
					dropInRequest.setMaskSecurityCode(true);
					dropInRequest.setCardholderNameStatus(1);
					dropInRequest.setVaultManagerEnabled(true);
					ThreeDSecureRequest threeDSecureRequest = new ThreeDSecureRequest();
					threeDSecureRequest.setAmount(String.valueOf(currentTx.getNetAmount()));
					threeDSecureRequest.setVersionRequested("2");
					dropInRequest.setThreeDSecureRequest(threeDSecureRequest);
					DropInClient dropInClient = new DropInClient(mContext, currentTx.getPaymentToken(), dropInRequest);
					dropInClient.launchDropInForResult(this, REQUEST_CODE_PAYPALCREDIT);
					break;
				default:
					break;
				}
				
				break;
			// Google Pay on gateway "1" sends the net amount plus rounding, cut to an int.
			// Example: 45.5 with rounding -0.5 gives 45, and 45.7 with rounding 0 also gives 45.
			case "30":
				switch(mGateway){
				case "2":
					break;
				case "1":
					stripePayment.SubmitGooglePay(REQUEST_CODE_GOOGLEPAY, 
						(int)(oVar.getCurrentTx().getNetAmount() + oVar.getCurrentTx().getRounding()), "HKD");
					break;
				default:
					break;
				}
				break;
			default:
				break;
		}
	}
	
	@Override
	public void onVoidPayment(){
		VoidOrder();
	}

	@Override
	public void onDirectClose(){
		setResult(RESULT_OK, null);
		finish();
	}
	
	/**
	 * Voiding depends on the mode: 1, 7, 8 and 9 take no action, 6 voids coupon sales, and every
	 * other mode voids the pre-order. Without a current order, nothing happens.
	 */
	private void VoidOrder(){
		if(oVar != null && oVar.getCurrentTx() != null){
			OrderCartFragment fragment = (OrderCartFragment) fragments.get("FRAGMENT_CART");
			if( oVar.getCurrentTx().getOrderMode() == 1
					|| oVar.getCurrentTx().getOrderMode() == 8
					|| oVar.getCurrentTx().getOrderMode() == 9
					|| oVar.getCurrentTx().getOrderMode() == 7){
			}
			else if(oVar.getCurrentTx().getOrderMode() == 6){
				if(fragment instanceof OrderCartFragment)
					fragment.VoidCouponSales();
			}
			else{
				if(fragment instanceof OrderCartFragment)
					fragment.VoidPreOrder();
			}
		}
	}
	
	//-----------------------------------------------------------
	//Payment Callback
	
	  @Override
	   	public void onSuccess(){
		  	if(oVar != null && oVar.getCurrentTx() != null){
		  		// With merchant type 0, the gateway's order result map supplies the reference,
		  		// transaction, vendor, gateway, login, channel and time values, each cast to
		  		// String, plus the configured POI id and the payment remark. Other merchant types
		  		// go straight to PaymentSuccess.
		  		if(alipayApp.getConfig().getMerchantType() == 0){
			  		oVar.getCurrentTx().setPaymentReference((String)alipayApp.getOrderResult().get("txnId"));
					oVar.getCurrentTx().setAlipayTxnId((String)alipayApp.getOrderResult().get("txnId"));
					oVar.getCurrentTx().setAlipayVendorId((String)alipayApp.getOrderResult().get("vendorId"));
					oVar.getCurrentTx().setAlipayGatewayId((String)alipayApp.getOrderResult().get("gatewayId"));
					oVar.getCurrentTx().setAlipayLoginId((String)alipayApp.getOrderResult().get("loginId"));
					oVar.getCurrentTx().setAlipayPaymentChannel((String)alipayApp.getOrderResult().get("paymentChannel"));
					oVar.getCurrentTx().setAlipayPaymentTime((String)alipayApp.getOrderResult().get("paymentTime"));
					oVar.getCurrentTx().setAlipayPoiId(alipayApp.getConfig().getPoiId());
					oVar.getCurrentTx().setAlipayRemark(alipayApp.getPayment().getRemark());
		  		}
		  		
		  		PaymentSuccess();
		  	}
		  	// The lock is cleared even when there was no current order to confirm.
		  	isProcessingPayment = false;
	   	}
	   	
	   	@Override
	   	public void onFail(int loadType, AlipayMessage errorCode){
			// An order-stage failure with code "11" restarts the payment and keeps the back lock;
			// any other failure ends the payment.
			if(loadType == AlipayApp.WHAT_ORDER && errorCode.getCode().equals("11")){
				alipayApp.startPayment();
			}
			else{
				String code = errorCode.getCode();
				// Code 20004 shows text 60094, 20005 shows nothing, and any other code shows
				// 60092. Each of them then voids the order and clears the lock.
				switch(code){
				case "20004":
					AlertDialog mAlertDialog = utility.getAlertDialog(
							getString(R.string.app_name),
							utility.GetLanguageText("60094"), 0);
					Utility.ShowDialog((ShoppingCartActivity)mContext, mAlertDialog);
					break;
				case "20005":
					break;
				default:
					mAlertDialog = utility.getAlertDialog(
						getString(R.string.app_name),
						utility.GetLanguageText("60092"), 0);
					Utility.ShowDialog((ShoppingCartActivity)mContext, mAlertDialog);
	 				break;
				}
				VoidOrder();
				isProcessingPayment = false;
			}
		}
	
	@Override
	public void onCancel(){
		// Cancelling in Alipay voids the order as a failure does, but shows no message.
		VoidOrder();
		isProcessingPayment = false;
  	}
    
	public void PaymentSuccess(){
		// Confirms through the cart fragment by mode: 1 calls ConfirmSubmitOrder, 6
		// ConfirmCouponSales, 7 ConfirmMemberSales, 8 ConfirmGiftCardSales, 9 ConfirmAddValue, and
		// every other mode ConfirmPreOrder.
		if(oVar != null && oVar.getCurrentTx() != null){
			OrderCartFragment fragment = (OrderCartFragment) fragments.get("FRAGMENT_CART");
  		
	  		if(oVar.getCurrentTx().getOrderMode() == 1){
	  			if(fragment instanceof OrderCartFragment)
					fragment.ConfirmSubmitOrder();
	  		}
	  		else if(oVar.getCurrentTx().getOrderMode() == 6){
	  			if(fragment instanceof OrderCartFragment)
					fragment.ConfirmCouponSales();
	  		}
	  		else if(oVar.getCurrentTx().getOrderMode() == 7){
	  			if(fragment instanceof OrderCartFragment)
					fragment.ConfirmMemberSales();
	  		}
	  		else if(oVar.getCurrentTx().getOrderMode() == 8){
	  			if(fragment instanceof OrderCartFragment)
					fragment.ConfirmGiftCardSales();
	  		}
	  		else if(oVar.getCurrentTx().getOrderMode() == 9){
	  			if(fragment instanceof OrderCartFragment)
					fragment.ConfirmAddValue();
	  		}
	  		else{
	  			if(fragment instanceof OrderCartFragment)
					fragment.ConfirmPreOrder();
	  		}
		}
		isProcessingPayment = false;

	}
	
	//----------------------------------------------------
	
	private ReceiptDetails.ReceiptDetail cloneRD(ReceiptDetails.ReceiptDetail item, int itemType){
		// Copies the listed fields into a new line; fields not set here keep the new object's
		// defaults. Only an ITEMTYPE_ITEM copy is reset to quantity 1. Example: a line of 3 with a
		// condiment of quantity 2 yields a line of 1 whose condiment copy keeps 2.
		ReceiptDetails.ReceiptDetail newitem = new ReceiptDetails.ReceiptDetail();
		newitem.setItemCode(item.getItemCode());
		newitem.setItemIndex(item.getItemIndex());
		newitem.setMenuCategoryCode(item.getMenuCategoryCode());
		newitem.setItemName(item.getItemName());
		newitem.setItemType(item.getItemType());
		if(itemType == oVar.EumVar.ITEMTYPE_ITEM)
			newitem.setQty(1);
		else
			newitem.setQty(item.getQty());
		newitem.setCondimentLookupIndex(item.getCondimentLookupIndex());
		newitem.setCondimentLookupCode(item.getCondimentLookupCode());
		newitem.setCondimentLookupItemIndex(item.getCondimentLookupItemIndex());
		newitem.setCondimentLookupItemCode(item.getCondimentLookupItemCode());
		newitem.setModifierLookupIndex(item.getModifierLookupIndex());
		newitem.setModifierLookupCode(item.getModifierLookupCode());
		newitem.setPrice(item.getPrice());
		newitem.setNetAmount(item.getNetAmount());
		newitem.setItemName1(item.getItemName1());
		newitem.setItemName2(item.getItemName2());
		newitem.setItemName3(item.getItemName3());
		newitem.setItemNetAmount(item.getItemNetAmount());
		newitem.setGrossAmount(item.getGrossAmount());
		newitem.setReference(item.getReference());
		
		// Condiments and modifiers are copied recursively, so every nested line in the copy is a
		// new object added to the copy's own lists.
		for(int i=0;i<item.getCondimentLookups().size();i++){
			ReceiptDetails.ReceiptDetail RD = cloneRD(item.getCondimentLookups().get(i), oVar.EumVar.ITEMTYPE_CONDIMENT);
			newitem.getCondimentLookups().add(RD);
		}
		for(int i=0;i<item.getModifierLookups().size();i++){
			ReceiptDetails.ReceiptDetail RD = cloneRD(item.getModifierLookups().get(i), oVar.EumVar.ITEMTYPE_MODIFIER);
			newitem.getModifierLookups().add(RD);
		}
		
		return newitem;
	}
}
