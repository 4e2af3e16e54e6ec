/*
 * Tests queue tickets from an outlet row's QMI button into QMIActivity: the token check,
 * get_member_queue, the queue status calls, taking and cancelling a ticket, and the live feed.
 * Web-service calls are answered with Requests.answer, while the feed is a MockWebServer that
 * upgrades to a WebSocket and keeps its server end in feed so a test can push events to the
 * screen. serveFeed may only run once the screen has asked for get_queue_wsurl, and the server is
 * shut down after every test.
 */
package com.welbetor.foodcard;

import static com.welbetor.foodcard.TMSTest.click;
import static com.welbetor.foodcard.TMSTest.message;
import static com.welbetor.foodcard.TMSTest.ok;
import static com.welbetor.foodcard.TMSTest.row;
import static com.welbetor.foodcard.TMSTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.welbetor.foodcard.CommonClass.Requests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Arrays;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Queue tickets (an outlet's QMI button, QMIActivity). The queue's live feed is served
 * here by a WebSocket server on this machine, at the wsUrl that the answer names.
 */
@RunWith(RobolectricTestRunner.class)
public class QMITest {
    /**
     * One status entry for queue Q1 in group G1 and period P1; the screen takes its last-called
     * text A005 and builds the period label from the name and the start and finish times.
     */
    private static final String QUEUES = ok("[{'mealPeriodUId':'P1','mealPeriodName':'Lunch','startTime':'11:00',"
            + "'finishTime':'15:00','queueGroupUId':'G1','queueGroupName':'Small','queueUId':'Q1','name':'1-2 people',"
            + "'prefix':'A','minGuests':1,'maxGuests':2,'foreColor':'#336699','lastCalled':5,'lastCalledText':'A005',"
            + "'lastCalledAt':'2026-01-01T12:00:00','nextIssue':7,'nextIssueText':'A007'}]");
    private final MockWebServer server = new MockWebServer();
    /**
     * Volatile because onOpen runs on the mock server's thread while the test thread polls this
     * field in waitFor.
     */
    private volatile WebSocket feed;

    @Before
    public void member() {
        // The member code M1 that get_member_queue and add_queue are asserted to send comes from
        // this setup.
        TMSTest.member();
    }

    @After
    public void stop() throws IOException {
        server.shutdown();
    }

    /** An outlet row's QMI button and the token check: the member's ticket there is asked for. */
    private static void tapQMI(MainActivity main) {
        click(row(main, "Outlet S1").findViewById(R.id.rlQMI));
        Requests.answer("CheckMemberToken", Requests.soap("CheckMemberToken", "<Code>0</Code>"));
        // Nothing opens until get_member_queue is answered.
        TMSTest.noScreenOpened(main);
        // The call carries the outlet S1, the locale en_hk and member M1, and goes to the queue
        // service's own address.
        assertEquals(Arrays.asList("S1", "en_hk", "M1", "1"), Requests.params("get_member_queue"));
        assertEquals("https://qmi.example/api/", Requests.url("get_member_queue"));
    }

    private static MainActivity outlets() {
        MainActivity main = TMSTest.home(TMSTest.outlet("S1", ""));
        click(main.findViewById(R.id.tabOutletImg));
        return main;
    }

    /** The member's ticket at the outlet answered: the queue screen. */
    private QMIActivity openQueue(String memberQueue) {
        MainActivity main = outlets();
        tapQMI(main);
        Requests.answer("get_member_queue", memberQueue);
        // The queue screen exists only after get_member_queue is answered; it then asks for member
        // information, whose name, mobile and email later go into add_queue.
        QMIActivity qmi = TMSTest.next(main, QMIActivity.class);
        Requests.answer("MemberInformationwiTx", Requests.soap("MemberInformationwiTx",
                "<Code>0</Code><Name>Ann Lee</Name><Mobile>91234567</Mobile><Email>ann@mail.example</Email><Gender>1</Gender>"));
        return qmi;
    }

    /** Serves the queue's feed and hands the screen its address. */
    private void serveFeed() throws Exception {
        // The upgrade response is queued before the screen connects, so its first request gets the
        // WebSocket handshake.
        server.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                feed = webSocket;
            }
        }));
        server.start();
        assertEquals(Arrays.asList("S1"), Requests.params("get_queue_wsurl"));
        // wsUrl names this server's host and port, so the screen connects here; waitFor then
        // blocks until onOpen has set feed.
        Requests.answer("get_queue_wsurl", ok("{'enabled':true,'wsUrl':'ws://" + server.getHostName() + ":" + server.getPort() + "/q'}"));
        waitFor(() -> feed != null);
    }

    private static String text(QMIActivity qmi, int id) {
        return ((TextView) qmi.findViewById(id)).getText().toString();
    }

    @Test
    public void takeATicketAndFollowItLive() throws Exception {
        // An empty ticket list means no ticket yet, so the screen lists all queues with
        // queues_status_all.
        QMIActivity qmi = openQueue(ok("[]"));
        serveFeed();
        assertEquals(Arrays.asList("S1", "en_hk"), Requests.params("queues_status_all"));
        Requests.answer("queues_status_all", QUEUES);
        assertEquals("Lunch (11:00 - 15:00)", text(qmi, R.id.tvPeriod));

        click(row(qmi, "1-2 people").findViewById(R.id.btnQueue));
        DialogFragment guests = (DialogFragment) qmi.getSupportFragmentManager().findFragmentByTag("fragment_string_picker");
        // Picking the option tagged 1 sends 2 guests in add_queue, so the tag is one below the
        // guest count.
        click(guests.getView().findViewWithTag(1));
        // The mobile from MemberInformationwiTx is sent with a +852 prefix.
        assertEquals(Arrays.asList("", "S1", "Q1", "2", "FA", "M", "M1", "3", "Ann Lee", "+852 91234567", "ann@mail.example"),
                Requests.params("add_queue"));
        Requests.answer("add_queue", ok("{'queueTicketUId':'TK1','ticketText':'A008'}"));
        // Once the ticket is issued the screen asks queues_status for its queue Q1 alone, and
        // shows the ticket and the last called number.
        assertEquals(Arrays.asList("S1", "en_hk", "Q1"), Requests.params("queues_status"));
        Requests.answer("queues_status", QUEUES);
        assertEquals(View.VISIBLE, qmi.findViewById(R.id.layoutTicketInfo).getVisibility());
        assertEquals("A008", text(qmi, R.id.tvTicket));
        assertEquals("A005", text(qmi, R.id.tvTicketLast));

        // A status change to 1 for the member's own ticket TK1 shows a status text, an alert and
        // starts vibration.
        feed.send(TMSTest.j("{'id':'TICKET_STATUS_CHANGED','data':{'queueTicketUId':'TK1','queueUId':'Q1','status':1}}"));
        waitFor(() -> qmi.findViewById(R.id.tvStatus).getVisibility() == View.VISIBLE);
        assertEquals(TMSTest.text("52010"), text(qmi, R.id.tvStatus));
        assertEquals(TMSTest.text("52013"), message());
        assertTrue(shadowOf((Vibrator) qmi.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    }

    @Test
    public void cancelMyTicket() {
        // An existing ticket with status 0 opens straight into ticket view, which asks
        // queues_status for Q1.
        QMIActivity qmi = openQueue(ok("[{'queueTicketUId':'TK1','status':0,'mealPeriodUId':'P1','queueGroupUId':'G1',"
                + "'queueUId':'Q1','prefix':'A','ticketNum':8,'ticketText':'A008'}]"));
        Requests.answer("queues_status", QUEUES);
        assertEquals("A008", text(qmi, R.id.tvTicket));
        click(qmi.findViewById(R.id.btnCancel));
        // Cancelling sends the outlet, the ticket's own id TK1 and CUST_REQ, and once answered the
        // screen returns to the full queue list.
        assertEquals(Arrays.asList("S1", "TK1", "CUST_REQ"), Requests.params("cancel_queue"));
        Requests.answer("cancel_queue", ok("{}"));
        assertEquals(View.GONE, qmi.findViewById(R.id.layoutTicketInfo).getVisibility());
        assertEquals(View.VISIBLE, qmi.findViewById(R.id.rvQueues).getVisibility());
        assertEquals(Arrays.asList("S1", "en_hk"), Requests.params("queues_status_all"));
    }

    @Test
    public void theLiveFeedShowsWhoIsCalledAndEndsADoneTicket() throws Exception {
        QMIActivity qmi = openQueue(ok("[{'queueTicketUId':'TK1','status':0,'mealPeriodUId':'P1','queueGroupUId':'G1',"
                + "'queueUId':'Q1','prefix':'A','ticketNum':8,'ticketText':'A008'}]"));
        Requests.answer("queues_status", QUEUES);
        serveFeed();
        // A status change for another ticket, TK9, only updates the last-called text to A006 and
        // refreshes queues_status for Q1.
        feed.send(TMSTest.j("{'id':'TICKET_STATUS_CHANGED','data':{'queueTicketUId':'TK9','queueUId':'Q1','status':1,"
                + "'ticketNum':6,'ticketText':'A006'}}"));
        waitFor(() -> "A006".equals(text(qmi, R.id.tvTicketLast)));
        assertEquals(Arrays.asList("S1", "en_hk", "Q1"), Requests.params("queues_status"));
        // TICKET_ADDED makes the screen fetch queues_status_all again.
        feed.send(TMSTest.j("{'id':'TICKET_ADDED','data':{}}"));
        waitFor(() -> Requests.methods().contains("queues_status_all"));
        // Status 3 on the member's own ticket hides the ticket view and shows the queue list.
        feed.send(TMSTest.j("{'id':'TICKET_STATUS_CHANGED','data':{'queueTicketUId':'TK1','queueUId':'Q1','status':3}}"));
        waitFor(() -> qmi.findViewById(R.id.layoutTicketInfo).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, qmi.findViewById(R.id.rvQueues).getVisibility());
    }

    @Test
    public void noTicketOrAFailedCallIsExplained() {
        MainActivity main = outlets();
        tapQMI(main);
        // An error code ERR_RECORD_NOT_FOUND and an empty answer each show their own message, and
        // neither opens the queue screen.
        Requests.answer("get_member_queue", TMSTest.j("{'error':{'code':'ERR_RECORD_NOT_FOUND'}}"));
        assertEquals(TMSTest.text("52004"), message());
        tapQMI(main);
        Requests.answer("get_member_queue", "");
        assertEquals(TMSTest.text("52003"), message());
        TMSTest.noScreenOpened(main);
    }
}
