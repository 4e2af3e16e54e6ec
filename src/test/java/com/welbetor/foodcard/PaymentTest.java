package com.welbetor.foodcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.braintreepayments.api.CardNonce;
import com.braintreepayments.api.DropInResult;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Requests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

/**
 * Paying online for a table order that is paid first (mode 1), behind the QR decode; each
 * tender's stand-in answers unpaid, and only the test delivers a paid Drop-in result.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    /** The pay-first table order that a decoded QR starts at the outlet, up to its cart. */
    private ShoppingCartActivity cart(MainActivity main, String outlet) {
        ((GlobalVariable) main.getApplication()).setCurrentMenu(null);
        main.onOrdering("G1", outlet, "T5", true);
        OrderMenuActivity menu = PreInputOrderTest.menuWithTea(main);
        menu.findViewById(R.id.tvCart).performClick();
        Requests.answer("CalculateOrder", Requests.soap("CalculateOrder", "<Code>0</Code><DetailsXML><R><GrossAmount>12</GrossAmount>"
                + "<TotalDiscount>0</TotalDiscount><TotalMixMatch>0</TotalMixMatch><TotalServiceCharge>1.2</TotalServiceCharge>"
                + "<TotalTax>0</TotalTax><Rounding>-0.2</Rounding><NetAmount>13</NetAmount><Items/></R></DetailsXML>"));
        return Robolectric.buildActivity(ShoppingCartActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
    }

    @Test
    public void tableOrderIsPaidThroughTheDropInAndSubmitted() {
        MainActivity main = PreInputOrderTest.openMainAsMember("<PPID>PP1</PPID><APMT>0</APMT>");
        ShoppingCartActivity cart = cart(main, "O1");
        GlobalVariable oVar = (GlobalVariable) cart.getApplication();
        // PayPal/credit card (128) is the outlet's first tender, so it is the order's.
        assertEquals("128", oVar.getCurrentTx().getTenderType());

        PreInputOrderTest.confirm(cart);
        assertEquals(Arrays.asList("O1"), Requests.params("BraintreeGetToken"));
        cart.onBackPressed();
        assertFalse(cart.isFinishing());
        // The Drop-in stand-in comes back cancelled: nothing is submitted.
        Requests.answer("BraintreeGetToken", Requests.soap("BraintreeGetToken", "<Code>0</Code><Token>tok</Token>"));
        assertEquals("tok", oVar.getCurrentTx().getPaymentToken());
        assertFalse(Requests.methods().contains("SubmitOrder"));

        // Paid, as only a test may say: a card nonce from the Drop-in.
        cart.onActivityResult(5103, Activity.RESULT_OK, new Intent()
                .putExtra(DropInResult.EXTRA_DROP_IN_RESULT, new DropInResult(new CardNonce("nonce-1"))));
        List<String> submit = Requests.params("SubmitOrder");
        assertEquals(Arrays.asList("O1", "T5"), submit.subList(0, 2));
        assertEquals("<Tender><TenderType>1</TenderType><Amount>13.00</Amount><Reference/><Nonce>nonce-1</Nonce><DeviceData/></Tender>", submit.get(6));
        assertEquals("https://outlet.example/ws.asmx", Requests.url("SubmitOrder"));
        Requests.answer("SubmitOrder", Requests.soap("SubmitOrder", "<Code>0</Code><ReceiptCode>R9</ReceiptCode>"));
        assertEquals("R9", oVar.getCurrentTx().getReceiptCode());
        assertEquals("Order Details", ((TextView) cart.findViewById(R.id.toolbartext)).getText().toString());
        cart.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(cart).getResultCode());
    }

    @Test
    public void stripeCardEndsUnpaidOnceItsPaymentIsCreated() {
        MainActivity main = PreInputOrderTest.openMainAsMember("<C>O3</C><CCMT>1</CCMT>");
        ShoppingCartActivity cart = cart(main, "O3");
        PreInputOrderTest.confirm(cart);
        cart.onBackPressed();
        assertFalse(cart.isFinishing());
        // The card sheet that would take the client secret is not served: unpaid, nothing submitted.
        Requests.answer("GooglePayment", Requests.soap("GooglePayment", "<Code>0</Code><PID>pi_1</PID><CS>cs_1</CS>"));
        assertEquals("pi_1", ((GlobalVariable) cart.getApplication()).getCurrentTx().getPaymentReference());
        assertFalse(Requests.methods().contains("SubmitOrder"));
        cart.onBackPressed();
        assertTrue(cart.isFinishing());
    }

    @Test
    public void googlePayNotAllowedLeavesTheCardAsTheOrdersTender() {
        MainActivity main = PreInputOrderTest.openMainAsMember("<C>O5</C><GPGW>1</GPGW><CCMT>1</CCMT>");
        ShoppingCartActivity cart = cart(main, "O5");
        // The menu made Google Pay (30) the order's tender; the readiness check says not allowed.
        assertEquals("1", ((GlobalVariable) cart.getApplication()).getCurrentTx().getTenderType());
        PreInputOrderTest.confirm(cart);
        Requests.answer("GooglePayment", Requests.soap("GooglePayment", "<Code>0</Code><PID>pi_2</PID><CS>cs_2</CS>"));
        cart.onBackPressed();
        assertTrue(cart.isFinishing());
    }

    @Test
    public void unpaidTendersEndInTheirOwnFailurePaths() throws InterruptedException {
        MainActivity main = PreInputOrderTest.openMainAsMember("<C>O2</C><PPID>PP1</PPID><CCMT>0</CCMT>",
                "<C>O3</C><CCMT>1</CCMT>", "<C>O4</C><CCMT>-1</CCMT><APMT>0</APMT>");

        // PayPal (28): the flow does not start and its callback is told so.
        ShoppingCartActivity cart = cart(main, "O2");
        PreInputOrderTest.confirm(cart);
        cart.onBackPressed();
        assertTrue(cart.isFinishing());

        // Card through Stripe (merchant type 1): GooglePayment as WebService reads it; the refused call.
        cart = cart(main, "O3");
        PreInputOrderTest.confirm(cart);
        assertEquals(Arrays.asList("O3", "", "Shop", "HKD", "12.8", "1"), Requests.params("GooglePayment"));
        Requests.answer("GooglePayment", "");
        assertEquals("Network Error", PreInputOrderTest.latestAlert());
        cart.onBackPressed();
        assertTrue(cart.isFinishing());

        // Alipay (23): the gateway's token call goes through the locked HTTP component.
        cart = cart(main, "O4");
        ShadowAlertDialog.reset();
        PreInputOrderTest.confirm(cart);
        for (int i = 0; i < 50 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(100); // the gateway call runs on its own thread
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Payment by Alipay Fail(|1)", PreInputOrderTest.latestAlert());
        cart.onBackPressed();
        assertTrue(cart.isFinishing());
    }
}
