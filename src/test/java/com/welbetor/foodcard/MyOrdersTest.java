/*
 * Drives the order-list pages under Robolectric. They are opened from the order menu's
 * pickup/delivery and pre-input history buttons. Each test opens the home screen as a member
 * through PreInputOrderTest. It then reaches a list page with openList and feeds it a canned SOAP
 * answer through Requests. The rows, the detail page, the QR dialogs and the alert dialogs are
 * then checked. Order lists are kept in the GlobalVariable application object, so they outlive a
 * single list page. Later pages opened from the same home screen see what earlier answers stored,
 * and the error-code test depends on that.
 */
package com.welbetor.foodcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Requests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;

/** My pickup and delivery orders, my pre-input orders; and the answers' error codes. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {
    /**
     * Inner XML of one pickup order, wrapped in an O element by the tests. The detail page's date
     * joins the day of SelectedDate with SelectedPeriod: 2024/05/06 and 12:30 give "2024/05/06
     * 12:30". PickupOutletName is empty, yet the page shows "Outlet One", so the title is not
     * taken from that field.
     */
    private static final String PRE_ORDER = "<ReceiptID>P100</ReceiptID><ReferReceiptID/><SelectedDate>2024/05/06 00:00:00</SelectedDate>"
            + "<SelectedPeriod>12:30</SelectedPeriod><PickupOutletCode>O1</PickupOutletCode><PickupOutletName/><NetAmount>30</NetAmount>"
            + "<PickupType>1</PickupType><Status>1</Status><DeliveryAddress/><GrossAmount>30</GrossAmount><TotalDiscount>0</TotalDiscount>"
            + "<TotalMixMatch>0</TotalMixMatch><TotalServiceCharge>0</TotalServiceCharge><TotalTax>0</TotalTax><Rounding>0</Rounding>"
            + "<TotalDeposit>0</TotalDeposit><Reference>no ice</Reference><Items><I><ItemCode>I1</ItemCode><ItemName1>Tea</ItemName1>"
            + "<Quantity>2</Quantity><Reference/><Amount>30</Amount><ItemNetAmount>30</ItemNetAmount><GrossAmount>30</GrossAmount></I></Items>";

    /** Opens the order menu's list page (button btnMyOrder or btnPreInputHistory) as the app does. */
    private OrderListActivity openList(MainActivity main, int button, String method) {
        // The slide menu's menu entry shows the order-menu dialog fragment. The button tapped
        // inside it starts the list page.
        main.findViewById(R.id.layoutSlideMenu).findViewById(R.id.layoutMenu).performClick();
        PreInputOrderTest.dialog(main.getSupportFragmentManager(), "fragment_order_menu").findViewById(button).performClick();
        // Robolectric records a started activity instead of launching it, so the list is built by
        // hand from the recorded intent.
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The request is recorded while the list is set up, so its four leading parameters can be
        // checked before any answer is given.
        assertEquals(Arrays.asList("1.1.1.0", "1", "1", "M1"), Requests.params(method));
        return list;
    }

    /**
     * Idling the main looper runs the posted answer handling and the RecyclerView layout. Without
     * it, getChildAt(0) can return null.
     */
    private static View firstRow(OrderListActivity list) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) list.findViewById(R.id.list)).getChildAt(0);
    }

    /**
     * Text of a TextView inside a row or dialog view; the overload further down reads from an
     * activity.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void myPickupOrdersAreListedByStatusAndOpenTheirDetails() {
        MainActivity main = PreInputOrderTest.openMainAsMember("");
        OrderListActivity list = openList(main, R.id.btnMyOrder, "AppGetPreOrderInformation");
        // The answer must come after openList, because the request it answers is only recorded
        // when the list page is set up.
        Requests.answer("AppGetPreOrderInformation", Requests.soap("AppGetPreOrderInformation",
                "<Code>0</Code><DetailsXML><Orders><O>" + PRE_ORDER + "</O></Orders></DetailsXML>"));
        GlobalVariable oVar = (GlobalVariable) list.getApplication();
        // List 0 and list 2 return the very same order object. The per-status lists share
        // instances, so a change made through one list shows in the other.
        assertEquals(1, oVar.getOrders(0).size());
        assertSame(oVar.getOrders(0).get(0), oVar.getOrders(2).get(0));

        View row = firstRow(list);
        // Status 1 of PRE_ORDER is shown as "Finished".
        assertEquals("Finished", text(row, R.id.tvStatus));
        assertEquals("Receipt Code: P100", text(row, R.id.tvReceiptCode));
        row.findViewById(R.id.btnQRCode).performClick();
        // The QR dialog is shown by the FRAGMENT_PREORDER fragment, so it is looked up in that
        // fragment's child manager, not in the activity's.
        FragmentManager fragments = list.getSupportFragmentManager().findFragmentByTag("FRAGMENT_PREORDER").getChildFragmentManager();
        assertTrue(PreInputOrderTest.dialog(fragments, "fragment_preorder_qrcode").isShown());

        row.performClick();
        // Tapping the row itself, not its QR button, starts the detail page; the intent carries
        // TYPE 1 for this order.
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(1, details.getIntExtra("TYPE", 0));
        OrderDetailsActivity page = Robolectric.buildActivity(OrderDetailsActivity.class, details).setup().get();
        assertEquals("Outlet One", text(page, R.id.tvOutletTitle));
        assertEquals("2024/05/06 12:30", text(page, R.id.tvDate));
        assertEquals("no ice", text(page, R.id.tvReference));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void myPreInputOrdersShowTheirItemsAndTheLockedQrCloses() {
        MainActivity main = PreInputOrderTest.openMainAsMember("");
        // The pre-input history button sends GetPreInputOrder instead of
        // AppGetPreOrderInformation, with the same leading parameters.
        OrderListActivity list = openList(main, R.id.btnPreInputHistory, "GetPreInputOrder");
        // The order's Details come back as SubmitPreInput sent them: SalesType first, then the items.
        Requests.answer("GetPreInputOrder", Requests.soap("GetPreInputOrder", "<Code>0</Code><DetailsXML><Orders><O>"
                + "<ReceiptID>Q7</ReceiptID><DateTime>2024/05/06 10:00</DateTime><OutletCode>O1</OutletCode><Details><Items>"
                + "<SalesType>1</SalesType><Item><ItemCode>I1</ItemCode><ItemName1>Tea</ItemName1><Quantity>1</Quantity>"
                + "<Reference>hot</Reference></Item></Items></Details></O></Orders></DetailsXML>"));

        View row = firstRow(list);
        // The title is the outlet name for OutletCode O1, since the answer carries no name.
        assertEquals("Outlet One", text(row, R.id.tvTitle));
        assertEquals("Date Time: 2024/05/06 10:00", text(row, R.id.tvDatetime));
        LinearLayout items = row.findViewById(R.id.layoutMenu);
        // The single Item yields two child views in the row's item layout. The item line comes
        // first, written as name, "x" and quantity.
        assertEquals(2, items.getChildCount());
        assertEquals("Tea x1", text(items.getChildAt(0), R.id.tvItem));
        // The QR holds Encryption(2).Encode(code): the crypto stays locked, so the code is empty
        // and the dialog closes at once.
        row.findViewById(R.id.btnQRCode).performClick();
        // The QR dialog dismisses itself on the main looper, so after idling no fragment with that
        // tag remains.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(list.getSupportFragmentManager().findFragmentByTag("FRAGMENT_PREINPUT").getChildFragmentManager()
                .findFragmentByTag("fragment_preinput_qrcode"));
    }

    @Test
    public void aListOpenedWhileTheLastProgressClosesShowsItsOwnProgress() {
        MainActivity main = PreInputOrderTest.openMainAsMember("");
        // The first list gets code 2032, which ends its progress. A second list is opened at that
        // moment, and after 500 ms its own progress dialog must still be showing. The closing of
        // the first progress must not dismiss the second.
        openList(main, R.id.btnMyOrder, "AppGetPreOrderInformation");
        Requests.answer("AppGetPreOrderInformation", Requests.soap("AppGetPreOrderInformation", "<Code>2032</Code>"));
        openList(main, R.id.btnMyOrder, "AppGetPreOrderInformation");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void listErrorCodesAreSilentOrShownAndKeepOrEmptyTheLists() {
        MainActivity main = PreInputOrderTest.openMainAsMember("");
        GlobalVariable oVar = (GlobalVariable) main.getApplication();
        // One successful answer stores one order. The following answers must leave it in place.
        openList(main, R.id.btnMyOrder, "AppGetPreOrderInformation");
        Requests.answer("AppGetPreOrderInformation", Requests.soap("AppGetPreOrderInformation",
                "<Code>0</Code><DetailsXML><Orders><O>" + PRE_ORDER + "</O></Orders></DetailsXML>"));
        openList(main, R.id.btnMyOrder, "AppGetPreOrderInformation");
        // Resetting the shadow makes the null check below see only dialogs raised by the 2032
        // answer.
        ShadowAlertDialog.reset();
        Requests.answer("AppGetPreOrderInformation", Requests.soap("AppGetPreOrderInformation", "<Code>2032</Code>"));
        // Code 2032 shows no alert.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        openList(main, R.id.btnMyOrder, "AppGetPreOrderInformation");
        Requests.answer("AppGetPreOrderInformation", Requests.soap("AppGetPreOrderInformation", "<Code>7</Code>"));
        // Code 7 gets no special handling. It shows the general failure text with error code
        // 99999, not 7, and the stored order count stays at 1.
        assertEquals("Payment Fail\nError Code: 99999\nPlease Try Again", PreInputOrderTest.latestAlert());
        assertEquals(1, oVar.getOrders(0).size());

        openList(main, R.id.btnPreInputHistory, "GetPreInputOrder");
        Requests.answer("GetPreInputOrder", Requests.soap("GetPreInputOrder", "<Code>0</Code><DetailsXML><Orders><O><ReceiptID>Q7</ReceiptID>"
                + "<DateTime>2024/05/06 10:00</DateTime><OutletCode>O1</OutletCode><Details/></O></Orders></DetailsXML>"));
        assertEquals(1, oVar.getPreInputOrder().size());
        openList(main, R.id.btnPreInputHistory, "GetPreInputOrder");
        ShadowAlertDialog.reset();
        // Code 2040 on the pre-input list is silent like 2032, but unlike it empties the stored
        // pre-input orders: 1 before, 0 after.
        Requests.answer("GetPreInputOrder", Requests.soap("GetPreInputOrder", "<Code>2040</Code>"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(0, oVar.getPreInputOrder().size());
        openList(main, R.id.btnPreInputHistory, "GetPreInputOrder");
        // An empty answer is treated as a failed call and shows "Network Error".
        Requests.answer("GetPreInputOrder", "");
        assertEquals("Network Error", PreInputOrderTest.latestAlert());
    }
}
