/*
 * Drives the gift card screen end to end under Robolectric: a logged-in member opens it from the
 * main screen's drawer, and each test taps views, reads the parameters of the server calls the
 * screen makes, and answers them through Requests with SOAP replies built from small XML card
 * records. The helpers build on one another: open() stores the login and answers the token check
 * and card list, manage() opens the first card's page, bindDialog() and scan() reach the bind
 * dialog, and payInCart() carries a purchase or top-up through the outlet lookup, shopping cart
 * and Drop-in result. The main looper is idled after each tap so posted work finishes before
 * assertions. The activity controller is kept in a field so one test can destroy the screen while
 * replies are still pending.
 */
package com.welbetor.foodcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braintreepayments.api.CardNonce;
import com.braintreepayments.api.DropInResult;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Requests;
import com.welbetor.foodcard.CommonClass.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Locale;

/** The member's gift cards, from the drawer's "Gift card" item. */
@RunWith(RobolectricTestRunner.class)
public class GiftCardActivityTest {

    /**
     * Runs the main looper's queued tasks, so posted work, fragment transactions and dialogs
     * settle before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A card as MemberGiftCard and GiftCardList send it: amount 50 of at most 500, all actions on. */
    private static String card(String code, String name, String status, String extra) {
        // Every card has balance 1500 and maximum 5000, so a top-up of 4000 would overflow it
        // while 200 fits; only code, name, status and any extra XML, such as an add-value list,
        // vary.
        return "<GC><C>" + code + "</C><N>" + name + "</N><A>1500</A><MA>5000</MA><IU></IU><SIU></SIU><D>0</D>"
                + "<AV>1</AV><TF>1</TF><ATF>1</ATF><ED></ED><S>" + status + "</S>" + extra + "</GC>";
    }

    /**
     * Kept so answersAfterTheScreenIsGoneAreDropped can pause, stop and destroy the screen; each
     * call to open(...) replaces it.
     */
    private ActivityController<GiftCardActivity> host;

    /** Logs member M1 in, taps the drawer's gift card item, and answers the token check and the cards. */
    private GiftCardActivity open() {
        // Three cards: Gold and Blue with status 0, Old with status 1, so two are listed and Gold
        // comes first.
        return open(card("GC0000001111", "Gold", "0", "") + card("GC0000002222", "Old", "1", "")
                + card("GC0000003333", "Blue", "0", ""));
    }

    /** As open(), with the given cards in the answer. */
    private GiftCardActivity open(String cards) {
        // commit() writes synchronously, so member and token are stored before the main screen is
        // built and its drawer is tapped.
        RuntimeEnvironment.getApplication().getSharedPreferences(Utility.FOODCARDSETTING, 0).edit()
                .putString("MEMBERCODE", "M1").putString("TOKENID", "T1").commit();
        MainActivity main = App.openMain("").get();
        main.findViewById(R.id.layoutGiftCard).performClick();
        idle();
        // The drawer tap first sends a token check; parameter 1 is the member code, as card taps
        // send token T1 at 0 and member M1 at 1.
        assertEquals("M1", Requests.params("CheckMemberToken").get(1));
        Requests.answer("CheckMemberToken", Requests.soap("CheckMemberToken", "<Code>0</Code>"));
        // Only after the token check succeeds is the gift card screen started for a result, with
        // request code 12; building from that very intent keeps whatever extras it carries.
        ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(12, next.requestCode);
        host = Robolectric.buildActivity(GiftCardActivity.class, next.intent).setup();
        GiftCardActivity activity = host.get();
        // Creating the screen requests the member's cards at once; this reply fills the list every
        // test then reads.
        assertEquals(Arrays.asList("1", "M1"), Requests.params("MemberGiftCard"));
        Requests.answer("MemberGiftCard", Requests.soap("MemberGiftCard", "<Code>0</Code><GCs>" + cards + "</GCs>"));
        return activity;
    }

    private static Fragment fragment(GiftCardActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Returns the view so callers can check it after the tap; idling lets the click's posted work
     * complete first.
     */
    private static View click(View root, int id) {
        View view = root.findViewById(id);
        view.performClick();
        idle();
        return view;
    }

    private static RecyclerView list(Fragment fragment) {
        // Robolectric does not lay views out by itself, so the list is measured and laid out at
        // 1080 by 4000 pixels; without that pass no view holder is bound and
        // findViewHolderForAdapterPosition returns null.
        RecyclerView list = fragment.requireView().findViewById(R.id.list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** Opens the manage page of the first card (Gold, GC0000001111). */
    private View manage(GiftCardActivity activity) {
        RecyclerView cards = list(fragment(activity, "FRAGMENT_MEMBER_GIFT_CARD"));
        // tvManage sits on each card row; position 0 is Gold because Old, with status 1, is
        // filtered out and Gold comes first in the reply.
        click(cards.findViewHolderForAdapterPosition(0).itemView, R.id.tvManage);
        return fragment(activity, "FRAGMENT_GIFT_CARD_MANAGE").requireView();
    }

    private static void pickFirst(FragmentManager manager) {
        // Taps OK without moving the wheel, so the picker's initial entry is chosen; the caller
        // passes whichever manager holds the picker, the activity's or a fragment's child manager.
        click(((DialogFragment) manager.findFragmentByTag("fragment_string_picker")).requireView(), R.id.tvOK);
    }

    private static String text(String key) {
        // Reads the same language table as the app, so assertions compare against whatever text is
        // configured for a key rather than fixed wording.
        return new Utility(RuntimeEnvironment.getApplication()).GetLanguageText(key);
    }

    private static String latestMessage() {
        // Fails with a NullPointerException if no alert dialog has been shown yet.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        return shadowOf(dialog).getMessage().toString();
    }

    /** The outlet that sells gift cards: card payments through the Drop-in (merchant type 2). */
    private static String outlet() {
        StringBuilder xml = new StringBuilder("<C>O1</C><N>Shop</N><LA>22.3</LA><LN>114.2</LN><APMT>-1</APMT><GPGW>0</GPGW><CCMT>2</CCMT>");
        // Every other outlet field is sent as an empty element, so only code, name, position and
        // the three payment settings carry values.
        for (String tag : ("A T H P IU SIU OWS UTMS UQMI UTBO UTBOP UTW UDV UPRI UFO PEN PPID PPMN PPPR PPUA GPPK PPCS APCID "
                + "APCS APUN APPW APGT APCC APPID APURL APMID APPT APAC APAK APPMID APCUC APSID APTAG APRURL CCPK").split(" ")) {
            xml.append('<').append(tag).append("/>");
        }
        return Requests.soap("AppGetOutlet", "<Code>0</Code><A><R><Os><O>" + xml + "</O></Os></R></A>");
    }

    /**
     * From the amount picker on: the outlet, the cart in the given mode, the pay button, the Drop-in
     * (it comes back cancelled, so nothing is confirmed), then a paid Drop-in result handed in by the
     * test, the confirm call and its answer, and the cart's result back on the gift card screen.
     */
    private void payInCart(GiftCardActivity activity, int mode, String confirm, String card, String addValue) {
        pickFirst(activity.getSupportFragmentManager());
        // Picking an amount looks up the selling outlet; parameter 2 of that call is 1 for both
        // the sale and the top-up.
        assertEquals("1", Requests.params("AppGetOutlet").get(2));
        Requests.answer("AppGetOutlet", outlet());
        // The cart is started for a result; that same intent is reused at the end to hand the
        // cart's result back here.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ShoppingCartActivity.class.getName(), started.intent.getComponent().getClassName());
        GlobalVariable oVar = (GlobalVariable) activity.getApplication();
        // The pending transaction is set up before the cart opens: order mode 8 for a sale, 9 for
        // a top-up, tender type 1 in both.
        assertEquals(mode, oVar.getCurrentTx().getOrderMode());
        assertEquals("1", oVar.getCurrentTx().getTenderType());

        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class, started.intent).setup().get();
        idle();
        Fragment cartFragment = cart.getSupportFragmentManager().findFragmentByTag("FRAGMENT_CART");
        // Checking out sends a fresh token check, then asks a yes/no question; only the yes leads
        // to the payment token request for outlet O1.
        click(cartFragment.requireView(), R.id.tvCart);
        Requests.answer("CheckMemberToken", Requests.soap("CheckMemberToken", "<Code>0</Code>"));
        DialogFragment question = (DialogFragment) cartFragment.getChildFragmentManager().findFragmentByTag("fragment_question_dialog");
        click(question.requireView(), R.id.btnYes);
        assertEquals(Arrays.asList("O1"), Requests.params("BraintreeGetToken"));
        Requests.answer("BraintreeGetToken", Requests.soap("BraintreeGetToken", "<Code>0</Code><Token>tok</Token>"));
        idle();
        assertFalse(Requests.methods().contains(confirm));
        assertFalse(cart.isFinishing());

        // The paid result goes straight into the cart's onActivityResult with request code 5104
        // and a card nonce, which the confirm call must carry.
        cart.onActivityResult(5104, Activity.RESULT_OK,
                new Intent().putExtra(DropInResult.EXTRA_DROP_IN_RESULT, new DropInResult(new CardNonce("nonce-1"))));
        // The confirm call sends member, card code and add-value code first; its fourth parameter
        // is an XML payload holding the nonce.
        assertEquals(Arrays.asList("M1", card, addValue), Requests.params(confirm).subList(0, 3));
        assertTrue(Requests.params(confirm).get(3).contains("<Nonce>nonce-1</Nonce>"));
        Requests.answer(confirm, Requests.soap(confirm, "<Code>0</Code>"));
        assertEquals(text("40037"), latestMessage());
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Only the OK on the success alert finishes the cart, and it finishes with RESULT_OK.
        idle();
        assertTrue(cart.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cart).getResultCode());

        // Handing that result back to the gift card screen makes it reload the member's cards with
        // the same two parameters as at start.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals(Arrays.asList("1", "M1"), Requests.params("MemberGiftCard"));
    }

    @Test
    public void myCardsAndThePaymentQrCode() {
        GiftCardActivity activity = open();
        // The application keeps all three cards, including Old with status 1; only the list below
        // is filtered.
        assertEquals(3, ((GlobalVariable) activity.getApplication()).getMemberGiftCards().size());
        RecyclerView cards = list(fragment(activity, "FRAGMENT_MEMBER_GIFT_CARD"));
        // Only active cards are listed.
        assertEquals(2, cards.getAdapter().getItemCount());
        // The title joins the name with the last four digits of the code in brackets: Gold and
        // GC0000001111 give Gold (1111).
        assertEquals("Gold (1111)", ((TextView) cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvTitle)).getText().toString());

        // Tapping a card does not show its code straight away: a token check goes out first,
        // sending token then member.
        click(cards.findViewHolderForAdapterPosition(0).itemView, R.id.cvCard);
        assertEquals(Arrays.asList("T1", "M1"), Requests.params("CheckMemberToken").subList(0, 2));
        Requests.answer("CheckMemberToken", Requests.soap("CheckMemberToken", "<Code>0</Code>"));
        View qr = ((DialogFragment) fragment(activity, "fragment_giftcard_details")).requireView();
        assertEquals("Gold", ((TextView) qr.findViewById(R.id.tvName)).getText().toString());
        // A drawable on ivBarcode shows that a code image was generated from GC0000001111.
        assertNotNull(((ImageView) qr.findViewById(R.id.ivBarcode)).getDrawable());
    }

    @Test
    public void aRefusedTokenLogsOutAndLeaves() {
        GiftCardActivity activity = open();
        RecyclerView cards = list(fragment(activity, "FRAGMENT_MEMBER_GIFT_CARD"));
        click(cards.findViewHolderForAdapterPosition(0).itemView, R.id.cvCard);
        // A reply code of 1 refuses the token, so no code dialog opens and an alert appears
        // instead; its OK clears the member code to an empty string and finishes the screen with
        // MEMBRLOGOUT set to 1 in the result.
        Requests.answer("CheckMemberToken", Requests.soap("CheckMemberToken", "<Code>1</Code>"));
        assertNull(fragment(activity, "fragment_giftcard_details"));
        assertEquals(text("ERR1524"), latestMessage());
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("", ((GlobalVariable) activity.getApplication()).getMemberCode());
        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("MEMBRLOGOUT", 0));
    }

    @Test
    public void aCardWithoutACodeLeavesTheBrightnessAsItWas() {
        // System brightness 120 and mode 1 are set beforehand so the checks below can prove that
        // the empty-code card left both, and the window's override, untouched.
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 120);
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, 1);
        GiftCardActivity activity = open(card("", "Plain", "0", ""));
        click(list(fragment(activity, "FRAGMENT_MEMBER_GIFT_CARD")).findViewHolderForAdapterPosition(0).itemView, R.id.cvCard);
        Requests.answer("CheckMemberToken", Requests.soap("CheckMemberToken", "<Code>0</Code>"));
        // The code dialog closes at once.
        assertNull(fragment(activity, "fragment_giftcard_details"));
        assertEquals(120, Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
        assertEquals(1, Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, 0));
        // BRIGHTNESS_OVERRIDE_NONE means the window does not override the system level; the 0 is
        // the allowed float difference.
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, activity.getWindow().getAttributes().screenBrightness, 0);
    }

    /** "+" then "Add": the bind dialog. */
    private View bindDialog(GiftCardActivity activity) {
        // The add dialog offers btnAdd to bind an existing card and btnSales to buy one.
        click(fragment(activity, "FRAGMENT_MEMBER_GIFT_CARD").requireView(), R.id.toolbarAdd);
        click(((DialogFragment) fragment(activity, "fragment_giftcard_add")).requireView(), R.id.btnAdd);
        return ((DialogFragment) fragment(activity, "fragment_giftcard_bind")).requireView();
    }

    /** Taps the scan button and hands the bind dialog the scan screen's answer. */
    private void scan(GiftCardActivity activity, View bind, String text) {
        click(bind, R.id.btnQRCode);
        // The scan screen must be started for a result with auto focus on; its answer comes back
        // in the Barcode extra.
        Intent scanner = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(BarcodeCaptureActivity.class.getName(), scanner.getComponent().getClassName());
        assertTrue(scanner.getBooleanExtra("AutoFocus", false));
        shadowOf(activity).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("Barcode", text));
        idle();
    }

    @Test
    public void addACardByScanningIt() {
        GiftCardActivity activity = open();
        View bind = bindDialog(activity);
        // The scanned text splits at the vertical bar into card code GC0000009999 and verify code
        // V77; binding sends 0 as the third parameter where removeACard sends 1.
        scan(activity, bind, "GC0000009999|V77");
        // A card and its verify code in one scan bind at once.
        assertEquals(Arrays.asList("M1", "GC0000009999", "0", "V77"), Requests.params("GiftCardBinding"));
        Requests.answer("GiftCardBinding", Requests.soap("GiftCardBinding", "<Code>0</Code>"));
        // A successful bind closes the dialog and reloads the member's cards.
        assertNull(fragment(activity, "fragment_giftcard_bind"));
        assertEquals(Arrays.asList("1", "M1"), Requests.params("MemberGiftCard"));
    }

    @Test
    public void bindingNeedsBothCodesAndShowsTheServersError() {
        GiftCardActivity activity = open();
        View bind = bindDialog(activity);
        // With both fields empty, Add only moves focus to the card code field and sends nothing.
        click(bind, R.id.btnAdd);
        assertTrue(bind.findViewById(R.id.txtCardCode).hasFocus());
        // A scan of the card alone fills it and waits for the verify code.
        scan(activity, bind, "GC0000008888");
        assertEquals("GC0000008888", ((TextView) bind.findViewById(R.id.txtCardCode)).getText().toString());
        assertTrue(bind.findViewById(R.id.txtVerify).hasFocus());
        // With the verify code still empty, Add sends no binding.
        click(bind, R.id.btnAdd);
        assertFalse(Requests.methods().contains("GiftCardBinding"));

        ((TextView) bind.findViewById(R.id.txtVerify)).setText("V1");
        // With both codes present, a confirmation alert comes first and the binding goes out only
        // after its OK.
        click(bind, R.id.btnAdd);
        assertEquals(text("21022"), latestMessage());
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Arrays.asList("M1", "GC0000008888", "0", "V1"), Requests.params("GiftCardBinding"));
        // A non-zero reply code is shown through the language key ERR followed by the code, here
        // ERR7777, and the dialog stays open for another try.
        Requests.answer("GiftCardBinding", Requests.soap("GiftCardBinding", "<Code>7777</Code>"));
        assertEquals(text("ERR7777"), latestMessage());
        assertNotNull(fragment(activity, "fragment_giftcard_bind"));
    }

    /** A bind and a balance move, both answered after the gift card screen is gone, break nothing. */
    @Test
    public void answersAfterTheScreenIsGoneAreDropped() {
        // The first card is given an image address in IU, so its row has an image to load.
        GiftCardActivity activity = open(card("GC0000001111", "Gold", "0", "").replace("<IU></IU>", "<IU>http://img.example/gold.png</IU>")
                + card("GC0000003333", "Blue", "0", ""));
        click(manage(activity), R.id.layoutTransferAmt);
        Fragment transfer = fragment(activity, "FRAGMENT_GIFT_CARD_TRANSFER_AMT");
        click(transfer.requireView(), R.id.layoutSelect);
        pickFirst(transfer.getChildFragmentManager());
        // Save sends a balance move that stays unanswered while the test goes back twice to the
        // card list.
        click(transfer.requireView(), R.id.btnSave);
        activity.onBackPressed();
        activity.onBackPressed();
        View bind = bindDialog(activity);
        // Two scans send two binding calls, and both are still pending when the screen is
        // destroyed.
        scan(activity, bind, "GC0000009999|V77");
        scan(activity, bind, "GC0000009999|V77");
        host.pause().stop().destroy();
        // After destruction the first binding gets an empty reply instead of a SOAP envelope and
        // the second a success; with the balance move's success, none of these may throw or reopen
        // the bind dialog.
        Requests.answer("GiftCardBinding", "");
        Requests.answer("GiftCardBinding", Requests.soap("GiftCardBinding", "<Code>0</Code>"));
        Requests.answer("GiftCardTransferAmt", Requests.soap("GiftCardTransferAmt", "<Code>0</Code>"));
        assertNull(fragment(activity, "fragment_giftcard_bind"));
    }

    @Test
    public void aScanWithTrailingSpacesWaitsForTheVerifyCode() {
        GiftCardActivity activity = open();
        View bind = bindDialog(activity);
        // Eight trailing spaces and no vertical bar: the text counts as a card code alone, so
        // focus moves on to the verify code.
        scan(activity, bind, "GC0000008888        ");
        assertTrue(bind.findViewById(R.id.txtVerify).hasFocus());
    }

    @Test
    public void buyACardThroughTheCartAndPayment() {
        GiftCardActivity activity = open();
        click(fragment(activity, "FRAGMENT_MEMBER_GIFT_CARD").requireView(), R.id.toolbarAdd);
        click(((DialogFragment) fragment(activity, "fragment_giftcard_add")).requireView(), R.id.btnSales);
        // Buying lists the cards on sale; the single one here carries one add-value option, AV1,
        // in its IVs element.
        assertEquals(Arrays.asList("1"), Requests.params("GiftCardList"));
        Requests.answer("GiftCardList", Requests.soap("GiftCardList", "<Code>0</Code><GCs>"
                + card("GS1", "Gift 100", "0", "<IVs><IV><C>AV1</C><N>$100</N><A>100</A><EV>10</EV></IV></IVs>") + "</GCs>"));
        RecyclerView sales = list(fragment(activity, "FRAGMENT_GIFT_CARD_LIST"));
        assertEquals("Gift 100", ((TextView) sales.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvTitle)).getText().toString());
        // Tapping the card opens the amount picker that payInCart confirms; the sale uses order
        // mode 8 and confirms through GiftCardSales with card GS1 and option AV1.
        click(sales.findViewHolderForAdapterPosition(0).itemView, R.id.cvCard);
        payInCart(activity, 8, "GiftCardSales", "GS1", "AV1");
    }

    @Test
    public void topUpACardThroughTheCartAndPayment() {
        GiftCardActivity activity = open();
        click(manage(activity), R.id.layoutAddValue);
        // The top-up list is requested with two parameters of 1 and the card code.
        assertEquals(Arrays.asList("1", "1", "GC0000001111"), Requests.params("AddValueList"));
        Requests.answer("AddValueList", Requests.soap("AddValueList", "<Code>0</Code><AVs>"
                + "<AV><C>AV9</C><N>$4000</N><A>4000</A><EV>0</EV></AV><AV><C>AV2</C><N>$200</N><A>200</A><EV>20</EV></AV></AVs>"));
        // 1500 + 4000 would pass the card's maximum of 5000: only $200 is offered.
        String[] offered = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_string_picker"))
                .requireArguments().getStringArray("valuelist");
        assertEquals(Arrays.asList("$200"), Arrays.asList(offered));
        // The top-up uses order mode 9 and GiftCardAddValue, sending Gold's code and the only
        // fitting option, AV2.
        payInCart(activity, 9, "GiftCardAddValue", "GC0000001111", "AV2");
    }

    @Test
    public void anOutletlessAnswerStopsBeforeTheCart() {
        GiftCardActivity activity = open();
        click(manage(activity), R.id.layoutAddValue);
        Requests.answer("AddValueList", Requests.soap("AddValueList", "<Code>0</Code><AVs><AV><C>AV2</C><N>$200</N><A>200</A><EV>0</EV></AV></AVs>"));
        pickFirst(activity.getSupportFragmentManager());
        // A reply whose A element is empty holds no outlet, so an alert is shown and the cart must
        // not start.
        Requests.answer("AppGetOutlet", Requests.soap("AppGetOutlet", "<Code>0</Code><A/>"));
        assertEquals(text("21013"), latestMessage());
        // Drains every activity start the screen recorded and checks that none of them is the
        // shopping cart.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertFalse(String.valueOf(started.getComponent()).contains("ShoppingCart"));
        }
    }

    @Test
    public void renameACardAndMakeItTheDefault() {
        GiftCardActivity activity = open();
        View page = manage(activity);
        // The name field starts with the card's stored name.
        assertEquals("Gold", ((TextView) page.findViewById(R.id.etName)).getText().toString());
        ((TextView) page.findViewById(R.id.etName)).setText("Lunch");
        click(page, R.id.btnSave);
        // The update sends code, new name and 0 for not default; after success the cards are
        // reloaded with the card code as a third parameter.
        assertEquals(Arrays.asList("GC0000001111", "Lunch", "0"), Requests.params("GiftCardUpdate"));
        Requests.answer("GiftCardUpdate", Requests.soap("GiftCardUpdate", "<Code>0</Code>"));
        assertEquals(text("21012"), latestMessage());
        assertEquals(Arrays.asList("1", "M1", "GC0000001111"), Requests.params("MemberGiftCard"));

        // Ticking default sends 1 and keeps the saved name Lunch.
        click(page, R.id.chkDefault);
        assertEquals(Arrays.asList("GC0000001111", "Lunch", "1"), Requests.params("GiftCardUpdate"));
    }

    @Test
    public void aCardNeedsANameOfAtMostTwentyCharacters() {
        GiftCardActivity activity = open();
        View page = manage(activity);
        ((TextView) page.findViewById(R.id.etName)).setText("");
        click(page, R.id.btnSave);
        assertEquals(text("21049"), latestMessage());
        ((TextView) page.findViewById(R.id.etName)).setText("A name of 21 letters.");
        click(page, R.id.btnSave);
        assertEquals(text("21050"), latestMessage());
        assertFalse(Requests.methods().contains("GiftCardUpdate"));
    }

    @Test
    public void aCardsTransactions() {
        GiftCardActivity activity = open();
        click(manage(activity), R.id.layoutTx);
        // Transactions are requested with 1 and the card code, and their list opens as its own
        // fragment.
        assertEquals(Arrays.asList("1", "GC0000001111"), Requests.params("GiftCardTx"));
        Requests.answer("GiftCardTx", Requests.soap("GiftCardTx", "<Code>0</Code><Txs>"
                + "<Tx><C>R1</C><N>Shop</N><T>30</T><TD>2024/05/01</TD><CT>12:30</CT><RC>R1</RC><A>0</A></Tx></Txs>"));
        Fragment txs = fragment(activity, "FRAGMENT_GIFT_CARD_TX");
        assertTrue(txs.isVisible());
        View row = list(txs).findViewHolderForAdapterPosition(0).itemView;
        // Each row joins TD and CT with one space.
        assertEquals("2024/05/01 12:30", ((TextView) row.findViewById(R.id.tvTxDate)).getText().toString());
    }

    @Test
    public void removeACard() {
        GiftCardActivity activity = open();
        View page = manage(activity);
        // The page keeps its Remove row hidden; its tap is what the row would do.
        assertEquals(View.GONE, page.findViewById(R.id.layoutRemove).getVisibility());
        click(page, R.id.layoutRemove);
        // Removal is asked about first; after Yes the binding call goes out with 1 and an empty
        // verify code, and an error reply is shown with its ERR-prefixed key.
        click(((DialogFragment) fragment(activity, "fragment_question_dialog")).requireView(), R.id.btnYes);
        assertEquals(Arrays.asList("M1", "GC0000001111", "1", ""), Requests.params("GiftCardBinding"));
        Requests.answer("GiftCardBinding", Requests.soap("GiftCardBinding", "<Code>7777</Code>"));
        assertEquals(text("ERR7777"), latestMessage());
    }

    @Test
    public void moveBalanceToAnotherOfMyCards() {
        GiftCardActivity activity = open();
        click(manage(activity), R.id.layoutTransferAmt);
        Fragment transfer = fragment(activity, "FRAGMENT_GIFT_CARD_TRANSFER_AMT");
        click(transfer.requireView(), R.id.layoutSelect);
        // Only the other active card is offered.
        DialogFragment picker = (DialogFragment) transfer.getChildFragmentManager().findFragmentByTag("fragment_string_picker");
        // Of the three cards, Old has status 1 and Gold is the source, which leaves Blue as the
        // single entry.
        assertEquals(1, picker.requireArguments().getStringArray("valuelist").length);
        pickFirst(transfer.getChildFragmentManager());
        // The whole balance is offered in a form that Save can read.
        assertEquals("1500.0", ((TextView) transfer.requireView().findViewById(R.id.etAmount)).getText().toString());
        click(transfer.requireView(), R.id.btnSave);
        // The field shows 1500.0 while the call sends 1,500.0 with a grouping comma.
        assertEquals(Arrays.asList("M1", "GC0000001111", "GC0000003333", "1,500.0"), Requests.params("GiftCardTransferAmt"));
        Requests.answer("GiftCardTransferAmt", Requests.soap("GiftCardTransferAmt", "<Code>0</Code>"));
        // Success reloads the cards for Gold and pops the transfer page back to the manage page.
        assertEquals(Arrays.asList("1", "M1", "GC0000001111"), Requests.params("MemberGiftCard"));
        assertTrue(fragment(activity, "FRAGMENT_GIFT_CARD_MANAGE").isVisible());
        assertFalse(transfer.isVisible());
    }

    @Test
    public void moveBalanceUnderACommaDecimalLocale() {
        Locale locale = Locale.getDefault();
        // The default locale is changed for the whole JVM, so it is restored in finally to keep
        // other tests on their own locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            GiftCardActivity activity = open();
            click(manage(activity), R.id.layoutTransferAmt);
            Fragment transfer = fragment(activity, "FRAGMENT_GIFT_CARD_TRANSFER_AMT");
            // Save before a card is picked, with no amount, does nothing.
            click(transfer.requireView(), R.id.btnSave);
            assertFalse(Requests.methods().contains("GiftCardTransferAmt"));
            click(transfer.requireView(), R.id.layoutSelect);
            pickFirst(transfer.getChildFragmentManager());
            click(transfer.requireView(), R.id.btnSave);
            // Under the German locale, whose decimal mark is a comma, the amount still goes out as
            // 1,500.0, the same string as in moveBalanceToAnotherOfMyCards.
            assertEquals(Arrays.asList("M1", "GC0000001111", "GC0000003333", "1,500.0"), Requests.params("GiftCardTransferAmt"));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void aRefusedBalanceMoveStaysOnItsPage() {
        GiftCardActivity activity = open();
        click(manage(activity), R.id.layoutTransferAmt);
        Fragment transfer = fragment(activity, "FRAGMENT_GIFT_CARD_TRANSFER_AMT");
        click(transfer.requireView(), R.id.layoutSelect);
        pickFirst(transfer.getChildFragmentManager());
        click(transfer.requireView(), R.id.btnSave);
        // A refused move shows ERR7777 and the transfer page stays visible, unlike the success
        // case.
        Requests.answer("GiftCardTransferAmt", Requests.soap("GiftCardTransferAmt", "<Code>7777</Code>"));
        assertEquals(text("ERR7777"), latestMessage());
        assertTrue(transfer.isVisible());
    }

    @Test
    public void giveACardToAnotherMember() {
        GiftCardActivity activity = open();
        click(manage(activity), R.id.layoutTransfer);
        View dialog = ((DialogFragment) fragment(activity, "FRAGMENT_TRANSFER")).requireView();
        // The layoutPoint row is hidden for a card transfer.
        assertEquals(View.GONE, dialog.findViewById(R.id.layoutPoint).getVisibility());
        // No member given: nothing is asked.
        click(dialog, R.id.btnConfirm);
        // Confirm with no member given moves focus to tvEmail.
        assertTrue(dialog.findViewById(R.id.tvEmail).hasFocus());
        ((TextView) dialog.findViewById(R.id.tvEmail)).setText("friend@mail.example");
        click(dialog, R.id.btnConfirm);
        // With an address entered, a confirmation alert comes first; the transfer call goes out
        // after its OK with member, card code and address.
        assertEquals(text("20128"), latestMessage());
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Arrays.asList("M1", "GC0000001111", "friend@mail.example"), Requests.params("GiftCardTransfer"));
        Requests.answer("GiftCardTransfer", Requests.soap("GiftCardTransfer", "<Code>0</Code><Description>Card sent</Description>"));
        // On success the server's Description text is shown as the message rather than a language
        // text.
        assertEquals("Card sent", latestMessage());
    }
}
