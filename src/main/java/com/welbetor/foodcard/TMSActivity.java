/*
 * Runs a table-reservation screen for the globally selected outlet, in add, edit or read-only
 * display mode taken from the intent. Initialize builds the form from the intent, the stored
 * reservation and the outlet. CallWebService then sends each server step by name, and its listener
 * passes the reply to the JSON or XML LoadData, which redraws the date, timeslot, cover and
 * attribute rows or starts the next step. The selection fields, tableTimes, tablePrefs,
 * depositAmt, paymentType and the settings map are shared state, read whenever request parameters
 * are built. Timeslot requests from listeners wait until LoadSetting has set IsInitialized.
 */
package com.welbetor.foodcard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.elvatra.CkJsonArray;
import com.elvatra.CkJsonObject;
import com.elvatra.CkXml;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.welbetor.foodcard.CommonClass.FoodCards;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.GooglePayment;
import com.welbetor.foodcard.CommonClass.Outlets;
import com.welbetor.foodcard.CommonClass.ProgressValue;
import com.welbetor.foodcard.CommonClass.Reservations;
import com.welbetor.foodcard.CommonClass.Settings;
import com.welbetor.foodcard.CommonClass.TableAttributes;
import com.welbetor.foodcard.CommonClass.TableTimes;
import com.welbetor.foodcard.CommonClass.Tenders;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.CommonClass.WebRequest;
import com.welbetor.foodcard.Fragment.DateDialogFragment;
import com.welbetor.foodcard.Fragment.RemarkDialogFragment;
import com.welbetor.foodcard.Fragment.StringPickerDialogFragment;
import com.welbetor.foodcard.Fragment.TitlePickerDialogFragment;
import com.welbetor.foodcard.Payment.Alipay.AlipayApp;
import com.welbetor.foodcard.Payment.Alipay.AlipayConfiguration;
import com.welbetor.foodcard.Payment.Alipay.AlipayItems;
import com.welbetor.foodcard.Payment.Alipay.AlipayMessage;
import com.welbetor.foodcard.Payment.Alipay.AlipayPayment;
import com.welbetor.foodcard.Payment.StripePayment;
import com.welbetor.uccontrol.Transformers.RoundedCornersTransformation;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Registered as the Alipay listener in setupPayment, so onSuccess, onFail and onCancel at the end
 * of the class receive the outcome of Alipay payments started in setPayment.
 */
public class TMSActivity extends AppCompatActivity implements AlipayApp.OAlipayPaymentListener {

    /**
     * These names serve twice: as intent extra names and as keys of the settings map. RESERVE_CODE
     * and RESERVE_SETTING are copied from the intent in Initialize. OUTLET_CODE is written by
     * updateOutletLayout from the selected outlet and is then sent with the setting, timeslot,
     * check, add and update requests.
     */
    public static final String ACTION_TYPE = "actiontype";
    public static final String RESERVE_CODE = "reservecode";
    public static final String OUTLET_CODE = "outletcode";
    public static final String RESERVE_SETTING = "setting";

    /**
     * Mode constants read from the ACTION_TYPE extra, which defaults to ADD. The switches in
     * Initialize and updateInfoLayout put DISPLAY directly above EDIT with no break, so display
     * mode does its read-only steps and then also runs the edit-mode steps.
     */
    public interface ActionEnum {

        int ADD = 0;
        int EDIT = 1;
        int DISPLAY = 2;

    }

    /**
     * Kept so the anonymous listeners can reach the activity; the request listener casts it back
     * to TMSActivity when it shows a connection-failure dialog.
     */
    final Context context = this;

    /**
     * Brightness and mode are captured in Initialize before MaximumBrightness can raise the screen
     * to full while a reservation QR code is shown. RestoreBrightness puts them back when Quit
     * closes the screen.
     */
    int currentBrightness, currentBrightnessMode;
    private int action;// 0 = Add, 1 = Edit, 2 = Display
    int minHours = 1;

    private final String TAG = "TMS";
    private final Utility utility = new Utility(this);
    /**
     * Progress entries handed to each WebRequest. CallWebService clears the list and adds one
     * entry for the function being sent, so it only ever describes the latest request.
     */
    private final List<ProgressValue> progressValues = new ArrayList<>();

    /**
     * String map shared by the whole flow. It holds the reservation code and setting JSON from the
     * intent, the outlet code, the chosen title code, the MINDATE and MAXDATE bounds for the date
     * picker, the tender under paymentType, and the payment references written by the XML replies.
     * All of these are read back as request parameters.
     */
    private final Settings settings = new Settings();
    /**
     * Current selections. selectCover is the guest count as text, selectDate is a yyyy-MM-dd
     * string matching the date buttons' tags, and selectTime is the chosen timeslot, null until
     * one is picked or restored. CheckReservation refuses to continue while the cover or date is
     * empty or the timeslot is null.
     */
    private String selectCover = "";
    private String selectDate = "";
    private TableTimes.TableTime selectTime = null;
    /**
     * timeFormat gives the HH:mm form used for timeslot labels and ids. dateFormat gives the
     * yyyy-MM-dd form used for button tags, selectDate and request parameters. Both use the
     * default locale.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Deposit owed for the chosen timeslot, taken from selectTime by showDeposit or from the
     * stored reservation. A value above zero shows the deposit card and makes ConfirmReservation
     * go through the check-and-pay route instead of saving directly.
     */
    private double depositAmt = 0;
    /**
     * Only ever false in this class, so addButton always applies its cover-range checks when
     * drawing cover buttons.
     */
    private boolean enablePaypal = false;

    /**
     * Tender code of the deposit payment. When an outlet is present, setupPayment clears it and
     * then picks "30" if Stripe reports Google Pay allowed, else "23" if the Alipay app was set
     * up. Edit and display load it from the reservation, and the picker in onClickPayment replaces
     * it.
     */
    private String paymentType = "1";
    private GooglePayment googlePayment = null;
    private Outlets.Outlet outlet;
    private static GlobalVariable globalVar;
    /**
     * Set true only at the end of LoadSetting. Until then, the date and cover listeners skip their
     * timeslot requests, so the toggles made during setup do not fire requests early. Although
     * static, it is cleared at the start of Initialize for each instance of this activity.
     */
    private static boolean IsInitialized;
    /**
     * True while a payment is under way. It is set when a Google Pay submission starts in
     * setPayment, and cleared by onActivityResult, by every JSON reply, by empty XML replies and
     * by failed XML payment steps. While it is true Quit does nothing, so neither the back button
     * nor a result dialog can close the screen mid-payment.
     */
    private boolean isProcessingPayment;
    private StripePayment stripePayment;
    /**
     * Request codes compared in onActivityResult; both only clear isProcessingPayment there.
     */
    private static final int REQUEST_CODE_PAYPAL = 5101;
    private static final int REQUEST_CODE_GOOGLEPAY = 5102;
    /**
     * mTokenID is sent as the token parameter of the GooglePayment request. mGateway records the
     * outlet's Google Pay gateway when setupPayment creates the Stripe helper.
     */
    private String mTokenID = "";
    private String mGateway = "";
    private final boolean isTablePrefsChange = false;

    private FragmentManager fragmentManager;
    /**
     * Timeslots keyed by id for the timeslot buttons and their listener. Each timeslots reply
     * replaces it wholesale. In edit and display, when the saved time parses, Initialize seeds it
     * with a single entry rebuilt from the stored reservation, so the saved time can be found
     * before any reply arrives.
     */
    private TableTimes tableTimes = new TableTimes();
    /**
     * Abbreviated weekday name in the app's locale from utility, shown under dates on the date
     * buttons. It is created in Initialize rather than at declaration.
     */
    private SimpleDateFormat weekFormat;

    // Carviews
    private CardView cvDeposit;
    /**
     * Created only in setupPayment, and alipayApp only when the outlet's Alipay merchant type is
     * exactly 0; setPayment uses alipayApp for tender "23".
     */
    private AlipayApp alipayApp;
    private AlipayConfiguration alipayConfig;
    private Reservations.Reservation reservation;
    /**
     * Two attribute groups indexed by the server's optionGroupNum. Index 0 is drawn as check boxes
     * (type A0, several may be chosen) and index 1 as radio buttons (type A1). The reply handler
     * indexes this list directly by optionGroupNum, so the server must only send 0 or 1. Each
     * attribute's isSelected flag is what the add and update requests send back.
     */
    private List<TableAttributes> tablePrefs;
    /**
     * Guest-count range for the cover buttons: 1 to 10 until LoadSetting reads minGuests and
     * maxGuests, and collapsed to the saved cover in display mode. UpdateCover builds one button
     * per value in this closed range.
     */
    private int minGuests = 1;
    private int maxGuests = 10;


    /**
     * Text colours by state, where the first matching state wins. Checked buttons and disabled
     * buttons get white text. Any other state gets black outside the food card, or the card's back
     * colour inside it.
     */
    public ColorStateList selectorText() {
        int bg = Color.BLACK;
        if (!globalVar.isInFoodCard())
            bg = utility.getColor(R.color.Black);
        else
            bg = globalVar.getBackColor();
        return new ColorStateList(new int[][]{new int[]{android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled}, new int[]{}},
                new int[]{Color.WHITE, Color.WHITE, bg});
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Back goes through Quit like the toolbar button, so it is ignored while a payment is being
     * processed and otherwise finishes with RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {

        Quit(RESULT_CANCELED);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tms);
        // All setup lives in Initialize, which needs the layout set first because it looks up
        // views by id throughout.
        Initialize();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Builds the screen in a fixed order. It reads the intent, sets up payment, loads the
     * reservation, fills the outlet block and requests table attributes. It then fills labels and
     * dates before the mode switch either restores a saved reservation or prepares a new one. The
     * listeners are attached only at the end, so the toggles made during setup run without them;
     * the exception is the toggles LoadSetting makes after a later server reply.
     */
    private void Initialize() {
        // Cleared before anything else because the field is static: a value left true by an
        // earlier instance would let the setup toggles fire timeslot requests.
        IsInitialized = false;
        // GlobalVariable is the application object, and this cast relies on the app's Application
        // class being GlobalVariable.
        globalVar = (GlobalVariable) getApplicationContext();
        Intent intent = getIntent();

        weekFormat = new SimpleDateFormat("EEE",utility.getLocal());
        settings.set(RESERVE_CODE,intent.getStringExtra(RESERVE_CODE));
        settings.set(RESERVE_SETTING,intent.getStringExtra(RESERVE_SETTING));
        // Deposit cover and amount start as "0" so the number parsing in showDeposit and addButton
        // always finds a number; nothing in this class sets them again.
        settings.set("TMSDEPOSITCOVER","0");
        settings.set("TMSDEPOSITAMT","0");

        // Read before any mode-specific step, since updateInfoLayout may call MaximumBrightness
        // for display mode and RestoreBrightness needs the earlier values.
        currentBrightness = utility.getScreenBrightness();
        currentBrightnessMode = utility.getScreenBrightnessMode();

        // Without the extra the screen opens in ADD mode.
        action = intent.getIntExtra(ACTION_TYPE, ActionEnum.ADD);
        outlet = globalVar.getSelectedOutlet();

        int bg = 0, title = 0;
        if (!globalVar.isInFoodCard()) {
            bg = utility.getColor(R.color.White);
            title = utility.getColor(R.color.Black);
        } else {
            title = globalVar.getBackColor();
            bg = globalVar.getBackColor();
        }

        View view = findViewById(R.id.contentTMS);

        if (action == ActionEnum.EDIT)
            utility.ManageToolbarVisible(view, 11, utility.GetLanguageText("51000"), globalVar, bg);
        else
            utility.ManageToolbarVisible(view, 23, utility.GetLanguageText("51000"), globalVar, bg);

        ChangeStatusBarColor();

        ImageButton btn_back = (ImageButton) findViewById(R.id.toolbarBack);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Quit(RESULT_CANCELED);
            }
        });

        // Display mode never takes payment, so tenders, the Stripe helper and the Alipay app are
        // only prepared for add and edit.
        if (action != ActionEnum.DISPLAY)
            setupPayment();

        fragmentManager = getSupportFragmentManager();
        cvDeposit = (CardView) findViewById(R.id.cvDeposit);
        // The deposit card stays hidden until UpdateDepositLayout is given an amount above zero.
        cvDeposit.setVisibility(View.GONE);

        // LoadReservation never returns null, because it falls back to a blank reservation; the
        // code that follows calls reservation methods directly.
        if (settings.get(RESERVE_CODE) != null)
            reservation = LoadReservation(settings.get(RESERVE_CODE));
        else
            reservation = new Reservations.Reservation();

        ImageView imgBG = (ImageView) findViewById(R.id.imgBG);

        String menuVer = "";
        String img = "";
        if (globalVar.isInFoodCard()) {
            menuVer = globalVar.getFoodCard().getVersion();
            img = globalVar.getBackURL();
        } else {
            menuVer = utility.getMBMenuVersion();
            img = globalVar.getMBBackURL();
        }

        // Inside a food card, the card's own background and version are always loaded. Outside it,
        // the menu background is loaded only when its URL is non-empty; otherwise the image view
        // is blanked so no earlier picture remains.
        if (globalVar.isInFoodCard()) {
            utility.LoadImageURL(context, imgBG, img, null, 0, true, menuVer);
        } else {
            if (img.length() > 0)
                utility.LoadImageURL(context, imgBG, globalVar.getMBBackURL(), null, 0, true, utility.getMBMenuVersion());
            else{
                imgBG.setBackground(null);
                imgBG.setImageBitmap(null);
            }
        }

        // Must run before the requests that follow, since it writes OUTLET_CODE into settings and
        // the setting and timeslot requests read it from there.
        updateOutletLayout();

        // The reply is processed by LoadData, which adds into the two tablePrefs groups created
        // further down in this method and reads the reservation's saved attributes. It therefore
        // relies on the reply being handled after Initialize has finished.
        CallWebService("tableAttributes");

        TextView tvCover = (TextView) findViewById(R.id.tvCover);
        tvCover.setText(utility.GetLanguageText("51001"));

        TextView tvDate = (TextView) findViewById(R.id.tvDate);
        tvDate.setText(utility.GetLanguageText("51002"));

        TextView tvTimeslot = (TextView) findViewById(R.id.tvTimeslot);
        tvTimeslot.setText(utility.GetLanguageText("51003"));

        TextView tvAttr = (TextView) findViewById(R.id.tvAttributes);
        tvAttr.setText(utility.GetLanguageText("51047"));


        TextView tvName = (TextView) findViewById(R.id.tvName);
        tvName.setText(utility.GetLanguageText("51007"));

        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText(utility.GetLanguageText("51008"));

        TextView tvPhone = (TextView) findViewById(R.id.tvPhone);
        tvPhone.setText(utility.GetLanguageText("51009"));

        TextView tvEmail = (TextView) findViewById(R.id.tvEmail);
        tvEmail.setText(utility.GetLanguageText("51010"));

        TextView tvRemark = (TextView) findViewById(R.id.tvRemark);
        tvRemark.setText(utility.GetLanguageText("51011"));

        TextView tvDeposit = (TextView) findViewById(R.id.tvDeposit);
        tvDeposit.setText(utility.GetLanguageText("51012"));
        if (globalVar.getFontColor() != 0) {
            tvDeposit.setTextColor(globalVar.getFontColor());
        }

        TextView tvPayMethod = (TextView) findViewById(R.id.tvPayMethod);
        tvPayMethod.setText(utility.GetLanguageText("51013"));
        if (globalVar.getFontColor() != 0) {
            tvPayMethod.setTextColor(globalVar.getFontColor());
        }

        final TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText("");

        Calendar calendar = Calendar.getInstance();
        String currentDate = dateFormat.format(calendar.getTime());
        calendar.add(Calendar.DATE, 1);
        // Preliminary date row: today, tomorrow and the "51006" marker, which makes
        // updateDateLayout show the third button as a free-choice label without a date.
        // LoadSetting later relabels and retags these buttons from the outlet's day limits.
        updateDateLayout(currentDate, dateFormat.format(calendar.getTime()), "51006");

        Button btnSubmit = (Button) findViewById(R.id.btnSubmit);
        if (action == ActionEnum.ADD)
            btnSubmit.setText(utility.GetLanguageText("51019"));
        else
            btnSubmit.setText(utility.GetLanguageText("51032"));

        // The submit button is filled with the same title colour chosen above for the toolbar
        // mode.
        btnSubmit.setBackground(utility.getShape(title, 0, false, GradientDrawable.Orientation.TOP_BOTTOM, (float) 0, 0, Color.WHITE));


        final LinearLayout rgCover = (LinearLayout) findViewById(R.id.rgCover);
        final LinearLayout rgTimeslot = (LinearLayout) findViewById(R.id.rgTimeslot);

        HorizontalScrollView horizontalScrollView = (HorizontalScrollView) findViewById(R.id.hsvCover);
        HorizontalScrollView horizontalScrollView1 = (HorizontalScrollView) findViewById(R.id.hsvTimeslot);

        final HorizontalScrollView hsv1 = (HorizontalScrollView) findViewById(R.id.hsvTableAttr1);
        final HorizontalScrollView hsv2 = (HorizontalScrollView) findViewById(R.id.hsvTableAttr2);

        final LinearLayout rgAttr = (LinearLayout) findViewById(R.id.rgTableAttr);
        final LinearLayout layoutAttr = (LinearLayout) findViewById(R.id.layoutTableAttr);

        ArrayList<String> items = new ArrayList<>();

        // Fresh two-group list, index 0 and 1, which the tableAttributes reply fills.
        tablePrefs = new ArrayList<>();
        tablePrefs.add(new TableAttributes());
        tablePrefs.add(new TableAttributes());

        tableTimes = new TableTimes();

        // DISPLAY hides submit, pre-checks the first date button (no listener is attached yet, so
        // no request follows) and then falls through into the EDIT branch to restore the saved
        // reservation. ADD has its own branch.
        switch (action) {
            case ActionEnum.DISPLAY:
                btnSubmit.setVisibility(View.GONE);
                RadioButton rbDate1 = (RadioButton) findViewById(R.id.rbDate1);
                rbDate1.toggle();
            case ActionEnum.EDIT:
            default:

                if (reservation != null) {
                    Date date = Calendar.getInstance().getTime();
                    // Saved times use the yyyy/MM/dd HH:mm form, so they are parsed with this
                    // local format and re-emitted in the yyyy-MM-dd and HH:mm forms the buttons
                    // and requests use. The rebuilt timeslot gets availability 1 and a guest range
                    // equal to the saved cover, so in display it draws one enabled button.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");

                    selectCover = String.valueOf(reservation.getReserveCover());
                    try {
                        date = dateFormat.parse(reservation.getReserveTime());

                        selectDate = this.dateFormat.format(date);
                        selectTime = new TableTimes.TableTime(selectDate, timeFormat.format(date), reservation.getDepositAmount(), 1, reservation.getReserveCover(), reservation.getReserveCover());
                        tableTimes.addItem(selectTime);
                    } catch (ParseException e) {
                        // If the saved time cannot be parsed, selectDate and selectTime stay as
                        // they were and tableTimes gets no entry.
                        e.printStackTrace();
                    }

                    settings.set("title", reservation.getTitle());
                    // The saved deposit and tender drive the deposit card straight away, before
                    // any timeslot reply can replace the amount.
                    depositAmt = reservation.getDepositAmount();
                    paymentType = reservation.getDepositTender();
                    UpdateDepositLayout(depositAmt, paymentType);

                    // Display builds one-item rows from the saved values and sends no request: the
                    // single date, the saved cover as both min and max guests, and the saved
                    // timeslot id. A single item makes addButton stretch its button to nearly the
                    // screen width.
                    if (action == ActionEnum.DISPLAY) {
                        updateDateLayout(selectDate, "", "");
                        items = new ArrayList<>();
                        minGuests = reservation.getReserveCover();
                        maxGuests = reservation.getReserveCover();
                        items.add(selectCover);
                        addButton("C", items, rgCover, horizontalScrollView);

                        items = new ArrayList<>();
                        items.add(selectTime.getId());
                        addButton("T", items, rgTimeslot, horizontalScrollView1);
                    } else {
                        // Edit fetches the outlet setting. LoadSetting then checks the date button
                        // matching the saved date and asks for that day's timeslots.
                        CallWebService("setting");
                    }
                } else {
                    CallWebService("reservedetails");
                }
                break;
            case ActionEnum.ADD:

                // A setting passed in the intent is parsed and applied at once, so the date row
                // and the first timeslot request happen during Initialize. Otherwise the setting
                // is fetched and applied when the reply arrives.
                if (!settings.get(RESERVE_SETTING).equals("")) {
                    CkJsonObject styleJson = new CkJsonObject();
                    styleJson.Load(settings.get(RESERVE_SETTING));
                    LoadSetting(styleJson);
                } else
                    CallWebService("setting");

                // A signed-in member with an email is prefilled locally (the member is loaded once
                // the member page has been opened in this run). The "+852 " prefix with a space is
                // the form that updateInfoLayout splits into code and number.
                if (globalVar.getMember() != null && globalVar.getMember().email.length() > 0) {
                    // When no such member is known, the else branch instead fetches the member's
                    // details through the XML member-information request, and that reply fills the
                    // name, phone, email and title fields directly.
                    FoodCards.Member member = globalVar.getMember();
                    reservation.setName(member.name);
                    reservation.setTelephone("+852 " + member.mobile);
                    reservation.setEmail(member.email);
                    String titleCode = "";
                    // Gender "1" maps to title code "3" and "2" to "1". Any other value leaves the
                    // title empty, which CheckReservation rejects until a title is picked.
                    // updateInfoLayout shows these codes through language key code + 51013.
                    switch (member.gender) {
                        case "1":
                            titleCode = "3";
                            break;
                        case "2":
                            titleCode = "1";
                            break;
                        default:
                    }
                    reservation.setTitle(titleCode);
                    settings.set("title", titleCode);
                } else
                    CallWebService("MemberInformationwiTx");
                break;
        }

        // Fills the contact fields and title from reservation, which by now holds either the saved
        // booking or the locally prefilled member.
        updateInfoLayout();

        // Listeners are attached last so the toggles made above run without them.
        addAction();
    }

    /**
     * Attaches the interactive listeners. EDIT first wires the toolbar delete button and then
     * falls through to ADD's break. DISPLAY returns early, so in display mode the date buttons,
     * title, remark and submit do not respond.
     */
    private void addAction() {

        switch (action) {
            case ActionEnum.EDIT:
                ImageButton menuCart = (ImageButton) findViewById(R.id.toolbarDelete);

                menuCart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deleting asks for confirmation first. Only the positive choice sends
                        // cancelreserve, whose success dialog closes the screen with RESULT_OK.
                        AlertDialog.Builder builder = new AlertDialog.Builder(TMSActivity.this);
                        builder.setMessage(utility.GetLanguageText("51035"));
                        builder.setPositiveButton(utility.GetLanguageText("00011"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                CallWebService("cancelreserve");
                            }
                        });
                        builder.setNegativeButton(utility.GetLanguageText("00004"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        AlertDialog dialog = builder.create();
                        Utility.ShowDialog(TMSActivity.this, dialog);
                    }
                });
            case ActionEnum.ADD:
                break;
            default:
                // Display mode keeps the form read-only
                return;
        }

        View v = findViewById(R.id.contentTMS);

        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        Button btnSubmit = (Button) findViewById(R.id.btnSubmit);

        RadioButton rbDate1 = (RadioButton) findViewById(R.id.rbDate1);
        RadioButton rbDate2 = (RadioButton) findViewById(R.id.rbDate2);
        RadioButton rbDate3 = (RadioButton) findViewById(R.id.rbDate3);

        txtTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the current title code, or with no preselection when none is
                // set.
                if (settings.get("title").equals(""))
                    showTitlePicker("");
                else
                    showTitlePicker(settings.get("title"));
            }
        });

        // The first two date buttons carry their yyyy-MM-dd date in the tag, so checking one makes
        // it selectDate. The timeslot request is held back until LoadSetting has finished its own
        // toggles.
        rbDate1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton radioButton, boolean isChecked) {
                if (isChecked) {
                    selectDate = radioButton.getTag().toString();
                    if (IsInitialized)
                        CallWebService("timeslots");
                }
            }
        });

        rbDate2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton radioButton, boolean isChecked) {
                if (isChecked) {
                    selectDate = radioButton.getTag().toString();
                    if (IsInitialized)
                        CallWebService("timeslots");
                }
            }
        });

        // The third button uses a click rather than a check listener, so choosing it always opens
        // the date picker, which sets selectDate and sends the timeslot request itself.
        rbDate3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IsInitialized) {
                    showDatePicker();
                }
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckReservation();
            }
        });


        TextView txtRemark = (TextView) findViewById(R.id.txtRemark);
        // The remark is edited through a dialog rather than typed in place.
        txtRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditReference();
            }
        });
    }

    /**
     * Rebuilds a row of radio buttons for one kind of choice, told apart by type: "C" for guest
     * counts, "T" for timeslot ids, and "A0" or "A1" for an attribute group whose digit is the
     * tablePrefs index. Each tag is type + "_" + key, and the listener decodes it. For C and T the
     * key starts at character 2; for attributes the group digit is character 1 and the code starts
     * at 3, so "A1_W" means group 1, code "W".
     */
    private void addButton(String type, ArrayList<String> items, final LinearLayout parent, final HorizontalScrollView horizontalScrollView) {
        // Existing buttons are dropped so each call replaces the whole row.
        parent.removeAllViews();

        int height = utility.convertPx(30);
        // The default width fits five buttons in the screen less 50 dp. On a 1080 px screen where
        // convertPx(50) is 150 px, that gives 930 / 5 = 186 px, while attribute group 1 gets 465
        // px (two per row) and group 0 gets 310 px (three per row).
        int width = ((utility.getScreenWidth() - utility.convertPx(50)) / 5);
        int scroll_amount = (utility.getScreenWidth() - width)/2;

        if (!type.equals("C") && !type.equals("T")) {
            if (type.equals("A1")) {
                width = ((utility.getScreenWidth() - utility.convertPx(50)) / 2);
            } else if (type.equals("A0")) {
                width = ((utility.getScreenWidth() - utility.convertPx(50)) / 3);
            }
        }

        for (int i = 0; i < items.size(); i++) {
            String name = items.get(i);
            String tag = type + "_";

            RadioButton btn = (RadioButton) getLayoutInflater().inflate(R.layout.button_reservation, null);

            TableTimes.TableTime tableTime = null;
            TableAttributes.TableAttribute tableAttribute = null;

            // Attribute and timeslot items are keys into tablePrefs or tableTimes, and the label
            // comes from the looked-up entry; cover items are their own label.
            if (type.startsWith("A")) {
                tableAttribute = tablePrefs.get(Integer.valueOf(type.substring(1, 2))).get(items.get(i));
                name = tableAttribute.getName();
                tag += tableAttribute.getCode();
            } else if (type.startsWith("T")) {
                tableTime = tableTimes.get(items.get(i));
                name = tableTime.getTime();
                tag += tableTime.getId();
            } else {
                name = items.get(i);
                tag += items.get(i);
            }

            setSelector(btn);
            btn.setText(name);
            btn.setTag(tag);
            // Cleared before the listener is attached, so no selection change fires while the
            // button is being set up.
            btn.setChecked(false);
            btn.setFocusable(true);
            // Checking a cover stores it and refreshes the deposit; once setup is done and no
            // timeslot is chosen yet, it also asks for timeslots for that cover. Checking a
            // timeslot stores it and redraws the cover row, so covers outside its guest range get
            // disabled. Checking or unchecking an attribute flips its isSelected flag, which is
            // what add and update send.
            btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton b, boolean isChecked) {
                    String tag = b.getTag().toString();

                    if (isChecked) {
                        if (tag.startsWith("C")) {
                            selectCover = tag.substring(2);
                            showDeposit(selectCover);
                            if (IsInitialized) {
                                showDeposit(selectCover);
                                if (selectTime == null)
                                    CallWebService("timeslots");
                            }
                        } else if (tag.startsWith("T")) {
                            selectTime = tableTimes.get(tag.substring(2));
                            UpdateCover();

                        } else {

                            TableAttributes.TableAttribute tableAttribute = tablePrefs.get(Integer.valueOf(tag.substring(1, 2))).get(tag.substring(3));
                            tableAttribute.setIsSelected(true);
                        }
                   } else {
                        if(tag.startsWith("A")) {
                            TableAttributes.TableAttribute tableAttribute = tablePrefs.get(Integer.valueOf(tag.substring(1, 2))).get(tag.substring(3));
                            tableAttribute.setIsSelected(false);
                        }
                    }
                }
            });

            parent.addView(btn);

            // addView with no parameters gives LinearLayout layout parameters, which this cast
            // relies on. A lone item takes the screen width less 20 dp instead of the shared
            // width.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) btn.getLayoutParams();
            lp.setMargins(10, 10, 10, 10);
            if(items.size()  == 1)
            {
                width = utility.getScreenWidth() - utility.convertPx(20);
                lp.width = width;
            }
            else
                lp.width = width;

            lp.height = height;
            btn.setLayoutParams(lp);

            // Cover restore: the button equal to selectCover is checked, and when nothing is
            // selected yet the first item becomes selectCover. With items "1" to "10" and
            // selectCover empty, "1" is chosen on the first pass and no later item matches it. The
            // listener is already attached, so these toggles run it.
            if(type.equals("C"))
            {
                btn.setText((String)items.get(i));
                btn.setTag(type + "_" + (String)items.get(i));

                if(!selectCover.equals(""))
                {
                    if(selectCover.equals(items.get(i)))
                    {
                        btn.toggle();
                        btn.requestFocus();
                    }
                }
                else
                {
                    selectCover = items.get(i);
                    btn.toggle();
                }

                // With a timeslot chosen, covers outside its guest range are disabled, so a range
                // of 2 to 6 greys out buttons 1 and 7 to 10. Without a timeslot, covers at or
                // above TMSDEPOSITCOVER are disabled; with its seeded "0" that is every cover
                // until a timeslot is chosen.
                if(!enablePaypal) {
                    if (selectTime != null) {
                        if (Integer.valueOf(items.get(i)) > selectTime.getMaxGuests() || Integer.valueOf(items.get(i)) < selectTime.getMinGuests())
                            btn.setEnabled(false);
                    }
                    else
                    {
                        if(Integer.valueOf(items.get(i)) >= Integer.valueOf(settings.get("TMSDEPOSITCOVER")))
                            btn.setEnabled(false);
                    }
                }
            }
            else if(type.equals("T"))
            {
                // Timeslot restore: the button whose id equals selectTime's is checked. With no
                // timeslot chosen, the first one becomes selectTime, the cover row is redrawn for
                // it and its button is checked. Slots with no availability left are drawn
                // disabled.
                if(tableTime != null) {
                    btn.setText((String) tableTime.getTime());
                    btn.setTag(type + "_" + tableTime.getId());


                    if (selectTime != null) {
                        if (selectTime.getId().equals(tableTime.getId())) {
                            btn.toggle();
                            btn.requestFocus();
                        }
                    } else if (!btn.isChecked()) {
                        selectTime = tableTime;
                        UpdateCover();
                        btn.toggle();
                    }

                    if (tableTime.getAvailable() <= 0)
                        btn.setEnabled(false);
                }
            }
            else
            {
                if(tableAttribute != null)
                {
                    btn.setText((String)tableAttribute.getName());
                    btn.setTag(type + "_" + tableAttribute.getCode());

                    // New bookings start from the server's default attributes. Edit and display
                    // start from the attributes already marked selected from the saved booking.
                    // The toggle runs the listener, which sets isSelected.
                    if(action == ActionEnum.ADD) {
                        if (tableAttribute.isDefault()) {
                            btn.toggle();
                            btn.requestFocus();
                        }
                    }
                    else
                    {
                        if(tableAttribute.isSelected()) {
                            btn.toggle();
                            btn.requestFocus();
                        }
                    }
                }

            }
        }
    }

    /**
     * Same as addButton but with check boxes, used for attribute group 0 so several attributes can
     * be chosen at once. Tags, widths, restore rules and the checked-change listener behave as in
     * addButton.
     */
    private void addCheckButton(String type, ArrayList<String> items, final LinearLayout parent, final HorizontalScrollView horizontalScrollView)
    {
        parent.removeAllViews();

        int height = utility.convertPx(30);
        int width = ((utility.getScreenWidth() - utility.convertPx(50)) / 5);
        int scroll_amount = (utility.getScreenWidth() - width)/2;

        if (!type.equals("C") && !type.equals("T")) {
            if (type.equals("A1")) {
                width = ((utility.getScreenWidth() - utility.convertPx(50)) / 2);
            } else if (type.equals("A0")) {
                width = ((utility.getScreenWidth() - utility.convertPx(50)) / 3);
            }
        }

        for (int i = 0; i < items.size(); i++) {
            String name = items.get(i);
            String tag = type + "_";

            CheckBox btn = (CheckBox) getLayoutInflater().inflate(R.layout.checkbox_reservation, null);

            TableTimes.TableTime tableTime = null;
            TableAttributes.TableAttribute tableAttribute = null;

            if (type.startsWith("A")) {
                tableAttribute = tablePrefs.get(Integer.valueOf(type.substring(1, 2))).get(items.get(i));
                name = tableAttribute.getName();
                tag += tableAttribute.getCode();
            } else if (type.startsWith("T")) {
                tableTime = tableTimes.get(items.get(i));
                name = tableTime.getTime();
                tag += tableTime.getId();
            } else {
                name = items.get(i);
                tag += items.get(i);
            }

            setSelector(btn);
            btn.setText(name);
            btn.setTag(tag);
            btn.setChecked(false);
            btn.setFocusable(true);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton b, boolean isChecked) {
                    String tag = b.getTag().toString();

                    if (isChecked) {
                        if (tag.startsWith("C")) {
                            selectCover = tag.substring(2);
                            showDeposit(selectCover);
                            if (IsInitialized) {
                                showDeposit(selectCover);
                                if (selectTime == null)
                                    CallWebService("timeslots");
                            }
                        } else if (tag.startsWith("T")) {
                            selectTime = tableTimes.get(tag.substring(2));
                            UpdateCover();

                        } else {

                            TableAttributes.TableAttribute tableAttribute = tablePrefs.get(Integer.valueOf(tag.substring(1, 2))).get(tag.substring(3));
                            tableAttribute.setIsSelected(true);
                        }
                   } else {
                        if(tag.startsWith("A")) {
                            TableAttributes.TableAttribute tableAttribute = tablePrefs.get(Integer.valueOf(tag.substring(1, 2))).get(tag.substring(3));
                            tableAttribute.setIsSelected(false);
                        }
                    }

                }
            });

            parent.addView(btn);

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) btn.getLayoutParams();
            lp.setMargins(10, 10, 10, 10);
            if(items.size()  == 1)
            {
                width = utility.getScreenWidth() - utility.convertPx(20);
                lp.width = width;
            }
            else
                lp.width = width;

            lp.height = height;
            btn.setLayoutParams(lp);

            if(type.equals("C"))
            {
                btn.setText((String)items.get(i));
                btn.setTag(type + "_" + (String)items.get(i));

                if(!selectCover.equals(""))
                {
                    if(selectCover.equals(items.get(i)))
                    {
                        btn.toggle();
                        btn.requestFocus();
                    }
                }
                else
                {
                    selectCover = items.get(i);
                    btn.toggle();
                }

                if(!enablePaypal) {
                    if (selectTime != null) {
                        if (Integer.valueOf(items.get(i)) > selectTime.getMaxGuests() || Integer.valueOf(items.get(i)) < selectTime.getMinGuests())
                            btn.setEnabled(false);
                    }
                    else
                    {
                        if(Integer.valueOf(items.get(i)) >= Integer.valueOf(settings.get("TMSDEPOSITCOVER")))
                            btn.setEnabled(false);
                    }
                }
            }
            else if(type.equals("T"))
            {
                if(tableTime != null) {
                    btn.setText((String) tableTime.getTime());
                    btn.setTag(type + "_" + tableTime.getId());


                    if (selectTime != null) {
                        if (selectTime.getId().equals(tableTime.getId())) {
                            btn.toggle();
                            btn.requestFocus();
                        }
                    } else if (!btn.isChecked()) {
                        selectTime = tableTime;
                        UpdateCover();
                        btn.toggle();
                    }

                    if (tableTime.getAvailable() <= 0)
                        btn.setEnabled(false);
                }
            }
            else
            {
                if(tableAttribute != null)
                {
                    btn.setText((String)tableAttribute.getName());
                    btn.setTag(type + "_" + tableAttribute.getCode());

                    if(action == ActionEnum.ADD) {
                        if (tableAttribute.isDefault()) {
                            btn.toggle();
                            btn.requestFocus();
                        }
                    }
                    else
                    {
                        if(tableAttribute.isSelected()) {
                            btn.toggle();
                            btn.requestFocus();
                        }
                    }
                }

            }
        }
    }

    /**
     * The deposit comes only from the selected timeslot. With none chosen the method returns
     * without change; otherwise the slot's amount becomes depositAmt and the card is redrawn with
     * the current tender. The cover argument must be numeric, since it is parsed before that
     * check.
     */
    private void showDeposit(String cover)
    {
        int selectCover = Integer.parseInt(cover);
        int depositCover = Integer.parseInt(settings.get("TMSDEPOSITCOVER"));
        double depositAmt = Double.parseDouble(settings.get("TMSDEPOSITAMT"));

        if(selectTime == null)
            return;
        else
        {
            this.depositAmt = selectTime.getAmount();
            UpdateDepositLayout(this.depositAmt, paymentType);
        }
    }

    /**
     * Shows the deposit card when the amount is above zero and hides it otherwise. All three icon
     * containers are hidden first, then only the one for the tender is shown. "28" and "29" both
     * use ivPayPal with different drawables, "30" uses the image inside ivAndroidPay, and "23" the
     * image inside ivAlipay. For any other tender code no container is made visible.
     */
    private void UpdateDepositLayout(double depositAmt, final String paymentType)
    {
        if(depositAmt > 0)
        {
            final TextView txtDepositAmt = (TextView)findViewById(R.id.txtDepositAmt);
            ImageView ivPayPal = (ImageView)findViewById(R.id.ivPayPal);
            RelativeLayout ivAndroidPay = (RelativeLayout) findViewById(R.id.ivAndroidPay);
            RelativeLayout ivAlipay = (RelativeLayout) findViewById(R.id.ivAlipay);

            ivPayPal.setVisibility(View.INVISIBLE);
            ivAndroidPay.setVisibility(View.INVISIBLE);
            ivAlipay.setVisibility(View.INVISIBLE);

            // One decimal place with grouping, so 1234.5 shows as 1,234.5 and 50 as 50.0, after
            // the language prefix.
            DecimalFormat df = new DecimalFormat("#,##0.0");
            txtDepositAmt.setText(utility.GetLanguageText("51031") + df.format(depositAmt));

            // Stored in the field so the tender chosen in the picker is the one setPayment uses
            // later.
            this.paymentType = paymentType;

            int resID = 0;

            if(paymentType.equals("28")) {
                ivPayPal = (ImageView) findViewById(R.id.ivPayPal);

                resID = R.drawable.icon_paypal;

                ivPayPal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickPayment(paymentType);
                    }
                });

                ivPayPal.setVisibility(View.VISIBLE);

            }
            else if(paymentType.equals("29")) {
                ivPayPal = (ImageView) findViewById(R.id.ivPayPal);

                resID = R.drawable.apple_pay;

                ivPayPal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickPayment(paymentType);
                    }
                });

                ivPayPal.setVisibility(View.VISIBLE);

            }
            else if(paymentType.equals("30")) {

                ivPayPal = (ImageView) findViewById(R.id.imgAndroidPay);
                resID = R.drawable.pay_for_google;

                ivAndroidPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickPayment(paymentType);
                    }
                });

                ivAndroidPay.setVisibility(View.VISIBLE);
            }
            else if(paymentType.equals("23")) {

                ivPayPal = (ImageView) findViewById(R.id.imgAlipay);
                resID = R.drawable.alipay;

                ivAlipay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickPayment(paymentType);
                    }
                });

                ivAlipay.setVisibility(View.VISIBLE);
            }

            // ivPayPal now points at whichever image view belongs to the chosen tender, so the
            // icon lands in the visible container.
            Glide.with(context)
                    .load(resID)
                    .thumbnail(0.5f)
                    .placeholder(R.drawable.blankphoto)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(ivPayPal);

            // The selector arrow opens the same tender picker as tapping the icon.
            final ImageView ivSelect = (ImageView)findViewById(R.id.ivSelect);

            ivSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickPayment(paymentType);
                }
            });

            cvDeposit.setVisibility(View.VISIBLE);
        }
        else
        {
            cvDeposit.setVisibility(View.GONE);
        }
    }

    /**
     * Handles JSON replies. A reply counts as success only when error.code is "0", and is then
     * dispatched on the function name. On error the code itself is used as a language key for the
     * message. A failed setting request gets a dialog that quits with RESULT_CANCELED when
     * dismissed; other errors use utility's dialog and leave the screen open.
     */
    private void LoadData(String strFun, CkJsonObject json) {
        String errorCode = json.stringOf("error.code");
        String strMsg = "";
        if (errorCode.equals("0")) {

            switch (strFun) {
                case "tableAttributes":

                    CkJsonArray resultTableAttr = json.ArrayOf("results");

                    final LinearLayout rgAttr = (LinearLayout) findViewById(R.id.rgTableAttr);
                    final LinearLayout layoutAttr = (LinearLayout) findViewById(R.id.layoutTableAttr);

                    final HorizontalScrollView hsv1 = (HorizontalScrollView) findViewById(R.id.hsvTableAttr1);
                    final HorizontalScrollView hsv2 = (HorizontalScrollView) findViewById(R.id.hsvTableAttr2);

                    ArrayList<String> noGroup = new ArrayList<>();
                    ArrayList<String> grpGroup = new ArrayList<>();

                    for(int i = 0; i < resultTableAttr.get_Size(); i++) {
                        CkJsonObject tableAttr = resultTableAttr.ObjectAt(i);
                        // optionGroupNum selects the tablePrefs group directly.
                        int group = tableAttr.IntOf("optionGroupNum");

                        TableAttributes.TableAttribute tableAttribute = new TableAttributes.TableAttribute(tableAttr.stringOf("tableAttributeCode"), tableAttr.stringOf("name"), group, tableAttr.BoolOf("optionGroupDefault"));

                        tablePrefs.get(group).addItem(tableAttribute);
                    }

                    // Each attribute matching a saved code is marked selected. Display lists only
                    // those matches, while add and edit list every attribute. For a group 0 of
                    // codes A, B and C with B saved, display shows just B, and edit shows all
                    // three with B pre-checked.
                    List<String> curTablePrefs = reservation.getTablePrefs();

                    for(int i = 0; i < tablePrefs.get(0).size(); i++){

                        for(int x = 0; x < curTablePrefs.size(); x++)
                        {
                            if(tablePrefs.get(0).get(i).getCode().equals(curTablePrefs.get(x))) {
                                tablePrefs.get(0).get(i).setIsSelected(true);

                                if(action == ActionEnum.DISPLAY)
                                    noGroup.add(tablePrefs.get(0).get(i).getCode());
                                break;
                            }
                        }

                        if(action != ActionEnum.DISPLAY)
                            noGroup.add(tablePrefs.get(0).get(i).getCode());
                    }



                    for(int i = 0; i < tablePrefs.get(1).size(); i++){

                        for(int x = 0; x < curTablePrefs.size(); x++)
                        {
                            if(tablePrefs.get(1).get(i).getCode().equals(curTablePrefs.get(x))) {
                                tablePrefs.get(1).get(i).setIsSelected(true);

                                if(action == ActionEnum.DISPLAY)
                                    grpGroup.add(tablePrefs.get(1).get(i).getCode());

                                break;
                            }
                        }
                        if(action != ActionEnum.DISPLAY)
                            grpGroup.add(tablePrefs.get(1).get(i).getCode());

                    }

                    // Group 1 becomes a radio row and group 0 a check-box row.
                    addButton("A1", grpGroup, rgAttr, hsv1);
                    addCheckButton("A0", noGroup, layoutAttr, hsv2);

                    break;
                case "setting":
                    CkJsonObject resultSetting_obj = json.ObjectOf("results");

                    LoadSetting(resultSetting_obj);
                    break;

                case "addreserve": {
                    CkJsonObject resultsMethod = json.ObjectOf("results");

                    // The new reservation code replaces the "|1" placeholder in the success text,
                    // and the dialog's OK quits with RESULT_OK.
                    String strCode = resultsMethod.stringOf("reservationCode");

                    Utility.ShowDialog(this, getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("51036").replace("|1",strCode), RESULT_OK));
                }
                break;

                case "updatereserve":
                    strMsg = utility.GetLanguageText("51037");

                    Utility.ShowDialog(this, getAlertDialog(getString(R.string.app_name), strMsg, RESULT_OK));
                    break;
                case "cancelreserve":

                    strMsg = utility.GetLanguageText("51038");

                    Utility.ShowDialog(this, getAlertDialog(getString(R.string.app_name), strMsg, RESULT_OK));
                    break;

                case "timeslots":

                    // Flattens the reply: each outer entry gives a guest range shared by every
                    // time in its timeList. tableTimes is replaced entirely, and the ids that pass
                    // the time check are drawn as the timeslot row.
                    CkJsonArray result_obj = json.ArrayOf("results");

                    tableTimes = new TableTimes();
                    final LinearLayout rgTimeslot = (LinearLayout) findViewById(R.id.rgTimeslot);
                    final HorizontalScrollView hsvTimeslot = (HorizontalScrollView) findViewById(R.id.hsvTimeslot);

                    ArrayList<String> items = new ArrayList<>();

                    for (int x = 0; x < result_obj.get_Size(); x++) {
                        CkJsonObject objb = result_obj.ObjectAt(x);

                        Calendar currentTime = Calendar.getInstance();

                        CkJsonArray result2_obj = objb.ArrayOf("timeList");

                        for (int i = 0; i < result2_obj.get_Size(); i++) {
                            CkJsonObject obj2 = result2_obj.ObjectAt(i);

                            TableTimes.TableTime tableTime = new TableTimes.TableTime(obj2.stringOf("date"), obj2.stringOf("time"), Double.valueOf(obj2.stringOf("depositAmount")),
                                    obj2.IntOf("available"), objb.IntOf("minGuests"), objb.IntOf("maxGuests"));
                            tableTimes.addItem(tableTime);

                            String tag = tableTime.getId();
                            if(selectDate.equals(dateFormat.format(currentTime.getTime())))
                            {
                                // For today's date the slot's HH:mm is laid onto today, so "19:30"
                                // sets hour 19 and minute 30.
                                Calendar timeslotTime = Calendar.getInstance();
                                try {
                                    timeslotTime.setTime(dateFormat.parse(selectDate));
                                    timeslotTime.set(Calendar.HOUR_OF_DAY, Integer.valueOf(tableTime.getTime().substring(0, 2)));
                                    timeslotTime.set(Calendar.MINUTE, Integer.valueOf(tableTime.getTime().substring(3, 5)));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                Log.i(TAG,timeFormat.format(currentTime.getTime()));
                                Log.i(TAG,timeFormat.format(timeslotTime.getTime()));

                                // Only slots later than now are offered for today
                                if(currentTime.getTime().before(timeslotTime.getTime()))
                                    items.add(tag);
                            }
                            else
                                items.add(tag);
                        }
                    }

                    addButton("T", items, rgTimeslot, hsvTimeslot);
                    break;
                case "checkreserve":
                    // The server has accepted the booking details, so payment may start; the
                    // booking itself is saved only after the payment and deposit steps succeed.
                    setPayment();
                    break;
            }
        }
        else
        {
            if (!strFun.equals("setting"))
                Utility.ShowDialog(this, utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText(errorCode), 0));
            else
                Utility.ShowDialog(this, getAlertDialog(getString(R.string.app_name), utility.GetLanguageText(errorCode), RESULT_CANCELED));
        }
    }

    /**
     * Builds a one-button dialog whose title comes from language key "00001" rather than the title
     * argument. Pressing OK calls Quit with the given result, so the screen closes unless a
     * payment is still being processed.
     */
    public AlertDialog getAlertDialog(String title, String msg, final int result){
        AlertDialog dialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(utility.GetLanguageText("00001"));
        builder.setMessage(msg);
        builder.setPositiveButton(utility.GetLanguageText("00011"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                Quit(result);
            }
        });

        dialog = builder.create();

        return dialog;
    }

    /**
     * The selected outlet is cleared on every call, even when a running payment keeps the screen
     * open. Otherwise an empty result intent is set, brightness is restored for display mode and
     * the activity finishes.
     */
    private void Quit(int result)
    {
        globalVar.setSelectedOutlet(null);
        if(!isProcessingPayment) {
            Intent intent = new Intent();
            setResult(result, intent);
            RestoreBrightness();
            finish();
        }
    }


    /**
     * Handles XML replies for member details and the payment steps. The first child of the reply
     * carries Code, which is "0" on success, and Description holds any returned reference. Errors
     * found in the Google Pay case are collected in strMsg and shown at the end.
     */
    private void LoadData(String strFun, CkXml taskResult) {
        String strMsg = "";

        switch (strFun) {
            case "MemberInformationwiTx":
                try {
                    CkXml ckResultXML = taskResult.FirstChild();

                    if (ckResultXML.FindChild("Code").content().equals("0")) {
                        TextView txtEmail = (TextView) findViewById(R.id.txtEmail);
                        TextView txtName = (TextView) findViewById(R.id.txtName);
                        TextView txtPhone = (TextView) findViewById(R.id.txtPhone);
                        TextView txtPhoneCode = (TextView) findViewById(R.id.txtPhoneCode);

                        final TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
                        txtTitle.setText("");


                        txtName.setText(ckResultXML.FindChild("Name").content());

                        // A mobile longer than 8 characters is split into a three-digit country
                        // code and the rest, so "12345678901" gives "+123" and "45678901". Shorter
                        // ones fill only the number field.
                        if(ckResultXML.FindChild("Mobile").content().length() > 8) {
                            txtPhoneCode.setText("+" + ckResultXML.FindChild("Mobile").content().substring(0, 3));
                            txtPhone.setText(ckResultXML.FindChild("Mobile").content().substring(3));
                        }
                        else
                            txtPhone.setText(ckResultXML.FindChild("Mobile").content());

                        txtEmail.setText(ckResultXML.FindChild("Email").content());


                        // Gender "1" leads to title "3" (language key 51016), and "2" or "0" lead
                        // to title "1" (key 51014). The title is written to the settings, the
                        // reservation and the title field; any other gender leaves the title
                        // empty.
                        int gender = -1;

                        switch (ckResultXML.FindChild("Gender").content()) {
                            case "1":
                                gender = 2;
                                break;
                            case "2":
                                gender = 1;
                                break;
                            case "0":
                                gender = 0;
                                break;
                            default:
                        }

                        switch (gender)
                        {
                            case 1:
                            case 0:
                                settings.set("title", "1");
                                reservation.setTitle("1");
                                txtTitle.setText((String) utility.GetLanguageText("51014"));
                                break;
                            case 2:
                                settings.set("title", "3");
                                reservation.setTitle("3");
                                txtTitle.setText((String) utility.GetLanguageText("51016"));
                                break;

                            default:
                        }
                    }

                } catch (Exception ex) {

                }
                break;

            // The deposit reference returned here becomes "depositcode", and only then is
            // "addreserve" (in EDIT, "updatereserve") sent, so the reservation is saved after the
            // deposit is recorded. A failure clears the flag without showing a message.
            case "ReserveDeposit":
                try {
                    CkXml ckResultXML = taskResult.FirstChild();

                    if (ckResultXML.FindChild("Code").content().equals("0")) {
                        settings.set("depositcode",ckResultXML.FindChild("Description").content());
                        CallWebService(action == ActionEnum.ADD ? "addreserve" : "updatereserve");
                    }
                    else
                        isProcessingPayment = false;
                } catch (Exception ex) {
                    isProcessingPayment = false;
                }
                break;

            // Stores the payment reference returned for a Google Pay token and goes on to record
            // the deposit. A failure clears the processing flag and maps the code to an error
            // message.
            case "GooglePayment": {
                try {
                    CkXml ckResultXML = taskResult.FirstChild();

                    if (ckResultXML.FindChild("Code").content().equals("0"))//Success
                    {
                        String reference = ckResultXML.FindChild("Description").content();

                        settings.set("reference",reference);

                        CallWebService("ReserveDeposit");
                    } else {
                        isProcessingPayment = false;

                        strMsg = utility.GetErrorMessage(ckResultXML.FindChild("Code").content(), null);
                    }
                } catch (Exception ex) {
                    isProcessingPayment = false;
                    strMsg = utility.GetErrorMessage("", null);
                }
                break;
            }

        }

        if(strMsg.length() > 0)
            Utility.ShowDialog(this, utility.getAlertDialog(getString(R.string.app_name), strMsg, 0));
    }

    /**
     * Builds and sends one request named by strFun. The parameters are positional, so their order
     * in each case is what the server reads. The base URL is the TMS URL from the global settings,
     * or from the food card's settings inside a card. Member information and Google Pay use
     * utility's web service URL instead, and the deposit record uses the outlet's own. Response
     * type 2 routes the reply to the JSON LoadData and 0 to the XML one.
     */
    private void CallWebService(final String strFun) {

        ArrayList<String> params = new ArrayList<>();
        String requestMethod = "GET";

        String url = globalVar.getSettings("TMSWEBURL");

        if (globalVar.isInFoodCard())
            url = (String) globalVar.getFoodCard().getSettings().get("TMSWEBURL");


        TextView txtName = (TextView) findViewById(R.id.txtName);
        TextView txtPhoneCode = (TextView) findViewById(R.id.txtPhoneCode);
        TextView txtPhone = (TextView) findViewById(R.id.txtPhone);
        TextView txtEmail = (TextView) findViewById(R.id.txtEmail);
        TextView txtRemark = (TextView) findViewById(R.id.txtRemark);

        int responseType = -1;

        switch (strFun) {
            case "setting":
                responseType = 2;
                params.add(this.settings.get(OUTLET_CODE));

                requestMethod = "GET";
                break;
            case "tableAttributes":
                responseType = 2;
                params.add(utility.getLocalText());

                requestMethod = "GET";
                break;

            case "timeslots":

                responseType = 2;
                // Timeslots need both a date and a cover, and display mode never asks for them, so
                // in those cases the call ends here without a request.
                if(selectDate.equals("") || selectCover.equals("") || action == ActionEnum.DISPLAY)
                    return;

                params.add(this.settings.get(OUTLET_CODE));
                params.add(selectDate);
                params.add(selectCover);

                requestMethod = "GET";
                break;
            // The check sends the same fields as addreserve, but ends with flag "1" instead of "0"
            // and lists every attribute code rather than only the selected ones. The date-time is
            // the slot date, "T", the HH:mm time and ":00". The phone is code, a space and the
            // number, the form updateInfoLayout splits again.
            case "checkreserve": {
                responseType = 2;

                params.add(this.settings.get(OUTLET_CODE));
                params.add(selectTime.getDate() + "T" + selectTime.getTime() + ":00");
                params.add(selectCover);
                params.add(globalVar.getMemberCode());
                params.add(this.settings.get("title"));
                params.add(txtName.getText().toString());
                params.add(txtPhoneCode.getText().toString() + " " + txtPhone.getText().toString());
                params.add(txtEmail.getText().toString());
                params.add(txtRemark.getText().toString());
                params.add(this.settings.get("depositcode"));
                params.add(this.settings.get("paymentType"));
                params.add(String.valueOf(depositAmt));
                params.add("1");

                String allPrefs = "";
                // Codes are joined with "|", so codes X and Y become "X|Y"; an empty group adds
                // nothing.
                for(int i = 0; i  < tablePrefs.size(); i++)
                {
                    for(int x = 0; x < tablePrefs.get(i).size(); x++)
                    {
                        allPrefs += (allPrefs.length()>0?"|":"") + tablePrefs.get(i).get(x).getCode();
                    }
                }

                params.add(allPrefs);

                requestMethod = "POST";
                break;
            }
            case "addreserve":
                responseType = 2;

                params.add(this.settings.get(OUTLET_CODE));
                params.add(selectTime.getDate() + "T" + selectTime.getTime() + ":00");
                params.add(selectCover);
                params.add(globalVar.getMemberCode());
                params.add(this.settings.get("title"));
                params.add(txtName.getText().toString());
                params.add(txtPhoneCode.getText().toString() + " " + txtPhone.getText().toString());
                params.add(txtEmail.getText().toString());
                params.add(txtRemark.getText().toString());

                params.add(this.settings.get("depositcode"));
                params.add(this.settings.get("paymentType"));

                params.add(String.valueOf(depositAmt));
                params.add("0");

                // Only selected attributes are sent, in the same "|"-joined form.
                String currentPrefs = "";
                for(int i = 0; i  < tablePrefs.size(); i++)
                {
                    for(int x = 0; x < tablePrefs.get(i).size(); x++)
                    {
                        if(tablePrefs.get(i).get(x).isSelected())
                            currentPrefs += (currentPrefs.length()>0?"|":"") + tablePrefs.get(i).get(x).getCode();
                    }
                }

                params.add(currentPrefs);

                requestMethod = "POST";
                break;
            case "updatereserve":
                responseType = 2;

                // The update leads with the reservation code, then mirrors addreserve's fields
                // without the trailing flag.
                params.add(this.settings.get(RESERVE_CODE));
                params.add(this.settings.get(OUTLET_CODE));
                params.add(selectTime.getDate() + "T" + selectTime.getTime() + ":00");
                params.add(selectCover);
                params.add(globalVar.getMemberCode());
                params.add(this.settings.get("title"));
                params.add(txtName.getText().toString());
                params.add(txtPhoneCode.getText().toString() + " " + txtPhone.getText().toString());
                params.add(txtEmail.getText().toString());
                params.add(txtRemark.getText().toString());
                params.add(this.settings.get("depositcode"));
                params.add(this.settings.get("paymentType"));
                params.add(String.valueOf(depositAmt));

                String selPrefs = "";
                for(int i = 0; i  < tablePrefs.size(); i++)
                {
                    for(int x = 0; x < tablePrefs.get(i).size(); x++)
                    {
                        if(tablePrefs.get(i).get(x).isSelected())
                            selPrefs += (selPrefs.length()>0?"|":"") + tablePrefs.get(i).get(x).getCode();
                    }
                }

                params.add(selPrefs);
                requestMethod = "PUT";
                break;
            case "reservedetails":
                responseType = 2;

                params.add(this.settings.get(RESERVE_CODE));

                requestMethod = "GET";

                break;
            case "cancelreserve":
                responseType = 2;

                // Cancellation sends the reservation code with the fixed reason "CUST_REQ".
                params.add(this.settings.get(RESERVE_CODE));
                params.add("CUST_REQ");

                requestMethod = "PUT";
                break;
            case "MemberInformationwiTx":
                responseType = 0;
                url = utility.getWebServiceURL();

                params.add(utility.GetCurrentLanguage());
                params.add(globalVar.getMemberCode());
                params.add(globalVar.getCardCode());
                params.add(String.valueOf(0));
                params.add(utility.getAppVersion());

                requestMethod = "POST";
                break;
            case "ReserveDeposit":
                responseType = 0;

                // The deposit record goes to the outlet's own web service and carries the tender,
                // the amount and the payment references kept in settings.
                url = outlet.getWebServiceURL();
                params.add(utility.getAppVersion());

                params.add(globalVar.getMemberCode());
                params.add(txtName.getText().toString());
                params.add(txtPhone.getText().toString());
                params.add(txtRemark.getText().toString());
                params.add(this.settings.get("paymentType"));
                params.add(String.valueOf(depositAmt));
                params.add(this.settings.get("reference"));
                params.add(this.settings.get("nonce"));
                params.add(this.settings.get("batchCode"));
                params.add(this.settings.get("traceCode"));
                params.add(this.settings.get("payID"));

                requestMethod = "POST";
                break;
            case "GooglePayment":
                responseType = 0;
                url = utility.getWebServiceURL();

                // Sends the Google Pay token with the outlet's id, merchant name and gateway, and
                // the deposit in the fixed "HKD" currency.
                params.add(outlet.getId());
                params.add(mTokenID);
                params.add(outlet.getPaypalMerchantName());
                params.add("HKD");
                params.add(String.valueOf(depositAmt));
                params.add(outlet.getGooglePayGateway());

                requestMethod = "POST";

                break;
            default:
                requestMethod = "";
                break;
        }
        // An unknown function name leaves requestMethod empty, and nothing is sent.
        if(requestMethod.equals(""))
            return;


        // Reset so the progress list only describes this request.
        progressValues.clear();
        progressValues.add(new ProgressValue(strFun, 0));

        // Copied into a final local so the listener can choose the JSON or XML path.
        final int contentType = responseType;
        final WebRequest request = new WebRequest(url, responseType, strFun, requestMethod, params, context, progressValues);
        request.setOnRequestListener(new WebRequest.OnRequestComplete() {
            @Override
            public void onUpdate(String value, String methodName) {
                AlertDialog dialog;

                // On the JSON path the processing flag is cleared before every response is
                // handled, including success. On the XML path it is cleared here only for an empty
                // response; LoadData handles the other cases.
                if(contentType != 0) {
                    CkJsonObject json = new CkJsonObject();

                    isProcessingPayment = false;

                    if (!value.equals("")) {
                        json.Load(value);
                        LoadData(methodName, json);

                    } else {
                        //Connect Fail
                        dialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("00012"), 1);
                        Utility.ShowDialog((TMSActivity) context, dialog);
                    }
                }
                else
                {
                    CkXml taskResult = new CkXml();

                    if (!value.equals("")) {
                        taskResult.LoadXml(value);
                        LoadData(methodName, taskResult);
                    }
                    else
                    {
                        isProcessingPayment = false;


                        //Connect Fail
                        dialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("00012"), 1);
                        Utility.ShowDialog((TMSActivity) context, dialog);
                    }
                }

                // Progress is advanced only after the reply has been handled.
                request.onProgressUpdate(methodName);

            }
        });

        request.execute();

    }

    /**
     * Builds a background by state, where the first match wins. Checked draws a shape in the main
     * colour, disabled one in Grey200, and any other state a transparent one; the main colour is
     * black outside the food card and white inside it. A new drawable is built on each call
     * because one Drawable instance tracks a single state and cannot follow several buttons at
     * once.
     */
    private StateListDrawable selectorBackgroundColor() {
        int bg = Color.BLACK;
        if (!globalVar.isInFoodCard())
            bg = utility.getColor(R.color.Black);
        else
            bg = Color.WHITE;

        GradientDrawable drawableTrue = utility.getShape(bg, 0, false, GradientDrawable.Orientation.TOP_BOTTOM, utility.convertPx(5), 0, bg);
        GradientDrawable drawableFalse = utility.getShape(Color.TRANSPARENT, 0, false, GradientDrawable.Orientation.TOP_BOTTOM, utility.convertPx(5), utility.convertPx(1), bg);
        GradientDrawable drawableUnable = utility.getShape(utility.getColor(R.color.Grey200), 0, false, GradientDrawable.Orientation.TOP_BOTTOM, utility.convertPx(5), 0, bg);
        StateListDrawable listDrawable = new StateListDrawable();
        listDrawable.addState(new int[]{android.R.attr.state_checked}, drawableTrue);
        listDrawable.addState(new int[]{-android.R.attr.state_enabled}, drawableUnable);
        listDrawable.addState(new int[]{}, drawableFalse);

        return listDrawable;
    }

    /**
     * Both overloads apply the state backgrounds and text colours. setBackgroundDrawable is only
     * used below API 16, where setBackground does not exist.
     */
    private void setSelector(RadioButton btn) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            btn.setBackground(selectorBackgroundColor());
        else {
            btn.setBackgroundDrawable(selectorBackgroundColor());
        }
        btn.setTextColor(selectorText());
    }

    private void setSelector(CheckBox btn) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            btn.setBackground(selectorBackgroundColor());
        else {
            btn.setBackgroundDrawable(selectorBackgroundColor());
        }
        btn.setTextColor(selectorText());
    }


    /**
     * Replaces any open title picker with a new one. The result code is shown through language key
     * code + 51013, so 1 shows key 51014 and 3 shows 51016. It is stored in both settings and the
     * reservation, where the requests and the change check read it.
     */
    private void showTitlePicker(String title){
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("fragment_title_picker");
        if (prev != null) {
            ft.remove(prev);
        }

        final TitlePickerDialogFragment newFragment =   TitlePickerDialogFragment.newInstance(title);
        newFragment.setListener(new TitlePickerDialogFragment.TitlePickerDialogListener() {
            @Override
            public void onFinishDialog(int result) {
                TextView txtTitle = (TextView)findViewById(R.id.txtTitle);
                txtTitle.setText((String)utility.GetLanguageText(String.valueOf(Integer.valueOf(result) + 51013)));
                settings.set("title", String.valueOf(result));
                reservation.setTitle(String.valueOf(result));
            }
        });

        newFragment.show(ft, "fragment_title_picker");
    }

    /**
     * Opens a date picker limited to MINDATE and MAXDATE from LoadSetting and starting on
     * selectDate. Picking the date already selected does nothing. Otherwise selectDate changes, a
     * date matching the first or second button toggles that button, any other date relabels the
     * third button, and the timeslots for the new date are requested.
     */
    private void showDatePicker(){
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag("fragment_date_picker");
        if (prev != null) {
            ft.remove(prev);
        }
        final DateDialogFragment newFragment =   DateDialogFragment.newInstance(settings.get("MINDATE"),settings.get("MAXDATE"),selectDate);
        newFragment.setListener(new DateDialogFragment.DateDialogListener() {
            @Override
            public void onFinishDialog(Date result) {
                SimpleDateFormat appDateFormat = new SimpleDateFormat(utility.GetLanguageText("51018"),utility.getLocal());
                SimpleDateFormat modDateFormat = new SimpleDateFormat("yyyy-MM-dd");

                SimpleDateFormat weekFormat  = new SimpleDateFormat("EEE",utility.getLocal());

                if(selectDate.equals(modDateFormat.format(result)))
                    return;

                selectDate = modDateFormat.format(result);

                RadioButton rb1 = (RadioButton)findViewById(R.id.rbDate1);
                RadioButton rb2 = (RadioButton)findViewById(R.id.rbDate2);
                RadioButton rb3 = (RadioButton)findViewById(R.id.rbDate3);

                if(selectDate.equals(rb1.getTag().toString()))
                    rb1.toggle();
                else if(selectDate.equals(rb2.getTag().toString()))
                    rb2.toggle();
                else {
                    rb3.setText(appDateFormat.format(result) + "\n" +weekFormat.format(result));
                }

                CallWebService("timeslots");
            }
        });
        newFragment.show(ft, "fragment_date_picker");
    }

    /**
     * Looks the code up in the first three reservation lists held globally, so those three lists
     * must exist. If none has it, the current reservation is returned when its code matches, else
     * a blank one; the result is never null.
     */
    private Reservations.Reservation LoadReservation(String code)
    {
        Reservations.Reservation reserve = null;
        if(globalVar.getReservations() != null) {
            for (int i = 0; i < 3; i++) {
                reserve = globalVar.getReservations().get(i).get(code);
                if (reserve != null)
                    break;
            }
        }

        if(reserve == null)
        {
            reserve = new Reservations.Reservation();
            if(globalVar.getCurrentReserve() != null)
            {
                if(globalVar.getCurrentReserve().getRecervationCode().equals(code))
                    return globalVar.getCurrentReserve();
            }
        }

        return reserve;

    }

    /**
     * Starts the deposit payment for the chosen tender. Tender "30" goes to Stripe's Google Pay
     * with the amount cast to int, which drops the fraction (150.75 becomes 150), and sets the
     * processing flag; without the Stripe helper nothing starts. Tender "23" builds a one-item
     * Alipay payment, whose result arrives in onSuccess or onFail. Any other tender starts
     * nothing.
     */
    private void setPayment()
    {
        if("30".equals(paymentType))
        {
            if(stripePayment != null) {
                stripePayment.SubmitGooglePay(REQUEST_CODE_GOOGLEPAY, (int)depositAmt, "HKD");
                isProcessingPayment = true;
            }
        }
        else if("23".equals(paymentType))
        {
            AlipayPayment payment = new AlipayPayment();
            payment.setDesc(outlet.getPaypalMerchantName());
            payment.setRemark("");
            payment.setAmount(depositAmt);
            payment.getItems().addItem(new AlipayItems.AlipayItem("DEPOSIT".toUpperCase(), utility.GetLanguageText("51012"), 1, depositAmt));
            alipayApp.setPayment(payment);
            alipayApp.startPayment();
        }

        // The tender is recorded under paymentType whichever branch ran, since the deposit and
        // booking requests read it from settings.
        settings.set("paymentType", String.valueOf(paymentType));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Both payment request codes only clear the processing flag, whatever the result, so the
        // screen can be closed again; other codes go to the base class.
        if (requestCode == REQUEST_CODE_PAYPAL) {
            if (resultCode == RESULT_CANCELED) {
                Log.i(TAG, "The user canceled.");
            }

            isProcessingPayment = false;
        }
        else if(requestCode == REQUEST_CODE_GOOGLEPAY) {
            isProcessingPayment = false;
        }
        else
        {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    private void ChangeStatusBarColor(){

        utility.ChangeStatusBarColor(this);
    }

    private void RestoreBrightness(){
        // Brightness is only changed for a displayed reservation, so restoring makes the same
        // check and otherwise returns at once.
        if(reservation == null || action != ActionEnum.DISPLAY)
            return;
        else
        {
            utility.setScreenBrightnessMode(currentBrightnessMode);
            utility.setScreenBrightness(this,currentBrightness,true);
        }
    }

    public void MaximumBrightness(){
        // Switches to manual mode at the full value 255 for a displayed reservation;
        // updateInfoLayout calls this when it draws the QR code.
        if(reservation == null || action != ActionEnum.DISPLAY)
            return;
        else
        {
            utility.setScreenBrightnessMode(android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            utility.setScreenBrightness(this,255,false);
        }
    }

    /**
     * Redraws the cover row from minGuests to maxGuests inclusive, so a range of 2 to 4 gives "2",
     * "3" and "4". addButton then restores selectCover and disables covers outside the chosen
     * timeslot's range.
     */
    private void UpdateCover()
    {
        final LinearLayout rgCover = (LinearLayout) findViewById(R.id.rgCover);
        HorizontalScrollView horizontalScrollView = (HorizontalScrollView) findViewById(R.id.hsvCover);

        ArrayList<String> items = new ArrayList<>();

        for(int i = minGuests; i <= maxGuests; i++)
            items.add(String.valueOf(i));

        addButton("C", items, rgCover, horizontalScrollView);
    }

    /**
     * Applies the outlet's reservation setting: guest range, day limits and the date row. It then
     * selects a date, requests its timeslots and finally sets IsInitialized. The cover row is
     * drawn first, so a cover is already chosen when the timeslot request checks for one.
     */
    private void LoadSetting(CkJsonObject setting)
    {
        SimpleDateFormat appDateFormat = new SimpleDateFormat(utility.GetLanguageText("51018"),utility.getLocal());

        boolean enabled = setting.BoolOf("enabled");
        minGuests = setting.IntOf("minGuests");
        maxGuests = setting.IntOf("maxGuests");
        int minDay = setting.IntOf("minDays");
        int maxDay = setting.IntOf("maxDays");
        minHours = setting.IntOf("minHours");

        UpdateCover();

        Calendar calendar = Calendar.getInstance();
        RadioButton rb1 = (RadioButton)findViewById(R.id.rbDate1);
        RadioButton rb2 = (RadioButton)findViewById(R.id.rbDate2);
        RadioButton rb3 = (RadioButton)findViewById(R.id.rbDate3);

        // With minDays above zero, the first button is today + minDays, the second the day after,
        // and MAXDATE is today + minDays + maxDays; with minDays 1 and maxDays 30 that is days 1,
        // 2 and 31. With zero, the buttons are today and tomorrow with language labels instead of
        // weekdays, and MAXDATE is today + maxDays.
        if(minDay > 0)
        {
            calendar.add(Calendar.DATE, minDay);

            rb1.setText(appDateFormat.format(calendar.getTime()) + "\n" +weekFormat.format(calendar.getTime()));
            rb1.setTag((String)dateFormat.format(calendar.getTime()));
            settings.set("MINDATE",(String)dateFormat.format(calendar.getTime()));

            calendar.add(Calendar.DATE, 1);

            rb2.setText(appDateFormat.format(calendar.getTime()) + "\n" +weekFormat.format(calendar.getTime()));
            rb2.setTag((String)dateFormat.format(calendar.getTime()));

            calendar.add(Calendar.DATE, maxDay - 1);
            settings.set("MAXDATE",(String)dateFormat.format(calendar.getTime()));

        }
        else
        {
            rb1.setText(appDateFormat.format(calendar.getTime()) + "\n" + utility.GetLanguageText("51004"));
            rb1.setTag((String)dateFormat.format(calendar.getTime()));
            settings.set("MINDATE",(String)dateFormat.format(calendar.getTime()));

            calendar.add(Calendar.DATE, 1);

            rb2.setText(appDateFormat.format(calendar.getTime()) + "\n" + utility.GetLanguageText("51005"));
            rb2.setTag((String)dateFormat.format(calendar.getTime()));

            calendar.add(Calendar.DATE, maxDay - 1);
            settings.set("MAXDATE",(String)dateFormat.format(calendar.getTime()));

        }

        // A restored date checks its matching button, or relabels and checks the third. Listeners
        // may run but hold back their requests because IsInitialized is still false, so the single
        // request is sent here. With no date yet, the first button's date is taken.
        if(!selectDate.equals(""))
        {
            if(selectDate.equals(rb1.getTag().toString()))
                rb1.toggle();
            else if(selectDate.equals(rb2.getTag().toString()))
                rb2.toggle();
            else
            {
                try {
                    Date date = dateFormat.parse(selectDate);
                    rb3.setText(appDateFormat.format(date) + "\n" +weekFormat.format(date));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                rb3.toggle();
            }
            if(action != ActionEnum.DISPLAY)
                CallWebService("timeslots");
        }
        else {
            selectDate = (String)rb1.getTag().toString();
            rb1.toggle();

            CallWebService("timeslots");
        }

        IsInitialized = true;
    }

    /**
     * The dialog starts from the reservation's remark. Its result goes to both the remark field,
     * whose text the requests send, and the reservation, which the edit change check compares
     * against.
     */
    private void EditReference()
    {
        final TextView txt_remark = (TextView) findViewById(R.id.txtRemark);
        String strRemark = "";
        if(reservation != null)
            strRemark = reservation.getRemark();
        else
            strRemark = txt_remark.getText().toString();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("fragment_remark_dialog");
        if (prev != null) {
            ft.remove(prev);
        }

        final RemarkDialogFragment newFragment =   RemarkDialogFragment.newInstance(strRemark);
        newFragment.setListener(new RemarkDialogFragment.RemarkDialogListener() {
            @Override
            public void onFinishDialog(String text) {
                txt_remark.setText(text);
                reservation.setRemark(text);
            }
        });

        newFragment.show(ft, "fragment_remark_dialog");
    }

    /**
     * Fills the outlet header and records the outlet's id under OUTLET_CODE, hiding each detail
     * row whose text is empty. With no selected outlet nothing is filled and OUTLET_CODE is not
     * written.
     */
    private void updateOutletLayout(){
        if(outlet != null) {

            settings.set(OUTLET_CODE,outlet.getId());
            TextView tvOutlet = (TextView) findViewById(R.id.tvOutletTitle);
            tvOutlet.setText(outlet.getName());

            if (globalVar.getFontColor() != 0) {
                tvOutlet.setTextColor(globalVar.getFontColor());
            }

            TextView tv = (TextView) findViewById(R.id.tvAddress);
            RelativeLayout rl = (RelativeLayout) findViewById(R.id.rlAddress);
            if (outlet.getAddress().equals("")) {
                rl.setVisibility(View.GONE);
            } else {
                rl.setVisibility(View.VISIBLE);
                tv.setText(outlet.getAddress());
            }

            rl = (RelativeLayout) findViewById(R.id.rlOutletPhone);
            tv = (TextView) findViewById(R.id.tvOutletPhone);
            if (outlet.getPhoneNo().equals("")) {
                rl.setVisibility(View.GONE);
            } else {
                rl.setVisibility(View.VISIBLE);
                tv.setText(outlet.getPhoneNo());
            }

            rl = (RelativeLayout) findViewById(R.id.rlHour);
            tv = (TextView) findViewById(R.id.tvHour);
            if (outlet.getBusinessHour().equals("")) {
                rl.setVisibility(View.GONE);
            } else {
                rl.setVisibility(View.VISIBLE);
                tv.setText(outlet.getBusinessHour());
            }

            rl = (RelativeLayout) findViewById(R.id.rlPayment);
            tv = (TextView) findViewById(R.id.tvPayment);
            if (outlet.getPaymentMethod().equals("")) {
                rl.setVisibility(View.GONE);
            } else {
                rl.setVisibility(View.VISIBLE);
                tv.setText(outlet.getPaymentMethod());
            }

            ImageView imgOutlet = (ImageView) findViewById(R.id.imgOutlet);

            String menuVer = "";
            if (globalVar.isInFoodCard())
                menuVer = globalVar.getFoodCard().getVersion();
            else
                menuVer = utility.getMBMenuVersion();

            utility.LoadImageURL(context, imgOutlet, outlet.getSmallImageURL(), new RoundedCornersTransformation(context, 5, 2), R.drawable.blankphoto, false, menuVer);
        }
    }


    /**
     * Labels and tags up to three date buttons from yyyy-MM-dd strings. The first shows arrive;
     * the second is shown only for a non-empty alt_arrive. The third shows alt_arrive2's date,
     * shows the "51006" language text with no date tag when given that marker, and is hidden when
     * alt_arrive2 is empty. Initialize passes today, tomorrow and the marker, while display passes
     * only the saved date, leaving just the first button.
     */
    private void updateDateLayout(String arrive, String alt_arrive, String alt_arrive2){
        final RadioButton rb1 = (RadioButton)findViewById(R.id.rbDate1);
        final RadioButton rb2 = (RadioButton)findViewById(R.id.rbDate2);
        final RadioButton rb3 = (RadioButton)findViewById(R.id.rbDate3);

        Date earlyDate = null, lateDate = null, prevDate = null;

        try {
            earlyDate = dateFormat.parse(arrive);
            if (!alt_arrive.equals(""))
                lateDate = dateFormat.parse(alt_arrive);
            if (!alt_arrive2.equals("") && !alt_arrive2.equals("51006"))
                prevDate = dateFormat.parse(alt_arrive2);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat appDateFormat = new SimpleDateFormat(utility.GetLanguageText("51018"),utility.getLocal());

        // The second line is language key 51004 when the date is today and the weekday otherwise;
        // the second button is compared with tomorrow in the same way.
        if(dateFormat.format(earlyDate).equals(dateFormat.format(calendar.getTime())))
            rb1.setText(appDateFormat.format(earlyDate) + "\n" + utility.GetLanguageText("51004"));
        else
            rb1.setText(appDateFormat.format(earlyDate) + "\n" +weekFormat.format(earlyDate));

        rb1.setTag((String)dateFormat.format(earlyDate));
        setSelector(rb1);

        if (lateDate == null) {
            rb2.setVisibility(View.GONE);
        }
        else {
            rb2.setVisibility(View.VISIBLE);
            calendar.add(Calendar.DATE, 1);
            if(dateFormat.format(lateDate).equals(dateFormat.format(calendar.getTime())))
                rb2.setText(appDateFormat.format(lateDate)+ "\n" + utility.GetLanguageText("51004"));
            else
                rb2.setText(appDateFormat.format(lateDate)+ "\n" +weekFormat.format(lateDate));
            rb2.setTag((String)dateFormat.format(lateDate));
            setSelector(rb2);
        }

        rb3.setVisibility(View.VISIBLE);

        if (prevDate == null) {
            if(alt_arrive2.equals("51006"))
                rb3.setText(utility.GetLanguageText("51006"));
            else
                rb3.setVisibility(View.GONE);
        } else {
            rb3.setText(appDateFormat.format(prevDate)+ "\n" +weekFormat.format(prevDate));
            rb3.setTag(dateFormat.format(prevDate));
        }

        setSelector(rb3);

    }

    /**
     * Fills the contact fields from reservation and, for edit and display, shows the reservation
     * code and its QR code. Display also disables the text fields and then falls through to the
     * edit steps.
     */
    private void updateInfoLayout()
    {
        final TextView txtName = (TextView) findViewById(R.id.txtName);
        final TextView txtPhone = (TextView) findViewById(R.id.txtPhone);
        final TextView txtPhoneCode = (TextView) findViewById(R.id.txtPhoneCode);
        final TextView txtEmail = (TextView) findViewById(R.id.txtEmail);
        final TextView txtRemark = (TextView) findViewById(R.id.txtRemark);
        final TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        final TextView txtCode = (TextView) findViewById(R.id.tvReserveCode);
        final ImageView ivBarCode = (ImageView) findViewById(R.id.ivBarcode);
        final RelativeLayout rl_code = (RelativeLayout)findViewById(R.id.rlReservaCode);
        final RelativeLayout rl_barcode = (RelativeLayout)findViewById(R.id.rlReservaBarCode);

        rl_code.setVisibility(View.GONE);
        rl_barcode.setVisibility(View.GONE);

        if(!reservation.toString().equals("")) {
            switch (action) {
                case ActionEnum.ADD:
                    rl_code.setVisibility(View.GONE);
                    rl_barcode.setVisibility(View.GONE);

                    break;
                case ActionEnum.DISPLAY:
                    txtName.setEnabled(false);
                    txtPhoneCode.setEnabled(false);
                    txtPhone.setEnabled(false);
                    txtEmail.setEnabled(false);
                    txtRemark.setEnabled(false);
                case ActionEnum.EDIT:
                default:
                    rl_code.setVisibility(View.VISIBLE);
                    rl_barcode.setVisibility(View.VISIBLE);

                    txtCode.setText(utility.GetLanguageText("51030") + settings.get(RESERVE_CODE));


                    Date date = Calendar.getInstance().getTime();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");

                    // The QR code is a square a third of the screen width; drawing it also raises
                    // the brightness in display mode.
                    int dimen = utility.getScreenWidth() / 3;

                    try {
                        if(reservation.getRecervationCode().length() > 0) {
                            ivBarCode.setImageBitmap(utility.encodeAsBitmap(String.valueOf(reservation.getRecervationCode()), BarcodeFormat.QR_CODE, dimen, dimen));
                            MaximumBrightness();
                        }
                        else
                            ivBarCode.setImageBitmap(null);
                    } catch (WriterException e) {

                    }

                    break;
            }
        }

        // The telephone is stored as code, a space and the number, so "+1 2345678" splits into
        // "+1" and "2345678". A number part longer than 8 characters loses its first three, and a
        // code without "+" gets one. Without a space, the code defaults to "+852" and the number
        // is empty.
        String phoneCode = reservation.getTelephone();

        String[] strPhone = phoneCode.split(" ");

        txtName.setText(reservation.getName());

        if(strPhone.length > 1) {

            if(strPhone[1].length() > 8)
                txtPhone.setText(strPhone[1].substring(3));
            else
                txtPhone.setText(strPhone[1]);

            if(!strPhone[0].startsWith("+"))
                txtPhoneCode.setText("+" + strPhone[0]);
            else
                txtPhoneCode.setText(strPhone[0]);

        }
        else
        {
            txtPhoneCode.setText("+852");
            txtPhone.setText("");
        }
        txtEmail.setText(reservation.getEmail());
        txtRemark.setText(reservation.getRemark());

        // Title codes map to language keys by adding 51013, so code "3" shows key 51016; the title
        // must be numeric for this parse.
        if(reservation.getTitle().length() > 0)
            txtTitle.setText((String)utility.GetLanguageText(String.valueOf(Integer.valueOf(reservation.getTitle()) + 51013)));
        else
            txtTitle.setText("");
    }

    /**
     * Builds the tender list offered by the picker, marks the tenders this outlet supports as
     * enabled, and stores the list globally, where onClickPayment reads it. With an outlet
     * present, paymentType is cleared and set to the first supported tender in the order checked.
     * That is "30" when Stripe reports Google Pay available, then "23" when the Alipay app is
     * created; if neither applies it stays empty.
     */
    private void setupPayment(){
        final Tenders tenders = new Tenders();

        tenders.addItem(new Tenders.Tender("30",utility.GetLanguageText("60053")));
        tenders.addItem(new Tenders.Tender("23",utility.GetLanguageText("60091")));
        tenders.addItem(new Tenders.Tender("26",utility.GetLanguageText("60097")));
        tenders.addItem(new Tenders.Tender("28",utility.GetLanguageText("60052")));
        tenders.addItem(new Tenders.Tender("1",utility.GetLanguageText("60099")));

        if(outlet != null) {
            paymentType = "";

            // The Stripe helper is created only when the outlet's Google Pay gateway is not "0",
            // and tender "30" is enabled only if the helper then allows Google Pay.
            if (!outlet.getGooglePayGateway().equals("0"))
            {
                mGateway = outlet.getGooglePayGateway();
                stripePayment = new StripePayment();
                stripePayment.Initialize(this, !outlet.getPaymentEnv().equals("1"), outlet.getPaypalMerchantName(), outlet.getGooglePayPublicKey());

                if(stripePayment.isAllowGooglePay()) {
                    tenders.get("30").setEnabled(true);

                    if (paymentType.length() == 0)
                        paymentType = "30";
                }
            }

            // Any non-negative Alipay merchant type sets the URL and currency, but only type 0
            // fills the rest of the configuration and creates the Alipay app, which reports back
            // to this activity.
            if(outlet.getAlipayMerchantType() >= 0) {
                alipayConfig = new AlipayConfiguration();
                alipayConfig.setUrl(outlet.getAlipayURL());
                alipayConfig.setCurrencyCode(outlet.getAlipayCurrencyCode());

                if (outlet.getAlipayMerchantType() == 0) {

                    alipayConfig.setClientId(outlet.getAlipayClientId());
                    alipayConfig.setClientSecret(outlet.getAlipayClientSecret());
                    alipayConfig.setUsername(outlet.getAlipayUsername());
                    alipayConfig.setPassword(outlet.getAlipayPassword());
                    alipayConfig.setGrantType(outlet.getAlipayGrantType());
                    alipayConfig.setCountryCode(outlet.getAlipayCountryCode());
                    alipayConfig.setPoiId(outlet.getAlipayPoiId());
                    alipayConfig.setMerchantType(outlet.getAlipayMerchantType());
                    alipayConfig.setUrl(outlet.getAlipayURL());
                    alipayConfig.setAppCode(outlet.getAlipayAppCode());
                    alipayConfig.setAppKey(outlet.getAlipayAppKey());
                    alipayConfig.setCurrencyCode(outlet.getAlipayCurrencyCode());
                    alipayConfig.setMid(outlet.getAlipayMID());
                    alipayConfig.setPid(outlet.getAlipayPID());
                    alipayConfig.setPayType(outlet.getAlipayPayType());
                    alipayConfig.setPayTag(outlet.getAlipayPayTag());
                    alipayConfig.setSellerID(outlet.getAlipaySellerID());
                    alipayConfig.setReturnURL(outlet.getAlipayReturnURL());

                    alipayApp = new AlipayApp(context, alipayConfig);
                    alipayApp.setListener(this);

                    tenders.get("23").setEnabled(true);

                    if (paymentType.length() == 0)
                        paymentType = "23";
                }
            }

            if(outlet.getWechatMerchantType() >= 0)
            {
                outlet.getWechatMerchantType();
            }

            if(outlet.getPaypalID().length() > 0 )
            {
                outlet.getPaypalID().length();
            }

            // A credit-card merchant type above zero enables tender "1".
            if(outlet.getCreditCardMerchantType() > 0)
            {
                tenders.get("1").setEnabled(true);
            }
        }

        globalVar.setTenders(tenders);

    }

    /**
     * Opens a picker of the enabled tenders, listing "30" only while Stripe reports Google Pay
     * available. select starts as an index into the full tender list and is recomputed against the
     * shown list when the two differ in length. With "23" and "1" enabled out of five and
     * tenderType "1", the first pass gives 4 and the rescan gives 1. The chosen entry becomes
     * paymentType and the deposit card is redrawn.
     */
    public void onClickPayment(String tenderType){
        ArrayList<String> strList = new ArrayList<>();
        ArrayList<String> intList = new ArrayList<>();
        int select = 0;

        for(int i = 1; i <= globalVar.getTenders().size(); i++) {
            if (globalVar.getTenders().get(i - 1).isEnabled()) {

                if(!"30".equals(globalVar.getTenders().get(i - 1).getTenderType()))
                {
                    strList.add(globalVar.getTenders().get(i - 1).getTenderName());
                    intList.add(globalVar.getTenders().get(i - 1).getTenderType());

                    if (tenderType.equals(globalVar.getTenders().get(i - 1).getTenderType())) {
                        select = i - 1;
                    }
                }
                else
                {
                    if(stripePayment != null) {
                        if(stripePayment.isAllowGooglePay()) {
                            strList.add(globalVar.getTenders().get(i - 1).getTenderName());
                            intList.add(globalVar.getTenders().get(i - 1).getTenderType());
                            if (tenderType.equals(globalVar.getTenders().get(i - 1).getTenderType())) {
                                select = i - 1;
                            }
                        }
                    }
                }
            }
        }

        final String[] items = strList.toArray(new String[strList.size()]);

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();


        Fragment prev = fragmentManager.findFragmentByTag("fragment_string_picker");
        if (prev != null) {
            ft.remove(prev);
        }

        if(globalVar.getTenders().size() != intList.size())
        {
            for(int i = 0; i < intList.size(); i++){
                if(intList.get(i).equals(tenderType))
                {
                    select = i;
                    break;
                }
            }
        }

        StringPickerDialogFragment pickerFragment = StringPickerDialogFragment.newInstance(items, select);
        pickerFragment.setListener(new StringPickerDialogFragment.StringPickerDialogListener() {
            @Override
            public void onFinishDialog(int selectedItem) {
                if(globalVar == null)
                    return;

                paymentType = intList.get(selectedItem);
                UpdateDepositLayout(depositAmt, paymentType);

            }
        });

        pickerFragment.setTargetFragment(null, 1);
        pickerFragment.show(ft, "fragment_string_picker");
    }

    /**
     * Validates in a fixed order: cover, date, timeslot, email present and well formed, name,
     * phone present and well formed, title, then the PayPal lead time. It stops at the first
     * failure with a message, re-enabling the form and focusing the field when there is one. When
     * all checks pass it asks for confirmation: OK goes on to ConfirmReservation, while cancel
     * calls finish directly, bypassing Quit, so no result is set and the outlet stays selected.
     */
    private void CheckReservation()
    {
        final View content = findViewById(R.id.contentTMS);
        content.setEnabled(false);

        AlertDialog dialog;

        TextView email = (TextView)content.findViewById(R.id.txtEmail);
        TextView name = (TextView)content.findViewById(R.id.txtName);
        TextView phoneCode = (TextView)content.findViewById(R.id.txtPhoneCode);
        TextView phone = (TextView)content.findViewById(R.id.txtPhone);
        TextView remark = (TextView)findViewById(R.id.txtRemark);

        if(selectCover.length() == 0) {
            dialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("51033"), 0);
            Utility.ShowDialog(this, dialog);
            content.setEnabled(true);
        }
        else if(selectDate.length() == 0) {
            dialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("51034"), 0);
            Utility.ShowDialog(this, dialog);
            content.setEnabled(true);
        }
        else if(selectTime == null) {
            dialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("51048"), 0);
            Utility.ShowDialog(this, dialog);
            content.setEnabled(true);

        }
        else if(email.length() == 0)
        {
            dialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("20028"), 0);
            Utility.ShowDialog(this, dialog);
            content.setEnabled(true);
            email.requestFocus();
        }
        else if(!utility.CheckEmailFormat(email.getText().toString())) {
            dialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("20035"), 0);
            Utility.ShowDialog(this, dialog);
            content.setEnabled(true);
            email.requestFocus();
        }
        else if(name.length() == 0)
        {
            dialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("20029"), 0);
            Utility.ShowDialog(this, dialog);
            content.setEnabled(true);
            name.requestFocus();
        }
        else if(phone.length() == 0)
        {
            dialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("20030"), 0);
            Utility.ShowDialog(this, dialog);
            content.setEnabled(true);
            phone.requestFocus();
        }
        else if(!utility.CheckPhoneFormat((String)(phoneCode.getText().toString() + phone.getText().toString()))) {
            dialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("20160"), 0);
            Utility.ShowDialog(this, dialog);
            content.setEnabled(true);
            phone.requestFocus();
        }
        else if(reservation.getTitle().length() == 0) {
            dialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("20137"), 0);
            Utility.ShowDialog(this, dialog);
            content.setEnabled(true);
        }
        else if(!CheckPayPal()) {
            dialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("51049").replace("|1",(String)("" + outlet.getPaypalTimeBefore())), 0);
            Utility.ShowDialog(this, dialog);
            content.setEnabled(true);
        }
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(getString(R.string.app_name));
            builder.setMessage(utility.GetLanguageText("51045"));
            builder.setPositiveButton(utility.GetLanguageText("00011"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ConfirmReservation();
                }
            });
            builder.setNegativeButton(utility.GetLanguageText("00004"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    finish();
                }
            });

            dialog = builder.create();
            Utility.ShowDialog(this, dialog);
        }
    }

    /**
     * With a deposit, the flow goes check, then payment, then deposit record, then add (in EDIT,
     * update). Without a deposit, ADD adds directly; EDIT sends an update only when a field differs
     * from the stored reservation, and otherwise shows a message.
     */
    private void ConfirmReservation()
    {
        final View content = findViewById(R.id.contentTMS);
        content.setEnabled(false);

        TextView email = (TextView)content.findViewById(R.id.txtEmail);
        TextView name = (TextView)content.findViewById(R.id.txtName);
        TextView phoneCode = (TextView)content.findViewById(R.id.txtPhoneCode);
        TextView phone = (TextView)content.findViewById(R.id.txtPhone);
        TextView remark = (TextView)findViewById(R.id.txtRemark);

        if(depositAmt > 0)
            CallWebService("checkreserve");
        else
        {
            // Edit only updates when something differs from the stored booking. The saved time is
            // yyyy/MM/dd HH:mm, so the slot date has its dashes turned into slashes before
            // comparing, and the phone is compared in the code-space-number form.
            if(action == ActionEnum.ADD)
                CallWebService("addreserve");
            else if((reservation.getReserveCover() != Integer.valueOf(selectCover))
                    || !reservation.getReserveTime().equals(selectTime.getDate().replace('-', '/') + " " + selectTime.getTime())
                    || !reservation.getName().equals(name.getText().toString())
                    || !reservation.getEmail().equals(email.getText().toString())
                    || !reservation.getTelephone().equals(phoneCode.getText().toString() + " " +phone.getText().toString())
                    || !reservation.getRemark().equals(remark.getText().toString())
                    || !reservation.getTitle().equals(settings.get("title"))
                    || isTablePrefsChanged()) {
                CallWebService("updatereserve");
            }
            else
            {
                // Nothing differs, so no request is sent and the form is enabled again.
                AlertDialog dialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("51041"), 0);
                Utility.ShowDialog(this, dialog);
                content.setEnabled(true);
            }
        }
    }

    /**
     * Compares the selected attribute codes with the saved ones as sets, ignoring order and
     * repeats. Saved X, Y against selected Y, X counts as unchanged, while saved X, Y against
     * selected X alone is a change.
     */
    private boolean isTablePrefsChanged()
    {
        List<String> selected = new ArrayList<>();
        for(int i = 0; i < tablePrefs.size(); i++)
        {
            for(int x = 0; x < tablePrefs.get(i).size(); x++)
            {
                if(tablePrefs.get(i).get(x).isSelected())
                    selected.add(tablePrefs.get(i).get(x).getCode());
            }
        }
        List<String> curTablePrefs = reservation.getTablePrefs();
        return !(selected.containsAll(curTablePrefs) && curTablePrefs.containsAll(selected));
    }

    /**
     * Only tender "28" with a deposit is checked. When the outlet sets a lead time in hours, now
     * plus that many hours must not be after the slot's start. With a lead of 24 and a slot 20
     * hours away the check fails, and CheckReservation puts 24 into the "|1" of its message.
     */
    private boolean CheckPayPal()
    {
        boolean result = true;
        Calendar cal = Calendar.getInstance();

        Date selectDateTime = utility.parseDate((String)(selectTime.getDate() + " " +selectTime.getTime()), "yyyy-MM-dd HH:mm");

        if(depositAmt != 0 && "28".equals(paymentType)) {
            if (outlet.getPaypalTimeBefore() > 0) {
                cal.add(Calendar.HOUR, outlet.getPaypalTimeBefore());

                if (cal.getTime().after(selectDateTime)) {
                    result = false;
                }
            }
        }

        return result;
    }

    /**
     * A completed Alipay payment goes straight to recording the deposit, after which the booking
     * is added or updated.
     */
    @Override
    public void onSuccess() {
        CallWebService("ReserveDeposit");
    }

    /**
     * An order-step failure with code "11" retries the payment. Any other failure shows a message:
     * a specific one for code "2004" and a general one otherwise. The processing flag is not
     * touched, since Alipay payments do not set it.
     */
    @Override
    public void onFail(int task, AlipayMessage msg) {
        if(task == AlipayApp.WHAT_ORDER && msg.getCode().equals("11"))
            alipayApp.startPayment();
        else {
            AlertDialog dialog = null;

            if (msg.getCode().equals("2004"))
                dialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("60094"), 0);
            else
                dialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("60092"), 0);
            Utility.ShowDialog(this, dialog);
        }
    }


    /**
     * A cancelled Alipay payment leaves the screen and its selections as they are.
     */
    @Override
    public void onCancel() {

    }
}
