/*
 * Drives the Coupons tab end to end under Robolectric. Each test opens the main screen, sets a
 * member, taps the tab and answers the server calls through Requests in the order the flow sends
 * them. It then checks views, the stored coupon state, request parameters and alert texts. The
 * helpers build on one another: openCoupons feeds the coupon lists, openCouponDialog taps the
 * single listed coupon, sendTransfer fills in a friend's email, and toCart takes a scheme item
 * from the Redeem or Buy list through to the confirmed cart. Most taps are followed by idle(), and
 * by tokenOk() where the flow checks the member token before going on.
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
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetor.foodcard.CommonClass.FoodCards;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Requests;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.DBHelper.CouponDAO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;

/** The Coupons tab, giving a coupon, redeeming with points and buying coupons. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {
    /**
     * The application object cast to GlobalVariable; the tests set the member on it and read the
     * member code, coupon filter and scheme quantities back from it.
     */
    private final GlobalVariable oVar = (GlobalVariable) RuntimeEnvironment.getApplication();
    /**
     * Supplies the language texts, error messages and app version that the assertions compare
     * against, so no expected text is written out by hand.
     */
    private final Utility utility = new Utility(oVar);

    /**
     * Runs the tasks queued on the main looper, so work posted by a click or an answer has
     * finished before the test reads any view.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Answers the pending CheckMemberToken call with code 0; the flows here then go on to their
     * next step, such as opening a page or sending the next request.
     */
    private static void tokenOk() {
        Requests.answer("CheckMemberToken", Requests.soap("CheckMemberToken", "<Code>0</Code>"));
    }

    /**
     * Builds one coupon item with number no and a fixed code, name and date range; extra goes
     * inside the item, for example "<Qty>1</Qty>" for the usable list and "" for the available
     * one.
     */
    private static String coupon(String no, String extra) {
        return "<I><No>" + no + "</No><C>C1</C><N>Cake</N><SD>2026/01/01</SD><ED>2026/12/31</ED><TC>tc</TC><P></P><IU></IU>"
                + "<SIU></SIU><T>1</T><TMC></TMC><TMN></TMN><TD></TD><FC></FC>" + extra + "</I>";
    }

    /** One scheme S1 with one item, priced in points (RP) and money (A, P). */
    private static String scheme(String point, String amount) {
        // point fills RP, and amount fills both A and P, so scheme("50", "0") is a 50-point item
        // with no price and scheme("0", "20") is a 20.00 item that costs no points.
        return "<SchemeItems><I><FC></FC><CC>S1</CC><CN>Tea set</CN><CSD></CSD><CED></CED><CTC>tc</CTC><CPN></CPN><IU></IU>"
                + "<SIU></SIU><SO>0</SO><R>1</R><SubScs><I><SC>SC1</SC><SN>Tea</SN><SSD></SSD><SED></SED><ITC>IT1</ITC><ITN>Tea</ITN>"
                + "<RP>" + point + "</RP><A>" + amount + "</A><DIC></DIC><DIN></DIN><P>" + amount + "</P><MQ>1</MQ></I></SubScs></I></SchemeItems>";
    }

    /** A member with the given points opens the Coupons tab, and MemberCouponInformation answers. */
    private MainActivity openCoupons(double points, String lists) {
        MainActivity main = App.openMain("").get();
        // The member code and the member are set before the tab is tapped, because the coupon
        // request sends the member code, which the assertion below reads as its second parameter.
        oVar.setMemberCode("M1");
        FoodCards.Member member = new FoodCards.Member();
        // These points bound what can be redeemed; with 60 points, a 50-point item leaves 10.
        member.point = points;
        oVar.setMember(member);
        main.findViewById(R.id.tabCouponImg).performClick();
        idle();
        // The token is answered first, so the tab can go on to MemberCouponInformation; only then
        // are that request's parameters read and its answer given.
        tokenOk();
        assertEquals("M1", Requests.params("MemberCouponInformation").get(1));
        // lists is placed right after Code 0, so callers pass the usable, available and
        // not-available lists plus the scheme items, using self-closing tags for empty ones.
        Requests.answer("MemberCouponInformation", Requests.soap("MemberCouponInformation", "<Code>0</Code>" + lists));
        return main;
    }

    private static View couponsView(MainActivity main) {
        // Looked up through the fragment manager on each call, so it returns the view of whichever
        // fragment is attached under that tag at that moment.
        return main.getSupportFragmentManager().findFragmentByTag("FRAGMENT_COUPONS").getView();
    }

    private static String message() {
        // Reads the message of the newest AlertDialog that Robolectric has recorded.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** The coupon (usable and available; a new number each time) is listed; tapping opens it. */
    private MainActivity openCouponDialog(String no) {
        // The same number appears in both the usable and available lists, yet the list below is
        // expected to hold a single row.
        MainActivity main = openCoupons(0, "<UsableCouponList>" + coupon(no, "<Qty>1</Qty>") + "</UsableCouponList>"
                + "<AvailableCouponList>" + coupon(no, "") + "</AvailableCouponList><NotAvailableCouponList/><SchemeItems/>");
        RecyclerView list = couponsView(main).findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getItemCount());
        // A freshly listed coupon is stored with isNew 1; myCouponsAreListedKeptAndShown checks
        // that opening it sets the flag to 0.
        assertEquals(1, new CouponDAO(main).get(no).getIsNew());
        // Tapping the row checks the token again, which is why tokenOk follows the idle.
        list.getChildAt(0).performClick();
        idle();
        tokenOk();
        return main;
    }

    @Test
    public void myCouponsAreListedKeptAndShown() {
        MainActivity main = openCouponDialog("N1");
        // Opening the details clears the new flag in the CouponDAO store.
        assertEquals(0, new CouponDAO(main).get("N1").getIsNew());
        View dialog = main.getSupportFragmentManager().findFragmentByTag("fragment_coupon_details").getView();
        // The details show the coupon number as the barcode text and make the barcode image
        // visible.
        assertEquals("N1", ((TextView) dialog.findViewById(R.id.tvBaccode)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ivBarcode).getVisibility());
    }

    @Test
    public void aCouponIsGivenToAnotherMember() {
        MainActivity main = openCouponDialog("N2");
        main.getSupportFragmentManager().findFragmentByTag("fragment_coupon_details").getView()
                .findViewById(R.id.btnTransfer).performClick();
        idle();
        tokenOk();
        View transfer = main.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TRANSFER").getView();
        // Confirming with no email typed must not send TransferCoupon, which the next assertion
        // checks.
        transfer.findViewById(R.id.btnConfirm).performClick();
        idle();
        assertFalse(Requests.methods().contains("TransferCoupon"));

        ((TextView) transfer.findViewById(R.id.tvEmail)).setText("friend@mail.example");
        // Two rounds send the same request, answered first with 1703 and then with 0. Each round
        // taps Confirm, accepts the confirmation alert, and checks six parameters: member M1, the
        // friend's email, coupon N2, the app version, then "1" and "0".
        for (String answer : new String[] {"<Code>1703</Code><Description>Join us</Description><URL>u</URL>", "<Code>0</Code>"}) {
            transfer.findViewById(R.id.btnConfirm).performClick();
            idle();
            // Only the positive button of the confirmation alert sends TransferCoupon; without
            // this click the params check would find no request.
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals(Arrays.asList("M1", "friend@mail.example", "N2", utility.getAppVersion(), "1", "0"),
                    Requests.params("TransferCoupon"));
            Requests.answer("TransferCoupon", Requests.soap("TransferCoupon", answer));
        }
        // 1703: the friend is no member yet, and is offered an invitation; then the coupon goes.
        assertEquals(utility.GetLanguageText("40021"), message());
        assertTrue(Requests.methods().contains("MemberCouponInformation"));
    }

    @Test
    public void tokenAnswersAfterTheCouponClosesOpenNothing() {
        MainActivity main = openCouponDialog("N5");
        View dialog = main.getSupportFragmentManager().findFragmentByTag("fragment_coupon_details").getView();
        // Two taps send two token checks before either is answered, and then the details dialog is
        // closed.
        dialog.findViewById(R.id.btnTransfer).performClick();
        dialog.findViewById(R.id.btnTransfer).performClick();
        dialog.findViewById(R.id.btnClose).performClick();
        idle();
        // One check gets an empty answer and the other gets code 0; since the details are gone,
        // neither may add the transfer page.
        Requests.answer("CheckMemberToken", "");
        tokenOk();
        assertEquals(null, main.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TRANSFER"));
    }

    /** The coupon is opened and given to a friend; the TransferCoupon request waits for its answer. */
    private MainActivity sendTransfer(String no) {
        MainActivity main = openCouponDialog(no);
        main.getSupportFragmentManager().findFragmentByTag("fragment_coupon_details").getView()
                .findViewById(R.id.btnTransfer).performClick();
        idle();
        tokenOk();
        View transfer = main.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TRANSFER").getView();
        ((TextView) transfer.findViewById(R.id.tvEmail)).setText("friend@mail.example");
        transfer.findViewById(R.id.btnConfirm).performClick();
        idle();
        // The confirmation's positive button sends TransferCoupon. The method returns without
        // idling or answering, so each caller decides what happens before the answer arrives.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return main;
    }

    @Test
    public void aTransferAnswerAfterItsDialogClosesShowsNothing() {
        MainActivity main = sendTransfer("N6");
        // The transfer page is closed while its request is still unanswered, and the 0 answer
        // below comes only after that.
        main.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TRANSFER").getView().findViewById(R.id.btnClose).performClick();
        idle();
        Requests.answer("TransferCoupon", Requests.soap("TransferCoupon", "<Code>0</Code>"));
        // The coupon is gone: its dialog closes too.
        assertEquals(null, main.getSupportFragmentManager().findFragmentByTag("fragment_coupon_details"));
        assertEquals(null, main.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TRANSFER"));
    }

    @Test
    public void aTransferAnswerAfterTheScreenTurnsIsDropped() {
        MainActivity main = sendTransfer("N7");
        // Neither the turn, which closes both dialogs, nor the late answer throws.
        main.recreate();
        idle();
        Requests.answer("TransferCoupon", Requests.soap("TransferCoupon", "<Code>0</Code>"));
    }

    /** From the Coupons tab's Redeem or Buy button to the cart, with the scheme's item added. */
    private ShoppingCartActivity toCart(MainActivity main, int button, String page, boolean pointsLeft) {
        // button is btnRedeem or btnSales; page is both the PAGE_KEY_TYPE extra of the started
        // intent and the tag of the list fragment in OrderListActivity.
        couponsView(main).findViewById(button).performClick();
        idle();
        tokenOk();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(page, next.getStringExtra("PAGE_KEY_TYPE"));
        // Robolectric records started activities without creating them, so OrderListActivity is
        // built and set up from the recorded intent.
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, next).setup().get();
        View listView = list.getSupportFragmentManager().findFragmentByTag(page).getView();
        ((RecyclerView) listView.findViewById(R.id.list)).getChildAt(0).performClick();
        idle();
        RecyclerView items = list.getSupportFragmentManager().findFragmentByTag("fragment_coupon_scheme_details").getView().findViewById(R.id.list);
        // Child 2 of the scheme details list is the first item's row; in the two-item test, the
        // second item sits at child 3.
        View add = items.getChildAt(2).findViewById(R.id.btnAddItem);
        assertTrue(add.isEnabled());
        add.performClick();
        idle();
        // The item stays on offer only while the member's points left cover it.
        assertEquals(pointsLeft, items.getChildAt(2).findViewById(R.id.btnAddItem).isEnabled());
        // One item was added, so the scheme cart's total quantity is 1.
        assertEquals(1, oVar.getCouponSchemes().getTotalQty());
        listView.findViewById(R.id.tvCart).performClick();
        idle();
        // Opening the cart sends AppGetOutlet with these four parameters; its answer is the single
        // outlet that outlet() builds.
        assertEquals(Arrays.asList("1", utility.getAppVersion(), "1", ""), Requests.params("AppGetOutlet"));
        Requests.answer("AppGetOutlet", Requests.soap("AppGetOutlet", "<Code>0</Code>" + outlet()));
        // The cart is built from the intent OrderListActivity recorded, in the same way as the
        // list above.
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        Fragment cartFragment = cart.getSupportFragmentManager().findFragmentByTag("FRAGMENT_CART");
        cartFragment.getView().findViewById(R.id.tvCart).performClick();
        idle();
        tokenOk();
        // The question dialog is a child of the cart fragment; tapping Yes is the last step before
        // the callers read the CouponSales request.
        cartFragment.getChildFragmentManager().findFragmentByTag("fragment_question_dialog").getView().findViewById(R.id.btnYes).performClick();
        idle();
        return cart;
    }

    /** An outlet that takes cards through the Braintree Drop-in (merchant type 2, no PayPal id). */
    private static String outlet() {
        StringBuilder b = new StringBuilder("<A><I><C>K</C><N>Kowloon</N><Os><O><C>O1</C><N>Shop</N><LA>22.3</LA><LN>114.1</LN>"
                + "<PEN>0</PEN><GPGW>0</GPGW><CCMT>2</CCMT><APMT>-1</APMT><WPMT>-1</WPMT>");
        // Each remaining space-separated name becomes an empty element, for example "A" becomes
        // "<A/>", so the outlet carries only the values set above.
        for (String tag : ("A T H P IU SIU OWS UTMS UQMI UTBO UTBOP UTW UDV UPRI UFO PPID PPMN PPPR PPUA GPPK PPCS APCID APCS APUN"
                + " APPW APGT APCC APPID SC APURL APPMID APCUC APAC APAK APPT WPURL WPMID WPPMID WPCUC WPAC WPAK WPUN WPPW WPPT APSID"
                + " APRURL WPSID WPTAG WPRURL").split(" ")) {
            b.append('<').append(tag).append("/>");
        }
        return b.append("</O></Os></I></A>").toString();
    }

    @Test
    public void aCouponIsRedeemedWithPoints() {
        // 60 points cover the 50-point item; after it is added 10 are left, fewer than 50, so
        // toCart expects its add button to be disabled (pointsLeft false).
        MainActivity main = openCoupons(60, "<UsableCouponList/><AvailableCouponList/><NotAvailableCouponList/>" + scheme("50", "0"));
        ShoppingCartActivity cart = toCart(main, R.id.btnRedeem, "FRAGMENT_COUPONS_REDEEM", false);
        // Nothing to pay: the redemption is confirmed at once, with the points in its details.
        assertEquals("1", Requests.params("CouponSales").get(3));
        assertTrue(Requests.params("CouponSales").get(5).contains("<Point>50.00</Point>"));
        Requests.answer("CouponSales", Requests.soap("CouponSales", "<Code>0</Code>"));
        // The 0 answer shows text 40037; accepting it finishes the cart with RESULT_OK, which the
        // last assertion reads.
        assertEquals(utility.GetLanguageText("40037"), message());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(cart).getResultCode());
    }

    @Test
    public void anItemAddedGreysTheOtherItemsItsPointsNoLongerCover() {
        // The replace puts a second item, SC2, right after the first inside SubScs: a cake at 20
        // points and no price.
        String lists = scheme("50", "0").replace("</I></SubScs>", "</I><I><SC>SC2</SC><SN>Cake</SN><SSD></SSD><SED></SED><ITC>IT2</ITC>"
                + "<ITN>Cake</ITN><RP>20</RP><A>0</A><DIC></DIC><DIN></DIN><P>0</P><MQ>1</MQ></I></SubScs>");
        MainActivity main = openCoupons(60, "<UsableCouponList/><AvailableCouponList/><NotAvailableCouponList/>" + lists);
        couponsView(main).findViewById(R.id.btnRedeem).performClick();
        idle();
        tokenOk();
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((RecyclerView) list.getSupportFragmentManager().findFragmentByTag("FRAGMENT_COUPONS_REDEEM").getView().findViewById(R.id.list)).getChildAt(0).performClick();
        idle();
        RecyclerView items = list.getSupportFragmentManager().findFragmentByTag("fragment_coupon_scheme_details").getView().findViewById(R.id.list);
        // Before anything is added, the cake's button is enabled because 60 points cover 20.
        assertTrue(items.getChildAt(3).findViewById(R.id.btnAddItem).isEnabled());
        items.getChildAt(2).findViewById(R.id.btnAddItem).performClick();
        idle();
        // 60 points less the 50 taken leave 10, too few for the 20-point cake.
        assertFalse(items.getChildAt(3).findViewById(R.id.btnAddItem).isEnabled());
    }

    @Test
    public void couponsAreBoughtThroughTheCartAndPayment() {
        // Zero points and an item that costs 20.00 but no points: adding it leaves the points
        // unchanged, so the add button stays enabled (pointsLeft true).
        MainActivity main = openCoupons(0, "<UsableCouponList/><AvailableCouponList/><NotAvailableCouponList/>" + scheme("0", "20"));
        ShoppingCartActivity cart = toCart(main, R.id.btnSales, "FRAGMENT_COUPONS_SALES", true);
        String orderId = Requests.params("CouponSales").get(1);
        // The second parameter is the order id: the member code, 14 digits, then "-A". It is kept
        // so the void request can be matched against it.
        assertTrue(orderId.matches("M1-\\d{14}-A"));
        // Before payment the fourth parameter is "0"; after PaymentSuccess the same position holds
        // "1".
        assertEquals("0", Requests.params("CouponSales").get(3));
        Requests.answer("CouponSales", Requests.soap("CouponSales", "<Code>0</Code>"));
        // After the sale's 0 answer, BraintreeGetToken is answered, and idle lets the flow run on
        // to the Drop-in result.
        Requests.answer("BraintreeGetToken", Requests.soap("BraintreeGetToken", "<Code>0</Code><Token>t</Token>"));
        idle();
        // The Drop-in comes back cancelled: the checked sale is voided.
        assertEquals(Arrays.asList("M1", orderId, "", "2", "1"), Requests.params("CouponSales"));
        Requests.answer("CouponSales", Requests.soap("CouponSales", "<Code>0</Code>"));

        // Paid: the stand-in never pays, so the test takes the step that a paid Drop-in leads to.
        cart.PaymentSuccess();
        idle();
        assertEquals("1", Requests.params("CouponSales").get(3));
        // The seventh parameter holds the tender, with type 1 and the item's 20 formatted with two
        // decimals as 20.00.
        assertTrue(Requests.params("CouponSales").get(6).contains("<TenderType>1</TenderType><Amount>20.00</Amount>"));
        Requests.answer("CouponSales", Requests.soap("CouponSales", "<Code>0</Code>"));
        assertEquals(utility.GetLanguageText("40037"), message());
    }

    @Test
    public void theCouponRulesAndErrors() {
        // Without schemes, there is nothing to redeem or buy: the Redeem and Buy bar is hidden.
        MainActivity main = openCoupons(0, "<UsableCouponList>" + coupon("N1", "<Qty>1</Qty>")
                + "</UsableCouponList><AvailableCouponList/><NotAvailableCouponList/><SchemeItems/>");
        assertEquals(View.GONE, couponsView(main).findViewById(R.id.layoutCouponFunc).getVisibility());

        // A refused member token shows its error, and logs the member out.
        ((RecyclerView) couponsView(main).findViewById(R.id.list)).getChildAt(0).performClick();
        idle();
        Requests.answer("CheckMemberToken", Requests.soap("CheckMemberToken", "<Code>1006</Code>"));
        assertEquals(utility.GetErrorMessage("1006", new ArrayList<String>()), message());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // After the alert is accepted, the member code is the empty string, not null.
        assertEquals("", oVar.getMemberCode());
    }

    @Test
    public void theBrandFilterOpensAgainWhileItsPickerIsOpen() {
        // The launch answer lists one brand, B1 named "Brand 1", which the filter picker later
        // offers.
        MultiBrandActivity home = App.launch(MultiBrandActivity.class, "<Code>0</Code><MB>1</MB><FCs><I><C>B1</C><N>Brand 1</N><LU></LU>"
                + "<MV>1</MV></I></FCs><FC><R>255</R><G>255</G><B>255</B></FC><BC><R>0</R><G>128</G><B>0</B></BC><Ps1/><Ps2/>").get();
        oVar.setMemberCode("M1");
        home.findViewById(R.id.tabCouponImg).performClick();
        idle();
        tokenOk();
        Requests.answer("MemberCouponInformation", Requests.soap("MemberCouponInformation",
                "<Code>0</Code><UsableCouponList/><AvailableCouponList/><NotAvailableCouponList/><SchemeItems/>"));
        Fragment coupons = home.getSupportFragmentManager().findFragmentByTag("FRAGMENT_COUPONS");
        // A second tap, before the first picker is gone, replaces it.
        coupons.getView().findViewById(R.id.layoutFilter).performClick();
        idle();
        coupons.getView().findViewById(R.id.layoutFilter).performClick();
        idle();
        View picker = coupons.getChildFragmentManager().findFragmentByTag("fragment_string_picker").getView();
        ((NumberPicker) picker.findViewById(R.id.pickerValue)).setValue(1);
        picker.findViewById(R.id.tvOK).performClick();
        idle();
        assertEquals("B1", oVar.getCouponFilter());
        assertEquals("Brand 1", ((TextView) coupons.getView().findViewById(R.id.btnFilter)).getText().toString());
    }
}
