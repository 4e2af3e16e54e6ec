/*
 * Shows the order held in GlobalVariable as a cart screen and sends it to the web service.
 * onCreateView builds the screen through Initialize, which reads the current transaction once into
 * oTx and lays out the outlet details, item rows, totals, option rows and a footer button, each
 * chosen by order mode. The footer button runs CheckMemberToken; when the token is accepted,
 * CartOnClick asks for confirmation and then calls CallWebService. Each reply goes to LoadData,
 * which updates the transaction, starts follow-up calls or reports to the host through
 * OnOrderCartFragmentListener. The host also calls the public Confirm, Void and Update methods to
 * continue a flow, and the flags sAction, soldoutStatus and isProcessingAPI carry state between
 * these calls.
 */
package com.welbetor.foodcard.Fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.CkXml;
import com.google.android.material.snackbar.Snackbar;
import com.welbetor.foodcard.CommonClass.AddValues;
import com.welbetor.foodcard.CommonClass.FoodCards;
import com.welbetor.foodcard.CommonClass.GiftCards;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.MemberScheme;
import com.welbetor.foodcard.CommonClass.Membership;
import com.welbetor.foodcard.CommonClass.OrderOptions;
import com.welbetor.foodcard.CommonClass.Outlets;
import com.welbetor.foodcard.CommonClass.ProgressValue;
import com.welbetor.foodcard.CommonClass.ReceiptDetails;
import com.welbetor.foodcard.CommonClass.ReceiptHeader;
import com.welbetor.foodcard.CommonClass.SelectPeriods;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.CommonClass.WebRequest;
import com.welbetor.foodcard.ListRow.OrderCartAdapter;
import com.welbetor.foodcard.ListRow.OrderCartTotalAdapter;
import com.welbetor.foodcard.ListRow.OrderOptionAdapter;
import com.welbetor.foodcard.R;
import com.welbetor.foodcard.ShoppingCartActivity;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The cart being edited lives in GlobalVariable, not in this class; most methods read it again
 * through oVar.getCurrentTx(), and only the oTx field keeps the copy taken when the view was
 * built.
 */
public class OrderCartFragment extends Fragment {
    private final String TAG = "ORDERCART";
    private RecyclerView recycleDetailView;
    private RecyclerView recycleDetailTotalView;
    private RecyclerView recycleOptionView;
    private View mView;
    private Utility utility;
    private GlobalVariable oVar;
    /**
     * Host activity, set in onAttach. LoadData, CartOnClick and the dialogs call back into it, and
     * it is also handed to OrderCartAdapter and OrderOptionAdapter.
     */
    private OnOrderCartFragmentListener mListener = null;
    /**
     * Single-entry progress list shared by CallWebService and CheckMemberToken. Each request
     * clears it and adds one ProgressValue named after its service, so a new request replaces the
     * previous entry instead of adding to it.
     */
    private final List<ProgressValue> lpValue = new ArrayList<>();
    /**
     * Money with a dollar sign and one decimal. For example, 1234.56 prints as $1,234.6, and -10
     * prints as -$10.0, which is how discounts appear in the totals list.
     */
    private final DecimalFormat amtFormat = new DecimalFormat("$#,##0.0");
    /**
     * Same as amtFormat but without the sign. It is used where a unit text from the language table
     * follows the number; for example, 320 prints as 320.0.
     */
    private final DecimalFormat amtFormat2 = new DecimalFormat("#,##0.0");
    /**
     * Whole numbers for points; for example, 1500 prints as 1,500.
     */
    private final DecimalFormat pointFormat = new DecimalFormat("#,##0");
    /**
     * Transaction captured from oVar.getCurrentTx() when the view is built. The layout methods and
     * most LoadData branches read this field, while CallWebService and Recalculate read the
     * current transaction again on every call.
     */
    private ReceiptHeader oTx;
    /**
     * Payment token stored by CallWSStripe. GooglePayment and StripePayment send it as their
     * second parameter.
     */
    private String mTokenID = "";
    private Context mContext;
    /**
     * Colors chosen in Initialize. They come from the food card theme when oVar.isInFoodCard(),
     * and from the MB colors and settings otherwise. buttoncolor paints the footer and
     * buttonfontcolor the footer text.
     */
    int backColor;
    int fontColor;
    int buttoncolor;
    int buttonfontcolor;

    /**
     * Stage of the same-day sold-out check. -1 means none and is reset on every CartOnClick; 0
     * means the check before submitting is running; 1 means it passed and AppSubmitPreOrder was
     * sent. After that, a same-day AppVoidPreOrder success repeats SoldoutItem with flag 1.
     */
    private int soldoutStatus = -1;
    private String sAction = "0"; //0=Normal, 1=Sales, 2=Void


    /**
     * Set by CallWebService for the services that send tenders or take payment, and cleared when
     * their reply arrives. While it is set, every further CallWebService call returns without
     * sending, so a second tap cannot post the same payment twice.
     */
    private boolean isProcessingAPI = false;

    /**
     * Callbacks the host activity must implement; onAttach enforces this. The host also drives the
     * fragment back through its public methods once a payment step ends.
     */
    public interface OnOrderCartFragmentListener {
        void onUpdatePickupTime(String timeIndex);
        void onUpdateDeliveryTime(String timeIndex);
        void onClickRemark(String remarkIndex);
        void onClickDatePicker(String dateType);
        void onClickTimePicker(String dateType);
        void onClickDateTimePicker(String dateType);
        void onClickPayment(String tenderType);
        void onUpdateRemark(String newRemark);
        void onOrderCompleted();
        void onOrderCompletedwReceipt();
        void onDirectClose();
        void onPromptEdit(ReceiptHeader oTx,ReceiptDetails.ReceiptDetail oOrder);
        void onAddQty(ReceiptHeader oTx, ReceiptDetails.ReceiptDetail oOrder);
        void onDeductQty(ReceiptHeader oTx, ReceiptDetails.ReceiptDetail oOrder);
        void onProcessPayment();
        void onProcessPaymentFinish();
        void onProcessPaymentAPI(String mTender);
        void onVoidPayment();
    }

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay.
     */
    public OrderCartFragment() {
        // Required empty public constructor
    }


    /**
     * Initialize reads the order mode of the current transaction directly, so a current
     * transaction must be set in GlobalVariable before the view is created. mContext comes from
     * the inflated view and is used later for dialogs and web requests.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_order_cart, container, false);
        mContext = mView.getContext();

        utility = new Utility(mContext);
        oVar = ((GlobalVariable) mContext.getApplicationContext());
        Initialize();

        return mView;
    }

    /**
     * Throws RuntimeException when the host does not implement OnOrderCartFragmentListener, so
     * once attach succeeds mListener is set.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnOrderCartFragmentListener) {
            mListener = (OnOrderCartFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnOrderCartFragmentListener");
        }

    }

    /**
     * Each time the fragment resumes inside a ShoppingCartActivity, it asks that activity to
     * initialize its feature clients; other hosts skip this.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof ShoppingCartActivity) {
            ((ShoppingCartActivity) getActivity()).initializeFeatureClients();
        }
    }

    /**
     * Builds the whole screen from the current transaction: theme colors, outlet block, item list,
     * gift card block, totals, option rows and footer button. The order of steps matters.
     * recycleDetailView must have its adapter before UpdateGiftCardOption toggles its visibility,
     * and UpdateOptionLayout must run before UpdateOption can find an option adapter.
     */
    private void Initialize() {
        if (oVar.isInFoodCard()) {
            backColor = oVar.getBackColor();
            fontColor = oVar.getFontColor();
            buttoncolor = oVar.getBackColor();
            buttonfontcolor = Color.WHITE;
        } else {
            backColor = oVar.getMBBackColor();
            fontColor = oVar.getMBFontColor();
            // These two settings are parsed as integers, so a non-numeric value throws
            // NumberFormatException and the view is not built.
            buttoncolor = Integer.parseInt(oVar.getSettings("MBBUTTONCOLOR"));
            buttonfontcolor = Integer.parseInt(oVar.getSettings("MBBUTTONFONTCOLOR"));
        }
        Outlets.Outlet oOutlet = null;
        CkXml mMenuXML = null;
        CkXml mMenuXML2 = null;
        oTx = null;

        TextView tvOutlet = mView.findViewById(R.id.tvOutlet);
        TextView tvAddress = mView.findViewById(R.id.tvAddress);
        TextView tvPhone = mView.findViewById(R.id.tvPhone);
        TextView tvHour = mView.findViewById(R.id.tvHour);
        TextView tvPayment = mView.findViewById(R.id.tvPayment);

        tvOutlet.setTextColor(fontColor);
        //Update Outlet Information
        if (oVar != null) {
            if (oVar.getCurrentTx() != null) {
                oOutlet = utility.getOutlet(oVar.getCurrentTx().getOutletId());
                oTx = oVar.getCurrentTx();
                if (oTx.getOrderMode() == 6 || oTx.getOrderMode() == 7 || oTx.getOrderMode() == 8 || oTx.getOrderMode() == 9) {

                } else {
                    oOutlet = utility.getOutlet(oVar.getCurrentTx().getOutletId());
                }
            }

            // When the menu XML is present and non-empty, it is split into its Categories and
            // Modifiers children, which OrderCartAdapter receives. With no menu, both stay null.
            if (oVar.getCurrentMenu() != null) {
                if (oVar.getCurrentMenu().getXMLContent().length() > 0) {
                    CkXml menuXML = new CkXml();
                    menuXML.LoadXml(oVar.getCurrentMenu().getXMLContent());
                    mMenuXML = menuXML.FindChild("Categories");
                    mMenuXML2 = menuXML.FindChild("Modifiers");
                }
            }
        }

        View layoutOutlet = mView.findViewById(R.id.layoutOutlet);
        // Order modes 6 to 9 hide the whole outlet block. For other modes, the address, phone,
        // hours and payment rows each show only when their text is non-empty, and all four are
        // hidden when the outlet lookup returned null.
        if (oTx.getOrderMode() == 6 || oTx.getOrderMode() == 7 || oTx.getOrderMode() == 9 || oTx.getOrderMode() == 8) {
            layoutOutlet.setVisibility(View.GONE);
        } else {
            layoutOutlet.setVisibility(View.VISIBLE);
            if (oOutlet != null) {
                tvOutlet.setText(oOutlet.getName());
                if (oOutlet.getAddress().length() > 0) {
                    mView.findViewById(R.id.rlAddress).setVisibility(View.VISIBLE);
                    tvAddress.setText(oOutlet.getAddress());
                } else {
                    mView.findViewById(R.id.rlAddress).setVisibility(View.GONE);
                }
                if (oOutlet.getPhoneNo().length() > 0) {
                    mView.findViewById(R.id.rlPhone).setVisibility(View.VISIBLE);
                    tvPhone.setText(oOutlet.getPhoneNo());
                } else {
                    mView.findViewById(R.id.rlPhone).setVisibility(View.GONE);
                }
                if (oOutlet.getBusinessHour().length() > 0) {
                    mView.findViewById(R.id.rlHour).setVisibility(View.VISIBLE);
                    tvHour.setText(oOutlet.getBusinessHour());
                } else {
                    mView.findViewById(R.id.rlHour).setVisibility(View.GONE);
                }
                if (oOutlet.getPaymentMethod().length() > 0) {
                    mView.findViewById(R.id.rlPayment).setVisibility(View.VISIBLE);
                    tvPayment.setText(oOutlet.getPaymentMethod());
                } else {
                    mView.findViewById(R.id.rlPayment).setVisibility(View.GONE);
                }
            } else {
                mView.findViewById(R.id.rlAddress).setVisibility(View.GONE);
                mView.findViewById(R.id.rlHour).setVisibility(View.GONE);
                mView.findViewById(R.id.rlPhone).setVisibility(View.GONE);
                mView.findViewById(R.id.rlPayment).setVisibility(View.GONE);
            }
        }

        recycleDetailView = mView.findViewById(R.id.recycleDetailView);
        recycleDetailView.setLayoutManager(new LinearLayoutManager(mContext));
        OrderCartAdapter adapter = null;
        // The adapter's second argument is true for modes 7, 8 and 9 and false otherwise. The list
        // always starts from the transaction's current rows.
        if (oTx.getOrderMode() == 7 || oTx.getOrderMode() == 9 || oTx.getOrderMode() == 8) {
            adapter = new OrderCartAdapter(mListener,true,mMenuXML,mMenuXML2);
        } else {
            adapter = new OrderCartAdapter(mListener,false,mMenuXML,mMenuXML2);
        }
        if (oTx != null) {
            adapter.setData(oTx);
        }
        recycleDetailView.setAdapter(adapter);

        // These run after recycleDetailView has its adapter and before the footer is wired,
        // because the gift card block hides or shows that list.
        UpdateGiftCardOption();
        UpdateDetailTotalLayout();
        UpdateOptionLayout();

        RelativeLayout layoutFooter = mView.findViewById(R.id.layoutFooter);
        layoutFooter.setBackground(utility.getGradientShape(buttoncolor,0,false, GradientDrawable.Orientation.BOTTOM_TOP,0.0f));

        TextView tvCart = mView.findViewById(R.id.tvCart);
        View vGooglePay = mView.findViewById(R.id.google_pay_button);
        vGooglePay = mView.findViewById(R.id.vGooglePay);
        tvCart.setTextColor(buttonfontcolor);
        // Both footer controls start invisible. The mode chain below and the tender check after it
        // decide which of them shows.
        tvCart.setVisibility(View.INVISIBLE);
        vGooglePay.setVisibility(View.INVISIBLE);

        // blnOption_Active marks modes 0, 6, 7, 8, 9 and any unlisted mode. Modes 4 and 5 never
        // show the Google Pay view: mode 4 shows the text button and mode 5 shows nothing. Modes
        // 7, 8 and 9 only set the text here, so their text button appears only when the tender is
        // not "30".
        boolean blnOption_Active = false;
        if (oTx.getOrderMode() == 0) {
            tvCart.setText(utility.GetLanguageText("60024"));
            tvCart.setVisibility(View.VISIBLE);
            blnOption_Active = true;
        } else if (oTx.getOrderMode() == 5){
            tvCart.setVisibility(View.INVISIBLE);
        } else if (oTx.getOrderMode() == 4){
            tvCart.setText(utility.GetLanguageText("60045"));
            tvCart.setVisibility(View.VISIBLE);
        } else if (oTx.getOrderMode() == 6) {
            tvCart.setText(utility.GetLanguageText(oVar.getCouponSchemes().getTotalAmount() > 0 ? "40036" : "40046"));
            tvCart.setVisibility(View.VISIBLE);
            blnOption_Active = true;
        } else if (oTx.getOrderMode() == 6) {
            if (oVar.getCouponSchemes().getTotalAmount() > 0) {
                tvCart.setText(utility.GetLanguageText("40036"));
            } else {
                tvCart.setText(utility.GetLanguageText("40046"));
            }
        } else if (oTx.getOrderMode() == 7) {
            tvCart.setText(utility.GetLanguageText("40036"));
            blnOption_Active = true;
         }else if (oTx.getOrderMode() == 8) {
            tvCart.setText(utility.GetLanguageText("21016"));
            blnOption_Active = true;
        } else if (oTx.getOrderMode() == 9) {
            tvCart.setText(utility.GetLanguageText("21017"));
            blnOption_Active = true;
        }else {
            tvCart.setText(utility.GetLanguageText("60004"));
            tvCart.setVisibility(View.VISIBLE);
            blnOption_Active = true;
        }

        // Tender "30" is the one LoadData labels GooglePay. In mode 0 and unlisted modes the text
        // button is already visible, so tender "30" shows both controls there.
        if (blnOption_Active) {
            if ("30".equals(oTx.getTenderType())) {
                vGooglePay.setVisibility(View.VISIBLE);
            } else {
                tvCart.setVisibility(View.VISIBLE);
            }
        }

        // Both footer controls start the same path: the member token is checked first, and
        // CartOnClick runs only if the token is accepted.
        tvCart.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                CheckMemberToken();
            }
        });

        vGooglePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckMemberToken();
            }
        });

    }

    /**
     * Refreshes totals after the cart changes. Modes 0, 4, 6, 7, 8 and 9 only redraw from the
     * local transaction. Mode 1 asks the outlet's service through CalculateOrder, and every other
     * mode uses AppCalculatePreorder; LoadData writes those replies back into the transaction
     * before redrawing. An empty cart skips the server and zeroes the amounts through resetAmount.
     */
    public void Recalculate() {
        if (oVar.getCurrentTx().getReceiptDetails().size() > 0) {
            boolean blnProcess = false;
            String sService = "";
            if (oVar.getCurrentTx().getOrderMode() == 0 || oVar.getCurrentTx().getOrderMode() == 4 || oVar.getCurrentTx().getOrderMode() == 6 || oVar.getCurrentTx().getOrderMode() == 7 || oVar.getCurrentTx().getOrderMode() == 8 || oVar.getCurrentTx().getOrderMode() == 9) {

            } else if (oVar.getCurrentTx().getOrderMode() == 1) {
                blnProcess = true;
                sService = "CalculateOrder";
            } else {
                blnProcess = true;
                sService = "AppCalculatePreorder";
            }

            if (blnProcess) {
                CallWebService(sService);
            } else {
                // Local redraw: the existing adapter is given the current transaction and
                // reattached so the list rebinds, then the totals list is rebuilt.
                recycleDetailView = mView.findViewById(R.id.recycleDetailView);
                OrderCartAdapter adapter = (OrderCartAdapter) recycleDetailView.getAdapter();
                adapter.setData(oVar.getCurrentTx());
                recycleDetailView.setAdapter(adapter);
                UpdateDetailTotalLayout();
            }
        } else {
            oVar.getCurrentTx().resetAmount();
            recycleDetailView = mView.findViewById(R.id.recycleDetailView);
            OrderCartAdapter adapter = (OrderCartAdapter) recycleDetailView.getAdapter();
            adapter.setData(oVar.getCurrentTx());
            recycleDetailView.setAdapter(adapter);
            UpdateDetailTotalLayout();
        }
    }

    /**
     * Copies the transaction's remark, pickup and delivery fields, address and tender into the
     * option rows with matching row keys, then reattaches the adapter to redraw. Rows with other
     * keys keep their value. Nothing happens unless UpdateOptionLayout installed an adapter, which
     * it does only when there was at least one row.
     */
    public void UpdateOption() {
        if (oVar != null) {
            if (oVar.getCurrentTx() != null) {
                ReceiptHeader oTx = oVar.getCurrentTx();
                //Update Option Adapter
                OrderOptionAdapter adapter = (OrderOptionAdapter) recycleOptionView.getAdapter();
                if (adapter != null) {
                    for (int i = 1; i <= adapter.getItemCount(); i++) {
                        OrderOptions.OrderOption option = adapter.get(i - 1);
                        if (option.getRowKey() == oVar.EumVar.OPTIONROW_REMARK) {
                            option.setCurrentValue(oTx.getRemark());
                        } else if (option.getRowKey() == oVar.EumVar.OPTIONROW_PICKUP_DATE) {
                            option.setCurrentValue(oTx.getPickupDate());
                        } else if (option.getRowKey() == oVar.EumVar.OPTIONROW_PICKUP_TIME) {
                            option.setCurrentValue(oTx.getPickupDatetime());
                        } else if (option.getRowKey() == oVar.EumVar.OPTIONROW_PAYMENT) {
                            option.setCurrentValue(oTx.getTenderType());
                        } else if (option.getRowKey() == oVar.EumVar.OPTIONROW_DELIVERY_ADDRESS) {
                            option.setCurrentValue(oTx.getAddress());
                        } else if (option.getRowKey() == oVar.EumVar.OPTIONROW_DELIVERY_TIME) {
                            option.setCurrentValue(oTx.getDeliveryDatetime());
                        } else if (option.getRowKey() == oVar.EumVar.OPTIONROW_DELIVERY_DATE) {
                            option.setCurrentValue(oTx.getDeliveryDate());
                        }
                    }
                    recycleOptionView.setAdapter(adapter);



                    // The tender may have changed, so the footer control is chosen again: the
                    // Google Pay view for tender "30", the text button otherwise. Unlike
                    // Initialize, this ignores the order mode.
                    TextView tvCart = mView.findViewById(R.id.tvCart);
                    View vGooglePay = mView.findViewById(R.id.vGooglePay);

                    tvCart.setVisibility(View.INVISIBLE);
                    vGooglePay.setVisibility(View.INVISIBLE);
                    if ("30".equals(oTx.getTenderType())) {
                        vGooglePay.setVisibility(View.VISIBLE);
                    } else {
                        tvCart.setVisibility(View.VISIBLE);
                    }

                }
            }
        }
    }

    /**
     * These public entry points let the host continue a flow. Each one only picks the service
     * name, and for some also sAction or the token; CallWebService builds the parameters.
     */
    public void ConfirmPreOrder() {
        CallWebService("AppSubmitPreOrderPayment");
    }

    public void ConfirmSubmitOrder() {
        CallWebService("SubmitOrder");
    }

    /**
     * Status "1" sends both the detail and tender XML and blocks further calls until the reply
     * arrives. VoidCouponSales sends status "2", which leaves both out.
     */
    public void ConfirmCouponSales() {
        sAction = "1";
        CallWebService("CouponSales");
    }

    /**
     * Grade 0 sends status "1" and any other grade status "2". Both forms add the scheme code and
     * tender XML, and both complete the order on success.
     */
    public void ConfirmMemberSales() {
        if (oVar.getMember().grade == 0) {
            sAction = "1";
        } else {
            sAction = "2";
        }
        CallWebService("RenewMember");
    }

    public void ConfirmGiftCardSales() {
        CallWebService("GiftCardSales");
    }

    public void ConfirmAddValue() {
        CallWebService("GiftCardAddValue");
    }

    /**
     * On success, a same-day void whose sold-out check had passed triggers a second SoldoutItem
     * call from LoadData.
     */
    public void VoidPreOrder() {
        CallWebService("AppVoidPreOrder");
    }

    /**
     * The token must be stored before the call, because GooglePayment reads mTokenID when it
     * builds its parameters.
     */
    public void CallWSStripe(String TokenID) {
        mTokenID = TokenID;
        CallWebService("GooglePayment");
    }

    /**
     * The reply's token is stored on the transaction, and the host is then asked to run the
     * payment.
     */
    public void GetToken() {
        CallWebService("BraintreeGetToken");
    }

    public void VoidCouponSales() {
        sAction = "2";
        CallWebService("CouponSales");
    }

    /**
     * Builds the positional parameter list for one service, picks the endpoint, sends the request
     * and routes the reply to LoadData. The default endpoint is utility.getWebServiceURL();
     * AppInputOutletOrder, CalculateOrder, SoldoutItem and SubmitOrder use the outlet's own URL
     * instead.
     */
    private void CallWebService(String sService) {
        java.util.ArrayList<String> mParams = new ArrayList<>();
        String mWebServiceURL = utility.getWebServiceURL();
        // Returns silently while a flag-setting call is pending. The request is simply not sent,
        // so the caller gets neither a reply nor a dialog.
        if (isProcessingAPI) return;

        // The progress entry carries the service name. It comes back as progressValue in onUpdate
        // and tells LoadData which reply it is handling.
        lpValue.clear();
        lpValue.add(new ProgressValue(sService, 0));

        ReceiptHeader oTx = oVar.getCurrentTx();

        switch (sService) {
            // Pays a pre-order that was already submitted, using its receipt code and the tender
            // XML.
            case "AppSubmitPreOrderPayment":
                mParams.add(oTx.getReceiptCode());
                mParams.add(utility.BuildTendersXML(oTx));
                isProcessingAPI = true;
                break;
            // The parameter order must match the service. The pickup datetime slot joins a date
            // and time with a space: the pickup pair when pickup type is 1, the delivery pair
            // otherwise. For pickup, the address index is sent as "0".
            case "AppSubmitPreOrder":
                mParams.add(oTx.getOutletId()); //OutletCode
                mParams.add(oTx.getDatetime()); //BusinessDate
                mParams.add(utility.BuildDetailsXML(oTx)); //DetailsXML
                mParams.add(oTx.getRemark()); //Remark
                mParams.add(oTx.getMemberCode()); //MemberCode
                if (oTx.getPickupType() == 1) {
                    mParams.add(oTx.getPickupDate() + " " + oTx.getPickupDatetime()); //PickupDatetime
                } else {
                    mParams.add(oTx.getDeliveryDate() + " " + oTx.getDeliveryDatetime()); //PickupDatetime
                }
                mParams.add(String.valueOf(oTx.getPickupType())); //PickupType
                mParams.add(oTx.getOutletId()); //PickupOutletCode
                if (oTx.getPickupType() == 1) {
                    mParams.add("0");
                } else {
                    mParams.add(String.valueOf(oTx.getPickupDeliveryAddressIndex()));
                }
                mParams.add(""); //Tenders: none yet, the order is submitted unpaid
                break;
            case "AppVoidPreOrder":
                mParams.add(oTx.getReceiptCode());
                break;
            case "AppInputOutletOrder":
                // Sent to the outlet's own service, with the pending-match flag as "1" or "0" and
                // the app version and language last.
                mWebServiceURL = utility.getOutlet(oTx.getOutletId()).getWebServiceURL();
                mParams.add(oTx.getOutletCode());
                mParams.add(oTx.getGUID());
                mParams.add(oTx.getTableNo());
                mParams.add(utility.BuildDetailsXML(oTx));
                mParams.add(oTx.getMemberCode());
                mParams.add(oTx.getRemark());
                if (oTx.getPendingMatch()) {
                    mParams.add("1");
                } else {
                    mParams.add("0");
                }
                mParams.add(utility.getAppVersion());
                mParams.add(utility.GetCurrentLanguage());
                break;
            case "SubmitPreInput":
                mParams.add(utility.getAppVersion());
                mParams.add(oTx.getOutletCode());
                mParams.add(oTx.getMemberCode());
                mParams.add(utility.BuildDetailsXML(oTx));
                break;
            case "CalculateOrder":
                Outlets.Outlet oOutlet = utility.getOutlet(oTx.getOutletId());
                mWebServiceURL = oOutlet.getWebServiceURL();
                mParams.add(oTx.getOutletId());
                mParams.add(oTx.getMemberCode());
                mParams.add(utility.BuildDetailsXML(oTx));
                mParams.add(oTx.getTableNo());
                mParams.add(utility.GetCurrentLanguage());
                break;
            // Unlike CalculateOrder, this takes the member code from GlobalVariable rather than
            // from the transaction and uses the default endpoint.
            case "AppCalculatePreorder":
                mParams.add(oTx.getOutletId());
                mParams.add(oVar.getMemberCode());
                mParams.add(utility.BuildDetailsXML(oVar.getCurrentTx()));
                mParams.add(utility.GetCurrentLanguage());
                break;
            // Both gift card services share one parameter list, built from the selected gift card
            // and the add-value choice stored on the transaction. Both block further calls until
            // the reply arrives.
            case "GiftCardSales":
            case "GiftCardAddValue":
                mParams.add(oVar.getMemberCode()); //MemberCode
                mParams.add(oVar.getSelectedGiftCard().getCode()); //GiftCardCode
                mParams.add(oTx.getAddValue().getCode()); //AddValueCode
                mParams.add(utility.BuildTendersXML(oTx)); //TenderXML
                isProcessingAPI = true;
                break;
            // The number of parameters depends on sAction. "2" sends five values with no details
            // or tenders, "0" adds the details XML for six, and "1" adds details and tenders for
            // seven; only "1" blocks further calls. When no food card is selected, the first in
            // the list is used.
            case "CouponSales":
                mParams.add(oVar.getMemberCode()); //MemberCode
                mParams.add(oVar.getCurrentTx().getCouponOrderID());
                FoodCards.FoodCard oApp = oVar.getFoodCard();
                if (oVar.getFoodCard() == null) {
                    if (oVar.getFoodCards().size() > 0) {
                        oApp = oVar.getFoodCards().get(0);
                    }
                }
                mParams.add(oApp.getCode()); //FoodCardCode
                mParams.add(sAction); //Status
                mParams.add(utility.GetCurrentLanguage());
                if (!sAction.equals("2")) {
                    mParams.add(utility.BuildDetailsXML(oVar.getCurrentTx()));
                }
                if (sAction.equals("1")) {
                    mParams.add(utility.BuildTendersXML(oVar.getCurrentTx()));
                    isProcessingAPI = true;
                }
                break;
            // Status "0" sends only member code, type code and status. Status "1" or "2" also adds
            // the first cart row's scheme code and the tender XML, and blocks further calls.
            case "RenewMember":
                mParams.add(oVar.getMemberCode()); //MemberCode
                mParams.add(oVar.getMember().typeCode); //TypeCode
                mParams.add(sAction); //Status
                switch (sAction) {
                    case "1":
                    case "2":
                        mParams.add(oVar.getCurrentTx().getReceiptDetails().get(0).getSchemeCode()); //SchemeCode
                        mParams.add(utility.BuildTendersXML(oVar.getCurrentTx())); //TenderXML
                        isProcessingAPI = true;
                        break;
                }
                break;
            // The second parameter is "0" for the check before submitting (soldoutStatus 0) and
            // "1" for any other stage, which in this class is the repeat after a same-day void.
            case "SoldoutItem":
                mWebServiceURL = utility.getOutlet(oTx.getOutletId()).getWebServiceURL();
                if (soldoutStatus == 0) {
                    mParams.add(oTx.getOutletId());
                    mParams.add("0");
                    mParams.add(utility.BuildDetailsXML(oTx));
                    mParams.add(utility.GetCurrentLanguage());
                } else {
                    mParams.add(oTx.getOutletId());
                    mParams.add("1");
                    mParams.add(utility.BuildDetailsXML(oTx));
                    mParams.add(utility.GetCurrentLanguage());
                }
                break;
            // Modes 6 to 9 use the outlet selected in GlobalVariable; other modes look up the
            // transaction's outlet. The same rule applies to the payment services below.
            case "BraintreeGetToken":
                Outlets.Outlet oOutlet2 = null;
                if (oTx.getOrderMode() == 6 || oTx.getOrderMode() == 7 || oTx.getOrderMode() == 8 || oTx.getOrderMode() == 9) {
                    oOutlet2 = oVar.getSelectedOutlet();
                } else {
                    oOutlet2 = utility.getOutlet(oTx.getOutletId());
                }
                mParams.add(oOutlet2.getCode());
                break;
            case "SubmitOrder":
                oOutlet = utility.getOutlet(oTx.getOutletId());
                mWebServiceURL = oOutlet.getWebServiceURL();
                mParams.add(oTx.getOutletId());
                mParams.add(oTx.getTableNo());
                mParams.add(oTx.getDatetime());
                mParams.add(utility.BuildDetailsXML(oTx));
                mParams.add(oTx.getRemark());
                mParams.add(oTx.getMemberCode());
                mParams.add(utility.BuildTendersXML(oTx));
                mParams.add(utility.GetCurrentLanguage());
                isProcessingAPI = true;
                break;
            // The charge amount is net plus rounding, sent as text; for example, net 98.5 with
            // rounding -0.5 sends "98.0". The currency is fixed to "HKD", and the tender type is
            // sent last.
            case "GooglePayment":
            case "StripePayment":
                Outlets.Outlet oOutlet3 = null;
                if (oTx.getOrderMode() == 6 || oTx.getOrderMode() == 7 || oTx.getOrderMode() == 8 || oTx.getOrderMode() == 9) {
                    oOutlet3 = oVar.getSelectedOutlet();
                } else {
                    oOutlet3 = utility.getOutlet(oTx.getOutletId());
                }
                mParams.add(oOutlet3.getId());
                mParams.add(mTokenID);
                mParams.add(oOutlet3.getPaypalMerchantName());
                mParams.add("HKD");
                mParams.add(String.valueOf(oVar.getCurrentTx().getNetAmount() + oVar.getCurrentTx().getRounding()));
                mParams.add(oTx.getTenderType());
                isProcessingAPI = true;
                break;
            default:
                sService = "";
                break;
        }

        if (sService.equals("")) return;

        WebRequest request = new WebRequest(mWebServiceURL, sService, mParams, mContext, lpValue);
        request.setOnRequestListener(new WebRequest.OnRequestComplete() {
            @Override
            public void onUpdate(String response, String progressValue) {
                CkXml res = new CkXml();
                // A non-empty reply is parsed and handed to LoadData with the service name. An
                // empty reply shows a generic dialog, and for GooglePayment it first calls
                // onProcessPaymentFinish.
                if (!response.equals("")) {
                    res.LoadXml(response);
                    LoadData(progressValue, res);
                } else {
                    if (progressValue.equals("GooglePayment")) {
                        if (mListener != null) mListener.onProcessPaymentFinish();
                    }
                    AlertDialog alert = utility.getAlertDialog(mContext.getString(R.string.app_name), utility.GetLanguageText("00012"), 1);
                    Utility.ShowDialog(getActivity(), alert);
                }
                // The flag is cleared only after LoadData returns. So if LoadData starts a
                // follow-up call from the reply of a flag-setting service, the guard drops that
                // call.
                isProcessingAPI = false;
                request.onProgressUpdate(progressValue);
            }
        });
        request.execute();

    }

    /**
     * Handles a parsed reply for service sType. A Code of "0" in the first child means success and
     * leads to per-service handling. Any other code resets payment state where needed and turns
     * the code into a message shown in a dialog. An exception while reading the reply, such as a
     * missing element or a number Double.valueOf cannot parse, ends in the catch dialog.
     */
    private void LoadData(String sType, CkXml oXML) {
        try {
            int iResult = -1;
            CkXml oResultHeader = oXML.FirstChild();
            Log.i("ORDERCART", oResultHeader.getXml());
            String sContent = "";
            boolean blnShowPopup = true;

            if (oResultHeader.FindChild("Code").content().equals("0")) {
                //successfully
                switch (sType) {
                    // Pre-order paid: the host gets completion with a receipt, then the end of the
                    // payment step, in that order.
                    case "AppSubmitPreOrderPayment":
                        //Paid and receive receipt code.
                        if (mListener != null) {
                            mListener.onOrderCompletedwReceipt();
                            mListener.onProcessPaymentFinish();
                        }
                        break;
                    // A void succeeds silently unless the order was for today and its sold-out
                    // check had passed at submission. In that case the stock is reported again
                    // through SoldoutItem with flag "1".
                    case "AppVoidPreOrder":
                        //Check if order is today
                        if (IsToday()) {
                            if (soldoutStatus == 1) {
                                //check soldout
                                CallWebService("SoldoutItem");
                            }
                        }
                        break;
                    // If the check before submitting (status 0) succeeds, the stage moves to 1 and
                    // the pre-order is submitted. If the repeat after a void succeeds, the chain
                    // ends. A failure goes down the error path instead, so the order is not
                    // submitted.
                    case "SoldoutItem":
                        //Check status
                        if (soldoutStatus == 0) {
                            soldoutStatus = 1;
                            CallWebService("AppSubmitPreOrder");
                        }
                        break;
                    // PID and CS from the reply are stored as the payment reference and nonce. For
                    // tender "30", the host is then asked to run the payment.
                    case "StripePayment":
                        oTx.setPaymentReference(oResultHeader.FindChild("PID").content());
                        oTx.setPaymentNonce(oResultHeader.FindChild("CS").content());

                        switch (oTx.getTenderType()) {
                            case "30": //GooglePay
                                if (mListener != null) {
                                    mListener.onProcessPayment();
                                }
                                break;
                            case "1":
                                OrderOptionAdapter adapter = (OrderOptionAdapter) recycleOptionView.getAdapter();
                                break;
                        }
                        break;
                    case "GooglePayment":
                        oTx.setPaymentReference(oResultHeader.FindChild("PID").content());
                        oTx.setPaymentNonce(oResultHeader.FindChild("CS").content());
                        // Stripe's card sheet is not served (no SDK): the payment ends unpaid, as
                        // a cancelled Drop-in's does. The flag is cleared first so that a coupon
                        // sale's void call is not dropped by the guard in CallWebService.
                        isProcessingAPI = false;
                        if (mListener != null) {
                            mListener.onVoidPayment();
                            mListener.onProcessPaymentFinish();
                        }
                        break;
                    // The token is stored on the transaction before onProcessPayment runs, so the
                    // host can read it from there.
                    case "BraintreeGetToken":
                        oTx.setPaymentToken(oResultHeader.FindChild("Token").content());
                        if (mListener != null) {
                            mListener.onProcessPayment();
                        }
                        break;
                    case "CalculateOrder":
                    case "AppCalculatePreorder":
                        String sRecordTime;
                        CkXml oPreOrder;
                        CkXml oRecord;
                        SelectPeriods oPeriods = new SelectPeriods();
                        SelectPeriods.SelectPeriod oPeriod = null;
                        // SelectTimeXML, when present, holds records of the form "date time",
                        // grouped by the part before the first space. For example, "d1 t1", "d1
                        // t2" and "d2 t3" give period d1 with times t1 and t2, and period d2 with
                        // t3. A record without a space throws on index 1 and ends in the catch
                        // dialog. The new periods replace those in GlobalVariable.
                        oPreOrder = oResultHeader.FindChild("SelectTimeXML");
                        if (oPreOrder != null) {
                            oPreOrder = oPreOrder.FirstChild();
                            int iRecordCount = oPreOrder.get_NumChildren();
                            for (int i = 0; i < iRecordCount; i++) {
                                oPeriod = new SelectPeriods.SelectPeriod();
                                oRecord = oPreOrder.GetChild(i);
                                sRecordTime = oRecord.content().split(" ")[0];
                                if (oPeriods.get(sRecordTime) == null) {
                                    oPeriod = new SelectPeriods.SelectPeriod();
                                    oPeriod.setPeriodDate(sRecordTime);
                                    oPeriods.addItem(oPeriod);
                                } else {
                                    oPeriod = oPeriods.get(sRecordTime);
                                }

                                oPeriod.getSelectTimes().add(oRecord.content().split(" ")[1]);
                            }
                            oVar.setSelectPeriods(oPeriods);
                        }
                        // Header amounts are copied onto the current transaction. Item lines are
                        // matched by position only: row i is updated only when its item code
                        // equals the i-th returned ItemCode. Extra returned items are ignored, and
                        // a row whose code differs keeps its old quantity and amounts.
                        oResultHeader = oResultHeader.FindChild("DetailsXML").FirstChild();
                        if (oResultHeader != null) {
                            ReceiptHeader oTx = oVar.getCurrentTx();
                            oTx.setGrossAmount(Double.valueOf(oResultHeader.FindChild("GrossAmount").content()));
                            oTx.setTotalDiscount(Double.valueOf(oResultHeader.FindChild("TotalDiscount").content()));
                            oTx.setTotalMixMatch(Double.valueOf(oResultHeader.FindChild("TotalMixMatch").content()));
                            oTx.setTotalServiceCharge(Double.valueOf(oResultHeader.FindChild("TotalServiceCharge").content()));
                            oTx.setTotalTax(Double.valueOf(oResultHeader.FindChild("TotalTax").content()));
                            oTx.setRounding(Double.valueOf(oResultHeader.FindChild("Rounding").content()));
                            oTx.setNetAmount(Double.valueOf(oResultHeader.FindChild("NetAmount").content()));

                            CkXml oItems = new CkXml();
                            oItems.LoadXml(oResultHeader.FindChild("Items").getXml());
                            if (oItems.get_NumChildren() > 0) {
                                for (int i = 1; i <= oTx.getReceiptDetails().size(); i++) {
                                    if (i <= oItems.get_NumChildren()) {
                                        if (oTx.getReceiptDetails().get(i - 1).getItemCode().equals(oItems.GetChild(i - 1).FindChild("ItemCode").content())) {
                                            oTx.getReceiptDetails().get(i - 1).setQty(Double.valueOf(oItems.GetChild(i - 1).FindChild("Quantity").content()));
                                            oTx.getReceiptDetails().get(i - 1).setGrossAmount(Double.valueOf(oItems.GetChild(i - 1).FindChild("GrossAmount").content()));
                                            oTx.getReceiptDetails().get(i - 1).setNetAmount(Double.valueOf(oItems.GetChild(i - 1).FindChild("Amount").content()));
                                            oTx.getReceiptDetails().get(i - 1).setItemNetAmount(Double.valueOf(oItems.GetChild(i - 1).FindChild("ItemNetAmount").content()));
                                        }
                                    }
                                }
                            }

                            // The list and totals are redrawn from the transaction just updated.
                            recycleDetailView = mView.findViewById(R.id.recycleDetailView);
                            OrderCartAdapter adapter = (OrderCartAdapter) recycleDetailView.getAdapter();
                            adapter.setData(oTx);
                            recycleDetailView.setAdapter(adapter);
                            UpdateDetailTotalLayout();
                        }
                        break;
                    // sAction is mapped to a number. "0" asks the host to run the payment for the
                    // tender; "1" completes the order and resets sAction to "0"; "2" only resets
                    // it. Any other value does nothing.
                    case "CouponSales":
                        int iAction = -1;
                        switch (sAction) {
                            case "0": //Normal
                                iAction = 0;
                                break;
                            case "1": //Sales
                                iAction = 1;
                                break;
                            case "2": //Void
                                iAction = 2;
                                break;
                        }

                        switch (iAction) {
                            case 0:
                                if (mListener != null) {
                                    mListener.onProcessPaymentAPI(oTx.getTenderType());
                                }
                                break;
                            case 1:
                                if (mListener != null) mListener.onOrderCompleted();
                                sAction = "0";
                                break;
                            case 2:
                                sAction = "0";
                                break;
                            default:
                        }
                        break;
                    // Same mapping as CouponSales, except that status "1" and "2" both complete
                    // the order, and sAction is not reset here.
                    case "RenewMember":
                        iAction = -1;
                        switch (sAction) {
                            case "0": //Normal
                                iAction = 0;
                                break;
                            case "1": //Sales
                                iAction = 1;
                                break;
                            case "2": //Void
                                iAction = 2;
                                break;
                        }

                        switch (iAction) {
                            case 0:
                                if (mListener != null) {
                                    mListener.onProcessPaymentAPI(oTx.getTenderType());
                                }
                                break;
                            case 1:
                            case 2:
                                if (mListener != null) mListener.onOrderCompleted();
                                break;
                            default:
                        }
                        break;
                    case "GiftCardSales":
                    case "GiftCardAddValue":
                        if (mListener != null) mListener.onOrderCompleted();
                        break;
                    // AppSubmitPreOrder, AppInputOutletOrder, SubmitPreInput and SubmitOrder end
                    // here. Modes 4 and 7 complete directly. Other modes first store a returned
                    // ReceiptCode; then modes 0, 2 and 3 complete plainly, and the rest complete
                    // with a receipt.
                    default:
                        if (oTx.getOrderMode() == 4 || oTx.getOrderMode() == 7) {
                            if (mListener != null) {
                                mListener.onOrderCompleted();
                            }
                        } else {
                            //Return Receipt Code
                            if (oResultHeader.FindChild("ReceiptCode") != null) {
                                oTx.setReceiptCode(oResultHeader.FindChild("ReceiptCode").content());
                            }
                            if (oTx.getOrderMode() == 0 || oTx.getOrderMode() == 2 || oTx.getOrderMode() == 3) {
                                if (mListener != null) mListener.onOrderCompleted();
                            } else {
                                if (mListener != null) mListener.onOrderCompletedwReceipt();
                            }
                        }
                        break;
                }
            } else {
                //Error
                iResult = -1;

                // The popup that closes the cart is off by default; only message cases 1 and 2
                // turn it back on.
                blnShowPopup = false;
                // First pass, by service: failed coupon, member, gift card and add-value sales
                // reset sAction to "0" and restore the previous tender type, and a failed
                // GooglePayment ends the payment step. The second pass below then overwrites
                // iResult.
                switch (sType) {
                    case "CouponSales":
                        iResult = 1;
                        break;
                    case "RenewMember":
                        iResult = 2;
                        break;
                    case "GiftCardSales":
                        iResult = 3;
                        break;
                    case "GiftCardAddValue":
                        iResult = 4;
                        break;
                    case "GooglePayment":
                        iResult = 0;
                        if (mListener != null) {
                            mListener.onProcessPaymentFinish();
                        }
                        break;
                }

                switch (iResult) {
                    case 1:
                    case 2:
                    case 3:
                        //payment for member sales error
                        sAction = "0";
                        oTx.setTenderType(oTx.getOldTenderType());
                        break;
                    case 4:
                        sAction = "0";
                        oTx.setTenderType(oTx.getOldTenderType());
                        break;
                }

                // Second pass, by reply code. For example, "2023" maps to 3 (sold out), "2021" and
                // "2013" to 1, "14" to 0, and any unlisted code to -1. Codes 2021 and 2013 are
                // therefore the ones whose OK button also closes the cart.
                switch (oResultHeader.FindChild("Code").content()) {
                    case "2051":
                        iResult = 5; //Period full
                        break;
                    case "2023":
                        iResult = 3; //Out of stock
                        break;
                    case "2021":
                    case "2013":
                        iResult = 1; //Invalid Coupon
                        break;
                    case "2022":
                        iResult = 4;
                        break;
                    case "2038":
                        iResult = 6;
                        break;
                    case "14": //Can not delivery to this area or outlet is closed
                        iResult = 0;
                        break;
                    case "1099":
                        iResult = 7;
                        break;
                    default:
                        iResult = -1;
                        break;
                }

                ArrayList<String> arrItems = new ArrayList<String>();
                switch (iResult) {
                    // For code 14, the message text depends on whether the order mode is 2.
                    case 0: //SubmitOrder Failed;
                        if (oTx.getOrderMode() == 2) {
                            sContent = utility.GetLanguageText("60069");
                        } else {
                            sContent = utility.GetLanguageText("60070");
                        }
                        break;
                    // For code 1099, the four sales services show the ERR1099 text and any other
                    // service shows the error text for the code. Neither closes the cart.
                    case 7: //Error 1099
                        int iType = -1;
                        switch (sType) {
                            case "CouponSales":
                                iType = 0;
                                break;
                            case "RenewMember":
                                iType = 1;
                                break;
                            case "GiftCardSales":
                                iType = 2;
                                break;
                            case "GiftCardAddValue":
                                iType = 3;
                                break;
                        }
                        switch (iType) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                sContent = utility.GetLanguageText("ERR1099");
                                blnShowPopup = false;
                                break;
                            default:
                                sContent = utility.GetErrorMessage(oResultHeader.FindChild("Code").content(),null);
                                blnShowPopup = false;
                                break;
                        }
                        break;
                    case 1:
                    case 2:
                        sContent = utility.GetErrorMessage(oResultHeader.FindChild("Code").content(),null);
                        blnShowPopup = true;
                        break;
                    // Soldout holds names separated by "|", which are joined with commas into one
                    // argument; for example, "A|B" becomes "A,B". SoldoutItem replies and modes
                    // other than 6 use the error message for the code. Mode 6 puts the names into
                    // its own text in place of "|1".
                    case 3: //Out of stock
                        String[] sSoldout = new String[0];
                        sSoldout = oResultHeader.FindChild("Soldout").content().split("\\|");
                        String sItems = "";
                        arrItems = new ArrayList<String>();
                        for (int i = 0; i < sSoldout.length; i++) {
                            sItems = sItems + (sItems.length() > 0 ? "," : "") + sSoldout[i];
                        }
                        arrItems.add(sItems);
                        Boolean blnSoldout = false;
                        switch (sType) {
                            case "SoldoutItem":
                                blnSoldout = true;
                                break;
                        }
                        if (blnSoldout) {
                            sContent = utility.GetErrorMessage(oResultHeader.FindChild("Code").content(), arrItems);
                        } else {
                            if (oVar.getCurrentTx().getOrderMode() == 6) {
                                if (sItems.length() > 0) {
                                    sContent = utility.GetLanguageText("40034").replace("|1", sItems);
                                } else {
                                    sContent = utility.GetLanguageText("40034").replace("|1", "");
                                }
                                blnShowPopup = false;
                            } else {
                                sContent = utility.GetErrorMessage(oResultHeader.FindChild("Code").content(), arrItems);
                            }
                        }

                        break;
                    // Same handling as the sold-out case, but using the Notfound field and a
                    // different mode 6 text.
                    case 4: //Not found
                        String[] sNotfound = new String[0];
                        sNotfound = oResultHeader.FindChild("Notfound").content().split("\\|");
                        String sItems2 = "";
                        arrItems = new ArrayList<String>();
                        for (int i = 0; i < sNotfound.length; i++) {
                            sItems2 = sItems2 + (sItems2.length() > 0 ? "," : "") + sNotfound[i];
                        }
                        arrItems.add(sItems2);
                        Boolean blnSoldout2 = false;
                        switch (sType) {
                            case "SoldoutItem":
                                blnSoldout2 = true;
                                break;
                        }
                        if (blnSoldout2) {
                            sContent = utility.GetErrorMessage(oResultHeader.FindChild("Code").content(), arrItems);
                        } else {
                            if (oVar.getCurrentTx().getOrderMode() == 6) {
                                if (sItems2.length() > 0) {
                                    sContent = utility.GetLanguageText("40035").replace("|1", sItems2);
                                } else {
                                    sContent = utility.GetLanguageText("40035").replace("|1", "");
                                }
                                blnShowPopup = false;
                            } else {
                                sContent = utility.GetErrorMessage(oResultHeader.FindChild("Code").content(), arrItems);
                            }
                        }
                        break;
                    // Period full. When the reply suggests a SelectTime, it replaces "|1" in the
                    // message; otherwise a text without a suggestion is used.
                    case 5:
                        String sTime = oResultHeader.FindChild("SelectTime").content();
                        if (sTime.length() > 0) {
                            sContent = utility.GetLanguageText("60088").replace("|1",sTime);
                        } else {
                            sContent = utility.GetLanguageText("60087");
                        }
                        blnShowPopup = false;
                        break;
                    // Code 2038 passes the reply's Description as the single message argument.
                    case 6:
                        arrItems.add(oResultHeader.FindChild("Description").content());
                        sContent = utility.GetErrorMessage("2038",arrItems);
                        break;
                    default:
                        sContent = utility.GetErrorMessage(oResultHeader.FindChild("Code").content(),null);
                        blnShowPopup = false;
                        break;
                }

                AlertDialog alert = null;
                // The closing popup's OK dismisses the dialog and calls onDirectClose. Otherwise a
                // plain dialog from utility.getAlertDialog is shown.
                if (blnShowPopup) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle(mContext.getString(R.string.app_name));
                    builder.setMessage(sContent);
                    builder.setPositiveButton(utility.GetLanguageText("00011"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            mListener.onDirectClose();
                        }
                    });
                    alert = builder.create();
                } else {
                    alert = utility.getAlertDialog(mContext.getString(R.string.app_name), sContent, 0);
                }

                Utility.ShowDialog(getActivity(), alert);
            }
        } catch (Exception ex) {
            // Any failure while reading a reply logs the message and shows ERR1099 with an OK that
            // only dismisses. The cart stays open, and the transaction keeps whatever updates were
            // made before the failure.
            Log.i("ORDERCART", String.valueOf(ex.getMessage()));
            String sContent = utility.GetLanguageText("ERR1099");
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(mContext.getString(R.string.app_name));
            builder.setMessage(sContent);
            builder.setPositiveButton(utility.GetLanguageText("00011"), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            AlertDialog alert = builder.create();
            Utility.ShowDialog(getActivity(), alert);
        }
    }

    /**
     * Rebuilds the totals list for modes 1, 2, 3, 5, 6, 8 and 9; other modes leave it hidden. Rows
     * are numbered in order, only non-zero lines appear, and discount and mix-match are shown
     * negated. For example, gross 100, discount 10 and net 90 give "$100.0", "-$10.0" and "$90.0",
     * numbered 1 to 3. When gross equals net, the gross row is left out.
     */
    private void UpdateDetailTotalLayout() {
        recycleDetailTotalView = mView.findViewById(R.id.recycleDetailTotalView);
        View viewLine3 = mView.findViewById(R.id.viewLine3);
        recycleDetailTotalView.setVisibility(View.GONE);
        viewLine3.setVisibility(View.GONE);

        if (oTx != null) {
            if (oTx.getOrderMode() == 1 || oTx.getOrderMode() == 5 || oTx.getOrderMode() == 3 || oTx.getOrderMode() == 2 || oTx.getOrderMode() == 6 || oTx.getOrderMode() == 9 || oTx.getOrderMode() == 8) {
                recycleDetailTotalView.setLayoutManager(new LinearLayoutManager(mContext));
                OrderCartTotalAdapter adapter = new OrderCartTotalAdapter();
                OrderOptions options = new OrderOptions();
                int iIndex = 1;
                if (oTx.getGrossAmount() != oTx.getNetAmount()) {
                    options.addItem(new OrderOptions.OrderOption(String.valueOf(iIndex), utility.GetLanguageText("60032"), amtFormat.format(oTx.getGrossAmount()), ""));
                    iIndex++;
                }
                if (oTx.getTotalDiscount() != 0) {
                    options.addItem(new OrderOptions.OrderOption(String.valueOf(iIndex), utility.GetLanguageText("60033"), amtFormat.format(oTx.getTotalDiscount()*-1.0), ""));
                    iIndex++;
                }
                if (oTx.getTotalMixMatch() != 0) {
                    options.addItem(new OrderOptions.OrderOption(String.valueOf(iIndex), utility.GetLanguageText("60034"), amtFormat.format(oTx.getTotalMixMatch()*-1.0), ""));
                    iIndex++;
                }
                if (oTx.getTotalServiceCharge() != 0) {
                    options.addItem(new OrderOptions.OrderOption(String.valueOf(iIndex), utility.GetLanguageText("60035"), amtFormat.format(oTx.getTotalServiceCharge()), ""));
                    iIndex++;
                }
                if (oTx.getTotalTax() != 0) {
                    options.addItem(new OrderOptions.OrderOption(String.valueOf(iIndex), utility.GetLanguageText("60036"), amtFormat.format(oTx.getTotalTax()), ""));
                    iIndex++;
                }
                if (oTx.getRounding() != 0) {
                    options.addItem(new OrderOptions.OrderOption(String.valueOf(iIndex), utility.GetLanguageText("60037"), amtFormat.format(oTx.getRounding()), ""));
                    iIndex++;
                }

                // Mode 6 shows points when RedeemPoint is above zero. For example, 500 points with
                // net 20 shows "500" with "20.0" as the extra value, and 500 points with zero net
                // shows "500" alone. With no points it falls back to the money total.
                if (oTx.getOrderMode() != 6) {
                    options.addItem(new OrderOptions.OrderOption(String.valueOf(iIndex), utility.GetLanguageText("60005"), amtFormat.format(oTx.getNetAmount()), ""));
                } else {
                    if (oTx.getRedeemPoint() > 0 && oTx.getNetAmount() > 0) {
                        options.addItem(new OrderOptions.OrderOption(String.valueOf(iIndex), utility.GetLanguageText("60005"), pointFormat.format(oTx.getRedeemPoint()), "", true, amtFormat2.format(oTx.getNetAmount())));
                    } else if (oTx.getRedeemPoint() > 0) {
                        options.addItem(new OrderOptions.OrderOption(String.valueOf(iIndex), utility.GetLanguageText("60005"), pointFormat.format(oTx.getRedeemPoint()), "", true, ""));
                    } else {
                        options.addItem(new OrderOptions.OrderOption(String.valueOf(iIndex), utility.GetLanguageText("60005"), amtFormat.format(oTx.getNetAmount()), ""));
                    }
                }
                adapter.setData(options);
                adapter.setButtonColor(backColor);
                adapter.setUtility(utility);
                recycleDetailTotalView.setAdapter(adapter);

                recycleDetailTotalView.setVisibility(View.VISIBLE);
                viewLine3.setVisibility(View.VISIBLE);
            } else if (oTx.getOrderMode() == 7) {
                recycleDetailTotalView.setVisibility(View.GONE);
                viewLine3.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the editable option rows (remark, pickup or delivery details, payment) for the order
     * mode. Modes 0, 4 and 5 have none, and mode 6 offers payment only when there is an amount to
     * pay. Each row carries a row key from oVar.EumVar, which UpdateOption later uses to refresh
     * its value.
     */
    private void UpdateOptionLayout() {
        recycleOptionView = mView.findViewById(R.id.recycleOptionView);
        recycleOptionView.setVisibility(View.GONE);
        View viewLine4 = mView.findViewById(R.id.viewLine4);
        viewLine4.setVisibility(View.GONE);

        if (oTx != null) {
            if (oTx.getOrderMode()==0 || oTx.getOrderMode()==5 || oTx.getOrderMode()==4) {

            } else {
                recycleOptionView.setLayoutManager(new LinearLayoutManager(mContext));
                OrderOptionAdapter adapter = new OrderOptionAdapter(mListener,oVar,false);
                OrderOptions options = new OrderOptions();
                if (oTx.getOrderMode() == 1) {
                    options.addItem(new OrderOptions.OrderOption(oVar.EumVar.OPTIONROW_REMARK, utility.GetLanguageText("60008"), oTx.getRemark(), utility.GetLanguageText("60042")));
                    options.addItem(new OrderOptions.OrderOption(oVar.EumVar.OPTIONROW_PAYMENT, utility.GetLanguageText("60011"), oTx.getTenderType(), utility.GetLanguageText("60043")));
                } else if (oTx.getOrderMode() == 2) {
                    options.addItem(new OrderOptions.OrderOption(oVar.EumVar.OPTIONROW_REMARK, utility.GetLanguageText("60008"), oTx.getRemark(), utility.GetLanguageText("60042")));
                    options.addItem(new OrderOptions.OrderOption(oVar.EumVar.OPTIONROW_PICKUP_DATE, utility.GetLanguageText("60044"), oTx.getPickupDate(), ""));
                    options.addItem(new OrderOptions.OrderOption(oVar.EumVar.OPTIONROW_PICKUP_TIME, utility.GetLanguageText("60095"), oTx.getPickupDatetime(), ""));
                    options.addItem(new OrderOptions.OrderOption(oVar.EumVar.OPTIONROW_PAYMENT, utility.GetLanguageText("60011"), oTx.getTenderType(), utility.GetLanguageText("60043")));
                } else if (oTx.getOrderMode() == 3) {
                    options.addItem(new OrderOptions.OrderOption(oVar.EumVar.OPTIONROW_REMARK, utility.GetLanguageText("60008"), oTx.getRemark(), utility.GetLanguageText("60042")));
                    options.addItem(new OrderOptions.OrderOption(oVar.EumVar.OPTIONROW_DELIVERY_ADDRESS, utility.GetLanguageText("60009"), oTx.getAddress(), ""));
                    options.addItem(new OrderOptions.OrderOption(oVar.EumVar.OPTIONROW_DELIVERY_DATE, utility.GetLanguageText("60010"), oTx.getDeliveryDate(), ""));
                    options.addItem(new OrderOptions.OrderOption(oVar.EumVar.OPTIONROW_DELIVERY_TIME, utility.GetLanguageText("60096"), oTx.getDeliveryDatetime(), ""));
                    options.addItem(new OrderOptions.OrderOption(oVar.EumVar.OPTIONROW_PAYMENT, utility.GetLanguageText("60011"), oTx.getTenderType(), utility.GetLanguageText("60043")));
                } else if (oTx.getOrderMode() == 6) {
                    if (oTx.getNetAmount() > 0) {
                        options.addItem(new OrderOptions.OrderOption(oVar.EumVar.OPTIONROW_PAYMENT, utility.GetLanguageText("60011"), oTx.getTenderType(), utility.GetLanguageText("60043")));
                    }
                } else if (oTx.getOrderMode() == 7 || oTx.getOrderMode() == 8 || oTx.getOrderMode() == 9) {
                    options.addItem(new OrderOptions.OrderOption(oVar.EumVar.OPTIONROW_PAYMENT, utility.GetLanguageText("60011"), oTx.getTenderType(), utility.GetLanguageText("60043")));
                }

                if (options.size() > 0) {
                    adapter.setData(options);
                    recycleOptionView.setAdapter(adapter);
                    // The minimum height reserves utility.convertPx(42) per row; for example, the
                    // four rows of mode 2 reserve four times that.
                    recycleOptionView.setMinimumHeight(utility.convertPx(42) * options.size());

                    recycleOptionView.setVisibility(View.VISIBLE);
                    viewLine4.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Replaces the first cart row whose UUID matches oOrder, at the same position so row order is
     * kept, then recalculates. An order whose UUID is not in the cart is ignored, and nothing is
     * recalculated.
     */
    public void UpdateNewReceiptDetails(ReceiptDetails.ReceiptDetail oOrder) {
        if (oVar != null) {
            if (oVar.getCurrentTx() != null) {
                boolean blnFound = false;
                for (int i = 1; i <= oVar.getCurrentTx().getReceiptDetails().size(); i++) {
                    if (oVar.getCurrentTx().getReceiptDetails().get(i - 1).getUUID().equals(oOrder.getUUID())) {
                        blnFound = true;

                        // Update Adapter
                        oVar.getCurrentTx().getReceiptDetails().remove(i - 1);
                        oVar.getCurrentTx().getReceiptDetails().add(i - 1, oOrder);
                        break;
                    }
                }

                if (blnFound) {
                    Recalculate();
                }
            }
        }
    }

    /**
     * Shows the gift card block and hides the item list for modes 8 and 9; every other mode gets
     * the list back. Mode 9 also shows the opening and resulting balance. For example, a card
     * holding 100 with an add value of 200 and bonus 20 shows 100.0 and 320.0, each followed by a
     * unit text. recycleDetailView must already be set.
     */
    public void UpdateGiftCardOption() {
        View layoutGiftCard = mView.findViewById(R.id.layoutGiftCard);
        if (oTx.getOrderMode() == 9 || oTx.getOrderMode() == 8) {
            GiftCards.GiftCard oCard = oVar.getSelectedGiftCard();
            AddValues.AddValue oAddValue = oTx.getAddValue();
            TextView tvGiftCard = mView.findViewById(R.id.tvGiftCard);
            ImageView imgCard = mView.findViewById(R.id.img);

            layoutGiftCard.setVisibility(View.VISIBLE);
            tvGiftCard.setText(oCard.toString());
            tvGiftCard.setTextColor(fontColor);
            if (oTx.getOrderMode() == 9) {
                TextView tvOpenTitle = mView.findViewById(R.id.tvOpenTitle);
                tvOpenTitle.setText(utility.GetLanguageText("21023"));
                tvOpenTitle.setVisibility(View.GONE);
                TextView tvOpenBalance = mView.findViewById(R.id.tvOpenBalance);
                tvOpenBalance.setText(amtFormat2.format(oCard.getAmount()) + utility.GetLanguageText("21051"));
                tvOpenBalance.setVisibility(View.VISIBLE);
                TextView tvCloseTitle = mView.findViewById(R.id.tvCloseTitle);
                tvCloseTitle.setText(utility.GetLanguageText("21025"));
                tvCloseTitle.setVisibility(View.VISIBLE);
                TextView tvCloseBalance = mView.findViewById(R.id.tvCloseBalance);
                tvCloseBalance.setText(amtFormat2.format(oCard.getAmount()+ oAddValue.getAmount() + oAddValue.getBonus()) + utility.GetLanguageText("21051"));
                tvCloseBalance.setVisibility(View.VISIBLE);
                ((TextView) mView.findViewById(R.id.tvAmountTitle)).setText(utility.GetLanguageText("21009"));
                ((TextView) mView.findViewById(R.id.tvAmountTitle)).setVisibility(View.VISIBLE);
            } else {
                mView.findViewById(R.id.tvOpenTitle).setVisibility(View.GONE);
                mView.findViewById(R.id.tvOpenBalance).setVisibility(View.GONE);
                mView.findViewById(R.id.tvCloseTitle).setVisibility(View.GONE);
                mView.findViewById(R.id.tvCloseBalance).setVisibility(View.GONE);
                ((TextView) mView.findViewById(R.id.tvAmountTitle)).setText(utility.GetLanguageText("21024"));
                ((TextView) mView.findViewById(R.id.tvAmountTitle)).setVisibility(View.GONE);
            }

            TextView tvAmount = mView.findViewById(R.id.tvAmount);
            // With a bonus, the bonus amount and unit replace "|1" in the bonus text, which is
            // appended after the amount.
            if (oAddValue.getBonus() > 0) {
                tvAmount.setText(amtFormat2.format(oAddValue.getAmount()) + utility.GetLanguageText("21051") + utility.GetLanguageText("21026").replace("|1",amtFormat2.format(oAddValue.getBonus()) + utility.GetLanguageText("21051")));
            } else {
                tvAmount.setText(amtFormat2.format(oAddValue.getAmount()) + utility.GetLanguageText("21051"));
            }

            //Update Photo
            String sVersion = "";
            // Image version: the current food card's in food card mode, otherwise the first food
            // card's, otherwise the MB menu version.
            if (oVar.isInFoodCard()) {
                sVersion = oVar.getFoodCard().getVersion();
            } else {
                if (oVar.getFoodCards().size() > 0) {
                    sVersion = oVar.getFoodCards().get(0).getVersion();
                } else {
                    sVersion = utility.getMBMenuVersion();
                }
            }
            utility.LoadImageURL(mContext, imgCard, oVar.getSelectedGiftCard().getImageURL(), null, R.drawable.blankphoto, false, sVersion);

            recycleDetailView.setVisibility(View.GONE);
        } else {
            layoutGiftCard.setVisibility(View.GONE);
            recycleDetailView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True when the pickup date (pickup type 1) or the delivery date (any other type) equals today
     * written as yyyy/MM/dd. A date stored in any other form never counts as today, so the
     * sold-out check is skipped for it.
     */
    private boolean IsToday() {
        SimpleDateFormat mSDF = new SimpleDateFormat("yyyy/MM/dd");
        boolean IsPickup = oTx.getPickupType() == 1 ? true : false;
        String sDate = IsPickup ? oTx.getPickupDate() : oTx.getDeliveryDate();
        return sDate.equals(mSDF.format(Calendar.getInstance().getTime()));
    }

    /**
     * Validates the cart, asks for confirmation and starts the service that matches the order
     * mode. It runs after CheckMemberToken succeeds. soldoutStatus is reset first so each new
     * submission starts its sold-out check from the beginning. An empty cart only shows a
     * snackbar.
     */
    public void CartOnClick() {
        int mColor;
        if (oVar.isInFoodCard()) {
            mColor = oVar.getBackColor();
        } else {
            mColor = oVar.getMBBackColor();
        }

        boolean blnProcess = true;
        soldoutStatus = -1;
        if (oTx == null) return;
        if (oTx.getReceiptDetails().size() > 0) {
            // Checks by mode: 0 and 4 need nothing; 1, 6, 7, 8 and 9 need a tender; 3 needs a
            // delivery time and then a tender; every other mode needs a pickup time and then a
            // tender. Only the first missing item is reported.
            if (oTx.getOrderMode()!= 0) {
                if (oTx.getOrderMode() == 1 || oTx.getOrderMode() == 6 || oTx.getOrderMode() == 7 || oTx.getOrderMode() == 9 || oTx.getOrderMode() == 8) {
                    if (oTx.getTenderType().length() == 0) {
                        utility.showSnackbar(mView, utility.GetLanguageText("60065"), Snackbar.LENGTH_SHORT, mColor);
                        blnProcess = false;
                    }
                } else {
                    if (oTx.getOrderMode() == 4) {

                    } else {
                        if (oTx.getOrderMode() == 3) {
                            if (oTx.getDeliveryDatetime().length() == 0) {
                                utility.showSnackbar(mView, utility.GetLanguageText("60064"), Snackbar.LENGTH_SHORT, mColor);
                                blnProcess = false;
                            } else if (oTx.getTenderType().length() == 0) {
                                utility.showSnackbar(mView, utility.GetLanguageText("60065"), Snackbar.LENGTH_SHORT, mColor);
                                blnProcess = false;
                            }
                        } else {
                            if (oTx.getPickupDatetime().length() == 0) {
                                utility.showSnackbar(mView, utility.GetLanguageText("60063"), Snackbar.LENGTH_SHORT, mColor);
                                blnProcess = false;
                            } else if (oTx.getTenderType().length() == 0) {
                                utility.showSnackbar(mView, utility.GetLanguageText("60065"), Snackbar.LENGTH_SHORT, mColor);
                                blnProcess = false;
                            }
                        }
                    }
                }
            }

            if (blnProcess) {
                // Any earlier dialog with the same tag is removed in the same transaction that
                // shows the new one, so only one confirmation dialog is on screen.
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                Fragment prev = getChildFragmentManager().findFragmentByTag("fragment_question_dialog");
                if (prev != null) {
                    ft.remove(prev);
                }
                String sTitle = "";
                sTitle = utility.GetLanguageText("60051");
                if (oTx.getOrderMode() == 0 || oTx.getOrderMode() == 1) {
                    sTitle = utility.GetLanguageText("60050");
                } else if (oTx.getOrderMode() == 4) {
                    sTitle = utility.GetLanguageText("60049");
                } else if (oTx.getOrderMode() == 6) {
                    if (oVar.getCouponSchemes().getTotalAmount() > 0) {
                        sTitle = utility.GetLanguageText("40033");
                    } else {
                        sTitle = utility.GetLanguageText("40047");
                    }
                } else if (oTx.getOrderMode() == 7) {
                    // Mode 7 reads the first cart row. The part of its item code before the first
                    // "_" picks the membership (for example, "ABC_2" gives "ABC"), and its scheme
                    // code picks the scheme. A scheme with no points shows amount and name;
                    // otherwise it shows points, amount and name.
                    Membership oMS = oVar.getMemberships().get(oTx.getReceiptDetails().get(0).getItemCode().split("_")[0]);

                    MemberScheme oScheme = oMS.get(oTx.getReceiptDetails().get(0).getSchemeCode());
                    if (oScheme.getPoint() == 0) {
                        sTitle = utility.GetLanguageText("20175").
                                replace("|1",amtFormat.format(oScheme.getAmount())).
                                replace("|2",oMS.getName());
                    } else {
                        sTitle = utility.GetLanguageText("20176").
                                replace("|1",pointFormat.format(oScheme.getPoint())).
                                replace("|2",amtFormat.format(oScheme.getAmount())).
                                replace("|3",oMS.getName());
                    }
                } else if (oTx.getOrderMode() == 8) {
                    sTitle = utility.GetLanguageText("21018");
                } else if (oTx.getOrderMode() == 9) {
                    sTitle = utility.GetLanguageText("21019");
                }


                // Create and show the dialog.
                QuestionDialogFragment mQuestionDialog = QuestionDialogFragment.newInstance(sTitle, utility.GetLanguageText("60046"), utility.GetLanguageText("60047"));

                //Add Listener for Send Dialog
                mQuestionDialog.setListener(new QuestionDialogFragment.QuestionDialogListener() {
                    @Override
                    public void onFinishDialog(int iResultCode) {
                        // Only the positive button acts. Same-day orders in mode 3 and unlisted
                        // modes go through SoldoutItem first, and LoadData submits them only if
                        // stock is available; orders for other days are submitted directly. Mode 6
                        // with a zero net amount sells at once with status "1"; otherwise sAction
                        // keeps its value. Mode 7 sends status "0", so the host runs the payment
                        // before the sale.
                        switch (iResultCode) {
                            case DialogInterface.BUTTON_POSITIVE: //Yes
                                if (oTx.getOrderMode() == 0) {
                                    //In-Store
                                    CallWebService("AppInputOutletOrder");
                                } else if (oTx.getOrderMode() == 1) {
                                    if (mListener != null) mListener.onProcessPaymentAPI(oTx.getTenderType());
                                } else if (oTx.getOrderMode() == 4) {
                                    CallWebService("SubmitPreInput");
                                } else if (oTx.getOrderMode() == 3) {
                                    if (IsToday()) {
                                        soldoutStatus = 0;
                                        CallWebService("SoldoutItem");
                                        //call web service via soldout
                                    } else {
                                        CallWebService("AppSubmitPreOrder");
                                    }

                                } else if (oTx.getOrderMode() == 6) {
                                    //Sales Coupon
                                    if (oTx.getNetAmount() == 0) {
                                        sAction = "1";
                                    }
                                    CallWebService("CouponSales");
                                } else if (oTx.getOrderMode() == 7) {
                                    sAction = "0";
                                    CallWebService("RenewMember");
                                } else if (oTx.getOrderMode() == 9 || oTx.getOrderMode() == 8) {
                                    if (mListener != null) mListener.onProcessPaymentAPI(oTx.getTenderType());
                                } else {
                                    //Process
                                    if (IsToday()) {
                                        soldoutStatus = 0;
                                        CallWebService("SoldoutItem");
                                        //call web service via soldout
                                    } else {
                                        CallWebService("AppSubmitPreOrder");
                                    }
                                }

                                break;
                            default:
                                break;
                        }
                    }
                });
                // Create Dialog
                mQuestionDialog.show(ft, "fragment_question_dialog");
            }
        } else {
            utility.showSnackbar(mView, utility.GetLanguageText("60062"), Snackbar.LENGTH_SHORT, mColor);
        }
    }

    /**
     * Checks the stored login token for the member before the cart proceeds. With no member code
     * it returns without a message, so the footer button does nothing. A rejected token shows the
     * service's error, and its OK logs out and closes the cart. An empty reply shows the same
     * generic text as CallWebService.
     */
    private void CheckMemberToken() {
        java.util.ArrayList<String> mParams = new ArrayList<>();

        if (oVar.getMemberCode().length() == 0) return;

        // The token is read from the system settings list at the TOKENID position, then sent with
        // the member code and app version to the default endpoint.
        mParams.add((String) utility.LoadSystemSetting().get(Utility.SettingKeyEnum.TOKENID.ordinal()));
        mParams.add(oVar.getMemberCode());
        mParams.add(utility.getAppVersion());

        lpValue.clear();
        lpValue.add(new ProgressValue("CheckMemberToken", 0));
        WebRequest request = new WebRequest(utility.getWebServiceURL(), "CheckMemberToken", mParams, mContext, lpValue);
        request.setOnRequestListener(new WebRequest.OnRequestComplete() {
            @Override
            public void onUpdate(String response, String progressValue) {
                CkXml res = new CkXml();
                if (!response.equals("")) {
                    res.LoadXml(response);
                    CkXml oResultHeader = res.FirstChild();
                    if (oResultHeader.FindChild("Code").content().equals("0")) {
                        // A cart left before the reply came has no child manager to ask in.
                        if (isAdded()) CartOnClick();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle(mContext.getString(R.string.app_name));
                        builder.setMessage(utility.GetErrorMessage(oResultHeader.FindChild("Code").content(), new ArrayList<String>()));
                        builder.setPositiveButton(utility.GetLanguageText("00011"), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                utility.Logout(mContext);
                                mListener.onDirectClose();
                            }
                        });

                        AlertDialog alert = builder.create();
                        Utility.ShowDialog((Activity) mContext, alert);
                    }

                } else {
                    AlertDialog alert = utility.getAlertDialog(mContext.getString(R.string.app_name), utility.GetLanguageText("00012"), 1);
                    Utility.ShowDialog((Activity) mContext, alert);
                }
                request.onProgressUpdate(progressValue);
            }
        });
        request.execute();
    }
}
