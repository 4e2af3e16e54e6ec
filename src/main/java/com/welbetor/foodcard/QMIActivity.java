/*
 * Shows the queue-ticket screen for the selected outlet. It lists the outlet's queues, lets the
 * user take a ticket for a chosen guest count, shows that ticket's progress and lets it be
 * cancelled. CallWebService sends every server call: it builds the parameters for each action and
 * passes the parsed JSON or XML reply to the matching LoadData overload. LoadData updates the
 * single ticket object, the queue collections kept in GlobalVariable, and which of the queue list
 * or the ticket panel is visible. A web socket, whose URL comes from the get_queue_wsurl reply,
 * pushes events that updateQMIStatus turns into list refreshes, status text, a vibration and an
 * alert. A non-empty queue ticket id on the ticket means a ticket is being tracked; ResetTicket
 * clears it.
 */
package com.welbetor.foodcard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elvatra.CkJsonArray;
import com.elvatra.CkJsonObject;
import com.elvatra.CkXml;
import com.welbetor.foodcard.CommonClass.FoodCards;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Outlets;
import com.welbetor.foodcard.CommonClass.ProgressValue;
import com.welbetor.foodcard.CommonClass.QueueGroups;
import com.welbetor.foodcard.CommonClass.QueuePeriods;
import com.welbetor.foodcard.CommonClass.QueueTickets;
import com.welbetor.foodcard.CommonClass.Queues;
import com.welbetor.foodcard.CommonClass.Settings;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.CommonClass.WebRequest;
import com.welbetor.foodcard.Fragment.SelectTextDialogFragment;
import com.welbetor.foodcard.Fragment.StringPickerDialogFragment;
import com.welbetor.foodcard.ListRow.QueuePeriodAdapter;
import com.welbetor.uccontrol.Transformers.RoundedCornersTransformation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

/**
 * Registers itself as the queue list's listener, so tapping a row comes back through
 * onClick(Queue) and starts taking a ticket.
 */
public class QMIActivity extends AppCompatActivity implements QueuePeriodAdapter.OnQueueListener {

    final Context context = this;
    private final String TAG = "QMI";
    /**
     * Settings key under which updateOutletLayout stores the outlet id.
     */
    public static final String OUTLET_CODE = "outletcode";
    /**
     * Serves both as the intent extra name carrying a ticket already held, as JSON text, and as
     * the settings key that text is copied to.
     */
    public static final String QUEUE_CURRENT = "current";
    /**
     * Static, so it is shared by every instance of this activity; Initialize sets it to true as
     * its last step.
     */
    private static boolean IsInitialized = false;

    private View mView;
    private RelativeLayout layoutTicketInfo;
    private SwipeRefreshLayout swipeRefreshLayout;

    private FragmentManager fragmentManager;
    private RecyclerView recyclerView;
    /**
     * Set from the application context in Initialize; it supplies the selected outlet, member and
     * food card, and holds the queue collections that LoadQueues replaces.
     */
    private static GlobalVariable oVar;
    private final Utility utility = new Utility(this);
    /**
     * Progress entries given to each WebRequest; cleared before every call and given one entry
     * only when that call asks for a progress display.
     */
    private final List<ProgressValue> lpValue = new ArrayList<>();
    /**
     * Holds the outlet code, the incoming current-ticket JSON and the web socket URL, all read
     * back by key.
     */
    private final Settings settings = new Settings();
    /**
     * Set only by the swipe listener, so the reply handler stops the spinner only for a refresh
     * the user started.
     */
    private boolean IsRefreshing = false;

    private Outlets.Outlet outlet;
    /**
     * The one ticket this screen tracks; its queue ticket id is empty when none is held, and that
     * emptiness is how the swipe refresh decides which status call to make.
     */
    private QueueTickets.QueueTicket ticket;

    /**
     * Built in Initialize with a 3-second read timeout and used only to open the queue web socket.
     */
    private OkHttpClient clientQMI;
    private WebSocket wsQMI;
    private Vibrator vibrator;
    /**
     * Keeps at most one call alert on screen; getAlertListener clears it when that alert's button
     * is pressed.
     */
    private boolean alertIsShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qmi);

        Initialize();
    }

    /**
     * Order matters here: oVar must be read before the outlet, and the outlet must be set before
     * updateOutletLayout and before any CallWebService, because every queue action puts
     * outlet.getId() into its parameters. The client is built before get_queue_wsurl is requested
     * so that its reply can open the socket.
     */
    private void Initialize()
    {
        oVar = (GlobalVariable) getApplicationContext();
        Intent intent = getIntent();

        fragmentManager = getSupportFragmentManager();
        outlet = oVar.getSelectedOutlet();
        settings.set(QUEUE_CURRENT, intent.getStringExtra(QUEUE_CURRENT));

        mView = this.findViewById(R.id.contentQMI);
        utility.ManageToolbarVisible(mView, 19, utility.GetLanguageText("52000"), oVar, oVar.getBackColor());

        ChangeStatusBarColor();
        ImageButton imgBtnBack = findViewById(R.id.toolbarBack);
        imgBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Quit(0);
            }
        });

        ImageView imgBG = findViewById(R.id.imgBG);
        String strURL;
        String sVersion;

        // Inside a food card, the card's version and background are used; otherwise the first food
        // card's version is used, with the menu version as the fallback when the list is empty.
        if(oVar.isInFoodCard()) {
            sVersion = oVar.getFoodCard().getVersion();
            strURL = oVar.getBackURL();
        }
        else {
            sVersion = oVar.getFoodCards().size() > 0 ? oVar.getFoodCards().get(0).getVersion() : utility.getMBMenuVersion();
            strURL = oVar.getMBBackURL();
        }

        // Outside a food card, an empty URL clears the image view instead of loading, so no
        // earlier picture stays behind.
        if(oVar.isInFoodCard())
            utility.LoadImageURL(context, imgBG, strURL, null, 0, true, sVersion);
        else
        {
            if (strURL.length() > 0) {
                utility.LoadImageURL(context, imgBG, strURL, null, 0, true, sVersion);
            } else {
                imgBG.setBackground(null);
                imgBG.setImageBitmap(null);
            }
        }

        updateOutletLayout();

        // Starts from a blank ticket and an empty global queue set, so the size check in the
        // queues_status reply sees only data loaded by this screen.
        this.ticket = new QueueTickets.QueueTicket();
        oVar.setQueues(new Queues());
        this.layoutTicketInfo = findViewById(R.id.layoutTicketInfo);
        layoutTicketInfo.setVisibility(View.GONE);

        recyclerView = findViewById(R.id.rvQueues);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        QueuePeriodAdapter adapter = new QueuePeriodAdapter();
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);

        boolean blLoadQueueStatusAll = false;
        recyclerView.setVisibility(View.VISIBLE);
        layoutTicketInfo.setVisibility(View.GONE);

        // A held ticket is restored only when the JSON has a results array whose first object has
        // a status other than 3 or 5. For example, status 1 restores the ticket, asks for
        // queues_status and shows the ticket panel. A missing array, a missing object or a
        // finished status all fall through to loading the full queue list.
        if(settings.get(QUEUE_CURRENT).length() > 0) {

            CkJsonObject json = new CkJsonObject();
            json.Load(settings.get(QUEUE_CURRENT));

            CkJsonArray results = json.ArrayOf("results");

            if(results != null)
            {
                CkJsonObject objJSON = results.ObjectAt(0);

                if(objJSON != null)
                {
                    int iStatus = objJSON.IntOf("status");

                    // Status = 3 and 5 is completed and cancelled request
                    if (iStatus != 3 && iStatus != 5) {
                        // The fields are filled before the request because CallWebService reads
                        // ticket.getQueueId() synchronously when it builds the queues_status
                        // parameters.
                        ticket.setQueueTicketId(objJSON.stringOf("queueTicketUId"));
                        ticket.setStatus(objJSON.IntOf("status"));
                        ticket.setPeriodId(objJSON.stringOf("mealPeriodUId"));
                        ticket.setGroupId(objJSON.stringOf("queueGroupUId"));
                        ticket.setQueueId(objJSON.stringOf("queueUId"));
                        ticket.setPrefix(objJSON.stringOf("prefix"));
                        ticket.setTicketNum(objJSON.IntOf("ticketNum"));
                        ticket.setTicketText(objJSON.stringOf("ticketText"));
                        CallWebService("queues_status", true);
                        recyclerView.setVisibility(View.GONE);
                        layoutTicketInfo.setVisibility(View.VISIBLE);
                    }
                    else
                        blLoadQueueStatusAll = true;
                }
                else
                    blLoadQueueStatusAll = true;
            }
            else
                blLoadQueueStatusAll = true;
        }
        else
            blLoadQueueStatusAll = true;

        if(blLoadQueueStatusAll)
            CallWebService("queues_status_all", true);

        // Contact fields come from the loaded member when there is one; otherwise they are fetched
        // as XML by MemberInformationwiTx. Gender "1" maps to title "3", and "0", "2" or any other
        // value map to "1", using the title codes noted in the add_queue case.
        if(oVar.getMember() != null)
        {
            FoodCards.Member member = oVar.getMember();

            ticket.setName(member.name);
            // The mobile number is stored with a fixed dialling prefix, the same one the XML
            // member path adds.
            ticket.setTelephone("+852 " + member.mobile);
            ticket.setEmail(member.email);

            switch (member.gender) {
                case "0":
                case "2":
                    ticket.setTitle("1");
                    break;
                case "1":
                    ticket.setTitle("3");
                    break;
                default:
                    ticket.setTitle("1");
                    break;
            }
        }
        else
            CallWebService("MemberInformationwiTx", false);

        swipeRefreshLayout = mView.findViewById(R.id.qmiSwipeRefresh);
        swipeRefreshLayout.setColorSchemeColors(0xff4fc3f7, 0xff8558e0, 0xffff326f, 0xfff9f765);

        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        IsRefreshing = true;

                        // Pull-to-refresh asks for one queue's status while a ticket is held and
                        // for every queue otherwise, without a progress display because the
                        // spinner already shows.
                        if(ticket.getQueueTicketId().length() > 0)
                            CallWebService("queues_status", false);
                        else
                            CallWebService("queues_status_all", false);
                    }
                });

        TextView tvUpdateAtTitle = findViewById(R.id.tvUpdateAtTitle);
        tvUpdateAtTitle.setText(utility.GetLanguageText("52006"));
        TextView tvTicketLastTitle = findViewById(R.id.tvTicketLastTitle);
        tvTicketLastTitle.setText(utility.GetLanguageText("52015"));
        TextView tvTicketTitle = findViewById(R.id.tvTicketTitle);
        tvTicketTitle.setText(utility.GetLanguageText("52007"));

        TextView btnCancel = findViewById(R.id.btnCancel);
        btnCancel.setText(utility.GetLanguageText("52008"));
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CancelQueue();
            }
        });

        this.clientQMI = new OkHttpClient.Builder().readTimeout(3, TimeUnit.SECONDS).build();

        // Requested last; its reply, not this call, opens the web socket through
        // connectQMIWebSocket.
        CallWebService("get_queue_wsurl", false);

        IsInitialized = true;
    }

    @Override
    protected void onDestroy() {
        // Cancelling the socket stops the listener from posting status updates after the activity
        // is gone.
        if(wsQMI != null)
            wsQMI.cancel();
        super.onDestroy();
    }

    /**
     * Ends a user-started swipe refresh using the same check the web reply handler makes.
     */
    public void Update() {
        if(swipeRefreshLayout != null) {
            if (IsRefreshing) {
                swipeRefreshLayout.setRefreshing(false);
                IsRefreshing = false;
            }
        }
    }

    /**
     * Clears the selected outlet before finishing, so the caller gets the result code with no
     * outlet still selected; the toolbar back button passes 0.
     */
    private void Quit(int RESULTCODE) {
        oVar.setSelectedOutlet(null);
        Intent resultIntent = new Intent();
        setResult(RESULTCODE, resultIntent);
        finish();
    }

    private void ChangeStatusBarColor() {
        utility.ChangeStatusBarColor(this);
    }

    /**
     * Does nothing when no outlet is selected. Each optional row (address, phone, hours, payment)
     * is hidden when its text is empty, and a font color of 0 leaves the title's default color in
     * place. The image version always comes from oVar.getFoodCard(), whether or not the screen is
     * inside a food card.
     */
    private void updateOutletLayout()
    {
        if (outlet != null) {
            settings.set(OUTLET_CODE, outlet.getId());

            TextView title = findViewById(R.id.tvOutletTitle);
            title.setText(outlet.getName());
            if(oVar.getFontColor() != 0)
                title.setTextColor(oVar.getFontColor());

            TextView tvAddress = findViewById(R.id.tvAddress);
            RelativeLayout rlAddress = findViewById(R.id.rlAddress);

            if(outlet.getAddress().equals(""))
                rlAddress.setVisibility(View.GONE);
            else
            {
                rlAddress.setVisibility(View.VISIBLE);
                tvAddress.setText(outlet.getAddress());
            }

            RelativeLayout rlPhone = findViewById(R.id.rlOutletPhone);
            TextView tvPhone = findViewById(R.id.tvOutletPhone);

            if(outlet.getPhoneNo().equals(""))
                rlPhone.setVisibility(View.GONE);
            else
            {
                rlPhone.setVisibility(View.VISIBLE);
                tvPhone.setText(outlet.getPhoneNo());
            }

            RelativeLayout rlHour = findViewById(R.id.rlHour);
            TextView tvHour = findViewById(R.id.tvHour);

            if(outlet.getBusinessHour().equals(""))
                rlHour.setVisibility(View.GONE);
            else
            {
                rlHour.setVisibility(View.VISIBLE);
                tvHour.setText(outlet.getBusinessHour());
            }

            RelativeLayout rlPayment = findViewById(R.id.rlPayment);
            TextView tvPayment = findViewById(R.id.tvPayment);

            if(outlet.getPaymentMethod().equals(""))
                rlPayment.setVisibility(View.GONE);
            else
            {
                rlPayment.setVisibility(View.VISIBLE);
                tvPayment.setText(outlet.getPaymentMethod());
            }

            ImageView imgOutlet = findViewById(R.id.imgOutlet);
            utility.LoadImageURL(context, imgOutlet, outlet.getSmallImageURL(), new RoundedCornersTransformation(context, 5, 2), R.drawable.blankphoto, false, oVar.getFoodCard().getVersion());
        }
    }

    /**
     * Parameters are passed as an unnamed list, so their order inside each case is the only thing
     * that ties a value to its meaning. Queue actions go to the food card's QMIWEBURL setting and
     * reply in JSON; the member lookup goes to the general web service and replies in XML. Replies
     * arrive in the listener and are dispatched by action name to LoadData.
     */
    private void CallWebService(final String sAction, final boolean IsShowProgress) {
        ArrayList<String> params = new ArrayList<>();
        // A one-element array so the anonymous listener can read the format chosen in the switch.
        final int[] resultFormat = {1}; // 0 = XML, 1 = JSON
        String sWebServiceSite;
        String sActionText = "";
        String sWebServiceMethod = "GET";

        sWebServiceSite = (String) oVar.getFoodCard().getSettings().get("QMIWEBURL");

        switch(sAction)
        {
            case "get_queue_wsurl": {
                params.add(outlet.getId());
                break;
            }
            case "queues_status": {
                params.add(outlet.getId()); //outlet_code
                params.add(utility.getLocalText());
                params.add(ticket.getQueueId()); //queue_code
                break;
            }
            case "queues_status_all": {
                params.add(outlet.getId()); //outlet_code
                params.add(utility.getLocalText());
                break;
            }
            case "get_queue": {
                params.add(outlet.getId()); //outlet_code
                params.add(utility.getLocalText());
                params.add(ticket.getQueueTicketId());
                break;
            }
            case "get_member_queue": {
                params.add(outlet.getId()); //outlet_code
                params.add(utility.getLocalText());
                params.add(oVar.getMemberCode());
                break;
            }
            case "add_queue": {
                sWebServiceMethod = "POST";
                params.add(""); //token_code
                params.add(outlet.getId()); //outlet_code
                params.add(ticket.getQueueId()); //queue_code
                params.add(String.valueOf(ticket.getGuests())); //guest number
                params.add("FA");
                params.add("M"); // M = Member, A = Adult, S =  Senior
                params.add(oVar.getMemberCode());

                // Defaults an empty title to "1" so the request never sends a blank title, for
                // example when the XML member lookup found an unmapped gender.
                if(ticket.getTitle().length() == 0)
                    ticket.setTitle("1");

                params.add(ticket.getTitle()); // MR(1)/MISS(2)/MRS(3)
                params.add(ticket.getName());
                params.add(ticket.getTelephone());
                params.add(ticket.getEmail());
                break;
            }
            case "cancel_queue": {
                sWebServiceMethod = "PUT";
                params.add(outlet.getId()); //outlet_code
                params.add(ticket.getQueueTicketId());
                params.add("CUST_REQ");
                break;
            }
            case "MemberInformationwiTx": {
                sWebServiceSite = utility.getWebServiceURL();
                sWebServiceMethod = "POST";
                params.add(utility.GetCurrentLanguage());
                params.add(oVar.getMemberCode());
                params.add(oVar.getCardCode());
                params.add(String.valueOf(0));
                params.add(utility.getAppVersion());
                resultFormat[0] = 0; //XML
                break;
            }
            // An unknown action clears the method, and the check below returns before any progress
            // entry is added or any request is sent.
            default:
                sWebServiceMethod = "";
                break;
        }

        // No case sets an action text, so the progress label is always the action name.
        if(sActionText.equals(""))
            sActionText = sAction;

        if(sWebServiceMethod.equals(""))
            return;

        lpValue.clear();
        if(IsShowProgress)
            lpValue.add(new ProgressValue(sActionText, 0));

        final WebRequest request = new WebRequest(sWebServiceSite, resultFormat[0], sAction, sWebServiceMethod, params, context, lpValue);
        // An empty reply shows the generic alert and loads nothing. A non-empty one is parsed in
        // the chosen format and handed to LoadData. Either way, a user-started refresh spinner is
        // stopped afterwards.
        request.setOnRequestListener(new WebRequest.OnRequestComplete() {
            @Override
            public void onUpdate(String response, String sAction) {

                if(resultFormat[0] == 1) {
                    CkJsonObject jsonResponse = new CkJsonObject();
                    if (!response.equals("")) {
                        jsonResponse.Load(response);
                        LoadData(sAction, jsonResponse);
                    } else {
                        AlertDialog alert = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("00012"), 1);
                        // The cast holds because context is this activity.
                        Utility.ShowDialog((QMIActivity) context, alert);
                    }
                }
                else
                {
                    CkXml xmlResult = new CkXml();
                    if(!response.equals(""))
                    {
                        xmlResult.LoadXml(response);
                        LoadData(sAction, xmlResult);
                    }
                    else
                    {
                        AlertDialog alert = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("00012"), 1);
                        Utility.ShowDialog((QMIActivity) context, alert);
                    }
                }

                if(swipeRefreshLayout != null) {
                    if (IsRefreshing) {
                        swipeRefreshLayout.setRefreshing(false);
                        IsRefreshing = false;
                    }
                }

                request.onProgressUpdate(sAction);
            }
        });
        request.execute();
    }

    /**
     * Each case acts only when "error.code" reads "0", except queues_status, which also checks the
     * queue count after a failed reply.
     */
    private void LoadData(String sAction, CkJsonObject jsonResponse) {
        String strErrorCode ="";

        switch(sAction)
        {
            // The socket is opened only when the reply's results report enabled; the URL is stored
            // in settings first because connectQMIWebSocket reads it from there.
            case "get_queue_wsurl": {
                strErrorCode = jsonResponse.stringOf("error.code");
                if(strErrorCode.equals("0")) {
                    CkJsonObject objJSON = jsonResponse.ObjectOf("results");

                    if(objJSON.BoolOf("enabled"))
                    {
                        settings.set("WSURL", objJSON.stringOf("wsUrl"));
                        connectQMIWebSocket();
                    }
                }
                break;
            }
            case "queues_status": {
                strErrorCode = jsonResponse.stringOf("error.code");
                if(strErrorCode.equals("0"))
                    LoadQueues(jsonResponse);

                // An empty queue set means the held ticket's queue is not in the data, so the
                // ticket is dropped and the full list is loaded. Otherwise the panel is filled
                // from the ticket's own queue, looked up by its queue id. After a failed reply,
                // the count is the one from the last successful load.
                if(oVar.getQueues().size() == 0)
                {
                    ResetTicket();
                    recyclerView.setVisibility(View.VISIBLE);
                    layoutTicketInfo.setVisibility(View.GONE);
                    CallWebService("queues_status_all", true);
                }
                else
                    LoadTicketInfo(oVar.getQueues().get(ticket.getQueueId()));
                break;
            }
            case "queues_status_all": {
                strErrorCode = jsonResponse.stringOf("error.code");
                if(strErrorCode.equals("0"))
                    LoadQueues(jsonResponse);
                break;
            }
            // Only the ticket id and text are taken from the reply; the follow-up queues_status
            // call loads the queue data the ticket panel shows.
            case "add_queue": {
                strErrorCode = jsonResponse.stringOf("error.code");
                if(strErrorCode.equals("0")) {
                    CkJsonObject objJSON = jsonResponse.ObjectOf("results");

                    ticket.setQueueTicketId(objJSON.stringOf("queueTicketUId"));
                    ticket.setTicketText(objJSON.stringOf("ticketText"));
                    CallWebService("queues_status", true);
                    recyclerView.setVisibility(View.GONE);
                    layoutTicketInfo.setVisibility(View.VISIBLE);
                }
                break;
            }
            // On a failed cancel, nothing changes and the ticket panel stays visible.
            case "cancel_queue": {
                strErrorCode = jsonResponse.stringOf("error.code");
                if(strErrorCode.equals("0")) {
                    ResetTicket();
                    recyclerView.setVisibility(View.VISIBLE);
                    layoutTicketInfo.setVisibility(View.GONE);
                    CallWebService("queues_status_all", true);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Only the member lookup is handled. The first child's Code must be "0". Gender "0" or "2"
     * gives title "1" and "1" gives "3"; any other value leaves the title as it was, and add_queue
     * later turns an empty title into "1". Any exception ends the parse, so fields set before it
     * keep their new values.
     */
    private void LoadData(String sAction, CkXml xmlResult) {
        try {

            switch (sAction) {
                case "MemberInformationwiTx":
                    CkXml firstChild = xmlResult.FirstChild();

                    if (firstChild.FindChild("Code").content().equals("0")) {

                        ticket.setName(firstChild.FindChild("Name").content());
                        ticket.setTelephone("+852 " + firstChild.FindChild("Mobile").content());
                        ticket.setEmail(firstChild.FindChild("Email").content());

                        switch (firstChild.FindChild("Gender").content()) {
                            case "0":
                            case "2":
                                ticket.setTitle("1");
                                break;
                            case "1":
                                ticket.setTitle("3");
                                break;
                            default:
                                break;
                        }
                    }
                    break;
            }
        }
        catch(Exception ex) {

        }
    }

    /**
     * Rebuilds all three collections from one flat results array in which each row is a queue. A
     * period or group is added only the first time its id appears, so the name and times of its
     * first row win. The global collections and the adapter are then replaced together, so the
     * list always shows the latest reply.
     */
    private void LoadQueues(CkJsonObject jsonResponse)
    {
        CkJsonArray jsonArray = jsonResponse.ArrayOf("results");
        QueuePeriods queuePeriods = new QueuePeriods();
        QueueGroups queueGroups = new QueueGroups();
        Queues queues = new Queues();
        QueuePeriods.QueuePeriod period = new QueuePeriods.QueuePeriod();
        QueueGroups.QueueGroup group = new QueueGroups.QueueGroup();

        if(jsonArray != null) {
            for (int i = 0; i < jsonArray.get_Size(); i++) {
                CkJsonObject objJSON = jsonArray.ObjectAt(i);

                if(queuePeriods.get(objJSON.stringOf("mealPeriodUId")) == null)
                    queuePeriods.addItem(new QueuePeriods.QueuePeriod(objJSON.stringOf("mealPeriodUId"), objJSON.stringOf("mealPeriodName"), objJSON.stringOf("startTime"), objJSON.stringOf("finishTime")));

                if(queueGroups.get(objJSON.stringOf("queueGroupUId")) == null)
                    queueGroups.addItem(new QueueGroups.QueueGroup(objJSON.stringOf("queueGroupUId"), objJSON.stringOf("queueGroupName")));

                Queues.Queue queue = new Queues.Queue(objJSON.stringOf("queueUId"));
                queue.setPeriodId(objJSON.stringOf("mealPeriodUId"));
                queue.setGroupId(objJSON.stringOf("queueGroupUId"));
                queue.setQueueName(objJSON.stringOf("name"));
                queue.setQueuePrefix(objJSON.stringOf("prefix"));
                queue.setMinGuest(objJSON.IntOf("minGuests"));
                queue.setMaxGuest(objJSON.IntOf("maxGuests"));
                queue.setForeColor(Utility.convertHTMLColor(objJSON.stringOf("foreColor")));

                // Rows whose lastCalled or nextIssue reads as the text "null" skip that block and
                // keep the queue's defaults.
                if(!objJSON.stringOf("lastCalled").equals("null")) {
                    queue.setLastCalled(objJSON.IntOf("lastCalled"));
                    queue.setLastCalledText(objJSON.stringOf("lastCalledText"));
                    queue.setLastCalledAt(objJSON.stringOf("lastCalledAt"));
                }
                if(!objJSON.stringOf("nextIssue").equals("null")) {
                    queue.setNextIssue(objJSON.IntOf("nextIssue"));
                    queue.setNextIssueText(objJSON.stringOf("nextIssueText"));
                }

                queues.addItem(queue);
            }
        }

        oVar.setQueuePeriods(queuePeriods);
        oVar.setQueueGroups(queueGroups);
        oVar.setQueues(queues);
        ((QueuePeriodAdapter) recyclerView.getAdapter()).setData(oVar.getQueues());

        // Only the first period is shown, formatted as name, then start and end times in brackets;
        // an empty set shows a localized fallback text instead.
        TextView tvPeriod = findViewById(R.id.tvPeriod);
        if(oVar.getQueuePeriods().size() > 0)
        {
            period = oVar.getQueuePeriods().get(0);
            tvPeriod.setText(period.getPeriodName() + " (" + period.getStartTime() + " - " + period.getEndTime() + ")");
        }
        else
            tvPeriod.setText(utility.GetLanguageText("52005"));
    }

    /**
     * Copies the tapped queue's ids into the ticket and fills the ticket panel from that queue,
     * but nothing is sent until a guest count is picked in ShowGuestDialog.
     */
    @Override //interface from Adapter
    public void onClick(Queues.Queue queue) {

        ticket.setQueueId(queue.getQueueId());
        ticket.setPeriodId(queue.getPeriodId());
        ticket.setGroupId(queue.getGroupId());

        LoadTicketInfo(queue);
        ShowGuestDialog(queue.getMinGuest(), queue.getMaxGuest());
    }

    /**
     * Every label and the cancel button's rounded background take the queue's fore color. The
     * last-called time is converted from the "yyyy-MM-dd'T'HH:mm:ss" pattern to "yyyy/MM/dd
     * HH:mm:ss", and an empty value shows "-".
     */
    private void LoadTicketInfo(Queues.Queue queue)
    {
        TextView tvUpdateAt = layoutTicketInfo.findViewById(R.id.tvUpdateAt);

        if(queue.getLastCalledAt().length() > 0)
        {
            Date date = utility.parseDate(queue.getLastCalledAt(), "yyyy-MM-dd'T'HH:mm:ss");
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

            tvUpdateAt.setText(dateFormat.format(date));
        }
        else
            tvUpdateAt.setText("-");

        TextView tvTicketLast = mView.findViewById(R.id.tvTicketLast);
        tvTicketLast.setTextColor(queue.getForeColor());
        tvTicketLast.setText(queue.getLastCalledText());
        TextView tvTicketLastTitle = mView.findViewById(R.id.tvTicketLastTitle);
        tvTicketLastTitle.setTextColor(queue.getForeColor());

        TextView tvTicket = mView.findViewById(R.id.tvTicket);
        tvTicket.setTextColor(queue.getForeColor());
        tvTicket.setText(ticket.getTicketText());
        TextView tvTicketTitle = mView.findViewById(R.id.tvTicketTitle);
        tvTicketTitle.setTextColor(queue.getForeColor());

        GradientDrawable shape = utility.getGradientShape(queue.getForeColor(), 0, false, GradientDrawable.Orientation.TOP_BOTTOM, utility.convertPx(5));
        TextView btnCancel = findViewById(R.id.btnCancel);
        btnCancel.setBackground(shape);

        TextView tvStatus = mView.findViewById(R.id.tvStatus);
        tvStatus.setVisibility(View.INVISIBLE);
        // Status 0 and any value with no case leave the label hidden; 1 and 4 share one text.
        // updateQMIStatus maps statuses the same way, so the two switches must change together.
        switch(ticket.getStatus())
        {
            case 0: {
                tvStatus.setText(utility.GetLanguageText("52009"));
                tvStatus.setVisibility(View.INVISIBLE);
                break;
            }
            case 1: {
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText(utility.GetLanguageText("52010"));
                break;
            }
            case 2: {
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText(utility.GetLanguageText("52011"));
                break;
            }
            case 4: {
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText(utility.GetLanguageText("52010"));
                break;
            }
            default:
                break;
        }
    }

    private void CancelQueue() {
        CallWebService("cancel_queue", true);
    }

    /**
     * Clears the ticket's identity, status and timestamps but keeps name, phone, email and title,
     * so the next add_queue reuses the contact details.
     */
    private void ResetTicket()
    {
        ticket.setPeriodId("");
        ticket.setGroupId("");
        ticket.setQueueId("");
        ticket.setQueueTicketId("");
        ticket.setStatus(0);
        ticket.setTicketNum(0);
        ticket.setTicketText("");
        ticket.setGuests(0);
        ticket.setArrivedAt("");
        ticket.setCalledAt("");
        ticket.setCancelledAt("");
        ticket.setCheckInAt("");
    }

    /**
     * Offers every guest count from min to max inclusive. For example, min 1 and max 4 give "1"
     * through "4", and the picked position indexes back into the same list. Any earlier picker
     * with the same tag is removed in the same transaction, so only one picker is shown.
     */
    private void ShowGuestDialog(int iMinGuest, int iMaxGuest)
    {
        final List<String> availableGuest = new ArrayList<>();

        for(int i = iMinGuest ; i <= iMaxGuest ; i++)
            availableGuest.add(String.valueOf(i));

        String[] selString = new String[availableGuest.size()];
        selString = availableGuest.toArray(selString);

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag("fragment_string_picker");
        if (prev != null) {
            fragmentTransaction.remove(prev);
        }

        SelectTextDialogFragment fragment = SelectTextDialogFragment.newInstance(utility.GetLanguageText("52012"), selString, 0);
        fragment.setListener(new StringPickerDialogFragment.StringPickerDialogListener() {
            @Override
            public void onFinishDialog(int position) {
                // Parses back the number that was turned into text for the picker, then submits
                // the ticket with that guest count.
                ticket.setGuests((Integer.valueOf(availableGuest.get(position)) ));
                CallWebService("add_queue", true);
            }
        });
        fragment.setTargetFragment(null, 1);
        fragment.show(fragmentTransaction, "fragment_string_picker");
    }

    /**
     * Vibrates for 500 ms; from API 26 the one-shot effect also sets the amplitude to 10.
     */
    private void vibratorMobile()
    {
        if(Build.VERSION.SDK_INT >= 26)
            ((Vibrator)getSystemService(VIBRATOR_SERVICE)).vibrate(VibrationEffect.createOneShot(500, 10));
        else
            ((Vibrator)getSystemService(VIBRATOR_SERVICE)).vibrate(500);
    }

    /**
     * Cancels any existing socket before opening the new one, so only one listener feeds
     * updateQMIStatus.
     */
    private void connectQMIWebSocket() {
        Request request = new Request.Builder().url(settings.get("WSURL")).build();

        if(wsQMI != null)
            wsQMI.cancel();

        QMIWebSocketListener listener = new QMIWebSocketListener();
        this.wsQMI = clientQMI.newWebSocket(request, listener);
        clientQMI.dispatcher().executorService().shutdown();
    }

    /**
     * Socket callbacks run off the main thread, so parsing and view updates are posted to the UI
     * thread. The "ERROR" text sent by onFailure is dropped here without any other action.
     */
    private void updateQMIUI(final String txt) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(!txt.equals("ERROR")) {
                    CkJsonObject json = new CkJsonObject();
                    json.Load(txt);
                    updateQMIStatus(json);
                }
            }
        });
    }

    /**
     * The message "id" picks the event. A period change or an added ticket reloads the full list
     * silently. A status change for the held ticket updates its status; 3 or 5 drops the ticket
     * and returns to the list, and 1 or 2 vibrates and raises at most one alert. A status change
     * to 1 for another ticket in the same queue updates that queue's last-called number and label,
     * then refreshes its status. Any exception ends processing of that message.
     */
    private void updateQMIStatus(CkJsonObject json) {
        try {
            String socketID = json.stringOf("id");
            String queueTicketID = "";
            String queueID = "";
            int _status = -1;
            boolean blStatusChanged = false;
            TextView tvStatus = mView.findViewById(R.id.tvStatus);
            TextView tvTicket = mView.findViewById(R.id.tvTicketLast);
            CkJsonObject jsonData = json.ObjectOf("data");
            Queues.Queue thisQueue;

            switch (socketID) {
                case "TICKET_STATUS_CHANGED": {
                    blStatusChanged = true;
                    queueTicketID = jsonData.stringOf("queueTicketUId");
                    queueID = jsonData.stringOf("queueUId");
                    _status = jsonData.IntOf("status");
                    break;
                }
                case "MEAL_PERIOD_CHANGED":
                case "TICKET_ADDED": {
                    CallWebService("queues_status_all", false);
                    break;
                }
                default:
                    break;
            }

            // Only a ticket status change affects the current ticket
            if(!blStatusChanged)
                return;

            // The held ticket is checked first; the same-queue branch below runs only for other
            // tickets.
            if(ticket.getQueueTicketId().equals(queueTicketID))
            {
                ticket.setStatus(_status);

                if(ticket.getStatus() == 3 || ticket.getStatus() == 5) {
                    ResetTicket();
                    recyclerView.setVisibility(View.VISIBLE);
                    layoutTicketInfo.setVisibility(View.GONE);
                    CallWebService("queues_status_all", true);
                }
                else
                {
                    switch (ticket.getStatus()) {
                        case 0: {
                            tvStatus.setVisibility(View.INVISIBLE);
                            tvStatus.setText(utility.GetLanguageText("52009"));
                            break;
                        }
                        case 1: {
                            tvStatus.setVisibility(View.VISIBLE);
                            tvStatus.setText(utility.GetLanguageText("52010"));
                            break;
                        }
                        case 2: {
                            tvStatus.setVisibility(View.VISIBLE);
                            tvStatus.setText(utility.GetLanguageText("52011"));
                            break;
                        }
                        case 4: {
                            tvStatus.setVisibility(View.VISIBLE);
                            tvStatus.setText(utility.GetLanguageText("52010"));
                            break;
                        }
                        default:
                            break;
                    }
                }

                // Checked after the status text is set; for statuses 3 and 5 the ticket has
                // already been reset, so its status is 0 here and this block is skipped.
                if(ticket.getStatus() == 1 || ticket.getStatus() == 2)
                {
                    vibratorMobile();

                    if (!alertIsShown) {
                        alertIsShown = true;
                        AlertDialog alert;
                        if (ticket.getStatus() == 1)
                            alert = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("52013"), 1, getAlertListener());
                        else
                            alert = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("52014"), 1, getAlertListener());
                        Utility.ShowDialog((QMIActivity)context, alert);
                    }
                }
            }
            else if(ticket.getQueueId().equals(queueID)) {
                // Only status 1 is acted on for other tickets; any other status leaves the screen
                // unchanged.
                switch(_status)
                {
                    case 1: {
                        tvTicket = mView.findViewById(R.id.tvTicketLast);

                        thisQueue = oVar.getQueues().get(queueID);
                        if(thisQueue != null) {
                            thisQueue.setLastCalledText(jsonData.stringOf("ticketText"));
                            thisQueue.setLastCalled(jsonData.IntOf("ticketNum"));
                        }

                        tvTicket.setText(jsonData.stringOf("ticketText"));
                        CallWebService("queues_status", false);
                        break;
                    }
                }
            }
        }
        catch(Exception ex) {

        }
    }

    /**
     * Clears alertIsShown when the alert's button is pressed, so a later status 1 or 2 can alert
     * again.
     */
    private DialogInterface.OnClickListener getAlertListener() {
        return new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertIsShown = false;
            }
        };
    }

    /**
     * Sends every incoming frame to updateQMIUI and answers a server close with the normal closure
     * code 1000.
     */
    private final class QMIWebSocketListener extends WebSocketListener {
        private static final int NORMAL_CLOSURE_STATUS = 1000;

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            updateQMIUI(text);
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            // Binary frames are passed on as the hex text of their bytes and go through the same
            // JSON handling as text frames.
            updateQMIUI(bytes.hex());
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(NORMAL_CLOSURE_STATUS, null);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            updateQMIUI("ERROR");
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
        }
    }
}
