/*
 * Robolectric tests that drive table reservations end to end: a signed-in member's home, an
 * outlet's TMS button or the drawer's Reservations item, then the booking screen, where tables are
 * booked, changed, paid for and cancelled. Each step sends a request, which the test checks
 * through Requests.params and then answers with canned JSON or SOAP through Requests.answer. The
 * next request or screen appears only after the previous one is answered, so a test answers
 * requests in the order the app sends them: CheckMemberToken, then setting, then timeslots. The
 * static helpers build those answers, find views, read the latest dialog and idle the main looper
 * so the effects can be asserted.
 */
package com.welbetor.foodcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Requests;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.CommonClass.WebService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

/** Table reservations (drawer Reservations, an outlet's TMS button, TMSActivity). */
@RunWith(RobolectricTestRunner.class)
public class TMSTest {
    /**
     * Five days ahead as yyyy-MM-dd, which is the first bookable date when openBooking is given
     * minDays 5, and the date of every canned timeslot.
     */
    private static final String DAY = day(5);
    private GlobalVariable oVar;

    @Before
    public void signedIn() {
        oVar = member();
    }

    /** A member signed in on an earlier run: code and token saved, details not loaded yet. */
    static GlobalVariable member() {
        GlobalVariable oVar = (GlobalVariable) RuntimeEnvironment.getApplication();
        // commit writes before returning, so the app finds the code and token as soon as the home
        // opens.
        oVar.getSharedPreferences(Utility.FOODCARDSETTING, 0).edit().putString("MEMBERCODE", "M1").putString("TOKENID", "T1").commit();
        oVar.setMember(null);
        return oVar;
    }

    /** The REST path that WebService builds, behind the licence check, for the newest request. */
    static String path(String method) {
        try {
            // getJsonURL is looked up as a declared method, and setAccessible lets it be called
            // whatever its access.
            Method path = WebService.class.getDeclaredMethod("getJsonURL", String.class, ArrayList.class);
            path.setAccessible(true);
            // Runs on a fresh WebService with a copy of the newest request's parameters, e.g.
            // timeslots with S1, a date and 1 gives
            // "/reservations/timeslots/?outletCode=S1&date=<date>&guests=1".
            return (String) path.invoke(new WebService(), method, new ArrayList<>(Requests.params(method)));
        } catch (ReflectiveOperationException e) {
            // A reflection failure fails the test instead of being skipped.
            throw new AssertionError(e);
        }
    }

    static String day(int fromToday) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, fromToday);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    /** JSON with ' for ". */
    static String j(String json) {
        // Every ' becomes ", so a value in these answers cannot itself hold an apostrophe.
        return json.replace('\'', '"');
    }

    static String ok(String results) {
        // Error code "0" marks success; refusals elsewhere send an error object alone, with no
        // results, e.g. ok("{}") gives {"error":{"code":"0"},"results":{}}.
        return j("{'error':{'code':'0'},'results':" + results + "}");
    }

    /** An AppGetOutlet outlet with every tag that the home reads; extra tags come first. */
    static String outlet(String code, String extra) {
        // An extra tag therefore appears twice, e.g. <APMT>0</APMT> ahead of the default
        // <APMT>-1</APMT>; the deposit test expects the earlier value to count.
        StringBuilder xml = new StringBuilder("<O>" + extra + "<C>" + code + "</C><N>Outlet " + code
                + "</N><A>1 Road</A><T>21110000</T><H>9-5</H><P>Cash</P><LA>22.3</LA><LN>114.1</LN>"
                + "<UTMS>1</UTMS><UQMI>1</UQMI><GPGW>0</GPGW><APMT>-1</APMT><WPMT>-1</WPMT>");
        // Each remaining tag is sent empty, so the outlet still carries every tag the home reads.
        for (String tag : ("IU SIU OWS UTBO UTBOP UTW UDV UPRI UFO PEN PPID PPMN PPPR PPUA GPPK PPCS APCID APCS APUN APPW"
                + " APGT APCC APPID SC APURL APPMID APCUC APAC APAK APPT WPURL WPMID WPPMID WPCUC WPAC WPAK WPUN WPPW WPPT"
                + " APSID APRURL WPSID WPTAG WPRURL").split(" ")) {
            xml.append('<').append(tag).append("></").append(tag).append('>');
        }
        return xml.append("</O>").toString();
    }

    /** The home of a member, with the outlets answered. */
    static MainActivity home(String outlets) {
        MainActivity main = App.openMain("").get();
        // Wraps the outlets in one area, coded K, inside an AppGetOutlet SOAP answer with Code 0.
        Requests.answer("AppGetOutlet", Requests.soap("AppGetOutlet",
                "<Code>0</Code><A><I><C>K</C><N>Kowloon</N><N1>K</N1><N2>K</N2><N3>K</N3><Os>" + outlets + "</Os></I></A>"));
        return main;
    }

    static void idle() {
        // Runs the tasks posted to the main looper, so what a click or an answer set off is done
        // before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    /** The row of a list (the child of its RecyclerView) that shows the text. */
    static View row(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // TextView matches by contained text, ignoring case, so the text must be distinctive.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            // Only a view that is shown counts, so copies on hidden pages are passed over.
            if (view.isShown()) {
                // Climbs to the direct child of the RecyclerView, which is the whole row.
                while (!(view.getParent() instanceof RecyclerView)) {
                    view = (View) view.getParent();
                }
                return view;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    static String text(String key) {
        // The string for the key in language "1", the form the dialogs are expected to show.
        return ((GlobalVariable) RuntimeEnvironment.getApplication()).getLanguages().get(key).getLanguage("1");
    }

    static String message() {
        return shadowOf(dialog()).getMessage().toString();
    }

    static void confirm() {
        click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times, 20 ms apart (about 10 s), idling the looper each time so work
        // finished off the main thread can post its result.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        // Fails if the condition still does not hold when the polling stops.
        assertTrue(done.getAsBoolean());
    }

    /** The screen that the activity started last (a permission request is passed over). */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Intents without a component, such as a permission request, are drained until the
        // screen's own intent comes.
        while (intent.getComponent() == null) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built from the same intent so its extras reach the new screen; setup takes it through
        // create, start and resume.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static MainActivity tapTMS(String outletExtra) {
        MainActivity main = home(outlet("S1", outletExtra));
        click(main.findViewById(R.id.tabOutletImg));
        click(row(main, "Outlet S1").findViewById(R.id.rlTMS));
        // The token check sends the saved token, the member code and then a fixed string.
        assertEquals(Arrays.asList("T1", "M1", "1.1.1.0"), Requests.params("CheckMemberToken"));
        Requests.answer("CheckMemberToken", Requests.soap("CheckMemberToken", "<Code>0</Code>"));
        // The setting request for the outlet goes out only after the token check is answered.
        assertEquals(Arrays.asList("S1"), Requests.params("setting"));
        return main;
    }

    /** The activity opened no screen of the app (a permission request aside). */
    static void noScreenOpened(Activity activity) {
        // Drains every started intent; each one must have no component.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertEquals(null, started.getComponent());
        }
    }

    /** An outlet row's TMS button, the token check and the outlet's setting: the booking screen. */
    private TMSActivity openBooking(String outletExtra, int minDays) {
        MainActivity main = tapTMS(outletExtra);
        // minDays sets the first date asked for: 5 gives DAY, and 0 gives today.
        Requests.answer("setting", ok("{'enabled':true,'minGuests':1,'maxGuests':6,'minDays':" + minDays + ",'maxDays':30,'minHours':1}"));
        TMSActivity tms = next(main, TMSActivity.class);
        assertEquals(Arrays.asList("S1", day(minDays), "1"), Requests.params("timeslots"));
        assertEquals("/reservations/timeslots/?outletCode=S1&date=" + day(minDays) + "&guests=1", path("timeslots"));
        // Two attributes in option groups 0 and 1; Sofa is its group's default, and the booking
        // tests expect "W|S" as the table preferences.
        Requests.answer("tableAttributes", ok("[{'optionGroupNum':0,'tableAttributeCode':'W','name':'Window','optionGroupDefault':false},"
                + "{'optionGroupNum':1,'tableAttributeCode':'S','name':'Sofa','optionGroupDefault':true}]"));
        // The mobile 85291234567 is later sent as "+852 91234567", and as 91234567 to the deposit
        // service.
        Requests.answer("MemberInformationwiTx", Requests.soap("MemberInformationwiTx",
                "<Code>0</Code><Name>Ann Lee</Name><Mobile>85291234567</Mobile><Email>ann@mail.example</Email><Gender>1</Gender>"));
        return tms;
    }

    private static String slots(String deposit) {
        // The 20:30 slot has 0 places left, which the first test expects as a disabled choice.
        return ok("[{'minGuests':1,'maxGuests':4,'timeList':[{'date':'" + DAY + "','time':'19:30','depositAmount':'" + deposit
                + "','available':3},{'date':'" + DAY + "','time':'20:30','depositAmount':'0','available':0}]}]");
    }

    private static void submit(TMSActivity tms) {
        // Submitting asks to confirm with message 51045 first; no booking request goes out until
        // that is accepted.
        click(tms.findViewById(R.id.btnSubmit));
        assertEquals(text("51045"), message());
        confirm();
    }

    @Test
    public void bookATableFromAnOutlet() {
        TMSActivity tms = openBooking("", 5);
        Requests.answer("timeslots", slots("0"));
        // Timeslot choices are tagged "T_<date>_<time>", guest counts "C_<n>" and attributes
        // "A<group>_<code>".
        assertFalse(tms.findViewById(R.id.rgTimeslot).findViewWithTag("T_" + DAY + "_20:30").isEnabled());
        click(tms.findViewById(R.id.rgCover).findViewWithTag("C_2"));
        click(tms.findViewById(R.id.layoutTableAttr).findViewWithTag("A0_W"));
        // With a deposit of "0", the deposit card stays hidden.
        assertEquals(View.GONE, tms.findViewById(R.id.cvDeposit).getVisibility());
        submit(tms);

        // The date and time are joined with a T and given seconds; choosing C_2 sends "2" guests,
        // and the deposit goes as "0.0" with "0".
        assertEquals(Arrays.asList("S1", DAY + "T19:30:00", "2", "M1", "3", "Ann Lee", "+852 91234567", "ann@mail.example", "",
                "", "", "0.0", "0", "W|S"), Requests.params("addreserve"));
        Requests.answer("addreserve", ok("{'reservationCode':'R100'}"));
        // The success message has its "|1" placeholder replaced by the returned reservation code.
        assertEquals(text("51036").replace("|1", "R100"), message());
        confirm();
        assertTrue(tms.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(tms).getResultCode());
    }

    @Test
    public void aDepositIsPaidBeforeTheTableIsBooked() throws InterruptedException {
        // APMT 0 is expected to show Alipay; OWS gives the outlet's own web service address.
        TMSActivity tms = openBooking("<APMT>0</APMT><OWS>https://outlet.example/ws.asmx</OWS>", 5);
        Requests.answer("timeslots", slots("100"));
        assertEquals(View.VISIBLE, tms.findViewById(R.id.cvDeposit).getVisibility());
        assertEquals(View.VISIBLE, tms.findViewById(R.id.ivAlipay).getVisibility());
        submit(tms);
        // With a deposit of 100, the form goes first to checkreserve as "100.0" with "1", not
        // straight to addreserve.
        assertEquals(Arrays.asList("S1", DAY + "T19:30:00", "1", "M1", "3", "Ann Lee", "+852 91234567", "ann@mail.example", "",
                "", "", "100.0", "1", "W|S"), Requests.params("checkreserve"));
        Requests.answer("checkreserve", ok("{}"));
        // Alipay runs over the locked HTTP component: the payment fails and nothing is booked.
        waitFor(() -> text("60092").equals(message()));
        assertFalse(Requests.methods().contains("ReserveDeposit"));

        // Behind it: a paid deposit is recorded on the outlet's service, then the table is booked.
        tms.onSuccess();
        idle();
        assertEquals("https://outlet.example/ws.asmx", Requests.url("ReserveDeposit"));
        // Entries 1 to 6 hold the member code, name, mobile without 852, an empty field, "23" and
        // the amount.
        assertEquals(Arrays.asList("M1", "Ann Lee", "91234567", "", "23", "100.0"), Requests.params("ReserveDeposit").subList(1, 7));
        Requests.answer("ReserveDeposit", Requests.soap("ReserveDeposit", "<Code>0</Code><Description>DEP9</Description>"));
        // The deposit code DEP9, taken from ReserveDeposit's Description, is carried into the
        // booking beside "23", the amount and "0".
        assertEquals(Arrays.asList("DEP9", "23", "100.0", "0", "S"), Requests.params("addreserve").subList(9, 14));
        Requests.answer("addreserve", ok("{'reservationCode':'R101'}"));
        assertEquals(text("51036").replace("|1", "R101"), message());
    }

    /** The drawer's Reservations item and the token check: the reservations list. */
    private OrderListActivity openReservations() {
        // Two outlets, so that bookings at S1 and S2 can show outlet names.
        MainActivity main = home(outlet("S1", "") + outlet("S2", ""));
        click(main.findViewById(R.id.layoutTMS));
        Requests.answer("CheckMemberToken", Requests.soap("CheckMemberToken", "<Code>0</Code>"));
        return next(main, OrderListActivity.class);
    }

    private static String booking(String code, String outlet, String time, int status, int deposit) {
        return "{'reservationCode':'" + code + "','outletCode':'" + outlet + "','reserveTime':'" + time + "','reserveCovers':2,"
                + "'status':" + status + ",'name':'Ann Lee','title':'1','telephone':'+852 91234567','email':'ann@mail.example',"
                + "'remark':'Window','depositCode':'','depositTenderType':1,'depositAmount':" + deposit + ",'tablePrefs':['W']}";
    }

    @Test
    public void myReservationsAreListedByStatus() {
        OrderListActivity list = openReservations();
        // The list is asked for from midnight three months back, with "detail" and "100" among the
        // parameters.
        assertEquals(Arrays.asList("M1", threeMonthsBack() + "T00:00:00", "", "detail", "", "100", ""),
                Requests.params("reservelist"));
        // Reservations go to a separate API base, unlike ReserveDeposit, which goes to the
        // outlet's service.
        assertEquals("https://tms.example/api/", Requests.url("reservelist"));
        // R4 is at X9, an outlet the home does not have.
        Requests.answer("reservelist", ok("[" + booking("R1", "S1", DAY + "T19:30:00", 1, 0) + ","
                + booking("R2", "S2", "2020-01-02T12:00:00", 3, 0) + "," + booking("R3", "S1", "2020-01-03T12:00:00", 6, 0) + ","
                + booking("R4", "X9", DAY + "T12:00:00", 1, 0) + "]"));

        // List 0 holds 3 of the 4 bookings, so R4 at the unknown outlet is left out; statuses 1, 3
        // and 6 go to lists 1, 3 and 4.
        assertEquals(3, oVar.getReservations(0).size());
        assertEquals("R1", oVar.getReservations(1).get(0).getRecervationCode());
        assertEquals("R2", oVar.getReservations(3).get(0).getRecervationCode());
        assertEquals("R3", oVar.getReservations(4).get(0).getRecervationCode());
        View row = row(list, "R1");
        assertEquals("Outlet S1", ((TextView) row.findViewById(R.id.tvOutletName)).getText().toString());
        // The row shows the date with slashes, e.g. 2030-01-05 becomes 2030/01/05.
        assertEquals(DAY.replace('-', '/') + " 19:30", ((TextView) row.findViewById(R.id.tvTime)).getText().toString());
    }

    private static String threeMonthsBack() {
        Calendar calendar = Calendar.getInstance();
        // Calendar clamps the day, so a 31st goes back three months to the last day of a shorter
        // month.
        calendar.add(Calendar.MONTH, -3);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    /** A future booking without a deposit, opened from the list for a change. */
    private TMSActivity openMyBooking() {
        return openMyBooking("0");
    }

    /** The same, with the booked timeslot now asking for the deposit. */
    private TMSActivity openMyBooking(String deposit) {
        OrderListActivity list = openReservations();
        Requests.answer("reservelist", ok("[" + booking("R1", "S1", DAY + "T19:30:00", 1, 0) + "]"));
        click(row(list, "R1"));
        Intent intent = shadowOf(list).getNextStartedActivity();
        // Action type 1 marks a change of an existing booking.
        assertEquals(1, intent.getIntExtra(TMSActivity.ACTION_TYPE, -1));
        TMSActivity tms = Robolectric.buildActivity(TMSActivity.class, intent).setup().get();
        Requests.answer("tableAttributes", ok("[{'optionGroupNum':0,'tableAttributeCode':'W','name':'Window','optionGroupDefault':false}]"));
        Requests.answer("setting", ok("{'enabled':true,'minGuests':1,'maxGuests':6,'minDays':1,'maxDays':30,'minHours':1}"));
        // Timeslots are asked for on the booked date with its 2 guests, whatever the outlet's
        // minDays is.
        assertEquals(Arrays.asList("S1", DAY, "2"), Requests.params("timeslots"));
        Requests.answer("timeslots", slots(deposit));
        return tms;
    }

    @Test
    public void changeMyBooking() {
        TMSActivity tms = openMyBooking();
        assertEquals("Ann Lee", ((TextView) tms.findViewById(R.id.txtName)).getText().toString());
        // An unchanged form gives message 51041 and sends no update.
        submit(tms);
        assertEquals(text("51041"), message());
        assertFalse(Requests.methods().contains("updatereserve"));
        click(tms.findViewById(R.id.rgCover).findViewWithTag("C_4"));
        submit(tms);
        // The reservation code leads, and the kept remark "Window" and preference "W" go back with
        // the new count of 4.
        assertEquals(Arrays.asList("R1", "S1", DAY + "T19:30:00", "4", "M1", "1", "Ann Lee", "+852 91234567", "ann@mail.example",
                "Window", "", "", "0.0", "W"), Requests.params("updatereserve"));
        Requests.answer("updatereserve", ok("{}"));
        assertEquals(text("51037"), message());
        confirm();
        assertEquals(Activity.RESULT_OK, shadowOf(tms).getResultCode());
    }

    @Test
    public void aChangeOfTableAloneIsSent() {
        TMSActivity tms = openMyBooking();
        // Tapping W clears the booked preference, so entry 13 is sent empty.
        click(tms.findViewById(R.id.layoutTableAttr).findViewWithTag("A0_W"));
        submit(tms);
        assertEquals("", Requests.params("updatereserve").get(13));
    }

    @Test
    public void aChangedBookingPaysTheSlotsDepositAndIsUpdatedNotAddedAgain() {
        TMSActivity tms = openMyBooking("100");
        // A booked slot that now asks a deposit still goes through checkreserve and ReserveDeposit
        // first.
        submit(tms);
        Requests.answer("checkreserve", ok("{}"));
        tms.onSuccess();
        idle();
        Requests.answer("ReserveDeposit", Requests.soap("ReserveDeposit", "<Code>0</Code><Description>DEP9</Description>"));
        assertFalse(Requests.methods().contains("addreserve"));
        // Entries 10 to 12 of the update carry the deposit code, "1" and the amount.
        assertEquals(Arrays.asList("DEP9", "1", "100.0"), Requests.params("updatereserve").subList(10, 13));
    }

    @Test
    public void cancelMyBooking() {
        TMSActivity tms = openMyBooking();
        click(tms.findViewById(R.id.toolbarDelete));
        assertEquals(text("51035"), message());
        confirm();
        // Cancelling sends the reservation code with the reason CUST_REQ.
        assertEquals(Arrays.asList("R1", "CUST_REQ"), Requests.params("cancelreserve"));
        Requests.answer("cancelreserve", ok("{}"));
        assertEquals(text("51038"), message());
        confirm();
        assertTrue(tms.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(tms).getResultCode());
    }

    @Test
    public void theBookingFormIsCheckedBeforeItIsSent() {
        TMSActivity tms = openBooking("", 5);
        Requests.answer("timeslots", slots("0"));
        TextView email = tms.findViewById(R.id.txtEmail);
        TextView name = tms.findViewById(R.id.txtName);
        TextView phone = tms.findViewById(R.id.txtPhone);
        email.setText("ann");
        // Each check stops the submit before the confirmation: a bad email gives 20035, an empty
        // name 20029 and a short phone 20160.
        click(tms.findViewById(R.id.btnSubmit));
        assertEquals(text("20035"), message());
        email.setText("ann@mail.example");
        name.setText("");
        click(tms.findViewById(R.id.btnSubmit));
        assertEquals(text("20029"), message());
        name.setText("Ann");
        phone.setText("1234");
        click(tms.findViewById(R.id.btnSubmit));
        assertEquals(text("20160"), message());
        assertFalse(Requests.methods().contains("addreserve"));
    }

    @Test
    public void aRefusedOrFailedBookingKeepsTheForm() {
        TMSActivity tms = openBooking("", 5);
        Requests.answer("timeslots", slots("0"));
        submit(tms);
        // An error code from the server is itself the key of the message shown.
        Requests.answer("addreserve", j("{'error':{'code':'ERR_DOUBLE_BOOKING'}}"));
        assertEquals(text("ERR_DOUBLE_BOOKING"), message());
        confirm();
        submit(tms);
        // An empty answer gives the general message 00012, and the form stays open for another
        // try.
        Requests.answer("addreserve", "");
        assertEquals(text("00012"), message());
        confirm();
        assertFalse(tms.isFinishing());
    }

    @Test
    public void anOutletWithoutBookingsSaysSo() {
        MainActivity main = tapTMS("");
        // An outlet with no setting record gives message 51042 and no booking screen.
        Requests.answer("setting", j("{'error':{'code':'ERR_RECORD_NOT_FOUND'}}"));
        assertEquals(text("51042"), message());
        noScreenOpened(main);
    }

    @Test
    public void todaysPassedTimeslotsAreNotOffered() {
        TMSActivity tms = openBooking("", 0);
        String today = day(0);
        // The 00:00 slot today has already passed when the test runs, so only 23:59 is offered.
        Requests.answer("timeslots", ok("[{'minGuests':1,'maxGuests':4,'timeList':[{'date':'" + today + "','time':'00:00',"
                + "'depositAmount':'0','available':3},{'date':'" + today + "','time':'23:59','depositAmount':'0','available':3}]}]"));
        ViewGroup slots = tms.findViewById(R.id.rgTimeslot);
        assertEquals(1, slots.getChildCount());
        assertEquals("T_" + today + "_23:59", slots.getChildAt(0).getTag());
    }
}
